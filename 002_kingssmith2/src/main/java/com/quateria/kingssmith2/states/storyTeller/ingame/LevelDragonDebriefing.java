/*
 * Shows one dragon line from the current level's text at the center, queued between a pause and an
 * unpause. Unlike every other dialogue in this document, no timer event is queued before the
 * pause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class LevelDragonDebriefing extends LevelBriefing {
	
	private ChatBox dragon2;
	
	protected void clearChatBoxes() {
		this.dragon2 = null;
	}

	protected void initStory() {		
		this.dragon2 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "dragon2"));
		this.chatBoxContainer.addSimpleGUIObject(this.dragon2.getSimpleGUIObject(), 0f);
		this.dragon2.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.dragon2.addListener(this);
	}

	protected void initTeller() {		
		// The pause is the first queued event here, with no timer ahead of it.
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
		this.queue.addScriptEvent("dragon2Action", this.dragon2);
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}
}
