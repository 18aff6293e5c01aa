package com.quateria.kingssmith2.ingame.collectingManager;

/**
 * Listener that will be called after an item has been collected.
 * 
 */
public interface IItemCollectorListener
{
    /**
     * This method will be called after the item collector has finished it's job.
     * @param collector This is a referance of the collector that collected the item.
     * @param collectableItem This is the item that was collected.
     */
    public void itemCollected(IItemCollector collector, ICollectableItem collectableItem);
}
