package com.calvivex.engine.basesystem.object;

import com.calvivex.engine.mesh.Mesh;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A quad from (0, 0) right by its width and down by its height, in vertex units.
 */
public class Rectangle {
	private FloatBuffer mBuffer;
	private float width;
	private float height;

	public Rectangle(float widthVert, float heightVert) {
		mBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		width = widthVert;
		height = heightVert;
		onBuild();
	}

	private void onBuild() {
		float[] vertices = { 0, 0, width, 0, 0, -height, width, -height };
		mBuffer.put(vertices).position(0);
	}

	public void onRender(GL10 gl) {
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, mBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	/**
	 * Takes design points, as BaseObject hands them.
	 */
	public void changeWidth(float width) {
		this.width = Mesh.convertPointX(width);
		onBuild();
	}

	public void changeHeight(float height) {
		this.height = Mesh.convertPointY(height);
		onBuild();
	}
}
