/*
 * Configures chapter 4 level 4-2 as a duel. It sets a fixed starting stock, thirteen human
 * workers, a time limit that shrinks on master difficulty, and four production buildings.
 * initGoals fills one item wagon for ANYA with sixteen enchanted products and passes that same
 * wagon to an opponent goal against "Krugg", so the engine and the goal share one object.
 * initStoryteller sets only a briefing; no debriefing is set here. Completion lists 4-3 as the
 * next level and the reward is three gold crystals.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.opponentGoal.OpponentGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level42Briefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level42State extends Chapter4LevelState {

	public Level42State() {
		super("Level_4-2");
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
		return LEVEL.LEVEL_4_2;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty gets 600 instead of 900, a third less time for the same goals.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// Only one follower is listed, so 4-3 is the single next level offered after 4-2.
		LEVEL[] res = {LEVEL.LEVEL_4_3};
		return res;
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		ILevelReward reward = new LevelReward.Builder()
				.setGoldCrystals(3)
				.build();
		return reward;
	}
	
	@Override
	protected void initGoals() {
		// The wagon is registered with the engine before its position and contents are set, so it
		// is configured in place as the same object the engine already holds.
		ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.ANYA);
		ingameEngine.registerItemWagon(wagon);
		wagon.setXY(0, 0);
		// Every entry asks for the ENCHANTED status at 99 each; with sixteen products that is 16 ×
		// 99 = 1584 items in total.
		wagon.setExpectedContent(PRODUCT.AXE, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.KITE, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.CHAIN, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.SWORD, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.SHIELD, PRODUCT_STATUS.ENCHANTED, 99);
		
		wagon.setExpectedContent(PRODUCT.ARMOUR, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.SPEAR, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.SHIELD_WIZARD, PRODUCT_STATUS.ENCHANTED, 99);
		
		wagon.setExpectedContent(PRODUCT.DOOM_ARMOR, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.DRAGON_SWORD, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.SHIELD_ROUND, PRODUCT_STATUS.ENCHANTED, 99);
		
		wagon.setExpectedContent(PRODUCT.FULL_PLATE, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.WAND, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.BOW, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.ROUND_BLADE, PRODUCT_STATUS.ENCHANTED, 99);
		wagon.setExpectedContent(PRODUCT.MAGIC_BOOK, PRODUCT_STATUS.ENCHANTED, 99);
		
		// The goal receives the wagon registered above rather than a copy built here; the 20, the
		// "Krugg" label and the text key are passed through as given.
		OpponentGoal opponentGoal = OpponentGoal.fromData(PERSON_PORTRAIT.ANYA.getName(), "Krugg", 20, wagon, "level42.duel");
		opponentGoal.setNoPushTime(45);		
		opponentGoal.setMinMaxTime(1, 8);
		ingameEngine.registerGoal(opponentGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level42Briefing();
		// The briefing gets a LoaderListenerRamp wrapping this state before the engine receives
		// it.
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		addSmithy();
		addGoldsmith();
		addJewelery();
		addEnchanter();
		
		// All four inherited building fields get the same getWorkingTime() value, and only after
		// the four add calls have run.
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
