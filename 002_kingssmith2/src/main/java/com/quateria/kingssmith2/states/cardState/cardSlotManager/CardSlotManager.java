/*
 * Builds and lays out up to three card slots in a horizontal row inside one GUI container. Slots
 * 1, 2 and 3 are bound to the player's active magic cards 1, 2 and 3. Slots are only added, one at
 * a time in order, and each addition re-centres the existing ones. One slot sits at x 0, two sit
 * at -50 and 50, and three sit at -100, 0 and 100, all at y -190. Listeners hear about each new
 * slot after it is positioned, scaled and bound, and update forwards the frame time to every slot.
 */
package com.quateria.kingssmith2.states.cardState.cardSlotManager;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.player.PlayerManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;

public class CardSlotManager {
    
    /**
     * Every layout shares this row height. SLOT_SPACING is the distance between neighbouring slot
     * centres, so the two-slot layout puts each slot half of it from centre.
     */
    private static final float SLOT_Y = -190;
    private static final float SLOT_SPACING = 100;
    
    private static final Point2D SLOT_POSITION_FOR_ONE = Point2D.fromCoordinates(0, SLOT_Y);
    private static final Point2D SLOT_POSITION_FOR_TWO_LEFT = Point2D.fromCoordinates(-(SLOT_SPACING/2), SLOT_Y);
    private static final Point2D SLOT_POSITION_FOR_TWO_RIGHT = Point2D.fromCoordinates((SLOT_SPACING/2), SLOT_Y);
    private static final Point2D SLOT_POSITION_FOR_THREE_LEFT = Point2D.fromCoordinates(-SLOT_SPACING, SLOT_Y);
    private static final Point2D SLOT_POSITION_FOR_THREE_CENTER = Point2D.fromCoordinates(0, SLOT_Y);
    private static final Point2D SLOT_POSITION_FOR_THREE_RIGHT = Point2D.fromCoordinates(SLOT_SPACING, SLOT_Y);
    
    private final SimpleGUIContainer slotContainer;
    private final List<CardSlot> slots;
    private final float cardSlotHeight;
    /**
     * A copy-on-write list, so listeners may change the list while a creation event is being
     * delivered.
     */
    private final List<ICardSlotManagerListener> listeners;
    
    /**
     * Always equals slots.size() and selects which layout addSlot builds next.
     */
    private int createdSlots = 0;
    
    private CardSlotManager(float cardSlotHeight) {
        this.cardSlotHeight = cardSlotHeight;
        
        listeners = new CopyOnWriteArrayList<>();
        
        slots = new ArrayList<>();
        slotContainer = new SimpleGUIContainer("slotContainer");
    }
    
    public static CardSlotManager fromCardSlotHeight(float cardSlotHeight) {
        return new CardSlotManager(cardSlotHeight);
    }
    
