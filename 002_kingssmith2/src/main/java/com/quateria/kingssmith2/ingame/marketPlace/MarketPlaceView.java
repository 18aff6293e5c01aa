/*
 * Builds the market's GUI: a container holding a background image, whose size and file come from
 * the current player's market upgrade, plus each sale place's GUI object.
 */
package com.quateria.kingssmith2.ingame.marketPlace;

import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.MARKET_UPGRADE;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

class MarketPlaceView {
	private SimpleGUIContainer container;
	private SimpleGUIImage image;
	public MarketPlaceView() {
		initGUI();
	}

	private void initGUI() {
		container = new SimpleGUIContainer("MarketPlaceView_container");
		// Read once at construction, so a later upgrade change does not resize or retexture this
		// view.
		MARKET_UPGRADE markeUpgrade = PlayerManager.INSTANCE.getPlayer().getMarketUpgrade();
		image = new SimpleGUIImage("MarketPlaceView_image");
		image.setSize(markeUpgrade.getSizeX(), markeUpgrade.getSizeY());
		image.setImageStatic("", markeUpgrade.getMarketFilePath());
		image.setMouseDetectable(false);
		container.addSimpleGUIObject(image, 0.0f);
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	public void addSalePlace(SalePlace salePlace) {
		// Added with 1.0f where the image used 0.0f; removeSalePlace takes out this same object.
		container.addSimpleGUIObject(salePlace.getDroppingSimpleGUIObject(), 1.0f);
	}
	public void removeSalePlace(SalePlace salePlace) {
		container.removeSimpleGUIObject(salePlace.getDroppingSimpleGUIObject());
	}
}
