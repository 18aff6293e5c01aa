/*
 * One program start serves all three tests: the player "ben" is given 1-1 to 1-7 at bronze, 1-8
 * opened, 40,000 gold, 20 crystals, the ogre card and the kite pattern, then Play leads to the
 * map. Because the tests share this running program and save, each one leaves on the map for the
 * next. Each test drives the game with clicks, key presses and screen reads through ProgramDriver.
 * It checks results in two ways: on the listed screen text, and by reloading ben's save with
 * PlayerLoaderSaver.
 */
package com.quateria.kingssmith2.states.map;

import static com.quateria.kingssmith2.ProgramDriver.click;
import static com.quateria.kingssmith2.ProgramDriver.look;
import static com.quateria.kingssmith2.ProgramDriver.send;
import static com.quateria.kingssmith2.ProgramDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.ProgramDriver;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.MARKET_UPGRADE;
import com.quateria.kingssmith2.utils.SALE;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.WIZARD;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The screens opened from the map of a player at 1-8, one program start: the gift card in the
 * cloud, the shop and the cards screen, the patterns screen. Each test starts and ends on the map.
 */
public class MapScreensTest {

	@BeforeClass
	public static void startOnTheMap() throws Exception {
		// The name "ben" is also the save name that the tests reload with PlayerLoaderSaver.
		Player player = new Player("ben");
		for (LEVEL level : new LEVEL[] { LEVEL.LEVEL_1_1, LEVEL.LEVEL_1_2, LEVEL.LEVEL_1_3, LEVEL.LEVEL_1_4,
				LEVEL.LEVEL_1_5, LEVEL.LEVEL_1_6, LEVEL.LEVEL_1_7 })
			player.setStar(level, STAR.BRONZE);
		for (LEVEL level : new LEVEL[] { LEVEL.LEVEL_1_2, LEVEL.LEVEL_1_3, LEVEL.LEVEL_1_4, LEVEL.LEVEL_1_5,
				LEVEL.LEVEL_OGRE, LEVEL.LEVEL_1_6, LEVEL.LEVEL_1_7, LEVEL.LEVEL_1_8, LEVEL.LEVEL_BONUS_1 })
			player.setLockedLevel(level, false);
		// Anya starts on 1-8, and the intro counts as seen, so Play below opens the map without
		// the cinematics.
		player.setAvatarLevel(LEVEL.LEVEL_1_8);
		player.setIntroSeen(true);
		player.setMoney(40000);
		player.setCrystals(20);
		player.setMagicCardPossessed(MAGIC_CARD_TYPE.MAGIC_CARD_OGRE, true);
		player.setPatternPossessed(PRODUCT.KITE, true);
		// The first screen read can take long, so the main menu gets up to 60 seconds.
		ProgramDriver.start(player);
		waitFor("== Main state", 60);
		Thread.sleep(1000);
		click("GuiObjectNode_PlayButton_WaveButtonButton");
		waitFor("== map state", 10);
		Thread.sleep(1000);
	}

	@Test
	public void theGiftCardInTheCloudIsCollectedOnce() throws Exception {
		click("GuiObjectNode_MapCloud_image"); // the first cloud hides the card
		waitFor("MagicCard_container", 3);
		// Polls ben's save every 200 ms for up to 15 seconds until the gift card is stored there.
		// The loop also ends on the timeout, so the assertion below still has to check the card.
		for (long end = System.currentTimeMillis() + 15000; !PlayerLoaderSaver.loadPlayer("ben")
				.possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_GIFT_FROM_HEAVENS) && System.currentTimeMillis() < end;)
			Thread.sleep(200);
		assertTrue(PlayerLoaderSaver.loadPlayer("ben").possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_GIFT_FROM_HEAVENS));
		Thread.sleep(500);
		// A second click on the same cloud must not bring the card back.
		click("GuiObjectNode_MapCloud_image");
		Thread.sleep(1000);
		assertFalse(look().contains("MagicCard_container"));
	}

	@Test
	public void shopUpgradesAreBoughtWhenAffordableAndCardsGoToTheSlotsTheRankGives() throws Exception {
		// Shop button on the map.
		send("click 105 81");
		waitFor("== shop state", 10);
		send("click 224 503"); // market 2: 9,000 gold, 5 crystals
		send("click 134 207"); // card slot 1 (apprentice): 25,000 gold, 10 crystals
		send("click 552 503"); // sale 2: 14,000 gold, 6 crystals, more than is left
		Thread.sleep(500);
		click("GuiObjectNode_Shop-mapButton");
		waitFor("== map state", 5);
		Player saved = PlayerLoaderSaver.loadPlayer("ben");
		// 40,000 − 9,000 − 25,000 leaves 6,000 gold, and 20 − 5 − 10 leaves 5 crystals. The 14,000
		// sale is then too dear, so the sale stays at SALE_50.
		assertEquals(6000, saved.getMoney());
		assertEquals(5, saved.getCrystals());
		assertEquals(MARKET_UPGRADE.NORMAL, saved.getMarketUpgrade());
		assertEquals(WIZARD.APPRENTICE, saved.getWizard());
		assertEquals(SALE.SALE_50, saved.getSale());

		Thread.sleep(1000);
		send("click 285 81");
		waitFor("GuiObjectNode_slotButton", 10);
		Thread.sleep(1000);
		String screen = look();
		// Splitting on the marker gives one more piece than there are matches. One less than the
		// piece count is therefore the number of slot buttons: two for the apprentice.
		assertEquals(screen, 2, screen.split("GuiObjectNode_slotButton at").length - 1);
		send("click 187 519"); // the ogre card goes to the first slot
		// The card's container position tells whether it sits in the first slot or back in the
		// card list.
		waitFor("MagicCard_container at (-50.0, -190.0", 5);
		send("click 350 110"); // and back from it
		waitFor("MagicCard_container at (-213.0, 219.0", 5);
		send("click 187 519");
		waitFor("MagicCard_container at (-50.0, -190.0", 5);
		click("GuiObjectNode_cardState-mapButton");
		waitFor("== map state", 5);
		// The card placed in slot 1 is saved once the cards screen is left for the map.
		assertEquals(MAGIC_CARD_TYPE.MAGIC_CARD_OGRE, PlayerLoaderSaver.loadPlayer("ben").getActiveCard1());
		Thread.sleep(1000);
	}

	@Test
	public void ownedPatternsOpenNotOwnedOnesDoNot() throws Exception {
		send("click 465 81");
		waitFor("== PatternState", 10);
		send("click 610 470"); // the sword pattern, not owned
		Thread.sleep(1000);
		// A pattern that is not owned stays at its place in the row.
		assertTrue(look().contains("PatternView_container at (210.0, 170.0, 0.0)"));
		send("click 330 470"); // the kite pattern, owned: zoomed to the centre
		waitFor("PatternView_container at (0.0, 0.0, 1.0)", 5);
		send("click 400 300");
		// A click puts the kite back in the row. It lands at x −70, 280 to the left of the sword's
		// 210, the same gap as between the clicks at 330 and 610.
		waitFor("PatternView_container at (-70.0, 170.0, 0.0)", 5);
		click("GuiObjectNode_Pattern-mapButton");
		waitFor("== map state", 5);
		Thread.sleep(1000);
	}
}
