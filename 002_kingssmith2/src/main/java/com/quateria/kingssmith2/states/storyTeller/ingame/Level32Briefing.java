/*
 * Five-line briefing in which Anya and the dragon talk with the witch. initStory builds the boxes
 * and reports progress from 0.65f to 0.85f. initTeller sets a speaking order that differs from the
 * build order: the dragon opens, the witch's two lines alternate with Anya's, and Anya closes.
 * Because initTeller reads the fields, initStory must run before it.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level32Briefing extends LevelBriefing {
	private ChatBox anya1, anya2, draco1, witch1, witch2;
	
	protected void clearChatBoxes() {
		anya1 = anya2 = null;
		draco1 = null;
		witch1 = witch2 = null;
	}
	
	protected void initStory() {
		triggerProgressChanged(0.65f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
        anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya1.addListener(this);
        
        triggerProgressChanged(0.69f);
        draco1 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "draco1"));
        chatBoxContainer.addSimpleGUIObject(draco1.getSimpleGUIObject(), 0f);
        draco1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        draco1.addListener(this);
        
        triggerProgressChanged(0.73f);
        anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
        anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya2.addListener(this);
        
        triggerProgressChanged(0.75f);
        // Both witch boxes use CENTER_POSITION, while Level33Briefing places its one witch box at
        // the left.
        witch1 = ChatBox.forWitch(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "witch1"));
        chatBoxContainer.addSimpleGUIObject(witch1.getSimpleGUIObject(), 0f);
        witch1.getSimpleGUIObject().setPosition(CENTER_POSITION);
        witch1.addListener(this);
        
        triggerProgressChanged(0.80f);
        witch2 = ChatBox.forWitch(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "witch2"));
        chatBoxContainer.addSimpleGUIObject(witch2.getSimpleGUIObject(), 0f);
        witch2.getSimpleGUIObject().setPosition(CENTER_POSITION);
        witch2.addListener(this);
        
        // Final report at 0.85f, made once all five boxes exist.
        triggerProgressChanged(0.85f);
        
	}
	
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		// Queue order, not build order, decides who speaks: draco1 goes first here although anya1
		// was built first, so reordering these calls reorders the dialogue without changing
		// initStory.
		queue.addScriptEvent("draco1Action", draco1);
		queue.addScriptEvent("witch1Action", witch1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("witch2Action", witch2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
