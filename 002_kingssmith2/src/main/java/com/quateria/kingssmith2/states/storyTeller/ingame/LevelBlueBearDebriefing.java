/*
 * Scripts the after-level scene with the Blue Bear, Anya and Cedric: six chat boxes built from
 * this level's text and queued between a pause and an unpause of the game. initStory creates and
 * positions every box and subscribes this object to each one. initTeller depends on those fields
 * being set. It queues a one-second timer, the pause, the six boxes in speaking order and the
 * unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBlueBearDebriefing extends LevelBriefing {
	
	//Text story scripts
	private ChatBox anya3;
	private ChatBox cedric4;
	private ChatBox cedric5;
	private ChatBox bear1;
	private ChatBox bear2;
	private ChatBox bear3;
	
	/**
	 * Clears all six references. A later initTeller call without a fresh initStory would queue
	 * nulls.
	 */
	protected void clearChatBoxes() {
		this.anya3 = null;
		this.cedric4 = null;
		this.cedric5 = null;
		this.bear1 = null;
		this.bear2 = null;
		this.bear3 = null;
	}
	
	protected void initStory() { 
		//Text Story
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
		cedric4 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric4"));
		chatBoxContainer.addSimpleGUIObject(cedric4.getSimpleGUIObject(), 0);
		cedric4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric4.addListener(this);
		cedric5 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric5"));
		chatBoxContainer.addSimpleGUIObject(cedric5.getSimpleGUIObject(), 0);
		cedric5.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric5.addListener(this);
		// The three bear boxes sit at CENTER_POSITION, while Anya is on the right and Cedric on
		// the left.
		bear1 = ChatBox.forBlueBear(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "bear1"));
		chatBoxContainer.addSimpleGUIObject(bear1.getSimpleGUIObject(), 0);
		bear1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		bear1.addListener(this);
		bear2 = ChatBox.forBlueBear(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "bear2"));
		chatBoxContainer.addSimpleGUIObject(bear2.getSimpleGUIObject(), 0);
		bear2.getSimpleGUIObject().setPosition(CENTER_POSITION);
		bear2.addListener(this);
		bear3 = ChatBox.forBlueBear(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "bear3"));
		chatBoxContainer.addSimpleGUIObject(bear3.getSimpleGUIObject(), 0);
		bear3.getSimpleGUIObject().setPosition(CENTER_POSITION);
		bear3.addListener(this);
	}
	
	/**
	 * The bear opens and closes the talk: bear1, anya3, cedric4, bear2, cedric5, bear3. This
	 * differs from the order the boxes were built in.
	 */
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("bear1Action", bear1);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("cedric4Action", cedric4);
		queue.addScriptEvent("bear2Action", bear2);
		queue.addScriptEvent("cedric5Action", cedric5);
		queue.addScriptEvent("bear3Action", bear3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
