/*
 * Store shelf artwork, built like the sale spot: one shadowed spot image scaled by 0.17 at layer
 * 0, with stored images raised by 37.5% of their height.
 */
package com.quateria.kingssmith2.ingame.droppingPlace;

import com.quateria.kingssmith2.Game;

import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

class StoreUnitView extends AbstractDroppingPlaceView
{
    
    public StoreUnitView()
    {
       
        initGUI();
        
    }

    private void initGUI()
    {
        float sizeMult = 0.17f;
        SimpleGUIImage image = new SimpleGUIImage("storeUnitView_image");
        image.setImageStatic("", Game.TEXTURES + "droppingPlace/spotWshadow.png");
        image.setSize(359f * sizeMult * 1f, 207f * sizeMult * 1f);
        container.addSimpleGUIObject(image, 0);
    }

    @Override
    public float getStoringYShift(SimpleGUIImage image)
    {
        return 0.75f * image.getSizeY() / 2.0f;
    }
    
    @Override
    public void update(float tpf)
    {
        // Delegates to the base update, which has an empty body.
        super.update(tpf);
    }

}
