/*
 * Holds at most one product on a GUI spot and moves products in and out of it. Subclasses supply
 * the view through createView. The view positions the spot, previews where a dragged product would
 * land and gives the vertical offset for a stored product. Dropping a product first releases any
 * current one, then stores and places the new one and notifies listeners. Releasing moves the
 * product to an output point beside the spot and hands it to the focus manager.
 */
package com.quateria.kingssmith2.ingame.droppingPlace;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.Point2D;

import utils.Vector3D;

abstract class AbstractDroppingPlace implements IDroppingPlace
{
    /**
     * Offset from the spot's world position where a released product is placed; with the place at
     * world (200, 100) the product lands at (150, 130).
     */
    private static final Point2D DEFAULT_OUTPUT_PLACE = Point2D.fromCoordinates(-50f, 30f);
    
    protected IDroppingPlaceView view;
    private Point2D relativeOutputPlace = DEFAULT_OUTPUT_PLACE;
    protected IProduct containedProduct;
    protected FocusManager focusManager;
    /**
     * Copy-on-write list: each notification loop walks a snapshot, so a listener may add or remove
     * listeners, itself included, during a callback without a ConcurrentModificationException.
     */
    private final List<IDroppingPlaceListener> listeners;
    
    protected AbstractDroppingPlace()
    {
        // createView runs inside this constructor, before any subclass field initializers or
        // constructor body, so implementations must not rely on subclass state.
        this.view = createView();
        this.containedProduct = null;
        this.listeners = new CopyOnWriteArrayList<>();
    }
    
    @Override
    public ISimpleGUIObject getDroppingSimpleGUIObject()
    {
        return view.getSimpleGUIObject();
    }
    
    @Override
    public void addListener(IDroppingPlaceListener listener)
    {
        this.listeners.add(listener);
    }

    @Override
    public void removeListener(IDroppingPlaceListener listener)
    {
        this.listeners.remove(listener);
    }
    
    @Override
    public void clearListeners()
    {
        this.listeners.clear();
    }

    private void triggerProductAcquired(IProduct product)
    {
        for (IDroppingPlaceListener listener: listeners)
        {
            listener.productAcquired(this, product);
        }
    }
    
    private void triggerProductReleased(IProduct product)
    {
        for (IDroppingPlaceListener listener: listeners)
        {
            listener.productReleased(this, product);
        }
    }

    @Override
    public void setXY(float x, float y)
    {
        view.setXY(x, y);
    }
    
    @Override
    public float getX()
    {
        return view.getSimpleGUIObject().getX();
    }

    @Override
    public float getY()
    {
        return view.getSimpleGUIObject().getY();
    }
    
    public Point2D getWorldPosition()
    {
        Vector3D worldPosition = view.getSimpleGUIObject().getWorldTranslation();
        return Point2D.fromVector3D(worldPosition);
    }

    public boolean containsProduct()
    {
        if (containedProduct != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public boolean isOccupied()
    {
        return containsProduct();
    }

    @Override
    public IProduct getContainedProduct()
    {
        return containedProduct;
    }

    @Override
    public void productDropped(IProduct product)
    {
        // Releasing first means a drop onto an occupied place pushes the old product out to the
        // output point, and listeners get its productReleased before the new productAcquired.
        releaseProduct();
        this.containedProduct = product;
        containedProduct.setDroppingPlace(this);
        containedProduct.setProductStored(true);
        
        // The product takes the spot's world X and is raised by the view's storing shift; with
        // SalePlaceView and a product image 80 high the shift is 0.75 * 80 / 2 = 30.
        Vector3D worldPosition = view.getSimpleGUIObject().getWorldTranslation();
        containedProduct.setX(worldPosition.getX());
        containedProduct.setY(worldPosition.getY() + view.getStoringYShift(product.getProductImage()));
        SoundSystemManager.INSTANCE.playSound("klik.ogg");
        triggerProductAcquired(containedProduct);
    }
    
    @Override
    public void releaseProduct()
    {
        // Does nothing on an empty place; when a product is stored, focusManager must already have
        // been set through setFocusManager.
        if (containedProduct != null)
        {
            containedProduct.setDroppingPlace(null);
            containedProduct.setProductStored(false);
            Vector3D worldPosition = view.getSimpleGUIObject().getWorldTranslation();
            
            containedProduct.setXY(
                    worldPosition.getX() + relativeOutputPlace.getX(),
                    worldPosition.getY() + relativeOutputPlace.getY());
            
            focusManager.productFocused(containedProduct);
            
            // The field is cleared before listeners run, so inside productReleased the place
            // already reports isOccupied() as false and getContainedProduct() as null.
            IProduct justReleasedProduct = containedProduct;
            containedProduct = null;
            triggerProductReleased(justReleasedProduct);
        }
    }
    
    @Override
    public void setRelativeOutputPlace(Point2D outputPlace)
    {
        this.relativeOutputPlace = outputPlace;
    }

    /**
     * The base accepts every product, occupied place or not; productDropped handles an occupied
     * place by releasing its product.
     */
    @Override
    public boolean isProductCompatible(IProduct product)
    {
        return true;
    }
    
    @Override
    public boolean canAccept(IProduct product)
    {
        return true;
    }
    
    @Override
    public void showWhyCantAccept(IProduct product)
    {

    }
    
    @Override
    public void showTransparentRepresentative(IProduct product)
    {
        // The preview sits at X 0 inside the view container and at the same storing shift that
        // productDropped applies, so it shows where the product would rest.
        SimpleGUIImage image = product.getTransparentRepresentative(true);
        image.setX(0f);
        image.setY(view.getStoringYShift(image));
        view.showTransparentRepresentative(image);
    }
    
    @Override
    public void hideTransparentRepresentative()
    {
        view.hideTransparentRepresentative();
    }
    
    protected abstract IDroppingPlaceView createView();
    
    public void setFocusManager(FocusManager focusManager)
    {
        this.focusManager = focusManager;
    }
    
    public void update(float tpf)
    {
        view.update(tpf);
    }
    
}
