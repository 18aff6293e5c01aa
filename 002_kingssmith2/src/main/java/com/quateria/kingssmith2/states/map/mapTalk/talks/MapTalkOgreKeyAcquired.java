/*
 * A two-speaker map dialogue in which Anya comes first: her right-hand box is built and queued
 * before Cedric's left-hand one. Each box is added to chatBoxContainer at index 0 with this talk
 * as its listener. clearChatBoxes nulls both references before the next initStory.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkOgreKeyAcquired extends MapTalk {

	private ChatBox cedricChat;
	private ChatBox anyaChat;
	
	public MapTalkOgreKeyAcquired(final SimpleGUI sGUI) {
		super(sGUI);
	}

	@Override
	protected void clearChatBoxes() {

		cedricChat = null;
		anyaChat = null;
		
	}

	@Override
	protected void initStory() {

		anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ogre.keyAcquired.anya1"));
		chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0);
		anyaChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anyaChat.addListener(this);

		cedricChat = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ogre.keyAcquired.cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedricChat.getSimpleGUIObject(), 0);
		cedricChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedricChat.addListener(this);
		
	}

	@Override
	protected void initTeller() {

		queue.addScriptEvent("anya1Action", anyaChat);
		queue.addScriptEvent("cedric1Action", cedricChat);
		
	}

}
