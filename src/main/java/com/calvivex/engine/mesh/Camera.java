/*
 * Moves the view by shifting Mesh's pixel offset. Each call adds the argument, scaled by Mesh's
 * point size, to that offset. startX and startY keep only the latest argument.
 */
package com.calvivex.engine.mesh;

public class Camera {
	private static float startX;
	private static float startY;

	public static void onInit() {
		startX = 0;
		startY = 0;
	}

	public static void onMoveToX(float x) {
		Mesh.setStartPointX(x);
		startX = x;
	}

	public static void onMoveToY(float y) {
		Mesh.setStartPointY(y);
		startY = y;
	}

	public static float getCameraX() {
		return startX;
	}

	public static float getCameraY() {
		return startY;
	}
}
