/*
 * Tracks a goal of producing a number of products in a given status. It listens to every
 * registered building, counts each upgrade whose product and status both match, and marks itself
 * complete when the count reaches the target. The CreateProductsGoalView shows progress as the
 * count over the target amount. Events after completion are ignored, and the goal reports itself
 * as not re-engageable.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.createProductsGoal;

import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingListener;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;

public class CreateProductsGoal extends AbstractGoal {
    
    private final PRODUCT product;
    private final PRODUCT_STATUS status;
    private final int amount;
    
    private final IBuilding[] factories;
    
    private int alreadyCreated;
    
    private final CreateProductsGoalView view;
    
    private CreateProductsGoal(
            PRODUCT product,
            PRODUCT_STATUS status,
            int amount,
            String descriptionKey,
            IBuilding ... factories) {
        super(descriptionKey);
        
        this.alreadyCreated = 0;
        
        this.product = product;
        this.status = status;
        this.amount = amount;
        this.factories = factories;
        
        for(IBuilding factory : this.factories) {
            this.registerFactory(factory);
        }
        
        this.view = new CreateProductsGoalView(
                this.product,
                this.status,
                this.amount);
        this.setGoalView(this.view);
        this.view.setProgress(0f);
    }
    
    /**
     * May also be called after construction to watch more buildings; registering the same building
     * twice counts each matching upgrade twice.
     */
    public void registerFactory(IBuilding factory) {
        factory.addBuildingListener(
                new IBuildingListener() {
            
            @Override public void productUpgraded(IBuilding building, IProduct product) {
                // Stops counting once complete, so with a positive amount the count halts at
                // exactly that amount and progress at 1.
                if(CreateProductsGoal.this.isComplete()) return;
                
                if(product.getProduct() == CreateProductsGoal.this.product && 
                        product.getProductStatus() == CreateProductsGoal.this.status) {
                    
                    ++CreateProductsGoal.this.alreadyCreated;
                    
                    // Completion is signalled before the bar is updated, so completion listeners
                    // run while the bar still shows the previous fraction.
                    if(CreateProductsGoal.this.alreadyCreated >= CreateProductsGoal.this.amount) {
                        CreateProductsGoal.this.makeComplete();
                        CreateProductsGoal.this.triggerGoalBecomeComplete();
                    }

                    // For example, an amount of 4 and a third match give 0.75. With an amount of
                    // 0, the first match completes the goal and the division gives positive
                    // infinity.
                    float progress = (float)CreateProductsGoal.this.alreadyCreated / (float)CreateProductsGoal.this.amount;
                    CreateProductsGoal.this.view.setProgress(progress);
                }
                
            }
        });
    }

    public static CreateProductsGoal fromData(
            PRODUCT product,
            PRODUCT_STATUS status,
            int amount,
            String descriptionKey,
            IBuilding ... factories) {
        return new CreateProductsGoal(
                product,
                status,
                amount,
                descriptionKey,
                factories);
    }

    @Override public boolean isReengageble() {return false;}
}
