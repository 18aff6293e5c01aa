/*
 * Catalogues the game's music and sound-effect file keys and drives their loading and random music
 * playback through SoundSystemManager. The single enum instance sets the sound and music root
 * paths on first use and then loads effects in two batches: a small first batch that reports
 * progress to registered ILoaderListeners, and a larger second batch with no progress reports.
 * Music playback picks a starting track, clears the manager's queue to play it, then queues a long
 * run of shuffled tracks from MUSICS behind it. The listener list is the only mutable state.
 */
package com.quateria.kingssmith2.audio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import she.utils.RandomManager;
import she.utils.loadingBatch.ILoader;
import she.utils.loadingBatch.ILoaderListener;

public enum AudioSoundSystem implements ILoader {
	INSTANCE;
	/**
	 * Receives progress and task callbacks from the trigger methods in registration order; it is a
	 * plain ArrayList with no synchronization.
	 */
	private List<ILoaderListener> loadingListeners;
	
	/**
	 * Music keys are file names resolved by SoundSystemManager against the music path set in the
	 * constructor.
	 */
	public static final String GREENSLEEVES = "Greensleeves_Full_Track.ogg";
	public static final String LONG_ROAD = "LongRoadAheadB64.ogg";
	public static final String CANON_IN_D_MAJOR = "Canon_in_D_Major.ogg";
	public static final String FOLK_ROUND = "Folk_Round.ogg";
	public static final String SKYE_CUILLIN = "Skye_Cuillin.ogg";
	public static final String THAXTED = "Thaxted.ogg";
	public static final String WILLOW_AND_THE_LIGHT = "WillowandtheLight64.ogg";
	public static final String NIGHT_OF_THE_OWL = "Night_of_the_Owl.ogg";
	public static final String STARRY = "Starry.ogg";
	/**
	 * The random-music methods pick only from these seven keys, so NIGHT_OF_THE_OWL and STARRY are
	 * never chosen by them. Its length, 7, sets the block size in getRandomQueue.
	 * getShuffledMusics reorders this array in place, so its element order changes after each
	 * shuffle.
	 */
	public static final String[] MUSICS = {GREENSLEEVES, LONG_ROAD, CANON_IN_D_MAJOR, FOLK_ROUND, SKYE_CUILLIN, THAXTED, WILLOW_AND_THE_LIGHT};

