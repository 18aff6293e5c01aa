/*
 * A two-speaker map dialogue: Cedric's box is built on the left and Anya's on the right, each
 * added to chatBoxContainer at index 0 with this talk as listener. initTeller queues them Anya
 * then Cedric, the reverse of the order the boxes are built in. clearChatBoxes nulls both
 * references.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkOgreNoKey extends MapTalk {

	private ChatBox cedricChat;
	private ChatBox anyaChat;
	
	public MapTalkOgreNoKey(final SimpleGUI sGUI) {
		super(sGUI);
	}

	@Override
	protected void clearChatBoxes() {

		cedricChat = null;
		anyaChat = null;
		
	}

	@Override
	protected void initStory() {

		cedricChat = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ogre.noKey.cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedricChat.getSimpleGUIObject(), 0);
		cedricChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedricChat.addListener(this);

		anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ogre.noKey.anya1"));
		chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0);
		anyaChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anyaChat.addListener(this);
		
	}

	@Override
	protected void initTeller() {

		queue.addScriptEvent("anya1Action", anyaChat);
		queue.addScriptEvent("cedric1Action", cedricChat);
		
	}

}
