/*
 * Lays out a fixed set of labels and icons once in the constructor, then rewrites only their text
 * in refresh for each hovered product. The name and price labels sit directly in the outer
 * container. Four resource icons and their count labels sit in a nested resourceContainer. Each
 * resource column pairs an icon at ICON_Y with a count label below it at COUNT_Y on the same x.
 * refresh maps the four columns to four PRODUCT_STATUS values, so each count shows what the
 * product needs to upgrade from that status.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel.infoPanel;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;

/**
 * The panel that shows information about a hovered product
 *
 */
class ProductInfoPanel {

	private static final int NAME_FONT_SIZE = 20;
	private static final int PRICE_FONT_SIZE = 20;
	private static final int RESOURCE_COUNT_FONT_SIZE = 20;
	
	private static final float NAME_X = 300;
	private static final float NAME_Y = -10;
	
	private static final float PRICE_X = 310;
	private static final float PRICE_Y = -30; 
	
	/**
	 * Column x values step by 40, the same as ICON_SIZE, running from iron at 60 down to dust at
	 * -60 inside resourceContainer.
	 */
	private static final float IRON_X = 60;
	private static final float GOLD_X = 20;
	private static final float GEMS_X = -20;
	private static final float DUST_X = -60;
	
	private static final float ICON_Y = -55;
	/**
	 * Count labels sit 20 below the icons (-75 against -55) and reuse each icon's x, so every
	 * number lines up under its icon.
	 */
	private static final float COUNT_Y = -75;
			
	private static final float ICON_SIZE = 40;
	
	private final SimpleGUIContainer container = new SimpleGUIContainer("pip_container");
	private final SimpleGUILabel name = new SimpleGUILabel("pip_name"); 
	private final SimpleGUILabel priceTitle;
	private final SimpleGUILabel priceAmount;
	private SimpleGUIContainer resourceContainer;
	private SimpleGUIImage ironIcon;
	private SimpleGUIImage goldIcon;
	private SimpleGUIImage gemsIcon;
	private SimpleGUIImage dustIcon;
	private SimpleGUILabel ironCount;
	private SimpleGUILabel goldCount;
	private SimpleGUILabel gemsCount;
	private SimpleGUILabel dustCount;
	
	private ProductInfoPanel() {
		Fonts.INSTANCE.applyNormalFontAtCenter(this.name, NAME_FONT_SIZE);
		this.container.addSimpleGUIObject(this.name, 1.0f);
		this.name.setXY(NAME_X, NAME_Y);
		
		this.priceTitle = new SimpleGUILabel("pip_priceTitle");
		Fonts.INSTANCE.applyNormalFontAtCenter(this.priceTitle, PRICE_FONT_SIZE);
		this.container.addSimpleGUIObject(this.priceTitle, 1.0f);
		// The title is centred at PRICE_X - 30, which is 280, while priceAmount is left-aligned
		// from 310. The amount therefore grows rightward from a fixed point whatever the length of
		// the price.
		this.priceTitle.setXY(PRICE_X - 30, PRICE_Y);
		this.priceTitle.setText("Price: ");
		
		this.priceAmount = new SimpleGUILabel("pip_price");
		Fonts.INSTANCE.applyNormalFontAtLeft(this.priceAmount, PRICE_FONT_SIZE);
		this.container.addSimpleGUIObject(this.priceAmount, 1.0f);
		this.priceAmount.setXY(PRICE_X, PRICE_Y);
		
		this.initResources();
	}
	
	public static ProductInfoPanel newInstance() {
		return new ProductInfoPanel();
	}
	
