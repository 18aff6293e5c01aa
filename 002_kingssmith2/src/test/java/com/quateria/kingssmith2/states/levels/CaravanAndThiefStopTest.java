package com.quateria.kingssmith2.states.levels;

import static org.junit.Assert.assertFalse;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.states.levels.chapter2.Chapter2LevelState;
import com.quateria.kingssmith2.utils.LEVEL;

import org.junit.Test;

/**
 * Level 2-3 sends a caravan 5 s after the start and after each visit; its thief is sent at once
 * here. Both are stopped while visiting: they finish their visits, and neither comes again (a
 * thief would come back 180 to 240 s after leaving).
 */
public class CaravanAndThiefStopTest {

	@Test
	public void aCaravanAndAThiefStoppedWhileVisitingDoNotComeAgain() throws Exception {
		GameTestSetup.newPlayer();
		LevelDriver game = new LevelDriver(LEVEL.LEVEL_2_3);
		Chapter2LevelState level = (Chapter2LevelState) game.level;

		level.sendThiefNow();
		game.play(() -> game.look().contains("caravan_image") && game.look().contains("thiefView_image"), 20);
		level.stopCaravan();
		level.stopThief();
		game.play(() -> !game.look().contains("caravan_image") && !game.look().contains("thiefView_image"), 60);

		for (int second = 0; second < 250; second++) {
			game.play(1);
			String screen = game.look();
			assertFalse("a caravan came again", screen.contains("caravan_image"));
			assertFalse("a thief came again", screen.contains("thiefView_image"));
		}
	}
}
