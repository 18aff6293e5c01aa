/*
 * Sets up level 1-5, with a goldsmith and 4 human workers from the start; the goals are 2000 money
 * and ten gilt upgrades at the goldsmith. Two one-time tutorials are driven by flags and timers.
 * The first product that either the smithy or the goldsmith acquires starts a 0.5 timer, and when
 * it runs out the worker tutorial begins, pointing at the house and at that building. The first
 * time money goes above 350, a monkey varmint is sent and a 5 timer starts; when it runs out, the
 * monkey introduction begins with that monkey. Both timers advance in updatePausable, and reinit
 * resets both flags and starts the caravan, the thief and the sale.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.ingame.moneyManager.IMoneyManagerListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.IMonkeyVarmintListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level15MonkeyIntroduction;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level15Workers;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class Level15State extends Chapter1LevelState {

    public Level15State() {
        super("Level_1-5");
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
        return 10;
    }

    @Override
    protected int getInitIronAmount() {
        return 10;
    }

    @Override
    protected int getInitMoney() {
        return 130;
    }

    @Override
    protected int getHumanWorkers() {
        return 4;
    }

    @Override
    public LEVEL getLevel() {
        return LEVEL.LEVEL_1_5;
    }

    @Override
    protected int getLevelTime() {
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 420 : 600;
    }

    @Override
    public LEVEL[] getNextLevels() {
        // Finishing this level leads to two next levels.
        return new LEVEL[]{LEVEL.LEVEL_1_6, LEVEL.LEVEL_OGRE};
    }

    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward.Builder().build();
    }

    @Override
    protected StoreUnit[] getAllStoreUnits() {
        return new StoreUnit[]{getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight(),
                storeUnit4, storeUnit5};
    }

    @Override
    protected void initGoals() {
        //money goal
        MoneyGoal moneyGoal = MoneyGoal.fromGoalAmount(ingameEngine.getMoneyManager(), 2000, "level15.money");
        ingameEngine.registerGoal(moneyGoal);

        //upgrade items goal
        UpgradeItemsGoal giltItems = UpgradeItemsGoal.fromBuilding(goldsmith, "level15.gilt");
        giltItems.setUpgradesNeeded(10);
        ingameEngine.registerGoal(giltItems);
    }

    @Override
    protected void initStoryteller() {

        workerIntroduction = new Level15Workers();
        ingameEngine.addCustomBriefing(workerIntroduction);

        // Starts inactive and turns itself off when done; a drop listener in initBuildings
        // switches it on.
        waitForWorkerTimer = new TimerPlugin(0.5f);
        waitForWorkerTimer.setAutoOff(true);
        waitForWorkerTimer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                workerIntroduction.startTeller();
            }
        });
        waitForWorkerTimer.setActive(false);

        monkeyIntroduction = new Level15MonkeyIntroduction();
        // Only the monkey introduction reports loading through the ramp; the worker tutorial has
        // no loader listener.
        monkeyIntroduction.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.addCustomBriefing(monkeyIntroduction);

        ingameEngine.getMoneyManager().addListener(new IMoneyManagerListener() {
            @Override
            public void moneyGenerated(int generatedMoney) {
            }

            @Override
            public void moneyAmountChanged(int oldValue, int newValue) {
                // The threshold is strict: going from 340 to 350 does nothing, while going from
                // 340 to 360 sends the monkey. The flag is cleared first so that later money
                // changes skip this branch.
                if (newValue > 350 && monkeyNoSent) {
                    monkeyNoSent = false;
                    sendMonkeyVarmint();
                    waitForMonkeyTimer.setActive(true);
                }
            }
        });
        // Its delay of 5 begins once the monkey is sent; when it fires, the first active monkey is
        // taken as the one to introduce.
        waitForMonkeyTimer = new TimerPlugin(5);
        waitForMonkeyTimer.setAutoOff(true);
        waitForMonkeyTimer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                final MonkeyVarmint monkey = getMonkey();
                // Of the listener's four callbacks, only taming does anything: it is passed on to
                // the introduction so the story can continue.
                monkey.addListener(new IMonkeyVarmintListener() {
                    @Override
                    public void monkeyHovered(MonkeyVarmint monkeyVarmint) {
                    }

                    @Override
                    public void monkeyDehovered(MonkeyVarmint monkeyVarmint) {
                    }

                    @Override
                    public void monkeyVarmintBeaten(MonkeyVarmint monkeyVarmint) {
                    }

                    @Override
                    public void monkeyTamedInHouse(MonkeyVarmint monkeyVarmint) {
                        monkeyIntroduction.monkeyTamed();
                    }
                });
                // The monkey is handed to the introduction before startTeller.
                monkeyIntroduction.setMonkey(monkey);
                monkeyIntroduction.startTeller();
            }
        });
        waitForMonkeyTimer.setActive(false);
    }

    /**
     * These fields are used by the listeners in initStoryteller; the two flags are reset in
     * reinit.
     */
    private boolean monkeyNoSent = true;
    private Level15MonkeyIntroduction monkeyIntroduction;
    private TimerPlugin waitForMonkeyTimer;

    /**
     * Shared by both drop listeners, so only the first building to acquire a product triggers the
     * worker tutorial.
     */
    private boolean workerIntroduced = false;
    private Level15Workers workerIntroduction;
    private TimerPlugin waitForWorkerTimer;

    @Override
    protected void initBuildings() {
        super.initBuildings();

        addGoldsmith();
        smithy.setWorkingTime(getWorkingTime());
        goldsmith.setWorkingTime(getWorkingTime());

        addStoreUnit4();
        addStoreUnit5();

        IDroppingPlaceListener dropListenerSmithy = new IDroppingPlaceListener() {
            @Override
            public void productReleased(IDroppingPlace droppingPlace, IProduct product) {
            }

            @Override
            public void productRejected(IDroppingPlace droppingPlace, IProduct product) {
            }

            @Override
            public void productAcquired(IDroppingPlace droppingPlace, IProduct product) {
                // The building that acquires the first product becomes the one the tutorial points
                // at, along with the house.
                if (!workerIntroduced) {
                    workerIntroduced = true;

                    workerIntroduction.setHouseNode(house.getSimpleGUIObject().getNode());
                    workerIntroduction.setBuildingNode(smithy.getSimpleGUIObject().getNode());

                    // The tutorial itself starts when this 0.5 timer finishes.
                    waitForWorkerTimer.setActive(true);
                }
            }
        };
        IDroppingPlaceListener dropListenerGoldsmith = new IDroppingPlaceListener() {
            @Override
            public void productReleased(IDroppingPlace droppingPlace, IProduct product) {
            }

            @Override
            public void productRejected(IDroppingPlace droppingPlace, IProduct product) {
            }

            @Override
            public void productAcquired(IDroppingPlace droppingPlace, IProduct product) {
                if (!workerIntroduced) {
                    workerIntroduced = true;

                    workerIntroduction.setHouseNode(house.getSimpleGUIObject().getNode());
                    workerIntroduction.setBuildingNode(goldsmith.getSimpleGUIObject().getNode());

                    waitForWorkerTimer.setActive(true);
                }
            }
        };

        smithy.addListener(dropListenerSmithy);
        goldsmith.addListener(dropListenerGoldsmith);
    }

    @Override
    protected void reinit() {
        super.reinit();
        // Resetting the flags lets both tutorials play again when the level is re-entered.
        monkeyNoSent = true;
        workerIntroduced = false;
        startCaravan();
        startThief();
        startSale();
    }

    @Override
    protected int getWorkingTime() {
        return 7;
    }

    private MonkeyVarmint getMonkey() {
        // Expects at least one active monkey and takes the first; it is called only from the
        // monkey timer, which starts after sendMonkeyVarmint.
        return ingameEngine.getMonkeyVarmintManager().getAllActiveMonkeyVarmints().get(0);
    }

    @Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);

        // Both timers are advanced only here, so they stop while the game is paused.
        waitForMonkeyTimer.update(tpf);
        waitForWorkerTimer.update(tpf);
    }
}
