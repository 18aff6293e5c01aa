package com.quateria.kingssmith2.states.map;

import static com.quateria.kingssmith2.ProgramDriver.look;
import static com.quateria.kingssmith2.ProgramDriver.send;
import static com.quateria.kingssmith2.ProgramDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.ProgramDriver;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import org.junit.Test;

/**
 * Play from the main menu (the intro once, then straight to the map) and the world map: a talk,
 * the reward popup, a locked spot, walking, a disabled shop button, saving on leaving, entering.
 */
public class PlayAndWorldMapTest {

	private static final String AVATAR_AT_1_1 = "AnyaAvatarContainer at (-327.0, 270.0";
	private static final String AVATAR_AT_1_2 = "AnyaAvatarContainer at (-330.0, 236.0";

	@Test
	public void introOnceThenTheMapWalksEntersAndSaves() throws Exception {
		Player player = new Player("ann");
		player.setStar(LEVEL.LEVEL_1_1, STAR.BRONZE);
		player.setLockedLevel(LEVEL.LEVEL_1_2, false);
		ProgramDriver.start(player);
		waitFor("== Main state", 60);
		Thread.sleep(1000);

		ProgramDriver.click("GuiObjectNode_PlayButton_WaveButtonButton");
		waitFor("== CinematicsState", 10);
		send("key ESCAPE");
		waitFor("== map state", 10);
		// 1-2 is the last opened level: Durin's map talk; Escape skips it
		waitFor("ChatBoxView_container", 5);
		send("key ESCAPE");
		Thread.sleep(500);
		assertFalse(look().contains("ChatBoxView_container"));

		send("click 105 81"); // the shop button, disabled before 1-4
		send("move 80 531", "move 81 531"); // hovering 1-2 for a second
		waitFor("LevelRewardProgressPopup_container", 5);
		send("click 97 499"); // 1-3 is locked
		Thread.sleep(1500);
		String screen = look();
		assertTrue(screen, screen.contains(AVATAR_AT_1_1) && !screen.contains("== shop state"));
		send("click 80 531");
		waitFor(AVATAR_AT_1_2, 10);

		ProgramDriver.click("GuiObjectNode_mmenuButton_WaveButtonButton");
		waitFor("== Main state", 5);
		Player saved = PlayerLoaderSaver.loadPlayer("ann");
		assertEquals(LEVEL.LEVEL_1_2, saved.getAvatarLevel());
		assertTrue(saved.seenIntro());

		Thread.sleep(1000);
		ProgramDriver.click("GuiObjectNode_PlayButton_WaveButtonButton");
		waitFor("== map state", 5);
		waitFor("ChatBoxView_container", 5);
		send("key ESCAPE");
		Thread.sleep(500);
		send("click 80 531"); // Anya stands on 1-2: enter it
		for (long end = System.currentTimeMillis() + 10000; look().contains("== map state")
				&& System.currentTimeMillis() < end;)
			Thread.sleep(200);
		screen = look();
		assertTrue(screen, screen.contains("== LoadingState") || screen.contains("== Level_1-2"));
	}
}
