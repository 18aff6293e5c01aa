/*
 * Empty implementations of both delayed-return callbacks, so subclasses override only the ones
 * they need.
 */
package she.utils.pool;

public class DelayedReturnPoolListenerAdapter<Poolee> implements IDelayedReturnPoolListener<Poolee> {

	@Override
	public void pooleeActuallyReturned(Poolee poolee) {
	}

	@Override
	public void pooleeReturnedAndDelayed(Poolee poolee) {
	}
}
