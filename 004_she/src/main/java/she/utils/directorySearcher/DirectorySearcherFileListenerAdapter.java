package she.utils.directorySearcher;

import java.io.File;

/**
 * <p>
 * Empty adapter for file searcher listeners.
 * 
 * @see DirectorySearcher
 */
public class DirectorySearcherFileListenerAdapter implements DirectorySearcherFileListener {

	/**
	 * Both callbacks do nothing, so subclasses override only the event they need.
	 */
	public DirectorySearcherFileListenerAdapter() {
	}

	@Override
	public void fileFound(File file) {
		// Empty method
	}

	@Override
	public void directoryFound(File dir) {
		// Empty method
	}

}
