/*
 * Maps a worker's ordinal number to a price; WorkerContainer asks one of these for prices.
 */
package com.quateria.kingssmith2.ingame.workerManager.workerContainer;

interface IWorkerPriceFunction 
{
	public int getPriceOfNumberedWorker(int workerNumber);
}
