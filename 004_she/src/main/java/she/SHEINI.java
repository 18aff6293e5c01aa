/*
 * Loads key/value settings from a she.ini file once, serves them through typed getters and
 * setters, and writes them back on request. createInstance must run before getInstance, which
 * returns null until then; a second createInstance throws. In user-home mode, reading tries the
 * user-home sub-directory first and falls back to the classpath resource in the sub-directory,
 * then the one at the root. Saving uses the same choice, except that user-home mode creates the
 * directory and file instead of falling back. Each getter and setter first checks that its key was
 * loaded, so a setting can be changed but never added.
 */
package she;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.Properties;
import java.util.logging.Logger;

import she.exception.SHEException;
import she.utils.os.UserHome;

/**
 * State of application is loaded, saved and distributed by this class.
 *
 */
public class SHEINI {
	private static SHEINI instance;
	
	public static enum LANGUAGE {
		ENGLISH, CZECH, GERMAN, FRANCH, SPANISH, ITALIAN
	}
	
	public static enum QUALITY {
		HIGH, LOW
	}
	
	/**
	 * Filled once by loadINI in the constructor; setters change only this in-memory copy until
	 * saveProperties runs.
	 */
	private final Properties props;
	
	private final String iniFile = "/she.ini";
	private final String subDir;
	private final boolean useUserHome;
	
	private final String modelsPath = "modelsPath";
	private final String modelsScale = "modelsScale";
	private final String combustionsScale = "combustionsScale";
	private final String renderer = "renderer";
	private final String resulotionX = "resolutionX";
	private final String resulotionY = "resolutionY";
	private final String fullscreen = "fullscreen";
	private final String volumeMusic = "volumeMusic";
	private final String volumeSound = "volumeSound";
	private final String quality = "quality";
	private final String language = "language";
	
	private SHEINI(boolean useUserHome, String subDir) {
		this.useUserHome = useUserHome;
		
		// Must come before loadINI, because every file lookup concatenates subDir with iniFile.
		this.subDir = trimSubDir(subDir);
		props = loadINI();
	}
	
	public static void createInstance(boolean useUserHome) {
		if(instance == null) {
			instance = new SHEINI(useUserHome, UserHome.INSTANCE.getUserHomeSubDir());
		} else {
			throw new SHEException("SHEINI instance already exists!");
		}
	}

	public static SHEINI getInstance() {
		return instance;
	}
	
	private Properties loadINI() {
		try {
			FileInputStream fis = getFileInputStream(useUserHome);			
			Properties p = new Properties();
			try {
				p.load(fis);
			} finally {
				fis.close();
			}
			
			return p;
		} catch(Exception e) {
			throw new SHEException("Exception thrown during loading INI file.", e);
		}
	}

	private FileInputStream getFileInputStream(boolean useUserHome) throws Exception {
		FileInputStream fis = null;
		if(useUserHome) {			
			String userHome = System.getProperty("user.home");			
			// With subDir "/game" this resolves to <user.home>/game/she.ini; with an empty subDir
			// it is <user.home>/she.ini.
			File file = new File(userHome + subDir + iniFile);			
			if(file.exists()) { 
				fis = new FileInputStream(file);
			} else {
				// The substring drops the leading slash, so the message names "she.ini".
				Logger.getLogger("main").severe("'" + iniFile.substring(1, iniFile.length()) + "' not found in 'user.home'. Searching for local 'she.ini'.");
				
				fis = getLocalFileInputStream();
			}
		} else {
			fis = getLocalFileInputStream();
		}
		return fis;
	}

	private FileInputStream getLocalFileInputStream() throws Exception {
		// Looks the resource up on the classpath and opens it as a plain file through its URI
		// path; with an empty subDir this branch and the next test the same resource.
		if(SHEINI.class.getResource(subDir + iniFile) != null) {
			URI path = SHEINI.class.getResource(subDir + iniFile).toURI();
			Logger.getLogger("main").info("'" + iniFile.substring(1, iniFile.length()) + "' found in local sub-directory '/" + subDir + "' (FilePath: " + path.getPath() + ")");
			
			return new FileInputStream(path.getPath());
		} else if(SHEINI.class.getResource(iniFile) != null) {
			URI path = SHEINI.class.getResource(iniFile).toURI();
			Logger.getLogger("main").info("'" + iniFile.substring(1, iniFile.length()) + "' found in local directory (FilePath: " + path.getPath() + ")");
			
			return new FileInputStream(path.getPath());
		} else {
			Logger.getLogger("main").severe("INI file not found in local directory");
			// A missing file is fatal: the constructor rethrows this wrapped in another
			// SHEException, so no instance is created.
			throw new SHEException("INI file not found in local directory");
		}
	}
	
	public void saveProperties() {
		try {			
			FileOutputStream fos = getFileOutputStream(useUserHome);

			try {
				// store rewrites the whole file from props with a date comment header, so comments
				// and key order in the original file are not kept.
				props.store(fos, null);
			} finally {
				fos.close();
			}
		} catch(Exception e) {
			throw new SHEException("Exception thrown during saving INI file.", e);
		}
	}

	private FileOutputStream getFileOutputStream(boolean useUserHome) throws Exception {
		FileOutputStream fos = null;
		if(useUserHome) {
			String userHome = System.getProperty("user.home");			
			File userSubDir = new File(userHome + subDir + "/"); 
			if(!userSubDir.exists()) {
				// Creates any missing parent directories so the FileOutputStream below can create
				// she.ini on a first save.
				userSubDir.mkdirs();
			}			
			File file = new File(userHome + subDir + iniFile);
			fos = new FileOutputStream(file);
		} else {
			fos = getLocalFileOutputStream();
		}
		return fos;
	}