	/**
	 * Effect keys are file names resolved against the sound path set in the constructor; the same
	 * key is passed to loadSound and stopSound.
	 */
	public static final String SILENCE = "silence.ogg";
	public static final String DINK = "dink.ogg";
	public static final String LISK = "lisk.ogg";
	public static final String HIT = "hit.ogg";
	public static final String AU = "au.ogg";
	public static final String FUIT = "fuit2.ogg";
	public static final String PUFFSS = "puffss.ogg";
	public static final String PUK = "puk.ogg";
	public static final String KLIK = "klik.ogg";
	public static final String JO = "jo.ogg";
	public static final String BUY = "buy.ogg";
	public static final String CASH = "cash.ogg";
	public static final String CLICK = "click.ogg";
	public static final String HOVER = "hover.ogg";
	public static final String HOVER2 = "hover2.ogg";
	public static final String DENY = "deny.ogg";
	public static final String MIN = "min.ogg";
	public static final String MAX = "max.ogg";
	public static final String BOUNCE = "bounce.ogg";
	public static final String PLASMA = "plasma.ogg";
	public static final String HORSE = "horse4.ogg";
	public static final String APPLAUSE = "applause.ogg";
	public static final String FIREWORKS = "fireworks.ogg";
	public static final String SALE = "sale.ogg";
	public static final String CINK_1 = "cink.ogg";
	public static final String CINK_2 = "cink2.ogg";
	public static final String CONSTRUCTION = "construction64.ogg";
	public static final String DRAGON_AND_BEAR = "drak_a_medved.ogg";
	public static final String ENT = "ent.ogg";
	public static final String GAMBLER_WIN = "gambler_prohra.ogg";
	public static final String GAMBLER_LOST = "gambler_vyhra.ogg";
	public static final String GAMBLER_SHUFFLE = "gambler_michne_kulicku.ogg";
	public static final String GREMLIN_ENCOUNTER = "goblin_a_vylager.ogg";
	public static final String GREMLIN_ESCAPES = "goblin_vyleze.ogg";
	public static final String SURPRISE = "objevis_kartu_v_mraku.ogg";
	public static final String OGRE = "ogre.ogg";
	public static final String MONKEY_HIT = "opice_hit.ogg";
	public static final String MONKEY_COMES = "opice_prichazi.ogg";
	public static final String FIRE = "fireShort.ogg";
	public static final String BOARD_SHIFT = "posuv.ogg";
	public static final String SUMMARY_CINK = "v_summary_ukazuje.ogg";
	public static final String VILLAGER_ENTER = "villager_do_jeskyne.ogg";
	public static final String CAST_CARD = "zakouzleni_karty.ogg";
	public static final String UPGRADE = "upgrade.ogg";
	public static final String SMITHY = "blacksmith.ogg";
	public static final String GOLDSMITH = "goldsmith64.ogg";
	public static final String JEWELERY = "jewelery64.ogg";
	public static final String ENCHANTER = "gloop.ogg";
	public static final String CUSTOMER_WOMAN = "helloWoman.ogg";
	public static final String CUSTOMER_NOBLE = "helloPrince.ogg";
	public static final String CUSTOMER_SOLDIER = "helloSoldier.ogg";
	public static final String CUSTOMER_FAT = "helloFat.ogg";
	public static final String CUSTOMER_DWARF = "helloDwarf.ogg";
	public static final String CUSTOMER_DOOM = "helloDoom.ogg";
	/**
	 * These folder prefixes are joined onto the cinematic voice keys, so each key carries its
	 * subfolder below the sound path.
	 */
	private static final String CINEMATICS = "cinematics/";	
	private static final String INTRO = "intro/";
	private static final String KIDNAP = "kidnap/";
	private static final String FLIGHT = "flight/";
	private static final String DISGUISE = "disguise/";
	private static final String FINAL = "final/";
	/**
	 * For example, this key is "cinematics/intro/intro_voice1.ogg", looked up under
	 * "/resources/audio/sound/".
	 */
	public static final String INTRO_1 = CINEMATICS+INTRO+"intro_voice1.ogg";
	public static final String INTRO_2 = CINEMATICS+INTRO+"intro_voice2.ogg";
	public static final String INTRO_3 = CINEMATICS+INTRO+"intro_voice3.ogg";
	public static final String INTRO_4 = CINEMATICS+INTRO+"intro_voice4.ogg";
	public static final String INTRO_5 = CINEMATICS+INTRO+"intro_voice5.ogg";
	public static final String INTRO_6 = CINEMATICS+INTRO+"intro_voice6.ogg";
	public static final String INTRO_7 = CINEMATICS+INTRO+"intro_voice7.ogg";
	public static final String INTRO_8 = CINEMATICS+INTRO+"intro_voice8.ogg";
	public static final String INTRO_9 = CINEMATICS+INTRO+"intro_voice9.ogg";
	public static final String INTRO_10 = CINEMATICS+INTRO+"intro_voice10.ogg";
	public static final String INTRO_11 = CINEMATICS+INTRO+"intro_voice11.ogg";
	public static final String INTRO_12 = CINEMATICS+INTRO+"intro_voice12.ogg";
	public static final String INTRO_13 = CINEMATICS+INTRO+"intro_voice13.ogg";
	public static final String INTRO_14 = CINEMATICS+INTRO+"intro_voice14.ogg";
	public static final String INTRO_15 = CINEMATICS+INTRO+"intro_voice15.ogg";
	public static final String INTRO_16 = CINEMATICS+INTRO+"intro_voice16.ogg";
	public static final String INTRO_17 = CINEMATICS+INTRO+"intro_voice17.ogg";
	public static final String INTRO_18 = CINEMATICS+INTRO+"intro_voice18.ogg";
	public static final String INTRO_19 = CINEMATICS+INTRO+"intro_voice19.ogg";
	public static final String KIDNAP_1 = CINEMATICS+KIDNAP+"kidnap_voice1.ogg";
	public static final String KIDNAP_2 = CINEMATICS+KIDNAP+"kidnap_voice2.ogg";
	public static final String KIDNAP_3 = CINEMATICS+KIDNAP+"kidnap_voice3.ogg";
	public static final String KIDNAP_4 = CINEMATICS+KIDNAP+"kidnap_voice4.ogg";
	public static final String KIDNAP_5 = CINEMATICS+KIDNAP+"kidnap_voice5.ogg";
	public static final String KIDNAP_6 = CINEMATICS+KIDNAP+"kidnap_voice6.ogg";
	public static final String FLIGHT_1 = CINEMATICS+FLIGHT+"flight_voice1.ogg";
	public static final String FLIGHT_2 = CINEMATICS+FLIGHT+"flight_voice2.ogg";
	public static final String FLIGHT_3 = CINEMATICS+FLIGHT+"flight_voice3.ogg";
	public static final String FLIGHT_4 = CINEMATICS+FLIGHT+"flight_voice4.ogg";
	public static final String FLIGHT_5 = CINEMATICS+FLIGHT+"flight_voice5.ogg";
	public static final String FLIGHT_6 = CINEMATICS+FLIGHT+"flight_voice6.ogg";
	public static final String FLIGHT_7 = CINEMATICS+FLIGHT+"flight_voice7.ogg";
	public static final String DISGUISE_1 = CINEMATICS+DISGUISE+"disguise_voice1.ogg";
	public static final String DISGUISE_2 = CINEMATICS+DISGUISE+"disguise_voice2.ogg";
	public static final String DISGUISE_3 = CINEMATICS+DISGUISE+"disguise_voice3.ogg";
	public static final String DISGUISE_4 = CINEMATICS+DISGUISE+"disguise_voice4.ogg";
	public static final String FINAL_1 = CINEMATICS+FINAL+"final_voice1.ogg";
	public static final String FINAL_2 = CINEMATICS+FINAL+"final_voice2.ogg";
	public static final String FINAL_3 = CINEMATICS+FINAL+"final_voice3.ogg";
	public static final String FINAL_4 = CINEMATICS+FINAL+"final_voice4.ogg";
	public static final String FINAL_5 = CINEMATICS+FINAL+"final_voice5.ogg";
	
