/*
 * Holds the player's workers, counts them by kind and state, and relays each worker's idle and
 * working changes to its own listeners. Workers enter only through the add methods. These register
 * the container as the worker's listener and fire workerAdded. After that, the worker's state
 * events pass straight through to the IWorkerContainerListener callbacks. Prices come from a
 * WorkerPriceFunctionCheapAndExpensive created in the constructor and never replaced.
 */
package com.quateria.kingssmith2.ingame.workerManager.workerContainer;

import com.quateria.kingssmith2.ingame.workerManager.worker.IWorkerListener;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WorkerContainer implements IWorkerListener
{
	private final List<Worker> workers;
	private final List<IWorkerContainerListener> listeners;
	private final IWorkerPriceFunction priceFunction;
	
	/**
	 * Private, so instances come only from newInstance().
	 */
	private WorkerContainer()
	{
		workers = new ArrayList<Worker>();
		// Copy-on-write, so a listener may add or remove listeners during a trigger loop without a
		// ConcurrentModificationException.
		listeners = new CopyOnWriteArrayList<IWorkerContainerListener>();
		priceFunction = new WorkerPriceFunctionCheapAndExpensive();
	}
	
	public static WorkerContainer newInstance()
	{
		return new WorkerContainer();
	}
	
	public void addListener( IWorkerContainerListener listener )
	{
		this.listeners.add( listener );
	}
	
	public void removeListener( IWorkerContainerListener listener )
	{
		this.listeners.remove( listener );
	}
	
	public void clearListeners()
	{
		this.listeners.clear();
	}
	
	private void triggerWorkerBecomeIdle( Worker worker )
	{
		for ( IWorkerContainerListener listener : this.listeners )
		{
			listener.workerBecomeIdle( worker );
		}
	}
	
	private void triggerWorkerBecomeWorking( Worker worker )
	{
		for ( IWorkerContainerListener listener : this.listeners )
		{
			listener.workerBecomeWorking( worker );
		}		
	}
	
	private void triggerWorkerAdded( Worker worker )
	{
		for ( IWorkerContainerListener listener : this.listeners )
		{
			listener.workerAdded( worker );
		}			
	}
	
	public void addHumanWorker()
	{
		this.addWorker( Worker.idleHumanWorker() );
	}
	
	public void addMonkeyGoodWorker()
	{
		this.addWorker( Worker.idleMonkeyGoodWorker() );
	}
	
	public void addMonkeyEvilWorker()
	{
		this.addWorker( Worker.idleMonkeyEvilWorker() );
	}
	
	/**
	 * The worker is stored and wired to this container before listeners hear of it, so listeners
	 * already see it in the counts and in getAllWorkers().
	 */
	private void addWorker( Worker worker )
	{
		this.workers.add( worker );
		worker.addListener( this );
		this.triggerWorkerAdded( worker );
	}
	
	public int getTotalNumberOfWorkers()
	{
		return this.workers.size();
	}
	
	public int getTotalNumberOfMonkeyWorkers()
	{
		int count = 0;
		for ( Worker worker : this.workers )
		{
			if ( worker.isMonkey() )
			{
				count++;
			}
		}
		return count;
	}
	
	public int getTotalNumberOfHumanWorkers()
	{
		// Derived rather than counted: any worker that is not a monkey counts as human.
		return this.getTotalNumberOfWorkers() - this.getTotalNumberOfMonkeyWorkers();
	}
	
	public int getTotalNumberOfIdleWorkers()
	{
		int count = 0;
		for ( Worker worker : this.workers )
		{
			if ( worker.isIdle() )
			{
				count++;
			}
		}
		return count;
	}
	
	public int getTotalNumberOfWorkingWorkers()
	{
		// Derived: any worker that is not idle counts as working.
		return this.getTotalNumberOfWorkers() - this.getTotalNumberOfIdleWorkers();
	}
	
	/**
	 * Returns the first idle worker, or null if none is idle. The chosen worker is moved to the
	 * end of the list, so repeated calls rotate through the idle workers instead of always
	 * returning the same one.
	 */
	public Worker getIdleWorker()
	{
		Worker idler = null;
		for ( Worker worker : this.workers )
		{
			if ( worker.isIdle() )
			{
				idler = worker;
				break;
			}
		}
		if ( idler != null )
		{
			this.workers.remove( idler );
			this.workers.add( idler );
		}
		return idler;
	}
	
	public List<Worker> getAllWorkers()
	{
		// A read-only view backed by the live list, so it reflects later additions and the
		// reordering done by getIdleWorker().
		return Collections.unmodifiableList( this.workers );
	}
	
	/**
	 * The number goes to the price function unchanged; for example, worker 17 costs (17 - 15) *
	 * 100 = 200.
	 */
	public int getPriceOfWorkerNumber( int workerNumber )
	{
		return this.priceFunction.getPriceOfNumberedWorker( workerNumber );
	}
	
	@Override
	public void workerBecomeIdle( Worker worker )
	{
		this.triggerWorkerBecomeIdle( worker );
	}

	@Override
	public void workerBecomeWorking( Worker worker )
	{
		this.triggerWorkerBecomeWorking( worker );
	}
	

	
}
