package com.quateria.kingssmith2.ingame.buildings.house;

/**
 * Never called for a denied purchase. Workers added without buying do not count.
 */
public interface IHouseListener {
	
	/**
	 * Invoked when a new worker is bought
	 */
	public void workerBought();

}
