/*
 * Sets up level 3-3, a dust level. All three workshops are present, dust is returned as the
 * maximal resource, and the only goal is a dust ResourceGoal with a target of 1000. The starting
 * stock matches level 3-2, but the timer is longer. Finishing grants a bronze-star SHIELD_WIZARD
 * pattern and unlocks level 3-4.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal.ResourceGoal;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level33Briefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level33State extends Chapter3LevelState {

    public Level33State() {
        super("Level_3-3");
    }
    
    @Override
    protected RESOURCE getMaximalResource() {
        // Returns DUST as the maximal resource, matching the dust goal below.
        return RESOURCE.DUST;
    }

    @Override
    protected int getInitDustAmount() {
        // Dust starts at 0 although dust is what the goal asks for.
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
        return LEVEL.LEVEL_3_3;
    }

    @Override
    protected int getLevelTime() {
        // 840 on master difficulty (14 * 60), otherwise 1200 (20 * 60), longer than in levels 3-1,
        // 3-2 and 3-4.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 14 * 60 : 20 * 60;
    }
    
    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[] { LEVEL.LEVEL_3_4 };
    }
    
    @Override
    protected ILevelReward createLevelReward() {
        // The pattern reward is tied to the bronze star.
        return new LevelReward.Builder().addPattern(STAR.BRONZE, PRODUCT.SHIELD_WIZARD).build();
    }

    @Override
    protected void initGoals() {
        // 5 * 200 gives a target of 1000.
        ResourceGoal dust = ResourceGoal.dust(ingameEngine.getResourceManager(), 5 * 200, "level33.dust");
        ingameEngine.registerGoal(dust);
    }

    @Override
    protected void initStoryteller() {
        LevelBriefing briefing = new Level33Briefing();
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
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
    }
}
