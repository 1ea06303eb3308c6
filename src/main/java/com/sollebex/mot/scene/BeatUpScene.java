/*
 * Runs one round of a three-lane tapping game on OpenGL. onCreate builds three lanes: fire on the
 * left, water in the centre and lightning on the right. Each lane has a mascot wired both ways to
 * three souls and one long soul, plus an explosion and tap and judgement sprites. The engine's
 * update, render and touch callbacks then branch on mainStats: only while playing do the lanes,
 * timer, scores and progress bar advance and the mascots get single touches. Pausing shows a
 * pop-up with resume, restart, quit and sound toggles, and game over shows a result board with
 * retry and quit. The run ends when the timer finishes or VarGlobal.countbeatup falls to 0 or
 * below, and the best score for the current level is then written to the database at most once.
 */
package com.sollebex.mot.scene;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sollebex.engine.component.EffectStar;
import com.sollebex.engine.component.Scores;
import com.sollebex.engine.component.Time;
import com.sollebex.engine.sqlite.DBAdapter;
import com.sollebex.mot.MainActivity;
import com.sollebex.mot.R;
import com.sollebex.mot.beatup.Mascots;
import com.sollebex.mot.beatup.ProgressBar;
import com.sollebex.mot.beatup.Souls;
import com.sollebex.mot.beatup.SoulsLong;
import com.sollebex.mot.resource.Pos;
import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.config.Option;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.ColorObject;
import com.calvivex.engine.object.interfaceobject.Buttons;
import com.calvivex.engine.object.interfaceobject.InterfaceObject;
import com.calvivex.engine.object.particlesystem.Explosion;
import com.calvivex.engine.resource.graphic.Sprite;
import com.calvivex.engine.resource.sounds.Sound;

import javax.microedition.khronos.opengles.GL10;

/**
 * Every scene object is a field created in onCreate, so the render, update and touch callbacks
 * depend on onCreate having run first.
 */
public class BeatUpScene implements GameScene{
	
	private Context context;
	/**
	 * Opened and closed only inside updateHighScore, around the score writes.
	 */
	private DBAdapter mDB;
	
	/**
	 * Each lane keeps three souls, and index i of the three arrays starts at the same y (936,
	 * 1208, 1480, spaced 272 apart). This lets each loop walk all three lanes with one index
	 * bounded by soulsC.length.
	 */
	private Souls [] soulsC = new Souls[3];
	private Souls [] soulsL = new Souls[3];
	private Souls [] soulsR = new Souls[3];
	
	/**
	 * Each explosion is handed to its lane's mascot in onCreate, but this scene updates and draws
	 * it.
	 */
	private Explosion exC;
	private Explosion exL;
	private Explosion exR;
	
	private InterfaceObject bgObject;
	private InterfaceObject topbarO;
	private InterfaceObject popupO;
	private InterfaceObject boardO;
	
	private InterfaceObject pBarBackO;
	private InterfaceObject pBarFrontO;
	private ProgressBar pBar;
	
	private SoulsLong soulslongL;
	private SoulsLong soulslongC;
	private SoulsLong soulslongR;
	
	private EffectStar effectstar;
	
	private InterfaceObject pillarC;
	private InterfaceObject pillarL;
	private InterfaceObject pillarR; 
	
	private InterfaceObject starbackC;
	private InterfaceObject starbackL;
	private InterfaceObject starbackR; 
	
	private Mascots mascotsC;
	private Mascots mascotsL;
	private Mascots mascotsR;
	
	/**
	 * Its isFinish ends the run in onUpdate.
	 */
	private Time timeC;
	/**
	 * gScores shows the live score in the top bar; oScores and hScores are drawn only on the
	 * game-over board.
	 */
	private Scores gScores;
	private Scores oScores;
	private Scores hScores;
	
	private Buttons btnmenu;
	private Buttons btnresume;
	private Buttons btnrestart;
	private Buttons btnquit;
	private Buttons btnsfx;
	private Buttons btnbgm;
		
	
	private Buttons btnretry;
	private Buttons btnquit2;
	
