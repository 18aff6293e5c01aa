/*
 * Applies each sale tier to every resource and checks the resulting prices against the base
 * prices.
 */
package com.quateria.kingssmith2.ingame.resourceManager;

import static org.junit.Assert.assertEquals;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.utils.SALE;

import java.util.Arrays;

import org.junit.Test;

public class ResourceManagerSaleTest {

	private static String salePrices(SALE sale) {
		// A fresh manager for each tier, so the tiers are checked independently.
		ResourceManager manager = ResourceManager.newInstance();
		int[] prices = new int[RESOURCE.values().length];
		for (RESOURCE resource : RESOURCE.values()) {
			manager.applySaleOnResource(sale, resource);
			// Stored by ordinal, so the string lists prices in RESOURCE's declaration order.
			prices[resource.ordinal()] = manager.getActualPriceOfResource(resource);
		}
		return Arrays.toString(prices);
	}

	@Test
	public void eachSaleTierTakesItsPercentOffTheBasePrices() throws Exception {
		GameTestSetup.newPlayer();
		// Base prices: iron 10, gold 20, gems 30, dust 50.
		assertEquals("[5, 10, 15, 25]", salePrices(SALE.SALE_50));
		// For example dust: 60 percent off 50 leaves 20.
		assertEquals("[4, 8, 12, 20]", salePrices(SALE.SALE_60));
		assertEquals("[3, 6, 9, 15]", salePrices(SALE.SALE_70));
	}
}
