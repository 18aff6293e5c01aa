/*
 * Sets up level 3-4. With all three workshops present, the player must build an enchanter, and
 * only then is a second goal of five enchant upgrades registered. initStoryteller must run before
 * the construction finishes, because the completion listener starts the enchanterBuilt teller it
 * creates. updatePausable likewise needs initGoals to have assigned enchanterConstruction. No
 * level is unlocked, and the reward is an entish tablet on bronze and an enchanted-upgrade magic
 * card on gold.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal.BuildGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level34Debriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level34EnchanterBuilt;
import com.quateria.kingssmith2.states.utils.EntishTablet;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

public class Level34State extends Chapter3LevelState {
    
    /**
     * Assigned in initGoals and ticked every unpaused frame in updatePausable.
     */
    private BuildingConstruction enchanterConstruction;
    /**
     * Created and added as a custom briefing in initStoryteller; it is started only from the
     * enchanter completion listener.
     */
    private LevelBriefing enchanterBuilt;

    public Level34State() {
        super("Level_3-4");
    }
    
    @Override
    protected RESOURCE getMaximalResource() {
        // DUST is the maximal resource here, as in level 3-3, and the enchanter price includes
        // dust.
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
        return LEVEL.LEVEL_3_4;
    }

    @Override
    protected int getLevelTime() {
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 10 * 60 : 15 * 60;
    }
    
    @Override
    public LEVEL[] getNextLevels() {
        // Empty array, so completing this level unlocks no further level.
        return new LEVEL[] {  };
    }
    
    @Override
    protected ILevelReward createLevelReward() {
        // Rewards are split by star: the tablet goes with bronze, the magic card with gold.
        return new LevelReward.Builder()
                .addSpecialReward(STAR.BRONZE, EntishTablet.newInstance()).
                addMagicCard(STAR.GOLD, MAGIC_CARD_TYPE.MAGIC_CARD_ENCHANTED_UPGRADE).build();
    }

    @Override
    protected void initGoals() {
        
        // enchanter
        this.enchanterConstruction = BuildingConstruction.enchanterUniversal(ingameEngine.getResourceManager(), ingameEngine.getMoneyManager());
        this.sGUI.addSimpleGUIObject(this.enchanterConstruction.getSimpleGUIObject());
        this.enchanterConstruction.setConstructionTime(10);
        this.enchanterConstruction.setPriceMoney(5000);
        this.enchanterConstruction.setPriceIron(300);
        // The enchanter costs 5000 money, 300 iron and 100 dust, while the level starts with 350
        // money, 30 iron and no dust.
        this.enchanterConstruction.setPriceDust(100);
        this.enchanterConstruction.layout();
        this.enchanterConstruction.addListener(new IBuildingConstructionListener() {

            @Override
            public void constructionStarted() {
                
            }

            @Override
            public void constructionFinished() {
                Level34State.this.sGUI.removeSimpleGuiObject(enchanterConstruction.getSimpleGUIObject());
                Level34State.this.addEnchanter();
                Level34State.this.enchanter.setWorkingTime(getWorkingTime());
                SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
                
                // The upgrade goal is created here rather than in initGoals because it takes the
                // enchanter field, which is read only after addEnchanter has run just above.
                UpgradeItemsGoal enchantItems = UpgradeItemsGoal.fromBuilding(enchanter, "level34.enchant");
                // Five upgrades at the enchanter complete the second goal.
                enchantItems.setUpgradesNeeded(5);
                ingameEngine.registerGoal(enchantItems);
                
                // Starts the teller created in initStoryteller; if that method had not run, this
                // field would still be null.
                enchanterBuilt.startTeller();
            }
        });
        this.enchanterConstruction.getSimpleGUIObject().setXY(218, 114);
        
        BuildGoal buildEnchanter = BuildGoal.enchanter(enchanterConstruction, "level34.enchanter");
        ingameEngine.registerGoal(buildEnchanter);
    }
    
    @Override
    protected void initStoryteller() {
        enchanterBuilt = new Level34EnchanterBuilt();
        // This level sets no opening briefing or loader ramp, only this custom teller and the
        // debriefing.
        ingameEngine.addCustomBriefing(enchanterBuilt);
        
        LevelBriefing debriefing = new Level34Debriefing();
        ingameEngine.setDebriefing(debriefing);
    }
    
    @Override
    protected void initBuildings() {
        super.initBuildings();
        
        this.addSmithy();
        this.addGoldsmith();
        this.addJewelery();
        this.smithy.setWorkingTime(getWorkingTime());
        this.goldsmith.setWorkingTime(getWorkingTime());
        this.jewellery.setWorkingTime(getWorkingTime());
    }
    
    @Override
    protected void reinit() {
        super.reinit();
    }
    
    @Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);
        
        // The construction keeps being updated after it completes, even though its sprite has been
        // removed from sGUI.
        enchanterConstruction.update(tpf);
    }
}
