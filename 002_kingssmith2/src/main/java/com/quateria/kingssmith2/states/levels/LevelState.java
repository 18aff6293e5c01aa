/*
 * Runs one playable level: each activation builds a fresh IngameEngine, seeds its resources, money
 * and stocked store units from subclass hooks, and reports loading progress to registered loader
 * listeners. The constructor prepares the listeners and the level reward once; reinit rebuilds the
 * engine, the escape menu and the key handlers, and reexit tears them down again. Every frame,
 * update splits work into a pausable part and an unpausable part, and the escape menu drives the
 * shared pause flag. When the level finish manager reports a summary, star-tiered rewards are
 * granted, the player is saved and another state is activated. A failed level or an exit from the
 * menu saves the player and returns to the map.
 */
package com.quateria.kingssmith2.states.levels;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.AudioSoundSystem;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.escapeMenu.EscapeMenu;
import com.quateria.kingssmith2.ingame.escapeMenu.IEscapeMenuListener;
import com.quateria.kingssmith2.ingame.gui.contorlPanel.IClockPanelListener;
import com.quateria.kingssmith2.ingame.levelFinishManager.ILevelFinishManagerListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.IMonkeyVarmintManagerListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.RandomProductChooser;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.Player;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.AbstractGameState;
import com.quateria.kingssmith2.states.OptionsState;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.ISpecialReward;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelCardWarning;
import com.quateria.kingssmith2.utils.CHAPTER;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.FenbeVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.gameState.Abstract2DGameState;
import she.jME.inputHandler.AbstractInputHandler;
import she.jME.inputHandler.IInputHandler;
import she.utils.RandomManager;
import she.utils.loadingBatch.ILoader;
import she.utils.loadingBatch.ILoaderListener;
import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.plugins.stateFader.StateFader;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Implements ILoader so a loading screen can follow the progress that reinit reports through
 * triggerProgressChanged and triggerTaskChanged.
 */
public abstract class LevelState extends AbstractGameState implements ILoader {

    /**
     * Replaced by a new engine on every reinit and null before the first one, so update,
     * triggerMenu and fillStoreUnits all depend on reinit having run.
     */
    protected IngameEngine ingameEngine;
    private StateFader faderIn;
    private ILevelFinishManagerListener levelFinishListener;
    private IClockPanelListener clockPanelListener;
    /**
     * A copy-on-write list lets a listener add or remove listeners while a trigger loop is
     * iterating over it, without a ConcurrentModificationException.
     */
    private final List<ILoaderListener> loadingListeners;
    private EscapeMenu escapeMenu;
    private IInputHandler escapeMenuTriggerer;
    /**
     * Created once in the constructor and reused. Each reinit registers it with the key input
     * (unless preinitOnly is set) and reexit removes it.
     */
    private final IInputHandler cheatKeyBoardListener;
    private boolean cheatsEnabled = false;
    private boolean incomeActive = false;
    /**
     * Built once, through the subclass hook, while the constructor runs; it is not rebuilt on
     * reinit.
     */
    protected ILevelReward levelReward;

    public LevelState(String name) {
        super(name);
        // createLevelReward is called from inside this constructor, before the subclass's own
        // field initialisers have run, so implementations must not depend on subclass instance
        // fields.
        initState();
        this.loadingListeners = new CopyOnWriteArrayList<>();
        cheatKeyBoardListener = new AbstractInputHandler("LevelState-CheatKeyBoardListener") {
            @Override
            protected void keyPressed(char character, int keyCode) {
                FenbeVo.INSTANCE.getKeyInput().getKey_F9();

                // cheatsEnabled is reset to false on every reinit. While it is true, F3 adds 10000
                // money and F4 toggles the income rate.
                if (cheatsEnabled) {
                    if (keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_F3()) {
                        ingameEngine.getMoneyManager().addMoney(10000);
                    }

                    if (keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_F4()) {
                        // The generation time flips between 1 and 20: the first F4 press sets it
                        // to 1 and the second sets it back to 20.
                        incomeActive = !incomeActive;
                        ingameEngine.getMoneyManager().setGenerationTime(incomeActive ? 1 : 20);
                    }
                }
            }
        };
    }