	/**
	 * Runs once, when the enum constant is created, so both root paths are set before any load or
	 * play call made through INSTANCE. Every key in this file is relative to one of these two
	 * paths.
	 */
	private AudioSoundSystem() {
		loadingListeners = new ArrayList<ILoaderListener>();
		SoundSystemManager.INSTANCE.setSoundPath("/resources/audio/sound/");
		SoundSystemManager.INSTANCE.setMusicPath("/resources/audio/music/");
	}
	
	/**
	 * Loads the first effect batch: UI sounds, FIRE and the first three intro voice lines.
	 * Progress values go to listeners in the order 0.1, 0.13, 0.5, 0.55, 0.7; 0.13 is followed at
	 * once by 0.5, and 0.55 at once by 0.7, with no loading in between. The method never reports
	 * 1.0. A listener must be added before this call to see any of these values.
	 */
	public void loadInitSounds(){
		this.triggerProgressChanged(0.1f);
		SoundSystemManager.INSTANCE.loadSound(BUY);
		SoundSystemManager.INSTANCE.loadSound(CLICK);
		SoundSystemManager.INSTANCE.loadSound(HOVER);
		SoundSystemManager.INSTANCE.loadSound(HOVER2);
		SoundSystemManager.INSTANCE.loadSound(DENY);
		SoundSystemManager.INSTANCE.loadSound(FIRE);
		this.triggerProgressChanged(0.13f);
		this.triggerProgressChanged(0.5f);
		SoundSystemManager.INSTANCE.loadSound(INTRO_1);
		SoundSystemManager.INSTANCE.loadSound(INTRO_2);
		SoundSystemManager.INSTANCE.loadSound(INTRO_3);
		this.triggerProgressChanged(0.55f);
		this.triggerProgressChanged(0.7f);
		
	}
	
