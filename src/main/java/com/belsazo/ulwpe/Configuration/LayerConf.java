/*
 * XML mapping for a Layer element, with the same attributes and children as Object.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Layer")
public class LayerConf extends ObjectConf {
}
