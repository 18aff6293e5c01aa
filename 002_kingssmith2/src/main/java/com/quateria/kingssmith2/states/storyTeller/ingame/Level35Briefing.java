/*
 * Five-line briefing alternating the ent and Anya, with the ent first and last. initStory builds
 * the boxes in speaking order and reports progress in even 0.05f steps from 0.65f to 0.85f, one
 * report before each box. No report follows the last box, so the highest value sent is 0.85f, just
 * before ent3 is built. initTeller queues the timer event, pause, the five lines and unpause,
 * reading the fields set in initStory.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level35Briefing extends LevelBriefing {
	private ChatBox anya1, anya2, ent1, ent2, ent3;
	
	protected void clearChatBoxes() {
		anya1 = anya2 = null;
		ent1 = ent2 = ent3 = null;
	}
	
	protected void initStory() {
        
		triggerProgressChanged(0.65f);
		// Every ent box is placed at LEFT_POSITION and every Anya box at RIGHT_POSITION, so each
		// speaker keeps one side through the exchange.
		ent1 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent1"));
        chatBoxContainer.addSimpleGUIObject(ent1.getSimpleGUIObject(), 0f);
        ent1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        ent1.addListener(this);
        
        triggerProgressChanged(0.7f);
        anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
        anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya1.addListener(this);
        
        triggerProgressChanged(0.75f);
        ent2 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent2"));
        chatBoxContainer.addSimpleGUIObject(ent2.getSimpleGUIObject(), 0f);
        ent2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        ent2.addListener(this);
        
        triggerProgressChanged(0.8f);
        anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
        anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya2.addListener(this);
        
        // Reported before ent3 is created, so progress reaches 0.85f while one box is still
        // pending.
        triggerProgressChanged(0.85f);
        ent3 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent3"));
        chatBoxContainer.addSimpleGUIObject(ent3.getSimpleGUIObject(), 0f);
        ent3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        ent3.addListener(this);
	}
	
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("ent1Action", ent1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("ent2Action", ent2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("ent3Action", ent3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
