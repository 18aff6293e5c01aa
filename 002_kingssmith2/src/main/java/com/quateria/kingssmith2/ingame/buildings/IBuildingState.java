/*
 * Splits building behaviour into state objects. Each state decides whether to accept a product,
 * handles acceptance, apply, worker arrival and frame updates, and reports its BUILDING_STATE. The
 * nested IStateHolder is the host a state acts on: it switches state, handles the processed
 * product, drives the progress bar and manages workers.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public interface IBuildingState
{
	

	
	public boolean canAccept(IProduct product);
	public void accept(IProduct product);
	public void apply();
	public void workerCome(Worker worker);
	
	public BUILDING_STATE getBuildingState();
	
	public void update(float tpf);
	
	
	public interface IStateHolder
	{
		public void setState(BUILDING_STATE state);
		public void acceptProductToProcess(IProduct product);
		public IProduct getProcessedProduct();
		public void releaseProcessedProduct();
		public void discardProcessedProduct();
		public void upgradeProduct(IProduct upgradedProduct);
		
		
		public void showAndStartProgressBar(float time);
		public void remapProgressBar(float time);
		public void hideProgressBar();
		
		public void addWorker(Worker worker);
		public void releaseAllWorker();
		
		public int getActualNumberOfWorkers();
	}
}
