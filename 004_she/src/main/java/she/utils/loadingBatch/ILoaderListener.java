package she.utils.loadingBatch;

/**
 * <p>
 * Loader listener interface. This interface is used for handle interaction
 * between Loader and for example: GUI-Thread
 * <p>
 * Main responsibility of this interface is to inform receiver about loading
 * progress and handle state changes within loading progress. Mostly this is
 * used for loading bars into Gui.
 */
public interface ILoaderListener {
	/**
	 * Inform that progress is changed.
	 * 
	 * @param progress
	 *            0.1 - 1.0. Zero => Nothing if loaded 10% 20% = 0.2;
	 */
	public void progressChanged(float progress);

	/**
	 * Inform that task is changed. In other word this method is called when
	 * loading task is changed.
	 * 
	 * @param loadingBatchId
	 */
	public void taskChanged(String loadingBatchId);

}