	public void loadAdditionalSounds(){
		SoundSystemManager.INSTANCE.loadSound(DINK);
		SoundSystemManager.INSTANCE.loadSound(LISK);
		SoundSystemManager.INSTANCE.loadSound(HIT);
		SoundSystemManager.INSTANCE.loadSound(AU);
		SoundSystemManager.INSTANCE.loadSound(FUIT);
		SoundSystemManager.INSTANCE.loadSound(PUFFSS);
		SoundSystemManager.INSTANCE.loadSound(PUK);
		SoundSystemManager.INSTANCE.loadSound(KLIK);
		SoundSystemManager.INSTANCE.loadSound(JO);
		SoundSystemManager.INSTANCE.loadSound(CASH);
		SoundSystemManager.INSTANCE.loadSound(SMITHY);
		SoundSystemManager.INSTANCE.loadSound(GOLDSMITH);
		SoundSystemManager.INSTANCE.loadSound(JEWELERY);
		SoundSystemManager.INSTANCE.loadSound(ENCHANTER);
		SoundSystemManager.INSTANCE.loadSound(MIN);
		SoundSystemManager.INSTANCE.loadSound(MAX);
		SoundSystemManager.INSTANCE.loadSound(UPGRADE);
		SoundSystemManager.INSTANCE.loadSound(PLASMA);
		SoundSystemManager.INSTANCE.loadSound(BOUNCE);
		SoundSystemManager.INSTANCE.loadSound(HORSE);
		SoundSystemManager.INSTANCE.loadSound(APPLAUSE);
		SoundSystemManager.INSTANCE.loadSound(FIREWORKS);
		SoundSystemManager.INSTANCE.loadSound(SALE);
		SoundSystemManager.INSTANCE.loadSound(CINK_1);
		SoundSystemManager.INSTANCE.loadSound(CINK_2);
		SoundSystemManager.INSTANCE.loadSound(CONSTRUCTION);
		SoundSystemManager.INSTANCE.loadSound(DRAGON_AND_BEAR);
		SoundSystemManager.INSTANCE.loadSound(ENT);
		SoundSystemManager.INSTANCE.loadSound(GAMBLER_LOST);
		SoundSystemManager.INSTANCE.loadSound(GAMBLER_WIN);
		SoundSystemManager.INSTANCE.loadSound(GAMBLER_SHUFFLE);
		SoundSystemManager.INSTANCE.loadSound(GREMLIN_ENCOUNTER);
		SoundSystemManager.INSTANCE.loadSound(GREMLIN_ESCAPES);
		SoundSystemManager.INSTANCE.loadSound(SURPRISE);
		SoundSystemManager.INSTANCE.loadSound(OGRE);
		SoundSystemManager.INSTANCE.loadSound(MONKEY_COMES);
		SoundSystemManager.INSTANCE.loadSound(MONKEY_HIT);
		SoundSystemManager.INSTANCE.loadSound(BOARD_SHIFT);
		SoundSystemManager.INSTANCE.loadSound(SUMMARY_CINK);
		SoundSystemManager.INSTANCE.loadSound(VILLAGER_ENTER);
		SoundSystemManager.INSTANCE.loadSound(CAST_CARD);
		SoundSystemManager.INSTANCE.loadSound(CUSTOMER_DOOM);
		SoundSystemManager.INSTANCE.loadSound(CUSTOMER_WOMAN);
		SoundSystemManager.INSTANCE.loadSound(CUSTOMER_DWARF);
		SoundSystemManager.INSTANCE.loadSound(CUSTOMER_SOLDIER);
		SoundSystemManager.INSTANCE.loadSound(CUSTOMER_NOBLE);
		SoundSystemManager.INSTANCE.loadSound(CUSTOMER_FAT);
		SoundSystemManager.INSTANCE.loadSound(INTRO_4);
		SoundSystemManager.INSTANCE.loadSound(INTRO_5);
		SoundSystemManager.INSTANCE.loadSound(INTRO_6);
		SoundSystemManager.INSTANCE.loadSound(INTRO_7);
		SoundSystemManager.INSTANCE.loadSound(INTRO_8);
		SoundSystemManager.INSTANCE.loadSound(INTRO_9);
		SoundSystemManager.INSTANCE.loadSound(INTRO_10);
		SoundSystemManager.INSTANCE.loadSound(INTRO_11);
		SoundSystemManager.INSTANCE.loadSound(INTRO_12);
		SoundSystemManager.INSTANCE.loadSound(INTRO_13);
		SoundSystemManager.INSTANCE.loadSound(INTRO_14);
		SoundSystemManager.INSTANCE.loadSound(INTRO_15);
		SoundSystemManager.INSTANCE.loadSound(INTRO_16);
		SoundSystemManager.INSTANCE.loadSound(INTRO_17);
		SoundSystemManager.INSTANCE.loadSound(INTRO_18);
		SoundSystemManager.INSTANCE.loadSound(INTRO_19);
		
		SoundSystemManager.INSTANCE.loadSound(KIDNAP_1);
		SoundSystemManager.INSTANCE.loadSound(KIDNAP_2);
		SoundSystemManager.INSTANCE.loadSound(KIDNAP_3);
		SoundSystemManager.INSTANCE.loadSound(KIDNAP_4);
		SoundSystemManager.INSTANCE.loadSound(KIDNAP_5);
		SoundSystemManager.INSTANCE.loadSound(KIDNAP_6);
		
		SoundSystemManager.INSTANCE.loadSound(FLIGHT_1);
		SoundSystemManager.INSTANCE.loadSound(FLIGHT_2);
		SoundSystemManager.INSTANCE.loadSound(FLIGHT_3);
		SoundSystemManager.INSTANCE.loadSound(FLIGHT_4);
		SoundSystemManager.INSTANCE.loadSound(FLIGHT_5);
		SoundSystemManager.INSTANCE.loadSound(FLIGHT_6);
		SoundSystemManager.INSTANCE.loadSound(FLIGHT_7);
		
		SoundSystemManager.INSTANCE.loadSound(DISGUISE_1);
		SoundSystemManager.INSTANCE.loadSound(DISGUISE_2);
		SoundSystemManager.INSTANCE.loadSound(DISGUISE_3);
		SoundSystemManager.INSTANCE.loadSound(DISGUISE_4);
		
		SoundSystemManager.INSTANCE.loadSound(FINAL_1);
		SoundSystemManager.INSTANCE.loadSound(FINAL_2);
		SoundSystemManager.INSTANCE.loadSound(FINAL_3);
		SoundSystemManager.INSTANCE.loadSound(FINAL_4);
		SoundSystemManager.INSTANCE.loadSound(FINAL_5);
	}
	
