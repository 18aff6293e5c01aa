/*
 * Builds a panel holding a Clock and a menu WaveButton in one SimpleGUIContainer, which the caller
 * places through getSimpleGUIObject. A left click on the button is passed to every registered
 * IClockPanelListener through triggerMenuClicked. The clock and the button are advanced by
 * separate update calls, so a caller that stops calling updatePausable freezes the clock while the
 * button keeps updating.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel.infoPanel;

import com.quateria.kingssmith2.ingame.gui.contorlPanel.Clock;
import com.quateria.kingssmith2.ingame.gui.contorlPanel.IClockPanelListener;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;
import com.quateria.kingssmith2.utils.waveButton.WaveButton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

class ClockPanel {
	
	private final SimpleGUIContainer container = new SimpleGUIContainer("ClockPanel");
	private Clock clock = new Clock();
	private WaveButton button;
	
	private final List<IClockPanelListener> listeners;
	
	private ClockPanel() {
		this.container.addSimpleGUIObject(this.clock.getSimpleGUIObject(), 0.0f);
		
		float sizeMult = 0.12f;
		// The size is 593 by 203 times sizeMult, which gives about 71.16 by 24.36.
		this.button = new WaveButton.Builder("menuButton")
				.setSmallButton(true)
				.setButtonSize(593 * sizeMult, 203 * sizeMult)
				.setFontSize(20)
				.setPosition(250, -65)
				.setText(ResourceText.INSTANCE.getResourceTextFactory().getIngameText("menu"))
				.build();
		this.button.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {

			@Override
			public void leftClicked(int x, int y) {
				ClockPanel.this.triggerMenuClicked();
			}
			
		});
		
		this.container.addSimpleGUIObject(this.button.getSimpleGUIObject(), 1.0f);
		// With copy-on-write, a listener can add or remove listeners from inside menuClicked,
		// because the loop in triggerMenuClicked runs over a snapshot taken when it starts.
		this.listeners = new CopyOnWriteArrayList<IClockPanelListener>();
	}
	
	public static ClockPanel newInstance() {
		return new ClockPanel();
	}
	
	public void addListener(IClockPanelListener listener) {
		this.listeners.add(listener);
	}
	
	/**
	 * Removes only the first equal entry. The list accepts the same listener twice, and such a
	 * listener is then notified twice per click.
	 */
	public void removeListener(IClockPanelListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	private void triggerMenuClicked() {
		for (IClockPanelListener listener : this.listeners) {
			listener.menuClicked();
		}
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return this.container;
	}
	
	public Clock getClock() {
		return this.clock;
	}

	public void updateUnpausable(float tpf) {
		this.button.update(tpf);
	}
	
	public void updatePausable(float tpf) {
		this.clock.update(tpf);
	}
	
}
