/*
 * XML mapping for a Behaviour element: a name attribute plus a nested Parameters element of
 * name/value pairs, a shape the wallpaper and gesture variants reuse.
 */
package com.belsazo.ulwpe.Configuration;

import com.belsazo.ulwpe.utils.Parameters;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Behaviour")
public class ObjectBehaviourConf {
	@XStreamAlias("name")
	@XStreamAsAttribute
	public String name;
	@XStreamAlias("Parameters")
	public Parameters parameters;
}
