/*
 * Builds the level-13 opening dialogue, with eight chat boxes (Durin on the left, Anya on the
 * right) and two particle markers, then queues them after a 1-second timer and a pause. All the
 * dialogue runs while the game is paused, with a single unpause at the end. Two dialogue steps are
 * queued as lists that pair a chat box with markers, so the goal area and the clock are
 * highlighted while Durin talks about them. initTeller queues the fields that initStory fills, so
 * it needs initStory to have run first.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.levels.chapter1.Level13State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class Level13Briefing extends LevelBriefing {

	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	
	private ChatBox durin1;
	private ChatBox durin2;
	private ChatBox durin3;
	private ChatBox durin4;
	private ChatBox durin5;
	
	/**
	 * Both markers are created in initStory; markerGoals appears in two queued lists.
	 */
	private CircularParticleMarkerPlugin markerGoals;
	private CircularParticleMarkerPlugin markerClock;
	
	
	@Override
	protected void clearChatBoxes() {
		anya1 = null;
		anya2 = null;
		anya3 = null;
		
		durin1 = null;
		durin2 = null;
		durin3 = null;
		durin4 = null;
		durin5 = null;
	}

	@Override
	protected void initStory() {
		// Progress rises by 0.01 per chat box from 0.65 to 0.74, then jumps to 0.87 for the
		// markers.
		triggerProgressChanged(0.65f);

		durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin1"));
		chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0f);
		durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin1.addListener(this);
		

		triggerProgressChanged(0.66f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
		triggerProgressChanged(0.67f);
		durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin2"));
		chatBoxContainer.addSimpleGUIObject(durin2.getSimpleGUIObject(), 0f);
		durin2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin2.addListener(this);
		

		triggerProgressChanged(0.68f);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		
		triggerProgressChanged(0.69f);
		durin3 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin3"));
		chatBoxContainer.addSimpleGUIObject(durin3.getSimpleGUIObject(), 0f);
		durin3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin3.addListener(this);
		
		triggerProgressChanged(0.7f);
		durin4 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin4"));
		chatBoxContainer.addSimpleGUIObject(durin4.getSimpleGUIObject(), 0f);
		durin4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin4.addListener(this);
		
		triggerProgressChanged(0.71f);
		durin5 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin5"));
		chatBoxContainer.addSimpleGUIObject(durin5.getSimpleGUIObject(), 0f);
		durin5.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin5.addListener(this);

		triggerProgressChanged(0.72f);
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0f);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
		
		
		// Two progress steps follow with no work between them.
		triggerProgressChanged(0.73f);
		
		
		triggerProgressChanged(0.74f);
		
		
		triggerProgressChanged(0.87f);
		markerGoals = new CircularParticleMarkerPlugin();
		markerGoals.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerGoals.setRadius(50f);
		// The goals marker hangs off the goal manager node and is moved 30 units down on the y
		// axis.
		markerGoals.setParenNode(((Level13State)state).getGoalManagerNode());
		markerGoals.setLocalPosition(Vector3D.fromCoordinates(0f, -30f, 0f));
		
		triggerProgressChanged(0.88f);
		markerClock = new CircularParticleMarkerPlugin();
		markerClock.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		// The clock marker has a radius of 65, larger than the goals marker's 50.
		markerClock.setRadius(65f);
		markerClock.setParenNode(((Level13State)state).getClockNode());
		
		triggerProgressChanged(0.89f);
	}

	@Override
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		
		// The dialogue order here (durin1, anya1, durin2, anya2) differs from the creation order
		// in initStory, so the queue, not initStory, fixes what the player sees.
		queue.addScriptEvent("durin1Action", durin1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("durin2Action", durin2);
		queue.addScriptEvent("anya2Action", anya2);
		
		ScriptEventList list;
		list = new ScriptEventList();
		// As in the other lists, the chat box is added with true and the marker with false.
		list.addScriptEvent(durin3, true);
		list.addScriptEvent(markerGoals, false);
		queue.addScriptEvent("durin3", list);
		
		// The durin4 list shows the goals marker again together with the clock marker.
		list = new ScriptEventList();
		list.addScriptEvent(durin4, true);
		list.addScriptEvent(markerGoals, false);
		list.addScriptEvent(markerClock, false);
		queue.addScriptEvent("durin4", list);
		
		queue.addScriptEvent("durin5Action", durin5);
		queue.addScriptEvent("anya3Action", anya3);
		
		// This is the only unpause, so the game stays paused from the first dialogue through
		// anya3.
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}
}
