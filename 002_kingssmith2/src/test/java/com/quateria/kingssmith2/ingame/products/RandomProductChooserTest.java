/*
 * Checks which products the random chooser offers a player at a given level, drawing 100 times
 * with a fixed seed so the result repeats.
 */
package com.quateria.kingssmith2.ingame.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.EnumSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

import she.utils.RandomManager;

public class RandomProductChooserTest {

	/** The products drawn in 100 seeded picks. */
	private static Set<PRODUCT> draws(Player player, LEVEL level) {
		// The shared generator is swapped for one seeded with 1 and put back in finally, so later
		// code gets its own sequence back even if a draw throws.
		Random gameRandom = RandomManager.random;
		RandomManager.random = new Random(1);
		try {
			Set<PRODUCT> drawn = EnumSet.noneOf(PRODUCT.class);
			for (int i = 0; i < 100; i++) {
				drawn.add(RandomProductChooser.INSTANCE.getRandomProduct(player, level));
			}
			return drawn;
		} finally {
			RandomManager.random = gameRandom;
		}
	}

	@Test
	public void aPatternIsOfferedFromItsMinimalLevelOn() throws Exception {
		Player player = GameTestSetup.newPlayer();
		player.setPatternPossessed(PRODUCT.CHAIN, true);

		// The player owns AXE and CHAIN; CHAIN's minimal level is LEVEL_1_7.
		assertEquals(EnumSet.of(PRODUCT.AXE), draws(player, LEVEL.LEVEL_1_6));
		// At 1-7 CHAIN only has to turn up among the 100 draws, not in every one.
		assertTrue(draws(player, LEVEL.LEVEL_1_7).contains(PRODUCT.CHAIN));
	}
}
