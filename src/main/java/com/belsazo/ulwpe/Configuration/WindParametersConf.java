/*
 * XML mapping for a Wind element, with angle and speed read from attributes of the same names.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Wind")
public class WindParametersConf {
	@XStreamAlias("angle")
	@XStreamAsAttribute
	public float angle;
	@XStreamAlias("speed")
	@XStreamAsAttribute
	public float speed;
}
