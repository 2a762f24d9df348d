/*
 * Maps an XML Drawable element: string id, asset source, width and height. The cut type defaults
 * to CENTER_CENTER and the flip type to NONE when the attributes are absent.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("Drawable")
public class DrawableConf {
	@XStreamAlias("id")
	@XStreamAsAttribute
	public String id;
	@XStreamAlias("src")
	@XStreamAsAttribute
	public String src;
	@XStreamAlias("width")
	@XStreamAsAttribute
	public String width;
	@XStreamAlias("height")
	@XStreamAsAttribute
	public String height;
	@XStreamAlias("cutType")
	@XStreamAsAttribute
	public EImageCutType cutType = EImageCutType.CENTER_CENTER;
	@XStreamAlias("flipType")
	@XStreamAsAttribute
	public EFlipType flipType = EFlipType.NONE;
}
