/*
 * Controls one hidden magic card on the map: while it is enabled, particles play at a hiding-place
 * GUI object, and clicking that object collects the card. Collecting disables the hiding place,
 * plays a sound, adds the card's GUI object at z 30 and runs a CardEffect from the hiding place
 * through (0, 50) to the cards button. When the effect reports finished, the card object is
 * removed, the card is marked possessed for the current player and the player is saved. update
 * must be called each frame to drive both the particles and the effect.
 */
package com.quateria.kingssmith2.states.map.mapCardEffector;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.SimpleGUI;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class MapCardEffector {

    private final SimpleGUI sGUI;
    private final ISimpleGUIObject hidingPlace;
    private final IMagicCard card;
    private final ISimpleGUIObject cardsButton;
    /**
     * Guards enable and disable so the listener is added or removed only once per change of state.
     */
    private boolean enabled = false;
    private ParticlePlugin particles;
    private final ISimpleGUIObjectListener hidingPlaceListener;
    private CardEffect effect;

    private MapCardEffector(ISimpleGUIObject hidingPlace, IMagicCard card, SimpleGUI sGUI, ISimpleGUIObject cardsButton) {
        this.sGUI = sGUI;
        this.hidingPlace = hidingPlace;
        this.card = card;
        this.cardsButton = cardsButton;

        initParticles();
        // Kept in a field so disable removes the same instance that enable added.
        hidingPlaceListener = createHidingPlaceListener();
    }

    public static MapCardEffector
    fromHidingPlaceAndCard(ISimpleGUIObject hidingPlace, IMagicCard card, SimpleGUI sGUI, ISimpleGUIObject cardsButton) {
        return new MapCardEffector(hidingPlace, card, sGUI, cardsButton);
    }

    private void initParticles() {
        particles = new ParticlePlugin();
        particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("hidingPlaceParticles"));
        particles.setParentNode(hidingPlace.getNode());
        particles.setActive(false);
    }

    private ISimpleGUIObjectListener createHidingPlaceListener() {
        // Left and right clicks both collect the card.
        return new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int x, int y) {
                acquireCard();
            }

            @Override
            public void rightClicked(int x, int y) {
                acquireCard();
            }
        };
    }

    public void enable() {
        if (enabled == false) {
            enabled = true;
            particles.setActive(true);
            hidingPlace.addListener(hidingPlaceListener);
        }
    }

    public void disable() {
        if (enabled == true) {
            enabled = false;
            particles.setActive(false);
            hidingPlace.removeListener(hidingPlaceListener);
        }
    }

    private void acquireCard() {
        // Disabling first removes the click listener, so a second click cannot start another
        // effect.
        disable();
        
        // play sound
        SoundSystemManager.INSTANCE.playSound("objevis_kartu_v_mraku.ogg");
        
        // Start GUI effect with the card
        sGUI.addSimpleGUIObject(card.getSimpleGUIObject());
        card.getSimpleGUIObject().setZ(30.0f);
        // Starts at the hiding place at scale 0.5, grows to 7.0 at (0, 50), then shrinks to 0.1 on
        // its way to the cards button.
        effect = CardEffect.newInstance(card.getSimpleGUIObject(), Point2D.fromMovable2D(hidingPlace), Point2D.fromCoordinates(0.0f, 50.0f),
                  Point2D.fromMovable2D(cardsButton), 0.5f, 7.0f, 0.1f);
        effect.activate();
        // Attaching the listener after activate is fine because the queue advances only in update.
        effect.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                sGUI.removeSimpleGuiObject(card.getSimpleGUIObject());
                
                // set the card possessed
                PlayerManager.INSTANCE.getPlayer().setMagicCardPossessed(card.getMagicCardType(), true);
                // Saved right away so the card stays possessed after the game restarts.
                PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
            }
        });
    }
    
    public void update(float tpf) {
        particles.update(tpf);
        // effect stays null until the card is acquired for the first time.
        if (effect != null) {
            effect.update(tpf);
        }
    }
    
    
}
