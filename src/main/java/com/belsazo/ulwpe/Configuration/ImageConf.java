/*
 * XML mapping for an Image element; every field is inherited from DrawableConf.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Image")
public class ImageConf extends DrawableConf {
}
