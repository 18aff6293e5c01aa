/*
 * Handles products by drag and drop only. It shares the automated handler's drag logic for
 * previews, refused drops and returning to the start point. Clicks on places and left or right
 * releases do nothing. The drag callbacks share currentlyDraggedProduct and
 * oldDroppingPlaceOfCurrentlyDraggedProduct, and update must run each frame to advance the mover.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.products.IProduct;

import she.utils.Point2D;

class DragAndDropHandler extends AbstractSignalHandler implements IHandlingSignalGeneratorListener
{
    private final ProductMover mover;
    private IProduct currentlyDraggedProduct;
    /**
     * Set at drag start when the product sat on a place, and read at drag end to restore it there.
     * releaseProduct does not clear it.
     */
    private IDroppingPlace oldDroppingPlaceOfCurrentlyDraggedProduct = null;

    private DragAndDropHandler()
    {
        this.mover = ProductMover.newInstance();
    }

    public static DragAndDropHandler newInstance()
    {
        return new DragAndDropHandler();
    }

    @Override
    public void update(float tpf)
    {
        // The mover is advanced only here.
        super.update(tpf);
        mover.update(tpf);
    }

    @Override
    public void productUnregistered(IProduct product)
    {
        // Only the dragged product triggers this. currentlyDraggedProduct is cleared here.
        if(currentlyDraggedProduct == product)
        {
            currentlyDraggedProduct = null;
            focusManager.focusLost();
        }
    }

    /**
     * Clicks on places are ignored, as are left and right releases below, so a product moves only
     * when dragged.
     */
    @Override
    public void droppingPlaceClicked(IDroppingPlace droppingPlace)
    {
    }

    @Override
    public void productRightReleased(IProduct product)
    {
    }
    
    @Override
    public void productLeftReleased(IProduct product)
    {
    }
    
    @Override
    public void productDoubleLeftClicked(IProduct product) { }
    
    @Override
    public void productLeftClicked(IProduct product)
    {
        dehoverProduct(product);
        focusManager.productFocused(product);
    }
    
    @Override
    public void productDragStarted(IProduct product, int startX, int startY)
    {
        currentlyDraggedProduct = product;
        currentlyDraggedProduct.getSimpleGUIObject().setMouseDetectable(false);
        oldDroppingPlaceOfCurrentlyDraggedProduct = null;
        if(product.isOnDroppingPlace())
        {
            oldDroppingPlaceOfCurrentlyDraggedProduct = product.getDroppingPlace();
            // Freed at drag start, so isOccupied at drag end shows whether another product has
            // taken it since.
            oldDroppingPlaceOfCurrentlyDraggedProduct.releaseProduct();
        }
    }

    @Override
    public void droppingPlaceEntered(IDroppingPlace droppingPlace)
    {
        if(currentlyDraggedProduct != null && droppingPlace.isProductCompatible(currentlyDraggedProduct))
            droppingPlace.showTransparentRepresentative(currentlyDraggedProduct);
    }

    @Override
    public void droppingPlaceExited(IDroppingPlace droppingPlace)
    {
        if(currentlyDraggedProduct != null && droppingPlace.isProductCompatible(currentlyDraggedProduct))
            droppingPlace.hideTransparentRepresentative();
    }

    @Override
    public void productDragEndedOnDroppingPlace(IProduct product, IDroppingPlace droppingPlace, int startX, int startY, int endX, int endY)
    {
        releaseProduct();
        // releaseProduct already calls focusLost, so focus is dropped twice here.
        focusManager.focusLost();
        droppingPlace.hideTransparentRepresentative();
        // If the place is compatible and can accept, the product is dropped. If it is compatible
        // but refuses, the reason is shown and the product returns to the drag start, restored
        // onto its old place if it had one. If it is incompatible, the drop is handled as one on
        // empty space.
        if(droppingPlace.isProductCompatible(product))
        {
            if(droppingPlace.canAccept(product))
            {
                droppingPlace.productDropped(product);
            }
            else
            {
                droppingPlace.showWhyCantAccept(product);
                if(oldDroppingPlaceOfCurrentlyDraggedProduct == null)
                    mover.moveProduct(product, Point2D.fromCoordinates(startX, startY));
                else
                {
                    mover.moveProductAndRestore(product,
                                                Point2D.fromCoordinates(startX, startY),
                                                oldDroppingPlaceOfCurrentlyDraggedProduct);
                }
            }
        }
        else
        {
            product.getSimpleGUIObject().setVisible(true);
            // This runs releaseProduct again, which with no dragged product left only repeats
            // focusLost.
            productDragEndedOnEmptyPlace(product, startX, startY, endX, endY);
        }
    }

    @Override
    public void productDragEndedOnEmptyPlace(IProduct product, int startX, int startY, int endX, int endY)
    {
        releaseProduct();
        // The product returns to the drag start, restored onto its old place if it had one and
        // that place is still free.
        if(oldDroppingPlaceOfCurrentlyDraggedProduct == null || oldDroppingPlaceOfCurrentlyDraggedProduct.isOccupied())
            mover.moveProduct(product, Point2D.fromCoordinates(startX, startY));
        else
        {
            // Example: the product left a place that is still free, so it moves back to (startX,
            // startY) and is restored onto that place.
            mover.moveProductAndRestore(product,
                                        Point2D.fromCoordinates(startX, startY),
                                        oldDroppingPlaceOfCurrentlyDraggedProduct);
        }
    }

    @Override
    public void productDragging(IProduct product, int actualX, int actualY)
    {
        // The position follows the pointer directly on each drag event, without the mover.
        product.setXY(actualX, actualY);
    }

    @Override
    public void rightClick()
    {
        releaseProduct();
    }

    @Override
    public void emptyLeftClick()
    {
        releaseProduct();
    }

    @Override
    public void productEntered(IProduct product)
    {
        // Unlike productLeftClicked, hover changes here are not reported to the focus manager.
        hoverProduct(product);
    }

    @Override
    public void productExited(IProduct product)
    {
        dehoverProduct(product);
    }
    
    private void releaseProduct()
    {
        // The null check lets clicks call this with no drag in progress. Focus is dropped in every
        // case.
        if(currentlyDraggedProduct != null)
            currentlyDraggedProduct.getSimpleGUIObject().setMouseDetectable(true);
        currentlyDraggedProduct = null;
        focusManager.focusLost();
    }
}
