/*
 * Coordinates the magic cards and card slots of the card screen. A right click zooms a card to the
 * centre, a left click sends it to the first free slot, and a slot click sends its card back. The
 * animations run through a CardScaleMover and a CardSlotMover, both advanced by update, and their
 * finish callbacks restore z-order and mouse detection. Two flags, patternHighlighted and
 * patternScaleMoverReady, are shared between the click handler and the scale-mover callback and
 * keep zoom-in and zoom-out strictly alternating. A card must be registered before it can be found
 * by type or receive clicks.
 */
package com.quateria.kingssmith2.states.cardState.cardController;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.magicCards.IMagicCardListener;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.magicCards.MagicCardAdapter;
import com.quateria.kingssmith2.states.cardState.cardSlotManager.CardSlot;
import com.quateria.kingssmith2.states.cardState.cardSlotManager.ICardSlotListener;

import java.util.ArrayList;
import java.util.List;

import utils.Vector3D;

public class CardController {
    /**
     * Draw depth levels: a highlighted card at 2 sits above slotted cards at 1, which sit above
     * resting cards at 0.
     */
    private final static float FOREGROUND_Z = 2f;
    private final static float SLOTTED_Z = 1f;
    private final static float BACKGROUND_Z = 0f;

    private final CardScaleMover cardScaleMover;
    private final CardSlotMover cardSlotMover;
    private final ICardSlotListener slotListener;
    private final IMagicCardListener cardListener;

    /**
     * Flipped before each zoom animation begins, so the finish callback already sees the new state
     * and can tell a zoom-in from a zoom-out.
     */
    private boolean patternHighlighted = false;
    /**
     * False while a zoom animation runs; right clicks during that time are ignored.
     */
    private boolean patternScaleMoverReady = true;

    private final List<IMagicCard> cards;
    private final List<CardSlot> slots;

    private CardController() {
        this.cards = new ArrayList<>();
        this.slots = new ArrayList<>();

        this.cardScaleMover = new CardScaleMover();

        this.cardScaleMover.addListener(new ICardScaleMoverListener() {
            public void cardScaleMoverFinished(IMagicCard pattern) {
                // On zoom-out, all cards are made detectable first and slotted ones are switched
                // off again afterwards, so only cards outside slots answer the mouse; reversing
                // these two calls would leave slotted cards clickable.
                if (CardController.this.patternHighlighted) {
                    pattern.showTitle();
                    pattern.showDescription();
                } else {
                    pattern.enableScaling();
                    CardController.this.makeAllCardsDetectable();
                    CardController.this.makeSlottedCardsUndetectable();
                    CardController.this.shiftCardToBackground(pattern);
                    pattern.hideTitle();
                    pattern.hideDescription();
                }

                // Cleared once either animation ends, so the next right click is accepted.
                patternScaleMoverReady = true;
            }
        });

        this.cardSlotMover = CardSlotMover.newInstance();

        this.cardSlotMover.addListener(new ICardSlotMoverListener() {
            @Override
            public void cardEnslotementMoveFinished(IMagicCard pattern, CardSlot slot) {
                pattern.getSimpleGUIObject().setZ(SLOTTED_Z);
            }

            public void cardDeslotementMoveFinished(IMagicCard pattern, CardSlot slot) {
                pattern.getSimpleGUIObject().setZ(BACKGROUND_Z);
            }
        });

        this.slotListener = new ICardSlotListener() {
            @Override
            public void cardSlotClicked(CardSlot slot) {
                // CardSlotMover ignores this when the slot is empty or another slot move is still
                // running.
                CardController.this.cardSlotMover.removeCardFromSlot(slot);
            }

            @Override
            public void cardEnslotted(CardSlot slot, IMagicCard card) {
                card.getSimpleGUIObject().setZ(SLOTTED_Z);
            }

            @Override
            public void cardDeslotted(CardSlot slot, IMagicCard card) {

            }
        };

        this.cardListener = new MagicCardAdapter(){
            @Override
            public void magicCardRightClicked(IMagicCard card) {
                if(!CardController.this.patternScaleMoverReady) {
                    return;
                }

                CardController.this.patternScaleMoverReady = false;
                // Scaling stays disabled for the whole zoom and is re-enabled only when the
                // zoom-out finishes.
                card.disableScaling();

                if(CardController.this.patternHighlighted) {
                    CardController.this.patternHighlighted = false;
                    CardController.this.cardScaleMover.returnCard();
                } else {
                    CardController.this.patternHighlighted = true;
                    CardController.this.cardScaleMover.highlightCard(card);
                    // Other cards stop reacting, so no second card can be picked while this one is
                    // enlarged.
                    CardController.this.makeOtherCardsUndetectable(card);
                    CardController.this.shiftCardToForeground(card);
                }
            }

            @Override
            public void magicCardLeftClicked(IMagicCard card) {
                if(CardController.this.patternHighlighted) {
                    // While a card is enlarged only it is mouse-detectable, so a left click here
                    // acts like a right click and shrinks it back.
                    this.magicCardRightClicked(card);
                } else {
                    // Takes the first unoccupied slot in registration order; with no free slot the
                    // click does nothing.
                    CardSlot emptySlot = CardController.this.getEmptySlot();

                    if(emptySlot != null) {
                        // Set Z to the slotted level before the card starts moving.
                        card.getSimpleGUIObject().setZ(SLOTTED_Z);
                        CardController.this.cardSlotMover.moveCardToSlot(card, emptySlot);
                    }
                }
            }
        };
    }

