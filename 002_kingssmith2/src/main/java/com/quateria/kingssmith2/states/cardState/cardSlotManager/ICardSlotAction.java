/*
 * Per-slot callback run when a card enters or leaves that slot, before slot listeners.
 */
package com.quateria.kingssmith2.states.cardState.cardSlotManager;

import com.quateria.kingssmith2.magicCards.IMagicCard;

public interface ICardSlotAction {

    public abstract void cardEnslotted(IMagicCard card);

    public abstract void cardDeslotted(IMagicCard card);
    
}
