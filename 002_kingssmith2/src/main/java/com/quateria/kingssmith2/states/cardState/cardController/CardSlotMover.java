/*
 * Moves a card between its home grid position and a card slot at a fixed speed, using one shared
 * Mover2D, so only one such move can be under way at a time. moveCardToSlot fills the slot only
 * when the card arrives. removeCardFromSlot empties the slot at once and sends the card to the
 * position MagicCardPlacer gives for its type. Listeners hear when either move ends, and update
 * must be called each frame to drive the motion.
 */
package com.quateria.kingssmith2.states.cardState.cardController;

import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.states.cardState.MagicCardPlacer;
import com.quateria.kingssmith2.states.cardState.cardSlotManager.CardSlot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.Point2D;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

class CardSlotMover {
    /**
     * A speed rather than a duration, so longer trips take proportionally longer.
     */
    private static final float SPEED = 2000f;

    private final Mover2D mover;
    private final List<ICardSlotMoverListener> listeners = new CopyOnWriteArrayList<ICardSlotMoverListener>();

    private CardSlotMover() {
        this.mover = new Mover2D();
        this.mover.setAutoOff(true);
        this.mover.setActive(false);
    }

    public static CardSlotMover newInstance() {
        return new CardSlotMover();
    }

    public void addListener(ICardSlotMoverListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ICardSlotMoverListener listener) {
        this.listeners.remove(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    private void triggerCardEnslotementMoveFinished(IMagicCard card, CardSlot slot) {
        for(ICardSlotMoverListener listener : this.listeners){
            listener.cardEnslotementMoveFinished(card, slot);
        }
    }

    private void triggerCardDeslotementMoveFinished(IMagicCard card, CardSlot slot) {
        for(ICardSlotMoverListener listener : this.listeners){
            listener.cardDeslotementMoveFinished(card, slot);
        }
    }

    /**
     * Refused while a move is running or when the slot is already taken; in both cases nothing
     * happens and no listener is told.
     */
    public void moveCardToSlot(final IMagicCard card, final CardSlot slot) {
        // Don't allow issuing movements while a movement isn't finished.
        if(this.mover.isActive()){
            return;
        }

        if(!slot.isOccupied()) {
            // Callbacks from earlier moves are dropped first, so only this move's callback runs on
            // finish.
            this.mover.clearListeners();
            this.mover.setMovable2D(card);
            this.mover.moveFromToWithSpeed(Point2D.fromMovable2D(card), slot.getPosition(), SPEED);
            this.mover.addListener(new IScriptEventListener() {
                @Override
                public void scriptEventFinished(IScriptEvent event) {
                    // The slot is filled only on arrival, so it still reads unoccupied while the
                    // card travels.
                    slot.enslotCard(card);
                    CardSlotMover.this.triggerCardEnslotementMoveFinished(card, slot);
                }
            });

            this.mover.setActive(true);
        }
    }

    public void removeCardFromSlot(final CardSlot slot) {
        // Don't allow issuing movements while a movement isn't finished.
        if(this.mover.isActive()){
            return;
        }

        if(slot.isOccupied()) {
            final IMagicCard card = slot.getEnslottedCard();

            // Same clearing as in moveCardToSlot, so a stale enslot callback cannot fire at the
            // end of this return trip.
            this.mover.clearListeners();
            this.mover.setMovable2D(card);
            this.mover.moveFromToWithSpeed(slot.getPosition(), MagicCardPlacer.getMagicCardPosition(card.getMagicCardType()), SPEED);
            this.mover.addListener(new IScriptEventListener() {
                @Override
                public void scriptEventFinished(IScriptEvent event) {
                    CardSlotMover.this.triggerCardDeslotementMoveFinished(card, slot);
                }
            });

            this.mover.setActive(true);
            // The slot is freed immediately, so it reads unoccupied while the card is still
            // leaving it.
            slot.deslotCard();
        }
    }

    public void update(float tpf){
        this.mover.update(tpf);
    }
}
