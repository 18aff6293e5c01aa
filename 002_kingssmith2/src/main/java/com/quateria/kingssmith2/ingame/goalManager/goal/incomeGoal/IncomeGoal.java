/*
 * A goal tied to the store units' total generatable money. It completes when that total reaches
 * amount and, being reengageable, turns incomplete again if the total falls below. A
 * StoreUnitManager listener flips the state and refreshes the progress bar on every change.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.incomeGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.storeUnitManager.IStoreUnitManagerListener;
import com.quateria.kingssmith2.ingame.storeUnitManager.StoreUnitManager;

public class IncomeGoal extends AbstractGoal{
	private final StoreUnitManager storeUnitManager;
	private final IncomeGoalView view;
	private final int amount;
	
	private IncomeGoal(StoreUnitManager storeUnitManager, int amount, String descriptionKey){
		super(descriptionKey);
		
		this.amount = amount;
		this.storeUnitManager = storeUnitManager;
		this.storeUnitManager.addListener(new IStoreUnitManagerListener() {
			// Only crossing the threshold triggers a notification; a change that stays on the same
			// side just updates the bar.
			public void totalGeneratableMoneyChanged(int totalGeneratableMoney) {
				if(isComplete()){
					if(totalGeneratableMoney < IncomeGoal.this.amount){
						makeIncomplete();
						triggerGoalBecomeIncomplete();
					}
				}else{
					if(totalGeneratableMoney >= IncomeGoal.this.amount){
						makeComplete();
						triggerGoalBecomeComplete();
					}
				}
				updateProgress();
			}
		});

		// view is assigned before updateProgress, which writes to it.
		view = new IncomeGoalView();
		view.setGoalAmount(amount);
		updateProgress();
		setGoalView(view);
		// If the income is already met at construction, the goal is marked complete without
		// calling triggerGoalBecomeComplete.
		if(storeUnitManager.getTotalGeneratableMoney() >= amount){
			makeComplete();
		}
	}
	
	public static IncomeGoal fromIncomeAmount(StoreUnitManager storeUnitManager, int amount, String descriptionKey){
		return new IncomeGoal(storeUnitManager,amount, descriptionKey);
	}

	public boolean isReengageble() {
		return true;
	}
	
	private void updateProgress(){
		final int actualIncome = storeUnitManager.getTotalGeneratableMoney();
		// Float division, then a clamp: with amount 200, an income of 150 shows 0.75 and an income
		// of 300 shows 1, not 1.5.
		final float progress = actualIncome /(float)amount;
		view.setProgress(Math.min(1f,progress));
	}
}
