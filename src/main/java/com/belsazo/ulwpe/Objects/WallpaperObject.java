/*
 * A drawable scene element with physics, behaviours and attachment to a parent. Each frame
 * UniWallpaperContext calls update, which runs the behaviours and then integrates velocity and
 * position under the world's gravity and wind. draw places the current bitmap at a position built
 * from the object's own coordinates, an optional parent object or layer, the scroll offset and the
 * draw-point type. setDrawable must be called before draw, and before update when a behaviour
 * reads the bitmap.
 */
package com.belsazo.ulwpe.Objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belsazo.ulwpe.Configuration.EAttachedToType;
import com.belsazo.ulwpe.Configuration.EDrawPointType;
import com.belsazo.ulwpe.Drawables.Drawable;
import com.belsazo.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.belsazo.ulwpe.UniWallpaperContext;
import com.belsazo.ulwpe.World.World;
import com.belsazo.ulwpe.utils.Point2D;

import java.util.ArrayList;
import java.util.List;

public class WallpaperObject {
	private String id;
	private UniWallpaperContext context;
	private Drawable drawable;
	private float positionX;
	private float positionY;
	private float speedX;
	private float speedY;
	/**
	 * Per-object drag factor that pulls speed toward the wind speed on each step.
	 */
	private float airResistance;
	private EDrawPointType drawPointType;
	private String attachedToId;
	private EAttachedToType attachedToType;
	private int zIndex;
	private boolean visibility = true;
	private boolean dockX;
	private boolean dockY;
	/**
	 * Run in list order on each update; RandomObject copies share the behaviour instances but each
	 * gets its own list.
	 */
	private List<AWallpaperObjectBehaviour> behaviours = new ArrayList<AWallpaperObjectBehaviour>();

	public WallpaperObject(String id, UniWallpaperContext context) {
		this.id = id;
		this.context = context;
	}

	public void update(float dt) {
		for (AWallpaperObjectBehaviour behaviour : behaviours) {
			behaviour.update(this, dt);
		}
		World world = context.getWorld();
		// Acceleration is gravity plus drag toward the wind. Example: gravity.y 10, wind.y 0,
		// speedY 5, airResistance 0.2, dt 0.04 gives speedY += (10 − 1) × 0.04, so 5.36.
		speedX += (world.getGravity().x + (world.getWind().x - speedX) * airResistance) * dt;
		speedY += (world.getGravity().y + (world.getWind().y - speedY) * airResistance) * dt;
		// Position uses the speed just updated, so in the example above one step moves 5.36 × 0.04
		// ≈ 0.21.
		positionX += speedX * dt;
		positionY += speedY * dt;
	}

	public void draw(Canvas canvas) {
		if (visibility) {
			Point2D position = getDrawPosition();
			canvas.drawBitmap(getBitmap(), position.x, position.y, null);
		}
	}

	public Point2D getDrawPosition() {
		Point2D position = new Point2D(positionX, positionY);
		WallpaperObject attachedTo = getAttachedTo();
		if (attachedTo != null) {
			// The parent's draw position is already scroll-adjusted and centered, so the child's
			// coordinates are relative to where the parent is drawn; the recursion climbs the
			// attachment chain.
			Point2D base = attachedTo.getDrawPosition();
			position.x += base.x;
			position.y += base.y;
		} else if (!context.isParallaxEffectEnabled()) {
			if (!dockX)
				position.x -= context.getScrollX();
			if (!dockY)
				position.y -= context.getScrollY();
		}
		// CENTER makes the position the bitmap's middle: a 100×60 bitmap at (200, 100) draws from
		// (150, 70).
		if (drawPointType == EDrawPointType.CENTER) {
			position.x -= getBitmap().getWidth() / 2f;
			position.y -= getBitmap().getHeight() / 2f;
		}
		return position;
	}

	private WallpaperObject getAttachedTo() {
		// No id, or an id that the chosen manager cannot find, means no parent. Any type other
		// than OBJECT, including null, looks in the layers manager.
		if ((attachedToId == null) || (attachedToId.length() == 0))
			return null;
		return (attachedToType == EAttachedToType.OBJECT ? context.getObjectsManager() : context.getLayersManager()).getObject(attachedToId);
	}

	public Bitmap getBitmap() {
		// The frame depends on the context's running time, so animations advance with update calls
		// rather than with wall-clock time.
		return drawable.getBitmap(context.getTime());
	}

	public void setSpeed(float speed, float angle) {
		// Angle is in degrees, counter-clockwise from the positive x axis, and y is negated
		// because screen y grows downward. Example: speed 10 at angle 90 gives speedX ≈ 0 and
		// speedY −10, so the object moves up.
		speedX = (float) (speed * Math.cos(angle * Math.PI / 180.0));
		speedY = (float) (-speed * Math.sin(angle * Math.PI / 180.0));
	}

	public void addBehaviour(AWallpaperObjectBehaviour behaviour) {
		behaviours.add(behaviour);
	}

	public List<AWallpaperObjectBehaviour> getBehaviours() {
		return behaviours;
	}

	public void setBehaviours(List<AWallpaperObjectBehaviour> behaviours) {
		this.behaviours = behaviours;
	}

	public String getId() {
		return id;
	}

	public UniWallpaperContext getContext() {
		return context;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public float getPositionX() {
		return positionX;
	}

	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}

	public void setAirResistance(float airResistance) {
		this.airResistance = airResistance;
	}

	public void setDrawPointType(EDrawPointType drawPointType) {
		this.drawPointType = drawPointType;
	}

	public void setAttachedToId(String attachedToId) {
		this.attachedToId = attachedToId;
	}

	public void setAttachedToType(EAttachedToType attachedToType) {
		this.attachedToType = attachedToType;
	}

	public int getZIndex() {
		return zIndex;
	}

	public void setZIndex(int zIndex) {
		this.zIndex = zIndex;
	}

	public void setVisibility(boolean visibility) {
		this.visibility = visibility;
	}

	public void setDockX(boolean dockX) {
		this.dockX = dockX;
	}

	public void setDockY(boolean dockY) {
		this.dockY = dockY;
	}
}