    @Override
    public void addLoaderListener(ILoaderListener listener) {
        this.loadingListeners.add(listener);
    }

    @Override
    public void removeLoaderListener(ILoaderListener listener) {
        this.loadingListeners.remove(listener);
    }

    @Override
    public void clearLoaderListeners() {
        this.loadingListeners.clear();
    }

    /**
     * Progress is a fraction. During initIngameEngine this class reports values from 0.5 up to
     * 0.99.
     */
    @Override
    public void triggerProgressChanged(float progress) {
        for (ILoaderListener listener : loadingListeners) {
            listener.progressChanged(progress);
        }
    }

    @Override
    public void triggerTaskChanged(String taskName) {
        for (ILoaderListener listener : loadingListeners) {
            listener.taskChanged(taskName);
        }
    }

    private void initState() {
        // The fade lasts 3 seconds. Only the fader is built here; reinit reactivates it each time
        // the level starts.
        faderIn = StateFader.Builder.fadeIn(this).setFadeDuration(3.0f).build();

        clockPanelListener = new IClockPanelListener() {
            @Override
            public void menuClicked() {
                triggerMenu();
            }
        };

        levelFinishListener = new ILevelFinishManagerListener() {

            @Override
            public void summaryDone(int totalPoints) {
                Player player = PlayerManager.INSTANCE.getPlayer();
                unlockNextLevels(player);

                STAR newStar = LevelState.this.ingameEngine.getStar();
                STAR oldStar = player.getStar(getLevel());
                int alreadyAcquiredCrystalsForStar = (oldStar == null) ? 0
                        : levelReward.getCrystalsCoins(oldStar);
                // Only the crystals the new star adds over the stored star are paid out. For
                // example, if the old star is worth 5 and the new one 20, the player gets 15. If
                // the old star is worth 20 and the new one 5, max clamps the payout to 0.
                int newCrystalsToAcquireForStar = Math
                        .max(0, levelReward.getCrystalsCoins(newStar)
                                - alreadyAcquiredCrystalsForStar);
                player.addCrystals(newCrystalsToAcquireForStar);
                // The stored star is overwritten with the star from this run, whatever the old
                // value was.
                player.setStar(getLevel(), newStar);
                player.addMoney(totalPoints);

                // Cards, patterns and special rewards are granted cumulatively on every finish,
                // for each tier up to and including newStar.
                addMagicCards(player, newStar);
                addPatterns(player, newStar);
                addSpecialRewards(player, newStar);

                savePlayerAndChangeState(getAfterFinishState());
            }

            @Override
            public void failDone() {
                backToMap();
            }

        };

        levelReward = createLevelReward();
    }

    /**
     * Each tier includes the lower ones: SILVER grants the BRONZE and SILVER lists, and GOLD
     * grants all three. A null star or any other value grants nothing.
     */
    private void addMagicCards(Player player, STAR newStar) {
        if (newStar == STAR.BRONZE) {
            addCards(player, levelReward.getMagicCards(STAR.BRONZE));
        }

        if (newStar == STAR.SILVER) {
            addCards(player, levelReward.getMagicCards(STAR.BRONZE));
            addCards(player, levelReward.getMagicCards(STAR.SILVER));
        }

        if (newStar == STAR.GOLD) {
            addCards(player, levelReward.getMagicCards(STAR.BRONZE));
            addCards(player, levelReward.getMagicCards(STAR.SILVER));
            addCards(player, levelReward.getMagicCards(STAR.GOLD));
        }
    }

    private void addCards(Player player, List<MAGIC_CARD_TYPE> cards) {
        for (MAGIC_CARD_TYPE type : cards) {
            player.setMagicCardPossessed(type, true);
        }
    }

