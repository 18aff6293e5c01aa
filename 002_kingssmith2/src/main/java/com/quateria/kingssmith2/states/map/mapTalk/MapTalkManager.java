/*
 * Owns every map conversation and the trigger that decides when each one plays. Each talk is built
 * with the map's GUI, and some also get a map button. Each talk is paired with its own trigger,
 * and all talks share one listener that clears mapTalkActive when a story ends. levelApproached
 * and mapReentered fan out to every trigger in registration order. Each trigger holds this
 * manager, so it can use the public methods: activateMapTalk, setMapTalkActive, isMapTalkActive
 * and isLevelBlocked. update must be called each frame so that every talk handed to
 * activateMapTalk gets its update.
 */
package com.quateria.kingssmith2.states.map.mapTalk;

import com.quateria.kingssmith2.states.map.MapState;
import com.quateria.kingssmith2.states.map.levelButtonManager.LevelButtonManager;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.ITalkTrigger;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerBonus1;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerBonus2;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerBonus3;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerBonus4;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerBonusBonus;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerDragonBlood;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerDragonBloodAcquired;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerDragonNoBlood;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerDurinMap;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerDurinPatterns;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerDurinShop;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerEntCantSpeak;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerEntEntishLearnt;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerHolyWater;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerHolyWaterAcquired;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerNoHolyWater;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerOgreCards;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerOgreKey;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerOgreKeyAcquired;
import com.quateria.kingssmith2.states.map.mapTalk.talkTriggers.TalkTriggerOgreNoKey;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkAllBonusGoldNeeded;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkAllGoldNeeded;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkDragonBlood;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkDragonBloodAcquired;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkDragonNoBlood;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkDurinMap;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkDurinPatterns;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkDurinShop;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkEntCantSpeak;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkEntEntishLearnt;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkHolyWater;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkHolyWaterAcquired;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkNoHolyWater;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkOgreCard;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkOgreKey;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkOgreKeyAcquired;
import com.quateria.kingssmith2.states.map.mapTalk.talks.MapTalkOgreNoKey;
import com.quateria.kingssmith2.states.storyTeller.IStorytellerListener;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapTalkManager {
	
	private final MapState mapState;
	private final LevelButtonManager levelButtonManager;
	/**
	 * Set through setMapTalkActive and reset to false by mapTalkListener whenever any registered
	 * talk ends.
	 */
	private boolean mapTalkActive = false;
	
	/**
	 * One shared instance is added to every talk, so the end of any story clears the same flag.
	 */
	private final IStorytellerListener mapTalkListener;
	
	private final List<ITalkTrigger> talkTriggers;
	private final List<MapTalk> activeMapTalks;
	
	private MapTalkManager(MapState mapState, LevelButtonManager levelButtonManager) {
		this.mapState = mapState;
		this.levelButtonManager = levelButtonManager;
		
		this.mapTalkListener = new IStorytellerListener() {
			@Override
			public void storyIsOver() {
				setMapTalkActive(false);
			}
		};
		
		// Copy-on-write lists are iterated over a snapshot. A talk added by activateMapTalk during
		// updateMapTalks, or a trigger list change during a fan-out, does not throw. The change is
		// seen on the next pass.
		this.talkTriggers = new CopyOnWriteArrayList<ITalkTrigger>();
		this.activeMapTalks = new CopyOnWriteArrayList<MapTalk>();
		
		// Runs inside the constructor, after mapState and mapTalkListener are assigned. Triggers
		// receive this before construction finishes.
		initMapTalks();
	}
	
	public static MapTalkManager newInstance(MapState mapState, LevelButtonManager levelButtonManager) {
		return new MapTalkManager(mapState, levelButtonManager);
	}
	
	/**
	 * The order of the adds fixes the order in which triggers are notified. Each talk gets the
	 * listener before its trigger is created.
	 */
	private void initMapTalks() {
		
		MapTalk durinMap = new MapTalkDurinMap(mapState.getSimpleGUI());
		durinMap.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerDurinMap(this, durinMap));
		
		MapTalk durinPatterns = new MapTalkDurinPatterns(mapState.getSimpleGUI(), mapState.getPatternsButton());
		durinPatterns.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerDurinPatterns(this, durinPatterns));
		
		MapTalk durinShop = new MapTalkDurinShop(mapState.getSimpleGUI(), mapState.getShopButton());
		durinShop.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerDurinShop(this, durinShop));
		
		MapTalk ogreNoKey = new MapTalkOgreNoKey(mapState.getSimpleGUI());
		ogreNoKey.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerOgreNoKey(this, ogreNoKey));
		
		MapTalk ogreKey = new MapTalkOgreKey(mapState.getSimpleGUI());
		ogreKey.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerOgreKey(this, ogreKey));
		
		MapTalk ogreKeyAcquired = new MapTalkOgreKeyAcquired(mapState.getSimpleGUI());
		ogreKeyAcquired.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerOgreKeyAcquired(this, ogreKeyAcquired));
		
		MapTalk ogreCards = new MapTalkOgreCard(mapState.getSimpleGUI(), mapState.getCardButton());
		ogreCards.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerOgreCards(this, ogreCards));
		
		// A fresh MapTalkAllGoldNeeded is built for each of the four bonus triggers, so none of
		// them shares story state with another.
		MapTalk bonus1 = new MapTalkAllGoldNeeded(mapState.getSimpleGUI());
		bonus1.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerBonus1(this, bonus1));
		
		
		// The dragon group has three talks, for no blood, blood and blood acquired, and each is
		// paired with its own trigger.
		MapTalk dragonNoBlood = new MapTalkDragonNoBlood(mapState.getSimpleGUI());
		dragonNoBlood.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerDragonNoBlood(this, dragonNoBlood));
		
		MapTalk dragonBlood = new MapTalkDragonBlood(mapState.getSimpleGUI());
		dragonBlood.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerDragonBlood(this, dragonBlood));
		
		MapTalk dragonBloodAcquired = new MapTalkDragonBloodAcquired(mapState.getSimpleGUI());
		dragonBloodAcquired.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerDragonBloodAcquired(this, dragonBloodAcquired));
		
		MapTalk bonus2 = new MapTalkAllGoldNeeded(mapState.getSimpleGUI());
		bonus2.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerBonus2(this, bonus2));
		
		
		// The ent group has two talks, cannot speak and Entish learnt.
		MapTalk entCantSpeak = new MapTalkEntCantSpeak(mapState.getSimpleGUI());
		entCantSpeak.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerEntCantSpeak(this, entCantSpeak));
		
		MapTalk entEntishLearnt = new MapTalkEntEntishLearnt(mapState.getSimpleGUI());
		entEntishLearnt.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerEntEntishLearnt(this, entEntishLearnt));
		
		MapTalk bonus3 = new MapTalkAllGoldNeeded(mapState.getSimpleGUI());
		bonus3.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerBonus3(this, bonus3));
		
		
		// The holy water group mirrors the dragon and ogre key groups: missing, requested and
		// acquired.
		MapTalk noHolyWater = new MapTalkNoHolyWater(mapState.getSimpleGUI());
		noHolyWater.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerNoHolyWater(this, noHolyWater));
		
		MapTalk holyWater = new MapTalkHolyWater(mapState.getSimpleGUI());
		holyWater.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerHolyWater(this, holyWater));
		
		MapTalk holyWaterAcquired = new MapTalkHolyWaterAcquired(mapState.getSimpleGUI());
		holyWaterAcquired.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerHolyWaterAcquired(this, holyWaterAcquired));
		
		MapTalk bonus4 = new MapTalkAllGoldNeeded(mapState.getSimpleGUI());
		bonus4.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerBonus4(this, bonus4));
		
		// The last registered talk is the bonus-bonus one, built from MapTalkAllBonusGoldNeeded
		// rather than MapTalkAllGoldNeeded.
		MapTalk bonusBonus = new MapTalkAllBonusGoldNeeded(mapState.getSimpleGUI());
		bonusBonus.addListener(mapTalkListener);
		talkTriggers.add(new TalkTriggerBonusBonus(this, bonusBonus));
	}
	
	/**
	 * Every trigger sees every approached level. Deciding whether a level applies is left to each
	 * trigger.
	 */
	public void levelApproached(LEVEL level) {
		for (ITalkTrigger talkTrigger : this.talkTriggers) {
			talkTrigger.levelApproached(level);
		}
	}
	
	/**
	 * Passes the last opened level to each trigger in the same order as levelApproached.
	 */
	public void mapReentered(LEVEL lastOpenedLevel) {
		for (ITalkTrigger talkTrigger : this.talkTriggers) {
			talkTrigger.mapReentered(lastOpenedLevel);
		}
	}
	
	/**
	 * A talk that is already active is not added again, so it gets update called once per frame.
	 */
	public void activateMapTalk(MapTalk mapTalk) {
		// contains relies on MapTalk equality. The check-then-add is not atomic, even though the
		// list itself is thread-safe.
		if (!activeMapTalks.contains(mapTalk)) {
			activeMapTalks.add(mapTalk);
		}
	}
	
	public void setMapTalkActive(boolean active) {
		mapTalkActive = active;
	}
	
	public boolean isMapTalkActive() {
		return mapTalkActive;
	}
	
	/**
	 * Reads the blocked state from the level button held by the LevelButtonManager for the given
	 * level.
	 */
	public boolean isLevelBlocked(LEVEL level) {
		return this.levelButtonManager.getLevelButton(level).isLevelBlocked();
	}
	
	public void update(float tpf) {
		updateMapTalks(tpf);
	}
	
	private void updateMapTalks(float tpf) {
		// Each talk in the list gets exactly one update per call, in the order it was activated.
		for (MapTalk mapTalk : activeMapTalks) {
			mapTalk.update(tpf);
		}
	}
	
}
