/*
 * Builds the popup for an owned upgrade: a background, a centred name and a wrapped description,
 * with no prices, so the price setters do nothing. Setting a description rewraps it, picks the
 * background by row count, and grows the background while moving the name and description up.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

public class PopupOwned implements IUpgradeButtonPopup {

	private static final String HORIZONTAL_TEXTURE = "hor";
	private static final String VERTICAL_TEXTURE = "ver";
	
	private static final int NAME_FONT_SIZE = 25;
	private static final int DESCRIPTION_FONT_SIZE = 18;
	
	private static final int BACKGROUND_SIZE_X = 250;
	/**
	 * The base height of 70 is smaller than PopupAvailable's 120; this popup has no price rows.
	 */
	private static final int BACKGROUND_SIZE_Y = 70;
	
	private static final int NAME_POSITION_Y = 5;
	private static final int DESCRIPTION_POSITION_Y = -25;
	
	private SimpleGUIContainer container;
	private SimpleGUIImage background;
	private SimpleGUILabel name;
	private SimpleGUIText description;

	public PopupOwned() {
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
			// Uses the same wrap arguments as PopupAvailable. A null description keeps the
			// previous text and size.
			this.description.setTextToWrap(23, 24, description);
			resize();
		}
	}

	@Override
	public void setGoldPrice(int price) {}

	@Override
	public void setCrystalPrice(int price) {}
	
	private void resize() {
		// The threshold is seven rows here, against five in PopupAvailable, so eight or more rows
		// select the vertical background.
		if(description.getNumberOfRows() > 7) {
			background.applyTexture(VERTICAL_TEXTURE);
		} else {
			background.applyTexture(HORIZONTAL_TEXTURE);
		}
		
		enlageByHeight(description.getNumberOfRows() * description.getDefaultRowSpacing());
	}
	
	private void enlageByHeight(float extraHeight) {
		// Half the extra height shifts each element. 3 rows at spacing 20 give 60, so the
		// background becomes 70 + 60 = 130 tall, the name moves to 5 + 30 = 35 and the description
		// to -25 + 30 = 5. Sizes come from the constants, so repeated calls do not accumulate.
		extraHeight = extraHeight / 2.0f;
		
		background.setSize(BACKGROUND_SIZE_X, BACKGROUND_SIZE_Y + 2 * extraHeight);
		
		name.setY(NAME_POSITION_Y + extraHeight);
		description.setY(DESCRIPTION_POSITION_Y + extraHeight);
	}
	
}
