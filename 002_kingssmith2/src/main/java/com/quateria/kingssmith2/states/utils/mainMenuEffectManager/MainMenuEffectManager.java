/*
 * Holds a container for main menu effects and, only when effects are on, torches attached to the
 * container's node. start and update are passed on to the torches, and the null check makes both
 * do nothing when effects are off.
 */
package com.quateria.kingssmith2.states.utils.mainMenuEffectManager;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

public class MainMenuEffectManager {

	// GUI
	private SimpleGUIContainer container;

	// engine
	private MMTorches torches;

	private MainMenuEffectManager(boolean effectsON) {
		init(effectsON);
	}

	public static MainMenuEffectManager newInstance(boolean effectsON) {
		return new MainMenuEffectManager(effectsON);
	}

	private void init(boolean effectsON) {
		container = new SimpleGUIContainer("effectManagerContainer");
		if (effectsON) {
			torches = MMTorches.fromNode(container.getNode());
		}
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	public void start() {
		if (torches != null) {
			torches.start();
		}
	}

	public void update(float tpf) {
		if (torches != null) {
			torches.update(tpf);
		}
	}

}
