/*
 * Builds a popup that lists what a level grants at each star tier, as three vertical docking rows
 * over a background image. The static factory runs the private constructor. It builds the rows in
 * initGUI before fillRewards adds into them, so swapping those calls would dereference null row
 * fields. Crystal counts for silver and gold are shown as the increase over the tier below. Magic
 * cards, patterns and special rewards are shown per tier exactly as the reward returns them.
 * checkToStar swaps the background texture to match the star the player has reached.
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
import com.quateria.kingssmith2.utils.STAR;

import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer.SimpleGUIDockingContainer;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;

public class LevelRewardProgressPopup implements ILevelRewardPopup{
	
	/**
	 * Used as each row's minor-axis item size and as the target height for cards, patterns and
	 * special rewards; crystals use the smaller fixed height 31.9 instead.
	 */
	private static final float REWARD_MAX_WIDTH = 55f;
	
	/**
	 * Keys passed to setImageStatic together with the matching background texture path in
	 * checkToStar.
	 */
	private static final String STAR_NONE = "none";
	private static final String STAR_BRONZE = "bronze";
	private static final String STAR_SILVER = "silver";
	private static final String STAR_GOLD = "gold";
	
	private SimpleGUIContainer container;
	private SimpleGUIImage back;
	
	private SimpleGUIDockingContainer containerGold;
	private SimpleGUIDockingContainer containerSilver;
	private SimpleGUIDockingContainer containerBronze;
	
	/**
	 * Private so that instances come from fromLevelReward, which always returns a fully built and
	 * filled popup.
	 */
	private LevelRewardProgressPopup(ILevelReward reward){
		initGUI();
		fillRewards(reward);
	}
	
	public static ILevelRewardPopup fromLevelReward(ILevelReward reward){
		return new LevelRewardProgressPopup(reward);
	}
	
	private void initGUI(){
		container = new SimpleGUIContainer("LevelRewardProgressPopup_container");
		
		// The 249 by 596 background is scaled to 40 percent, giving 99.6 by 238.4.
		float sizeMult = 0.40f;
		back = new SimpleGUIImage("back");
		back.setSize(sizeMult * 249, sizeMult * 596);
		container.addSimpleGUIObject(back, 0f);
		
		// Along a vertical row the major axis is the row's length, so each item slot is 0.5 * 55 =
		// 27.5 along the row and 55 across it.
		float majorAxisMult = 0.5f;
		containerGold =  SimpleGUIDockingContainer.Builder.vertical("goldDock")
															.setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
															.setItemSizeMajorAxis(majorAxisMult * REWARD_MAX_WIDTH)
															.setItemSizeMinorAxis(REWARD_MAX_WIDTH)
														.build();
		container.addSimpleGUIObject(containerGold, 1f);
		// All three rows share x 22 and sit 73 apart on y, at 73, 0 and -73.
		containerGold.setXY(22f, 73f);
		
		containerSilver =  SimpleGUIDockingContainer.Builder.vertical("silverDock")
														 	.setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
														 	.setItemSizeMajorAxis(majorAxisMult * REWARD_MAX_WIDTH)
														 	.setItemSizeMinorAxis(REWARD_MAX_WIDTH)
														 .build();
		container.addSimpleGUIObject(containerSilver, 1f);
		containerSilver.setXY(22f, 0f);
		
		containerBronze =  SimpleGUIDockingContainer.Builder.vertical("bronzeDock")
															.setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER)
															.setItemSizeMajorAxis(majorAxisMult * REWARD_MAX_WIDTH)
															.setItemSizeMinorAxis(REWARD_MAX_WIDTH)
														.build();
		container.addSimpleGUIObject(containerBronze, 1f);
		containerBronze.setXY(22f, -73f);
	}
	
	private void fillRewards(ILevelReward reward){
		fillBronzeRow(reward);
		fillSilverRow(reward);
		fillGoldRow(reward);
	}
	
	private void fillBronzeRow(ILevelReward reward){
		addCrystals(containerBronze, reward.getCrystalsCoins(STAR.BRONZE));
		addMagicCards(containerBronze, reward.getMagicCards(STAR.BRONZE));
		addPatterns(containerBronze, reward.getPatterns(STAR.BRONZE));
		addSpecialRewards(containerBronze, reward.getSpecialRewards(STAR.BRONZE));
	}
	
	private void fillSilverRow(ILevelReward reward){
		// The silver row shows only the extra crystals over bronze. For example, bronze 3 and
		// silver 5 give 2 crystals here; a negative difference adds none.
		int count = reward.getCrystalsCoins(STAR.SILVER) - reward.getCrystalsCoins(STAR.BRONZE);
		addCrystals(containerSilver, count);
		addMagicCards(containerSilver, reward.getMagicCards(STAR.SILVER));
		addPatterns(containerSilver, reward.getPatterns(STAR.SILVER));
		addSpecialRewards(containerSilver, reward.getSpecialRewards(STAR.SILVER));
	}
	
	private void fillGoldRow(ILevelReward reward){
		// The same increment rule holds for gold: silver 5 and gold 9 put 4 crystals in the gold
		// row.
		int count = reward.getCrystalsCoins(STAR.GOLD) - reward.getCrystalsCoins(STAR.SILVER);
		addCrystals(containerGold, count);
		addMagicCards(containerGold, reward.getMagicCards(STAR.GOLD));
		addPatterns(containerGold, reward.getPatterns(STAR.GOLD));
		addSpecialRewards(containerGold, reward.getSpecialRewards(STAR.GOLD));
	}
	
	private void addCrystals(SimpleGUIDockingContainer container, int count){
		// A count of zero or less skips the loop, so the row gets no crystals.
		for(int i = 0 ; i < count ; i++){
			Crystal crystal = createCrystal();
			crystal.scaleToFitHeight(31.9f);
			container.addObject(crystal.getSimpleGUIObject());
		}
	}
	
	private void addMagicCards(SimpleGUIDockingContainer container, List<MAGIC_CARD_TYPE> cards){
		// Each card type in the list yields a new card, so a duplicate type appears twice.
		for(MAGIC_CARD_TYPE type : cards){
			IMagicCard card = MagicCardCreator.INSTANCE.createIngameMagicCard(type);
			card.scaleToFitHeight(REWARD_MAX_WIDTH);
			container.addObject(card.getSimpleGUIObject());
		}
	}
	
	private void addPatterns(SimpleGUIDockingContainer container, List<ProductCreator.PRODUCT> patterns){
		for(ProductCreator.PRODUCT type : patterns){
			Pattern pattern = PatternCreator.INSTANCE.createPattern(type);
			// Patterns are switched to enabled but have their interaction disabled before being
			// placed in the row.
			pattern.makeEnabled();
			pattern.disableInteraction();
			pattern.scaleToFitHeight(REWARD_MAX_WIDTH);
			container.addObject(pattern.getSimpleGUIObject());
		}
	}
	
	private void addSpecialRewards(SimpleGUIDockingContainer container, List<ISpecialReward> rewards){
		for(ISpecialReward reward : rewards){
			// Unlike the other kinds, special rewards are not created here; the objects from the
			// reward list are scaled in place and added directly.
			reward.scaleToFitHeight(REWARD_MAX_WIDTH);
			container.addObject(reward.getSimpleGUIObject());
		}
	}
	
	private Crystal createCrystal(){
		// Every crystal is created through notCountedYet and marked as not ready to be collected.
		Crystal crystal = Crystal.notCountedYet();
		crystal.setReadyToBeCollected(false);
		return crystal;
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return container;
	}
	
	/**
	 * A null star selects rewardbar0, and BRONZE, SILVER and GOLD select rewardbar1 to rewardbar3.
	 * Any other value leaves the current background unchanged.
	 */
	public void checkToStar(STAR star){
		if(star == null)
			back.setImageStatic(
				STAR_NONE,
				Game.TEXTURES + "menu/map/utils/rewardbar0.png"
			);
		else if(star == STAR.BRONZE)
			back.setImageStatic(
				STAR_BRONZE,
				Game.TEXTURES + "menu/map/utils/rewardbar1.png"
			);
		else if(star == STAR.SILVER)
			back.setImageStatic(
				STAR_SILVER,
				Game.TEXTURES + "menu/map/utils/rewardbar2.png"
			);
		else if(star == STAR.GOLD)
			back.setImageStatic(
				STAR_GOLD,
				Game.TEXTURES + "menu/map/utils/rewardbar3.png"
			);
			
	}
	
}
