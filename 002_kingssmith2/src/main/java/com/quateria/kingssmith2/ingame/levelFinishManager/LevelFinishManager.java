/*
 * Runs the end of a level by chaining the engine's managers through listeners: when all goals are
 * complete the debriefing starts, when it ends the remaining items are collected, and once that
 * finishes a script queue is filled and activated, and the level is paused. The queue shows the
 * done label with applause, plus fireworks when effects are on. It then waits for the label to
 * report that it has disappeared, swaps the label for the summary board, and finally runs the
 * replaceable after-summary command. A failed goal, or the timer ending outside relaxed mode,
 * shows the failed label instead. The labels and board call back through the public notification
 * methods, which are passed on to the registered listeners. update must be called each frame so
 * the labels, board, fireworks and queue keep moving.
 */
package com.quateria.kingssmith2.ingame.levelFinishManager;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.collectingManager.CollectingManager;
import com.quateria.kingssmith2.ingame.collectingManager.ICollectingManagerListener;
import com.quateria.kingssmith2.ingame.goalManager.GoalManager;
import com.quateria.kingssmith2.ingame.goalManager.IGoalManagerListener;
import com.quateria.kingssmith2.ingame.levelFinishManager.fireworks.Fireworks;
import com.quateria.kingssmith2.ingame.levelFinishManager.levelDoneLabel.LevelDoneLabel;
import com.quateria.kingssmith2.ingame.levelFinishManager.levelFailedLabel.LevelFailedLabel;
import com.quateria.kingssmith2.ingame.levelFinishManager.summaryBoard.SummaryBoard;
import com.quateria.kingssmith2.ingame.storyTellerManager.IStoryTellerManagerListener;
import com.quateria.kingssmith2.ingame.storyTellerManager.StoryTellerManager;
import com.quateria.kingssmith2.ingame.timeManager.TimeManager;
import com.quateria.kingssmith2.ingame.timeManager.TimeManagerAdapter;
import com.quateria.kingssmith2.player.PlayerManager;

import fenbeVo.INode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

public class LevelFinishManager {
	
	private final IngameEngine engine;
	
	private final GoalManager goalManager;
	private final StoryTellerManager storyTellerManager;
	private final CollectingManager collectingManager;
	private final TimeManager timeManager;
	
	private final SummaryBoard summaryBoard;
	private final LevelFailedLabel levelFailedLabel;
	private final LevelDoneLabel levelDoneLabel;
	private final Fireworks fireworks;
	
	/**
	 * Copy-on-write, so a listener may add or remove listeners during a notification loop without
	 * a ConcurrentModificationException.
	 */
	private final List<ILevelFinishManagerListener> listeners;
	private final ScriptEventQueue doneQueue;
	/**
	 * Read once from the player's settings at construction. When it is false, fireworks stays
	 * null, so every use of fireworks here is guarded by this flag.
	 */
	private final boolean effectOn;
	
	private LevelFinishManager(IngameEngine engine) {
		this.engine = engine;
		
		goalManager = this.engine.getGoalManager();
		storyTellerManager = this.engine.getStoryTellerManager();
		collectingManager = this.engine.getCollectableManager();
		timeManager = this.engine.getTimeManager();
		
		summaryBoard = SummaryBoard.fromEngine(this.engine);
		levelFailedLabel = new LevelFailedLabel(this);
		levelDoneLabel = new LevelDoneLabel(this);
		listeners = new CopyOnWriteArrayList<ILevelFinishManagerListener>();
		
		effectOn = PlayerManager.INSTANCE.getPlayer().isEffectsON();
		if (effectOn)
		{
			fireworks = createFireworks();
		}
		else
			fireworks = null;
			
		doneQueue = new ScriptEventQueue();
		
		// Registered last, once every field the callbacks touch, including doneQueue, has been
		// assigned.
		makeFinishChain();
	}
	
	public static LevelFinishManager fromEngine(IngameEngine engine) {
		return (new LevelFinishManager(engine));
	}
	
