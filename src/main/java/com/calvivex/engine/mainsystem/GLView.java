/*
 * Creates the OpenGL surface that draws through GLRender and sends touch and key input to
 * whichever scene the SceneManager reports as current. Its constructor sets the renderer and then
 * calls the given scene's onCreate. Touch handling depends on the static ConfigDevice.isMultiTouch
 * flag, read on every event.
 */
package com.calvivex.engine.mainsystem;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.displaysystem.scene.SceneManager;

public class GLView extends GLSurfaceView implements SurfaceHolder.Callback {
	private SurfaceHolder mHolder;
	private GLRender glRenderer;
	private SceneManager sManager;
	private static final String TAG = GLView.class.getSimpleName();
	protected String avgFps;

	public GLView(Context context, SceneManager sManager, GameScene gameScene) {
		super(context);
		// The holder callback is registered before setRenderer.
		initView();
		this.requestFocus();
		this.setFocusableInTouchMode(true);
		this.sManager = sManager;
		this.glRenderer = new GLRender(context, sManager);
		// setRenderer is called once here, which starts GLSurfaceView's rendering thread.
		// gameScene.onCreate runs afterwards on the constructing thread.
		setRenderer(glRenderer);
		gameScene.onCreate();
	}

	public void initView() {
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
		setFocusable(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (ConfigDevice.isMultiTouch) {
			// The action is masked, so secondary-pointer events are told apart from primary ones.
			// The pointer index is taken from the bits above the mask. For ACTION_POINTER_DOWN and
			// ACTION_POINTER_UP, it identifies the finger that changed.
			final int action = event.getAction();
			int evCode = action & MotionEvent.ACTION_MASK;
			int pointerIndex = (action & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
			if (evCode == MotionEvent.ACTION_DOWN) sManager.getCurrentScene().onTouchDown(event);
			if (evCode == MotionEvent.ACTION_MOVE) sManager.getCurrentScene().onTouchMove(event);
			if (evCode == MotionEvent.ACTION_UP) sManager.getCurrentScene().onTouchUp(event);
			if (evCode == MotionEvent.ACTION_POINTER_DOWN)
				sManager.getCurrentScene().onTouchMultiDown(event, pointerIndex);
			if (evCode == MotionEvent.ACTION_POINTER_UP)
				sManager.getCurrentScene().onTouchMultiUp(event, pointerIndex);
		}
		else {
			// Compares the whole action value, so only plain down, move and up reach the scene.
			// Events carrying pointer-index bits match none of these.
			if (event.getAction() == MotionEvent.ACTION_DOWN) sManager.getCurrentScene().onTouchDown(event);
			if (event.getAction() == MotionEvent.ACTION_MOVE) sManager.getCurrentScene().onTouchMove(event);
			if (event.getAction() == MotionEvent.ACTION_UP) sManager.getCurrentScene().onTouchUp(event);
		}
		// Every touch is reported as consumed, whether or not a scene handler matched.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Menu and back are handed to the current scene and always reported as handled. Other keys
		// fall through to the default GLSurfaceView handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			sManager.getCurrentScene().onPressMenu(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			sManager.getCurrentScene().onPressBack(keyCode, event);
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "Surface Destroyed");
		// Passing the call to GLSurfaceView lets its rendering thread learn that the surface is
		// gone.
		super.surfaceDestroyed(holder);
	}

	public void setAvgFps(String avgFps) {
		this.avgFps = avgFps;
	}

}
