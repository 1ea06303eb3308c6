/*
 * Integer codes for mesh scaling modes read by Mesh.onInit, for colors, and for screen
 * orientation. The screen codes have the same values as ConfigDevice.PORTRAIT and LANDSCAPE.
 */
package com.calvivex.engine.config;

public class Option {
	public static final int MESH_STRETCH_ORIGIN = 0;
	public static final int MESH_FIT = 1;
	public static final int MESH_STRETCH = 2;
	public static final int MESH_FILL_CENTER = 3;

	public static final int COLOR_TRANSPARENT = 0;
	public static final int COLOR_BLACK = 1;
	public static final int COLOR_WHITE = 2;

	public static final int SCREEN_PORTRAIT = 0;
	public static final int SCREEN_LANDSCAPE = 1;
}
