/*
 * Shared state and frame driver for one wallpaper scene. It owns the world physics, drawables,
 * gesture routing, wallpaper behaviours and three object collections. update steps these in a
 * fixed order and tracks elapsed time, and draw composes them by z-index. The offset and size
 * fields turn launcher scrolling into pixel shifts that objects read back.
 */
package com.belsazo.ulwpe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import com.belsazo.ulwpe.Drawables.DrawablesManager;
import com.belsazo.ulwpe.Gestures.WallpaperGestureListener;
import com.belsazo.ulwpe.Layers.LayersManager;
import com.belsazo.ulwpe.Objects.ObjectsManager;
import com.belsazo.ulwpe.Objects.WallpaperObject;
import com.belsazo.ulwpe.RandomObjects.RandomObjects;
import com.belsazo.ulwpe.WallpaperBehaviours.WallpaperBehaviours;
import com.belsazo.ulwpe.World.World;
import com.belsazo.ulwpe.utils.Parameters;
import com.belsazo.ulwpe.utils.SizeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UniWallpaperContext {
	private int screenWidth;
	private int screenHeight;
	/**
	 * Virtual wallpaper size, set separately from the screen size; scrolling covers the difference
	 * between the two.
	 */
	private int width;
	private int height;
	private boolean useOffsets;
	private boolean parallaxEffectEnabled;
	private float offsetX;
	private float offsetY;
	/**
	 * Elapsed scene time in milliseconds, advanced only by update; Animation chooses its frames
	 * from it.
	 */
	private long time;
	private Parameters parameters;
	private SizeConverter sizeConverter;
	private World world = new World();
	private DrawablesManager drawablesManager = new DrawablesManager();
	private WallpaperGestureListener gestureListener;
	private WallpaperBehaviours wallpaperBehaviours = new WallpaperBehaviours();
	private LayersManager layersManager = new LayersManager();
	private ObjectsManager objectsManager = new ObjectsManager();
	private RandomObjects randomObjects = new RandomObjects();

	public UniWallpaperContext(Context context, int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		// The converter uses horizontal dpi for millimetre sizes and the screen size for
		// percentages.
		sizeConverter = new SizeConverter(context.getResources().getDisplayMetrics().xdpi, screenWidth, screenHeight);
		gestureListener = new WallpaperGestureListener(context);
	}

	public void update(float dt) {
		// Rounded to whole milliseconds, so dt 0.04 adds 40.
		time += Math.round(dt * 1000);
		// Wallpaper behaviours run first, so objects see their changes in the same frame; layers,
		// fixed objects and random groups follow in that order.
		wallpaperBehaviours.update(dt);
		for (WallpaperObject layer : layersManager.getObjects()) {
			layer.update(dt);
		}
		for (WallpaperObject object : objectsManager.getObjects()) {
			object.update(dt);
		}
		randomObjects.update(dt);
	}

	public void draw(Canvas canvas) {
		// The canvas is fully cleared each frame, so areas no object covers show black.
		canvas.drawColor(Color.BLACK);
		List<WallpaperObject> scene = new ArrayList<WallpaperObject>(layersManager.getObjects());
		scene.addAll(objectsManager.getObjects());
		scene.addAll(randomObjects.getObjects());
		// Collections.sort is stable, so objects with equal z-indexes keep layers before fixed
		// objects before random objects.
		Collections.sort(scene, (a, b) -> a.getZIndex() - b.getZIndex());
		for (WallpaperObject object : scene) {
			object.draw(canvas);
		}
	}

	public void setOffsets(float offsetX, float offsetY) {
		// When offsets are off they stay at 0, so neither scrolling nor parallax moves anything.
		if (useOffsets) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
		}
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getScrollX() {
		// Example: width 1440, screen 720 and offset 0.5 give 360 px of scroll; offsets run from 0
		// to 1 across the extra width.
		return offsetX * (width - screenWidth);
	}

	public float getScrollY() {
		return offsetY * (height - screenHeight);
	}

	public long getTime() {
		return time;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setUseOffsets(boolean useOffsets) {
		this.useOffsets = useOffsets;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}

	public boolean isParallaxEffectEnabled() {
		return parallaxEffectEnabled;
	}

	public void setParallaxEffectEnabled(boolean parallaxEffectEnabled) {
		this.parallaxEffectEnabled = parallaxEffectEnabled;
	}

	public SizeConverter getSizeConverter() {
		return sizeConverter;
	}

	public World getWorld() {
		return world;
	}

	public DrawablesManager getDrawablesManager() {
		return drawablesManager;
	}

	public WallpaperGestureListener getGestureListener() {
		return gestureListener;
	}

	public WallpaperBehaviours getWallpaperBehaviours() {
		return wallpaperBehaviours;
	}

	public LayersManager getLayersManager() {
		return layersManager;
	}

	public ObjectsManager getObjectsManager() {
		return objectsManager;
	}

	public RandomObjects getRandomObjects() {
		return randomObjects;
	}
}
