/*
 * A two-speaker map dialogue. initStory creates a Cedric chat box on the left and an Anya chat box
 * on the right, adds each to chatBoxContainer at index 0 and registers this talk as listener of
 * both. initTeller queues them Cedric first, then Anya. clearChatBoxes nulls both references
 * before the next initStory.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkOgreKey extends MapTalk {

	private ChatBox cedricChat;
	private ChatBox anyaChat;
	
	public MapTalkOgreKey(final SimpleGUI sGUI) {
		super(sGUI);
	}

	@Override
	protected void clearChatBoxes() {

		cedricChat = null;
		anyaChat = null;
		
	}

	@Override
	protected void initStory() {

		cedricChat = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ogre.key.cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedricChat.getSimpleGUIObject(), 0);
		cedricChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedricChat.addListener(this);

		anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ogre.key.anya1"));
		chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0);
		anyaChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anyaChat.addListener(this);
		
	}

	@Override
	protected void initTeller() {

		queue.addScriptEvent("cedric1Action", cedricChat);
		queue.addScriptEvent("anya1Action", anyaChat);
		
	}

}
