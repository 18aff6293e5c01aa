/*
 * Contract for the visual side of a dropping place: one GUI object to position, a transparent
 * preview slot, a per-frame update hook, and the vertical offset for a stored product image.
 */
package com.quateria.kingssmith2.ingame.droppingPlace;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

interface IDroppingPlaceView
{

    public ISimpleGUIObject getSimpleGUIObject();

    public void setXY(float x, float y);
    
    public void showTransparentRepresentative(ISimpleGUIObject transparentRepresentative);
    public void hideTransparentRepresentative();
    
    public void update(float tpf);
    
    public float getStoringYShift(SimpleGUIImage image);
    
}
