/*
 * Tests of the classic scene, entered through the menu with the tutorial row preset. Tests force
 * soul and bonus types by reflection and run frames in bounded loops until a counter changes, so a
 * stalled game fails an assertion instead of hanging. Outcomes are read from the static VarGlobal
 * score, eat count, hearts, combo and level, from the scene's mainStats and bonusStats, and from
 * the saved rows.
 */
package com.sollebex.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.calvivex.engine.config.ConfigDevice;
import com.sollebex.engine.component.Tuttorial;
import com.sollebex.mot.object.Bonus;
import com.sollebex.mot.object.Mascots;
import com.sollebex.mot.object.Souls;
import com.sollebex.mot.resource.VarGlobal;
import com.sollebex.mot.scene.ClassicScene;
import com.sollebex.mot.scene.MainScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Classic mode, entered through the menu (Play, Classic).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class ClassicTest {
	private Host host;

	/** Starts the app with the tutorial shown or not, and enters classic mode. */
	private ClassicScene enter(boolean tutorial) {
		// Row 2 is read at start: 0 shows the tutorial, 1 skips it.
		Host.save(2, tutorial ? 0 : 1);
		host = new Host().menu();
		host.tap(MainMenuTest.PLAY_X, MainMenuTest.PLAY_Y);
		host.tap(240, 432);
		return (ClassicScene) host.scene();
	}

	private <T> T field(Object object, String name) {
		return ReflectionHelpers.getField(object, name);
	}

	private int stats() {
		return field(host.scene(), "mainStats");
	}

	@Test
	public void soulsScoreOnTheirMascotAndCostAHeartOnTheOther() {
		ClassicScene scene = enter(false);
		Souls[] souls = field(scene, "souls");
		Mascots[] mascots = field(scene, "mascots");
		assertEquals(0, mascots[0].getType());
		assertEquals(1, mascots[1].getType());
		host.frames(1);
		// Souls 0 and 1 take type 0 and soul 2 type 4, so only the first two can score or cost.
		// The first eat gives 15 points with combo 0, and hearts end at 2.
		ReflectionHelpers.setField(souls[0], "type", 0);
		ReflectionHelpers.setField(souls[1], "type", 0);
		ReflectionHelpers.setField(souls[2], "type", 4);
		for (int frame = 0; frame < 400 && VarGlobal.counteat == 0; frame++) {
			host.frames(1);
		}
		assertEquals(15, VarGlobal.gamescore);
		assertEquals(1, VarGlobal.counteat);
		assertEquals(2, VarGlobal.live);
		assertEquals(0, VarGlobal.combo);

		// Tapping the left mascot turns its type from 0 to 1, so type-1 souls now match it.
		host.tap(91, 128);
		assertEquals(1, mascots[0].getType());
		host.frames(1);
		ReflectionHelpers.setField(souls[0], "type", 1);
		ReflectionHelpers.setField(souls[1], "type", 1);
		ReflectionHelpers.setField(souls[2], "type", 4);
		for (int frame = 0; frame < 400 && VarGlobal.counteat == 1; frame++) {
			host.frames(1);
		}
		// Two matches in a streak: 15, then 20.
		assertEquals(15 + 15 + 20, VarGlobal.gamescore);
		assertEquals(2, VarGlobal.combo);
		assertEquals(2, VarGlobal.live);
	}

	@Test
	public void theTutorialShowsFirstTurnsItsPagesAndIsSkipped() {
		ClassicScene scene = enter(true);
		Tuttorial tutorial = field(scene, "tuttorial");
		Souls[] souls = field(scene, "souls");
		assertTrue(tutorial.isShow());
		host.frames(20);
		// While the tutorial shows, twenty frames leave soul 0 at its start height 936.
		assertEquals(936, souls[0].baseO.getAttribute().getY(), 0.5);
		// One tap at the right turns to page 2; two taps at the left end on page 3.
		host.tap(441, 409);
		assertEquals(2, (int) field(tutorial, "page"));
		host.tap(30, 409);
		host.tap(30, 409);
		assertEquals(3, (int) field(tutorial, "page"));
		// The checkbox clears VarGlobal.tut and shows the checked texture, and closing saves 1 to
		// row 2 and lets the souls fall.
		host.tap(53, 151);
		assertFalse(VarGlobal.tut);
		assertEquals("checkbox_checked", field(field(tutorial, "btncheck"), "strNameCoor"));
		host.tap(429, 142);
		assertFalse(tutorial.isShow());
		assertEquals(1, Host.row(2));
		host.frames(20);
		assertTrue(souls[0].baseO.getAttribute().getY() < 936);
	}

	@Test
	public void aFullBarAndAShakeStartTheBonusRoundAndTheLevelRises() {
		ClassicScene scene = enter(false);
		Bonus[] bonus = field(scene, "bonus");
		host.frames(1);
		// An eat count of 50 fills the bar, but a still reading of 0, 0, 9.8 leaves bonusStats 0;
		// only the shake at 25, 5 starts the round.
		VarGlobal.counteat = 50;
		host.frames(1);
		host.accelerate(0, 0, 9.8f);
		host.frames(1);
		assertEquals(0, (int) field(scene, "bonusStats"));
		host.accelerate(25, 5, 9.8f);
		host.frames(1);
		assertEquals(1, (int) field(scene, "bonusStats"));
		for (int frame = 0; frame < 200 && (int) field(scene, "bonusStats") == 1; frame++) {
			host.frames(1);
		}
		assertEquals(2, (int) field(scene, "bonusStats"));
		for (Bonus b : bonus) {
			// With every bonus at type 0, the first eaten one adds 3 times 50, 150 points.
			ReflectionHelpers.setField(b, "type", 0);
		}
		int score = VarGlobal.gamescore;
		for (int frame = 0; frame < 200 && bonus[0].getCountEat() == 0; frame++) {
			host.frames(1);
		}
		assertEquals(score + 3 * 50, VarGlobal.gamescore);
		// Levelling up clears the eat count, the bar and the bonus count.
		for (int frame = 0; frame < 1500 && VarGlobal.level == 1; frame++) {
			host.frames(1);
		}
		assertEquals(2, VarGlobal.level);
		assertEquals(0, VarGlobal.counteat);
		assertFalse(((com.sollebex.mot.object.ProgressBar) field(scene, "pBar")).getFull());
		assertEquals(0, bonus[0].getCountEat());
		Souls[] souls = field(scene, "souls");
		// A soul takes the new level's speed when it starts again after arriving (as none, to
		// keep the hearts).
		for (Souls soul : souls) {
			// Type 4 souls arrive without changing hearts, and the loop waits until soul 0
			// restarts at the level-2 speed.
			ReflectionHelpers.setField(soul, "type", 4);
		}
		for (int frame = 0; frame < 400 && souls[0].getSpeed() == VarGlobal.speedlv[0]; frame++) {
			host.frames(1);
		}
		assertEquals(VarGlobal.speedlv[1], souls[0].getSpeed(), 0);
	}

	@Test
	public void pauseResumesRestartsQuitsAndSwitchesSound() {
		enter(false);
		host.frames(30);
		host.pauseResumeAndSwitchSound(this::stats, R.raw.track1_normal);

		VarGlobal.gamescore = 99;
		ClassicScene scene = (ClassicScene) host.scene();
		// The restart keeps the same scene object but zeroes stats and score.
		host.tap(240, 412);
		assertEquals(scene, host.scene());
		assertEquals(0, stats());
		assertEquals(0, VarGlobal.gamescore);
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(240, 312);
		assertTrue(host.scene() instanceof MainScene);
	}

	@Test
	public void gameOverSavesOnlyABetterScore() throws Exception {
		// Row 1 holds 900, so a game over at 500 keeps it, and the restarted game's 1200 replaces
		// it.
		Host.save(1, 900);
		enter(false);
		host.frames(1);
		VarGlobal.gamescore = 500;
		VarGlobal.live = 0;
		host.frames(1);
		assertEquals(2, stats());
		assertEquals(1, host.sfx("game_over.ogg"));
		assertEquals(900, Host.row(1));

		host.tap(240, 342);
		host.frames(1);
		VarGlobal.gamescore = 1200;
		VarGlobal.live = 0;
		host.frames(1);
		assertEquals(1200, Host.row(1));
		// A new start reads row 1 back into highscore.
		new Host();
		assertEquals(1200, VarGlobal.highscore);
	}
}
