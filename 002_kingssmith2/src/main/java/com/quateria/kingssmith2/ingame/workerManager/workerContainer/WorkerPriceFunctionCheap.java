/*
 * Flat two-tier pricing: workers numbered up to 5 cost 50, and every later worker costs 100.
 */
package com.quateria.kingssmith2.ingame.workerManager.workerContainer;

public class WorkerPriceFunctionCheap implements IWorkerPriceFunction 
{

	@Override
	public int getPriceOfNumberedWorker(int workerNumber) 
	{
		int price;
		if ( workerNumber <= 5 )
		{
			price = 50;	
		}
		else
		{
			price = 100;
		}
		return price;
	}
}
