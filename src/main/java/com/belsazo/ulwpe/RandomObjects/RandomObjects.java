/*
 * Holds every random-object group, updates each in turn, and joins their live objects into one
 * fresh list for drawing.
 */
package com.belsazo.ulwpe.RandomObjects;

import java.util.ArrayList;
import java.util.List;

public class RandomObjects {
	private List<RandomObjectsGroup> groups = new ArrayList<RandomObjectsGroup>();

	public void addFallingObjectsGroups(RandomObjectsGroup group) {
		groups.add(group);
	}

	public void update(float dt) {
		for (RandomObjectsGroup group : groups) {
			group.update(dt);
		}
	}

	public List<RandomObject> getObjects() {
		// A new list is built on each call, so callers can add to it without touching the groups.
		List<RandomObject> objects = new ArrayList<RandomObject>();
		for (RandomObjectsGroup group : groups) {
			objects.addAll(group.getObjects());
		}
		return objects;
	}
}
