/*
 * A one-step tutorial storyteller. initStory builds a single Durin chat box from the
 * Patterns.tutorial.durin1 menu text and places it directly on the given SimpleGUI at the origin
 * with z 5. initTeller queues it as durin1Action. PatternState creates and starts it.
 */
package com.quateria.kingssmith2.states.patternState;

import com.quateria.kingssmith2.states.storyTeller.Storyteller;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.SimpleGUI;

import utils.Vector3D;

public class PatternTutorial extends Storyteller {

	private ChatBox durin1;
	
	private final SimpleGUI sGUI;
	
	public PatternTutorial(final SimpleGUI sGUI) {this.sGUI = sGUI;}
	
	@Override
	protected void initStory() {
		
		durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("Patterns.tutorial.durin1"));
		sGUI.addSimpleGUIObject(durin1.getSimpleGUIObject());
		durin1.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 5));
		durin1.addListener(this);
		
	}

	@Override
	protected void initTeller() {
		
		queue.addScriptEvent("durin1Action", durin1);
		
	}

}
