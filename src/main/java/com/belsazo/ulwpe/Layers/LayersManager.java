/*
 * ObjectsManager for layers; getLayer casts the object it finds, or null, to Layer.
 */
package com.belsazo.ulwpe.Layers;

import com.belsazo.ulwpe.Objects.ObjectsManager;

public class LayersManager extends ObjectsManager {
	public void addLayer(Layer layer) {
		addObject(layer);
	}

	public Layer getLayer(String id) {
		return (Layer) getObject(id);
	}
}
