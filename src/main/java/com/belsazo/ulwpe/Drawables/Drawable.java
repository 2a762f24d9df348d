/*
 * Base for anything that yields a bitmap for a given time in milliseconds, identified by an id.
 */
package com.belsazo.ulwpe.Drawables;

import android.graphics.Bitmap;

public abstract class Drawable {
	private String id;

	public Drawable(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public abstract Bitmap getBitmap(long timeMs);
}
