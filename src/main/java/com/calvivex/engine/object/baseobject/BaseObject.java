/*
 * Draws one textured rectangle from a sprite sheet at a position held in an Attribute. It supports
 * optional scale, rotation about a chosen point, frame animation and rectangular touch tests. The
 * constructor converts screen-point input into vertex space through Mesh and fetches the shared
 * texture-coordinate map and the named Texture from Sprite's graphic system, so that system must
 * be loaded first. A caller runs onRender or onRenderScale each frame. onAnimation, onAnimationEnd
 * and setTexture only swap the coordinate name that the next render looks up, while the setters
 * change scale, angle, pivot and visibility between frames.
 */
package com.calvivex.engine.object.baseobject;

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

public class BaseObject {
	private Rectangle mRect;
	private HashMap<String, TextureCoor> mTextureCoor;

	// manage with coor texture
	private Texture mTex;
	/**
	 * Key into mTextureCoor, read at render time; it must name an entry present in the map
	 * whenever the object is drawn.
	 */
	private String strNameCoor;

	private Attribute mAtt;

	/**
	 * Stored in vertex units but truncated to whole numbers; the touch tests and the scale
	 * centring both use these.
	 */
	private float width;
	private float height;

	/**
	 * Last drawn position including the scale offset; only the constructor and onRenderScale
	 * update it, onRender does not.
	 */
	private float realX;
	private float realY;

	private float xScale;
	private float yScale;

	// position saved while rendering with scale
	private float bufferX;
	private float bufferY;

	// manage rotate
	private float rotate = 0.0f;
	// manage rotate end

	// manager animation======================
	private long time;
	/**
	 * True while a frame's timer is running, with time holding its start in milliseconds.
	 */
	private boolean isTime = false;
	private int curFrame = 0;
	// manager animation==================end

	// rotate point
	private float xrotatePoint = 0.0f;
	private float yrotatePoint = 0.0f;
	/**
	 * Selects rotation about (xrotatePoint, yrotatePoint), which setRotatePoint stores in vertex
	 * units, instead of about the translated origin.
	 */
	private boolean isRotate = false;
	// rotate point end

	// for render
	private boolean isOnRender = true;

	public BaseObject(float x, float y, float width, float height,
			String nametexture, String namecoor) {
		// Inputs are cast to int before conversion, so fractional point values are dropped.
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

		this.xScale = 1.0f;
		this.yScale = 1.0f;
		this.rotate = 0.0f;
		
		// Shifts the position so a scaled quad stays centred in its unscaled box; with the scale
		// just set to 1 the shift is zero.
		mAtt.setXVert(mAtt.getXVert() + (width - this.xScale * width) / 2);
		mAtt.setYVert(mAtt.getYVert() - (height - this.yScale * height) / 2);
		
		realX = mAtt.getXVert();
		realY = mAtt.getYVert();
	}

	/**
	 * Offsets the position for centring, draws, then restores it from bufferX/bufferY so the
	 * offset never builds up across frames. Example: width 100 at xScale 0.5 moves x right by (100
	 * - 50) / 2 = 25, and height 100 at yScale 0.5 moves y down by 25.
	 */
	public void onRenderScale(GL10 gl) {
		// scale
		bufferX = mAtt.getXVert();
		bufferY = mAtt.getYVert();
		
		mAtt.setXVert(mAtt.getXVert() + (width - width * xScale) / 2);
		mAtt.setYVert(mAtt.getYVert() - (height - height*yScale) / 2);
		// scale end
		
		realX = mAtt.getXVert();
		realY = mAtt.getYVert();
		
		if (isOnRender) {// texture
			mTex.onBind(gl);
			mTextureCoor.get(strNameCoor).onDraw(gl);
			
			gl.glLoadIdentity();
			gl.glTranslatef(mAtt.getXVert(), mAtt.getYVert(), 0.0f);
			gl.glScalef(xScale, yScale, 0.0f);
			
			// rotate angle
			if (isRotate) {
				// Translating to the pivot, rotating about z and translating back turns the quad
				// around the pivot; since this follows glScalef, the pivot offset is applied in
				// scaled units.
				gl.glTranslatef(xrotatePoint - getAttribute().getXVert(),
						yrotatePoint - getAttribute().getYVert(), 0.0f);
				gl.glRotatef(rotate, 0, 0, 1);
				gl.glTranslatef(-(xrotatePoint - getAttribute().getXVert()),
						-(yrotatePoint - getAttribute().getYVert()), 0.0f);
			} else {
				gl.glRotatef(rotate, 0, 0, 1);
			}
			// rotate angle end

			mRect.onRender(gl);
		}
		
		mAtt.setXVert(bufferX);
		mAtt.setYVert(bufferY);
	}

