package com.quateria.kingssmith2;

import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.ENGINE_BINDING;
import fenbeVo.FenbeVo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import she.SHEINI;

/**
 * Test helper: the start-up steps of Game.main that the ingame code needs (engine binding, logger,
 * she.ini, particle pools), without a window or game thread, and a fresh player. Each step is done
 * once per JVM, whichever test runs first.
 */
public final class GameTestSetup {

	private static String home;
	private static boolean poolsReady = false;

	private GameTestSetup() {
	}

	public static synchronized Player newPlayer() throws IOException {
		if (home == null) {
			home = Files.createTempDirectory("ks2-test").toString();
		}
		System.setProperty("user.home", home);
		System.setIn(new ByteArrayInputStream(new byte[0]));
		FenbeVo.INSTANCE.setBinding(ENGINE_BINDING.JME_1);
		if (Game.MAIN_LOGGER == null) {
			Game.MAIN_LOGGER = Logger.getLogger("test");
		}
		if (SHEINI.getInstance() == null) {
			SHEINI.createInstance(true);
		}
		if (!poolsReady) {
			CombustionHandler.INSTANCE.initPools();
			poolsReady = true;
		}
		Player player = new Player("tester");
		PlayerManager.INSTANCE.setPlayer(player);
		return player;
	}
}
