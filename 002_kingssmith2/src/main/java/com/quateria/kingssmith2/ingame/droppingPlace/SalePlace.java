/*
 * Dropping place for sale spots, with a sale view and a customer point kept relative to the spot.
 */
package com.quateria.kingssmith2.ingame.droppingPlace;

import she.utils.Point2D;

public class SalePlace extends AbstractDroppingPlace
{
    private Point2D customerPoint;
    
    private SalePlace()
    {
        customerPoint = Point2D.fromCoordinates(-20, -10);
    }
    
    public static SalePlace newInstance()
    {
        return new SalePlace();
    }

    @Override
    protected IDroppingPlaceView createView()
    {
        return new SalePlaceView();
    }
    
    public void setCustomerPoint(Point2D point)
    {
        this.customerPoint = point;
    }
    
    public Point2D getCustomerPoint()
    {
        // Combines the stored point with the current world position on every call, so the result
        // follows the spot if it moves.
        return customerPoint.addPoint(getWorldPosition());
    }
    
}
