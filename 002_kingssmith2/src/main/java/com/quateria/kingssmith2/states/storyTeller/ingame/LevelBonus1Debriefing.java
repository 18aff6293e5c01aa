/*
 * Plays the after-level pair of lines, Durin on the left and then Anya on the right. A one-second
 * timer is queued first, followed by the pause, the two lines and the unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonus1Debriefing extends LevelBriefing {
	
	//Text story scripts
	private ChatBox durin3;
	private ChatBox anya3;
	
	/**
	 * Both references stay null until initStory assigns them again.
	 */
	protected void clearChatBoxes() {
		this.durin3 = null;
		this.anya3 = null;
	}
	
	/**
	 * Unlike the bonus briefings, no progress is reported while these two boxes are built.
	 */
	protected void initStory() { 
		//Text Story
		durin3 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin3"));
		chatBoxContainer.addSimpleGUIObject(durin3.getSimpleGUIObject(), 0);
		durin3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin3.addListener(this);
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
	}
	
	/**
	 * Reads durin3 and anya3, so initStory must have run first.
	 */
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("durin3Action", durin3);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
