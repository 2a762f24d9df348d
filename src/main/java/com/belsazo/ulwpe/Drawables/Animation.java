/*
 * Time-driven Drawable that cycles through its frames, showing each for frameDuration
 * milliseconds.
 */
package com.belsazo.ulwpe.Drawables;

import android.graphics.Bitmap;

import java.util.List;

public class Animation extends Drawable {
	private List<Bitmap> frames;
	private int frameDuration;

	public Animation(String id, List<Bitmap> frames, int frameDuration) {
		super(id);
		this.frames = frames;
		this.frameDuration = frameDuration;
	}

	@Override
	public Bitmap getBitmap(long timeMs) {
		// Example: frameDuration 100 with three frames at time 450 ms gives 4 % 3, so frame 1; a
		// zero duration or an empty list throws ArithmeticException.
		return frames.get((int) ((timeMs / frameDuration) % frames.size()));
	}
}
