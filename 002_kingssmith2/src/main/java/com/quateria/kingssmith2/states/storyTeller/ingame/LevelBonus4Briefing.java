/*
 * Plays a bonus-level briefing as an alternating exchange between Durin and Anya. initStory
 * creates five chat boxes from the current level's text, places Durin's on the left and Anya's on
 * the right, and registers this object as listener on each. Between these steps it reports
 * progress values rising from 0.65 to 0.85. initTeller queues a timer, a pause, the five boxes in
 * build order, and an unpause; clearChatBoxes nulls all five fields.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonus4Briefing extends LevelBriefing {
	
	private ChatBox durin1, durin2, durin3;
	private ChatBox anya1, anya2;
	
	protected void clearChatBoxes() {
		this.durin1 = null;
		this.durin2 = null;
		this.durin3 = null;
		this.anya1 = null;
		this.anya2 = null;
	}

	protected void initStory() {	
		// Progress is reported before each box and once after the last, giving six rising values:
		// 0.65, 0.7, 0.77, 0.8, 0.83, 0.85.
		this.triggerProgressChanged(0.65f);
		this.durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin1"));
		this.chatBoxContainer.addSimpleGUIObject(this.durin1.getSimpleGUIObject(), 0f);
		this.durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.durin1.addListener(this);
		
		this.triggerProgressChanged(0.7f);
		this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
		this.anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya1.addListener(this);
		
		this.triggerProgressChanged(0.77f);
		this.durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin2"));
		this.chatBoxContainer.addSimpleGUIObject(this.durin2.getSimpleGUIObject(), 0f);
		this.durin2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.durin2.addListener(this);
		
		this.triggerProgressChanged(0.8f);
		this.anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya2.getSimpleGUIObject(), 0f);
		this.anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya2.addListener(this);
		
		this.triggerProgressChanged(0.83f);
		this.durin3 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin3"));
		this.chatBoxContainer.addSimpleGUIObject(this.durin3.getSimpleGUIObject(), 0f);
		this.durin3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.durin3.addListener(this);
		
		// This last report comes after all five boxes exist and have been added to the container.
		this.triggerProgressChanged(0.85f);
	}
	
	/**
	 * initTeller reads the fields that initStory assigns, so if it ran first it would pass null
	 * entries to the queue.
	 */
	protected void initTeller() {	
		this.queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());	
		this.queue.addScriptEvent("durin1Action", this.durin1);
		this.queue.addScriptEvent("anya1Action", this.anya1);
		this.queue.addScriptEvent("durin2Action", this.durin2);
		this.queue.addScriptEvent("anya2Action", this.anya2);
		this.queue.addScriptEvent("durin3Action", this.durin3);
		// Unpause follows durin3, so the game stays paused for the whole exchange.
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}

}
