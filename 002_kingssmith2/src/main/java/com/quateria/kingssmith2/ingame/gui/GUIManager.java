/*
 * Builds the in-game interface for an engine: a control panel and a top panel, each placed into
 * the engine's z-layer manager right after it is created, plus the card animal manager. There are
 * two kinds of update: the unpausable one drives only the two panels, and the pausable one also
 * advances the card animals.
 */
package com.quateria.kingssmith2.ingame.gui;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.gui.contorlPanel.ControlPanel;
import com.quateria.kingssmith2.ingame.gui.topPanel.TopPanel;

public class GUIManager {

	private final IngameEngine engine;
	private final ControlPanel controlPanel;
	private final TopPanel topPanel;
	private final CardAnimalManager cardAnimalManager;

	private GUIManager(final IngameEngine engine) {
		this.engine = engine;

		controlPanel = ControlPanel.newInstance(this.engine);
		this.engine.getZLayerManager().emplaceControlPanel(controlPanel);

		topPanel = TopPanel.newInstance(this.engine);
		this.engine.getZLayerManager().emplaceTopPanel(topPanel);

		cardAnimalManager = CardAnimalManager.fromEngine(engine);
	}

	public static GUIManager newInstance(final IngameEngine engine) {
		return new GUIManager(engine);
	}

	public ControlPanel getControlPanel() {
		return controlPanel;
	}

	public TopPanel getTopPanel() {
		return topPanel;
	}

	public CardAnimalManager getCardAnimalManager() {
		return cardAnimalManager;
	}

	public void updateUnpausable(final float tpf) {
		controlPanel.updateUnpausable(tpf);
		topPanel.updateUnpausable(tpf);
	}

	/**
	 * Card animals advance only here, so they stand still whenever only updateUnpausable is
	 * called.
	 */
	public void updatePausable(final float tpf) {
		controlPanel.updatePausable(tpf);
		topPanel.updatePausable(tpf);
		cardAnimalManager.update(tpf);
	}
}
