/*
 * Plays a longer bonus briefing in which Zohan and Anya take turns for four lines each. initStory
 * builds eight chat boxes from the current level's text, alternating Zohan on the left and Anya on
 * the right, registers this object on each, and reports progress between steps. initTeller queues
 * a timer, a pause, the eight boxes in strict alternation starting with zohan1, and an unpause.
 * clearChatBoxes nulls all eight fields so a later initStory starts from empty references.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonusBonusBriefing extends LevelBriefing {
	
	/**
	 * Each of the eight fields is assigned once in initStory and read once in initTeller; none is
	 * read anywhere else in this class.
	 */
	private ChatBox zohan1, zohan2, zohan3, zohan4;
	private ChatBox anya1, anya2, anya3, anya4;

	protected void clearChatBoxes() {
		this.zohan1 = null;
		this.zohan2 = null;
		this.zohan3 = null;
		this.zohan4 = null;
		this.anya1 = null;
		this.anya2 = null;
		this.anya3 = null;
		this.anya4 = null;
	}
	
	protected void initStory() {	
		// Progress is reported nine times, before each of the eight boxes and once after the last:
		// 0.65, 0.7, 0.73, 0.75, 0.77, 0.8, 0.83, 0.85, 0.87.
		this.triggerProgressChanged(0.65f);
		this.zohan1 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan1"));
		this.chatBoxContainer.addSimpleGUIObject(this.zohan1.getSimpleGUIObject(), 0f);
		// Every Zohan box takes LEFT_POSITION and every Anya box takes RIGHT_POSITION, so the
		// speakers stay on fixed sides throughout.
		this.zohan1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.zohan1.addListener(this);
		
		this.triggerProgressChanged(0.7f);
		this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
		this.anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya1.addListener(this);
		
		this.triggerProgressChanged(0.73f);
		this.zohan2 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan2"));
		this.chatBoxContainer.addSimpleGUIObject(this.zohan2.getSimpleGUIObject(), 0f);
		this.zohan2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.zohan2.addListener(this);
		
		this.triggerProgressChanged(0.75f);
		this.anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya2.getSimpleGUIObject(), 0f);
		this.anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya2.addListener(this);
		
		this.triggerProgressChanged(0.77f);
		this.zohan3 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan3"));
		this.chatBoxContainer.addSimpleGUIObject(this.zohan3.getSimpleGUIObject(), 0f);
		this.zohan3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.zohan3.addListener(this);
		
		this.triggerProgressChanged(0.8f);
		this.anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya3.getSimpleGUIObject(), 0f);
		this.anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya3.addListener(this);
		
		this.triggerProgressChanged(0.83f);
		this.zohan4 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan4"));
		this.chatBoxContainer.addSimpleGUIObject(this.zohan4.getSimpleGUIObject(), 0f);
		this.zohan4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.zohan4.addListener(this);
		
		this.triggerProgressChanged(0.85f);
		this.anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya4"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya4.getSimpleGUIObject(), 0f);
		this.anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya4.addListener(this);
		
		// This final value, 0.87, is the highest reported by any dialogue in this document.
		this.triggerProgressChanged(0.87f);
		
	}
	
	/**
	 * The queue order matches the build order, zohan1, anya1, zohan2 and so on, so the two
	 * speakers alternate exactly.
	 */
	protected void initTeller() {	
		this.queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
		this.queue.addScriptEvent("zohan1Action", this.zohan1);
		this.queue.addScriptEvent("anya1Action", this.anya1);
		this.queue.addScriptEvent("zohan2Action", this.zohan2);
		this.queue.addScriptEvent("anya2Action", this.anya2);
		this.queue.addScriptEvent("zohan3Action", this.zohan3);
		this.queue.addScriptEvent("anya3Action", this.anya3);
		this.queue.addScriptEvent("zohan4Action", this.zohan4);
		this.queue.addScriptEvent("anya4Action", this.anya4);
		// Unpause is queued after anya4, so gameplay stays paused until all eight lines have
		// played.
		this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}

}
