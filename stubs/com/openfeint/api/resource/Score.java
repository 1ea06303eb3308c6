/*
 * Stand-in for OpenFeint's Score (a game network that cannot be had): submitting keeps the
 * board's best score and answers onSuccess, newHighScore when the score beats the best.
 */
package com.openfeint.api.resource;

public class Score {
	public interface SubmitToCB {
		void onSuccess(boolean newHighScore);

		void onFailure(String exceptionMessage);
	}

	private final long score;

	public Score(long score, String displayText) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		Long best = Leaderboard.best.get(leaderboard.id);
		boolean newHighScore = best == null || score > best;
		if (newHighScore) {
			Leaderboard.best.put(leaderboard.id, score);
		}
		cb.onSuccess(newHighScore);
	}
}
