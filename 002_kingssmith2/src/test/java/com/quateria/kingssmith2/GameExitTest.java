/*
 * Starts the whole program in a temporary user home and enters a player name. It then clicks the
 * main menu's Exit and checks that every thread that appeared since the start has ended.
 */
package com.quateria.kingssmith2;

import static com.quateria.kingssmith2.ProgramDriver.click;
import static com.quateria.kingssmith2.ProgramDriver.send;
import static com.quateria.kingssmith2.ProgramDriver.type;
import static com.quateria.kingssmith2.ProgramDriver.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * The main menu's Exit: the program ends cleanly, every thread it started (the engine's game
 * thread, the Core2nd pool, the devices) ends.
 */
public class GameExitTest {

	@Test
	public void exitEndsEveryThreadOfTheProgram() throws Exception {
		// Threads alive before the start are removed from the list below, so threads left over
		// from earlier tests are not blamed on this program.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ProgramDriver.start();
		waitFor("playerNameSetterContainer", 40);
		type("Anna");
		send("key RETURN");
		// Taken after the name is entered, so only threads running by then are checked.
		List<Thread> started = new ArrayList<>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		assertFalse(started.isEmpty());
		click("GuiObjectNode_ExitButton_WaveButtonButton");
		List<Thread> left = new ArrayList<>();
		for (Thread thread : started) {
			// A thread that never ends costs up to ten seconds before it is counted in left.
			thread.join(10000);
			if (thread.isAlive())
				left.add(thread);
		}
		assertTrue("left: " + left, left.isEmpty());
	}
}
