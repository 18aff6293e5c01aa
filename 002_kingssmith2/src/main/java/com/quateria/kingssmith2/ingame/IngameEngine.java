/*
 * Builds every manager a level needs, in a fixed order inside the constructor, and reports loading
 * progress from 0.1 to 0.5 through the loader listener along the way. After that it is the hub
 * that other objects reach through its getters. The register and unregister methods pass one level
 * object to the z-layer manager, which handles drawing, and to each manager that must know about
 * it, so adding an object to only one manager leaves it undrawn or without behaviour. Per frame
 * there are two entry points, updateUnpausable and updatePausable; the second is split so that
 * gambler and dog logic keep running while gamblerPause holds the other managers still. Effects
 * are created later, on a background thread, by loadExpansion.
 */
package com.quateria.kingssmith2.ingame;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.house.House;
import com.quateria.kingssmith2.ingame.caravanManager.CaravanManager;
import com.quateria.kingssmith2.ingame.collectingManager.CollectingManager;
import com.quateria.kingssmith2.ingame.collectingManager.ICollectableItem;
import com.quateria.kingssmith2.ingame.customerManager.CustomerManager;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.effectManager.EffectManager;
import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.gamblerManager.GamblerManager;
import com.quateria.kingssmith2.ingame.goalManager.GoalManager;
import com.quateria.kingssmith2.ingame.goalManager.goal.IGoal;
import com.quateria.kingssmith2.ingame.gui.GUIManager;
import com.quateria.kingssmith2.ingame.itemsProber.ItemsProber;
import com.quateria.kingssmith2.ingame.levelFinishManager.LevelFinishManager;
import com.quateria.kingssmith2.ingame.marketPlace.MarketPlace;
import com.quateria.kingssmith2.ingame.moneyManager.MoneyManager;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmintManager;
import com.quateria.kingssmith2.ingame.productHandler.ProductHandler;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.resourceManager.ResourceManager;
import com.quateria.kingssmith2.ingame.saleManager.SaleManager;
import com.quateria.kingssmith2.ingame.storeUnitManager.StoreUnitManager;
import com.quateria.kingssmith2.ingame.storyTellerManager.StoryTellerManager;
import com.quateria.kingssmith2.ingame.thiefManager.ThiefManager;
import com.quateria.kingssmith2.ingame.timeManager.TimeManager;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.ingame.utils.dog.Dog;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.ingame.workerManager.WorkerManager;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CHAPTER;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import java.util.concurrent.atomic.AtomicReference;

import she.concurrency.BackgroundTask;
import she.concurrency.Core2nd;
import she.jME.simpleGUI.SimpleGUI;
import she.utils.Point2D;
import she.utils.loadingBatch.ILoaderListener;
import she.utils.profiler.Profiler;

import utils.Vector3D;

/**
 * IngameEngine is the main class for handling the level play. It creates all the managers of a level,
 * registers level objects into the appropriate ones and updates them. It is like a master brain
 * which connects all other things together.
 */
public class IngameEngine {

    //==============================================================================================================================
    //ENGINE ITEMS
    private final LevelState state;
    /**
     * Chapter and level are copied once from the state at construction and never change for the
     * life of this engine.
     */
    private final CHAPTER chapter;
    private final LEVEL level;

    //MANAGERS
    private final TimeManager timeManager;
    private final ZLayerManager zLayerManager;
    //game play
    private final WorkerManager workerManager;
    private final ResourceManager resourceManager;
    private final SaleManager saleManager;
    private final StoreUnitManager storeUnitManager;
    private final MoneyManager moneyManager;
    //handle products
    private final CustomerManager customerManager;
    private final ProductManager productManager;
    private final CaravanManager caravanManager;
    private final BuildingManager buildingManager;
    //handle enemies
    private final MonkeyVarmintManager monkeyVarmintManager;
    private final ThiefManager thiefManager;
    private final GamblerManager gamblerManager;
    //handle focus & event classes
    private final ProductHandler productHandler;
    private final FocusManager focusManager;
    private final GUIManager guiManager;
    private final GoalManager goalManager;
    private final CollectingManager collectableManager;
    private final StoryTellerManager storyTellerManager;
    private final LevelFinishManager levelFinishManager;
    private final MarketPlace marketPlace;
    /**
     * Not final because it is created lazily by the first registerItemWagon call, so it stays null
     * for levels without item wagons.
     */
    private ItemWagonManager itemWagonManager;
    //utils ->also managers
    private final ItemsProber itemProber;

