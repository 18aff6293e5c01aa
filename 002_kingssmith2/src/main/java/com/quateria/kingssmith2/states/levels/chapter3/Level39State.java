/*
 * Configures chapter 3 level 3-9, the chapter's last level. An item wagon for the ENT portrait
 * expects five each of enchanted spears, wizard shields and doom armors, and three make-products
 * goals each watch that wagon for one of those products. The level starts with 20 dust, 30 of each
 * other resource, 300 money and eight workers, gives the dragon sword pattern at bronze, and leads
 * to level 4-1. After completion, getAfterFinishState decides whether to play a disguise cinematic
 * before the map, based on a player flag that is saved once the cinematic ends.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal.MakeProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level39Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.cinematics.CinematicsState;
import com.quateria.kingssmith2.utils.cinematics.ICinematicsStateFinishAction;

import she.jME.gameState.Abstract2DGameState;

public class Level39State extends Chapter3LevelState {

    public Level39State() {
        super("Level_3-9");
    }

    @Override
    protected RESOURCE getMaximalResource() {
        return RESOURCE.DUST;
    }

    @Override
    protected int getInitDustAmount() {
        return 20;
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
        return 300;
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
        return LEVEL.LEVEL_3_9;
    }

    @Override
    protected int getLevelTime() {
        // Master difficulty gives 510 instead of 900, the same values as levels 3-7 and 3-8.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()
                ? 510
                : 900;        
    }

    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[]{LEVEL.LEVEL_4_1};
    }

    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward
                .Builder()
                .addPattern(STAR.BRONZE, ProductCreator.PRODUCT.DRAGON_SWORD)
                .build();
    }

    @Override
    protected void initGoals() {
        // The wagon is registered with the engine before it is positioned at 30, 30 and given its
        // expected contents. The goals below receive this same wagon instance.
        ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.ENT);
        ingameEngine.registerItemWagon(wagon);
        wagon.setXY(30, 30);
        // Each call names one product, the ENCHANTED status and a count of 5, so the wagon expects
        // 15 items in total across three products.
        wagon.setExpectedContent(ProductCreator.PRODUCT.SPEAR, PRODUCT_STATUS.ENCHANTED, 5);
        wagon.setExpectedContent(ProductCreator.PRODUCT.SHIELD_WIZARD, PRODUCT_STATUS.ENCHANTED, 5);
        wagon.setExpectedContent(ProductCreator.PRODUCT.DOOM_ARMOR, PRODUCT_STATUS.ENCHANTED, 5);

        // Each goal uses the same product and status as one wagon entry, so the three goals line
        // up with the three expected contents. Each goal is registered before the local variable
        // is reassigned.
        MakeProductsGoal makeProductsGoal = MakeProductsGoal
                .fromData(ProductCreator.PRODUCT.SPEAR, PRODUCT_STATUS.ENCHANTED, wagon, "level39.spear");
        ingameEngine.registerGoal(makeProductsGoal);
        makeProductsGoal = MakeProductsGoal
                .fromData(ProductCreator.PRODUCT.SHIELD_WIZARD, PRODUCT_STATUS.ENCHANTED, wagon, "level39.shield");
        ingameEngine.registerGoal(makeProductsGoal);
        makeProductsGoal = MakeProductsGoal
                .fromData(ProductCreator.PRODUCT.DOOM_ARMOR, PRODUCT_STATUS.ENCHANTED, wagon, "level39.armor");
        ingameEngine.registerGoal(makeProductsGoal);
    }

    @Override
    protected void initStoryteller() {
        LevelBriefing debriefing = new Level39Debriefing();
        ingameEngine.setDebriefing(debriefing);
    }

    @Override
    protected void initBuildings() {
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


    @Override
    protected void reinit() {
        super.reinit();
    }

    @Override
    protected void updatePausable(final float tpf) {
        super.updatePausable(tpf);
    }

    /**
     * Returns the state shown after the level. The disguise cinematic is returned only while the
     * player's seenDisguise flag is false; otherwise the map state is returned directly.
     */
    @Override
    protected Abstract2DGameState getAfterFinishState() {
        if (!PlayerManager.INSTANCE.getPlayer().seenDisguise()) {
            // The variable is final so that the anonymous finish action can refer to it.
            final CinematicsState disguise = stateHandler.createCinematicsDisguiseState();
            disguise.setFinishAction(new ICinematicsStateFinishAction() {
                @Override
                public void executeAfterEnd() {
                    // The cinematic deactivates and releases itself before the map state is
                    // activated. Anya is then placed at level 4-1, the same level getNextLevels
                    // lists.
                    disguise.deactivate();
                    stateHandler.releaseState(disguise);
                    stateHandler.getMapState().activate();
                    stateHandler.getMapState().setAnyaAtLevel(LEVEL.LEVEL_4_1);
                    // The flag is set before the player is saved, so the stored record shows the
                    // cinematic as seen. Once that record holds, the check above returns the map
                    // state on later completions.
                    PlayerManager.INSTANCE.getPlayer().setDisguiseSeen(true);
                    PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
                }
            });
            return disguise;
        }
        // When the cinematic has already been seen, the map state is returned as is, and the flag,
        // save and Anya placement from the branch above are all skipped.
        return stateHandler.getMapState();        
    }    
}
