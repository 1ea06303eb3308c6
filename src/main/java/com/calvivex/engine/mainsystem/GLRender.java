package com.calvivex.engine.mainsystem;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.displaysystem.scene.SceneManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the current scene in 2D, one pixel a unit with y growing upward.
 */
public class GLRender implements GLSurfaceView.Renderer {
	private SceneManager sManager;

	public GLRender(Context context, SceneManager sManager) {
		this.sManager = sManager;
	}

	/**
	 * A new surface has lost its textures, so the current scene loads them again.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		sManager.onLoad(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, width, 0, height, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * A scene changed to since the last frame loads first. Update and render run on the same
	 * scene even when the update changes scenes.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		if (sManager.isLoad()) {
			sManager.onLoad(gl);
		}
		GameScene scene = sManager.getCurrentScene();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		scene.onUpdate(gl);
		scene.onRender(gl);
	}
}