	// 0 = playing, 1 = paused, 2 = game over
	private int mainStats=0;
	/**
	 * Set once the game_over sound has played, so renOver plays it on one frame only.
	 */
	private boolean sOver=false;
	/**
	 * Guards updateHighScore so the database is written at most once per run.
	 */
	private boolean isUpdateScore = false;
	
	/**
	 * Drawn behind both the pause pop-up and the result board. Its size comes from
	 * Mesh.getHeight() in both dimensions.
	 */
	private ColorObject colorO;
	
	public BeatUpScene(Context context) {
		this.context = context;
	}

	/**
	 * Builds the whole scene and resets per-run state. Clearing isUpdateScore, sOver and
	 * beatupscore here lets a restarted run save a score and play game_over again.
	 */
	@Override
	public void onCreate() {
		mDB = new DBAdapter(context);
		timeC = new Time(250,740);
		isUpdateScore = false;
		sOver = false;
		bgObject = new InterfaceObject(0,800,480,800,"mainmenu","bg_bonus");
		topbarO = new InterfaceObject(0,800,480,57,VarGlobal.skins,"top_bar");
		// The top bar, menu button and both progress-bar images are shifted by Pos.top. The
		// ProgressBar object itself is created without that shift.
		topbarO.getAttribute().plusY(Pos.top);
		
		pillarC = new InterfaceObject(170,58,139,116,VarGlobal.skins,"pillar");
		pillarR = new InterfaceObject(319,58,139,116,VarGlobal.skins,"pillar");
		pillarL = new InterfaceObject(21,58,139,116,VarGlobal.skins,"pillar");
		mascotsL = new Mascots(21,198,140,140, VarGlobal.skins,"fire_idle_01");
		mascotsC = new Mascots(170,198,140,140, VarGlobal.skins,"water_idle_01");
		mascotsR = new Mascots(319,198,140,140, VarGlobal.skins,"liniz_idle_01");
			
		// The second onInitLevel argument is the lane: 0 for fire/left, 1 for water/centre, 2 for
		// lightning/right. Souls and long souls use it the same way. The first argument is the
		// soul's index 0 to 2, and long souls pass 3.
		soulsC[0] = new Souls(184, 936, 112, 136, "skins", "water");
		soulsL[0] = new Souls(35, 936, 112, 136, "skins", "fire");
		soulsR[0] = new Souls(333, 936, 112, 136, "skins", "lightning");
		
		soulsC[0].onInitLevel(0, 1);
		soulsL[0].onInitLevel(0, 0);
		soulsR[0].onInitLevel(0, 2);
		
		soulsC[1] = new Souls(184, 1208, 112, 136, "skins", "water");
		soulsL[1] = new Souls(35, 1208, 112, 136, "skins", "fire");
		soulsR[1] = new Souls(333, 1208, 112, 136, "skins", "lightning");
		
		soulsC[1].onInitLevel(1, 1);
		soulsL[1].onInitLevel(1, 0);
		soulsR[1].onInitLevel(1, 2);
		
		soulsC[2] = new Souls(184, 1480, 112, 136, "skins", "water");
		soulsL[2] = new Souls(35, 1480, 112, 136, "skins", "fire");
		soulsR[2] = new Souls(333, 1480, 112, 136, "skins", "lightning");

		soulsC[2].onInitLevel(2, 1);
		soulsL[2].onInitLevel(2, 0);
		soulsR[2].onInitLevel(2, 2);
		
		// Souls learn their mascot here and the mascots receive the arrays just below. Both sides
		// are linked before the first update or touch reaches them.
		for(int i=0;i<=soulsC.length-1;i++)
		{
			soulsC[i].onInitMascots(mascotsC);
			soulsR[i].onInitMascots(mascotsR);
			soulsL[i].onInitMascots(mascotsL);
		}
		mascotsC.setSouls(soulsC);
		mascotsL.setSouls(soulsL);
		mascotsR.setSouls(soulsR);
		
		
		// The three explosions differ only in their effect sprite.
		exC = new Explosion("effect2","effects",42,44,false,10,0);
		exR = new Explosion("effect4","effects",42,44,false,10,0);
		exL = new Explosion("effect1","effects",42,44,false,10,0);
		
		mascotsC.setExplosion(exC);
		mascotsL.setExplosion(exL);
		mascotsR.setExplosion(exR);
		
		starbackC = new InterfaceObject(174,198,129,122,"ingame","beatup_water_hole");
		
		starbackR = new InterfaceObject(323,198,129,122,"ingame","beatup_lightning_hole");
		
		starbackL = new InterfaceObject(25,198,129,122,"ingame","beatup_fire_hole");
		
		// The tap sprites are 266 wide against a 140-wide mascot, so their x sits left of the
		// lane; the left lane's starts at -37, off the screen edge.
		mascotsC.onInitEffect(112, 248, 266, 236, "ingame", "tap_blue_01");
		mascotsL.onInitEffect(-37, 248, 266, 236, "ingame", "tap_red_01");
		mascotsR.onInitEffect(261, 248, 266, 236, "ingame", "tap_pink_01");
		
		mascotsC.onInitTextMiss(180,198,87,49, "ingame", "txt_miss");
		mascotsC.onInitTextCool(170,198,121,57, "ingame", "txt_cool");
		mascotsC.onInitTextGreat(170,198,121,60, "ingame", "txt_great");
		mascotsC.onInitTextPer(120,198,264,130, "ingame", "txt_perfect");
		
		mascotsL.onInitTextMiss(31,198,87,49, "ingame", "txt_miss");
		mascotsL.onInitTextCool(21,198,121,57, "ingame", "txt_cool");
		mascotsL.onInitTextGreat(21,198,121,60, "ingame", "txt_great");
		mascotsL.onInitTextPer(-30,198,264,130, "ingame", "txt_perfect");
		
		mascotsR.onInitTextMiss(329,198,87,49, "ingame", "txt_miss");
		mascotsR.onInitTextCool(319,198,121,57, "ingame", "txt_cool");
		mascotsR.onInitTextGreat(319,198,121,60, "ingame", "txt_great");
		mascotsR.onInitTextPer(270,198,264,130, "ingame", "txt_perfect");	

		
		// Every new run starts in the playing state with a score of 0.
		mainStats=0;
		VarGlobal.beatupscore=0;
		gScores = new Scores(3, 790, "", "_small", 22f, 25f, 7);
		gScores.onPlus();
		oScores = new Scores(160, 436, "", "", 32f, 37f, 7);
		hScores = new Scores(120, 530, "", "", 32f, 37f, 7);
		
		// Width and height both come from Mesh.getHeight(), and the colour is
		// Option.COLOR_TRANSPARENT.
		colorO = new ColorObject(0, Mesh.getHeight(),
				Mesh.getHeight(), Mesh.getHeight(), Option.COLOR_TRANSPARENT);
		
		popupO = new InterfaceObject(21,605,438,453,"mainmenu","pop_up");
		
		boardO = new InterfaceObject(21,654,438,508,"ingame","result_board");
		
		btnmenu = new Buttons(435,800,45,45,"ingame","btn_menu_normal","btn_menu_active");
		btnmenu.getAttribute().plusY(Pos.top);
		
		btnsfx = new Buttons(300, 260, 45, 45,"mainmenu","sfx_on", "sfx_off");
		btnbgm = new Buttons(350, 260, 45, 45,"mainmenu","bgm_on", "bgm_off");
		btnresume = new Buttons(116, 550, 248, 75,"ingame",
				"btn_resume_normal", "btn_resume_active");
		btnrestart = new Buttons(116, 450, 248, 75,"ingame",
				"btn_restart_normal", "btn_restart_active");
		btnquit = new Buttons(116, 350, 248, 75,"ingame",
				"btn_quit_normalm", "btn_quit_activem");

		btnretry = new Buttons(116, 380, 248, 75,"ingame",
				"btn_retry_normal", "btn_retry_active");
		btnquit2 = new Buttons(116, 280, 248, 75,"ingame",
				"btn_quit_normalm", "btn_quit_activem");
		
		pBar=new ProgressBar(192,793);
		pBarBackO = new InterfaceObject(192,793,219,22,"ingame","progress_bar_back");
		pBarBackO.getAttribute().plusY(Pos.top);
		pBarFrontO = new InterfaceObject(0,Mesh.getHeight(),480,32,VarGlobal.skins,"progress_bar_front");
		pBarFrontO.getAttribute().plusY(Pos.top);
		
		// Long souls start at y 1984, above the last short soul at 1480.
		soulslongC = new SoulsLong(184, 1984, 112, 33, "ingame", "water_tail");
		soulslongC.onInitBody(300, "ingame", "water_body");
		soulslongC.onInitBottom(34, "ingame", "water_bottom");
		soulslongC.onInitLevel(3, 1);
		soulslongC.onInitMascots(mascotsC);
		soulslongC.onInitCandy(136, VarGlobal.skins, "water");

		mascotsC.setSoulsLong(soulslongC);

		soulslongL = new SoulsLong(35, 1984, 112, 33, "ingame", "fire_tail");
		soulslongL.onInitBody(300, "ingame", "fire_body");
		soulslongL.onInitBottom(34, "ingame", "fire_bottom");
		soulslongL.onInitLevel(3, 0);
		soulslongL.onInitMascots(mascotsL);
		soulslongL.onInitCandy(136, VarGlobal.skins, "fire");

		mascotsL.setSoulsLong(soulslongL);

		soulslongR = new SoulsLong(333, 1984, 112, 33, "ingame", "lightning_tail");
		soulslongR.onInitBody(300, "ingame", "lightning_body");
		soulslongR.onInitBottom(34, "ingame", "lightning_bottom");
		soulslongR.onInitLevel(3, 2);
		soulslongR.onInitMascots(mascotsR);
		soulslongR.onInitCandy(136, VarGlobal.skins, "lightning");

		mascotsR.setSoulsLong(soulslongR);

		effectstar = new EffectStar();
		
		// Each toggle's touch flag is kept as the inverse of its setting: a button whose setting
		// is on has touch false, and a button whose setting is off has touch true. onTouchDown
		// keeps the same pairing.
		if(ConfigDevice.getBGM()){
			btnbgm.setTouch(false);
		}else{
			btnbgm.setTouch(true);
		}
		
		if(ConfigDevice.getSFX()){
			btnsfx.setTouch(false);
		}else{
			btnsfx.setTouch(true);
		}
		
		// The counter restarts at 100 each run; onUpdate ends the run once it reaches 0 or below.
		VarGlobal.countbeatup = 100;
		// Levels 1 and 2 share the normal track and level 3 uses the hard one; any other level
		// plays no music. onLoad and the BGM toggle repeat this mapping.
		if(VarGlobal.levelbeatup == 1){
			Sound.playBGM(R.raw.track1_normal);
		}
		if(VarGlobal.levelbeatup == 2){
			Sound.playBGM(R.raw.track1_normal);
		}
		if(VarGlobal.levelbeatup == 3){
			Sound.playBGM(R.raw.track2_hard);
		}

	}

