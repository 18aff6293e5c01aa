/*
 * Builds and fills the level-finish summary panel: one root container with a background, a title,
 * a star-and-crystal block, a points table, a horizontal rewards strip and an OK button. The
 * constructor builds every widget first. Only when the player's effects setting is on does it then
 * create four particle bursts, each parented to one of the point-number labels. The owning
 * SummaryBoard then calls the star, crystal and show methods to fill in values, and each show
 * method writes its number and, with effects on, starts its burst and adds it to a ScriptEventList
 * that update(tpf) advances. Clicking OK plays a sound and hands control back through
 * board.summaryOKButtonClicked(), and three getters expose scene nodes of the crystal icon, gold
 * icon and rewards strip.
 */
package com.quateria.kingssmith2.ingame.levelFinishManager.summaryBoard;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;
import com.quateria.kingssmith2.states.patternState.pattern.Pattern;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.INode;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer.SimpleGUIDockingContainer;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;
import she.utils.scriptEvents.ScriptEventList;

/**
 * Package-private, so only classes in the summaryBoard package can create it; it holds widgets,
 * the effects flag and the burst list, and no game values beyond the texts written into its
 * labels.
 */
class SummaryBoardView {

	// resources
	private static final int FONT_SIZE = Math.round(22.0f);
	/**
	 * Math.round on float literals yields the ints 22 for ordinary labels and 40 for the title.
	 */
	private static final int FONT_SIZE_TITLE = Math.round(40.0f);
	
	/**
	 * Keys passed as the first argument of setImageStatic in the star setters, each paired with
	 * its own star image path.
	 */
	private static final String GOLD_STAR_TEXTURE = "goldStar";
	private static final String SILVER_STAR_TEXTURE = "silverStar";
	private static final String BRONZE_STAR_TEXTURE = "bronzeStar";
	
	// constants
	private static final float REWARDS_HEIGHT = 70.0f;
	
	// gui
	private SimpleGUIContainer container;
		/**
		 * The field grouping only sketches the layout; the real parent of each widget is whatever
		 * container the init methods add it to, for example moneyCaption is added to
		 * pointsContainer.
		 */
		private SimpleGUILabel summaryTitle;
		private SimpleGUIImage summaryBackground;
		private SimpleGUIContainer starCrystalsContainer;
			private SimpleGUIContainer starContainer;
				private SimpleGUILabel crystalsForStarLabel;
					/**
					 * Has a size but no texture until one of the star setters runs.
					 */
					private SimpleGUIImage starImage;
					private SimpleGUIImage crystalForStarImage;
			private SimpleGUILabel moneyCaption;
			private SimpleGUIContainer crystalsContainer;
				private SimpleGUILabel crystalsCollectedLabel;
				private SimpleGUILabel crystalsCollectedNumberLabel;
				/**
				 * Created as a copy of crystalForStarImage, so it carries that image's size and
				 * texture.
				 */
				private SimpleGUIImage crystalCollectedIcon;
		private SimpleGUIContainer pointsContainer;
			private SimpleGUILabel moneyNumber;
			private SimpleGUILabel productsCaption;
			private SimpleGUILabel productsNumber;
			private SimpleGUILabel resourcesCaption;
			private SimpleGUILabel resourcesNumber;
			private SimpleGUILabel totalCaption;
			private SimpleGUILabel totalNumber;
			private SimpleGUIImage totalGoldCoinIcon;
		private SimpleGUIDockingContainer scrollsContainer;
		private SimpleGUIButton okButton;
		private SimpleGUILabel crystalCoinsTitle;
		private SimpleGUILabel goldCoinsTitle;
		private SimpleGUILabel rewardsTitle;
	
		// particles
		private ParticleExplosionPlugin moneyParticles;
		/**
		 * All four bursts stay null when effects are off, which is why every use in the show
		 * methods is guarded by effectOn.
		 */
		private ParticleExplosionPlugin productsParticles;
		private ParticleExplosionPlugin resourcesParticles;
		private ParticleExplosionPlugin totalPointsParticles;
	
	// else
	private final boolean effectOn;
	/**
	 * Collects the bursts started by the show methods so update can advance them with the frame
	 * time.
	 */
	private final ScriptEventList list;
	/**
	 * Callback target for the OK button; the view never closes itself.
	 */
	private final SummaryBoard board;

