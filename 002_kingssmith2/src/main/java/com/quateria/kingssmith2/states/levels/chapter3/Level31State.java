/*
 * Sets up level 3-1. The player starts with 30 iron, 350 money, eight human workers and only a
 * smithy, and must put up a goldsmith and a jewelery through two on-map building constructions.
 * initGoals creates each construction, prices it, registers its BuildGoal and attaches a listener
 * that swaps the construction sprite for the real building when it completes. updatePausable then
 * advances both constructions, so initGoals must have assigned the two fields before the first
 * update, or those calls hit null.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal.BuildGoal;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level31Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level31Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level31State extends Chapter3LevelState {
    
    /**
     * Assigned in initGoals and ticked in updatePausable; its GUI object stays in sGUI until the
     * construction finishes.
     */
    private BuildingConstruction goldsmithConstruction;
    private BuildingConstruction jeweleryConstruction;

    public Level31State() {
        super("Level_3-1");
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
        return LEVEL.LEVEL_3_1;
    }

    @Override
    protected int getLevelTime() {
        // 600 on master difficulty (10 * 60), otherwise 900 (15 * 60).
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 10 * 60 : 15 * 60;
    }
    
    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[] { LEVEL.LEVEL_3_2 };
    }
    
    @Override
    protected ILevelReward createLevelReward() {
        // A builder with nothing added, so finishing this level grants no reward items.
        return new LevelReward.Builder().build();
    }

    @Override
    protected void initGoals() {
        // create goldsmith
        this.goldsmithConstruction = BuildingConstruction.goldsmithUniversal(ingameEngine.getResourceManager(), ingameEngine.getMoneyManager());
        // The construction's sprite goes into the GUI before it is configured;
        // constructionFinished takes it back out.
        this.sGUI.addSimpleGUIObject(this.goldsmithConstruction.getSimpleGUIObject());
        this.goldsmithConstruction.setConstructionTime(10);
        this.goldsmithConstruction.setPriceMoney(200);
        this.goldsmithConstruction.setPriceGold(20);
        // layout is called only after the time and both prices are set, and the jewelery below
        // keeps the same set-then-layout order.
        this.goldsmithConstruction.layout();
        this.goldsmithConstruction.addListener(new IBuildingConstructionListener() {

            @Override
            public void constructionStarted() {
                
            }

            @Override
            public void constructionFinished() {
                // The placeholder is removed first, then the real goldsmith is added; addGoldsmith
                // runs before the goldsmith field is read, the same add-then-set order as
                // initBuildings.
                Level31State.this.sGUI.removeSimpleGuiObject(goldsmithConstruction.getSimpleGUIObject());
                Level31State.this.addGoldsmith();
                Level31State.this.goldsmith.setWorkingTime(getWorkingTime());
                // Stops the construction sound by file name once this building is done.
                SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
            }
        });
        // Screen position of the placeholder; the jewelery sits on the opposite side at (296, 18).
        this.goldsmithConstruction.getSimpleGUIObject().setXY(-257, -18);
        
        // The goal is built from this same construction instance, so the goal and the listener
        // above both follow one object.
        BuildGoal buildGoldsmith = BuildGoal.goldsmith(goldsmithConstruction, "level31.goldsmith");
        ingameEngine.registerGoal(buildGoldsmith);
        
        // create jewelery
        this.jeweleryConstruction = BuildingConstruction.jeweleryUniversal(ingameEngine.getResourceManager(), ingameEngine.getMoneyManager());
        this.sGUI.addSimpleGUIObject(this.jeweleryConstruction.getSimpleGUIObject());
        // Only the jewelery placeholder is flipped, and this happens before layout.
        this.jeweleryConstruction.flip();
        this.jeweleryConstruction.setConstructionTime(10);
        // The jewelery costs 1500 money, 200 iron and 250 gems, far above the starting stock of
        // 350 money, 30 iron and no gems.
        this.jeweleryConstruction.setPriceMoney(1500);
        this.jeweleryConstruction.setPriceIron(200);
        this.jeweleryConstruction.setPriceGems(250);
        this.jeweleryConstruction.layout();
        this.jeweleryConstruction.addListener(new IBuildingConstructionListener() {

            @Override
            public void constructionStarted() {
                
            }

            @Override
            public void constructionFinished() {
                Level31State.this.sGUI.removeSimpleGuiObject(jeweleryConstruction.getSimpleGUIObject());
                Level31State.this.addJewelery();
                Level31State.this.jewellery.setWorkingTime(getWorkingTime());
                SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
            }
        });
        this.jeweleryConstruction.getSimpleGUIObject().setXY(296, 18);
        
        BuildGoal buildJewelery = BuildGoal.jewelery(jeweleryConstruction, "level31.jewelery");
        ingameEngine.registerGoal(buildJewelery);
    }
    
    @Override
    protected void initStoryteller() {
        LevelBriefing briefing = new Level31Briefing();
        // The ramp listener is given this state so it hears the briefing's loading; the debriefing
        // gets no such listener.
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
        
        LevelBriefing debriefing = new Level31Debriefing();
        ingameEngine.setDebriefing(debriefing);
    }
    
    @Override
    protected void initBuildings() {
        // Base buildings come first, then the smithy, whose working time is set only after it has
        // been added.
        super.initBuildings();
        
        this.addSmithy();
        this.smithy.setWorkingTime(getWorkingTime());
    }
    
    @Override
    protected void reinit() {
        super.reinit();
    }
    
    @Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);
        
        // Both constructions are advanced every unpaused frame, with no check for whether they
        // have already finished.
        goldsmithConstruction.update(tpf);
        jeweleryConstruction.update(tpf);
    }
}
