/*
 * Mutable x/y pair used for positions, gravity and wind.
 */
package com.belsazo.ulwpe.utils;

public class Point2D {
	public float x;
	public float y;

	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
