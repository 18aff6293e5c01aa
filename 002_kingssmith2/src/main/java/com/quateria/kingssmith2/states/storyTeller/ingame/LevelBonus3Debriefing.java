/*
 * Plays a bonus-level debriefing as a queued dialogue between the ent, Anya and Cedric. initStory
 * builds six chat boxes from text looked up for the current level, adds each to the shared chat
 * box container at a fixed position and registers this object as its listener. initTeller then
 * queues a timer, a pause command, the six boxes and an unpause command. The queue sets the
 * speaking order, not the build order: the boxes are built ent3, anya3, ent4, anya4, cedric1,
 * cedric2 but queued anya3, cedric1, anya4, ent3, cedric2, ent4. clearChatBoxes sets each of the
 * six fields back to null.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonus3Debriefing extends LevelBriefing {

	private ChatBox ent3, ent4;
	private ChatBox anya3, anya4;
	/**
	 * initStory fills these fields and initTeller reads them, so they are null before initStory
	 * runs and again after clearChatBoxes.
	 */
	private ChatBox cedric1, cedric2;
	
	protected void clearChatBoxes() {
		this.ent3 = null;
		this.ent4 = null;
		this.anya3 = null;
		this.anya4 = null;
		this.cedric1 = null;
		this.cedric2 = null;
	}

	protected void initStory() {		
		// The text is looked up by the current level together with the key, so the key has to
		// exist in that level's text.
		this.ent3 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent3"));
		this.chatBoxContainer.addSimpleGUIObject(this.ent3.getSimpleGUIObject(), 0f);
		this.ent3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		// Each box here repeats the same four steps: create it, add it to the container, position
		// it, and register this briefing as its listener.
		this.ent3.addListener(this);
		
		this.anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya3.getSimpleGUIObject(), 0f);
		this.anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya3.addListener(this);
		
		this.ent4 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent4"));
		this.chatBoxContainer.addSimpleGUIObject(this.ent4.getSimpleGUIObject(), 0f);
		this.ent4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.ent4.addListener(this);
		
		this.anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya4"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya4.getSimpleGUIObject(), 0f);
		this.anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya4.addListener(this);
		
		this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
		this.cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.cedric1.addListener(this);
		
		this.cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric2.getSimpleGUIObject(), 0f);
		this.cedric2.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.cedric2.addListener(this);
	}

	protected void initTeller() {		
		// The timer is queued ahead of the pause, so the pause and every line wait behind it.
		this.queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
		this.queue.addScriptEvent("anya3Action", this.anya3);
		this.queue.addScriptEvent("cedric1Action", this.cedric1);
		this.queue.addScriptEvent("anya4Action", this.anya4);
		this.queue.addScriptEvent("ent3Action", this.ent3);
		this.queue.addScriptEvent("cedric2Action", this.cedric2);
		this.queue.addScriptEvent("ent4Action", this.ent4);
		// Unpause is queued last, so play resumes only after ent4, the final queued line.
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}

}
