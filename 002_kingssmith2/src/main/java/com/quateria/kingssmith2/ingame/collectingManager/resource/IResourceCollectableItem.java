/*
 * A collectable item worth a given amount of one RESOURCE, which the resource collector adds on
 * arrival.
 */
package com.quateria.kingssmith2.ingame.collectingManager.resource;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.collectingManager.ICollectableItem;

public interface IResourceCollectableItem extends ICollectableItem {
	
	public RESOURCE getResource();
	public int getAmount();
}
