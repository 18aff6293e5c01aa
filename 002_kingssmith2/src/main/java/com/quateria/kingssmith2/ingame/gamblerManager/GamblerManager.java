/*
 * Schedules the gambler's repeated visits and turns its events into engine actions. A one-shot
 * timer with a random delay sends the gambler only when the sack has something to gamble for the
 * current level, and each departure restarts that timer. The gambler's listener moves the gambler
 * and its game board in and out of the z-layers, pauses the engine during a game, unregisters
 * accepted bets and registers released items, each with a pooled drop effect run by a script event
 * list.
 */
package com.quateria.kingssmith2.ingame.gamblerManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.collectingManager.ICollectableItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.utils.DropEffect;

import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.pool.IGenerator;
import she.utils.pool.IPool;
import she.utils.pool.UnlimitedPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class GamblerManager {
	//CONSTANTS
	private static final int GAMBLER_TIME_ARRIVAL_MIN = 4*60;
	private static final int GAMBLER_TIME_ARRIVAL_MAX = 6*60;

	//TIMING
	private int gamblerArrivalTimeMin = GAMBLER_TIME_ARRIVAL_MIN;
	private int gamblerArrivalTimeMax = GAMBLER_TIME_ARRIVAL_MAX;
	
	private final Gambler gambler;
	private final TimerPlugin timer;
	private boolean resendGambler = true;
	
	private final IngameEngine engine;
	//EFFECTS
	private final IPool<DropEffect> dropEffectPool;
	private final ScriptEventList list;
	
	private GamblerManager(final IngameEngine engine) {
		this.engine = engine;
		
		gambler = Gambler.newInstance(this.engine);
		gambler.addGamblerListener(new IGamblerListener() {
			@Override public void gamblerArrived() {}
			// While resendGambler is set, each departure schedules the next arrival after a
			// freshly drawn delay.
			@Override public void gamblerLeft() {
				GamblerManager.this.engine.getZLayerManager().removeGambler(gambler);
				if(resendGambler) sendGamblerAfterTime();
			}
			@Override public void betAccepted(final IProduct bet) {
				unregisterGamblingItem(bet);
			}
			@Override public void betReleased(final IGamblingItem... bet) {
				for(final IGamblingItem item : bet) registerGamblingItem(item);
			}
			@Override public void gamblingStarted() {
				GamblerManager.this.engine.getZLayerManager().emplaceGamblersGameBoard(gambler.getGameBoard());
				GamblerManager.this.engine.gamblerPause();
			}
			@Override public void gamblingFinished(final boolean gamblerWon) {
				GamblerManager.this.engine.getZLayerManager().removeGamblersGameBoard(gambler.getGameBoard());
				GamblerManager.this.engine.gamblerUnPause();
			}
		});
		this.engine.getProductHandler().registerDroppingPlace(gambler);
		// Created with one random delay but left inactive; nothing arrives until
		// sendGamblerAfterTime starts it. When it ends it switches itself off, and if the sack has
		// nothing for the level no further visit is scheduled.
		timer = new TimerPlugin(getGamblerArrivalTime());
		timer.setAutoOff(true);
		timer.addListener(new IScriptEventListener() {
			@Override public void scriptEventFinished(final IScriptEvent event) {
				if(GamblersSack.hasAnythingToGamble(GamblerManager.this.engine.getLevel())) {
					sendGamblerNow();
				}
			}
		});
		timer.setActive(false);
		dropEffectPool = createDropEffectPool();
		list = new ScriptEventList();
	}
	
	public static GamblerManager newInstance(final IngameEngine engine) {
		return new GamblerManager(engine);
	}

	public void setGamblerArrivalTimeMin(final int minTime) {
		gamblerArrivalTimeMin = minTime;
	}
	
	public void setGamblerArrivalTimeMax(final int maxTime) {
		gamblerArrivalTimeMax = maxTime;
	}
	
	private int getGamblerArrivalTime() {
		return RandomManager.getRandomFromRangeInt(gamblerArrivalTimeMin, gamblerArrivalTimeMax);
	}
	
	/**
	 * Each effect returns itself to the pool when its script event finishes, so effects are reused
	 * across drops.
	 */
	private IPool<DropEffect> createDropEffectPool() {
		final IPool<DropEffect> pool = new UnlimitedPool<DropEffect>("dropEffectPool_GamblerManager", 2);
		pool.setGenerator(new IGenerator<DropEffect>() {
			@Override public DropEffect createPoolee() {
				final DropEffect eff = DropEffect.newInstance();
				eff.addListener(new IScriptEventListener() {
					@Override public void scriptEventFinished(final IScriptEvent event) {
						dropEffectPool.returnPoolee(eff);
					}
				});
				eff.setActive(false);
				return eff;
			}
		});
		pool.initializePoolees();
		return pool;
	}
	
	/**
	 * Every released item gets a drop effect. The product check comes first, so an item that is
	 * both a product and collectable is registered only as a product, and an item that is neither
	 * gets only the effect.
	 */
	private void registerGamblingItem(final IGamblingItem item) {
		final DropEffect effect = dropEffectPool.getPoolee();
		effect.reset();
		effect.setMovable(item);
		effect.setActive(true);
		list.addScriptEvent(effect);

		if(item instanceof IProduct) {
			engine.registerProduct((IProduct)item, true);
			return;
		}
		
		if(item instanceof ICollectableItem) {
			engine.registerCollectableItem((ICollectableItem)item);
			return;
		}
	}
	
	private void unregisterGamblingItem(final IProduct product) {
		engine.unregisterProduct(product);
	}
	
	public void setPath(final Vector3D[] path) {
		gambler.setPath(path);
	}
	
	public void setOfferPosition(final Point2D offerPosition) {
		gambler.setOfferPosition(offerPosition);
	}
	
	/**
	 * The delay is drawn again on every call, e.g. with bounds 240 and 360 a new value in that
	 * range; reset clears the previous run before the timer is activated.
	 */
	public void sendGamblerAfterTime() {
		timer.reset();
		timer.setCycleTime(getGamblerArrivalTime());
		timer.setActive(true);
	}
	
	/**
	 * The gambler is placed in the z-layers before go starts its visit queue.
	 */
	public void sendGamblerNow() {
		engine.getZLayerManager().emplaceGambler(gambler);
		gambler.go();
	}
	
	public void update(final float tpf) {
		gambler.update(tpf);
		timer.update(tpf);
		list.update(tpf);
	}
	
	public Gambler getGambler() {
		return gambler;
	}
}
