/*
 * Drives the sound manager and the audio facade with volumes written to she.ini in a temporary
 * user home. The checks read the sound system's private state by reflection: which sources play,
 * which track and queue the music source holds, and at what volume. Sound is loaded once for the
 * class, and user.home is restored afterwards.
 */
package com.quateria.kingssmith2.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import paulscode.sound.SoundSystem;
import she.SHEINI;
import she.utils.os.UserHome;

import com.quateria.kingssmith2.Game;

/**
 * Sounds and music as the game drives them. Only the files under src/test/resources/resources/audio
 * exist (empty): the seven tracks, silence and blacksmith.
 */
public class SoundSystemManagerTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static String userHome;

	@BeforeClass
	public static void startSound() throws Exception {
		// Saved so the after-class step can restore the real home for tests that run later in the
		// same JVM.
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getRoot().getPath());
		// Volumes unlike the manager's 1.0 defaults and the shipped she.ini.
		Files.write(new File(UserHome.INSTANCE.getUserHomeDirAsFile(), "she.ini").toPath(),
				"volumeMusic=0.75\nvolumeSound=0.25\n".getBytes());
		// The instance is created only when none exists yet, so one made earlier in the JVM is
		// reused as it is.
		if (SHEINI.getInstance() == null) {
			SHEINI.createInstance(true);
		}
		if (Game.MAIN_LOGGER == null) {
			Game.MAIN_LOGGER = Logger.getLogger("MainLogger");
		}
		AudioSoundSystem.INSTANCE.loadAdditionalSounds();
	}

	@AfterClass
	public static void restoreUserHome() {
		System.setProperty("user.home", userHome);
	}

	/**
	 * getDeclaredField looks only at the owner's own class, not its superclasses, so an inherited
	 * field throws NoSuchFieldException.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static SoundSystem sound() throws Exception {
		return (SoundSystem) field(SoundSystemManager.INSTANCE, "mySoundSystem");
	}

	private static String music() throws Exception {
		return (String) field(SoundSystemManager.INSTANCE, "BACKGROUND_MUSIC_SOURCE");
	}

	/** The replacement's own record of a source: nothing in the game shows track, queue or volume. */
	private static Object source(String name) throws Exception {
		// The sources map is keyed by source name, and a name that was never created gives null.
		return ((Map<?, ?>) field(sound(), "sources")).get(name);
	}

	@Test
	public void loadedSoundPlaysUntilStoppedAndMissingOneStaysSilent() throws Exception {
		SoundSystemManager.INSTANCE.playLoopSound(AudioSoundSystem.SMITHY);
		assertTrue(sound().playing(AudioSoundSystem.SMITHY));
		SoundSystemManager.INSTANCE.stopSound(AudioSoundSystem.SMITHY);
		assertFalse(sound().playing(AudioSoundSystem.SMITHY));

		// APPLAUSE is not among the files that exist, so playing it must leave it silent instead
		// of throwing.
		SoundSystemManager.INSTANCE.playSound(AudioSoundSystem.APPLAUSE);
		assertFalse(sound().playing(AudioSoundSystem.APPLAUSE));
	}

	@Test
	public void startingMusicPlaysItAndReplacesTheQueue() throws Exception {
		// As at the game's start: silence, then the rotation from Greensleeves.
		SoundSystemManager.INSTANCE.startBackgroundMusic(AudioSoundSystem.SILENCE);
		assertTrue(sound().playing(music()));
		AudioSoundSystem.INSTANCE.playRandomMusicStartingWithOne(AudioSoundSystem.GREENSLEEVES);
		assertEquals(AudioSoundSystem.GREENSLEEVES, field(source(music()), "track"));
		List<?> queue = (List<?>) field(source(music()), "queue");
		// The rotation queued behind the first track holds 69 entries, and Greensleeves, already
		// playing, must not come back within the next six.
		assertEquals(69, queue.size());
		assertFalse(queue.subList(0, 6).contains(AudioSoundSystem.GREENSLEEVES));

		// A new level starts another rotation: the old queue is dropped, not extended.
		AudioSoundSystem.INSTANCE.playNewRandomMusic();
		// Still 69, not 138.
		assertEquals(69, ((List<?>) field(source(music()), "queue")).size());
	}

	@Test
	public void volumesComeFromSheIni() throws Exception {
		SoundSystemManager.INSTANCE.startBackgroundMusic(AudioSoundSystem.SILENCE);
		SoundSystemManager.INSTANCE.playLoopSound(AudioSoundSystem.SMITHY);
		// A delta of 0 demands exact equality with the value read from she.ini.
		assertEquals(SHEINI.getInstance().getVolumeMusic(), (Float) field(source(music()), "volume"), 0f);
		assertEquals(SHEINI.getInstance().getVolumeSound(), (Float) field(source(AudioSoundSystem.SMITHY), "volume"), 0f);
		// The manager is a shared singleton, so the looping sound is stopped to keep it from
		// playing into later tests.
		SoundSystemManager.INSTANCE.stopSound(AudioSoundSystem.SMITHY);
	}
}
