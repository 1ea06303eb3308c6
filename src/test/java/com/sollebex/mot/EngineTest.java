/*
 * Tests of the engine layer under the app's start. They cover the splash's timed switch to the
 * menu, with the sensor listener and texture sets loaded, and saved rows read back at start. They
 * also cover the scene manager's callback order, logged by Recorder, and the mesh's mapping on a
 * smaller screen. The rest check ConfigDevice's landscape size, BaseScore's digits, Buttons' press
 * and release rule and Time's countdown.
 */
package com.sollebex.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.displaysystem.scene.SceneManager;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;
import com.calvivex.engine.object.baseobject.BaseScore;
import com.calvivex.engine.object.interfaceobject.Buttons;
import com.calvivex.engine.object.interfaceobject.InterfaceObject;
import com.calvivex.engine.resource.graphic.Sprite;
import com.sollebex.engine.component.Time;
import com.sollebex.mot.resource.VarGlobal;
import com.sollebex.mot.scene.MainScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class EngineTest {

	@Test
	public void startShowsTheSplashThenTheMenu() throws Exception {
		Host host = new Host();
		assertEquals("SplashScene", host.scene().getClass().getSimpleName());
		// The splash switches on wall-clock time, so frames run every 10 ms for 2.3 s, past its
		// two seconds.
		long end = System.currentTimeMillis() + 2300;
		while (System.currentTimeMillis() < end) {
			host.frames(1);
			Thread.sleep(10);
		}
		assertTrue(host.scene() instanceof MainScene);
		host.frames(10);
		// The activity itself must be registered as the accelerometer listener.
		SensorManager sensors = (SensorManager) host.activity.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).hasListener(host.activity));
		for (String set : new String[] { "logo", "ingame", "mainmenu", "skins", "effects", "tuttorial" }) {
			assertNotNull(set, Sprite.getGraphicSystem().getTexture().get(set));
		}
		assertEquals(R.raw.track0_easy, host.music());
	}

	@Test
	public void savedValuesComeBackAtTheNextStart() {
		// Rows 1 to 5 map to highscore, tut (1 turns it off), higheasy, highnormal and highhard.
		Host.save(1, 1200);
		Host.save(2, 1);
		Host.save(3, 300);
		Host.save(4, 400);
		Host.save(5, 500);
		new Host();
		assertEquals(1200, VarGlobal.highscore);
		assertFalse(VarGlobal.tut);
		assertEquals(300, VarGlobal.higheasy);
		assertEquals(400, VarGlobal.highnormal);
		assertEquals(500, VarGlobal.highhard);
	}

	/**
	 * Logs each lifecycle call as name.method into a list shared by both scenes; input handlers do
	 * nothing.
	 */
	private static class Recorder implements GameScene {
		final String name;
		final List<String> calls;

		Recorder(String name, List<String> calls) {
			this.name = name;
			this.calls = calls;
		}

		public void onCreate() { calls.add(name + ".onCreate"); }
		public void onLoad(GL10 gl) { calls.add(name + ".onLoad"); }
		public void onUpdate(GL10 gl) { calls.add(name + ".onUpdate"); }
		public void onRender(GL10 gl) { calls.add(name + ".onRender"); }
		public void onReset() { calls.add(name + ".onReset"); }
		public void onDestroy() { calls.add(name + ".onDestroy"); }
		public void onPressBack(int keyCode, KeyEvent event) { }
		public void onPressMenu(int keyCode, KeyEvent event) { }
		public void onTouchDown(MotionEvent event) { }
		public void onTouchMove(MotionEvent event) { }
		public void onTouchUp(MotionEvent event) { }
		public void onTouchMultiDown(MotionEvent event, int pointid) { }
		public void onTouchMultiUp(MotionEvent event, int pointid) { }
	}

	@Test
	public void changeSceneResetsCreatesAndLoadsInOrder() {
		Host host = new Host();
		List<String> calls = new ArrayList<String>();
		SceneManager manager = MainActivity.engine.getSceneManager();
		manager.loadScene("A", new Recorder("A", calls));
		manager.loadScene("B", new Recorder("B", calls));
		// Switching without reset or destroy, then running a frame, leaves A current and loaded
		// before the log is cleared.
		manager.changeScene("MainScene", "A", false, false);
		host.frames(1);
		calls.clear();
		// With both flags true, A is reset and destroyed and B created at once, while load, update
		// and render wait for the next frame.
		manager.changeScene("A", "B", true, true);
		assertEquals(List.of("A.onReset", "A.onDestroy", "B.onCreate"), calls);
		host.frames(1);
		assertEquals(List.of("A.onReset", "A.onDestroy", "B.onCreate", "B.onLoad", "B.onUpdate", "B.onRender"), calls);
		calls.clear();
		// With both flags false, no call reaches B, yet A is loaded again on the next frame before
		// update and render.
		manager.changeScene("B", "A", false, false);
		host.frames(1);
		assertEquals(List.of("A.onLoad", "A.onUpdate", "A.onRender"), calls);
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void meshFitsTheLayoutToATallerScreen() {
		new Host();
		// 360x640 is taller than 480x800: the width fits (0.75) and the layout is centred.
		assertEquals(0.75f, Mesh.convertPointX(1), 1e-6);
		// 800 scaled by 0.75 is 600, leaving 40 of the 640 height and an offset of 20. So y 100
		// maps to 20 + 75, 95 maps back to 100, and x 180 to 180 / 0.75, 240.
		assertEquals(20 + 75f, Mesh.convertToVertY(100), 1e-4);
		assertEquals(100f, Mesh.convertToPointY(95), 1e-4);
		assertEquals(240f, Mesh.convertVertX(180), 1e-4);
		// A rotation point is a position too: its y takes the offset.
		BaseObject arrow = new BaseObject(44, 293, 21, 43, "logo", "logo");
		arrow.setRotatePoint(54, 100);
		// The rotation point's y of 100 maps to 95 like any position.
		assertEquals(95f, (float) ReflectionHelpers.getField(arrow, "yrotatePoint"), 1e-4);
		assertEquals(293f, arrow.getRealYVert(), 1e-4);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void aLandscapeTabletLosesItsBarFromTheHeight() {
		Host host = new Host();
		// On a 1280 by 800 landscape screen, the width stays 1280 and 48 is taken off the height,
		// leaving 752.
		ConfigDevice.onLoad(host.activity, ConfigDevice.LANDSCAPE);
		assertEquals(1280f, ConfigDevice.getWidthScreen(), 0);
		assertEquals(752f, ConfigDevice.getHeightScreen(), 0);
	}

	private static String texture(Object object) {
		return ReflectionHelpers.getField(object, "strNameCoor");
	}

	@Test
	public void baseScoreShowsEachDigit() {
		new Host().menu();
		BaseScore score = new BaseScore(4, "", "_small", 3, 0, 800, 22, 25, "ingame");
		// 1234 fills all four digits in order; 7 pads with zeros, so the last two read 0 and 7.
		score.onUpdate(1234);
		InterfaceObject[] digits = ReflectionHelpers.getField(score, "score");
		assertEquals("1_small", texture(digits[0]));
		assertEquals("2_small", texture(digits[1]));
		assertEquals("3_small", texture(digits[2]));
		assertEquals("4_small", texture(digits[3]));
		score.onUpdate(7);
		assertEquals("0_small", texture(digits[2]));
		assertEquals("7_small", texture(digits[3]));
	}

	@Test
	public void buttonClicksOnlyOnAReleaseAfterAPressInside() {
		new Host().menu();
		Buttons button = new Buttons(100, 500, 200, 60, "mainmenu", "btn_play_normal", "btn_play_active");
		float height = ConfigDevice.getHeightScreen();
		MotionEvent inside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, height - 470, 0);
		MotionEvent outside = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, height - 300, 0);
		// A release without a press is no click, and a move outside drops the press. Only down,
		// move and up all inside click, and the click clears the touch.
		assertFalse(button.onTouchUp(inside));
		assertTrue(button.onTouchDown(inside));
		assertTrue(button.isTouch());
		assertFalse(button.onTouchMove(outside));
		assertFalse(button.onTouchUp(inside));
		assertTrue(button.onTouchDown(inside));
		assertTrue(button.onTouchMove(inside));
		assertTrue(button.onTouchUp(inside));
		assertFalse(button.isTouch());
	}

	@Test
	public void timeCountsDownASecondATick() {
		new Host().menu();
		Time time = new Time(250, 740);
		InterfaceObject[] digits = { ReflectionHelpers.getField(time, "number1"), ReflectionHelpers.getField(time, "number2"),
				ReflectionHelpers.getField(time, "number3") };
		// The first update starts the clock, and each tick backdates buftime by a second. 179
		// ticks run the digits, read as minutes, tens and units, from 2 5 8 after the first to 0 0
		// 0.
		time.onUpdate();
		for (int tick = 0; tick < 2 * 60 + 59; tick++) {
			ReflectionHelpers.setField(time, "buftime", System.currentTimeMillis() - 1000);
			time.onUpdate();
			if (tick == 0) {
				assertEquals("2", texture(digits[0]));
				assertEquals("5", texture(digits[1]));
				assertEquals("8", texture(digits[2]));
			}
		}
		assertEquals("0", texture(digits[0]));
		assertEquals("0", texture(digits[1]));
		assertEquals("0", texture(digits[2]));
		assertFalse(time.isFinish());
		// At 0 0 0 the timer is not finished until another full second passes.
		time.onUpdate();
		assertFalse(time.isFinish());
		ReflectionHelpers.setField(time, "buftime", System.currentTimeMillis() - 1000);
		time.onUpdate();
		assertTrue(time.isFinish());
	}
}
