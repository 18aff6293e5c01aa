package com.quateria.kingssmith2.ingame.utils.gamblersOffer;

import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;

import org.junit.Test;

/**
 * The gambler's offer pops up and shrinks away with a 0.3 s scale animation each.
 */
public class GamblersOfferTest {

	@Test
	public void anOfferShownAgainWhileItShrinksAwayStaysShown() throws Exception {
		GameTestSetup.newPlayer();
		GamblersOffer offer = GamblersOffer.newInstance();
		offer.showBubble();
		offer.update(1f);

		offer.hideBubble();
		offer.update(0.1f);
		offer.showBubble();
		for (int frame = 0; frame < 30; frame++)
			offer.update(1f / 30f);

		assertTrue(offer.getSimpleGUIObject().isVisible());
	}
}
