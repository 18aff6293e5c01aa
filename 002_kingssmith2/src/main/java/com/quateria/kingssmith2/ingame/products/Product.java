/*
 * Wraps one product type, its loaded data and localized names, and a view that draws it. Changing
 * the status or the stored flag pushes both values into the view's texture, and position, size and
 * GUI calls are passed straight to the view. The name, the price and the upgrade cost are each
 * chosen from the data by the product's status. Listeners are told about a long mouse hover only
 * after makeExposable has attached a delayed hover detector to the view's GUI object.
 */
package com.quateria.kingssmith2.ingame.products;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectDimensional;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.utils.delayedMouseHoveredDetector.ISimpleGUDelayedMouseHoveredDetectorListener;
import she.jME.simpleGUI.utils.delayedMouseHoveredDetector.SimpleGUIDelayedMouseHoveredDetector;

class Product implements IProduct {

	/**
	 * Assigned once in the constructor and never replaced; every GUI and geometry call goes
	 * through it.
	 */
	private IProductView view;
	
	/**
	 * The stored flag is sent to the view together with the status, so the texture reflects both.
	 */
	private boolean isStrored = false;
	
	private PRODUCT_STATUS status = PRODUCT_STATUS.RUSTY;
	
	private final IProductData productData;
	private final IProductName productName;
	private final PRODUCT product;
	/**
	 * Null means the product is not on a dropping place; isOnDroppingPlace is derived from this
	 * reference alone.
	 */
	private IDroppingPlace droppingPlace = null;
	
	/**
	 * Copy-on-write iteration walks a snapshot, so a listener may add or remove listeners while it
	 * is being notified without a ConcurrentModificationException.
	 */
	private final List<IProductListener> listeners;

	/**
	 * The flag only selects which ProductView factory builds the view; the view gets the repaired
	 * name from getName, not the status-specific name.
	 */
	private Product(final PRODUCT product, final IProductData productData, final IProductName productName, boolean hasTransparentRepresentative) {
		this.product = product;
		this.productName = productName;
		this.productData = productData;
		
		if (hasTransparentRepresentative) {
			view = ProductView.fromProductDataWithTransparentRepresentative(this, productData, productName.getName());
		} else {
			view = ProductView.fromProductDataWithOutTransparentRepresentative(this, productData, productName.getName());	
		}
		
		this.listeners = new CopyOnWriteArrayList<>();
		
		// The view must already exist here because setProductStatus calls view.updateTexture; this
		// call also sends the initial RUSTY texture to the view.
		this.setProductStatus(PRODUCT_STATUS.RUSTY);
	}
	
	public static Product fromProductDataWithTransparentRepresentative(final PRODUCT product, final IProductData productData, final IProductName productName) {
		return new Product(product, productData, productName, true);
	}
	
	public static Product fromProductDataWithOutTransparentRepresentative(final PRODUCT product, final IProductData productData, final IProductName productName) {
		return new Product(product, productData, productName, false);
	}
	
	@Override
	public void acquired(final LEVEL level) {
		
	}
	
