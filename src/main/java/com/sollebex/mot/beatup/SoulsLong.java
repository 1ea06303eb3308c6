package com.sollebex.mot.beatup;

import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

/**
 * A long soul: the tail on top, then the body, the bottom cap and the candy, falling together.
 * The candy is judged like a soul; a hit on it starts a hold that scores a point a frame while
 * the lane stays pressed, until the tail reaches the mascot's top.
 */
public class SoulsLong {
	public BaseObject baseO;
	private BaseObject bodyO, bottomO, candyO;
	private float x, width;
	private Mascots mMascots;
	private int slot;
	private int lane;
	private boolean isCandy = true;
	private boolean isHold = false;

	public SoulsLong(float x, float y, float width, float height, String nametexture, String namecoor) {
		baseO = new BaseObject(x, y, width, height, nametexture, namecoor);
		this.x = x;
		this.width = width;
	}

	public void onInitBody(float height, String nametexture, String namecoor) {
		bodyO = new BaseObject(x, getBottom(baseO), width, height, nametexture, namecoor);
	}

	public void onInitBottom(float height, String nametexture, String namecoor) {
		bottomO = new BaseObject(x, getBottom(bodyO), width, height, nametexture, namecoor);
	}

	public void onInitCandy(float height, String nametexture, String namecoor) {
		candyO = new BaseObject(x, getBottom(bottomO), width, height, nametexture, namecoor);
	}

	public void onInitLevel(int slot, int lane) {
		this.slot = slot;
		this.lane = lane;
	}

	public void onInitMascots(Mascots mascots) {
		mMascots = mascots;
	}

	private float getBottom(BaseObject part) {
		return part.getAttribute().getY() - part.getHeight();
	}

	private void onMove(float y) {
		baseO.onMoveY(y);
		bodyO.onMoveY(y);
		bottomO.onMoveY(y);
		candyO.onMoveY(y);
	}

	public void onUpdate() {
		onMove(-VarGlobal.speedbeatup);
		if (isCandy && getY() < VarGlobal.ymiss2) {
			isCandy = false;
			mMascots.onMiss();
		}
		if (isHold) {
			if (mMascots.isPress() && baseO.getAttribute().getY() > mMascots.baseO.getAttribute().getY()) {
				VarGlobal.beatupscore++;
			} else {
				isHold = false;
			}
		}
		if (baseO.getAttribute().getY() < VarGlobal.ymiss2) {
			onMove(Mesh.getHeight() + Levels.gap[lane][slot] - getBottom(candyO));
			isCandy = true;
			isHold = false;
		}
	}

	/**
	 * A hit on the candy: it is eaten and the hold starts.
	 */
	public void onHit() {
		isCandy = false;
		isHold = true;
	}

	public boolean isCandy() {
		return isCandy;
	}

	/**
	 * The candy's top edge, in points.
	 */
	public float getY() {
		return candyO.getAttribute().getY();
	}

	public void onRender(GL10 gl) {
		bodyO.onRender(gl);
		bottomO.onRender(gl);
		baseO.onRender(gl);
		if (isCandy) {
			candyO.onRender(gl);
		}
	}
}
