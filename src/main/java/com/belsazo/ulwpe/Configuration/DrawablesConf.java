/*
 * Holds the image and animation configurations that readConfiguration loads, images first.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("Drawables")
public class DrawablesConf {
	@XStreamAlias("Images")
	public List<ImageConf> images;
	@XStreamAlias("Animations")
	public List<AnimationConf> animations;
}
