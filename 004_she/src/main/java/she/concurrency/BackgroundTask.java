package she.concurrency;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import she.utils.loadingBatch.ILoader;
import she.utils.loadingBatch.ILoaderListener;

/**
 * Task that executes on a background thread. Provides support for
 * task's GUI status update and GUI result notification as well as cancellation.
 *
 */
public abstract class BackgroundTask<V> implements Callable<V>, Future<V>, ILoader {
	
	/* Listeners - related objects */
	/** List of listeners that are observing loading states */
	private final List<ILoaderListener> loaderListeners;
	/** List of listeners that are observing background task completion */
	private final List<ICompletionListener<V>> completionListeners;
	/** Object offers all Future related functionality (cancel, get, isCancelled, isDone) */
	private final FutureTask<V> computation;
	/** Logger used for logging caught exceptions */
	private Logger logger;
	
	/**
	 * Copy-on-write lists let listeners be added or removed from any thread while the GUI thread
	 * iterates over a snapshot. The GUIExecutor must already exist, since every trigger method
	 * calls GUIExecutor.getInstance().
	 */
	public BackgroundTask() {
		this.loaderListeners = new CopyOnWriteArrayList<>();
		this.completionListeners = new CopyOnWriteArrayList<>();
		this.computation = new Computation();		
	}
	
	/**
	 * Attaches a completion listener to the background task
	 * @param listener
	 */
	public void addCompletionListener(ICompletionListener<V> listener) {
		completionListeners.add(listener);
	}
	
	/**
	 * Removes a completion listener from the background task
	 * @param listener
	 */
	public void removeCompletionListener(ICompletionListener<V> listener) {
		completionListeners.remove(listener);
	}
	
	/**
	 * Removes all completion listeners from the background task
	 */
	public void clearCompletionListeners() {
		completionListeners.clear();
	}
	
	/**
	 * Sets a logger for logging exceptions thrown in the background task
	 * @param logger
	 */
	public void setLogger(Logger logger) {
		this.logger = logger;
	}
	
	/**
	 * Triggers completed state with the result of the task or exception that was
	 * thrown during the computation (if any)
	 * @param result
	 * @param exception
	 * @param cancelled
	 */
	private void triggerTaskCompleted(final V result, final Throwable exception, final boolean cancelled) {
		// Listeners are always notified on the GUI thread, whichever thread finished the task.
		GUIExecutor.getInstance().execute(new Callable<Void>() {
			@Override
			public Void call() {
				for(ICompletionListener<V> listener : completionListeners) {
					listener.taskCompleted(result, exception, cancelled);
				}
				return null;
			}
		});
	}
	
	/**
	 * Actual computation that should be implemented
	 * @return Result of the computation
	 * @throws Exception cause of failed computation
	 */
	protected abstract V compute() throws Exception;
	
	/**
	 * Wrapping compute() in a FutureTask subclass gives the done() hook, which fires once after
	 * success, failure or cancellation.
	 */
	private class Computation extends FutureTask<V> {
		/**
		 * Calls the actual computation and logs exception if such exception had been thrown.
		 */
		public Computation() {
			super(new Callable<V>() {
				@Override
				public V call() throws Exception {
					// The exception is logged and then rethrown so FutureTask still records it.
					// get() later reports it as the cause of an ExecutionException.
					try {
						return compute();
					} catch(Exception e) {
						if(logger != null) {
							StringWriter sw = new StringWriter();
							PrintWriter pw = new PrintWriter(sw);
							e.printStackTrace(pw);
							logger.log(Level.SEVERE, sw.toString());
							pw.close();
						}
						throw e;
					}
				}
			});
		}
		
		/**
		 * Called when the background task is completed. Initiates execution
		 * of a {@link GUIExecutor} that triggers task completed state
		 * which induces that listeners will get informed about the state of background task. 
		 */
		@Override
	    protected final void done() {			
			// done() runs on the thread that finished or cancelled the task, so reading the
			// outcome and notifying listeners is moved to the GUI thread. get() does not block
			// there, because done() is only called once the task has completed.
			GUIExecutor.getInstance().execute(new Callable<Void>() {
				@Override
				public Void call() {
					V result = null;
					Throwable exception = null;
					boolean cancelled = false;
					try {
						result = Computation.this.get();
					} catch (ExecutionException e) {
						// Listeners receive the exception thrown by compute(), not the
						// ExecutionException wrapper.
						exception = e.getCause();
					} catch (CancellationException cancelException) {
						cancelled = true;
					} catch (InterruptedException e) {
						//don't do anything
					} finally {
						// This runs in finally so listeners are told even on interruption. In that
						// case result and exception are null and cancelled is false.
						triggerTaskCompleted(result, exception, cancelled);
					}
					return null;
				}
			});
	    }
	}
	
	
	/* Implementation of Future */
	
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		return computation.cancel(mayInterruptIfRunning);
	}

	@Override
	public boolean isCancelled() {
		return computation.isCancelled();
	}

	@Override
	public boolean isDone() {
		return computation.isDone();
	}
	
	@Override
	public V get() throws InterruptedException, ExecutionException {
		return computation.get();
	}
	
	@Override
	public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return computation.get(timeout, unit);
	}
	
	/**
	 * The computation runs on the calling thread, so submitting this task to an executor drives
	 * compute() on a worker. A failure comes back from get() as ExecutionException.
	 */
	@Override
	public V call() throws Exception {
		computation.run();
		return computation.get();
	}
	
	
	/* Implementation of ILoader */
	
	@Override
	public void addLoaderListener(ILoaderListener listener) {
		loaderListeners.add(listener);
	}

	@Override
	public void removeLoaderListener(ILoaderListener listener) {
		loaderListeners.remove(listener);
	}
	
	@Override
	public void clearLoaderListeners() {
		loaderListeners.clear();
	}
	
	@Override
	public void triggerProgressChanged(final float progress) {
		GUIExecutor.getInstance().execute(new Callable<Void>() {
			@Override
			public Void call() {
				for(ILoaderListener listener : loaderListeners) {
					listener.progressChanged(progress);					
				}
				return null;
			}
		});
	}

	@Override
	public void triggerTaskChanged(final String taskName) {
		GUIExecutor.getInstance().execute(new Callable<Void>() {
			@Override
			public Void call() {
				for(ILoaderListener listener : loaderListeners) {
					listener.taskChanged(taskName);					
				}
				return null;
			}
		});
	}
}
