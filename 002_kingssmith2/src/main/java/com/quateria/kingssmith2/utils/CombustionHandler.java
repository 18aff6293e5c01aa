/*
 * Builds and holds every pooled particle effect in the game as a single enum instance, which also
 * works as a loading step with progress listeners. initPools creates a fresh PoolManager. For each
 * effect it makes a pool whose generator calls one private getter to configure an IParticleSystem,
 * then passes that system to createCombustion, which wraps it in a textured, blended scene node
 * inside a Combustion. Progress goes to the listeners from 0.71 to 0.98 as the pools are filled,
 * and all pools are registered under the public string keys only at the end. getPool and
 * getPoolManager read the manager that initPools stores, so initPools must run first; until then
 * the field is null.
 */
package com.quateria.kingssmith2.utils;

import com.quateria.kingssmith2.ingame.goalManager.goal.AbstractGoalView;

import fenbeVo.FenbeVo;
import fenbeVo.IBlendState;
import fenbeVo.IBoundingVolume;
import fenbeVo.IController;
import fenbeVo.INode;
import fenbeVo.IParticleSystem;
import fenbeVo.ITextureState;
import fenbeVo.IZBufferState;

import java.util.ArrayList;
import java.util.List;

import she.SHEINI;
import she.utils.loadingBatch.ILoader;
import she.utils.loadingBatch.ILoaderListener;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.pool.IGenerator;
import she.utils.pool.IPool;
import she.utils.pool.PoolManager;
import she.utils.pool.UnlimitedPool;

import utils.Color4f;
import utils.Vector3D;

/**
 * Enum with a single constant, so the JVM makes exactly one handler; every caller reaches it
 * through INSTANCE and shares its listener list and pool manager.
 */
public enum CombustionHandler implements ILoader {
    /**
     * The only instance; its constructor runs once, when the enum class is initialised.
     */
    INSTANCE;

    /**
     * Set by initPools and read by getPool and getPoolManager; null until initPools has run, and
     * replaced by a new manager on each later call.
     */
    private PoolManager<Combustion> poolManager;
    /**
     * Receivers of progress and task events, notified in the order they were added; created in the
     * constructor, so it is never null.
     */
    private List<ILoaderListener> loadingListeners;

    /**
     * Keys under which initPools registers each pool; callers pass these to getPool. Only the key
     * matters for lookup, not the name given to UnlimitedPool or the name given to the particle
     * system.
     */
    public static final String CURSOR_PARTICLES = "cursorParticles";
    public static final String COLLECTABLE_PARTICLES = "collectableParticles";
    /**
     * Short key for the pool built from getCollectableResourcesParticles (plural). The next
     * constant has a near-identical name but keys the pool from getCollectableResourceParticles
     * (singular), so mixing them up returns the other effect.
     */
    public static final String COLLECTABLE_RESOURCES_PARTICLES = "crp";
    public static final String COLLECTABLE_RESOURCE_PARTICLES = "collectableResourceParticles";
    public static final String MAGIC_CARD_ACTIVE_PARTICLES = "magicCardActiveParticles";
    public static final String MAGIC_CARD_ENSLOTTED_PARTICLES = "magicCardEnslotedParticles";
    public static final String MAGIC_PARTICLES = "magicParticles";
    public static final String SUMMARY_PARTICLES = "summaryParticles";
    public static final String BUILDING_FINISHED_PARTICLES = "buildingFinishedParticles";
    public static final String PRODUCT_SOLD_PARTICLES = "productSoldParticles";
    public static final String PRODUCT_BOUGHT_PARTICLES = "productBoughtParticles";
    public static final String MARKER_PARTICLES = "markerParticles";
    public static final String FIREWORKS_PARTICLES = "fireworksParticles";
    public static final String DURIN_TORCHES_PARTICLES = "durinTorchedParticles";
    public static final String CARD_CANDLES_PARTICLES = "cardCandlesParticles";
    public static final String MM_TORCHES_PARTICLES = "mmTorchesParticles";
    public static final String SALE_PARTICLES = "saleParticles";
    public static final String INCOME_PARTICLES = "incomeParticles";
    public static final String CONSTRUCTION_PARTICLES = "constructionParticles";
    public static final String ELVEN_WELL_PARTICLES = "elvenWellParticles";
    public static final String MAP_CAVE_TORCHES_PARTICLES = "mapCaveTorchesParticles";
    public static final String LEAVES_PARTICLES = "leavesParticles";
    public static final String SHOP_BUTTON_PARTICLES = "shopButtonParticles";
    public static final String HIDING_PLACE_PARTICLES = "hidingPlaceParticles";
    public static final String ENCHANTED_PRODUCT_PARTICLES = "enchanterProdustParticles";
    public static final String MONKEY_BEATEN_PARTICLES = "monkeyBeatenParticles";
    public static final String GOAL_DONE_PARTICLES = "goalDoneParticles";

    /**
     * Runs once for INSTANCE and only creates the listener list. No pools exist until initPools is
     * called, and listeners added before that call receive its progress.
     */
    CombustionHandler() {
        loadingListeners = new ArrayList<ILoaderListener>();
    }

