/*
 * Points user.home at a temporary folder and switches os.name between three values. For each value
 * it checks that UserHome gives, and creates, the expected folder under home. Both properties are
 * restored after each test.
 */
package she.utils.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Save and settings folders sit in an OS-dependent subfolder of user.home.
 */
public class UserHomeTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private String osName;
	private String userHome;

	@Before
	public void pointUserHomeAtTemporaryFolder() {
		// The originals are kept so that other tests see the real properties again.
		osName = System.getProperty("os.name");
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getRoot().getPath());
		// Each expected path ends in this "game" subfolder.
		UserHome.INSTANCE.setSubDir("game");
	}

	@After
	public void restoreProperties() {
		System.setProperty("os.name", osName);
		System.setProperty("user.home", userHome);
	}

	private void assertFolderFor(String os, String osSubDir) {
		// UserHome is asked again after each change, so it must pick up the new os.name.
		System.setProperty("os.name", os);
		File folder = UserHome.INSTANCE.getUserHomeDirAsFile();
		// The expected path is built as text with "/" and compared as a File, so separators are
		// normalised.
		assertEquals(os, new File(home.getRoot().getPath() + osSubDir + "/game"), folder);
		// The folder must exist after the call, not only be named.
		assertTrue(os, folder.isDirectory());
	}

	@Test
	public void folderFollowsTheOperatingSystemAndIsCreated() {
		assertFolderFor("Windows 7", "/Application Data");
		assertFolderFor("Mac OS X", "/Documents");
		// "Darwin" contains "win" but is not Windows.
		assertFolderFor("Darwin", "");
	}
}
