/*
 * Sets up a chapter 3 bonus level in which the player builds a pair of tongs in stages by paying
 * money and resources. initGoals creates the tongs item with a buying agent that checks and
 * deducts the engine's money and resources. It also gives the item a button, particles, stage
 * images and prices, places its GUI object on the simple GUI and registers a tongs goal bound to
 * it. Every pausable update forwards the frame time to the tongs, so initGoals must have run
 * first.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.tongsGoal.TongsGoal;
import com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem.GraduallyBuiltItem;
import com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem.GraduallyBuiltItem.GraduallyBuiltItemImage;
import com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem.GraduallyBuiltItem.GraduallyBuiltItemPrices;
import com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem.IGraduallyBuiltItemBuyingAgent;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonus3Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonus3Debriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class LevelBonus3State extends Chapter3LevelState{

	/**
	 * Assigned in initGoals and updated every pausable frame; stays null until initGoals has run.
	 */
	private GraduallyBuiltItem tongs;
	
	public LevelBonus3State() {
		super("Level_bonus_3");
	}
	
	@Override
	protected RESOURCE getMaximalResource(){
		return RESOURCE.DUST;
	}
	
	@Override
	protected ILevelReward createLevelReward(){
		// Crystal counts rise by one per rank: 2 bronze, 3 silver, 4 gold.
		LevelReward levelReward = new LevelReward.Builder()
		.setBronzeCrystals(2)
		.setSilverCrystals(3)
		.setGoldCrystals(4)
		.build();
		return levelReward;
	}
	
	@Override
	protected int getInitDustAmount() {
		// The level starts with no dust, although dust is the maximal resource and the last tongs
		// price stage includes 100 of it.
		return 0;
	}
	
	@Override
	protected int getInitGemsAmount() {
		return 15;
	}
	
	@Override
	protected int getInitGoldAmount() {
		return 15;
	}
	
	@Override
	protected int getInitIronAmount() {
		return 15;
	}
	
	@Override
	protected int getInitMoney() {
		// 300 starting money against 1000 per tongs stage, so canBuild refuses even the first
		// stage (300 >= 1000 is false) until more money is earned.
		return 300;
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_BONUS_3;
	}

	@Override
	protected int getLevelTime() {
		// Master difficulty shortens the limit from 360 to 210.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 210 : 360;
	}

	@Override
	public LEVEL[] getNextLevels() {
		// Empty array, so no level follows this one.
		return new LEVEL[]{};
	}

	@Override
	protected void initGoals() {	
		// Scales the 551 by 433 size by a quarter, giving 137.75 by 108.25 for every stage image.
		final float sizeMult = 0.25f;
		final float sizeX = 551*sizeMult;
		final float sizeY = 433*sizeMult;
		
		tongs = GraduallyBuiltItem.fromAgent(new IGraduallyBuiltItemBuyingAgent(){

			@Override
			public void itemBuilt(GraduallyBuiltItemPrices prices) {
				// Deducts every part of the stage price without checking balances itself;
				// availability is tested in canBuild.
				ingameEngine.getMoneyManager().subtractMoney(prices.getMoney());
				ingameEngine.getResourceManager().subtractResource(RESOURCE.IRON, prices.getIron());
				ingameEngine.getResourceManager().subtractResource(RESOURCE.GOLD, prices.getGold());
				ingameEngine.getResourceManager().subtractResource(RESOURCE.GEMS, prices.getGems());
				ingameEngine.getResourceManager().subtractResource(RESOURCE.DUST, prices.getDust());
			}

			@Override
			public boolean canBuild(GraduallyBuiltItemPrices prices) {
				// All five balances must cover the price. A player with 1200 money and 90 iron is
				// refused for a stage costing 1000 money and 100 iron, because the iron check
				// fails.
				if (    ingameEngine.getMoneyManager().getMoney() >= prices.getMoney()
					&&  ingameEngine.getResourceManager().getAmountOfResource(RESOURCE.IRON) >= prices.getIron()
					&&  ingameEngine.getResourceManager().getAmountOfResource(RESOURCE.GOLD) >= prices.getGold()
					&&  ingameEngine.getResourceManager().getAmountOfResource(RESOURCE.GEMS) >= prices.getGems()
					&&  ingameEngine.getResourceManager().getAmountOfResource(RESOURCE.DUST) >= prices.getDust()){
						return true;
				} else {
					return false;	
				}
			}
			
		});
		tongs.initButton(Game.TEXTURES+"buildings/icons/smithyicon.png", 60f, 60f, 0f, 0f);
		tongs.initParticles(CombustionHandler.INSTANCE.getPool("constructionParticles"));
		// Five images against four price stages; the fourth texture is passed twice, for the last
		// two images.
		tongs.initImage(
				GraduallyBuiltItemImage.newInstance(Game.TEXTURES+"utils/tongs/tongs1.png", sizeX, sizeY),
				GraduallyBuiltItemImage.newInstance(Game.TEXTURES+"utils/tongs/tongs2.png", sizeX, sizeY),
				GraduallyBuiltItemImage.newInstance(Game.TEXTURES+"utils/tongs/tongs3.png", sizeX, sizeY),
				GraduallyBuiltItemImage.newInstance(Game.TEXTURES+"utils/tongs/tongs4.png", sizeX, sizeY),
				GraduallyBuiltItemImage.newInstance(Game.TEXTURES+"utils/tongs/tongs4.png", sizeX, sizeY));
		// Each stage costs 1000 plus 100 in a single other slot, and that 100 moves one position
		// per stage.
		tongs.initPrices(
				GraduallyBuiltItemPrices.newInstance(1000, 100, 0, 0, 0),
				GraduallyBuiltItemPrices.newInstance(1000, 0, 100, 0, 0),
				GraduallyBuiltItemPrices.newInstance(1000, 0, 0, 100, 0),
				GraduallyBuiltItemPrices.newInstance(1000, 0, 0, 0, 100));
		tongs.showFirstStage();
		
		// Placed at the origin with z 4, then handed to the simple GUI.
		tongs.getSimpleGUIObject().setXY(0,0);
		tongs.getSimpleGUIObject().setZ(4f);
		sGUI.addSimpleGUIObject(tongs.getSimpleGUIObject());

		// The goal is bound to this same tongs instance under the key levelBonus3.tongs.
		TongsGoal goal = TongsGoal.fromTongs(tongs, "levelBonus3.tongs");
		ingameEngine.registerGoal(goal);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new LevelBonus3Briefing();
		// Only the briefing gets a loader ramp listener tied to this state; the debriefing is set
		// without one.
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
				
		LevelBriefing debriefing = new LevelBonus3Debriefing();
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings(){
		// The base setup runs first, then the four workshops are added and each gets the same
		// getWorkingTime() value.
		super.initBuildings();
		
		this.addSmithy();
		this.addGoldsmith();
		this.addJewelery();
		this.addEnchanter();
		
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
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		// Forwards the frame time after the base update; it needs tongs to be set by initGoals.
		tongs.update(tpf);
	}
	
	
}
