/*
 * Runs the game's main menu: a backdrop with three animated figures and a column of buttons, plus
 * at most one popup at a time, chosen by mainStats (quit confirmation, credits, help pages, mode
 * select, options, track select). The engine calls onCreate to build every object, then onLoad to
 * load the sprite sheets they draw from, then onUpdate and onRender each frame, and the touch and
 * key callbacks on input. Touch-down handlers play a click, arm help page turns and toggle
 * options. Touch-up handlers mostly change mainStats or leave for another scene through the
 * engine's scene manager. Settings live in static globals (VarGlobal, ConfigDevice) shared with
 * other scenes, and the tutorial flag is also written to the database.
 */
package com.sollebex.mot.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.sollebex.engine.sqlite.DBAdapter;
import com.sollebex.mot.MainActivity;
import com.sollebex.mot.R;
import com.sollebex.mot.beatup.Levels;
import com.sollebex.mot.object.MSouls;
import com.sollebex.mot.resource.Pos;
import com.sollebex.mot.resource.VarGlobal;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.config.Option;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;
import com.calvivex.engine.object.baseobject.ColorObject;
import com.calvivex.engine.object.interfaceobject.Buttons;
import com.calvivex.engine.object.interfaceobject.InterfaceObject;
import com.calvivex.engine.resource.graphic.Sprite;
import com.calvivex.engine.resource.sounds.Sound;

import javax.microedition.khronos.opengles.GL10;

public class MainScene implements GameScene {
	/**
	 * mainStats holds one of the state constants below, with MAIN meaning no popup is open, and
	 * decides what is drawn and which touch handlers run; helpStats is the help page on show, from
	 * 1 to 3.
	 */
	private int mainStats,helpStats;
	private final int MAIN = 0;
	private final int CONFIRM = 1;
	private final int CREDIT = 2;
	private final int HELP = 3;
	private final int SELECT = 4;
	private final int OPTION = 5;
	private final int TRACK = 6;
	/**
	 * Used for the database adapter, toasts and the activity result; onUpdateOF casts it to
	 * Activity, so it must be one when scores are submitted.
	 */
	private Context context;
	
	private InterfaceObject bgObject;
	private InterfaceObject game_titleO;
	private InterfaceObject line,top_barO,bottom_barO;
	
	private Buttons btnplay,btnhelp,btnoption,btnshop,btnof,btnmore,btnquit;
	private Buttons btnclose,btncredit,btnyes,btnno,btnbeatup,btnclassic;
	private Buttons btntrack1,btntrack2,btntrack3;
	
	private InterfaceObject creditO,help_page1O,help_page2O,help_page3O;
	private InterfaceObject popupO,text_confirmO,text_select,text_track,text_options,help_titleO,page1O,page2O,page3O;
	private InterfaceObject textsfx,textbgm,texttheme,texttut,btnsfxon,btnsfxoff,btnbgmon,btnbgmoff,btntut, btntheme,bg_theme,textcanvas;
	/**
	 * These arrows are plain BaseObjects, not Buttons, so they only react through onTouchDown and
	 * have no pressed texture.
	 */
	private BaseObject btnnext,btnprev;
	private InterfaceObject toggle_btn_bgm_bg,toggle_btn_sfx_bg,toggle_sfx_on,toggle_sfx_off, toggle_bgm_on,toggle_bgm_off;
	/**
	 * Full-screen layer drawn first in every popup, so the popup sits above it and the menu below.
	 */
	private ColorObject colorO;
	/**
	 * Opened and closed around each single write in onTouchDown, not held open between frames.
	 */
	private DBAdapter mDB;
	
	/**
	 * Each flag is set when a press lands on the visible help page, and is checked and cleared
	 * when the release also lands on it, so a page only turns on a full tap.
	 */
	private boolean chelp1,chelp2,chelp3;
	private MSouls[] mSouls;
	
	/**
	 * Stores the context and resets the help and popup state; every drawable object is built later
	 * in onCreate, so render and touch calls must not come before it.
	 */
	public MainScene(Context context){
		this.context = context;
		chelp1 = chelp2 = chelp3 = false;
		helpStats = 1;
		mSouls = new MSouls[3];
	}
	
