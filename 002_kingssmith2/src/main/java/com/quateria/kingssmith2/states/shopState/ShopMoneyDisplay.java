/*
 * Builds a two-row panel that shows gold and crystal counts. A root container holds a gold row and
 * a crystal row, and each row holds a left-font title, a right-font amount label and a coin icon.
 * The constructor builds the whole tree, so getSimpleGUIObject returns a finished panel for the
 * caller to attach. After that, setGoldCoins and setCrystalCoins only rewrite the amount text. The
 * amount labels have no text until their setter is first called.
 */
package com.quateria.kingssmith2.states.shopState;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.utils.SimpleGUIObjectScaleListener;

class ShopMoneyDisplay {

	private static final int FONT_SIZE = 30;
	
	/**
	 * This root is what callers attach, and both row containers hang from it.
	 */
	private SimpleGUIContainer moneyContainer;

	private SimpleGUIContainer goldContainer;
	private SimpleGUIContainer crystalContainer;

	private SimpleGUILabel goldTitle;
	private SimpleGUILabel goldAmount;
	private SimpleGUIImage goldIcon;
	private SimpleGUILabel crystalTitle;
	private SimpleGUILabel crystalAmount;
	private SimpleGUIImage crystalIcon;

	public ShopMoneyDisplay() {
		initGUI();
	}

	private void initGUI() {
		moneyContainer = new SimpleGUIContainer("moneyContainer");
		
		goldContainer = new SimpleGUIContainer("goldContainer");
		moneyContainer.addSimpleGUIObject(goldContainer, 0);
		// The gold row sits at y +15 and the crystal row at y -15, which puts the two rows 30
		// units apart around the root's origin.
		goldContainer.setY(15);
		
		crystalContainer = new SimpleGUIContainer("crystalContainer");
		moneyContainer.addSimpleGUIObject(crystalContainer, 0);
		crystalContainer.setY(-15);
		
		initGoldMoney();
		initCrystalMoney();
	}
	
	private void initGoldMoney(){
		goldTitle = new SimpleGUILabel("goldTitle");
		Fonts.INSTANCE.applyNormalFontAtLeft(goldTitle, FONT_SIZE);
		goldTitle.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.gold"));
		goldTitle.setX(-80);
		goldContainer.addSimpleGUIObject(goldTitle, 0);

		goldAmount = new SimpleGUILabel("goldAmount");
		Fonts.INSTANCE.applyNormalFontAtRight(goldAmount, FONT_SIZE);
		// Within a row, the title is placed at x -80, the amount label at x 70 with the right-side
		// font variant, and the icon at x 100.
		goldAmount.setX(70);
		goldContainer.addSimpleGUIObject(goldAmount, 0);

		final float sizeMult = 0.15f;

		goldIcon = new SimpleGUIImage("goldIcon");
		// The 0.15 multiplier scales the 273 by 194 base size down to 40.95 by 29.1 units.
		goldIcon.setSize(sizeMult * 273, sizeMult * 194);
		goldIcon.setImageStatic("", Game.TEXTURES + "coins/goldcoin.png");
		goldIcon.setX(100);
		goldContainer.addSimpleGUIObject(goldIcon, 0);
		goldIcon.addListener(new SimpleGUIObjectScaleListener(goldIcon, 1.5f, 1.5f, 1));
	}

	private void initCrystalMoney(){
		crystalTitle = new SimpleGUILabel("crystalTitle");
		Fonts.INSTANCE.applyNormalFontAtLeft(crystalTitle, FONT_SIZE);
		crystalTitle.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.crystals"));
		crystalTitle.setX(-80);
		crystalContainer.addSimpleGUIObject(crystalTitle, 0);
		
		crystalAmount = new SimpleGUILabel("crystalAmount");
		Fonts.INSTANCE.applyNormalFontAtRight(crystalAmount, FONT_SIZE);
		crystalAmount.setX(70);
		crystalContainer.addSimpleGUIObject(crystalAmount, 0);

		final float sizeMult = 0.15f;

		crystalIcon = new SimpleGUIImage("crystalIcon");
		crystalIcon.setSize(sizeMult * 273, sizeMult * 194);
		crystalIcon.setImageStatic("", Game.TEXTURES + "coins/crystalcoin.png");
		crystalIcon.setX(100);
		crystalContainer.addSimpleGUIObject(crystalIcon, 0);
		crystalIcon.addListener(new SimpleGUIObjectScaleListener(crystalIcon, 1.5f, 1.5f, 1));
	}

	public void update(float tpf) {
		
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return moneyContainer;
	}

	public void setGoldCoins(int goldCoins) {
		// Concatenating with an empty string renders the int in decimal, so 1250 becomes "1250"
		// and -5 becomes "-5".
		goldAmount.setText("" + goldCoins);
	}

	public void setCrystalCoins(int crystalCoins) {
		crystalAmount.setText("" + crystalCoins);
	}
}
