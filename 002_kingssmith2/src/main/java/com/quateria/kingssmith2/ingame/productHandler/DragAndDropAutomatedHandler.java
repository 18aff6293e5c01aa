/*
 * Turns input signals about products into moves, keeping every product in one of three kinds of
 * place: dropping places, workshop buildings and store or sale slots. Dragging moves a product by
 * hand. A left release sends it automatically to the building that matches its status, and a right
 * release sends it between store units and sale places. The drag callbacks share
 * currentlyDraggedProduct and oldDroppingPlaceOfCurrentlyDraggedProduct, which are set at drag
 * start and read when the drag ends. Buildings and places are registered after newInstance.
 * setFocusManager and setItemProber must be called before any signal arrives, because many paths
 * dereference them. update must run every frame to advance the ProductMover.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.enchanter.Enchanter;
import com.quateria.kingssmith2.ingame.buildings.goldsmith.Goldsmith;
import com.quateria.kingssmith2.ingame.buildings.jewellery.Jewellery;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.ArrayList;
import java.util.List;

import she.utils.Point2D;

import utils.Vector3D;

public class DragAndDropAutomatedHandler extends AbstractSignalHandler implements IHandlingSignalGeneratorListener
{
    /**
     * Kept in registration order. getIdleSmithy falls back to index 0, so at least one smithy must
     * be registered before a rusty product is left-released.
     */
    private final List<Smithy> smithies;
    /**
     * Stays null until set. A null building makes left-release do nothing for products of the
     * matching status, and the same holds for jewellery and enchanter.
     */
    private Goldsmith goldsmith = null;
    private Jewellery jewellery = null;
    private Enchanter enchanter = null;
    private final List<StoreUnit> storeUnits;
    private final List<SalePlace> salePlaces;
    private final ProductMover mover;
    /**
     * Set on drag start. It is cleared by releaseProduct, or when this product is unregistered.
     */
    private IProduct currentlyDraggedProduct;
    /**
     * The place the dragged product occupied when the drag began, kept so that a refused or missed
     * drop can put it back. It is reset to null on every drag start and is not cleared by
     * releaseProduct.
     */
    private IDroppingPlace oldDroppingPlaceOfCurrentlyDraggedProduct = null;
    
    private DragAndDropAutomatedHandler()
    {
        this.mover = ProductMover.newInstance();
        storeUnits = new ArrayList<StoreUnit>();
        salePlaces = new ArrayList<SalePlace>();
        smithies = new ArrayList<Smithy>();
    }
    
    public static DragAndDropAutomatedHandler newInstance()
    {
        return new DragAndDropAutomatedHandler();
    }
    
    public void registerSmithy(Smithy smithy)
    {
        smithies.add(smithy);
    }
    
    public void setGoldsmith(Goldsmith goldsmith)
    {
        this.goldsmith = goldsmith;
    }
    
    public void setJewellery(Jewellery jewellery)
    {
        this.jewellery = jewellery;
    }
    
    public void setEnchanter(Enchanter enchanter)
    {
        this.enchanter = enchanter;
    }
    
    public void registerStoreUnit(StoreUnit su)
    {
        this.storeUnits.add(su);
    }
    
    public void registerSalePlace(SalePlace sp)
    {
        this.salePlaces.add(sp);
    }

    @Override
    public void update(float tpf)
    {
        // The mover is advanced only here, so queued moves and their commands progress only while
        // update is called.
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
    
    @Override
    public void droppingPlaceClicked(IDroppingPlace droppingPlace)
    {
        // Any click on a place ends drag state; which place was clicked is not used.
        releaseProduct();
    }
    
    @Override
    public void productDoubleLeftClicked(IProduct product) { }
    
    @Override
    public void productRightReleased(IProduct product)
    {
        // put it in a salesplace or storeunit
        IDroppingPlace oldDroppingPlace = product.getDroppingPlace();
        // Case choice: with no place, the product goes to a store unit if one is free, otherwise
        // to a sale place; from a store unit it goes to a sale place; from a sale place it goes to
        // a store unit. Any other place type is ignored. Example: a product in a store unit while
        // every sale place is full finds no target, so nothing happens.
        if(oldDroppingPlace == null)
        {
            // try to fire in store units first
            if(getEmptyStoreUnit() != null)
                fireProductInStoreUnit(product);
            else
                fireProductInSalePlace(product);
        }
        else if(oldDroppingPlace instanceof StoreUnit)
        {
            fireProductInSalePlace(product);
        }
        else if(oldDroppingPlace instanceof SalePlace)
        {
            fireProductInStoreUnit(product);
        }
    }
    
    @Override
    public void productLeftReleased(IProduct product)
    {
        // Get the appropriate building
        IDroppingPlace appropriateBuilding = getApproriateBuildingForProduct(product);
        // Null for enchanted products or when the matching building was never set, so the release
        // is ignored.
        if(appropriateBuilding != null)
        {
            // Get the target coordinates of the dropping place
            Vector3D worldPositionTarget = appropriateBuilding.getDroppingSimpleGUIObject().getWorldTranslation();
            Point2D target = Point2D.fromVector3D(worldPositionTarget);
            // The product's current position; the command sends it back here if the building
            // refuses it.
            Point2D returningPoint = Point2D.fromCoordinates(product.getX(), product.getY());
            IDroppingPlace oldDroppingPlace = product.getDroppingPlace();
            IProductMoverCommand command;
            if(oldDroppingPlace == null)
            {
                command = new ReturnProductMoverCommand(returningPoint, appropriateBuilding, mover, null);
            }
            else
            {
                // The old place is released now, before the move starts, and the command keeps it
                // so a refused product can be put back onto it.
                command = new ReturnProductMoverCommand(returningPoint, appropriateBuilding, mover, oldDroppingPlace);
                oldDroppingPlace.releaseProduct();
            }
            // The mover gets the command with the product; the command's execute chooses between
            // dropping and bouncing back. The drag state and the expose are cleared at once,
            // without waiting for the move.
            mover.moveProduct(product, target, command);
            releaseProduct();
            prober.removeItemFromCurrentExpose(product.getSimpleGUIObjectDimensional());
            prober.hideExpose();
        }
    }
    
    @Override
    public void productLeftClicked(IProduct product)
    {
        // Hover effects are undone before focus moves to the clicked product.
        dehoverProduct(product);
        focusManager.productFocused(product);
    }
    
    @Override
    public void productDragStarted(IProduct product, int startX, int startY)
    {
        currentlyDraggedProduct = product;
        // Mouse detection stays off until releaseProduct turns it back on.
        currentlyDraggedProduct.getSimpleGUIObject().setMouseDetectable(false);
        oldDroppingPlaceOfCurrentlyDraggedProduct = null;
        if(product.isOnDroppingPlace())
        {
            oldDroppingPlaceOfCurrentlyDraggedProduct = product.getDroppingPlace();
            // The old place is freed as soon as the drag begins. Its isOccupied check at drag end
            // therefore shows whether another product has taken it in the meantime.
            oldDroppingPlaceOfCurrentlyDraggedProduct.releaseProduct();
        }
    }

    @Override
    public void droppingPlaceEntered(IDroppingPlace droppingPlace)
    {
        // The preview appears only during a drag and only on compatible places.
        // productDragEndedOnDroppingPlace hides it unconditionally.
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
        // releaseProduct clears currentlyDraggedProduct. oldDroppingPlaceOfCurrentlyDraggedProduct
        // stays set and is read below.
        releaseProduct();
        droppingPlace.hideTransparentRepresentative();
        // Three outcomes: if the place is compatible and can accept, the product is dropped. If it
        // is compatible but refuses, the reason is shown and the product moves back to the drag
        // start, restored onto its old place if it had one. If it is incompatible, the drop is
        // handled as one on empty space.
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
            // This calls releaseProduct again; with currentlyDraggedProduct already null, that
            // only repeats focusLost.
            productDragEndedOnEmptyPlace(product, startX, startY, endX, endY);
        }
    }

    @Override
    public void productDragEndedOnEmptyPlace(IProduct product, int startX, int startY, int endX, int endY)
    {
        releaseProduct();
        // startX and startY are where the drag began. The product returns there, back onto its old
        // place if it had one and that place is still free.
        if(oldDroppingPlaceOfCurrentlyDraggedProduct == null || oldDroppingPlaceOfCurrentlyDraggedProduct.isOccupied())
            mover.moveProduct(product, Point2D.fromCoordinates(startX, startY));
        else
        {
            // Example: the product was dragged out of a store unit that stayed empty, so it moves
            // back to (startX, startY) and is restored into that unit.
            mover.moveProductAndRestore(product,
                                        Point2D.fromCoordinates(startX, startY),
                                        oldDroppingPlaceOfCurrentlyDraggedProduct);
        }
    }

    @Override
    public void productDragging(IProduct product, int actualX, int actualY)
    {
        // The position follows the pointer directly on each drag event, without the mover's
        // animation.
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
        hoverProduct(product);
        focusManager.productHovered(product);
    }

    @Override
    public void productExited(IProduct product)
    {
        dehoverProduct(product);
        focusManager.productDehovered(product);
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
    
    private IDroppingPlace getApproriateBuildingForProduct(IProduct product)
    {
        // Status picks the next workshop: RUSTY goes to an idle smithy, REPAIRED to the goldsmith,
        // GOLDEN to the jewellery and ORNATE to the enchanter. ENCHANTED, or any status not
        // listed, yields null.
        switch(product.getProductStatus())
        {
            case RUSTY:
                return getIdleSmithy();
                
            case REPAIRED:
                return goldsmith;
                
            case GOLDEN:
                return jewellery;
                
            case ORNATE:
                return enchanter;
                
            case ENCHANTED:
                return  null;
        }
        return null;
    }
    
    private Smithy getIdleSmithy()
    {
        // Returns the first IDLE smithy in registration order. If none is idle, the first smithy
        // is returned anyway; an empty list throws IndexOutOfBoundsException.
        for(Smithy smithy: smithies)
            if(smithy.getActualState() == BUILDING_STATE.IDLE)
                return smithy;

        return smithies.get(0);
    }
    
    private void fireProductInStoreUnit(IProduct product)
    {
        // Does nothing when every store unit holds a product. Otherwise it follows the same steps
        // as productLeftReleased.
        StoreUnit su = getEmptyStoreUnit();
        if(su != null)
        {
            // Get the target coordinates of the dropping place
            Vector3D worldPositionTarget = su.getDroppingSimpleGUIObject().getWorldTranslation();
            Point2D target = Point2D.fromVector3D(worldPositionTarget);

            Point2D returningPoint = Point2D.fromCoordinates(product.getX(), product.getY());
            IDroppingPlace oldDroppingPlace = product.getDroppingPlace();
            IProductMoverCommand command;
            if(oldDroppingPlace == null)
            {
                command = new ReturnProductMoverCommand(returningPoint, su, mover, null);
            }
            else
            {
                command = new ReturnProductMoverCommand(returningPoint, su, mover, oldDroppingPlace);
                oldDroppingPlace.releaseProduct();
            }
            mover.moveProduct(product, target, command);
            releaseProduct();
            prober.removeItemFromCurrentExpose(product.getSimpleGUIObjectDimensional());
            prober.hideExpose();
        }
    }
    
    private void fireProductInSalePlace(IProduct product)
    {
        // Does nothing when every sale place holds a product. The other steps match
        // fireProductInStoreUnit.
        SalePlace sp = getEmptySalePlace();
        if(sp != null)
        {
            // Get the target coordinates of the dropping place
            Vector3D worldPositionTarget = sp.getDroppingSimpleGUIObject().getWorldTranslation();
            Point2D target = Point2D.fromVector3D(worldPositionTarget);
            Point2D returningPoint = Point2D.fromCoordinates(product.getX(), product.getY());
            IDroppingPlace oldDroppingPlace = product.getDroppingPlace();
            IProductMoverCommand command;
            if(oldDroppingPlace == null)
            {
                command = new ReturnProductMoverCommand(returningPoint, sp, mover, null);
            }
            else
            {
                command = new ReturnProductMoverCommand(returningPoint, sp, mover, oldDroppingPlace);
                oldDroppingPlace.releaseProduct();
            }
            mover.moveProduct(product, target, command);
            releaseProduct();
            prober.removeItemFromCurrentExpose(product.getSimpleGUIObjectDimensional());
            prober.hideExpose();
        }
    }
    
    private StoreUnit getEmptyStoreUnit()
    {
        // Registration order decides which free unit is chosen.
        for(StoreUnit su: storeUnits)
            if(!su.containsProduct())
                return su;
        return null;
    }

    private SalePlace getEmptySalePlace()
    {
        for(SalePlace sp: salePlaces)
            if(!sp.containsProduct())
                return sp;
        return null;
    }

    /**
     * Handed to the mover with each automated move. execute either drops the product into the
     * target place or bounces it back to the point it left from.
     */
    private class ReturnProductMoverCommand implements IProductMoverCommand
    {
        private final Point2D returnPoint;
        private final IDroppingPlace droppingPlace;
        private final ProductMover mover;
        private final IDroppingPlace restoreDroppingPlace;

        private ReturnProductMoverCommand(Point2D point, IDroppingPlace place, ProductMover mover, IDroppingPlace restoreDroppingPlace)
        {
            this.returnPoint = point;
            this.droppingPlace = place;
            this.mover = mover;
            this.restoreDroppingPlace = restoreDroppingPlace;
        }

        @Override
        public void execute(IProduct product)
        {
            // Acceptance is checked when execute runs, not when the move started, so a place that
            // filled up in the meantime refuses the product.
            if(droppingPlace.canAccept(product))
            {
                droppingPlace.productDropped(product);
            }
            else
            {
                SoundSystemManager.INSTANCE.playSound("bounce.ogg");
                droppingPlace.showWhyCantAccept(product);
                // Without an old place, the product simply returns to where it started.
                if(restoreDroppingPlace == null)
                    mover.moveProduct(product, returnPoint);
                else
                {
                    // If another product took the old place during the move, the product is not
                    // restored. It goes to the return point shifted 20 in x: for example, (100,
                    // 50) becomes (120, 50).
                    if(restoreDroppingPlace.isOccupied())
                        mover.moveProduct(product, returnPoint.addX(20));
                    else
                        mover.moveProductAndRestore(product, returnPoint, restoreDroppingPlace);
                }
            }
        }
    }
}
