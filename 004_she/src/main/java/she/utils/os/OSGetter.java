/*
 * Each call reads os.name again, so a change to the property takes effect at once. For example,
 * "Windows 7" gives WINDOWS and "Mac OS X" gives MAC, while "Darwin" or "Linux" give OTHER.
 */
package she.utils.os;

/**
 * Tells the operating system from the <code>os.name</code> property.
 */
public class OSGetter {

	public enum OS {
		WINDOWS, MAC, OTHER
	}

	private OSGetter() {
		// Empty
	}

	public static OS getOS() {
		String name = System.getProperty("os.name").toLowerCase();
		if (name.startsWith("windows"))
			return OS.WINDOWS;
		// "os x" also catches names that do not begin with "mac".
		if (name.startsWith("mac") || name.contains("os x"))
			return OS.MAC;
		return OS.OTHER;
	}

	public static boolean isMac() {
		return getOS() == OS.MAC;
	}

	public static boolean isWindows() {
		return getOS() == OS.WINDOWS;
	}
}
