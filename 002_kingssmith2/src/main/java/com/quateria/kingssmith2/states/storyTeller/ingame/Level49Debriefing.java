/*
 * Builds the debriefing for the current level from the keys anya4 and cedric2, with Anya's box on
 * the right and Cedric's on the left. This object is subscribed to each box.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level49Debriefing extends LevelBriefing {
	private ChatBox anya4;
	private ChatBox cedric2;
	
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
		cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric2.addListener(this);
	}
	
	protected void initTeller() {
	    // A TimerPlugin built with 1f and the pause command open the script, and the unpause
	    // command closes it.
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		// Cedric is queued first, although initStory creates Anya's box first; the sequence
		// follows the queue, not the creation order.
		queue.addScriptEvent("cedric2Action", cedric2);
		queue.addScriptEvent("anya4Action", anya4);

	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
