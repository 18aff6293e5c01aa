/*
 * Sets up Durin and Anya's pre-level exchange, two lines each, and reports progress as the boxes
 * are built. initStory alternates progress reports with box creation, with Durin's boxes on the
 * left and Anya's on the right. initTeller queues a one-second timer, the pause, the four boxes in
 * build order and the unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonus1Briefing extends LevelBriefing {
	
	//Text story scripts
	private ChatBox durin1;
	private ChatBox durin2;
	private ChatBox anya1;
	private ChatBox anya2;
	
	/**
	 * The nulled references have to be rebuilt by initStory before initTeller is used again.
	 */
	protected void clearChatBoxes() {
		this.durin1 = null;
		this.durin2 = null;
		this.anya1 = null;
		this.anya2 = null;
	}
	
	protected void initStory() { 
		//Text Story
		this.triggerProgressChanged(0.65f);
		durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin1"));
		chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0);
		durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin1.addListener(this);
		this.triggerProgressChanged(0.7f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		this.triggerProgressChanged(0.77f);
		durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin2"));
		chatBoxContainer.addSimpleGUIObject(durin2.getSimpleGUIObject(), 0);
		durin2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin2.addListener(this);
		this.triggerProgressChanged(0.8f);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		this.triggerProgressChanged(0.83f);
	}
	
	/**
	 * Unlike the Blue Bear scenes, the queue order durin1, anya1, durin2, anya2 matches the build
	 * order.
	 */
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("durin1Action", durin1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("durin2Action", durin2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