	@Override
	public void onLoad(GL10 gl) {
		// Loads every sprite group that onCreate's objects name, then starts the level's music
		// again with the same mapping as onCreate.
		Sprite.onLoadSprite("ingame", gl);
		Sprite.onLoadSprite("skins", gl);
		Sprite.onLoadSprite("mainmenu", gl);
		Sprite.onLoadSprite("effects", gl);
		Sprite.onLoadSprite("tuttorial", gl);
		
		if(VarGlobal.levelbeatup == 1){
			Sound.playBGM(R.raw.track1_normal);
		}
		if(VarGlobal.levelbeatup == 2){
			Sound.playBGM(R.raw.track1_normal);
		}
		if(VarGlobal.levelbeatup == 3){
			Sound.playBGM(R.raw.track2_hard);
		}
		
		
	}

	@Override
	public void onReset() {
		
	}

	@Override
	public void onRender(GL10 gl) {
		// Draw order is back to front, so later calls cover earlier ones. The pause and game-over
		// overlays come last so they sit above everything.
		bgObject.onRender(gl);
		effectstar.onRender(gl);
		pillarC.onRender(gl);
		pillarL.onRender(gl);
		pillarR.onRender(gl);
		mascotsC.onRender(gl);
		mascotsL.onRender(gl);
		mascotsR.onRender(gl);
		
		starbackC.onRender(gl);
		starbackR.onRender(gl);
		starbackL.onRender(gl);
		
		timeC.onRender(gl);
		
		for(int i=0;i<=soulsC.length-1;i++)
		{
			soulsC[i].onRender(gl);
			soulsL[i].onRender(gl);
			soulsR[i].onRender(gl);
		}
		
		soulslongC.onRender(gl);
		soulslongR.onRender(gl);
		soulslongL.onRender(gl);
		
		mascotsC.onRenderEffect(gl);
		mascotsL.onRenderEffect(gl);
		mascotsR.onRenderEffect(gl);

		topbarO.onRender(gl);
		
		exC.onRender(gl);
		exR.onRender(gl);
		exL.onRender(gl);
		
		pBarBackO.onRender(gl);
		pBar.onRender(gl);
		pBarFrontO.onRender(gl);
		
		gScores.onRender(gl);
		
		btnmenu.onRender(gl);
		
		// Both methods check mainStats, so at most one of them draws. The game underneath is still
		// drawn each frame even when it no longer advances.
		renPause(gl);
		renOver(gl);

	}