	/**
	 * Every ren* method checks its own state even though onRender already dispatches on it; each
	 * draws overlay, then popup frame, then content, giving back-to-front stacking.
	 */
	public void renConfirm(GL10 gl){
		if(mainStats == CONFIRM){
			colorO.onRender(gl);
			popupO.onRender(gl);
			text_confirmO.onRender(gl);
			btnyes.onRender(gl);
			btnno.onRender(gl);
		}
	}
	
	public void renCredit(GL10 gl){
		if(mainStats == CREDIT){
			colorO.onRender(gl);
			popupO.onRender(gl);
			creditO.onRender(gl);
			btnclose.onRender(gl);
		}
	}
	
	/**
	 * The page dots show the current page with the "page_1" texture and the other two with
	 * "page_2"; on page 2, for example, dots read page_2, page_1, page_2.
	 */
	public void renHelp(GL10 gl){
		if(mainStats == HELP){
			colorO.onRender(gl);
			popupO.onRender(gl);
			btnclose.onRender(gl);
			line.onRender(gl);
			if(helpStats == 1) {
				help_page1O.onRender(gl);
				page1O.setTexture("page_1");
				page2O.setTexture("page_2");
				page3O.setTexture("page_2");
			}
			if(helpStats == 2){
				help_page2O.onRender(gl);
				page1O.setTexture("page_2");
				page2O.setTexture("page_1");
				page3O.setTexture("page_2");
			}
			if(helpStats == 3) {
				help_page3O.onRender(gl);
				page1O.setTexture("page_2");
				page2O.setTexture("page_2");
				page3O.setTexture("page_1");
			}
			
			page1O.onRender(gl);
			page2O.onRender(gl);
			page3O.onRender(gl);
			help_titleO.onRender(gl);
			btnclose.onRender(gl);
		
		}
		
	}
	
	public void renSelect(GL10 gl){
		if(mainStats == SELECT){
			colorO.onRender(gl);
			popupO.onRender(gl);
			text_select.onRender(gl);
			btnclose.onRender(gl);
			btnclassic.onRender(gl);
			btnbeatup.onRender(gl);
			line.onRender(gl);
		}
	}
	
	/**
	 * The highlight drawn behind the on/off labels follows the live ConfigDevice flags: SFX on
	 * draws toggle_sfx_on at x 210, off draws toggle_sfx_off at x 283.
	 */
	public void renOption(GL10 gl){
		if(mainStats == OPTION){
			colorO.onRender(gl);
			popupO.onRender(gl);
			btnclose.onRender(gl);
			text_options.onRender(gl);
			btncredit.onRender(gl);
			textsfx.onRender(gl);
			textbgm.onRender(gl);
			texttheme.onRender(gl);
			texttut.onRender(gl);
			btntut.onRender(gl);
			bg_theme.onRender(gl);
			btntheme.onRender(gl);
			toggle_btn_bgm_bg.onRender(gl);
			toggle_btn_sfx_bg.onRender(gl);
			btnsfxon.onRender(gl);
			btnsfxoff.onRender(gl);
			btnbgmon.onRender(gl);
			btnbgmoff.onRender(gl);
			btnnext.onRender(gl);
			btnprev.onRender(gl);
			line.onRender(gl);
			
			if(ConfigDevice.getSFX())
				toggle_sfx_on.onRender(gl);
			else
				toggle_sfx_off.onRender(gl);
			if(ConfigDevice.getBGM())
				toggle_bgm_on.onRender(gl);
			else
				toggle_bgm_off.onRender(gl);
		}		
	}
	
	public void renTrack(GL10 gl){
		if(mainStats == TRACK){
			colorO.onRender(gl);
			popupO.onRender(gl);
			btnclose.onRender(gl);
			text_track.onRender(gl);
			btntrack1.onRender(gl);
			btntrack2.onRender(gl);
			btntrack3.onRender(gl);
			line.onRender(gl);
		}
		
	}
	
