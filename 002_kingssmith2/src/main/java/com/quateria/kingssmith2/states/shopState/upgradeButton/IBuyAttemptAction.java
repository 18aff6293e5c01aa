package com.quateria.kingssmith2.states.shopState.upgradeButton;

/**
 * This is interface for special action which should be performed 
 * while player try to buy an upgrade.
 * 
 * Function buyAttempted() should returns boolean value stating if upgrade button could be bought 
 */
public interface IBuyAttemptAction {
	/**
	 * Called through performBuyAttemptAction; the result is returned to the caller unchanged.
	 */
	public boolean buyAttempted();
}
