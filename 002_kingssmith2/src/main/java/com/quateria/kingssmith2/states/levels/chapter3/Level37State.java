/*
 * Configures chapter 3 level 3-7, a sales level with two goals: selling 20 products, counted
 * through the customer manager, and earning 1000 income, counted through the store unit manager.
 * It starts with 10 dust, 35 of each other resource, 450 money and ten human workers. It sets no
 * briefing or debriefing and opens two follow-up levels.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.incomeGoal.IncomeGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal.SellProductsGoal;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.utils.LEVEL;

public class Level37State extends Chapter3LevelState {

    public Level37State() {
        super("Level_3-7");
    }

    @Override
    protected RESOURCE getMaximalResource() {
        return RESOURCE.DUST;
    }

    @Override
    protected int getInitDustAmount() {
        return 10;
    }

    @Override
    protected int getInitGemsAmount() {
        return 35;
    }

    @Override
    protected int getInitGoldAmount() {
        return 35;
    }

    @Override
    protected int getInitIronAmount() {
        return 35;
    }

    @Override
    protected int getInitMoney() {
        return 450;
    }

    @Override
    protected int getHumanWorkers() {
        return 10;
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
        return LEVEL.LEVEL_3_7;
    }

    /**
     * Master difficulty gives 510 instead of 900.
     */
    @Override
    protected int getLevelTime() {
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()
                ? 510
                : 900;        
    }

    /**
     * Two levels follow this one: level 3-8 and the chapter's bonus level.
     */
    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[]{LEVEL.LEVEL_3_8, LEVEL.LEVEL_BONUS_3};
    }

    /**
     * The reward is three gold crystals and no pattern.
     */
    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward
                .Builder()
                .setGoldCrystals(3)
                .build();
    }

    /**
     * The two goals use different managers. Sales are counted through the customer manager and
     * income through the store unit manager, and both goals are registered.
     */
    @Override
    protected void initGoals() {
        SellProductsGoal sellGoal = SellProductsGoal
                .fromSellNumber(ingameEngine.getCustomerManager(), 20, "level37.sell");
        ingameEngine.registerGoal(sellGoal);
        IncomeGoal incomeGoal = IncomeGoal
                .fromIncomeAmount(ingameEngine.getStoreUnitManager(), 1000, "level37.income");
        ingameEngine.registerGoal(incomeGoal);
    }

    /**
     * This is left empty, so this level hands the engine neither a briefing nor a debriefing.
     */
    @Override
    protected void initStoryteller() {
    }

    @Override
    protected void initBuildings() {
        // The base setup runs first, and the working times are applied only after all four
        // buildings are added.
        super.initBuildings();
        addSmithy();
        addGoldsmith();
        addJewelery();
        addEnchanter();
        smithy.setWorkingTime(getWorkingTime());
        goldsmith.setWorkingTime(getWorkingTime());
        jewellery.setWorkingTime(getWorkingTime());
        enchanter.setWorkingTime(getWorkingTime());
    }


    /**
     * This delegates unchanged to the chapter base; updatePausable below does the same.
     */
    @Override
    protected void reinit() {
        super.reinit();
    }

    @Override
    protected void updatePausable(final float tpf) {
        super.updatePausable(tpf);
    }
}
