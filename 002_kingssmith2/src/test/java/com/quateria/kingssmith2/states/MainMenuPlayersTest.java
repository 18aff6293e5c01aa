package com.quateria.kingssmith2.states;

import static com.quateria.kingssmith2.ProgramDriver.click;
import static com.quateria.kingssmith2.ProgramDriver.gameFolder;
import static com.quateria.kingssmith2.ProgramDriver.look;
import static com.quateria.kingssmith2.ProgramDriver.send;
import static com.quateria.kingssmith2.ProgramDriver.text;
import static com.quateria.kingssmith2.ProgramDriver.type;
import static com.quateria.kingssmith2.ProgramDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.ProgramDriver;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * The main menu's player jobs as a new user does them, in one run of the program: create players
 * (first run, then "new" from the list, then over an existing name), choose one, delete them, and
 * create one more when player.ini cannot be written.
 */
public class MainMenuPlayersTest {

	@Test
	public void playersAreCreatedChosenAndDeleted() throws Exception {
		ProgramDriver.start();
		waitFor("playerNameSetterContainer", 40);

		// an empty or blank name is refused: the name setter stays and nothing is saved
		send("key RETURN", "key SPACE", "key RETURN");
		click("GuiObjectNode_nameOkButton");
		assertTrue(look().contains("playerNameSetterContainer"));
		assertEquals(0, saves().length);

		send("key BACK");
		type("Anna");
		send("key RETURN");
		assertTrue(text(look()).contains("Welcome, Anna !"));
		assertEquals("true", ini("saves/Anna.ini").getProperty("relaxedModeON"));
		assertEquals("Anna", lastPlayer());

		// "new" from the list, relaxed mode unchecked, confirmed with the button
		click("GuiObjectNode_ChoosePlayer_waveButton_WaveButtonButton");
		click("GuiObjectNode_label for NEW player");
		type("Bob");
		click("GuiObjectNode_relaxCheckbox");
		click("GuiObjectNode_nameOkButton");
		assertTrue(text(look()).contains("Welcome, Bob !"));
		assertEquals("false", ini("saves/Bob.ini").getProperty("relaxedModeON"));
		assertEquals("Bob", lastPlayer());

		// an existing name is overwritten after the confirmation
		Player anna = PlayerLoaderSaver.loadPlayer("Anna");
		anna.setMoney(500);
		PlayerLoaderSaver.savePlayer(anna);
		click("GuiObjectNode_ChoosePlayer_waveButton_WaveButtonButton");
		click("GuiObjectNode_label for NEW player");
		type("Anna");
		send("key RETURN");
		click("GuiObjectNode_cd_okButton");
		assertTrue(text(look()).contains("Welcome, Anna !"));
		assertEquals("0", ini("saves/Anna.ini").getProperty("money"));
		assertEquals("Anna", lastPlayer());

		// choose another player from the list
		click("GuiObjectNode_ChoosePlayer_waveButton_WaveButtonButton");
		click("GuiObjectNode_label for player: Bob");
		assertTrue(text(look()).contains("Welcome, Bob !"));
		assertEquals("Bob", lastPlayer());

		// delete the current player: the next one is loaded, after the last a new one is asked for
		deleteCurrentPlayer();
		assertTrue(text(look()).contains("Welcome, Anna !"));
		assertFalse(new File(gameFolder(), "saves/Bob.ini").exists());
		assertEquals("Anna", lastPlayer());
		deleteCurrentPlayer();
		assertTrue(look().contains("playerNameSetterContainer"));
		assertEquals(0, saves().length);

		// a new player is loaded even when player.ini cannot be written
		File playerIni = new File(gameFolder(), "player.ini");
		assertTrue(playerIni.delete() && playerIni.mkdir());
		type("Cid");
		send("key RETURN");
		assertTrue(text(look()).contains("Welcome, Cid !"));
	}

	private static void deleteCurrentPlayer() throws Exception {
		click("GuiObjectNode_ChoosePlayer_waveButton_WaveButtonButton");
		click("GuiObjectNode_label for DELETE player");
		click("GuiObjectNode_deletePlayerSignOkButton");
	}

	private static String[] saves() {
		String[] saves = new File(gameFolder(), "saves").list();
		return saves == null ? new String[0] : saves;
	}

	private static String lastPlayer() throws Exception {
		return ini("player.ini").getProperty("lastPlayer");
	}

	private static Properties ini(String name) throws Exception {
		Properties ini = new Properties();
		try (FileInputStream in = new FileInputStream(new File(gameFolder(), name))) {
			ini.load(in);
		}
		return ini;
	}
}
