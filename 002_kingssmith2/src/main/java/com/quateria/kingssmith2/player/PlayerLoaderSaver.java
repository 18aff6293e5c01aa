/*
 * Saves a Player to a properties file named after the player in a saves folder under the user's
 * home directory, and rebuilds a Player from that file. savePlayer copies every scalar field into
 * a Properties map, then every per-level, per-magic-card and per-product value, and writes the map
 * out. loadPlayer reads the file through loadINI and passes each key back through the matching
 * Player setter. Both directions use the same key constants, so a saved player reads back the
 * same. Enum values are written with toString and read back with valueOf. Optional values, the
 * active card slots and level stars, are written as empty strings and read back as null.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.productHandler.PRODUCT_HANDLER_STYLE;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.utils.CARAVAN_UPGRADE;
import com.quateria.kingssmith2.utils.HOUSE_UPGRADE;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.MARKET_UPGRADE;
import com.quateria.kingssmith2.utils.SALE;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.WIZARD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;

import she.utils.os.UserHome;

/**
 * Only static routines and no state. The key constants are the one contract between saving and
 * loading, so renaming a key changes both directions and stops older files from loading.
 */
public class PlayerLoaderSaver {

	// ---------------------------------------------
	// Save file keys
	// ---------------------------------------------
	private static final String MONEY = "money";
	private static final String CRYSTALS = "crystals";
	private static final String HANDLING_STYLE = "handlingStyle";
	private static final String EFFECTS = "effectsON";
	private static final String RELAXED_MODE_ON = "relaxedModeON";
	private static final String AVATAR_LEVEL = "avatarLevel";
	private static final String SALE_KEY = "sale";
	/**
	 * Appended to a level's toString to make one key per level, so a level printing as L is stored
	 * under L_gems and L_gems2. The spelling must stay as it is to match files already written.
	 */
	private static final String GEMS_SUFIX = "_gems";
	private static final String GEMS2_SUFIX = "_gems2";
	private static final String ACTIVE_CARD_1 = "activeCard1";
	private static final String ACTIVE_CARD_2 = "activeCard2";
	private static final String ACTIVE_CARD_3 = "activeCard3";
	private static final String ACTIVE_CARD_4 = "activeCard4";
	/**
	 * Also per-level keys: a level printing as L gets L_star and L_locked.
	 */
	private static final String LEVEL_STAR_SUFFIX = "_star";
	private static final String LEVEL_LOCKED_SUFFIX = "_locked";
	private static final String HOUSE_UPGRADE_KEY = "houseUpgrade";
	private static final String MARKET_UPGRADE_KEY = "marketUpgrade";
	private static final String CARAVAN_UPGRADE_KEY = "caravanUpgrade";
	private static final String WIZARD_KEY = "wizard";
	private static final String MONKEY_CLUB = "monkeyClub";
	private static final String DOG = "dog";
	private static final String INCOME = "income";
	private static final String CEDRICS_CLOAK = "cedricsCloak";
	private static final String OGRE_KEY = "ogreKey";
	private static final String DRAGONS_BLOOD = "dragonsBlood";
	private static final String SPEAK_ENTISH = "speakEntish";
	private static final String HOLY_WATER = "holyWater";
	private static final String MASTER_DIFFICULTY = "masterDifficulty";
	
	/**
	 * Flags for scenes already shown, stored as the text true or false.
	 */
	private static final String INTRO_SEEN = "introSeen";
	private static final String KIDNAP_SEEN = "kidnapSeen";
	private static final String FLIGHT_SEEN = "flightSeen";
	private static final String DISGUISE_SEEN = "disguiseSeen";
	private static final String FINAL_SEEN = "finalSeen";
	private static final String CARD_PLAYED = "cardPlayed";
	
	/**
	 * The path is built by plain string concatenation onto the home directory, so playerFile must
	 * start with a separator. Returns null both when the file is absent (logged as a warning) and
	 * when reading fails (logged as severe), so callers cannot tell the two cases apart.
	 */
	private static Properties loadINI(String playerFile) {
		try {
			File playerSave = new File(UserHome.INSTANCE.getUserHomeDirAsString() + playerFile);
			
			if(playerSave.exists() == false) {
				Game.MAIN_LOGGER.log(Level.WARNING, playerFile + " file not found");
			} else {
				Properties p = new Properties();
				// try-with-resources closes the stream even when load throws.
				try (FileInputStream fis = new FileInputStream(playerSave)) {
					p.load(fis);
				}

				return p;
			} 

		} catch (Exception e) {
			Game.MAIN_LOGGER.log(Level.SEVERE, "Exception thrown during parsing Player.ini file.");
			Game.logThrowable(e);
		}
		return null;
	}
	
