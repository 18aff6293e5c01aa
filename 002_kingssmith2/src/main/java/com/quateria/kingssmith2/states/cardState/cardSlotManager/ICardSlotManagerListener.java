/*
 * Observer told each time the slot manager creates a new slot.
 */
package com.quateria.kingssmith2.states.cardState.cardSlotManager;

public interface ICardSlotManagerListener {

    void cardSlotCreated(CardSlot slot);
    
}
