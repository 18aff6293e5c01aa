/*
 * Plays a short in-level exchange in which Seacrow speaks, Anya answers and Seacrow speaks again,
 * all inside a pause and an unpause of the game. initStory builds the three chat boxes from this
 * level's text and places them. initTeller then queues them after a one-second timer and the pause
 * command. initTeller reads fields that only initStory assigns, so initStory has to run first.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level49SeacrowArrived extends LevelBriefing {
	
	//Text story scripts
	private ChatBox seacrow1;
	private ChatBox seacrow2;
	private ChatBox anya3;
	
	/**
	 * Nulls every box reference, so initStory must run again before initTeller can queue real
	 * boxes.
	 */
	protected void clearChatBoxes() {
		this.seacrow1 = null;
		this.seacrow2 = null;
		this.anya3 = null;
	}
	
	protected void initStory() { 
		//Text Story
		seacrow1 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow1"));
		// Each box goes into the shared chatBoxContainer and registers this briefing as its
		// listener.
		chatBoxContainer.addSimpleGUIObject(seacrow1.getSimpleGUIObject(), 0);
		seacrow1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow1.addListener(this);
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
		seacrow2 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow2"));
		chatBoxContainer.addSimpleGUIObject(seacrow2.getSimpleGUIObject(), 0);
		seacrow2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow2.addListener(this);
	}
	
	protected void initTeller() {
		// The timer built with 1.0f is queued ahead of the pause and the boxes.
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("seacrow1Action", seacrow1);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("seacrow2Action", seacrow2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
