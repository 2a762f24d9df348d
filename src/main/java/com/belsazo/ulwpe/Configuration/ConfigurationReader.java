/*
 * Builds the runtime wallpaper from an XML configuration. XStream parses the stream into a
 * WallpaperConfiguration, and readConfiguration copies its values into the UniWallpaperContext in
 * a fixed order: screen size, world gravity and wind, images and animations, gesture listeners,
 * wallpaper behaviours, layers, objects and random object groups. Sizes are turned into pixels
 * through the context's SizeConverter. Drawables are registered before layers and objects because
 * applyObjectConf looks them up by id and throws when one is missing. Behaviour and listener
 * classes are loaded by reflection and constructed with the context and the element's Parameters.
 */
package com.belsazo.ulwpe.Configuration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.FloatMath;
import android.util.Log;

import com.belsazo.ulwpe.Drawables.Animation;
import com.belsazo.ulwpe.Drawables.Drawable;
import com.belsazo.ulwpe.Drawables.DrawablesManager;
import com.belsazo.ulwpe.Drawables.Image;
import com.belsazo.ulwpe.Gestures.AWallpaperGestureListener;
import com.belsazo.ulwpe.Layers.Layer;
import com.belsazo.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.belsazo.ulwpe.Objects.Behaviours.ParallaxEffectBehaviour;
import com.belsazo.ulwpe.Objects.WallpaperObject;
import com.belsazo.ulwpe.RandomObjects.RandomObject;
import com.belsazo.ulwpe.RandomObjects.RandomObjectsGroup;
import com.belsazo.ulwpe.UniWallpaperContext;
import com.belsazo.ulwpe.WallpaperBehaviours.AWallpaperBehaviour;
import com.belsazo.ulwpe.World.World;
import com.belsazo.ulwpe.utils.Parameters;
import com.belsazo.ulwpe.utils.Point2D;
import com.belsazo.ulwpe.utils.SizeConverter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationReader {
	/**
	 * Default packages put in front of a behaviour or listener name that has no dot; a name
	 * containing a dot is used as a full class name.
	 */
	private static final String WALLPAPER_BEHAVIOURS_PACKAGE = "com.belsazo.ulwpe.WallpaperBehaviours.Behaviours";
	private static final String OBJECTS_BEHAVIOURS_PACKAGE = "com.belsazo.ulwpe.Objects.Behaviours";
	private static final String WALLPAPER_GESTURES_LISTENERS_PACKAGE = "com.belsazo.ulwpe.Gestures.Listeners";
	
	/**
	 * The context is filled by readConfiguration, and the Android context supplies the
	 * AssetManager for the configuration and image files.
	 */
	private UniWallpaperContext wallpaperContext;
	private Context context;
	
	public ConfigurationReader(UniWallpaperContext wallpaperContext, Context context) {
		this.wallpaperContext = wallpaperContext;		
		this.context = context;
	}
	
	/**
	 * Discards its message, so the size logging in applyImageConfiguration has no effect.
	 */
	private void log(String msg) {
	}
	
	public Context getContext() {
		return context;
	}
	
	public UniWallpaperContext getWallapperContext() {
		return wallpaperContext;
	}
	
	public void readConfigurationFromAssetsFile(String path) throws IOException {
		Log.i("----READ CONFIGURATION", "FROM ASSETS FILE: " + path);
		// Try-with-resources closes the asset stream even when parsing throws.
		try (InputStream is = getContext().getAssets().open(path)) {
			readConfiguration(is);
		}
	}
	
	public void readConfiguration(InputStream is) throws IOException {
		Log.i("----READ CONFIGURATION", "FROM IS");
		UniWallpaperContext wcontext = getWallapperContext();
		XStream xstream = getConfiguredXStream();
		// The cast requires the root element to map to WallpaperConfiguration, otherwise a
		// ClassCastException is thrown.
		WallpaperConfiguration conf = (WallpaperConfiguration) xstream.fromXML(is);
		SizeConverter sizeConverter = wcontext.getSizeConverter();
		
		wcontext.setWidth((int) wcontext.getSizeConverter().widthToPx(conf.width));
		wcontext.setHeight((int) wcontext.getSizeConverter().heightToPx(conf.height));
		wcontext.setUseOffsets(conf.useOffsets);
		wcontext.setParameters(conf.parameters);
		
		World world = wcontext.getWorld();
		world.setAirResistance(conf.worldParameters.airResistance);
		
		GravityParametersConf gravity = conf.worldParameters.gravity;
		// Angles are in degrees and magnitudes in millimetres, and y is negated because screen y
		// grows downward. Example: angle 270 with force 10 gives about (0, 10) mm, straight down,
		// before mmToPx converts each component.
		float gravityMMX = FloatMath.cos((float) (gravity.angle * Math.PI / 180.0)) * gravity.force;
		float gravityMMY = -FloatMath.sin((float) (gravity.angle * Math.PI / 180.0)) * gravity.force;
		world.setGravity(new Point2D(sizeConverter.mmToPx(gravityMMX), sizeConverter.mmToPx(gravityMMY)));
				
		WindParametersConf windConf = conf.worldParameters.wind;
		float windMMX = FloatMath.cos((float) (windConf.angle * Math.PI / 180.0)) * windConf.speed;
		float windMMY = -FloatMath.sin((float) (windConf.angle * Math.PI / 180.0)) * windConf.speed;
		world.setWind(new Point2D(sizeConverter.mmToPx(windMMX), sizeConverter.mmToPx(windMMY)));
		
		DrawablesManager drawablesManager = getWallapperContext().getDrawablesManager();
		// Both lists are read without a null check, so the Images and Animations elements must be
		// present. All drawables exist before any layer or object asks for one by id.
		for (ImageConf imageConf : conf.drawables.images) {
			Image image = createImageFromConfiguration(imageConf);			
			drawablesManager.addImage(image);
		}
		
		for (AnimationConf animationConf : conf.drawables.animations) {
			Animation animation = getAnimationFromConfig(animationConf);
			drawablesManager.addAnimation(animation);
		}
		
		if (conf.gestureListeners != null) {
			for (GestureListenerConf glConf : conf.gestureListeners) {
				try {
					Class<?> glClass = Class.forName(glConf.name.contains(".") ? glConf.name : WALLPAPER_GESTURES_LISTENERS_PACKAGE + "." + glConf.name);
					AWallpaperGestureListener gl = (AWallpaperGestureListener) glClass.getConstructor(UniWallpaperContext.class, Parameters.class).newInstance(wcontext, glConf.parameters);
					wcontext.getGestureListener().addListener(gl);
				} catch (Exception e) {
				}
			}
		}
		
		if (conf.wallpaperBehaviours != null) {
			for (WallpaperBehaviourConf wbConf : conf.wallpaperBehaviours) {
				try {
					Class<?> behaviourClass = Class.forName(wbConf.name.contains(".") ? wbConf.name : WALLPAPER_BEHAVIOURS_PACKAGE + "." + wbConf.name);
					AWallpaperBehaviour behaviour = (AWallpaperBehaviour) behaviourClass.getConstructor(UniWallpaperContext.class, Parameters.class).newInstance(wcontext, wbConf.parameters);
					wcontext.getWallpaperBehaviours().addBehaviour(behaviour);
				} catch (Exception e) {
					// Unlike gesture listeners, a failing wallpaper behaviour stops loading with
					// an IllegalArgumentException that names it.
					e.printStackTrace();
					throw new IllegalArgumentException("XML ERROR: Wallpaper Behaviours, name: " + wbConf.name);
				}
			}
		}
		
		wcontext.setParallaxEffectEnabled(conf.layers.useParallaxEffect);
		for (LayerConf layerConf : conf.layers.layers) {
			Layer layer = new Layer(layerConf.id, getWallapperContext());
			if (conf.layers.useParallaxEffect) {
				// The parallax behaviour is added before applyObjectConf appends the configured
				// behaviours, so it comes first in the layer's list.
				layer.addBehaviour(new ParallaxEffectBehaviour(getWallapperContext(), null));
			}
			applyObjectConf(layer, layerConf);
			wcontext.getLayersManager().addLayer(layer);
		}
		
		if (conf.objects != null) {
			for (ObjectConf objConf : conf.objects) {
				// An object without a class name becomes a plain WallpaperObject.
				WallpaperObject obj = (WallpaperObject) getWallpaperObjectInstance(objConf, WallpaperObject.class);
				applyObjectConf(obj, objConf);
				wcontext.getObjectsManager().addObject(obj);
			}	
		}

		for (RandomObjectsGroupConf groupConf : conf.randomObjects) {
			RandomObjectsGroup group = new RandomObjectsGroup();
			group.setId(groupConf.id);
			group.setEnabled(groupConf.enabled);
			if (groupConf.standartBehaviours != null) {
				for (ObjectBehaviourConf objBehConf : groupConf.standartBehaviours) {
					group.getStandartBehaviours().add(getWallpaperObjectBehaviour(objBehConf));
				}
			}
			
			
			group.setPositionXFrom((int) getWallapperContext().getSizeConverter().widthToPx(groupConf.positionXFrom));
			group.setPositionXTo((int) getWallapperContext().getSizeConverter().widthToPx(groupConf.positionXTo));
			group.setPositionYFrom((int) getWallapperContext().getSizeConverter().heightToPx(groupConf.positionYFrom));
			group.setPositionYTo((int) getWallapperContext().getSizeConverter().heightToPx(groupConf.positionYTo));
			
			// Converted back to whole millimetres, so a range narrower than 1 mm counts as zero
			// and takes the line formula below.
			int width = (int) getWallapperContext().getSizeConverter().pxToMM(group.getPositionXTo() - group.getPositionXFrom());
			int height = (int) getWallapperContext().getSizeConverter().pxToMM(group.getPositionYTo() - group.getPositionYFrom());
			// Unless intensityConst is nonzero, intensity scales with the spawn area. Example: a
			// 50×80 mm area at intensity 2 gives 2*50*80/100 = 80, and a 0×80 mm line gives max(0,
			// 160)/10 = 16.
			if (groupConf.intensityConst != 0) {
				group.setIntensity(groupConf.intensityConst);
			} else if (width == 0 || height == 0) {
				group.setIntensity( (double) Math.max(groupConf.intensity*width, groupConf.intensity*height)/10 );
			} else {								
				group.setIntensity((double) groupConf.intensity * width * height / 100.0);
			}
						
			wcontext.getRandomObjects().addFallingObjectsGroups(group);
			
			// Each prototype gets the shared object settings first, then its random ranges.
			for (RandomObjectConf objConf : groupConf.objects) {
				RandomObject obj = (RandomObject) getWallpaperObjectInstance(objConf, RandomObject.class);
				applyObjectConf(obj, objConf);
				applyRandomObjectConf(obj, objConf);
				group.addObjectPrototype(obj);
			}			
		}
	}
	
	/**
	 * A nonempty name is loaded as a fully qualified class, with no package prefix; otherwise
	 * defaultClass is used. The class needs a public (String, UniWallpaperContext) constructor,
	 * and it receives the configured id. Any failure becomes an IllegalArgumentException naming
	 * the class.
	 */
	private Object getWallpaperObjectInstance(ObjectConf conf, Class<?> defaultClass) {
		try {
			Class<?> wcls = defaultClass;
			if ((conf.name != null) && (conf.name.length() > 0)) {
				wcls = Class.forName(conf.name);
			}
			return wcls.getConstructor(String.class, UniWallpaperContext.class).newInstance(conf.id, getWallapperContext());						
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("XML PARSING ERROR: Unknown class: " + conf.name);
		}		
	}
	
	private void applyObjectConf(WallpaperObject obj, ObjectConf conf) {
		// The drawable id must already be registered by readConfiguration, otherwise an
		// IllegalArgumentException without a message is thrown.
		Drawable drawable = getWallapperContext().getDrawablesManager().getDrawable(conf.drawableId);
		if (drawable == null)
			throw new IllegalArgumentException();
		
		// An air resistance of -1 inherits the world value set earlier in readConfiguration.
		obj.setAirResistance(conf.airResistance != -1 ? conf.airResistance : getWallapperContext().getWorld().getAirResistance());
		obj.setDrawable(drawable);
		obj.setDrawPointType(conf.drawPointType);
		obj.setAttachedToId(conf.attachedToId);
		obj.setAttachedToType(conf.attachedToType);
		obj.setZIndex(conf.zindex);
		obj.setVisibility(conf.visibility);
		obj.setDockX(conf.dockX);
		obj.setDockY(conf.dockY);
		
		obj.setPositionX(getWallapperContext().getSizeConverter().widthToPx(conf.positionX));
		obj.setPositionY(getWallapperContext().getSizeConverter().heightToPx(conf.positionY));
		
		// Only the speed magnitude is converted to pixels; the angle is passed through unchanged.
		obj.setSpeed(getWallapperContext().getSizeConverter().toPX(conf.speed), conf.angle);

		// Configured behaviours are appended after any already present, such as a layer's parallax
		// behaviour.
		if ((conf.behaviours == null) || (conf.behaviours.size() <= 0))
			return;
		
		for (ObjectBehaviourConf behaviourConf : conf.behaviours) {
			obj.getBehaviours().add(getWallpaperObjectBehaviour(behaviourConf));			
		}		
	}
	
	/**
	 * Uses the same dot rule as the wallpaper behaviours, with the objects package as default.
	 * Failures print a stack trace and throw an IllegalArgumentException with an empty message.
	 */
	private AWallpaperObjectBehaviour getWallpaperObjectBehaviour(ObjectBehaviourConf behaviourConf) {
		String classPath;
		if (behaviourConf.name.contains(".")) {
			classPath = behaviourConf.name;
		} else {
			classPath = OBJECTS_BEHAVIOURS_PACKAGE + "." + behaviourConf.name;
		}
		
		try {	
			Class<?> behaviourClass = Class.forName(classPath);
			return (AWallpaperObjectBehaviour) behaviourClass.getConstructor(UniWallpaperContext.class, Parameters.class).newInstance(wallpaperContext,behaviourConf.parameters);							
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("");
		}		
	}
	
	private void applyRandomObjectConf(RandomObject obj, RandomObjectConf conf) {
		obj.setAngleFrom(conf.angleFrom);
		obj.setAngleTo(conf.angleTo);
		// Speeds are converted to pixels, while the angle and air resistance ranges are copied as
		// configured.
		obj.setSpeedFrom(getWallapperContext().getSizeConverter().toPX(conf.speedFrom));
		obj.setSpeedTo(getWallapperContext().getSizeConverter().toPX(conf.speedTo));
		obj.setAirResistanceFrom(conf.airResistanceFrom);
		obj.setAirResistanceTo(conf.airResistanceTo);	
	}
	
	private Image createImageFromConfiguration(ImageConf imageConf) throws IOException {
		return new Image(imageConf.id, getImage(imageConf, imageConf.src));
	}
	
	private Bitmap getImage(ImageConf imageConf, String imgPath) throws IOException {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inScaled off, BitmapFactory keeps the asset's pixel size and applies no density
		// scaling, so only applyImageConfiguration resizes it.
		opts.inScaled = false;
		Bitmap src;
		try (InputStream is = getContext().getAssets().open(imgPath)) {
			src = BitmapFactory.decodeStream(is, null, opts);
		}
		
		return applyImageConfiguration(src, imageConf);
	}
	
	/**
	 * Sizes come from the configuration. A zero dimension is derived from the other; if both are
	 * zero the source size is kept.
	 */
	private Bitmap applyImageConfiguration(Bitmap src, ImageConf imageConf) {		
		// Configured sizes become pixels, truncated by the int cast; a zero here selects the
		// derivation rules below.
		int width = (int) getWallapperContext().getSizeConverter().widthToPx(imageConf.width);
		int height = (int) getWallapperContext().getSizeConverter().heightToPx(imageConf.height);
		
		if ((width == 0) && (height == 0)) {
			width = src.getWidth();
			height = src.getHeight();
		}
		
		// a missing dimension is derived from the other one, keeping the source aspect ratio
		if (width == 0)
			width = (int) (height * (float) src.getWidth() / src.getHeight());

		// Example: a 200×100 source with width 50 gives height 50*100/200 = 25.
		if (height == 0)
			height = (int) (width * (float) src.getHeight() / src.getWidth());
		
		log("width: " + width + ", height: " + height);
		
		Bitmap result;
		
		if (imageConf.cutType == EImageCutType.NONE) {			
			// Scales to exactly width×height, so the aspect ratio can change and nothing is
			// cropped.
			result = Bitmap.createScaledBitmap(src, width, height, false);
		} else {			
			final double resizeRatio;						
			if ((width <= src.getWidth()) && (height <= src.getHeight())) {			
				resizeRatio = Math.max((double) width / src.getWidth(), (double) height / src.getHeight());
			} else {
				resizeRatio = Math.max((double) width / src.getWidth(), (double) height / src.getHeight());
			}
			// The larger scale factor makes the scaled image cover the target in both dimensions,
			// and ceil keeps rounding from falling short. Example: a 400×200 source with a 100×100
			// target gives factors 0.25 and 0.5, so tmp is 200×100.
			Bitmap tmp = Bitmap.createScaledBitmap(src, (int) Math.ceil(src.getWidth() * resizeRatio), (int) Math.ceil(src.getHeight() * resizeRatio), false);
					
			int xFrom = 0;
			int yFrom = 0;					
			// The horizontal offset puts the cut at the right edge or the centre; the LEFT types
			// keep 0. Continuing the example, CENTER_CENTER gives xFrom = (200-100)/2 = 50.
			switch (imageConf.cutType) {
			case RIGHT_TOP:
			case RIGHT_BOTTOM:
			case RIGHT_CENTER:
				xFrom = tmp.getWidth() - width;
				break;
			case CENTER_TOP:
			case CENTER_CENTER:
			case CENTER_BOTTOM:
				xFrom = (tmp.getWidth() - width) / 2;
				break;
			default:
				break;
			}
			
			// The vertical offset centres the cut or puts it at the bottom; the TOP types keep 0,
			// so the example's yFrom stays 0.
			switch (imageConf.cutType) {
			case LEFT_CENTER:
			case RIGHT_CENTER:
			case CENTER_CENTER:
				yFrom = (tmp.getHeight() - height) / 2;
				break;
			case LEFT_BOTTOM:
			case RIGHT_BOTTOM:
			case CENTER_BOTTOM:
				yFrom = tmp.getHeight() - height;		
				break;
			default:
				break;
			}
			
			result = Bitmap.createBitmap(tmp, xFrom, yFrom, width, height);
			
			if ((imageConf.flipType != null) && (imageConf.flipType != EFlipType.NONE)) {
				// Scaling x by -1 mirrors the image across x = 0, and the translation by the width
				// moves it back into view on a new ARGB_8888 bitmap.
				if (imageConf.flipType == EFlipType.HORIZONTAL) {					
					Matrix matrix = new Matrix();			
					matrix.setScale(-1,1);			
					matrix.postTranslate(result.getWidth(), 0);			
        			Bitmap newResult = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
        			Canvas c = new Canvas(newResult);
	        		c.drawBitmap(result, matrix, new Paint());							        		
	        		result = newResult;				
				}
			}
		}
		
		return result;
	}
	
	private Animation getAnimationFromConfig(AnimationConf conf) throws IOException {
		List<Bitmap> bmps = new ArrayList<Bitmap>();
		Bitmap src;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		
		switch (conf.type) {
		case SPRITE:
			try (InputStream is = getContext().getAssets().open(conf.src)) {
				src = BitmapFactory.decodeStream(is, null, opts);
			}
			// w and h count whole cells across and down, so leftover edge pixels are dropped, and
			// frames are taken row by row from left to right. Example: a 256×128 sheet with 64×64
			// cells yields 8 frames, each passed through applyImageConfiguration.
			int w = src.getWidth()/conf.spriteWidth;
			int h = src.getHeight()/conf.spriteHeight;
			for (int y=0; y<h; ++y)
				for (int x=0; x<w; ++x) {					 
					Bitmap sprite = Bitmap.createBitmap(src, conf.spriteWidth*x, conf.spriteHeight*y, conf.spriteWidth, conf.spriteHeight, null, false);
					bmps.add(applyImageConfiguration(sprite, conf));
				}			
			break;
		case DIRECTORY:
			// Each entry of the asset directory is decoded and configured as its own frame.
			for (String filePath : getContext().getAssets().list(conf.src)) {
				bmps.add(getImage(conf, conf.src + "/" + filePath));				
			}
			break;
			
		case ROTATE_FILE:
			// The source is sized and cropped once, then rotated in equal steps: 8 frames give 0,
			// 45, …, 315 degrees. Each rotation grows to its bounding box, so the largest size is
			// tracked for padding.
			src = getImage(conf, conf.src);	
			int maxW = 0, maxH = 0;
			for (int i=0; i<conf.framesCount; ++i) {
				float angle = i * 360.0f / conf.framesCount;
				Matrix m = new Matrix();
				m.setRotate(angle);
				Bitmap frame = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
				if (frame.getWidth() > maxW)
					maxW = frame.getWidth();
				if (frame.getHeight() > maxH)
					maxH = frame.getHeight();
				bmps.add(frame);								
			}
			
			// center every rotated frame on a canvas of the largest frame size
			for (int i=0; i<conf.framesCount; ++i) {
				Bitmap frameSrc = bmps.get(i);
				Bitmap frameDst = Bitmap.createBitmap(maxW, maxH, Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(frameDst);
				// Integer division puts any odd leftover pixel on the right or bottom.
				c.drawBitmap(frameSrc, (frameDst.getWidth()-frameSrc.getWidth())/2, (frameDst.getHeight()-frameSrc.getHeight())/2, new Paint());
				bmps.set(i, frameDst);
			}
			break;
		}
		

		// The check runs only after every frame has been built.
		if (conf.frameDuration <= 0)
			throw new IllegalArgumentException("Wrong frame duration");
		return new Animation(conf.id, bmps, conf.frameDuration);
	}
	
	private XStream getConfiguredXStream() {
		// PureJavaReflectionProvider builds objects through their constructors, so field defaults
		// such as AnimationConf's DIRECTORY type hold for attributes absent from the XML. The
		// listed classes are registered so their aliases are known before parsing.
		XStream xstream = new XStream(new PureJavaReflectionProvider());
		xstream.processAnnotations(new Class[] {
			WallpaperConfiguration.class,
			GravityParametersConf.class,
			AnimationConf.class,
			ImageConf.class,
			Drawable.class,
			DrawablesConf.class,
			RandomObjectConf.class,
			LayerConf.class,
			LayersConf.class,
			ObjectConf.class,
			ObjectBehaviourConf.class,
			WindParametersConf.class,
			WorldParametersConf.class,
			Parameters.class,
			RandomObjectsGroupConf.class,
			WallpaperBehaviourConf.class,
			GestureListenerConf.class
		});
		return xstream;
	}
	
}
