package she.utils.loadingBatch;

/**
 * <p>
 * This interface is main interface for Loader definition. Loader can Load
 * whatever it takes long time. While loading it informs about progress to
 * listeners. Listeners are always typically Gui-Threads which are not part of
 * loading Thread.
 * <p>
 * This interface is abstract for Loader. Loader is directed from upper layer.
 * This project doesn't define any specification for Loader
 */
public interface ILoader {
	/**
	 * 
	 * @param listener
	 *            Loader progress listener.
	 */
	public void addLoaderListener(ILoaderListener listener);

	/**
	 * 
	 * @param listener
	 *            Loader progress listener.
	 */
	public void removeLoaderListener(ILoaderListener listener);

	/**
	 * Remove all registered listeners
	 */
	public void clearLoaderListeners();

	/**
	 * Is called from loading thread. This method trigger loading-listeners
	 * about loading progress.
	 * 
	 * @param progress
	 *            value between 0.0 - 1.0. Zero is means beginning (0%). One (1)
	 *            means full progress (100%)
	 */
	public void triggerProgressChanged(float progress);

	/**
	 * Is called from loading thread. This method trigger loading-listeners
	 * about change of loading batch. This method informs Loading listeners if
	 * loading batch is changed.
	 * 
	 * @param taskName
	 */
	public void triggerTaskChanged(String taskName);

}
