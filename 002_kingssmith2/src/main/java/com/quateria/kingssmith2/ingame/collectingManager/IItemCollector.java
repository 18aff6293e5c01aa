/*
 * Collector that is given an item, started with collect, advanced by update each frame, and
 * reports completion to its listeners.
 */
package com.quateria.kingssmith2.ingame.collectingManager;

public interface IItemCollector
{
    public void addListener(final IItemCollectorListener listener);
    public void removeListener(final IItemCollectorListener listener);
    public void clearListeners();
    
    public void setCollectableItem(final ICollectableItem collectableItem);
    public void collect();
    
    public void update(final float tpf);
}
