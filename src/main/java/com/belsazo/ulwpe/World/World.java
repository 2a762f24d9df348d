/*
 * Global physics settings: WallpaperObject.update reads gravity as an acceleration and wind as the
 * speed that drag pulls toward, on each axis.
 */
package com.belsazo.ulwpe.World;

import com.belsazo.ulwpe.utils.Point2D;

public class World {
	private float airResistance;
	private Point2D gravity = new Point2D(0, 0);
	private Point2D wind = new Point2D(0, 0);

	public float getAirResistance() {
		return airResistance;
	}

	public void setAirResistance(float airResistance) {
		this.airResistance = airResistance;
	}

	public Point2D getGravity() {
		return gravity;
	}

	/**
	 * Stores the given point itself, so later changes to that point affect the world.
	 */
	public void setGravity(Point2D gravity) {
		this.gravity = gravity;
	}

	public Point2D getWind() {
		return wind;
	}

	public void setWind(Point2D wind) {
		this.wind = wind;
	}
}
