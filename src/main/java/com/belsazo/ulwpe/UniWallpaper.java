/*
 * Base for a live wallpaper service that runs the scene loop. Subclasses supply a
 * UniWallpaperContext, and createWallpaperContextFromConfigurationFile can build one from an
 * asset. The engine rebuilds the context whenever the surface changes and forwards offsets and
 * touches to it. While the wallpaper is visible, the engine advances and redraws the scene on a
 * Handler timer every frameDuration milliseconds.
 */
package com.belsazo.ulwpe;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.belsazo.ulwpe.Configuration.ConfigurationReader;

import java.io.IOException;

public abstract class UniWallpaper extends WallpaperService {
	private UniWallpaperContext wallpaperContext;
	/**
	 * Starts true and is set true again when the surface size changes; nothing in this class
	 * clears it.
	 */
	private boolean refreshConfiguration = true;
	/**
	 * 40 ms per frame gives 25 frames per second and a step of 0.04 s.
	 */
	private int frameDuration = 40;
	private int surfaceWidth;
	private int surfaceHeight;

	protected abstract UniWallpaperContext createAndConfigureWallpaperContext();

	protected UniWallpaperContext createWallpaperContextFromConfigurationFile(String path) {
		// Uses the last surface size, so this must run after onSurfaceChanged has recorded that
		// size.
		UniWallpaperContext context = new UniWallpaperContext(this, surfaceWidth, surfaceHeight);
		try {
			new ConfigurationReader(context, this).readConfigurationFromAssetsFile(path);
		} catch (IOException e) {
			// A read failure is rethrown as an unchecked exception, which stops context creation.
			throw new IllegalStateException(e);
		}
		return context;
	}

	public boolean refreshConfiguration() {
		return refreshConfiguration;
	}

	public void setRefreshConfiguration(boolean refreshConfiguration) {
		this.refreshConfiguration = refreshConfiguration;
	}

	public UniWallpaperContext getWallpaperContext() {
		return wallpaperContext;
	}

	public void setWallpaperContext(UniWallpaperContext wallpaperContext) {
		this.wallpaperContext = wallpaperContext;
	}

	public void setFrameDuration(int frameDuration) {
		this.frameDuration = frameDuration;
	}

	@Override
	public Engine onCreateEngine() {
		return new UniWallpaperEngine();
	}

	private class UniWallpaperEngine extends Engine {
		private Handler handler = new Handler();
		private SurfaceHolder holder;
		private Runnable frame = new Runnable() {
			@Override
			public void run() {
				// Fixed step: the scene advances by frameDuration even when a frame runs late.
				wallpaperContext.update(frameDuration / 1000f);
				draw();
				// Rescheduling only after drawing keeps a single pending frame at a time.
				handler.postDelayed(frame, frameDuration);
			}
		};

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			this.holder = holder;
			if ((width != surfaceWidth) || (height != surfaceHeight)) {
				surfaceWidth = width;
				surfaceHeight = height;
				setRefreshConfiguration(true);
			}
			// The context is rebuilt on every surface change, which discards scene state such as
			// spawned objects and elapsed time.
			setWallpaperContext(createAndConfigureWallpaperContext());
			draw();
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			// Clearing the pending frame first stops repeated show and hide events from stacking
			// several frame loops.
			handler.removeCallbacks(frame);
			if (visible)
				handler.postDelayed(frame, frameDuration);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			wallpaperContext.setOffsets(xOffset, yOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			wallpaperContext.getGestureListener().onTouchEvent(event);
		}

		private void draw() {
			// lockCanvas can return null when the surface is unavailable, and the frame is then
			// skipped.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				wallpaperContext.draw(canvas);
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}
}