    public static CardController newInstance() {
        return new CardController();
    }

    // Manually enslot cards by type.
    public void enslotCardByTypeManually(MAGIC_CARD_TYPE cardType, CardSlot cardSlot) {
        // A null type leaves the slot untouched.
        if(cardType == null) {
            return;
        }

        // Places the card instantly with no animation; getCardByType throws KS2Exception if no
        // registered card has this type.
        IMagicCard card = this.getCardByType(cardType);
        card.getSimpleGUIObject().setZ(SLOTTED_Z);
        card.setXY(cardSlot.getPosition().getX(), cardSlot.getPosition().getY());
        cardSlot.enslotCard(card);
    }

    /**
     * Returns the first registered card whose type matches by identity, so with two cards of one
     * type the later one is never returned here.
     */
    private IMagicCard getCardByType(MAGIC_CARD_TYPE cardType) {
        for(IMagicCard card : this.cards){
            if(cardType == card.getMagicCardType()){
                return card;
            }
        }

        throw new KS2Exception("No registered card of type: " + cardType.toString());
    }

    /**
     * The shared card listener is attached only while active; otherwise activate attaches it
     * later.
     */
    public void registerCard(IMagicCard card) {
        this.cards.add(card);
        if(this.isActive){
            card.addListener(this.cardListener);
        }
    }

    /**
     * Initialised to true before the constructor body runs, even though it is declared after
     * methods that read it.
     */
    private boolean isActive = true;

    public void activate() {
        // The flag guard keeps the listener from being attached twice to a card when activate is
        // called repeatedly.
        if(!this.isActive){
            this.isActive = true;
            for (IMagicCard card : this.cards){
                card.addListener(this.cardListener);
            }
        }
    }

    public void deactivate() {
        if(this.isActive){
            this.isActive = false;
            for (IMagicCard card : this.cards){
                card.removeListener(this.cardListener);
            }
        }
    }

    public boolean isActive() {
        return this.isActive;
    }

    // Make all cards except the given one undetectable.
    private void makeOtherCardsUndetectable(IMagicCard self){
        for(IMagicCard card : this.cards){
            if(card != self) {
                card.getSimpleGUIObject().setMouseDetectable(false);
            }
        }
    }

    // Make all cards detectable again.
    private void makeAllCardsDetectable(){
        for(IMagicCard card : this.cards){
            card.getSimpleGUIObject().setMouseDetectable(true);
        }
    }

    // Make the cards sitting in slots undetectable.
    private void makeSlottedCardsUndetectable(){
        for(CardSlot slot : slots){
            if(slot.isOccupied()) {
                slot.getEnslottedCard().getSimpleGUIObject().setMouseDetectable(false);
            }
        }
    }

    // Shift card above others
    private void shiftCardToForeground(IMagicCard card) {
        Vector3D position  = card.getSimpleGUIObject().getPosition();
        position.setZ(FOREGROUND_Z);
        card.getSimpleGUIObject().setPosition(position);
    }

    // Shift card below others
    private void shiftCardToBackground(IMagicCard card) {
        Vector3D position  = card.getSimpleGUIObject().getPosition();
        position.setZ(BACKGROUND_Z);
        card.getSimpleGUIObject().setPosition(position);
    }

    public void registerCardSlot(CardSlot slot){
        this.slots.add(slot);
        slot.addListener(this.slotListener);
    }

    /**
     * Listeners are detached before the list is emptied, so dropped slots stop reporting clicks
     * here.
     */
    public void clearCardSlots(){
        for(CardSlot slot : this.slots){
            slot.removeListener(this.slotListener);
        }
        this.slots.clear();
    }

    /**
     * Returns null when every slot is occupied or none is registered.
     */
    private CardSlot getEmptySlot(){
        for(CardSlot slot : this.slots){
            if(!slot.isOccupied()) {
                return slot;
            }
        }

        return null;
    }
    
    /**
     * Must be called each frame with the elapsed time, or no zoom or slot animation progresses.
     */
    public void update(float tpf) {
        this.cardScaleMover.update(tpf);
        this.cardSlotMover.update(tpf);
    }
}
