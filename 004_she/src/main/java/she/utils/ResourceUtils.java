package she.utils;

import java.io.File;

import she.exception.SHEException;

/**
 * Utility class to enabled easy access to resources external to the jar file.
 */
public class ResourceUtils {

	/**
	 * Returns a subfile or subfolder from the resources directory in the project.
	 * @param relativePath A relative path of a file or folder (except root directory)
	 * @return The wanted file or folder
	 */
	public static File getResourceFile(final String relativePath) {
		try {
			// Without a leading "/", the path resolves relative to this class's package. A missing
			// resource makes getResource return null, and the resulting exception is wrapped in
			// the SHEException below. Going through the URI decodes escapes such as %20.
			return new File(ResourceUtils.class.getResource(relativePath).toURI().getPath());
		} catch (final Exception e) {
			throw new SHEException("URL can not be converted into the URI", e);
		}
	}
	
	/**
	 * Creates a file that exists nowhere.
	 * @param relativePath A relative path of a file or folder (except root directory)
	 * @return The new file
	 */
	public static File createResourceFile(final String relativePath) {
		// Plain string concatenation, so relativePath must start with a separator. For a root of
		// "/p/bin", "a.txt" gives "/p/bina.txt". Nothing is created on disk.
		return new File(getResourceFile("/").getPath() + relativePath);
	}
	
	/**
	 * Returns a directory below the resources root, creating it if it does not exist.
	 * @param relativePath A relative path of a folder (except root directory)
	 * @return The directory
	 */
	public static File getResourceDirectory(final String relativePath) {
		final File rootDir = getResourceFile("/");
		final File resourceDir = new File(rootDir, relativePath);
		
		if (!resourceDir.exists()) {
			// The result of mkdirs is not checked.
			resourceDir.mkdirs();
		}
		
		return resourceDir;
	}
}
