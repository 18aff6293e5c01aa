/*
 * A one-step story sequence. initStory builds a chat box for Cedric with localized text and places
 * it in the shared GUI, and initTeller then queues that box under the key cedric1Action.
 */
package com.quateria.kingssmith2.states.shopState;

import com.quateria.kingssmith2.states.storyTeller.Storyteller;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

import utils.Vector3D;

public class CedricsCloak extends Storyteller {
	private ChatBox cedric1;
	
	private final SimpleGUI sGUI;

	public CedricsCloak(SimpleGUI sGUI){
		this.sGUI = sGUI;
	}
	
	@Override
	protected void initStory() {
		
		cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("ShopState.cedricsCloak.cedric1"));
		sGUI.addSimpleGUIObject(cedric1.getSimpleGUIObject());
		cedric1.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(100, -100, 10));
		// The storyteller itself listens to this box. initStory must run before initTeller, or
		// initTeller would queue a null box.
		cedric1.addListener(this);
	}
	
	@Override
	protected void initTeller() {
		queue.addScriptEvent("cedric1Action", cedric1);
	}
}
