/*
 * Builds the price popup: a container that holds up to five rows (money, iron, gold, gems, dust),
 * each a background image with a centred text label. Rows are built lazily. The first setXText
 * call for a kind builds that row, sets its text, makes it visible and registers it with the
 * layout helper; later calls only replace the text. Rows that are never set stay unbuilt and take
 * no space. The positions set at build time hold only until layout() hands placement to
 * PricedButtonPopupLayout.
 */
package com.quateria.kingssmith2.ingame.utils.pricedButton;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

class PricedButtonPopup {
	/**
	 * Root returned by getSimpleGUIObject and the only object created in the constructor.
	 */
	private SimpleGUIContainer popupContainer;

	/**
	 * Each row's three fields stay null until its setter first runs, and a null container is the
	 * "not built yet" test.
	 */
	private SimpleGUIContainer popupMoneyContainer;
	private SimpleGUIImage popupMoneyBackground;
	private SimpleGUILabel popupMoneyLabel;

	private SimpleGUIContainer popupIronContainer;
	private SimpleGUIImage popupIronBackground;
	private SimpleGUILabel popupIronLabel;

	private SimpleGUIContainer popupGoldContainer;
	private SimpleGUIImage popupGoldBackground;
	private SimpleGUILabel popupGoldLabel;

	private SimpleGUIContainer popupGemsContainer;
	private SimpleGUIImage popupGemsBackground;
	private SimpleGUILabel popupGemsLabel;

	private SimpleGUIContainer popupDustContainer;
	private SimpleGUIImage popupDustBackground;
	private SimpleGUILabel popupDustLabel;

	/**
	 * Records only the rows that have been shown, so layout() skips the rest.
	 */
	private PricedButtonPopupLayout layout = new PricedButtonPopupLayout();
	
	public PricedButtonPopup() {
		initGUI();
	}

	private void initGUI() {
		popupContainer = new SimpleGUIContainer("BuildingConstructionPopupContainer");
	}

	private void initMoneyPopUp() {
		popupMoneyContainer =  new SimpleGUIContainer("MoneyPopupContainer");
		// Start position only; layout() sets X and Y again, to the same (0, 25) for money.
		popupMoneyContainer.setPosition(0f, 25f, 0f);
		popupContainer.addSimpleGUIObject(popupMoneyContainer, 0f);
		// Kept hidden until showMoney, which runs after the label has its first text.
		popupMoneyContainer.setVisible(false);

		popupMoneyBackground = new SimpleGUIImage("PopupMoneyBackground");
		popupMoneyContainer.addSimpleGUIObject(popupMoneyBackground, 0f);
		popupMoneyBackground.setSize(70f, 40f);
		popupMoneyBackground.setImageStatic("", Game.TEXTURES + "utils/tooltip.png");

		popupMoneyLabel = new SimpleGUILabel("PopUpMoneyLabel");
		popupMoneyLabel.setPosition(0f, 3f, 0f);
		popupMoneyContainer.addSimpleGUIObject(popupMoneyLabel, 1f);
		Fonts.INSTANCE.applyNormalFontAtCenter(popupMoneyLabel, 20);
	}

	private void initIronPopUp() {
		popupIronContainer =  new SimpleGUIContainer("IronPopupContainer");
		// Provisional: layout() moves iron to the first resource slot, (10, 0).
		popupIronContainer.setPosition(0f, 5f, 0f);
		popupContainer.addSimpleGUIObject(popupIronContainer, 1f);
		popupIronContainer.setVisible(false);

		popupIronBackground = new SimpleGUIImage("PopupIronBackground");
		popupIronContainer.addSimpleGUIObject(popupIronBackground, 0f);
		popupIronBackground.setSize(80f, 40f);
		popupIronBackground.setImageStatic("", Game.TEXTURES + "controlPanel/ironLabel.png");

		popupIronLabel = new SimpleGUILabel("PopUpIronLabel");
		// Resource labels sit 15 right of the row origin, while the money label is only raised by
		// 3.
		popupIronLabel.setPosition(15f, 0f, 0f);
		popupIronContainer.addSimpleGUIObject(popupIronLabel, 1f);
		Fonts.INSTANCE.applyNormalFontAtCenter(popupIronLabel, 15);
	}

	private void initGoldPopUp() {
		popupGoldContainer =  new SimpleGUIContainer("GoldPopupContainer");
		// Provisional: with iron unset, layout() gives gold the first slot (10, 0), otherwise the
		// second (20, -20).
		popupGoldContainer.setPosition(0f, -15f, 0f);
		popupContainer.addSimpleGUIObject(popupGoldContainer, 2f);
		popupGoldContainer.setVisible(false);

		popupGoldBackground = new SimpleGUIImage("PopupGoldBackground");
		popupGoldContainer.addSimpleGUIObject(popupGoldBackground, 0f);
		popupGoldBackground.setSize(80f, 40f);
		popupGoldBackground.setImageStatic("", Game.TEXTURES + "controlPanel/goldLabel.png");

		popupGoldLabel = new SimpleGUILabel("PopUpGoldLabel");
		popupGoldLabel.setPosition(15f, 0f, 0f);
		popupGoldContainer.addSimpleGUIObject(popupGoldLabel, 1f);
		Fonts.INSTANCE.applyNormalFontAtCenter(popupGoldLabel, 15);
	}

