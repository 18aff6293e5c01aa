/*
 * A building where a player drops a product. It charges resources, sends workers, and hands the
 * product to a swappable state object chosen by BUILDING_STATE. In productDropped, canAccept
 * checks product status, the state, resources and idle workers; resources are then subtracted
 * unless blueBearPlayed is set, the minimum number of workers is sent, and actualState.accept
 * takes the product. States call back through IStateHolder (acceptProductToProcess,
 * upgradeProduct, releaseProcessedProduct, setState) to hold, upgrade and release it.
 * setIngameEngine and setFocusManager must be called before any drop, and listeners sit in
 * copy-on-write lists so a callback may add or remove listeners while being notified.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.focusManager.IFocusListener;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;
import com.quateria.kingssmith2.ingame.workerManager.workerContainer.IWorkerContainerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.RandomManager;

import utils.Vector3D;

public abstract class AbstractBuilding implements IBuilding, IBuildingState.IStateHolder {

	protected IBuildingView view;
	protected String name;

	/**
	 * State object that update, workerCome and canAccept delegate to; it stays null until the
	 * constructor's setState(IDLE) runs.
	 */
	private IBuildingState actualState;
	/**
	 * Filled by the subclass in initStates; setState looks states up here, so a state with no
	 * entry makes setState fail with a NullPointerException at apply().
	 */
	protected Map<BUILDING_STATE, IBuildingState> states;

	/**
	 * Product currently held by the building; set by acceptProductToProcess, cleared by
	 * releaseProduct or discardProcessedProduct, and read by isOccupied.
	 */
	private IProduct processedProduct;

	/**
	 * Building position set by setXY; the door and the output place are offsets from it.
	 */
	private float x, y;

	/**
	 * Defaults to ZERO, so until setRelativeOutputPlace is called a released product is placed
	 * exactly at the building position.
	 */
	private Point2D relativeOutputPlace = Point2D.ZERO;
	private Point2D relativeDoor;

	protected IngameEngine engine;

	private final List<Worker> insideWorkers;

	private FocusManager focusManager;

	private final List<IDroppingPlaceListener> listeners;

	private final List<IBuildingListener> buildingListeners;

	/**
	 * When true, isEnoughResources always passes and productDropped subtracts no resources.
	 */
	private boolean blueBearPlayed = false;

	/**
	 * Order matters: the view must exist before setState(IDLE), which forwards to view.setState,
	 * and initStates must have filled states by then; createView, initStates and initRelativeDoor
	 * run before any subclass field initialisers.
	 */
	protected AbstractBuilding(final String name) {
		this.name = name;
		states = new HashMap<BUILDING_STATE, IBuildingState>();
		insideWorkers = new ArrayList<Worker>();
		view = createView(this);
		initStates();

		relativeDoor = initRelativeDoor();

		listeners = new CopyOnWriteArrayList<IDroppingPlaceListener>();
		buildingListeners = new CopyOnWriteArrayList<IBuildingListener>();

		// Requires initStates to have registered an IDLE state.
		setState(BUILDING_STATE.IDLE);
	}

	// ==============================================================
	// Production
	// ==============================================================

	@Override
	public void addBuildingListener(IBuildingListener listener) {
		buildingListeners.add(listener);
	}

	@Override
	public void removeBuildingListener(IBuildingListener listener) {
		buildingListeners.remove(listener);
	}

	@Override
	public void clearBuildingListeners() {
		buildingListeners.clear();
	}

	/**
	 * Notifies building listeners after upgradeProduct runs; the copy-on-write list lets a
	 * listener unregister itself during the loop.
	 */
	private void triggerProductUpgraded(IProduct product) {
		for (IBuildingListener listener : buildingListeners)
			listener.productUpgraded(this, product);
	}
	
	// ==============================================================
	// Dropping place
	// ==============================================================

	@Override
	public void addListener(IDroppingPlaceListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(IDroppingPlaceListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void clearListeners() {
		listeners.clear();
	}

	private void triggerProductAcquired(IProduct product) {
		for (IDroppingPlaceListener listener : listeners)
			listener.productAcquired(this, product);
	}

	private void triggerProductReleased(IProduct product) {
		for (IDroppingPlaceListener listener : listeners)
			listener.productReleased(this, product);
	}

	private void triggerProductRejected(IProduct product) {
		for (IDroppingPlaceListener listener : listeners)
			listener.productRejected(this, product);
	}

	protected abstract IBuildingView createView(IBuilding building);

	protected abstract void initStates();

	public void setBlueBearPlayed(boolean played) {
		blueBearPlayed = played;
	}

	/**
	 * Each call registers one more worker-manager listener; it keeps the view's add-worker button
	 * in step with how many idle workers there are.
	 */
	public void setIngameEngine(final IngameEngine engine) {
		this.engine = engine;
		this.engine.getWorkerManager().addListener(new IWorkerContainerListener() {

			@Override
			public void workerBecomeWorking(Worker worker) {
				// Hides the button only once the last idle worker has started working.
				if (AbstractBuilding.this.engine.getWorkerManager().getTotalNumberOfIdleWorkers() == 0)
					view.hideAddWorkerButton();
			}

			@Override
			public void workerBecomeIdle(Worker worker) {
				view.showAddWorkerButtonIfPossible();
			}

			@Override
			public void workerAdded(Worker worker) {
				view.showAddWorkerButtonIfPossible();
			}
		});
	}

	// ==============================================================
	// Workers
	// ==============================================================

	@Override
	public void addWorker(Worker worker) {
		insideWorkers.add(worker);
	}

	/**
	 * Hands every worker inside back to the worker manager, then empties the list so
	 * getActualNumberOfWorkers returns 0.
	 */
	@Override
	public void releaseAllWorker() {
		for (Worker worker : insideWorkers)
			engine.getWorkerManager().workerFinishedWork(worker);

		insideWorkers.clear();
	}

	@Override
	public int getActualNumberOfWorkers() {
		return insideWorkers.size();
	}

	@Override
	public void sendForAnotherWorker() {
		// Sends exactly one extra worker if some worker is idle and the extra cap is not reached;
		// productDropped resets the counter.
		if(engine.getWorkerManager().getTotalNumberOfIdleWorkers() > 0 && !allExtraWorkersAllowedSent()) {
			engine.getWorkerManager().sendWorkers(this, 1);
			extraSentWorkers++;
		}
	}
	
	/**
	 * Extra workers sent by the add-worker button since the last accepted drop, counted on top of
	 * the minimum.
	 */
	private int extraSentWorkers = 0;
	
	@Override
	public boolean allExtraWorkersAllowedSent() {
		// A negative maximum means no cap. Otherwise, with a minimum of 3 the default maximum is
		// 6, so after 3 extras 3 + 3 >= 6 and this returns true.
		if(getMaximalWorkersAllowed() < 0)
			return false;

		if(getMinimalWorkersNecessary() + extraSentWorkers >= getMaximalWorkersAllowed())
			return true;

		return false;
	}
	
	@Override
	public boolean existsIdleWorker() {
		if(engine.getWorkerManager().getTotalNumberOfIdleWorkers() > 0)
			return true;
		
		return false;
	}

	protected abstract Point2D initRelativeDoor();

	public void flip() {
		// Mirrors the door horizontally by negating X, so (20, -10) becomes (-20, -10); the view
		// flips its image to match.
		relativeDoor = Point2D.fromCoordinates(-relativeDoor.getX(), relativeDoor.getY());

		view.flip();
	}

	public void setRelativeDoor(final Point2D door) {
		relativeDoor = door;
	}

	@Override
	public Vector3D getAbsoluteDoor() {
		// Offsets the relative door by the building position to give world coordinates.
		final Vector3D vector = relativeDoor.makeVector();

		vector.addX(x);
		vector.addY(y);

		return vector;
	}

	protected float getDoorWorkerDiffusion() {
		return 30f;
	}

	@Override
	public Vector3D getAbsoluteDoorForWorkers() {
		// nextFloat is in [0,1), so with the default diffusion of 30 each offset falls in [-15,
		// 15); this scatters arriving workers around the door.
		float diffX = (RandomManager.random.nextFloat() * getDoorWorkerDiffusion() - getDoorWorkerDiffusion() / 2);
		float diffY = (RandomManager.random.nextFloat() * getDoorWorkerDiffusion() - getDoorWorkerDiffusion() / 2);

		final Vector3D vector = getAbsoluteDoor();
		vector.addX(diffX);
		vector.addY(diffY);

		return vector;
	}

	@Override
	public void workerCome(final Worker worker) {
		actualState.workerCome(worker);
	}

	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}

	@Override
	public void update(final float tpf) {
		actualState.update(tpf);
		view.update(tpf);
	}

	@Override
	public void setFocusManager(final FocusManager focusManager) {
		// May be set only once; a second call throws KS2Exception.
		if (this.focusManager != null)
			throw new KS2Exception("focus manager is already set!");

		this.focusManager = focusManager;
		this.focusManager.addFocusListener(createFocusListener());
	}

	private IFocusListener createFocusListener() {
		return new IFocusListener() {

			@Override
			public void productFocused(final IProduct product) {
				// The accept sign shows only for products whose status matches, and gives the
				// minimum worker count and the resource cost of the upgrade.
				if (!isProductCompatible(product))
					return;
				
				view.showAcceptSign(getMinimalWorkersNecessary(), 
						product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(getAcceptableProductStatus()));
			}

			@Override
			public void focusLost() {
				view.hideAcceptSign();
			}

			@Override
			public void productHovered(final IProduct product) {
				if (!isProductCompatible(product))
					return;
				
				view.showAcceptSign(getMinimalWorkersNecessary(), 
						product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(getAcceptableProductStatus()));				
			}

			@Override
			public void productDehovered(final IProduct product) {
				// Hides the sign whether or not the product was compatible.
				view.hideAcceptSign();
			}
		};
	}

	/**
	 * Default cap is twice the minimum; for example, a minimum of 2 allows 4 workers in total.
	 */
	protected int getMaximalWorkersAllowed() {
		return getMinimalWorkersNecessary() * 2;
	}
	
	protected abstract int getMinimalWorkersNecessary();

	protected abstract PRODUCT_STATUS getAcceptableProductStatus();
	
	protected abstract RESOURCE getUpgradingResource();


	// ==============================================================
	// workers and resources necessary
	// ==============================================================


	private boolean isEnoughWorkers() {
		// Compares the minimum with the idle workers of the whole worker manager, not with the
		// workers already inside.
		if(getMinimalWorkersNecessary() <= engine.getWorkerManager().getTotalNumberOfIdleWorkers())
			return true;
		
		return false;
	}
	
	private boolean isEnoughResources(final IProduct product) {		
		if(blueBearPlayed)
			return true;
		
		// Passes when the upgrade cost from the acceptable status is no more than the stock; for
		// example, a cost of 5 with 5 in stock is accepted.
		if(product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(getAcceptableProductStatus()) <= 
				engine.getResourceManager().getAmountOfResource(getUpgradingResource()))
			return true;
		
		return false;
	}
	

	// ==============================================================
	// drop place
	// ==============================================================

	@Override
	public void setCaptured() {
		setState(BUILDING_STATE.CAPTURED);
	}

	@Override
	public void setFree() {
		setState(BUILDING_STATE.IDLE);
	}

	@Override
	public void setXY(final float x, final float y) {
		this.x = x;
		this.y = y;
		view.setXY(x, y);
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public ISimpleGUIObject getDroppingSimpleGUIObject() {
		return getSimpleGUIObject();
	}

	@Override
	public void productDropped(final IProduct product) {
		// Returns silently when the product cannot be accepted; showWhyCantAccept is the separate
		// path that reports the reason.
		if (!canAccept(product))
			return;

		SoundSystemManager.INSTANCE.playSoundPitched("puk.ogg", 0.2f);

		product.setDroppingPlace(this);

		// Charges resources under the same blueBearPlayed condition that isEnoughResources skips.
		if(!blueBearPlayed)
			engine.getResourceManager().subtractResource(getUpgradingResource(), 
					product.getNumberOfResourcesNecessaryToUpgradeFromProductStatus(getAcceptableProductStatus()));

		// The minimum workers are dispatched before the state receives the product.
		engine.getWorkerManager().sendWorkers(this, getMinimalWorkersNecessary());

		actualState.accept(product);
		
		extraSentWorkers = 0; //resetting count of extra workers to send
		// With the counter reset, the button can show again if the new state allows it.
		view.showAddWorkerButtonIfPossible();
		
		focusManager.focusLost();

		triggerProductAcquired(product);
	}

	@Override
	public boolean isProductCompatible(final IProduct product) { 		
		if (product.getProductStatus() == getAcceptableProductStatus())
			return true;
		else
			return false;
	}

	@Override
	public boolean canAccept(final IProduct product) {		
		if (isProductCompatible(product) && actualState.canAccept(product) && 
				isEnoughResources(product) && isEnoughWorkers())
			return true;
		else
			return false;
	}

	@Override
	public void showWhyCantAccept(final IProduct product) {
		// Listeners hear of the rejection first. A lack of resources takes precedence, so only one
		// sign appears, and if both checks pass (the state refused) no sign is shown.
		triggerProductRejected(product);
		
		if(!isEnoughResources(product)) {
			view.showNotEnoughResources();
			return;
		}
		
		if(!isEnoughWorkers())
			view.showNotEnoughWorkers();
	}

	@Override
	public void showTransparentRepresentative(final IProduct product) {
		view.showTransparentRepresentative(product.getTransparentRepresentative(false));
	}

	@Override
	public void hideTransparentRepresentative() {
		view.hideTransparentRepresentative();
	}

	@Override
	public void releaseProduct() {
		if (processedProduct == null)
			return;

		SoundSystemManager.INSTANCE.playSoundPitched("dink.ogg", 0.2f);

		processedProduct.setDroppingPlace(null);
		// The product is hidden while it is processed; here it moves to the building position plus
		// the output offset and becomes visible again.
		processedProduct.setXY(getX() + relativeOutputPlace.getX(), getY() + relativeOutputPlace.getY());
		processedProduct.getSimpleGUIObject().setVisible(true);

		// The field is cleared before listeners are notified, so during the callback the building
		// already reports that it is not occupied.
		final IProduct aux = processedProduct;
		processedProduct = null;
		triggerProductReleased(aux);
	}

	// ==============================================================
	// building
	// ==============================================================

	public void setRelativeOutputPlace(final Point2D outputPlace) {
		relativeOutputPlace = outputPlace;
	}

	@Override
	public BUILDING_STATE getActualState() {
		return actualState.getBuildingState();
	}

	@Override
	public boolean isOccupied() {
		if (processedProduct != null)
			return true;
		else
			return false;
	}

	@Override
	public IProduct getContainedProduct() {
		return processedProduct;
	}

	// ==============================================================
	// IStateHolder
	// ==============================================================

	@Override
	public void setState(final BUILDING_STATE state) {
		// The new state's apply() runs before the view switches texture and button visibility.
		actualState = states.get(state);
		actualState.apply();

		view.setState(state);
	}

	@Override
	public void acceptProductToProcess(final IProduct product) {
		processedProduct = product;
		// Hides the product while the building holds it; releaseProduct makes it visible again.
		processedProduct.getSimpleGUIObject().setVisible(false);
	}

	@Override
	public IProduct getProcessedProduct() {
		return processedProduct;
	}

	@Override
	public void releaseProcessedProduct() {
		releaseProduct();
	}
	
	@Override
	public void upgradeProduct(IProduct product) {
		// Plays particles at the output place and notifies listeners; the product itself is not
		// changed here.
		view.showProductUpgradedParticles(relativeOutputPlace);
		triggerProductUpgraded(product);
	}

	@Override
	public void discardProcessedProduct() {
		// Removes the product from the product manager without making it visible or notifying
		// dropping-place listeners; it does nothing if no product is held.
		if(processedProduct != null) {
			processedProduct.setDroppingPlace(null);
			engine.getProductManager().unregisterProduct(processedProduct);
			processedProduct = null;
		}
	}
	
	@Override
	public void showAndStartProgressBar(float time) {
		view.showAndStartProgressBar(time);		
	}

	@Override
	public void remapProgressBar(float time) {
		view.remapProgressBar(time);	
	}

	@Override
	public void hideProgressBar() {
		view.hideProgressBar();
	}
}
