/*
 * Scripts a pre-level talk between Cedric and Anya, two lines each, played inside a pause of the
 * game. initStory loads each line's text for the current level by key and wraps it in a chat box
 * for that speaker. It puts Cedric on the left and Anya on the right and makes this object each
 * box's listener. initTeller then queues a one-second timer, the pause, the four boxes and the
 * unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBlueBearBriefing extends LevelBriefing {
	
	//Text story scripts
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox cedric1;
	private ChatBox cedric2;
	
	/**
	 * Dropping the references means initStory has to run again before initTeller.
	 */
	protected void clearChatBoxes() {
		this.anya1 = null;
		this.anya2 = null;
		this.cedric1 = null;
		this.cedric2 = null;
	}
	
	protected void initStory() { 
		//Text Story
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0);
		cedric1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric1.addListener(this);
		cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
		chatBoxContainer.addSimpleGUIObject(cedric2.getSimpleGUIObject(), 0);
		cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric2.addListener(this);
	}
	
	/**
	 * The speaking order is set here, not by the build order in initStory: Cedric opens and the
	 * two alternate as cedric1, anya1, cedric2, anya2.
	 */
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("cedric2Action", cedric2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