    /**
     * Uses the same cumulative tier rule as addMagicCards, applied to product patterns.
     */
    private void addPatterns(Player player, STAR newStar) {
        if (newStar == STAR.BRONZE) {
            addPatterns(player, levelReward.getPatterns(STAR.BRONZE));
        }

        if (newStar == STAR.SILVER) {
            addPatterns(player, levelReward.getPatterns(STAR.BRONZE));
            addPatterns(player, levelReward.getPatterns(STAR.SILVER));
        }

        if (newStar == STAR.GOLD) {
            addPatterns(player, levelReward.getPatterns(STAR.BRONZE));
            addPatterns(player, levelReward.getPatterns(STAR.SILVER));
            addPatterns(player, levelReward.getPatterns(STAR.GOLD));
        }
    }

    private void addPatterns(Player player, List<ProductCreator.PRODUCT> patterns) {
        for (ProductCreator.PRODUCT pattern : patterns) {
            player.setPatternPossessed(pattern, true);
        }
    }

    /**
     * Uses the same cumulative tier rule, but each ISpecialReward applies its own effect to the
     * player instead of just setting a flag.
     */
    private void addSpecialRewards(Player player, STAR newStar) {
        if (newStar == STAR.BRONZE) {
            addSpecialRewards(player, levelReward.getSpecialRewards(STAR.BRONZE));
        }

        if (newStar == STAR.SILVER) {
            addSpecialRewards(player, levelReward.getSpecialRewards(STAR.BRONZE));
            addSpecialRewards(player, levelReward.getSpecialRewards(STAR.SILVER));
        }

        if (newStar == STAR.GOLD) {
            addSpecialRewards(player, levelReward.getSpecialRewards(STAR.BRONZE));
            addSpecialRewards(player, levelReward.getSpecialRewards(STAR.SILVER));
            addSpecialRewards(player, levelReward.getSpecialRewards(STAR.GOLD));
        }
    }

    private void addSpecialRewards(Player player, List<ISpecialReward> rewards) {
        for (ISpecialReward reward : rewards) {
            reward.applyReward(player);
        }
    }

    /**
     * Called from the constructor, through initState, before the subclass is fully initialised.
     */
    protected abstract ILevelReward createLevelReward();

    public ILevelReward getLevelReward() {
        return levelReward;
    }

    /**
     * The map state is activated first and new random music is started after that.
     */
    private void backToMap() {
        savePlayerAndChangeState(stateHandler.getMapState());
        AudioSoundSystem.INSTANCE.playNewRandomMusic();
    }

    /**
     * The order matters: level sounds stop, the player is saved, this state is deactivated, and
     * only then is the target state activated.
     */
    private void savePlayerAndChangeState(Abstract2DGameState state) {
        AudioSoundSystem.INSTANCE.stopLevelSounds();
        PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
        deactivate();
        state.activate();
    }

    /**
     * Subclasses may override this to route a successful finish somewhere else. Failure and exit
     * always go to the map through backToMap.
     */
    protected Abstract2DGameState getAfterFinishState() {
        return stateHandler.getMapState();
    }

    /**
     * Built anew on every reinit, on top of this state's sGUI.
     */
    private EscapeMenu createEscapeMenu() {
        EscapeMenu menu = EscapeMenu.fromSimpleGUI(sGUI);
        menu.addListener(new IEscapeMenuListener() {

            @Override
            public void returnToGameClicked() {
                triggerMenu();
            }

            @Override
            public void optionClicked() {
                // The options state is told this level is its return target. Unlike
                // savePlayerAndChangeState, the level only hides its GUI and is released from the
                // state handler; it is not deactivated and the player is not saved.
                OptionsState options = stateHandler.getOptionsState();
                options.setLevelState(LevelState.this);
                options.returnToLevelState();
                hide();
                stateHandler.releaseState(LevelState.this);
                options.activate();
            }

            @Override
            public void exitClicked() {
                backToMap();
            }

        });
        return menu;
    }

    /**
     * Escape or Pause toggles the menu, in the same way as the clock panel's menu button and the
     * menu's return button.
     */
    private IInputHandler createEscapeMenuTriggerer() {
        IInputHandler triggerer = new AbstractInputHandler("LevelState-EscapeMenuTrigger") {
            @Override
            protected void keyPressed(char character, int keyCode) {
                if (keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_ESCAPE()
                        || keyCode == FenbeVo.INSTANCE
                                .getKeyInput().getKey_PAUSE()) {
                    triggerMenu();
                }
            }
        };
        return triggerer;
    }

