/*
 * Each test starts a fresh Host on the main menu, presses at design points or sends keys, and
 * reads MainScene's private mainStats to see which panel is showing. Per the asserts, 0 is the
 * menu, 1 the quit confirm, 2 credits, 3 help, 4 the play choice, 5 options and 6 the Beat Up
 * tracks. Other checks go through VarGlobal, ConfigDevice, the activity's started intents and the
 * scene's fields.
 */
package com.sollebex.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.calvivex.engine.basesystem.graphic.Texture;
import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.object.baseobject.BaseObject;
import com.calvivex.engine.resource.graphic.Sprite;
import com.sollebex.mot.beatup.Levels;
import com.sollebex.mot.object.MSouls;
import com.sollebex.mot.resource.VarGlobal;
import com.sollebex.mot.scene.BeatUpScene;
import com.sollebex.mot.scene.ClassicScene;
import com.sollebex.mot.scene.LoadingScene;
import com.sollebex.mot.scene.MainScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main menu's jobs, run through MainActivity: taps at the buttons' centres (design points),
 * keys through GLView, frames through the renderer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainMenuTest {
	/**
	 * Button centres in design points, shared with LeaderboardTest through PLAY_X; Help and
	 * Options sit 70 points below Play and below each other.
	 */
	static final float PLAY_X = 239, PLAY_Y = 489, HELP_Y = 419, OPTIONS_Y = 349, CLOSE_X = 428, CLOSE_Y = 574;
	private Host host;

	@Before
	public void start() {
		host = new Host().menu();
	}

	private int stats() {
		// ReflectionHelpers returns the field as a boxed Integer, which unboxes to the int result.
		return ReflectionHelpers.getField(host.scene(), "mainStats");
	}

	@Test
	public void playEntersClassicOrATrackOfBeatUp() {
		host.tap(PLAY_X, PLAY_Y);
		assertEquals(4, stats());
		host.tap(240, 432);
		assertTrue(host.scene() instanceof ClassicScene);
		assertFalse(ConfigDevice.isMultiTouch);

		// Each row is the track's tap y, then its expected speed and level; for example y 435
		// gives speed 6 and level 1.
		int[][] tracks = { { 435, 6, 1 }, { 335, 8, 2 }, { 235, 10, 3 } };
		int[][] widest = new int[3][];
		for (int i = 0; i < 3; i++) {
			// Entering a track leaves BeatUpScene running, so each track starts from a new menu.
			host = new Host().menu();
			host.tap(PLAY_X, PLAY_Y);
			host.tap(240, 332);
			assertEquals(6, stats());
			host.tap(240, tracks[i][0]);
			assertTrue(host.scene() instanceof BeatUpScene);
			assertEquals(tracks[i][1], VarGlobal.speedbeatup);
			assertEquals(tracks[i][2], VarGlobal.levelbeatup);
			assertTrue(ConfigDevice.isMultiTouch);
			widest[i] = Levels.gap[0];
		}
		// The first gap must shrink strictly as the level rises, so level 1 leaves the widest gap.
		assertTrue(widest[0][0] > widest[1][0] && widest[1][0] > widest[2][0]);
	}

	@Test
	public void aPressThatMovesOffAButtonDoesNotClick() {
		host.down(PLAY_X, PLAY_Y);
		host.move(PLAY_X, 100);
		// The release lands back on Play, but the move away has already cancelled the press, so
		// mainStats stays 0.
		host.up(PLAY_X, PLAY_Y);
		assertEquals(0, stats());
	}

	@Test
	public void helpTurnsItsPagesAndItsDots() {
		host.tap(PLAY_X, HELP_Y);
		assertEquals(3, stats());
		// The page tap wraps round: starting on page 1, three taps show pages 2, 3 and then 1
		// again.
		int[] expected = { 2, 3, 1 };
		for (int page : expected) {
			host.tap(240, 380);
			assertEquals(page, (int) ReflectionHelpers.getField(host.scene(), "helpStats"));
			for (int dot = 1; dot <= 3; dot++) {
				Object object = ReflectionHelpers.getField(host.scene(), "page" + dot + "O");
				// Only the dot for the current page uses "page_1"; the other two use "page_2".
				assertEquals(dot == page ? "page_1" : "page_2", ReflectionHelpers.getField(object, "strNameCoor"));
			}
		}
		host.tap(CLOSE_X, CLOSE_Y);
		assertEquals(0, stats());
	}

	@Test
	public void optionsSwitchSoundAndMusic() throws Exception {
		host.tap(PLAY_X, OPTIONS_Y);
		assertEquals(5, stats());
		host.tap(320, 523);
		assertFalse(ConfigDevice.getSFX());
		// Count of button.ogg plays taken while SFX is off; closing adds none, and after SFX is
		// back on, closing adds exactly one.
		long played = host.sfx("button.ogg");
		host.tap(CLOSE_X, CLOSE_Y);
		assertEquals(played, host.sfx("button.ogg"));
		host.tap(PLAY_X, OPTIONS_Y);
		host.tap(249, 523);
		assertTrue(ConfigDevice.getSFX());
		host.tap(CLOSE_X, CLOSE_Y);
		assertEquals(played + 1, host.sfx("button.ogg"));

		host.tap(PLAY_X, OPTIONS_Y);
		host.tap(320, 463);
		assertFalse(ConfigDevice.getBGM());
		assertEquals(0, host.music());
		host.tap(249, 463);
		assertEquals(R.raw.track0_easy, host.music());
	}

	@Test
	public void theTutorialSwitchIsSavedForTheNextStart() {
		assertTrue(VarGlobal.tut);
		host.tap(PLAY_X, OPTIONS_Y);
		host.tap(383, 398);
		assertFalse(VarGlobal.tut);
		// Setting tut back to true in memory shows that the next Host reads the false value from
		// saved settings.
		VarGlobal.tut = true;
		new Host();
		assertFalse(VarGlobal.tut);
	}

	@Test
	public void anotherThemeReloadsTheSkinsThroughLoadingScene() {
		Texture skins = Sprite.getGraphicSystem().getTexture().get("skins");
		host.tap(PLAY_X, OPTIONS_Y);
		host.tap(239, 272);
		host.down(CLOSE_X, CLOSE_Y);
		host.up(CLOSE_X, CLOSE_Y);
		try {
			assertTrue(host.scene() instanceof LoadingScene);
			// Two frames take LoadingScene through the reload and back to MainScene.
			host.frames(2);
			assertTrue(host.scene() instanceof MainScene);
			assertEquals("skins1", VarGlobal.nameskins);
			Texture skins1 = Sprite.getGraphicSystem().getTexture().get("skins");
			// The reload makes a new "skins" texture, and the rebuilt background points at it.
			assertNotSame(skins, skins1);
			Object background = ReflectionHelpers.getField(host.scene(), "bgObject");
			assertEquals(skins1, ReflectionHelpers.getField(background, "mTex"));
			assertEquals(0, stats());
		} finally {
			// VarGlobal is static, so the default theme is restored even when an assert fails and
			// later tests start with "skins".
			VarGlobal.theme = false;
			VarGlobal.nameskins = VarGlobal.bufskins = "skins";
		}
	}

	@Test
	public void creditsOpenFromOptionsAndTheMenuKey() {
		host.tap(PLAY_X, OPTIONS_Y);
		host.tap(239, 184);
		assertEquals(2, stats());
		host.tap(CLOSE_X, CLOSE_Y);
		assertEquals(0, stats());
		// The menu key toggles credits: the first press opens them and the second closes them.
		host.key(KeyEvent.KEYCODE_MENU);
		assertEquals(2, stats());
		host.key(KeyEvent.KEYCODE_MENU);
		assertEquals(0, stats());
	}

	@Test
	public void backAndQuitOpenTheConfirmAndBackOrNoCloseIt() {
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(1, stats());
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, stats());
		// The top-left button also opens the confirm, and tapping at 240, 286 closes it.
		host.tap(40, 42);
		assertEquals(1, stats());
		host.tap(240, 286);
		assertEquals(0, stats());
		host.tap(PLAY_X, PLAY_Y);
		// Back from the play choice or from help returns to the menu, not to the confirm.
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, stats());
		host.tap(PLAY_X, HELP_Y);
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(0, stats());
	}

	@Test
	public void moreSearchesTheMarket() {
		host.tap(439, 40);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:ExampleStudio", intent.getDataString());
	}

	@Test
	public void menuSoulsFallAndComeBackAtTheTop() {
		// The first soul is followed for up to 700 frames; the loop stops on the first frame whose
		// y is above the lowest y seen so far.
		MSouls[] souls = ReflectionHelpers.getField(host.scene(), "mSouls");
		BaseObject soul = ReflectionHelpers.getField(souls[0], "soulO");
		float lowest = soul.getAttribute().getY();
		boolean back = false;
		for (int frame = 0; frame < 700 && !back; frame++) {
			host.frames(1);
			float y = soul.getAttribute().getY();
			back = y > lowest;
			lowest = Math.min(lowest, y);
		}
		assertTrue(back);
		// The soul had gone below y 0 before it came back near 936 at the top.
		assertTrue(lowest < 0);
		assertEquals(936, soul.getAttribute().getY(), 0.5);
	}
}
