/*
 * Prototype object that stamps out varied copies: each copy gets a speed, angle and air resistance
 * drawn uniformly from configured ranges, and takes every other setting from a field-by-field
 * clone.
 */
package com.belsazo.ulwpe.RandomObjects;

import com.belsazo.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.belsazo.ulwpe.Objects.WallpaperObject;
import com.belsazo.ulwpe.UniWallpaperContext;

import java.util.ArrayList;
import java.util.Random;

public class RandomObject extends WallpaperObject implements Cloneable {
	private float angleFrom;
	private float angleTo;
	private float speedFrom;
	private float speedTo;
	private float airResistanceFrom;
	private float airResistanceTo;

	public RandomObject(String id, UniWallpaperContext context) {
		super(id, context);
	}

	public RandomObject createRandomCopy(Random random) {
		try {
			RandomObject copy = (RandomObject) clone();
			// clone copies field references, so without a new list every copy would share the
			// prototype's behaviour list and grow it when the standard behaviours are appended.
			copy.setBehaviours(new ArrayList<AWallpaperObjectBehaviour>(getBehaviours()));
			copy.setSpeed(between(random, speedFrom, speedTo), between(random, angleFrom, angleTo));
			copy.setAirResistance(between(random, airResistanceFrom, airResistanceTo));
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public static float between(Random random, float from, float to) {
		// Uniform in [from, to) because nextFloat returns a value in [0, 1); when from > to the
		// range becomes (to, from]. Example: from 2 and to 6 with a draw of 0.5 gives 4.
		return from + random.nextFloat() * (to - from);
	}

	public void setAngleFrom(float angleFrom) {
		this.angleFrom = angleFrom;
	}

	public void setAngleTo(float angleTo) {
		this.angleTo = angleTo;
	}

	public void setSpeedFrom(float speedFrom) {
		this.speedFrom = speedFrom;
	}

	public void setSpeedTo(float speedTo) {
		this.speedTo = speedTo;
	}

	public void setAirResistanceFrom(float airResistanceFrom) {
		this.airResistanceFrom = airResistanceFrom;
	}

	public void setAirResistanceTo(float airResistanceTo) {
		this.airResistanceTo = airResistanceTo;
	}
}
