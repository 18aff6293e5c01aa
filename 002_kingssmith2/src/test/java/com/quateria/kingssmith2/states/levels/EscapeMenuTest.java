package com.quateria.kingssmith2.states.levels;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.states.OptionsState;
import com.quateria.kingssmith2.utils.LEVEL;

import org.junit.Test;

/**
 * The escape menu of a level (2-3 has no briefing): Esc and the clock panel's menu button open it
 * and pause the level, Return resumes, Options comes back to the paused level, Exit goes to the map.
 */
public class EscapeMenuTest {

	@Test
	public void escapeMenuResumesVisitsOptionsAndExitsToTheMap() throws Exception {
		Player player = GameTestSetup.newPlayer();
		LevelDriver game = new LevelDriver(LEVEL.LEVEL_2_3);
		LevelState level = game.level;
		game.play(1);

		game.key("ESCAPE");
		assertTrue(level.isPaused());
		game.click(0, 85);
		assertFalse(level.isPaused());

		game.click(250, -268);
		assertTrue(level.isPaused());
		game.click(0, 0);
		OptionsState options = game.states.getOptionsState();
		assertTrue(options.isActive());
		game.click(0, -260);
		game.play(() -> !options.isActive(), 2);
		assertTrue(level.isPaused());

		// Exit asks first; OK leaves for the map without a star, and saves the player.
		game.click(0, -85);
		assertTrue(level.isActive());
		game.click(-50, -50);
		assertFalse(level.isActive());
		assertTrue(game.states.getMapState().isActive());
		assertNull(PlayerLoaderSaver.loadPlayer(player.getName()).getStar(LEVEL.LEVEL_2_3));
	}
}
