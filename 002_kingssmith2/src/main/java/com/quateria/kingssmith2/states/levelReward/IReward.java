/*
 * Describes a reward that exposes a simple GUI object and can scale to fit a width, a height or
 * both.
 */
package com.quateria.kingssmith2.states.levelReward;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface IReward {
    
    public ISimpleGUIObject getSimpleGUIObject();
       
    public void scaleToFit(float width, float height);
    public void scaleToFitWidth(float width);
    public void scaleToFitHeight(float height);

}
