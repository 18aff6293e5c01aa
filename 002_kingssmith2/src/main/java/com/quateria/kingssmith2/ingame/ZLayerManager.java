/*
 * Gives each kind of ingame object a fixed depth on the shared SimpleGUI and adds or removes its
 * GUI object there. Every emplace method reads the object's current position, keeps x and y,
 * replaces z with the depth for that kind and writes the position back before adding the object.
 * The control panel also gets a fixed y, and the top panel gets a fixed position. Remove methods
 * only take the GUI object off the GUI. Kinds with the same depth share one layer, so their order
 * relative to each other is left to SimpleGUI.
 */
package com.quateria.kingssmith2.ingame;

import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.caravanManager.Caravan;
import com.quateria.kingssmith2.ingame.collectingManager.ICollectableItem;
import com.quateria.kingssmith2.ingame.customerManager.Customer;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.gamblerManager.Gambler;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.GameBoard;
import com.quateria.kingssmith2.ingame.goalManager.GoalManager;
import com.quateria.kingssmith2.ingame.gui.contorlPanel.ControlPanel;
import com.quateria.kingssmith2.ingame.gui.topPanel.TopPanel;
import com.quateria.kingssmith2.ingame.levelFinishManager.levelDoneLabel.LevelDoneLabel;
import com.quateria.kingssmith2.ingame.levelFinishManager.levelFailedLabel.LevelFailedLabel;
import com.quateria.kingssmith2.ingame.levelFinishManager.summaryBoard.SummaryBoard;
import com.quateria.kingssmith2.ingame.marketPlace.MarketPlace;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.saleManager.Sale;
import com.quateria.kingssmith2.ingame.thiefManager.Thief;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.ingame.utils.cardAnimal.ICardAnimal;
import com.quateria.kingssmith2.ingame.utils.dog.Dog;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

import utils.Vector3D;

/**
 * Adds ingame objects to the simple GUI, placing each on its z-layer.
 */
public class ZLayerManager {

	/**
	 * Depths for objects on the playing field; several kinds share a value, e.g. dog, dropping
	 * place and market place all sit at 4.
	 */
	public final static float Z_BATTLE_ENTRANCE = 2f;
	public final static float Z_BUILDING = 3f;
	public final static float Z_DOG = 4.0f;
	/**
	 * At 1, the progress bar depth is below Z_BUILDING at 3.
	 */
	public final static float Z_BUILDING_PROGRESS_BAR = 1.0f;
	public final static float Z_DROPPING_PLACE = 4.0f;
	public final static float Z_MARKET_PLACE = 4.0f;
	public final static float Z_THIEF = 5.0f;
	public final static float Z_GAMBLER = 5.0f;
	public final static float Z_CARD_ANIMAL = 5.0f;
	public final static float Z_ITEM_WAGON = 5.0f;
	public final static float Z_PRODUCT = 7.0f;
	public final static float Z_WORKER = 8.0f;
	public final static float Z_CUSTOMER = 8.0f;
	public final static float Z_VARMINT = 8.0f;
	public final static float Z_CARAVAN = 9.0f;
	public final static float Z_BUILDING_ACCEPT_SIGN = 8.0f;
	public final static float Z_BUILDING_ADD_WORKER = 9.0f;
	
	/**
	 * At 13 this lies above every field depth, the highest being 9, and below the panels at 20.
	 */
	public final static float Z_EXPOSE = 13.0f;
	
	/**
	 * Offer depths interleave with the field layers instead of forming their own band: the
	 * customer offer at 6 lies between card animals at 5 and products at 7, and the caravan offer
	 * at 5 lies below the caravan itself at 9.
	 */
	public final static float Z_CUSTOMER_OFFER = 6.0f;
	public final static float Z_THIEF_OFFER = 9.0f;
	public final static float Z_CARAVAN_OFFER = 5.0f;
	public final static float Z_GAMBLER_OFFER = 9.0f;
	
	public final static float Z_CONTROL_PANEL = 20.0f;
	
