/*
 * Sets up level 2-6, a second wagon delivery level that requires golden rather than ornate
 * quality. A wagon for the MASTER portrait expects four golden swords, six golden shields and six
 * golden armours, and a MakeProductsGoal for each product is tied to it. The reward builder gets
 * no entries, so no extra reward is configured here. The level provides eight workers, 20 of each
 * resource, 300 money and a briefing, and it starts the gambler on each reinit.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal.MakeProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level26Briefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level26State extends Chapter2LevelState {

	public Level26State() {
		super("Levet2-6");
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder().build();
	}

	@Override
	protected int getInitDustAmount() {
		return 0;
	}

	@Override
	protected int getHumanWorkers() {
		return 8;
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
		return LEVEL.LEVEL_2_6;
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[]{LEVEL.LEVEL_2_7};
	}

	@Override
	protected void initGoals() {
		// The wagon is registered before it is placed at (30, 30) and before its expected content
		// is set.
		ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.MASTER);
		ingameEngine.registerItemWagon(wagon);
		wagon.setXY(30, 30);
		
		// The counts per product are 4 swords, 6 shields and 6 armours, all golden; the goals
		// below are given no count of their own.
		wagon.setExpectedContent(PRODUCT.SWORD, PRODUCT_STATUS.GOLDEN, 4);
		wagon.setExpectedContent(PRODUCT.SHIELD, PRODUCT_STATUS.GOLDEN, 6);
		wagon.setExpectedContent(PRODUCT.ARMOUR, PRODUCT_STATUS.GOLDEN, 6);
		
		MakeProductsGoal makeSwords = 
			MakeProductsGoal.fromData(PRODUCT.SWORD, PRODUCT_STATUS.GOLDEN, wagon, "level26.sword");
		ingameEngine.registerGoal(makeSwords);
		
		MakeProductsGoal makeShields = 
			MakeProductsGoal.fromData(PRODUCT.SHIELD, PRODUCT_STATUS.GOLDEN, wagon, "level26.shield");
		ingameEngine.registerGoal(makeShields);
		
		MakeProductsGoal makeArmors = 
			MakeProductsGoal.fromData(PRODUCT.ARMOUR, PRODUCT_STATUS.GOLDEN, wagon, "level26.armor");
		ingameEngine.registerGoal(makeArmors);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level26Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		// The briefing's ramp listener is bound to this state.
		ingameEngine.setBriefing(briefing);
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
		
		// Starting the gambler after super.reinit runs it on the freshly reset level.
		startGambler();
	}


}
