/*
 * Root of the XML tree, the Wallpaper element: size and useOffsets are attributes, followed by
 * nested global parameters, world physics, drawables, gesture listeners, wallpaper behaviours,
 * layers, fixed objects and random object groups.
 */
package com.belsazo.ulwpe.Configuration;

import com.belsazo.ulwpe.utils.Parameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("Wallpaper")
public class WallpaperConfiguration {
	@XStreamAlias("width")
	@XStreamAsAttribute
	public String width;
	@XStreamAlias("height")
	@XStreamAsAttribute
	public String height;
	/**
	 * UniWallpaperContext.setOffsets ignores launcher offsets unless its useOffsets flag is set,
	 * so this flag decides whether scrolling moves the scene.
	 */
	@XStreamAlias("useOffsets")
	@XStreamAsAttribute
	public boolean useOffsets;
	@XStreamAlias("Parameters")
	public Parameters parameters;
	@XStreamAlias("WorldParameters")
	public WorldParametersConf worldParameters;
	@XStreamAlias("Drawables")
	public DrawablesConf drawables;
	@XStreamAlias("GestureListeners")
	public List<GestureListenerConf> gestureListeners;
	@XStreamAlias("WallpaperBehaviours")
	public List<WallpaperBehaviourConf> wallpaperBehaviours;
	@XStreamAlias("Layers")
	public LayersConf layers;
	@XStreamAlias("Objects")
	public List<ObjectConf> objects;
	@XStreamAlias("RandomObjects")
	public List<RandomObjectsGroupConf> randomObjects;
}
