/*
 * Loads the axe's price data, then passes one axe through the smithy, goldsmith, jewellery and
 * enchanter in that order. Before each step the axe's price must match the data for its current
 * status, and only that step's building may accept it. Each upgrade must raise the status under
 * every PRODUCT_STATUS comparison. At the end the axe must be ENCHANTED, priced as such, and no
 * building may accept it.
 */
package com.quateria.kingssmith2.ingame.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuilding;
import com.quateria.kingssmith2.ingame.buildings.enchanter.Enchanter;
import com.quateria.kingssmith2.ingame.buildings.goldsmith.Goldsmith;
import com.quateria.kingssmith2.ingame.buildings.jewellery.Jewellery;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * A product walks the upgrade chain through the four buildings, and its price follows its status.
 */
public class ProductUpgradeChainTest {

	@Test
	public void buildingsUpgradeAProductStepByStepAndItsPriceFollowsItsData() throws Exception {
		GameTestSetup.newPlayer();
		Properties axeData = new Properties();
		// Loaded from the classpath; a missing resource gives a null stream, and load then throws.
		try (InputStream in = getClass().getResourceAsStream("/resources/data/products/axe.prd")) {
			axeData.load(in);
		}
		IProduct axe = ProductCreator.INSTANCE.createProduct(PRODUCT.AXE);
		AbstractBuilding[] chain = { Smithy.newInstance(), Goldsmith.newInstance(), Jewellery.newInstance(), Enchanter.newInstance() };
		// Five keys for four buildings: the key at index step is the price before that building's
		// upgrade, and the fifth is checked after the loop.
		String[] prices = { "rusty.price", "repaired.price", "golden.price", "ornate.price", "enchanted.price" };

		assertEquals(PRODUCT_STATUS.RUSTY, axe.getProductStatus());
		for (int step = 0; step < chain.length; step++) {
			assertEquals(Integer.parseInt(axeData.getProperty(prices[step])), axe.getPrice());
			// At each step exactly one building accepts the axe, the one at the same index.
			for (int other = 0; other < chain.length; other++) {
				assertEquals(other == step, chain[other].isProductCompatible(axe));
			}
			PRODUCT_STATUS before = axe.getProductStatus();
			chain[step].upgradeProduct(axe);
			PRODUCT_STATUS after = axe.getProductStatus();
			// The handlers decide "upgraded enough" with these comparisons.
			assertTrue(before.lesserThan(after) && after.greaterOrEqual(before) && after.greaterOrEqual(after));
			assertFalse(after.lesserThan(before) || before.greaterOrEqual(after) || after.lesserThan(after));
		}

		assertEquals(PRODUCT_STATUS.ENCHANTED, axe.getProductStatus());
		assertEquals(Integer.parseInt(axeData.getProperty("enchanted.price")), axe.getPrice());
		for (AbstractBuilding building : chain) {
			assertFalse(building.isProductCompatible(axe));
		}
	}
}