	/**
	 * On close, if the chosen skin set matches the one loaded, the popup simply closes; otherwise
	 * the choice is committed to nameskins and the menu is reloaded through LoadingScene so the
	 * other sheet is used. Example: bufskins "skins" against nameskins "skins1" makes nameskins
	 * "skins" and switches scene.
	 */
	public void touchOption(MotionEvent e){
		if(btnclose.onTouchUp(e)){
			if(VarGlobal.bufskins == VarGlobal.nameskins){
				mainStats = MAIN;
			}else{
				VarGlobal.nameskins = VarGlobal.bufskins;
				MainActivity.engine.getSceneManager().changeScene("MainScene", "LoadingScene", false, true);
			}
		}
		// Credits opened from options close straight back to the main menu, not to options.
		if(btncredit.onTouchUp(e)){
			mainStats = CREDIT;
			
		}
	}
	
	public void touchCredit(MotionEvent e){
		if(btnclose.onTouchUp(e)){
			mainStats = MAIN;	
		}
	}
	
	public void touchConfirm(MotionEvent e){
		if(btnyes.onTouchUp(e)){
			mainStats = MAIN;
			
			// Ends the whole process with status 0 after a garbage collection request, so nothing
			// after this runs.
			System.gc();
			System.exit(0);
		}
		if(btnno.onTouchUp(e)){
			mainStats = MAIN;
		}
	}
	
	public void touchTrack(MotionEvent e){
		if(btnclose.onTouchUp(e)){	
			mainStats = MAIN;
		}
		// Each track sets speed and level, loads its pattern and turns multitouch on before
		// switching to BeatUpScene: track 1 gives speed 6, level 1, track 2 gives 8 and 2, track 3
		// gives 10 and 3.
		if(btntrack1.onTouchUp(e)){
			VarGlobal.speedbeatup = 6;
			VarGlobal.levelbeatup = 1;
			Levels.onLoadEasy();
			ConfigDevice.setMultiTouch(true);
			MainActivity.engine.getSceneManager().changeScene("MainScene", "BeatUpScene", false, true);
		}
		if(btntrack2.onTouchUp(e)){
			VarGlobal.speedbeatup = 8;
			VarGlobal.levelbeatup = 2;
			Levels.onLoadNormal();
			ConfigDevice.setMultiTouch(true);
			MainActivity.engine.getSceneManager().changeScene("MainScene", "BeatUpScene", false, true);
		}
		if(btntrack3.onTouchUp(e)){
			VarGlobal.speedbeatup = 10;
			VarGlobal.levelbeatup = 3;
			Levels.onLoadHard();
			ConfigDevice.setMultiTouch(true);
			MainActivity.engine.getSceneManager().changeScene("MainScene", "BeatUpScene", false, true);
		}
	
	}
	
	/**
	 * Page turns happen on release, using the flag set on press for the same page.
	 */
	public void touchHelp(MotionEvent e){
		if(btnclose.onTouchUp(e)){
			mainStats = MAIN;	
		}
		// Pages are tested from 3 down to 1, so a page just turned to is not tested again in the
		// same release; page 3 wraps back to page 1.
		if(helpStats == 3){
			if(help_page3O.onTouchDown(e)) {
				if(chelp3 == true){
					helpStats = 1;	
					chelp3 =false;
				}
			}	
		}
		if(helpStats == 2){
			if(help_page2O.onTouchDown(e)){
				if(chelp2 == true){
					helpStats = 3;
					chelp2 = false;
				}
			}
		}
		
		if(helpStats == 1){
			if(help_page1O.onTouchDown(e)) {
				if(chelp1 == true){
					helpStats = 2;
					chelp1 = false;
				}
			}
		}
	}
	
	public void touchSelect(MotionEvent e){
		if(btnclose.onTouchUp(e)){
			mainStats = MAIN;	
		}
		// Resets to MAIN before leaving so the menu opens with no popup when the scene comes back;
		// classic mode runs with multitouch off.
		if(btnclassic.onTouchUp(e)){
			resetScene();
			ConfigDevice.setMultiTouch(false);
			MainActivity.engine.getSceneManager().changeScene("MainScene", "ClassicScene", false, true);
		}
		// Beat-up does not start a game here but opens the track popup.
		if(btnbeatup.onTouchUp(e)){
			mainStats = TRACK;
		}
	}
	
