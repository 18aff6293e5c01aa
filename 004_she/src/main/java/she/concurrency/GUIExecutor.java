package she.concurrency;

import fenbeVo.FenbeVo;
import fenbeVo.IGame;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import she.exception.SHEException;

/**
 * Encodes tasks received from arbitrary thread to GUI thread.
 */
public class GUIExecutor {
	/** Only one instance of this class will exist during application's life time */
	private static volatile GUIExecutor instance;
	
	private final IGame game;
	
	private GUIExecutor(IGame game) {
		this.game = game;
	}
	
	/**
	 * Synchronized together with the volatile field so concurrent callers create only one
	 * instance. A second call throws.
	 */
	public static synchronized void createInstance(IGame game) {
		if (instance == null) {
			instance = new GUIExecutor(game);
		} else {
			throw new SHEException("Instance of GUIExecutor already exists!");
		}
	}

	/**
	 * @return {@link GUIExecutor} instance
	 */
	public static GUIExecutor getInstance() {
		// Returns null until createInstance has run.
		return instance;
	}
	
	/**
	 * In the GL thread the callable is called (not submitted) and its result is returned to calling thread in a completed Future. 
	 * Otherwise it is enqueued to the game's task queue.
	 */
	public <V> Future<V> execute(final Callable<V> callable) {
		// On the GL thread the callable runs immediately, so its effects are complete before
		// execute returns and any exception reaches the caller as SHEException. From any other
		// thread it is queued and runs later on the game thread.
		if (game.inGLThread()) {			
			try {
				return CompletableFuture.completedFuture(callable.call());
			} catch (Exception e) {
				throw new SHEException("Callable threw an exception.", e);
			}
		} else {
			return FenbeVo.INSTANCE.getGameTaskQueueManager().update(callable);
		}
	}
	
}
