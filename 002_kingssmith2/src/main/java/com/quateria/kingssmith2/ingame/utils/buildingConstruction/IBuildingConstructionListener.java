/*
 * Callbacks BuildingConstruction fires when paid construction starts and when its timer finishes.
 */
package com.quateria.kingssmith2.ingame.utils.buildingConstruction;

public interface IBuildingConstructionListener {
	
	public void constructionStarted();
	public void constructionFinished();

}