	@Override
	public void onUpdate(GL10 gl) {
		// All per-frame logic sits behind this check, so pausing or game over freezes the lanes,
		// timer and progress bar where they are.
		if (mainStats == 0) {
			timeC.onUpdate();
			mascotsL.onUpdate("fire_idle_0", 4, 80);
			mascotsC.onUpdate("water_idle_0", 4, 80);
			mascotsR.onUpdate("liniz_idle_0", 4, 80);
			
			effectstar.onUpdate();
			
			for(int i=0;i<=soulsC.length-1;i++)
			{
				soulsC[i].onUpdate();
				soulsL[i].onUpdate();
				soulsR[i].onUpdate();
			}
			soulslongC.onUpdate();
			soulslongL.onUpdate();
			soulslongR.onUpdate();
			
			exC.onUpdate();			
			exR.onUpdate();			
			exL.onUpdate();
			
			mascotsC.onUpdateEffect("tap_blue_0", 2, 200);
			mascotsR.onUpdateEffect("tap_pink_0", 2, 200);
			mascotsL.onUpdateEffect("tap_red_0", 2, 200);			
			
			// Both score displays follow VarGlobal.beatupscore. hScores shows the best score of
			// the current level only.
			gScores.onUpdate(VarGlobal.beatupscore);
			oScores.onUpdate(VarGlobal.beatupscore);
			
			if(VarGlobal.levelbeatup == 1){
				hScores.onUpdate(VarGlobal.higheasy);
				Log.d("Score", "Score e : "+VarGlobal.higheasy);
			}
			if(VarGlobal.levelbeatup == 2){
				hScores.onUpdate(VarGlobal.highnormal);
				Log.d("Score", "Score n : "+VarGlobal.highnormal);
			}
			if(VarGlobal.levelbeatup == 3){
				hScores.onUpdate(VarGlobal.highhard);
				Log.d("Score", "Score h : "+VarGlobal.highhard);
			}
			
			pBar.update();	
			
			// Both end conditions can hold in the same frame; the second updateHighScore call then
			// does nothing because isUpdateScore is already set.
			if (VarGlobal.countbeatup <= 0)
			{
				mainStats = 2;
				updateHighScore();
			}
			if (timeC.isFinish()){
				mainStats = 2;
				updateHighScore();
			}
			// Raises the in-memory best score for the level on every playing frame. Because of
			// this, the best score usually already equals the run's score by the time
			// updateHighScore compares them.
			if(VarGlobal.levelbeatup == 1){
				if(VarGlobal.beatupscore >= VarGlobal.higheasy){
					VarGlobal.higheasy = VarGlobal.beatupscore;
				}
			}
			if(VarGlobal.levelbeatup == 2){
				if(VarGlobal.beatupscore >= VarGlobal.highnormal){
					VarGlobal.highnormal = VarGlobal.beatupscore;
				}
			}
				
			if(VarGlobal.levelbeatup == 3){
				if(VarGlobal.beatupscore >= VarGlobal.highhard){
					VarGlobal.highhard = VarGlobal.beatupscore;
				}
			}
		}

	}

