/*
 * A WallpaperObject kept in the layers manager, with no behaviour of its own.
 */
package com.belsazo.ulwpe.Layers;

import com.belsazo.ulwpe.Objects.WallpaperObject;
import com.belsazo.ulwpe.UniWallpaperContext;

public class Layer extends WallpaperObject {
	public Layer(String id, UniWallpaperContext context) {
		super(id, context);
	}
}
