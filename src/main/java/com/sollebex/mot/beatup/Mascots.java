/*
 * Judges one lane of beat-up. The scene wires in the lane's souls, its long soul and its explosion
 * through the setters, and builds the effect and labels through the onInit methods, all before the
 * first touch, because onJudge and onHit use them with no checks. A touch down, or a later finger
 * down on the mascot, records the finger in isPress and pointerId and judges at once. SoulsLong
 * reads isPress each frame to keep a hold scoring.
 */
package com.sollebex.mot.beatup;

import android.view.MotionEvent;

import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.object.baseobject.BaseObject;
import com.calvivex.engine.object.particlesystem.Explosion;

import javax.microedition.khronos.opengles.GL10;

/**
 * A lane's mascot. A press on it judges the lane's lowest soul by its top edge against the
 * VarGlobal windows, and shows the label, the tap effect and the explosion of a hit.
 */
public class Mascots {
	/**
	 * Milliseconds a label stays on screen after onShow.
	 */
	private static final int LABEL_TIME = 500;
	public BaseObject baseO;
	private BaseObject effectO, textMiss, textCool, textGreat, textPer, textO;
	private Souls[] mSouls;
	private SoulsLong mSoulsLong;
	private Explosion mExplosion;
	private boolean isEffect = false;
	private boolean isPress = false;
	/**
	 * Id of the finger that pressed last, so that only the lifting of that finger releases the
	 * lane.
	 */
	private int pointerId;
	private long labelTime;

	public Mascots(float x, float y, float width, float height, String nametexture, String namecoor) {
		baseO = new BaseObject(x, y, width, height, nametexture, namecoor);
	}

	public void setSouls(Souls[] souls) {
		mSouls = souls;
	}

	public void setSoulsLong(SoulsLong soulsLong) {
		mSoulsLong = soulsLong;
	}

	public void setExplosion(Explosion explosion) {
		mExplosion = explosion;
	}

	public void onInitEffect(float x, float y, float width, float height, String nametexture, String namecoor) {
		effectO = new BaseObject(x, y, width, height, nametexture, namecoor);
	}

	public void onInitTextMiss(float x, float y, float width, float height, String nametexture, String namecoor) {
		textMiss = new BaseObject(x, y, width, height, nametexture, namecoor);
	}

	public void onInitTextCool(float x, float y, float width, float height, String nametexture, String namecoor) {
		textCool = new BaseObject(x, y, width, height, nametexture, namecoor);
	}

	public void onInitTextGreat(float x, float y, float width, float height, String nametexture, String namecoor) {
		textGreat = new BaseObject(x, y, width, height, nametexture, namecoor);
	}

	public void onInitTextPer(float x, float y, float width, float height, String nametexture, String namecoor) {
		textPer = new BaseObject(x, y, width, height, nametexture, namecoor);
	}

	public void onUpdate(String nameSprite, int numberFrame, int timeOneFrame) {
		baseO.onAnimation(nameSprite, numberFrame, timeOneFrame);
	}

	/**
	 * Plays the tap effect once after a hit.
	 */
	public void onUpdateEffect(String nameSprite, int numberFrame, int timeOneFrame) {
		if (isEffect && effectO.onAnimationEnd(nameSprite, numberFrame, timeOneFrame)) {
			isEffect = false;
		}
	}

	public void onRender(GL10 gl) {
		baseO.onRender(gl);
	}

	public void onRenderEffect(GL10 gl) {
		if (isEffect) {
			effectO.onRender(gl);
		}
		// textO stays null until the first label. For example, a label shown at time 1000 draws
		// until just before 1500.
		if (textO != null && System.currentTimeMillis() - labelTime < LABEL_TIME) {
			textO.onRender(gl);
		}
	}

	private void onShow(BaseObject text) {
		textO = text;
		labelTime = System.currentTimeMillis();
	}

	/**
	 * A soul let through or a press off time.
	 */
	public void onMiss() {
		onShow(textMiss);
		// Each miss takes 10, so countbeatup can go below zero.
		VarGlobal.countbeatup -= 10;
	}

	private boolean isIn(float y, int low, int high) {
		// Both bounds are inclusive. Each window passes its 2 value as the low end and its 1 value
		// as the high end.
		return y >= low && y <= high;
	}

	private void onJudge() {
		Souls soul = null;
		float y = 0;
		// Among the souls inside the miss window, keeps the one with the lowest top edge, the one
		// furthest down. For example, souls at 300 and 150 inside the window and one outside give
		// 150.
		for (int i = 0; i < mSouls.length; i++) {
			float soulY = mSouls[i].getY();
			if (isIn(soulY, VarGlobal.ymiss2, VarGlobal.ymiss1) && (soul == null || soulY < y)) {
				soul = mSouls[i];
				y = soulY;
			}
		}
		// The long soul competes only while its candy is uneaten, and it wins only when lower than
		// the soul chosen above.
		boolean isLong = mSoulsLong.isCandy() && isIn(mSoulsLong.getY(), VarGlobal.ymiss2, VarGlobal.ymiss1)
				&& (soul == null || mSoulsLong.getY() < y);
		if (isLong) {
			y = mSoulsLong.getY();
		} else if (soul == null) {
			// With nothing in the miss window, the press does nothing: no miss, no label.
			return;
		}
		// The windows are tried perfect, great, cool, and the first that holds y decides the
		// score.
		if (isIn(y, VarGlobal.yperfect2, VarGlobal.yperfect1)) {
			onHit(textPer, 100, 10);
		} else if (isIn(y, VarGlobal.ygreat2, VarGlobal.ygreat1)) {
			onHit(textGreat, 50, 5);
		} else if (isIn(y, VarGlobal.ycool2, VarGlobal.ycool1)) {
			onHit(textCool, 20, 2);
		} else {
			// Inside the miss window but outside every scoring window: the soul keeps falling and
			// is counted a miss.
			onMiss();
			return;
		}
		// The explosion starts at the lane's centre, about halfway down the soul.
		mExplosion.onStart(baseO.getAttribute().getX() + baseO.getWidth() / 2, y - baseO.getHeight() / 2);
		// A long soul hit eats its candy and starts the hold. A normal soul goes back up by its
		// lane gap.
		if (isLong) {
			mSoulsLong.onHit();
		} else {
			soul.onBack();
		}
	}

	private void onHit(BaseObject text, int score, int count) {
		VarGlobal.beatupscore += score;
		VarGlobal.countbeatup += count;
		onShow(text);
		isEffect = true;
		// Rewinds the effect so that a second hit replays it from the start.
		effectO.setCurrentFrame(0);
	}

	private void onPress(int pointer) {
		isPress = true;
		pointerId = pointer;
		onJudge();
	}

	public void onTouchDown(MotionEvent event) {
		if (baseO.onTouchDown(event)) {
			// Pointer 0 is the only finger of a plain touch down.
			onPress(event.getPointerId(0));
		}
	}

	public void onTouchMultiDown(MotionEvent event, int pointid) {
		if (baseO.onTouchMultiDown(event, pointid)) {
			// pointid is an index into the event's pointers, turned into an id so that
			// onTouchMultiUp can match the same finger later.
			onPress(event.getPointerId(pointid));
		}
	}

	/**
	 * The last finger is up: no lane stays pressed.
	 */
	public void onTouchUp(MotionEvent event) {
		isPress = false;
	}

	public void onTouchMultiUp(MotionEvent event, int pointid) {
		// Only the finger that pressed releases the lane. Other fingers lifting leave isPress set.
		if (event.getPointerId(pointid) == pointerId) {
			isPress = false;
		}
	}

	public boolean isPress() {
		return isPress;
	}
}