    /**
     * Keeps the pause flag in step with the menu's visibility: showing the menu pauses the level
     * and hiding it resumes. This requires escapeMenu, which reinit creates.
     */
    protected final void triggerMenu() {
        if (escapeMenu.isShown()) {
            escapeMenu.hide();
            setPause(false);
        } else {
            escapeMenu.show();
            setPause(true);
        }
    }

    private void unlockNextLevels(Player player) {
        for (LEVEL level : getNextLevels()) {
            player.setLockedLevel(level, false);
        }
    }

    public abstract LEVEL getLevel();

    public abstract LEVEL[] getNextLevels();

    public abstract CHAPTER getChapter();

    private boolean paused = false;

    /**
     * Setting false while the escape menu is shown lasts only until the next updateUnpausable,
     * which forces the pause back on.
     */
    public void setPause(boolean pause) {
        this.paused = pause;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Final so every level keeps this order: the base update runs first, pausable logic runs only
     * when not paused, and unpausable logic always runs last.
     */
    @Override
    public final void update(float tpf) {
        super.update(tpf);
        if (!paused) {
            updatePausable(tpf);
        }
        updateUnpausable(tpf);
    }

    /**
     * The engine's game logic and the card-warning countdown both live here, so the 15-second
     * countdown freezes while the game is paused.
     */
    protected void updatePausable(float tpf) {
        this.ingameEngine.updatePausable(tpf);
        if (warningTimer != null) {
            this.warningTimer.update(tpf);
        }
    }

    /**
     * The fade, the engine's unpausable part, the escape menu and any warning already showing keep
     * animating while the game is paused.
     */
    protected void updateUnpausable(float tpf) {
        this.faderIn.update(tpf);
        this.ingameEngine.updateUnpausable(tpf);
        escapeMenu.update(tpf);
        // Re-asserts the pause every frame while the menu is visible, whatever else called
        // setPause.
        if (escapeMenu.isShown()) {
            setPause(true);
        }
        if (warning != null) {
            warning.update(tpf);
        }
        
    }

    public void hide() {
        sGUI.deactivate();
    }

    public void show() {
        sGUI.activate();
    }

    /**
     * Returning null plays a random track. Subclasses can return a track name so that music starts
     * with that track.
     */
    protected String getStartingMusic() {
        return null;
    }

    /**
     * A one-shot flag consumed by the next reinit: that reinit skips the music and the key
     * listeners but still builds the engine and the GUI. It is cleared at the end of reinit.
     */
    private boolean preinitOnly = false;

    public void makePreinitOnly() {
        preinitOnly = true;
    }

    @Override
    protected void reinit() {
        super.reinit();
        if (!preinitOnly) {
            if (getStartingMusic() == null) {
                AudioSoundSystem.INSTANCE.playNewRandomMusic();
            } else {
                AudioSoundSystem.INSTANCE.playRandomMusicStartingWithOne(getStartingMusic());
            }
        }
        setPause(false);
        // The escape menu and its key handler are recreated, so the handler that reexit removes is
        // the same instance registered here.
        escapeMenu = createEscapeMenu();
        escapeMenuTriggerer = createEscapeMenuTriggerer();
        if (!preinitOnly) {
            FenbeVo.INSTANCE.getKeyInput().addListener(escapeMenuTriggerer);
        }
        attachBackgroundToSimpleGUI();
        // Builds the engine and fills it with level content. The card warning timer is set up
        // after this because the warning attaches to the engine's top panel.
        initIngameEngine();
        faderIn.setActive(true);
        initCardWarningTimer();
        // Cheat state starts off on every run of the level, even if it was toggled in a previous
        // run.
        cheatsEnabled = false;
        incomeActive = false;
        if (!preinitOnly) {
            FenbeVo.INSTANCE.getKeyInput().addListener(cheatKeyBoardListener);
        }
        preinitOnly = false;
    }

    private void initIngameEngine() {
        triggerTaskChanged(ResourceText.INSTANCE.getResourceTextFactory().getLoadingText("initEngine"));
        // Loading progress reported by the engine is passed through a LoaderListenerRamp that
        // wraps this state.
        this.ingameEngine = IngameEngine.newInstance(this, new LoaderListenerRamp(this));
        this.ingameEngine.loadExpansion();
        triggerProgressChanged(0.5f);
        triggerTaskChanged(ResourceText.INSTANCE.getResourceTextFactory().getLoadingText("initLevel"));
        ingameEngine.register();
        ingameEngine.getLevelFinishManager().addListener(this.levelFinishListener);
        ingameEngine.getGUIManager().getControlPanel().addClockPanelListener(this.clockPanelListener);

        // The resource cap and the starting amounts come from subclass hooks. Because the amounts
        // are written directly, the control panel labels are then forced to refresh.
        ingameEngine.getResourceManager().setMaximalResource(getMaximalResource());
        ingameEngine.getResourceManager().setResource(RESOURCE.IRON, getInitIronAmount());
        ingameEngine.getResourceManager().setResource(RESOURCE.GOLD, getInitGoldAmount());
        ingameEngine.getResourceManager().setResource(RESOURCE.GEMS, getInitGemsAmount());
        ingameEngine.getResourceManager().setResource(RESOURCE.DUST, getInitDustAmount());
        ingameEngine.getGUIManager().getControlPanel().forceUpdateResourceLabels();

        ingameEngine.getMoneyManager().setMoney(getInitMoney());
        // While a monkey is hovered, the cursor shows a club if the player owns the monkey club
        // and a stick otherwise. It returns to the default cursor when the monkey is dehovered or
        // enters a house. A beaten monkey leaves the cursor as it is.
        ingameEngine.getMonkeyVarmintManager().addListener(new IMonkeyVarmintManagerListener() {

            @Override
            public void monkeyHovered(MonkeyVarmint monkey) {
                if (PlayerManager.INSTANCE.getPlayer().hasMonkeyClub()) {
                    makeCursorClub();
                } else {
                    makeCursorStick();
                }
            }

            @Override
            public void monkeyDehovered(MonkeyVarmint monkey) {
                makeCursorDefault();
            }

            @Override
            public void monkeyBeaten(MonkeyVarmint monkey) {
            }

            @Override
            public void monkeyEnteredHouse(MonkeyVarmint monkey) {
                makeCursorDefault();
            }

        });

        // The setup steps advance the progress by 0.01 each. The storyteller step jumps from 0.6
        // to 0.98.
        triggerProgressChanged(0.52f);
        initBuildings();
        triggerProgressChanged(0.53f);
        initCaravan();
        triggerProgressChanged(0.54f);
        initMonkeyVarmint();
        triggerProgressChanged(0.55f);
        initGambler();
        triggerProgressChanged(0.56f);
        initThief();
        triggerProgressChanged(0.57f);
        initMarketPlace();
        triggerProgressChanged(0.58f);
        initGoals();
        triggerProgressChanged(0.6f);
        initStoryteller();
        triggerProgressChanged(0.98f);
        // Store units are stocked before start, so initial products exist when the level clock
        // begins with getLevelTime.
        fillStoreUnits();
        triggerProgressChanged(0.99f);
        ingameEngine.start(getLevelTime());
    }

    protected abstract int getLevelTime();

    protected abstract void initBuildings();

    protected abstract void initCaravan();

    protected abstract void initMonkeyVarmint();

    protected abstract void initGambler();

    protected abstract void initThief();

    protected abstract void initMarketPlace();

    protected abstract void initGoals();

    protected abstract void initStoryteller();

    protected abstract RESOURCE getMaximalResource();

    protected abstract int getInitIronAmount();

    protected abstract int getInitGoldAmount();

    protected abstract int getInitGemsAmount();

    protected abstract int getInitDustAmount();

    protected abstract int getInitMoney();

    protected abstract StoreUnit[] getAllStoreUnits();

    protected abstract int getMinInitialProducts();

    protected abstract int getMaxInitialProducts();

    protected abstract int getWorkingTime();

    /**
     * Picks a product count between the subclass bounds and throws KS2Exception if there are more
     * products than store units. Each product is dropped into a distinct store unit chosen at
     * random. For example, with 5 units and 3 products the picks come from nextInt(5), then
     * nextInt(4), then nextInt(3), and two units stay empty.
     */
    protected void fillStoreUnits() {
        int productsToCreate = RandomManager.getRandomFromRangeInt(getMinInitialProducts(), getMaxInitialProducts());
        // getAllStoreUnits is called several times here, so it must return the same units each
        // time for the check to match the list used below.
        if (productsToCreate > getAllStoreUnits().length) {
            throw new KS2Exception("Not enough StoreUnits for all products. StoreUnits: "
                    + getAllStoreUnits().length + ", products to create: " + productsToCreate);
        }

        List<StoreUnit> storeUnits = makeStoreUnitList(getAllStoreUnits());
        for (int i = 0; i < productsToCreate; i++) {
            ProductCreator.PRODUCT randomProduct = RandomProductChooser.INSTANCE.getRandomProduct(
                    PlayerManager.INSTANCE.getPlayer(), getLevel());
            IProduct product = ProductCreator.INSTANCE.createProduct(randomProduct);
            // The product is registered with the engine before it is dropped into its unit.
            ingameEngine.registerProduct(product, true);
            int rHit = RandomManager.random.nextInt(storeUnits.size());
            StoreUnit su = storeUnits.get(rHit);
            su.productDropped(product);
            // Removing the chosen unit is what keeps each unit to at most one initial product.
            storeUnits.remove(su);
        }
    }

    /**
     * Copies the units into a growable ArrayList because fillStoreUnits removes elements from it,
     * which a fixed-size Arrays.asList view would reject.
     */
    private List<StoreUnit> makeStoreUnitList(StoreUnit[] storeUnitArray) {
        List<StoreUnit> list = new ArrayList<>();
        for (StoreUnit su : storeUnitArray) {
            list.add(su);
        }
        return list;
    }

    /**
     * Undoes reinit: it removes both key handlers, unregisters the engine, clears the GUI objects
     * and releases this state from the state handler, then requests garbage collection.
     */
    @Override
    protected void reexit() {
        super.reexit();
        FenbeVo.INSTANCE.getKeyInput().removeListener(escapeMenuTriggerer);
        FenbeVo.INSTANCE.getKeyInput().removeListener(this.cheatKeyBoardListener);
        ingameEngine.unregister();
        sGUI.clearSimpleGUIObjects();
        stateHandler.releaseState(this);
        System.gc();
    }

    /**
     * The warning applies when the player is set not to play cards but still has an active card.
     */
    private boolean shouldShowWarning() {
        if (!PlayerManager.INSTANCE.getPlayer().doesPlayCard() && PlayerManager.INSTANCE.getPlayer().hasAnyActiveCard()) {
            return true;
        }
        return false;
    }

    private LevelCardWarning warning = null;
    
    /**
     * The warning is attached to the engine's top panel node and runs as a storyteller sequence
     * bound to this level and its GUI.
     */
    private void showWarning() {
        warning = new LevelCardWarning(ingameEngine.getGUIManager().getTopPanel().getSimpleGUIObject().getNode());
        warning.setLevelState(this);
        warning.setSimpleGUI(getSimpleGUI());
        warning.initStoryTeller();
        warning.startTeller();
    }

    private TimerPlugin warningTimer = null;

    /**
     * The warning is only scheduled when the condition holds at reinit. The condition is checked
     * again when the 15-second timer fires, so a player who has changed their card state by then
     * sees no warning.
     */
    private void initCardWarningTimer() {
        if (shouldShowWarning()) {
            warningTimer = new TimerPlugin(15.0f);
            // With auto-off set, the timer stops after firing, so the warning appears at most once
            // per scheduled timer.
            warningTimer.setAutoOff(true);
            warningTimer.addListener(new IScriptEventListener() {
                @Override
                public void scriptEventFinished(IScriptEvent event) {
                    if (shouldShowWarning()) {
                        showWarning();
                    }
                }
            });
            warningTimer.setActive(true);
        }
    }
}
