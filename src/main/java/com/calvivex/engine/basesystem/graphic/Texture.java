package com.calvivex.engine.basesystem.graphic;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * One decoded image and the GL texture it was last uploaded to.
 */
public class Texture {
	private Bitmap mBitmap;
	private int[] name = new int[1];

	public Texture(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	/**
	 * Uploads the image into a new texture name, as a new surface has none of the old ones.
	 */
	public void onLoad(GL10 gl, boolean filter) {
		int mode = filter ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		gl.glGenTextures(1, name, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, mode);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, mode);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	}

	public void onBind(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, name[0]);
	}
}
