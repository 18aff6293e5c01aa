/*
 * Tracks a goal that completes once enough posters have come out of a gambler's released bets. The
 * constructor registers a listener on the Gambler whose betReleased callback counts each Poster
 * item. countPoster then moves the view's progress bar forward and fires completion when the count
 * reaches postersNeeded.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.gamblePosters;

import com.quateria.kingssmith2.ingame.gamblerManager.Gambler;
import com.quateria.kingssmith2.ingame.gamblerManager.IGamblerListener;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.Poster;
import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;

public class GamblePosters  extends AbstractGoal{
	private final GamblePostersView view;
	private final Gambler gambler;
	/**
	 * Defaults to 1, so without setPostersNeeded the first poster released completes the goal. Set
	 * it before any poster is counted, because progress is derived from it on every count.
	 */
	private int postersNeeded = 1;
	private int postersAlreadyGambled = 0;
	
	private GamblePosters(Gambler gambler, String description){
		super(description);
		
		this.gambler = gambler;
		this.gambler.addGamblerListener(new IGamblerListener() {
			public void gamblingStarted() {}
			public void gamblingFinished(boolean gamblerWon) {}
			public void gamblerLeft() {	}
			public void gamblerArrived() {}
			public void betAccepted(IProduct bet) {}
			// One release can hold several items, and each Poster in it is counted separately, so
			// a release with two posters raises the count by two.
			public void betReleased(IGamblingItem... bet) {
				for(IGamblingItem reward : bet){
					if(reward instanceof Poster){
						GamblePosters.this.countPoster();
					}
				}
			}
		});
		
		view = new GamblePostersView();
		setGoalView(view);
		view.setProgress(0f);
	}
	
	public static GamblePosters fromGambler(Gambler gambler, String description){
		return new GamblePosters(gambler, description);
	}
	
	private void countPoster(){
		// Once the goal is complete, further posters are ignored and the counter stops at
		// postersNeeded.
		if(isComplete()) return;
		
		postersAlreadyGambled++;
		// The float cast avoids integer division: with 3 needed, the second poster gives 2/3 ≈
		// 0.67 instead of 0.
		float progress = postersAlreadyGambled /(float)postersNeeded;
		view.setProgress(progress);
		
		if(postersAlreadyGambled == postersNeeded){
			makeComplete();
			triggerGoalBecomeComplete();
		}
		
	}
	
	public void setPostersNeeded(int needed){
		this.postersNeeded = needed;
	}
	
	@Override
	public boolean isReengageble() {return false;}
	

}
