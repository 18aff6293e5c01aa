/*
 * Builds two chat boxes for one exchange: Cedric on the left and Anya on the right. Each box goes
 * into the chat box container at index 0 and gets this talk as its listener. initTeller then
 * queues the two boxes by name, Cedric first. Both fields are set only in initStory, so that call
 * has to come before initTeller.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkDragonBlood extends MapTalk {
	private ChatBox cedricChat, anyaChat;
	
	public MapTalkDragonBlood(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Both references are reset so that a later initStory replaces both boxes.
		cedricChat = null;
		anyaChat = null;
	}

	@Override
	protected void initStory() {
		cedricChat = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMapText("dragon.blood.cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedricChat.getSimpleGUIObject(), 0);
		cedricChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedricChat.addListener(this);			
		
		anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getMapText("dragon.blood.anya1"));
		chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0);
		anyaChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anyaChat.addListener(this);
		
	}

	@Override
	protected void initTeller() {
		// The queue order is cedric1Action and then anya1Action, the same order the boxes were
		// built in.
		queue.addScriptEvent("cedric1Action", cedricChat);
		queue.addScriptEvent("anya1Action", anyaChat);		
	}
}
