/*
 * XML mapping for the Layers element: a useParallaxEffect attribute plus the list of layers.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.List;

@XStreamAlias("Layers")
public class LayersConf {
	@XStreamAlias("useParallaxEffect")
	@XStreamAsAttribute
	public boolean useParallaxEffect;
	/**
	 * Implicit list: each Layer element sits directly inside Layers, with no element wrapping the
	 * list.
	 */
	@XStreamImplicit(itemFieldName = "Layer")
	public List<LayerConf> layers = new ArrayList<LayerConf>();
}