	/**
	 * Answers by running a full load, so a file that exists but has a missing or malformed
	 * required key counts as no player.
	 */
	public static boolean playerExist(String playerName) {
		if(loadPlayer(playerName) != null) {
			return true;
		}
		
		return false;
	}
	
	public static Player loadPlayer(String playerName) {
		// Same relative path that savePlayer writes: home directory, then /saves/, then the name
		// plus .ini.
		Properties props = loadINI("/saves/" + playerName + ".ini");
		
		if (props == null) {
			return null;
		}
		
		Player player = new Player(playerName);
		
		// Any failure in this block abandons the whole load and returns null rather than a
		// half-filled Player. Integer.parseInt on a missing key throws NumberFormatException, and
		// enum valueOf on a missing key throws NullPointerException. Boolean.parseBoolean on a
		// missing key quietly yields false, so an absent flag loads as false.
		try {
			player.setMoney(Integer.parseInt(props.getProperty(MONEY)));
			player.setCrystals(Integer.parseInt(props.getProperty(CRYSTALS)));
			player.setProductHandlerStyle(PRODUCT_HANDLER_STYLE.valueOf(props.getProperty(HANDLING_STYLE)));
			player.setEffects(Boolean.parseBoolean(props.getProperty(EFFECTS)));
			player.setRelaxedMode(Boolean.parseBoolean(props.getProperty(RELAXED_MODE_ON)));
			player.setAvatarLevel(LEVEL.valueOf(props.getProperty(AVATAR_LEVEL)));
			player.setSale(SALE.valueOf(props.getProperty(SALE_KEY)));
			player.setHouseUpgrade(HOUSE_UPGRADE.valueOf(props.getProperty(HOUSE_UPGRADE_KEY)));
			player.setMarketUpgrade(MARKET_UPGRADE.valueOf(props.getProperty(MARKET_UPGRADE_KEY)));
			player.setCaravanUpgrade(CARAVAN_UPGRADE.valueOf(props.getProperty(CARAVAN_UPGRADE_KEY)));
			player.setWizard(WIZARD.valueOf(props.getProperty(WIZARD_KEY)));	
			player.setMonkeyClub(Boolean.parseBoolean(props.getProperty(MONKEY_CLUB)));
			player.setDog(Boolean.parseBoolean(props.getProperty(DOG)));
			player.setIncome(Boolean.parseBoolean(props.getProperty(INCOME)));
			player.setCedricsCloak(Boolean.parseBoolean(props.getProperty(CEDRICS_CLOAK)));
			player.setOgreKey(Boolean.parseBoolean(props.getProperty(OGRE_KEY)));
			player.setDragonsBlood(Boolean.parseBoolean(props.getProperty(DRAGONS_BLOOD)));
			player.setSpeakEntish(Boolean.parseBoolean(props.getProperty(SPEAK_ENTISH)));
			player.setHolyWater(Boolean.parseBoolean(props.getProperty(HOLY_WATER)));
			
			player.setIntroSeen(Boolean.parseBoolean(props.getProperty(INTRO_SEEN)));
			player.setKidnapSeen(Boolean.parseBoolean(props.getProperty(KIDNAP_SEEN)));
			player.setFlightSeen(Boolean.parseBoolean(props.getProperty(FLIGHT_SEEN)));
			player.setDisguiseSeen(Boolean.parseBoolean(props.getProperty(DISGUISE_SEEN)));
			player.setFinalSeen(Boolean.parseBoolean(props.getProperty(FINAL_SEEN)));
			player.setMasterDifficulty(Boolean.parseBoolean(props.getProperty(MASTER_DIFFICULTY)));
			player.setPlayedCard(Boolean.parseBoolean(props.getProperty(CARD_PLAYED)));
			// Each helper walks every constant of its enum, so the file needs an entry for every
			// level, card and product. Boolean entries are the exception: a missing one just reads
			// as false.
			loadGems(props, player);
			loadGems2(props, player);
			loadMagicCards(props, player);
			loadActiveMagicCards(props, player);
			loadLevelsLocked(props, player);
			loadLevelStars(props, player);
			loadPatterns(props, player);

		} catch (Exception e) {
			Game.MAIN_LOGGER.log(Level.SEVERE, "Exception thrown during parsing .ini file for player: " + playerName);
			Game.logThrowable(e);
			return null;
		}
		
		return player;
	}

