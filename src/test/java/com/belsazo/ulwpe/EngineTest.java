/*
 * Tests the wallpaper engine end to end. Small XML documents, built by read and its helpers, go
 * through ConfigurationReader. The resulting context is then driven with update, setOffsets,
 * gesture events and draw, and the tests check pixels, positions and counts. The nested Step, Tick
 * and Tap classes are named by class in the XML and report back through the static calls buffer
 * and spawned map. Tests clear these before the steps they measure. MoonNightTest imports
 * assertPixels from here.
 */
package com.belsazo.ulwpe;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.belsazo.ulwpe.Configuration.ConfigurationReader;
import com.belsazo.ulwpe.Gestures.AWallpaperGestureListener;
import com.belsazo.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.belsazo.ulwpe.Objects.WallpaperObject;
import com.belsazo.ulwpe.WallpaperBehaviours.AWallpaperBehaviour;
import com.belsazo.ulwpe.utils.Parameters;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine as ConfigurationReader builds it from small XML; t/ and s/ are test assets. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
	/**
	 * WHITE declares image 'w', which the objects in the error, world and random-group tests draw.
	 */
	static final String STILL = "<WorldParameters><Gravity/><Wind/></WorldParameters>";
	static final String WHITE = "<Drawables><Images><Image id='w' src='t/white.png' width='2'/></Images><Animations/></Drawables>";
	/**
	 * Opaque ARGB colours, alpha ff first; Y is red plus green, as in the yellow quarter of the
	 * quad image.
	 */
	static final int R = 0xffff0000, G = 0xff00ff00, B = 0xff0000ff, Y = 0xffffff00;

	/**
	 * Static because the XML names the behaviour classes and the engine builds them, so tests
	 * reach what they record only through static state.
	 */
	static StringBuilder calls = new StringBuilder();
	/**
	 * Holds the position each object had at its first Step.update.
	 */
	static Map<WallpaperObject, float[]> spawned = new HashMap<>();

	/** Records where each object was when first updated, and calls with its parameter. */
	public static class Step extends AWallpaperObjectBehaviour {
		public Step(UniWallpaperContext context, Parameters parameters) {
			super(context, parameters);
		}

		/**
		 * putIfAbsent keeps only the first position, so after a single c.update(5) each entry is a
		 * spawn point. Objects whose Behaviour has no Parameters element append nothing to calls.
		 */
		public void update(WallpaperObject object, float dt) {
			spawned.putIfAbsent(object, new float[] {object.getPositionX(), object.getPositionY()});
			if (parameters != null)
				calls.append(parameters.parameters.get(0).value);
		}
	}

	/**
	 * Appends its first parameter's value on every wallpaper update; it has no null check, so it
	 * is configured with a Parameters element.
	 */
	public static class Tick extends AWallpaperBehaviour {
		public Tick(UniWallpaperContext context, Parameters parameters) {
			super(context, parameters);
		}

		public void update(float dt) {
			calls.append(parameters.parameters.get(0).value);
		}
	}

	/**
	 * Returning true marks the tap as handled, as GestureDetector listeners do.
	 */
	public static class Tap extends AWallpaperGestureListener {
		public Tap(UniWallpaperContext context, Parameters parameters) {
			super(context, parameters);
		}

		public boolean onSingleTapUp(MotionEvent e) {
			calls.append("tap");
			return true;
		}
	}

	/** Reads a wallpaper for a 480×800 px screen, its area twice as wide. */
	static UniWallpaperContext read(String elements) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		UniWallpaperContext context = new UniWallpaperContext(app, 480, 800);
		String xml = "<Wallpaper width='200%' height='100%' useOffsets='true'>" + elements + "</Wallpaper>";
		// The reader fills the context in place, which is why the context is returned; getBytes
		// uses the default charset, which is enough for this ASCII XML.
		new ConfigurationReader(context, app).readConfiguration(new ByteArrayInputStream(xml.getBytes()));
		return context;
	}

	/** Q stands for t/quad.png: 4×4 px of red, green / blue, yellow quarters. */
	static UniWallpaperContext drawables(String images, String animations) throws Exception {
		// Every capital Q in images or animations is replaced, so Q may appear nowhere else in
		// these arguments.
		return read((STILL + "<Drawables><Images>" + images + "</Images><Animations>" + animations + "</Animations></Drawables><Layers/><RandomObjects/>").replace("Q", "src='t/quad.png'"));
	}

	/**
	 * timeMs picks the frame of an animation; still images are asked at 0.
	 */
	static Bitmap bitmap(UniWallpaperContext context, String id, long timeMs) {
		return context.getDrawablesManager().getDrawable(id).getBitmap(timeMs);
	}

	/**
	 * xyColours is read in triples of x, y and expected ARGB; with no triples only the size is
	 * checked, as for the 'mm' image.
	 */
	public static void assertPixels(Bitmap bitmap, int width, int height, int... xyColours) {
		assertEquals(width, bitmap.getWidth());
		assertEquals(height, bitmap.getHeight());
		for (int i = 0; i < xyColours.length; i += 3)
			assertEquals(xyColours[i + 2], bitmap.getPixel(xyColours[i], xyColours[i + 1]));
	}

	/**
	 * Pixels per millimetre from the horizontal dpi, at 25.4 mm to the inch; at 160 dpi that is
	 * about 6.3 px.
	 */
	static float mm() {
		return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().xdpi / 25.4f;
	}

	/**
	 * inner is placed before Objects, for example a StandartBehaviours block that all of the
	 * group's objects get.
	 */
	static String group(String attributes, String inner, String object) {
		return "<RandomObjectsGroup " + attributes + ">" + inner + "<Objects><RandomObject drawableId='w' " + object + "/></Objects></RandomObjectsGroup>";
	}

	/**
	 * Spawned copies carry their template's id, which is what lets each group be counted apart.
	 */
	static long count(UniWallpaperContext context, String id) {
		return context.getRandomObjects().getObjects().stream().filter(o -> id.equals(o.getId())).count();
	}

	@Test
	public void imagesAreSizedCutAndFlipped() throws Exception {
		UniWallpaperContext c = drawables("<Image id='pct' Q width='50%'/><Image id='mm' Q height='10mm'/><Image id='rb' Q width='2px' height='4' cutType='RIGHT_BOTTOM'/>"
				+ "<Image id='cc' Q width='4' height='2'/><Image id='none' Q width='8' height='2' cutType='NONE'/><Image id='flip' Q width='4' height='4' flipType='HORIZONTAL'/><Image id='own' Q/>", "");
		// 50% of the 480 px screen gives width 240, and the height follows the 1:1 source; red
		// stays top left and yellow bottom right.
		assertPixels(bitmap(c, "pct", 0), 240, 240, 0, 0, R, 239, 239, Y);
		assertPixels(bitmap(c, "mm", 0), (int) (10 * mm()), (int) (10 * mm()));
		// Cutting a 4 px square to 2×4 from the right keeps the right column pair, green over
		// yellow.
		assertPixels(bitmap(c, "rb", 0), 2, 4, 0, 0, G, 1, 3, Y);
		// The default cut keeps the middle two rows, so the left column is red over blue.
		assertPixels(bitmap(c, "cc", 0), 4, 2, 0, 0, R, 0, 1, B);
		// NONE stretches the whole source to 8×2, so all four corner colours survive.
		assertPixels(bitmap(c, "none", 0), 8, 2, 0, 0, R, 7, 1, Y);
		// Left and right swap, putting green top left and blue bottom right.
		assertPixels(bitmap(c, "flip", 0), 4, 4, 0, 0, G, 3, 3, B);
		// With no size given, the source's own 4×4 is kept.
		assertPixels(bitmap(c, "own", 0), 4, 4, 0, 0, R, 3, 3, Y);
	}

	@Test
	public void animationsBuildTheirFrames() throws Exception {
		UniWallpaperContext c = drawables("", "<Animation id='sprite' type='SPRITE' Q width='2' spriteWidth='2' spriteHeight='2' frameDuration='100'/>"
				+ "<Animation id='dir' src='t' width='2' frameDuration='100'/><Animation id='rot' type='ROTATE_FILE' Q width='4' height='2' framesCount='4' frameDuration='100'/>");
		// The four 2×2 sprite frames run red, green, blue, yellow at 100 ms each, and 400 ms wraps
		// back to the first.
		for (int i = 0; i < 5; i++)
			assertPixels(bitmap(c, "sprite", i * 100), 2, 2, 0, 0, new int[] {R, G, B, Y, R}[i]);
		// src='t' names a folder of frames: 100 ms differs from 0 ms. At 200 ms the very same
		// Bitmap object as at 0 ms comes back.
		assertNotEquals(bitmap(c, "dir", 0).getPixel(0, 0), bitmap(c, "dir", 100).getPixel(0, 0));
		assertSame(bitmap(c, "dir", 0), bitmap(c, "dir", 200));
		// Frame 1 of the four rotations of a 4×2 image sits in a 4×4 square, with pixel (0,1)
		// fully transparent.
		assertPixels(bitmap(c, "rot", 100), 4, 4, 0, 1, 0);
		// An animation without frameDuration fails the read.
		assertThrows(IllegalArgumentException.class, () -> drawables("", "<Animation id='a' src='t' width='2'/>"));
	}

	@Test
	public void errorsEndTheReadButAFailedGestureListenerIsSkipped() throws Exception {
		// A missing drawable, an unknown object class and an unknown wallpaper behaviour each make
		// the whole read throw.
		for (String fault : new String[] {"<Objects><Object drawableId='none'/></Objects>", "<Objects><Object name='no.Such' drawableId='w'/></Objects>", "<WallpaperBehaviours><WallpaperBehaviour name='NoSuch'/></WallpaperBehaviours>"})
			assertThrows(IllegalArgumentException.class, () -> read(STILL + WHITE + fault + "<Layers/><RandomObjects/>"));
		// An unknown gesture listener does not throw; the read completes.
		read(STILL + WHITE + "<GestureListeners><GestureListener name='NoSuch'/></GestureListeners><Layers/><RandomObjects/>");
	}

	@Test
	public void worldForcesAreReadInMillimetresAndMoveObjects() throws Exception {
		// Gravity at 270° adds positive y. airResistance='0' on 'fall' overrides the world's 2,
		// while 'drift' keeps it.
		UniWallpaperContext c = read("<WorldParameters airResistance='2'><Gravity angle='270' force='10'/><Wind angle='180' speed='3'/></WorldParameters>" + WHITE
				+ "<Layers/><Objects><Object id='fall' drawableId='w' airResistance='0'/><Object id='drift' drawableId='w' angle='90' speed='50'/></Objects><RandomObjects/>");
		WallpaperObject fall = c.getObjectsManager().getObject("fall"), drift = c.getObjectsManager().getObject("drift");
		float[] y = new float[3];
		// Three positions 0.1 s apart give y2 − 2·y1 + y0 = acceleration × 0.01; with 10 mm/s²
		// that is 10·mm()·0.01 px, which holds only with no drag.
		for (int i = 0; i < 3; i++) {
			c.update(0.1f);
			y[i] = fall.getPositionY();
		}
		// the drift takes the world's air resistance
		assertEquals(10 * mm() * 0.01f, y[2] - 2 * y[1] + y[0], 0.001);
		// After 10 s the drift's own 50 mm/s has died out, leaving the wind's −3 mm/s: one 0.1 s
		// step moves x by −0.3 mm.
		for (int i = 0; i < 100; i++)
			c.update(0.1f);
		float x = drift.getPositionX();
		c.update(0.1f);
		assertEquals(-3 * mm() * 0.1f, drift.getPositionX() - x, 0.001);
	}

	@Test
	public void randomGroupsSpawnByIntensityInTheirRangesAndDropWhatLeaves() throws Exception {
		// rectangles of 20×10 mm and a line of 20 mm, in whole px
		String x = "positionXTo='" + (int) Math.ceil(20 * mm()) + "' ", y = "positionYTo='" + (int) Math.ceil(10 * mm()) + "' ";
		// Step records spawn points so the velocities can be checked afterwards.
		String step = "<StandartBehaviours><Behaviour name='" + Step.class.getName() + "'/></StandartBehaviours>";
		UniWallpaperContext c = read(STILL + WHITE + "<Layers/><RandomObjects>" + group(x + y + "intensity='2.5'", "", "id='area'") + group(x + "intensity='3.5'", "", "id='line'")
				+ group("positionXFrom='10' positionXTo='100' positionYFrom='20' positionYTo='50' intensity='9' intensityConst='4'", step, "id='in' speedFrom='10' speedTo='20' angleFrom='270' angleTo='360'")
				+ group(x + y + "intensityConst='4' enabled='false'", "", "id='off'") + group(x + y + "intensityConst='4'", step, "id='gone' speedFrom='1000' speedTo='1000' angleFrom='90' angleTo='90'") + "</RandomObjects>");
		spawned.clear();
		c.update(5);
		assertEquals(25, count(c, "area"));
		assertEquals(35, count(c, "line"));
		assertEquals(20, count(c, "in"));
		assertEquals(0, count(c, "off") + count(c, "gone"));
		// 40 is 20 'in' plus 20 'gone'. The 'gone' objects were spawned and updated once, then
		// dropped for leaving the area.
		assertEquals(40, spawned.size());
		// In list order 'in' follows 25 area and 35 line objects. The speeds of 10 to 20 and
		// angles of 270° to 360° give non-negative components.
		for (WallpaperObject o : c.getRandomObjects().getObjects().subList(60, 80)) {
			float[] at = spawned.get(o);
			float vx = (o.getPositionX() - at[0]) / 5, vy = (o.getPositionY() - at[1]) / 5;
			assertTrue(at[0] >= 10 && at[0] <= 100 && at[1] >= 20 && at[1] <= 50);
			assertTrue(vx >= 0 && vy >= 0 && Math.hypot(vx, vy) > 9.99 && Math.hypot(vx, vy) < 20.01);
		}
	}

	@Test
	public void sceneDrawsByZIndexWithAttachmentDockingAndParallaxAndRunsConfiguredBehaviours() throws Exception {
		// replace turns V into the letter each behaviour appends.
		String value = "<Parameters><Parameter name='p' value='V'/></Parameters>";
		String images = "<Drawables><Images><Image id='b' src='s/blue.png' width='480' height='800'/><Image id='wide' src='s/blue.png' width='200%' height='8'/>"
				+ "<Image id='r' src='s/red.png' width='20'/><Image id='g' src='s/green.png' width='20'/></Images><Animations/></Drawables>";
		UniWallpaperContext c = read(STILL + images + "<WallpaperBehaviours><WallpaperBehaviour name='" + Tick.class.getName() + "'>" + value.replace('V', 'w')
				+ "</WallpaperBehaviour></WallpaperBehaviours><GestureListeners><GestureListener name='" + Tap.class.getName() + "'/></GestureListeners>"
				+ "<Layers><Layer id='sky' drawableId='b' speed='20'/></Layers><Objects>"
				+ "<Object id='top' drawableId='r' positionX='300' positionY='100' zindex='2' dockX='true'/><Object drawableId='g' positionX='300' positionY='100' zindex='1' dockX='true'/>"
				+ "<Object id='hidden' drawableId='r' positionX='300' positionY='300' visibility='false' zindex='3'><Behaviours><Behaviour name='" + Step.class.getName() + "'>"
				+ value.replace('V', 'o') + "</Behaviour></Behaviours></Object>"
				+ "<Object drawableId='g' positionX='300' positionY='200' drawPointType='CENTER' attachedToId='sky' zindex='1'/></Objects><RandomObjects/>");
		// Cleared after reading so that only the calls below are recorded.
		calls.setLength(0);
		c.update(0.5f);
		c.update(0.5f);
		c.getGestureListener().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		c.getGestureListener().onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
		// Each update runs Tick ('w') before Step ('o'), even on the invisible object. The down
		// and up 50 ms apart make one tap.
		assertEquals("wowotap", calls.toString());
		// Offset 0.5 on the 960 px area scrolls the view by 240 px.
		c.setOffsets(0.5f, 0);
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Checks: 'top' (zindex 2) covers green at the docked point, and docked objects ignore the
		// scroll. The invisible red object leaves sky at x 75.
		c.draw(new Canvas(frame));
		// the sky moved 20 px and scrolled -240 px; the attached one's centre is at 80
		assertPixels(frame, 480, 800, 255, 700, B, 265, 700, 0xff000000, 305, 105, R, 75, 305, B, 72, 195, G, 86, 195, G);

		// With parallax, each layer scrolls by its excess width over the screen: the 480 px layer
		// stays at 0 and the 960 px one reaches −480 at offset 1.
		c = read(STILL + images + "<Layers useParallaxEffect='true'><Layer id='a' drawableId='b'/><Layer id='wide' drawableId='wide'/></Layers><RandomObjects/>");
		c.setOffsets(1, 0);
		c.update(0.1f);
		assertEquals(0, c.getLayersManager().getLayer("a").getPositionX(), 0.01);
		assertEquals(-480, c.getLayersManager().getLayer("wide").getPositionX(), 0.01);
	}
}
