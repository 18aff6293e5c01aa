/*
 * Implements the five IPlayerListener callbacks as empty methods, so a subclass overrides only the
 * events it cares about, such as moneyChanged, before being registered through Player.addListener.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.ingame.productHandler.PRODUCT_HANDLER_STYLE;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;

public class PlayerAdapter implements IPlayerListener {
	@Override
	public void effectSwitched(final boolean effectsOn) {
	}

	@Override
	public void moneyChanged(final int changeAmount, final int actualAmount) {
	}

	@Override
	public void crystalsChanged(final int changeAmount, final int actualAmount) {
	}

	@Override
	public void productHandlerStyleChanged(final PRODUCT_HANDLER_STYLE oldStyle, final PRODUCT_HANDLER_STYLE newStyle) {
	}
	
	@Override
	public void cardAcquired(final MAGIC_CARD_TYPE type) {
	}

}
