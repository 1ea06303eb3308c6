/*
 * Holds the screen size, orientation type, audio flags and multitouch flag in static fields shared
 * by the whole engine. onLoad must run with an Activity before Mesh.onInit reads the width and
 * height.
 */
package com.calvivex.engine.config;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

public class ConfigDevice {
	private static final String TAG = ConfigDevice.class.getSimpleName();
	private static float iHeight;
	private static float iWidth;
	public static final int PORTRAIT = 0;
	public static final int LANDSCAPE = 1;
	private static int iType;
	private static boolean isBgm;
	private static boolean isSfx;
	public static boolean isMultiTouch = false;

	/**
	 * The context is cast to Activity to reach its window manager, so any other Context type
	 * throws ClassCastException. Each call also resets background music and sound effects to on.
	 */
	public static void onLoad(Context context, int typeScreen) {
		iType = typeScreen;
		isBgm = true;
		isSfx = true;
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// Taking the larger and smaller side makes the result independent of the current rotation.
		// PORTRAIT stores the larger side as height, and any other type stores it as width.
		int dmax = Math.max(dm.heightPixels, dm.widthPixels);
		int dmin = Math.min(dm.heightPixels, dm.widthPixels);
		Log.d(TAG, "Size Screen : MAX = " + dmax + "MIN = " + dmin);
		if (iType == PORTRAIT) {
			iHeight = dmax;
			iWidth = dmin;
			// For this exact width the measured height is replaced with a fixed value. Other
			// widths keep the measured size.
			if (iWidth == 800){
				iHeight = 1232;
			}
		}
		else {
			iHeight = dmin;
			iWidth = dmax;
			if (iWidth == 1280){
				iHeight = 752;
			}
		}
	}

	public static float getHeightScreen() {
		return iHeight;
	}

	public static float getWidthScreen() {
		return iWidth;
	}

	public static int getType() {
		return iType;
	}

	public static boolean getBGM() {
		return isBgm;
	}

	public static boolean getSFX() {
		return isSfx;
	}

	public static void setBGM(boolean bgm) {
		isBgm = bgm;
	}

	public static void setSFX(boolean sfx) {
		isSfx = sfx;
	}

	public static void setMultiTouch(boolean on) {
		isMultiTouch = on;
	}
}
