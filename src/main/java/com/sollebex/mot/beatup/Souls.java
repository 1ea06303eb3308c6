package com.sollebex.mot.beatup;

import com.sollebex.mot.resource.VarGlobal;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.object.baseobject.BaseObject;

import javax.microedition.khronos.opengles.GL10;

/**
 * A soul falling down its lane by VarGlobal.speedbeatup points a frame. Its mascot judges it; one
 * that falls off the bottom untouched is a miss. Either way it goes back up by its Levels gap.
 */
public class Souls {
	public BaseObject baseO;
	private Mascots mMascots;
	private int slot;
	private int lane;

	public Souls(float x, float y, float width, float height, String nametexture, String namecoor) {
		baseO = new BaseObject(x, y, width, height, nametexture, namecoor);
	}

	public void onInitLevel(int slot, int lane) {
		this.slot = slot;
		this.lane = lane;
	}

	public void onInitMascots(Mascots mascots) {
		mMascots = mascots;
	}

	public void onUpdate() {
		baseO.onMoveY(-VarGlobal.speedbeatup);
		if (getY() < VarGlobal.ymiss2) {
			mMascots.onMiss();
			onBack();
		}
	}

	public void onBack() {
		baseO.getAttribute().setY(Mesh.getHeight() + baseO.getHeight() + Levels.gap[lane][slot]);
	}

	/**
	 * The top edge, in points.
	 */
	public float getY() {
		return baseO.getAttribute().getY();
	}

	public void onRender(GL10 gl) {
		baseO.onRender(gl);
	}
}
