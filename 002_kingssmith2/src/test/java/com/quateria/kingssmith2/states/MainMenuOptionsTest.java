/*
 * Drives the running program through ProgramDriver's commands and checks both the screen text and
 * the files the program writes into its game folder. All tests share one program, started once
 * with the player Anna. A test that leaves the main menu must therefore come back to it before the
 * next test runs. The helpers open Options, go back and wait for a named state, hold a mouse
 * button at a screen point, and read an ini file as Properties.
 */
package com.quateria.kingssmith2.states;

import static com.quateria.kingssmith2.ProgramDriver.click;
import static com.quateria.kingssmith2.ProgramDriver.gameFolder;
import static com.quateria.kingssmith2.ProgramDriver.look;
import static com.quateria.kingssmith2.ProgramDriver.send;
import static com.quateria.kingssmith2.ProgramDriver.text;
import static com.quateria.kingssmith2.ProgramDriver.type;
import static com.quateria.kingssmith2.ProgramDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jme.util.TextureManager;
import com.quateria.kingssmith2.ProgramDriver;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs the main menu offers once a player exists, in one run of the program: Options (Apply
 * and Back), Credits and Help from Options, and F2. Each test starts and ends in the main menu.
 */
public class MainMenuOptionsTest {

	@BeforeClass
	public static void startWithAPlayer() throws Exception {
		// The name setter has to be on screen before typing. The long wait of 40 covers the
		// program's start-up.
		ProgramDriver.start();
		waitFor("playerNameSetterContainer", 40);
		type("Anna");
		send("key RETURN");
		assertTrue(text(look()).contains("Welcome, Anna !"));
	}

	@Test
	public void optionsAreAppliedOrLeftUnchanged() throws Exception {
		openOptions();
		// Each right-hand button and checkbox is clicked once. The assertions below then expect
		// language CZECH, fullscreen true, quality HIGH and relaxed mode false.
		click("GuiObjectNode_languageRightButton");
		click("GuiObjectNode_screenModeRightButton");
		click("GuiObjectNode_optionstate_relaxedCheckbox");
		click("GuiObjectNode_optionstate_qualityCheckbox");
		// the volume arrows step while the button is held: music down, sound up
		hold(255, 455);
		hold(545, 455);
		// Apply writes the options to she.ini, and the relaxed mode to the player's save,
		// saves/Anna.ini.
		click("GuiObjectNode_applyButtonWave_WaveButtonButton");
		String screen = text(look());
		// The screen text is passed as the message, so a failure shows everything that was on
		// screen.
		assertTrue(screen, screen.contains("czech") && screen.contains("Fullscreen"));
		File sheIni = new File(gameFolder(), "she.ini");
		Properties she = ini(sheIni);
		assertEquals("CZECH", she.getProperty("language"));
		assertEquals("true", she.getProperty("fullscreen"));
		assertEquals("HIGH", she.getProperty("quality"));
		// Volumes are checked against bounds, not exact values, because the held arrow steps for
		// as long as the press lasts.
		assertTrue(Float.parseFloat(she.getProperty("volumeMusic")) < 0.5f);
		assertTrue(Float.parseFloat(she.getProperty("volumeSound")) > 0.8f);
		assertEquals("false", ini(new File(gameFolder(), "saves/Anna.ini")).getProperty("relaxedModeON"));

		// Back leaves an edit unapplied: she.ini stays, and the next visit shows the stored language
		byte[] applied = Files.readAllBytes(sheIni.toPath());
		// This click only changes the shown language. Back must discard it, which the
		// byte-for-byte compare of she.ini and the czech text on reopening both check.
		click("GuiObjectNode_languageRightButton");
		back("== Main state");
		assertArrayEquals(applied, Files.readAllBytes(sheIni.toPath()));
		openOptions();
		assertTrue(text(look()).contains("czech"));
		back("== Main state");
	}

	@Test
	public void creditsAndHelpOpenAndReturn() throws Exception {
		openOptions();
		click("GuiObjectNode_creditsButtonWave_WaveButtonButton");
		waitFor("== Credits State", 10);
		click("GuiObjectNode_backButton_WaveButtonButton");
		waitFor("== OptionsState", 10);

		click("GuiObjectNode_helpButtonWave_WaveButtonButton");
		waitFor("== HelpState", 10);
		// Help opens on page 1 of 5, so four next clicks reach 5/5 and one prev click returns to
		// 4/5.
		assertTrue(text(look()).contains("1/5"));
		for (int page = 2; page <= 5; page++)
			click("GuiObjectNode_nextButton");
		assertTrue(text(look()).contains("5/5"));
		click("GuiObjectNode_prevButton");
		assertTrue(text(look()).contains("4/5"));
		back("== OptionsState");
		back("== Main state");
	}

	@Test
	public void f2ClearsTheTextureCache() throws Exception {
		// The same file is loaded as 2x2, then rewritten as 4x4 and still loads as width 2, so the
		// texture is served from a cache. After F2, and a look() that lets the program handle the
		// key, the third load reads the new 4x4 file.
		File png = File.createTempFile("texture", ".png");
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		assertEquals(2, width(png));
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
		assertEquals(2, width(png));
		send("key F2");
		look();
		assertEquals(4, width(png));
	}

	private static int width(File png) throws Exception {
		// As the F2 test shows, this load goes through the TextureManager cache that the program
		// clears, so a hit returns the earlier image.
		return TextureManager.loadTexture(png.toURI().toURL(), 0, 0).getImage().getWidth();
	}

	private static void openOptions() throws Exception {
		click("GuiObjectNode_optionsButton_WaveButtonButton");
		waitFor("== OptionsState", 10);
	}

	/**
	 * The same back button name serves each screen here; the state passed in says which screen
	 * must follow.
	 */
	private static void back(String to) throws Exception {
		click("GuiObjectNode_backButtonWave_WaveButtonButton");
		waitFor(to, 10);
	}

	/**
	 * Button 0 stays down for 300 ms of wall time, so how far a volume arrow steps depends on that
	 * delay.
	 */
	private static void hold(int x, int y) throws Exception {
		send("move " + x + " " + y, "press 0");
		Thread.sleep(300);
		send("release 0");
	}

	/**
	 * The ini files are read as plain key=value Properties, and the try block closes the stream
	 * even when load fails.
	 */
	private static Properties ini(File file) throws Exception {
		Properties ini = new Properties();
		try (FileInputStream in = new FileInputStream(file)) {
			ini.load(in);
		}
		return ini;
	}
}
