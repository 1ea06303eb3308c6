package com.sollebex.mot.object;

import android.view.MotionEvent;

import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

/**
 * A classic lane's mascot, fire (type 0) or water (type 1); a touch on it switches the two. Its
 * state plays from the skins set: idle (0) loops, eat (1) plays once, stun (2) holds a while,
 * and both go back to idle.
 */
public class Mascots {
	private static final int STUN_TIME = 500;
	public BaseObject baseO;
	private int type;
	private int stats = 0;
	private long stunTime;

	public Mascots(float x, float y, int type) {
		this.type = type;
		baseO = new BaseObject(x, y, 140, 140, "skins", getName() + "_idle_01");
	}

	private String getName() {
		return type == 0 ? "fire" : "water";
	}

	public void onUpdate() {
		if (stats == 0) {
			baseO.onAnimation(getName() + "_idle_0", 4, 80);
		} else if (stats == 1) {
			if (baseO.onAnimationEnd(getName() + "_eat_0", 3, 80)) {
				stats = 0;
			}
		} else if (System.currentTimeMillis() - stunTime >= STUN_TIME) {
			stats = 0;
		}
	}

	public void onRender(GL10 gl) {
		baseO.onRender(gl);
	}

	public void onTouch(MotionEvent event) {
		if (baseO.onTouchDown(event)) {
			type = 1 - type;
			baseO.setTexture(getName() + "_idle_01");
		}
	}

	public int getType() {
		return type;
	}

	public void setStats(int stats) {
		this.stats = stats;
		if (stats == 2) {
			stunTime = System.currentTimeMillis();
			baseO.setTexture(getName() + "_stun");
		}
	}

	public void setFrame(int frame) {
		baseO.setCurrentFrame(frame);
	}
}
