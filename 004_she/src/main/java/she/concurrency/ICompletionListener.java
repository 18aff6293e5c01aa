package she.concurrency;

/**
 * Allows client to be informed about task completion
 *
 */
public interface ICompletionListener<V> {
	
	/**
	 * When task is completed this method is called to inform listeners about task completion.
	 * Either valid result or exception is returned. All arguments cannot be returned at the same time.
	 * @param result
	 * @param exception
	 * @param cancelled 
	 */
	public void taskCompleted(V result, Throwable exception, boolean cancelled);
}
