package she.concurrency;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 *  System core for non-GL specific tasks (game's core handle GL specific tasks).
 */
public enum Core2nd {
	INSTANCE;
	
	/** Background executor that executes parallel tasks based on callables */
	private final ExecutorService backgroundExecutor;
	
	private Core2nd() {
		// A cached pool starts a new thread whenever none is idle, so background tasks never wait
		// for a free worker.
		backgroundExecutor = Executors.newCachedThreadPool();
	}
	
	/**
	 * Executes encoded task on a background thread.
	 * @param task
	 * @throws RejectedExecutionException
	 */
	public <V> Future<V> executeOnBackground(BackgroundTask<V> task) {
		return backgroundExecutor.submit(task);
	}	

	/**
	 * Prepares the core for shutdown. All messages should be consumed before calling this. 
	 */
	public void shutdown() {
		try {
			backgroundExecutor.shutdown();
			// Waits at most 3 seconds; tasks still running afterwards are not stopped. The
			// interrupt flag is restored if the wait is interrupted.
			backgroundExecutor.awaitTermination(3, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
