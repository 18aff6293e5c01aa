package com.quateria.kingssmith2.ingame.products;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectDimensional;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.mover.IMovable2D;

/**
 * What a product shows on screen; the product passes its status and stored flag on to it.
 */
interface IProductView extends IMovable2D {
	public void makeExposable();
	public void updateTexture(boolean isStored, PRODUCT_STATUS status);
	
	public SimpleGUIImage getProductImage();
	public ISimpleGUIObject getSimpleGUIObject();
	public ISimpleGUIObjectDimensional getSimpleGUIObjectDimensional();
	public SimpleGUIImage getTransparentRepresentative(boolean stored);
	
	public float getActualWidth();
	public float getActualHeight();
	
	public void update(float tpf);
	public void dispose();
	
	public void showGeneratedMoney(int money);
}
