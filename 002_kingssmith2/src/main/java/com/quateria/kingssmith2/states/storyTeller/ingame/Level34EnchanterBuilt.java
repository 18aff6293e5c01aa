/*
 * Short exchange with Anya first and the witch second. initStory builds both boxes from the level
 * text, Anya right and the witch left, with no progress reports. initTeller queues them in that
 * order after a timer event, between the pause and unpause commands. Both fields must be set by
 * initStory before initTeller runs.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level34EnchanterBuilt extends LevelBriefing {
	private ChatBox anya1, witch1;
	
	protected void clearChatBoxes() {
		anya1 = null;
		witch1 = null;
	}
	
	@Override
	protected void initStory() {
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
        anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya1.addListener(this);
        
        witch1 = ChatBox.forWitch(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "witch1"));
        chatBoxContainer.addSimpleGUIObject(witch1.getSimpleGUIObject(), 0f);
        witch1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        witch1.addListener(this);
	}
	
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		// Anya is queued before the witch, matching the order in which initStory built them.
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("witch1Action", witch1);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
