/*
 * Builds a three-box briefing for the current level in the order Anya, Cedric, Anya. The boxes are
 * queued in the same order they are created, between a timer, a pause and an unpause command.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level49Briefing extends LevelBriefing {
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox cedric1;
	
	/**
	 * Nulls all three references, so initStory must run again before initTeller or the queue would
	 * be given null.
	 */
	protected void clearChatBoxes() {
		anya1 = null;
		anya2 = null;
		cedric1 = null;
	}
	
	protected void initStory() {
	    // Unlike the longer briefings, this one reports no progress while its boxes are built.
	    anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
	    cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0f);
		cedric1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric1.addListener(this);
		
	    // Anya's second box also goes to RIGHT_POSITION, on the same side as her first.
	    anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
	}
	
	protected void initTeller() {
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("anya2Action", anya2);	    
		
	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
