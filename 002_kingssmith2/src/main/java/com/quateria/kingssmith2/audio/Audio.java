package com.quateria.kingssmith2.audio;

import java.util.ArrayList;
import java.util.List;

import she.jME.audioManager.AudioManager;
import she.utils.loadingBatch.ILoader;
import she.utils.loadingBatch.ILoaderListener;

/**
 * Singleton loader for music and sounds, keyed by the identifiers below. Progress goes to
 * listeners as fractions from 0.06 to 0.6, and sounds report no progress of their own.
 */
@Deprecated
public enum Audio implements ILoader {
	
	INSTANCE;
	
	/**
	 * Duplicates are kept, so a listener added twice hears each event twice.
	 */
	private List<ILoaderListener> loadingListeners = new ArrayList<ILoaderListener>();

	private static final String SOUNDS = "/resources/audio/sound/";
	private static final String MUSIC = "/resources/audio/music/";
	
	/**
	 * The {@link Audio} identifier for the title menu music.
	 */
	public static final String MENU_MUSIC = "menu";
	
	/**
	 * The {@link Audio} identifier for the diary music.
	 */
	public static final String DIARY_MUSIC = "diary";
	
	/**
	 * The {@link Audio} identifier of the buy sound.
	 */
	public static final String BUY = "buy";
	/**
	 * The {@link Audio} identifier of the click sound.
	 */
	public static final String CLICK = "click";
	/**
	 * The {@link Audio} identifier of the deny sound.
	 */
	public static final String DENY = "deny";
	/**
	 * The {@link Audio} identifier of the bounce sound.
	 */
	public static final String BOUNCE = "bounce";
	/**
	 * The {@link Audio} identifier of the horse sound.
	 */
	public static final String HORSE = "horse";
	/**
	 * The {@link Audio} identifier of the applause sound.
	 */
	public static final String APPLAUSE = "applause";
	/**
	 * The {@link Audio} identifier of the fireworks sound.
	 */
	public static final String FIREWORKS = "fireworks";
	/**
	 * The {@link Audio} identifier of the sale sound.
	 */
	public static final String SALE = "sale";
	/**
	 * The {@link Audio} identifier of the cink1 sound.
	 */
	public static final String CINK_1 = "cink1";
	/**
	 * The {@link Audio} identifier of the cink2 sound.
	 */
	public static final String CINK_2 = "cink2";
	/**
	 * The {@link Audio} identifier of the construction sound.
	 */
	public static final String CONSTRUCTION = "construction";
	/**
	 * The {@link Audio} identifier of the customerDoom sound.
	 */
	public static final String CUSTOMER_DOOM = "customerDoom";
	
	/**
	 * Loads the music and sounds.
	 */
	public void loadAudio() {
		// loadMusic reports its own steps between these two values.
		triggerProgressChanged(0.06f);
		loadMusic();
		triggerProgressChanged(0.6f);
				
		loadSounds();
	}
	
	private void loadMusic() {
		triggerProgressChanged(0.07f);
		AudioManager.INSTANCE.loadMusic(DIARY_MUSIC, MUSIC + "FrostWaltz64.ogg", 1);
		
		triggerProgressChanged(0.2f);
		// The three menu tracks share the MENU_MUSIC identifier.
		AudioManager.INSTANCE.loadMusic(MENU_MUSIC, MUSIC + "AchaidhCheide64.ogg", 0.5f);
		triggerProgressChanged(0.22f);
		AudioManager.INSTANCE.loadMusic(MENU_MUSIC, MUSIC + "DreamyFlashback64.ogg", 0.5f);
		triggerProgressChanged(0.25f);
		AudioManager.INSTANCE.loadMusic(MENU_MUSIC, MUSIC + "LongRoadAheadB64.ogg", 0.9f);
		triggerProgressChanged(0.3f);
		
		triggerProgressChanged(0.59f);
	}
	
	private void loadSounds() {
		// Some file names differ from their identifiers: CINK_1 loads cink.ogg and CUSTOMER_DOOM
		// loads helloThief.ogg.
		AudioManager.INSTANCE.loadSound(BUY, SOUNDS + "buy.ogg", false);
		AudioManager.INSTANCE.loadSound(CLICK, SOUNDS + "click.ogg", false);
		AudioManager.INSTANCE.loadSound(DENY, SOUNDS + "deny.ogg", false);
		AudioManager.INSTANCE.loadSound(BOUNCE, SOUNDS + "bounce.ogg", false);
		AudioManager.INSTANCE.loadSound(HORSE, SOUNDS + "horse4.ogg", true);
		AudioManager.INSTANCE.loadSound(APPLAUSE, SOUNDS + "applause.ogg", false);
		AudioManager.INSTANCE.loadSound(FIREWORKS, SOUNDS + "fireworks.ogg", false);
		AudioManager.INSTANCE.loadSound(SALE, SOUNDS + "sale.ogg", 0.7f, false);
		AudioManager.INSTANCE.loadSound(CINK_1, SOUNDS + "cink.ogg", false);
		AudioManager.INSTANCE.loadSound(CINK_2, SOUNDS + "cink2.ogg", false);
		AudioManager.INSTANCE.loadSound(CONSTRUCTION, SOUNDS + "construction64.ogg", true);
		AudioManager.INSTANCE.loadSound(CUSTOMER_DOOM, SOUNDS + "helloThief.ogg", false);
	}
	
	public void addLoaderListener(ILoaderListener listener) {
		loadingListeners.add(listener);
	}

	public void removeLoaderListener(ILoaderListener listener) {
		loadingListeners.remove(listener);
	}
	
	public void clearLoaderListeners() {
		loadingListeners.clear();
	}
	
	/**
	 * Listeners run on the caller's thread in the order they were added. Adding or removing one
	 * inside a callback makes the iteration throw ConcurrentModificationException.
	 */
	public void triggerProgressChanged(float progress) {
		for(ILoaderListener listener : loadingListeners) {
			listener.progressChanged(progress);
		}
	}
	
	/**
	 * The same ordering and modification rule as for progress applies here.
	 */
	public void triggerTaskChanged(String task) {
		for(ILoaderListener listener : loadingListeners) {
			listener.taskChanged(task);
		}
	}
	
}
