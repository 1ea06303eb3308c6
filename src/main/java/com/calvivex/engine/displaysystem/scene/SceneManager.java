package com.calvivex.engine.displaysystem.scene;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Keeps the scenes by name and the current one. A scene made current loads its graphics at the
 * start of the renderer's next frame.
 */
public class SceneManager {
	private HashMap<String, GameScene> mScenes = new HashMap<String, GameScene>();
	private GameScene currentScene;
	private boolean isLoad = false;

	public void loadScene(String name, GameScene scene) {
		mScenes.put(name, scene);
	}

	/**
	 * isReset runs from's onReset, then its onDestroy; isCreate runs to's onCreate. to then
	 * becomes current.
	 */
	public void changeScene(String from, String to, boolean isReset, boolean isCreate) {
		if (isReset) {
			mScenes.get(from).onReset();
			mScenes.get(from).onDestroy();
		}
		GameScene scene = mScenes.get(to);
		if (isCreate) {
			scene.onCreate();
		}
		currentScene = scene;
		isLoad = true;
	}

	public GameScene getCurrentScene() {
		return currentScene;
	}

	public boolean isLoad() {
		return isLoad;
	}

	public void onLoad(GL10 gl) {
		isLoad = false;
		currentScene.onLoad(gl);
	}
}
