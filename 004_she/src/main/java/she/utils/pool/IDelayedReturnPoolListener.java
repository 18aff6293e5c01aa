package she.utils.pool;

/**
 * Every returnPoolee call fires pooleeReturnedAndDelayed, while pooleeActuallyReturned fires once
 * per poolee when a later update() hands it over.
 */
public interface IDelayedReturnPoolListener<Poolee> {
	
	/**
	 * Called when a poolee is returned to the DelayedReturnPool, before the actual
	 * poolee is returned by its parent pool.
	 * 
	 * Note: Between the return of a poolee to the DelayedReturnPool and the call of
	 * {@link IDelayedReturnPoolListener#pooleeActuallyReturned(Object)}, someone can still use that poolee.
	 * 	
	 * @param poolee
	 */
	public void pooleeReturnedAndDelayed(Poolee poolee);
	
	/**
	 * Called when a poolee is actually returned to the underlying pool by the DelayedReturnPool.
	 * 
	 * @param poolee
	 */
	public void pooleeActuallyReturned(Poolee poolee);
}
