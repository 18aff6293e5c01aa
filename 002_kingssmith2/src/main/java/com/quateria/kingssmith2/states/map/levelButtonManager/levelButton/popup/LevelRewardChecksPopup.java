/*
 * Builds a reward preview popup: a background, a title and three horizontal rows for gold, silver
 * and bronze at y 45, -15 and -75. The constructor fills the rows once from an ILevelReward.
 * Crystals are counted as cumulative totals per tier, while magic cards, patterns and special
 * rewards come from each tier's own list. checkToStar then lays check images over every item of
 * each row reached, remembering the highest star already checked so that rows are never checked
 * twice.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.popup;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.Crystal;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.magicCards.MagicCardCreator;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;
import com.quateria.kingssmith2.states.patternState.pattern.Pattern;
import com.quateria.kingssmith2.states.patternState.pattern.PatternCreator;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer.SimpleGUIDockingContainer;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;
import she.utils.Point2D;

public class LevelRewardChecksPopup implements ILevelRewardPopup {

	/**
	 * Added to an item's x and its row's y to place that item's check mark.
	 */
	private static final Point2D CHECK_OFFSET = Point2D.fromCoordinates(10f, -7f);
	/**
	 * Slot size on both axes of each row; most rewards scale to this height, crystals to 0.65 of
	 * it, which is 32.5.
	 */
	private static final float REWARD_MAX_HEIGHT = 50f;

	private SimpleGUIContainer container;
	
	private SimpleGUIImage background;
	private SimpleGUIDockingContainer goldRow;
	private SimpleGUIDockingContainer silverRow;
	private SimpleGUIDockingContainer bronzeRow;
	private SimpleGUILabel rewardTitle;
	
	private LevelRewardChecksPopup(ILevelReward reward) {
		initGUI();
		fillRewards(reward);
	}
	
	public static ILevelRewardPopup fromLevelReward (ILevelReward reward) {
		return new LevelRewardChecksPopup(reward);
	}
	
	private void initGUI() {
		container = new SimpleGUIContainer("LevelRewardPopup_container");
		
		final float sizeMult = 0.45f;
		background = new SimpleGUIImage("LevelRewardPopup_background");
		// 0.45 times 400 by 500 gives a 180 by 225 background.
		background.setSize(sizeMult * 400f, sizeMult * 500f);
		background.setImageStatic("", Game.TEXTURES + "menu/map/utils/rewardPopupBack.png");
		container.addSimpleGUIObject(background, 0);
		
		rewardTitle = new SimpleGUILabel("LevelRewardPopup_title");
		Fonts.INSTANCE.applyNormalFontAtCenter(rewardTitle, 20);
		rewardTitle.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.rewards.title"));
		container.addSimpleGUIObject(rewardTitle, 1);
		rewardTitle.setY(85);
		
		goldRow = SimpleGUIDockingContainer.Builder.horizontal("LevelRewardPopup_gold")
				.setDockingStyle(DockingContainer.DOCKING_STYLE.HEAD)
				.setItemSizeMajorAxis(REWARD_MAX_HEIGHT)
				.setItemSizeMinorAxis(REWARD_MAX_HEIGHT)
				.build();
		container.addSimpleGUIObject(goldRow, 1);
		goldRow.setY(45);
		
		silverRow = SimpleGUIDockingContainer.Builder.horizontal("LevelRewardPopup_silver")
				.setDockingStyle(DockingContainer.DOCKING_STYLE.HEAD)
				.setItemSizeMajorAxis(REWARD_MAX_HEIGHT)
				.setItemSizeMinorAxis(REWARD_MAX_HEIGHT)
				.build();
		container.addSimpleGUIObject(silverRow, 1);
		silverRow.setY(-15);
		
		bronzeRow = SimpleGUIDockingContainer.Builder.horizontal("LevelRewardPopup_bronze")
				.setDockingStyle(DockingContainer.DOCKING_STYLE.HEAD)
				.setItemSizeMajorAxis(REWARD_MAX_HEIGHT)
				.setItemSizeMinorAxis(REWARD_MAX_HEIGHT)
				.build();
		container.addSimpleGUIObject(bronzeRow, 1);
		bronzeRow.setY(-75);
	}
	
	private void fillRewards (ILevelReward reward) {
		fillBronzeRow(reward);
		fillSilverRow(reward);
		fillGoldRow(reward);
	}
	
	private void fillBronzeRow (ILevelReward reward) {
		addCrystals(bronzeRow, reward.getCrystalsCoins(STAR.BRONZE));
		addMagicCards(bronzeRow, reward.getMagicCards(STAR.BRONZE));
		addPatterns(bronzeRow, reward.getPatterns(STAR.BRONZE));
		addSpecialRewards(bronzeRow, reward.getSpecialRewards(STAR.BRONZE));
	}
	
	private void fillSilverRow (ILevelReward reward) {
		// Crystal counts are cumulative per tier, so this row shows only the extra ones: bronze 3
		// and silver 5 give 2 crystals here.
		final int count = reward.getCrystalsCoins(STAR.SILVER) - reward.getCrystalsCoins(STAR.BRONZE);
		addCrystals(silverRow, count);
		addMagicCards(silverRow, reward.getMagicCards(STAR.SILVER));
		addPatterns(silverRow, reward.getPatterns(STAR.SILVER));
		addSpecialRewards(silverRow, reward.getSpecialRewards(STAR.SILVER));
	}
	
	private void fillGoldRow (ILevelReward reward) {
		// Same difference one tier up: silver 5 and gold 9 give 4; a negative difference adds no
		// crystals.
		final int count = reward.getCrystalsCoins(STAR.GOLD) - reward.getCrystalsCoins(STAR.SILVER);
		addCrystals(goldRow, count);
		addMagicCards(goldRow, reward.getMagicCards(STAR.GOLD));
		addPatterns(goldRow, reward.getPatterns(STAR.GOLD));
		addSpecialRewards(goldRow, reward.getSpecialRewards(STAR.GOLD));
	}
	
	private void addCrystals(SimpleGUIDockingContainer container, int count) {
		// A count of zero or less skips the loop and adds nothing.
		for (int i = 0; i < count; i++) {
			Crystal crystal = createCrystal();
			crystal.scaleToFitHeight(0.65f * REWARD_MAX_HEIGHT);
			container.addObject(crystal.getSimpleGUIObject());
		}
	}
	
	private void addMagicCards (SimpleGUIDockingContainer container, List<MAGIC_CARD_TYPE> cards) {
		for (MAGIC_CARD_TYPE type : cards) {
			IMagicCard card = MagicCardCreator.INSTANCE.createIngameMagicCard(type);
			card.scaleToFitHeight(REWARD_MAX_HEIGHT);
			container.addObject(card.getSimpleGUIObject());
		}
	}
	
	private void addPatterns (SimpleGUIDockingContainer container, List<ProductCreator.PRODUCT> patterns) {
		for (ProductCreator.PRODUCT type : patterns) {
			Pattern pattern = PatternCreator.INSTANCE.createPattern(type);
			// Patterns are made enabled but not interactive.
			pattern.makeEnabled();
			pattern.disableInteraction();
			pattern.scaleToFitHeight(REWARD_MAX_HEIGHT);
			container.addObject(pattern.getSimpleGUIObject());
		}
	}
	
	private void addSpecialRewards (SimpleGUIDockingContainer container, List<ISpecialReward> rewards) {
		for (ISpecialReward specialReward : rewards) {
			specialReward.scaleToFitHeight(REWARD_MAX_HEIGHT);
			container.addObject(specialReward.getSimpleGUIObject());
		}
	}
	
	
	private Crystal createCrystal() {
		Crystal crystal = Crystal.notCountedYet();
		// Crystals shown here are marked as not ready to be collected.
		crystal.setReadyToBeCollected(false);
		return crystal;
	}

	/**
	 * Highest star whose rows have been checked; stays null until the first call with a non-null
	 * star.
	 */
	private STAR alreadyCheckedStar = null;
	
	/**
	 * Each row is checked at most once. A first call with SILVER checks bronze and silver. A later
	 * call with GOLD checks only gold, because SILVER is not below BRONZE or SILVER. A call with
	 * an equal or lower star changes nothing, and null is ignored.
	 */
	public void checkToStar(STAR star) {
		if (star == null) return;
		if (alreadyCheckedStar == null) {
			if (star.greaterOrEqual(STAR.BRONZE)) checkBronzeRow();
			if (star.greaterOrEqual(STAR.SILVER)) checkSilverRow();
			if (star.greaterOrEqual(STAR.GOLD)) checkGoldRow();
			alreadyCheckedStar = star;
		} else if (alreadyCheckedStar.lesserThan(star)) {
			if (star.greaterOrEqual(STAR.BRONZE) && alreadyCheckedStar.lesserThan(STAR.BRONZE)) checkBronzeRow();
			if (star.greaterOrEqual(STAR.SILVER) && alreadyCheckedStar.lesserThan(STAR.SILVER)) checkSilverRow();
			if (star.greaterOrEqual(STAR.GOLD) && alreadyCheckedStar.lesserThan(STAR.GOLD)) checkGoldRow();
			alreadyCheckedStar = star;
		}
	}
	
	private void checkBronzeRow () {
		checkRow(bronzeRow);
	}
	
	private void checkSilverRow () {
		checkRow(silverRow);
	}
	
	private void checkGoldRow () {
		checkRow(goldRow);
	}
	
	/**
	 * One check per item in the row, placed from the item's x and the row's y. Checks are added to
	 * the outer container at index 2, above the rows and title at 1 and the background at 0.
	 */
	private void checkRow(SimpleGUIDockingContainer rowContainer) {
		for (ISimpleGUIObject sObject : rowContainer.getSimpleGUIObjects()) {
			SimpleGUIImage check = createCheckImage();
			check.setPosition(sObject.getX() + CHECK_OFFSET.getX(), rowContainer.getY() + CHECK_OFFSET.getY(), 0);
			container.addSimpleGUIObject(check, 2);
		}
	}
	
	private SimpleGUIImage createCheckImage() {
		final float sizeMult = 0.13f;
		SimpleGUIImage check = new SimpleGUIImage("checkImage");
		// 0.13 times 142 gives a check about 18.5 units square.
		check.setSize(sizeMult * 142f, sizeMult * 142f);
		check.setImageStatic("", Game.TEXTURES + "utils/checked.png");
		return check;
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

}
