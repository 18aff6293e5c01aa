/*
 * Receives old and new money totals, and each generated income amount.
 */
package com.quateria.kingssmith2.ingame.moneyManager;

public interface IMoneyManagerListener {
	public void moneyAmountChanged(int oldValue, int newValue);
	public void moneyGenerated(int income);
}
