/*
 * Base view that keeps all of a dropping place's visuals in one GUI container. Subclasses add
 * their artwork at layer 0, and the transparent preview is added at layer 3 above it and tracked
 * so it can be removed later.
 */
package com.quateria.kingssmith2.ingame.droppingPlace;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

import utils.Vector3D;

abstract class AbstractDroppingPlaceView implements IDroppingPlaceView
{

    protected SimpleGUIContainer container;
    
    private ISimpleGUIObject actualTransparentRepresentative = null;

    protected AbstractDroppingPlaceView()
    {
        this.container = new SimpleGUIContainer("droppingPlaceViewContainer");
    }
    
    @Override
    public ISimpleGUIObject getSimpleGUIObject()
    {
        return this.container;
    }
    
    @Override
    public void setXY(float x, float y)
    {
        // Only X and Y are replaced; the container's existing Z value is kept and the vector is
        // written back.
        Vector3D position = container.getPosition();
        position.setX(x);
        position.setY(y);
        container.setPosition(position);
    }

    @Override
    public void showTransparentRepresentative(ISimpleGUIObject transparentRepresentative)
    {
        container.addSimpleGUIObject(transparentRepresentative, 3f);
        actualTransparentRepresentative = transparentRepresentative;
    }
    
    @Override
    public void hideTransparentRepresentative()
    {
        // The null check makes hiding harmless when no preview is shown or it was already hidden.
        if (actualTransparentRepresentative != null)
        {
            container.removeSimpleGUIObject(actualTransparentRepresentative);
            actualTransparentRepresentative = null;
        }
    }

    @Override
    public void update(float tpf)
    {

    }
}
