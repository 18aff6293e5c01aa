package com.quateria.kingssmith2.states.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.utils.resourceDrop.ResourceDrop;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.states.levels.chapter1.Level11State;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import org.junit.Test;

/**
 * Level 1-1 as the map enters it, played through its own input: the briefing's chat boxes (Enter,
 * Space, Esc), two repairs at the smithy with iron bought in between, the debriefing (OK, Enter,
 * with an iron drop clicked before the Enter) and the summary board's OK.
 */
public class Level11WinTest {

	@Test
	public void twoRepairsWinGoldUnlock12AndTheSaveKeepsThePoints() throws Exception {
		Player player = GameTestSetup.newPlayer();
		LevelDriver game = new LevelDriver(LEVEL.LEVEL_1_1);
		Level11State level = (Level11State) game.level;
		Smithy smithy = level.getTutorialSmithy();
		IProduct first = level.getTutorialStoreUnitCenter().getContainedProduct();
		IProduct second = level.getTutorialStoreUnitLeft().getContainedProduct();

		// Durin's and Anya's first chat boxes pause the level: Enter and Space continue.
		game.play(() -> level.isPaused(), 3);
		game.key("RETURN");
		game.key("SPACE");
		assertFalse(level.isPaused());

		game.click(first.getX(), first.getY());
		game.play(() -> first.getProductStatus() == PRODUCT_STATUS.REPAIRED && smithy.getContainedProduct() == null, 20);
		// Durin pauses again for his fourth chat box; Esc skips the rest of the briefing, and a
		// second Esc closes the escape menu that the first one opened too.
		game.play(() -> level.isPaused(), 3);
		game.key("ESCAPE");
		game.key("ESCAPE");
		assertFalse(level.isPaused());

		// The 1-iron buy button, twice, after the 2 starting irons went into the first repair.
		game.click(-360, -210);
		game.click(-360, -210);
		game.play(() -> level.getResourceManager().getAmountOfResource(RESOURCE.IRON) == 2, 5);
		game.click(second.getX(), second.getY());
		// The second repair completes the goal; the debriefing's two chat boxes follow.
		game.play(() -> level.isPaused(), 20);
		assertTrue(game.click("chatBox_okButton"));
		game.play(() -> level.isPaused(), 3);
		// An iron drop, as a beaten monkey leaves one, clicked just before the last Enter is still
		// flying when the debriefing's end collects everything: it counts once.
		int iron = level.getResourceManager().getAmountOfResource(RESOURCE.IRON);
		ResourceDrop drop = ResourceDrop.iron(5);
		drop.setXY(350, 250);
		drop.setReadyToBeCollected(true);
		level.ingameEngine.registerCollectableItem(drop);
		game.click(350, 250);
		game.key("RETURN");
		int levelMoney = level.ingameEngine.getMoneyManager().getMoney();
		// The summary board counts up; its OK button sits at the board's bottom.
		game.play(12);
		assertEquals(iron + 5, level.getResourceManager().getAmountOfResource(RESOURCE.IRON));
		game.click(5, -266);

		assertFalse(level.isActive());
		assertEquals(STAR.GOLD, player.getStar(LEVEL.LEVEL_1_1));
		assertFalse(player.isLevelLocked(LEVEL.LEVEL_1_2));
		// Points: the level's money, the two repaired axes at 60 each and the iron left; 1-1 pays no
		// crystals.
		assertEquals(levelMoney + 2 * 60 + (iron + 5) * RESOURCE.IRON.getPrice(), player.getMoney());
		assertEquals(0, player.getCrystals());
		Player saved = PlayerLoaderSaver.loadPlayer(player.getName());
		assertSame(STAR.GOLD, saved.getStar(LEVEL.LEVEL_1_1));
		assertFalse(saved.isLevelLocked(LEVEL.LEVEL_1_2));
		assertEquals(player.getMoney(), saved.getMoney());
	}
}
