/*
 * Builds an Anya box on the right and a Cedric box on the left, with text from the
 * "dragon.bloodAcquired" keys. Each box is inserted into the container at index 0 and reports to
 * this talk as its listener. initTeller queues Anya's event before Cedric's, so initStory must
 * already have filled both fields.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkDragonBloodAcquired extends MapTalk {
	private ChatBox cedricChat, anyaChat;
	
	public MapTalkDragonBloodAcquired(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Nulls both boxes so that the next initStory builds them again.
		cedricChat = null;
		anyaChat = null;
	}

	@Override
	protected void initStory() {
		anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getMapText("dragon.bloodAcquired.anya1"));
		chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0);
		anyaChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anyaChat.addListener(this);
		
		cedricChat = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMapText("dragon.bloodAcquired.cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedricChat.getSimpleGUIObject(), 0);
		cedricChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedricChat.addListener(this);			
	}

	@Override
	protected void initTeller() {
		// Anya is queued first, matching the order in which initStory creates the boxes.
		queue.addScriptEvent("anya1Action", anyaChat);
		queue.addScriptEvent("cedric1Action", cedricChat);
	}
}
