/*
 * A visiting character that walks in along a curve path, takes a dropped product as a bet, offers
 * a reward priced from it, runs a minigame and walks back out. A script event queue drives each
 * visit: enter, sit and become ready, wait until either the waiting timer ends or a game finishes,
 * then leave and notify listeners. The bet list, reward list and betRejected flag are set in
 * productDropped and then used by the offer, rejection and game-board callbacks. Bets and rewards
 * reach listeners through betReleased, and the game result through gamblingFinished.
 */
package com.quateria.kingssmith2.ingame.gamblerManager;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.Crystal;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.Crystal2;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.GameBoard;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.IGameBoardListener;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventFirstFinished;

import utils.Vector3D;

public class Gambler implements IMovable2D, IDroppingPlace {

	//CONSTANTS
	private static final float WALKING_SPEED = 100;
	/**
	 * Cycle time for the waiting timer. It pauses while an offer is pending and resumes on
	 * rejection; if it finishes first, the gambler leaves without a game.
	 */
	private static final float WAITING_TIME = 5940;
	
	//VIEW
	private final GamblerView view;
	//QUEUE
	private final ScriptEventQueue queue;
	/**
	 * Set by setPath; exitPath holds the same points in reverse so the gambler leaves the way it
	 * came.
	 */
	private Vector3D[] enterPath;
	private Vector3D[] exitPath;
	private final CurveMover2DPlugin moverEnter;
	private final CurveMover2DPlugin moverExit;
	/**
	 * True from arrival until the leaving step; canAccept returns it, so products can be dropped
	 * only while the gambler sits.
	 */
	private boolean isReady = false;
	/**
	 * Signalled when the minigame ends with either result; it and the waiting timer together end
	 * the queue's wait step.
	 */
	private final InteractionEvent gambleFinished;
	private final TimerPlugin waitingTimer;
	//LISTENERS
	private final List<IGamblerListener> listeners;
	//BET
	private Point2D outputPlace = Point2D.fromCoordinates(-50, -30);
	/**
	 * Only the first entry is shown in the offer and on the game board, but the reward is priced
	 * from every entry.
	 */
	private final List<IProduct> bet;
	private final List<IGamblingItem> reward;
	//MINIGAME
	private final GameBoard gameBoard;
	private final GamblersSack sack;
	/**
	 * Set by chooseReward when the sack has nothing for the bet price; decides whether a drop
	 * shows the rejection or the offer.
	 */
	private boolean betRejected = false;
	/**
	 * When true, a won game returns the bet along with the reward; when false the bet is only
	 * cleared.
	 */
	private boolean returningBet = true;
	private boolean extremeGames = false;
	
	private IngameEngine engine;
	
	private Gambler(final IngameEngine engine) {
		this.engine = engine;

		view = new GamblerView(this);
		
		sack = GamblersSack.newInstance(this.engine);
		
		moverEnter = new CurveMover2DPlugin(this);
		moverEnter.setSpeed(WALKING_SPEED);
		moverEnter.setActive(false);
		
		moverExit = new CurveMover2DPlugin(this);
		moverExit.setSpeed(WALKING_SPEED);
		moverExit.setActive(false);
		
		gambleFinished = new InteractionEvent();
		
		waitingTimer = new TimerPlugin(WAITING_TIME);
		
		queue = new ScriptEventQueue();
		
		listeners = new CopyOnWriteArrayList<IGamblerListener>();
		
		bet = new ArrayList<IProduct>();
		reward = new ArrayList<IGamblingItem>();
		
		gameBoard = GameBoard.newInstance();
		// Results are from the player's side: gameWon reports gamblerWon false and pays out, and
		// gameLost reports true. Both end by signalling gambleFinished, so the wait step ends and
		// the gambler leaves.
		gameBoard.addListener(new IGameBoardListener() {
			@Override public void gameWon() {
				// Listeners get gamblingFinished before betReleased delivers the bet and reward.
				triggerGamblingFinished(false);
				
				if(returningBet) releaseBet();
				else clearBet();
				
				releaseReward();
				SoundSystemManager.INSTANCE.playSound("gambler_vyhra.ogg");
				gambleFinished.interacted();
			}
			@Override public void gameLost() {
				triggerGamblingFinished(true);
				// Each lost product is defocused and removed from the engine before the bet list
				// is emptied.
				for(final IProduct product : bet) {
					Gambler.this.engine.getFocusManager().productDefocused(product);
					Gambler.this.engine.unregisterProduct(product);
				}
				clearBet();
				
				clearReward();
				SoundSystemManager.INSTANCE.playSound("gambler_prohra.ogg");
				gambleFinished.interacted();
			}
		});
	}
	
	public static Gambler newInstance(final IngameEngine engine) {
		return new Gambler(engine);
	}
	
	public void addGamblerListener(final IGamblerListener listener) {
		listeners.add(listener);
	}
	
	public void removeGamblerListener(final IGamblerListener listener) {
		listeners.remove(listener);
	}
	
	public void clearGamblerListeners() {
		listeners.clear();
	}
	
	private void triggerGamblerArrived() {
		for(final IGamblerListener listener : listeners) listener.gamblerArrived();
	}