	public void resetScene(){
		mainStats = MAIN;
	}
	
	/**
	 * Back from the main menu asks to quit; back from confirm, credits, help or select closes the
	 * popup; in options or track select it does nothing.
	 */
	@Override
	public void onPressBack(int keycode,KeyEvent keyevent) {
		if(mainStats == MAIN)
			mainStats = CONFIRM;
		else if(mainStats == CONFIRM || mainStats == CREDIT || mainStats == HELP || mainStats == SELECT)
			mainStats = MAIN;
			
	}
	/**
	 * Menu key toggles credits only between MAIN and CREDIT; other states ignore it.
	 */
	@Override
	public void onPressMenu(int keycode,KeyEvent keyevent) {
		if(mainStats == MAIN)
			mainStats = CREDIT;
		else if(mainStats == CREDIT)
			mainStats = MAIN;
	}
		
	/**
	 * Objects take x, y, width, height, a sprite sheet and a sprite name; the main buttons step
	 * down 70 units each, from play at 520 to the leaderboard button at 240.
	 */
	@Override
	public void onCreate() {
		
		mDB = new DBAdapter(context);
		mainStats = MAIN;
		// The background reads its sheet name from VarGlobal.skins, so the active theme decides
		// it; everything else comes from the "mainmenu" sheet.
		bgObject = new InterfaceObject(0, 800, 480, 800, VarGlobal.skins, "background");
		bottom_barO = new InterfaceObject(0,84,480,84,"mainmenu", "backmain_tile_bottom");
		bottom_barO.getAttribute().plusY(Pos.bottom);
		top_barO = new InterfaceObject(0, 560, 480, 438,"mainmenu","backmain_tile_top");
	
		game_titleO = new InterfaceObject(43,760,393,144,"mainmenu","game_title");
		game_titleO.getAttribute().plusY(Pos.top);

		// Centers the 247-wide buttons horizontally; a 480-wide mesh gives an x of about 116,
		// matching the popup buttons placed at 116.
		btnplay = new Buttons((Mesh.getWidth()-247)/2,520,247,62,"mainmenu","btn_play_normal","btn_play_active");
		btnhelp = new Buttons((Mesh.getWidth()-247)/2,450,247,62,"mainmenu","btn_help_normal","btn_help_active");
		btnoption = new Buttons((Mesh.getWidth()-247)/2,380,247,62,"mainmenu","btn_options_normal","btn_options_active");
		btnshop = new Buttons((Mesh.getWidth()-247)/2,310,247,62,"mainmenu","btn_shop","btn_shop");
		btnof = new Buttons((Mesh.getWidth()-247)/2, 240, 247, 62, "mainmenu", "btn_of_normal","btn_of_active");
		btnmore = new Buttons(399, 81, 81, 81, "mainmenu", "btn_more_normal","btn_more_active");
		btnmore.getAttribute().plusY(Pos.bottom);
		btnclose = new Buttons(407, 595, 42, 42, "mainmenu", "btn_close_normal","btn_close_active");
		btnquit = new Buttons(0,81,80,78,"mainmenu","btn_quit_normal","btn_quit_active");
		btnquit.getAttribute().plusY(Pos.bottom);
		btncredit = new Buttons(176, 200, 127, 31, "mainmenu", "btn_credit_normal","btn_credit_active");
		
		creditO = new InterfaceObject(28,500,424,248,"mainmenu","text_credit");
		popupO = new InterfaceObject(21, 605, 438, 453, "mainmenu","pop_up");
		text_confirmO = new InterfaceObject(93,585,310,63,"mainmenu", "text_confirm");
		text_options = new InterfaceObject(175,585,129,21,"mainmenu","text_options");
		line = new InterfaceObject(37,550,405,2,"mainmenu","line");
		
		textsfx = new InterfaceObject(90,530,52,22,"mainmenu","text_sfx");
		// The on/off labels are InterfaceObjects whose active or inactive textures onUpdate swaps
		// each frame from the ConfigDevice flags.
		btnsfxon = new InterfaceObject(220,540,58,34,"mainmenu","btn_on_inactive");	
		toggle_btn_sfx_bg = new InterfaceObject(210,545,153,43,"mainmenu","toggle_btn_bg");
		toggle_btn_bgm_bg = new InterfaceObject(210,485,153,43,"mainmenu","toggle_btn_bg");
		// Highlights sit on the left (on, x 210) or right (off, x 283) half of the 153-wide toggle
		// backgrounds at the same heights.
		toggle_sfx_on = new InterfaceObject(210,545,80,44,"mainmenu","toggle_btn_active");
		toggle_sfx_off = new InterfaceObject(283,545,80,44,"mainmenu","toggle_btn_active");
		toggle_bgm_on = new InterfaceObject(210,485,80,44,"mainmenu","toggle_btn_active");
		toggle_bgm_off= new InterfaceObject(283,485,80,44,"mainmenu","toggle_btn_active");
		btnsfxoff = new InterfaceObject(287,540,66,34,"mainmenu","btn_off_inactive");
		textbgm = new InterfaceObject(90,470,67,22,"mainmenu","text_bgm");		
		btnbgmon = new InterfaceObject(220,480,58,34,"mainmenu","btn_on_inactive");
		btnbgmoff = new InterfaceObject(287,480,66,34,"mainmenu","btn_off_inactive");
		texttheme = new InterfaceObject(90,350,101,22,"mainmenu","text_theme");
		texttut = new InterfaceObject(90,410,229,23,"mainmenu","text_viewtut");
		btntut = new InterfaceObject(360,420,47,43,"mainmenu","btn_yes");
		btntheme = new InterfaceObject(103,310,273,76,"mainmenu","thumb_theme1");
		bg_theme = new InterfaceObject(65,316,350,89,"mainmenu","select_theme_bg");
		
		// One arrow sprite serves both arrows: btnnext is turned 180 degrees about its own centre,
		// found from its x plus half its width and y minus half its height.
		btnnext = new BaseObject(44,293,21,43,"mainmenu","btn_next_prev");
		btnprev = new BaseObject(415,293,21,43,"mainmenu","btn_next_prev");
		btnnext.setRotate(true);
		btnnext.setAngle(180);
		btnnext.setRotatePoint(btnnext.getAttribute().getX()+btnnext.getWidth()/2, btnnext.getAttribute().getY() - btnnext.getHeight()/2);
		
		textcanvas = new InterfaceObject(125, 30, 230, 22, "mainmenu", "credit_text");
		
		text_select = new InterfaceObject(142,585,195,20,"mainmenu","text_select_mode");
		text_track = new InterfaceObject(145, 585, 190, 20, "mainmenu", "text_select_track");
		btnyes = new Buttons(116, 414, 248, 75, "mainmenu", "btn_yes_normal","btn_yes_active");
		btnno = new Buttons(116, 324, 248, 75, "mainmenu", "btn_no_normal","btn_no_active");
		
		help_page1O = new InterfaceObject(71,500,338,258,"mainmenu","help_01");
		help_page2O = new InterfaceObject(46,540,386,308,"mainmenu","help_02");
		help_page3O = new InterfaceObject(46,540,382,318,"mainmenu","help_03");
		help_titleO = new InterfaceObject(205, 585, 69, 20, "mainmenu", "text_help");
		page1O = new InterfaceObject(186,214,36,36,"mainmenu","page_1");
		page2O = new InterfaceObject(222,214,36,36,"mainmenu","page_2");
		page3O = new InterfaceObject(258, 214, 36, 36, "mainmenu","page_2");
		
		btnclassic = new Buttons(116, 470, 248, 75, "mainmenu", "btn_classic_normal","btn_classic_active");
		btnbeatup = new Buttons(116,370,248,75,"mainmenu","btn_beat_normal","btn_beat_active");
		
		btntrack1 = new Buttons(62,470,356,70,"mainmenu","btn_track1_normal","btn_track1_active");
		btntrack2 = new Buttons(62,370,356,70,"mainmenu","btn_track2_normal","btn_track2_active");
		btntrack3 = new Buttons(62,270,356,70,"mainmenu","btn_track3_normal","btn_track3_active");
		
		// Covers the whole mesh, from the top edge down its full height.
		colorO = new ColorObject(0,Mesh.getHeight(),Mesh.getWidth(),Mesh.getHeight(),Option.COLOR_TRANSPARENT);
		
		// Three animated figures spread across the top of the screen, started and stepped in
		// onUpdate.
		mSouls[0] = new MSouls(30,936,8);
		mSouls[1] = new MSouls(184,936,8);
		mSouls[2] = new MSouls(375,936,8);
		
		// Background music starts here and is started again in onLoad.
		Sound.playBGM(R.raw.track0_easy);
		
	}
	
