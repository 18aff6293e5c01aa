/*
 * Builds a two-box debriefing for the current level from the keys anya5 and cedric6, with Anya on
 * the right and Cedric on the left. This object is subscribed to each box.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level48Debriefing extends LevelBriefing {
	private ChatBox anya5;
	private ChatBox cedric6;
	
	protected void clearChatBoxes() {
		anya5 = null;
		cedric6 = null;
	}
	
	protected void initStory() {
	    anya5 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya5"));
		chatBoxContainer.addSimpleGUIObject(anya5.getSimpleGUIObject(), 0f);
		anya5.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya5.addListener(this);
		
	    cedric6 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric6"));
		chatBoxContainer.addSimpleGUIObject(cedric6.getSimpleGUIObject(), 0f);
		cedric6.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric6.addListener(this);
	}
	
	protected void initTeller() {
	    // The timer and pause entries go first and unpause goes last, so they enclose the dialogue
	    // entries.
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		// Cedric's box is queued before Anya's, which reverses the creation order in initStory.
		queue.addScriptEvent("cedric6Action", cedric6);
		queue.addScriptEvent("anya5Action", anya5);

	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