	/**
	 * Steps run in a fixed order: effectOn must be read before the particle check, and initGUI
	 * must run before initParticles because the bursts attach to number label nodes that initGUI
	 * creates.
	 */
	public SummaryBoardView(SummaryBoard board) {
		this.board = board;
		
		// Read once; toggling the effects setting later does not change an already built view.
		this.effectOn = PlayerManager.INSTANCE.getPlayer().isEffectsON();
		
		// init gui
			this.initGUI();
		
		// init particles, if effects on
			if (this.effectOn)
			{
				// Would fail with a null label if moved above initGUI, since the bursts need
				// moneyNumber, productsNumber, resourcesNumber and totalNumber to exist.
				this.initParticles();
			}
		
		// init else
			this.list = new ScriptEventList();
	}

	/**
	 * Builds four identical bursts that differ only in their parent label; all draw from the
	 * "summaryParticles" combustion pool, switch themselves off after 2 seconds, and start
	 * inactive so nothing plays until the matching show method runs.
	 */
	private void initParticles() 
	{
		// money
			this.moneyParticles = new ParticleExplosionPlugin();
			this.moneyParticles.setAutoDeactivationTime(2.0f);
			this.moneyParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("summaryParticles"));
			this.moneyParticles.setParentNode(this.moneyNumber.getNode());
			this.moneyParticles.setActive(false);
		// products
			this.productsParticles = new ParticleExplosionPlugin();
			this.productsParticles.setAutoDeactivationTime(2.0f);
			this.productsParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("summaryParticles"));
			this.productsParticles.setParentNode(this.productsNumber.getNode());
			this.productsParticles.setActive(false);
		// resources
			this.resourcesParticles = new ParticleExplosionPlugin();
			this.resourcesParticles.setAutoDeactivationTime(2.0f);
			this.resourcesParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("summaryParticles"));
			this.resourcesParticles.setParentNode(this.resourcesNumber.getNode());
			this.resourcesParticles.setActive(false);
		// total points
			this.totalPointsParticles = new ParticleExplosionPlugin();
			this.totalPointsParticles.setAutoDeactivationTime(2.0f);
			this.totalPointsParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("summaryParticles"));
			this.totalPointsParticles.setParentNode(this.totalNumber.getNode());
			this.totalPointsParticles.setActive(false);
	}

	/**
	 * Adds parts top to bottom: background, title, star and crystal block, points table, rewards
	 * strip, OK button, then the three section titles.
	 */
	private void initGUI() 
	{
		// container
			this.container = new SimpleGUIContainer("SummaryBoard_container");
		
		// background
			final float sizeMult = 0.8f;
			this.summaryBackground = new SimpleGUIImage("summaryBackgound");
			// 0.8 × 424 = 339.2 wide and 0.8 × 738 = 590.4 high; the trailing × 1.0f leaves the
			// values unchanged.
			this.summaryBackground.setSize(sizeMult * 424.0f * 1.0f, sizeMult * 738.0f * 1.0f);
			this.summaryBackground.setImageStatic("", Game.TEXTURES + "summary/summaryBackground.png");
			this.container.addSimpleGUIObject(this.summaryBackground, 0.0f);
		
		// title
			this.summaryTitle = new SimpleGUILabel("SummaryBoard_title");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.summaryTitle, FONT_SIZE_TITLE);
			this.summaryTitle.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.title"));
			this.container.addSimpleGUIObject(this.summaryTitle, 1.0f);
			// Y offsets are relative to the root container, from top to bottom: title 243, crystal
			// title 186, star block 114, gold title 54, points table -35, rewards title -127,
			// rewards strip -189, OK button -266.
			this.summaryTitle.setY(243.0f);

		// star and crystals
			this.initStarCrystalPart();
			
		// points
			this.initPointsPart();
			
		// scrolls
			this.initScrollsPart();
			
		// ok
			float okButtonSize = 0.17f;
			this.okButton = new SimpleGUIButton("summaryView_okButton");
			// 0.17 × 550 = 93.5 wide by 0.17 × 203 ≈ 34.5 high, keeping the button image's
			// proportions.
			this.okButton.setSize(okButtonSize * 550.0f * 1.0f, okButtonSize * 203.0f * 1.0f);
			this.okButton.setDefaultTexture(Game.TEXTURES + "summary/okDef.png");
			this.okButton.setHoveredTexture(Game.TEXTURES + "summary/okHov.png");
			this.okButton.setPressedTexture(Game.TEXTURES + "summary/okPrs.png");
			this.okButton.setXY(5.0f, -266.0f);
			this.container.addSimpleGUIObject(this.okButton, 1.0f);
			// Left click plays the click sound and then delegates to the board; the hover sound
			// plays when the pointer enters the button.
			this.okButton.addListener(new SimpleGUIObjectAdapter()
			{
				@Override
				public void leftClicked(int x, int y) 
				{
					SoundSystemManager.INSTANCE.playSound("click.ogg");
					// What happens after OK, such as hiding the panel, is decided by the board,
					// not here.
					board.summaryOKButtonClicked();
				}
				
				@Override
				public void mouseEntered(ISimpleGUIObject abandonedObject) 
				{
					SoundSystemManager.INSTANCE.playSound("hover.ogg");
				}
			});
			
		// some titles
			this.crystalCoinsTitle = new SimpleGUILabel("crystalCoinsTitle");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.crystalCoinsTitle, FONT_SIZE);
			this.crystalCoinsTitle.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.crystalTitle"));
			this.container.addSimpleGUIObject(this.crystalCoinsTitle, 1.0f);
			this.crystalCoinsTitle.setY(186.0f);
			
			this.goldCoinsTitle = new SimpleGUILabel("goldCoinsTitle");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.goldCoinsTitle, FONT_SIZE);
			this.goldCoinsTitle.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.goldTitle"));
			this.container.addSimpleGUIObject(this.goldCoinsTitle, 1.0f);
			this.goldCoinsTitle.setY(54.0f);
			
			this.rewardsTitle = new SimpleGUILabel("rewardsTitle");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.rewardsTitle, FONT_SIZE);
			this.rewardsTitle.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.rewardsTitle"));
			this.container.addSimpleGUIObject(this.rewardsTitle, 1.0f);
			this.rewardsTitle.setY(-127.0f);
	}

	/**
	 * Two rows inside a container at y = 114: the star row at +23 and the collected-crystals row
	 * at -23. Both rows use the same columns: the star image or caption at x = -40, a count label
	 * at x = 80 and a crystal icon at x = 120, so the icons line up.
	 */
	private void initStarCrystalPart() 
	{
		this.starCrystalsContainer = new SimpleGUIContainer("SummaryBoard_starContainer");
		this.container.addSimpleGUIObject(this.starCrystalsContainer, 1.0f);
		// Offset applies to both rows, so moving this container moves the whole block.
		this.starCrystalsContainer.setY(114.0f);
		
		// star
			this.starContainer = new SimpleGUIContainer("star_container");
			this.starCrystalsContainer.addSimpleGUIObject(this.starContainer, 0.0f);
			this.starContainer.setY(23.0f);
		
			this.starImage = new SimpleGUIImage("starImage");
			this.starImage.setSize(200.0f, 50.0f);
			this.starContainer.addSimpleGUIObject(this.starImage, 0.0f);
			this.starImage.setX(-40.0f);
		
		// for crystals
			this.crystalsForStarLabel = new SimpleGUILabel("crystalsForStarLAbel");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.crystalsForStarLabel, FONT_SIZE);
			this.starContainer.addSimpleGUIObject(this.crystalsForStarLabel, 0.0f);
			this.crystalsForStarLabel.setX(80.0f);
		
			final float sizeMult = 0.15f;
			this.crystalForStarImage = new SimpleGUIImage("crystalForStarImage");
			// 0.15 × 273 ≈ 41 wide by 0.15 × 194 ≈ 29 high; the gold coin icon uses the same
			// factors.
			this.crystalForStarImage.setSize(sizeMult * 273.0f * 1.0f, sizeMult * 194.0f * 1.0f);
			this.crystalForStarImage.setImageStatic("", Game.TEXTURES + "coins/crystalcoin.png");
			this.starContainer.addSimpleGUIObject(this.crystalForStarImage, 0.0f);
			this.crystalForStarImage.setX(120.0f);
			
		// crystals
			this.crystalsContainer = new SimpleGUIContainer("crystalContainer");
			this.starCrystalsContainer.addSimpleGUIObject(this.crystalsContainer, 0.0f);
			this.crystalsContainer.setY(-23.0f);
			
			// label
				this.crystalsCollectedLabel = new SimpleGUILabel("crystalsCollectedLabel");
				Fonts.INSTANCE.applyNormalFontAtCenter(this.crystalsCollectedLabel, FONT_SIZE);
				this.crystalsContainer.addSimpleGUIObject(this.crystalsCollectedLabel, 0.0f);
				this.crystalsCollectedLabel.setX(-40.0f);
				
				this.crystalsCollectedLabel.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.collectedCrystals"));
				
			// number
				this.crystalsCollectedNumberLabel = new SimpleGUILabel("crystalsCollectedNumberLabel");
				Fonts.INSTANCE.applyNormalFontAtCenter(this.crystalsCollectedNumberLabel, FONT_SIZE);
				this.crystalsContainer.addSimpleGUIObject(this.crystalsCollectedNumberLabel, 0.0f);
				this.crystalsCollectedNumberLabel.setX(80.0f);
				
			// icon
				this.crystalCollectedIcon = this.crystalForStarImage.copy();
				this.crystalsContainer.addSimpleGUIObject(this.crystalCollectedIcon, 0.0f);
				this.crystalCollectedIcon.setX(120.0f);
	}

	/**
	 * Four rows 30 units apart at y = 45, 15, -15 and -45. Captions sit at x = -60 and numbers at
	 * x = 60, and the whole table is offset to y = -35. Number labels stay empty until the
	 * matching show method runs.
	 */
	private void initPointsPart() 
	{
		this.pointsContainer = new SimpleGUIContainer("SummaryBoard_pointsContainer");
		this.container.addSimpleGUIObject(this.pointsContainer, 1.0f);
		this.pointsContainer.setY(-35.0f);
		
		final float captionX = -60.0f;
		final float numberX = 60.0f;
		
		final float moneyY = 45.0f;
		final float productsY = 15.0f;
		final float resourcesY = -15.0f;
		final float totalY = -45.0f;
		
		// money caption
			this.moneyCaption = new SimpleGUILabel("moneyCaption");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.moneyCaption, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.moneyCaption, 0.0f);
			this.moneyCaption.setXY(captionX, moneyY);
			this.moneyCaption.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.money"));
			
			// number
			this.moneyNumber = new SimpleGUILabel("moneyNumber");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.moneyNumber, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.moneyNumber, 0.0f);
			this.moneyNumber.setXY(numberX, moneyY);
		
		// products caption
			this.productsCaption = new SimpleGUILabel("productCaption");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.productsCaption, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.productsCaption, 0.0f);
			this.productsCaption.setXY(captionX, productsY);
			this.productsCaption.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.products"));
			
			// number
			this.productsNumber = new SimpleGUILabel("productNumber");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.productsNumber, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.productsNumber, 0.0f);
			this.productsNumber.setXY(numberX, productsY);
		
		// resources caption
			this.resourcesCaption = new SimpleGUILabel("resourcesCaption");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.resourcesCaption, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.resourcesCaption, 0.0f);
			this.resourcesCaption.setXY(captionX, resourcesY);
			this.resourcesCaption.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.resources"));
			
			// number
			this.resourcesNumber = new SimpleGUILabel("resourcesNumber");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.resourcesNumber, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.resourcesNumber, 0.0f);
			this.resourcesNumber.setXY(numberX, resourcesY);
		
		// total caption
			this.totalCaption = new SimpleGUILabel("totalCaption");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.totalCaption, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.totalCaption, 0.0f);
			this.totalCaption.setXY(captionX, totalY);
			this.totalCaption.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("levelFinish.summary.totalPoints"));
			
			// number
			this.totalNumber = new SimpleGUILabel("totalNumber");
			Fonts.INSTANCE.applyNormalFontAtCenter(this.totalNumber, FONT_SIZE);
			this.pointsContainer.addSimpleGUIObject(this.totalNumber, 0.0f);
			this.totalNumber.setXY(numberX, totalY);
		
		// gold icon
			final float sizeMult = 0.15f;
			this.totalGoldCoinIcon = new SimpleGUIImage("totlaNumber_GoldCoinIcon");
			this.totalGoldCoinIcon.setSize(sizeMult * 273.0f * 1.0f, sizeMult * 194.0f * 1.0f);
			this.totalGoldCoinIcon.setImageStatic("", Game.TEXTURES + "coins/goldcoin.png");
			this.pointsContainer.addSimpleGUIObject(this.totalGoldCoinIcon, 0.0f);
			// numberX + 60 puts the coin at x = 120, just right of the total number on the bottom
			// row.
			this.totalGoldCoinIcon.setXY(numberX + 60.0f, totalY);
	}

	/**
	 * A centered horizontal strip whose item slots are REWARDS_HEIGHT (70) square, matching the
	 * height the three add methods scale each reward to.
	 */
	private void initScrollsPart() 
	{
		this.scrollsContainer = SimpleGUIDockingContainer.Builder.
				horizontal("SummaryBoard_scollsContainer").
				setDockingStyle(DockingContainer.DOCKING_STYLE.CENTER).
				setItemSizeMajorAxis(REWARDS_HEIGHT).
				setItemSizeMinorAxis(REWARDS_HEIGHT).
				build();
		this.container.addSimpleGUIObject(this.scrollsContainer, 1.0f);
		this.scrollsContainer.setY(-189.0f);
	}

	/**
	 * Root object the caller attaches to its GUI; every other widget hangs below it.
	 */
	public ISimpleGUIObject getSimpleGUIObject() 
	{
		return this.container;
	}

	/**
	 * 
	 * @param tpf
	 */
	public void update(float tpf) 
	{
		// Passes the frame time to the list holding the bursts started by the show methods.
		this.list.update(tpf);
	}

	/**
	 * 
	 * @param crystals
	 */
	public void setGoldStar(int crystals) 
	{
		this.starImage.setImageStatic(GOLD_STAR_TEXTURE, Game.TEXTURES + "summary/starGoldImage.png");
		// The count is shown with an "x" suffix, e.g. 3 becomes "3x"; the silver and bronze
		// setters work the same way with their own textures.
		this.crystalsForStarLabel.setText(crystals + "x");
	}

	/**
	 * 
	 * @param crystals
	 */
	public void setSilverStar(int crystals) 
	{
		this.starImage.setImageStatic(SILVER_STAR_TEXTURE, Game.TEXTURES + "summary/starSilverImage.png");
		this.crystalsForStarLabel.setText(crystals + "x");
	}

	/**
	 * 
	 * @param crystals
	 */
	public void setBronzeStar(int crystals) 
	{
		this.starImage.setImageStatic(BRONZE_STAR_TEXTURE, Game.TEXTURES + "summary/starBronzeImage.png");
		this.crystalsForStarLabel.setText(crystals + "x");
	}

	/**
	 * 
	 * @param crystalsCollected
	 */
	public void setCollectedCrystals(int crystalsCollected) 
	{
		// Same suffix format as the star row, e.g. 12 becomes "12x".
		this.crystalsCollectedNumberLabel.setText(crystalsCollected + "x");
	}

	/**
	 * 
	 * @param money
	 */
	public void showMoney(int money) 
	{
		// Appending "" turns the int into plain text, e.g. 150 becomes "150".
		this.moneyNumber.setText(money + "");
		// Required guard: without effects moneyParticles is null.
		if (this.effectOn)
		{
			this.moneyParticles.setActive(true);
			this.list.addScriptEvent(this.moneyParticles);
		}
	}

	/**
	 * 
	 * @param products
	 */
	public void showProducts(int products) 
	{
		// Same pattern as showMoney: write the number, then start the products burst only when
		// effects are on.
		this.productsNumber.setText(products + "");
		if (this.effectOn)
		{
			this.productsParticles.setActive(true);
			this.list.addScriptEvent(this.productsParticles);
		}
	}

	/**
	 * 
	 * @param resources
	 */
	public void showResources(int resources) 
	{
		this.resourcesNumber.setText(resources + "");
		if (this.effectOn)
		{
			this.resourcesParticles.setActive(true);
			this.list.addScriptEvent(this.resourcesParticles);
		}
	}

	/**
	 * 
	 * @param total
	 */
	public void showTotal(int total) 
	{
		// Writes the final total next to the gold coin icon, and with effects on starts the burst
		// attached to totalNumber.
		this.totalNumber.setText(total + "");
		if (this.effectOn)
		{
			this.totalPointsParticles.setActive(true);
			this.list.addScriptEvent(this.totalPointsParticles);
		}
	}

	/**
	 * 
	 * @param card
	 */
	public void addMagicCard(IMagicCard card) 
	{
		// Scales before adding so the card fits the 70-unit slots of the rewards strip; addPattern
		// and addSpecialReward follow the same two steps.
		card.scaleToFitHeight(REWARDS_HEIGHT);
		this.scrollsContainer.addObject(card.getSimpleGUIObject());
	}

	/**
	 * 
	 * @param pattern
	 */
	public void addPattern(Pattern pattern) 
	{
		pattern.scaleToFitHeight(REWARDS_HEIGHT);
		this.scrollsContainer.addObject(pattern.getSimpleGUIObject());
	}

	/**
	 * 
	 * @param reward
	 */
	public void addSpecialReward(ISpecialReward reward) 
	{
		reward.scaleToFitHeight(REWARDS_HEIGHT);
		this.scrollsContainer.addObject(reward.getSimpleGUIObject());
	}
	
	/**
	 * Returns the scene node of the crystal icon in the star row, not of the copied icon in the
	 * collected row.
	 */
	public INode getCrystalImageNode() 
	{
		return this.crystalForStarImage.getNode();
	}
	
	public INode getGoldImageNode() 
	{
		// Exposes the coin icon's node on the total row.
		return this.totalGoldCoinIcon.getNode();
	}
	
	public INode getRewardsNode() 
	{
		// Node of the whole rewards strip, including every reward added so far.
		return this.scrollsContainer.getNode();
	}

}
