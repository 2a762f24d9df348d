/*
 * Static Drawable that returns the same bitmap whatever time is asked for.
 */
package com.belsazo.ulwpe.Drawables;

import android.graphics.Bitmap;

public class Image extends Drawable {
	private Bitmap bitmap;

	public Image(String id, Bitmap bitmap) {
		super(id);
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap getBitmap(long timeMs) {
		return bitmap;
	}
}
