/*
 * Base for map conversations run as Storyteller stories, each owning a chat box container.
 * startTeller adds that container to the GUI. When the story ends, the registered listener removes
 * it, empties it and lets the subclass drop its own chat box state through clearChatBoxes.
 */
package com.quateria.kingssmith2.states.map.mapTalk;

import com.quateria.kingssmith2.states.storyTeller.IStorytellerListener;
import com.quateria.kingssmith2.states.storyTeller.Storyteller;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

import utils.Vector3D;

public abstract class MapTalk extends Storyteller {
	/**
	 * These are preset coordinates, left, right and centre, that subclasses can use. All three
	 * share a z of 40.
	 */
	public static final Vector3D LEFT_POSITION = Vector3D.fromCoordinates(-150, -100, 40);
	public static final Vector3D RIGHT_POSITION = Vector3D.fromCoordinates(150, -100, 40);
	public static final Vector3D CENTER_POSITION = Vector3D.fromCoordinates(0, 0, 40);
	
	private final SimpleGUI sGUI;
	protected final SimpleGUIContainer chatBoxContainer;
	
	protected MapTalk(SimpleGUI sGUI) {
		this.sGUI = sGUI;
		this.chatBoxContainer = new SimpleGUIContainer("MapTalk_chatBoxContainer");
		
		addListener(new IStorytellerListener() {
			@Override
			public void storyIsOver() {
				// The container is detached from the GUI first and then emptied, so it is blank if
				// startTeller shows it again.
				MapTalk.this.sGUI.removeSimpleGuiObject(chatBoxContainer);
				chatBoxContainer.removeAllSimpleGUIObjects();
				clearChatBoxes();
			}
		});
	}
	
	@Override
	public void startTeller() {
		super.startTeller();
		
		// The container is added only after super.startTeller has run.
		this.sGUI.addSimpleGUIObject(chatBoxContainer);
	}
	
	protected abstract void clearChatBoxes();
}
