/*
 * A building that holds no products and instead sells workers. It takes its worker capacity from
 * the player's house upgrade and listens to the worker manager, so its sign always shows
 * "current/max". While the house is below capacity, hovering over it shows a buy button. A click
 * on that button comes back through HouseView to workerButtonClicked, which charges the money
 * manager, adds a human worker, refreshes the view and notifies the IHouseListener objects. The
 * factory methods create the house first and only then add workers, so the worker listener is
 * already registered when the manager changes.
 */
package com.quateria.kingssmith2.ingame.buildings.house;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuilding;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingView;
import com.quateria.kingssmith2.ingame.moneyManager.MoneyManager;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.workerManager.WorkerManager;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;
import com.quateria.kingssmith2.ingame.workerManager.workerContainer.IWorkerContainerListener;
import com.quateria.kingssmith2.player.PlayerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;

public class House extends AbstractBuilding {
	/**
	 * Starts at 2, but the constructor overwrites it with the capacity of the player's house
	 * upgrade.
	 */
	private int maxWorkers = 2;
	
	private final MoneyManager moneyManager;
	private final WorkerManager workerManager;
	private final List<IHouseListener> listeners; 
	
	private House(MoneyManager moneyManager, WorkerManager workerManager) {
		super("House");
		this.moneyManager = moneyManager;
		this.workerManager = workerManager;
		// Any added worker, or a worker switching between working and idle, rewrites the
		// "current/max" sign.
		this.workerManager.addListener(new IWorkerContainerListener() {
			@Override public void workerBecomeWorking(Worker worker) { updateWorkerSign(); }
			@Override public void workerBecomeIdle(Worker worker) { updateWorkerSign(); }
			@Override public void workerAdded(Worker worker) { updateWorkerSign(); }
		});
		
		view.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				// The button is offered only below capacity; with 2 workers and a maximum of 2,
				// hovering shows nothing.
				if (getTotalNumberOfWorkers() < maxWorkers) {
					showBuyWorkerButton();
				}
			}
			public void mouseExited(ISimpleGUIObject enteringObject) {
				// Hides on every exit, even when the button was never shown, so a stale button
				// cannot stay up.
				hideBuyWorkerButton();
			}
		});
		
		// A copy-on-write list lets a listener add or remove listeners while triggerWorkerBought
		// is iterating, without a ConcurrentModificationException.
		listeners = new CopyOnWriteArrayList<IHouseListener>();
		
		// Runs last so the sign is first drawn with the real capacity and the current worker
		// count.
		setMaxWorkers(PlayerManager.INSTANCE.getPlayer().getHouseUpgrade().getCapacity());
	}
	
	public static House noWorkers(
			MoneyManager moneyManager, WorkerManager workerManager) {
		return new House(moneyManager, workerManager);
	}
	
	public static House fromHumanWorkers(
			MoneyManager moneyManager, 
			WorkerManager workerManager, int workers) {
		return fromWorkers(moneyManager, workerManager, workers, 0 ,0);
	}
	
	public static House fromMonkeyGoodWorkers(
			MoneyManager moneyManager, 
			WorkerManager workerManager, int workers) {
		return fromWorkers(moneyManager, workerManager, 0, workers ,0);
	}
	
	public static House fromMonkeyEvilWorkers(
			MoneyManager moneyManager, 
			WorkerManager workerManager, int workers) {
		return fromWorkers(moneyManager, workerManager, 0, 0 ,workers);
	}
	
	/**
	 * Workers are added in a fixed order: human, then good monkey, then evil monkey. A count of
	 * zero or less adds none of that kind.
	 */
	public static House fromWorkers(
			MoneyManager moneyManager, 
			WorkerManager workerManager, 
			int humanWorkers, int monkeyGoodWorkers, int monkeyEvilWorkers) {
		House house = House.noWorkers(moneyManager, workerManager);
		
		for (int i = 0; i < humanWorkers; i++) {
			workerManager.addHumanWorker();
		}
		
		for (int i = 0; i < monkeyGoodWorkers; i++) {
			workerManager.addMonkeyGoodWorker();
		}
		
		for (int i = 0; i < monkeyEvilWorkers; i++) {
			workerManager.addMonkeyEvilWorker();
		}
		
		return house;
	}
	
	public void addListener(IHouseListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(IHouseListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	private void triggerWorkerBought() {
		// Iterates a snapshot of the list, so listeners changed during the loop take effect on the
		// next purchase.
		for (IHouseListener listener : listeners) {
			listener.workerBought();
		}
	}
	
	public void setWorkingTime(int time) {
	}
	
	public void setEntPlayed(boolean played) {
	}

	@Override
	protected IBuildingView createView(IBuilding building) {
		return HouseView.newInstance(building);
	}
	
	/**
	 * The cast holds because createView always builds a HouseView for this building.
	 */
	private void updateWorkerSign() {
		((HouseView)view).updateWorkerStatus(getTotalNumberOfWorkers(), maxWorkers);
	}
	
	public ISimpleGUIObject getWorkerSign() {
		return ((HouseView)view).getWorkerSign();
	}

	@Override
	protected void initStates() {
		states.put(BUILDING_STATE.IDLE, HouseStateIdle.newInstance());
	}

	@Override
	public void sendForAnotherWorker() {
		//Do nothing - no workers
	}

	@Override
	protected Point2D initRelativeDoor() {
		return Point2D.fromCoordinates(-30, -20);
	}

	/**
	 * A house never accepts products, which is why the status, the resource and the upgrade hooks
	 * below have nothing to return.
	 */
	@Override
	public boolean isProductCompatible(IProduct product) {
		return false;
	}

	@Override
	protected int getMinimalWorkersNecessary() {
		return 0;
	}

	@Override
	protected PRODUCT_STATUS getAcceptableProductStatus() {
		return null;
	}

	@Override
	protected RESOURCE getUpgradingResource() {
		return null;
	}

	@Override
	public void upgradeProduct(IProduct product) {
		// Reaching this means a product was routed here despite isProductCompatible returning
		// false.
		throw new KS2Exception("House can not upgrade products");
	}
	
	private int getTotalNumberOfWorkers() {
		return workerManager.getTotalNumberOfWorkers();
	}
	
	private int getPriceOfNextWorker() {
		// Prices by ordinal: with 1 worker this asks for the price of worker number 2.
		return workerManager.getPriceOfWorkerNumber(workerManager.getTotalNumberOfWorkers()+1);
	}
	
	void workerButtonClicked() {
		// Both money and capacity must allow it. Example: money 100, price 50, 1 of 2 workers; 50
		// is subtracted, the worker is added, the total reaches 2, the button hides, and the popup
		// then shows the price for worker number 3.
		if (moneyManager.getMoney() >= getPriceOfNextWorker() && getTotalNumberOfWorkers() < maxWorkers) {
			moneyManager.subtractMoney(getPriceOfNextWorker());
			
			SoundSystemManager.INSTANCE.playSound("buy.ogg");
			SoundSystemManager.INSTANCE.playSoundPitched("jo.ogg", 0.1f);
			
			workerManager.addHumanWorker();
			// Hiding once full stops a second purchase; below capacity the button stays up and
			// only its price changes.
			if (getTotalNumberOfWorkers() >= maxWorkers) hideBuyWorkerButton();
			
			((HouseView)view).setPriceOfNextWorker(getPriceOfNextWorker());
			((HouseView)view).workerBought();
			triggerWorkerBought();
		} else {
			// A refusal for lack of money and a refusal for full capacity both play the same
			// sound.
			SoundSystemManager.INSTANCE.playSound("deny.ogg");
		}
	}
	
	private void showBuyWorkerButton() {
		((HouseView)view).setPriceOfNextWorker(getPriceOfNextWorker());
		((HouseView)view).showBuyWorkerButton();
	}
	
	private void hideBuyWorkerButton() {
		((HouseView)view).hideBuyWorkerButton();
	}

	/**
	 * Refreshes the sign immediately; the button's visibility only changes on the next hover.
	 */
	public void setMaxWorkers(int maxWorkers) {
		this.maxWorkers = maxWorkers;
		updateWorkerSign();
	}
}
