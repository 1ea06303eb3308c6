/*
 * Runs classic mode frame by frame. onCreate resets the VarGlobal game state and builds every
 * object, so a restart goes through changeScene with isCreate true. onLoad uploads five graphic
 * sets and starts the music each time the scene is loaded or the surface is remade. onUpdate
 * advances only while playing with no tutorial shown, and steps the bonus round as a small state
 * machine. Objects report back through VarGlobal flags (efcombo, isEatFalse, checkBonusb, live),
 * which onUpdate reads and clears. Touches go to the objects and buttons of the current mainStats,
 * and a button acts on its release in onTouchUp.
 */
package com.sollebex.mot.scene;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sollebex.engine.component.Lives;
import com.sollebex.engine.component.Scores;
import com.sollebex.engine.component.Tuttorial;
import com.sollebex.engine.sqlite.DBAdapter;
import com.sollebex.mot.MainActivity;
import com.sollebex.mot.R;
import com.sollebex.mot.object.Bonus;
import com.sollebex.mot.object.Mascots;
import com.sollebex.mot.object.Masks;
import com.sollebex.mot.object.ProgressBar;
import com.sollebex.mot.object.Souls;
import com.sollebex.mot.resource.Pos;
import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.config.Option;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseScore;
import com.calvivex.engine.object.baseobject.ColorObject;
import com.calvivex.engine.object.interfaceobject.Buttons;
import com.calvivex.engine.object.interfaceobject.InterfaceObject;
import com.calvivex.engine.resource.graphic.Sprite;
import com.calvivex.engine.resource.sounds.Sound;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * Classic mode: souls fall to three mascots that a touch switches between fire and water. A full
 * bar and a shake start a bonus round, after which the level rises. mainStats (0 playing, 1
 * paused, 2 over) picks which input, update and overlay run; bonusStats (0 souls, 1 souls going
 * up, 2 bonuses, 3 bonuses going up) the part of the round.
 */
public class ClassicScene implements GameScene {
	/**
	 * Left x of each lane in points, shared by that lane's mascot and masks.
	 */
	private static final int[] LANE = { 21, 170, 319 };
	private Context context;
	private DBAdapter mDB;

	private Mascots[] mascots = new Mascots[3];
	private Masks[] masksT = new Masks[3];
	private Masks[] masksF = new Masks[3];
	private Souls[] souls = new Souls[3];
	private Bonus[] bonus = new Bonus[3];

	private InterfaceObject bgObject, topbarO, popupO, boardO, pBarBackO, pBarFrontO;
	private ProgressBar pBar;
	private Lives lives;
	private Tuttorial tuttorial;
	private Scores gScores, oScores, hScores;
	private BaseScore comboScore;
	private long comboTime;
	private ColorObject colorO;

	private Buttons btnmenu, btnresume, btnrestart, btnquit, btnsfx, btnbgm, btnretry, btnquit2;

	private int mainStats = 0;
	private int bonusStats = 0;

	public ClassicScene(Context context) {
		this.context = context;
	}

