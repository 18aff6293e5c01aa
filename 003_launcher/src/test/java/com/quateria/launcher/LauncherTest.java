package com.quateria.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jme.util.GameTaskQueueManager;
import com.jmex.game.state.GameStateManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import she.concurrency.GUIExecutor;

/**
 * The program's start, as a new user starts it: the launcher, the splashes and the loading, then
 * the main menu asking for a player's name.
 */
public class LauncherTest {

	@Test
	public void firstRunEndsInTheMainMenuAskingForAName() throws Exception {
		File home = Files.createTempDirectory("ks2-home").toFile();
		System.setProperty("user.home", home.getPath());
		System.setIn(new ByteArrayInputStream(new byte[0]));

		Launcher.main(new String[] { "win7" });

		String screen = "";
		for (long end = System.currentTimeMillis() + 30000; !screen.contains("== Main state")
				&& System.currentTimeMillis() < end; Thread.sleep(200)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GameTaskQueueManager.getManager().update(() -> {
				GameStateManager.create().look(new PrintStream(out, true));
				return null;
			}).get(10, TimeUnit.SECONDS);
			screen = out.toString();
		}
		assertTrue(screen, screen.contains("== Main state"));
		assertTrue(screen, screen.contains("playerNameSetterContainer"));
		assertTrue(new File(home, "RunningPillow/KingsSmith2/game.log").isFile());
		// The game's executor, called on the game thread, hands back what its task returns.
		assertEquals(Integer.valueOf(7), GameTaskQueueManager.getManager()
				.update(() -> GUIExecutor.getInstance().execute(() -> 7).get(1, TimeUnit.SECONDS))
				.get(10, TimeUnit.SECONDS));
	}
}