    /**
     * Appends without checking for duplicates, so a listener added twice gets every event twice.
     */
    @Override
    public void addLoaderListener(ILoaderListener listener) {
        loadingListeners.add(listener);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice must be
     * removed twice to stop all its events.
     */
    @Override
    public void removeLoaderListener(ILoaderListener listener) {
        loadingListeners.remove(listener);
    }

    /**
     * Removes every listener, so later progress and task events reach no one.
     */
    @Override
    public void clearLoaderListeners() {
        loadingListeners.clear();
    }

    /**
     * Passes the value unchanged to each listener in list order. A listener must not add or remove
     * listeners from inside progressChanged, because the for-each over the ArrayList would then
     * throw ConcurrentModificationException.
     */
    @Override
    public void triggerProgressChanged(float current) {
        for (ILoaderListener listener : loadingListeners) {
            listener.progressChanged(current);
        }
    }

    /**
     * Same delivery as triggerProgressChanged, with the same rule against changing the list from
     * inside the callback.
     */
    @Override
    public void triggerTaskChanged(String task) {
        for (ILoaderListener listener : loadingListeners) {
            listener.taskChanged(task);
        }
    }

    /**
     * Builds the pools in a fixed order, raising progress by 0.01 per pool: 0.71 before the first,
     * then 0.71 plus 27 steps gives 0.98 after the last. Each block makes a generator, creates the
     * pool with a name and a number, installs the generator and calls initializePoolees. Calling
     * this again discards the previous manager with all its pools and builds new ones, while
     * nameID keeps counting up.
     */
    public void initPools() {
        // Assigned first, but the pools are registered only at the end, so during the build
        // getPool finds none of this call's pools.
        poolManager = new PoolManager<Combustion>();

        // First report, made before any pool exists; each later report follows the pool just
        // finished.
        triggerProgressChanged(0.71f);

        // Each generator is an anonymous class that calls back into this enum, so every poolee it
        // makes gets a fresh particle system from the matching getter and a fresh node from
        // createCombustion. Reassigning this local variable below does not affect pools that
        // already hold a generator, since each pool keeps the object it was given.
        IGenerator<Combustion> generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getCursorParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // The first argument is the pool's own name, separate from the key CURSOR_PARTICLES it is
        // registered under later; the second is 1 here and ranges from 1 to 10 across this method.
        IPool<Combustion> cursorParticlePool = new UnlimitedPool<Combustion>("CursorParticles", 1);
        // The generator is installed before initializePoolees is called, and every pool in this
        // method keeps that order.
        cursorParticlePool.setGenerator(generator);
        cursorParticlePool.initializePoolees();

        triggerProgressChanged(0.72f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getCollectableParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // Three here, as for the singular-resource, leaves, enchanted-product and monkey pools;
        // only fireworks and cave torches pass the larger 10.
        IPool<Combustion> collectableParticlePool = new UnlimitedPool<Combustion>("CollectableParticles", 3);
        collectableParticlePool.setGenerator(generator);
        collectableParticlePool.initializePoolees();

        triggerProgressChanged(0.73f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getCollectableResourceParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // Built from getCollectableResourceParticles (singular) and registered under
        // COLLECTABLE_RESOURCE_PARTICLES; the plural variant follows a few blocks later.
        IPool<Combustion> collectableResourceParticlePool = new UnlimitedPool<Combustion>("CollectableResourceParticles", 3);
        collectableResourceParticlePool.setGenerator(generator);
        collectableResourceParticlePool.initializePoolees();

        triggerProgressChanged(0.74f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getMagicCardActiveParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> magicCardActiveParticlePool = new UnlimitedPool<Combustion>("MagicCardsActiveParticles", 1);
        magicCardActiveParticlePool.setGenerator(generator);
        magicCardActiveParticlePool.initializePoolees();

        triggerProgressChanged(0.75f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                // First block to use particle4.png instead of mariostar.jpg.
                return createCombustion(getMagicParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE_MINUS_SOURCE_ALPHA);
            }
        };
        IPool<Combustion> magicParticlePool = new UnlimitedPool<Combustion>("magicParticles", 1);
        magicParticlePool.setGenerator(generator);
        magicParticlePool.initializePoolees();

        triggerProgressChanged(0.76f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getCollectableResourcesParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // Plural variant, registered under the short key COLLECTABLE_RESOURCES_PARTICLES.
        IPool<Combustion> collectableResourcesParticlePool = new UnlimitedPool<Combustion>("CollectableResourcesParticles", 1);
        collectableResourcesParticlePool.setGenerator(generator);
        collectableResourcesParticlePool.initializePoolees();

        triggerProgressChanged(0.77f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getSummaryParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> summaryParticlePool = new UnlimitedPool<Combustion>("SummaryParticles", 2);
        summaryParticlePool.setGenerator(generator);
        summaryParticlePool.initializePoolees();

        triggerProgressChanged(0.78f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                // Seven effects use a bounding sphere: building finished, product sold, product
                // bought, marker, fireworks, sale and monkey beaten. Every other pool uses a box.
                return createCombustion(getBuildingFinishedParticles(),
                        FenbeVo.INSTANCE.createBoundingSphere(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> buildingFinishedParticlePool = new UnlimitedPool<Combustion>("buildingFinishedParticles", 1);
        buildingFinishedParticlePool.setGenerator(generator);
        buildingFinishedParticlePool.initializePoolees();

        triggerProgressChanged(0.79f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getProductSoldParticles(),
                        FenbeVo.INSTANCE.createBoundingSphere(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> productSoldParticlePool = new UnlimitedPool<Combustion>("productSoldParticles", 1);
        productSoldParticlePool.setGenerator(generator);
        productSoldParticlePool.initializePoolees();

        triggerProgressChanged(0.80f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getProductBoughtParticles(),
                        FenbeVo.INSTANCE.createBoundingSphere(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> productBoughtParticlePool = new UnlimitedPool<Combustion>("productBoughtParticles", 1);
        productBoughtParticlePool.setGenerator(generator);
        productBoughtParticlePool.initializePoolees();

        triggerProgressChanged(0.81f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getMarkerParticles(),
                        FenbeVo.INSTANCE.createBoundingSphere(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> markerParticlePool = new UnlimitedPool<Combustion>("markerParticles", 2);
        markerParticlePool.setGenerator(generator);
        markerParticlePool.initializePoolees();

        triggerProgressChanged(0.82f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getFireworksParticles(),
                        FenbeVo.INSTANCE.createBoundingSphere(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // Fireworks get 10, the largest number passed to any pool here, shared only with the cave
        // torches.
        IPool<Combustion> fireworksParticlePool = new UnlimitedPool<Combustion>("fireworksParticles", 10);
        fireworksParticlePool.setGenerator(generator);
        fireworksParticlePool.initializePoolees();

        triggerProgressChanged(0.83f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getDurinTorchesParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // The pool name differs from both its key DURIN_TORCHES_PARTICLES and its particle
        // system's name, so lookups must use the key.
        IPool<Combustion> durinTorchesParticlePool = new UnlimitedPool<Combustion>("chapter1TorchesParticles", 2);
        durinTorchesParticlePool.setGenerator(generator);
        durinTorchesParticlePool.initializePoolees();

        triggerProgressChanged(0.84f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getSaleParticles(),
                        FenbeVo.INSTANCE.createBoundingSphere(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> saleParticlePool = new UnlimitedPool<Combustion>("saleParticles", 1);
        saleParticlePool.setGenerator(generator);
        saleParticlePool.initializePoolees();

        triggerProgressChanged(0.85f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getCardCandlesParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> cardCandlesParticlePool = new UnlimitedPool<Combustion>("cardCandlesParticles", 2);
        cardCandlesParticlePool.setGenerator(generator);
        cardCandlesParticlePool.initializePoolees();

        triggerProgressChanged(0.86f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getIncomeParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> incomeParticlePool = new UnlimitedPool<Combustion>("incomeParticles", 1);
        incomeParticlePool.setGenerator(generator);
        incomeParticlePool.initializePoolees();

        triggerProgressChanged(0.87f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getConstructionParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE_MINUS_SOURCE_ALPHA);
            }
        };
        IPool<Combustion> constructionParticlePool = new UnlimitedPool<Combustion>("constructionParticles", 1);
        constructionParticlePool.setGenerator(generator);
        constructionParticlePool.initializePoolees();

        triggerProgressChanged(0.88f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getElvenWellParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE_MINUS_SOURCE_ALPHA);
            }
        };
        IPool<Combustion> elvenWellParticlePool = new UnlimitedPool<Combustion>("elvenWellParticles", 2);
        elvenWellParticlePool.setGenerator(generator);
        elvenWellParticlePool.initializePoolees();

        triggerProgressChanged(0.89f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getMapCaveTorchesParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // Ten, matching fireworks; getPool needs the key MAP_CAVE_TORCHES_PARTICLES, not this pool
        // name.
        IPool<Combustion> mapCaveTorchesParticlePool = new UnlimitedPool<Combustion>("mapCaveTorchesParticlePool", 10);
        mapCaveTorchesParticlePool.setGenerator(generator);
        mapCaveTorchesParticlePool.initializePoolees();

        triggerProgressChanged(0.90f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                // The only generator that calls the five-argument createCombustion, passing true
                // so the leaves node gets an enabled z-buffer state. All others go through the
                // four-argument overload, which passes false. Leaves also use their own leaf.png
                // texture.
                return createCombustion(getLeavesParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/leaf.png",
                        IBlendState.DESTINATION_FUNCTION.ONE_MINUS_SOURCE_ALPHA, true);
            }
        };
        IPool<Combustion> leavesParticlePool = new UnlimitedPool<Combustion>("LeavesParticlePool", 3);
        leavesParticlePool.setGenerator(generator);
        leavesParticlePool.initializePoolees();

        triggerProgressChanged(0.91f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getShopButtonParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> shopButtonParticlePool = new UnlimitedPool<Combustion>("shopButtonParticles", 1);
        shopButtonParticlePool.setGenerator(generator);
        shopButtonParticlePool.initializePoolees();

        triggerProgressChanged(0.92f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getMagicCardEnslotementParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        // Built from getMagicCardEnslotementParticles and registered under
        // MAGIC_CARD_ENSLOTTED_PARTICLES.
        IPool<Combustion> magicCardEnslottedParticlePool = new UnlimitedPool<Combustion>("MagicCardsEnslotementParticles", 1);
        magicCardEnslottedParticlePool.setGenerator(generator);
        magicCardEnslottedParticlePool.initializePoolees();

        triggerProgressChanged(0.93f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getMMTorchesParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> mmTorchesParticlePool = new UnlimitedPool<Combustion>("mmTorchesParticles", 2);
        mmTorchesParticlePool.setGenerator(generator);
        mmTorchesParticlePool.initializePoolees();

        triggerProgressChanged(0.94f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getHidingPlaceParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> hidingPlaceParticlePool = new UnlimitedPool<Combustion>("hidingPlaceParticles", 1);
        hidingPlaceParticlePool.setGenerator(generator);
        hidingPlaceParticlePool.initializePoolees();

        triggerProgressChanged(0.95f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getEnchantedProductParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> enchantedProductParticlePool = new UnlimitedPool<Combustion>("enchantedProductParticlePool", 3);
        enchantedProductParticlePool.setGenerator(generator);
        enchantedProductParticlePool.initializePoolees();

        triggerProgressChanged(0.96f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                return createCombustion(getMonkeyBeatingParticles(),
                        FenbeVo.INSTANCE.createBoundingSphere(), "/resources/particles/mariostar.jpg",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> monkeyBeatenParticlePool = new UnlimitedPool<Combustion>("monkeyBeatenParticles", 3);
        monkeyBeatenParticlePool.setGenerator(generator);
        monkeyBeatenParticlePool.initializePoolees();

        triggerProgressChanged(0.97f);

        generator = new IGenerator<Combustion>() {
            @Override
            public Combustion createPoolee() {
                // Each new goal-done poolee reads the goal size again through
                // getGoalDoneParticles, so a size change affects only poolees created after it.
                return createCombustion(getGoalDoneParticles(),
                        FenbeVo.INSTANCE.createBoundingBox(), "/resources/particles/particle4.png",
                        IBlendState.DESTINATION_FUNCTION.ONE);
            }
        };
        IPool<Combustion> goalDoneParticlePool = new UnlimitedPool<Combustion>("goalDoneParticles", 1);
        goalDoneParticlePool.setGenerator(generator);
        goalDoneParticlePool.initializePoolees();

        // Last progress report; registration below reports nothing more, so listeners see 0.98 as
        // this method's final value.
        triggerProgressChanged(0.98f);

        // Registration happens only after every pool is built. If any block above throws, none of
        // this call's pools become reachable, yet poolManager already points at the new, empty
        // manager.
        poolManager.registerPool(CURSOR_PARTICLES, cursorParticlePool);
        poolManager.registerPool(COLLECTABLE_PARTICLES, collectableParticlePool);
        // Plural pool under the short key; the next line puts the singular pool under the long
        // key.
        poolManager.registerPool(COLLECTABLE_RESOURCES_PARTICLES, collectableResourcesParticlePool);
        poolManager.registerPool(COLLECTABLE_RESOURCE_PARTICLES, collectableResourceParticlePool);
        poolManager.registerPool(MAGIC_CARD_ACTIVE_PARTICLES, magicCardActiveParticlePool);
        poolManager.registerPool(MAGIC_CARD_ENSLOTTED_PARTICLES, magicCardEnslottedParticlePool);
        poolManager.registerPool(MAGIC_PARTICLES, magicParticlePool);
        poolManager.registerPool(SUMMARY_PARTICLES, summaryParticlePool);
        poolManager.registerPool(BUILDING_FINISHED_PARTICLES, buildingFinishedParticlePool);
        poolManager.registerPool(PRODUCT_SOLD_PARTICLES, productSoldParticlePool);
        poolManager.registerPool(PRODUCT_BOUGHT_PARTICLES, productBoughtParticlePool);
        poolManager.registerPool(MARKER_PARTICLES, markerParticlePool);
        poolManager.registerPool(FIREWORKS_PARTICLES, fireworksParticlePool);
        poolManager.registerPool(DURIN_TORCHES_PARTICLES, durinTorchesParticlePool);
        poolManager.registerPool(CARD_CANDLES_PARTICLES, cardCandlesParticlePool);
        poolManager.registerPool(MM_TORCHES_PARTICLES, mmTorchesParticlePool);
        poolManager.registerPool(SALE_PARTICLES, saleParticlePool);
        poolManager.registerPool(INCOME_PARTICLES, incomeParticlePool);
        poolManager.registerPool(CONSTRUCTION_PARTICLES, constructionParticlePool);
        poolManager.registerPool(ELVEN_WELL_PARTICLES, elvenWellParticlePool);
        poolManager.registerPool(MAP_CAVE_TORCHES_PARTICLES, mapCaveTorchesParticlePool);
        poolManager.registerPool(LEAVES_PARTICLES, leavesParticlePool);
        poolManager.registerPool(SHOP_BUTTON_PARTICLES, shopButtonParticlePool);
        poolManager.registerPool(HIDING_PLACE_PARTICLES, hidingPlaceParticlePool);
        poolManager.registerPool(ENCHANTED_PRODUCT_PARTICLES, enchantedProductParticlePool);
        poolManager.registerPool(MONKEY_BEATEN_PARTICLES, monkeyBeatenParticlePool);
        poolManager.registerPool(GOAL_DONE_PARTICLES, goalDoneParticlePool);
    }

    /**
     * Delegates to the manager built by initPools. Calling it earlier throws NullPointerException
     * because poolManager is still null. What an unknown name returns is up to PoolManager.
     */
    public IPool<Combustion> getPool(String poolName) {
        return poolManager.getPool(poolName);
    }

    /**
     * Returns the field itself, so changes made through it change what getPool sees; null before
     * initPools.
     */
    public PoolManager<Combustion> getPoolManager() {
        return poolManager;
    }

    /**
     * Leaves drift as one long stream. Minimum and maximum lifetime are both 30000, and start and
     * end size and colour are equal, so each leaf keeps the same look for its whole life.
     */
    private IParticleSystem getLeavesParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(INCOME_PARTICLES, 100);
        // A tall, narrow emission area of 20 by 1000; no other effect has a second dimension this
        // large.
        particleSystem.setEmissionRectangle(20, 1000);
        particleSystem.setEmissionDirection(Vector3D.fromCoordinates(1, -0.5f, 0));
        // Maximum angle 0; no other effect here sets it to zero.
        particleSystem.setMaximumAngle(0);
        particleSystem.setInitialVelocity(.03f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(5.0f);
        particleSystem.setMinimumLifeTime(30000);
        particleSystem.setMaximumLifeTime(30000);
        particleSystem.setStartColor(Color4f.fromColors(0.0f, 0.0f, 1.0f, 1.0f));
        particleSystem.setEndColor(Color4f.fromColors(0.0f, 0.0f, 1.0f, 1.0f));
        // Leaves are the only effect given a spin speed.
        particleSystem.setParticleSpinSpeed(-0.7f);
        particleSystem.setReleaseRate(50);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.WRAP);
        // The wind's direction (1, -0.5, 0) matches the emission direction set above; both numeric
        // arguments are zero.
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createWindInfluence(0.0f, Vector3D.fromCoordinates(1f, -0.5f, 0f), 0.0f));
        return particleSystem;
    }

    /**
     * Instance field read by getConstructionParticles each time a construction poolee is built. It
     * is private to this enum and never assigned after its initializer, so every construction
     * system gets a release rate of 150.
     */
    private int constructionParticlesReleaseRate = 150;

    /**
     * Particles grow from size 30 to 50 and shift from colour (0.3, 0.3, 0.3) to (0.6, 0.6, 0.6)
     * over a lifetime between 1800 and 2500; no other effect ends larger than it starts.
     */
    private IParticleSystem getConstructionParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(INCOME_PARTICLES, 200);
        particleSystem.setEmissionRectangle(100, 80);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(.02f);
        particleSystem.setStartSize(30.0f);
        particleSystem.setEndSize(50.0f);
        particleSystem.setMinimumLifeTime(1800);
        particleSystem.setMaximumLifeTime(2500);
        particleSystem.setStartColor(Color4f.fromColors(0.3f, 0.3f, 0.3f, 1.0f));
        particleSystem.setEndColor(Color4f.fromColors(0.6f, 0.6f, 0.6f, 1.0f));
        particleSystem.setReleaseRate(constructionParticlesReleaseRate);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.WRAP);
        return particleSystem;
    }

    /**
     * Short burst of 10 particles with lifetimes of 200 to 300, the shortest in this enum,
     * shrinking from size 10 to 1; no emission rectangle is set.
     */
    private IParticleSystem getMonkeyBeatingParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(INCOME_PARTICLES, 10);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(.25f);
        particleSystem.setStartSize(10.0f);
        particleSystem.setEndSize(1.0f);
        particleSystem.setMinimumLifeTime(200);
        particleSystem.setMaximumLifeTime(300);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 0.0f, 0.0f, 1.0f));
        particleSystem.setEndColor(Color4f.fromColors(1.0f, 1.0f, 0.0f, 1.0f));
        particleSystem.setReleaseRate(100);
        particleSystem.setControlFlow(true);
        // Twelve effects here use CLAMP; five use WRAP (leaves, construction, hiding place,
        // enchanted product and magic card active) and the rest set no repeat mode.
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        return particleSystem;
    }

    /**
     * Emits from a 65 by 65 square, with a release rate equal to its 1000-particle count, under a
     * gravity vector (0, 0.1, 0) along +y.
     */
    private IParticleSystem getShopButtonParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(SHOP_BUTTON_PARTICLES, 1000);
        particleSystem.setEmissionRectangle(65, 65);
        particleSystem.setMaximumAngle(0.17453292f);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setInitialVelocity(.05f);
        particleSystem.setStartSize(7.0f);
        particleSystem.setEndSize(1.0f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1200);
        particleSystem.setStartColor(Color4f.fromColors(0.0f, 1.0f, 1.0f, 1.0f));
        particleSystem.setEndColor(Color4f.fromColors(0.5f, 1.0f, 1.0f, 0.0f));
        particleSystem.setReleaseRate(1000);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createBasicGravity(Vector3D.fromCoordinates(0, 0.1f, 0), false));
        return particleSystem;
    }

    /**
     * A wide, shallow 210 by 30 rectangle with zero initial velocity, leaving the gravity
     * influence (0, 0.1, 0) as the only motion this method adds.
     */
    private IParticleSystem getIncomeParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(INCOME_PARTICLES, 500);
        particleSystem.setEmissionRectangle(210, 30);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(0f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(1.0f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.YELLOW);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(500);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createBasicGravity(Vector3D.fromCoordinates(0, 0.1f, 0), false));
        return particleSystem;
    }

    /**
     * Same recipe as getIncomeParticles, except that the rectangle follows the goal view size, the
     * start colour is GREEN and the gravity is halved to 0.05.
     */
    private IParticleSystem getGoalDoneParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(INCOME_PARTICLES, 500);

        // Math.round on a float yields the nearest int, so a goal width of 149.6 becomes 150 and
        // 149.4 becomes 149; the static sizes are read whenever a goal-done poolee is created.
        particleSystem.setEmissionRectangle(
                Math.round(AbstractGoalView.getGoalWidth()),
                Math.round(AbstractGoalView.getGoalHeight())
        );

        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(0f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(1.0f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.GREEN);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(500);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createBasicGravity(Vector3D.fromCoordinates(0, 0.05f, 0), false));
        return particleSystem;
    }

    /**
     * 15 particles released at rate 15 from a 90 by 25 rectangle, with no initial velocity and no
     * influence, repeating under WRAP.
     */
    private IParticleSystem getHidingPlaceParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(HIDING_PLACE_PARTICLES, 15);
        particleSystem.setEmissionRectangle(90, 25);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(0f);
        particleSystem.setStartSize(4.0f);
        particleSystem.setEndSize(1.0f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.YELLOW);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(15);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.WRAP);
        return particleSystem;
    }

    /**
     * Sale has the highest initial velocity (1.0) and release rate (2500) of any effect here, with
     * gravity (0, -1, 0) pointing along -y.
     */
    private IParticleSystem getSaleParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(SALE_PARTICLES, 200);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(1.f);
        particleSystem.setStartSize(10.0f);
        particleSystem.setEndSize(3.0f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1200);
        particleSystem.setStartColor(Color4f.YELLOW);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(2500);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createBasicGravity(Vector3D.fromCoordinates(0, -1f, 0), false));
        return particleSystem;
    }

    /**
     * Emits along +y from a thin 15 by 1 strip at release rate 10, with lifetimes of 3200 to 4800
     * and size shrinking from 2 to 0.5. No repeat mode is set, so the particle system's default
     * applies.
     */
    private IParticleSystem getElvenWellParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(ELVEN_WELL_PARTICLES, 60);
        particleSystem.setEmissionRectangle(15, 1);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(0.01f);
        particleSystem.setStartSize(2.0f);
        particleSystem.setEndSize(0.5f);
        particleSystem.setMinimumLifeTime(3200);
        particleSystem.setMaximumLifeTime(4800);
        particleSystem.setMaximumAngle(0.2617994f);
        particleSystem.setStartColor(Color4f.fromColors(0.0f, 1.0f, 1.0f, 1.0f));
        particleSystem.setEndColor(Color4f.fromColors(0.5f, 1.0f, 1.0f, 0.0f));
        particleSystem.setReleaseRate(10);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Same torch recipe as Durin torches and card candles (emission along unitY, start colour (1,
     * 1, 0.3, 1) ending at RED), but smaller and shorter-lived: size 1.5 to 0.3, lifetime 600 to
     * 800, release rate 20.
     */
    private IParticleSystem getMapCaveTorchesParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(MAP_CAVE_TORCHES_PARTICLES, 60);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(0.01f);
        particleSystem.setStartSize(1.5f);
        particleSystem.setEndSize(0.3f);
        particleSystem.setMinimumLifeTime(600);
        particleSystem.setMaximumLifeTime(800);
        particleSystem.setMaximumAngle(0.2617994f);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, 0.3f, 1.0f));
        particleSystem.setEndColor(Color4f.RED);
        particleSystem.setReleaseRate(20);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    private IParticleSystem getDurinTorchesParticles() {
        // Passes a literal name rather than DURIN_TORCHES_PARTICLES, whose string differs; only
        // the pool key matters for lookup.
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("durinTorchesParticles", 40);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(0.01f);
        particleSystem.setStartSize(4.0f);
        particleSystem.setEndSize(0.5f);
        particleSystem.setMinimumLifeTime(1300);
        particleSystem.setMaximumLifeTime(1600);
        particleSystem.setMaximumAngle(0.2617994f);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, 0.3f, 1.0f));
        particleSystem.setEndColor(Color4f.RED);
        particleSystem.setReleaseRate(10);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Candles start at size 10 and shrink to 0 over 1200 to 1400, using the narrower maximum angle
     * 0.17453292 that MM torches and the shop button also use.
     */
    private IParticleSystem getCardCandlesParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(
                "chapter1TorchesParticles", 80);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(0.05f);
        particleSystem.setStartSize(10.0f);
        particleSystem.setEndSize(0.0f);
        particleSystem.setMinimumLifeTime(1200);
        particleSystem.setMaximumLifeTime(1400);
        particleSystem.setMaximumAngle(0.17453292f);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, 0.3f, 1.0f));
        particleSystem.setEndColor(Color4f.RED);
        particleSystem.setReleaseRate(30);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Largest torch effect: 100 particles shrinking from size 20 to 0, velocity 0.1, release rate
     * 40.
     */
    private IParticleSystem getMMTorchesParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(MM_TORCHES_PARTICLES, 100);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(0.1f);
        particleSystem.setStartSize(20.0f);
        particleSystem.setEndSize(0.0f);
        particleSystem.setMinimumLifeTime(1200);
        particleSystem.setMaximumLifeTime(1400);
        particleSystem.setMaximumAngle(0.17453292f);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, 0.3f, 1.0f));
        particleSystem.setEndColor(Color4f.RED);
        particleSystem.setReleaseRate(40);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Fireworks set no colours, so start and end colour stay at the particle system's defaults;
     * size stays at 5 throughout, and gravity (0, -0.2, 0) points along -y.
     */
    private IParticleSystem getFireworksParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(MARKER_PARTICLES, 100);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(.2f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(5.0f);
        particleSystem.setMinimumLifeTime(1500);
        particleSystem.setMaximumLifeTime(2000);
        particleSystem.setReleaseRate(1000);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createBasicGravity(Vector3D.fromCoordinates(0, -.2f, 0), false));
        return particleSystem;
    }

    /**
     * Emits along +z with no angle or repeat mode set, shrinking from size 7 to 0 while going from
     * (1, 1, 0.5, 1) to TRANSPARENT_WHITE.
     */
    private IParticleSystem getMarkerParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem(MARKER_PARTICLES, 60);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setInitialVelocity(.01f);
        particleSystem.setStartSize(7.0f);
        particleSystem.setEndSize(0.0f);
        particleSystem.setMinimumLifeTime(1200);
        particleSystem.setMaximumLifeTime(1400);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, 0.5f, 1.0f));
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(30);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Uses the swarm influence instead of gravity, with 300 particles at release rate 400.
     */
    private IParticleSystem getProductBoughtParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 300);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(.15f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(0.0f);
        particleSystem.setMinimumLifeTime(800);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.YELLOW);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(400);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createSwarmInfluence());
        return particleSystem;
    }

    /**
     * Particles start still (velocity 0) in a 50 by 80 rectangle, with gravity (0, 0.2, 0) along
     * +y as the only influence and lifetimes from 500 to 1000.
     */
    private IParticleSystem getProductSoldParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 100);
        particleSystem.setEmissionRectangle(50, 80);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(0);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(0.0f);
        particleSystem.setMinimumLifeTime(500);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.YELLOW);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(200);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createBasicGravity(Vector3D.fromCoordinates(0, .2f, 0), false));
        return particleSystem;
    }

    /**
     * Identical to getProductBoughtParticles except for 100 particles and a release rate of 1000.
     */
    private IParticleSystem getBuildingFinishedParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 100);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(.15f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(0.0f);
        particleSystem.setMinimumLifeTime(800);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.YELLOW);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(1000);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createSwarmInfluence());
        return particleSystem;
    }

    /**
     * Emits 50 particles from a 100 by 50 rectangle, shrinking from size 10 to 5, under gravity
     * (0, -0.33, 0); only sale pulls harder along -y.
     */
    private IParticleSystem getSummaryParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 50);
        particleSystem.setEmissionRectangle(100, 50);
        particleSystem.setEmissionDirection(Vector3D.unitZ());
        particleSystem.setMaximumAngle(3.1415927f);
        particleSystem.setInitialVelocity(.03f);
        particleSystem.setStartSize(10.0f);
        particleSystem.setEndSize(5.0f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1200);
        particleSystem.setStartColor(Color4f.YELLOW);
        particleSystem.setEndColor(Color4f.TRANSPARENT_WHITE);
        particleSystem.setReleaseRate(500);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        particleSystem.addInfluence(FenbeVo.INSTANCE.getParticleInfluenceFactory().
                createBasicGravity(Vector3D.fromCoordinates(0, -.33f, 0), false));
        return particleSystem;
    }

    /**
     * Sets no emission direction, rectangle or repeat mode; only the angle range 0 to 2.6179938 is
     * configured, the same range the three collectable effects use.
     */
    private IParticleSystem getCursorParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 50);
        particleSystem.setInitialVelocity(.03f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(0.f);
        particleSystem.setMinimumLifeTime(350);
        particleSystem.setMaximumLifeTime(450);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, .5f, .5f));
        particleSystem.setEndColor(Color4f.fromColors(1.0f, 1.0f, 1.0f, 0.f));
        particleSystem.setMinimumAngle(0);
        particleSystem.setMaximumAngle(2.6179938f);
        particleSystem.setReleaseRate(50);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Same colours, angle range and release rate as the cursor, but larger (20), faster (0.1),
     * longer-lived (1000 to 1500) and with 150 particles.
     */
    private IParticleSystem getCollectableParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 150);
        particleSystem.setInitialVelocity(.1f);
        particleSystem.setStartSize(20.0f);
        particleSystem.setEndSize(0.f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1500);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, .5f, .5f));
        particleSystem.setEndColor(Color4f.fromColors(1.0f, 1.0f, 1.0f, 0.f));
        particleSystem.setMinimumAngle(0);
        particleSystem.setMaximumAngle(2.6179938f);
        particleSystem.setReleaseRate(50);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Plural resources variant, identical to getCollectableParticles except that the start size is
     * 15 instead of 20.
     */
    private IParticleSystem getCollectableResourcesParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 150);
        particleSystem.setInitialVelocity(.1f);
        particleSystem.setStartSize(15.0f);
        particleSystem.setEndSize(0.f);
        particleSystem.setMinimumLifeTime(1000);
        particleSystem.setMaximumLifeTime(1500);
        particleSystem.setStartColor(Color4f.fromColors(1.0f, 1.0f, .5f, .5f));
        particleSystem.setEndColor(Color4f.fromColors(1.0f, 1.0f, 1.0f, 0.f));
        particleSystem.setMinimumAngle(0);
        particleSystem.setMaximumAngle(2.6179938f);
        particleSystem.setReleaseRate(50);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * Singular resource variant, distinct from the plural one: colour goes from (0.3, 0.3, 1, 1)
     * to (0.8, 0.8, 1, 1), size from 7 to 5, release rate 25.
     */
    private IParticleSystem getCollectableResourceParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 50);
        particleSystem.setInitialVelocity(.05f);
        particleSystem.setStartSize(7.0f);
        particleSystem.setEndSize(5.f);
        particleSystem.setMinimumLifeTime(700);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.fromColors(.3f, .3f, 1.0f, 1.f));
        particleSystem.setEndColor(Color4f.fromColors(.8f, .8f, 1.0f, 1.f));
        particleSystem.setMinimumAngle(0);
        particleSystem.setMaximumAngle(2.6179938f);
        particleSystem.setReleaseRate(25);
        particleSystem.setControlFlow(true);
        return particleSystem;
    }

    /**
     * A 50 by 110 rectangle along +y with release rate 400 and CLAMP, unlike the active-card
     * effect's rate of 20 and WRAP.
     */
    private IParticleSystem getMagicCardEnslotementParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 200);
        particleSystem.setEmissionRectangle(50, 110);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(.04f);
        particleSystem.setStartSize(5.0f);
        particleSystem.setEndSize(2.f);
        particleSystem.setMinimumLifeTime(800);
        particleSystem.setMaximumLifeTime(1000);
        particleSystem.setStartColor(Color4f.fromColors(.5f, .2f, 1.0f, 1.f));
        particleSystem.setEndColor(Color4f.fromColors(.9f, .8f, 1.0f, 1.f));
        particleSystem.setReleaseRate(400);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        return particleSystem;
    }

    /**
     * Identical to getMagicCardActiveParticles except for a start colour of (0.6, 0.3, 1, 1)
     * instead of (0.5, 0.2, 1, 1).
     */
    private IParticleSystem getEnchantedProductParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 100);
        particleSystem.setEmissionRectangle(40, 80);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(.01f);
        particleSystem.setStartSize(3.0f);
        particleSystem.setEndSize(0.f);
        particleSystem.setMinimumLifeTime(1500);
        particleSystem.setMaximumLifeTime(2000);
        particleSystem.setStartColor(Color4f.fromColors(.6f, .3f, 1.0f, 1.f));
        particleSystem.setEndColor(Color4f.fromColors(.9f, .8f, 1.0f, 1.f));
        particleSystem.setReleaseRate(20);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.WRAP);
        return particleSystem;
    }

    /**
     * Slow particles (0.01) from a 40 by 80 rectangle at release rate 20, repeating under WRAP.
     */
    private IParticleSystem getMagicCardActiveParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 100);
        particleSystem.setEmissionRectangle(40, 80);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(.01f);
        particleSystem.setStartSize(3.0f);
        particleSystem.setEndSize(0.f);
        particleSystem.setMinimumLifeTime(1500);
        particleSystem.setMaximumLifeTime(2000);
        particleSystem.setStartColor(Color4f.fromColors(.5f, .2f, 1.0f, 1.f));
        particleSystem.setEndColor(Color4f.fromColors(.9f, .8f, 1.0f, 1.f));
        particleSystem.setReleaseRate(20);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.WRAP);
        return particleSystem;
    }

    /**
     * Particles start at size 30 and shrink to 0, released at rate 500 under CLAMP from an 80 by
     * 80 square.
     */
    private IParticleSystem getMagicParticles() {
        IParticleSystem particleSystem = FenbeVo.INSTANCE.createParticleSystem("particles", 150);
        particleSystem.setEmissionRectangle(80, 80);
        particleSystem.setEmissionDirection(Vector3D.unitY());
        particleSystem.setInitialVelocity(.05f);
        particleSystem.setStartSize(30.0f);
        particleSystem.setEndSize(0.f);
        particleSystem.setMinimumLifeTime(1500);
        particleSystem.setMaximumLifeTime(2000);
        particleSystem.setStartColor(Color4f.fromColors(.3f, .3f, .3f, 1.f));
        particleSystem.setEndColor(Color4f.fromColors(1.0f, 1.0f, 1.0f, 1.f));
        particleSystem.setReleaseRate(500);
        particleSystem.setControlFlow(true);
        particleSystem.setRepeatMode(IController.REPEAT_MODE.CLAMP);
        return particleSystem;
    }

    // Counter for unique particle node names
    private static int nameID = 0;

    /**
     * Wraps one particle system in its own node with blend, texture and z-buffer state and returns
     * it as a Combustion. The generators call it once per poolee, so each call builds a new node
     * and new state objects and calls loadTexture again. ZBuff is the only input that switches a
     * state on or off.
     */
    private Combustion createCombustion(IParticleSystem ps, IBoundingVolume bounding, String textureName,
                                        IBlendState.DESTINATION_FUNCTION destinationFunction, boolean ZBuff) {
        // Pre-increment, so the first node built is ParticleNode_1.
        INode particleNode = FenbeVo.INSTANCE.createNode("ParticleNode_" + (++nameID));

        // A new blend state per node, so no two nodes built here share one.
        IBlendState bs = FenbeVo.INSTANCE.createBlendState();
        // The value is a destination blend factor. With ONE, each particle's
        // colour is added onto what lies behind it. With ONE_MINUS_SOURCE_ALPHA, the background is
        // weighted by the particle's alpha. Magic, construction, elven well and leaves use the
        // alpha form; every other effect here uses ONE.
        bs.setTransparent(destinationFunction);

        ITextureState ts = FenbeVo.INSTANCE.createTextureState();
        // loadTexture is called on every createCombustion call, once per poolee.
        ts.setTexture(FenbeVo.INSTANCE.loadTexture(textureName));

        IZBufferState zBufferState = FenbeVo.INSTANCE.createZBufferState();
        // Enabled only for leaves; every other effect gets a z-buffer state that is present but
        // disabled.
        zBufferState.setEnabled(ZBuff);
        particleNode.setTexureState(ts);
        particleNode.setBlendState(bs);
        particleNode.setZBufferState(zBufferState);
        // The particle system is attached before the model bound is set and updated, so that
        // update runs with the child already in place.
        particleNode.attachChild(ps);
        particleNode.setModelBound(bounding);
        particleNode.updateModelBound();
        // The scale is read from the global SHEINI settings once per node, when the node is
        // created.
        particleNode.setLocalScale(SHEINI.getInstance().getCombustionsScale());
        // Transparent render queue for every effect, whatever its destination blend factor.
        particleNode.setRenderQueueModeToTransparent();
        // Runs after all three states and the child are in place; updateGeometricState follows,
        // after the scale and bound are set.
        particleNode.updateRenderState();
        particleNode.updateGeometricState();

        Combustion comb = new Combustion(particleNode);
        // The particle system is both attached to the node and handed to the Combustion separately
        // through addParticles.
        comb.addParticles(ps);

        return comb;
    }

    /**
     * Four-argument form used by every generator except leaves; it fixes ZBuff to false.
     */
    private Combustion createCombustion(IParticleSystem ps, IBoundingVolume bounding, String textureName,
                                        IBlendState.DESTINATION_FUNCTION destinationFunction) {
        return createCombustion(ps, bounding, textureName, destinationFunction, false);
    }
}
