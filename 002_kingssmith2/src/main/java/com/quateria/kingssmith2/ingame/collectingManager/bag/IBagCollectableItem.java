/*
 * A collectable item bound for the bag, optionally carrying an action that runs against the Bag on
 * arrival.
 */
package com.quateria.kingssmith2.ingame.collectingManager.bag;

import com.quateria.kingssmith2.ingame.collectingManager.ICollectableItem;
import com.quateria.kingssmith2.ingame.gui.topPanel.Bag;

public interface IBagCollectableItem extends ICollectableItem {
	
	public IBagAction getBagAction();
	
	public interface IBagAction {
		
		public void executeBagAction(Bag bag);
	}
}
