/*
 * Declares the visual side of a building: a GUI object placed by setXY and updated each frame,
 * showing a BUILDING_STATE. It also covers a progress bar, an accept sign with counts, refusal
 * notices, a transparent preview, an add-worker button and upgrade particles.
 */
package com.quateria.kingssmith2.ingame.buildings;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;

public interface IBuildingView
{	
	public ISimpleGUIObject getSimpleGUIObject();
	
	public void setState(BUILDING_STATE state);
	
	public void update(float tpf);
	public void setXY(float x, float y);
	
	public void showAndStartProgressBar(float time);
	public void remapProgressBar(float time);
	public void hideProgressBar();
	
	public void showAcceptSign(int workersNeeded, int resourcesNeeded);
	public void hideAcceptSign();
	public void showTransparentRepresentative(ISimpleGUIObject representative);
	public void hideTransparentRepresentative();	
	public void flip();
	
	public void showNotEnoughWorkers();
	public void showNotEnoughResources();
	
	public void showAddWorkerButtonIfPossible(); 
	public void hideAddWorkerButton();
	
	public void showProductUpgradedParticles(Point2D position);

}
