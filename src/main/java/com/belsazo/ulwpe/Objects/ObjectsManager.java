package com.belsazo.ulwpe.Objects;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectsManager {
	private Map<String, WallpaperObject> objects = new LinkedHashMap<String, WallpaperObject>();

	public void addObject(WallpaperObject object) {
		objects.put(object.getId(), object);
	}

	public WallpaperObject getObject(String id) {
		return objects.get(id);
	}

	public Collection<WallpaperObject> getObjects() {
		return objects.values();
	}
}
