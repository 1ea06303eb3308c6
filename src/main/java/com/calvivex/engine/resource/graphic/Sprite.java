package com.calvivex.engine.resource.graphic;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.calvivex.engine.basesystem.graphic.Texture;
import com.calvivex.engine.basesystem.graphic.TextureCoor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.khronos.opengles.GL10;

/**
 * Graphic sets from the assets: name.png and, beside it, name.txt with a line a region: its name,
 * x, y, width and height in pixels.
 */
public class Sprite {
	private static final String TAG = Sprite.class.getSimpleName();
	private static Context mContext;
	private static boolean isFilter;
	private static GraphicSystem graphicSystem;

	/**
	 * filter true draws scaled images smoothed, false with their pixels kept.
	 */
	public static void onInit(Context context, boolean filter) {
		mContext = context;
		isFilter = filter;
		graphicSystem = new GraphicSystem();
	}

	/**
	 * Decodes the set name under key and adds its regions to the one map all sets share.
	 */
	public static void onLoadGraphic(String key, String name) {
		try {
			InputStream image = mContext.getAssets().open(name + ".png");
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = false;
			Texture texture = new Texture(BitmapFactory.decodeStream(image, null, options));
			image.close();
			float width = options.outWidth, height = options.outHeight;
			BufferedReader list = new BufferedReader(new InputStreamReader(mContext.getAssets().open(name + ".txt")));
			String line;
			while ((line = list.readLine()) != null) {
				String[] region = line.trim().split("\\s+");
				if (region.length == 5) {
					graphicSystem.getTexCoor().put(region[0], new TextureCoor(Float.parseFloat(region[1]),
							Float.parseFloat(region[2]), Float.parseFloat(region[3]), Float.parseFloat(region[4]), width, height));
				}
			}
			list.close();
			graphicSystem.getTexture().put(key, texture);
		} catch (IOException e) {
			Log.e(TAG, "Graphic set " + name + " not loaded", e);
		}
	}

	/**
	 * Uploads key's image on every call: a new surface has lost the textures.
	 */
	public static void onLoadSprite(String key, GL10 gl) {
		graphicSystem.getTexture().get(key).onLoad(gl, isFilter);
	}

	public static GraphicSystem getGraphicSystem() {
		return graphicSystem;
	}
}
