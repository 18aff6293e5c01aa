/*
 * Builds and drives the on-screen part of an upgrade button: a container holding one clickable
 * button, an optional popup attached through a popup listener, and a particle effect parented to
 * the button. Left clicks go back to the owning UpgradeButton, while hovering plays a sound
 * whatever the state. Texture and popup calls come from the owner's state-handling methods, and
 * update must be called with the frame time so the particles advance.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;

import utils.Vector3D;

class UpgradeButtonView {
	private final UpgradeButton upgradeButton;
	private SimpleGUIContainer container;
	private SimpleGUIButton button;
	private SimpleGUIPopupListener popupListener;
	private final ParticleExplosionPlugin particles;
	/**
	 * Handed to the particle plugin as its auto-deactivation time. fireParticles only switches the
	 * particles on and nothing here switches them off, so that is left to the plugin.
	 */
	private static final float AUTO_DEACTIVATION_TIME = 3;
	
	
	/**
	 * initGUI must run first: the particle plugin is parented to the button's node, and the button
	 * would still be null otherwise.
	 */
	public UpgradeButtonView(UpgradeButton upgradeButton, float width, float height) {
		this.upgradeButton = upgradeButton;
		initGUI(width, height);
		
		particles = new ParticleExplosionPlugin();
		particles.setAutoDeactivationTime(AUTO_DEACTIVATION_TIME);
		particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("shopButtonParticles"));
		particles.setParentNode(button.getNode());
		particles.setActive(false);
	}

	private void initGUI(float width, float height) {
		container = new SimpleGUIContainer("UpgradeButtonView_container");
		button = new SimpleGUIButton("UpgradeButtonView_button");
		button.setSize(width, height);
		
		// The button sits at index 0 of the container, and getSimpleGUIObject returns the
		// container, so moving the container moves the button.
		container.addSimpleGUIObject(button, 0);
		
		button.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				// No logic is handled here; the owner passes the click to its current state.
				upgradeButton.buttonClicked();
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject objectThatWasEntered) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
			
		});
		
	}
	
	/********************************
	 * METHODS FOR RESPONSIBILITY OF STATE
	 ********************************/
	void applyDefaultTexture(String texturePath) {
		button.setDefaultTexture(texturePath);
	}

	void applyHoveredTexture(String texturePath) {
		button.setHoveredTexture(texturePath);
	}

	void applyPressedTexture(String texturePath) {
		button.setPressedTexture(texturePath);
	}
	
	/**
	 * The first call creates the popup listener for the button, and later calls reuse it, swapping
	 * only the popup object and shift vector. Both paths then hide the popup, so a newly set popup
	 * starts hidden.
	 */
	void setPopup(ISimpleGUIObject object, Vector3D shiftVector) {
		if(popupListener == null) {
			popupListener = new SimpleGUIPopupListener(button, object, shiftVector);
			hidePopup();
		} else {
			popupListener.setPopupObject(object);
			popupListener.setShiftPopupVector(shiftVector);
			hidePopup();
		}
	}

	private void hidePopup() {
		// hides the popup by simulating the mouse leaving the button
		if(popupListener != null) {popupListener.mouseExited(null);}
	}
	
	ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	void fireParticles(){
		particles.setActive(true);
	}
	
	/**
	 * Updates the particles.
	 */
	public void update(float tpf) {
		particles.update(tpf);
	}

}
