/*
 * Checks the status of the product a thief carries, with a fresh player set up first: GOLDEN at
 * level 1-4 and ORNATE at 1-5.
 */
package com.quateria.kingssmith2.ingame;

import static org.junit.Assert.assertEquals;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.utils.LEVEL;

import org.junit.Test;

public class ProductManagerTest {

	@Test
	public void thiefCarriesGoldenProductsBeforeLevel1_5AndOrnateOnesFromIt() throws Exception {
		GameTestSetup.newPlayer();
		ProductManager manager = ProductManager.newInstance(null);

		// A single draw per level, so the status must follow from the level alone.
		assertEquals(PRODUCT_STATUS.GOLDEN, manager.createRandomProuctForThief(LEVEL.LEVEL_1_4).getProductStatus());
		assertEquals(PRODUCT_STATUS.ORNATE, manager.createRandomProuctForThief(LEVEL.LEVEL_1_5).getProductStatus());
	}
}