	@Override
	public void addListener(final IProductListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(final IProductListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void clearListeners() {
		listeners.clear();		
	}
	
	/**
	 * Reached only through the hover detector that makeExposable installs.
	 */
	private void triggerProductHoverLongEnough(final int x, final int y) {
		for (IProductListener listener : listeners) {
			listener.productHoveredLongEnough(x, y);
		}
	}
	
	@Override
	public void showGeneratedMoney(final int money) {
		view.showGeneratedMoney(money);
	}
	
	@Override
	public PRODUCT getProduct() {
		return this.product;
	}
	
	@Override
	public String getProductName() {
		// Maps each status to its own name variant, e.g. GOLDEN gives getGoldenName. A null status
		// matches no branch and fails in status.toString() with a NullPointerException, not a
		// KS2Exception.
		if (status == PRODUCT_STATUS.RUSTY) {
			return productName.getRustyName();
		} else if (status == PRODUCT_STATUS.REPAIRED) {
			return productName.getName();
		} else if (status == PRODUCT_STATUS.GOLDEN) {
			return productName.getGoldenName();
		} else if (status == PRODUCT_STATUS.ORNATE) {
			return productName.getOrnateName();
		} else if (status == PRODUCT_STATUS.ENCHANTED) {
			return productName.getEnchantedName();
		} else {
			throw new KS2Exception("Unknown PRODUCT_STATUS: " + status.toString());
		}
	}
	
	@Override
	public void setProductStatus(final PRODUCT_STATUS status) {
		this.status = status;	
		// Both setters send the status and the stored flag together, so the view never gets half
		// of the state.
		view.updateTexture(isStrored, this.status);
	}
	
	@Override
	public PRODUCT_STATUS getProductStatus() {
		return status;
	}
	
	@Override
	public void setProductStored(final boolean isStored) {
		this.isStrored = isStored;
		view.updateTexture(isStrored, status);
	}
	
	@Override
	public boolean isStored() {
		return isStrored;
	}

	@Override
	public SimpleGUIImage getProductImage() {
		return view.getProductImage();
	}

	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}
	
	@Override
	public ISimpleGUIObjectDimensional getSimpleGUIObjectDimensional() {
		return view.getSimpleGUIObjectDimensional();
	}
	
	@Override
	public void update(float tpf) {
		view.update(tpf);
	}

	@Override
	public void dispose() {
		view.dispose();	
	}

	@Override
	public void setXY(float x, float y) {
		view.setXY(x, y);
	}

	@Override
	public void setX(float x) {
		view.setX(x);
	}

	@Override
	public void setY(float y) {
		view.setY(y);
	}
	
	@Override
	public float getX() {
		return view.getX();
	}

	@Override
	public float getY() {
		return view.getY();
	}

	@Override
	public SimpleGUIImage getTransparentRepresentative(final boolean withGoldRing) {
		return view.getTransparentRepresentative(withGoldRing);
	}

	@Override
	public int getNumberOfResourcesNecessaryToUpgradeFromProductStatus(final PRODUCT_STATUS level) {
		// Returns the cost of moving up from the given status: RUSTY needs iron, REPAIRED gold,
		// GOLDEN gems, ORNATE dust. ENCHANTED has no next step and throws.
		if (level == PRODUCT_STATUS.RUSTY) {
			return productData.getIronNeeeded();
		} else if (level == PRODUCT_STATUS.REPAIRED) {
			return productData.getGoldNeeeded();
		} else if (level == PRODUCT_STATUS.GOLDEN) {
			return productData.getGemsNeeeded();
		} else if (level == PRODUCT_STATUS.ORNATE) {
			return productData.getDustNeeeded();
		} else {
			throw new KS2Exception("Unknown PRODUCT_STATUS: " + level);
		}
	}
	
	@Override
	public float getActualWidth() {
		return view.getActualWidth();
	}

	@Override
	public float getActualHeight() {
		return view.getActualHeight();
	}
	
	/**
	 * Makes sure view.makeExposable runs only on the first call to makeExposable.
	 */
	private boolean exposable = false;
	
	@Override
	public void makeExposable() {
		if (!exposable) 
			view.makeExposable();
		
		SimpleGUIDelayedMouseHoveredDetector delayedHover = SimpleGUIDelayedMouseHoveredDetector.mouseMoveResetsDelay(1);
		delayedHover.addListener(new ISimpleGUDelayedMouseHoveredDetectorListener() {			
			@Override
			public void mouseHoveredLongEnough(final int x, final int y) {
				triggerProductHoverLongEnough(x, y);
			}
		});
		// The detector is added to the view's GUI object both as a listener and as an update
		// listener. Its callback reaches triggerProductHoverLongEnough and from there every
		// registered IProductListener.
		getSimpleGUIObject().addListener(delayedHover);
		getSimpleGUIObject().addUpdateListener(delayedHover);
		
		exposable = true;
	}
	
	@Override
	public boolean isOnDroppingPlace() {
		if (this.droppingPlace != null) {
			return true;
		}
		return false;
	}

	@Override
	public IDroppingPlace getDroppingPlace() {
		return this.droppingPlace;
	}

	@Override
	public void setDroppingPlace(final IDroppingPlace droppingPlace) {
		this.droppingPlace = droppingPlace;
	}

	@Override
	public int getPrice() {
		// The price depends on the current status, e.g. ORNATE reads getOrnatePrice; an unmatched
		// status throws.
		if (status == PRODUCT_STATUS.RUSTY) {
			return productData.getRustyPrice();
		} else if (status == PRODUCT_STATUS.REPAIRED) {
			return productData.getRepairedPrice();
		} else if (status == PRODUCT_STATUS.GOLDEN) {
			return productData.getGoldenPrice();
		} else if (status == PRODUCT_STATUS.ORNATE) {
			return productData.getOrnatePrice();
		} else if (status == PRODUCT_STATUS.ENCHANTED) {
			return productData.getEnchantedPrice();
		} else {
			throw new KS2Exception("Unknown PRODUCT_STATUS: " + status);
		}
	}

	@Override
	public float getRepairDuration() {
		// The durations come straight from the data and do not depend on the current status.
		return productData.getRepairDuration();
	}

	@Override
	public float getGiltDuration() {
		return productData.getGiltDuration();
	}

	@Override
	public float getBejewelDuration() {
		return productData.getBejewelDuration();
	}

	@Override
	public float getEnchantDuration() {
		return productData.getEnchantDuration();
	}
}
