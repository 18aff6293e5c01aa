/*
 * Shows either the clock panel or the product info panel in one container, switching on hover
 * events from the FocusManager. Hovering a product fills and shows the product panel, and
 * dehovering returns to the clock. Focus and focus-lost events change nothing. Clock control and
 * menu-click listeners pass straight through to the ClockPanel. Both update calls reach only the
 * ClockPanel, so the product panel changes only when a hover event arrives.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel.infoPanel;

import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.focusManager.IFocusListener;
import com.quateria.kingssmith2.ingame.gui.contorlPanel.IClockPanelListener;
import com.quateria.kingssmith2.ingame.products.IProduct;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

public class InfoPanel {
	
	private final ClockPanel clockPanel;
	private final ProductInfoPanel productInfoPanel;
	private final SimpleGUIContainer container;
	
	private final FocusManager focusManager;
	
	private InfoPanel(FocusManager focusManager) {
		this.focusManager = focusManager;
		this.focusManager.addFocusListener(new IFocusListener() {

			@Override
			public void productFocused(IProduct product) {
			}

			@Override
			public void productHovered(IProduct product) {
				showProductInfoPanel(product);
			}

			@Override
			public void productDehovered(IProduct product) {
				showClockPanel();
			}

			@Override
			public void focusLost() {
			}
		});
		
		this.container = new SimpleGUIContainer("InfoPanel_container");
		
		this.clockPanel = ClockPanel.newInstance();
		this.container.addSimpleGUIObject(this.clockPanel.getSimpleGUIObject(), 1.0f);
		
		this.productInfoPanel = ProductInfoPanel.newInstance();
		this.container.addSimpleGUIObject(this.productInfoPanel.getSimpleGUIObject(), 1.0f);
		
		// Both panels sit in the same container, so the panel starts with the clock shown and the
		// product panel hidden.
		this.showClockPanel();
	}
	
	public static InfoPanel fromFocusManager(FocusManager focusManager) {
		return new InfoPanel(focusManager);
	}
	
	public void addClockPanelListener(IClockPanelListener listener) {
		this.clockPanel.addListener(listener);
	}
	
	public void removeClockPanelListener(IClockPanelListener listener) {
		this.clockPanel.removeListener(listener);
	}
	
	public void clearClockPanelListeners() {
		this.clockPanel.clearListeners();
	}
	
	public void startClock(float seconds) {
		this.clockPanel.getClock().startClock(seconds);
	}
	
	/**
	 * Returns the Clock's own object, which is already placed inside ClockPanel's container. It is
	 * not the ClockPanel container that also holds the menu button.
	 */
	public ISimpleGUIObject getClockSimpleGUIObject() {
		return this.clockPanel.getClock().getSimpleGUIObject();
	}
	
	public void setClock(float time) {
		this.clockPanel.getClock().setClockTime(time);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return this.container;
	}
	
	public void updateUnpausable(float tpf) {
		this.clockPanel.updateUnpausable(tpf);
	}
	
	public void updatePausable(float tpf) {
		this.clockPanel.updatePausable(tpf);
	}
	
	private void showClockPanel() {
		this.productInfoPanel.getSimpleGUIObject().setVisible(false);
		this.clockPanel.getSimpleGUIObject().setVisible(true);
	}
	
	/**
	 * The refresh runs before setVisible(true), so the panel never appears showing the previous
	 * product's text. The product must be non-null, because refresh reads its name and price at
	 * once.
	 */
	private void showProductInfoPanel(IProduct product) {
		this.clockPanel.getSimpleGUIObject().setVisible(false);
		this.productInfoPanel.refresh(product);
		this.productInfoPanel.getSimpleGUIObject().setVisible(true);
	}
}