    //only rendering
    private final SimpleGUI sGUI;

    //effects
    private volatile AtomicReference<EffectManager> effectManager;
    /**
     * effectManager is written by the background task in loadExpansion and read on the update
     * thread, hence volatile; both it and effectsOn are unset until that task has run, so effects
     * are simply skipped before then.
     */
    private volatile boolean effectsOn;

    //controllers
    private boolean gamblerPause = false;

    //supporting utils
    private final Dog dog;

    //=================================================================================================================================
    //METHODS
    private IngameEngine(LevelState state, ILoaderListener loaderListener) {
        this.state = state;
        // The SimpleGUI must be read before zLayerManager is created, because the z-layer manager
        // is built on top of it.
        this.sGUI = this.state.getSimpleGUI();

        this.chapter = this.state.getChapter();
        this.level = this.state.getLevel();

        //creates all managers and other manageable objects
        //Managers
        this.timeManager = TimeManager.newInstance();
        this.zLayerManager = ZLayerManager.newInstance(this.sGUI);
        //game play
        this.workerManager = WorkerManager.newInstance(this);
        this.resourceManager = ResourceManager.newInstance();
        this.saleManager = SaleManager.newInstance(this);
        this.storeUnitManager = StoreUnitManager.newInstance();
        // The money manager is built over the store unit manager, so storeUnitManager has to be
        // assigned first.
        this.moneyManager = MoneyManager.noMoney(this.storeUnitManager);
        loaderListener.progressChanged(0.1f);
        //products
        this.productManager = ProductManager.newInstance(this);
        this.buildingManager = BuildingManager.newInstance();
        //enemies
        this.monkeyVarmintManager = MonkeyVarmintManager.newInstance(this);
        this.thiefManager = ThiefManager.newInstance(this);
        //focus Manager
        this.productHandler = ProductHandler.newInstance();
        loaderListener.progressChanged(0.2f);
        // The focus manager is not created here but taken from productHandler, so the handler and
        // every object given focusManager share one instance.
        this.focusManager = this.productHandler.getFocusManager();
        this.customerManager = CustomerManager.fromEngine(this);
        this.caravanManager = CaravanManager.fromEngine(this);
        loaderListener.progressChanged(0.3f);
        this.gamblerManager = GamblerManager.newInstance(this);
        //GUI
        loaderListener.progressChanged(0.4f);
        this.guiManager = GUIManager.newInstance(this);
        this.goalManager = GoalManager.newInstance();
        this.storyTellerManager = StoryTellerManager.newInstance(this);
        this.collectableManager = CollectingManager.newInstance(this);
        this.marketPlace = MarketPlace.newInstance(this);

        // The goal manager and market place are placed in the z-layer at construction so they are
        // drawn from the start; setMarketPlaceInvisible can take the market place out again later.
        zLayerManager.emplaceGoalManager(this.goalManager);

        zLayerManager.emplaceMarketPlace(this.marketPlace);
        //levels
        this.levelFinishManager = LevelFinishManager.fromEngine(this);
        //all utils
        this.itemProber = ItemsProber.newInstance(this);
        // The item prober can only be handed to productHandler here, after it exists, since it is
        // created after the handler.
        this.productHandler.setItemProber(this.itemProber);

        // The constructor reports at most 0.5 of the loading progress.
        loaderListener.progressChanged(0.5f);//done

        //utils
        this.dog = Dog.newInstance();
    }

    public static IngameEngine newInstance(LevelState state, ILoaderListener loaderListener) {

        // Construction goes only through this factory, which passes its arguments straight to the
        // private constructor.
        return new IngameEngine(state, loaderListener);
    }

