/*
 * Sets up bonus level 4 of chapter 4: fixed starting resources, a crystal reward, a time limit
 * that depends on the player's difficulty, and one opponent goal built around an item wagon.
 * initGoals registers the wagon with the engine, lists sixteen enchanted products as its expected
 * content, then wraps it in an OpponentGoal between ANYA and DURIN and registers that goal.
 * initBuildings adds the smithy, goldsmith, jewellery and enchanter and gives each the same
 * working time, and initStoryteller installs both a briefing and a debriefing.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.opponentGoal.OpponentGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonus4Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonus4Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import she.utils.loadingBatch.LoaderListenerRamp;

public class LevelBonus4State extends Chapter4LevelState {

    public LevelBonus4State() {
        super("Level_bonus_4");
    }

    @Override
    protected ILevelReward createLevelReward() {
        return new LevelReward.Builder().setBronzeCrystals(1).setSilverCrystals(2).setGoldCrystals(4).build();
    }

    @Override
    protected int getInitDustAmount() {
        return 0;
    }

    @Override
    protected int getInitGemsAmount() {
        return 25;
    }

    @Override
    protected int getInitGoldAmount() {
        return 35;
    }

    @Override
    protected int getInitIronAmount() {
        return 35;
    }

    @Override
    protected int getInitMoney() {
        return 400;
    }

    @Override
    public LEVEL getLevel() {
        return LEVEL.LEVEL_BONUS_4;
    }

    @Override
    protected int getLevelTime() {
        // Master difficulty gives 60 * 10 = 600 and any other difficulty 60 * 15 = 900, so master
        // players get two thirds of the normal time.
        return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 60 * 10 : 60 * 15;
    }

    @Override
    public LEVEL[] getNextLevels() {
        // An empty array, so this level names no follow-up levels; a new array is built on each
        // call.
        return new LEVEL[]{};
    }

    @Override
    protected void initGoals() {
        ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.ANYA);
        ingameEngine.registerItemWagon(wagon);
        wagon.setXY(0, 0);
        // The wagon sits at the origin, and each of the sixteen products below is registered as
        // ENCHANTED with the same third argument, 99.
        wagon.setExpectedContent(ProductCreator.PRODUCT.AXE, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.KITE, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.CHAIN, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.SWORD, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.SHIELD, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.ARMOUR, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.SPEAR, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.SHIELD_WIZARD, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.DOOM_ARMOR, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.DRAGON_SWORD, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.SHIELD_ROUND, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.FULL_PLATE, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.WAND, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.BOW, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.ROUND_BLADE, PRODUCT_STATUS.ENCHANTED, 99);
        wagon.setExpectedContent(ProductCreator.PRODUCT.MAGIC_BOOK, PRODUCT_STATUS.ENCHANTED, 99);

        // The goal takes the two portrait names, the value 25, the wagon configured above and the
        // string key levelBonus4.duel.
        OpponentGoal opponentGoal = OpponentGoal.fromData(PERSON_PORTRAIT.ANYA.getName(), PERSON_PORTRAIT.DURIN.getName(), 25, wagon,
                "levelBonus4.duel");
        opponentGoal.setNoPushTime(40);
        opponentGoal.setMinMaxTime(1, 8);

        ingameEngine.registerGoal(opponentGoal);
    }

    @Override
    protected void initStoryteller() {
        LevelBriefing briefing = new LevelBonus4Briefing();
        // Only the briefing gets a LoaderListenerRamp bound to this state; the debriefing below is
        // set without any listener.
        briefing.addLoaderListener(new LoaderListenerRamp(this));
        ingameEngine.setBriefing(briefing);
        LevelBriefing debriefing = new LevelBonus4Debriefing();
        ingameEngine.setDebriefing(debriefing);
    }

    @Override
    protected void initBuildings() {
        super.initBuildings();
        addSmithy();
        addGoldsmith();
        addJewelery();
        addEnchanter();

        // The working times are set only after all four add calls, so each building field is used
        // after its add call in this method, and all four get the same getWorkingTime value.
        smithy.setWorkingTime(getWorkingTime());
        goldsmith.setWorkingTime(getWorkingTime());
        jewellery.setWorkingTime(getWorkingTime());
        enchanter.setWorkingTime(getWorkingTime());
    }

    @Override
    protected void reinit() {
        // Only delegates; this class has no fields of its own to reset.
        super.reinit();
    }

    @Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);
    }
}
