/*
 * Sets up a chapter 2 level whose single goal is a battle at a dragon cave entrance. It supplies
 * fixed starting stocks, 220 money, gems as the maximal resource, and a crew of 5 humans and 1
 * good monkey. Finishing it gives only a bronze dragon card. A briefing and a debriefing are both
 * set, and reinit adds the gambler on top of the parent's reset.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.BattleGoal;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelDragonBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelDragonDebriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;

public class LevelDragonState extends Chapter2LevelState {
	
	public LevelDragonState() {
		super("Level_Dragon");
	}
	
	@Override
	protected String getStartingMusic() {
		return "Night_of_the_Owl.ogg";
	}
	
	@Override
	protected RESOURCE getMaximalResource() {
		return RESOURCE.GEMS;
	}

	@Override
	protected int getInitDustAmount() {
		return 0;
	}
	
	@Override
	protected int getInitGemsAmount() {
		return 10;
	}
	
	@Override
	protected int getInitGoldAmount() {
		return 10;
	}
	
	@Override
	protected int getInitIronAmount() {
		return 20;
	}

	@Override
	protected int getInitMoney() {
		return 220;
	}
	
	/**
	 * This hook and the two below set the crew size: 5 humans, 1 good monkey and no evil monkeys.
	 */
	@Override
	protected int getHumanWorkers() {
		return 5;
	}

	@Override
	protected int getMonkeyGoodWorkers() {
		return 1;
	}
	
	@Override
	protected int getMonkeyEvilWorkers() {
		return 0;
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_DRAGON;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty halves the level time from 1200 to 600.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 1200;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// No level follows this one.
		return new LEVEL[] {};
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
        .addMagicCard(STAR.BRONZE, MAGIC_CARD_TYPE.MAGIC_CARD_DRAGON)
        .build();
	}

    @Override
	protected void initGoals() {
		// The cave is positioned, opened and registered with the engine before the goal that
		// refers to it is built.
		BattleEntrance cave = BattleEntrance.dragonEntrance(ingameEngine);
		cave.setXY(-24f, 26f);
		cave.openEntrance();
		ingameEngine.registerBattleEntrance(cave);

		// The battle goal is tied to this specific cave instance.
		BattleGoal battleGoal = BattleGoal.battleForDragon(cave);
		ingameEngine.registerGoal(battleGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new LevelDragonBriefing();
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
        
        // Unlike the briefing, the debriefing gets no loader listener.
        LevelBriefing debriefing = new LevelDragonDebriefing();
        ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		
		addSmithy();
		addGoldsmith();
		addJewelery();
		
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		jewellery.setWorkingTime(getWorkingTime());
	}
	
	@Override
	protected void reinit() {
		super.reinit();
		
		// Only the gambler is started here; the other visitors depend on the parent's reinit.
		startGambler();
	}
	
	@Override
	protected void updatePausable(float tpf) {
		// Adds nothing beyond the parent update.
		super.updatePausable(tpf);
	}
	
}
