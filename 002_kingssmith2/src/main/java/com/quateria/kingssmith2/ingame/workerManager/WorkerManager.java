/*
 * Sends idle workers from the house to buildings and runs their walks. Each dispatch takes a
 * worker from the WorkerContainer and marks it working. It then builds a route from the house
 * door, through a stored path for that building, to the building door. It queues a walk script in
 * an internal ScriptEventList, which advances only when update(tpf) is called. Both setHouse and
 * addWorkerPath for the target must be called before sendWorkers, since the route needs both.
 * Worker counts, worker creation and listeners are handed to the container.
 */
package com.quateria.kingssmith2.ingame.workerManager;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.house.House;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;
import com.quateria.kingssmith2.ingame.workerManager.workerContainer.IWorkerContainerListener;
import com.quateria.kingssmith2.ingame.workerManager.workerContainer.WorkerContainer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class WorkerManager {

	private final ScriptEventList scriptList;
	private House house;
	/**
	 * Holds the waypoints between the doors for each building, with neither door included. A
	 * second addWorkerPath for the same building replaces the first.
	 */
	private final Map<IBuilding,Vector3D[]> paths;
	private final IngameEngine engine;
	private final WorkerContainer workerContainer;
	
	private WorkerManager(IngameEngine engine){
		workerContainer = WorkerContainer.newInstance();
		this.engine = engine;
		scriptList = new ScriptEventList();
		scriptList.setActive(true);
		paths = new HashMap<IBuilding, Vector3D[]>();
	}
	
	public static WorkerManager newInstance(IngameEngine engine) {
		return new WorkerManager(engine);
	}
	
	public void addListener(IWorkerContainerListener listener) {
		workerContainer.addListener(listener);
	}
	
	public void removeListener(IWorkerContainerListener listener) {
		workerContainer.removeListener(listener);
	}
	
	public void clearListeners() {
		workerContainer.clearListeners();
	}
	
	public void setHouse(House house) {
		this.house = house;
	}
	
	public void addWorkerPath(IBuilding building, Vector3D[] path) {
		paths.put(building, path);
	}
	
	public void sendWorkers(final IBuilding targetBuilding, int numberOfWorkers){
        // The count is checked before the loop, so a shortage throws without marking any worker as
        // working. A count of zero or less sends nobody.
        if(getTotalNumberOfIdleWorkers() < numberOfWorkers) {
            throw new KS2Exception("Not enough idle workers!");
        }
        for(int i=0; i<numberOfWorkers; i++) {
            final Worker worker = getIdleWorker();
            worker.setWorkerWorking();
            Vector3D[] path = buildPath(targetBuilding);
            IScriptEvent walkScript = WorkerWalkScript.getScript(worker,path, engine.getZLayerManager());
            // When the walk ends, the building receives the worker. The worker stays working until
            // workerFinishedWork is called.
            walkScript.addListener(new IScriptEventListener() {
                
                @Override
                public void scriptEventFinished(IScriptEvent scriptEvent) {
                    targetBuilding.workerCome(worker);
                }
            });
            walkScript.setActive(true);
            scriptList.addScriptEvent(walkScript);
        }
	}
	
	private Vector3D[] buildPath(IBuilding targetBuilding) {
		Vector3D[] path = paths.get(targetBuilding);
		// Two extra slots hold the doors. A stored path of 3 points gives [house door, p0, p1, p2,
		// building door], and an empty one gives just the two doors. A building with no stored
		// path throws NullPointerException here.
		Vector3D[] wholePath = new Vector3D[path.length+2];
		wholePath[0] = house.getAbsoluteDoorForWorkers();
		wholePath[wholePath.length-1] = targetBuilding.getAbsoluteDoorForWorkers();
		for(int i=0; i<path.length; i++) {
			wholePath[i+1] = path[i];
		}
		return wholePath;
	}
	
	public void workerFinishedWork(Worker worker){
		worker.setWorkerIdle();
	}
	
	public void setUpdatable(boolean updatable) {
		// Affects only the workers that exist now. Workers added later keep their own setting.
		for(Worker worker : getAllWorkers()) {
			worker.getSimpleGUIObject().setUpdatable(updatable);
		}
	}
	
	public void update(float tpf) {
		scriptList.update(tpf);
	}
	
	public int getTotalNumberOfWorkers(){
    	return workerContainer.getTotalNumberOfWorkers();
    }
    
    public int getTotalNumberOfIdleWorkers() {
    	return workerContainer.getTotalNumberOfIdleWorkers();
    }
    
    public Worker getIdleWorker() {
    	return workerContainer.getIdleWorker();
    }
    
    public void addHumanWorker() {
    	workerContainer.addHumanWorker();
    }
    
    public void addMonkeyGoodWorker() {
    	workerContainer.addMonkeyGoodWorker();
    }
    
    public void addMonkeyEvilWorker() {
    	workerContainer.addMonkeyEvilWorker();
    }
    
    public List<Worker> getAllWorkers() {
    	return workerContainer.getAllWorkers();
    }
    
    public int getPriceOfWorkerNumber(int workerNumber) {
    	return workerContainer.getPriceOfWorkerNumber(workerNumber);
    }
	
	
	
}
