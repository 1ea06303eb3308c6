package com.calvivex.engine.main;

import android.app.Activity;

import com.calvivex.engine.displaysystem.scene.GameScene;
import com.calvivex.engine.displaysystem.scene.SceneManager;
import com.calvivex.engine.mainsystem.GLView;

/**
 * Builds the scene manager with the first scene as current, and the view that shows it.
 */
public class Engine {
	private SceneManager sManager;
	private GLView glView;

	public void onInit(Activity activity, String name, GameScene scene) {
		sManager = new SceneManager();
		sManager.loadScene(name, scene);
		sManager.changeScene(name, name, false, false);
		glView = new GLView(activity, sManager, scene);
	}

	public SceneManager getSceneManager() {
		return sManager;
	}

	public GLView getView() {
		return glView;
	}
}
