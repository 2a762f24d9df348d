/*
 * Registry of images and animations, keyed by their id.
 */
package com.belsazo.ulwpe.Drawables;

import java.util.HashMap;
import java.util.Map;

public class DrawablesManager {
	/**
	 * Adding a second drawable with an existing id replaces the first; getDrawable returns null
	 * for an unknown id.
	 */
	private Map<String, Drawable> drawables = new HashMap<String, Drawable>();

	public void addImage(Image image) {
		drawables.put(image.getId(), image);
	}

	public void addAnimation(Animation animation) {
		drawables.put(animation.getId(), animation);
	}

	public Drawable getDrawable(String id) {
		return drawables.get(id);
	}
}
