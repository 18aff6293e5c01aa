package com.quateria.kingssmith2.ingame.goalManager.goal.possessProductsGoal;

import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.storeUnitManager.IStoreUnitManagerListener;
import com.quateria.kingssmith2.ingame.storeUnitManager.StoreUnitManager;

/**
 * Goal to possess a specific amount of products of a specific status
 *
 */
public class PossessProductsGoal extends AbstractGoal {

	/*
	 * Goal members
	 */
	///////////////////////////////////////////////////////////////////
	private final PossessProductsGoalView view;
	
	private final StoreUnitManager manager;
	
	private final ProductCreator.PRODUCT product;
	private final PRODUCT_STATUS status;
	
	private final int amount;
	
	///////////////////////////////////////////////////////////////////
	
	private PossessProductsGoal(StoreUnitManager manager, ProductCreator.PRODUCT product,
			PRODUCT_STATUS status, int amount, String descriptionKey) {
		super(descriptionKey);
		
		this.manager = manager;
		this.product = product;
		this.status = status;
		this.amount = amount;
		
		// Store contents are recounted on every change of total generatable money. Completion
		// flips only when the count crosses the amount, so each trigger fires once per transition.
		this.manager.addListener(new IStoreUnitManagerListener() {
			
			@Override
			public void totalGeneratableMoneyChanged(int totalGeneratableMoney) {
				if (isComplete()) {
					if (getPossessedProducts() < PossessProductsGoal.this.amount) {
						makeIncomplete();
						triggerGoalBecomeIncomplete();
					}
				} else {
					if (getPossessedProducts() >= PossessProductsGoal.this.amount) {
						makeComplete();
						triggerGoalBecomeComplete();
					}
				}
				
				updateView();
			}
		});
		
		// The view must exist before updateView below, which writes to it.
		this.view = new PossessProductsGoalView(product, status, amount);
		updateView();
		
		setGoalView(this.view);
		if (getPossessedProducts() >= amount) {
			makeComplete();
		}
	}
	
	/**
	 * Creates a new {@link PossessProductsGoal}-instance.
	 * 
	 * @param manager the {@link StoreUnitManager} to get the store units from
	 * @param product the product to possess
	 * @param status the product status
	 * @param amount the amount of products to possess
	 * @param descriptionKey the key of the goal description
	 * @return instance of {@link PossessProductsGoal}
	 */
	public static PossessProductsGoal newInstance(StoreUnitManager manager, ProductCreator.PRODUCT product,
			PRODUCT_STATUS status, int amount, String descriptionKey) {
		return new PossessProductsGoal(manager, product, status, amount, descriptionKey);
	}
	
	/*
	 * Implementation
	 */
	///////////////////////////////////////////////////////////////////
	
	@Override
	public boolean isReengageble() {
		return true;
	}
	
	///////////////////////////////////////////////////////////////////
	
	private int getPossessedProducts() {
		int possessed = 0;
		for (StoreUnit su : manager.getAllStoreUnits()) {
			if (su.containsProduct()) {
				IProduct storeProduct = su.getContainedProduct();
				if (storeProduct.getProduct() == product && storeProduct.getProductStatus() == status) {
					possessed++;
				}
			}
		}
		return possessed;
	}
	
	private void updateView() {
		int actuallyPossesed = getPossessedProducts();
		
		// Example: 3 possessed of 4 gives 0.75, while 6 of 4 gives 1.5, which the next line caps
		// to 1.
		float progress = (float) actuallyPossesed / (float) amount;
		
		view.setProgress(Math.min(1, progress));
	}

}
