/*
 * Scripts the Ent and Anya pre-level talk, two lines each, with the same progress steps and queue
 * layout as the first bonus briefing. initStory builds the boxes with Ent on the left and Anya on
 * the right and reports progress from 0.65 up to 0.83. initTeller queues a one-second timer, the
 * pause, ent1, anya1, ent2, anya2 and the unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonus3Briefing extends LevelBriefing {
	
	//Text story scripts
	private ChatBox ent1;
	private ChatBox ent2;
	private ChatBox anya1;
	private ChatBox anya2;
	
	/**
	 * All four references stay null until initStory assigns them again.
	 */
	protected void clearChatBoxes() {
		this.ent1 = null;
		this.ent2 = null;
		this.anya1 = null;
		this.anya2 = null;
	}
	
	protected void initStory() { 
		//Text Story
		this.triggerProgressChanged(0.65f);
		ent1 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent1"));
		chatBoxContainer.addSimpleGUIObject(ent1.getSimpleGUIObject(), 0);
		ent1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		ent1.addListener(this);
		this.triggerProgressChanged(0.7f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		this.triggerProgressChanged(0.77f);
		ent2 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent2"));
		chatBoxContainer.addSimpleGUIObject(ent2.getSimpleGUIObject(), 0);
		ent2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		ent2.addListener(this);
		this.triggerProgressChanged(0.8f);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		this.triggerProgressChanged(0.83f);
	}
	
	/**
	 * Both methods must run in order, because every box queued here is null until initStory
	 * assigns it.
	 */
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("ent1Action", ent1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("ent2Action", ent2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
