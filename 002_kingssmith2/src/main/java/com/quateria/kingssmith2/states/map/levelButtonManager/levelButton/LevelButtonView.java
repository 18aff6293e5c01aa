/*
 * Builds and drives the on-screen view of one map level button: a container holding a single
 * 32-by-32 button whose textures are chosen by the state setters, with a bonus variant for most
 * states. Mouse enter and exit on the button are forwarded to the owning LevelButton, and exiting
 * also hides the reward popup. A delayed hover detector on the container reports a long enough
 * hover back to the LevelButton. The reward popup must be built with createLevelRewardPopup before
 * showLevelRewardPopup is called, because showing uses the popup and its listener without null
 * checks.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.popup.ILevelRewardPopup;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.popup.LevelRewardProgressPopup;
import com.quateria.kingssmith2.utils.STAR;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIObjectBubblingListener;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;
import she.jME.simpleGUI.utils.delayedMouseHoveredDetector.ISimpleGUDelayedMouseHoveredDetectorListener;
import she.jME.simpleGUI.utils.delayedMouseHoveredDetector.SimpleGUIDelayedMouseHoveredDetector;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Vector3D;

class LevelButtonView implements ITransparentable {
	
	private SimpleGUIContainer container;
	private SimpleGUIButton button;
	
	private final LevelButton levelButton;

	/**
	 * Guards show and hide so repeated hover or exit events do nothing while the popup is already
	 * in that state.
	 */
	private boolean rewardPopupShown = false;
	private ILevelRewardPopup rewardPopup = null;
	private SimpleGUIPopupListener rewardPopupListener;
	
	/**
	 * Offset handed to the popup listener, read only when a popup is created.
	 */
	private Vector3D popupShiftVector = Vector3D.fromCoordinates(-70, 0, 10);
	
	public LevelButtonView(LevelButton levelButton) {
		this.levelButton = levelButton;
		initGUI();
	}
	
	private void initGUI () {
		container = new SimpleGUIContainer("levelButtonView_container");
		
		final float sizeMult = 0.2f;
		button = new SimpleGUIButton("levelButtonView_image");
		// 0.2 times 160 gives a 32 by 32 button.
		button.setSize(sizeMult * 160f * 1f, sizeMult * 160f * 1f);
		container.addSimpleGUIObject(button, 0);
		
		button.addListener(new SimpleGUIObjectBubblingListener(button));
		button.addListener(new SimpleGUIObjectAdapter() {
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				levelButton.triggerLevelButtonHovered();
			}
			// Leaving the button also closes any open reward popup, so the popup never outlives
			// the hover.
			public void mouseExited(ISimpleGUIObject enteringObject) {
				levelButton.triggerLevelButtonDehovered();
				hideLevelRewardPopup();
			}
		});
		
		// The detector is added to the container both as an event listener and as an update
		// listener, so it gets mouse events and per-update calls.
		SimpleGUIDelayedMouseHoveredDetector delayedDetector = SimpleGUIDelayedMouseHoveredDetector.freeMouseMove(1);
		delayedDetector.addListener(new ISimpleGUDelayedMouseHoveredDetectorListener() {
			public void mouseHoveredLongEnough(int screenX, int screenY) {
				levelButton.buttonHoveredLongEnough(screenX, screenY);
			}
		});
		container.addListener(delayedDetector);
		container.addUpdateListener(delayedDetector);
	}
	
	/**
	 * The same texture is used for default, hovered and pressed, so a locked spot does not react
	 * visibly to the mouse.
	 */
	public void setLocked () {
		String lockedTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonuslocked.png" : Game.TEXTURES + "menu/map/spotlocked.png";
		button.setDefaultTexture(lockedTexture);
		button.setHoveredTexture(lockedTexture);
		button.setPressedTexture(lockedTexture);
	}
	
	/**
	 * Unlike the other setters this ignores isBonusLevel and always uses the bonus enemy textures.
	 */
	public void setBlocked () {
		button.setDefaultTexture(Game.TEXTURES + "menu/map/spotbonusenemydef.png");
		button.setHoveredTexture(Game.TEXTURES + "menu/map/spotbonusenemyhov.png");
		button.setPressedTexture(Game.TEXTURES + "menu/map/spotbonusenemyhov.png");
	}
	
	/**
	 * Pressed reuses the hovered texture; the bronze, silver and gold setters follow the same
	 * pattern.
	 */
	public void setOpened () {
		String defTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonusdef.png" : Game.TEXTURES + "menu/map/spotdef.png";
		String hovTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonushov.png" : Game.TEXTURES + "menu/map/spothov.png";
		button.setDefaultTexture(defTexture);
		button.setHoveredTexture(hovTexture);
		button.setPressedTexture(hovTexture);
	}
	
	public void setBronze () {
		String defTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonusbronzedef.png" : Game.TEXTURES + "menu/map/spotbronzedef.png";
		String hovTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonusbronzehov.png" : Game.TEXTURES + "menu/map/spotbronzehov.png";
		button.setDefaultTexture(defTexture);
		button.setHoveredTexture(hovTexture);
		button.setPressedTexture(hovTexture);
	}
	
	public void setSilver () {
		String defTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonussilverdef.png" : Game.TEXTURES + "menu/map/spotsilverdef.png";
		String hovTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonussilverhov.png" : Game.TEXTURES + "menu/map/spotsilverhov.png";
		button.setDefaultTexture(defTexture);
		button.setHoveredTexture(hovTexture);
		button.setPressedTexture(hovTexture);
	}
	
	public void setGold () {
		String defTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonusgolddef.png" : Game.TEXTURES + "menu/map/spotgolddef.png";
		String hovTexture = (levelButton.isBonusLevel()) ? Game.TEXTURES + "menu/map/spotbonusgoldhov.png" : Game.TEXTURES + "menu/map/spotgoldhov.png";
		button.setDefaultTexture(defTexture);
		button.setHoveredTexture(hovTexture);
		button.setPressedTexture(hovTexture);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	/**
	 * Only affects popups created afterwards, since an existing listener already holds the old
	 * vector.
	 */
	void setPopupShiftVector (Vector3D shiftVector) {
		this.popupShiftVector = shiftVector;
	}
	

	/**
	 * Any earlier listener is removed first, so the container keeps only one popup listener; the
	 * new one starts disabled until the popup is shown.
	 */
	void createLevelRewardPopup (ILevelReward reward) {
		if (rewardPopup != null) container.removeListener(rewardPopupListener);
		rewardPopup = LevelRewardProgressPopup.fromLevelReward(reward);
		rewardPopupListener = new SimpleGUIPopupListener(container, rewardPopup.getSimpleGUIObject(), popupShiftVector);
		container.addListener(rewardPopupListener);
		rewardPopupListener.setEnabled(false);
	}
		
	/**
	 * After enabling, the current mouse position is passed with zero deltas, so the listener
	 * receives a position right away instead of waiting for the next mouse move.
	 */
	void showLevelRewardPopup (int mouseX, int mouseY, STAR star) {
		if (!rewardPopupShown) {
			rewardPopupShown = true;
			rewardPopup.checkToStar(star);
			rewardPopupListener.setEnabled(true);
			rewardPopupListener.mouseMoved(mouseX, mouseY, 0, 0);
		}
	}
	
	/**
	 * Can run before any popup exists, because the flag starts false and the listener is only
	 * touched when it is true.
	 */
	private void hideLevelRewardPopup () {
		if (rewardPopupShown) {
			rewardPopupShown = false;
			rewardPopupListener.setEnabled(false);
		}
	}
	
	/**
	 * Transparency goes to the container, which holds the button.
	 */
	public void setTransparency(float transparency) {
		this.container.setTransparency(transparency);
	}
}
