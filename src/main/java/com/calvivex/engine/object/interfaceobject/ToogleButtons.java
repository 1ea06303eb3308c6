/*
 * Two-state button that flips between its normal and active coordinate names on each touch-down
 * inside its box. Unlike Buttons, it does not track press and release. onRender draws the active
 * name while the state is on, and setTouch and getTouch write and read that state directly.
 */
package com.calvivex.engine.object.interfaceobject;

import android.view.MotionEvent;

import com.calvivex.engine.basesystem.graphic.Texture;
import com.calvivex.engine.basesystem.graphic.TextureCoor;
import com.calvivex.engine.basesystem.object.Attribute;
import com.calvivex.engine.basesystem.object.Rectangle;
import com.calvivex.engine.config.ConfigDevice;
import com.calvivex.engine.mesh.Mesh;
import com.calvivex.engine.resource.graphic.Sprite;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class ToogleButtons {
	private Rectangle mRect;
	private HashMap<String, TextureCoor> mTextureCoor;

	// manage with coor texture
	private Texture mTex;
	private String strNameCoorN;// normal
	private String strNameCoorA;// active

	protected Attribute mAtt;

	private int width;
	private int height;
	/**
	 * Vertex position cast to int at construction; the hit test reads these, so moving mAtt
	 * changes where the button is drawn but not where it is touched.
	 */
	private int x;
	private int y;

	private boolean isTouch = false;

	public ToogleButtons(float x, float y, float width, float height,
			String nametexture, String namecoorN, String namecoorA) {
		x = Mesh.convertToVertX((int) x);
		y = Mesh.convertToVertY((int) y);
		width = Mesh.convertPointX((int) width);
		height = Mesh.convertPointY((int) height);
		
		mRect = new Rectangle(width, height);

		mTextureCoor = Sprite.getGraphicSystem().getTexCoor();

		mTex = Sprite.getGraphicSystem().getTexture().get(nametexture);

		strNameCoorN = namecoorN;
		strNameCoorA = namecoorA;

		mAtt = new Attribute(x, y);

		this.width = (int) width;
		this.height = (int) height;
		this.x = (int) x;
		this.y = (int) y;
	}

	public void onRender(GL10 gl) {
		mTex.onBind(gl);

		if (isTouch) {
			mTextureCoor.get(strNameCoorA).onDraw(gl);
		} else {
			mTextureCoor.get(strNameCoorN).onDraw(gl);
		}

		gl.glLoadIdentity();
		gl.glTranslatef(mAtt.getXVert(), mAtt.getYVert(), 0.0f);
		mRect.onRender(gl);
	}

	public void setTouch(boolean check) {
		this.isTouch = check;
	}

	public boolean getTouch() {
		return this.isTouch;
	}

	/**
	 * Any down inside the box flips the state and returns true, so two downs inside turn it off
	 * again; a miss keeps the state.
	 */
	public boolean onTouchDown(MotionEvent event) {
		if (event.getX() >= x
				&& event.getY() >= ConfigDevice.getHeightScreen() - y
				&& event.getX() <= x + width
				&& event.getY() <= ConfigDevice.getHeightScreen() - (y - height)) {
			if (!isTouch) {
				isTouch = true;
			} else {
				isTouch = false;
			}
			return true;
		}
		return false;
	}

	public Attribute getAttribute() {
		return mAtt;
	}
}