	@Override
	public void onCreate() {
		// Each restart runs onCreate again on this same object, so these resets are what start a
		// new game. highscore is not touched and carries over.
		VarGlobal.live = 3;
		VarGlobal.gamescore = 0;
		VarGlobal.combo = 0;
		VarGlobal.counteat = 0;
		VarGlobal.level = 1;
		Arrays.fill(VarGlobal.wave, 0);
		Arrays.fill(VarGlobal.speed, 0);
		VarGlobal.efcombo = false;
		VarGlobal.checkBonusb = false;
		VarGlobal.isEatFalse = false;
		mainStats = 0;
		bonusStats = 0;
		comboTime = 0;

		mDB = new DBAdapter(context);
		bgObject = new InterfaceObject(0, 800, 480, 800, VarGlobal.skins, "background");
		topbarO = new InterfaceObject(0, 800, 480, 57, VarGlobal.skins, "top_bar");
		topbarO.getAttribute().plusY(Pos.top);

		// Lanes as in beat-up: mascots at x 21, 170 and 319, souls 14 further right.
		for (int i = 0; i < 3; i++) {
			// The middle mascot starts as water (type 1), the two outer ones as fire.
			mascots[i] = new Mascots(LANE[i], 198, i == 1 ? 1 : 0);
			masksT[i] = new Masks(LANE[i], 198, "mask_true_0");
			masksF[i] = new Masks(LANE[i], 198, "mask_false_0");
			souls[i] = new Souls(LANE[i] + 14, 936, mascots[i], masksT[i], masksF[i], i, 20);
			bonus[i] = new Bonus(LANE[i] + 14, 936, mascots[i], masksT[i], masksF[i], i, 20);
		}

		lives = new Lives(280, 740);
		gScores = new Scores(3, 790, "", "_small", 22f, 25f, 7);
		gScores.onPlus();
		comboScore = new BaseScore(3, "", "", 3, 190, 600, 32, 37, "ingame");

		pBar = new ProgressBar(192, 793);
		pBarBackO = new InterfaceObject(192, 793, 219, 22, "ingame", "progress_bar_back");
		pBarBackO.getAttribute().plusY(Pos.top);
		pBarFrontO = new InterfaceObject(0, Mesh.getHeight(), 480, 32, VarGlobal.skins, "progress_bar_front");
		pBarFrontO.getAttribute().plusY(Pos.top);

		tuttorial = new Tuttorial(context);

		// A half-alpha black quad over the whole screen, drawn under the pause popup and the
		// result board to dim the game.
		colorO = new ColorObject(0, Mesh.getHeight(), Mesh.getWidth(), Mesh.getHeight(), Option.COLOR_TRANSPARENT);
		popupO = new InterfaceObject(21, 605, 438, 453, "mainmenu", "pop_up");
		boardO = new InterfaceObject(21, 654, 438, 508, "ingame", "result_board");
		oScores = new Scores(160, 436, "", "", 32f, 37f, 7);
		hScores = new Scores(120, 530, "", "", 32f, 37f, 7);

		btnmenu = new Buttons(435, 800, 45, 45, "ingame", "btn_menu_normal", "btn_menu_active");
		btnmenu.getAttribute().plusY(Pos.top);
		btnsfx = new Buttons(300, 260, 45, 45, "mainmenu", "sfx_on", "sfx_off");
		btnbgm = new Buttons(350, 260, 45, 45, "mainmenu", "bgm_on", "bgm_off");
		btnresume = new Buttons(116, 550, 248, 75, "ingame", "btn_resume_normal", "btn_resume_active");
		btnrestart = new Buttons(116, 450, 248, 75, "ingame", "btn_restart_normal", "btn_restart_active");
		btnquit = new Buttons(116, 350, 248, 75, "ingame", "btn_quit_normalm", "btn_quit_activem");
		btnretry = new Buttons(116, 380, 248, 75, "ingame", "btn_retry_normal", "btn_retry_active");
		btnquit2 = new Buttons(116, 280, 248, 75, "ingame", "btn_quit_normalm", "btn_quit_activem");
		// As in beat-up, a sound button shows pressed while its sound is off.
		btnbgm.setTouch(!ConfigDevice.getBGM());
		btnsfx.setTouch(!ConfigDevice.getSFX());
	}

	@Override
	public void onLoad(GL10 gl) {
		// Each key must already have been decoded by Sprite.onLoadGraphic.
		Sprite.onLoadSprite("ingame", gl);
		Sprite.onLoadSprite("skins", gl);
		Sprite.onLoadSprite("mainmenu", gl);
		Sprite.onLoadSprite("effects", gl);
		Sprite.onLoadSprite("tuttorial", gl);
		// playBGM stops any track that is playing first, so a remade surface restarts the music
		// from its beginning.
		Sound.playBGM(R.raw.track1_normal);
	}

