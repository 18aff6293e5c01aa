/*
 * Builds the popup for a buyable upgrade: a background image, a centred name, a wrapped
 * description and a price block. The price block has one row each for gold and crystal coins, and
 * each row holds a title, an amount and a coin image. The constructor builds the whole tree once,
 * and the setters only change text. Setting a description rewraps it, picks the vertical or
 * horizontal background, and grows the background. It also moves the name and description up and
 * the prices down by the same amount.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

public class PopupAvailable implements IUpgradeButtonPopup {

	/**
	 * Keys under which the two background images are registered and later selected with
	 * applyTexture.
	 */
	private static final String HORIZONTAL_TEXTURE = "hor";
	private static final String VERTICAL_TEXTURE = "ver";
	
	private static final int FONT_SIZE = 20;
	private static final int NAME_FONT_SIZE = 25;
	private static final int DESCRIPTION_FONT_SIZE = 18;
	
	/**
	 * Base background size; enlageByHeight adds the description's height to the Y size.
	 */
	private static final int BACKGROUND_SIZE_X = 250;
	private static final int BACKGROUND_SIZE_Y = 120;
	
	/**
	 * Vertical offsets inside the container before any description growth is added.
	 */
	private static final int NAME_POSITION_Y = 30;
	private static final int DESCRIPTION_POSITION_Y = 0;
	private static final int PRICES_POSITION_Y = -20;
	
	
	private SimpleGUIContainer container;
	private SimpleGUIImage background;
	private SimpleGUILabel name;
	private SimpleGUIText description;
	private SimpleGUIContainer priceContainer;
	private SimpleGUIContainer goldPriceContainer;
	private SimpleGUIContainer crystalPriceContainer;
	private SimpleGUILabel goldPriceTitle;
	private SimpleGUILabel crystalPriceTitle;
	private SimpleGUILabel goldPriceAmount;
	private SimpleGUILabel crystalPriceAmount;
	private SimpleGUIImage goldPriceImage;
	private SimpleGUIImage crystalPriceImage;
	
	public PopupAvailable() {
		initGUI();
	}
	
	private void initGUI() {
		container = new SimpleGUIContainer("Popup_container");
		
		background = new SimpleGUIImage("popup_background");
		background.setSize(BACKGROUND_SIZE_X, BACKGROUND_SIZE_Y);
		background.setImageStatic(VERTICAL_TEXTURE, Game.TEXTURES + "utils/simpleBackgroundVertical.png");
		background.setImageStatic(HORIZONTAL_TEXTURE, Game.TEXTURES + "utils/simpleBackground.png");
		background.applyTexture(HORIZONTAL_TEXTURE);
		container.addSimpleGUIObject(background, 0);
		
		name = new SimpleGUILabel("popup_name");
		Fonts.INSTANCE.applyNormalFontAtCenter(name, NAME_FONT_SIZE);
		name.setY(NAME_POSITION_Y);
		container.addSimpleGUIObject(name, 1);
		
		description = new SimpleGUIText("popup_description");
		Fonts.INSTANCE.applyNormalFontAtLeft(description, DESCRIPTION_FONT_SIZE);
		description.setXY(-85.0f, DESCRIPTION_POSITION_Y);
		container.addSimpleGUIObject(description, 1);
		
		initPriceGUI();
	}
	
	private void initPriceGUI() {
		priceContainer = new SimpleGUIContainer("popup_priceContainer");
		container.addSimpleGUIObject(priceContainer, 1);
		priceContainer.setY(PRICES_POSITION_Y);
	
		goldPriceContainer = new SimpleGUIContainer("popup_goldPriceContainer");
		priceContainer.addSimpleGUIObject(goldPriceContainer, 0);
		// The gold row sits 10 above the price block's origin and the crystal row 10 below it.
		goldPriceContainer.setY(10.0f);
		
		crystalPriceContainer = new SimpleGUIContainer("popup_crystalPriceContainer");
		priceContainer.addSimpleGUIObject(crystalPriceContainer, 0);
		crystalPriceContainer.setY(-10.0f);
		
		initGoldPrice();
		initCrystalPrice();
	}
	
	private void initGoldPrice() {
		goldPriceTitle = new SimpleGUILabel("popup_goldPriceTitle");
		Fonts.INSTANCE.applyNormalFontAtLeft(goldPriceTitle, FONT_SIZE);
		goldPriceTitle.setText("Gold coins:");
		goldPriceTitle.setX(-85.0f);
		goldPriceContainer.addSimpleGUIObject(goldPriceTitle, 0);
		
		goldPriceAmount = new SimpleGUILabel("popup_goldPriceAmount");
		Fonts.INSTANCE.applyNormalFontAtRight(goldPriceAmount, FONT_SIZE);
		goldPriceAmount.setX(60.0f);
		goldPriceContainer.addSimpleGUIObject(goldPriceAmount, 0);
		
		// The coin image is a tenth of 273 by 194, which is 27.3 by 19.4.
		float sizeMult = 0.1f;
		goldPriceImage = new SimpleGUIImage("popup_goldPriceImage");
		goldPriceImage.setSize(sizeMult * 273f, sizeMult * 194f);
		goldPriceImage.setImageStatic("", Game.TEXTURES + "coins/goldcoin.png");
		goldPriceImage.setX(85.0f);
		goldPriceContainer.addSimpleGUIObject(goldPriceImage, 0);
	}
	
	
	private void initCrystalPrice() {
		crystalPriceTitle = new SimpleGUILabel("popup_crystalPriceTitle");
		Fonts.INSTANCE.applyNormalFontAtLeft(crystalPriceTitle, FONT_SIZE);
		crystalPriceTitle.setText("Crystal coins:");
		crystalPriceTitle.setX(-85.0f);
		crystalPriceContainer.addSimpleGUIObject(crystalPriceTitle, 0);
		
		crystalPriceAmount = new SimpleGUILabel("popup_crystalPriceAmount");
		Fonts.INSTANCE.applyNormalFontAtRight(crystalPriceAmount, FONT_SIZE);
		crystalPriceAmount.setX(60.0f);
		crystalPriceContainer.addSimpleGUIObject(crystalPriceAmount, 0);
		
		float sizeMult = 0.1f;
		crystalPriceImage = new SimpleGUIImage("popup_crystalPriceImage");
		crystalPriceImage.setSize(sizeMult * 273f, sizeMult * 194f);
		crystalPriceImage.setImageStatic("", Game.TEXTURES + "coins/crystalcoin.png");
		crystalPriceImage.setX(85.0f);
		crystalPriceContainer.addSimpleGUIObject(crystalPriceImage, 0);
	}

	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	@Override
	public void setName(String name) {
		this.name.setText(name);
	}

	@Override
	public void setDescription(String description) {
		if(description != null) {
			// Wraps with arguments 23 and 24, then resizes. A null description leaves the previous
			// text and size untouched.
			this.description.setTextToWrap(23, 24, description);
			resize();
		}
	}

	@Override
	public void setGoldPrice(int price) {
		// Concatenating with an empty string turns the int into its decimal text, for example 150
		// becomes "150".
		goldPriceAmount.setText("" + price);
	}

	@Override
	public void setCrystalPrice(int price) {
		crystalPriceAmount.setText("" + price);
	}
	
	private void resize() {
		// More than five rows switch to the vertical background; five or fewer use the horizontal
		// one.
		if(description.getNumberOfRows() > 5) {
			background.applyTexture(VERTICAL_TEXTURE);
		} else {
			background.applyTexture(HORIZONTAL_TEXTURE);
		}
		
		// The extra height is rows times row spacing, for example 4 rows at spacing 20 add 80.
		enlageByHeight(description.getNumberOfRows() * description.getDefaultRowSpacing());
	}
	
	private void enlageByHeight(float extraHeight) {
		// Half of the extra height is used for each shift. With 80 extra, the background becomes
		// 120 + 80 = 200 tall, the name moves to 30 + 40 = 70, the description to 0 + 40 = 40 and
		// the prices to -20 - 40 = -60.
		extraHeight = extraHeight / 2.0f;
		
		// Computed from the constants rather than the current values, so calling setDescription
		// again replaces the growth instead of adding to it.
		background.setSize(BACKGROUND_SIZE_X, BACKGROUND_SIZE_Y + 2 * extraHeight);
		
		name.setY(NAME_POSITION_Y + extraHeight);
		description.setY(DESCRIPTION_POSITION_Y + extraHeight);
		priceContainer.setY(PRICES_POSITION_Y - extraHeight);
	}
	
}
