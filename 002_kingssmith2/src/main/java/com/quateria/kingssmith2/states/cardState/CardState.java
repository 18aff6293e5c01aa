/*
 * Runs the screen where the player's magic cards are laid out and put into numbered card slots,
 * with swaying buttons that lead to the map and the shop. The constructor builds what lasts for
 * the life of the state: the fades, the buttons and a listener that notes when an ogre card is
 * acquired. Each reinit builds a fresh card controller, then the slots, the cards and the
 * active-card placement, and reexit saves the player and tears the per-visit parts down again.
 * update ticks every timed part each frame. The tutorial and the equip warning both pause the
 * controller until their story ends.
 */
package com.quateria.kingssmith2.states.cardState;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.magicCards.IMagicCard;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.magicCards.MagicCardCreator;
import com.quateria.kingssmith2.player.IPlayerListener;
import com.quateria.kingssmith2.player.IPlayerManagerListener;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerAdapter;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.AbstractGameState;
import com.quateria.kingssmith2.states.cardState.cardController.CardController;
import com.quateria.kingssmith2.states.cardState.cardSlotManager.CardSlot;
import com.quateria.kingssmith2.states.cardState.cardSlotManager.CardSlotManager;
import com.quateria.kingssmith2.states.cardState.cardSlotManager.ICardSlotManagerListener;
import com.quateria.kingssmith2.states.storyTeller.IStorytellerListener;
import com.quateria.kingssmith2.utils.CardStateCandlesEffect;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.plugins.stateFader.StateFader;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearCycleRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class CardState extends AbstractGameState {
    /**
     * Used both as the slot height and as the height each card is scaled to, so cards and slots
     * stay the same size.
     */
    private static final float CARD_HEIGHT = 100;
    private SimpleGUIButton mapButton;
    private SimpleGUIButton shopButton;
    private CardSlotManager cardSlotManager;
    private SimpleGUIContainer cardContainer;
    private CardController cardController;
    
    /**
     * Re-read from the player's setting on each reinit; candlesEffect is only built when this is
     * true, so update checks this flag before touching it.
     */
    private boolean effectsOn = true;
    private CardStateCandlesEffect candlesEffect;
    
    /**
     * Never reset in reexit, so the tutorial plays at most once per CardState instance.
     */
    private boolean tutorialShown = false;
    private CardsTutorial tutorial = null;
    
    /**
     * Set by playerOgreCardAcquiringListener and not cleared here; tutorialShown is what stops the
     * tutorial from playing again.
     */
    private boolean  ogreCardJustAcquired = false;
    
    private EquipCardWarning warning = null;
    /**
     * Reset on each reinit, so the warning can appear once per visit.
     */
    private boolean warningShown = false;
    
    /**
     * Kept in a field so the same listener object can be moved from the old player to the new one
     * when PlayerManager switches players.
     */
    private IPlayerListener playerOgreCardAcquiringListener;
    
    /**
     * Fade-in effect
     */
    private StateFader fadeIn;
    
    /**
     * Fade-out effect when map button is pressed.
     */
    private StateFader fadeOutMap;
    
    /**
     * Each value this function produces goes to the button's x through its listener, which makes
     * the button sway; update must tick it every frame.
     */
    private LinearCycleRobotFunction mapButtonMover;
    private LinearCycleRobotFunction shopButtonMover;

    /**
     * initState runs once here; everything that must be rebuilt on each visit is done in reinit
     * instead.
     */
    public CardState() {
        super("card state");
        initState();
    }
    
    private void initState() {
        fadeIn = StateFader.Builder.fadeIn(this)
                                   .setFadeDuration(1)
                                   .build();
        
        fadeOutMap = StateFader.Builder.fadeOut(this)
                                       .setFadeDuration(1)
                                       .build();
        
        // The switch to the map happens only after the fade-out finishes, so the screen darkens
        // before the map state becomes active.
        fadeOutMap.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                stateHandler.deactivateShopState();
                stateHandler.getMapState().activate();
            }
        });
        
        initMenuButtons();
        
        playerOgreCardAcquiringListener = new PlayerAdapter() {
            @Override
            public void cardAcquired(MAGIC_CARD_TYPE cardType) {
                if (cardType == MAGIC_CARD_TYPE.MAGIC_CARD_OGRE) {
                    ogreCardJustAcquired = true;
                }
            }
        };
        
        // Calling remove before add means a listener that is already attached is not attached a
        // second time.
        PlayerManager.INSTANCE.getPlayer().removeListener(playerOgreCardAcquiringListener);
        PlayerManager.INSTANCE.getPlayer().addListener(playerOgreCardAcquiringListener);
        
        // Moves the listener to whichever player is now current; oldPlayer is null when there was
        // no previous player, so only the new one gets the listener then.
        PlayerManager.INSTANCE.addListener(new IPlayerManagerListener() {
            @Override
            public void playerSet(Player newPlayer, Player oldPlayer) {
                if (oldPlayer != null) {
                    oldPlayer.removeListener(playerOgreCardAcquiringListener);
                }
                newPlayer.addListener(playerOgreCardAcquiringListener);
            }
        });
    }

    @Override
    protected String getBackgroundFilePath() {
        return Game.TEXTURES + "menu/shopAndCards/cardScreen.png";
    }
    
    private void initMenuButtons() {
        mapButton = new SimpleGUIButton("cardState-mapButton");
        mapButton.setDefaultTexture(Game.TEXTURES + "menu/shopAndCards/gomapdef180.png");
        mapButton.setHoveredTexture(Game.TEXTURES + "menu/shopAndCards/gomaphov180.png");
        mapButton.setPressedTexture(Game.TEXTURES + "menu/shopAndCards/gomaphov180.png");
        mapButton.setSize(176, 134);
        mapButton.scaleToFitWidth(150);
        // The x of 325 matches mapButtonMover's start value, so the button does not jump when the
        // mover begins.
        mapButton.setXY(325, -195);
        sGUI.addSimpleGUIObject(mapButton);
        mapButton.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int mouseX, int mouseY) {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                
                // When the warning is due, the click stays on this screen and shows it.
                // showWarning sets warningShown, so the next click leaves normally.
                if (shouldShowWarning()) {
                    showWarning();
                } else {
                    // The state change itself is done by fadeOutMap's finish listener set up in
                    // initState.
                    fadeOutMap.setActive(true);
                }
            }

            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }
        });
        
        mapButtonMover = new LinearCycleRobotFunction();
        mapButtonMover.setDuration(1);
        mapButtonMover.setStartValue(325);
        mapButtonMover.setEndValue(335);
        mapButtonMover.addRobotListener(new IRobotFunctionListener() {
            @Override
            public void valueChanged(float value) {
                mapButton.setX(value);
            }
        });
        mapButtonMover.setActive(true);
        
        shopButton = new SimpleGUIButton("cardState-shopButton");
        shopButton.setDefaultTexture(Game.TEXTURES + "menu/shopAndCards/goshopdef.png");
        shopButton.setHoveredTexture(Game.TEXTURES + "menu/shopAndCards/goshophov.png");
        shopButton.setPressedTexture(Game.TEXTURES + "menu/shopAndCards/goshophov.png");
        shopButton.setSize(176, 134);
        shopButton.scaleToFitWidth(150);
        shopButton.setXY(-325, -195);
        sGUI.addSimpleGUIObject(shopButton);
        shopButton.addListener(new SimpleGUIObjectAdapter() {
            @Override
            public void leftClicked(int mouseX, int mouseY) {
                SoundSystemManager.INSTANCE.playSound("click.ogg");
                
                if (shouldShowWarning()) {
                    showWarning();
                } else {
                    // The shop is entered without a fade: the states are swapped, and then the
                    // shop's fade-in is skipped.
                    stateHandler.swapBetweenShopAndCards();
                    stateHandler.getShopState().skipFadeIn();
                }
            }

            @Override
            public void mouseEntered(ISimpleGUIObject abandonedObject) {
                SoundSystemManager.INSTANCE.playSound("hover.ogg");
            }
        });
        shopButtonMover = new LinearCycleRobotFunction();
        shopButtonMover.setDuration(1);
        // Mirrors the map button's mover on the left side, running from -315 toward -325.
        shopButtonMover.setStartValue(-315);
        shopButtonMover.setEndValue(-325);
        shopButtonMover.addRobotListener(new IRobotFunctionListener() {
            @Override
            public void valueChanged(float value) {
                shopButton.setX(value);
            }
        });
        shopButtonMover.setActive(true);
    }
    
    private void initSlots() {
        // A new slot manager is made on each visit; reexit removes its GUI object.
        cardSlotManager = CardSlotManager.fromCardSlotHeight(CARD_HEIGHT);
        // The listener is added before checkSlots so every slot created, even the first ones, is
        // registered with the current cardController. cardController must therefore exist before
        // initSlots runs.
        cardSlotManager.addListener(new ICardSlotManagerListener() {
            @Override
            public void cardSlotCreated(CardSlot cardSlot) {
                cardController.registerCardSlot(cardSlot);
            }
        });
        sGUI.addSimpleGUIObject(cardSlotManager.getSimpleGUIObject());
        checkSlots();
    }
    
    /**
     * Asks the manager for as many slots as the player's getNumberOfCardSlots; new slots reach the
     * controller through the listener set in initSlots.
     */
    public void checkSlots() {
        cardSlotManager.createSlotsToCount(PlayerManager.INSTANCE.getPlayer().getNumberOfCardSlots());
    }
    
    private void initMagicCards() {
        // The container is rebuilt on each visit and removed in reexit, so cards never pile up
        // across visits.
        cardContainer = new SimpleGUIContainer("cardContainer");
        sGUI.addSimpleGUIObject(cardContainer);
        
        for (MAGIC_CARD_TYPE cardType :
                        PlayerManager.INSTANCE.getPlayer().getAllPossessedMagicCards()) {
            addMagicCard(cardType);
        }
    }

    private void addMagicCard(MAGIC_CARD_TYPE cardType) {
        // The position comes from the card type, so a given card type always lands at the same
        // place on screen.
        Point2D position = MagicCardPlacer.getMagicCardPosition(cardType);
        IMagicCard card = MagicCardCreator.INSTANCE.createIngameMagicCard(cardType);
        card.scaleToFitHeight(CARD_HEIGHT);
        card.getSimpleGUIObject().setXY(position.getX(), position.getY());
        cardContainer.addSimpleGUIObject(card.getSimpleGUIObject(), 0);
        card.enableScaling();
        // Registering hands the card to the controller; cardController must not be null here.
        cardController.registerCard(card);
    }
    
    /**
     * Active cards 1, 2 and 3 go into slots 1, 2 and 3; a null type leaves that slot empty. Slots
     * and cards must already exist, so this runs last in reinit's setup.
     */
    private void enslotActiveCards() {
        MAGIC_CARD_TYPE cardType1 = PlayerManager.INSTANCE.getPlayer().getActiveCard1();
        MAGIC_CARD_TYPE cardType2 = PlayerManager.INSTANCE.getPlayer().getActiveCard2();
        MAGIC_CARD_TYPE cardType3 = PlayerManager.INSTANCE.getPlayer().getActiveCard3();
        
        if (cardType1 != null) {
            cardController.enslotCardByTypeManually(cardType1,
                                                    cardSlotManager.getSlotByNumber(1));
        }
        if (cardType2 != null) {
            cardController.enslotCardByTypeManually(cardType2,
                                                    cardSlotManager.getSlotByNumber(2));
        }
        if (cardType3 != null) {
            cardController.enslotCardByTypeManually(cardType3,
                                                    cardSlotManager.getSlotByNumber(3));
        }
    }
    
    /**
     * Order matters: the controller is built first because both initSlots and initMagicCards
     * register with it, and enslotActiveCards needs both slots and cards.
     */
    @Override
    protected void reinit() {
        super.reinit();
        
        warningShown = false;
        
        fadeIn.setActive(true);
        
        cardController = CardController.newInstance();
        initSlots();
        initMagicCards();
        enslotActiveCards();
        
        effectsOn = PlayerManager.INSTANCE.getPlayer().isEffectsON();
        if (effectsOn) {
            candlesEffect = CardStateCandlesEffect.fromNode(sGUI.getSimpleGUINode());
        }
        
        // The tutorial needs an ogre card acquired and must not have been shown before. Its marker
        // circles slot 1, and the controller stays off until storyIsOver turns it back on.
        if (!tutorialShown && ogreCardJustAcquired) {
            tutorial = new CardsTutorial(getSimpleGUI(), cardSlotManager.getSlotByNumber(1)
                                                                        .getSimpleGUIObject()
                                                                        .getNode());
            tutorial.addListener(new IStorytellerListener() {
                @Override
                public void storyIsOver() {
                    cardController.activate();
                }
            });
            tutorial.initStoryTeller();
            tutorial.startTeller();
            tutorialShown = true;
            cardController.deactivate();
        }
        
        // Looping fire sound for this screen; reexit stops it.
        SoundSystemManager.INSTANCE.playLoopSound("fireShort.ogg");
    }

    @Override
    protected void reexit() {
        super.reexit();
        
        // Saving on every exit keeps the slot choices made during the visit.
        PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
        // Nulling the controller is why update checks it before calling it.
        cardController = null;
        sGUI.removeSimpleGuiObject(cardContainer);
        sGUI.removeSimpleGuiObject(cardSlotManager.getSimpleGUIObject());
        
        SoundSystemManager.INSTANCE.stopSound("fireShort.ogg");
    }

    /**
     * The fade lasts 1, so a single update of 1 takes it straight to its end.
     */
    public void skipFadeIn() {
        fadeIn.update(1);
    }

    @Override
    public void update(float tpf) {
        super.update(tpf);
        
        fadeIn.update(tpf);
        fadeOutMap.update(tpf);
        if (cardController != null) {
            cardController.update(tpf);
        }
        cardSlotManager.update(tpf);
        // Guarded by the same flag that decided whether candlesEffect was built in reinit.
        if (effectsOn) {
            candlesEffect.update(tpf);
        }
        if (tutorial != null) {
            tutorial.update(tpf);
        }
        // warning stays null until the first showWarning, so the check skips it until then.
        if (warning != null) {
            warning.update(tpf);
        }
        
        mapButtonMover.update(tpf);
        shopButtonMover.update(tpf);
    }
    
    /**
     * If any one check fails, the method returns false.
     */
    private boolean shouldShowWarning() {
        if (!PlayerManager.INSTANCE.getPlayer().doesPlayCard()) {
            if (!warningShown) {
                if (!PlayerManager.INSTANCE.getPlayer().hasAnyActiveCard()) {
                    if (PlayerManager.INSTANCE.getPlayer().possessAnyCard()) {
                        // Shows only if:
                        // 1. user doesn't use cards.
                        // 2. it wasn't shown during the session.
                        // 3. user has no active cards but he possesses cards.
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Works like the tutorial: a marker circles slot 1, the controller is off until the story
     * ends, and warningShown stops the warning from showing again on this visit.
     */
    private void showWarning() {
        warning = new EquipCardWarning(getSimpleGUI(), cardSlotManager.getSlotByNumber(1)
                                                                      .getSimpleGUIObject()
                                                                      .getNode());
        warning.addListener(new IStorytellerListener() {
            @Override
            public void storyIsOver() {
                cardController.activate();
            }
        });
        warning.initStoryTeller();
        warning.startTeller();
        cardController.deactivate();
        warningShown = true;
    }
}
