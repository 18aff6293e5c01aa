/*
 * Four-line debriefing in which the witch and Anya alternate and Cedric closes. initStory creates
 * the boxes in the same order initTeller queues them, with no progress reports. It places the
 * witch left, Anya right and Cedric center, and registers this object as a listener on each box.
 * clearChatBoxes nulls all four references. The keys anya2, witch2, witch3 and cedric1 are looked
 * up under the current level, so renaming one needs a matching resource entry.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level34Debriefing extends LevelBriefing {
	private ChatBox anya2, witch2, witch3, cedric1;
	
	protected void clearChatBoxes() {
		anya2 = null;
		witch2 = witch3 = null;
		cedric1 = null;
	}
	
	@Override
	protected void initStory() {
		witch2 = ChatBox.forWitch(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "witch2"));
        chatBoxContainer.addSimpleGUIObject(witch2.getSimpleGUIObject(), 0f);
        witch2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        witch2.addListener(this);
        
        anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
        anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya2.addListener(this);
        
        witch3 = ChatBox.forWitch(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "witch3"));
        chatBoxContainer.addSimpleGUIObject(witch3.getSimpleGUIObject(), 0f);
        witch3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        witch3.addListener(this);
        
        cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
        chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0f);
        cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric1.addListener(this);
	}
	
	protected void initTeller() {
		// A TimerPlugin built with 1f is queued ahead of pauseGame, so the timer event comes
		// before the pause and before any line.
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("witch2Action", witch2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("witch3Action", witch3);
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