	private void initGemsPopUp() {
		popupGemsContainer =  new SimpleGUIContainer("GemsPopupContainer");
		popupGemsContainer.setPosition(0f, -30f, 0f);
		popupContainer.addSimpleGUIObject(popupGemsContainer, 3f);
		popupGemsContainer.setVisible(false);

		popupGemsBackground = new SimpleGUIImage("PopupGemsBackground");
		popupGemsContainer.addSimpleGUIObject(popupGemsBackground, 0f);
		popupGemsBackground.setSize(80f, 40f);
		popupGemsBackground.setImageStatic("", Game.TEXTURES + "controlPanel/gemLabel.png");

		popupGemsLabel = new SimpleGUILabel("PopUpGemsLabel");
		popupGemsLabel.setPosition(15f, 0f, 0f);
		popupGemsContainer.addSimpleGUIObject(popupGemsLabel, 1f);
		Fonts.INSTANCE.applyNormalFontAtCenter(popupGemsLabel, 15);
	}

	private void initDustPopUp() {
		popupDustContainer =  new SimpleGUIContainer("DustPopupContainer");
		popupDustContainer.setPosition(0f, -45f, 0f);
		popupContainer.addSimpleGUIObject(popupDustContainer, 4f);
		popupDustContainer.setVisible(false);

		popupDustBackground = new SimpleGUIImage("PopupDustBackground");
		popupDustContainer.addSimpleGUIObject(popupDustBackground, 0f);
		popupDustBackground.setSize(80f, 40f);
		popupDustBackground.setImageStatic("", Game.TEXTURES + "controlPanel/dustLabel.png");

		popupDustLabel = new SimpleGUILabel("PopUpDustLabel");
		popupDustLabel.setPosition(15f, 0f, 0f);
		popupDustContainer.addSimpleGUIObject(popupDustLabel, 1f);
		Fonts.INSTANCE.applyNormalFontAtCenter(popupDustLabel, 15);
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return popupContainer;
	}

	/**
	 * Each show method runs once per row, so the layout registers each row only once.
	 */
	private void showMoney(){
		popupMoneyContainer.setVisible(true);
		layout.addMoney(popupMoneyContainer);
	}

	private void showIron(){
		popupIronContainer.setVisible(true);
		layout.addIron(popupIronContainer);
	}

	private void showGold(){
		popupGoldContainer.setVisible(true);
		layout.addGold(popupGoldContainer);
	}

	private void showGems(){
		popupGemsContainer.setVisible(true);
		layout.addGems(popupGemsContainer);
	}

	private void showDust(){
		popupDustContainer.setVisible(true);
		layout.addDust(popupDustContainer);
	}

	public void setMoneyText(final String money) {
		// Checked before init, because init makes the container non-null.
		final boolean isNew = popupMoneyContainer == null;
		if (isNew) {
			initMoneyPopUp();
		}
		// The label exists only after init, and the text is set before showMoney so the row is
		// filled before it becomes visible.
		popupMoneyLabel.setText(money);
		if (isNew) {
			showMoney();
		}
	}

	public void setIronText(final String iron) {
		// Same lazy build as money: build, fill, then show, only on the first call.
		final boolean isNew = popupIronContainer == null;
		if (isNew) {
			initIronPopUp();
		}
		popupIronLabel.setText(iron);
		if (isNew) {
			showIron();
		}
	}

	public void setGoldText(final String gold) {
		// A first call after the last layout() leaves gold at its start position until layout()
		// runs again.
		final boolean isNew = popupGoldContainer == null;
		if (isNew) {
			initGoldPopUp();
		}
		popupGoldLabel.setText(gold);
		if (isNew) {
			showGold();
		}
	}

	public void setGemsText(final String gems) {
		// The later setGemsText calls only change the label text.
		final boolean isNew = popupGemsContainer == null;
		if (isNew) {
			initGemsPopUp();
		}
		popupGemsLabel.setText(gems);
		if (isNew) {
			showGems();
		}
	}

	public void setDustText(final String dust) {
		// Dust is placed last among the resources, in the slot after any gems row.
		final boolean isNew = popupDustContainer == null;
		if (isNew) {
			initDustPopUp();
		}
		popupDustLabel.setText(dust);
		if (isNew) {
			showDust();
		}
	}
	
	/**
	 * Call after the price setters. Rows built after the last call keep their provisional
	 * positions.
	 */
	public void layout() {
		layout.layout();
	}
}
