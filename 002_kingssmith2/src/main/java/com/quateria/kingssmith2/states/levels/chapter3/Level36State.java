/*
 * Configures chapter 3 level 3-6, which is won by holding enchanted products: four spears and five
 * wizard shields. The level starts with 30 gems, 40 gold and 40 iron, 350 money and nine human
 * workers, and its timer depends on difficulty. Unlike 3-5, it sets only a debriefing and no
 * briefing. Its reward ties the doom armor pattern to the bronze star, and doom armor is one of
 * the products that level 3-9's wagon expects.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.possessProductsGoal.PossessProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level36Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

public class Level36State extends Chapter3LevelState {

    public Level36State() {
        super("Level_3-6");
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
        return 40;
    }

    @Override
    protected int getInitIronAmount() {
        return 40;
    }

    @Override
    protected int getInitMoney() {
        return 350;
    }

    @Override
    protected int getHumanWorkers() {
        return 9;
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
        return LEVEL.LEVEL_3_6;
    }

    /**
     * Master difficulty gives 360 instead of 600, which is 60 percent of the normal value.
     */
    @Override
    protected int getLevelTime() {
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()
                ? 360
                : 600;        
    }

    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[]{LEVEL.LEVEL_3_7};
    }

    /**
     * The doom armor pattern is attached to the bronze star grade and is the only entry in this
     * reward.
     */
    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward
                .Builder()
                .addPattern(STAR.BRONZE, ProductCreator.PRODUCT.DOOM_ARMOR)
                .build();
    }

    @Override
    protected void initGoals() {
        // Both goals read stock through the store unit manager and are given ENCHANTED as the
        // status to match, with counts of 4 and 5.
        PossessProductsGoal goal = PossessProductsGoal.newInstance(
                ingameEngine.getStoreUnitManager(),
                ProductCreator.PRODUCT.SPEAR,
                PRODUCT_STATUS.ENCHANTED,
                4,
                "level36.possess1");
        ingameEngine.registerGoal(goal);
        
        // The local variable is reused for the second goal. The first instance is registered
        // before the variable is overwritten, so the engine keeps both goals.
        goal = PossessProductsGoal.newInstance(
                ingameEngine.getStoreUnitManager(),
                ProductCreator.PRODUCT.SHIELD_WIZARD,
                PRODUCT_STATUS.ENCHANTED,
                5,
                "level36.possess2");
        ingameEngine.registerGoal(goal);
    }

    @Override
    protected void initStoryteller() {
        // Only the debriefing is set; this level creates no briefing object.
        LevelBriefing debriefing = new Level36Debriefing();
        ingameEngine.setDebriefing(debriefing);
    }

    @Override
    protected void initBuildings() {
        // The base setup runs first, then the four buildings are added, and only after that is
        // each field given its working time.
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
     * These delegate unchanged to the chapter base class.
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