	/**
	 * Redraws until the pick differs from restrictedOne, so a new track never repeats the one
	 * passed in. With seven distinct keys each draw matches with probability 1/7, and the loop
	 * ends quickly. A null argument or a key outside MUSICS never matches, so the first draw is
	 * kept.
	 */
	public void playNewRandomMusicRestrictingOneForOnce(String restrictedOne) {
		String randomStaringMusic;
		do {
			randomStaringMusic = MUSICS[RandomManager.random.nextInt(MUSICS.length)];
		} while(randomStaringMusic.equals(restrictedOne));
		playRandomMusicStartingWithOne(randomStaringMusic);
	}
	
	public void playNewRandomMusic() {
		String randomStaringMusic = MUSICS[RandomManager.random.nextInt(MUSICS.length)];
		playRandomMusicStartingWithOne(randomStaringMusic);
	}
	
	/**
	 * Queues MUSICS.length * 10 = 70 tracks behind the starting one; after the one removal in
	 * getRandomMusicRestrictingOneForOnce, 69 are queued.
	 */
	public void playRandomMusicStartingWithOne(String startingOne) {
		playRandomMusicStartingWithOne(MUSICS.length * 10, startingOne);
	}

	/**
	 * The queue is cleared and the starting track started before the rest is queued. The other
	 * order would let the clear drop the new tracks.
	 */
	private void playRandomMusicStartingWithOne(int numberOfMusics, String startingOne) {
		SoundSystemManager.INSTANCE.clearQueueAndPlayMusic(startingOne);
		enqueueMusics(getRandomMusicRestrictingOneForOnce(numberOfMusics, startingOne));
	}
	
