/*
 * Completes once an ItemWagon actually holds as many items of one product type and status as it
 * expects. The target amount is read from the wagon at construction. A wagon listener then updates
 * the progress bar and fires completion on each matching item added.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.itemWagon.IItemWagonListener;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;

public class MakeProductsGoal extends AbstractGoal{

	private final PRODUCT product;
	private final PRODUCT_STATUS status;
	private final int amount;
	private final ItemWagon wagon;
	private final MakeProductsGoalView view;
	
	private MakeProductsGoal(PRODUCT product, PRODUCT_STATUS status, ItemWagon wagon, String descriptionKey){
		super(descriptionKey);
		
		this.product = product;
		this.status  = status;
		this.wagon = wagon;
		// The target is read once here into a final field, so later changes to the wagon's
		// expected content do not alter it.
		this.amount = this.wagon.getNumberOfExpectedContent(product, status);
		
		this.wagon.addItemWagonListener(new IItemWagonListener() {
			public void itemAdded(IProduct product, PRODUCT type, PRODUCT_STATUS status) {
				// After completion, added items no longer change the bar.
				if(isComplete()) return;
				
				// Both type and status must match, so the same product in another status is
				// ignored.
				if(MakeProductsGoal.this.product == type && MakeProductsGoal.this.status == status){
					final int itemsInWagon = MakeProductsGoal.this.wagon.getNumberOfActualContent(type, status);
					// The count is the wagon's actual content, not a tally of events, so items
					// already present are included.
					if(itemsInWagon >= MakeProductsGoal.this.amount){
						makeComplete();
						triggerGoalBecomeComplete();
					}
					
					// This runs after completion too, so the completing item also fills the bar:
					// with amount 4, 3 items give 0.75 and 5 items are clamped to 1.
					final float actualProgress = itemsInWagon / (float)MakeProductsGoal.this.amount;
					final float progress = Math.min(1f,actualProgress);
					view.setProgress(progress);
				}
			}
		});
		
		view = new MakeProductsGoalView(this.product,this.status,amount);
		setGoalView(view);
		view.setProgress(0f);
	}
	
	public static MakeProductsGoal fromData(PRODUCT product, PRODUCT_STATUS status, ItemWagon wagon, String descriptionKey){
		return new MakeProductsGoal(product,status,wagon,descriptionKey);
	}
	
	public boolean isReengageble() {
		return false;
	}

}
