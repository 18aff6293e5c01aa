package com.quateria.kingssmith2.ingame.droppingPlace;

import com.quateria.kingssmith2.ingame.products.IProduct;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;

/**
 * A spot that holds at most one product and tells listeners when it takes or gives one up.
 */
public interface IDroppingPlace
{
    public ISimpleGUIObject getDroppingSimpleGUIObject();
    
    public void addListener(IDroppingPlaceListener listener);
    public void removeListener(IDroppingPlaceListener listener);
    public void clearListeners();
    
    /**
     * Replaces any held product; the previous one is released first.
     */
    public void productDropped(IProduct product);
    
    /**
     * 
     * @return true if the product is accepted by the rules of game
     */
    public boolean isProductCompatible(IProduct product);
    
    /**
     * 
     * @return true if product can be rendered at this places' conditions
     * (ie. is it already occupied?)
     */
    public boolean canAccept(IProduct product);
    
    public void showWhyCantAccept(IProduct product);
    
    public void showTransparentRepresentative(IProduct product);
    public void hideTransparentRepresentative();
    
    /**
     * Does nothing when the place is empty.
     */
    public void releaseProduct();
    /**
     * The offset is relative to the place's world position.
     */
    public void setRelativeOutputPlace(Point2D outputPlace);
    
    public boolean isOccupied();
    
    public IProduct getContainedProduct();
    
    public void setXY(float x, float y);
    public float getX();
    public float getY();
    
}