	@Override
	public void onUpdate(GL10 gl) {
		// While paused or over nothing moves, but onRender still draws the frozen state.
		if (mainStats != 0) {
			return;
		}
		if (tuttorial.isShow()) {
			tuttorial.onUpdate();
			return;
		}
		// One timestamp for the whole frame, so every soul and bonus updates against the same
		// time.
		long now = System.currentTimeMillis();
		for (int i = 0; i < 3; i++) {
			mascots[i].onUpdate();
			masksT[i].onUpdate();
			masksF[i].onUpdate();
		}
		// isShake clears its flag when read. It is read every frame, so a shake in any stage other
		// than 0 is used up and dropped.
		boolean isShake = MainActivity.sensorSystem.isShake();
		if (bonusStats == 0) {
			for (int i = 0; i < 3; i++) {
				// A soul not yet started takes the current level's speed. Levels 1..3 index
				// speedlv 0..2.
				if (!souls[i].getStart()) {
					souls[i].setSpeed(VarGlobal.speedlv[VarGlobal.level - 1]);
					souls[i].setStart(true);
				}
				souls[i].update(now);
			}
			// A full bar and a shake in the same frame start the round, and setDirect(false) turns
			// the souls upward.
			if (pBar.getFull() && isShake) {
				bonusStats = 1;
				for (int i = 0; i < 3; i++) {
					souls[i].setDirect(false);
				}
			}
		} else if (bonusStats == 1) {
			boolean isUp = true;
			for (int i = 0; i < 3; i++) {
				souls[i].update(now);
				// isUp stays true only if all three report getFDirect, so the stage waits for the
				// slowest soul.
				isUp = isUp && souls[i].getFDirect();
			}
			if (isUp) {
				bonusStats = 2;
			}
		} else if (bonusStats == 2) {
			boolean isEnd = true;
			for (int i = 0; i < 3; i++) {
				// A bonus lane stops restarting after 5 eats. The stage ends when all three reach
				// 5 or checkBonusb is set.
				if (!bonus[i].getStart() && bonus[i].getCountEat() < 5) {
					bonus[i].setStart(true);
				}
				bonus[i].update(now);
				isEnd = isEnd && bonus[i].getCountEat() >= 5;
			}
			if (isEnd || VarGlobal.checkBonusb) {
				bonusStats = 3;
				for (int i = 0; i < 3; i++) {
					bonus[i].setDirect(false);
				}
			}
		} else {
			boolean isUp = true;
			for (int i = 0; i < 3; i++) {
				bonus[i].update(now);
				// A lane that already has 5 eats counts as up.
				isUp = isUp && (bonus[i].getFDirect() || bonus[i].getCountEat() >= 5);
			}
			if (isUp) {
				onEndBonus();
			}
		}
		pBar.update();

		// efcombo is a one-shot flag. Clearing it refreshes the combo number once, and comboTime
		// starts the 1000 ms display in onRender.
		if (VarGlobal.efcombo) {
			VarGlobal.efcombo = false;
			comboTime = now;
			comboScore.onUpdate(VarGlobal.combo);
		}
		if (VarGlobal.isEatFalse) {
			VarGlobal.isEatFalse = false;
			pBar.reset();
		}
		gScores.onUpdate(VarGlobal.gamescore);
		// Checked after the frame's updates. mainStats 2 stops later updates, so onGameOver runs
		// only once per game.
		if (VarGlobal.live <= 0) {
			onGameOver();
		}
	}

	/**
	 * The bonuses are up: the souls come down again at the next level.
	 */
	private void onEndBonus() {
		// Resets both sets' direction flags and the eat counts, so the next round starts like the
		// first.
		for (int i = 0; i < 3; i++) {
			souls[i].setDirect(true);
			souls[i].setFDirect(false);
			bonus[i].setDirect(true);
			bonus[i].setFDirect(false);
			bonus[i].setCountEat(0);
		}
		VarGlobal.checkBonusb = false;
		pBar.reset();
		// level stops at 3, so speedlv[level - 1] reads at most index 2.
		if (VarGlobal.level < 3) {
			VarGlobal.level++;
		}
		bonusStats = 0;
	}

	private void onGameOver() {
		mainStats = 2;
		Sound.playSFX("game_over.ogg");
		// Because the test is >=, a score that ties the high score is written again. Row 1 holds
		// the classic high score, and the database is closed right after.
		if (VarGlobal.gamescore >= VarGlobal.highscore) {
			VarGlobal.highscore = VarGlobal.gamescore;
			mDB.open();
			mDB.updateScore(1, VarGlobal.gamescore);
			mDB.close();
		}
		// The result board's numbers are set once, here.
		oScores.onUpdate(VarGlobal.gamescore);
		hScores.onUpdate(VarGlobal.highscore);
	}

