package she.utils.directorySearcher;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.exception.SHEException;

/**
 * <p>
 * Simple directory searcher. Provides functionality to search through file
 * system starting from root-directory. Searcher is able to search only those
 * files with desired file extension.
 * <p>
 * Searcher can search only files or both files and directories.
 */
public class DirectorySearcher {

	private boolean deepSearch = true;
	private boolean fileExtensionFilter = false;
	private String[] desiredExtensions;
	/**
	 * Copy-on-write list, so a listener can add or remove listeners during a callback without a
	 * ConcurrentModificationException; that callback loop keeps its own snapshot.
	 */
	private final List<DirectorySearcherFileListener> listeners = new CopyOnWriteArrayList<DirectorySearcherFileListener>();

	/**
	 * File searcher is able to search all file from directory and its
	 * sub-directories
	 * 
	 * @return true, if entire directory and its sub-directories are searched
	 */
	public boolean isDeepSearch() {
		return deepSearch;
	}

	/**
	 * Set this to true if desired to search entire directory and its
	 * sub-directories. Default is deep search (default = true)
	 * 
	 * @param deepSearch
	 *            <b>true</b> if entire directory and its sub-directories are
	 *            search
	 */
	public void setDeepSearch(boolean deepSearch) {
		this.deepSearch = deepSearch;
	}

	/**
	 * Search sorts only files with desired file extensions. Files which are not
	 * have desired file extension are not accepted as search-result
	 * 
	 * @return true, if file extension filter is used.
	 */
	public boolean isFileExtensionFilter() {
		return fileExtensionFilter;
	}

	/**
	 * 
	 * @param fileExtensionFilter
	 *            <b>true</b> if desired to use file extension filter and do
	 *            only search files with desired extensions.
	 */
	public void setFileExtensionFiler(boolean fileExtensionFilter) {
		this.fileExtensionFilter = fileExtensionFilter;
	}

	/**
	 * desired extensions for filtering
	 * 
	 * @return desired extensions
	 */
	public String[] getDesiredExtensions() {
		return desiredExtensions;
	}

	/**
	 * Extensions accepted and/or registered in search. String Arrays support
	 * multiply extensions such as <code>"a", "b", "d"</code> are
	 * <code>".a" ".b" ".d"</code> files.
	 * <p>
	 * Highly recommend to remove domain separator (.) from desired extensions.
	 * 
	 * @param desiredExtensions
	 *            desired extensions
	 */
	public void setDesiredExtensions(String... desiredExtensions) {
		this.desiredExtensions = desiredExtensions;
	}

	public void addListener(DirectorySearcherFileListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DirectorySearcherFileListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	private void triggerFileFound(File file) {
		for (DirectorySearcherFileListener listener : listeners) {
			listener.fileFound(file);
		}
	}

	private void triggerDirectoryFound(File dir) {
		for (DirectorySearcherFileListener listener : listeners) {
			listener.directoryFound(dir);
		}
	}

	private void checkRoot(File root) {
		if (root == null)
			throw new SHEException("Given root directory is null");
		if (root.isDirectory() == false)
			throw new SHEException("Given root directory is not directory at all. Root: " + root.getAbsolutePath());
		if (root.exists() == false)
			throw new SHEException("Given root directory does not exist. Root: " + root.getAbsolutePath());
	}

	/**
	 * Search starts still from root-directory. Task can take a long time.
	 * Search-result is based on set listeners.
	 * 
	 * @param root
	 *            root-directory where search starts.
	 */
	public void search(File root) {
		// An invalid root throws SHEException before any listener is called.
		checkRoot(root);
		searchStructure(root, true);
	}

	/**
	 * The root directory is always listed one level even when deepSearch is false. Its children
	 * get deepSearch as their flag. With deepSearch false, subdirectories of the root are reported
	 * to directoryFound but are not entered.
	 */
	private void searchStructure(File dir, boolean searchDeeperLevel) {
		if (dir.isDirectory()) {
			// Directories are reported before their contents and are never passed through the
			// extension filter.
			triggerDirectoryFound(dir);
			if (searchDeeperLevel) {
				String[] elements = dir.list();
				if (elements != null) {
					for (String element : elements) {
						searchStructure(new File(dir, element), deepSearch);
					}
				}
			}
		} else {
			if (fileExtensionFilter) {
				if (extensionMatch(dir))
					triggerFileFound(dir);
			} else {
				triggerFileFound(dir);
			}
		}
	}

	private boolean extensionMatch(File file) {
		String filename = file.getName();
		int indexOfDot = filename.lastIndexOf(".");
		// A name without a dot is compared as a whole, so "Makefile" matches a desired extension
		// "makefile". Only the text after the last dot counts: "a.tar.gz" gives "gz".
		String extension = indexOfDot == -1 ? filename : filename.substring(indexOfDot + 1, filename.length());
		for (String desiredExtension : desiredExtensions) {
			// Case-insensitive, so "PNG" and "png" match each other.
			if (desiredExtension.toLowerCase().equals(extension.toLowerCase()))
				return true;
		}
		return false;
	}

}
