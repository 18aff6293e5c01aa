package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.ingame.RESOURCE;

import she.utils.Point2D;

/**
 * Interface for BuyButton listener
 */
public interface IResourceBuyMachineListener
{
	/**
	 * called when a resource is bought
	 * @param resource that was bought
	 * @param amount amount of units that was bought
	 * @param cost cost of the transaction
	 * @param buyPosition screen-position where the shekels image show be created
	 */
	void resourceBought(RESOURCE resource, int amount, int cost, Point2D buyPosition);
}
