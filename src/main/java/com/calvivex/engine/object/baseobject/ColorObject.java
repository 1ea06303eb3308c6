package com.calvivex.engine.object.baseobject;

import com.calvivex.engine.basesystem.object.Rectangle;
import com.calvivex.engine.config.Option;
import com.calvivex.engine.mesh.Mesh;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad of one colour, placed like InterfaceObject: x, y (its top edge) and size in points. The
 * colour is an Option value: COLOR_TRANSPARENT is black at half alpha, to dim what lies under a
 * popup.
 */
public class ColorObject {
	private Rectangle mRect;
	private float x, y;
	private float[] color;

	public ColorObject(float x, float y, float width, float height, int color) {
		this.x = Mesh.convertToVertX((int) x);
		this.y = Mesh.convertToVertY((int) y);
		mRect = new Rectangle(Mesh.convertPointX((int) width), Mesh.convertPointY((int) height));
		if (color == Option.COLOR_WHITE) {
			this.color = new float[] { 1, 1, 1, 1 };
		} else if (color == Option.COLOR_BLACK) {
			this.color = new float[] { 0, 0, 0, 1 };
		} else {
			this.color = new float[] { 0, 0, 0, 0.5f };
		}
	}

	public void onRender(GL10 gl) {
		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glColor4f(color[0], color[1], color[2], color[3]);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		gl.glTranslatef(x, y, 0.0f);
		mRect.onRender(gl);
		gl.glColor4f(1, 1, 1, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
}
