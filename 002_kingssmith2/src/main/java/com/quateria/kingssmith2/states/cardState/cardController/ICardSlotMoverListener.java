/*
 * Callbacks from CardSlotMover: one when a card reaches its slot, one when a removed card reaches
 * home.
 */
package com.quateria.kingssmith2.states.cardState.cardController;

import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.states.cardState.cardSlotManager.CardSlot;

public interface ICardSlotMoverListener {
    void cardEnslotementMoveFinished(IMagicCard card, CardSlot slot);

    void cardDeslotementMoveFinished(IMagicCard card, CardSlot slot);
}
