package com.calvivex.engine.basesystem.graphic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The texture coordinates of one region of an image, in Rectangle's vertex order: top left, top
 * right, bottom left, bottom right.
 */
public class TextureCoor {
	private FloatBuffer mBuffer;

	public TextureCoor(float x, float y, float width, float height, float widthImage, float heightImage) {
		float left = x / widthImage, right = (x + width) / widthImage;
		float top = y / heightImage, bottom = (y + height) / heightImage;
		float[] coor = { left, top, right, top, left, bottom, right, bottom };
		mBuffer = ByteBuffer.allocateDirect(coor.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		mBuffer.put(coor).position(0);
	}

	public void onDraw(GL10 gl) {
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mBuffer);
	}
}
