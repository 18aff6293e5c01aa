/*
 * Tracks a goal tied to one specific monkey. It listens to that monkey's events and completes with
 * a single notification when the monkey is beaten, ignoring hover and in-house taming events. Its
 * view has no progress bar.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.tameMonkeyGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.IMonkeyVarmintListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;

public class TameMonkeyGoal extends AbstractGoal {

	private final MonkeyVarmint monkey;
	private final TameMonkeyGoalView view;
	
	private TameMonkeyGoal(MonkeyVarmint monkey, String description) {
		super(description);
		this.monkey = monkey;
		this.monkey.addListener(new IMonkeyVarmintListener() {	
			@Override public void monkeyTamedInHouse(MonkeyVarmint monkeyVarmint) { }
			@Override public void monkeyHovered(MonkeyVarmint monkeyVarmint) { }
			@Override public void monkeyDehovered(MonkeyVarmint monkeyVarmint) { }
			@Override public void monkeyVarmintBeaten(MonkeyVarmint monkeyVarmint) {
				// The guard keeps a repeated beaten event from signalling completion twice.
				if(!isComplete()){
					makeComplete();
					triggerGoalBecomeComplete();
				}
			}
		});
		
		view = new TameMonkeyGoalView();
		setGoalView(view);
	}
	
	static public TameMonkeyGoal fromMonkey(MonkeyVarmint monkey, String description) {
		return new TameMonkeyGoal(monkey, description);
	}
	
	@Override
	public boolean isReengageble(){
		return false;
	}
}
