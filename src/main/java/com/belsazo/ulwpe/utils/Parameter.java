/*
 * One name/value pair read from the attributes of a Parameter element; both values stay as text.
 */
package com.belsazo.ulwpe.utils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Parameter")
public class Parameter {
	@XStreamAlias("name")
	@XStreamAsAttribute
	public String name;
	@XStreamAlias("value")
	@XStreamAsAttribute
	public String value;
}
