/*
 * Sets up and scripts the level 21 briefing: six chat boxes for two speakers plus one built by
 * ChatBox.forCedric, each loaded by key from the current level's text. initStory builds them in
 * one order while reporting progress from 0.65 to 0.79. initTeller queues them in a different
 * order, after a timer and a pause command and before an unpause command. initTeller uses the
 * fields that initStory sets, so the two must run in that order.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level21Briefing extends LevelBriefing
{
	private ChatBox seacrow1;
	private ChatBox seacrow2;
	private ChatBox seacrow3;
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	/**
	 * This is the only chat box placed at CENTER_POSITION; the others alternate between the left
	 * and right positions.
	 */
	private ChatBox cedric1;
	
	@Override
	protected void clearChatBoxes() 
	{
		anya1 = null;
		anya2 = null;
		anya3 = null;
		
		seacrow1 = null;
		seacrow2 = null;
		seacrow3 = null;
				
		cedric1 = null;
	}
	
	@Override
	protected void initStory() 
	{
		// Progress steps up by 0.02 per chat box, so seven boxes take it from 0.65 to 0.79.
		this.triggerProgressChanged(0.65f);
		
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
		this.triggerProgressChanged(0.67f);
		
		seacrow1 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow1"));
		chatBoxContainer.addSimpleGUIObject(seacrow1.getSimpleGUIObject(), 0);
		seacrow1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow1.addListener(this);
		
		this.triggerProgressChanged(0.69f);
		
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		
		this.triggerProgressChanged(0.71f);
	
		seacrow2 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow2"));
		chatBoxContainer.addSimpleGUIObject(seacrow2.getSimpleGUIObject(), 0);
		seacrow2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow2.addListener(this);
		
		this.triggerProgressChanged(0.73f);
		
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
		
		this.triggerProgressChanged(0.75f);
	
		seacrow3 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow3"));
		chatBoxContainer.addSimpleGUIObject(seacrow3.getSimpleGUIObject(), 0);
		seacrow3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow3.addListener(this);
		
		this.triggerProgressChanged(0.77f);
		
		cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0);
		cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		cedric1.addListener(this);
		
		this.triggerProgressChanged(0.79f);
	}
	
	@Override
	protected void initTeller() 
	{
		// The queue order differs from the creation order. Here seacrow1 comes before anya1 even
		// though anya1 was built first, and cedric1 is queued fourth, right after seacrow2.
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));		
		queue.addScriptEvent("pauseGame", this.getPauseCommand());		
		queue.addScriptEvent("seacrow1Action", seacrow1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("seacrow2Action", seacrow2);
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("seacrow3Action", seacrow3);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}	
}
