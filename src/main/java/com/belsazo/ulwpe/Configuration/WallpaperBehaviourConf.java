/*
 * XML mapping for a WallpaperBehaviour element, sharing the name attribute and Parameters child
 * with Behaviour.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("WallpaperBehaviour")
public class WallpaperBehaviourConf extends ObjectBehaviourConf {
}
