/*
 * Runs the wallpaper service under Robolectric. Each engine gets a proxy SurfaceHolder whose
 * lockCanvas returns a canvas on one shared frame and whose unlockCanvasAndPost calls are counted
 * in posts. Time advances only through run, which idles the main looper so the tasks posted in
 * that span execute.
 */
package com.solnovik.moonnight;

import static com.belsazo.ulwpe.EngineTest.assertPixels;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.belsazo.ulwpe.UniWallpaperContext;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoonNightTest {
	/**
	 * The colours expected where the sky and the moon are drawn.
	 */
	static final int SKY = 0xff101848, MOON = 0xfff0e68c;
	final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	final Wallpaper wallpaper = Robolectric.setupService(Wallpaper.class);
	int posts;

	/** An engine on a surface that draws into the frame. */
	WallpaperService.Engine start(int width, int height) {
		WallpaperService.Engine engine = wallpaper.onCreateEngine();
		// Every other SurfaceHolder call returns null.
		engine.onSurfaceChanged((SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> {
			posts += m.getName().equals("unlockCanvasAndPost") ? 1 : 0;
			return m.getName().equals("lockCanvas") ? new Canvas(frame) : null;
		}), 0, width, height);
		return engine;
	}

	void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void startsDrawsScrollsAndStopsWhenInvisible() throws Exception {
		WallpaperService.Engine engine = start(480, 800);
		// The first frame is drawn on the surface change, before the engine is visible.
		assertPixels(frame, 480, 800, 20, 700, SKY, 336, 160, MOON);
		// the first update moves the moon with the sky, before any star is there
		engine.onOffsetsChanged(0.25f, 0, 0.25f, 0, 0, 0);
		engine.onVisibilityChanged(true);
		// 60 ms is enough for one update, in which offset 0.25 scrolls the moon 120 px left.
		run(60);
		assertPixels(frame, 480, 800, 336 - 120, 160, MOON, 336, 160, SKY);
		run(2000);
		Bitmap earlier = frame.copy(Bitmap.Config.ARGB_8888, false);
		run(300);
		// More than 35 posts in 2.36 s of looper time, and the stars change the picture.
		assertTrue(posts > 35);
		assertFalse(frame.sameAs(earlier));
		engine.onVisibilityChanged(false);
		int drawn = posts;
		// Once invisible the engine posts no further frames.
		run(1000);
		assertEquals(drawn, posts);
		// Saves the last frame as a PNG for looking at.
		frame.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/frame.png"));
	}

	@Test
	public void enginesShareTheContextUntilTheSurfaceSizeChanges() {
		start(480, 800);
		UniWallpaperContext context = wallpaper.getWallpaperContext();
		// The same size reuses the context; swapped width and height build a new one.
		start(480, 800);
		assertSame(context, wallpaper.getWallpaperContext());
		start(800, 480);
		assertNotSame(context, wallpaper.getWallpaperContext());
	}

	@Test
	public void bootAsksTheAdControllerForANotification() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered on the main looper, so run(0) is needed before the log line
		// exists.
		run(0);
		assertTrue(ShadowLog.getLogsForTag("AdController").get(0).msg.endsWith(" " + Constants.LEADBOLT_ID));
	}
}
