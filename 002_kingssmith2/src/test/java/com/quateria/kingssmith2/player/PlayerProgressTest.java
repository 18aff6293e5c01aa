package com.quateria.kingssmith2.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import org.junit.Test;

/**
 * The player's progress over LEVEL's map order and STAR's ranking.
 */
public class PlayerProgressTest {

	private static void open(Player player, LEVEL... levels) {
		for (LEVEL level : levels) {
			player.setLockedLevel(level, false);
		}
	}

	@Test
	public void progressFollowsTheMapOrderWithTheBossInsideItsChapter() throws Exception {
		Player player = GameTestSetup.newPlayer();
		// MapState enables the pattern button from 1_3 and the shop and card buttons from 1_4.
		open(player, LEVEL.LEVEL_1_2, LEVEL.LEVEL_1_3);
		assertEquals(LEVEL.LEVEL_1_3, player.getLastOpenedLevel());
		assertTrue(player.getLastOpenedLevel().greaterOrEqual(LEVEL.LEVEL_1_3));
		assertFalse(player.getLastOpenedLevel().greaterOrEqual(LEVEL.LEVEL_1_4));

		// The ogre sits between 1_5 and 1_6, so opening it moves the progress past 1_5.
		open(player, LEVEL.LEVEL_1_4, LEVEL.LEVEL_1_5, LEVEL.LEVEL_OGRE);
		assertEquals(LEVEL.LEVEL_OGRE, player.getLastOpenedLevel());
		assertEquals(LEVEL.LEVEL_1_6, player.getFistLockedLevel());
	}

	@Test
	public void aLevelsStarOnlyImproves() throws Exception {
		Player player = GameTestSetup.newPlayer();
		player.setStar(LEVEL.LEVEL_2_3, STAR.SILVER);
		player.setStar(LEVEL.LEVEL_2_3, STAR.BRONZE);
		player.setStar(LEVEL.LEVEL_2_3, null);
		assertEquals(STAR.SILVER, player.getStar(LEVEL.LEVEL_2_3));

		player.setStar(LEVEL.LEVEL_2_3, STAR.GOLD);
		assertEquals(STAR.GOLD, player.getStar(LEVEL.LEVEL_2_3));
	}
}
