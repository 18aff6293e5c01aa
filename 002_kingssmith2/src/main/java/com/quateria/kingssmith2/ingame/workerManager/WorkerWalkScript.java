/*
 * Builds one worker's walk as a three-step ScriptEventQueue. First the worker is placed in the z
 * layers, then a curve mover carries its GUI object along the path, and last the worker is removed
 * from the z layers. The speed is drawn once from worker.getSpeed(), so it stays fixed for the
 * whole walk.
 */
package com.quateria.kingssmith2.ingame.workerManager;

import com.quateria.kingssmith2.ingame.ZLayerManager;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class WorkerWalkScript {
	
	public static IScriptEvent getScript(Worker worker, Vector3D[] path, ZLayerManager zLayerManager) {
		return createScript(worker, path, zLayerManager);
	}
	
	private static IScriptEvent createScript(final Worker worker, Vector3D[] path,final ZLayerManager zLayerManager) {
		ScriptEventQueue script = new ScriptEventQueue();
		script.addScriptEvent("makeWorkerVisible", new AbstractScriptCommand() {
			@Override
			protected void executeCommand() {
				zLayerManager.emplaceWorker(worker);
			}
		});
		
		ICurveMover mover = new CurveMover2DPlugin(worker.getSimpleGUIObject());
		mover.setPathVectors(path);
		mover.setSpeed(worker.getSpeed());
		mover.setActive(true);
		mover.update(0);
		mover.setActive(false);
		// The cast needs the mover to also be an IScriptEvent; otherwise a ClassCastException is
		// thrown.
		script.addScriptEvent("curveMover", (IScriptEvent) mover);

		script.addScriptEvent("makeWorkerInvisible", new AbstractScriptCommand() {
			@Override
			protected void executeCommand() {
				zLayerManager.removeWorker(worker);
			}
		});
		
		return script;
	}
	
	
}
