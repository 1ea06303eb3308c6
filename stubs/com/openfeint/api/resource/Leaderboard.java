/*
 * Stand-in for OpenFeint's Leaderboard (a game network that cannot be had): a board by its id,
 * whose best score is kept in memory.
 */
package com.openfeint.api.resource;

import java.util.Map;
import java.util.TreeMap;

public class Leaderboard {
	/** Each board's best score, by board id. */
	public static final Map<String, Long> best = new TreeMap<String, Long>();

	final String id;

	public Leaderboard(String id) {
		this.id = id;
	}
}
