/*
 * Sets up level 2-7 with a single goal of 17000 money, both a briefing and a debriefing, and a
 * reward of three gold crystals plus the spear pattern at the bronze star. Finishing the level
 * opens level 3-1 and LEVEL_ENT. getAfterFinishState decides where play goes afterwards. If the
 * player has already seen the flight cinematic, play goes straight to the map. Otherwise the
 * cinematic plays first, and its finish action returns to the map and records that the flight was
 * seen.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level27Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level27Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.cinematics.CinematicsState;
import com.quateria.kingssmith2.utils.cinematics.ICinematicsStateFinishAction;

import she.jME.gameState.Abstract2DGameState;
import she.utils.loadingBatch.LoaderListenerRamp;

public class Level27State extends Chapter2LevelState {

	public Level27State() {
		super("Level2-7");
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
			.setGoldCrystals(3)
			.addPattern(STAR.BRONZE, PRODUCT.SPEAR)
			.build();
	}

	@Override
	protected int getHumanWorkers() {
		return 8;
	}

	@Override
	protected int getInitDustAmount() {
		return 0;
	}

	@Override
	protected int getInitGemsAmount() {
		return 20;
	}

	@Override
	protected int getInitGoldAmount() {
		return 20;
	}

	@Override
	protected int getInitIronAmount() {
		return 20;
	}

	@Override
	protected int getInitMoney() {
		return 300;
	}

	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_2_7;
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[]{LEVEL.LEVEL_3_1, LEVEL.LEVEL_ENT};
	}


	@Override
	protected void initGoals() {
		MoneyGoal money = MoneyGoal.fromGoalAmount(ingameEngine.getMoneyManager(), 17000, "level27.money");
		ingameEngine.registerGoal(money);
	}
	
	@Override
	protected void initStoryteller() {
		// Each storyteller gets its own ramp listener bound to this state.
		LevelBriefing briefing = new Level27Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		
		LevelBriefing debriefing = new Level27Debriefing();
		debriefing.addLoaderListener(new LoaderListenerRamp(this));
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
		
		startGambler();
	}

	@Override
	protected Abstract2DGameState getAfterFinishState() {
		// The seen flag is read from the current player and saved once set, so the cinematic plays
		// only once per player.
		if (PlayerManager.INSTANCE.getPlayer().seenFlight()) {
			return stateHandler.getMapState();
		}
		
		// flight is final so that the anonymous finish action can deactivate and release the same
		// instance it was attached to.
		final CinematicsState flight = stateHandler.createCinematicsFlightState();
		flight.setFinishAction(new ICinematicsStateFinishAction() {
			
			@Override
			public void executeAfterEnd() {
				// The finish action first stops and releases the cinematic, then brings the map
				// back and calls setAnyaAtLevel with level 3-1. Last, it marks the flight as seen
				// and saves the player, so the flag survives a restart.
				flight.deactivate();
				stateHandler.releaseState(flight);
				stateHandler.getMapState().activate();
				stateHandler.getMapState().setAnyaAtLevel(LEVEL.LEVEL_3_1);
				PlayerManager.INSTANCE.getPlayer().setFlightSeen(true);
				
				PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
			}
		});
		return flight;
	}

}
