package she.utils.loadingBatch;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import she.utils.BoundedList;

/**
 * <p>
 * This class is abstraction class for Loader (Basic Loader). Typically Loader
 * is independent part of game. For example loading state can be GUI-Part,
 * preloading content can be audio playback part etc.
 * <p>
 * Loading manager is typically targeted to load batch of data. Engine layer
 * decides (for example):
 * </p>
 * <ul>
 * <li>Loading-batch-file is URL-pointer to list of resources to be loaded</li>
 * </ul>
 */
public abstract class LoadingBatch implements ILoader {

	private final List<ILoaderListener> listeners = new BoundedList<ILoaderListener>("LoadingBatch-listeners", 5);
	private volatile boolean isLoading;

	private ExecutorService executor;
	private Runnable loadingTask;

	/**
	 * Constructor. Main responsibility of this constructor is initialize loader.
	 */
	public LoadingBatch() {
		initLoadingTask();
		isLoading = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see she.utils.loadingBatch.ILoader#addLoaderListener
	 * (she.utils.loadingBatch.ILoaderListener)
	 */
	@Override
	public void addLoaderListener(ILoaderListener listener) {
		listeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * she.utils.loadingBatch.ILoader#removeLoaderListener(she.utils.loadingBatch
	 * .ILoaderListener)
	 */
	@Override
	public void removeLoaderListener(ILoaderListener listener) {
		listeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see she.utils.loadingBatch.ILoader#clearLoaderListeners()
	 */
	@Override
	public void clearLoaderListeners() {
		listeners.clear();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see she.utils.loadingBatch.ILoader#triggerProgressChanged(float)
	 */
	@Override
	public void triggerProgressChanged(float progress) {
		for (ILoaderListener listener : listeners) {
			listener.progressChanged(progress);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * she.utils.loadingBatch.ILoader#triggerTaskChanged(java.lang.String)
	 */
	@Override
	public void triggerTaskChanged(String taskName) {
		for (ILoaderListener listener : listeners) {
			listener.taskChanged(taskName);
		}
	}

	private void initLoadingTask() {
		// A single worker thread per instance. It is shut down after the first run, so
		// startLoading works only once; a later call is rejected with RejectedExecutionException.
		executor = Executors.newSingleThreadExecutor();
		loadingTask = new Runnable() {
			@Override
			public void run() {
				// Set on the worker thread, so isLoading reads true only after the task has
				// actually started.
				isLoading = true;
				try {
					loadBatch();
				} catch (Exception e) {
					// A failed load does not return here; terminateApplication ends the process.
					terminateApplication(e);
				} finally {
					executor.shutdown();
				}
				// Reached only after loadBatch completes normally.
				isLoading = false;
			}
		};
	}

	// If loading fails this is end game. Terminate here
	private void terminateApplication(Exception exception) {
		System.out.println("Thread crasched");
		System.out.println("Exception was: " + exception.toString());
		exception.printStackTrace();
		System.out.println("Application ends");
		Logger.getLogger("main").severe("Loading crashed: " + exception.toString());
		Logger.getLogger("main").throwing("LoadingState", "reinit", exception);
		try {
			executor.shutdown();
			// Waits at most one second before exiting.
			executor.awaitTermination(1, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the finally block still exits.
			Thread.currentThread().interrupt();
		} finally {
			// Runs whatever happens above, so every load failure ends the JVM with this exit
			// status.
			System.exit(666);
		}
	}

	/**
	 * Start whole loading batch
	 */
	public void startLoading() {
		executor.execute(loadingTask);
	}

	/**
	 * In match with loader only with thread (see next)
	 * 
	 * @return true, during loading-batch is ongoing
	 */
	public boolean isLoading() {
		return isLoading;
	}

	/**
	 * Necessary to override because of implementation of this method is totally
	 * closed within project concerns.
	 */
	protected abstract void loadBatch();
}
