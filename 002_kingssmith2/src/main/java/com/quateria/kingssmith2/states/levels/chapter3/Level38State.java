/*
 * Configures chapter 3 level 3-8, which is won by stockpiling raw resources: 600 iron, 400 gold,
 * 400 gems and 300 dust, each registered as a separate goal on the resource manager. The level
 * begins with 30 iron, gold and gems, no dust, 350 money and eight human workers, and it ends with
 * a debriefing. Its time values and building setup match level 3-7, and it leads only to level
 * 3-9.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal.ResourceGoal;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level38Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;

public class Level38State extends Chapter3LevelState {

    public Level38State() {
        super("Level_3-8");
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
        return LEVEL.LEVEL_3_8;
    }

    @Override
    protected int getLevelTime() {
        // The value is 510 under master difficulty and 900 otherwise.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()
                ? 510
                : 900;        
    }

    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[]{LEVEL.LEVEL_3_9};
    }

    /**
     * The builder receives no pattern or crystals before build.
     */
    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward
                .Builder()
                .build();
    }

    @Override
    protected void initGoals() {
        // The same local variable is reassigned four times, and each goal is registered before the
        // next assignment, so the engine keeps all four. Dust is the only one of the four
        // resources that starts at 0 here.
        ResourceGoal goal = ResourceGoal
                .iron(ingameEngine.getResourceManager(), 600, "level38.iron");
        ingameEngine.registerGoal(goal);
        goal = ResourceGoal
                .gold(ingameEngine.getResourceManager(), 400, "level38.gold");
        ingameEngine.registerGoal(goal);
        goal = ResourceGoal
                .gems(ingameEngine.getResourceManager(), 400, "level38.gems");
        ingameEngine.registerGoal(goal);
        goal = ResourceGoal
                .dust(ingameEngine.getResourceManager(), 300, "level38.dust");
        ingameEngine.registerGoal(goal);
    }

    @Override
    protected void initStoryteller() {
        // Only a debriefing is set for this level, with no briefing.
        LevelBriefing debriefing = new Level38Debriefing();
        ingameEngine.setDebriefing(debriefing);
    }

    @Override
    protected void initBuildings() {
        // The base setup runs first, and each building field gets its working time only after all
        // four add calls.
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
     * This delegates unchanged to the chapter base class.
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
