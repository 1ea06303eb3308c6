package com.sollebex.mot.beatup;

/**
 * Level data of the three tracks: for each lane (0..2) and slot (0..2 the souls, 3 the long
 * soul), how many points above the top of the screen that soul waits when it goes back up.
 * Easy's gaps are the widest.
 */
public class Levels {
	public static int[][] gap = new int[3][4];

	public static void onLoadEasy() {
		gap = new int[][] { { 420, 560, 700, 900 }, { 560, 700, 420, 900 }, { 700, 420, 560, 900 } };
	}

	public static void onLoadNormal() {
		gap = new int[][] { { 300, 400, 500, 650 }, { 400, 500, 300, 650 }, { 500, 300, 400, 650 } };
	}

	public static void onLoadHard() {
		gap = new int[][] { { 200, 270, 340, 450 }, { 270, 340, 200, 450 }, { 340, 200, 270, 450 } };
	}
}
