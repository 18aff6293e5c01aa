/*
 * Builds a closing exchange for the current level from the keys anya3 and king3, with one box per
 * speaker. Anya's box is queued before the king's, between the pause and unpause commands.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level46Debriefing extends LevelBriefing {
	private ChatBox anya3;
	private ChatBox king3;
	
	/**
	 * Because the fields are cleared here, initStory must rebuild both boxes before initTeller can
	 * queue them again.
	 */
	protected void clearChatBoxes() {
		anya3 = null;
		king3 = null;
	}
	
	protected void initStory() {
	    anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0f);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);  
	    king3 = ChatBox.forKing(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "king3"));
		chatBoxContainer.addSimpleGUIObject(king3.getSimpleGUIObject(), 0f);
		king3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		king3.addListener(this);
	}
	
	protected void initTeller() {
	    // The TimerPlugin built with 1f is queued ahead of the pause command, so it is the first
	    // entry of the script.
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("king3Action", king3);
		
	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
