/*
 * Checks that the menu's leaderboard button and the UpdateOF activity both post the four high
 * scores from VarGlobal to their boards and then open the leaderboards. Each test sets the scores
 * and triggers posting. It then compares the boards' shared best-score map with BOARDS and looks
 * in the "Dashboard" log for the line that opening the boards writes.
 */
package com.sollebex.mot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.openfeint.api.resource.Leaderboard;
import com.sollebex.mot.resource.VarGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class LeaderboardTest {
	/**
	 * Board id to the score each board should hold after posting; the values match those set in
	 * setScores.
	 */
	private static final Map<String, Long> BOARDS = Map.of("801816", 1500L, "965956", 210L, "965966", 320L, "965976", 430L);

	@Before
	public void clearBoards() {
		// The best-score map is static and only takes a higher score, so entries left by an
		// earlier test would survive or block this test's scores.
		Leaderboard.best.clear();
	}

	private void setScores() {
		VarGlobal.highscore = 1500;
		VarGlobal.higheasy = 210;
		VarGlobal.highnormal = 320;
		VarGlobal.highhard = 430;
	}

	private void assertBoardsOpened() {
		assertEquals(BOARDS, Leaderboard.best);
		assertTrue(ShadowLog.getLogsForTag("Dashboard").stream().anyMatch(log -> log.msg.equals("Leaderboard 801816: best 1500")));
	}

	@Test
	public void theMenuButtonPostsTheHighScoresAndOpensTheBoards() {
		Host host = new Host().menu();
		setScores();
		host.tap(MainMenuTest.PLAY_X, 209);
		assertBoardsOpened();
		assertEquals(Activity.RESULT_OK, shadowOf(host.activity).getResultCode());
	}

	@Test
	public void updateOFPostsTheHighScoresAndOpensTheBoards() {
		setScores();
		UpdateOF activity = Robolectric.buildActivity(UpdateOF.class).setup().get();
		assertBoardsOpened();
		// Activity.RESULT_OK is -1, so UpdateOF finishes with the same result as the menu path.
		assertEquals(-1, shadowOf(activity).getResultCode());
	}
}
