/*
 * Ordered list of wallpaper objects, with lookup by id.
 */
package com.belsazo.ulwpe.Objects;

import java.util.ArrayList;
import java.util.List;

public class ObjectsManager {
	private List<WallpaperObject> objects = new ArrayList<WallpaperObject>();

	public void addObject(WallpaperObject object) {
		objects.add(object);
	}

	public WallpaperObject getObject(String id) {
		for (WallpaperObject object : objects) {
			// Linear scan in which the first match wins when ids repeat; a null id throws
			// NullPointerException.
			if (id.equals(object.getId()))
				return object;
		}
		return null;
	}

	public List<WallpaperObject> getObjects() {
		return objects;
	}
}
