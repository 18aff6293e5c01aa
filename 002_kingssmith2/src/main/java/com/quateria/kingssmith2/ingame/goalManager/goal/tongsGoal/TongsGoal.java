/*
 * Tracks the staged building of a tongs item and completes the goal when the item's last stage is
 * finished. The constructor subscribes to the item's stage events. Each finished stage sends a
 * 0-to-1 fraction to a TongsGoalView, and isComplete makes sure completion is signalled only once.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.tongsGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoal;
import com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem.GraduallyBuiltItem;
import com.quateria.kingssmith2.ingame.utils.graduallyBuiltItem.IGraduallyBuiltItemListener;

public class TongsGoal extends AbstractGoal {

	private final GraduallyBuiltItem tongs;
	private final TongsGoalView view;

	private TongsGoal(final GraduallyBuiltItem tongs, final String description) {
		super(description);
		this.tongs = tongs;
		this.tongs.addListener(new IGraduallyBuiltItemListener() {

			@Override
			public void stageBuildingStarted(final int stage) {
			}

			@Override
			public void stageBuildingFinished(final int stage) {
				// Stages count from zero, so the last one is getNumberOfStages()-1.
				if(stage == TongsGoal.this.tongs.getNumberOfStages()-1) {
					if(!TongsGoal.this.isComplete()) {
						TongsGoal.this.makeComplete();
						TongsGoal.this.triggerGoalBecomeComplete();
					}
				}
				// Example with 5 stages: finishing stage 2 gives 2/4 = 0.5, and the last stage, 4,
				// gives 1.0.
				float progress = (float) stage / (TongsGoal.this.tongs.getNumberOfStages()-1.0f);
				TongsGoal.this.view.setProgress(progress);
			}
		});
		view = new TongsGoalView();
		setGoalView(view);
		view.setProgress(0.0f);
	}

	public static TongsGoal fromTongs(final GraduallyBuiltItem tongs, final String description) {
		return new TongsGoal(tongs, description);
	}

	@Override
	public boolean isReengageble() {
		return false;
	}
}
