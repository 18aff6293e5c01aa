/*
 * Draws the house together with a worker sign, a buy-worker button with a price popup, and a
 * particle burst after each purchase. Size and texture come from the player's current house
 * upgrade. The button fades in and out through a ScriptEventQueue that reuses one
 * TransparencyPlugin, and a click on it calls House.workerButtonClicked. update(tpf) must run
 * every frame, because it alone advances the fade queue and the particles.
 */
package com.quateria.kingssmith2.ingame.buildings.house;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingView;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.utils.ButtonPricePopup;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

class HouseView extends AbstractBuildingView {	
	/**
	 * The fade in takes 0.2 and the fade out 0.5, in the same time units as the tpf passed to
	 * update.
	 */
	private static final float TRANSPARENT_DURATION_SHOW = 0.2f;
	private static final float TRANSPARENT_DURATION_HIDE = 0.5f;
	
	private final HouseWorkerSign workerSign;
	private final SimpleGUIImage buyWorkerButton; 
	private final ScriptEventQueue queue;
	private final TransparencyPlugin transparenter;
	private final House house;	
	private final ButtonPricePopup pricePopup;
	
	private final ParticleExplosionSpawnerPlugin buyWorkerParticles;
	
	private HouseView(House building) {
		super("HouseView", building);
		
		this.house = building;
		
		workerSign = HouseWorkerSign.newInstance();
		workerSign.getSimpleGUIObject().setPosition(30f, 15f, 0);
		// The sign sits at (30, 15) relative to the building's container.
		container.addSimpleGUIObject(workerSign.getSimpleGUIObject(), 1f);
		
		buyWorkerButton = createBuyWorkerButton();
		buyWorkerParticles = createBuyWorkerParticles();
		
		// Starts at 0; House sets the real price before every show and after every purchase.
		pricePopup = ButtonPricePopup.fromPrice(0);
		// Kept out of mouse detection so the popup does not take hover events from the button it
		// sits beside.
		pricePopup.getSimpleGUIObject().setMouseDetectable(false);
		
		// The listener is built only to pair the popup with the button at offset (40, 10, 0); no
		// reference is kept afterwards.
		@SuppressWarnings("unused")
		SimpleGUIPopupListener buttonPopupListener = 
				new SimpleGUIPopupListener(
						buyWorkerButton, 
						pricePopup.getSimpleGUIObject(), 
						Vector3D.fromCoordinates(40f, 10f, 0));
		
		queue = new ScriptEventQueue();
		transparenter = new TransparencyPlugin(buyWorkerButton);
		// CLAMP runs the fade once and holds its end value, so a faded-out button stays
		// transparent.
		transparenter.setRepeatType(REPEAT_TYPE.CLAMP);
		// The plugin stays inactive until a show or hide queues it.
		transparenter.setActive(false);
	}
	
	public static HouseView newInstance(IBuilding house) {
		// The cast expects a House, which is what House.createView passes in.
		return new HouseView((House)house);
	}
	
	protected String getResourceIconFile() {
		return null;
	}
	
	ISimpleGUIObject getWorkerSign() {
		return workerSign.getSimpleGUIObject();
	}
	
	protected float getImageSizeX() {
		return PlayerManager.INSTANCE.getPlayer().getHouseUpgrade().getSizeX();
	}

	
	protected float getImageSizeY() {
		return PlayerManager.INSTANCE.getPlayer().getHouseUpgrade().getSizeY();
	}
	
	protected void initTextures(SimpleGUIImage image) {
		image.setImageStatic("idleTexture", PlayerManager.INSTANCE.getPlayer().getHouseUpgrade().getHouseFilePath());
	}

	@Override
	protected RESOURCE getNecessaryResource() {
		return null;
	}
	
	public void updateWorkerStatus(int totalWorkers, int maxHouseWorkers) {
		workerSign.updateWorkerStatus(totalWorkers, maxHouseWorkers);
	}
	
	private SimpleGUIImage createBuyWorkerButton() {
		// The button comes out at 0.5 × 114 = 57 by 57.
		float sizeMult = 0.5f;
		
		SimpleGUIImage button = new SimpleGUIImage("HouseView_buyWorkerButton");
		button.setSize(
				sizeMult * 114f * 1f, 
				sizeMult * 114f * 1f);
		button.setImageStatic("", Game.TEXTURES+"buildings/buyWorker.png");
		container.addSimpleGUIObject(button, 3f);
		button.setY(-15f);
		// Hidden until showBuyWorkerButton makes it visible.
		button.setVisible(false);
		button.addListener(new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y) {
				house.workerButtonClicked();
			}
			
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		return button;
	}
	
	void setPriceOfNextWorker(int workerPrice) {
		pricePopup.setPrice(workerPrice);
	}
	
	void showBuyWorkerButton() {
		// Clearing drops any pending hide. The button becomes visible first and then fades from 0
		// to 1; since the start value is fixed, an interrupted fade restarts from 0.
		queue.clear();
		
		transparenter.setStartTransparency(0f);
		transparenter.setEndTransparency(1f);
		transparenter.setDuration(TRANSPARENT_DURATION_SHOW);
		queue.addScriptEvent("setVisible", new AbstractScriptCommand() {
			protected void executeCommand() {
				buyWorkerButton.setVisible(true);
			}
		});
		queue.addScriptEvent("tranpsarenter", transparenter);
		queue.setActive(true);
	}
	
	void hideBuyWorkerButton() {
		// The reverse order: fade from 1 to 0 first, and only then set it invisible, so it stays
		// clickable during the fade out.
		queue.clear();
		
		transparenter.setStartTransparency(1f);
		transparenter.setEndTransparency(0f);
		transparenter.setDuration(TRANSPARENT_DURATION_HIDE);
		queue.addScriptEvent("tranpsarenter", transparenter);
		queue.addScriptEvent("setInvisible", new AbstractScriptCommand() {
			protected void executeCommand() {
				buyWorkerButton.setVisible(false);
			}
		});
		queue.setActive(true);
	}
	
	private ParticleExplosionSpawnerPlugin createBuyWorkerParticles() {
		ParticleExplosionSpawnerPlugin particles = new ParticleExplosionSpawnerPlugin(1);
		// Uses the pool named "buildingFinishedParticles". Its position at y -15 matches the
		// button's.
		particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("buildingFinishedParticles"));
		particles.setExplosionAutoDeactivationTime(2f);
		particles.setLocalPosition(Vector3D.fromCoordinates(0, -15f, 0));
		particles.setParentNode(container.getNode());
		particles.setActive(false);
		return particles;
	}
	
	void workerBought() {
		// Starts one burst; the spawner switches itself off again after 2 of its auto-deactivation
		// time.
		buyWorkerParticles.setActive(true);
	}
	
	public void update(float tpf) {
		super.update(tpf);
		
		// Without these calls the fades and particles would never progress.
		queue.update(tpf);
		buyWorkerParticles.update(tpf);
	}
}
