/*
 * Models one shop upgrade as a button that, once built, is always in one of three states (owned,
 * available or locked), each with its own three textures and popup shift vector. The builder
 * collects prices, texts, size and the per-state settings, and buildOwned, buildAvailable or
 * buildLocked constructs the button, its view and all three state objects, then applies the chosen
 * state at once. A click arrives from the view at buttonClicked and is handed, together with this
 * button, to the current state object. The manipulator exposes the private view and purchase
 * methods to outside code that holds the button. A successful purchase ends in
 * upgradeButtonBought, which switches to owned and fires particles and sounds.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.IUpgradeButtonState;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.UpgradeButtonStateAvailable;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.UpgradeButtonStateLocked;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.UpgradeButtonStateOwned;

import java.util.HashMap;
import java.util.Map;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.mover.IMovable2D;

import utils.Vector3D;

public class UpgradeButton implements IMovable2D{
	/**
	 * createStates fills this once, with exactly one entry per enum constant, so states.get in
	 * applyState never returns null.
	 */
	private final Map<UPGRADE_BUTTON_STATE, IUpgradeButtonState> states;
	private final UpgradeButtonView view;
	private final String name;
	private final String description;
	private final int goldPrice;
	private final int crystalPrice;
	/**
	 * Null until setBuyAttemptAction is called, and performBuyAttemptAction calls it directly, so
	 * it must be set before any purchase is attempted or that call throws NullPointerException.
	 */
	private IBuyAttemptAction buyAttemptAction;
	/**
	 * Kept in step with actualButtonState, because applyState is the only place that assigns
	 * either of them.
	 */
	private IUpgradeButtonState actualState;
	
	enum UPGRADE_BUTTON_STATE {
		OWNED, 
		AVAILABLE, 
		LOCKED
	}
	
	/**
	 * Starts null so the first applyState, made by the constructor, never hits the early return
	 * and always applies the initial state.
	 */
	private UPGRADE_BUTTON_STATE actualButtonState = null;
	private UpgradeButtonManipulator manipulator;

	/**
	 * Only the builder's build methods can reach this constructor. The view is created before
	 * applyState runs, because applying a state can reach the view through the forwarding methods
	 * below.
	 */
	private UpgradeButton(UpgradeButtonBuilder builder, UPGRADE_BUTTON_STATE initState) {
		this.goldPrice = builder.goldPrice;
		this.crystalPrice = builder.crystalPrice;
		this.name = builder.name;
		this.description = builder.description;
		this.view = new UpgradeButtonView(this, builder.width, builder.height);
		this.states = new HashMap<UPGRADE_BUTTON_STATE, IUpgradeButtonState>();
		createStates(builder);
		applyState(initState);
	}
	
	private void createStates(UpgradeButtonBuilder builder) {
		IUpgradeButtonState state = new UpgradeButtonStateOwned();
		state.setDefaultTexture(builder.ownedDefaultTexture);
		state.setHoveredTexture(builder.ownedHoveredTexture);
		state.setPressedTexture(builder.ownedPressedTexture);
		state.setShiftVector(builder.ownedPopupShiftVector);
		states.put(UPGRADE_BUTTON_STATE.OWNED, state);
		
		state = new UpgradeButtonStateAvailable();
		state.setDefaultTexture(builder.availableDefaultTexture);
		state.setHoveredTexture(builder.availableHoveredTexture);
		state.setPressedTexture(builder.availablePressedTexture);
		state.setShiftVector(builder.availablePopupShiftVector);
		states.put(UPGRADE_BUTTON_STATE.AVAILABLE, state);
		
		state = new UpgradeButtonStateLocked();
		state.setDefaultTexture(builder.lockedDefaultTexture);
		state.setHoveredTexture(builder.lockedHoveredTexture);
		state.setPressedTexture(builder.lockedPressedTexture);
		state.setShiftVector(builder.lockedPopupShiftVector);
		states.put(UPGRADE_BUTTON_STATE.LOCKED, state);
	}
	
	/**
	 * Package-private entry point for the view's click listener. What a click does is decided
	 * entirely by the current state object, which receives this button.
	 */
	void buttonClicked() {
		actualState.buttonClicked(this);
	}
	
	/********************************
	 * METHODS FOR RESPONSIBILITY OF STATE
	 ********************************/
	private void applyDefaultTexture(String texturePath) {
		view.applyDefaultTexture(texturePath);
	}

	private void applyHoveredTexture(String texturePath) {
		view.applyHoveredTexture(texturePath);
	}

	private void applyPressedTexture(String texturePath) {
		view.applyPressedTexture(texturePath);
	}

	private void setPopup(ISimpleGUIObject object, Vector3D shiftVector) {
		view.setPopup(object, shiftVector);
	}

	private boolean performBuyAttemptAction() {
		return buyAttemptAction.buyAttempted();
	}

	/**
	 * makeOwned does nothing when the button is already owned, yet the particles and both sounds
	 * still play. A second call therefore repeats the effects without running stateApplied again.
	 */
	private void upgradeButtonBought() {
		makeOwned();
		view.fireParticles();
		SoundSystemManager.INSTANCE.playSound("buy.ogg");
		SoundSystemManager.INSTANCE.playSound("plasma.ogg");
	}

	// Intentionally does nothing
	private void upgradeButtonBoughtRefused() {
		
	}
	/*******************************
	 * METHODS FOR RESPONSIBILITY OF LOGIC
	 ********************************/
	public void makeOwned() {
		applyState(UPGRADE_BUTTON_STATE.OWNED);
	}

	public void makeAvailable() {
		applyState(UPGRADE_BUTTON_STATE.AVAILABLE);
	}

	public void makeLocked() {
		applyState(UPGRADE_BUTTON_STATE.LOCKED);
	}


	/**
	 * Re-applying the current state returns early, so stateApplied runs only on a real change. For
	 * example, makeAvailable on an available button does nothing, while makeOwned on the same
	 * button swaps in the OWNED state object and calls its stateApplied with this button.
	 */
	private void applyState(UPGRADE_BUTTON_STATE buttonState) {
		if(buttonState == actualButtonState) return;
		
		actualButtonState = buttonState;
		actualState = states.get(buttonState);
		actualState.stateApplied(this);
	}
	
	public int getGoldPrice() {
		return goldPrice;
	}

	public int getCrystalPrice() {
		return crystalPrice;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
	
	/**
	 * Created lazily on the first request and reused afterwards, so every caller gets the same
	 * manipulator, which as a non-static inner instance is bound to this button.
	 */
	public UpgradeButtonManipulator getManipulator() {
		if(manipulator == null) {
			manipulator = new UpgradeButtonManipulator();
		}
		return manipulator;
	}
	
	public void setBuyAttemptAction(IBuyAttemptAction buyAttemptAction) {
		this.buyAttemptAction = buyAttemptAction;
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return view.getSimpleGUIObject();
	}
	
	/**
	 * Settings are read only when a build method runs. One builder can build several buttons, and
	 * each gets its own view and state objects. Unless set, the name is "Upgrade", the description
	 * is null, the prices are 1000 gold and 1 crystal, and the size is 100 by 100.
	 */
	public static class UpgradeButtonBuilder {
		private int goldPrice = 1000; // default value
		private int crystalPrice = 1; // default value
		private String name = "Upgrade";
		private String description = null;
		private float width = 100; // default value
		private float height = 100;// default value
		private String ownedDefaultTexture = "";
		private String ownedHoveredTexture = "";
		private String ownedPressedTexture = "";
		private String availableDefaultTexture = "";
		private String availableHoveredTexture = "";
		private String availablePressedTexture = "";
		private String lockedDefaultTexture = "";
		private String lockedHoveredTexture = "";
		private String lockedPressedTexture = "";
		/**
		 * When not set, each popup shift vector stays null and is passed as null to its state
		 * object's setShiftVector.
		 */
		private Vector3D lockedPopupShiftVector = null;
		private Vector3D availablePopupShiftVector = null;
		private Vector3D ownedPopupShiftVector = null;
		
		
		public UpgradeButtonBuilder setName(String name) {
			this.name = name;
			return this;
		}
		
		public UpgradeButtonBuilder setDescription(String description) {
			this.description = description;
			return this;
		}
		
		public UpgradeButtonBuilder setSize(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}
		
		public UpgradeButtonBuilder setGoldPrice(int goldPrice) {
			this.goldPrice = goldPrice;
			return this;
		}
		
		public UpgradeButtonBuilder setCrystalPrice(int crystalPrice) {
			this.crystalPrice = crystalPrice;
			return this;
		}
		
		public UpgradeButtonBuilder setOwnedDefaultTexture(String ownedDefaultTexture) {
			this.ownedDefaultTexture = ownedDefaultTexture;
			return this;
		}
		
		public UpgradeButtonBuilder setOwnedHoveredTexture(String ownedHoveredTexture) {
			this.ownedHoveredTexture = ownedHoveredTexture;
			return this;
		}
		
		public UpgradeButtonBuilder setOwnedPressedTexture(String ownedPressedTexture) {
			this.ownedPressedTexture = ownedPressedTexture;
			return this;
		}
		
		public UpgradeButtonBuilder setAvailableDefaultTexture(String availableDefaultTexture) {
			this.availableDefaultTexture = availableDefaultTexture;
			return this;
		}
		
		public UpgradeButtonBuilder setAvailableHoveredTexture(String availableHoveredTexture) {
			this.availableHoveredTexture = availableHoveredTexture;
			return this;
		}
		
		public UpgradeButtonBuilder setAvailablePressedTexture(String availablePressedTexture) {
			this.availablePressedTexture = availablePressedTexture;
			return this;
		}

		public UpgradeButtonBuilder setLockedDefaultTexture(String lockedDefaultTexture) {
			this.lockedDefaultTexture = lockedDefaultTexture;
			return this;
		}

		public UpgradeButtonBuilder setLockedHoveredTexture(String lockedHoveredTexture) {
			this.lockedHoveredTexture = lockedHoveredTexture;
			return this;
		}

		public UpgradeButtonBuilder setLockedPressedTexture(String lockedPressedTexture) {
			this.lockedPressedTexture = lockedPressedTexture;
			return this;
		}
		
		public UpgradeButtonBuilder setOwnedPopupShiftVector(Vector3D ownedPopupShiftVector) {
			this.ownedPopupShiftVector = ownedPopupShiftVector;
			return this;
		}
		
		public UpgradeButtonBuilder setAvailablePopupShiftVector(Vector3D availablePopupShiftVector) {
			this.availablePopupShiftVector = availablePopupShiftVector;
			return this;
		}
		
		public UpgradeButtonBuilder setLockedPopupShiftVector(Vector3D lockedPopupShiftVector) {
			this.lockedPopupShiftVector = lockedPopupShiftVector;
			return this;
		}
		
		/**
		 * The three public build methods differ only in which state the constructor applies first.
		 */
		public UpgradeButton buildOwned() {
			return build(UPGRADE_BUTTON_STATE.OWNED);
		}

		public UpgradeButton buildAvailable() {
			return build(UPGRADE_BUTTON_STATE.AVAILABLE);
		}
		
		public UpgradeButton buildLocked() {
			return build(UPGRADE_BUTTON_STATE.LOCKED);
		}

		private UpgradeButton build(UPGRADE_BUTTON_STATE initState) {
			return new UpgradeButton(this, initState);
		}
	}
	
	/**
	 * Inner class which gives access to the private methods of the outer UpgradeButton object.
	 */
	public class UpgradeButtonManipulator {
		/**
		 * Each method here only forwards to the private method of the same name on the enclosing
		 * button.
		 */
		public void applyDefaultTexture(String texturePath) {
			UpgradeButton.this.applyDefaultTexture(texturePath);
		}
		
		public void applyHoveredTexture(String texturePath) {
			UpgradeButton.this.applyHoveredTexture(texturePath);
		}
		
		public void applyPressedTexture(String texturePath) {
			UpgradeButton.this.applyPressedTexture(texturePath);
		}
		
		public void setPopup(ISimpleGUIObject object, Vector3D shiftVector) {
			UpgradeButton.this.setPopup(object, shiftVector);
		}
		
		public boolean performBuyAttemptAction() {
			return UpgradeButton.this.performBuyAttemptAction();
		}

		public void upgradeButtonBought() {
			UpgradeButton.this.upgradeButtonBought();
		}
		
		public void upgradeButtonBoughtRefused() {
			UpgradeButton.this.upgradeButtonBoughtRefused();
		}
	}

	// IMovable2D METHODS
	@Override
	public void setXY(float x, float y) {
		// Positions are applied to the view's container, not to the bare button, so the button
		// inside it moves along with the container.
		getSimpleGUIObject().setXY(x, y);
	}

	@Override
	public void setX(float x) {
		getSimpleGUIObject().setX(x);
	}

	@Override
	public void setY(float y) {
		getSimpleGUIObject().setY(y);
	}

	@Override
	public float getX() {
		return getSimpleGUIObject().getX();
	}

	@Override
	public float getY() {
		return getSimpleGUIObject().getY();
	}

	/**
	 * Passes the frame time to the view, which passes it on to the purchase particle plugin.
	 */
	public void update(float tpf) {
		view.update(tpf);
	}
	
}
