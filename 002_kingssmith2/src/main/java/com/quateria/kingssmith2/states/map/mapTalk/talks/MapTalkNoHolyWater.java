/*
 * Shows one Cedric chat box on the left with the text under "blueBear.noHolyWater.cedric1" and
 * queues it as this talk's only script event. initTeller relies on initStory having set the field
 * first.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkNoHolyWater extends MapTalk {
	private ChatBox cedricChat;
	
	public MapTalkNoHolyWater(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Cleared so that the next initStory creates a new box.
		cedricChat = null;
	}

	@Override
	protected void initStory() {
		cedricChat = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMapText("blueBear.noHolyWater.cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedricChat.getSimpleGUIObject(), 0);
		cedricChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedricChat.addListener(this);			
	}

	@Override
	protected void initTeller() {
		queue.addScriptEvent("cedric1Action", cedricChat);
	}
}
