/*
 * Fans touch events out to the registered gesture listeners, wrapping each in its own
 * GestureDetector so that every listener sees every event.
 */
package com.belsazo.ulwpe.Gestures;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class WallpaperGestureListener {
	private Context context;
	private List<GestureDetector> detectors = new ArrayList<GestureDetector>();

	public WallpaperGestureListener(Context context) {
		this.context = context;
	}

	public void addListener(AWallpaperGestureListener listener) {
		detectors.add(new GestureDetector(context, listener));
	}

	public void onTouchEvent(MotionEvent event) {
		for (GestureDetector detector : detectors) {
			// Detectors run in the order their listeners were added, and each detector's result is
			// ignored, so one listener cannot stop the others.
			detector.onTouchEvent(event);
		}
	}
}
