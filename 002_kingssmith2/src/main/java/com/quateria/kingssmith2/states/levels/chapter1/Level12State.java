/*
 * Sets up the second chapter-one level. It starts with 5 iron, no other resources, 70 money and
 * empty store units. The goal is to sell three products within 300 seconds, or 120 on master
 * difficulty. The bronze reward is the kite pattern. When the player does not yet own that
 * pattern, a pattern tutorial is added that runs after the level summary and turns the summary
 * back on when it ends. The public accessors expose the caravan manager, customer manager, market
 * place and rewards node.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.caravanManager.CaravanManager;
import com.quateria.kingssmith2.ingame.customerManager.CustomerManager;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal.SellProductsGoal;
import com.quateria.kingssmith2.ingame.marketPlace.MarketPlace;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.IStorytellerListener;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level12Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level12Debriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level12PatternTutorial;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import fenbeVo.INode;

import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.scriptEvents.AbstractScriptCommand;

public class Level12State extends Chapter1LevelState {

	public Level12State() {
		super("Level_1-2");
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_1_2;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[] { LEVEL.LEVEL_1_3 };
	}
	
	@Override
	protected RESOURCE getMaximalResource() {
		return RESOURCE.IRON;
	}

	@Override
	protected int getInitIronAmount() {
		return 5;
	}

	@Override
	protected int getInitGoldAmount() {
		return 0;
	}

	@Override
	protected int getInitGemsAmount() {
		return 0;
	}
	
	@Override
	protected int getInitDustAmount() {
		return 0;
	}

	@Override
	protected int getInitMoney() {
		return 70;
	}

	@Override
	protected void fillStoreUnits() {
		// do not fill
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		// One entry: the kite pattern, tied to the bronze star.
		return new LevelReward.Builder().addPattern(STAR.BRONZE, PRODUCT.KITE).build();
	}

	@Override
	protected StoreUnit[] getAllStoreUnits() {
		return new StoreUnit[] { getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight() };
	}

	@Override
	protected void initGoals() {
		// The goal counts sales through the customer manager and needs three of them.
		SellProductsGoal sellGoal = SellProductsGoal.fromSellNumber(ingameEngine.getCustomerManager(), 3, "level12");
		ingameEngine.registerGoal(sellGoal);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level12Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		// Only one progress value is reported here; nothing follows the debriefing.
		triggerProgressChanged(0.9f);
		
		LevelBriefing debriefing = new Level12Debriefing();
		debriefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setDebriefing(debriefing);
		
		// The tutorial is added only for players who lack the kite pattern, so a replay after
		// earning it skips the tutorial.
		if(!PlayerManager.INSTANCE.getPlayer().possessPattern(PRODUCT.KITE)) {
			initPatternTutorial();
		}
	}

	/**
	 * The calls form a cycle: after the summary, the command turns the summary off and starts the
	 * tutorial, and when the tutorial's story ends the listener turns the summary back on.
	 * patternTutorial is final so that both anonymous classes can capture it.
	 */
	private void initPatternTutorial() {
		final LevelBriefing patternTutorial = new Level12PatternTutorial();
		ingameEngine.addCustomBriefing(patternTutorial);
		patternTutorial.addListener(new IStorytellerListener() {
			
			@Override
			public void storyIsOver() {
				ingameEngine.getLevelFinishManager().setSummaryEnable(true);
			}
		});
		
		ingameEngine.getLevelFinishManager().setAfterSummaryCommand(new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				ingameEngine.getLevelFinishManager().setSummaryEnable(false);
				patternTutorial.startTeller();
			}
		});
		
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 120 : 300;
	}
	
	public CaravanManager getCaravanManager() {
		return ingameEngine.getCaravanManager();
	}
	
	public CustomerManager getCustomerManager() {
		return ingameEngine.getCustomerManager();
	}
	
	public MarketPlace getMarketPlace() {
		return ingameEngine.getMarketPlace();
	}

	@Override
	protected void initBuildings() {
		super.initBuildings();
		// Same adjustments as in Level11State: the house is capped at 2 workers and the smithy
		// uses the 4-unit working time.
		house.setMaxWorkers(2);
		smithy.setWorkingTime(getWorkingTime());
	}

	@Override
	protected void reinit() {
		// Adds nothing; the chapter's reinit still builds the two clickable sentence spots.
		super.reinit();
	}

	@Override
	protected int getWorkingTime() {
		return 4;
	}
	
	/**
	 * Passes on the rewards node held by the level-finish manager.
	 */
	public INode getRewardsNode() {
		return ingameEngine.getLevelFinishManager().getRewardsNode();
	}
}
