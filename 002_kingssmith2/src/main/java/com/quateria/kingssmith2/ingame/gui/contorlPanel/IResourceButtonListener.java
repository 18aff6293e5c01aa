package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.ingame.RESOURCE;

import she.utils.Point2D;

/**
 * Callbacks for one resource button: a plain click, and the purchase of slots with their position,
 * count and cost.
 */
public interface IResourceButtonListener
{
	/**
	 * resource button clicked
	 */
	void buttonClicked();
	
	
	/**
	 * buy slot has been bought
	 * @param resource the resource the slot buys
	 * @param slotPosition the slot position that will be unlocked
	 * @param amount the amount of slots that are created
	 * @param cost the cost of the slot
	 */
	void resourceBought(RESOURCE resource, Point2D slotPosition, int amount, int cost);
}
