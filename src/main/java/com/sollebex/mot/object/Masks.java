package com.sollebex.mot.object;

import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

/**
 * A lane's flash of success or failure: frames name + 1..3 from the ingame set, played once.
 */
public class Masks {
	private BaseObject baseO;
	private String name;
	private boolean isPlay = false;

	public Masks(float x, float y, String name) {
		this.name = name;
		baseO = new BaseObject(x, y, 140, 140, "ingame", name + 1);
	}

	public void setPlay(boolean play) {
		isPlay = play;
		baseO.setCurrentFrame(0);
		baseO.setTexture(name + 1);
	}

	public void onUpdate() {
		if (isPlay && baseO.onAnimationEnd(name, 3, 80)) {
			isPlay = false;
		}
	}

	public void onRender(GL10 gl) {
		if (isPlay) {
			baseO.onRender(gl);
		}
	}
}
