/*
 * Plays a two-line conversation after the level. initStory builds Anya's and Cedric's boxes from
 * the level text without reporting progress. initTeller queues them after a timer event, between
 * the pause and unpause commands, and relies on initStory having filled both fields.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level31Debriefing extends LevelBriefing {
	private ChatBox anya4, cedric2;
	
	protected void clearChatBoxes() {
		anya4 = null;
		cedric2 = null;
	}
	
	protected void initStory() {
		anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya4"));
        chatBoxContainer.addSimpleGUIObject(anya4.getSimpleGUIObject(), 0f);
        anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya4.addListener(this);
        
        cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
        chatBoxContainer.addSimpleGUIObject(cedric2.getSimpleGUIObject(), 0f);
        // Cedric is placed at the left here, whereas Level31Briefing centers him.
        cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        cedric2.addListener(this);
	}
	
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("anya4Action", anya4);
		queue.addScriptEvent("cedric2Action", cedric2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
