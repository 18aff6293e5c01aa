/*
 * Sets up a two-box dialogue for the current level, with Cedric on the left and Anya on the right.
 * Each box's text is loaded from level text by key, and this object listens to both boxes.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level45Briefing extends LevelBriefing {
	private ChatBox anya1;
	private ChatBox cedric1;
	
	protected void clearChatBoxes() {
		anya1 = null;
		cedric1 = null;		
	}
	
	protected void initStory() {
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
		cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0f);
		cedric1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric1.addListener(this);
	}
	
	protected void initTeller() {
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		// Cedric is queued ahead of Anya even though initStory creates Anya's box first. The
		// sequence of the script comes from the queue, not from the creation order in initStory.
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("anya1Action", anya1);

	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