	private void initResources() {
		this.resourceContainer = new SimpleGUIContainer("pip_resourceContainer");
		this.container.addSimpleGUIObject(this.resourceContainer, 0.0f);
		// The container is placed at NAME_X with y 0, and the icon and count positions below are
		// set within this container.
		this.resourceContainer.setXY(NAME_X, 0);
		
		this.ironIcon = new SimpleGUIImage("pip_ironIcon");
		// The size is set before scaleToFitWidth so there is a base to scale from. The 144 by 144
		// square is then scaled to ICON_SIZE wide.
		this.ironIcon.setSize(144, 144);
		this.ironIcon.scaleToFitWidth(ICON_SIZE);
		this.ironIcon.setImageStatic("", Game.TEXTURES + "resources/ironIcon.png");
		this.resourceContainer.addSimpleGUIObject(this.ironIcon, 1.0f);
		this.ironIcon.setXY(IRON_X, ICON_Y);
		
		
		
		this.goldIcon = new SimpleGUIImage("pip_goldIcon");
		this.goldIcon.setSize(144, 144);
		this.goldIcon.scaleToFitWidth(ICON_SIZE);
		this.goldIcon.setImageStatic("", Game.TEXTURES + "resources/goldIcon.png");
		this.resourceContainer.addSimpleGUIObject(this.goldIcon, 1.0f);
		this.goldIcon.setXY(GOLD_X, ICON_Y);
		
		this.gemsIcon = new SimpleGUIImage("pip_gemsIcon");
		this.gemsIcon.setSize(144, 144);
		this.gemsIcon.scaleToFitWidth(ICON_SIZE);
		this.gemsIcon.setImageStatic("", Game.TEXTURES + "resources/gemsIcon.png");
		this.resourceContainer.addSimpleGUIObject(this.gemsIcon, 1.0f);
		this.gemsIcon.setXY(GEMS_X, ICON_Y);
		
		this.dustIcon = new SimpleGUIImage("pip_dustIcon");
		this.dustIcon.setSize(144, 144);
		this.dustIcon.scaleToFitWidth(ICON_SIZE);
		this.dustIcon.setImageStatic("", Game.TEXTURES + "resources/dustIcon.png");
		this.resourceContainer.addSimpleGUIObject(this.dustIcon, 1.0f);
		this.dustIcon.setXY(DUST_X, ICON_Y);
		
		this.ironCount = new SimpleGUILabel("pip_ironCount");
		Fonts.INSTANCE.applyNormalFontAtCenter(this.ironCount, RESOURCE_COUNT_FONT_SIZE);
		this.resourceContainer.addSimpleGUIObject(this.ironCount, 1.0f);
		this.ironCount.setXY(IRON_X, COUNT_Y);
		
		this.goldCount = new SimpleGUILabel("pip_goldCount");
		Fonts.INSTANCE.applyNormalFontAtCenter(this.goldCount, RESOURCE_COUNT_FONT_SIZE);
		this.resourceContainer.addSimpleGUIObject(this.goldCount, 1.0f);
		this.goldCount.setXY(GOLD_X, COUNT_Y);
		
		this.gemsCount = new SimpleGUILabel("pip_gemsCount");
		Fonts.INSTANCE.applyNormalFontAtCenter(this.gemsCount, RESOURCE_COUNT_FONT_SIZE);
		this.resourceContainer.addSimpleGUIObject(this.gemsCount, 1.0f);
		this.gemsCount.setXY(GEMS_X, COUNT_Y);
				
		this.dustCount = new SimpleGUILabel("pip_dustCount");
		Fonts.INSTANCE.applyNormalFontAtCenter(this.dustCount, RESOURCE_COUNT_FONT_SIZE);
		this.resourceContainer.addSimpleGUIObject(this.dustCount, 1.0f);
		this.dustCount.setXY(DUST_X, COUNT_Y);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return this.container;
	}
	
	/**
	 * Only text changes here, and positions, fonts and icons stay as the constructor set them.
	 * Calling it for another product overwrites all six changing labels, while priceTitle keeps
	 * its fixed text.
	 */
	public void refresh(IProduct product) {
		this.name.setText(product.getProductName());
		// String concatenation gives the price in Java's default string form for its type, after a
		// "$" prefix.
		this.priceAmount.setText("$" + product.getPrice());
		
		// Each column reads a different status: iron shows the count to upgrade from RUSTY, gold
		// from REPAIRED, gems from GOLDEN and dust from ORNATE. Appending "" turns each number
		// into label text.
		this.ironCount.setText(product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.RUSTY) + "");
		this.goldCount.setText(product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.REPAIRED) + "");
		this.gemsCount.setText(product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.GOLDEN) + "");
		this.dustCount.setText(product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.ORNATE) + "");
	}
}
