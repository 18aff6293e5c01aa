/*
 * Places a floating name label for one of four islands on the map, each with its own menu text key
 * and fixed position. Each factory adds the label to the caller's container at the label layer and
 * then positions it. The positioning step also records that spot as the label's home position.
 * Floating stays off until activate is called, and only advances when the owner passes frame time
 * to update.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapLabel;

import com.quateria.kingssmith2.states.map.mapEffectManager.MapEffectManager;
import com.quateria.kingssmith2.states.map.mapEffectManager.utils.FloatingMachine;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

public class MapLabel {

    /**
     * The view owns the drawn objects, and floatingMachine moves that same object around its
     * recorded home position.
     */
    private final MapLabelView view;
    private final FloatingMachine floatingMachine;
    private boolean active;

    private MapLabel(String text) {
        this.view = new MapLabelView(text);
        this.floatingMachine = FloatingMachine.eightMedium(this.getSimpleGUIObject());
        // A random seed keeps labels created together from bobbing in step with each other.
        this.floatingMachine.setRandomSeed();
        // Floating is switched off to match active = false, so both start in the same state;
        // activate and deactivate keep them in step.
        this.floatingMachine.setActive(false);
        this.active = false;
    }

    public static MapLabel island1(SimpleGUIContainer container) {
        MapLabel label = new MapLabel(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.island1"));
        container.addSimpleGUIObject(label.getSimpleGUIObject(), MapEffectManager.Z_LABEL);
        // setXY runs after the label is added, and it also resets the home position the floating
        // motion returns to.
        label.setXY(-130, 255);
        return label;
    }

    public static MapLabel island2(SimpleGUIContainer container) {
        MapLabel label = new MapLabel(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.island2"));
        container.addSimpleGUIObject(label.getSimpleGUIObject(), MapEffectManager.Z_LABEL);
        label.setXY(90, 275);
        return label;
    }

    public static MapLabel island3(SimpleGUIContainer container) {
        MapLabel label = new MapLabel(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.island3"));
        container.addSimpleGUIObject(label.getSimpleGUIObject(), MapEffectManager.Z_LABEL);
        label.setXY(67, 40);
        return label;
    }

    public static MapLabel island4(SimpleGUIContainer container) {
        MapLabel label = new MapLabel(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.island4"));
        container.addSimpleGUIObject(label.getSimpleGUIObject(), MapEffectManager.Z_LABEL);
        label.setXY(-175, -11);
        return label;
    }

    public void activate() {
        // The guard makes repeated calls harmless, so floatingMachine.setActive is called only
        // when the state actually changes.
        if (!active) {
            this.active = true;
            this.floatingMachine.setActive(true);
        }
    }

    public void deactivate() {
        if (active) {
            this.active = false;
            this.floatingMachine.setActive(false);
        }
    }

    private void setXY(float x, float y) {
        this.getSimpleGUIObject().setXY(x, y);
        // This must follow the move; without it the floating motion would keep pulling the label
        // back to its old coordinates.
        this.floatingMachine.updateOriginalPosition();
    }

    private ISimpleGUIObject getSimpleGUIObject() {
        return this.view.getSimpleGUIObject();
    }

    /**
     * Does nothing visible unless activated, since the floating machine was left inactive at
     * construction.
     */
    public void update(float tpf) {
        this.floatingMachine.update(tpf);
    }
}