	private void triggerGamblerLeft() {
		for(final IGamblerListener listener : listeners) listener.gamblerLeft();
	}
	
	private void triggerBetReleased(final IGamblingItem... bet) {
		for(final IGamblerListener listener : listeners) listener.betReleased(bet);
	}

	private void triggerBetAccepted(final IProduct bet) {
		for(final IGamblerListener listener : listeners) listener.betAccepted(bet);
	}

	private void triggerGamblingStarted() {
		for(final IGamblerListener listener : listeners) listener.gamblingStarted();
	}
	
	private void triggerGamblingFinished(final boolean gamblerWon) {
		for(final IGamblerListener listener : listeners) listener.gamblingFinished(gamblerWon);
	}
	
	public void setReturningBet(final boolean returningBet) {
		this.returningBet = returningBet;
	}
	
	public void setExtremeGames(final boolean extremeGames) {
		this.extremeGames = extremeGames;
	}
	
	public void setOfferPosition(final Point2D offerPosition) {
		view.setOfferPosition(offerPosition);
	}
	
	public GameBoard getGameBoard() {
		return gameBoard;
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getGamberWithOffer();
	}
	
	public void setPath(final Vector3D[] path) {
		enterPath = path;
		exitPath = makeReversePath(path);
		moverEnter.setPathVectors(enterPath);
		moverExit.setPathVectors(exitPath);
	}
	
	/**
	 * Returns a new reversed array, e.g. points A, B, C become C, B, A; the input array is left as
	 * it was.
	 */
	private Vector3D[] makeReversePath(final Vector3D[] path) {
		final Vector3D[] reversePath = new Vector3D[path.length];
		for(int i = 0; i < path.length; i++) {
			reversePath[i] = path[path.length-1-i];
		}
		return reversePath;
	}
	
	public void addBet(final IProduct item) {
		bet.add(item);
	}
	
	public void clearBet() {
		bet.clear();
	}
	
	public void clearReward() {
		reward.clear();
	}
	
	/**
	 * Sums the prices of every bet item, e.g. products priced 30 and 50 give 80; an empty bet
	 * gives 0.
	 */
	private int getCompleteBetPrice() {
		int price = 0;
		for(final IProduct betItem : bet) price += betItem.getPrice();
		return price;
	}
	
	/**
	 * Any earlier reward is dropped first, so each drop reprices the reward instead of adding to
	 * it.
	 */
	private void chooseReward() {
		clearReward();
		final int betPrice = getCompleteBetPrice();
		final IGamblingItem rewardItem = sack.getGamblingItemForMoney(betPrice);
		if(rewardItem != null) {
			reward.add(rewardItem);
			betRejected = false;
		} else {
			betRejected = true;
		}
	}
	
	boolean isReady() {
		return isReady;
	}
	
	//COMMANDS
	void offerRejected() {
		releaseBet();
		waitingTimer.unpause();
		view.hideOffer();
	}
	
	/**
	 * Needs at least one item in both bet and reward, which productDropped guarantees when the bet
	 * was not rejected.
	 */
	void offerAccepted() {
		view.hideOffer();
		gameBoard.resetGameBoard(extremeGames);
		gameBoard.show(bet.get(0), reward.get(0));
		triggerGamblingStarted();
	}
	
	/**
	 * Each bet product is placed at the output point relative to the gambler, made clickable again
	 * and focused; listeners then get the bet, and the list is emptied.
	 */
	private void releaseBet() {
		for(final IProduct item : bet) {
			item.setXY(getX()+outputPlace.getX(), getY()+outputPlace.getY());
			item.getSimpleGUIObject().setMouseDetectable(true);
			engine.getFocusManager().productFocused(item);
		}
		triggerBetReleased(bet.toArray(new IGamblingItem[]{}));
		clearBet();
	}
	
	/**
	 * Rewards are told they were acquired for the current level before adaptReward runs, so a
	 * Crystal2 receives that call and the two crystals replacing it do not.
	 */
	private void releaseReward() {
		for(final IGamblingItem rewardItem : reward) {
			rewardItem.acquired(engine.getLevel());
		}
		adaptReward();
		for(final IGamblingItem rewardItem : reward) {
			rewardItem.setXY(getX()+outputPlace.getX(), getY()+outputPlace.getY());
			rewardItem.getSimpleGUIObject().setMouseDetectable(true);
		}
		triggerBetReleased(reward.toArray(new IGamblingItem[]{}));
		clearReward();
	}
	
	/**
	 * Swaps each Crystal2 for two new crystals marked ready to be collected and keeps other items
	 * as they are; e.g. one Crystal2 becomes two Crystal items.
	 */
	private void adaptReward() {
		final List<IGamblingItem> adaptedReward = new ArrayList<IGamblingItem>();
		for(final IGamblingItem item : reward) {
			if(item instanceof Crystal2) {
				Crystal crystal = Crystal.notCountedYet();
				crystal.setReadyToBeCollected(true);
				adaptedReward.add(crystal);
				crystal = Crystal.notCountedYet();
				crystal.setReadyToBeCollected(true);
				adaptedReward.add(crystal);
			} else {
				adaptedReward.add(item);
			}
		}
		reward.clear();
		reward.addAll(adaptedReward);
	}
	
