/*
 * XML mapping for WorldParameters: a global airResistance attribute with nested Gravity and Wind
 * elements, the same three settings that World stores.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("WorldParameters")
public class WorldParametersConf {
	@XStreamAlias("airResistance")
	@XStreamAsAttribute
	public float airResistance;
	@XStreamAlias("Gravity")
	public GravityParametersConf gravity;
	@XStreamAlias("Wind")
	public WindParametersConf wind;
}
