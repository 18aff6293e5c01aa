/*
 * Lookup-table pricing: fixed, rising prices for workers 1 through 20, and 10000 for any other
 * number.
 */
package com.quateria.kingssmith2.ingame.workerManager.workerContainer;

class WorkerPriceFunctionSwitch implements IWorkerPriceFunction 
{

	@Override
	public int getPriceOfNumberedWorker(int workerNumber) 
	{
		switch ( workerNumber )
		{
			case 1:
				return 50;
			case 2:
				return 77;
			case 3:
				return 100;
			case 4:
				return 150;
			case 5:
				return 200;
			case 6:
				return 300;
			case 7:
				return 500;
			case 8:
				return 750;
			case 9:
				return 1000;
			case 10:
				return 1200;
			case 11:
				return 1500;
			case 12:
				return 2000;
			case 13:
				return 2500;
			case 14:
				return 3000;
			case 15:
				return 3500;
			case 16:
				return 4000;
			case 17:
				return 4500;
			case 18:
				return 5000;
			case 19:
				return 6000;
			case 20:
				return 7000;
			// Zero and negative numbers also land here, so they cost 10000 rather than the
			// cheapest price.
			default:
				return 10000;
		}
	}

}
