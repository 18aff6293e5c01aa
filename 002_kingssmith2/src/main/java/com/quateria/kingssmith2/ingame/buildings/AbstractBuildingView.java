/*
 * Builds and drives a building's on-screen parts: one container holding the building image,
 * progress bar, accept and can-not-accept signs, the add-worker button, an optional transparent
 * preview and upgrade particles. setState switches the texture and the button's visibility, and
 * the button calls back into the building to send extra workers. update must be called every frame
 * to tick the sound cooldown, the signs, the button and the particles. The constructor runs
 * initGUI, which calls the abstract size, texture and resource methods before subclass fields are
 * initialised.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;

import utils.Vector3D;

public abstract class AbstractBuildingView implements IBuildingView {

	/**
	 * Minimum seconds between two plays of the add-worker sound.
	 */
	private final float NEXT_JO_TIME = 0.5f;

	/**
	 * Texture keys; setState uses string literals with the same values.
	 */
	protected final String IDLE_TEXTURE = "idleTexture";
	protected final String WORKING_TEXTURE = "workingTexture";

	protected SimpleGUIContainer container;
	private SimpleGUIImage buildingImage;
	private String name;

	private BuildingProgressBar progressBar;

	private AcceptSign acceptSign;
	private ISimpleGUIObject actualTransparentRepresentative = null;

	private final CanNotAcceptSign canNotAcceptSign;

	protected FadingButton addWorkerButton;

	private final IBuilding building;

	// ==============================================================
	// Particles
	// ==============================================================
	private ParticleExplosionPlugin productUpgradedParticles;

	/**
	 * Sound cooldown in seconds; the sound plays only once this reaches 0 or below.
	 */
	private float nextJoTime = 0f;
	
	protected AbstractBuildingView(final String name, final IBuilding building) {
		this.name = name;
		this.building = building;
		// initGUI must run first because it creates the container that the can-not-accept sign is
		// added to.
		initGUI();

		canNotAcceptSign = CanNotAcceptSign.fromResouceIconFile(getResourceIconFile());
		container.addSimpleGUIObject(canNotAcceptSign.getSimpleGUIObject(), 2f);

		// ==============================================================
		// Particles
		// ==============================================================
		productUpgradedParticles = new ParticleExplosionPlugin();
		// Particles switch themselves off 2 seconds after activation and start inactive until
		// showProductUpgradedParticles.
		productUpgradedParticles.setAutoDeactivationTime(2f);
		productUpgradedParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("buildingFinishedParticles"));
		// Attached under the container's node, so the particles move with the building.
		productUpgradedParticles.setParentNode(getSimpleGUIObject().getNode());
		productUpgradedParticles.setActive(false);
	}

	protected abstract void initTextures(SimpleGUIImage buildingImage);

	protected abstract String getResourceIconFile();

	private void initGUI() {
		container = new SimpleGUIContainer(name + "_container");

		buildingImage = new SimpleGUIImage(name + "_buildingImage");

		buildingImage.setSize(getImageSizeX(), getImageSizeY());

		initTextures(buildingImage);

		// The layer values used here are 0 for the image, 1 for the progress bar, 2 for the
		// can-not-accept sign, 3 for the preview, 8 for the accept sign and 9 for the button.
		container.addSimpleGUIObject(buildingImage, 0f);

		progressBar = new BuildingProgressBar();
		container.addSimpleGUIObject(progressBar.getSimpleGUIObject(), 1f);
		progressBar.getSimpleGUIObject().setXY(0f, -75f);
		progressBar.getSimpleGUIObject().setVisible(false);

		acceptSign = AcceptSign.fromResource(getNecessaryResource());		
		acceptSign.getSimpleGUIObject().setXY(0f,50f);
		container.addSimpleGUIObject(acceptSign.getSimpleGUIObject(), 8f);

		acceptSign.getSimpleGUIObject().setVisible(false);

		addWorkerButton = FadingButton.addWorker();
		container.addSimpleGUIObject(addWorkerButton.getSimpleGUIObject(), 9f);

		addWorkerButton.addListener(new IAddWorkerButtonListener() {

			@Override
			public void buttonClicked() {
				// Throttles the sound: after a play, clicks within the next 0.5 seconds of update
				// time stay silent, though each still sends a worker.
				if(nextJoTime <= 0f) {
					SoundSystemManager.INSTANCE.playSoundPitched("jo.ogg", 0.1f);
					nextJoTime = NEXT_JO_TIME;
				}

				building.sendForAnotherWorker();

				// Hides the button once no idle worker remains or the extra-worker cap is reached.
				if(!building.existsIdleWorker() 
						|| building.allExtraWorkersAllowedSent())
					hideAddWorkerButton();
			}

			@Override
			public void buttonHovered() {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");				
			}
		});

		// Starts hidden; showAddWorkerButtonIfPossible reveals it later.
		addWorkerButton.setInvisible();
	}

	@Override
	public void showAddWorkerButtonIfPossible() {
		// The button shows only in WORKING or WAITING_FOR_ENOUGH_WORKERS, and only while an idle
		// worker exists and the cap is not reached.
		if((building.getActualState() == BUILDING_STATE.WORKING ||
				building.getActualState() == BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS) &&
				building.existsIdleWorker() && !building.allExtraWorkersAllowedSent())
			addWorkerButton.showButton();
	}

	@Override
	public void hideAddWorkerButton() {
		addWorkerButton.hideButton();
	}

	protected abstract float getImageSizeX();

	protected abstract float getImageSizeY();

	protected abstract RESOURCE getNecessaryResource();

	@Override
	public void setState(final BUILDING_STATE state) {
		// IDLE and CAPTURED hide the button, WAITING_FOR_ENOUGH_WORKERS may show it, and any other
		// value throws KS2Exception.
		switch(state) {
		case IDLE: {
			buildingImage.applyTexture("idleTexture");
			hideAddWorkerButton();
		} break;
		case WORKING: {
			buildingImage.applyTexture("workingTexture");
		} break;
		case WAITING_FOR_ENOUGH_WORKERS: {
			buildingImage.applyTexture("idleTexture");
			showAddWorkerButtonIfPossible();
		} break;
		case CAPTURED: {
			buildingImage.applyTexture("idleTexture");
			hideAddWorkerButton();
		} break;
		default:
			throw new KS2Exception("Unknown BUILDING_STATE: " + state);
		}
	}

	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	@Override
	public void flip() {
		buildingImage.flipY();		
	}

	@Override
	public void update(final float tpf) {
		// Counts down only while positive; it may end slightly below 0, which still allows the
		// next play.
		if(nextJoTime > 0f)
			nextJoTime -= tpf;

		progressBar.update(tpf);
		canNotAcceptSign.update(tpf);

		addWorkerButton.update(tpf);

		// ==============================================================
		// Particles
		// ==============================================================
		productUpgradedParticles.update(tpf);
	}

	@Override
	public void setXY(final float x, final float y) {
		// Keeps the container's current z and changes only x and y.
		final Vector3D position = container.getPosition();
		position.setX(x);
		position.setY(y);
		container.setPosition(position);
	}

	@Override
	public void showAndStartProgressBar(float time) {
		progressBar.getSimpleGUIObject().setVisible(true);
		progressBar.startProgress(time);
	}

	@Override
	public void remapProgressBar(float time) {
		progressBar.remapProgress(time);
	}

	@Override
	public void hideProgressBar() {
		progressBar.getSimpleGUIObject().setVisible(false);
	}

	@Override
	public void showAcceptSign(int workersNeeded, int resourceNecessary) {
		acceptSign.setWorkerCount(workersNeeded);
		acceptSign.setResourceCount(resourceNecessary);
		acceptSign.getSimpleGUIObject().setVisible(true);
	}

	@Override
	public void hideAcceptSign() {
		acceptSign.getSimpleGUIObject().setVisible(false);		
	}

	@Override
	public void showNotEnoughWorkers() {
		canNotAcceptSign.showWorkersNeeded();
	}
	
	@Override
	public void showNotEnoughResources() {
		canNotAcceptSign.showResourcesNeeded();
	}

	@Override
	public void showTransparentRepresentative(final ISimpleGUIObject transparentRepresentative) {
		// Resets the preview to the container origin so it sits on the building.
		transparentRepresentative.setPosition(Vector3D.zero());
		container.addSimpleGUIObject(transparentRepresentative, 3f);

		actualTransparentRepresentative = transparentRepresentative;
	}

	@Override
	public void hideTransparentRepresentative() {
		// Does nothing when no preview is shown.
		if (actualTransparentRepresentative != null) {
			container.removeSimpleGUIObject(actualTransparentRepresentative);

			actualTransparentRepresentative = null;
		}
	}

	@Override
	public void showProductUpgradedParticles(final Point2D relativeOutputPlace) {
		// The position is local to the container, so relativeOutputPlace is used without adding
		// the building position.
		productUpgradedParticles.setLocalPosition(relativeOutputPlace.makeVector());
		productUpgradedParticles.setActive(true);
	}
}
