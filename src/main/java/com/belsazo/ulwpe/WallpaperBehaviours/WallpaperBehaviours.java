/*
 * Ordered set of scene-wide behaviours, each updated once per frame in the order it was added.
 */
package com.belsazo.ulwpe.WallpaperBehaviours;

import java.util.ArrayList;
import java.util.List;

public class WallpaperBehaviours {
	private List<AWallpaperBehaviour> behaviours = new ArrayList<AWallpaperBehaviour>();

	public void addBehaviour(AWallpaperBehaviour behaviour) {
		behaviours.add(behaviour);
	}

	public void update(float dt) {
		for (AWallpaperBehaviour behaviour : behaviours) {
			behaviour.update(dt);
		}
	}
}
