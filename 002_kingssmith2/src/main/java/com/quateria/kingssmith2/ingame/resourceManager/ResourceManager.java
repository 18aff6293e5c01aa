/*
 * Holds the player's stock of each resource and its current price, and notifies registered
 * listeners after each change. Amounts live in an enum map seeded with zero for four resources.
 * Prices live in one field per resource, each starting at that resource's base price. Sale and
 * restore calls always compute from the base price, so applying a sale twice never discounts the
 * price twice. Each mutator stores the new state before firing its event, if any, so a listener
 * that reads back sees the updated value.
 */
package com.quateria.kingssmith2.ingame.resourceManager;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.utils.SALE;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourceManager {
    /**
     * Current prices, one per resource; equal to the base price until a sale is applied, and again
     * after it is restored.
     */
    private int ironActualPrice = RESOURCE.IRON.getPrice();
    private int goldActualPrice = RESOURCE.GOLD.getPrice();
    private int gemsActualPrice = RESOURCE.GEMS.getPrice();
    private int dustActualPrice = RESOURCE.DUST.getPrice();
    
    /**
     * Amount per resource; the constructor seeds four keys with zero, and the add, subtract and
     * get methods unbox the stored value directly.
     */
    private final Map<RESOURCE, Integer> resources;
    /**
     * Copy-on-write list, so each trigger loop iterates a snapshot and a listener may add or
     * remove listeners from inside a callback.
     */
    private final List<IResourceManagerListener> listeners;
    
    /**
     * DUST until setMaximalResource is called; SaleManager passes it to the random resource pick
     * that chooses which resource goes on sale.
     */
    private RESOURCE maximalResource = RESOURCE.DUST;
    
    /**
     * Private; instances come only from newInstance.
     */
    private ResourceManager()
    {
        listeners = new CopyOnWriteArrayList<IResourceManagerListener>();
        resources = new EnumMap<RESOURCE, Integer>(RESOURCE.class);
        resources.put(RESOURCE.IRON, 0);
        resources.put(RESOURCE.GOLD, 0);
        resources.put(RESOURCE.GEMS, 0);
        resources.put(RESOURCE.DUST, 0);
    }
    public static ResourceManager newInstance()
    {
        return new ResourceManager();
    }
    
    public void addListener(IResourceManagerListener listener)
    {
        listeners.add(listener);
    }
    public void removeListener(IResourceManagerListener listener)
    {
        listeners.remove(listener);
    }
    public void clearListeners()
    {
        listeners.clear();
    }
    
    private void triggerResourcePriceChanged(RESOURCE resource, int oldPrice, int newPrice)
    {
        for (IResourceManagerListener listener : listeners) {
            listener.resourcePriceChanged(resource, oldPrice, newPrice);
        }
    }
    private void triggerResourceAmountChanged(RESOURCE resource, int oldAmount, int newAmount)
    {
        for (IResourceManagerListener listener : listeners) {
            listener.resourceAmountChanged(resource, oldAmount, newAmount);
        }
    }
    private void triggerMaximalResourceSet(RESOURCE maximalResource)
    {
        for (IResourceManagerListener listener : listeners) {
            listener.maximalResourceSet(maximalResource);
        }
    }
    
    /**
     * Notifies listeners on every call, even when the same resource is set again.
     */
    public void setMaximalResource(RESOURCE resource)
    {
        maximalResource = resource;
        triggerMaximalResourceSet(maximalResource);
    }
    public RESOURCE getMaximalResource()
    {
        return maximalResource;
    }
    
    /**
     * Overwrites the amount with no range check; a key not yet in the map is reported with an old
     * amount of zero.
     */
    public void setResource(RESOURCE res, int amount)
    {
        Integer oldI = resources.get(res);
        int oldAmount = oldI == null ? 0 : oldI.intValue();
        resources.put(res, amount);
        triggerResourceAmountChanged(res, oldAmount, amount);
    }
    /**
     * Adds the given delta without checking it; for example, stock 5 plus 3 stores 8 and reports
     * the change from 5 to 8.
     */
    public void addResource(RESOURCE res, int amount)
    {
        int actualAmount = resources.get(res);
        resources.put(res, actualAmount + amount);
        triggerResourceAmountChanged(res, actualAmount, actualAmount + amount);
    }
    /**
     * Rejects a withdrawal that would go below zero: with 4 in stock, subtracting 5 throws and
     * leaves the amount unchanged with no event, while subtracting 4 stores 0.
     */
    public void subtractResource(RESOURCE resource, int amount)
    {
        int actualAmount = resources.get(resource);
        int finalAmount = actualAmount - amount;
        
        if(finalAmount < 0){
            throw new KS2Exception("Can not have negative amount of resource!");
        }
        
        resources.put(resource, finalAmount);
        triggerResourceAmountChanged(resource, actualAmount, finalAmount);
    }
    public int getAmountOfResource(RESOURCE res)
    {
        return resources.get(res);
    }
    
    public int getActualIronPrice()
    {
        return ironActualPrice;
    }
    public int getActualGoldPrice()
    {
        return goldActualPrice;
    }
    public int getActualGemsPrice()
    {
        return gemsActualPrice;
    }
    public int getActualDustPrice()
    {
        return dustActualPrice;
    }
    /**
     * Maps a resource to its price field; any constant not handled below throws.
     */
    public int getActualPriceOfResource(RESOURCE resource)
    {
        switch (resource) {
            case IRON:
                return getActualIronPrice();
            case GOLD:
                return getActualGoldPrice();
            case GEMS:
                return getActualGemsPrice();
            case DUST:
                return getActualDustPrice();
            default:
                throw new KS2Exception("Unknown RESOURCE: " + resource);
        }
    }
    
    /**
     * The discounted price is the base price times the sale's percentage, rounded to the nearest
     * int (base 40 at 0.7 gives 28); listeners are told even if the price stays the same.
     */
    public void applySaleOnIron(SALE sale)
    {
        int oldPrice = ironActualPrice;
        
        ironActualPrice = Math.round(RESOURCE.IRON.getPrice() * sale.getPricePercentace());
        
        triggerResourcePriceChanged(RESOURCE.IRON, oldPrice, ironActualPrice);
    }
    public void applySaleOnGold(SALE sale)
    {
        int oldPrice = goldActualPrice;
        
        goldActualPrice = Math.round(RESOURCE.GOLD.getPrice() * sale.getPricePercentace());

        triggerResourcePriceChanged(RESOURCE.GOLD, oldPrice, goldActualPrice);
    }
    public void applySaleOnGems(SALE sale)
    {
        int oldPrice = gemsActualPrice;
        
        gemsActualPrice = Math.round(RESOURCE.GEMS.getPrice() * sale.getPricePercentace());
        
        triggerResourcePriceChanged(RESOURCE.GEMS, oldPrice, gemsActualPrice);
    }
    public void applySaleOnDust(SALE sale)
    {
        int oldPrice = dustActualPrice;
        
        dustActualPrice = Math.round(RESOURCE.DUST.getPrice() * sale.getPricePercentace());
        
        triggerResourcePriceChanged(RESOURCE.DUST, oldPrice, dustActualPrice);
    }
    /**
     * Dispatches to the per-resource method; the sale flow calls this when a sale arrives at a
     * resource button.
     */
    public void applySaleOnResource(SALE sale, RESOURCE resource)
    {
        switch (resource) {
            case IRON:
                applySaleOnIron(sale);
                break;
            case GOLD:
                applySaleOnGold(sale);
                break;
            case GEMS:
                applySaleOnGems(sale);
                break;
            case DUST:
                applySaleOnDust(sale);
                break;
            default:
                throw new KS2Exception("Unknown RESOURCE: " + resource);
        }
    }
    
    /**
     * Resets to the base price and notifies only if the price actually changed, so restoring an
     * undiscounted resource fires no event.
     */
    public void restoreIronPrice()
    {
        int oldPrice = ironActualPrice;
        
        ironActualPrice = RESOURCE.IRON.getPrice();

        if(oldPrice != ironActualPrice){
            triggerResourcePriceChanged(RESOURCE.IRON, oldPrice, ironActualPrice);
        }
    }
    public void restoreGoldPrice()
    {
        int oldPrice = goldActualPrice;
        
        goldActualPrice = RESOURCE.GOLD.getPrice();
        
        if(oldPrice != goldActualPrice){
            triggerResourcePriceChanged(RESOURCE.GOLD, oldPrice, goldActualPrice);
        }
    }
    public void restoreGemsPrice()
    {
        int oldPrice = gemsActualPrice;
        
        gemsActualPrice = RESOURCE.GEMS.getPrice();
        
        if(oldPrice != gemsActualPrice){
            triggerResourcePriceChanged(RESOURCE.GEMS, oldPrice, gemsActualPrice);
        }
    }
    public void restoreDustPrice()
    {
        int oldPrice = dustActualPrice;
        
        dustActualPrice = RESOURCE.DUST.getPrice();
        
        if(oldPrice != dustActualPrice){
            triggerResourcePriceChanged(RESOURCE.DUST, oldPrice, dustActualPrice);
        }
    }
    /**
     * Dispatches to the per-resource restore; any constant not listed throws.
     */
    public void restorePriceOfResource(RESOURCE resource)
    {
        switch (resource) {
            case IRON:
                restoreIronPrice();
                break;
            case GOLD:
                restoreGoldPrice();
                break;
            case GEMS:
                restoreGemsPrice();
                break;
            case DUST:
                restoreDustPrice();
                break;
            default:
                throw new KS2Exception("Unknown RESOURCE: " + resource);
        }
    }
}
