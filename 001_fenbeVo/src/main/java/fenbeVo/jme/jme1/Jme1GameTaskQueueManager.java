/*
 * Forwards callables to jME's global task queue manager, which is looked up on every call. render
 * and update put the work on the matching queue and return its Future to the caller.
 */
package fenbeVo.jme.jme1;

import com.jme.util.GameTaskQueueManager;

import fenbeVo.IGameTaskQueueManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public enum Jme1GameTaskQueueManager implements IGameTaskQueueManager {

	INSTANCE;
	

	@Override
	public <V> Future<V> render(Callable<V> callable) {
		return GameTaskQueueManager.getManager().render(callable);
	}

	@Override
	public <V> Future<V> update(Callable<V> callable) {
		return GameTaskQueueManager.getManager().update(callable);
	}
}
