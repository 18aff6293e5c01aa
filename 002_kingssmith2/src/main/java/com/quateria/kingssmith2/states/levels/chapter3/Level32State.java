/*
 * Sets up level 3-2, a duel against the witch. All three workshops exist from the start, and the
 * player begins with 30 each of gems, gold and iron plus 350 money. initGoals builds an item wagon
 * for the witch, declares which products it accepts and hands it to an OpponentGoal registered
 * with the engine. The briefing is the only story screen set, and beating the level gives three
 * gold crystals and unlocks level 3-3.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.ingame.goalManager.goal.opponentGoal.OpponentGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level32Briefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level32State extends Chapter3LevelState {

    public Level32State() {
        super("Level_3-2");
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
        return LEVEL.LEVEL_3_2;
    }

    @Override
    protected int getLevelTime() {
        // 600 on master difficulty, otherwise 900.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 10 * 60 : 15 * 60;
    }

    @Override
    public LEVEL[] getNextLevels() {
        return new LEVEL[] {
            LEVEL.LEVEL_3_3
        };
    }

    @Override
    protected ILevelReward createLevelReward() {
        // Three gold crystals are the only reward.
        return new LevelReward.Builder().setGoldCrystals(3).build();
    }

    @Override
    protected void initGoals() {
        // The wagon is registered with the engine before its position and contents are set.
        ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.WITCH);
        ingameEngine.registerItemWagon(wagon);
        wagon.setXY(0, 0);
        // Each listed product is accepted in both GOLDEN and ORNATE status with a count of 99;
        // thirteen products times two statuses gives twenty-six entries, and no plain status is
        // listed.
        wagon.setExpectedContent(PRODUCT.AXE, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.AXE, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.KITE, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.KITE, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.CHAIN, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.CHAIN, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.SWORD, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.SWORD, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.SHIELD, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.SHIELD, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.ARMOUR, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.ARMOUR, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.SPEAR, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.SPEAR, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.SHIELD_WIZARD, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.SHIELD_WIZARD, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.DOOM_ARMOR, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.DOOM_ARMOR, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.WAND, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.WAND, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.BOW, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.BOW, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.ROUND_BLADE, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.ROUND_BLADE, PRODUCT_STATUS.ORNATE, 99);
        wagon.setExpectedContent(PRODUCT.MAGIC_BOOK, PRODUCT_STATUS.GOLDEN, 99);
        wagon.setExpectedContent(PRODUCT.MAGIC_BOOK, PRODUCT_STATUS.ORNATE, 99);
        
        // Both names come from the portrait enum, ANYA first and WITCH second; 30 and the wagon
        // configured above are passed through to the goal.
        OpponentGoal opponentGoal = OpponentGoal.fromData(PERSON_PORTRAIT.ANYA.getName(), PERSON_PORTRAIT.WITCH.getName(), 30, wagon, "level32.duel");
        ingameEngine.registerGoal(opponentGoal);
    }
    
    @Override
    protected void initStoryteller() {
        // Unlike level 3-1, no debriefing is set here.
        LevelBriefing briefing = new Level32Briefing();
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
    }
    
    @Override
    protected void initBuildings() {
        super.initBuildings();
        
        // All three workshops are added before any working time is set, since each setWorkingTime
        // reads a field filled by its add call.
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
        // Only the base update runs; this level has no constructions to tick.
        super.updatePausable(tpf);
    }

}