	/**
	 * Overlay depths, applied only by the methods below; top panel and goal manager share 20 with
	 * the control panel, and each later group lies higher: sale 25, gambler board 30, level finish
	 * 35.
	 */
	private final static float Z_TOP_PANEL = 20.0f;
	private final static float Z_GOAL_MANAGER = 20.0f;
	private final static float Z_SALE = 25.0f;
	private final static float Z_GAMBLER_GAME_BOARD = 30.0f;
	private final static float Z_LEVEL_FINISH = 35.0f;
	/**
	 * The resource image at 41 is one step above collectable items at 40, the highest depths here.
	 */
	private final static float Z_COLLECTABLE_ITEM = 40.0f;
	private final static float Z_RESOURCE_COLLECTABLE_IMAGE = 41.0f;
	
	/**
	 * The one GUI that every emplace and remove call of this instance adds to or removes from.
	 */
	private final SimpleGUI sGUI;
	
	private ZLayerManager(final SimpleGUI sGUI) {
		this.sGUI = sGUI;
	}
	
	/**
	 * The only way to build an instance, since the constructor is private; the GUI is held for the
	 * instance's life.
	 */
	public static ZLayerManager newInstance(final SimpleGUI sGUI) {
		return new ZLayerManager(sGUI);
	}
	
	

	/**
	 * Places a sale at depth 25: a GUI object at (x, y, 0) becomes (x, y, 25) before it is added.
	 * A null sale throws NullPointerException when its GUI object is fetched.
	 */
	public void emplaceSale(final Sale sale) {
		Vector3D position = sale.getSimpleGUIObject().getPosition();
		position.setZ(Z_SALE);
		// Writing the position back makes the new z take effect whether getPosition hands out the
		// live vector or a copy.
		sale.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(sale.getSimpleGUIObject());
	}
	
	/**
	 * Only removes the object from the GUI; no depth is reset by this method.
	 */
	public void removeSale(final Sale sale) {
		sGUI.removeSimpleGuiObject(sale.getSimpleGUIObject());
	}
	
	/**
	 * Buildings at 3 sit just above the battle entrance at 2 and below dogs, dropping places and
	 * market places at 4.
	 */
	public void emplaceBuilding(final IBuilding building) {
		Vector3D position = building.getSimpleGUIObject().getPosition();
		position.setZ(Z_BUILDING);
		building.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(building.getSimpleGUIObject());
	}
	
	/**
	 * Uses getDroppingSimpleGUIObject, not getSimpleGUIObject, for both the position update and
	 * the add, so that is the object placed on the GUI.
	 */
	public void emplaceDroppingPlace(final IDroppingPlace droppingPlace) {
		Vector3D position = droppingPlace.getDroppingSimpleGUIObject().getPosition();
		position.setZ(Z_DROPPING_PLACE);
		droppingPlace.getDroppingSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(droppingPlace.getDroppingSimpleGUIObject());
	}
	
	public void emplaceMarketPlace(final MarketPlace marketPlace) {
		Vector3D position = marketPlace.getSimpleGUIObject().getPosition();
		position.setZ(Z_MARKET_PLACE);
		marketPlace.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(marketPlace.getSimpleGUIObject());
	}
	
	public void removeMarketPlace(final MarketPlace marketPlace) {
		sGUI.removeSimpleGuiObject(marketPlace.getSimpleGUIObject());
	}
	
	public void emplaceProduct(final IProduct product) {
		Vector3D position = product.getSimpleGUIObject().getPosition();
		position.setZ(Z_PRODUCT);
		product.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(product.getSimpleGUIObject());
	}
	
	public void removeProduct(final IProduct product) {
		sGUI.removeSimpleGuiObject(product.getSimpleGUIObject());
	}
	
	public void emplaceCollectableItem(final ICollectableItem item) {
		Vector3D position = item.getSimpleGUIObject().getPosition();
		position.setZ(Z_COLLECTABLE_ITEM);
		item.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(item.getSimpleGUIObject());
	}
	
