/*
 * List of parameters whose items sit directly inside the Parameters element, with no element
 * wrapping them.
 */
package com.belsazo.ulwpe.utils;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Parameters")
public class Parameters {
	@XStreamImplicit(itemFieldName = "Parameter")
	public List<Parameter> parameters;
}
