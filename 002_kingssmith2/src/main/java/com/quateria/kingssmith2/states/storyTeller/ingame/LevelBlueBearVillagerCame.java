/*
 * Shows a single centered Cedric line for this level, wrapped in a one-second timer, a game pause
 * and an unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBlueBearVillagerCame extends LevelBriefing {
	
	//Text story scripts
	private ChatBox cedric3;
	
	/**
	 * Clearing leaves cedric3 null until initStory runs again.
	 */
	protected void clearChatBoxes() {
		this.cedric3 = null;
	}
	
	protected void initStory() { 
		//Text Story
		cedric3 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric3"));
		chatBoxContainer.addSimpleGUIObject(cedric3.getSimpleGUIObject(), 0);
		// Cedric is placed at CENTER_POSITION here, not on the left as in the other Blue Bear
		// scenes.
		cedric3.getSimpleGUIObject().setPosition(CENTER_POSITION);
		cedric3.addListener(this);
	}
	
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("cedric1Action", cedric3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
