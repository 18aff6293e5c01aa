/*
 * Gives item collectors a listener list and a helper that notifies every listener, passing this
 * collector and the item, once a subclass calls triggerItemCollected. The copy-on-write list lets
 * a listener add or remove listeners while being notified.
 */
package com.quateria.kingssmith2.ingame.collectingManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractItemCollector implements IItemCollector {
    
    private final List<IItemCollectorListener> listeners;
    
    public AbstractItemCollector()
    {
        listeners = new CopyOnWriteArrayList<IItemCollectorListener>();
    }
    
    @Override
    public void addListener(IItemCollectorListener listener)
    {
        listeners.add(listener);
    }
    
    @Override
    public void removeListener(IItemCollectorListener listener)
    {
        listeners.remove(listener);
    }

    @Override
    public void clearListeners()
    {
        listeners.clear();
    }
    
    protected void triggerItemCollected(ICollectableItem item)
    {
        for(IItemCollectorListener listener : listeners)
        {
            listener.itemCollected(this, item);
        }
    }
}
