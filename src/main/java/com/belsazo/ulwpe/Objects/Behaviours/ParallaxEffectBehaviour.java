/*
 * Slides an object horizontally with the launcher offset.
 */
package com.belsazo.ulwpe.Objects.Behaviours;

import com.belsazo.ulwpe.Objects.WallpaperObject;
import com.belsazo.ulwpe.UniWallpaperContext;
import com.belsazo.ulwpe.utils.Parameters;

public class ParallaxEffectBehaviour extends AWallpaperObjectBehaviour {
	public ParallaxEffectBehaviour(UniWallpaperContext context, Parameters parameters) {
		super(context, parameters);
	}

	@Override
	public void update(WallpaperObject object, float dt) {
		// Example: offset 0.5, bitmap 1080 wide, screen 720 gives x = -180, so the bitmap's
		// overhang scrolls across the screen; the physics step still runs after this.
		object.setPositionX(-context.getOffsetX() * (object.getBitmap().getWidth() - context.getScreenWidth()));
	}
}
