/*
 * Base for gesture handlers: it extends the platform's simple gesture listener and keeps the
 * wallpaper context and configured parameters for subclasses to act on.
 */
package com.belsazo.ulwpe.Gestures;

import android.view.GestureDetector;

import com.belsazo.ulwpe.UniWallpaperContext;
import com.belsazo.ulwpe.utils.Parameters;

public abstract class AWallpaperGestureListener extends GestureDetector.SimpleOnGestureListener {
	protected UniWallpaperContext context;
	protected Parameters parameters;

	public AWallpaperGestureListener(UniWallpaperContext context, Parameters parameters) {
		this.context = context;
		this.parameters = parameters;
	}
}
