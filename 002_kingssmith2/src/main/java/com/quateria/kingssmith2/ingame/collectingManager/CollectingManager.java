/*
 * Tracks collectable items on screen and sends each one to a pooled collector when it is clicked
 * while ready, or when collectAfterDebriefing forces collection of all remaining items. Bag items
 * and resource items go to separate pools. A collector joins the active list when it starts, and
 * is removed and returned to its pool when it reports the item collected, through the listener its
 * pool attaches. update advances every active collector each frame and, once debriefing is
 * complete and no collector is active, notifies listeners a single time. Registering a Crystal
 * also increments a crystal counter.
 */
package com.quateria.kingssmith2.ingame.collectingManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.collectingManager.bag.IBagCollectableItem;
import com.quateria.kingssmith2.ingame.collectingManager.bag.ItemBagCollector;
import com.quateria.kingssmith2.ingame.collectingManager.resource.IResourceCollectableItem;
import com.quateria.kingssmith2.ingame.collectingManager.resource.ItemResourceCollector;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.Crystal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.pool.IGenerator;
import she.utils.pool.IPool;
import she.utils.pool.UnlimitedPool;

import utils.Vector3D;

/**
 * Container for all the items that can be collected.
 * 
 */
public class CollectingManager
{
    /**
     * Shared path given to each bag collector the pool creates; all bag collectors receive the
     * same array instance.
     */
    private static final Vector3D[] BAG_COLLECTING_PATH = {Vector3D.fromCoordinates(0, -150, 0), Vector3D.fromCoordinates(-200, -100, 0)};
    
    private final IngameEngine engine;
    private final List<ICollectableItem> items;
    /**
     * Click listener per registered item, kept so unregisterCollectableItem can detach the same
     * instance.
     */
    private final Map<ICollectableItem, ISimpleGUIObjectListener> collectableListeners;
    
    private final IPool<IItemCollector> itemBagCollectorPool;
    private final IItemCollectorListener bagCollectorListener;
    
    private final IPool<IItemCollector> itemResourceCollectorPool;
    private final IItemCollectorListener resourceCollectorListener;
    
    /**
     * Collectors currently running; copy-on-write so a collector that finishes inside update can
     * remove itself while update is iterating.
     */
    private final List<IItemCollector> activeItemCollectors;
    
    /**
     * Counts Crystal items at registration in logItem, not when they are collected.
     */
    private int crystalsCollected = 0;
    
    private final List<ICollectingManagerListener> listeners;
    
    private CollectingManager(final IngameEngine engine)
    {
        this.engine = engine;
        this.items = new ArrayList<ICollectableItem>();
        this.collectableListeners = new HashMap<ICollectableItem, ISimpleGUIObjectListener>();
        
        // The collector listeners are assigned before the pools are built, since the generators
        // read these fields when creating collectors.
        bagCollectorListener = createItemBagCollectorListener();
        resourceCollectorListener = createItemResourceCollectorListener();
        itemBagCollectorPool = createBagCollectorsPool();
        itemResourceCollectorPool = createResourceCollectorsPool();
        activeItemCollectors = new CopyOnWriteArrayList<IItemCollector>();
        listeners = new CopyOnWriteArrayList<ICollectingManagerListener>();
    }
    
    public void addListener(ICollectingManagerListener listener)
    {
        listeners.add(listener);
    }
    
    public void removeListener(ICollectingManagerListener listener)
    {
        listeners.remove(listener);
    }
    
    public void clearListeners()
    {
        listeners.clear();
    }
    
    private void triggerAllItemsCollectedAfterDebriefingCompleted()
    {
        for(ICollectingManagerListener listener : listeners)
        {
            listener.allItemsCollectedAfterDebriefingCompleted();
        }
    }

    private IPool<IItemCollector> createBagCollectorsPool()
    {
        IPool<IItemCollector> pool = new UnlimitedPool("itemBagColectors", 2);
        final CollectingManager thisInstance = this;
        pool.setGenerator(new IGenerator<IItemCollector>()
        {
            @Override
            public IItemCollector createPoolee()
            {
                ItemBagCollector collector = ItemBagCollector.newIntance(engine);
                collector.setTopPanel(engine.getGUIManager().getTopPanel());
                collector.setCollectingPath(BAG_COLLECTING_PATH);
                collector.addListener(thisInstance.bagCollectorListener);
                return collector;
            }
        });
        pool.initializePoolees();
        return pool;
    }

    private IItemCollectorListener createItemBagCollectorListener()
    {
        return new IItemCollectorListener()
        {
            @Override
            public void itemCollected(IItemCollector collector, ICollectableItem collectableItem)
            {
                // Removing before returning means the collector leaves the active list before it
                // can be handed out again.
                activeItemCollectors.remove(collector);
                itemBagCollectorPool.returnPoolee(collector);
            }
        };
    }
    
