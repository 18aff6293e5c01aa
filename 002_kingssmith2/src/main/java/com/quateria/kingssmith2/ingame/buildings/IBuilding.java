/*
 * Declares what the game needs from a building. A building is a dropping place that carries
 * product-upgrade listeners, a GUI object and a per-frame update. It also has door positions for
 * itself and for workers, worker dispatch and arrival, a BUILDING_STATE, capture and release, and
 * setters that connect it to the engine and the focus manager.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;

import utils.Vector3D;

public interface IBuilding extends IDroppingPlace
{	
	public void addBuildingListener(IBuildingListener listener);
	public void removeBuildingListener(IBuildingListener listener);
	public void clearBuildingListeners();
	
	public ISimpleGUIObject getSimpleGUIObject();
	
	public void update(float tpf);
	public void setRelativeDoor(Point2D relativeDoor);
	public Vector3D getAbsoluteDoor();
	public Vector3D getAbsoluteDoorForWorkers();
	public void workerCome(Worker worker);
	public void flip();
	public void setIngameEngine(IngameEngine ingameEngine);
	
	public void sendForAnotherWorker();
	
	public boolean existsIdleWorker();
	
	public boolean allExtraWorkersAllowedSent();
	
	public BUILDING_STATE getActualState();
	
	public void setWorkingTime(int workingTime);
	
	public void setEntPlayed(boolean entPlayed);
	public void setBlueBearPlayed(boolean blueBearPlayed);
	
	public void setCaptured();
	public void setFree();
	
	public void setFocusManager(FocusManager focusManager);
}
