/*
 * Builds a dragon chat box on the left and an Anya box on the right from the "dragon.noBlood" text
 * keys. Both are added to the container at index 0 with this talk as listener. initTeller then
 * queues the dragon's event before Anya's, which relies on initStory having run first.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkDragonNoBlood extends MapTalk {
	private ChatBox dragonChat, anyaChat;
	
	public MapTalkDragonNoBlood(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Both references are reset so that a repeated initStory starts over.
		dragonChat = null;
		anyaChat = null;
	}

	@Override
	protected void initStory() {
		dragonChat = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getMapText("dragon.noBlood.dragon1"));
		chatBoxContainer.addSimpleGUIObject(dragonChat.getSimpleGUIObject(), 0);
		dragonChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
		dragonChat.addListener(this);
		
		anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getMapText("dragon.noBlood.anya1"));
		chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0);
		anyaChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anyaChat.addListener(this);
	}

	@Override
	protected void initTeller() {
		// The dragon line is queued ahead of Anya's reply.
		queue.addScriptEvent("dragon1Action", dragonChat);
		queue.addScriptEvent("anya1Action", anyaChat);
	}
}
