/*
 * Builds the popup for a locked upgrade: a background, the upgrade name and a fixed "Locked"
 * label. Only the name is used, since the description and price setters do nothing. setName widens
 * the background for long names.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

public class PopupLocked implements IUpgradeButtonPopup {

	private static final int NAME_FONT_SIZE = 25;
	private static final int LOCKED_FONT_SIZE = 20;
	
	private static final int BACKGROUND_SIZE_X = 150;
	private static final int BACKGROUND_SIZE_X_EXTENDED = 250;
	private static final int BACKGROUND_SIZE_Y = 90;
	
	/**
	 * The name sits 15 above and the Locked label 15 below the container's origin.
	 */
	private static final int NAME_POSITION_Y = 15;
	private static final int LOCKED_POSITION_Y = -15;
	
	private SimpleGUIContainer container;
	private SimpleGUIImage background;
	private SimpleGUILabel name;
	private SimpleGUILabel locked;

	public PopupLocked() {
		initGUI();
	}
	
	private void initGUI() {
		container = new SimpleGUIContainer("Popup_container");
		
		background = new SimpleGUIImage("popup_background");
		background.setSize(BACKGROUND_SIZE_X, BACKGROUND_SIZE_Y);
		background.setImageStatic("", Game.TEXTURES + "utils/simpleBackground.png");
		container.addSimpleGUIObject(background, 0);
		
		name = new SimpleGUILabel("popup_name");
		Fonts.INSTANCE.applyNormalFontAtCenter(name, NAME_FONT_SIZE);
		name.setY(NAME_POSITION_Y);
		container.addSimpleGUIObject(name, 1);
		
		locked = new SimpleGUILabel("popup_locked");
		Fonts.INSTANCE.applyNormalFontAtCenter(locked, LOCKED_FONT_SIZE);
		locked.setY(LOCKED_POSITION_Y);
		container.addSimpleGUIObject(locked, 1);
		
		locked.setText("Locked");
	}
	
	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	@Override
	public void setName(String name) {
		this.name.setText(name);
		
		// longer names need a wider background
		if(name.length() > 10) {
			background.setSize(BACKGROUND_SIZE_X_EXTENDED, BACKGROUND_SIZE_Y);
		} else {
			background.setSize(BACKGROUND_SIZE_X, BACKGROUND_SIZE_Y);
		}
	}

	@Override
	public void setDescription(String description) {}

	@Override
	public void setGoldPrice(int price) {}

	@Override
	public void setCrystalPrice(int price) {}

}
