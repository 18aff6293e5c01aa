/*
 * Static helper that hands out the platform line separator, such as "\n" or "\r\n".
 */
package she.utils;

public class FileUtils {

	private FileUtils() {
		// Empty
	}

	public static String getLineSeparator() {
		return System.lineSeparator();
	}
}