    /**
     * Returns the running task so the caller can wait for it; until compute finishes, effectsOn is
     * false and effectManager is null, and updateUnpausable skips effects.
     */
    public BackgroundTask<Void> loadExpansion() {
        final BackgroundTask<Void> expansionTask = new BackgroundTask<Void>() {

            @Override
            protected Void compute() throws Exception {
                // The player's effect setting is read once per loadExpansion call, so changing it
                // later has no effect on this engine unless the task runs again.
                effectsOn = PlayerManager.INSTANCE.getPlayer().isEffectsON();
                if (effectsOn) {
                    effectManager = new AtomicReference<>(EffectManager.newInstance(IngameEngine.this));
                } else {
                    effectManager = null;
                }
                return null;
            }
        };
        // Errors from the background task are reported through the game's main logger.
        expansionTask.setLogger(Game.MAIN_LOGGER);
        Core2nd.INSTANCE.executeOnBackground(expansionTask);
        return expansionTask;
    }

    public SimpleGUI getSimpleGUI() {
        return this.sGUI;
    }

    public CHAPTER getChapter() {

        return this.chapter;
    }

    //levels
    public LEVEL getLevel() {

        return this.level;
    }

    public ILevelReward getLevelReward() {

        return this.state.getLevelReward();
    }

    /**
     * This pauses through the level state, which is separate from gamblerPause below.
     */
    public void pauseLevel() {
        this.state.setPause(true);

    }

    public void unpauseLevel() {
        this.state.setPause(false);

    }


    public WorkerManager getWorkerManager() {
        return this.workerManager;
    }


    public ResourceManager getResourceManager() {
        return this.resourceManager;
    }


    public StoreUnitManager getStoreUnitManager() {
        return this.storeUnitManager;
    }


    public MoneyManager getMoneyManager() {
        return this.moneyManager;
    }

    public ProductManager getProductManager() {
        return this.productManager;
    }

    public CustomerManager getCustomerManager() {
        return this.customerManager;
    }

    public CaravanManager getCaravanManager() {
        return this.caravanManager;
    }

    public FocusManager getFocusManager() {
        return this.focusManager;
    }

    public SaleManager getSaleManager() {
        return this.saleManager;
    }


    public MonkeyVarmintManager getMonkeyVarmintManager() {
        return this.monkeyVarmintManager;
    }


    public BuildingManager getBuildingManager() {
        return this.buildingManager;
    }

    public ThiefManager getThiefManager() {
        return this.thiefManager;
    }

    public GamblerManager getGamblerManager() {
        return this.gamblerManager;
    }

    public ProductHandler getProductHandler() {
        return this.productHandler;
    }


    public ZLayerManager getZLayerManager() {
        return this.zLayerManager;
    }


    public GUIManager getGUIManager() {
        return this.guiManager;
    }

    public CollectingManager getCollectableManager() {

        return this.collectableManager;
    }

    public GoalManager getGoalManager() {
        return this.goalManager;
    }

    public ItemsProber getItemProber() {
        return this.itemProber;
    }

    public LevelFinishManager getLevelFinishManager() {
        return this.levelFinishManager;
    }

    public TimeManager getTimeManager() {

        return this.timeManager;
    }

    public StoryTellerManager getStoryTellerManager() {
        return this.storyTellerManager;
    }

    public MarketPlace getMarketPlace() {

        return this.marketPlace;
    }

    /**
     * Adds the item both to the collecting logic and to the drawing layers;
     * unregisterCollectableItem undoes both.
     */
    public void registerCollectableItem(ICollectableItem item) {
        this.collectableManager.registerCollectableItem(item);
        this.zLayerManager.emplaceCollectableItem(item);
    }

    public void unregisterCollectableItem(ICollectableItem item) {
        this.collectableManager.unregisterCollectableItem(item);
        this.zLayerManager.removeCollectableItem(item);
    }

    /**
     * Order: drawn first, then tracked by the product manager, where exposable decides whether
     * hovering can trigger the item prober, then known to the product handler.
     */
    public void registerProduct(IProduct product, boolean exposable) {
        this.zLayerManager.emplaceProduct(product);
        this.productManager.registerProduct(product, exposable);
        this.productHandler.registerProduct(product);
    }

