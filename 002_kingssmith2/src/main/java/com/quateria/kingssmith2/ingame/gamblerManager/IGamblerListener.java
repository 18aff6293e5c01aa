/*
 * Callbacks for observers of a gambler: arrival and departure, accepted bet, released rewards, and
 * the start and outcome of gambling.
 */
package com.quateria.kingssmith2.ingame.gamblerManager;

import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.ingame.products.IProduct;

public interface IGamblerListener {
	
	public void gamblerArrived();
	
	public void gamblerLeft();

	public void betAccepted(IProduct product);
	
	public void betReleased(IGamblingItem... rewards);
	
	public void gamblingStarted();

	public void gamblingFinished(boolean win);

}