	public void addListener(ILevelFinishManagerListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(ILevelFinishManagerListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	/**
	 * Called when the failed label reports that it has disappeared, and passed on to each
	 * listener's failDone.
	 */
	private void triggerFinishDone() {
		for (ILevelFinishManagerListener listener : listeners)
			listener.failDone();
	}
	
	private void triggerSummaryDone(int totalPoint) {
		for (ILevelFinishManagerListener listener : listeners)
			listener.summaryDone(totalPoint);
	}
	
	private void makeFinishChain() {
		goalManager.addListener(new IGoalManagerListener() {
			
			@Override
			public void goalFailed() {
				// false: a failed goal shows the label without the relax hint, unlike a timeout.
				showFail(false);
			}
			
			@Override
			public void allGoalsComplete() {
				storyTellerManager.startDebriefing();
			}
		});
		
		storyTellerManager.addListener(new IStoryTellerManagerListener() {
			
			@Override
			public void debriefingEnded() {
				collectingManager.collectAfterDebriefing();
			}

			@Override
			public void briefingEnded() {
			}
		});
		
		collectingManager.addListener(new ICollectingManagerListener() {
			
			@Override
			public void allItemsCollectedAfterDebriefingCompleted() {
				
				// The steps are filled before the queue is activated, so it never starts empty;
				// the level is paused only after that.
				fillDoneQueue();
				doneQueue.setActive(true);
				engine.pauseLevel();
			}
		});
		
		timeManager.addListener(new TimeManagerAdapter() {
			@Override
			public void timerEnded() {
				// In relaxed mode, running out of time does nothing; otherwise the failure is
				// shown with showRelaxHint set.
				if (!PlayerManager.INSTANCE.getPlayer().isRelaxedModeON())
					showFail(true);
			}
		});
		
	}
	
	//**************** GUI ***************
	
	private void showFail(boolean showRelaxHint) {
		levelFailedLabel.show(showRelaxHint);
		levelFailedLabel.getSimpleGUIObject().setXY(0f, 0f);
		engine.getZLayerManager().emplaceLevelFailedLabel(levelFailedLabel);
	}
	
	private Fireworks createFireworks() {
		Fireworks fireworks = new Fireworks();
		fireworks.setFireworkNode(engine.getSimpleGUI().getSimpleGUINode());
		// Ten bursts, each started a random 0 to 0.7 after the previous tick, placed within x
		// -350..350 and y -150..250, because setBorders takes top, bottom, left, right.
		fireworks.setFireworksCount(10);
		fireworks.setFireworkMinDelay(0f);
		fireworks.setFireworkMaxDelay(0.7f);
		fireworks.setBorders
		(
				250, 
				-150, 
				-350, 
				350
		);
		return fireworks;
	}
	
	public void setSummaryEnable(boolean enable) {
		summaryBoard.setEnable(enable);
	}
	
	/**
	 * Called by the summary board's OK button; the total is passed unchanged to each listener's
	 * summaryDone.
	 */
	public void summaryBoardOKButtonClicked(int totalPoints) {
		triggerSummaryDone(totalPoints);
	}

	public void levelFinishLabelFailedDisappeared() {
		triggerFinishDone();
	}
	
	/**
	 * Placed in the done queue between the label step and the summary step;
	 * levelFinishLabelDoneDisappeared marks it as interacted.
	 */
	private InteractionEvent doneLabelDone = new InteractionEvent();
	public void levelFinishLabelDoneDisappeared() {
		doneLabelDone.interacted();
	}
	
	private void fillDoneQueue() {
		// Clearing first keeps a second completion from appending a duplicate set of steps.
		doneQueue.clear();
		
		doneQueue.addScriptEvent("donaLabel+fireworks", new AbstractScriptCommand() {
			@Override
			protected void executeCommand() {
				// fireworks is null when effects are off, so the burst and its sound are skipped,
				// while the applause and the label always play.
				if (effectOn)
				{
					fireworks.setActive(true);
					SoundSystemManager.INSTANCE.playSound("fireworks.ogg");
				}
				
				SoundSystemManager.INSTANCE.playSound("applause.ogg");
				
				levelDoneLabel.show();
				levelDoneLabel.getSimpleGUIObject().setXY(0f, 0f);
				engine.getZLayerManager().emplaceLevelDoneLabel(levelDoneLabel);
			}
		});
		
		doneQueue.addScriptEvent("waitForLabelToDisappear", doneLabelDone);
		
		doneQueue.addScriptEvent("summary", new AbstractScriptCommand() {
			@Override
			protected void executeCommand() {
				// The done label has already reported that it disappeared, so it is taken out of
				// the layer before the board is placed.
				engine.getZLayerManager().removeLevelDoneLabel(levelDoneLabel);
				
				summaryBoard.showAndStart();
				summaryBoard.getSimpleGUIObject().setXY(0f, 0f);
				engine.getZLayerManager().emplaceSummaryBoard(summaryBoard);
			}
		});
		
		doneQueue.addScriptEvent("afterSummaryCommand", afterSummaryCommand);
	}
	
	/**
	 * A no-op by default, so the last queue step always has a command even if
	 * setAfterSummaryCommand is never called.
	 */
	private AbstractScriptCommand afterSummaryCommand = new AbstractScriptCommand() {
		@Override
		protected void executeCommand() {
			
		}
	};
	/**
	 * Must be set before the collecting manager reports completion, because fillDoneQueue adds
	 * whatever command this field holds at that moment.
	 */
	public void setAfterSummaryCommand(AbstractScriptCommand command) {
		afterSummaryCommand = command;
	}
	
	public INode getCrystalImageNode() {
		return summaryBoard.getCrystalImageNode();
	}
	public INode getGoldImageNode() {
		return summaryBoard.getGoldImageNode();
	}
	public INode getRewardsNode() {
		return summaryBoard.getRewardsNode();
	}
	
	//************* Update **************
	
	public void update(float tpf) {
		summaryBoard.update(tpf);
		levelFailedLabel.update(tpf);
		levelDoneLabel.update(tpf);
		// Skipped when effects are off, since fireworks is null then.
		if (effectOn)
			fireworks.update(tpf);
		doneQueue.update(tpf);
	}
}