	/**
	 * Removes only the first occurrence of the restricted key and returns at once, so the list is
	 * one shorter when the key is found and unchanged otherwise. Because getRandomQueue repeats a
	 * single shuffled order, the restricted key still appears in every later block. For example,
	 * with 70 tracks it drops one copy and leaves 9, the first of them at least six places in.
	 */
	public List<String> getRandomMusicRestrictingOneForOnce(int numberOfMusics, String resctrictedMusic) {
		List<String> randomMusics = getRandomQueue(numberOfMusics);
		for(int i=0 ; i<randomMusics.size() ; i++) {
			if(randomMusics.get(i).equals(resctrictedMusic)) {
				randomMusics.remove(i);
				return randomMusics;
			}
		}
		return randomMusics;
	}
	
	/**
	 * Adds numberOfMusics tracks behind whatever the manager already has queued; nothing is
	 * cleared or removed.
	 */
	public void enqueueMoreRandomMusic(int numberOfMusics) {
		enqueueMusics(getRandomQueue(numberOfMusics));
	}

	/**
	 * Passes keys to the manager one at a time in list order, which sets the playback order.
	 */
	private void enqueueMusics(List<String> musics) {
		for(String musicKey : musics)
			SoundSystemManager.INSTANCE.queueMusic(musicKey);
	}

	/**
	 * Builds the list from one shuffled order repeated in full blocks, then a partial block taken
	 * from the front of the same order. For example, with 10 requested and 7 tracks, the loop adds
	 * all 7, leaves 3, and then adds the first 3 of the same order. Zero or a negative count
	 * returns an empty list. Each full block holds each track once.
	 */
	public List<String> getRandomQueue(int numberOfMusics) {
		List<String> randomMusics = new ArrayList<String>();
		
		List<String> shuffledMusic = getShuffledMusics();
		
		int musicsLeft = numberOfMusics;
		
		// addAll copies the elements into randomMusics, so the same shuffled list can be added
		// again on each pass.
		while(musicsLeft >= MUSICS.length) {
			randomMusics.addAll(shuffledMusic);
			musicsLeft -= MUSICS.length;
		}
		
		for(int i=0 ; i<musicsLeft ; i++) {
			randomMusics.add(shuffledMusic.get(i));
		}
		
		return randomMusics;
	}
	
	/**
	 * Arrays.asList returns a fixed-size list backed by MUSICS, so the shuffle reorders MUSICS
	 * itself rather than a copy. The returned list shares that array, so it must not be resized.
	 */
	private List<String> getShuffledMusics() {
		List<String> list = Arrays.asList(MUSICS);
		Collections.shuffle(list);
		return list;
	}
	
	/**
	 * Stops only these eight keys. Other effects started during a level are not stopped here.
	 */
	public void stopLevelSounds(){
		SoundSystemManager.INSTANCE.stopSound(HORSE);
		SoundSystemManager.INSTANCE.stopSound(CONSTRUCTION);
		SoundSystemManager.INSTANCE.stopSound(APPLAUSE);
		SoundSystemManager.INSTANCE.stopSound(FIREWORKS);
		SoundSystemManager.INSTANCE.stopSound(SMITHY);
		SoundSystemManager.INSTANCE.stopSound(GOLDSMITH);
		SoundSystemManager.INSTANCE.stopSound(JEWELERY);
		SoundSystemManager.INSTANCE.stopSound(ENCHANTER);
	}
	
	/**
	 * A listener added twice is stored twice and gets each callback twice. Adding or removing
	 * listeners from inside a callback would throw ConcurrentModificationException in the trigger
	 * loops.
	 */
	public void addLoaderListener(ILoaderListener listener) {
		loadingListeners.add(listener);
	}
	
	/**
	 * Removes only the first matching entry, going by equals.
	 */
	public void removeLoaderListener(ILoaderListener listener) {
		loadingListeners.remove(listener);
	}
	
	public void clearLoaderListeners() {
		loadingListeners.clear();
	}
	
	/**
	 * Calls each listener in turn on the calling thread. An exception from one listener stops the
	 * loop, and later listeners miss that value.
	 */
	public void triggerProgressChanged(float progress) {
		for(ILoaderListener listener : loadingListeners) {
			listener.progressChanged(progress);
		}
	}
	
	/**
	 * Sends a task name to each listener in registration order, on the calling thread like
	 * triggerProgressChanged.
	 */
	public void triggerTaskChanged(String taskName) {
		for(ILoaderListener listener : loadingListeners) {
			listener.taskChanged(taskName);
		}
	}
}