	public void removeCollectableItem(final ICollectableItem item) {
		sGUI.removeSimpleGuiObject(item.getSimpleGUIObject());
	}
	
	
	/**
	 * Takes a bare GUI object rather than a game object, so the caller keeps the reference needed
	 * to remove it later.
	 */
	public void emplaceResourceCollectableImage(final ISimpleGUIObject image) {
		Vector3D position = image.getPosition();
		position.setZ(Z_RESOURCE_COLLECTABLE_IMAGE);
		image.setPosition(position);
		sGUI.addSimpleGUIObject(image);
	}
	
	public void removeResourceCollectableImage(final ISimpleGUIObject image) {
		sGUI.removeSimpleGuiObject(image);
	}
	
	/**
	 * Workers share depth 8 with customers and varmints and lie above products at 7.
	 */
	public void emplaceWorker(final Worker worker) {
		Vector3D position = worker.getSimpleGUIObject().getPosition();
		position.setZ(Z_WORKER);
		worker.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(worker.getSimpleGUIObject());
	}
	
	public void removeWorker(final Worker worker) {
		sGUI.removeSimpleGuiObject(worker.getSimpleGUIObject());
	}
	
	public void emplaceCustomer(final Customer customer) {
		Vector3D position = customer.getSimpleGUIObject().getPosition();
		position.setZ(Z_CUSTOMER);
		customer.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(customer.getSimpleGUIObject());
	}
	
	public void removeCustomer(final Customer customer) {
		sGUI.removeSimpleGuiObject(customer.getSimpleGUIObject());
	}
	
	public void emplaceThief(final Thief thief) {
		Vector3D position = thief.getSimpleGUIObject().getPosition();
		position.setZ(Z_THIEF);
		thief.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(thief.getSimpleGUIObject());
	}
	
	public void removeThief(final Thief thief) {
		sGUI.removeSimpleGuiObject(thief.getSimpleGUIObject());
	}
	
	public void emplaceVarmint(final MonkeyVarmint varmint) {
		Vector3D position = varmint.getSimpleGUIObject().getPosition();
		position.setZ(Z_VARMINT);
		varmint.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(varmint.getSimpleGUIObject());
	}
	
	public void removeVarmint(final MonkeyVarmint varmint) {
		sGUI.removeSimpleGuiObject(varmint.getSimpleGUIObject());
	}
	
	public void emplaceDog(final Dog dog) {
		Vector3D position = dog.getSimpleGUIObject().getPosition();
		position.setZ(Z_DOG);
		dog.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(dog.getSimpleGUIObject());
	}
	
	public void removeDog(final Dog dog) {
		sGUI.removeSimpleGuiObject(dog.getSimpleGUIObject());
	}

	public void emplaceGambler(final Gambler gambler) {
		Vector3D position = gambler.getSimpleGUIObject().getPosition();
		position.setZ(Z_GAMBLER);
		gambler.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(gambler.getSimpleGUIObject());
	}
	
	public void removeGambler(final Gambler gambler) {
		sGUI.removeSimpleGuiObject(gambler.getSimpleGUIObject());
	}

	public void emplaceCardAnimal(final ICardAnimal animal) {
		Vector3D position = animal.getSimpleGUIObject().getPosition();
		position.setZ(Z_CARD_ANIMAL);
		animal.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(animal.getSimpleGUIObject());
	}
	
	public void removeCardAnimal(final ICardAnimal animal) {
		sGUI.removeSimpleGuiObject(animal.getSimpleGUIObject());
	}
	
	public void emplaceItemWagon(final ItemWagon wagon) {
		Vector3D position = wagon.getSimpleGUIObject().getPosition();
		position.setZ(Z_ITEM_WAGON);
		wagon.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(wagon.getSimpleGUIObject());
	}
	
	public void removeItemWagon(final ItemWagon wagon) {
		sGUI.removeSimpleGuiObject(wagon.getSimpleGUIObject());
	}
	
