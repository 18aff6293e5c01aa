/*
 * Builds the debriefing exchange for the current level from the keys anya2 and cedric2. Anya's box
 * is placed at RIGHT_POSITION and Cedric's at LEFT_POSITION, and this object is subscribed to
 * both.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level45Debriefing extends LevelBriefing {
	private ChatBox anya2;
	private ChatBox cedric2;
	
	/**
	 * Drops both box references, so initStory has to run again before initTeller or the queue
	 * would receive null entries.
	 */
	protected void clearChatBoxes() {
		anya2 = null;
		cedric2 = null;		
	}
	
	protected void initStory() {
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		
		cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
		chatBoxContainer.addSimpleGUIObject(cedric2.getSimpleGUIObject(), 0f);
		cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric2.addListener(this);
	}
	
	/**
	 * The queue gets a TimerPlugin built with 1f, then the pause command, the two boxes with
	 * Anya's first, and finally the unpause command.
	 */
	protected void initTeller() {
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		queue.addScriptEvent("anya1Action", anya2);
		queue.addScriptEvent("cedric1Action", cedric2);

	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
