/*
 * Runs a race between the player and a simulated Opponent. Each item placed on the given ItemWagon
 * counts as one delivered product, and reaching the product count completes the goal. Player
 * progress goes to both the view and the opponent, which answers with its own steps shown in the
 * second bar. onUpdate drives the opponent's timers. Completion is final, because further items
 * are ignored and the goal is not reengageable.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.opponentGoal;

import com.quateria.kingssmith2.ingame.goalManager.GoalManager;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.utils.itemWagon.IItemWagonListener;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;

public class OpponentGoal extends AbstractGoal {
    
    private final String playerName;
    private final String opponentName;
    private final int products;
    private final ItemWagon wagon;
    
    private int productsGiven = 0;
    
    private final OpponentGoalView view;
    private final Opponent opponent;
        
    private OpponentGoal(String playerName, String opponentName, int products, ItemWagon wagon, String descriptionKey) {
        super(descriptionKey);

        this.playerName = playerName;
        this.opponentName = opponentName;
        this.products = products;
        this.wagon = wagon;

        this.wagon.addItemWagonListener(new IItemWagonListener() {
            @Override
            public void itemAdded(IProduct product, ProductCreator.PRODUCT productType, PRODUCT_STATUS status) {
                if (isComplete()) {
                    return;
                }

                // Every item counts once, whatever its product type or status.
                productsGiven++;

                if (productsGiven >= OpponentGoal.this.products) {
                    makeComplete();
                    triggerGoalBecomeComplete();
                }
                
                float actualProgress = ((float) productsGiven) / ((float) OpponentGoal.this.products);
                // Example: 8 products with 4 items given yields 0.5, the point at which Opponent
                // switches to slow stepping.
                float progress = Math.min(1f, actualProgress);
                view.setPlayerProgress(progress);
                opponent.playerProgressChanged(progress);
            }
        });

        view = new OpponentGoalView();
        view.setPlayerName(playerName);
        view.setOpponentName(opponentName);
        view.setPlayerProgress(0);
        view.setOpponentProgress(0);
        setGoalView(view);
        
        opponent = new Opponent();
        // setNumberOfSteps runs last and recomputes the cap with this deadline. With 10 products,
        // the step is 0.1 and the cap is floor(9.5) = 9, so the rival ends at 0.9, behind a player
        // who finishes.
        opponent.setDeadline(0.95f);
        opponent.setMinTime(1);
        opponent.setMaxTime(12);
        opponent.setNonPushStepTimerTime(20);
        opponent.setNumberOfSteps(products);
        opponent.addListener(new IOpponentListener() {
            @Override public void opponentsProgressChanged(float progress) {
                view.setOpponentProgress(progress);
            }
        });
        
        // Offsets the goal's GUI object by half the fixed goal size, 91 and -36.5, minus
        // GoalManager's offsets.
        getSimpleGUIObject().setXY(
            OpponentGoalView.getGoalWidth() / 2f - GoalManager.getOffsetX(),
            -OpponentGoalView.getGoalHeight() / 2f - GoalManager.getOffsetY());
    }

    public static OpponentGoal fromData(String playerName, String opponentName, int products, ItemWagon wagon, String descriptionKey) {
        return new OpponentGoal(playerName, opponentName, products, wagon, descriptionKey);
    }
    
    @Override public boolean isReengageble() {
        return false;
    }
    
    @Override protected void onUpdate(float tpf) {
        opponent.update(tpf);
    }
    
    @Override public boolean isExtra() {
        return true;
    }
    
    /**
     * Overrides the idle interval of 20 set in the constructor.
     */
    public void setNoPushTime(int time) {
        opponent.setNonPushStepTimerTime(time);
    }
    
    /**
     * Affects only steps scheduled after the call; delays already queued keep their values.
     */
    public void setMinMaxTime(int min, int max) {
        opponent.setMinTime(min);
        opponent.setMaxTime(max);
    }
}