	/**
	 * Loads the five sprite sheets by name; the objects built in onCreate draw from them by sheet
	 * name, so this must run before the first render.
	 */
	@Override
	public void onLoad(GL10 gl) {	
		Sprite.onLoadSprite("mainmenu", gl);
		Sprite.onLoadSprite("ingame", gl);
		Sprite.onLoadSprite("skins", gl);
		Sprite.onLoadSprite("effects", gl);
		Sprite.onLoadSprite("tuttorial", gl);
		Sound.playBGM(R.raw.track0_easy);
	}
	/**
	 * Draws back to front: background, figures, bars, title, main buttons and the bottom text
	 * line, then at most one popup on top.
	 */
	@Override
	public void onRender(GL10 gl) {
		bgObject.onRender(gl);
		mSouls[0].draw(gl);
		mSouls[1].draw(gl);
		mSouls[2].draw(gl);
		bottom_barO.onRender(gl);
		top_barO.onRender(gl);
		game_titleO.onRender(gl);
		btnplay.onRender(gl);
		btnhelp.onRender(gl);
		btnshop.onRender(gl);
		btnof.onRender(gl);
		btnmore.onRender(gl);
		btnquit.onRender(gl);
		btnoption.onRender(gl);
		textcanvas.onRender(gl);
		if(mainStats == CONFIRM){
			renConfirm(gl);
		}else if(mainStats == CREDIT){
			renCredit(gl);
		}else if(mainStats == HELP){
			renHelp(gl);
		}else if(mainStats == SELECT){
			renSelect(gl);
		}else if(mainStats == OPTION){
			renOption(gl);
		}else if(mainStats == TRACK){
			renTrack(gl);
		}
		
		
		
	}
	/**
	 * Runs each frame: the figures are restarted and then stepped with a fresh clock reading each,
	 * followed by syncing the option textures to the current flags.
	 */
	@Override
	public void onUpdate(GL10 gl) {
		// start and advance the soul animations
		mSouls[0].setStart(true);
		mSouls[1].setStart(true);
		mSouls[2].setStart(true);
		mSouls[0].update(System.currentTimeMillis());
		mSouls[1].update(System.currentTimeMillis());
		mSouls[2].update(System.currentTimeMillis());
		
		// Because textures are refreshed from state every frame, the touch handlers only need to
		// change the flags and the panel catches up on the next update.
		if(VarGlobal.tut){
			btntut.setTexture("btn_yes");
		}else{
			btntut.setTexture("btn_no");
		}
		if(VarGlobal.theme){
			btntheme.setTexture("thumb_theme1");
		}else{
			btntheme.setTexture("thumb_theme2");
		}
		
		if(ConfigDevice.getSFX()){
			btnsfxon.setTexture("btn_on_active");
			btnsfxoff.setTexture("btn_off_inactive");
		}else{
			btnsfxon.setTexture("btn_on_inactive");
			btnsfxoff.setTexture("btn_off_active");
		}
		if(ConfigDevice.getBGM()){
			btnbgmon.setTexture("btn_on_active");
			btnbgmoff.setTexture("btn_off_inactive");
		}else{
			btnbgmon.setTexture("btn_on_inactive");
			btnbgmoff.setTexture("btn_off_active");
		}
		
	}
	/**
	 * The state blocks are separate ifs, not else-ifs, and nothing here changes mainStats, so only
	 * the block for the current state acts on a press.
	 */
	@Override
	public void onTouchDown(MotionEvent e) {
		if (mainStats == MAIN) {
			if (btnplay.onTouchDown(e)) {
				Sound.playSFX("button.ogg");
			}
			if (btnhelp.onTouchDown(e)) {
				Sound.playSFX("button.ogg");
			}
			if(btnoption.onTouchDown(e)){	
				Sound.playSFX("button.ogg");
			}
			if(btnof.onTouchDown(e)){	
				Sound.playSFX("button.ogg");	
			}
			if(btnmore.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			
			if(btnquit.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
		}
		if(mainStats == CONFIRM){
			if(btnyes.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(btnno.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
		
		}
		if(mainStats == CREDIT){
			if(btnclose.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}	
		}
		
		if(mainStats == HELP){	
			if(btnclose.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(helpStats == 3){
				if(help_page3O.onTouchDown(e)){
					chelp3 = true;
					Sound.playSFX("button.ogg");
				}	
			}
			if(helpStats == 2){
				if(help_page2O.onTouchDown(e)){
					chelp2 = true;
					Sound.playSFX("button.ogg");
				}
			}

			if(helpStats == 1){
				if(help_page1O.onTouchDown(e)){
					chelp1 = true;
					Sound.playSFX("button.ogg");
				}
			}
		}
		
		if(mainStats == SELECT){
			if(btnclose.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(btnclassic.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(btnbeatup.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
		}
		
		if(mainStats == OPTION){
			if(btnclose.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(btncredit.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			// Flips the tutorial flag and stores it through updateScore(2, …), writing 1 when it
			// turns off and 0 when it turns on, with the database opened just for this write.
			if(btntut.onTouchDown(e)){
				Sound.playSFX("button.ogg");
				mDB.open();
				if(VarGlobal.tut){
					VarGlobal.tut = false;
					mDB.updateScore(2,1);
				}else{
					VarGlobal.tut = true;
					mDB.updateScore(2,0);
				}	
				mDB.close();
			}
			// The SFX and BGM toggles change settings on press and play no click.
			if(btnsfxon.onTouchDown(e)){
				ConfigDevice.setSFX(true);
			}
			
			if(btnsfxoff.onTouchDown(e)){
				ConfigDevice.setSFX(false);
			}
			
			// Turning music on restarts the menu track; turning it off stops playback before
			// clearing the flag.
			if(btnbgmon.onTouchDown(e)){
				ConfigDevice.setBGM(true);
				Sound.playBGM(R.raw.track0_easy);
			}
			if(btnbgmoff.onTouchDown(e)){
				Sound.stopBGM();
				ConfigDevice.setBGM(false);
			}
			// The thumbnail and both arrows all just flip between the two themes: theme true goes
			// with "skins1", false with "skins". Only bufskins changes here; touchOption commits
			// it when the popup closes.
			if(btntheme.onTouchDown(e)||btnnext.onTouchDown(e)||btnprev.onTouchDown(e)){
				Sound.playSFX("button.ogg");
				if(VarGlobal.theme){
					VarGlobal.theme = false;
					VarGlobal.bufskins = "skins";
				}else{
					VarGlobal.theme = true;
					VarGlobal.bufskins = "skins1";
				}	
			}
			
		
		}
		if(mainStats == TRACK){
			Log.d("TAG","TOUCH DOWN");
			if(btnclose.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(btntrack1.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(btntrack2.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
			if(btntrack3.onTouchDown(e)){
				Sound.playSFX("button.ogg");
			}
		}
	}
	/**
	 * Forwards moves to the buttons of the current state so they can track a finger sliding on or
	 * off them.
	 */
	@Override
	public void onTouchMove(MotionEvent e) {
		if(mainStats == MAIN){
			btnplay.onTouchMove(e);
			btnhelp.onTouchMove(e);
			btnoption.onTouchMove(e);
			btnof.onTouchMove(e);
			btnmore.onTouchMove(e);
			btnquit.onTouchMove(e);
			btncredit.onTouchMove(e);
		}
		if(mainStats == CONFIRM){
			btnyes.onTouchMove(e);
			btnno.onTouchMove(e);	
		}
		
		if(mainStats == CREDIT){			
			btnclose.onTouchMove(e);		
		}
		

		if(mainStats == HELP){
			btnclose.onTouchMove(e);
		}
		if(mainStats == SELECT){
			btnclose.onTouchMove(e);
			btnclassic.onTouchMove(e);
			btnbeatup.onTouchMove(e);
		}
		if(mainStats == OPTION){
			btnclose.onTouchMove(e);
			btncredit.onTouchMove(e);
		}
		if(mainStats == TRACK){
			btnclose.onTouchMove(e);
			btntrack1.onTouchMove(e);
			btntrack2.onTouchMove(e);
			btntrack3.onTouchMove(e);
		}
		
	}
	/**
	 * From the main menu, play, help, options and quit only open popups; the leaderboard and more
	 * buttons act at once.
	 */
	@Override
	public void onTouchUp(MotionEvent e) {
		if(mainStats == MAIN){
			if(btnplay.onTouchUp(e)){
				mainStats = SELECT;
			}
			
			if(btnhelp.onTouchUp(e)){
				mainStats = HELP;
			}
			
			if(btnoption.onTouchUp(e)){
				mainStats = OPTION;
			}
			
			// Submits the four stored high scores, each to its own leaderboard id, then opens the
			// leaderboard dashboard.
			if(btnof.onTouchUp(e)){	
				onUpdateOF("801816",VarGlobal.highscore);
				onUpdateOF("965956",VarGlobal.higheasy);
				onUpdateOF("965966",VarGlobal.highnormal);
				onUpdateOF("965976",VarGlobal.highhard);
				
				Dashboard.openLeaderboards();
			
			}
			if(btnmore.onTouchUp(e)){
				// Opens a store search through an ACTION_VIEW intent started from MainActivity's
				// context.
				Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
		        MainActivity.context.startActivity(i);
			}
			if(btnquit.onTouchUp(e)){
				mainStats = CONFIRM;
			}
		}
		if(mainStats == CONFIRM){
			touchConfirm(e);
		}
		
		if(mainStats == CREDIT){
			touchCredit(e);
		}
		

		if(mainStats == HELP){
			touchHelp(e);
		}
		
		if(mainStats == SELECT){
			touchSelect(e);
		}
	
		if(mainStats == OPTION){
			touchOption(e);
		}
		
		if(mainStats == TRACK){
			touchTrack(e);
		}
		
	}
	
	/**
	 * The scene holds no resources that need releasing here, and reset and multi-pointer events
	 * are ignored by this menu.
	 */
	@Override
	public void onDestroy() {
		
		
	}
	@Override
	public void onReset() {
		
	}
	@Override
	public void onTouchMultiDown(MotionEvent e, int pointid) {
		
	}
	@Override
	public void onTouchMultiUp(MotionEvent e, int pointid) {
		
		
	}
	
	/**
	 * Wraps the score and submits it to the leaderboard with the given id; the result comes back
	 * through the callback, not as a return value.
	 */
	public void onUpdateOF(String id, int score){
		Score s = new Score(score, null);
		Leaderboard leaderboard = new Leaderboard(id);
		s.submitTo(leaderboard, new Score.SubmitToCB() {
            // A successful post marks the context activity's result as OK.
            public void onSuccess(boolean newHighScore) {
                ((Activity) context).setResult(Activity.RESULT_OK);
            }

            // A failed post shows the error in a short toast and marks the activity result as
            // cancelled.
            public void onFailure(String exceptionMessage) {
                Toast.makeText(context, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
                ((Activity) context).setResult(Activity.RESULT_CANCELED);
            }
        }) ;
	}
	
}
