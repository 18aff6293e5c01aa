/*
 * Builds two Durin chat boxes from "map.durin1" and "map.durin2" and queues them one after the
 * other under separate names. Both boxes are added at container index 0 with this talk as their
 * listener. initTeller reads the fields that initStory sets, so the calls must come in that order.
 */
package com.quateria.kingssmith2.states.map.mapTalk.talks;

import com.quateria.kingssmith2.states.map.mapTalk.MapTalk;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

public class MapTalkDurinMap extends MapTalk {	
	private ChatBox durin1, durin2;

	public MapTalkDurinMap(SimpleGUI sGUI) {
		super(sGUI);
	}
	
	@Override
	protected void clearChatBoxes() {
		// Both boxes are dropped so that the next initStory recreates them.
		durin1 = null;
		durin2 = null;
	}

	@Override
	protected void initStory() {
		durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getMapText("map.durin1"));
		chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0);
		durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin1.addListener(this);	
		
		durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getMapText("map.durin2"));
		chatBoxContainer.addSimpleGUIObject(durin2.getSimpleGUIObject(), 0);
		// The second box gets the same LEFT_POSITION as the first, so both occupy the same spot.
		durin2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		durin2.addListener(this);
	}

	@Override
	protected void initTeller() {
		// durin1Action is queued before durin2Action.
		queue.addScriptEvent("durin1Action", durin1);
		queue.addScriptEvent("durin2Action", durin2);	
	}
	
}
