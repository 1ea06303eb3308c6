/*
 * Static textured UI quad drawn at its Attribute's vertex position, using one Texture and one
 * named coordinate set from Sprite's graphic system. It also tests touch events against its
 * rectangle. setTexture swaps the coordinate name used by the next onRender, which is how
 * BaseScore changes its digits.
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

public class InterfaceObject {

	private Rectangle mRect;
	private HashMap<String, TextureCoor> mTextureCoor;

	// manage with coor texture
	private Texture mTex;
	private String strNameCoor;

	private Attribute mAtt;

	private int width;
	private int height;

	public InterfaceObject(float x, float y, float width, float height,
			String nametexture, String namecoor) {
		// Values are cast to int before conversion, so fractional point input is dropped; the
		// converted values shadow the parameters.
		x = Mesh.convertToVertX((int) x);
		y = Mesh.convertToVertY((int) y);
		width = Mesh.convertPointX((int) width);
		height = Mesh.convertPointY((int) height);
		
		mRect = new Rectangle(width, height);

		mTextureCoor = Sprite.getGraphicSystem().getTexCoor();

		mTex = Sprite.getGraphicSystem().getTexture().get(nametexture);

		strNameCoor = namecoor;

		mAtt = new Attribute(x, y);

		this.width = (int) width;
		this.height = (int) height;
	}

	public void onRender(GL10 gl) {
		// texture
		mTex.onBind(gl);
		mTextureCoor.get(strNameCoor).onDraw(gl);
		// Selects the modelview matrix so the identity reset and translation below place this quad
		// rather than changing another matrix.
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		gl.glLoadIdentity();
		gl.glTranslatef(mAtt.getXVert(), mAtt.getYVert(), 0.0f);

		mRect.onRender(gl);
	}

	public void setTexture(String name) {
		strNameCoor = name;
	}

	public Attribute getAttribute() {
		return mAtt;
	}

	/**
	 * Event y grows downward, so the box runs from screen height minus YVert down by height; x
	 * runs from XVert across by width.
	 */
	public boolean onTouchDown(MotionEvent event) {
		if (event.getX() >= getAttribute().getXVert()
				&& event.getY() >= ConfigDevice.getHeightScreen()
						- getAttribute().getYVert()
				&& event.getX() <= getAttribute().getXVert() + width
				&& event.getY() <= ConfigDevice.getHeightScreen()
						- (getAttribute().getYVert() - height)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Grows the box by dx on all four sides, converted with convertPointX for x and convertPointY
	 * for y.
	 */
	public boolean onTouchDown(MotionEvent event, float dx) {
		if (event.getX() >= getAttribute().getXVert() - Mesh.convertPointX(dx)
				&& event.getY() >= ConfigDevice.getHeightScreen()
						- (getAttribute().getYVert() + Mesh.convertPointY(dx))
				&& event.getX() <= getAttribute().getXVert() + width + Mesh.convertPointX(dx)
				&& event.getY() <= ConfigDevice.getHeightScreen()
						- (getAttribute().getYVert() - height - Mesh.convertPointY(dx))) {
			return true;
		}
		return false;
	}
}