	@Override
	public void onRender(GL10 gl) {
		// Drawn back to front: each draw covers the ones before it, so the overlays come last.
		bgObject.onRender(gl);
		for (int i = 0; i < 3; i++) {
			mascots[i].onRender(gl);
			souls[i].onRender(gl);
			// Bonuses are drawn only in stages 2 and 3.
			if (bonusStats >= 2) {
				bonus[i].onRender(gl);
			}
			masksT[i].onRender(gl);
			masksF[i].onRender(gl);
		}
		topbarO.onRender(gl);
		pBarBackO.onRender(gl);
		pBar.onRender(gl);
		pBarFrontO.onRender(gl);
		gScores.onRender(gl);
		lives.onRender(gl);
		// comboTime 0 means no combo has happened in this game.
		if (comboTime != 0 && System.currentTimeMillis() - comboTime < 1000) {
			comboScore.onRender(gl);
		}
		btnmenu.onRender(gl);
		tuttorial.onRender(gl);
		if (mainStats == 1) {
			colorO.onRender(gl);
			popupO.onRender(gl);
			btnresume.onRender(gl);
			btnrestart.onRender(gl);
			btnquit.onRender(gl);
			btnsfx.onRender(gl);
			btnbgm.onRender(gl);
		}
		if (mainStats == 2) {
			colorO.onRender(gl);
			boardO.onRender(gl);
			btnretry.onRender(gl);
			btnquit2.onRender(gl);
			oScores.onRender(gl);
			hScores.onRender(gl);
		}
	}

	@Override
	public void onTouchDown(MotionEvent event) {
		if (mainStats == 0) {
			if (tuttorial.isShow()) {
				tuttorial.onTouch(event);
				return;
			}
			// Each mascot and soul tests the touch for itself, so a touch on a mascot switches its
			// element.
			for (int i = 0; i < 3; i++) {
				mascots[i].onTouch(event);
				souls[i].onTouch(event);
				if (bonusStats == 2) {
					bonus[i].onTouch(event);
				}
			}
			// The press only plays the sound. The pause itself happens on release in onTouchUp.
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
			// Sound buttons act on press. Turning music on starts the classic track again.
			if (btnbgm.onTouchDown(event)) {
				if (ConfigDevice.getBGM()) {
					Sound.stopBGM();
					ConfigDevice.setBGM(false);
				} else {
					ConfigDevice.setBGM(true);
					Sound.playBGM(R.raw.track1_normal);
				}
				btnbgm.setTouch(!ConfigDevice.getBGM());
			}
			if (btnsfx.onTouchDown(event)) {
				ConfigDevice.setSFX(!ConfigDevice.getSFX());
				btnsfx.setTouch(!ConfigDevice.getSFX());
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
		// Only the buttons of the current state get moves, the same groups as in onTouchDown.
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
		// The else-if chain keeps a release that pauses from also reaching a pause-menu button in
		// the same event.
		if (mainStats == 0) {
			if (btnmenu.onTouchUp(event))
				mainStats = 1;
		} else if (mainStats == 1) {
			if (btnresume.onTouchUp(event))
				mainStats = 0;
			// isCreate true reruns onCreate on this object, and the scene reloads its graphics at
			// the start of the next frame.
			if (btnrestart.onTouchUp(event))
				MainActivity.engine.getSceneManager().changeScene("ClassicScene", "ClassicScene", false, true);
			// MainScene must have been registered under that name with loadScene.
			if (btnquit.onTouchUp(event))
				MainActivity.engine.getSceneManager().changeScene("ClassicScene", "MainScene", false, true);
		} else {
			if (btnretry.onTouchUp(event))
				MainActivity.engine.getSceneManager().changeScene("ClassicScene", "ClassicScene", false, true);
			if (btnquit2.onTouchUp(event))
				MainActivity.engine.getSceneManager().changeScene("ClassicScene", "MainScene", false, true);
		}
	}

	@Override
	public void onPressBack(int keyCode, KeyEvent event) {
		// Back only pauses a running game. It does nothing while paused or over.
		if (mainStats == 0) {
			mainStats = 1;
		}
	}

	@Override
	public void onPressMenu(int keyCode, KeyEvent event) {
	}

	/**
	 * Every changeScene call in this scene passes isReset false, so its own buttons never reach
	 * onReset or onDestroy.
	 */
	@Override
	public void onReset() {
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * Further fingers get no handling here. Mascots and souls see only the events onTouchDown
	 * passes them.
	 */
	@Override
	public void onTouchMultiDown(MotionEvent event, int pointid) {
	}

	@Override
	public void onTouchMultiUp(MotionEvent event, int pointid) {
	}
}
