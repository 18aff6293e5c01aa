/*
 * Callback interface that WorkerContainer uses to report a worker being added or switching between
 * idle and working.
 */
package com.quateria.kingssmith2.ingame.workerManager.workerContainer;

import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public interface IWorkerContainerListener 
{
	public void workerBecomeIdle(Worker worker);
	public void workerBecomeWorking(Worker worker);
	public void workerAdded(Worker worker);
}
