/*
 * Stand-in for OpenFeint's Dashboard (a game network that cannot be had): opening the
 * leaderboards logs each board with its best score.
 */
package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.resource.Leaderboard;

import java.util.Map;

public class Dashboard {
	public static void openLeaderboards() {
		for (Map.Entry<String, Long> board : Leaderboard.best.entrySet()) {
			Log.i("Dashboard", "Leaderboard " + board.getKey() + ": best " + board.getValue());
		}
	}
}