    private IPool<IItemCollector> createResourceCollectorsPool()
    {
        IPool<IItemCollector> pool = new UnlimitedPool("itemResourceColectors", 1);
        final CollectingManager thisInstance = this;
        pool.setGenerator(new IGenerator<IItemCollector>()
        {
            @Override
            public IItemCollector createPoolee()
            {
                ItemResourceCollector collector = ItemResourceCollector.newInstance(engine);
                collector.addListener(thisInstance.resourceCollectorListener);
                return collector;
            }
        });
        pool.initializePoolees();
        return pool;
    }
    
    private IItemCollectorListener createItemResourceCollectorListener()
    {
        return new IItemCollectorListener()
        {
            @Override
            public void itemCollected(IItemCollector collector, ICollectableItem collectableItem)
            {
                activeItemCollectors.remove(collector);
                itemResourceCollectorPool.returnPoolee(collector);
            }
        };
    }
    
    public static CollectingManager newInstance(final IngameEngine engine)
    {
        return new CollectingManager(engine);
    }

    /**
     * Sets debriefingCompleted only after starting collection of every remaining item, so update's
     * completion check sees their collectors already in the active list.
     */
    public void collectAfterDebriefing()
    {
        forceCollectAllItems();
        debriefingCompleted = true;
    }
    
    private void forceCollectAllItems()
    {
        // Each item in the list gets a collector from its pool; items that match neither
        // collectable type are skipped by collectItem.
        for(ICollectableItem item : items)
        {
            collectItem(item);
        }
    }
    
    public void registerCollectableItem(final ICollectableItem item)
    {
        items.add(item);
        
        logItem(item);
        
        ISimpleGUIObjectListener listener = new SimpleGUIObjectAdapter()
        {
            @Override
            public void leftClicked(int x, int y)
            {
                // Clicks on an item that is not ready are ignored; a collected item is dropped
                // from items so forceCollectAllItems will not collect it again.
                if(item.isReadyToBeCollected()) {
                    collectItem(item);
                    items.remove(item);
                }
            }
        };
        item.getSimpleGUIObject().addListener(listener);
        collectableListeners.put(item, listener);
    }

    private void logItem(ICollectableItem item)
    {
        if(item instanceof Crystal) {
            ++crystalsCollected;
        }
    }
    
    public int getNumberOfCollectedCrystals()
    {
        return crystalsCollected;
    }
    
    public void unregisterCollectableItem(ICollectableItem item)
    {
        items.remove(item);
        
        ISimpleGUIObjectListener listener = collectableListeners.get(item);
        item.getSimpleGUIObject().removeListener(listener);
        collectableListeners.remove(item);
    }

    /**
     * Bag items take priority: an item implementing both interfaces goes to the bag pool, and an
     * item implementing neither is ignored.
     */
    private void collectItem(ICollectableItem item)
    {
        if(item instanceof IBagCollectableItem) {
            collectBagItem((IBagCollectableItem)item);
        }
        else if(item instanceof IResourceCollectableItem) {
            collectResourceItem((IResourceCollectableItem)item);
        }
    }
    
    private void collectBagItem(IBagCollectableItem item)
    {
        // The item is set before collect is called, and the collector joins the active list so
        // update advances it until it reports completion.
        IItemCollector collector = itemBagCollectorPool.getPoolee();
        collector.setCollectableItem(item);
        collector.collect();
        activeItemCollectors.add(collector);
    }
    
    private void collectResourceItem(IResourceCollectableItem item)
    {
        IItemCollector collector = itemResourceCollectorPool.getPoolee();
        collector.setCollectableItem(item);
        collector.collect();
        activeItemCollectors.add(collector);
    }
    
    public void update(final float tpf)
    {
        //active itemCollectors need to be updated accordingly
        for(IItemCollector collector : activeItemCollectors)
        {
            collector.update(tpf);
        }
        
        // The two flags make the event fire once: only after collectAfterDebriefing and only when
        // no collector is left running.
        if(debriefingCompleted && !allCollectedAfterDebriefingCompletedTriggered) {
            if(activeItemCollectors.size() == 0) {
                allCollectedAfterDebriefingCompletedTriggered = true;
                triggerAllItemsCollectedAfterDebriefingCompleted();
            }
        }
    }

    /**
     * Both flags start false; debriefingCompleted is set by collectAfterDebriefing and the other
     * by update when it fires the event.
     */
    private boolean allCollectedAfterDebriefingCompletedTriggered = false;
    private boolean debriefingCompleted = false;
}
