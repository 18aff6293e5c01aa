/*
 * Plays an ent-level briefing in which dragon-styled lines under the draco keys alternate with
 * Cedric's, and Anya closes. initStory builds five boxes from the current level's text: the dragon
 * at the center, Cedric on the left, Anya on the right. It reports no progress, unlike the other
 * briefings here. initTeller queues a timer, a pause, the boxes in build order, and an unpause;
 * clearChatBoxes nulls all five fields.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelEntBriefing extends LevelBriefing {

	private ChatBox draco1, draco2;
	private ChatBox cedric1, cedric2;
	private ChatBox anya1;
	
	protected void clearChatBoxes() {
		this.draco1 = null;
		this.draco2 = null;
		this.cedric1 = null;
		this.cedric2 = null;
		this.anya1 = null;
	}

	protected void initStory() {
		// The draco keys are shown with the forDragon style, so these boxes look like the dragon
		// lines in the dragon-level dialogues.
		this.draco1 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "draco1"));
		this.chatBoxContainer.addSimpleGUIObject(this.draco1.getSimpleGUIObject(), 0f);
		this.draco1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.draco1.addListener(this);
		
		this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
		this.cedric1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.cedric1.addListener(this);
		
		this.draco2 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "draco2"));
		this.chatBoxContainer.addSimpleGUIObject(this.draco2.getSimpleGUIObject(), 0f);
		this.draco2.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.draco2.addListener(this);
		
		this.cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric2.getSimpleGUIObject(), 0f);
		this.cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.cedric2.addListener(this);
		
		this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
		this.anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya1.addListener(this);
	}

	protected void initTeller() {
		this.queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
		// The queue order matches the build order: draco1, cedric1, draco2, cedric2, anya1.
		this.queue.addScriptEvent("draco1Action", this.draco1);
		this.queue.addScriptEvent("cedric1Action", this.cedric1);
		this.queue.addScriptEvent("draco2Action", this.draco2);
		this.queue.addScriptEvent("cedric2Action", this.cedric2);
		this.queue.addScriptEvent("anya1Action", this.anya1);
		// Unpause follows anya1, so the game stays paused for all five lines.
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}

}
