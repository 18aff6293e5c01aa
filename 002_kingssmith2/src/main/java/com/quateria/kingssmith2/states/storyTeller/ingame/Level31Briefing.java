/*
 * Builds and plays a seven-line conversation for a level briefing. initStory creates one ChatBox
 * per line from the current level's text resources. It places each box in the shared
 * chatBoxContainer at a position chosen by speaker, registers this object as its listener, and
 * reports load progress between steps. initTeller then queues a timer event, the pause command,
 * the seven boxes and the unpause command. It reads the fields that initStory set, so initStory
 * must run first or null references would be queued. clearChatBoxes drops every box reference held
 * here.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level31Briefing  extends LevelBriefing {
	/**
	 * One field per spoken line; each is set in initStory, read in initTeller and nulled in
	 * clearChatBoxes, so adding or removing a line means changing all three methods.
	 */
	private ChatBox anya1, anya2, anya3, draco1, draco2, draco3, cedric1;
	
	protected void clearChatBoxes() {
		anya1 = anya2 = anya3 = null;
		draco1 = draco2 = draco3 = null;
		cedric1 = null;
	}
	
	protected void initStory() {
		// Progress rises from 0.65f to 0.85f across the build and stays at 0.80f for the last
		// three boxes before the final report.
		triggerProgressChanged(0.65f);
		// Text is looked up by the current level plus the key string, so each key must match a
		// resource entry for that level; Anya's boxes go right, the dragon's left and Cedric's
		// center.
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
        draco2 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "draco2"));
        chatBoxContainer.addSimpleGUIObject(draco2.getSimpleGUIObject(), 0f);
        draco2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        draco2.addListener(this);
        
        triggerProgressChanged(0.80f);
        cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
        chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0f);
        cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric1.addListener(this);
        
        triggerProgressChanged(0.80f);
        draco3 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "draco3"));
        chatBoxContainer.addSimpleGUIObject(draco3.getSimpleGUIObject(), 0f);
        draco3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        draco3.addListener(this);
        
        triggerProgressChanged(0.8f);
        anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
        chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0f);
        anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya3.addListener(this);
        
        triggerProgressChanged(0.85f);
	}
	
	protected void initTeller() {
		// Events are queued in this order: timer, pause, the lines in speaking order, then unpause
		// as the last event.
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("draco1Action", draco1);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("draco2Action", draco2);
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("draco3Action", draco3);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
