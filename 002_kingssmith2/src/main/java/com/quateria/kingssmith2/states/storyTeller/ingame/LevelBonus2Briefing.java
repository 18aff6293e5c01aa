/*
 * Builds a five-line exchange between Seacrow and Anya, reports progress between box creations,
 * and then queues the exchange inside a pause of the game. Seacrow speaks from the left and Anya
 * from the right. Each box takes its text from this level by its key and has this object as its
 * listener. initTeller follows initStory and reads the fields it sets.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelBonus2Briefing extends LevelBriefing {
	
	//Text story scripts
	private ChatBox seacrow1;
	private ChatBox seacrow2;
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	
	/**
	 * Clears all five references; initStory must refill them before initTeller runs again.
	 */
	protected void clearChatBoxes() {
		this.seacrow1 = null;
		this.seacrow2 = null;
		this.anya1 = null;
		this.anya2 = null;
		this.anya3 = null;
	}
	
	protected void initStory() { 
		//Text Story
		this.triggerProgressChanged(0.65f);
		seacrow1 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow1"));
		chatBoxContainer.addSimpleGUIObject(seacrow1.getSimpleGUIObject(), 0);
		seacrow1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow1.addListener(this);
		this.triggerProgressChanged(0.7f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		this.triggerProgressChanged(0.77f);
		seacrow2 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow2"));
		chatBoxContainer.addSimpleGUIObject(seacrow2.getSimpleGUIObject(), 0);
		seacrow2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow2.addListener(this);
		this.triggerProgressChanged(0.8f);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		this.triggerProgressChanged(0.83f);
		// anya3 has no Seacrow reply after it and closes the talk before the unpause.
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
		this.triggerProgressChanged(0.85f);
	}
	
	/**
	 * Anya opens here even though seacrow1 was built first: anya1, seacrow1, anya2, seacrow2,
	 * anya3.
	 */
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("seacrow1Action", seacrow1);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("seacrow2Action", seacrow2);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
