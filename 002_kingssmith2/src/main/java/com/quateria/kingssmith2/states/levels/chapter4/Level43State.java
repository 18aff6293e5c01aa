/*
 * Configures chapter 4 level 4-3 as a stockpiling level, where three resource goals on the
 * engine's resource manager must be met. The player starts from 30 gold, 30 gems and 15 dust.
 * Buildings, workers and timing match level 4-2. Unlike 4-2, it sets both a briefing and a
 * debriefing, and its reward is a bronze-star SHIELD_ROUND pattern. Completion lists 4-4 as the
 * next level.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal.ResourceGoal;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level43Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level43Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level43State extends Chapter4LevelState {

	public Level43State() {
		super("Level_4-3");
	}

	@Override
	protected int getInitDustAmount() {
		return 15;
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
	protected int getHumanWorkers() {
		return 13;
	}
	
	@Override
	protected int getMonkeyGoodWorkers() {
		return 0;
	}
	
	@Override
	protected int getMonkeyEvilWorkers() {
		return 0;
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_4_3;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty trims the limit from 900 to 600.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		LEVEL[] res = {LEVEL.LEVEL_4_4};
		return res;
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		// The reward holds only a pattern for the bronze star and no crystals.
		ILevelReward reward = new LevelReward.Builder()
				.addPattern(STAR.BRONZE, PRODUCT.SHIELD_ROUND)
				.build();
		return reward;
	}

	@Override
	protected void initGoals() {
		// All three goals read the same resource manager. From the starting amounts, gold must
		// rise by 770 (30 to 800), gems by 670 (30 to 700) and dust by 485 (15 to 500).
		ResourceGoal goldGoal = ResourceGoal.gold(ingameEngine.getResourceManager(), 800, "level43.gold");
		ingameEngine.registerGoal(goldGoal);
		ResourceGoal gemsGoal = ResourceGoal.gems(ingameEngine.getResourceManager(), 700, "level43.gems");
		ingameEngine.registerGoal(gemsGoal);
		ResourceGoal dustGoal = ResourceGoal.dust(ingameEngine.getResourceManager(), 500, "level43.dust");
		ingameEngine.registerGoal(dustGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level43Briefing();
		// Only the briefing gets the loader listener; the debriefing below is handed to the engine
		// without one.
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		
		LevelBriefing debriefing = new Level43Debriefing();
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		addSmithy();
		addGoldsmith();
		addJewelery();
		addEnchanter();
		
		// Every building receives the same working time, set after all four are added.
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
	}
}
