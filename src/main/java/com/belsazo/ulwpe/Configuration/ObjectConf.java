/*
 * XML mapping for one Object element: scalar settings are attributes and behaviours a nested list,
 * and WallpaperObject has matching setters for most of them.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("Object")
public class ObjectConf {
	@XStreamAlias("id")
	@XStreamAsAttribute
	public String id;
	@XStreamAlias("name")
	@XStreamAsAttribute
	public String name;
	@XStreamAlias("drawableId")
	@XStreamAsAttribute
	public String drawableId;
	/**
	 * Positions and speed are text, the same input type that SizeConverter's toPX, widthToPx and
	 * heightToPx accept.
	 */
	@XStreamAlias("positionX")
	@XStreamAsAttribute
	public String positionX;
	@XStreamAlias("positionY")
	@XStreamAsAttribute
	public String positionY;
	@XStreamAlias("speed")
	@XStreamAsAttribute
	public String speed;
	@XStreamAlias("angle")
	@XStreamAsAttribute
	public float angle;
	@XStreamAlias("airResistance")
	@XStreamAsAttribute
	public float airResistance = -1;
	/**
	 * In WallpaperObject only CENTER shifts drawing, by half the bitmap size; LEFT_TOP draws at
	 * the position itself.
	 */
	@XStreamAlias("drawPointType")
	@XStreamAsAttribute
	public EDrawPointType drawPointType = EDrawPointType.LEFT_TOP;
	@XStreamAlias("attachedToId")
	@XStreamAsAttribute
	public String attachedToId;
	/**
	 * In WallpaperObject, OBJECT resolves attachedToId through the objects manager, and any other
	 * value goes through the layers manager.
	 */
	@XStreamAlias("attachedToType")
	@XStreamAsAttribute
	public EAttachedToType attachedToType = EAttachedToType.LAYER;
	@XStreamAlias("zindex")
	@XStreamAsAttribute
	public int zindex;
	@XStreamAlias("visibility")
	@XStreamAsAttribute
	public boolean visibility = true;
	@XStreamAlias("dockX")
	@XStreamAsAttribute
	public boolean dockX;
	@XStreamAlias("dockY")
	@XStreamAsAttribute
	public boolean dockY;
	@XStreamAlias("Behaviours")
	public List<ObjectBehaviourConf> behaviours;
}
