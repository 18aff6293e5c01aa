/*
 * Creates, caches and attaches the game's screens to the single game state manager taken from
 * FenbeVo.INSTANCE. Menu, loading, options, map, credits, help, pattern, shop, card and splash
 * screens are built on first request, kept in plain fields and attached only at creation. Level
 * screens sit behind soft references, are rebuilt when a reference is cleared, and are attached
 * again if releaseState detached them. getLevelState maps a LEVEL value onto the matching level
 * getter, and the shop and card screens share one SpaceSwapper. Five cinematic sequences are
 * assembled from timed scenes, subtitles, voice tracks and camera moves, and each is built and
 * attached anew on every call.
 */
package com.quateria.kingssmith2.states;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.states.cardState.CardState;
import com.quateria.kingssmith2.states.helpState.HelpState;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.states.levels.chapter1.Level11State;
import com.quateria.kingssmith2.states.levels.chapter1.Level12State;
import com.quateria.kingssmith2.states.levels.chapter1.Level13State;
import com.quateria.kingssmith2.states.levels.chapter1.Level14State;
import com.quateria.kingssmith2.states.levels.chapter1.Level15State;
import com.quateria.kingssmith2.states.levels.chapter1.Level16State;
import com.quateria.kingssmith2.states.levels.chapter1.Level17State;
import com.quateria.kingssmith2.states.levels.chapter1.Level18State;
import com.quateria.kingssmith2.states.levels.chapter1.LevelBonus1State;
import com.quateria.kingssmith2.states.levels.chapter1.LevelOgreState;
import com.quateria.kingssmith2.states.levels.chapter2.Level21State;
import com.quateria.kingssmith2.states.levels.chapter2.Level22State;
import com.quateria.kingssmith2.states.levels.chapter2.Level23State;
import com.quateria.kingssmith2.states.levels.chapter2.Level24State;
import com.quateria.kingssmith2.states.levels.chapter2.Level25State;
import com.quateria.kingssmith2.states.levels.chapter2.Level26State;
import com.quateria.kingssmith2.states.levels.chapter2.Level27State;
import com.quateria.kingssmith2.states.levels.chapter2.LevelBonus2State;
import com.quateria.kingssmith2.states.levels.chapter2.LevelDragonState;
import com.quateria.kingssmith2.states.levels.chapter3.Level31State;
import com.quateria.kingssmith2.states.levels.chapter3.Level32State;
import com.quateria.kingssmith2.states.levels.chapter3.Level33State;
import com.quateria.kingssmith2.states.levels.chapter3.Level34State;
import com.quateria.kingssmith2.states.levels.chapter3.Level35State;
import com.quateria.kingssmith2.states.levels.chapter3.Level36State;
import com.quateria.kingssmith2.states.levels.chapter3.Level37State;
import com.quateria.kingssmith2.states.levels.chapter3.Level38State;
import com.quateria.kingssmith2.states.levels.chapter3.Level39State;
import com.quateria.kingssmith2.states.levels.chapter3.LevelBonus3State;
import com.quateria.kingssmith2.states.levels.chapter3.LevelEntState;
import com.quateria.kingssmith2.states.levels.chapter4.Level41State;
import com.quateria.kingssmith2.states.levels.chapter4.Level42State;
import com.quateria.kingssmith2.states.levels.chapter4.Level43State;
import com.quateria.kingssmith2.states.levels.chapter4.Level44State;
import com.quateria.kingssmith2.states.levels.chapter4.Level45State;
import com.quateria.kingssmith2.states.levels.chapter4.Level46State;
import com.quateria.kingssmith2.states.levels.chapter4.Level47State;
import com.quateria.kingssmith2.states.levels.chapter4.Level48State;
import com.quateria.kingssmith2.states.levels.chapter4.Level49State;
import com.quateria.kingssmith2.states.levels.chapter4.LevelBlueBearState;
import com.quateria.kingssmith2.states.levels.chapter4.LevelBonus4State;
import com.quateria.kingssmith2.states.levels.chapter4.LevelBonusBonusState;
import com.quateria.kingssmith2.states.map.MapState;
import com.quateria.kingssmith2.states.patternState.PatternState;
import com.quateria.kingssmith2.states.shopState.ShopState;
import com.quateria.kingssmith2.states.splashState.QuateRiaSplashState;
import com.quateria.kingssmith2.states.splashState.SplashStateOther_1;
import com.quateria.kingssmith2.states.splashState.SplashStateOther_2;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.cinematics.CinematicsState;
import com.quateria.kingssmith2.utils.cinematics.CinematicsStateBuilder;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.CinematicsSubtitles;
import com.quateria.kingssmith2.utils.cinematics.cinematicsMovie.sourceManager.ISubtitlesFontApplier;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.FenbeVo;
import fenbeVo.IGameStateManager;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

import she.jME.gameState.Abstract2DGameState;
import she.jME.gameState.SpaceSwapper.SpaceSwapper;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;
import she.utils.Point2D;

/**
 * Acts as the factory and registry for screen states. Every state it creates gets this handler
 * through setStateHandler, which gives screens a way back here to request or release other
 * screens. The handler keeps no ordering between screens and does not decide which screen is
 * visible. It only guarantees that a returned state exists and was attached to the manager at
 * least once.
 */
public class StateHandler {
    
    /**
     * Shared subtitle styling for almost every line in the five cinematics: normal font, centred,
     * size 40. Chapter titles pass their own applier with size 60 instead. The field is static and
     * non-final, so it is the same object for every handler instance and every built cinematic,
     * and reassigning it would change the styling of any cinematic built afterwards.
     */
    static ISubtitlesFontApplier FONT_APPLIER = new ISubtitlesFontApplier() {
        
        // Called by the cinematics code with the text element of a subtitle; it only styles the
        // element and changes no text.
        public void applySubtitlesFont(SimpleGUIText subtitles) {
            Fonts.INSTANCE.applyNormalFontAtCenter(subtitles, 40);
        }
        
    };
    
    /**
     * Read when the handler is constructed, so FenbeVo must already provide its game state
     * manager by then. Every state created here is attached to this one manager.
     */
    private final IGameStateManager 
        stateManager = FenbeVo.INSTANCE.getGameStateManager();
    
    /**
     * Singleton screen slots: each stays null until its getter first runs, then keeps that one
     * instance for the handler's lifetime. Nothing in this class ever sets them back to null.
     */
    private MainMenuState mainMenuState;
    private LoadingState loadingState;
    /**
     * A second loading screen built by LoadingState.black(), cached separately from the one built
     * by LoadingState.blackKnight(), so both variants can exist and be attached at the same time.
     */
    private LoadingState loadingStateBlack;
    private OptionsState optionsState;
    private MapState mapState;
    private CreditsState creditsState;
    private HelpState helpState;
    private ShopState shopState;
    private CardState cardState;
    private PatternState patternState;
    private QuateRiaSplashState splashStateRP;
    private SplashStateOther_1 splashStateOther_1;
    private SplashStateOther_2 splashStateOther_2;
    /**
     * Built lazily by getShopCardSwapper. Building it forces both the shop and the card state into
     * existence, so requesting either through the swapper also creates and attaches its partner.
     */
    private SpaceSwapper shopCardSwapper;
    
    
    // level states are held softly so they can be reclaimed and rebuilt on demand
    private Reference<LevelState> lvl11State;
    private Reference<LevelState> lvl12State;
    private Reference<LevelState> lvl13State;
    private Reference<LevelState> lvl14State;
    private Reference<LevelState> lvl15State;
    private Reference<LevelState> lvlOgreState;
    private Reference<LevelState> lvl16State;
    private Reference<LevelState> lvl17State;
    private Reference<LevelState> lvl18State;
    private Reference<LevelState> lvlBonus1State;
    
    /**
     * Chapter two slots, also covering LEVEL_DRAGON and LEVEL_BONUS_2. A slot stays null until its
     * getter runs, and after the referent is cleared it holds an empty reference instead; the
     * getters treat both cases the same way.
     */
    private Reference<LevelState> lvl21State;
    private Reference<LevelState> lvlDragonState;
    private Reference<LevelState> lvl22State;
    private Reference<LevelState> lvl23State;
    private Reference<LevelState> lvl24State;
    private Reference<LevelState> lvl25State;
    private Reference<LevelState> lvl26State;
    private Reference<LevelState> lvl27State;
    private Reference<LevelState> lvlBonus2State;
    
    /**
     * Chapter three slots, also covering LEVEL_ENT and LEVEL_BONUS_3, with the same null or
     * cleared handling as the other level slots.
     */
    private Reference<LevelState> lvl31State;
    private Reference<LevelState> lvl32State;
    private Reference<LevelState> lvl33State;
    private Reference<LevelState> lvl34State;
    private Reference<LevelState> lvlEntState;
    private Reference<LevelState> lvl35State;
    private Reference<LevelState> lvl36State;
    private Reference<LevelState> lvl37State;
    private Reference<LevelState> lvl38State;
    private Reference<LevelState> lvl39State;
    private Reference<LevelState> lvlBonus3State;
    
    /**
     * Chapter four slots, also covering LEVEL_BLUE_BEAR and LEVEL_BONUS_4.
     */
    private Reference<LevelState> lvl41State;
    private Reference<LevelState> lvl42State;
    private Reference<LevelState> lvl43State;
    private Reference<LevelState> lvl44State;
    private Reference<LevelState> lvlBlueBearState;
    private Reference<LevelState> lvl45State;
    private Reference<LevelState> lvl46State;
    private Reference<LevelState> lvl47State;
    private Reference<LevelState> lvl48State;
    private Reference<LevelState> lvl49State;
    private Reference<LevelState> lvlBonus4State;
    
