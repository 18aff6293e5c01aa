/*
 * Sets up level 1-3: the player starts with 10 iron and 100 money, and must reach 500 money, make
 * five upgrades at the tutorial smithy and make three sales. Two listeners are chained: the first
 * time money goes above 200 a thief is sent, and each thief arrival starts the Cedric
 * introduction. When the level summary ends, the summary is switched off and a coin tutorial
 * plays. When that story is over, the summary is switched back on. Public getters hand out the
 * engine's thief, its managers and several GUI nodes.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal.SellProductsGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.ingame.moneyManager.IMoneyManagerListener;
import com.quateria.kingssmith2.ingame.moneyManager.MoneyManager;
import com.quateria.kingssmith2.ingame.thiefManager.IThiefManagerListener;
import com.quateria.kingssmith2.ingame.thiefManager.Thief;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.IStorytellerListener;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level13Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level13CedricIntroduction;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level13CoinTutorial;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level13Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;

import fenbeVo.INode;

import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.scriptEvents.AbstractScriptCommand;

public class Level13State extends Chapter1LevelState {

    /**
     * Introduction story started by the thief listener; it is created and registered in
     * initStoryteller.
     */
    private Level13CedricIntroduction cedricIntroduction;
    /**
     * Guard so the money listener sends the thief only once; it is cleared in initStoryteller, not
     * in reinit.
     */
    private boolean cedricCame;

    public Level13State() {
        super("Level_1-3");
    }

    @Override
    protected int getInitDustAmount() {
        return 0;
    }

    @Override
    protected int getInitGemsAmount() {
        return 0;
    }

    @Override
    protected int getInitGoldAmount() {
        return 0;
    }

    @Override
    protected int getInitIronAmount() {
        return 10;
    }

    @Override
    protected int getInitMoney() {
        return 100;
    }

    @Override
    protected RESOURCE getMaximalResource() {
        return RESOURCE.IRON;
    }

    @Override
    public LEVEL getLevel() {
        return LEVEL.LEVEL_1_3;
    }

    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[]{LEVEL.LEVEL_1_4};
    }

    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward.Builder().build();
    }

    @Override
    protected StoreUnit[] getAllStoreUnits() {
        // The fourth slot only holds a unit once initBuildings has called addStoreUnit4.
        return new StoreUnit[]{getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight(),
                storeUnit4};
    }

    @Override
    protected void initGoals() {
        //goal
        MoneyGoal moneyGoal = MoneyGoal.fromGoalAmount(ingameEngine.getMoneyManager(), 500, "level13.money");
        ingameEngine.registerGoal(moneyGoal);

        UpgradeItemsGoal upgradeSwords = UpgradeItemsGoal.fromBuilding(getTutorialSmithy(), "level13.repair");
        upgradeSwords.setUpgradesNeeded(5);
        ingameEngine.registerGoal(upgradeSwords);

        SellProductsGoal sellGoal = SellProductsGoal.fromSellNumber(ingameEngine.getCustomerManager(), 3, "level13.sell");
        ingameEngine.registerGoal(sellGoal);
    }

    @Override
    protected void initStoryteller() {
        LevelBriefing briefing = new Level13Briefing();
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
        // Reports 0.9 progress through the inherited progress hook once the briefing has been
        // created.
        triggerProgressChanged(0.9f);

        LevelBriefing debriefing = new Level13Debriefing();
        debriefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setDebriefing(debriefing);

        //cedric intro
        cedricIntroduction = new Level13CedricIntroduction();
        ingameEngine.addCustomBriefing(cedricIntroduction);
        // Cleared here before the money listener is attached, so the first qualifying money change
        // can send the thief.
        cedricCame = false;
        ingameEngine.getMoneyManager().addListener(new IMoneyManagerListener() {
            @Override
            public void moneyAmountChanged(int oldValue, int newValue) {
                // The threshold is strict: going from 180 to 200 does nothing, while going from
                // 180 to 210 sends the thief. The flag is set before sendThiefNow, so a money
                // change raised during that call cannot send a second thief.
                if (newValue > 200 && !cedricCame) {
                    cedricCame = true;
                    sendThiefNow();
                }
            }

            @Override
            public void moneyGenerated(int generatedMoney) {
            }
        });
        ingameEngine.getThiefManager().addListener(new IThiefManagerListener() {
            @Override
            public void thiefLeft(Thief thief) {

            }

            @Override
            public void thiefArrived(Thief thief) {
                // This has no guard of its own, so any thief arrival reported by the thief manager
                // starts the introduction teller.
                cedricIntroduction.startTeller();
            }
        });

        final LevelBriefing coinTutorial = new Level13CoinTutorial();
        ingameEngine.addCustomBriefing(coinTutorial);
        coinTutorial.addListener(new IStorytellerListener() {
            @Override
            public void storyIsOver() {
                // Switches the summary back on, undoing the step in the after-summary command
                // below.
                ingameEngine.getLevelFinishManager().setSummaryEnable(true);
            }
        });
        // Order of events: the summary finishes, then this command switches the summary off and
        // plays the coin tutorial, and when that story ends its listener above switches the
        // summary on again.
        ingameEngine.getLevelFinishManager().setAfterSummaryCommand(new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                ingameEngine.getLevelFinishManager().setSummaryEnable(false);
                coinTutorial.startTeller();
            }
        });
    }

    @Override
    protected int getLevelTime() {
        // Master difficulty gives 240 time units; any other difficulty gives 420.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 240 : 420;
    }

    @Override
    protected void initBuildings() {
        // The base setup runs first, so the inherited house and smithy exist before their worker
        // cap of 2 and working time of 6 are applied.
        super.initBuildings();
        house.setMaxWorkers(2);
        smithy.setWorkingTime(getWorkingTime());

        addStoreUnit4();
    }

    @Override
    protected void reinit() {
        super.reinit();
        // Restarts the caravan after the base reinit on each re-entry to the level.
        startCaravan();
    }

    @Override
    protected int getWorkingTime() {
        return 6;
    }

    public Thief getCedric() {
        // Returns whatever thief the thief manager currently holds, which is the one sent by the
        // money listener.
        return ingameEngine.getThiefManager().getThief();
    }

    public INode getCrystalNode() {
        return ingameEngine.getLevelFinishManager().getCrystalImageNode();
    }

    public INode getGoldNode() {
        return ingameEngine.getLevelFinishManager().getGoldImageNode();
    }

    public INode getGoalManagerNode() {
        return ingameEngine.getGoalManager().getSimpleGUIObject().getNode();
    }

    public INode getClockNode() {
        return ingameEngine.getGUIManager().getControlPanel().getClock().getNode();
    }

    public MoneyManager getMoneyManager() {
        return ingameEngine.getMoneyManager();
    }
}
