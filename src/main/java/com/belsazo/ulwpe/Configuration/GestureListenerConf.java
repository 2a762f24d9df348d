/*
 * XML mapping for a GestureListener element, reusing the name attribute and Parameters child of
 * Behaviour.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("GestureListener")
public class GestureListenerConf extends ObjectBehaviourConf {
}
