/*
 * Callback contract through which a resource manager reports price changes, amount changes and a
 * newly set maximal resource.
 */
package com.quateria.kingssmith2.ingame.resourceManager;

import com.quateria.kingssmith2.ingame.RESOURCE;

public interface IResourceManagerListener {
    
    public void resourcePriceChanged(RESOURCE resource, int oldPrice, int newPrice);
    public void resourceAmountChanged(RESOURCE resource, int oldAmount, int newAmount);
    public void maximalResourceSet(RESOURCE maximalResource);
}
