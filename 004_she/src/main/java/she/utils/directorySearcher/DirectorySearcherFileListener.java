/*
 * Callback through which DirectorySearcher reports each visited directory and each file passing
 * its extension filter.
 */
package she.utils.directorySearcher;

import java.io.File;

public interface DirectorySearcherFileListener {
	public void fileFound(File file);

	public void directoryFound(File dir);
}
