/*
 * Holds one player's saved game state: money and crystals, story flags, gem-gamble counters per
 * level, owned magic cards and four active-card slots, best stars and lock state per level, owned
 * product patterns, upgrades, wizard rank and owned items. The constructor seeds every card,
 * pattern, star and lock entry so that later lookups by enum value find a value. Changes to money,
 * crystals, product handler style, effects and newly acquired cards are pushed to registered
 * IPlayerListener instances. makeMaster wipes progress back to a fresh start while keeping cards,
 * settings and listeners.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.ingame.productHandler.PRODUCT_HANDLER_STYLE;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.utils.CARAVAN_UPGRADE;
import com.quateria.kingssmith2.utils.HOUSE_UPGRADE;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.MARKET_UPGRADE;
import com.quateria.kingssmith2.utils.SALE;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.WIZARD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.utils.BoundedList;

public class Player {
	private final String name;
	private int money;
	private int crystals;
	private PRODUCT_HANDLER_STYLE productHandlerStyle = PRODUCT_HANDLER_STYLE.ONE_CLICK_HANDLER;
	private boolean effects = true;
	private boolean ogreKey = false;
	private boolean dragonsBlood = false;
	private boolean speakEntish = false;
	private boolean holyWater = false;
	private boolean masterDifficulty = false;
	private boolean introSeen = false;
	private boolean kidnapSeen = false;
	private boolean flightSeen = false;
	private boolean disguiseSeen = false;
	private boolean finalSeen = false;
	
	/**
	 * Counts per level for the first kind of gem gamble; starts empty and is filled lazily with 0
	 * by its getter.
	 */
	private final Map<LEVEL , Integer> gems;
	/**
	 * Second counter map, kept separately from gems but handled the same way.
	 */
	private final Map<LEVEL , Integer> gems2;
	/**
	 * Holds an entry for every MAGIC_CARD_TYPE from construction, so lookups by a card type never
	 * unbox null.
	 */
	private final Map<MAGIC_CARD_TYPE , Boolean> possessedCards;
	/**
	 * Four active-card slots, each null when empty; getNumberOfCardSlots reports how many the
	 * wizard rank grants.
	 */
	private MAGIC_CARD_TYPE activeCard1;
	private MAGIC_CARD_TYPE activeCard2;
	private MAGIC_CARD_TYPE activeCard3;
	private MAGIC_CARD_TYPE activeCard4;
	/**
	 * A null value means no star earned yet for that level; setStar only ever raises it.
	 */
	private final Map<LEVEL , STAR> stars;
	/**
	 * True means locked; at construction only LEVEL_1_1 is open.
	 */
	private final Map<LEVEL, Boolean> lockedLevels;
	private LEVEL avatarLevel = LEVEL.LEVEL_1_1;
	private final Map<PRODUCT, Boolean> possessedPatterns;
	
	private boolean relaxedMode = true;

	private HOUSE_UPGRADE houseUpgrade = HOUSE_UPGRADE.NONE;
	private SALE sale = SALE.SALE_50;
	private MARKET_UPGRADE marketUpgrade = MARKET_UPGRADE.SMALL;
	private CARAVAN_UPGRADE caravanUpgrade = CARAVAN_UPGRADE.SMALL;
	
	//wizard
	private WIZARD wizard = WIZARD.NOVICE;
	
	//property
	private boolean hasMonkeyClub = false;
	private boolean hasDog = false;
	private boolean hasIncome = false;
	private boolean hasCedricsCloak = false;
	
	//to monitor if a card is played
	private boolean cardPlayed = false;
	
	/**
	 * Receives money, crystal, style, effects and card events; only the add, remove and clear
	 * methods below change it.
	 */
	private List<IPlayerListener> listeners;
	
	public Player(String name) {
		this.name = name;
		this.money = 0;
		
		this.gems = new HashMap<LEVEL, Integer>();
		this.gems2 = new HashMap<LEVEL, Integer>();
		
		possessedCards = new HashMap<MAGIC_CARD_TYPE, Boolean>();
		for (final MAGIC_CARD_TYPE type : MAGIC_CARD_TYPE.values()) {
			possessedCards.put(type, false);
		}
		
		possessedPatterns = new HashMap<PRODUCT, Boolean>();
		for (final PRODUCT product : PRODUCT.values()) {
			possessedPatterns.put(product, false);
			
		}
		// The axe pattern is owned from the start; makeMaster restores this same default.
		possessedPatterns.put(PRODUCT.AXE, true);
		
		this.stars = new HashMap<LEVEL, STAR>();
		for (final LEVEL level : LEVEL.values()) {
			this.stars.put(level, null);
		}
		this.lockedLevels = new HashMap<LEVEL, Boolean>();
		for (final LEVEL level : LEVEL.values()) {
			this.lockedLevels.put(level, true);
		}
		this.lockedLevels.put(LEVEL.LEVEL_1_1, false);
		
		// Listeners live in a BoundedList built with a name and the argument 1.
		listeners = new BoundedList("Player-listeners", 1);
	}
	
	public void addListener(final IPlayerListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(final IPlayerListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	/**
	 * Each trigger method calls its callback on every listener in list order, passing the signed
	 * change and the resulting total where the callback takes both.
	 */
	private void triggerMoneyChanged(final int changeAmount, final int actualAmount) {
		for (final IPlayerListener listener : listeners) {
			listener.moneyChanged(changeAmount, actualAmount);
		}
	}
	
	private void triggerCrystalsChanged(final int changeAmount, final int actualAmount) {
		for (final IPlayerListener listener : listeners) {
			listener.crystalsChanged(changeAmount, actualAmount);
		}
	}
	
	private void triggerProductHandlerStyleChanged(final PRODUCT_HANDLER_STYLE oldStyle, final PRODUCT_HANDLER_STYLE newStyle) {
		for (final IPlayerListener listener : listeners) {
			listener.productHandlerStyleChanged(oldStyle, newStyle);
		}
	}
	
	private void triggerEffectSwitched(final boolean effectsOn) {
		for (final IPlayerListener listener : listeners) {
			listener.effectSwitched(effectsOn);
		}
	}
	
	private void triggerCardAcquired(final MAGIC_CARD_TYPE type) {
		for (final IPlayerListener listener : listeners) {
			listener.cardAcquired(type);
		}
	}
		
	/**
	 * Resets progress for the master difficulty: money and crystals go to 0 through their setters,
	 * so listeners get negative deltas, while active cards are cleared directly without any event.
	 * Owned magic cards, product handler style, effects, relaxed mode and the played-card flag are
	 * left as they are.
	 */
	public void makeMaster() {
		this.setMasterDifficulty(true);
		
		this.setMoney(0);
		this.setCrystals(0);
		this.setOgreKey(false);
		this.setDragonsBlood(false);
		this.setSpeakEntish(false);
		this.setHolyWater(false);
		this.setIntroSeen(false);
		this.setKidnapSeen(false);
		this.setFlightSeen(false);
		this.setDisguiseSeen(false);
		this.setFinalSeen(false);
		
		// Clearing instead of zeroing is enough because the getters put 0 back for any level they
		// miss.
		this.gems.clear();
		this.gems2.clear();
		for (final PRODUCT product : PRODUCT.values()) {
			this.possessedPatterns.put(product, false);
		}
		this.possessedPatterns.put(PRODUCT.AXE, true);
		
		for (final LEVEL level : LEVEL.values()) {
			this.stars.put(level, null);
		}
		for (final LEVEL level : LEVEL.values()) {
			this.lockedLevels.put(level, true);
		}
		this.lockedLevels.put(LEVEL.LEVEL_1_1, false);
		this.avatarLevel = LEVEL.LEVEL_1_1;
		
		this.activeCard1 = null;
		this.activeCard2 = null;
		this.activeCard3 = null;
		this.activeCard4 = null;
		
		this.setHouseUpgrade(HOUSE_UPGRADE.NONE);
		this.setMarketUpgrade(MARKET_UPGRADE.SMALL);
		this.setCaravanUpgrade(CARAVAN_UPGRADE.SMALL);
		this.setSale(SALE.SALE_50);
		this.setWizard(WIZARD.NOVICE);
		this.setMonkeyClub(false);
		this.setDog(false);
		this.setIncome(false);
		this.setCedricsCloak(false);
	}
	
	/**
	 * True only after a star on LEVEL_4_9 while the player is not yet on master difficulty, so it
	 * turns false once makeMaster has run.
	 */
	public boolean isEligibleForPromotion() {
		//level 4/9 has star, but is not considered as promoted to master
		if (this.getStar(LEVEL.LEVEL_4_9) != null && !this.isMasterDifficulty()) {
			return true;
		}
		return false;
	}
	
	public String getName() {
		return name;
	}
	
	public int getMoney() {
		return money;
	}

	/**
	 * Fires the difference to the previous value, so going from 30 to 50 reports (20, 50) and
	 * setting the same value reports (0, value).
	 */
	public void setMoney(final int money) {
		final int oldMoney = this.money;
		this.money = money;
		triggerMoneyChanged(this.money - oldMoney, this.money);
	}
	
	public void addMoney(final int money) {
		this.money += money;
		triggerMoneyChanged(money, this.money);
	}
	
	/**
	 * The amount is not checked against the balance; removing 80 from 50 stores -30 and reports
	 * (-80, -30).
	 */
	public void removeMoney(final int money) {
		this.money -= money;
		triggerMoneyChanged(-money, this.money);
	}
	
	public int getCrystals() {
		return crystals;
	}
	
	/**
	 * Same delta reporting as setMoney, applied to crystals.
	 */
	public void setCrystals(final int amount) {
		final int oldCrystals = this.crystals;
		this.crystals = amount;
		triggerCrystalsChanged(this.crystals - oldCrystals, this.crystals);
	}
	
	public void addCrystals(final int amount) {
		this.crystals += amount;
		triggerCrystalsChanged(amount, this.crystals);
	}
	
	public void removeCrystals(final int amount) {
		this.crystals -= amount;
		triggerCrystalsChanged(-amount, this.crystals);
	}
	
	/**
	 * Setting the style already in use returns early, so listeners only hear about real changes.
	 */
	public void setProductHandlerStyle(final PRODUCT_HANDLER_STYLE style) {
		if (this.productHandlerStyle == style) {
			return;
		}
		
		final PRODUCT_HANDLER_STYLE oldStyle = this.productHandlerStyle;
		this.productHandlerStyle = style;
		triggerProductHandlerStyleChanged(oldStyle, this.productHandlerStyle);
	}
	
	public PRODUCT_HANDLER_STYLE getProductHandlerStyle() {
		return productHandlerStyle;
	}
	
	public boolean isEffectsON() {
		return effects;
	}
	
	/**
	 * Fires effectSwitched only when the flag actually flips.
	 */
	public void setEffects(final boolean effects) {
		if (this.effects != effects) {
			this.effects = effects;
			triggerEffectSwitched(this.effects);
		}
	}
	
	public boolean isRelaxedModeON() {
		return relaxedMode;
	}
	
	/**
	 * Unlike effects, changing relaxed mode notifies no listener.
	 */
	public void setRelaxedMode(final boolean relaxedMode) {
		this.relaxedMode = relaxedMode;
	}
	
	/**
	 * Reading an unknown level stores 0 for it as a side effect, so this getter also grows the
	 * map.
	 */
	public int getNumberOfGambledGemsFromLevel(final LEVEL level) {
		if (!gems.containsKey(level)) {
			gems.put(level, 0);
		}
		return gems.get(level);
	}
	
	/**
	 * Goes through the getter so the first gamble in a level stores 1 rather than failing on a
	 * missing entry.
	 */
	public void gemGambledInLevel(final LEVEL level) {
		int gambledGames = getNumberOfGambledGemsFromLevel(level);
		gambledGames++;
		gems.put(level, gambledGames);
	}
	
	public void setGemsGambledInLevel(final LEVEL level, final int number) {
		gems.put(level, number);
	}
	
	public int getNumberOfGambledGems2FromLevel(final LEVEL level) {
		if (!gems2.containsKey(level)) {
			gems2.put(level, 0);
		}
		return gems2.get(level);
	}
	
	public void gem2GambledInLevel(final LEVEL level) {
		int gambledGames = getNumberOfGambledGems2FromLevel(level);
		gambledGames++;
		gems2.put(level, gambledGames);
	}
	
	public void setGems2GambledInLevel(final LEVEL level, final int number) {
		gems2.put(level, number);
	}
	
	/**
	 * cardAcquired fires only on a change from not owned to owned; owning a card again or losing
	 * it sends nothing. A null type finds no entry and throws a NullPointerException on unboxing.
	 */
	public void setMagicCardPossessed(final MAGIC_CARD_TYPE type, final boolean possess) {
		final boolean hadCardAlready = possessedCards.get(type);
		possessedCards.put(type, possess);
		
		if (possess && !hadCardAlready) {
			triggerCardAcquired(type);
		}
	}
	
	public boolean possessMagicCard(final MAGIC_CARD_TYPE type) {
		return possessedCards.get(type);
	}
	
	/**
	 * Walks types in declaration order and stops at the first owned one.
	 */
	public boolean possessAnyCard() {
		for (final MAGIC_CARD_TYPE type : MAGIC_CARD_TYPE.values()) {
			if (possessedCards.get(type)) {
				return true;
			}
		}
		return false;
	}
	
	public List<MAGIC_CARD_TYPE> getAllPossessedMagicCards() {
		final List<MAGIC_CARD_TYPE> possessedMagicCards = new ArrayList<MAGIC_CARD_TYPE>();
		for (final MAGIC_CARD_TYPE type : MAGIC_CARD_TYPE.values()) {
			if (possessMagicCard(type)) {
				possessedMagicCards.add(type);
			}
		}
		return possessedMagicCards;
	}
	
	public MAGIC_CARD_TYPE getActiveCard1() {
		return this.activeCard1;
	}
	
	public MAGIC_CARD_TYPE getActiveCard2() {
		return this.activeCard2;
	}
	
	public MAGIC_CARD_TYPE getActiveCard3() {
		return this.activeCard3;
	}
	
	public MAGIC_CARD_TYPE getActiveCard4() {
		return this.activeCard4;
	}
	
	/**
	 * False only when all four slots are null.
	 */
	public boolean hasAnyActiveCard() {
		if (this.getActiveCard1() == null
			&& this.getActiveCard2() == null
			&& this.getActiveCard3() == null
			&& this.getActiveCard4() == null) {
			return false;
		}
		return true;
	}
	
	public void setActiveMagicCard1(final MAGIC_CARD_TYPE type) {
		this.activeCard1 = type;
	}
	
	public void setActiveMagicCard2(final MAGIC_CARD_TYPE type) {
		this.activeCard2 = type;
	}
	
	public void setActiveMagicCard3(final MAGIC_CARD_TYPE type) {
		this.activeCard3 = type;
	}
	
	public void setActiveMagicCard4(final MAGIC_CARD_TYPE type) {
		this.activeCard4 = type;
	}
	
	public void clearActiveMagicCard1() {
		this.activeCard1 = null;
	}
	
	public void clearActiveMagicCard2() {
		this.activeCard2 = null;
	}
	
	public void clearActiveMagicCard3() {
		this.activeCard3 = null;
	}
	
	public void clearActiveMagicCard4() {
		this.activeCard4 = null;
	}
	
	/**
	 * Collects slots in order 1 to 4 and skips empty ones; the same type set in two slots appears
	 * twice.
	 */
	public List<MAGIC_CARD_TYPE> getAllActiveMagicCards() {
		final List<MAGIC_CARD_TYPE> activeCards = new ArrayList<MAGIC_CARD_TYPE>();
		if (this.getActiveCard1() != null) {
			activeCards.add(this.getActiveCard1());
		}
		if (this.getActiveCard2() != null) {
			activeCards.add(this.getActiveCard2());
		}
		if (this.getActiveCard3() != null) {
			activeCards.add(this.getActiveCard3());
		}
		if (this.getActiveCard4() != null) {
			activeCards.add(this.getActiveCard4());
		}
		
		return activeCards;
	}
	
	/**
	 * Keeps the best star: the new star is stored only when none is stored yet or its getValue()
	 * is higher, so with a stored value of 2, a star of value 1 is ignored and null never erases a
	 * star. Any non-null star still unlocks the level even when it is not stored.
	 */
	public void setStar(final LEVEL level , final STAR star) {
		final STAR oldStar = stars.get(level);
		if (oldStar == null || (star != null && oldStar.getValue() < star.getValue())) {
			stars.put(level, star);
		}
		if (star != null) {
			setLockedLevel(level, false);
		}
	}
	
	public STAR getStar(final LEVEL level) {
		return stars.get(level);
	}
	
	/**
	 * Returns the first locked level in enum declaration order, or null when all are open.
	 */
	public LEVEL getFistLockedLevel() {
		for (final LEVEL level : LEVEL.values()) {
			if (isLevelLocked(level)) {
				return level;
			}
		}
		return null;
	}
	
	/**
	 * Returns the level just before the first locked one in declaration order, ignoring open
	 * levels after that gap; it is null when the first level is locked and the last constant when
	 * none are.
	 */
	public LEVEL getLastOpenedLevel() {
		LEVEL lastOpened = null;
		for (final LEVEL level : LEVEL.values()) {
			if (isLevelLocked(level)) {
				return lastOpened;
			}
			lastOpened = level;
		}
		return lastOpened;
	}
	
	/**
	 * Every LEVEL has an entry from the constructor, so unboxing is safe for non-null levels.
	 */
	public boolean isLevelLocked(final LEVEL level) {
		return lockedLevels.get(level);
	}
	
	public void setLockedLevel(final LEVEL level, final boolean locked) {
		lockedLevels.put(level, locked);
	}
	
	public void setAvatarLevel(final LEVEL level) {
		avatarLevel = level;
	}
	
	public LEVEL getAvatarLevel() {
		return avatarLevel;
	}
	
	public SALE getSale() {
		return sale;
	}
	
	public void setSale(final SALE sale) {
		this.sale = sale;
	}
	
	public void setHouseUpgrade(final HOUSE_UPGRADE upgrade) {
		this.houseUpgrade = upgrade;
	}
	
	public HOUSE_UPGRADE getHouseUpgrade() {
		return this.houseUpgrade;
	}
	
	public void setMarketUpgrade(final MARKET_UPGRADE upgrade) {
		this.marketUpgrade = upgrade;
	}
	
	public MARKET_UPGRADE getMarketUpgrade() {
		return this.marketUpgrade;
	}
	
	public void setCaravanUpgrade(final CARAVAN_UPGRADE upgrade) {
		this.caravanUpgrade = upgrade;
	}
	
	public CARAVAN_UPGRADE getCaravanUpgrade() {
		return this.caravanUpgrade;
	}
	
	public void setWizard(final WIZARD wizard) {
		this.wizard = wizard;
	}
	
	public WIZARD getWizard() {
		return this.wizard;
	}
	
	/**
	 * NOVICE gives 1, APPRENTICE 2, MASTER and GRANDMASTER 3, and any other rank falls back to 1.
	 */
	public int getNumberOfCardSlots() {
		switch (this.wizard) {
		case NOVICE: return 1;
		case APPRENTICE: return 2;
		case MASTER: return 3;
		case GRANDMASTER: return 3;
		default: return 1;
		}
	}
	
	public void setMonkeyClub(final boolean hasClub) {
		this.hasMonkeyClub = hasClub;
	}
	
	public boolean hasMonkeyClub() {
		return this.hasMonkeyClub;
	}
	
	public void setDog(final boolean hasDog) {
		this.hasDog = hasDog;
	}
	
	public boolean hasDog() {
		return this.hasDog;
	}
	
	public void setIncome(final boolean hasIncome) {
		this.hasIncome = hasIncome;
	}
	
	public boolean hasIncome() {
		return this.hasIncome;
	}
	
	public void setCedricsCloak(final boolean hasCedricsCloak) {
		this.hasCedricsCloak = hasCedricsCloak;
	}
	
	public boolean hasCedricsCloak() {
		return this.hasCedricsCloak;
	}
	
	/**
	 * Patterns are stored without any listener event, unlike magic cards.
	 */
	public void setPatternPossessed(final PRODUCT type, final boolean possess) {
		possessedPatterns.put(type, possess);
	}
	
	public boolean possessPattern(final PRODUCT type) {
		return possessedPatterns.get(type);
	}
	
	public List<PRODUCT> getAllPossessedPatterns() {
		final List<PRODUCT> possessedPatterns = new ArrayList<PRODUCT>();
		for (final PRODUCT type : PRODUCT.values()) {
			if (possessPattern(type)) {
				possessedPatterns.add(type);
			}
		}
		return possessedPatterns;
	}
	
	/**
	 * Ordinary patterns are those flagged neither extra nor bonus.
	 */
	public List<PRODUCT> getAllPossessedOrdinaryPatterns() {
		final List<PRODUCT> possessedPatterns = new ArrayList<PRODUCT>();
		for (final PRODUCT type : PRODUCT.values()) {
			if (possessPattern(type) 
				&& !type.isExtra() && !type.isBonus()) {
				possessedPatterns.add(type);
			}
		}
		return possessedPatterns;
	}
	
	/**
	 * Includes patterns flagged extra only; a pattern that is both extra and bonus falls in
	 * neither this list nor the ordinary one.
	 */
	public List<PRODUCT> getAllPossessedExtraPatterns() {
		final List<PRODUCT> possessedPatterns = new ArrayList<PRODUCT>();
		for (final PRODUCT type : PRODUCT.values()) {
			if (possessPattern(type) 
				&& type.isExtra() && !type.isBonus()) {
				possessedPatterns.add(type);
			}
		}
		return possessedPatterns;
	}
	
	public boolean hasOgreKey() {
		return this.ogreKey;
	}
	
	public void setOgreKey(final boolean hasKey) {
		this.ogreKey = hasKey;
	}
	
	public boolean hasDragonsBlood() {
		return this.dragonsBlood;
	}
	
	public void setDragonsBlood(final boolean hasDragonsBlood) {
		this.dragonsBlood = hasDragonsBlood;
	}
	
	public boolean speakEntish() {
		return this.speakEntish;
	}
	
	public void setSpeakEntish(final boolean speakEntish) {
		this.speakEntish = speakEntish;
	}
	
	public boolean hasHolyWater() {
		return this.holyWater;
	}
	
	public void setHolyWater(final boolean holyWater) {
		this.holyWater = holyWater;
	}
	
	public boolean isMasterDifficulty() {
		return this.masterDifficulty;
	}
	
	public void setMasterDifficulty(final boolean masterDifficulty) {
		this.masterDifficulty = masterDifficulty;
	}
	
	public boolean seenIntro() {
		return this.introSeen;
	}
	
	public void setIntroSeen(final boolean introSeen) {
		this.introSeen = introSeen;
	}
	
	public boolean seenKidnap() {
		return this.kidnapSeen;
	}
	
	public void setKidnapSeen(final boolean kidnapSeen) {
		this.kidnapSeen = kidnapSeen;
	}
	
	public boolean seenFlight() {
		return this.flightSeen;
	}
	
	public void setFlightSeen(final boolean flightSeen) {
		this.flightSeen = flightSeen;
	}
	
	public boolean seenDisguise() {
		return this.disguiseSeen;
	}
	
	public void setDisguiseSeen(final boolean disguiseSeen) {
		this.disguiseSeen = disguiseSeen;
	}
	
	public boolean seenFinal() {
		return this.finalSeen;
	}
	
	public void setFinalSeen(final boolean finalSeen) {
		this.finalSeen = finalSeen;
	}
	
	/**
	 * The played-card flag is only set and read here; makeMaster does not reset it.
	 */
	public void setPlayedCard(final boolean cardPlayed) {
		this.cardPlayed = cardPlayed;
	}
	
	public boolean doesPlayCard() {
		return this.cardPlayed;
	}
}
