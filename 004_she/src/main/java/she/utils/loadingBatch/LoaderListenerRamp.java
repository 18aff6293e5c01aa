package she.utils.loadingBatch;

/*
 * This class is abstraction class for abstraction layers. This class is simply
 * trigger Loader listener methods from upper layer. Typically recommended that
 * upper layer is Gui-Threads
 */
public class LoaderListenerRamp implements ILoaderListener {
	private final ILoader loader;

	/**
	 * @param loader
	 *            Loader
	 */
	public LoaderListenerRamp(ILoader loader) {
		this.loader = loader;
	}

	@Override
	public void progressChanged(float progress) {
		// Forwards each callback to the loader, which passes it on to its own listeners.
		// Registering a ramp on the same loader would recurse without end.
		loader.triggerProgressChanged(progress);
	}

	@Override
	public void taskChanged(String loadingBatchId) {
		loader.triggerTaskChanged(loadingBatchId);
	}

}
