/*
 * Lists the four resource kinds, each carrying an icon path, a default price, a display text and a
 * rank used for ordering. The rank drives the comparison methods and also getRandomResource, which
 * draws from every kind whose rank is at most a given cap.
 */
package com.quateria.kingssmith2.ingame;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.RandomManager;

public enum RESOURCE {
	
	/**
	 * Each display name is fetched once, when the enum initializes, from the ingame text factory
	 * under its key; the icon path is the texture prefix plus a file name.
	 */
	IRON(Game.TEXTURES + "resources/ironIcon.png", 10, ResourceText.INSTANCE.getResourceTextFactory().getIngameText("resource.iron"), 1),
	GOLD(Game.TEXTURES + "resources/goldIcon.png", 20, ResourceText.INSTANCE.getResourceTextFactory().getIngameText("resource.gold"), 2),
	GEMS(Game.TEXTURES + "resources/gemsIcon.png", 30, ResourceText.INSTANCE.getResourceTextFactory().getIngameText("resource.gems"), 3),
	DUST(Game.TEXTURES + "resources/dustIcon.png", 50, ResourceText.INSTANCE.getResourceTextFactory().getIngameText("resource.dust"), 4);
	
	
	private final String iconFile;
	private final int defaultPrice;
	private final String name;
	/**
	 * Rank rises from 1 to 4 going from IRON to DUST, and all four comparison methods go by this
	 * field.
	 */
	private final int compareValue;
	
	
	private RESOURCE(String iconFile, int defaultPrice, String name, int compareValue) {
		this.iconFile = iconFile;
		this.defaultPrice = defaultPrice;
		this.name = name;
		this.compareValue = compareValue;
	}
	
	
	public String getIconFileName() {
		return iconFile;
	}
	
	public int getPrice() {
		return defaultPrice;
	}
	
	public String getName() {
		return name;
	}
	
	private int getCompareValue() {
		return compareValue;
	}

	
	/**
	 * Returns the array element at an index drawn from the shared random source; the array must
	 * not be empty, since there would be no element to return.
	 */
	private static RESOURCE getRandomResourceFromResources(final RESOURCE... resources) {
		final int rHit = RandomManager.random.nextInt(resources.length);
		return resources[rHit];
	}
	
	/**
	 * Builds the candidate list from IRON up to and including maxResource, so GEMS gives IRON,
	 * GOLD or GEMS and DUST gives all four; a null cap throws NullPointerException at the switch.
	 */
	public static RESOURCE getRandomResource(final RESOURCE maxResource) {
		switch(maxResource) {
		case IRON:
			return getRandomResourceFromResources(IRON);
		case GOLD:
			return getRandomResourceFromResources(IRON, GOLD);
		case GEMS:
			return getRandomResourceFromResources(IRON, GOLD, GEMS);
		case DUST:
			return getRandomResourceFromResources(IRON, GOLD, GEMS, DUST);
		default:
			throw new KS2Exception("Unknown RESOURCE: " + maxResource.toString());
		}
	}
	
	public static RESOURCE getRandomResource() {
		return getRandomResource(DUST);
	}
	
	
	public boolean lesserThan(final RESOURCE resource) {
		if(getCompareValue() < resource.getCompareValue()) return true;
		return false;
	}
	
	public boolean lesserOrEqual(final RESOURCE resource) {
		if(getCompareValue() <= resource.getCompareValue()) return true;
		return false;
	}
	
	public boolean greaterThan(final RESOURCE resource) {
		if(getCompareValue() > resource.getCompareValue()) return true;
		return false;
	}
	
	public boolean greaterOrEqual(final RESOURCE resource) {
		if(getCompareValue() >= resource.getCompareValue()) return true;
		return false;
	}
}