    public void addListener(ICardSlotManagerListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(ICardSlotManagerListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }
    
    private void triggerCardSlotCreated(CardSlot slot) {
        for (ICardSlotManagerListener listener : listeners) {
            listener.cardSlotCreated(slot);
        }
    }
    
    /**
     * The slot count only grows: a count at or below the current one does nothing. For example,
     * with one slot and count 3, diff is 2, so addSlot runs twice and creates slot 2, then slot 3.
     * A count above 3 creates slots up to three, then throws KS2Exception.
     */
    public void createSlotsToCount(int count) {
        if (count <= createdSlots) {
            return;
        }
        int diff = count - createdSlots;
        for (int i = 0; i<diff; i++) {
            addSlot();
        }
    }
    
    /**
     * Dispatches on the current count, which forces strict creation order. A fourth call throws
     * KS2Exception.
     */
    private void addSlot() {
        switch (createdSlots) {
            case 0:
                createFirstSlot();
                break;
            case 1:
                createSecondSlot();
                break;
            case 2:
                createThirdSlot();
                break;
            default:
                throw new KS2Exception("Too many slots! Slots: " + createdSlots);
        }
    }
    
    private void createFirstSlot() {
        CardSlot slot = CardSlot.fromPosition(SLOT_POSITION_FOR_ONE);
        slot.scaleToFitHeight(cardSlotHeight);
        slotContainer.addSimpleGUIObject(slot.getSimpleGUIObject(), 0);
        // On enslot, stores the card's type as active magic card 1; on deslot, clears it. This
        // keeps the player's state in step with the first slot.
        slot.addAction(new ICardSlotAction() {
            @Override
            public void cardEnslotted(IMagicCard card) {
                PlayerManager.INSTANCE.getPlayer().setActiveMagicCard1(card.getMagicCardType());
            }
            @Override
            public void cardDeslotted(IMagicCard card) {
                PlayerManager.INSTANCE.getPlayer().clearActiveMagicCard1();
            }
        });
        
        // The slot is stored and counted before listeners fire, so a listener can already fetch it
        // with getSlotByNumber.
        slots.add(slot);
        createdSlots = 1;
        triggerCardSlotCreated(slot);
    }
    
    private void createSecondSlot() {
        // Shifts the existing first slot, together with any card in it, to the left before the new
        // slot is placed on the right.
        slots.get(0).repositionSlot(SLOT_POSITION_FOR_TWO_LEFT);
        CardSlot slot = CardSlot.fromPosition(SLOT_POSITION_FOR_TWO_RIGHT);
        slot.scaleToFitHeight(cardSlotHeight);
        slotContainer.addSimpleGUIObject(slot.getSimpleGUIObject(), 0);
        slot.addAction(new ICardSlotAction() {
            @Override
            public void cardEnslotted(IMagicCard card) {
                PlayerManager.INSTANCE.getPlayer().setActiveMagicCard2(card.getMagicCardType());
            }
            
            @Override
            public void cardDeslotted(IMagicCard card) {
                PlayerManager.INSTANCE.getPlayer().clearActiveMagicCard2();
            }
        });
        
        slots.add(slot);
        createdSlots = 2;
        triggerCardSlotCreated(slot);
    }
    
    private void createThirdSlot() {
        // Spreads the two existing slots to left and centre, with their cards, to make room on the
        // right.
        slots.get(0).repositionSlot(SLOT_POSITION_FOR_THREE_LEFT);
        slots.get(1).repositionSlot(SLOT_POSITION_FOR_THREE_CENTER);
        CardSlot slot = CardSlot.fromPosition(SLOT_POSITION_FOR_THREE_RIGHT);
        slot.scaleToFitHeight(cardSlotHeight);
        slotContainer.addSimpleGUIObject(slot.getSimpleGUIObject(), 0);
        slot.addAction(new ICardSlotAction() {
            @Override
            public void cardEnslotted(IMagicCard card) {
                PlayerManager.INSTANCE.getPlayer().setActiveMagicCard3(card.getMagicCardType());
            }
            
            @Override
            public void cardDeslotted(IMagicCard card) {
                PlayerManager.INSTANCE.getPlayer().clearActiveMagicCard3();
            }
        });
        
        slots.add(slot);
        createdSlots = 3;
        triggerCardSlotCreated(slot);
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return slotContainer;
    }
    
    /**
     * Slot numbers are 1-based. For example, number 2 maps to index 1 and needs at least two
     * created slots; a larger number throws KS2Exception.
     */
    public CardSlot getSlotByNumber(int slotNumber) {
        int index = slotNumber - 1;
        if (slots.size() <= index) {
            throw new KS2Exception("There were not created so many slots! Slot number: " + slotNumber);
        }
        return slots.get(index);
    }
    
    public void update(float tpf) {
        updateSlots(tpf);
    }
    
    /**
     * Slots are updated in creation order, so each slot's particles advance once per frame.
     */
    private void updateSlots(float tpf) {
        for (CardSlot slot : slots) {
            slot.update(tpf);
        }
    }
}
