/*
 * Base for per-object behaviours: WallpaperObject.update calls update with itself and the step in
 * seconds before it applies physics, so a behaviour can set position or speed.
 */
package com.belsazo.ulwpe.Objects.Behaviours;

import com.belsazo.ulwpe.Objects.WallpaperObject;
import com.belsazo.ulwpe.UniWallpaperContext;
import com.belsazo.ulwpe.utils.Parameters;

public abstract class AWallpaperObjectBehaviour {
	protected UniWallpaperContext context;
	protected Parameters parameters;

	public AWallpaperObjectBehaviour(UniWallpaperContext context, Parameters parameters) {
		this.context = context;
		this.parameters = parameters;
	}

	public abstract void update(WallpaperObject object, float dt);
}
