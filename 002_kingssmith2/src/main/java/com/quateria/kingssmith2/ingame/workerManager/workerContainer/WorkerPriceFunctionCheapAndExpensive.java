/*
 * Three-tier pricing used by WorkerContainer: 50 up to worker 5, 100 up to worker 15, then rising
 * by 100 per worker.
 */
package com.quateria.kingssmith2.ingame.workerManager.workerContainer;

public class WorkerPriceFunctionCheapAndExpensive implements IWorkerPriceFunction 
{
	@Override
	public int getPriceOfNumberedWorker( int workerNumber ) 
	{
		int price;
		if ( workerNumber <= 5 )
		{
			price = 50;	
		}
		else if ( workerNumber <= 15 )
		{
			price = 100;
		}
		else
		{
			// For example, worker 16 costs 100 and worker 20 costs 500.
			price = ( workerNumber - 15 )*100;
		}
		return price;
	}

}
