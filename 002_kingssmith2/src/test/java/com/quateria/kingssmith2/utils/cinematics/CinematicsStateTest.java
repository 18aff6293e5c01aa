/*
 * Starts the program with no player and types the name "bob". Play then starts the intro, whose
 * subtitles are awaited in order. Space and Escape are pressed while the test checks, by
 * reflection on the sound system, whether each voice is playing. Finally it reads bob's save file
 * to see that the intro was stored as seen.
 */
package com.quateria.kingssmith2.utils.cinematics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.ProgramDriver;
import com.quateria.kingssmith2.audio.SoundSystemManager;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.junit.Test;

import paulscode.sound.SoundSystem;

/**
 * The intro as a new player sees it after Play. Of its voices only intro_voice2 and intro_voice3
 * exist (empty, under src/test/resources), so the sound replacement can tell whether they play.
 */
public class CinematicsStateTest {

	/**
	 * Reads SoundSystemManager's private field by name, so renaming that field breaks this helper.
	 */
	private static boolean playing(String voice) throws Exception {
		Field field = SoundSystemManager.class.getDeclaredField("mySoundSystem");
		field.setAccessible(true);
		return ((SoundSystem) field.get(SoundSystemManager.INSTANCE)).playing("cinematics/intro/" + voice);
	}

	@Test
	public void introShowsSubtitlesInOrderSpaceTogglesMuteEscapeSkipsAndSavesItSeen() throws Exception {
		ProgramDriver.start();
		ProgramDriver.waitFor("nameOkButton", 60);
		// Typing b, o, b and Return names the player "bob", hence saves/bob.ini below.
		ProgramDriver.send("key b", "key o", "key b", "key RETURN");
		ProgramDriver.waitFor("PlayButton", 10);
		ProgramDriver.click("EntendedQuad_SimpleGUIButton_quad_PlayButton_WaveButtonButton");

		// waitFor returns the screen text, which must show the skip hint along with the first
		// subtitle.
		assertTrue(ProgramDriver.waitFor("CinematicsSubtitles_ManyYearsAgo", 20).contains("skipText"));
		ProgramDriver.waitFor("CinematicsSubtitles_NameAnya", 10);
		assertTrue(playing("intro_voice2.ogg"));
		// Space mutes the current voice; the second Space below turns sound back on, so voice3 can
		// be heard.
		ProgramDriver.send("key SPACE");
		ProgramDriver.look();
		assertFalse(playing("intro_voice2.ogg"));
		ProgramDriver.send("key SPACE");
		ProgramDriver.waitFor("CinematicsSubtitles_Dreamt", 10);
		assertTrue(playing("intro_voice3.ogg"));

		ProgramDriver.send("key ESCAPE");
		// Escape goes straight to the map, and the cinematics state must no longer be listed.
		assertFalse(ProgramDriver.waitFor("== map state", 10).contains("CinematicsState"));
		assertFalse(playing("intro_voice3.ogg"));
		Properties save = new Properties();
		try (FileInputStream in = new FileInputStream(new File(ProgramDriver.gameFolder(), "saves/bob.ini"))) {
			save.load(in);
		}
		// Properties keeps values as text, so the flag is compared as the string "true".
		assertEquals("true", save.getProperty("introSeen"));
	}
}
