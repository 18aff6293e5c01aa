/*
 * Listener with empty bodies for all three events, so a subclass overrides only the callbacks it
 * needs and ignores the rest.
 */
package com.quateria.kingssmith2.ingame.droppingPlace;

import com.quateria.kingssmith2.ingame.products.IProduct;

public class DroppingPlaceAdapter implements IDroppingPlaceListener
{

    public DroppingPlaceAdapter()
    {
        
    }

    @Override
    public void productAcquired(IDroppingPlace droppingPlace, IProduct product)
    {
    }

    @Override
    public void productReleased(IDroppingPlace droppingPlace, IProduct product)
    {
    }

    @Override
    public void productRejected(IDroppingPlace droppingPlace, IProduct product)
    {
    }
    
}
