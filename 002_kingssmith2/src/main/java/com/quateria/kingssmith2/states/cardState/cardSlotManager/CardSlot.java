/*
 * Represents one on-screen slot that holds at most one magic card. The slot is a GUI button the
 * player clicks, plus a particle burst shown when a card is placed. Enslotting and deslotting
 * first run the optional per-slot action, then update the held card and its mouse detection, then
 * notify listeners. Clicks and hovers play a sound only while a card is held. Call update each
 * frame so the particles advance.
 */
package com.quateria.kingssmith2.states.cardState.cardSlotManager;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.utils.CombustionHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;

public class CardSlot {
    
    private Point2D position;
    private final SimpleGUIButton slotButton;
    /**
     * A null value means the slot is empty; isOccupied checks only this field.
     */
    private IMagicCard enslottedCard = null;
    /**
     * Only one action is kept; each addAction call replaces the previous one.
     */
    private ICardSlotAction action;
    private final ParticleExplosionPlugin particles;
    /**
     * This is a copy-on-write list, so each notification loop iterates over a snapshot. A listener
     * can add or remove listeners during a callback without a ConcurrentModificationException.
     */
    private List<ICardSlotListener> listeners;
    
    private CardSlot(Point2D position) {
        this.position = position;
        
        listeners = new CopyOnWriteArrayList<>();
        
        // This multiplies the base button size; at 1.0 the button is 503 by 705 until
        // scaleToFitHeight is called.
        final float sizeMult = 1.0f;
        
        slotButton = new SimpleGUIButton("slotButton");
        slotButton.setSize(sizeMult*503, sizeMult*705);
        slotButton.setDefaultTexture(Game.TEXTURES + "menu/shopAndCards/kartapruhlednadef.png");
        slotButton.setHoveredTexture(Game.TEXTURES + "menu/shopAndCards/kartapruhlednahov.png");
        slotButton.setPressedTexture(Game.TEXTURES + "menu/shopAndCards/kartapruhlednahov.png");
        slotButton.setXY(this.position.getX() , this.position.getY());
        
        slotButton.addListener(new SimpleGUIObjectAdapter() {
            
            @Override
            public void leftClicked(int x, int y) {
                // Both left and right clicks notify listeners even for an empty slot; only the
                // sound depends on a card being held.
                if (isOccupied()) {
                    SoundSystemManager.INSTANCE.playSound("click.ogg");
                }
                triggerCardSlotClicked();
            }
            
            @Override
            public void rightClicked(int x, int y) {
                if (isOccupied()) {
                    SoundSystemManager.INSTANCE.playSound("click.ogg");
                }
                triggerCardSlotClicked();
            }
            
            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                if (isOccupied()) {
                    SoundSystemManager.INSTANCE.playSound("hover.ogg");
                }
            }
        });
        
        // The burst is parented to the button node, so it is placed relative to the slot. It
        // starts inactive, is switched on by enslotCard, and has an auto-deactivation time of 1.6.
        particles = new ParticleExplosionPlugin();
        particles.setAutoDeactivationTime(1.6f);
        particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicCardEnslotedParticles"));
        particles.setParentNode(slotButton.getNode());
        particles.setActive(false);
    }
    
    /**
     * Static factory; the given position is stored and used as the button's initial coordinates.
     */
    public static CardSlot fromPosition(Point2D position) {
        return new CardSlot(position);
    }
    
    public void addListener(ICardSlotListener listener) {
        listeners.add(listener);
    }
    
    public void removeListener(ICardSlotListener listener) {
        listeners.remove(listener);
    }
    
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Fired for both left and right clicks, with this slot as the argument.
     */
    private void triggerCardSlotClicked() {
        for (ICardSlotListener listener : listeners) {
            listener.cardSlotClicked(this);
        }
    }
    
    private void triggerCardEnslotted(IMagicCard card) {
        for (ICardSlotListener listener : listeners) {
            listener.cardEnslotted(this, card);
        }
    }
    
    private void triggerCardDeslotted(IMagicCard card) {
        for (ICardSlotListener listener : listeners) {
            listener.cardDeslotted(this, card);
        }
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {
        return slotButton;
    }
    
    public Point2D getPosition() {
        return position;
    }   
    
    public void scaleToFitHeight(float maxHeight) {
        slotButton.scaleToFitHeight(maxHeight);
    }
    
    public void addAction(ICardSlotAction action) {
        this.action = action;
    }
    
    /**
     * The action runs first, so player state is set before the card is stored. Mouse detection is
     * then turned off on the card, and listeners are notified last, so they already see isOccupied
     * as true. There is no occupancy check: a held card is replaced without a deslot action or
     * event.
     */
    public void enslotCard(IMagicCard card) {
        if (action != null) {
            action.cardEnslotted(card);
        }
        SoundSystemManager.INSTANCE.playSound("plasma.ogg");
        enslottedCard = card;
        enslottedCard.getSimpleGUIObject().setMouseDetectable(false);
        particles.setActive(true);  
        triggerCardEnslotted(enslottedCard);      
    }
    
    /**
     * Expects an occupied slot, because the card is dereferenced. The action gets the card while
     * it is still stored. Listeners get the old card after the field is cleared, so isOccupied is
     * already false inside their callback.
     */
    public void deslotCard() {
        if (action != null) {
            action.cardDeslotted(enslottedCard);
        }
        enslottedCard.getSimpleGUIObject().setMouseDetectable(true);
        IMagicCard oldCard = enslottedCard;
        enslottedCard = null;
        triggerCardDeslotted(oldCard);
    }
    
    public IMagicCard getEnslottedCard() {
        return enslottedCard;
    }
    
    public boolean isOccupied() {
        if (getEnslottedCard() != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Moves the button and, when occupied, the held card to the same coordinates, so a card stays
     * aligned when the manager rearranges the slots.
     */
    public void repositionSlot(Point2D position) {
        this.position = position;
        slotButton.setXY(this.position.getX(), this.position.getY());
        if (isOccupied()) {
            getEnslottedCard().setXY(this.position.getX(), this.position.getY());
        }
    }
    
    /**
     * Advances only the particle effect; it must be called every frame for the burst to play and
     * deactivate on time.
     */
    public void update(float tpf) {
        particles.update(tpf);
    }
}
