/*
 * Builds a two-line exchange for the current level, Anya then Cedric. Each line's text is loaded
 * by key, its chat box is added to the inherited chatBoxContainer, and this object is registered
 * as the box's listener. initTeller then queues those boxes between a timer, a pause and an
 * unpause command, so initStory must fill the fields first.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level43Debriefing extends LevelBriefing {
	private ChatBox anya1;
	private ChatBox cedric2;
	
	protected void clearChatBoxes() {
		anya1 = null;
		cedric2 = null;		
	}
	
	protected void initStory() {
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
		cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
		chatBoxContainer.addSimpleGUIObject(cedric2.getSimpleGUIObject(), 0f);
		cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric2.addListener(this);
	}
	
	protected void initTeller() {
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		// The queue holds the script's sequence, and Anya's box is queued before Cedric's.
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("cedric2Action", cedric2);

	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
