/*
 * Image view for a sale badge, scaled to 80 percent of 99 by 159 (79.2 by 127.2) and ignored by
 * mouse detection; its tip point, (-8, -68) after scaling, is the offset the sale code uses to
 * align the badge on a target.
 */
package com.quateria.kingssmith2.ingame.saleManager;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.Point2D;

class SaleView {
    
    private final SimpleGUIImage image;
    
    private final float sizeMult = 0.8f;
    
    public SaleView(String imagePath)
    {
        image = new SimpleGUIImage("SaleView_image");
        image.setImageStatic("", imagePath);
        image.setSize(99f * sizeMult, 159f * sizeMult);
        image.setMouseDetectable(false);
    }
    
    public ISimpleGUIObject getSimpleGUIObject()
    {
        return image;
    }
    
    public Point2D getTipPoint()
    {
        return Point2D.fromCoordinates(-10f * sizeMult, -85f * sizeMult);
    }
}
