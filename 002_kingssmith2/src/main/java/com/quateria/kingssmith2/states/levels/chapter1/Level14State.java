/*
 * Sets up level 1-4, where the goal is to build a goldsmith. A construction site costing 400 money
 * and 40 gold, with a build time of 10, is placed in the GUI and registered as a build goal. It
 * advances only through updatePausable. When the construction finishes, the site's GUI object is
 * replaced by a real goldsmith that uses the same working time as the smithy. The level starts
 * with 10 iron and 120 money, adds store units 4 and 5, and starts the caravan and the thief on
 * each reinit.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.house.House;
import com.quateria.kingssmith2.ingame.buildings.house.IHouseListener;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal.BuildGoal;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level14Briefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level14State extends Chapter1LevelState {

    /**
     * Created in initGoals and advanced in updatePausable, so initGoals must have run before the
     * first unpaused update.
     */
    private BuildingConstruction goldsmithConstruction;

    public Level14State() {
        super("Level_1-4");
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
        return 120;
    }

    @Override
    public LEVEL getLevel() {
        return LEVEL.LEVEL_1_4;
    }

    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[]{LEVEL.LEVEL_1_5};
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
        goldsmithConstruction = BuildingConstruction.goldsmithUniversal(ingameEngine.getResourceManager(),
                ingameEngine.getMoneyManager());
        sGUI.addSimpleGUIObject(goldsmithConstruction.getSimpleGUIObject());
        // All settings (mirroring, time and prices) are applied before layout(), and the position
        // is set after it.
        goldsmithConstruction.flip();
        goldsmithConstruction.setConstructionTime(10);
        goldsmithConstruction.setPriceMoney(400);
        goldsmithConstruction.setPriceGold(40);
        goldsmithConstruction.layout();
        goldsmithConstruction.addListener(new IBuildingConstructionListener() {
            @Override
            public void constructionStarted() {

            }

            @Override
            public void constructionFinished() {
                // Removes the site's GUI object, adds the goldsmith, sets its working time to the
                // level's value of 6, and stops the construction loop sound. setWorkingTime is
                // called after addGoldsmith so that it applies to the goldsmith just added.
                sGUI.removeSimpleGuiObject(goldsmithConstruction.getSimpleGUIObject());
                addGoldsmith();
                goldsmith.setWorkingTime(getWorkingTime());
                SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
            }
        });
        // Places the site's GUI object at x 275, y -17, after layout has run.
        goldsmithConstruction.getSimpleGUIObject().setXY(275, -17);

        // The goal watches this construction object, so the goal completes through the
        // construction, not through the goldsmith building.
        BuildGoal buildGoldsmith = BuildGoal.goldsmith(goldsmithConstruction, "level14.goldsmith");
        ingameEngine.registerGoal(buildGoldsmith);
    }

    @Override
    protected void initStoryteller() {
        LevelBriefing briefing = new Level14Briefing();
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);

        // One-shot listener: on the first worker bought it unregisters itself and does nothing
        // more.
        house.addListener(new IHouseListener() {
            @Override
            public void workerBought() {
                house.removeListener(this);
            }
        });
        triggerProgressChanged(0.9f);
    }

    @Override
    protected int getLevelTime() {
        // Master difficulty gives 300 time units; any other difficulty gives 600.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 300 : 600;
    }

    @Override
    protected void initBuildings() {
        super.initBuildings();
        house.setMaxWorkers(2);
        smithy.setWorkingTime(getWorkingTime());

        addStoreUnit4();
        addStoreUnit5();
    }

    @Override
    protected void reinit() {
        super.reinit();
        // Each reinit restarts both the caravan and the thief after the base reinit.
        startCaravan();

        startThief();
    }

    @Override
    protected int getWorkingTime() {
        return 6;
    }

    @Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);

        // The construction countdown is advanced only here, so it stops while the game is paused.
        goldsmithConstruction.update(tpf);
    }

    public House getTutorialHouse() {
        return house;
    }
}
