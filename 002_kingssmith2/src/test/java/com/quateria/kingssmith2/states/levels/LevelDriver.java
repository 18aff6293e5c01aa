package com.quateria.kingssmith2.states.levels;

import static org.junit.Assert.assertTrue;

import com.jme.input.StdinDevice;
import com.jmex.game.state.GameStateManager;
import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.states.StateHandler;
import com.quateria.kingssmith2.utils.LEVEL;

import fenbeVo.IGame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test helper: enters a level as the map does (preinit, then activate) and plays it frame by frame
 * on the calling thread, as the game thread does: the engine's state manager updates every active
 * state (the level, and the options or the map it hands over to). Input goes in as the engine
 * stand-in's commands. Positions are world positions: (0, 0) is the centre of the 800x600 screen.
 */
final class LevelDriver {

	static final float TPF = 1f / 30f;

	final StateHandler states = new StateHandler();
	final LevelState level;

	LevelDriver(LEVEL level) {
		// The states ask the game window whether it has the focus; with no window it always has.
		Game.game = (IGame) Proxy.newProxyInstance(IGame.class.getClassLoader(), new Class<?>[] { IGame.class },
				(proxy, method, args) -> true);
		this.level = states.getLevelState(level);
		this.level.preinit();
		this.level.activatePreinitialized();
	}

	/** Plays until the condition holds, and fails if it does not within the given game time. */
	void play(BooleanSupplier until, float maxSeconds) {
		for (float t = 0; t < maxSeconds && !until.getAsBoolean(); t += TPF)
			GameStateManager.create().update(TPF);
		assertTrue("not reached in " + maxSeconds + " s", until.getAsBoolean());
	}

	void play(float seconds) {
		for (float t = 0; t < seconds; t += TPF)
			GameStateManager.create().update(TPF);
	}

	/** Carries out stand-in commands (move, press, release, click, key), then plays half a second. */
	void send(String... commands) {
		for (String command : commands)
			StdinDevice.command(command);
		StdinDevice.poll(null);
		play(0.5f);
	}

	void key(String name) {
		send("key " + name);
	}

	void click(float x, float y) {
		send("click " + (400 + Math.round(x)) + " " + (300 + Math.round(y)));
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		send("move " + (400 + Math.round(fromX)) + " " + (300 + Math.round(fromY)), "press 0",
				"move " + (400 + Math.round((fromX + toX) / 2)) + " " + (300 + Math.round((fromY + toY) / 2)),
				"move " + (400 + Math.round(toX)) + " " + (300 + Math.round(toY)));
		send("release 0");
	}

	/** The screen as the look command prints it. */
	String look() {
		ByteArrayOutputStream screen = new ByteArrayOutputStream();
		GameStateManager.create().look(new PrintStream(screen, true, StandardCharsets.UTF_8));
		return screen.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Clicks the spatial shown under a name that ends with the last given one, the first such after
	 * the spatials named by the others (e.g. a button inside a container); false if none is shown.
	 */
	boolean click(String... names) {
		String screen = look();
		Matcher at = null;
		int from = 0;
		for (String name : names) {
			at = Pattern.compile("[ _]" + Pattern.quote(name) + " at \\(([-0-9.E]+), ([-0-9.E]+),").matcher(screen);
			if (!at.find(from))
				return false;
			from = at.end();
		}
		click(Float.parseFloat(at.group(1)), Float.parseFloat(at.group(2)));
		return true;
	}
}