	@Override
	public void onTouchDown(MotionEvent event) {
		// Touch down only presses buttons and plays the click; state changes wait for onTouchUp.
		if (mainStats == 0) {
			mascotsC.onTouchDown(event);
			mascotsL.onTouchDown(event);
			mascotsR.onTouchDown(event);
			
			if (btnmenu.onTouchDown(event))
				Sound.playSFX("button.ogg");
		}

		if (mainStats == 1) {
			if (btnresume.onTouchDown(event))
				Sound.playSFX("button.ogg");
			if (btnrestart.onTouchDown(event))
				Sound.playSFX("button.ogg");
			if (btnquit.onTouchDown(event))
				Sound.playSFX("button.ogg");
			
			// The BGM toggle acts on touch down. Turning music off stops it. Turning it on
			// restarts the level's track, so a level outside 1 to 3 stays silent.
			if (btnbgm.onTouchDown(event)) {
				if(ConfigDevice.getBGM()){
					Sound.stopBGM();
					ConfigDevice.setBGM(false);
					btnbgm.setTouch(true);
				} else {
					ConfigDevice.setBGM(true);
					if(VarGlobal.levelbeatup == 1){
						Sound.playBGM(R.raw.track1_normal);
					}
					if(VarGlobal.levelbeatup == 2){
						Sound.playBGM(R.raw.track1_normal);
					}
					if(VarGlobal.levelbeatup == 3){
						Sound.playBGM(R.raw.track2_hard);
					}
					btnbgm.setTouch(false);
				}
			}

			// The SFX toggle only flips the stored setting and the button image; it plays nothing
			// itself.
			if (btnsfx.onTouchDown(event)) {
				if(ConfigDevice.getSFX()){
					ConfigDevice.setSFX(false);
					btnsfx.setTouch(true);
				}else{
					ConfigDevice.setSFX(true);
					btnsfx.setTouch(false);
				}
			}

		}
		
		if (mainStats == 2) {
			if (btnretry.onTouchDown(event))
				Sound.playSFX("button.ogg");
			if (btnquit2.onTouchDown(event))
				Sound.playSFX("button.ogg");
		}
		
	}

