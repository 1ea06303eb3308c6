/*
 * Maps a fixed design size (the mesh) onto the real screen size from ConfigDevice, using one
 * static scale factor and pixel offset per axis. onInit picks these from the screen orientation,
 * the two aspect ratios and the chosen Option mode. The convert methods then turn mesh coordinates
 * into pixels and back. Camera shifts the offsets through setStartPointX and setStartPointY.
 * ConfigDevice.onLoad must come before onInit. Until onInit runs, both scale factors are zero, so
 * the dividing conversions return infinity or NaN.
 */
package com.calvivex.engine.mesh;

import android.util.Log;

import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.config.Option;

public class Mesh {
	private static float startPointX;
	private static float startPointY;
	private static float widthMesh;
	private static float heightMesh;
	private static float widthPoint;
	private static float heightPoint;
	/**
	 * The scaling mode saved by onInit. convertPointY reads it later to decide which scale factor
	 * applies to heights.
	 */
	private static int pchoose = 0;

	public static void onInit(float width, float height, int choose) {
		widthMesh = width;
		heightMesh = height;
		pchoose = choose;
		// When the screen matches the mesh exactly, the mapping is one to one with no offset,
		// whatever the mode.
		if (ConfigDevice.getHeightScreen() == heightMesh && ConfigDevice.getWidthScreen() == widthMesh) {
			widthPoint = 1;
			heightPoint = 1;
			startPointX = 0;
			startPointY = 0;
		}
		else {
			if (ConfigDevice.getType() == ConfigDevice.PORTRAIT) {
				float Scale = ConfigDevice.getHeightScreen() / ConfigDevice.getWidthScreen();
				float ScaleDefault = heightMesh / widthMesh;
				Log.d("Mesh", "Scale : " + Scale + " ScaleDefault : " + ScaleDefault);
				// The screen is relatively taller than the mesh, so fitting by width leaves spare
				// height that is split above and below. Example: a 480x854 screen with a 320x480
				// mesh gives 1.779 > 1.5. With MESH_FIT both factors become 480/320 = 1.5, and
				// startPointY = (854 - 480*1.5)/2 = 67.
				if (Scale > ScaleDefault) {
					if (choose == Option.MESH_FILL_CENTER) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getWidthScreen() / widthMesh;
						startPointX = 0;
						startPointY = (ConfigDevice.getHeightScreen() - heightMesh * widthPoint) / 2;
					}
					// This is a separate if from the one above, so MESH_FILL_CENTER matches
					// neither it nor the else-if. Its values stay as just set.
					if (choose == Option.MESH_FIT) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getWidthScreen() / widthMesh;
						startPointX = 0;
						startPointY = (ConfigDevice.getHeightScreen() - heightMesh * widthPoint) / 2;
					}
					else if (choose == Option.MESH_STRETCH || choose == Option.MESH_STRETCH_ORIGIN) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointX = 0;
						startPointY = 0;
					}
				}
				else {
					// The screen is relatively wider than the mesh. FILL_CENTER still scales by
					// width, so the mesh overflows vertically and the negative startPointY crops
					// equal amounts from top and bottom. FIT scales by height and centers
					// horizontally instead.
					if (choose == Option.MESH_FILL_CENTER) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getWidthScreen() / widthMesh;
						startPointX = 0;
						startPointY = -((heightMesh * widthPoint - ConfigDevice.getHeightScreen()) / 2);
					}
					if (choose == Option.MESH_FIT) {
						widthPoint = ConfigDevice.getHeightScreen() / heightMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointY = 0;
						startPointX = (ConfigDevice.getWidthScreen() - widthMesh * widthPoint) / 2;
					}
					else if (choose == Option.MESH_STRETCH || choose == Option.MESH_STRETCH_ORIGIN) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointX = 0;
						startPointY = 0;
					}
				}
			}
			else {
				// Landscape compares width over height, mirroring the portrait cases with the axes
				// swapped. A relatively wider screen fits by height and centers along x.
				float Scale = ConfigDevice.getWidthScreen() / ConfigDevice.getHeightScreen();
				float ScaleDefault = widthMesh / heightMesh;
				if (Scale > ScaleDefault) {
					if (choose == Option.MESH_FILL_CENTER) {
						widthPoint = ConfigDevice.getHeightScreen() / heightMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointY = 0;
						startPointX = (ConfigDevice.getWidthScreen() - widthMesh * widthPoint) / 2;
					}
					if (choose == Option.MESH_FIT) {
						widthPoint = ConfigDevice.getHeightScreen() / heightMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointY = 0;
						startPointX = (ConfigDevice.getWidthScreen() - widthMesh * widthPoint) / 2;
					}
					else if (choose == Option.MESH_STRETCH || choose == Option.MESH_STRETCH_ORIGIN) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointX = 0;
						startPointY = 0;
					}
				}
				else {
					// FILL_CENTER scales by height so the mesh overflows horizontally. The
					// negative startPointX crops equal amounts from both sides.
					if (choose == Option.MESH_FILL_CENTER) {
						widthPoint = ConfigDevice.getHeightScreen() / heightMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointY = 0;
						startPointX = -((widthMesh * widthPoint - ConfigDevice.getWidthScreen()) / 2);

					}
					if (choose == Option.MESH_FIT) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getWidthScreen() / widthMesh;
						startPointX = 0;
						startPointY = (ConfigDevice.getHeightScreen() - heightMesh * widthPoint) / 2;
					}
					else if (choose == Option.MESH_STRETCH || choose == Option.MESH_STRETCH_ORIGIN) {
						widthPoint = ConfigDevice.getWidthScreen() / widthMesh;
						heightPoint = ConfigDevice.getHeightScreen() / heightMesh;
						startPointX = 0;
						startPointY = 0;
					}
				}
			}
		}
		Log.d("Mesh", "Width Point : " + widthPoint + " Start Point X : " + startPointX + " Y : " + startPointY);
	}

	public static float convertPointX(float point) {
		return widthPoint * point;
	}

	/**
	 * Under MESH_STRETCH_ORIGIN, heights are scaled by the width factor, so sizes keep the mesh's
	 * aspect even though positions stretch per axis. Example: factors 1.5 wide and 1.779 high turn
	 * a height of 10 into 15, not 17.79.
	 */
	public static float convertPointY(float point) {
		float heightPixel;
		if (pchoose == Option.MESH_STRETCH_ORIGIN)
			heightPixel = widthPoint * point;
		else
			heightPixel = heightPoint * point;
		return heightPixel;
	}

	/**
	 * Turns a pixel length back into mesh units without applying the offset. It suits sizes and
	 * distances, not screen positions.
	 */
	public static float convertVertX(float vert) {
		return vert / widthPoint;
	}

	public static float convertVertY(float vert) {
		return vert / heightPoint;
	}

	/**
	 * Mesh position to screen pixel: scale, then add the offset. The convertToPoint methods undo
	 * exactly this.
	 */
	public static float convertToVertX(float point) {
		return startPointX + widthPoint * point;
	}

	public static float convertToVertY(float point) {
		return startPointY + heightPoint * point;
	}

	public static float convertToPointX(float number) {
		return (number - startPointX) / widthPoint;
	}

	public static float convertToPointY(float number) {
		return (number - startPointY) / heightPoint;
	}

	/**
	 * Accumulates rather than replaces: each call adds x mesh units, scaled to pixels, to the
	 * current offset. Calling it twice with 10 shifts by 20 mesh units.
	 */
	public static void setStartPointX(float x) {
		startPointX += widthPoint * x;
	}

	public static void setStartPointY(float y) {
		startPointY += heightPoint * y;
	}

	public static float getHeight() {
		return heightMesh;
	}

	public static float getWidth() {
		return widthMesh;
	}

	public static float getStarVertX() {
		return startPointX;
	}

	public static float getStarVertY() {
		return startPointY;
	}
}
