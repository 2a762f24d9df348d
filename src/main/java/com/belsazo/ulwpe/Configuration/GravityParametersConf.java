/*
 * XML mapping for a Gravity element whose angle and force are read from attributes of the same
 * names.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Gravity")
public class GravityParametersConf {
	@XStreamAlias("angle")
	@XStreamAsAttribute
	public float angle;
	@XStreamAlias("force")
	@XStreamAsAttribute
	public float force;
}
