package she.utils.pool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Decorates a standard IPool and delays the return of poolees to the pool.
 * 
 * In order to make this pool work, {@link #update()} must be called by the user every frame.
 * 
 * Pooling and taking poolees from a DelayedReturnPool work like in the parent pool.
 * The only difference is the behavior of {@link #returnPoolee(Object)}.
 * 
 * When a poolee is returned, it is put into a Map along with the current system time in milliseconds
 * plus the specified delay.
 * While {@link #update()} is called, every poolee is checked if it should be returned to the pool or not. 
 * 
 * If someone registers a {@link IDelayedReturnPoolListener}, the two listeners methods are called when
 * a poolee is returned to the pool (before the given delay time passed) and after the delay is over
 * and the poolee actually gets returned into the parent pool.
 * 
 * During the return delay time, someone could still use the poolee.
 *
 * @param <Poolee>
 */
public class DelayedReturnPool<Poolee> implements IPool<Poolee>, IUpdatablePool {
	
	/**
	 * The parent pool.
	 */
	private final IPool<Poolee> decoratee;
	
	/**
	 * A Map containing all poolees currently in the return delay.
	 */
	private final Map<Poolee, Long> delayedPoolees;
	
	/**
	 * The delay time after which the poolees get returned after they were given back.
	 */
	private long delay;
	
	/**
	 * All return listeners currently registered
	 */
	private final List<IDelayedReturnPoolListener<Poolee>> returnListeners;
	
	/**
	 * Creates a instance of DelayedReturnPool, using 'pool' as the underlying
	 * pool which actually stores the poolees.
	 * 
	 * @param pool Parent pool. Must not be null.
	 */
	public DelayedReturnPool(IPool<Poolee> pool) {
		// There is no null check here, so a null pool fails on the first delegated call instead.
		decoratee = pool;
		delayedPoolees = new HashMap<Poolee, Long>();
		returnListeners = new ArrayList<IDelayedReturnPoolListener<Poolee>>();
	}
	
	/**
	 * Adds a IDelayedReturnPoolListener opject to the list of listeners.
	 * 
	 * @param listener IDelayedReturnPoolListener to add.
	 */
	public void addReturnListener(IDelayedReturnPoolListener<Poolee> listener) {
		// The same listener can be added twice and is then notified twice. Listeners run in the
		// order added, and adding or removing one from inside a callback breaks the ArrayList
		// iteration with a ConcurrentModificationException.
		returnListeners.add(listener);
	}
	
	/**
	 * Removes the given IDelayedReturnPoolListener from the list of current listeners.
	 * 
	 * @param listener IDelayedReturnPoolListener to remove. if null, do nothing.
	 */
	public void removeReturnListener(IDelayedReturnPoolListener<Poolee> listener) {
		returnListeners.remove(listener);
	}
	
	/**
	 * Removes all return listeners.
	 */
	public void clearReturnListeners() {
		returnListeners.clear();
	}
	
	/**
	 * Notifies all return listeners via pooleeReturnedAndDelayed(Poolee).
	 * 
	 * @param poolee Poolee to pass to the return listeners.
	 */
	private void triggerReturnAndDelay(Poolee poolee) {
		for (IDelayedReturnPoolListener<Poolee> listener : returnListeners) {
			listener.pooleeReturnedAndDelayed(poolee);
		}
	}
	
	/**
	 * Notifies all return listeners via pooleeActuallyReturned(Poolee).
	 * 
	 * @param poolee Poolee to pass to the return listeners.
	 */
	private void triggerActuallyReturned(Poolee poolee) {
		for (IDelayedReturnPoolListener<Poolee> listener : returnListeners) {
			listener.pooleeActuallyReturned(poolee);
		}
	}
	
	/**
	 * Returns the delay over which the pool returns a poolee after is was given
	 * using {@link #returnPoolee(Object)}.
	 * @return Delay time in millieconds.
	 */
	public long getDelay() {
		return delay;
	}
	
	/**
	 * Sets the delay over which the pool returns a poolee after is was given
	 * using {@link #returnPoolee(Object)}.
	 * 
	 * @param delay Delay time in millieconds. The delay should be >= 0.
	 */
	public void setDelay(long delay) {
		// This is not validated: with a delay of zero or below, the next update() hands the poolee
		// over.
		this.delay = delay;
	}

	@Override
	public void setGenerator(IGenerator<Poolee> generator) {
		decoratee.setGenerator(generator);
	}

	@Override
	public int getActualSize() {
		return decoratee.getActualSize();
	}

	@Override
	public Poolee getPoolee() {
		// Taking goes straight to the parent. A poolee still waiting in delayedPoolees has not
		// been given back there yet, so for the parent it is still taken.
		return decoratee.getPoolee();
	}

	@Override
	public void initializePoolees() {
		decoratee.initializePoolees();
	}

	@Override
	public void setInitialSize(int size) {
		decoratee.setInitialSize(size);
	}

	@Override
	public void setMaxSize(int size) {
		decoratee.setMaxSize(size);
	}

	@Override
	public void takeBackAllPoolees() {
		// Delayed entries are dropped without listener calls, and the parent's takeBackAllPoolees
		// is relied on to take them back too.
		delayedPoolees.clear();
		decoratee.takeBackAllPoolees();
	}

	@Override
	public void returnPoolee(Poolee poolee) {
		// Returning a poolee that is already delayed replaces its due time and restarts the delay,
		// but still fires pooleeReturnedAndDelayed again.
		delayedPoolees.put(poolee, System.currentTimeMillis() + delay);
		triggerReturnAndDelay(poolee);
	}

	/**
	 * Checks every delayed poolee if its time to return the 
	 * poolee to the actual back-end-pool. How long to wait is determined by the value
	 * of {@link #getDelay()}.
	 */
	public void update() {
		// Due poolees are collected first, because removing from delayedPoolees while iterating
		// its key set would throw ConcurrentModificationException.
		Set<Poolee> returnedPoolees = new HashSet<Poolee>();
		for (Poolee poolee : delayedPoolees.keySet()) {
			long returnTime = delayedPoolees.get(poolee);
			// A poolee is due once the clock reaches its stored time. For example, one returned at
			// 1000 ms with a delay of 250 goes back on the first update() at or after 1250.
			if (System.currentTimeMillis() >= returnTime) {
				returnedPoolees.add(poolee);
			}
		}
		
		for (Poolee poolee : returnedPoolees) {
			// It is removed before being handed over, so the parent already owns it when
			// pooleeActuallyReturned runs.
			delayedPoolees.remove(poolee);
			decoratee.returnPoolee(poolee);
			triggerActuallyReturned(poolee);
		}
		
		// subsequent upcoming pools could be updatable as well.
		if (decoratee instanceof IUpdatablePool) {
			((IUpdatablePool) decoratee).update();
		}
	}
}
