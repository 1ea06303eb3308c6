package com.calvivex.engine.displaysystem.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * One screen of the game. The renderer calls onLoad, onUpdate and onRender; GLView hands it the
 * touches and the Back and Menu keys.
 */
public interface GameScene {
	void onCreate();

	void onLoad(GL10 gl);

	void onUpdate(GL10 gl);

	void onRender(GL10 gl);

	void onReset();

	void onDestroy();

	void onPressBack(int keyCode, KeyEvent event);

	void onPressMenu(int keyCode, KeyEvent event);

	void onTouchDown(MotionEvent event);

	void onTouchMove(MotionEvent event);

	void onTouchUp(MotionEvent event);

	void onTouchMultiDown(MotionEvent event, int pointid);

	void onTouchMultiUp(MotionEvent event, int pointid);
}
