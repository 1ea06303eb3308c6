/*
 * Push button drawn with one of two texture-coordinate names from the same Texture. onTouchDown
 * inside the box marks it pressed, and onTouchMove clears the press once the pointer leaves.
 * onTouchUp returns true only for a release inside the box while still pressed, and clears the
 * press. onRender shows the active coordinates while pressed, so running the touch handlers before
 * rendering shows the new state in the same frame.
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

public class Buttons {
	private Rectangle mRect;
	private HashMap<String, TextureCoor> mTextureCoor;

	// manage with coor texture
	private Texture mTex;
	private String strNameCoorN;// normal
	private String strNameCoorA;// active

	private Attribute mAtt;

	/**
	 * Vertex-space size truncated to int; all three hit tests use it.
	 */
	private int width;
	private int height;

	private boolean isTouch = false;

	/**
	 * Converts inputs to vertex space after casting them to int, and needs Sprite's graphic system
	 * loaded for both lookups.
	 */
	public Buttons(float x, float y, float width, float height,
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

	/**
	 * Box spans XVert to XVert + width and, in downward event y, screen height minus YVert to that
	 * plus height. A miss leaves isTouch unchanged.
	 */
	public boolean onTouchDown(MotionEvent event) {
		if (event.getX() >= getAttribute().getXVert()
				&& event.getY() >= ConfigDevice.getHeightScreen()
						- getAttribute().getYVert()
				&& event.getX() <= getAttribute().getXVert() + width
				&& event.getY() <= ConfigDevice.getHeightScreen()
						- (getAttribute().getYVert() - height)) {
			isTouch = true;
			return true;
		}
		return false;
	}

	/**
	 * Returns true while the pointer stays inside after a press; a miss, or moving without a
	 * press, clears isTouch.
	 */
	public boolean onTouchMove(MotionEvent event) {
		if (event.getX() >= getAttribute().getXVert()
				&& event.getY() >= ConfigDevice.getHeightScreen()
						- getAttribute().getYVert()
				&& event.getX() <= getAttribute().getXVert() + width
				&& event.getY() <= ConfigDevice.getHeightScreen()
						- (getAttribute().getYVert() - height) && isTouch) {
			return true;
		} else {
			isTouch = false;
		}
		return false;
	}

	/**
	 * A release outside the box leaves isTouch set until a later onTouchMove miss or
	 * setTouch(false) clears it.
	 */
	public boolean onTouchUp(MotionEvent event) {
		if (event.getX() >= getAttribute().getXVert()
				&& event.getY() >= ConfigDevice.getHeightScreen()
						- getAttribute().getYVert()
				&& event.getX() <= getAttribute().getXVert() + width
				&& event.getY() <= ConfigDevice.getHeightScreen()
						- (getAttribute().getYVert() - height) && isTouch) {
			isTouch = false;
			return true;
		}
		return false;
	}

	public boolean isTouch() {
		return this.isTouch;
	}

	public Attribute getAttribute() {
		return mAtt;
	}
}
