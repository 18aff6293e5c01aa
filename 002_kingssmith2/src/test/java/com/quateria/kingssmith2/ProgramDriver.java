package com.quateria.kingssmith2;

import static org.junit.Assert.fail;

import com.jme.input.StdinDevice;
import com.jme.util.GameTaskQueueManager;
import com.jmex.game.state.GameStateManager;
import com.quateria.kingssmith2.player.InitPlayerLoader;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import she.utils.os.UserHome;

/**
 * Test helper: runs the whole program as Game.main joins it, with user.home in a temporary folder,
 * and drives it with the engine stand-in's commands (as typed on standard input) and its screen
 * (the look command).
 */
public final class ProgramDriver {

	private static File home;

	private ProgramDriver() {
	}

	/** Starts the program with the given main method, in a new temporary user home. */
	public static void start(Runnable main) throws Exception {
		home = Files.createTempDirectory("ks2-home").toFile();
		System.setProperty("user.home", home.getPath());
		System.setIn(new ByteArrayInputStream(new byte[0]));
		main.run();
	}

	public static void start() throws Exception {
		start(() -> Game.main(new String[0]));
	}

	/** Starts the program with this player saved before, as the last player, the way the program saves one. */
	public static void start(Player player) throws Exception {
		start(() -> {
			UserHome.INSTANCE.setSubDir("/RunningPillow/KingsSmith2");
			PlayerLoaderSaver.savePlayer(player);
			new InitPlayerLoader().saveLastPlayer(player.getName());
			Game.main(new String[0]);
		});
	}

	/** The game's folder in the user home: game.log, she.ini, player.ini, saves/. */
	public static File gameFolder() {
		return new File(home, "RunningPillow/KingsSmith2");
	}

	/** Commands are carried out on the game thread, in order, before a later look. */
	public static void send(String... lines) {
		for (String line : lines)
			StdinDevice.command(line);
	}

	/** Types the word, a key command per character. */
	public static void type(String word) {
		for (char c : word.toCharArray())
			send("key " + c);
	}

	/** The screen now: each active state's name, then the spatials of its scene. */
	public static String look() throws Exception {
		ByteArrayOutputStream screen = new ByteArrayOutputStream();
		// a whole frame after the commands sent so far: the second frame's devices have read them,
		// and its render phase follows its update (world positions)
		for (int frame = 0; frame < 2; frame++)
			GameTaskQueueManager.getManager().update(() -> null).get(10, TimeUnit.SECONDS);
		GameTaskQueueManager.getManager().render(() -> {
			GameStateManager.create().look(new PrintStream(screen, true, "UTF-8"));
			return null;
		}).get(10, TimeUnit.SECONDS);
		return screen.toString("UTF-8");
	}

	/** The letters of the screen's labels in order, so a label reads as its string. */
	public static String text(String screen) {
		StringBuilder text = new StringBuilder();
		for (Matcher letter = Pattern.compile("GuiObjectNode_FactoryLetter_(.) at").matcher(screen); letter.find();)
			text.append(letter.group(1));
		return text.toString();
	}

	/** Looks until the screen shows the text, and returns that screen. */
	public static String waitFor(String text, int seconds) throws Exception {
		String screen = "";
		for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end;) {
			screen = look();
			if (screen.contains(text))
				return screen;
			Thread.sleep(100);
		}
		fail("not on the screen after " + seconds + " s: " + text + "\n" + screen);
		return screen;
	}

	/** Left-clicks the spatial shown under the given name, at its world position on screen. */
	public static void click(String name) throws Exception {
		Matcher at = Pattern.compile(" " + Pattern.quote(name) + " at \\(([-0-9.E]+), ([-0-9.E]+),").matcher(look());
		if (!at.find())
			fail("nothing to click named " + name);
		send("click " + Math.round(Float.parseFloat(at.group(1)) + 400) + " " + Math.round(Float.parseFloat(at.group(2)) + 300));
	}
}
