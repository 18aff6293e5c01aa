package she.utils.pool;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.logging.Logger;

import she.exception.SHEException;

/**
 * IPool implementation without a maximum size: new poolees are created
 * whenever none is available.
 * This pool can be used, if you want no extra limit for the amount of poolees,
 * but still want to know, if the pool might be drained.
 *
 * @param <Poolee>
 */
public class UnlimitedPool<Poolee> implements IPool<Poolee> {
	
	/**
	 * The initial size of the allocated pool. After the pool grows
	 * beyond the double of this size, this pool warns about that.
	 */
	private int initSize;
	
	/**
	 * Stores if a pooled object has been taken from the pool.
	 */
	private BitSet availability;
	
	/**
	 * Contains all pooled objects.
	 */
	private List<Poolee> poolees;
	
	/**
	 * Stores whether there are any available poolees or not.
	 * Set internally for performance reasons.
	 */
	private boolean noAvailablePoolee; 
	
	
	/**
	 * This pool's logger.
	 */
	private Logger logger;
	
	/**
	 * The interface responsible for generating and instantiation
	 * new poolee.
	 */
	private IGenerator<Poolee> generator;
	
	/**
	 * Creates a new instance of Class Pool using a Logger named
	 * after the pool and a standard pool initialization size of 3.
	 */
	public UnlimitedPool(String poolName) {
		this(poolName, 3);
	}
	
	/**
	 * Creates a new instance of class Pool.
	 * 
	 * @param poolName 
	 * 			Used to create a Logger with this name.
	 * @param initSize
	 * 			How big the pool is initially.
	 */
	public UnlimitedPool(String poolName, int initSize) {
		logger = Logger.getLogger(poolName);
		setInitialSize(initSize);
	}
	
	@Override
	public void setInitialSize(int size) {
		initSize = size;
		// The flag is set before any poolee exists. With a size of 0 or less, getPoolee() creates
		// a new poolee on every call until one is returned.
		noAvailablePoolee = (0 >= initSize);
	}

	@Override
	public void setMaxSize(int size) {
		// not used
	}

	@Override
	public int getActualSize() {
		// This is zero until initializePoolees() has created the list.
		return (poolees == null ? 0 : poolees.size());
	}
	
	@Override
	public Poolee getPoolee() {
		checkAndLog();
		
		if (noAvailablePoolee) {
			// On the growth path the new poolee is appended and its bit cleared as taken. The flag
			// stays true because no free slot was added.
			poolees.add(createPoolee());
			availability.set(poolees.size() - 1, false);
			return poolees.get(poolees.size() - 1);
		}
		
		// The lowest free index is handed out, then the flag is recomputed so the next call knows
		// whether to grow.
		int availablePooleeIndex = availability.nextSetBit(0);
		availability.set(availablePooleeIndex, false);
		noAvailablePoolee = (availability.nextSetBit(0) == -1);
		return poolees.get(availablePooleeIndex);
	}

	@Override
	public void returnPoolee(Poolee poolee) {
		// indexOf compares with equals() and scans linearly. Returning an already free poolee just
		// sets its bit again.
		int index = poolees.indexOf(poolee);
		if (index != -1) {
			availability.set(index, true);
			noAvailablePoolee = false;
			return;
		}
		
		throw new IllegalArgumentException("Given Poolee is not from the Pool");
	}
	
	@Override
	public void takeBackAllPoolees() {
		// Every stored poolee is marked free, whether it was taken or not.
		for (Poolee poolee : poolees) {
			returnPoolee(poolee);
		}
	}
	
	@Override
	public void initializePoolees() {
		// Both structures are replaced, dropping any poolees created earlier. initSize must not be
		// negative here.
		availability = new BitSet(initSize);
		poolees = new ArrayList<Poolee>(initSize);
		
		for (int i = 0; i < initSize; i++) {
			poolees.add(createPoolee());
			availability.set(i, true);
		}
	}
	
	/**
	 * Uses the registered IGenerator to create a new poolee.
	 */
	private Poolee createPoolee() {
		if (generator != null) {
			return generator.createPoolee();
		}
		
		throw new SHEException(logger.getName() + " IGenerator of this pool was not set");
	}
	
	@Override
	public void setGenerator(IGenerator<Poolee> generator) {
		this.generator = generator;
	}
	
	/**
	 * Writes automatic log entries as warnings if the used size reached the limits.
	 */
	private void checkAndLog() {
		// The check runs before growing, so with initSize 3 the warning repeats on every
		// getPoolee() once the pool holds 7 or more.
		if (poolees.size() > 2 * initSize) {
			logger.warning(logger.getName() + " - Number of poolees overcome the double of initial size.");
			logger.warning(logger.getName() + " - Number of poolees: " + poolees.size());
			logger.warning(logger.getName() + " - Initial size     : " + initSize);
		}
	}
}
