package she.utils.os;

import java.io.File;

/**
 * <p>
 * This is helper class which helps accessing current User Home Directory.
 * Purpose of this class is serve platform independent way of getting used user
 * home folder for programs which writes data within user home folder
 * <p>
 * Furthermore, Folder structure seems to be different respect to OS-Version. At
 * this momemnt relevant OS-versions are: Windows and Mac OS X
 * <p>
 * Java has layer in its file system called <code>user.home</code>
 * <ol>
 * <li><b>Linux/Unix</b> is <code>/home/demo/</code></li>
 * <li><b>Windows</b> is <code>C:\Documents and Settings\UserName\</code>, Java
 * add subfolder of <code>\Local Settings\Application Data</code> to this when
 * using <code>System.getProperty</code>
 * <li><b>Windows</b> is <code>C:\Users\UserName\AppData\Local\</code> for
 * typical Java app
 * <li><b>Mac</b> is <code>/Users/demo/</code></li>
 * </ol>
 * <p>
 * <b>Other Note: </b>at least Mac OS X is add folders to root-directory of
 * <code>/Users/demo/[pointed Folder here]</code>. Of course this depends ow
 * architecture of actual release.
 */
public enum UserHome {

	/**
	 * Enum singleton, so subDir is shared by every caller in the JVM.
	 */
	INSTANCE;

	private String subDir = "";

	/**
	 * IF user home folder contains specific sub-folders indicate them when
	 * accessing to user home. Specifically for making easier further access to
	 * data file handling. Parameter is added to non OS-version-related string.
	 * <p>
	 * This can be also used as secondary folders to be accessed from User
	 * directory.
	 * 
	 * @param subDir
	 *            locate sub directories within default store which are platform
	 *            dependent
	 * 
	 */
	public void setSubDir(String subDir) {
		// Adds a leading slash so the value joins the OS subfolder cleanly: "game" becomes
		// "/game". A null argument throws NullPointerException.
		if (subDir.startsWith("/"))
			this.subDir = subDir;
		else
			this.subDir = "/" + subDir;
	}

	/**
	 * Get user home directory with good way for handling OS specific and
	 * user-named folder. This can be secondary folders to be accessed from User
	 * directory.
	 * 
	 * @return user home directory as String.
	 * @see {@link #getUserHomeDirAsFile()}
	 */
	public String getUserHomeDirAsString() {
		// Has the same side effect as getUserHomeDirAsFile: missing folders are created.
		return getUserHomeDirAsFile().getPath();
	}

	/**
	 * Get user home directory with good way for handling OS specific and
	 * user-named folder as File. This returned file can be secondary folders to
	 * be accessed from User directory.
	 * <p>
	 * If returned file is does not exist folders will be created
	 * 
	 * @return user home directory as File.
	 */
	public File getUserHomeDirAsFile() {
		// Path is user.home + OS subfolder + subDir. For example, on Mac with subDir "/game":
		// "/Users/demo" + "/Documents" + "/game".
		File file = new File(System.getProperty("user.home") + getUserHomeSubDir());
		// Create missing folders
		if (!file.exists())
			file.mkdirs();
		return file;
	}

	/**
	 * Lists got User home sub directories. OS-version dependent sub dirs first
	 * and after that user set sub-dirs
	 * 
	 * @return User home sub-dirs
	 */
	public String getUserHomeSubDir() {
		return getOSSubDir() + subDir;
	}

	private String getOSSubDir() {
		String subDir = "";
		if (OSGetter.isMac())
			subDir = "/Documents";
		// Checked after Mac, so Windows wins if both report true. Other systems get no OS
		// subfolder.
		if (OSGetter.isWindows())
			subDir = "/Application Data";
		return subDir;
	}

}