	/**
	 * Draws with no centring offset, so a scale other than 1 grows or shrinks the quad from the
	 * Attribute position rather than from the box centre.
	 */
	public void onRender(GL10 gl) {
		if (isOnRender) {// texture
			mTex.onBind(gl);
			mTextureCoor.get(strNameCoor).onDraw(gl);
			gl.glLoadIdentity();
			gl.glTranslatef(mAtt.getXVert(), mAtt.getYVert(), 0.0f);			
			
			gl.glScalef(xScale, yScale, 0.0f);
			
			// rotate angle
			if (isRotate) {
				gl.glTranslatef(xrotatePoint - getAttribute().getXVert(),
						yrotatePoint - getAttribute().getYVert(), 0.0f);
				gl.glRotatef(rotate, 0, 0, 1);
				gl.glTranslatef(-(xrotatePoint - getAttribute().getXVert()),
						-(yrotatePoint - getAttribute().getYVert()), 0.0f);
			} else {
				gl.glRotatef(rotate, 0, 0, 1);
			}
			// rotate angle end
			
			mRect.onRender(gl);
		}
	}

	/**
	 * Steps one frame once timeOneFrame milliseconds have passed since the timer was armed, and
	 * the next call rearms it. The counter rises before the name is built, so with numberFrame 3
	 * the names are nameSprite+1, +2, +3, then the counter resets to 0 and the cycle restarts at
	 * 1.
	 */
	public void onAnimation(String nameSprite, int numberFrame, int timeOneFrame) {
		if (!isTime) {
			time = System.currentTimeMillis();
			isTime = true;
		}
		if (isTime && System.currentTimeMillis() - time >= timeOneFrame) {
			curFrame++;
			setTexture(nameSprite + curFrame);
			if (curFrame >= numberFrame) {
				curFrame = 0;
			}
			isTime = false;
		}
	}

	/**
	 * Steps like onAnimation but returns true on the call that shows the last frame. On that call
	 * isTime stays true, so the old start time is kept and a later call can step again without
	 * waiting.
	 */
	public boolean onAnimationEnd(String nameSprite, int numberFrame,
			int timeOneFrame) {
		if (!isTime) {
			time = System.currentTimeMillis();
			isTime = true;
		}
		if (isTime && System.currentTimeMillis() - time >= timeOneFrame) {
			curFrame++;
			setTexture(nameSprite + curFrame);
			if (curFrame >= numberFrame) {
				curFrame = 0;
				return true;
			}
			isTime = false;
		}
		return false;
	}

	/**
	 * Adjusts the Attribute through its getX/setX pair, not the XVert pair that rendering and
	 * touch tests read.
	 */
	public void onMoveX(float x) {
		getAttribute().setX(getAttribute().getX() + x);
	}

	public void onMoveY(float y) {
		getAttribute().setY(getAttribute().getY() + y);
	}
	
	public void setTexture(String name) {
		strNameCoor = name;
	}

	public Attribute getAttribute() {
		return mAtt;
	}