	/**
	 * At 2 the battle entrance is the lowest depth any method here applies.
	 */
	public void emplaceBattleEntrance(final BattleEntrance entrance) {
		Vector3D position = entrance.getSimpleGUIObject().getPosition();
		position.setZ(Z_BATTLE_ENTRANCE);
		entrance.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(entrance.getSimpleGUIObject());
	}
	
	/**
	 * Caravans at 9 are the highest field depth applied here, above workers and customers at 8.
	 */
	public void emplaceCaravan(final Caravan caravan) {
		Vector3D position = caravan.getSimpleGUIObject().getPosition();
		position.setZ(Z_CARAVAN);
		caravan.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(caravan.getSimpleGUIObject());
	}
	
	public void removeCaravan(final Caravan caravan) {
		sGUI.removeSimpleGuiObject(caravan.getSimpleGUIObject());
	}
	
	/**
	 * Keeps x from the panel's own position but fixes y and z: y becomes -640 + 437 = -203 and z
	 * becomes 20.
	 */
	public void emplaceControlPanel(final ControlPanel cPanel) {
		Vector3D position = cPanel.getSimpleGUIObject().getPosition();
		position.setY(-640f + 437f);
		position.setZ(Z_CONTROL_PANEL);
		
		cPanel.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(cPanel.getSimpleGUIObject());
	}
	
	/**
	 * Ignores the panel's current position and places it at the fixed point (355, 250, 20).
	 */
	public void emplaceTopPanel(final TopPanel tPanel) {
		Vector3D position = Vector3D.fromCoordinates(355f, 250f, Z_TOP_PANEL);
		tPanel.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(tPanel.getSimpleGUIObject());
	}
	
	public void emplaceGoalManager(final GoalManager goalManager) {
		Vector3D position = goalManager.getSimpleGUIObject().getPosition();
		position.setZ(Z_GOAL_MANAGER);
		goalManager.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(goalManager.getSimpleGUIObject());
	}
	
	/**
	 * At 30 the game board lies above the panels at 20 and sales at 25 in depth.
	 */
	public void emplaceGamblersGameBoard(final GameBoard gameBoard) {
		Vector3D position = gameBoard.getSimpleGUIObject().getPosition();
		position.setZ(Z_GAMBLER_GAME_BOARD);
		gameBoard.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(gameBoard.getSimpleGUIObject());
	}
	
	public void removeGamblersGameBoard(final GameBoard gameBoard) {
		sGUI.removeSimpleGuiObject(gameBoard.getSimpleGUIObject());
	}
	
	/**
	 * The summary board, the failed label and the done label all use Z_LEVEL_FINISH, 35, so they
	 * share one layer.
	 */
	public void emplaceSummaryBoard(final SummaryBoard summary) {
		Vector3D position = summary.getSimpleGUIObject().getPosition();
		position.setZ(Z_LEVEL_FINISH);
		summary.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(summary.getSimpleGUIObject());
	}
	
	public void removeSummaryBoard(final SummaryBoard summary) {
		sGUI.removeSimpleGuiObject(summary.getSimpleGUIObject());
	}

	public void emplaceLevelFailedLabel(final LevelFailedLabel label) {
		Vector3D position = label.getSimpleGUIObject().getPosition();
		position.setZ(Z_LEVEL_FINISH);
		label.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(label.getSimpleGUIObject());
	}

	public void removeLevelFailedLabel(final LevelFailedLabel label) {
		sGUI.removeSimpleGuiObject(label.getSimpleGUIObject());
	}
	
	public void emplaceLevelDoneLabel(final LevelDoneLabel label) {
		Vector3D position = label.getSimpleGUIObject().getPosition();
		position.setZ(Z_LEVEL_FINISH);
		label.getSimpleGUIObject().setPosition(position);
		sGUI.addSimpleGUIObject(label.getSimpleGUIObject());
	}

	public void removeLevelDoneLabel(final LevelDoneLabel label) {
		sGUI.removeSimpleGuiObject(label.getSimpleGUIObject());
	}
}
