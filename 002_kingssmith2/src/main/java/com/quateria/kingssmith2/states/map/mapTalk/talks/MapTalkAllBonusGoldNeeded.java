/*
 * Shows one chat box for Anya, centered, with the map text under "bonusBonus.anya1", and queues it
 * as the only script event of this talk. initStory has to run before initTeller, because
 * initTeller queues the box that initStory creates.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkAllBonusGoldNeeded extends MapTalk {
	private ChatBox anyaChat;
	
	public MapTalkAllBonusGoldNeeded(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Dropping the reference means the next initStory call builds a new box instead of reusing
		// the last one.
		anyaChat = null;		
	}

	@Override
	protected void initStory() {
		anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getMapText("bonusBonus.anya1"));
		chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0);
		anyaChat.getSimpleGUIObject().setPosition(CENTER_POSITION);
		anyaChat.addListener(this);			
	}

	@Override
	protected void initTeller() {
		queue.addScriptEvent("anya1Action", anyaChat);		
	}
}