	private FileOutputStream getLocalFileOutputStream() throws Exception {
		// Unlike the user-home branch, this only overwrites an existing resource and throws if
		// neither location has one.
		if(SHEINI.class.getResource(subDir + iniFile) != null) {
			URI path = SHEINI.class.getResource(subDir + iniFile).toURI();
			return new FileOutputStream(path.getPath());
		} else if(SHEINI.class.getResource(iniFile) != null) {
			URI path = SHEINI.class.getResource(iniFile).toURI();
			return new FileOutputStream(path.getPath());
		} else {
			throw new SHEException("INI file not found in local directory");
		}
	}

	/**
	 * This function ensures that a non-empty sub directory string always starts with slash and does not end with this character.
	 */
	private String trimSubDir(String subDir) {
		// One slash is stripped from each end before trimming and one is added back, e.g. "/game/"
		// becomes "game" and then "/game", while "" and "/" both give "".
		String out = subDir;
		if(out.startsWith("/")) {
			out = out.substring(1);			
		}
		if(out.endsWith("/")) {
			out = out.substring(0, out.length() - 1);
		}
		out = out.trim();
		if(!out.equals("")) {
			out = "/" + out;
		}
			
		return out;
	}
	
	/**
	 * Called by setters as well as getters, so setting a key absent from the loaded file throws
	 * instead of adding it.
	 */
	private void checkPropertyExistence(String property) {
		if(props.getProperty(property) == null) {
			throw new SHEException("Property '" + property + "' not found!");
		}
	}
	
	public String getModelsPath() {
		checkPropertyExistence(modelsPath);
		return props.getProperty(modelsPath);
	}
	
	public float getModelsScale() {
		checkPropertyExistence(modelsScale);
		// A value that is not a valid float makes parseFloat throw NumberFormatException, which is
		// not wrapped in SHEException.
		return Float.parseFloat(props.getProperty(modelsScale));
	}
	
	public float getCombustionsScale() {
		checkPropertyExistence(combustionsScale);
		return Float.parseFloat(props.getProperty(combustionsScale));
	}
	
	public String getRenderer() {
		checkPropertyExistence(renderer);
		return props.getProperty(renderer);
	}
	
	public int getResolutionX() {
		checkPropertyExistence(resulotionX);
		return Integer.parseInt(props.getProperty(resulotionX));
	}
	
	public int getResolutionY() {
		checkPropertyExistence(resulotionY);
		return Integer.parseInt(props.getProperty(resulotionY));
	}
	
	public boolean getFullscreen() {
		checkPropertyExistence(fullscreen);
		// parseBoolean yields true only for "true" in any letter case; any other text, such as
		// "yes" or "1", reads as false.
		return Boolean.parseBoolean(props.getProperty(fullscreen));
	}
	
	public void setFullscreen(boolean fullscreen, boolean autosave) {
		checkPropertyExistence(this.fullscreen);
		props.setProperty(this.fullscreen, String.valueOf(fullscreen));
		// Each autosave rewrites the whole file; pass false for a series of changes and call
		// saveProperties once at the end.
		if(autosave) {
			saveProperties();
		}
	}
	
	public void setFullscreen(boolean fullscreen) {
		// This overload always saves immediately.
		setFullscreen(fullscreen, true);
	}
	
	public float getVolumeMusic() {
		checkPropertyExistence(volumeMusic);
		return Float.parseFloat(props.getProperty(volumeMusic));
	}
	
	public void setVolumeMusic(float volume, boolean autosave) {
		checkPropertyExistence(volumeMusic);
		props.setProperty(volumeMusic, String.valueOf(volume));
		if(autosave) {
			saveProperties();
		}
	}
	
	public void setVolumeMusic(float volume) {
		setVolumeMusic(volume, true);
	}
	
	public float getVolumeSound() {
		checkPropertyExistence(volumeSound);
		return Float.parseFloat(props.getProperty(volumeSound));
	}
	
	public void setVolumeSound(float volume, boolean autosave) {
		checkPropertyExistence(volumeSound);
		props.setProperty(volumeSound, String.valueOf(volume));
		if(autosave) {
			saveProperties();
		}
	}
	
	public void setVolumeSound(float volume) {
		setVolumeSound(volume, true);
	}
	
	public QUALITY getQuality() {
		checkPropertyExistence(quality);
		// valueOf needs the exact constant name, so "HIGH" works but "high" throws
		// IllegalArgumentException.
		return QUALITY.valueOf(props.getProperty(quality));
	}
	
	public void setQuality(QUALITY quality, boolean autosave) {
		checkPropertyExistence(this.quality);
		// toString gives the constant name, which getQuality's valueOf reads back unchanged.
		props.setProperty(this.quality, quality.toString());
		if(autosave) {
			saveProperties();
		}
	}
	
	public void setQuality(QUALITY quality) {
		setQuality(quality, true);
	}	
	
	public LANGUAGE getLanguage() {
		checkPropertyExistence(language);
		// The stored text must exactly match one of the LANGUAGE constant names.
		return LANGUAGE.valueOf(props.getProperty(language));
	}
	
	public void setLanguage(LANGUAGE language, boolean autosave) {
		checkPropertyExistence(this.language);
		// Writes the constant name, matching what getLanguage expects.
		props.setProperty(this.language, language.toString());
		if(autosave) {
			saveProperties();
		}
	}
	
	public void setLanguage(LANGUAGE language) {
		setLanguage(language, true);
	}
}
