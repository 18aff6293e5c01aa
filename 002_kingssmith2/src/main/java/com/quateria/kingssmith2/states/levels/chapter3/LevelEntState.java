/*
 * Sets up a chapter 3 ent level. A closed battle entrance is placed and tied to a battle goal, and
 * after 120 a timer opens it and starts the villagers-came briefing. initGoals creates the cave,
 * initStoryteller creates the timer whose listener uses that cave, and updatePausable advances the
 * timer each frame. The listener reads the cave field only when it fires, so initGoals must have
 * run before the timer finishes.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.BattleGoal;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelEntBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelEntDebriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelEntVillagerCame;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class LevelEntState extends Chapter3LevelState{
	
	/**
	 * Created and activated in initStoryteller; advanced only from updatePausable.
	 */
	private TimerPlugin villigersTimer;
	/**
	 * Starts closed; the villagers timer listener opens it.
	 */
	private BattleEntrance cave;

	public LevelEntState() {
		super("Level_ent");
	}
	
	@Override
	protected String getStartingMusic() {
		return "Night_of_the_Owl.ogg";
	}
	
	@Override
	protected RESOURCE getMaximalResource(){
		return RESOURCE.DUST;
	}
	
	@Override
	protected int getInitDustAmount() {
		return 0;
	}
	
	@Override
	protected int getInitGemsAmount() {
		return 30;
	}
	
	@Override
	protected int getInitGoldAmount() {
		return 30;
	}
	
	@Override
	protected int getInitIronAmount() {
		return 30;
	}
	
	@Override
	protected int getInitMoney() {
		return 350;
	}
	
	@Override
	protected int getHumanWorkers(){
		// Eight human workers; the two monkey worker kinds below are both zero.
		return 8;
	}
	
	@Override
	protected int getMonkeyGoodWorkers(){
		return 0;
	}
	
	@Override
	protected int getMonkeyEvilWorkers(){
		return 0;
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_ENT;
	}

	@Override
	protected int getLevelTime() {
		// Master difficulty cuts the limit from 900 to 510.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 510 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[]{LEVEL.LEVEL_3_5};
	}
	
	@Override
	protected ILevelReward createLevelReward(){
		// The only reward is the ent magic card at bronze rank; no crystal counts are set.
		LevelReward levelReward = new LevelReward.Builder()
		.addMagicCard(STAR.BRONZE, MAGIC_CARD_TYPE.MAGIC_CARD_ENT)
		.build();
		return levelReward;
	}

	@Override
	protected void initGoals() {	
		cave = BattleEntrance.entEntrance(ingameEngine);
		// Positioned and closed before being registered, so the engine receives the entrance
		// already closed.
		cave.setXY(-24f, 26f);
		cave.closeEntrance();
		ingameEngine.registerBattleEntrance(cave);
		
		BattleGoal battleGoal = BattleGoal.battleForEnt(cave);
		ingameEngine.registerGoal(battleGoal);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new LevelEntBriefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
				
		// Added to the engine up front but started only by the timer listener; declared final so
		// the anonymous listener can capture it.
		final LevelBriefing villagersCame = new LevelEntVillagerCame();
		ingameEngine.addCustomBriefing(villagersCame);
		
		villigersTimer = new TimerPlugin(120f);
		villigersTimer.setAutoOff(true);
		villigersTimer.addListener(new IScriptEventListener(){

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Opens the cave first, then starts the villagers-came teller.
				cave.openEntrance();
				villagersCame.startTeller();
			}
			
		});
		villigersTimer.setActive(true);
		
		LevelBriefing debriefing = new LevelEntDebriefing();
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings(){
		super.initBuildings();
		
		this.addSmithy();
		this.addGoldsmith();
		this.addJewelery();
		this.addEnchanter();
		
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		jewellery.setWorkingTime(getWorkingTime());
		enchanter.setWorkingTime(getWorkingTime());
	}
	
	@Override
	protected void reinit() {
		super.reinit();		
	}

	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		// Only this call advances the villagers timer, using the same frame time, after the base
		// update.
		villigersTimer.update(tpf);
	}
	
}