	@Override
	public void onTouchMove(MotionEvent event) {
		if (mainStats == 0) {
			
			btnmenu.onTouchMove(event);
		}

		if (mainStats == 1) {
			btnresume.onTouchMove(event);
			btnrestart.onTouchMove(event);
			btnquit.onTouchMove(event);
		}

		if (mainStats == 2) {
			btnretry.onTouchMove(event);
			btnquit2.onTouchMove(event);
		}
		
	}
	@Override
	public void onTouchUp(MotionEvent event) {
		// These are separate ifs, not else-ifs. When the menu release sets mainStats to 1, the
		// same release event is also passed to the pause buttons in the next block.
		if (mainStats == 0) {
			
			mascotsC.onTouchUp(event);
			mascotsR.onTouchUp(event);
			mascotsL.onTouchUp(event);
			if (btnmenu.onTouchUp(event))
				mainStats = 1;
		}
		// PAUSE---------------------
		if (mainStats == 1) {
			if (btnresume.onTouchUp(event))
				mainStats = 0;
			if (btnrestart.onTouchUp(event)
					) {
				// The run is dropped unsaved, so the high scores raised during it go back to the
				// stored ones.
				((MainActivity) context).getscoreeasy();
				((MainActivity) context).getscorenormal();
				((MainActivity) context).getscorehard();
				MainActivity.engine.getSceneManager().changeScene("BeatUpScene",
						"BeatUpScene", false, true);
			}
			// Quitting from pause saves the score reached so far; restart does not save.
			if (btnquit.onTouchUp(event)) {
				updateHighScore();
				MainActivity.engine.getSceneManager().changeScene("BeatUpScene",
						"MainScene", false, true);
			}

		}

		if (mainStats == 2) {
			// No save is needed here: mainStats becomes 2 only in onUpdate, right beside a call to
			// updateHighScore.
			if (btnretry.onTouchUp(event)
					) {
				MainActivity.engine.getSceneManager().changeScene("BeatUpScene",
						"BeatUpScene", false, true);
			}
			if (btnquit2.onTouchUp(event)) {
				MainActivity.engine.getSceneManager().changeScene("BeatUpScene",
						"MainScene", false, true);
			}
		}
		
	}

