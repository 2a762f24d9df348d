/*
 * Maps an XML Animation element onto ImageConf's settings plus animation attributes.
 * getAnimationFromConfig uses type to choose sprite, directory or rotation frames, and reads the
 * cell size, framesCount and frameDuration, which must be positive.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Animation")
public class AnimationConf extends ImageConf {
	@XStreamAlias("type")
	@XStreamAsAttribute
	public EAnimationSourceType type = EAnimationSourceType.DIRECTORY;
	@XStreamAlias("frameDuration")
	@XStreamAsAttribute
	public int frameDuration;	
	@XStreamAlias("spriteWidth")
	@XStreamAsAttribute
	public int spriteWidth;
	@XStreamAlias("spriteHeight")
	@XStreamAsAttribute
	public int spriteHeight;
	@XStreamAlias("framesCount")
	@XStreamAsAttribute
	public int framesCount;
}
