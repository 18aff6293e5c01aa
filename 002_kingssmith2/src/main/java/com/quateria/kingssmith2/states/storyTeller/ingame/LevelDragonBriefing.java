/*
 * Plays a dragon-level briefing: the dragon speaks from the center, then Anya from the right, then
 * Cedric from the left. initStory builds the three boxes from the current level's text and reports
 * progress between them. initTeller queues a timer, a pause, the three boxes in build order, and
 * an unpause. clearChatBoxes nulls all three fields.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelDragonBriefing extends LevelBriefing {
	
	private ChatBox dragon1;
	private ChatBox anya1;
	private ChatBox cedric1;
	
	protected void clearChatBoxes() {
		this.dragon1 = null;
		this.anya1 = null;
		this.cedric1 = null;
	}

	protected void initStory() {	
		// Progress is reported four times: 0.65 and 0.68 before the dragon and Anya boxes, 0.7
		// before Cedric's, and 0.75 after it.
		this.triggerProgressChanged(0.65f);
		this.dragon1 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "dragon1"));
		this.chatBoxContainer.addSimpleGUIObject(this.dragon1.getSimpleGUIObject(), 0f);
		// The dragon box is centered, unlike the two other speakers, who are placed on opposite
		// sides.
		this.dragon1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.dragon1.addListener(this);
		
		this.triggerProgressChanged(0.68f);
		this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
		this.anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya1.addListener(this);
		
		this.triggerProgressChanged(0.7f);
		this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
		this.cedric1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.cedric1.addListener(this);
		
		this.triggerProgressChanged(0.75f);
	}

	protected void initTeller() {
		this.queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
		this.queue.addScriptEvent("dragon1Action", this.dragon1);
		this.queue.addScriptEvent("anya1Action", this.anya1);
		this.queue.addScriptEvent("cedric1Action", this.cedric1);
		// Unpause comes last, so play resumes only after cedric1.
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}
}
