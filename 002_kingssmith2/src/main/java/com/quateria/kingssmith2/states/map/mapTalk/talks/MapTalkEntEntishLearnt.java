/*
 * Builds a dragon chat box on the right and a Cedric box on the left from the "ent.entishLearnt"
 * keys. Each is inserted at container index 0 with this talk as listener. initTeller queues the
 * dragon's event and then Cedric's, reading the fields that initStory has just set.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkEntEntishLearnt extends MapTalk {
	private ChatBox cedricChat, dracoChat;
	
	public MapTalkEntEntishLearnt(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Both references are cleared so that a later initStory replaces them.
		cedricChat = null;
		dracoChat = null;
	}

	@Override
	protected void initStory() {
		dracoChat = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ent.entishLearnt.draco1"));
		chatBoxContainer.addSimpleGUIObject(dracoChat.getSimpleGUIObject(), 0);
		dracoChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		dracoChat.addListener(this);
		
		cedricChat = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMapText("ent.entishLearnt.cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedricChat.getSimpleGUIObject(), 0);
		cedricChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		cedricChat.addListener(this);			
	}

	@Override
	protected void initTeller() {
		// The queue order matches the creation order: draco1Action first, then cedric1Action.
		queue.addScriptEvent("draco1Action", dracoChat);
		queue.addScriptEvent("cedric1Action", cedricChat);
	}
}
