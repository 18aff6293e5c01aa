/*
 * Callbacks for player changes: money, crystals and product handler style report old and new
 * values, and effect toggles and acquired cards report only the new state.
 */
package com.quateria.kingssmith2.player;

import com.quateria.kingssmith2.ingame.productHandler.PRODUCT_HANDLER_STYLE;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;

public interface IPlayerListener
{
    public void moneyChanged(int oldMoney, int newMoney);
    public void crystalsChanged(int oldCrystals, int newCrystals);
    public void productHandlerStyleChanged(PRODUCT_HANDLER_STYLE oldHandlerStyle, PRODUCT_HANDLER_STYLE newHandlerStyle);
    public void effectSwitched(boolean active);
    public void cardAcquired(MAGIC_CARD_TYPE ct);
}