    public void unregisterProduct(IProduct product) {
        this.zLayerManager.removeProduct(product);

        // The product manager also disposes the product as part of unregistering it.
        this.productManager.unregisterProduct(product);
        this.productHandler.unregisterProduct(product);
    }

    public void registerGoal(IGoal goal) {
        this.goalManager.addGoal(goal);
    }

    public void unregisterGoal(IGoal goal) {
        this.goalManager.removeGoal(goal);
    }


    /**
     * A working building is drawn, tracked, given this engine, given a worker path, made a
     * dropping place for products, made capturable by the monkey varmint manager and given the
     * shared focus manager.
     */
    public void registerWorkingBuilding(IBuilding building, Vector3D[] path) {
        this.zLayerManager.emplaceBuilding(building);
        this.buildingManager.registerBuilding(building);
        building.setIngameEngine(this);

        this.workerManager.addWorkerPath(building, path);

        this.productHandler.registerDroppingPlace(building);
        this.monkeyVarmintManager.addCapturableBuilding(building);

        building.setFocusManager(this.focusManager);
    }

    /**
     * A house is drawn, tracked and given to the worker manager, but unlike a working building it
     * gets no engine reference, focus manager or dropping-place role.
     */
    public void registerHouse(House house) {
        this.zLayerManager.emplaceBuilding(house);
        this.buildingManager.registerHouse(house);
        this.workerManager.setHouse(house);
    }

    /**
     * A store unit is drawn as a dropping place, tracked, made a product target and given the
     * shared focus manager.
     */
    public void registerStoreUnit(StoreUnit storeUnit) {
        this.zLayerManager.emplaceDroppingPlace(storeUnit);
        this.storeUnitManager.registerStoreUnit(storeUnit);
        this.productHandler.registerDroppingPlace(storeUnit);
        storeUnit.setFocusManager(this.focusManager);
    }

    /**
     * A sale place is not put into the z-layer here; the customer manager gets it with its path,
     * and it becomes a dropping place with the shared focus manager.
     */
    public void registerSalePlace(SalePlace salePlace, Vector3D... path) {
        this.customerManager.registerSalePlace(salePlace, path);
        this.productHandler.registerDroppingPlace(salePlace);
        salePlace.setFocusManager(this.focusManager);
    }

    public void setBriefing(LevelBriefing briefing) {
        // Briefings are handed on together with the level state.
        this.storyTellerManager.setBriefing(briefing, this.state);

    }

    public void setDebriefing(LevelBriefing debriefing) {
        this.storyTellerManager.setDebriefing(debriefing, this.state);

    }

    public void addCustomBriefing(LevelBriefing briefing) {
        this.storyTellerManager.addCustomBriefing(briefing, this.state);

    }

    /**
     * This only stops drawing the market place; marketPlace.update still runs in
     * updateGamblerPausable.
     */
    public void setMarketPlaceInvisible() {
        this.zLayerManager.removeMarketPlace(this.marketPlace);
    }

    public void registerItemWagon(ItemWagon itemWagon) {
        // The item wagon manager is created on first use, which is why updateGamblerPausable
        // checks it for null.
        if (this.itemWagonManager == null) {
            this.itemWagonManager = ItemWagonManager.newInstance(this);
        }
        this.itemWagonManager.registerItemWagon(itemWagon);
        this.zLayerManager.emplaceItemWagon(itemWagon);
        this.productHandler.registerDroppingPlace(itemWagon);
    }

    public void unregisterItemWagon(ItemWagon itemWagon) {
        // registerItemWagon must have been called at least once before this, otherwise
        // itemWagonManager is still null here.
        this.itemWagonManager.unregisterItemWagon(itemWagon);
        this.zLayerManager.removeItemWagon(itemWagon);
    }

    public void registerBattleEntrance(BattleEntrance battleEntrance) {
        // A battle entrance is only drawn and made a dropping place; no other manager tracks it.
        this.zLayerManager.emplaceBattleEntrance(battleEntrance);
        this.productHandler.registerDroppingPlace(battleEntrance);
    }

    public void showDog(Point2D position) {
        // The dog's GUI object is positioned before it is added to the z-layer, so it appears at
        // the given point.
        this.dog.getSimpleGUIObject().setXY(position.getX(), position.getY());
        this.zLayerManager.emplaceDog(this.dog);
    }

