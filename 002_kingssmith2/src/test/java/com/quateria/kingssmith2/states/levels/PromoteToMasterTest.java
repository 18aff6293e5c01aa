/*
 * Starts the whole program with a prepared player, clicks Play, accepts the promotion and reloads
 * the save. The reload checks which parts of the progress were reset and which were kept. Level
 * times are then read from newly created level states.
 */
package com.quateria.kingssmith2.states.levels;

import static com.quateria.kingssmith2.ProgramDriver.click;
import static com.quateria.kingssmith2.ProgramDriver.look;
import static com.quateria.kingssmith2.ProgramDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.ProgramDriver;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.states.levels.chapter1.Level11State;
import com.quateria.kingssmith2.states.levels.chapter4.Level49State;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import org.junit.Test;

/**
 * Play with a star on 4-9 offers the promotion to master: the progress is reset, the owned cards
 * stay, and the levels get their shorter master times.
 */
public class PromoteToMasterTest {

	@Test
	public void promotionResetsProgressKeepsCardsAndShortensLevels() throws Exception {
		// Every level is unlocked and gold, so 4-9 carries the star that the promotion offer
		// needs.
		Player player = new Player("cid");
		for (LEVEL level : LEVEL.values()) {
			player.setLockedLevel(level, false);
			player.setStar(level, STAR.GOLD);
		}
		player.setAvatarLevel(LEVEL.LEVEL_4_9);
		player.setIntroSeen(true);
		// Money, crystals and two cards are set to non-zero values, so that the reset and the kept
		// cards can be told apart below.
		player.setMoney(5000);
		player.setCrystals(7);
		player.setMagicCardPossessed(MAGIC_CARD_TYPE.MAGIC_CARD_OGRE, true);
		player.setMagicCardPossessed(MAGIC_CARD_TYPE.MAGIC_CARD_DRAGON, true);
		ProgramDriver.start(player);
		waitFor("== Main state", 60);
		// A fixed one-second pause follows the main state appearing. The pause after promoting
		// precedes a check that promote_container has gone.
		Thread.sleep(1000);

		click("GuiObjectNode_PlayButton_WaveButtonButton");
		waitFor("promote_container", 5);
		click("GuiObjectNode_promote_promoteButton_WaveButtonButton");
		Thread.sleep(1000);
		String screen = look();
		assertTrue(screen, screen.contains("== Main state") && !screen.contains("promote_container"));

		Player saved = PlayerLoaderSaver.loadPlayer("cid");
		assertTrue(saved.isMasterDifficulty());
		assertEquals(0, saved.getMoney());
		assertEquals(0, saved.getCrystals());
		// After the reset only 1-1 is open again, and 4-9 has lost its star.
		assertTrue(saved.isLevelLocked(LEVEL.LEVEL_1_2));
		assertFalse(saved.isLevelLocked(LEVEL.LEVEL_1_1));
		assertNull(saved.getStar(LEVEL.LEVEL_4_9));
		assertTrue(saved.possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_OGRE));
		assertTrue(saved.possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_DRAGON));
		LevelState level11 = new Level11State();
		LevelState level49 = new Level49State();
		// Here 60 for 1-1 and 1440 for 4-9 are the master times expected after the promotion.
		assertEquals(60, level11.getLevelTime());
		assertEquals(1440, level49.getLevelTime());
	}
}
