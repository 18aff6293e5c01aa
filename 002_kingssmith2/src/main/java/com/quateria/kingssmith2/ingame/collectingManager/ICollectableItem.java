/*
 * Item that a collector can pick up once ready, exposing its GUI object for click handling.
 */
package com.quateria.kingssmith2.ingame.collectingManager;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface ICollectableItem {

    public boolean isReadyToBeCollected();

    public void setReadyToBeCollected(final boolean readyToBeCollected);

    public ISimpleGUIObject getSimpleGUIObject();

}
