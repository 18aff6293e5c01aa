/*
 * Builds and scripts the dialogue shown after level 18: four chat boxes loaded by key from the
 * current level's text, alternating between the left and right positions. initStory creates them
 * while reporting progress from 0.91 to 0.95. initTeller then queues them between pause and
 * unpause commands, in the same order they were created, so initStory must run first.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class Level18Debriefing extends LevelBriefing {
	/**
	 * Each field holds the chat box for the text key of the same name. clearChatBoxes sets all
	 * four back to null.
	 */
	private ChatBox seacrow5;
	private ChatBox seacrow6;
	private ChatBox anya4;
	private ChatBox anya5;
	
	@Override
	protected void clearChatBoxes() 
	{
		seacrow5 = null;
		seacrow6 = null;
		anya4 = null;
		anya5 = null;
	}
	
	@Override
	protected void initStory() 
	{
		this.triggerProgressChanged(0.91f);
		
		seacrow5 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow5"));
		chatBoxContainer.addSimpleGUIObject(seacrow5.getSimpleGUIObject(), 0);
		seacrow5.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow5.addListener(this);
		
		this.triggerProgressChanged(0.92f);
		
		anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya4"));
		chatBoxContainer.addSimpleGUIObject(anya4.getSimpleGUIObject(), 0);
		anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya4.addListener(this);
		
		this.triggerProgressChanged(0.93f);
		
		seacrow6 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow6"));
		chatBoxContainer.addSimpleGUIObject(seacrow6.getSimpleGUIObject(), 0);
		seacrow6.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow6.addListener(this);
		
		this.triggerProgressChanged(0.94f);
		
		anya5 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya5"));
		chatBoxContainer.addSimpleGUIObject(anya5.getSimpleGUIObject(), 0);
		anya5.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya5.addListener(this);
		
		this.triggerProgressChanged(0.95f);
}
	
	@Override
	protected void initTeller() 
	{	
		// No timer is queued ahead of the pause here, so the pause command is the first event in
		// this queue.
		queue.addScriptEvent("pauseGame", this.getPauseCommand());	
		queue.addScriptEvent("seacrow5Action", seacrow5);
		queue.addScriptEvent("anya4Action", anya4);
		queue.addScriptEvent("seacrow6Action", seacrow6);
		queue.addScriptEvent("anya5Action", anya5);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}	
}
