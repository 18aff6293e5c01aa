/*
 * Singleton that hands callables to jME's global task queue manager, either its render queue or
 * its update queue, and returns the Future of the queued task; it keeps no state itself.
 */
package fenbeVo.jme.jme2;

import com.jme.util.GameTaskQueueManager;

import fenbeVo.IGameTaskQueueManager;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * 
 * @see {@link IGameTaskQueueManager} for more information.
 *
 */
public enum Jme2GameTaskQueueManager implements IGameTaskQueueManager {
	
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
