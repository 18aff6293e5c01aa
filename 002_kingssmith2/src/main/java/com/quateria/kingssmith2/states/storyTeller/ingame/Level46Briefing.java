/*
 * Builds a four-box dialogue between Anya and the king for the current level and reports progress
 * while the boxes are created. initTeller then queues the boxes between a pause and an unpause
 * command. The boxes are created only in initStory and merely queued in initTeller, so initStory
 * must have run first or null entries would be queued.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level46Briefing extends LevelBriefing {
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox king1;
	private ChatBox king2;
	
	protected void clearChatBoxes() {
		anya1 = null;
		anya2 = null;
		king1 = null;
		king2 = null;
	}
	
	protected void initStory() {
	    // Progress rises in steps of 0.05 around each box, from 0.65 before the first box to 0.85
	    // after the last, which makes five reports for four boxes.
	    triggerProgressChanged(0.65f);    
	    anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
	    triggerProgressChanged(0.7f);  
	    anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		
		triggerProgressChanged(0.75f);  
		// The king's boxes go to LEFT_POSITION, while Anya's use RIGHT_POSITION.
		king1 = ChatBox.forKing(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "king1"));
		chatBoxContainer.addSimpleGUIObject(king1.getSimpleGUIObject(), 0f);
		king1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		king1.addListener(this);
		
		triggerProgressChanged(0.8f);  
		king2 = ChatBox.forKing(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "king2"));
		chatBoxContainer.addSimpleGUIObject(king2.getSimpleGUIObject(), 0f);
		king2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		king2.addListener(this);
	    triggerProgressChanged(0.85f);  
	}
	
	protected void initTeller() {
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		// The queue alternates speakers (king1, anya1, king2, anya2), which differs from the
		// Anya-first creation order in initStory.
		queue.addScriptEvent("king1Action", king1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("king2Action", king2);
		queue.addScriptEvent("anya2Action", anya2);

	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