	/**
	 * Every LEVEL needs an integer under its name plus _gems; one missing or non-numeric value
	 * fails the entire load.
	 */
	private static void loadGems(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			player.setGemsGambledInLevel(level, Integer.parseInt(props.getProperty(level.toString() + GEMS_SUFIX)));
		}
	}
	
	private static void loadGems2(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			player.setGems2GambledInLevel(level, Integer.parseInt(props.getProperty(level.toString() + GEMS2_SUFIX)));
		}
	}
	
	/**
	 * Keyed by the bare card type name, with no prefix; an absent key reads as not possessed.
	 */
	private static void loadMagicCards(Properties props, Player player) {
		for (MAGIC_CARD_TYPE type : MAGIC_CARD_TYPE.values()) {
			player.setMagicCardPossessed(type, Boolean.parseBoolean(props.getProperty(type.toString())));
		}
	}
	
	/**
	 * All four slot keys must be present, because a missing one leaves a null string and equals
	 * then throws, failing the load. An empty value is how saveActiveMagicCards encodes an empty
	 * slot, and it becomes null here.
	 */
	private static void loadActiveMagicCards(Properties props, Player player) {
		String activeCard1String = props.getProperty(ACTIVE_CARD_1);
		String activeCard2String = props.getProperty(ACTIVE_CARD_2);
		String activeCard3String = props.getProperty(ACTIVE_CARD_3);
		String activeCard4String = props.getProperty(ACTIVE_CARD_4);
		
		MAGIC_CARD_TYPE activeCard1Type = activeCard1String.equals("") ? null : MAGIC_CARD_TYPE.valueOf(activeCard1String);
		MAGIC_CARD_TYPE activeCard2Type = activeCard2String.equals("") ? null : MAGIC_CARD_TYPE.valueOf(activeCard2String);
		MAGIC_CARD_TYPE activeCard3Type = activeCard3String.equals("") ? null : MAGIC_CARD_TYPE.valueOf(activeCard3String);
		MAGIC_CARD_TYPE activeCard4Type = activeCard4String.equals("") ? null : MAGIC_CARD_TYPE.valueOf(activeCard4String);
	
		player.setActiveMagicCard1(activeCard1Type);
		player.setActiveMagicCard2(activeCard2Type);
		player.setActiveMagicCard3(activeCard3Type);
		player.setActiveMagicCard4(activeCard4Type);
	}
	
	/**
	 * An empty string decodes to null, the inverse of saveLevelStars. A missing key throws on
	 * equals, and any other unknown text throws in valueOf.
	 */
	private static void loadLevelStars(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			String starString = props.getProperty(level.toString() + LEVEL_STAR_SUFFIX);
			STAR star = starString.equals("") ? null : STAR.valueOf(starString);
			
			player.setStar(level, star);
		}
	}
	
	/**
	 * A missing or non-true value passes false to setLockedLevel.
	 */
	private static void loadLevelsLocked(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			String lockedString = props.getProperty(level.toString() + LEVEL_LOCKED_SUFFIX);
			player.setLockedLevel(level, Boolean.parseBoolean(lockedString));
		}
	}
	
	/**
	 * Keyed by the bare product name, like the magic card keys; an absent key reads as false.
	 */
	private static void loadPatterns(Properties props, Player player) {
		for (ProductCreator.PRODUCT product : ProductCreator.PRODUCT.values()) {
			String patternString = props.getProperty(product.toString());
			player.setPatternPossessed(product, Boolean.parseBoolean(patternString));
		}
	}
	
	/**
	 * Fills the whole map before touching the disk, so a getter that throws leaves the old file in
	 * place. Every enum-valued getter used here must return non-null, because toString is called
	 * on it directly; only the active cards and stars may be null. Returns false only when writing
	 * fails, and an exception from a getter propagates to the caller.
	 */
	public static boolean savePlayer(Player player) {
		Properties props = new Properties();
		props.setProperty(MONEY, String.valueOf(player.getMoney()));
		props.setProperty(CRYSTALS, String.valueOf(player.getCrystals()));
		props.setProperty(HANDLING_STYLE, player.getProductHandlerStyle().toString());
		props.setProperty(EFFECTS, String.valueOf(player.isEffectsON()));
		props.setProperty(RELAXED_MODE_ON, String.valueOf(player.isRelaxedModeON()));
		props.setProperty(AVATAR_LEVEL, player.getAvatarLevel().toString());
		props.setProperty(SALE_KEY, player.getSale().toString());
		props.setProperty(HOUSE_UPGRADE_KEY, player.getHouseUpgrade().toString());
		props.setProperty(MARKET_UPGRADE_KEY, player.getMarketUpgrade().toString());
		props.setProperty(CARAVAN_UPGRADE_KEY, player.getCaravanUpgrade().toString());
		props.setProperty(WIZARD_KEY, player.getWizard().toString());
		props.setProperty(MONKEY_CLUB, String.valueOf(player.hasMonkeyClub()));
		props.setProperty(DOG, String.valueOf(player.hasDog()));
		props.setProperty(INCOME, String.valueOf(player.hasIncome()));
		props.setProperty(CEDRICS_CLOAK, String.valueOf(player.hasCedricsCloak()));
		props.setProperty(OGRE_KEY, String.valueOf(player.hasOgreKey()));
		props.setProperty(DRAGONS_BLOOD, String.valueOf(player.hasDragonsBlood()));
		props.setProperty(SPEAK_ENTISH, String.valueOf(player.speakEntish()));
		props.setProperty(HOLY_WATER, String.valueOf(player.hasHolyWater()));
		
		props.setProperty(INTRO_SEEN, String.valueOf(player.seenIntro()));
		props.setProperty(KIDNAP_SEEN, String.valueOf(player.seenKidnap()));
		props.setProperty(FLIGHT_SEEN, String.valueOf(player.seenFlight()));
		props.setProperty(DISGUISE_SEEN, String.valueOf(player.seenDisguise()));
		props.setProperty(FINAL_SEEN, String.valueOf(player.seenFinal()));
		props.setProperty(MASTER_DIFFICULTY, String.valueOf(player.isMasterDifficulty()));
		props.setProperty(CARD_PLAYED, String.valueOf(player.doesPlayCard()));
		
		saveGems(props, player);
		saveGems2(props, player);
		saveMagicCards(props, player);
		saveActiveMagicCards(props, player);
		saveLevelStars(props, player);
		saveLevelsLocked(props, player);
		savePatterns(props, player);
		
		// Creates the saves folder on first save, at the same location loadPlayer reads from.
		File saves = new File(UserHome.INSTANCE.getUserHomeDirAsString() + "/saves/");
		if(saves.exists() == false) {
			saves.mkdirs();
		}
		
		File outputFile = new File(saves, player.getName() + ".ini");
		try {
			// FileOutputStream truncates an existing file, so each save fully replaces the
			// previous one. With a null comment, store writes only its timestamp header before the
			// entries.
			try (FileOutputStream fos = new FileOutputStream(outputFile)) {
				props.store(fos, null);
			}
		} catch (IOException e) {
			Game.MAIN_LOGGER.log(Level.SEVERE, "Player file can not be saved: " + player.getName());
			Game.logThrowable(e);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Inverse of loadGems, using the same level-name-plus-suffix key.
	 */
	private static void saveGems(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			props.setProperty(level.toString() + GEMS_SUFIX, String.valueOf(player.getNumberOfGambledGemsFromLevel(level)));
		}
	}
	
	private static void saveGems2(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			props.setProperty(level.toString() + GEMS2_SUFIX, String.valueOf(player.getNumberOfGambledGems2FromLevel(level)));
		}
	}
	
	/**
	 * Writes true or false for every card type, so loadMagicCards always finds a key for each.
	 */
	private static void saveMagicCards(Properties props, Player player) {
		for(MAGIC_CARD_TYPE type : MAGIC_CARD_TYPE.values()) {
			props.setProperty(type.toString(), String.valueOf(player.possessMagicCard(type)));
		}
	}
	
	private static void saveActiveMagicCards(Properties props, Player player) {
		// A null slot is written as an empty string, which loadActiveMagicCards turns back into
		// null. The key is never omitted, because the loader needs all four.
		String activeCard1 = (player.getActiveCard1() != null) ? player.getActiveCard1().toString() : "";
		String activeCard2 = (player.getActiveCard2() != null) ? player.getActiveCard2().toString() : "";
		String activeCard3 = (player.getActiveCard3() != null) ? player.getActiveCard3().toString() : "";
		String activeCard4 = (player.getActiveCard4() != null) ? player.getActiveCard4().toString() : "";
		
		props.setProperty(ACTIVE_CARD_1, activeCard1);
		props.setProperty(ACTIVE_CARD_2, activeCard2);
		props.setProperty(ACTIVE_CARD_3, activeCard3);
		props.setProperty(ACTIVE_CARD_4, activeCard4);
	}
	
	private static void saveLevelStars(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			STAR star = player.getStar(level);
			// The empty string stands for no star and round-trips to null in loadLevelStars.
			String starString = (star == null) ? "" : star.toString();
			props.setProperty(level.toString() + LEVEL_STAR_SUFFIX, starString);
		}
	}
	
	private static void saveLevelsLocked(Properties props, Player player) {
		for (LEVEL level : LEVEL.values()) {
			props.setProperty(level.toString() + LEVEL_LOCKED_SUFFIX, String.valueOf(player.isLevelLocked(level)));
		}
	}
	
	/**
	 * Shares the key space with the magic card entries, since both use bare enum names.
	 */
	private static void savePatterns(Properties props, Player player) {
		for (ProductCreator.PRODUCT product : ProductCreator.PRODUCT.values()) {
			props.setProperty(product.toString(), String.valueOf(player.possessPattern(product)));
		}
	}
}
