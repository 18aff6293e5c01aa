/*
 * Shows two closing lines from the current level's text: Durin's on the left, then Anya's on the
 * right. initStory builds, places and listens to both boxes. initTeller queues a timer, a pause,
 * durin4 then anya3, and an unpause. clearChatBoxes drops both references.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonus4Debriefing extends LevelBriefing {

	private ChatBox durin4;
	private ChatBox anya3;
	
	protected void clearChatBoxes() {
		this.durin4 = null;
		this.anya3 = null;
	}

	protected void initStory() {		
		this.durin4 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin4"));
		this.chatBoxContainer.addSimpleGUIObject(this.durin4.getSimpleGUIObject(), 0f);
		this.durin4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.durin4.addListener(this);
		
		this.anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya3.getSimpleGUIObject(), 0f);
		this.anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya3.addListener(this);
	}

	protected void initTeller() {		
		this.queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
		// Durin's line is queued before Anya's, the same order in which initStory built them.
		this.queue.addScriptEvent("durin4Action", this.durin4);
		this.queue.addScriptEvent("anya3Action", this.anya3);
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}

}
