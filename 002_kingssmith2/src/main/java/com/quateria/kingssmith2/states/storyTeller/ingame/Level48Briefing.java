/*
 * Builds nine chat boxes for the current level, four for Anya and five for Cedric. Each box is
 * loaded from level text by key, added to the inherited chatBoxContainer, positioned by speaker
 * and subscribed to by this object. Progress is reported between the creations. initTeller then
 * queues the boxes in an alternating order between a timer, a pause and an unpause command, so it
 * relies on initStory having filled every field.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level48Briefing extends LevelBriefing {
	/**
	 * Each field holds the box built from the text key of the same name; for example, anya3 is
	 * built from the key "anya3".
	 */
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	private ChatBox anya4;
	private ChatBox cedric1;
	private ChatBox cedric2;
	private ChatBox cedric3;
	private ChatBox cedric4;
	private ChatBox cedric5;
	
	/**
	 * Sets all nine references to null. If initTeller ran after this without a new initStory, it
	 * would queue nulls.
	 */
	protected void clearChatBoxes() {
		anya1 = null;
		anya2 = null;
		anya3 = null;
		anya4 = null;
		cedric1 = null;
		cedric2 = null;
		cedric3 = null;
		cedric4 = null;
		cedric5 = null;
	}
	
	protected void initStory() {
	    // Progress climbs from 0.65 to 0.87 over ten reports, one before each of the nine boxes
	    // and one after the last. The steps are 0.02 or 0.03, for example 0.65, 0.68, 0.7, 0.72,
	    // 0.75.
	    triggerProgressChanged(0.65f);    
	    anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
	    triggerProgressChanged(0.68f);
	    anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		
	    triggerProgressChanged(0.7f);
	    anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0f);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
		
	    triggerProgressChanged(0.72f);
	    anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya4"));
		chatBoxContainer.addSimpleGUIObject(anya4.getSimpleGUIObject(), 0f);
		anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya4.addListener(this);
		
		triggerProgressChanged(0.75f);  
		// Cedric's five boxes go to LEFT_POSITION, while Anya's four boxes above use
		// RIGHT_POSITION.
		cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0f);
		cedric1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric1.addListener(this);
		
		triggerProgressChanged(0.77f);  
		cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric2"));
		chatBoxContainer.addSimpleGUIObject(cedric2.getSimpleGUIObject(), 0f);
		cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric2.addListener(this);

		triggerProgressChanged(0.8f);  
		cedric3 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric3"));
		chatBoxContainer.addSimpleGUIObject(cedric3.getSimpleGUIObject(), 0f);
		cedric3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric3.addListener(this);
		
		triggerProgressChanged(0.82f);  
		cedric4 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric4"));
		chatBoxContainer.addSimpleGUIObject(cedric4.getSimpleGUIObject(), 0f);
		cedric4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric4.addListener(this);
		
		triggerProgressChanged(0.85f);  
		cedric5 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric5"));
		chatBoxContainer.addSimpleGUIObject(cedric5.getSimpleGUIObject(), 0f);
		cedric5.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedric5.addListener(this);
	    // This extra report after the last box makes progress end at 0.87, rather than the 0.85
	    // reached in Level46Briefing.
	    triggerProgressChanged(0.87f);  
	}
	
	protected void initTeller() {
	    queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		
		// The speakers alternate, starting and ending with Cedric: five Cedric entries and four
		// Anya entries interleave as cedric1, anya1 through to cedric5. This order differs from
		// the Anya-first creation order in initStory.
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("cedric2Action", cedric2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("cedric3Action", cedric3);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("cedric4Action", cedric4);
		queue.addScriptEvent("anya4Action", anya4);
		queue.addScriptEvent("cedric5Action", cedric5);

	    // Unpause stays last so that every dialogue entry lies between the pause and unpause
	    // commands.
	    queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
