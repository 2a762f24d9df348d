/*
 * Base for scene-wide behaviours that holds the context and parameters; UniWallpaperContext.update
 * calls update with the step in seconds before any object moves.
 */
package com.belsazo.ulwpe.WallpaperBehaviours;

import com.belsazo.ulwpe.UniWallpaperContext;
import com.belsazo.ulwpe.utils.Parameters;

public abstract class AWallpaperBehaviour {
	protected UniWallpaperContext context;
	protected Parameters parameters;

	public AWallpaperBehaviour(UniWallpaperContext context, Parameters parameters) {
		this.context = context;
		this.parameters = parameters;
	}

	public abstract void update(float dt);
}
