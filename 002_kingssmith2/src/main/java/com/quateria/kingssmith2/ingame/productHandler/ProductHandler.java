package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.enchanter.Enchanter;
import com.quateria.kingssmith2.ingame.buildings.goldsmith.Goldsmith;
import com.quateria.kingssmith2.ingame.buildings.jewellery.Jewellery;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.itemsProber.ItemsProber;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.player.PlayerManager;

import fenbeVo.FenbeVo;

/**
 * The front of the product handling: the signal generator turns mouse events on products and
 * dropping places into signals, and the handler of the player's PRODUCT_HANDLER_STYLE acts on
 * them. The style is read once, when the handler is made.
 */
public class ProductHandler {
	private final FocusManager focusManager;
	private final HandlingSignalGenerator generator;
	private final ISignalHandler handler;
	
	private ProductHandler() {
		focusManager = FocusManager.newInstance();
		generator = HandlingSignalGenerator.newInstance();
		handler = createHandler(PlayerManager.INSTANCE.getPlayer().getProductHandlerStyle());
		// The handlers use the focus manager without a null check, so it is set before any signal.
		handler.setFocusManager(focusManager);
		generator.addListener(handler);
	}
	
	public static ProductHandler newInstance() {
		return new ProductHandler();
	}
	
	private static ISignalHandler createHandler(final PRODUCT_HANDLER_STYLE style) {
		switch(style) {
		case DRAG_AND_DROP:
			return DragAndDropHandler.newInstance();
		case POINT_AND_CLICK:
			return PointAndClickHandler.newInstance();
		case DRAG_AND_DROP_AUTOMATED:
			return DragAndDropAutomatedHandler.newInstance();
		case ONE_CLICK_HANDLER:
			return OneClickHandler.newInstance();
		default:
			throw new KS2Exception("Unknown PRODUCT_HANDLER_STYLE: " + style);
		}
	}
	
	public FocusManager getFocusManager() {
		return focusManager;
	}
	
	public void setItemProber(final ItemsProber itemsProber) {
		handler.setItemProber(itemsProber);
	}
	
	/**
	 * Register a product once only: every call adds another listener to its GUI object.
	 */
	public void registerProduct(final IProduct product) {
		generator.registerProduct(product);
	}
	
	public void unregisterProduct(final IProduct product) {
		handler.productUnregistered(product);
	}
	
	/**
	 * The one-click and automated handlers also keep the buildings, store units and sale places
	 * they send products to.
	 */
	public void registerDroppingPlace(final IDroppingPlace droppingPlace) {
		generator.registerDroppingPlace(droppingPlace);
		if (handler instanceof OneClickHandler) {
			registerTarget((OneClickHandler) handler, droppingPlace);
		} else if (handler instanceof DragAndDropAutomatedHandler) {
			registerTarget((DragAndDropAutomatedHandler) handler, droppingPlace);
		}
	}
	
	private static void registerTarget(final OneClickHandler oneClick, final IDroppingPlace droppingPlace) {
		if (droppingPlace instanceof Smithy) {
			oneClick.registerSmithy((Smithy) droppingPlace);
		} else if (droppingPlace instanceof Goldsmith) {
			oneClick.setGoldsmith((Goldsmith) droppingPlace);
		} else if (droppingPlace instanceof Jewellery) {
			oneClick.setJewellery((Jewellery) droppingPlace);
		} else if (droppingPlace instanceof Enchanter) {
			oneClick.setEnchanter((Enchanter) droppingPlace);
		} else if (droppingPlace instanceof StoreUnit) {
			oneClick.registerStoreUnit((StoreUnit) droppingPlace);
		} else if (droppingPlace instanceof SalePlace) {
			oneClick.registerSalePlace((SalePlace) droppingPlace);
		}
	}
	
	private static void registerTarget(final DragAndDropAutomatedHandler automated, final IDroppingPlace droppingPlace) {
		if (droppingPlace instanceof Smithy) {
			automated.registerSmithy((Smithy) droppingPlace);
		} else if (droppingPlace instanceof Goldsmith) {
			automated.setGoldsmith((Goldsmith) droppingPlace);
		} else if (droppingPlace instanceof Jewellery) {
			automated.setJewellery((Jewellery) droppingPlace);
		} else if (droppingPlace instanceof Enchanter) {
			automated.setEnchanter((Enchanter) droppingPlace);
		} else if (droppingPlace instanceof StoreUnit) {
			automated.registerStoreUnit((StoreUnit) droppingPlace);
		} else if (droppingPlace instanceof SalePlace) {
			automated.registerSalePlace((SalePlace) droppingPlace);
		}
	}
	
	public void register() {
		FenbeVo.INSTANCE.getMouseInput().addListener(generator);
	}
	
	public void unregister() {
		FenbeVo.INSTANCE.getMouseInput().removeListener(generator);
	}
	
	/**
	 * The generator sends drag ends and empty clicks only from here.
	 */
	public void update(float tpf) {
		generator.update(tpf);
		handler.update(tpf);
	}
}
