package com.calvivex.engine.resource.graphic;

import com.calvivex.engine.basesystem.graphic.Texture;
import com.calvivex.engine.basesystem.graphic.TextureCoor;

import java.util.HashMap;

/**
 * The loaded images by key, and the regions of all of them by name.
 */
public class GraphicSystem {
	private HashMap<String, Texture> mTexture = new HashMap<String, Texture>();
	private HashMap<String, TextureCoor> mTexCoor = new HashMap<String, TextureCoor>();

	public HashMap<String, Texture> getTexture() {
		return mTexture;
	}

	public HashMap<String, TextureCoor> getTexCoor() {
		return mTexCoor;
	}
}
