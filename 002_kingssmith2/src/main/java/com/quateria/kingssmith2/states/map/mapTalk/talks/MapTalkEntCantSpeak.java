/*
 * Shows one dragon chat box on the left with the map text under "ent.cantSpeak.draco1" and queues
 * it as this talk's only script event. initStory must run first so that the queued box is not
 * null.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkEntCantSpeak extends MapTalk {
	private ChatBox dracoChat;
	
	public MapTalkEntCantSpeak(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Resetting the field makes the next initStory build a new box.
		dracoChat = null;		
	}

	@Override
	protected void initStory() {
		dracoChat = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ent.cantSpeak.draco1"));
		chatBoxContainer.addSimpleGUIObject(dracoChat.getSimpleGUIObject(), 0);
		dracoChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		dracoChat.addListener(this);			
	}

	@Override
	protected void initTeller() {
		queue.addScriptEvent("cedric1Action", dracoChat);		
	}
}
