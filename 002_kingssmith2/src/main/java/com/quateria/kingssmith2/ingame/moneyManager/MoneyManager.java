package com.quateria.kingssmith2.ingame.moneyManager;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.storeUnitManager.StoreUnitManager;
import com.quateria.kingssmith2.player.PlayerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Manages the amount of money player has and generates income periodically.
 *
 */
public class MoneyManager {
	/**
	 * Cycle length in seconds, chosen once at construction: 18 if the player has the income
	 * upgrade, otherwise 20.
	 */
	private static final float INCOME_GENERATION_TIME = 20.0f;
	private static final float INCOME_GENERATION_TIME_UPGRADED = 18.0f;
	
	/**
	 * With the dragon played the cycle shrinks, for example from 20 s to 7 s; clearing it divides
	 * back, 7 / 0.35 = 20.
	 */
	private static final float INCOME_CARD_GENERATION_TIME_MULTIPLIER = 0.35f;
	public static final int MINIMAL_INCOME = 15;
	private int money;
	private final List<IMoneyManagerListener> listeners;

	private final TimerPlugin incomeGenerator;
	private final StoreUnitManager storeUnitManager;
	
	private boolean dragonPlayed = false;
	/**
	 * Creates money manager instance with no money.
	 *
	 * @param storeUnitManager store units whose generatable money is added to each income
	 */
	private MoneyManager(StoreUnitManager storeUnitManager) {
		this.money = 0;
		this.storeUnitManager = storeUnitManager;
		// Copy-on-write lets a listener add or remove listeners during a notification without
		// breaking the loop.
		this.listeners = new CopyOnWriteArrayList<IMoneyManagerListener>();
		float generationTime = PlayerManager.INSTANCE.getPlayer().hasIncome() ? INCOME_GENERATION_TIME_UPGRADED : INCOME_GENERATION_TIME;
		this.incomeGenerator = new TimerPlugin(generationTime);
		// Auto-off is disabled so the timer keeps cycling and pays income every period instead of
		// only once.
		incomeGenerator.setAutoOff(false);
		incomeGenerator.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				for (StoreUnit su : MoneyManager.this.storeUnitManager.getAllStoreUnits()) {
					su.showGeneratedMoney();
				}
				SoundSystemManager.INSTANCE.playSound("buy.ogg");
				// Income is store-unit money plus the minimum, for example 40 + 15 = 55. Listeners
				// see the amount change before moneyGenerated.
				int incomeMoney = MoneyManager.this.storeUnitManager.getTotalGeneratableMoney() + MoneyManager.MINIMAL_INCOME;
				addMoney(incomeMoney);
				triggerMoneyGenerated(incomeMoney);
			}
		});
		incomeGenerator.setActive(true);
	}
	
	public void setGenerationTime(float time) {
		incomeGenerator.remapCycleTime(time);
	}

	public static MoneyManager noMoney(StoreUnitManager storeUnitManager) {
		return new MoneyManager(storeUnitManager);
	}

	/**
	 * The 0-to-amount change event fires before anyone can have registered, so no listener
	 * receives it.
	 */
	public static MoneyManager fromAmount(int amount, StoreUnitManager storeUnitManager) {
		MoneyManager mm = new MoneyManager(storeUnitManager);
		mm.setMoney(amount);
		return mm;
	}

	public void addListener(IMoneyManagerListener listener) {
		listeners.add(listener);
	}
	public void removeListener(IMoneyManagerListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	private void triggerMoneyAmountChanged(int oldValue, int newValue) {
		for (IMoneyManagerListener listener : listeners)
			listener.moneyAmountChanged(oldValue, newValue);
	}

	private void triggerMoneyGenerated(int generatedMoney) {
		for (IMoneyManagerListener listener : listeners)
			listener.moneyGenerated(generatedMoney);
	}

	/**
	 * Sets the new value for amount of money that player has.
	 *
	 * @param amount (int) Value of money player will now have
	 *
	 * No return
	 */
	public void setMoney(int amount) {
		int oldMoney = this.money;
		this.money = amount;
		triggerMoneyAmountChanged(oldMoney, this.money);
	}

	/**
	 * Adds the given amount to the amount of money that player already has.
	 *
	 * @param amount (int) money amount to be added
	 *
	 * No return
	 */
	public void addMoney(int amount) {
		int oldMoney = this.money;
		this.money += amount;
		triggerMoneyAmountChanged(oldMoney, this.money);
	}

	/**
	 * Subtracts the given amount from amount of money that player has.
	 *
	 * @param amount (int) money amount to be subtracted
	 *
	 * No return
	 */
	public void subtractMoney(int amount) {
		// Spending exactly the balance is allowed and leaves 0. When there is too little money,
		// nothing changes and no event fires.
		if (amount > this.money)
			throw new KS2Exception("Not enough money!");
		int oldMoney = this.money;
		this.money -= amount;
		triggerMoneyAmountChanged(oldMoney, this.money);
	}

	/**
	 * Get the number of gold pieces that player has.
	 *
	 * @return (int) number of gold pieces
	 */
	public int getMoney() {
		return this.money;
	}

	/**
	 * This rescales the current cycle time rather than a base value, so true and false must
	 * alternate to get back to the original time.
	 */
	public void setDragonPlayed(boolean played) {
		dragonPlayed = played;
		if (dragonPlayed) {
			float time = getIncomeTime();
			setGenerationTime(time * INCOME_CARD_GENERATION_TIME_MULTIPLIER);
		} else {
			float time = getIncomeTime();
			setGenerationTime(time / INCOME_CARD_GENERATION_TIME_MULTIPLIER);
		}
	}

	/**
	 * Get the full time of earning income, in seconds.
	 *
	 * @return (float) full time of earning income.
	 */
	public float getIncomeTime() {
		return incomeGenerator.getCycleTime();
	}

	/**
	 * Get the elapsed time of earning income.
	 *
	 * @return (float) elapsed time of earning income.
	 */
	public float getIncomeElapsedTime() {
		return incomeGenerator.getElapsedTime();
	}

	/**
	 * Income only advances through this call, so it has to run every frame.
	 */
	public void update(float tpf) {
		incomeGenerator.update(tpf);
	}
}
