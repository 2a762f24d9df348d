/*
 * XML mapping for one RandomObjectsGroup element: a spawn rectangle given as from/to text
 * positions, a spawn rate, behaviours meant for every spawned object, and the list of prototype
 * objects.
 */
package com.belsazo.ulwpe.Configuration;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.List;

@XStreamAlias("RandomObjectsGroup")
public class RandomObjectsGroupConf {
	@XStreamAlias("id")
	@XStreamAsAttribute
	public String id;
	@XStreamAlias("enabled")
	@XStreamAsAttribute
	public boolean enabled = true;
	@XStreamAlias("positionXFrom")
	@XStreamAsAttribute
	public String positionXFrom;
	@XStreamAlias("positionXTo")
	@XStreamAsAttribute
	public String positionXTo;
	@XStreamAlias("positionYFrom")
	@XStreamAsAttribute
	public String positionYFrom;
	@XStreamAlias("positionYTo")
	@XStreamAsAttribute
	public String positionYTo;
	/**
	 * RandomObjectsGroup treats its intensity as objects per second: each frame it adds intensity
	 * times dt to a running sum and spawns one object per whole unit.
	 */
	@XStreamAlias("intensity")
	@XStreamAsAttribute
	public float intensity;
	@XStreamAlias("intensityConst")
	@XStreamAsAttribute
	public float intensityConst;
	@XStreamAlias("StandartBehaviours")
	public List<ObjectBehaviourConf> standartBehaviours;
	@XStreamAlias("Objects")
	public List<RandomObjectConf> objects;
}
