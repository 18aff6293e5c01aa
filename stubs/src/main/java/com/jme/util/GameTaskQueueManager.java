// Engine stand-in: jME 1.0 GameTaskQueueManager. Tasks are queued from any thread and run FIFO on
// the game thread, in its update or render phase.
package com.jme.util;

import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class GameTaskQueueManager {

	private static final GameTaskQueueManager manager = new GameTaskQueueManager();

	private final Queue<FutureTask<?>> updateQueue = new ConcurrentLinkedQueue<FutureTask<?>>();
	private final Queue<FutureTask<?>> renderQueue = new ConcurrentLinkedQueue<FutureTask<?>>();

	private GameTaskQueueManager() {
	}

	public static GameTaskQueueManager getManager() {
		return manager;
	}

	public <V> Future<V> update(Callable<V> callable) {
		return enqueue(updateQueue, callable);
	}

	public <V> Future<V> render(Callable<V> callable) {
		return enqueue(renderQueue, callable);
	}

	private static <V> Future<V> enqueue(Queue<FutureTask<?>> queue, Callable<V> callable) {
		FutureTask<V> task = new FutureTask<V>(callable);
		queue.add(task);
		return task;
	}

	/** Runs the tasks queued so far (update or render phase); called by the game thread. */
	public void execute(boolean render) {
		Queue<FutureTask<?>> queue = render ? renderQueue : updateQueue;
		for (int n = queue.size(); n > 0; n--)
			queue.poll().run();
	}
}
