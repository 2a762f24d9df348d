/*
 * XML mapping for a RandomObject element: an Object plus from/to ranges, matching the RandomObject
 * setters, from which each spawned copy draws its angle, speed and air resistance.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("RandomObject")
public class RandomObjectConf extends ObjectConf {
	@XStreamAlias("angleFrom")
	@XStreamAsAttribute
	public float angleFrom;
	@XStreamAlias("angleTo")
	@XStreamAsAttribute
	public float angleTo;
	@XStreamAlias("speedFrom")
	@XStreamAsAttribute
	public String speedFrom;
	@XStreamAlias("speedTo")
	@XStreamAsAttribute
	public String speedTo;
	@XStreamAlias("airResistanceFrom")
	@XStreamAsAttribute
	public float airResistanceFrom;
	@XStreamAlias("airResistanceTo")
	@XStreamAsAttribute
	public float airResistanceTo;
}