    /**
     * Slot for LEVEL_BONUS_BONUS, the only level value handled outside the four chapter groups in
     * getLevelState.
     */
    private Reference<LevelState> lvlBonusBonusState;
    
    
    /**
     * Creates no screens; only the stateManager field initialiser runs, so construction is cheap,
     * and each state's cost is paid when its getter is first called.
     */
    public StateHandler() {}

    
    
    /**
     * Detaches the state's underlying game state from the manager without clearing the field that
     * caches it. A level getter called afterwards sees hasChild return false and attaches the same
     * object again. The non-level getters attach only when they create a state, so a released
     * menu, shop or splash screen comes back from its getter still detached unless attachState is
     * called.
     */
    public void releaseState(Abstract2DGameState level) {
        stateManager.detachChild(level.getGameState());
    }

    /**
     * Counterpart of releaseState and the only way here to attach again a non-level screen whose
     * getter already ran. It performs no hasChild check, so whatever the manager does on a second
     * attach of the same child applies.
     */
    public void attachState(Abstract2DGameState level) {
        stateManager.attachChild(level.getGameState());
    }
    
    
    
    /**
     * Lazy singleton. The state is attached before it receives this handler. Calls after the first
     * return the cached instance without touching the manager.
     */
    public MainMenuState getMainMenuState() {
        if (mainMenuState == null) {
            mainMenuState = new MainMenuState();
            // Attachment happens only in this creation branch; repeated calls never attach twice.
            stateManager.attachChild(mainMenuState.getGameState());
            mainMenuState.setStateHandler(this);
        } 
        return mainMenuState;
    }
    
    /**
     * The cached loading screen comes from the blackKnight factory rather than a constructor.
     * Otherwise it follows the same create, attach, set-handler steps.
     */
    public LoadingState getLoadingState() {
        if (loadingState == null) {
            loadingState = LoadingState.blackKnight();
            stateManager.attachChild(loadingState.getGameState());
            loadingState.setStateHandler(this);
        } 
        return loadingState;
    }
    
    /**
     * Same lazy pattern as getLoadingState, but built with LoadingState.black() and cached in its
     * own field.
     */
    public LoadingState getLoadingStateBlack() {
        if (loadingStateBlack == null) {
            loadingStateBlack = LoadingState.black();
            stateManager.attachChild(loadingStateBlack.getGameState());
            loadingStateBlack.setStateHandler(this);
        } 
        return loadingStateBlack;
    }
    
    /**
     * Lazy singleton for the options screen; attach first, then setStateHandler.
     */
    public OptionsState getOptionsState() {
        if (optionsState == null) {
            optionsState = new OptionsState();
            stateManager.attachChild(optionsState.getGameState());
            optionsState.setStateHandler(this);
        }
        return optionsState;
    }
    
    /**
     * Same lazy singleton pattern, but the handler is set before the state is attached, the
     * reverse of the menu, loading and options getters. Keep that in mind if attaching starts
     * calling back into the state.
     */
    public MapState getMapState() {
        if (mapState == null) {
            mapState = new MapState();
            mapState.setStateHandler(this);
            stateManager.attachChild(mapState.getGameState());
        }
        return mapState;
    }
    
    /**
     * Lazy singleton for the credits screen, created and attached on first request only.
     */
    public CreditsState getCreditsState() {
        if (creditsState == null) {
            creditsState = new CreditsState();
            stateManager.attachChild(creditsState.getGameState());
            creditsState.setStateHandler(this);
        }
        return creditsState;
    }
    
    /**
     * Lazy singleton for the help screen; a HelpState created here lives until the handler itself
     * is dropped.
     */
    public HelpState getHelpState() {
        if (helpState == null) {
            helpState = new HelpState();
            stateManager.attachChild(helpState.getGameState());
            helpState.setStateHandler(this);
        }
        return helpState;
    }
    
    /**
     * Lazy singleton for the pattern screen, with the same attach-then-handler order as most
     * getters.
     */
    public PatternState getPatternState() {
        if (patternState == null) {
            patternState = new PatternState();
            stateManager.attachChild(patternState.getGameState());
            patternState.setStateHandler(this);
        }
        return patternState;
    }
    
    /**
     * Public access to the shop state. The swapper methods below reach the same instance, since
     * getShopCardSwapper calls this getter.
     */
    public ShopState getShopState() {
        if (shopState == null) {
            shopState = new ShopState();
            stateManager.attachChild(shopState.getGameState());
            shopState.setStateHandler(this);
        }
        return shopState;
    }
    
    /**
     * Public access to the card state; it is the same instance the swapper treats as its second
     * state.
     */
    public CardState getCardState() {
        if (cardState == null) {
            cardState = new CardState();
            stateManager.attachChild(cardState.getGameState());
            cardState.setStateHandler(this);
        }
        return cardState;
    }
    
    /**
     * Built on first use from the shop state (its A side) and the card state (its B side). Both
     * getters run first, so both screens are created and attached before the swapper exists. 0.4f
     * is passed through unchanged to horizontalFromStates.
     */
    private SpaceSwapper getShopCardSwapper() {
        if (shopCardSwapper == null) {
            shopCardSwapper = SpaceSwapper.horizontalFromStates(getShopState(), getCardState(), 0.4f);
        }
        return shopCardSwapper;
    }
    
    /**
     * Delegates to the swapper's activateStateA; the shop is the A side because getShopState is
     * the first argument in getShopCardSwapper.
     */
    public void activateShopState() {
        getShopCardSwapper().activateStateA();
    }
    /**
     * Delegates to activateStateB; the card screen is the B side of the swapper.
     */
    public void activateCardState() {
        getShopCardSwapper().activateStateB();
    }
    
    /**
     * The sound is started before the swap, so it plays even if the swap itself does nothing
     * visible.
     */
    public void swapBetweenShopAndCards() {
        SoundSystemManager.INSTANCE.playSound("posuv.ogg");
        getShopCardSwapper().swap();
    }
    
    /**
     * Calls the swapper's single deactivate. deactivateCardState makes the identical call, so
     * neither method can deactivate one side alone.
     */
    public void deactivateShopState() {
        getShopCardSwapper().deactivate();
    }
    
    /**
     * Same call as deactivateShopState; the two names only let callers say which screen they are
     * leaving.
     */
    public void deactivateCardState() {
        getShopCardSwapper().deactivate();
    }
    
    
    
    /**
     * Lazy singleton for the first splash screen, constructed with 3.0f; the other two splash
     * getters pass that same value.
     */
    public QuateRiaSplashState getQuateRiaSplashState() {
        if (splashStateRP == null) {
            splashStateRP = new QuateRiaSplashState(3.0f);
            stateManager.attachChild(splashStateRP.getGameState());
            splashStateRP.setStateHandler(this);
        }
        return splashStateRP;
    }
    
    /**
     * Lazy singleton for the second splash screen, built like getQuateRiaSplashState with the same
     * 3.0f argument.
     */
    public SplashStateOther_1 getSplashStateOther_1() {
        if (splashStateOther_1 == null) {
            splashStateOther_1 = new SplashStateOther_1(3.0f);
            stateManager.attachChild(splashStateOther_1.getGameState());
            splashStateOther_1.setStateHandler(this);
        }
        return splashStateOther_1;
    }
    
    /**
     * Lazy singleton for the third splash screen; same steps and same constructor argument as the
     * other splash getters.
     */
    public SplashStateOther_2 getSplashStateOther_2() {
        if (splashStateOther_2 == null) {
            splashStateOther_2 = new SplashStateOther_2(3.0f);
            stateManager.attachChild(splashStateOther_2.getGameState());
            splashStateOther_2.setStateHandler(this);
        }
        return splashStateOther_2;
    }
    
    
    
    /**
     * Returns the level state, building a new one when the slot is null or its soft referent is
     * gone. A new state gets this handler before it is attached to the manager. When the referent
     * still exists, the object is reused and only attached again if releaseState detached it. The
     * return reads the reference once more and casts it back to the concrete type.
     */
    public Level11State getLevel11State() {
        // Two separate cases end in this branch: the getter never ran (slot null) or the garbage
        // collector cleared the referent (get returns null). Both produce a brand new
        // Level11State, so any progress kept inside a cleared state is gone.
        if (lvl11State == null || lvl11State.get() == null) {
            // A new SoftReference replaces the old one; the cleared reference object is simply
            // dropped.
            lvl11State = new SoftReference<LevelState>(new Level11State());
            lvl11State.get().setStateHandler(this);
            stateManager.attachChild(lvl11State.get().getGameState());
        } else {
            // The manager is asked before attaching, so calling this getter repeatedly never
            // attaches the same game state twice.
            if (!stateManager.hasChild(lvl11State.get().getGameState())) {
                stateManager.attachChild(lvl11State.get().getGameState());
            }
        }
        // The slot is typed as Reference<LevelState>, but only this getter writes it, and always
        // with a Level11State, so the cast matches.
        return (Level11State)lvl11State.get();
    }
    
