/*
 * Tests of the beat-up scene, driven through Host as a device would drive it. Each test enters a
 * track with menu taps and reads the scene's private fields by reflection. It then places souls at
 * chosen heights and presses the mascots with taps, holds or two-finger events. Results are read
 * from the static VarGlobal score and count, the scene's mainStats, the playing track and the
 * saved rows. So enter must run before field or stats, and each later enter replaces both host and
 * scene.
 */
package com.sollebex.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.mesh.Mesh;
import com.sollebex.engine.component.Time;
import com.sollebex.mot.beatup.Levels;
import com.sollebex.mot.beatup.Mascots;
import com.sollebex.mot.beatup.Souls;
import com.sollebex.mot.beatup.SoulsLong;
import com.sollebex.mot.resource.VarGlobal;
import com.sollebex.mot.scene.BeatUpScene;
import com.sollebex.mot.scene.MainScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Beat-up mode, entered through the menu (Play, Beat-up, a track).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class BeatUpTest {
	/**
	 * Design points, y upward: LEFT and RIGHT are the lanes' x at the mascots' height, and TRACK_Y
	 * holds the menu rows of tracks 1 to 3, indexed by track minus one.
	 */
	private static final float LEFT = 91, RIGHT = 389, MASCOT_Y = 128;
	private static final float[] TRACK_Y = { 435, 335, 235 };
	private Host host;
	private BeatUpScene scene;

	private void enter(int track) {
		host = new Host().menu();
		host.tap(MainMenuTest.PLAY_X, MainMenuTest.PLAY_Y);
		host.tap(240, 332);
		host.tap(240, TRACK_Y[track - 1]);
		scene = (BeatUpScene) host.scene();
	}

	/**
	 * The caller's target type fixes T, so reading a field into the wrong type fails with
	 * ClassCastException at the assignment.
	 */
	private <T> T field(String name) {
		return ReflectionHelpers.getField(scene, name);
	}

	private int stats() {
		return field("mainStats");
	}

	@Test
	public void pressesScoreByTheirWindowAndMissesCost() {
		enter(1);
		assertEquals(R.raw.track1_normal, host.music());
		Souls soul = this.<Souls[]>field("soulsL")[0];
		// Each row is a soul height, then the score and count expected after pressing the left
		// mascot. Scores add up 100, 150, 170, and the last height leaves the score while the
		// count drops from 117 to 107.
		int[][] presses = { { 130, 100, 110 }, { 215, 150, 115 }, { 230, 170, 117 }, { 260, 170, 107 } };
		for (int[] press : presses) {
			soul.baseO.getAttribute().setY(press[0]);
			host.tap(LEFT, MASCOT_Y);
			assertEquals(press[1], VarGlobal.beatupscore);
			assertEquals(press[2], VarGlobal.countbeatup);
		}
		// A hit sent the soul back up by its gap; the press off time left it falling.
		assertTrue(soul.getY() < 260);
		soul.baseO.getAttribute().setY(130);
		host.tap(LEFT, MASCOT_Y);
		// tap ends with one frame, so the soul sits raised by the first gap less one fall step of
		// speedbeatup.
		assertEquals(Mesh.getHeight() + 136 + Levels.gap[0][0] - VarGlobal.speedbeatup, soul.getY(), 0.5);

		// A soul let through from height 0 leaves the count at 107 after two frames and is put
		// back above the screen.
		soul.baseO.getAttribute().setY(0);
		host.frames(2);
		assertEquals(107 + 10 - 10, VarGlobal.countbeatup);
		assertTrue(soul.getY() > Mesh.getHeight());

		enter(3);
		assertEquals(R.raw.track2_hard, host.music());
	}

	@Test
	public void aLongSoulScoresWhileHeldAndStopsOnRelease() {
		enter(2);
		SoulsLong soul = field("soulslongL");
		// Passing 130 minus the current height lands the long soul at the height that scored 100
		// above.
		ReflectionHelpers.callInstanceMethod(soul, "onMove", ClassParameter.from(float.class, 130 - soul.getY()));
		host.down(LEFT, MASCOT_Y);
		assertEquals(100, VarGlobal.beatupscore);
		assertFalse(soul.isCandy());
		// Each held frame adds one point, 100 to 110; after release, frames add none.
		host.frames(10);
		assertEquals(110, VarGlobal.beatupscore);
		host.up(LEFT, MASCOT_Y);
		host.frames(10);
		assertEquals(110, VarGlobal.beatupscore);
	}

	/**
	 * Pointer ids 0 and 1 sit on the two lanes at MASCOT_Y, mapped as Host maps one touch: x
	 * through the mesh, y flipped against the screen height.
	 */
	private MotionEvent twoFingers(int action) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		float[] x = { LEFT, RIGHT };
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = Mesh.convertToVertX(x[i]);
			coords[i].y = ConfigDevice.getHeightScreen() - Mesh.convertToVertY(MASCOT_Y);
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void twoFingersOnTwoLanesBothJudge() {
		enter(1);
		Mascots left = field("mascotsL"), right = field("mascotsR");
		this.<Souls[]>field("soulsL")[0].baseO.getAttribute().setY(130);
		this.<Souls[]>field("soulsR")[0].baseO.getAttribute().setY(210);
		host.down(LEFT, MASCOT_Y);
		// Pointer index 1 brings the second finger down on the right lane while the first is held
		// on the left.
		host.view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
		// 100 for height 130 on the left plus 50 for 210 on the right.
		assertEquals(150, VarGlobal.beatupscore);
		assertTrue(left.isPress() && right.isPress());
		host.view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
		assertTrue(left.isPress());
		assertFalse(right.isPress());
	}

	@Test
	public void theRunEndsAtZeroOrAtTheTimersEndAndSavesABetterScore() throws Exception {
		enter(1);
		// A frame runs before and after the forced values; a count of 0 ends the run at stats 2
		// and saves 700 to row 3.
		host.frames(1);
		VarGlobal.beatupscore = 700;
		VarGlobal.countbeatup = 0;
		host.frames(1);
		assertEquals(2, stats());
		assertEquals(1, host.sfx("game_over.ogg"));
		assertEquals(700, Host.row(3));

		enter(2);
		host.frames(1);
		VarGlobal.beatupscore = 50;
		// Marks the timer finished instead of waiting out its countdown.
		ReflectionHelpers.setField(this.<Time>field("timeC"), "isFinish", true);
		host.frames(1);
		assertEquals(2, stats());
		assertEquals(50, Host.row(4));
		new Host();
		assertEquals(700, VarGlobal.higheasy);
		assertEquals(50, VarGlobal.highnormal);

		enter(2);
		host.frames(1);
		VarGlobal.beatupscore = 20;
		VarGlobal.countbeatup = 0;
		// 20 does not beat the stored 50; the tap at 240, 342 restarts with the score cleared.
		host.frames(1);
		assertEquals(50, Host.row(4));
		host.tap(240, 342);
		assertEquals(0, stats());
		assertEquals(0, VarGlobal.beatupscore);
		VarGlobal.countbeatup = 0;
		host.frames(1);
		host.tap(240, 242);
		assertTrue(host.scene() instanceof MainScene);
	}

	@Test
	public void pauseResumesRestartsQuitsAndSwitchesSound() {
		enter(3);
		host.pauseResumeAndSwitchSound(this::stats, R.raw.track2_hard);

		// A run that reached 400 and is restarted unsaved leaves the stored high at 0, so 300 beats it.
		VarGlobal.beatupscore = 400;
		host.tap(240, 512);
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(240, 412);
		assertEquals(0, stats());
		assertEquals(0, VarGlobal.beatupscore);
		assertEquals(0, Host.row(5));
		VarGlobal.beatupscore = 300;
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(240, 312);
		assertTrue(host.scene() instanceof MainScene);
		assertEquals(300, Host.row(5));
	}
}
