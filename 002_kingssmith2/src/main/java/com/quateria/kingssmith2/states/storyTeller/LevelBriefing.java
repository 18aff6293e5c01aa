/*
 * Runs a level briefing that can pause and unpause a LevelState and show chat boxes inside one
 * container attached to a SimpleGUI. Subclasses use getPauseCommand and getUnpauseCommand to build
 * script commands, and autoUnpause decides whether the level resumes. When the story ends, the
 * container is detached and emptied and subclasses clear their own chat boxes.
 */
package com.quateria.kingssmith2.states.storyTeller;

import com.quateria.kingssmith2.states.levels.LevelState;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.scriptEvents.AbstractScriptCommand;

import utils.Vector3D;

public abstract class LevelBriefing extends Storyteller {	
	
	/**
	 * Preset briefing positions; each sits at z = 40, with x of -150, 0 or 150 and y of -100, 0 or
	 * 100.
	 */
	public final static Vector3D LEFT_POSITION = Vector3D.fromCoordinates(-150f, -100f, 40f);
	public final static Vector3D RIGHT_POSITION = Vector3D.fromCoordinates(150f, -100f, 40f);
	public final static Vector3D CENTER_POSITION = Vector3D.fromCoordinates(0f, 0f, 40f);
	public final static Vector3D LEFT_TOP_POSITION = Vector3D.fromCoordinates(-150f, 100f, 40f);
	public final static Vector3D RIGHT_TOP_POSITION = Vector3D.fromCoordinates(150f, 100f, 40f);
	
	protected LevelState state;
	private SimpleGUI sGUI;
	
	protected final SimpleGUIContainer chatBoxContainer =
    		new SimpleGUIContainer("LevelBriefing_chatBoxContainer");
	
    protected abstract void clearChatBoxes();
	
	public void setLevelState(LevelState state) {
		this.state = state;
	}
	
	public LevelBriefing() {
    	super();
    	// setSimpleGUI and setLevelState must be called before the story ends, because this
    	// listener uses sGUI and state without a null check.
    	addListener(new IStorytellerListener() {
			
			@Override
			public void storyIsOver() {
				sGUI.removeSimpleGuiObject(chatBoxContainer);
				chatBoxContainer.removeAllSimpleGUIObjects();
				clearChatBoxes();
				if(autoUnpause())
					state.setPause(false);
			}
		});
	}
	
	/**
	 * The container is added to the GUI here and only removed again when the story ends.
	 */
	public void setSimpleGUI(SimpleGUI sGUI) {
		this.sGUI = sGUI;
		sGUI.addSimpleGUIObject(chatBoxContainer);
	}
	
	/**
	 * The command reads the state field when it runs, not when it is built, so setLevelState may
	 * come after the command is created.
	 */
	protected AbstractScriptCommand getPauseCommand() {
		return new AbstractScriptCommand() {
			@Override
			protected void executeCommand() {
				state.setPause(true);
			}
		};
	}
	
	protected AbstractScriptCommand getUnpauseCommand() {
		return new AbstractScriptCommand() {
			@Override
			protected void executeCommand() {
				state.setPause(false);
			}
		};
	}
	
	/**
	 * Subclasses return false to keep the level paused after the briefing ends.
	 */
	protected boolean autoUnpause() {
		return true;
	}
}
