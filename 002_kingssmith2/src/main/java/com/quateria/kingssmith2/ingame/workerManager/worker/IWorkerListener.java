/*
 * Worker calls these on every status set, even an unchanged one.
 */
package com.quateria.kingssmith2.ingame.workerManager.worker;

public interface IWorkerListener {

    void workerBecomeIdle(Worker worker);

    void workerBecomeWorking(Worker worker);
    
}
