package com.sollebex.mot.beatup;

/**
 * Level data of the three tracks: for each lane (0..2) and slot (0..2 the souls, 3 the long
 * soul), how many points above the top of the screen that soul waits when it goes back up.
 * Easy's gaps are the widest.
 */
public class Levels {
	public static int[][] gap = new int[3][4];

	public static void onLoadEasy() {
		onLoad(760, 820, 880);
	}

	public static void onLoadNormal() {
		onLoad(640, 690, 740);
	}

	public static void onLoadHard() {
		onLoad(600, 640, 680);
	}

	/**
	 * One gap for the souls of a lane, so that a soul sent up on a hit comes back after as long as
	 * the others and they keep their spacing. The long soul goes up later, once its tail is gone,
	 * so it waits 500 points less.
	 */
	private static void onLoad(int left, int centre, int right) {
		int[] lane = { left, centre, right };
		for (int i = 0; i < 3; i++) {
			gap[i] = new int[] { lane[i], lane[i], lane[i], lane[i] - 500 };
		}
	}
}
