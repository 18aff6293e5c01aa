/*
 * Shows two closing chat boxes for level 12 between a pause and an unpause, reporting progress
 * from 0.90 to 0.94 while it builds them.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class Level12Debriefing extends LevelBriefing {

	private ChatBox anya2;
	private ChatBox durin10;
	
	@Override
	protected void clearChatBoxes() {
		anya2 = null;
		durin10 = null;
	}
	
	@Override
	protected void initStory() {
		triggerProgressChanged(0.90f);

		// Here Anya's box sits at RIGHT_POSITION and Durin's at LEFT_POSITION, the reverse of the
		// opening lines in the level-12 briefing.
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		
		triggerProgressChanged(0.92f);
		durin10 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin10"));
		chatBoxContainer.addSimpleGUIObject(durin10.getSimpleGUIObject(), 0f);
		durin10.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin10.addListener(this);
		
		triggerProgressChanged(0.94f);
	}
	
	@Override
	protected void initTeller() {
		// Both chat boxes are queued in order between a single pause and unpause pair.
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		queue.addScriptEvent("anya2", anya2);
		queue.addScriptEvent("durin10", durin10);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}
}
