/*
 * Plays level 1-1 with no input for a player whose relaxed mode is off until the level ends. It
 * checks that the level gives no star, 1-2 stays locked and the money is unchanged.
 */
package com.quateria.kingssmith2.states.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.utils.LEVEL;

import org.junit.Test;

public class LevelFailTest {

	@Test
	public void theClockRunningOutWithoutRelaxedModeFailsBackToTheMapWithoutReward() throws Exception {
		Player player = GameTestSetup.newPlayer();
		player.setRelaxedMode(false);
		int money = player.getMoney();
		LevelDriver game = new LevelDriver(LEVEL.LEVEL_1_1);

		// Nobody plays: the briefing's chat boxes go on by themselves, and 1-1's 180 s run out.
		game.play(() -> !game.level.isActive(), 300);

		assertNull(player.getStar(LEVEL.LEVEL_1_1));
		assertTrue(player.isLevelLocked(LEVEL.LEVEL_1_2));
		assertEquals(money, player.getMoney());
		// Reloading the player shows that the saved state, and not only the in-memory player, kept
		// no star and the lock.
		Player saved = PlayerLoaderSaver.loadPlayer(player.getName());
		assertNull(saved.getStar(LEVEL.LEVEL_1_1));
		assertTrue(saved.isLevelLocked(LEVEL.LEVEL_1_2));
	}
}
