/*
 * Configures chapter 3 level 3-5, which is won by reaching a money total. The overrides supply
 * starting stock, eight human workers, a time limit that depends on difficulty, one money goal, a
 * briefing, and the four chapter production buildings. The ingameEngine and building fields they
 * use are inherited from the Chapter3LevelState chain.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level35Briefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level35State extends Chapter3LevelState {

    public Level35State() {
        super("Level_3-5");
    }

    @Override
    protected RESOURCE getMaximalResource() {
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
    protected int getHumanWorkers() {
        return 8;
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
        return LEVEL.LEVEL_3_5;
    }

    /**
     * Master difficulty lowers the value from 900 to 720, a 20 percent cut. The player is read on
     * every call, so the result follows the current difficulty.
     */
    @Override
    protected int getLevelTime() {
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()
                ? 720
                : 900;
        
    }

    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[]{LEVEL.LEVEL_3_6};
    }

    /**
     * Nothing is added to the builder before build, so neither a pattern nor crystals are set for
     * this level.
     */
    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward
                .Builder()
                .build();
    }

    @Override
    protected void initGoals() {
        // This is the only goal: 30000 money, tracked through the engine's money manager, against
        // a starting amount of 350.
        MoneyGoal goal = MoneyGoal
                .fromGoalAmount(ingameEngine.getMoneyManager(), 30000, "level35.money");
        ingameEngine.registerGoal(goal);
    }

    @Override
    protected void initStoryteller() {
        LevelBriefing briefing = new Level35Briefing();
        // The ramp listener is attached before setBriefing, so the briefing is already wired to
        // this state when the engine receives it.
        briefing
                .addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
    }

    @Override
    protected void initBuildings() {
        // The chapter base setup runs first. Each of the four buildings is added before its field
        // is given the working time, because smithy, goldsmith, jewellery and enchanter are only
        // read after their add calls.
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
     * This adds nothing to the chapter base behaviour; updatePausable below does the same.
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
