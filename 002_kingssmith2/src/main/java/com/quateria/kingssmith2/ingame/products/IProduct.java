package com.quateria.kingssmith2.ingame.products;

import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectDimensional;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

/**
 * A game item of one PRODUCT type whose name, price and look follow its PRODUCT_STATUS. Made only
 * by ProductCreator.
 */
public interface IProduct extends IGamblingItem {
	public void addListener(IProductListener listener);
	public void removeListener(IProductListener listener);
	public void clearListeners();
	
	public void showGeneratedMoney(int money);
	
	public PRODUCT getProduct();
	public String getProductName();
	
	public void setProductStatus(PRODUCT_STATUS status);
	public PRODUCT_STATUS getProductStatus();
	
	/**
	 * Set by dropping places; switches the product to its stored texture.
	 */
	public void setProductStored(boolean isStored);
	public boolean isStored();
	
	public SimpleGUIImage getProductImage();
	public ISimpleGUIObjectDimensional getSimpleGUIObjectDimensional();
	public SimpleGUIImage getTransparentRepresentative(boolean stored);
	
	public void update(float tpf);
	public void dispose();
	
	/**
	 * Iron for RUSTY, gold for REPAIRED, gems for GOLDEN, dust for ORNATE; ENCHANTED throws.
	 */
	public int getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS level);
	
	public float getActualWidth();
	public float getActualHeight();
	
	/**
	 * Lets the item prober show the product; a long enough hover then reaches the listeners.
	 */
	public void makeExposable();
	
	/**
	 * True exactly when a dropping place is set; setDroppingPlace(null) clears it.
	 */
	public boolean isOnDroppingPlace();
	public IDroppingPlace getDroppingPlace();
	public void setDroppingPlace(IDroppingPlace droppingPlace);
	
	public int getPrice();
	
	public float getRepairDuration();
	public float getGiltDuration();
	public float getBejewelDuration();
	public float getEnchantDuration();
}