    public void hideDog() {
        this.zLayerManager.removeDog(this.dog);
    }

    /**
     * Sets the level duration before starting the timer, then starts the briefing.
     */
    public void start(int levelTime) {
        this.timeManager.setLevelTime(levelTime);
        this.timeManager.start();
        this.storyTellerManager.startBriefing();
    }

    public STAR getStar() {
        // The star rating is derived from the time manager's current time; because the timer stops
        // during gambler pause, the rating holds still then.
        return this.timeManager.getStarFromActualTime();
    }

    public void register() {
        // Registering and unregistering the engine only affects the product handler.
        this.productHandler.register();


    }

    public void unregister() {
        this.productHandler.unregister();

    }

    /**
     * Turns off updating in six managers and also sets the flag that skips updateGamblerPausable
     * altogether.
     */
    public void gamblerPause() {
        this.gamblerPause = true;
        this.buildingManager.setUpdatatble(false);
        this.monkeyVarmintManager.setUpdatable(false);
        this.caravanManager.setUpdatable(false);
        this.customerManager.setUpdatable(false);
        this.thiefManager.setUpdatable(false);
        this.workerManager.setUpdatable(false);
    }

    public void gamblerUnPause() {
        // gamblerUnPause re-enables the same six managers that gamblerPause disabled.
        this.gamblerPause = false;
        this.buildingManager.setUpdatatble(true);
        this.monkeyVarmintManager.setUpdatable(true);
        this.caravanManager.setUpdatable(true);
        this.customerManager.setUpdatable(true);
        this.thiefManager.setUpdatable(true);
        this.workerManager.setUpdatable(true);
    }

    //====================================================================================================================================
    //UPDATES

    //unpause
    public void updateUnpausable(float tpf) {
        // Profiler start and end labels must match for this section to be measured.
        Profiler.INSTANCE.markStartTime("Engine-updateUnpausable");
        this.storyTellerManager.update(tpf);
        this.levelFinishManager.update(tpf);
        this.collectableManager.update(tpf);
        this.guiManager.updateUnpausable(tpf);
        // Copying the reference into a local makes the null check and get use the same object even
        // if the background task assigns the field in between.
        final AtomicReference<EffectManager> effects = this.effectManager;
        if (this.effectsOn && effects != null) {
            effects.get().update(tpf);
        }
        Profiler.INSTANCE.markEndTime("Engine-updateUnpausable");
    }

    //pause
    public void updatePausable(float tpf) {
        Profiler.INSTANCE.markStartTime("Engine-updatePausable");
        // Gambler and dog always update first; everything else is skipped while gamblerPause is
        // set.
        updateGamblerUnpausable(tpf);
        if (!this.gamblerPause) {
            updateGamblerPausable(tpf);
        }
        Profiler.INSTANCE.markEndTime("Engine-updatePausable");
    }

    private void updateGamblerPausable(float tpf) {
        // The time manager updates first, so the level clock advances before the rest of the frame
        // and stands still during gambler pause.
        this.timeManager.update(tpf);
        this.workerManager.update(tpf);
        this.moneyManager.update(tpf);
        this.storeUnitManager.update(tpf);
        this.productManager.update(tpf);
        this.customerManager.update(tpf);
        this.caravanManager.update(tpf);
        this.buildingManager.update(tpf);
        this.monkeyVarmintManager.update(tpf);
        this.thiefManager.update(tpf);
        this.saleManager.update(tpf);

        this.productHandler.update(tpf);

        this.guiManager.updatePausable(tpf);
        this.goalManager.update(tpf);
        this.marketPlace.update(tpf);

        this.itemProber.update(tpf);
        // The item wagon manager exists only after a wagon has been registered.
        if (this.itemWagonManager != null) {
            this.itemWagonManager.update(tpf);
        }
    }

    private void updateGamblerUnpausable(float tpf) {
        // Runs even during gambler pause, so the gambler logic and the dog keep animating.
        this.gamblerManager.update(tpf);
        this.dog.update(tpf);
    }

}
