package com.quateria.kingssmith2.ingame.products;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.RESOURCE;

import she.utils.RandomManager;

/**
 * The upgrade chain, in order: the smithy repairs, the goldsmith gilds, the jewellery ornates and
 * the enchanter enchants. The comparisons use this order.
 */
public enum PRODUCT_STATUS {
	RUSTY,
	REPAIRED,
	GOLDEN,
	ORNATE,
	ENCHANTED;
	
	private static PRODUCT_STATUS getRandomProductStatusFromStatuses(final PRODUCT_STATUS... statuses) {
		final int rHit = RandomManager.random.nextInt(statuses.length);
		return statuses[rHit];
	}
	
	/**
	 * Picks uniformly from RUSTY up to the status that maxResource upgrades to: IRON gives RUSTY
	 * or REPAIRED, DUST any status up to ENCHANTED.
	 */
	public static PRODUCT_STATUS getRandomProductStatusFromMaxResource(final RESOURCE maxResource) {
		switch(maxResource) {
		case IRON:
			return getRandomProductStatusFromStatuses(RUSTY, REPAIRED);
		case GOLD:
			return getRandomProductStatusFromStatuses(RUSTY, REPAIRED, GOLDEN);
		case GEMS:
			return getRandomProductStatusFromStatuses(RUSTY, REPAIRED, GOLDEN, ORNATE);
		case DUST:
			return getRandomProductStatusFromStatuses(RUSTY, REPAIRED, GOLDEN, ORNATE, ENCHANTED);
		default:
			throw new KS2Exception("Unknown RESOURCE: " + maxResource.toString());
		}
	}
	
	public boolean lesserThan(final PRODUCT_STATUS status) {
		return compareTo(status) < 0;
	}
	
	public boolean greaterOrEqual(final PRODUCT_STATUS status) {
		return compareTo(status) >= 0;
	}
}