	/**
	 * Follows the rejection shown for a bet with no reward: the product goes back and the waiting
	 * timer resumes.
	 */
	void betRejected() {
		releaseBet();
		waitingTimer.unpause();
	}
	
	/**
	 * The queue is rebuilt on every call, so a new visit can start after an earlier one finished.
	 * The gambler is parked at a far coordinate until the enter mover moves it, and the node's
	 * geometric state is refreshed so that position takes effect at once.
	 */
	public void go() {
		fillQueue();
		queue.setActive(true);
		setXY(-999, -999);
		view.getGamberWithOffer().getNode().updateGeometricState();
	}
	
	/**
	 * Steps run in order: start walking, follow the enter path, sit and become ready, wait for
	 * whichever of timer or game ends first, stop being ready and walk out, then report the
	 * departure.
	 */
	private void fillQueue() {
		queue.clear();
		queue.addScriptEvent("gamblerIncoming", new AbstractScriptCommand() {
			@Override protected void executeCommand() {
				view.setMoving();
				moverEnter.reset();
			}
		});
		queue.addScriptEvent("moverEnter", moverEnter);
		queue.addScriptEvent("gamblerArrived", new AbstractScriptCommand() {
			@Override protected void executeCommand() {
				view.setSitting();
				isReady = true;
				triggerGamblerArrived();
			}
		});
		
		final SynchronizationScriptEventFirstFinished firstFinished = new SynchronizationScriptEventFirstFinished();
		firstFinished.addScriptEventToSynchronize(waitingTimer);
		firstFinished.addScriptEventToSynchronize(gambleFinished);
		
		queue.addScriptEvent("waitingForFinishGamble", firstFinished);
		queue.addScriptEvent("gamblerLeaving", new AbstractScriptCommand() {
			@Override protected void executeCommand() {
				view.setMoving();
				moverExit.reset();
				isReady = false;
			}
		});
		queue.addScriptEvent("moverExit", moverExit);
		queue.addScriptEvent("gamblerLeft", new AbstractScriptCommand() {
			@Override protected void executeCommand() {
				triggerGamblerLeft();
			}
		});
	}
	
	public void update(final float tpf) {
		view.update(tpf);
		queue.update(tpf);
		gameBoard.update(tpf);
	}
	
	//Movable Implementation
	@Override public void setXY(float x, float y) {
		view.getGamberWithOffer().setXY(x, y);
	}
	@Override public void setX(float x) {
		view.getGamberWithOffer().setX(x);
	}
	@Override public void setY(float y) {
		view.getGamberWithOffer().setY(y);
	}
	
	//Movable Implementation
	@Override public float getX() {
		return view.getGamberWithOffer().getX();
	}
	@Override public float getY() {
		return view.getGamberWithOffer().getY();
	}
	
	//DroppingPlace Implementation
	@Override public void addListener(final IDroppingPlaceListener listener) {}
	@Override public void removeListener(final IDroppingPlaceListener listener) {}
	@Override public void clearListeners() {}

	/**
	 * Drops are tested against the gambler without the offer bubble, while getSimpleGUIObject
	 * returns the one with it.
	 */
	@Override public ISimpleGUIObject getDroppingSimpleGUIObject() {
		return view.getGamblerWithoutOffer();
	}

	/**
	 * The bet is added and the reward repriced before listeners hear betAccepted, and the waiting
	 * timer pauses for both outcomes. On success the first bet product stops reacting to the mouse
	 * and loses focus while the offer is shown.
	 */
	@Override public void productDropped(final IProduct product) {
		addBet(product);
		chooseReward();
		triggerBetAccepted(product);
		waitingTimer.pause();
		if(betRejected) {
			view.showBetRejected();
		} else {
			bet.get(0).getSimpleGUIObject().setMouseDetectable(false);
			engine.getFocusManager().productDefocused(bet.get(0));
			view.showOffer(bet.get(0), reward.get(0));
		}
	}

	@Override public void releaseProduct() {
		throw new KS2Exception("Product can not be released. Gambler does it elseway");
	}

	@Override public boolean isProductCompatible(final IProduct product) {
		return true;
	}

	/**
	 * Any product is compatible, but it is accepted only while the gambler is ready.
	 */
	@Override public boolean canAccept(final IProduct product) {
		return isReady;
	}
	@Override public void showWhyCantAccept(final IProduct product) {}
	
	@Override public void showTransparentRepresentative(final IProduct product) {
		view.showTransparentRepresentative(product.getTransparentRepresentative(false));
	}
	@Override public void hideTransparentRepresentative() {
		view.hideTransparentRepresentative();
	}
	
	@Override public void setRelativeOutputPlace(final Point2D outputPlace) {
		this.outputPlace = outputPlace;
	}
	
	@Override public boolean isOccupied() {
		if(getContainedProduct() != null) return true;
		else return false;
	}
	@Override public IProduct getContainedProduct() {
		if(bet.size() < 1) return null;
		else return bet.get(0);
	}
}
