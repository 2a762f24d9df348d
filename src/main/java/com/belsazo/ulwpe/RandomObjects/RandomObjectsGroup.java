/*
 * Spawns and retires copies of randomly chosen prototypes. update first adds objects at a rate set
 * by intensity, placing each at a random point in the spawn rectangle. It then steps every live
 * object and drops those that have left both the wallpaper area and the spawn rectangle.
 * getObjects exposes the live list for drawing.
 */
package com.belsazo.ulwpe.RandomObjects;

import com.belsazo.ulwpe.Objects.Behaviours.AWallpaperObjectBehaviour;
import com.belsazo.ulwpe.UniWallpaperContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class RandomObjectsGroup {
	private String id;
	private boolean enabled;
	private int positionXFrom;
	private int positionXTo;
	private int positionYFrom;
	private int positionYTo;
	private double intensity;
	/**
	 * Holds fractional spawns between frames, so low rates still produce objects over time.
	 */
	private double spawnSum;
	private Random random = new Random();
	private List<AWallpaperObjectBehaviour> standartBehaviours = new ArrayList<AWallpaperObjectBehaviour>();
	private List<RandomObject> prototypes = new ArrayList<RandomObject>();
	private List<RandomObject> objects = new ArrayList<RandomObject>();

	public void addObjectPrototype(RandomObject prototype) {
		prototypes.add(prototype);
	}

	public void update(float dt) {
		if (enabled && !prototypes.isEmpty()) {
			// Example: intensity 30 per second with dt 0.04 adds 1.2. Frame one spawns 1 and keeps
			// 0.2; frames two to four spawn one each, keeping 0.4, 0.6 and 0.8; frame five reaches
			// 2.0 and spawns 2. Nothing accumulates while the group is disabled or has no
			// prototypes.
			for (spawnSum += intensity * dt; spawnSum >= 1; --spawnSum) {
				objects.add(spawn());
			}
		}
		// Removing through the iterator avoids modification errors while the list is being walked.
		for (Iterator<RandomObject> it = objects.iterator(); it.hasNext();) {
			RandomObject obj = it.next();
			obj.update(dt);
			if (isOutside(obj))
				it.remove();
		}
	}

	private RandomObject spawn() {
		RandomObject prototype = prototypes.get(random.nextInt(prototypes.size()));
		RandomObject obj = prototype.createRandomCopy(random);
		// Group behaviours run after the prototype's own, and they are added to the copy's private
		// list.
		obj.getBehaviours().addAll(standartBehaviours);
		obj.setPositionX(RandomObject.between(random, positionXFrom, positionXTo));
		obj.setPositionY(RandomObject.between(random, positionYFrom, positionYTo));
		return obj;
	}

	private boolean isOutside(RandomObject obj) {
		UniWallpaperContext context = obj.getContext();
		float x = obj.getPositionX();
		float y = obj.getPositionY();
		// An object is removed only when it is outside both areas, so one spawned off-screen is
		// kept until it leaves its spawn rectangle. Example: with spawn y from −50 to −10, y = −30
		// stays and y = −60 goes.
		return ((x < 0) || (y < 0) || (x > context.getWidth()) || (y > context.getHeight()))
				&& ((x < positionXFrom) || (y < positionYFrom) || (x > positionXTo) || (y > positionYTo));
	}

	public List<RandomObject> getObjects() {
		return objects;
	}

	public List<AWallpaperObjectBehaviour> getStandartBehaviours() {
		return standartBehaviours;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setIntensity(double intensity) {
		this.intensity = intensity;
	}

	public int getPositionXFrom() {
		return positionXFrom;
	}

	public void setPositionXFrom(int positionXFrom) {
		this.positionXFrom = positionXFrom;
	}

	public int getPositionXTo() {
		return positionXTo;
	}

	public void setPositionXTo(int positionXTo) {
		this.positionXTo = positionXTo;
	}

	public int getPositionYFrom() {
		return positionYFrom;
	}

	public void setPositionYFrom(int positionYFrom) {
		this.positionYFrom = positionYFrom;
	}

	public int getPositionYTo() {
		return positionYTo;
	}

	public void setPositionYTo(int positionYTo) {
		this.positionYTo = positionYTo;
	}
}
