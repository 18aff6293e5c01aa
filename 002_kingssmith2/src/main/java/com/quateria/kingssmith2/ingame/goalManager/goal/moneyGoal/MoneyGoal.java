/*
 * Tracks whether a MoneyManager's balance has reached a target amount and shows this on a
 * MoneyGoalView. The constructor registers a listener on the manager. Every change to the amount
 * then re-checks the target, switches the goal between complete and incomplete, and sends a
 * progress fraction to the view. setGoalAmount must be called after construction, as
 * fromGoalAmount does, because until then the target is 0 and any non-negative balance counts as
 * reached.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.moneyManager.IMoneyManagerListener;
import com.quateria.kingssmith2.ingame.moneyManager.MoneyManager;

public class MoneyGoal extends AbstractGoal {

    private int goalAmount;
    
    private final MoneyManager moneyManager;
    private final MoneyGoalView view = new MoneyGoalView();
    private final IMoneyManagerListener listener;
        
    private MoneyGoal(MoneyManager moneyManager, String descriptionKey) {
        super(descriptionKey);
        
        setGoalView(view);
        
        this.moneyManager = moneyManager;
        // The listener is kept in a field so that setGoalAmount can call it directly.
        listener = createMoneyManagerListener();
        this.moneyManager.addListener(listener);
    }
    
    public static MoneyGoal newInstance(MoneyManager moneyManager, String descriptionKey) {
        return new MoneyGoal(moneyManager, descriptionKey);
    }
    
    public static MoneyGoal fromGoalAmount(MoneyManager moneyManager, int goalAmount, String descriptionKey) {
        MoneyGoal mGoal = MoneyGoal.newInstance(moneyManager, descriptionKey);
        mGoal.setGoalAmount(goalAmount);
        
        return mGoal;
    }
    
    private IMoneyManagerListener createMoneyManagerListener() {
        return new IMoneyManagerListener() {
            @Override public void moneyAmountChanged(int oldValue, int newValue) {
                // Completion can be lost again when money drops below the target. Each transition
                // fires its trigger only on an actual change, because the branch checks the
                // current state first.
                if (!isComplete()) {
                    if (newValue >= goalAmount) {
                        makeComplete();
                        triggerGoalBecomeComplete();
                    }
                } else if (newValue < goalAmount) {
                    makeIncomplete();
                    triggerGoalBecomeIncomplete();
                }
                
                // Example: a target of 500 with 200 money gives 0.4, and 700 money gives 1.4,
                // which is clamped to 1.
                float actualProgres = ((float) newValue) / ((float) goalAmount);
                float progress = Math.min(1f, actualProgres);
                view.setProgress(progress);
            }

            @Override public void moneyGenerated(int generatedMoney) {
                // ignore
            }
        };
    }
    
    public void setGoalAmount(int goalAmount) {
        this.goalAmount = goalAmount;
        view.setGoalAmount(this.goalAmount);
        
        // Re-evaluates against the current balance at once, so a goal whose new target is already
        // met completes without waiting for the next money change.
        listener.moneyAmountChanged(0, moneyManager.getMoney());
    }
    
    @Override public boolean isReengageble() {
        return true;
    }
}
