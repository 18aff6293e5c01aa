/*
 * Observer of a card slot's clicks and of a card being placed or removed.
 */
package com.quateria.kingssmith2.states.cardState.cardSlotManager;

import com.quateria.kingssmith2.magicCards.IMagicCard;

public interface ICardSlotListener {

    void cardSlotClicked(CardSlot slot);
    void cardEnslotted(CardSlot slot, IMagicCard card);
    void cardDeslotted(CardSlot slot, IMagicCard card);
   
}
