/*
 * Counts beaten monkeys across the whole monkey manager toward a target. Each beaten event raises
 * the counter and updates the view's progress bar with the beaten/target ratio. Once the target is
 * met, the goal completes and notifies once. fromTameNumber sets the target and the view's label
 * together, and getAlreadyTamedMonkeys exposes the running count.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.tameMonkeysGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.IMonkeyVarmintManagerListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmintManager;

public class TameMonkeysGoal extends AbstractGoal {
	
	private final MonkeyVarmintManager monkeyVarmintManager;
	private final TameMonkeysGoalView view;
	
	/**
	 * Defaults to 1, so without a set target the first beaten monkey completes the goal.
	 */
	private int monkeysToBeat = 1;
	private int monkeysBeaten = 0;
	
	private TameMonkeysGoal(MonkeyVarmintManager monkeyVarmintManager, String descriptionKey) {
		super(descriptionKey);
		this.monkeyVarmintManager = monkeyVarmintManager;
		this.monkeyVarmintManager.addListener(new IMonkeyVarmintManagerListener() {	
			@Override public void monkeyHovered(MonkeyVarmint monkey) { }
			@Override public void monkeyDehovered(MonkeyVarmint monkey) { }
			@Override public void monkeyEnteredHouse(MonkeyVarmint monkey) { }
			@Override public void monkeyBeaten(MonkeyVarmint monkey) {
				// Events after completion are dropped, which freezes the count and prevents a
				// second completion signal.
				if(isComplete()){
					return;
				}
				monkeysBeaten++;
				if(monkeysBeaten >= monkeysToBeat) {
					makeComplete();
					triggerGoalBecomeComplete();
				}
				
				// For a target of 2, the bar shows 0.5 after the first beat and 1.0 after the
				// second.
				float progress = (float)monkeysBeaten / (float)monkeysToBeat;
				view.setProgress(progress);
			}
		});	
		
		view = new TameMonkeysGoalView();
		setGoalView(view);
	}
	
	static public TameMonkeysGoal newInstance(MonkeyVarmintManager monkeyVarmintManager, String descriptionKey){
		return new TameMonkeysGoal(monkeyVarmintManager, descriptionKey);
	}
	
	static public TameMonkeysGoal fromTameNumber(
			MonkeyVarmintManager monkeyVarmintManager
			, int monkeysToTame
			, String descriptionKey) {
		TameMonkeysGoal goal = newInstance(monkeyVarmintManager, descriptionKey);
		goal.setNumberOfMonkeysToTame(monkeysToTame);
		return goal;
	}
	
	public int getAlreadyTamedMonkeys(){
		return monkeysBeaten;
	}
	
	public void setNumberOfMonkeysToTame(int monkeysToTame) {
		this.monkeysToBeat = monkeysToTame;
		view.setMonkeysToBeat(monkeysToTame);
	}
	
	@Override
	public boolean isReengageble(){
		return false;
	}
}
