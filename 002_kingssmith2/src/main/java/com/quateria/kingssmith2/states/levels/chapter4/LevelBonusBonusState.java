/*
 * Sets up the extra bonus level of chapter 4: 45 of each raw resource and 500 money at the start,
 * a crystal reward of 2, 4 and 6, and one goal of collecting six gamble posters from the engine's
 * gambler. Each reinit, after super.reinit, turns off returning bets, turns on extreme games and
 * schedules the gambler within a 5 to 10 arrival window. Only a briefing is installed; no
 * debriefing is set.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.gamblePosters.GamblePosters;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonusBonusBriefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class LevelBonusBonusState extends Chapter4LevelState {

    public LevelBonusBonusState() {
        super("Level_bonus_bonus");
    }

    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward.Builder().setBronzeCrystals(2).setSilverCrystals(4).setGoldCrystals(6).build();
    }

    @Override
    protected int getInitDustAmount() {
        return 45;
    }

    @Override
    protected int getInitGemsAmount() {
        return 45;
    }

    @Override
    protected int getInitGoldAmount() {
        return 45;
    }

    @Override
    protected int getInitIronAmount() {
        return 45;
    }

    @Override
    protected int getInitMoney() {
        return 500;
    }

    @Override
    public LEVEL getLevel() {
        return LEVEL.LEVEL_BONUS_BONUS;
    }

    @Override
    protected int getLevelTime() {
        // 600 on master difficulty and 900 otherwise, the same limits as bonus level 4.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 60 * 10 : 60 * 15;
    }

    @Override
    public LEVEL[] getNextLevels() {
        // Names no follow-up levels.
        return new LEVEL[]{};
    }

    @Override
    protected void initGoals() {
        // The goal is bound to the gambler the engine holds when goals are set up, and it needs
        // six posters.
        GamblePosters goal = GamblePosters.fromGambler(ingameEngine.getGamblerManager().getGambler(), "levelBonusBonus.gamble");
        goal.setPostersNeeded(6);
        ingameEngine.registerGoal(goal);
    }

    @Override
    protected void initStoryteller() {
        LevelBriefing briefing = new LevelBonusBonusBriefing();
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

        // All four buildings share one working time, set after each has been added.
        smithy.setWorkingTime(getWorkingTime());
        goldsmith.setWorkingTime(getWorkingTime());
        jewellery.setWorkingTime(getWorkingTime());
        enchanter.setWorkingTime(getWorkingTime());
    }

    @Override
    protected void reinit() {
        super.reinit();

        // These settings run on every reinit, after super.reinit, so they are applied again on
        // each restart of the level.
        ingameEngine.getGamblerManager().getGambler().setReturningBet(false);
        ingameEngine.getGamblerManager().getGambler().setExtremeGames(true);
        ingameEngine.getGamblerManager().setGamblerArrivalTimeMin(5);
        ingameEngine.getGamblerManager().setGamblerArrivalTimeMax(10);
        // Called last, after the gambler flags and the 5 to 10 arrival bounds are set.
        ingameEngine.getGamblerManager().sendGamblerAfterTime();

    }

    @Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);
    }
}