	@Override
	public void onDestroy() {
		
	}

	/**
	 * Draws the pause pop-up and its five buttons over the frozen game, only while mainStats is 1.
	 */
	public void renPause(GL10 gl) {
		if (mainStats == 1) {
			
			colorO.onRender(gl);

			popupO.onRender(gl);


			btnresume.onRender(gl);
			btnrestart.onRender(gl);
			btnquit.onRender(gl);
			btnsfx.onRender(gl);
			btnbgm.onRender(gl);

		}
	}


	/**
	 * The game_over sound plays only on the first game-over frame of a run, because sOver stays
	 * true until onCreate starts the next one.
	 */
	public void renOver(GL10 gl) {
		if (mainStats == 2) {
			if(!sOver){
				Sound.playSFX("game_over.ogg");
				sOver=true;
			}
			
			colorO.onRender(gl);

			boardO.onRender(gl);
			
			btnretry.onRender(gl);
			btnquit2.onRender(gl);

			oScores.onRender(gl);
			hScores.onRender(gl);
		}
	}

	/**
	 * Multi-touch is forwarded to the mascots in every state. Single touches reach them only while
	 * playing.
	 */
	@Override
	public void onTouchMultiDown(MotionEvent event, int pointid) {
		mascotsC.onTouchMultiDown(event, pointid);
		mascotsL.onTouchMultiDown(event, pointid);
		mascotsR.onTouchMultiDown(event, pointid);
	}

	@Override
	public void onTouchMultiUp(MotionEvent event, int pointid) {
		mascotsC.onTouchMultiUp(event, pointid);
		mascotsL.onTouchMultiUp(event, pointid);
		mascotsR.onTouchMultiUp(event, pointid);
	}

	@Override
	public void onPressBack(int keyCode, KeyEvent event) {
		// Back only pauses a running game; it is ignored while paused or after game over.
		if (mainStats == 0) {
			mainStats = 1;
		}
	}

	@Override
	public void onPressMenu(int keyCode, KeyEvent event) {
		
	}
	
	/**
	 * Writes the run's score to database row 3, 4 or 5 for level 1, 2 or 3 when it is at least the
	 * best score in memory. The tie matters because onUpdate has usually raised the best score
	 * already. With a stored best of 500, a run ending at 620 has set higheasy to 620, so 620 >=
	 * 620 writes 620. A run ending at 300 fails 300 >= 500 and writes nothing.
	 */
	public void updateHighScore(){
		if(!isUpdateScore){
			mDB.open();
			if(VarGlobal.levelbeatup == 1){
				if(VarGlobal.beatupscore >= VarGlobal.higheasy){
					VarGlobal.higheasy = VarGlobal.beatupscore;
					mDB.updateScore(3, VarGlobal.beatupscore);
				}
			}
			if(VarGlobal.levelbeatup == 2){
				if(VarGlobal.beatupscore >= VarGlobal.highnormal){
					mDB.updateScore(4, VarGlobal.beatupscore);
					VarGlobal.highnormal = VarGlobal.beatupscore;
				}
			}
				
			if(VarGlobal.levelbeatup == 3){
				if(VarGlobal.beatupscore >= VarGlobal.highhard){
					mDB.updateScore(5, VarGlobal.beatupscore);
					VarGlobal.highhard = VarGlobal.beatupscore;
				}
			}
			mDB.close();
			// Set even when no row was written or the level is outside 1 to 3, so each run gets
			// only one attempt.
			isUpdateScore = true;
		}
	}
}
