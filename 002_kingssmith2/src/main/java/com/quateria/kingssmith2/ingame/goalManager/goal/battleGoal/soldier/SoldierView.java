/*
 * Builds the visual for one soldier: a container holding a single animated image whose sheet path
 * and size come from the SOLDIER_TYPE. Soldier moves and fades the whole container through
 * getSimpleGUIObject and setTransparency.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.transparencyPlugin.ITransparentable;

class SoldierView implements ITransparentable{
    
    private final SOLDIER_TYPE type;
    /**
     * Returned as the soldier's GUI object, so every position change acts on the container and
     * carries the image along.
     */
    private SimpleGUIContainer container;
    private SimpleGUIImage image;

    SoldierView(SOLDIER_TYPE type) {
        this.type = type;
        this.initGUI();
    }
    
    private void initGUI() {
        this.container = new SimpleGUIContainer("SoldierView_container");
        
        this.image = new SimpleGUIImage("SoldierView_image");
        image.setSize(
                this.type.getSizeX(), 
                this.type.getSizeY());
        image.setImageDynamic(
                "",
                this.type.getImagePath(),
                1,
                2,
                0.33f);
        this.container.addSimpleGUIObject(image, 0f);
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {return this.container;}

    @Override
    public void setTransparency(float transparency) {
        // Applied to the container rather than to the image, so a fade reaches everything inside
        // it.
        this.container.setTransparency(transparency);
    }
}
