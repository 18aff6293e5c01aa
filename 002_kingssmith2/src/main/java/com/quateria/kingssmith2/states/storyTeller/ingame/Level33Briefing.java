/*
 * Two-line briefing in which the witch speaks before Anya. initStory builds both boxes and reports
 * progress at 0.65f, 0.69f and finally 0.80f. initTeller queues the timer event, pause, witch,
 * Anya and unpause in that order, reading the fields that initStory set.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level33Briefing extends LevelBriefing{
	private ChatBox anya1, witch1;
	
	protected void clearChatBoxes() {
		anya1 = null;
		witch1 = null;
	}
	
	protected void initStory() {
		triggerProgressChanged(0.65f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
        anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya1.addListener(this);
        
        triggerProgressChanged(0.69f);
        // Built second but queued first in initTeller; the witch sits at the left here, facing
        // Anya on the right.
        witch1 = ChatBox.forWitch(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "witch1"));
        chatBoxContainer.addSimpleGUIObject(witch1.getSimpleGUIObject(), 0f);
        witch1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        witch1.addListener(this);
        
        triggerProgressChanged(0.80f);
	}
	
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("witch1Action", witch1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
