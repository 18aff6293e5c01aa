/*
 * Five-line debriefing with the same speakers, keys, positions and queue order as Level35Briefing,
 * but with no progress reports in initStory. Each field is filled in initStory, queued in
 * initTeller after a timer event and between pause and unpause, and nulled by clearChatBoxes, so
 * all three methods must list the same boxes. Keys are resolved against state.getLevel(), so
 * reusing Level35Briefing's key names fetches whatever text the current level holds under them.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level36Debriefing extends LevelBriefing {
	private ChatBox anya1, anya2, ent1, ent2, ent3;
	
	protected void clearChatBoxes() {
		anya1 = anya2 = null;
		ent1 = ent2 = ent3 = null;
	}
	
	protected void initStory() {
		// Boxes are built in speaking order, with the ent on the left and Anya on the right.
		ent1 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent1"));
        chatBoxContainer.addSimpleGUIObject(ent1.getSimpleGUIObject(), 0f);
        ent1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        ent1.addListener(this);
        
        anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
        anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya1.addListener(this);
        
        ent2 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent2"));
        chatBoxContainer.addSimpleGUIObject(ent2.getSimpleGUIObject(), 0f);
        ent2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        ent2.addListener(this);
        
        anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0f);
        anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya2.addListener(this);
        
        ent3 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "ent3"));
        chatBoxContainer.addSimpleGUIObject(ent3.getSimpleGUIObject(), 0f);
        ent3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        ent3.addListener(this);
	}
	
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		// The ent opens and closes the exchange; ent3 is the last line queued before unpauseGame.
		queue.addScriptEvent("ent1Action", ent1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("ent2Action", ent2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("ent3Action", ent3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}
}
