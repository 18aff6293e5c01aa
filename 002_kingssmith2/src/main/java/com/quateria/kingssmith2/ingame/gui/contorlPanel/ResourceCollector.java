/*
 * Animates collected resources as icons flying from a start point to an end point on the GUI, then
 * raises the matching ResourceLabel count. collectResource builds a script event and adds it to a
 * shared ScriptEventList, which update(tpf) advances; nothing moves unless update is called. With
 * effects on, the event is a list of several delayed flights; with effects off, it is a single
 * flight. Each flight borrows an icon from its resource's pool and a mover from the shared mover
 * pool, and registers the icon with the engine's z-layer manager. A final command plays a sound,
 * unregisters the icon, returns both poolees and updates the label, capped at the resource
 * manager's real amount.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.Point2D;
import she.utils.plugins.simpleGUI.particleMover.ParticleMoverPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.pool.IGenerator;
import she.utils.pool.IPool;
import she.utils.pool.UnlimitedPool;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

class ResourceCollector {
    
    /**
     * Passed with the start and end points to setPathByParts for every flight; it holds a single
     * vector.
     */
    private static final Vector3D[] COLLECTING_PATH = { Vector3D.fromCoordinates(-150, -150, 0)
                                                     };

    /**
     * One icon pool per resource kind; an icon must go back to the pool it was taken from, which
     * getResourceImage and returnResourceImage keep by switching on the same RESOURCE.
     */
    private IPool<ISimpleGUIObject> ironImagePool;
    private IPool<ISimpleGUIObject> goldImagePool;
    private IPool<ISimpleGUIObject> gemsImagePool;
    private IPool<ISimpleGUIObject> dustImagePool;
    
    /**
     * Shared by all resource kinds; each flight borrows one mover and returns it in its closing
     * command.
     */
    private IPool<ParticleMoverPlugin> particleMoverPool;

    private final ResourceLabel ironLabel;
    private final ResourceLabel goldLabel;
    private final ResourceLabel gemsLabel;
    private final ResourceLabel dustLabel;
    private final IngameEngine engine;
    /**
     * Holds every collecting event started by collectResource; only update(tpf) advances it.
     */
    private final ScriptEventList list;

    /**
     * The pools are built here, so every flight created later can borrow from them.
     */
    private ResourceCollector(ResourceLabel ironLabel,
                                ResourceLabel goldLabel,
                                ResourceLabel gemsLabel,
                                ResourceLabel dustLabel,
                                IngameEngine engine) {

        this.ironLabel = ironLabel;
        this.goldLabel = goldLabel;
        this.gemsLabel = gemsLabel;
        this.dustLabel = dustLabel;
        this.engine = engine;

        createResourcePools();
        createParticleMoverPool();
        
        list = new ScriptEventList();
    }

    public static ResourceCollector newInstance(ResourceLabel ironLabel,
                                                ResourceLabel goldLabel,
                                                ResourceLabel gemsLabel,
                                                ResourceLabel dustLabel,
                                                IngameEngine engine) {
       return new ResourceCollector(ironLabel, goldLabel, gemsLabel, dustLabel, engine);
    }

    /**
     * Each generator makes a 32x32 icon (0.5 * 64), not mouse-detectable so flying icons do not
     * catch clicks; the four pools differ only in name and texture file.
     */
    private void createResourcePools() {
        ironImagePool = new UnlimitedPool<>("ironImagePool", 3);
        ironImagePool.setGenerator(new IGenerator<ISimpleGUIObject>() {

            public ISimpleGUIObject createPoolee() {
                 float imageSize = 0.5f;
                 SimpleGUIImage image = new SimpleGUIImage("ironImage");
                 image.setSize(imageSize * 64 * 1f,
                                    imageSize * 64 * 1f);
                 image.setImageStatic("", Game.TEXTURES + "resources/ironIcon.png");
                 image.setMouseDetectable(false);
                 return image;
            }
        });
        ironImagePool.initializePoolees();

        goldImagePool = new UnlimitedPool<>("goldImagePool", 3);
        goldImagePool.setGenerator(new IGenerator<ISimpleGUIObject>() {

            public ISimpleGUIObject createPoolee() {
                 float imageSize = 0.5f;
                 SimpleGUIImage image = new SimpleGUIImage("goldImage");
                 image.setSize(imageSize * 64 * 1f,
                                    imageSize * 64 * 1f);
                 image.setImageStatic("", Game.TEXTURES + "resources/goldIcon.png");
                 image.setMouseDetectable(false);
                 return image;
            }
        });
        goldImagePool.initializePoolees();


        gemsImagePool = new UnlimitedPool<>("gemsImagePool", 3);
        gemsImagePool.setGenerator(new IGenerator<ISimpleGUIObject>() {

            public ISimpleGUIObject createPoolee() {
                 float imageSize = 0.5f;
                 SimpleGUIImage image = new SimpleGUIImage("gemsImage");
                 image.setSize(imageSize * 64 * 1f,
                                    imageSize * 64 * 1f);
                 image.setImageStatic("", Game.TEXTURES + "resources/gemsIcon.png");
                 image.setMouseDetectable(false);
                 return image;
            }
        });
        gemsImagePool.initializePoolees();

        dustImagePool = new UnlimitedPool<>("dustImagePool", 3);
        dustImagePool.setGenerator(new IGenerator<ISimpleGUIObject>() {

            public ISimpleGUIObject createPoolee() {
                 float imageSize = 0.5f;
                 SimpleGUIImage image = new SimpleGUIImage("dustImage");
                 image.setSize(imageSize * 64 * 1f,
                                    imageSize * 64 * 1f);
                 image.setImageStatic("", Game.TEXTURES + "resources/dustIcon.png");
                 image.setMouseDetectable(false);
                 return image;
            }
        });
        dustImagePool.initializePoolees();
    }

    private void createParticleMoverPool() {
        particleMoverPool = new UnlimitedPool<>("particleMoverPool", 3);
        particleMoverPool.setGenerator(new IGenerator<ParticleMoverPlugin>() {
            public ParticleMoverPlugin createPoolee() {
                // Movers move at speed 500, have auto-off set, and take their particles from the
                // "collectableResourceParticles" combustion pool.
                ParticleMoverPlugin pMover = ParticleMoverPlugin.fromSpeed(500f);
                pMover.setAutoOff(true);
                pMover.setCompustionPool(CombustionHandler.INSTANCE.getPool("collectableResourceParticles"));
                return pMover;
            }
        });
        particleMoverPool.initializePoolees();
    }
    
    /**
     * The current player's effects setting picks between several delayed flights and one flight.
     * The event is activated before it joins the list that update drives.
     */
    public void collectResource(RESOURCE resource, int resourceAmount, Point2D startPoint, Point2D endPoint) {
        IScriptEvent collectingEvent = null;
        if (PlayerManager.INSTANCE.getPlayer().isEffectsON())
            collectingEvent = createResourceCollectingQueue(resource, resourceAmount, startPoint, endPoint);
        else
            collectingEvent = createOneResourceCollectingQueue(resource, resourceAmount, startPoint, endPoint);
        collectingEvent.setActive(true);
        list.addScriptEvent(collectingEvent);
    }
    
    /**
     * Resolves the resource by identity comparison. A null or any other value falls to the else
     * branch and throws KS2Exception, e.g. "Unknown RESOURCE: null".
     */
    private ISimpleGUIObject getResourceImage(RESOURCE resource) {
        if (resource == RESOURCE.IRON) {
            return ironImagePool.getPoolee();
        }
        else if (resource == RESOURCE.GOLD) {
            return goldImagePool.getPoolee();
        }
        else if (resource == RESOURCE.GEMS) {
            return gemsImagePool.getPoolee();
        }
        else if (resource == RESOURCE.DUST) {
            return dustImagePool.getPoolee();
        }
        else {
            throw new KS2Exception("Unknown RESOURCE: " + resource);
        }
    }
    
    /**
     * Must receive the same resource that was used to obtain the icon, or the icon ends up in
     * another kind's pool.
     */
    private void returnResourceImage(RESOURCE resource, ISimpleGUIObject guiObject) {
        if (resource == RESOURCE.IRON) {
            ironImagePool.returnPoolee(guiObject);
        }
        else if (resource == RESOURCE.GOLD) {
            goldImagePool.returnPoolee(guiObject);
        }
        else if (resource == RESOURCE.GEMS) {
            gemsImagePool.returnPoolee(guiObject);
        }
        else if (resource == RESOURCE.DUST) {
            dustImagePool.returnPoolee(guiObject);
        }
        else {
            throw new KS2Exception("Unknown RESOURCE: " + resource);
        }
    }
    
    /**
     * Same dispatch as getResourceImage, returning one of the four labels passed to newInstance.
     */
    private ResourceLabel getResourceLabel(RESOURCE resource) {
        if (resource == RESOURCE.IRON) {
            return ironLabel;
        }
        else if (resource == RESOURCE.GOLD) {
            return goldLabel;
        }
        else if (resource == RESOURCE.GEMS) {
            return gemsLabel;
        }
        else if (resource == RESOURCE.DUST) {
            return dustLabel;
        }
        else {
            throw new KS2Exception("Unknown RESOURCE: " + resource);
        }
    }
    
    /**
     * Builds one flight as a queue: the mover first, then the closing command. The icon and mover
     * are borrowed now, when the queue is built, not when the flight starts, so delayed flights
     * hold their poolees while they wait.
     */
    private  ScriptEventQueue createOneResourceCollectingQueue(final RESOURCE resource,
                                                         final int resourceAmount,
                                                         final Point2D startPoint,
                                                         final Point2D endPoint) {
        
        final ScriptEventQueue queue = new ScriptEventQueue();
        
        final ParticleMoverPlugin pMover = particleMoverPool.getPoolee();
        pMover.setPathByParts(startPoint, endPoint, COLLECTING_PATH);
        
        final ISimpleGUIObject image = getResourceImage(resource);
        // Place the image off-screen before registering it as a resource collectable image.
        image.setXY(-999, -999);
        engine.getZLayerManager().emplaceResourceCollectableImage(image);
        pMover.setSimpleGUIObject(image);

        // Added first so the closing command runs only after the mover is done.
        queue.addScriptEvent("pMover", pMover);
        
        // Runs after the mover in the queue: recycles the image and mover and updates the label
        queue.addScriptEvent("resourceCollected", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                SoundSystemManager.INSTANCE.playSound("cash.ogg");
                ISimpleGUIObject image = pMover.getSimpleGUIObject();
                engine.getZLayerManager().removeResourceCollectableImage(image);
                returnResourceImage(resource, image);
                particleMoverPool.returnPoolee(pMover);
                ResourceLabel label = getResourceLabel(resource);
                int labelAmount = label.getAmount();
                int realAmount = engine.getResourceManager().getAmountOfResource(resource);
                // The label never shows more than the resource manager holds. Example: label 40,
                // resourceAmount 15, real 50 gives min(50, 55) = 50.
                int showAmount = Math.min(realAmount, labelAmount + resourceAmount);
                label.setAmount(showAmount);
            }
        });
        
        return queue;
    }
    
    /**
     * Picks the number of flights from the amount: below 5 gives 1, 5 to 14 gives 3, 15 to 69
     * gives 6, and 70 or more gives 10. Example: 20 gives 6 flights. Zero or negative amounts give
     * 1 flight.
     */
    private IScriptEvent createResourceCollectingQueue(final RESOURCE resource,
                                                             final int resourceAmount,
                                                             final Point2D startPoint,
                                                             final Point2D endPoint) {

        if (resourceAmount < 5) {
            return makeMultipleCollections(resource, resourceAmount, startPoint, endPoint, 1);
        }
        if (resourceAmount < 15) {
            return makeMultipleCollections(resource, resourceAmount, startPoint, endPoint, 3);
        }
        if (resourceAmount < 70) {
            return makeMultipleCollections(resource, resourceAmount, startPoint, endPoint, 6);
        }
            return makeMultipleCollections(resource, resourceAmount, startPoint, endPoint, 10);
    }
    /**
     * Returns a new list; the local list hides the field of the same name and is added to that
     * field only by collectResource. Every flight carries the full resourceAmount, so the cap in
     * the closing command limits the total. Example: label 0, real 10, amount 10 gives 3 flights;
     * the first shows min(10, 10) = 10 and the later ones keep showing 10.
     */
    private ScriptEventList makeMultipleCollections(final RESOURCE resource,
                                                  final int resourceAmount,
                                                  final Point2D startPoint,
                                                  final Point2D endPoint,
                                                  int count) {

        // Flight start delays are staggered by 0.1: 0, 0.1, 0.2 and so on, up to about 0.9 for 10
        // flights (float accumulation).
        float delay = 0.0f;
        float delayStep = .1f;
        
        ScriptEventList list = new ScriptEventList();
        for (int i = 0; i < count; i++) {
            IScriptEvent oneResourceCollection = createOneResourceCollectingQueueWithDelay(resource, resourceAmount, startPoint, endPoint, delay);
            // Each sub-event is activated before it is added, as collectResource does for the
            // outer event.
            oneResourceCollection.setActive(true);
            list.addScriptEvent(oneResourceCollection);
            delay += delayStep;
        }
        return list;
    }
    
    

    /**
     * Wraps one flight in a queue behind a TimerPlugin, so the flight starts only after the timer
     * event completes.
     */
    private ScriptEventQueue createOneResourceCollectingQueueWithDelay(final RESOURCE resource,
                                                         final int resourceAmount,
                                                         final Point2D startPoint,
                                                         final Point2D endPoint,
                                                         float delay) {
        
        final ScriptEventQueue queue = new ScriptEventQueue();
        
        queue.addScriptEvent("delay", new TimerPlugin(delay));
        
        queue.addScriptEvent("collectingQueue", createOneResourceCollectingQueue(resource, resourceAmount, startPoint, endPoint));
        
        return queue;
    }
    
    
    /**
     * Must be called each frame; it is the only path by which flights advance and labels get
     * updated.
     */
    public void update(float tpf) {
        list.update(tpf);
    }
}