    /**
     * Same soft-cache, re-attach and cast steps as getLevel11State, for LEVEL_1_2. A cleared
     * referent produces a fresh Level12State.
     */
    public Level12State getLevel12State() {
        if (lvl12State == null || lvl12State.get() == null) {
            lvl12State = new SoftReference<LevelState>(new Level12State());
            lvl12State.get().setStateHandler(this);
            stateManager.attachChild(lvl12State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl12State.get().getGameState())) {
                stateManager.attachChild(lvl12State.get().getGameState());
            }
        }
        return (Level12State)lvl12State.get();
    }
    
    /**
     * Serves LEVEL_1_3 in getLevelState; its state is rebuilt from scratch whenever the soft
     * reference has been cleared.
     */
    public Level13State getLevel13State() {
        if (lvl13State == null || lvl13State.get() == null) {
            lvl13State = new SoftReference<LevelState>(new Level13State());
            lvl13State.get().setStateHandler(this);
            stateManager.attachChild(lvl13State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl13State.get().getGameState())) {
                stateManager.attachChild(lvl13State.get().getGameState());
            }
        }
        return (Level13State)lvl13State.get();
    }
    
    /**
     * Serves LEVEL_1_4. A surviving but released state is attached again, not rebuilt.
     */
    public Level14State getLevel14State() {
        if (lvl14State == null || lvl14State.get() == null) {
            lvl14State = new SoftReference<LevelState>(new Level14State());
            lvl14State.get().setStateHandler(this);
            stateManager.attachChild(lvl14State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl14State.get().getGameState())) {
                stateManager.attachChild(lvl14State.get().getGameState());
            }
        }
        return (Level14State)lvl14State.get();
    }
    
    /**
     * Serves LEVEL_1_5; same lazy creation and conditional re-attach as the other level getters.
     */
    public Level15State getLevel15State() {
        if (lvl15State == null || lvl15State.get() == null) {
            lvl15State = new SoftReference<LevelState>(new Level15State());
            lvl15State.get().setStateHandler(this);
            stateManager.attachChild(lvl15State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl15State.get().getGameState())) {
                stateManager.attachChild(lvl15State.get().getGameState());
            }
        }
        return (Level15State)lvl15State.get();
    }
    
    /**
     * Serves LEVEL_OGRE, which sits between LEVEL_1_5 and LEVEL_1_6 in both the field list and the
     * switch in getLevelState; the caching steps are unchanged.
     */
    public LevelOgreState getLevelOgreState() {
        if (lvlOgreState == null || lvlOgreState.get() == null) {
            lvlOgreState = new SoftReference<LevelState>(new LevelOgreState());
            lvlOgreState.get().setStateHandler(this);
            stateManager.attachChild(lvlOgreState.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlOgreState.get().getGameState())) {
                stateManager.attachChild(lvlOgreState.get().getGameState());
            }
        }
        return (LevelOgreState)lvlOgreState.get();
    }
    
    /**
     * Serves LEVEL_1_6, building a Level16State on first request or after the referent was
     * cleared.
     */
    public Level16State getLevel16State() {
        if (lvl16State == null || lvl16State.get() == null) {
            lvl16State = new SoftReference<LevelState>(new Level16State());
            lvl16State.get().setStateHandler(this);
            stateManager.attachChild(lvl16State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl16State.get().getGameState())) {
                stateManager.attachChild(lvl16State.get().getGameState());
            }
        }
        return (Level16State)lvl16State.get();
    }
    
    /**
     * Serves LEVEL_1_7; the cast on return holds because this getter alone fills lvl17State.
     */
    public Level17State getLevel17State() {
        if (lvl17State == null || lvl17State.get() == null) {
            lvl17State = new SoftReference<LevelState>(new Level17State());
            lvl17State.get().setStateHandler(this);
            stateManager.attachChild(lvl17State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl17State.get().getGameState())) {
                stateManager.attachChild(lvl17State.get().getGameState());
            }
        }
        return (Level17State)lvl17State.get();
    }
    
    /**
     * Serves LEVEL_1_8, the last numbered level of chapter one in the switch.
     */
    public Level18State getLevel18State() {
        if (lvl18State == null || lvl18State.get() == null) {
            lvl18State = new SoftReference<LevelState>(new Level18State());
            lvl18State.get().setStateHandler(this);
            stateManager.attachChild(lvl18State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl18State.get().getGameState())) {
                stateManager.attachChild(lvl18State.get().getGameState());
            }
        }
        return (Level18State)lvl18State.get();
    }
    
    /**
     * Serves LEVEL_BONUS_1, which closes the chapter one cases in getLevelState.
     */
    public LevelBonus1State getLevelBonus1State() {
        if (lvlBonus1State == null || lvlBonus1State.get() == null) {
            lvlBonus1State = new SoftReference<LevelState>(new LevelBonus1State());
            lvlBonus1State.get().setStateHandler(this);
            stateManager.attachChild(lvlBonus1State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlBonus1State.get().getGameState())) {
                stateManager.attachChild(lvlBonus1State.get().getGameState());
            }
        }
        return (LevelBonus1State)lvlBonus1State.get();
    }
    
    /**
     * Serves LEVEL_2_1, the first chapter two case in the switch.
     */
    public Level21State getLevel21State() {
        if (lvl21State == null || lvl21State.get() == null) {
            lvl21State = new SoftReference<LevelState>(new Level21State());
            lvl21State.get().setStateHandler(this);
            stateManager.attachChild(lvl21State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl21State.get().getGameState())) {
                stateManager.attachChild(lvl21State.get().getGameState());
            }
        }
        return (Level21State)lvl21State.get();
    }
    
    /**
     * Serves LEVEL_DRAGON, listed between LEVEL_2_1 and LEVEL_2_2; same soft-cache steps.
     */
    public LevelDragonState getLevelDragonState() {
        if (lvlDragonState == null || lvlDragonState.get() == null) {
            lvlDragonState = new SoftReference<LevelState>(new LevelDragonState());
            lvlDragonState.get().setStateHandler(this);
            stateManager.attachChild(lvlDragonState.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlDragonState.get().getGameState())) {
                stateManager.attachChild(lvlDragonState.get().getGameState());
            }
        }
        return (LevelDragonState)lvlDragonState.get();
    }
    
    /**
     * Serves LEVEL_2_2; a released but still referenced state is attached again instead of being
     * rebuilt.
     */
    public Level22State getLevel22State() {
        if (lvl22State == null || lvl22State.get() == null) {
            lvl22State = new SoftReference<LevelState>(new Level22State());
            lvl22State.get().setStateHandler(this);
            stateManager.attachChild(lvl22State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl22State.get().getGameState())) {
                stateManager.attachChild(lvl22State.get().getGameState());
            }
        }
        return (Level22State)lvl22State.get();
    }
    
    /**
     * Serves LEVEL_2_3 with the shared create-or-reattach logic.
     */
    public Level23State getLevel23State() {
        if (lvl23State == null || lvl23State.get() == null) {
            lvl23State = new SoftReference<LevelState>(new Level23State());
            lvl23State.get().setStateHandler(this);
            stateManager.attachChild(lvl23State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl23State.get().getGameState())) {
                stateManager.attachChild(lvl23State.get().getGameState());
            }
        }
        return (Level23State)lvl23State.get();
    }
    
    /**
     * Serves LEVEL_2_4; setStateHandler runs before attachChild, as in every level getter.
     */
    public Level24State getLevel24State() {
        if (lvl24State == null || lvl24State.get() == null) {
            lvl24State = new SoftReference<LevelState>(new Level24State());
            lvl24State.get().setStateHandler(this);
            stateManager.attachChild(lvl24State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl24State.get().getGameState())) {
                stateManager.attachChild(lvl24State.get().getGameState());
            }
        }
        return (Level24State)lvl24State.get();
    }
    
    /**
     * Serves LEVEL_2_5, building a Level25State only when the slot is empty or cleared.
     */
    public Level25State getLevel25State() {
        if (lvl25State == null || lvl25State.get() == null) {
            lvl25State = new SoftReference<LevelState>(new Level25State());
            lvl25State.get().setStateHandler(this);
            stateManager.attachChild(lvl25State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl25State.get().getGameState())) {
                stateManager.attachChild(lvl25State.get().getGameState());
            }
        }
        return (Level25State)lvl25State.get();
    }
    
    /**
     * Serves LEVEL_2_6, with the same behaviour as the other chapter two getters.
     */
    public Level26State getLevel26State() {
        if (lvl26State == null || lvl26State.get() == null) {
            lvl26State = new SoftReference<LevelState>(new Level26State());
            lvl26State.get().setStateHandler(this);
            stateManager.attachChild(lvl26State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl26State.get().getGameState())) {
                stateManager.attachChild(lvl26State.get().getGameState());
            }
        }
        return (Level26State)lvl26State.get();
    }
    
    /**
     * Serves LEVEL_2_7, the last numbered chapter two level.
     */
    public Level27State getLevel27State() {
        if (lvl27State == null || lvl27State.get() == null) {
            lvl27State = new SoftReference<LevelState>(new Level27State());
            lvl27State.get().setStateHandler(this);
            stateManager.attachChild(lvl27State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl27State.get().getGameState())) {
                stateManager.attachChild(lvl27State.get().getGameState());
            }
        }
        return (Level27State)lvl27State.get();
    }
    
    /**
     * Serves LEVEL_BONUS_2, which closes chapter two in getLevelState.
     */
    public LevelBonus2State getLevelBonus2State() {
        if (lvlBonus2State == null || lvlBonus2State.get() == null) {
            lvlBonus2State = new SoftReference<LevelState>(new LevelBonus2State());
            lvlBonus2State.get().setStateHandler(this);
            stateManager.attachChild(lvlBonus2State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlBonus2State.get().getGameState())) {
                stateManager.attachChild(lvlBonus2State.get().getGameState());
            }
        }
        return (LevelBonus2State)lvlBonus2State.get();
    }
    
    /**
     * Serves LEVEL_3_1, the first chapter three case.
     */
    public Level31State getLevel31State() {
        if (lvl31State == null || lvl31State.get() == null) {
            lvl31State = new SoftReference<LevelState>(new Level31State());
            lvl31State.get().setStateHandler(this);
            stateManager.attachChild(lvl31State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl31State.get().getGameState())) {
                stateManager.attachChild(lvl31State.get().getGameState());
            }
        }
        return (Level31State)lvl31State.get();
    }
    
    /**
     * Serves LEVEL_3_2; identical caching steps, with its own slot lvl32State.
     */
    public Level32State getLevel32State() {
        if (lvl32State == null || lvl32State.get() == null) {
            lvl32State = new SoftReference<LevelState>(new Level32State());
            lvl32State.get().setStateHandler(this);
            stateManager.attachChild(lvl32State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl32State.get().getGameState())) {
                stateManager.attachChild(lvl32State.get().getGameState());
            }
        }
        return (Level32State)lvl32State.get();
    }
    
    /**
     * Serves LEVEL_3_3 using the shared soft-cache pattern.
     */
    public Level33State getLevel33State() {
        if (lvl33State == null || lvl33State.get() == null) {
            lvl33State = new SoftReference<LevelState>(new Level33State());
            lvl33State.get().setStateHandler(this);
            stateManager.attachChild(lvl33State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl33State.get().getGameState())) {
                stateManager.attachChild(lvl33State.get().getGameState());
            }
        }
        return (Level33State)lvl33State.get();
    }
    
    /**
     * Serves LEVEL_3_4. In the switch, LEVEL_ENT follows directly after it.
     */
    public Level34State getLevel34State() {
        if (lvl34State == null || lvl34State.get() == null) {
            lvl34State = new SoftReference<LevelState>(new Level34State());
            lvl34State.get().setStateHandler(this);
            stateManager.attachChild(lvl34State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl34State.get().getGameState())) {
                stateManager.attachChild(lvl34State.get().getGameState());
            }
        }
        return (Level34State)lvl34State.get();
    }
    
    /**
     * Serves LEVEL_3_5; it comes after LEVEL_ENT in the switch order, but that order has no effect
     * on caching.
     */
    public Level35State getLevel35State() {
        if (lvl35State == null || lvl35State.get() == null) {
            lvl35State = new SoftReference<LevelState>(new Level35State());
            lvl35State.get().setStateHandler(this);
            stateManager.attachChild(lvl35State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl35State.get().getGameState())) {
                stateManager.attachChild(lvl35State.get().getGameState());
            }
        }
        return (Level35State)lvl35State.get();
    }
    
    /**
     * Serves LEVEL_3_6 with the shared create-or-reattach logic.
     */
    public Level36State getLevel36State() {
        if (lvl36State == null || lvl36State.get() == null) {
            lvl36State = new SoftReference<LevelState>(new Level36State());
            lvl36State.get().setStateHandler(this);
            stateManager.attachChild(lvl36State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl36State.get().getGameState())) {
                stateManager.attachChild(lvl36State.get().getGameState());
            }
        }
        return (Level36State)lvl36State.get();
    }
    
    /**
     * Serves LEVEL_3_7; a fresh state is created only on first use or after the referent was
     * cleared.
     */
    public Level37State getLevel37State() {
        if (lvl37State == null || lvl37State.get() == null) {
            lvl37State = new SoftReference<LevelState>(new Level37State());
            lvl37State.get().setStateHandler(this);
            stateManager.attachChild(lvl37State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl37State.get().getGameState())) {
                stateManager.attachChild(lvl37State.get().getGameState());
            }
        }
        return (Level37State)lvl37State.get();
    }
    
    /**
     * Serves LEVEL_3_8 with the same steps as the other level getters.
     */
    public Level38State getLevel38State() {
        if (lvl38State == null || lvl38State.get() == null) {
            lvl38State = new SoftReference<LevelState>(new Level38State());
            lvl38State.get().setStateHandler(this);
            stateManager.attachChild(lvl38State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl38State.get().getGameState())) {
                stateManager.attachChild(lvl38State.get().getGameState());
            }
        }
        return (Level38State)lvl38State.get();
    }
    
    /**
     * Serves LEVEL_3_9. Chapter three is the only chapter here whose numbered levels reach 9
     * before the bonus, apart from chapter four.
     */
    public Level39State getLevel39State() {
        if (lvl39State == null || lvl39State.get() == null) {
            lvl39State = new SoftReference<LevelState>(new Level39State());
            lvl39State.get().setStateHandler(this);
            stateManager.attachChild(lvl39State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl39State.get().getGameState())) {
                stateManager.attachChild(lvl39State.get().getGameState());
            }
        }
        return (Level39State)lvl39State.get();
    }
    
    /**
     * Serves LEVEL_ENT; it is defined after getLevel39State in this file, but the switch places it
     * between LEVEL_3_4 and LEVEL_3_5.
     */
    public LevelEntState getLevelEntState() {
        if (lvlEntState == null || lvlEntState.get() == null) {
            lvlEntState = new SoftReference<LevelState>(new LevelEntState());
            lvlEntState.get().setStateHandler(this);
            stateManager.attachChild(lvlEntState.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlEntState.get().getGameState())) {
                stateManager.attachChild(lvlEntState.get().getGameState());
            }
        }
        return (LevelEntState)lvlEntState.get();
    }
    
    /**
     * Serves LEVEL_BONUS_3, which closes chapter three in getLevelState.
     */
    public LevelBonus3State getLevelBonus3State() {
        if (lvlBonus3State == null || lvlBonus3State.get() == null) {
            lvlBonus3State = new SoftReference<LevelState>(new LevelBonus3State());
            lvlBonus3State.get().setStateHandler(this);
            stateManager.attachChild(lvlBonus3State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlBonus3State.get().getGameState())) {
                stateManager.attachChild(lvlBonus3State.get().getGameState());
            }
        }
        return (LevelBonus3State)lvlBonus3State.get();
    }
    
    /**
     * Serves LEVEL_4_1, the first chapter four case.
     */
    public Level41State getLevel41State() {
        if (lvl41State == null || lvl41State.get() == null) {
            lvl41State = new SoftReference<LevelState>(new Level41State());
            lvl41State.get().setStateHandler(this);
            stateManager.attachChild(lvl41State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl41State.get().getGameState())) {
                stateManager.attachChild(lvl41State.get().getGameState());
            }
        }
        return (Level41State)lvl41State.get();
    }
    
    /**
     * Serves LEVEL_4_2 with the shared soft-cache steps.
     */
    public Level42State getLevel42State() {
        if (lvl42State == null || lvl42State.get() == null) {
            lvl42State = new SoftReference<LevelState>(new Level42State());
            lvl42State.get().setStateHandler(this);
            stateManager.attachChild(lvl42State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl42State.get().getGameState())) {
                stateManager.attachChild(lvl42State.get().getGameState());
            }
        }
        return (Level42State)lvl42State.get();
    }
    
    /**
     * Serves LEVEL_4_3; a released state that is still referenced is attached again.
     */
    public Level43State getLevel43State() {
        if (lvl43State == null || lvl43State.get() == null) {
            lvl43State = new SoftReference<LevelState>(new Level43State());
            lvl43State.get().setStateHandler(this);
            stateManager.attachChild(lvl43State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl43State.get().getGameState())) {
                stateManager.attachChild(lvl43State.get().getGameState());
            }
        }
        return (Level43State)lvl43State.get();
    }
    
    /**
     * Serves LEVEL_4_4. LEVEL_BLUE_BEAR follows it in the switch.
     */
    public Level44State getLevel44State() {
        if (lvl44State == null || lvl44State.get() == null) {
            lvl44State = new SoftReference<LevelState>(new Level44State());
            lvl44State.get().setStateHandler(this);
            stateManager.attachChild(lvl44State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl44State.get().getGameState())) {
                stateManager.attachChild(lvl44State.get().getGameState());
            }
        }
        return (Level44State)lvl44State.get();
    }
    
    /**
     * Serves LEVEL_4_5, rebuilding its state only when the slot is empty or cleared.
     */
    public Level45State getLevel45State() {
        if (lvl45State == null || lvl45State.get() == null) {
            lvl45State = new SoftReference<LevelState>(new Level45State());
            lvl45State.get().setStateHandler(this);
            stateManager.attachChild(lvl45State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl45State.get().getGameState())) {
                stateManager.attachChild(lvl45State.get().getGameState());
            }
        }
        return (Level45State)lvl45State.get();
    }
    
    /**
     * Serves LEVEL_4_6, with the same caching as the others.
     */
    public Level46State getLevel46State() {
        if (lvl46State == null || lvl46State.get() == null) {
            lvl46State = new SoftReference<LevelState>(new Level46State());
            lvl46State.get().setStateHandler(this);
            stateManager.attachChild(lvl46State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl46State.get().getGameState())) {
                stateManager.attachChild(lvl46State.get().getGameState());
            }
        }
        return (Level46State)lvl46State.get();
    }
    
    /**
     * Serves LEVEL_4_7; the cast on return matches because only this getter writes lvl47State.
     */
    public Level47State getLevel47State() {
        if (lvl47State == null || lvl47State.get() == null) {
            lvl47State = new SoftReference<LevelState>(new Level47State());
            lvl47State.get().setStateHandler(this);
            stateManager.attachChild(lvl47State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl47State.get().getGameState())) {
                stateManager.attachChild(lvl47State.get().getGameState());
            }
        }
        return (Level47State)lvl47State.get();
    }
    
    /**
     * Serves LEVEL_4_8 with the shared create-or-reattach logic.
     */
    public Level48State getLevel48State() {
        if (lvl48State == null || lvl48State.get() == null) {
            lvl48State = new SoftReference<LevelState>(new Level48State());
            lvl48State.get().setStateHandler(this);
            stateManager.attachChild(lvl48State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl48State.get().getGameState())) {
                stateManager.attachChild(lvl48State.get().getGameState());
            }
        }
        return (Level48State)lvl48State.get();
    }
    
    /**
     * Serves LEVEL_4_9, the last numbered level of chapter four.
     */
    public Level49State getLevel49State() {
        if (lvl49State == null || lvl49State.get() == null) {
            lvl49State = new SoftReference<LevelState>(new Level49State());
            lvl49State.get().setStateHandler(this);
            stateManager.attachChild(lvl49State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvl49State.get().getGameState())) {
                stateManager.attachChild(lvl49State.get().getGameState());
            }
        }
        return (Level49State)lvl49State.get();
    }
    
    /**
     * Serves LEVEL_BLUE_BEAR; it is defined after the numbered chapter four getters here, but the
     * switch places it between LEVEL_4_4 and LEVEL_4_5.
     */
    public LevelBlueBearState getLevelBlueBearState() {
        if (lvlBlueBearState == null || lvlBlueBearState.get() == null) {
            lvlBlueBearState = new SoftReference<LevelState>(new LevelBlueBearState());
            lvlBlueBearState.get().setStateHandler(this);
            stateManager.attachChild(lvlBlueBearState.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlBlueBearState.get().getGameState())) {
                stateManager.attachChild(lvlBlueBearState.get().getGameState());
            }
        }
        return (LevelBlueBearState)lvlBlueBearState.get();
    }
    
    /**
     * Serves LEVEL_BONUS_4, which closes chapter four.
     */
    public LevelBonus4State getLevelBonus4State() {
        if (lvlBonus4State == null || lvlBonus4State.get() == null) {
            lvlBonus4State = new SoftReference<LevelState>(new LevelBonus4State());
            lvlBonus4State.get().setStateHandler(this);
            stateManager.attachChild(lvlBonus4State.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlBonus4State.get().getGameState())) {
                stateManager.attachChild(lvlBonus4State.get().getGameState());
            }
        }
        return (LevelBonus4State)lvlBonus4State.get();
    }
    
    /**
     * Serves LEVEL_BONUS_BONUS, the last level case before the default branch in getLevelState.
     */
    public LevelBonusBonusState getLevelBonusBonusState() {
        if (lvlBonusBonusState == null || lvlBonusBonusState.get() == null) {
            lvlBonusBonusState = new SoftReference<LevelState>(new LevelBonusBonusState());
            lvlBonusBonusState.get().setStateHandler(this);
            stateManager.attachChild(lvlBonusBonusState.get().getGameState());
        } else {
            if (!stateManager.hasChild(lvlBonusBonusState.get().getGameState())) {
                stateManager.attachChild(lvlBonusBonusState.get().getGameState());
            }
        }
        return (LevelBonusBonusState)lvlBonusBonusState.get();
    }
    
    
    
    
    /**
     * Dispatches a LEVEL value to its typed getter and returns the result as the common
     * LevelState. The level therefore goes through the same lazy creation and conditional
     * re-attach as a direct getter call. For example, LEVEL_OGRE goes to getLevelOgreState, which
     * builds or reuses a LevelOgreState and makes sure it is attached.
     */
    public LevelState getLevelState(LEVEL level) {
        // A switch on an enum dereferences its value, so a null level throws NullPointerException
        // here rather than reaching the default branch.
        switch(level) {
            case LEVEL_1_1:
                return getLevel11State();
            case LEVEL_1_2:
                return getLevel12State();
            case LEVEL_1_3:
                return getLevel13State();
            case LEVEL_1_4:
                return getLevel14State();
            case LEVEL_1_5:
                return getLevel15State();
            // Case order only mirrors the field layout; each case returns directly, so reordering
            // cases changes nothing.
            case LEVEL_OGRE:
                return getLevelOgreState();
            case LEVEL_1_6:
                return getLevel16State();
            case LEVEL_1_7:
                return getLevel17State();
            case LEVEL_1_8:
                return getLevel18State();
            case LEVEL_BONUS_1:
                return getLevelBonus1State();
                
            case LEVEL_2_1:
                return getLevel21State();
            case LEVEL_DRAGON:
                return getLevelDragonState();
            case LEVEL_2_2:
                return getLevel22State();
            case LEVEL_2_3:
                return getLevel23State();
            case LEVEL_2_4:
                return getLevel24State();
            case LEVEL_2_5:
                return getLevel25State();
            case LEVEL_2_6:
                return getLevel26State();
            case LEVEL_2_7:
                return getLevel27State();
            case LEVEL_BONUS_2:
                return getLevelBonus2State();
                
            case LEVEL_3_1:
                return getLevel31State();
            case LEVEL_3_2:
                return getLevel32State();
            case LEVEL_3_3:
                return getLevel33State();
            case LEVEL_3_4:
                return getLevel34State();
            case LEVEL_ENT:
                return getLevelEntState();
            case LEVEL_3_5:
                return getLevel35State();
            case LEVEL_3_6:
                return getLevel36State();
            case LEVEL_3_7:
                return getLevel37State();
            case LEVEL_3_8:
                return getLevel38State();
            case LEVEL_3_9:
                return getLevel39State();
            case LEVEL_BONUS_3:
                return getLevelBonus3State();
                
            case LEVEL_4_1:
                return getLevel41State();
            case LEVEL_4_2:
                return getLevel42State();
            case LEVEL_4_3:
                return getLevel43State();
            case LEVEL_4_4:
                return getLevel44State();
            case LEVEL_BLUE_BEAR:
                return getLevelBlueBearState();
            case LEVEL_4_5:
                return getLevel45State();
            case LEVEL_4_6:
                return getLevel46State();
            case LEVEL_4_7:
                return getLevel47State();
            case LEVEL_4_8:
                return getLevel48State();
            case LEVEL_4_9:
                return getLevel49State();
            case LEVEL_BONUS_4:
                return getLevelBonus4State();
                
            case LEVEL_BONUS_BONUS:
                return getLevelBonusBonusState();
                
            // Reached only by a LEVEL constant with no case above. Such a value raises
            // KS2Exception with the constant's name in the message instead of returning null.
            default:
                throw new KS2Exception("Unknown LEVEL: " + level);
        }
    }
    
    
    
    /**
     * Builds a new intro cinematic on every call and attaches it; nothing is cached. Calling it
     * twice yields two separate, both-attached states, and detaching them is left to the caller,
     * for example through releaseState.
     */
    public CinematicsState createCinematicsIntroState() {
        CinematicsState state = buildCinematicsIntroState();
        stateManager.attachChild(state.getGameState());
        return state;
    }
    
    
    /**
     * Assembles the intro in three stages on one builder. Image sources and subtitle texts are
     * registered under string ids, a movie timeline schedules scenes, subtitles and voice clips by
     * time, and a camera timeline adds moves and zooms. After the movie is finished, a chapter
     * title is added directly to the built movie. The state is returned unattached.
     */
    private CinematicsState buildCinematicsIntroState() {
        // cpuDelay and delay are summed to a global delay of 3, and the same sum is handed to both
        // the movie builder and the camera builder.
        int cpuDelay = 1;
        int delay = 2;
        // Every subtitle registered below uses these lengths, except sub16CedricFollows, which
        // passes 40 and 45 directly.
        int optimalRowLength = 35;
        int maximalRowLength = 40;
        
        // Scene ids only serve as keys between registerImageSource and the scene calls on the
        // movie builder. Both sides use the same variable, so the text only needs to stay
        // consistent; scene8DarkWoods, for instance, uses a key that differs from its image file
        // name.
        String scene1Baby = "baby";
        String scene2Travel = "travel";
        String scene3Ceremony = "ceremony";
        String scene4Sweep = "sweep";
        String scene5Potion = "potion";
        String scene6Unconscious = "unconscious";
        String scene7Chariot = "chariot";
        String scene8DarkWoods = "darkWoord";
        
        // Subtitle ids are keyed the same way. sub1 to sub19 are scheduled through the movie
        // builder, while sub20Chapter1 is attached by hand after the movie is finished.
        String sub1ManyYearsAgo = "ManyYearsAgo";
        String sub2NameAnya = "NameAnya";
        String sub3Dreamt = "Dreamt";
        String sub4herGrandfather = "herGrandfather";
        String sub5toWorldandMetFriends = "toWorldandMetFriends";
        String sub6famousSkill = "famousSkill";
        String sub7becameRoyal = "becameRoyal";
        String sub8lovedHerWork = "lovedHerWork";
        String sub9nothingLasts = "nothingLasts";
        String sub10OneNight = "OneNight";
        String sub11pouringPotion = "pouringPotion";
        String sub12potionOfOblivion = "potionOfOblivion";
        String sub13anyaDrank = "anyaDrank";
        String sub14unexpected = "unexpected";
        String sub15CedricSawIt = "CedricSawIt";
        String sub16CedricFollows = "CedricFollows";
        String sub17lost = "lost";
        String sub18wereFound = "wereFound";
        String sub19oldMan = "oldMan";
        String sub20Chapter1 = "chapter1";
        
        
        // A fresh builder per call; apart from the static FONT_APPLIER, no object is shared
        // between two built cinematics.
        CinematicsStateBuilder builder = CinematicsStateBuilder.newInstance();
        // Each image source and subtitle referenced on the movie builder below is registered in
        // this chain first. Each subtitle's text is fetched here from the cinematics resource
        // texts by key, intro.subtitles1 to intro.subtitles20, in the same order as the ids.
        builder.startNewCinematicsState()
            .registerImageSource(
                scene1Baby, 
                Game.TEXTURES + "cinematics/intro/1framebaby.png")
            .registerImageSource(
                scene2Travel, 
                Game.TEXTURES + "cinematics/intro/2frametravel.png")
            .registerImageSource(
                scene3Ceremony, 
                Game.TEXTURES + "cinematics/intro/3frameceremony.png")
            .registerImageSource(
                scene4Sweep, 
                Game.TEXTURES + "cinematics/intro/4framesweep.png")
            .registerImageSource(
                scene5Potion, 
                Game.TEXTURES + "cinematics/intro/5framepoison.png")
            .registerImageSource(
                scene6Unconscious, 
                Game.TEXTURES + "cinematics/intro/6framesweep2.png")
            .registerImageSource(
                scene7Chariot, 
                Game.TEXTURES + "cinematics/intro/7framechariot.png")
            .registerImageSource(
                scene8DarkWoods, 
                Game.TEXTURES + "cinematics/intro/8framesleeping.png")
            .registerSubtitles(
                sub1ManyYearsAgo, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles1"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub2NameAnya, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles2"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub3Dreamt, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles3"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub4herGrandfather, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles4"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub5toWorldandMetFriends, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles5"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub6famousSkill, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles6"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub7becameRoyal, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles7"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub8lovedHerWork, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles8"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub9nothingLasts, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles9"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub10OneNight, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles10"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub11pouringPotion, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles11"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub12potionOfOblivion, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles12"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub13anyaDrank, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles13"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub14unexpected, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles14"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub15CedricSawIt, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles15"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub16CedricFollows, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles16"), 
                FONT_APPLIER, 
                40, 
                45)
            .registerSubtitles(
                sub17lost, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles17"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub18wereFound, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles18"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub19oldMan, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles19"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub20Chapter1, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("intro.subtitles20"), 
                new ISubtitlesFontApplier() {
                    
                    // Chapter title styling: same centred normal font as FONT_APPLIER, but at size
                    // 60 instead of 40.
                    public void applySubtitlesFont(SimpleGUIText subtitles) {
                        Fonts.INSTANCE.applyNormalFontAtCenter(subtitles, 60);
                    }
                    
                }, 
                optimalRowLength, 
                maximalRowLength);
        
        
        // Timeline in seconds. Scenes change at 22.5, 36, 49 to 52, 60, 70, 81 and 101. Each of
        // the 19 subtitles is scheduled at exactly the same time as its matching voice clip, so
        // clip N starts with subtitle N (0, 5.5, 9, ... 119). Two subtitles pass a fourth
        // argument: 0 for sub9nothingLasts and -150 for sub16CedricFollows, against the default Y
        // of -200 set first.
        builder.getCinematicsMovieBuilder()
                .setDefaultSubtitlesY(-200f)
                .setGlobalDelay(cpuDelay + delay)
                .setFirstScene(scene1Baby)
                .blackBlendInScene(22.5f, scene2Travel, 4.0f)
                .blackBlendInScene(36.0f, scene3Ceremony, 4.0f)
                .blacknessBlendInScene(49.0f, 52.0f, scene4Sweep, 6.0f)
                .blendInScene(60.0f, scene5Potion, 0.0f)
                .blendInScene(70.0f, scene6Unconscious, 0.0f)
                .blackBlendInScene(81.0f, scene7Chariot, 4.0f)
                .blendInScene(101.0f, scene8DarkWoods, 4.0f)
                .addSubtitles(0, sub1ManyYearsAgo)
                .addSubtitles(5.5f, sub2NameAnya)
                .addSubtitles(9.0f, sub3Dreamt, 1.0f)
                .addSubtitles(14.0f, sub4herGrandfather)
                .addSubtitles(23.0f, sub5toWorldandMetFriends, 1.5f)
                .addSubtitles(31.5f, sub6famousSkill)
                .addSubtitles(36.0f, sub7becameRoyal, 1.0f)
                .addSubtitles(43.0f, sub8lovedHerWork, 1.0f)
                .addSubtitles(49.0f, sub9nothingLasts, 2.0f, 0)
                .addSubtitles(53.0f, sub10OneNight, 1.0f)
                .addSubtitles(61.5f, sub11pouringPotion, 2.0f)
                .addSubtitles(66.5f, sub12potionOfOblivion, 2.0f)
                .addSubtitles(71.5f, sub13anyaDrank, 2.0f)
                .addSubtitles(80.5f, sub14unexpected, 3.0f)
                .addSubtitles(85.0f, sub15CedricSawIt, 1.0f)
                .addSubtitles(92.0f, sub16CedricFollows, 0.5f, -150)
                .addSubtitles(104.0f, sub17lost, 1.0f)
                .addSubtitles(114.0f, sub18wereFound, 3.0f)
                .addSubtitles(119.0f, sub19oldMan, 1.0f)
                .addSound(0, "cinematics/intro/intro_voice1.ogg")
                .addSound(5.5f, "cinematics/intro/intro_voice2.ogg")
                .addSound(9.0f, "cinematics/intro/intro_voice3.ogg")
                .addSound(14.0f, "cinematics/intro/intro_voice4.ogg")
                .addSound(23.0f, "cinematics/intro/intro_voice5.ogg")
                .addSound(31.5f, "cinematics/intro/intro_voice6.ogg")
                .addSound(36.0f, "cinematics/intro/intro_voice7.ogg")
                .addSound(43.0f, "cinematics/intro/intro_voice8.ogg")
                .addSound(49.0f, "cinematics/intro/intro_voice9.ogg")
                .addSound(53.0f, "cinematics/intro/intro_voice10.ogg")
                .addSound(61.5f, "cinematics/intro/intro_voice11.ogg")
                .addSound(66.5f, "cinematics/intro/intro_voice12.ogg")
                .addSound(71.5f, "cinematics/intro/intro_voice13.ogg")
                .addSound(80.5f, "cinematics/intro/intro_voice14.ogg")
                .addSound(85.0f, "cinematics/intro/intro_voice15.ogg")
                .addSound(92.0f, "cinematics/intro/intro_voice16.ogg")
                .addSound(104.0f, "cinematics/intro/intro_voice17.ogg")
                .addSound(114.0f, "cinematics/intro/intro_voice18.ogg")
                .addSound(119.0f, "cinematics/intro/intro_voice19.ogg");
        
        // Called after the last subtitle and voice clip, which start at 119, have been scheduled,
        // and before the chapter title is added.
        builder.finishCinematicsMovieAtTime(126.0f, 3.0f);
        
        // chapter title shown after the movie has finished
        CinematicsSubtitles s = CinematicsSubtitles.newInstance(builder.getSourceManager());
        // The title's duration is set by hand here, because it is built directly from the source
        // manager instead of through addSubtitles on the movie builder.
        s.setDuration(5.0f);
        // Ties this subtitle object to the sub20Chapter1 text registered above, with its size 60
        // applier.
        s.setSubtitlesSourceID(sub20Chapter1);
        // Scheduled at 127, one second after the 126 finish time, so the title shows from 127 to
        // 132 in the movie's own timeline.
        builder.getCinematicsState().getCinematicsMovie().addSubtitles(127.0f, s, 0.0f);
        
        
        // Camera steps chain end to end if the last argument is read as a duration. From 0 the
        // camera moves to (0, 130) and then resets by 22.5. The steps then run 22.5 + 13.5 = 36,
        // 36 + 16 = 52, 52 + 8 = 60, 60 + 10 = 70 and 70 + 11 = 81, then 81 + 11 + 12 = 104. The
        // last part runs 104 + 10 + 12 = 126, which matches the movie's 126 finish.
        builder.getCinematicsCameraBuilder()
                .setGlobalDelay(cpuDelay + delay)
                .continueWithCameraMoveAndZoomFromActual(Point2D.fromCoordinates(0, 130), 0.3f, 0)
                .continueWithResetCameraFromActual(22.5f)
                .addCameraMoveAndZoomFromActual(22.5f, Point2D.fromCoordinates(0, -50), 0.7f, 13.5f)
                .addCameraMoveAndZoom(36.0f, Point2D.fromCoordinates(-50, 150), Point2D.ZERO, 0.5f, 1.0f, 16.0f)
                .addCameraMoveAndZoomFromActual(52.0f, Point2D.fromCoordinates(400, 70), 0.7f, 8.0f)
                .addCameraMoveAndZoom(60.0f, Point2D.ZERO, Point2D.fromCoordinates(0, -50), 1.0f, 0.7f, 10.0f)
                .addCameraMoveAndZoom(70.0f, Point2D.fromCoordinates(-100, -50), Point2D.ZERO, 0.7f, 1.0f, 11.0f)
                .addCameraMoveAndZoomFromActual(81.0f, Point2D.fromCoordinates(-300, -50), 0.7f, 11.0f)
                .continueWithResetCameraFromActual(12.0f)
                .addCameraMoveAndZoomFromActual(104.0f, Point2D.fromCoordinates(400, 300), 0.7f, 10.0f)
                .continueWithCameraMoveAndZoomFromActual(Point2D.fromCoordinates(-400, 200), 0.5f, 12.0f)
                .continueWithResetCameraFromActual(0.1f);
        
        // Closes the camera timeline; until this call the camera builder's steps are not part of
        // the returned state.
        builder.finishCinameticsCamera();
        
        // Returns the assembled state without attaching it; createCinematicsIntroState does the
        // attaching.
        return builder.getCinematicsState();
    }

    
    /**
     * Like the intro, this builds a new kidnap cinematic on each call and attaches it, with no
     * caching.
     */
    public CinematicsState createCinematicsKidnapState() {
        CinematicsState state = buildCinematicsKidnapState();
        stateManager.attachChild(state.getGameState());
        return state;
    }
    

    /**
     * Same three-stage assembly as the intro: register sources, schedule the movie, finish it, add
     * the chapter title, then build the camera timeline. This one uses two scenes and seven
     * subtitles.
     */
    private CinematicsState buildCinematicsKidnapState() {
        // Global delay 3 again, shared by movie and camera builders; row lengths 35 and 40 apply
        // to every subtitle here.
        int cpuDelay = 1;
        int delay = 2;
        int optimalRowLength = 35;
        int maximalRowLength = 40;
        
        // The image key for scene2Ambush and the subtitle key for sub3swiftAmbush are the same
        // text. Each is passed only to its own kind of registration and lookup.
        String scene1Help = "help";
        String scene2Ambush = "ambush";
        
        String sub1helpingSeaCrow = "helping";
        String sub2seacrowLured = "lured";
        String sub3swiftAmbush = "ambush";
        String sub4anyaRealize = "realization";
        String sub5sheIsKS = "sheIsKS";
        String sub6butWho = "butWho";
        String sub7Chapter2 = "chapter";
        
        // Fresh builder; the kidnap texts come from the kidnap.subtitles1 to kidnap.subtitles7
        // resource keys.
        CinematicsStateBuilder builder = CinematicsStateBuilder.newInstance();
        builder.startNewCinematicsState()
            .registerImageSource(
                scene1Help, 
                Game.TEXTURES + "cinematics/kidnap/ch2f1.png")
            .registerImageSource(
                scene2Ambush, 
                Game.TEXTURES + "cinematics/kidnap/ch2f2.png")
            .registerSubtitles(
                sub1helpingSeaCrow, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("kidnap.subtitles1"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub2seacrowLured, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("kidnap.subtitles2"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub3swiftAmbush, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("kidnap.subtitles3"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub4anyaRealize, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("kidnap.subtitles4"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub5sheIsKS, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("kidnap.subtitles5"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub6butWho, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("kidnap.subtitles6"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub7Chapter2, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("kidnap.subtitles7"), 
                    new ISubtitlesFontApplier() {
                    
                    // The chapter title again uses size 60 while the narrative subtitles use
                    // FONT_APPLIER's size 40.
                    public void applySubtitlesFont(SimpleGUIText subtitles) {
                        Fonts.INSTANCE.applyNormalFontAtCenter(subtitles, 60);
                    }
                    
                }, 
                optimalRowLength, 
                maximalRowLength);
        
        // The scene switches from help to ambush at 18. Subtitles and voice clips are paired at 0,
        // 9, 19, 24, 33 and 40; the optional third subtitle argument varies per line and is
        // omitted for the first and fifth.
        builder.getCinematicsMovieBuilder()
                .setDefaultSubtitlesY(-200.0f)
                .setGlobalDelay(cpuDelay + delay)
                .setFirstScene(scene1Help)
                .blackBlendInScene(18.0f, scene2Ambush, 4.0f)
                .addSubtitles(0, sub1helpingSeaCrow)
                .addSubtitles(9f, sub2seacrowLured, 1f)
                .addSubtitles(19f, sub3swiftAmbush, 5f)
                .addSubtitles(24f, sub4anyaRealize, 2f)
                .addSubtitles(33f, sub5sheIsKS)
                .addSubtitles(40f, sub6butWho, 2f)
                .addSound(0, "cinematics/kidnap/kidnap_voice1.ogg")
                .addSound(9f, "cinematics/kidnap/kidnap_voice2.ogg")
                .addSound(19f, "cinematics/kidnap/kidnap_voice3.ogg")
                .addSound(24f, "cinematics/kidnap/kidnap_voice4.ogg")
                .addSound(33f, "cinematics/kidnap/kidnap_voice5.ogg")
                .addSound(40f, "cinematics/kidnap/kidnap_voice6.ogg");
        
        // The movie finishes at 45, five seconds after the last voice clip starts at 40.
        builder.finishCinematicsMovieAtTime(45.0f, 3.0f);
        
        // The chapter title is built by hand with a 5 second duration. Added at 46, one second
        // past the 45 finish, it runs until 51.
        CinematicsSubtitles s = CinematicsSubtitles.newInstance(builder.getSourceManager());
        s.setDuration(5.0f);
        s.setSubtitlesSourceID(sub7Chapter2);
        builder.getCinematicsState().getCinematicsMovie().addSubtitles(46.0f, s, 0.0f);
        
        
        // With the last argument read as a duration, the opening move to (-200, 0) is followed by
        // a reset that ends at 15. The move at 18 then lasts 27 and ends at 45, which matches the
        // movie's finish time.
        builder.getCinematicsCameraBuilder()
                .setGlobalDelay(cpuDelay + delay)
                .continueWithCameraMoveAndZoomFromActual(Point2D.fromCoordinates(-200, 0), 0.3f, 0)
                .continueWithResetCameraFromActual(15.0f)
                .addCameraMoveAndZoomFromActual(18f, Point2D.fromCoordinates(-70, -30), 0.3f, 27f)
                .continueWithResetCameraFromActual(0.1f);
        
        // Closes the camera timeline before the state is handed back.
        builder.finishCinameticsCamera();
        
        // Returned unattached; createCinematicsKidnapState attaches it.
        return builder.getCinematicsState();
    }
    
    
    /**
     * Like the other cinematic factories, this builds a fresh flight cinematic on each call and
     * attaches it.
     */
    public CinematicsState createCinematicsFlightState() {
        CinematicsState state = buildCinematicsFlightState();
        stateManager.attachChild(state.getGameState());
        return state;
    }
    

    /**
     * Two scenes and eight subtitles, assembled in the same order as the other cinematics:
     * sources, movie, finish, chapter title, camera.
     */
    private CinematicsState buildCinematicsFlightState() {
        // Global delay 1 + 2 = 3 for both timelines, with the usual 35 and 40 row lengths.
        int cpuDelay = 1;
        int delay = 2;
        int optimalRowLength = 35;
        int maximalRowLength = 40;
        
        String scene1Draco = "draco";
        String scene2Flight = "flight";
        
        // Subtitle keys are local to this builder, so sub8Chapter3 can reuse the key text of the
        // kidnap chapter title without conflict.
        String sub1escape = "escape";
        String sub2noIdea = "noIdea";
        String sub3foundDraco = "foundDraco";
        String sub4keptPromise = "keptPromise";
        String sub5ride = "ride";
        String sub6questions = "questions";
        String sub7oldFriend = "oldFriend";
        String sub8Chapter3 = "chapter";
        
        // Fresh builder; texts come from flight.subtitles1 to flight.subtitles8.
        CinematicsStateBuilder builder = CinematicsStateBuilder.newInstance();
        builder.startNewCinematicsState()
            .registerImageSource(
                scene1Draco, 
                Game.TEXTURES + "cinematics/flight/chapter3frame1.png")
            .registerImageSource(
                scene2Flight, 
                Game.TEXTURES + "cinematics/flight/chapter3frame2.png")
            .registerSubtitles(
                sub1escape, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles1"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub2noIdea, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles2"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub3foundDraco, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles3"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub4keptPromise, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles4"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub5ride, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles5"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub6questions, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles6"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub7oldFriend, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles7"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub8Chapter3, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("flight.subtitles8"), 
                    new ISubtitlesFontApplier() {
                    
                    // Size 60 chapter title styling, matching the other chapter titles.
                    public void applySubtitlesFont(SimpleGUIText subtitles) {
                        Fonts.INSTANCE.applyNormalFontAtCenter(subtitles, 60);
                    }
                    
                }, 
                optimalRowLength, 
                maximalRowLength);
        
        // The scene changes from draco to flight at 21. Subtitle and voice pairs start at 0, 6,
        // 15, 22, 31, 38 and 47, each clip with the subtitle of the same number.
        builder.getCinematicsMovieBuilder()
                .setDefaultSubtitlesY(-200.0f)
                .setGlobalDelay(cpuDelay + delay)
                .setFirstScene(scene1Draco)
                .blackBlendInScene(21.0f, scene2Flight, 4.0f)
                .addSubtitles(0, sub1escape)
                .addSubtitles(6f, sub2noIdea, 1f)
                .addSubtitles(15f, sub3foundDraco, 1f)
                .addSubtitles(22f, sub4keptPromise, 1f)
                .addSubtitles(31f, sub5ride, 3f)
                .addSubtitles(38f, sub6questions, 2f)
                .addSubtitles(47f, sub7oldFriend, 1f)
                .addSound(0, "cinematics/flight/flight_voice1.ogg")
                .addSound(6f, "cinematics/flight/flight_voice2.ogg")
                .addSound(15f, "cinematics/flight/flight_voice3.ogg")
                .addSound(22f, "cinematics/flight/flight_voice4.ogg")
                .addSound(31f, "cinematics/flight/flight_voice5.ogg")
                .addSound(38f, "cinematics/flight/flight_voice6.ogg")
                .addSound(47f, "cinematics/flight/flight_voice7.ogg");
        
        // The movie finishes at 53, six seconds after the last pair starts at 47.
        builder.finishCinematicsMovieAtTime(53f, 3.0f);
        
        // The title is added at 54, one second after the finish, and lasts 5 seconds, until 59.
        CinematicsSubtitles s = CinematicsSubtitles.newInstance(builder.getSourceManager());
        s.setDuration(5.0f);
        s.setSubtitlesSourceID(sub8Chapter3);
        builder.getCinematicsState().getCinematicsMovie().addSubtitles(54.0f, s, 0.0f);
        
        
        // The opening move to (150, -150) is followed by a reset ending at 21, the time of the
        // scene change. The move that starts at 23 lasts 30 and ends at 53, which lines up with
        // the movie's finish.
        builder.getCinematicsCameraBuilder()
                .setGlobalDelay(cpuDelay + delay)
                .continueWithCameraMoveAndZoomFromActual(Point2D.fromCoordinates(150, -150), 0.25f, 0)
                .continueWithResetCameraFromActual(21.0f)
                .addCameraMoveAndZoomFromActual(23f, Point2D.fromCoordinates(30, 150), 0.35f, 30f)
                .continueWithResetCameraFromActual(0.1f);
        
        // Finalises the camera timeline for this state.
        builder.finishCinameticsCamera();
        
        // Returned unattached; createCinematicsFlightState attaches it.
        return builder.getCinematicsState();
    }
    
    
    /**
     * Builds and attaches a new disguise cinematic each call; nothing is cached between calls.
     */
    public CinematicsState createCinematicsDisguiseState() {
        CinematicsState state = buildCinematicsDisguiseState();
        stateManager.attachChild(state.getGameState());
        return state;
    }
    

    /**
     * The shortest multi-scene cinematic: two scenes, four narrative subtitles and a chapter
     * title, assembled in the same stages as the others.
     */
    private CinematicsState buildCinematicsDisguiseState() {
        // Global delay 3 again, shared by both builders.
        int cpuDelay = 1;
        int delay = 2;
        int optimalRowLength = 35;
        int maximalRowLength = 40;
        
        String scene1Disguise = "disguise";
        String scene2Castle = "castle";
        
        // sub5Chapter4 is the only id not scheduled through the movie builder; it is attached by
        // hand after the finish.
        String sub1decision = "decision";
        String sub2disguised = "disguised";
        String sub3noHope = "noHope";
        String sub4finalChallenge = "finalChallenge";
        String sub5Chapter4 = "chapter";
        
        // Fresh builder; texts come from disguise.subtitles1 to disguise.subtitles5.
        CinematicsStateBuilder builder = CinematicsStateBuilder.newInstance();
        builder.startNewCinematicsState()
            .registerImageSource(
                scene1Disguise, 
                Game.TEXTURES + "cinematics/disguise/ch4f1.png")
            .registerImageSource(
                scene2Castle, 
                Game.TEXTURES + "cinematics/disguise/ch4f2.png")
            .registerSubtitles(
                sub1decision, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("disguise.subtitles1"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub2disguised, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("disguise.subtitles2"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub3noHope, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("disguise.subtitles3"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub4finalChallenge, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("disguise.subtitles4"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub5Chapter4, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("disguise.subtitles5"), 
                    new ISubtitlesFontApplier() {
                    
                    // Size 60 styling for the chapter four title.
                    public void applySubtitlesFont(SimpleGUIText subtitles) {
                        Fonts.INSTANCE.applyNormalFontAtCenter(subtitles, 60);
                    }
                    
                }, 
                optimalRowLength, 
                maximalRowLength);
        
        // The scene switches from disguise to castle at 16. Subtitle and voice pairs start at 0,
        // 8, 18 and 25.
        builder.getCinematicsMovieBuilder()
                .setDefaultSubtitlesY(-200.0f)
                .setGlobalDelay(cpuDelay + delay)
                .setFirstScene(scene1Disguise)
                .blackBlendInScene(16.0f, scene2Castle, 4.0f)
                .addSubtitles(0, sub1decision)
                .addSubtitles(8f, sub2disguised, 1f)
                .addSubtitles(18f, sub3noHope, 4f)
                .addSubtitles(25f, sub4finalChallenge, 1f)
                .addSound(0, "cinematics/disguise/disguise_voice1.ogg")
                .addSound(8f, "cinematics/disguise/disguise_voice2.ogg")
                .addSound(18f, "cinematics/disguise/disguise_voice3.ogg")
                .addSound(25f, "cinematics/disguise/disguise_voice4.ogg");
        
        // Finish at 32, seven seconds after the last pair starts at 25.
        builder.finishCinematicsMovieAtTime(32f, 3.0f);
        
        // Chapter title from 33 to 38: one second after the finish, for 5 seconds.
        CinematicsSubtitles s = CinematicsSubtitles.newInstance(builder.getSourceManager());
        s.setDuration(5.0f);
        s.setSubtitlesSourceID(sub5Chapter4);
        builder.getCinematicsState().getCinematicsMovie().addSubtitles(33.0f, s, 0.0f);
        
        
        // Both camera moves target (-400, 300) at zoom 0.5, with a reset ending at 16 between
        // them. The second move starts at 16 and runs for 16, ending at 32, the movie's finish
        // time.
        builder.getCinematicsCameraBuilder()
                .setGlobalDelay(cpuDelay + delay)
                .continueWithCameraMoveAndZoomFromActual(Point2D.fromCoordinates(-400, 300), 0.5f, 0)
                .continueWithResetCameraFromActual(16f)
                .addCameraMoveAndZoomFromActual(16f, Point2D.fromCoordinates(-400, 300), 0.5f, 16f)
                .continueWithResetCameraFromActual(0.1f);
        
        // Closes the camera timeline.
        builder.finishCinameticsCamera();
        
        // Returned unattached; createCinematicsDisguiseState attaches it.
        return builder.getCinematicsState();
    }
    
    
    /**
     * Builds and attaches a new final cinematic on each call.
     */
    public CinematicsState createCinematicsFinalState() {
        CinematicsState state = buildCinematicsFinalState();
        stateManager.attachChild(state.getGameState());
        return state;
    }
    
    
    /**
     * A single image with no scene changes. Three narrative subtitles are scheduled through the
     * movie builder, while the fourth subtitle and the closing title are added by hand after the
     * finish call.
     */
    private CinematicsState buildCinematicsFinalState() {
        // Global delay 3 and the usual 35 and 40 row lengths.
        int cpuDelay = 1;
        int delay = 2;
        int optimalRowLength = 35;
        int maximalRowLength = 40;
        
        // Only one image source is registered, so setFirstScene below is the only scene call in
        // this timeline.
        String scene1Victory = "victory";
        
        // sub4wonButLost and sub5continue are registered here but scheduled directly on the built
        // movie, not through addSubtitles on the movie builder.
        String sub1epicBattle = "epic";
        String sub2thanksSeacrow = "thabksSeacrow";
        String sub3joySpoilt = "joySpoilt";
        String sub4wonButLost = "wonButLost";
        String sub5continue = "continue";
        
        // Fresh builder; texts come from final.subtitles1 to final.subtitles5.
        CinematicsStateBuilder builder = CinematicsStateBuilder.newInstance();
        builder.startNewCinematicsState()
            .registerImageSource(
                scene1Victory, 
                Game.TEXTURES + "cinematics/final/finalframe.png")
            .registerSubtitles(
                sub1epicBattle, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("final.subtitles1"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub2thanksSeacrow, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("final.subtitles2"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub3joySpoilt, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("final.subtitles3"), 
                FONT_APPLIER, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub4wonButLost, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("final.subtitles4"), 
                new ISubtitlesFontApplier() {
                
                    // A separate applier whose styling equals FONT_APPLIER's (centred, size 40);
                    // the result matches passing FONT_APPLIER.
                    public void applySubtitlesFont(SimpleGUIText subtitles) {
                        Fonts.INSTANCE.applyNormalFontAtCenter(subtitles, 40);
                    } 
                
                }, 
                optimalRowLength, 
                maximalRowLength)
            .registerSubtitles(
                sub5continue, 
                ResourceText.INSTANCE.getResourceTextFactory().getCinematicsText("final.subtitles5"), 
                    new ISubtitlesFontApplier() {
                        
                        // Size 60 styling for the closing title, the same as the chapter titles in
                        // the other cinematics.
                        public void applySubtitlesFont(SimpleGUIText subtitles) {
                            Fonts.INSTANCE.applyNormalFontAtCenter(subtitles, 60);
                        }
                        
                    }, 
                optimalRowLength, 
                maximalRowLength);
        
        // Subtitles start at 0, 6 and 21. sub2thanksSeacrow passes -150 as its fourth argument,
        // against the default Y of -200. Five voice clips start at 0, 6, 21, 30 and 37; the clip
        // at 30 coincides with sub4wonButLost, which is added below.
        builder.getCinematicsMovieBuilder()
                .setDefaultSubtitlesY(-200.0f)
                .setGlobalDelay(cpuDelay + delay)
                .setFirstScene(scene1Victory)
                .addSubtitles(0, sub1epicBattle)
                .addSubtitles(6f, sub2thanksSeacrow, 0.5f, -150f)
                .addSubtitles(21f, sub3joySpoilt, 2f)
                .addSound(0, "cinematics/final/final_voice1.ogg")
                .addSound(6f, "cinematics/final/final_voice2.ogg")
                .addSound(21f, "cinematics/final/final_voice3.ogg")
                .addSound(30f, "cinematics/final/final_voice4.ogg")
                .addSound(37f, "cinematics/final/final_voice5.ogg");
        
        // Finishes at 35 with 8.0 as the second argument, where the other cinematics pass 3.0.
        builder.finishCinematicsMovieAtTime(35f, 8.0f);
        
        // sub4wonButLost is built by hand with a 13 second duration, running from 30 to 43.
        CinematicsSubtitles s1 = CinematicsSubtitles.newInstance(builder.getSourceManager());
        s1.setDuration(13.0f);
        s1.setSubtitlesSourceID(sub4wonButLost);
        // Added at 30 with -150, the same value sub2thanksSeacrow uses above, rather than the 0.0
        // used for the chapter titles.
        builder.getCinematicsState().getCinematicsMovie().addSubtitles(30.0f, s1, -150f);
        
        // The closing title starts at 45 and lasts 5 seconds, until 50; it is the last timed
        // subtitle of this movie.
        CinematicsSubtitles s = CinematicsSubtitles.newInstance(builder.getSourceManager());
        s.setDuration(5.0f);
        s.setSubtitlesSourceID(sub5continue);
        // Added with 0.0, like the chapter titles in the other four cinematics.
        builder.getCinematicsState().getCinematicsMovie().addSubtitles(45.0f, s, 0.0f);
        
        
        // A single slow move to (-20, 60) at zoom 0.3 with 44.0 as its last argument, followed by
        // a 0.1 reset; there are no timed add steps in this camera timeline.
        builder.getCinematicsCameraBuilder()
                .setGlobalDelay(cpuDelay + delay)
                .continueWithCameraMoveAndZoomFromActual(Point2D.fromCoordinates(-20, 60), 0.3f, 44.0f)
                .continueWithResetCameraFromActual(0.1f);
        
        // Closes the camera timeline for the final cinematic.
        builder.finishCinameticsCamera();
        
        // Returned unattached; createCinematicsFinalState attaches it.
        return builder.getCinematicsState();
    }
    
}