	/**
	 * Event y grows downward, so the box top is screen height minus the vertex y and its bottom is
	 * that plus height; x spans XVert to XVert + width. Scale and rotation are ignored.
	 */
	public boolean onTouchDown(MotionEvent event) {
		if (event.getX() >= mAtt.getXVert()
				&& event.getY() >= ConfigDevice.getHeightScreen()
						- mAtt.getYVert()
				&& event.getX() <= mAtt.getXVert() + width
				&& event.getY() <= ConfigDevice.getHeightScreen()
						- (mAtt.getYVert() - height)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Widens the box on every side by dx, converted with convertPointX horizontally and
	 * convertPointY vertically.
	 */
	public boolean onTouchDown(MotionEvent event, float dx) {
		if (event.getX() >= mAtt.getXVert() - Mesh.convertPointX(dx)
				&& event.getY() >= ConfigDevice.getHeightScreen()
						- (mAtt.getYVert() + Mesh.convertPointY(dx))
				&& event.getX() <= mAtt.getXVert() + width + Mesh.convertPointX(dx)
				&& event.getY() <= ConfigDevice.getHeightScreen()
						- (mAtt.getYVert() - height - Mesh.convertPointY(dx))) {
			return true;
		}
		return false;
	}

	/**
	 * Same test for the pointer at index pointid, since MotionEvent.getX(int) and getY(int) take a
	 * pointer index.
	 */
	public boolean onTouchMultiDown(MotionEvent event, int pointid) {
		if (event.getX(pointid) >= mAtt.getXVert()
				&& event.getY(pointid) >= ConfigDevice.getHeightScreen()
						- mAtt.getYVert()
				&& event.getX(pointid) <= mAtt.getXVert() + width
				&& event.getY(pointid) <= ConfigDevice.getHeightScreen()
						- (mAtt.getYVert() - height)) {
			return true;
		}
		return false;
	}

	public boolean onTouchMultiDown(MotionEvent event, int pointid, float dx) {
		if (event.getX(pointid) >= mAtt.getXVert() - Mesh.convertPointX(dx)
				&& event.getY(pointid) >= ConfigDevice.getHeightScreen()
						- (mAtt.getYVert() + Mesh.convertPointY(dx))
				&& event.getX(pointid) <= mAtt.getXVert() + width + Mesh.convertPointX(dx)
				&& event.getY(pointid) <= ConfigDevice.getHeightScreen()
						- (mAtt.getYVert() - height - Mesh.convertPointY(dx))) {
			return true;
		}
		return false;
	}
	
	public void setScale(float dx, float dy) {
		this.xScale = dx;
		this.yScale = dy;
	}

	public void setAngle(float n) {
		this.rotate = n;
	}

	public float getAngle() {
		return this.rotate;
	}

	public float getWidthVert() {
		return this.width;
	}

	public float getHeightVert() {
		return this.height;
	}

	/**
	 * Converts the stored vertex width back through Mesh.convertVertX.
	 */
	public float getWidth() {
		return Mesh.convertVertX(this.width);
	}

	public float getHeight() {
		return Mesh.convertVertY(this.height);
	}

	public int getCurrentFrame() {
		return this.curFrame;
	}

	public float getScaleX() {
		return this.xScale;
	}

	public float getScaleY() {
		return this.yScale;
	}
	
	public float getRealXVert() {
		return Mesh.convertToPointX(this.realX);
	}
	
	public float getRealYVert() {
		return Mesh.convertToPointY(this.realY);
	}
	
	public float getRealX() {
		return this.realX;
	}
	
	public float getRealY() {
		return this.realY;
	}
	
	public void setCurrentFrame(int n) {
		this.curFrame = n;
	}

	public void setOnRender(boolean render) {
		this.isOnRender = render;
	}

	public void setTextureSystem(Texture mtex) {
		this.mTex = mtex;
	}
	
	/**
	 * Stores the converted height for hit tests while passing the unconverted value to the
	 * Rectangle.
	 */
	public void changeHeight(float height) {
		this.height = Mesh.convertPointY(height);
		mRect.changeHeight(height);
	}
	
	public void changeWidth(float width) {
		this.width = Mesh.convertPointX(width);
		mRect.changeWidth(width);
	}

	/**
	 * Converted with convertToVertX/Y like a position; it takes effect only after setRotate(true).
	 */
	public void setRotatePoint(float x, float y) {
		this.xrotatePoint = Mesh.convertToVertX(x);
		this.yrotatePoint = Mesh.convertToVertY(y);
	}

	public void setRotate(boolean isrotate) {
		this.isRotate = isrotate;
	}
}
