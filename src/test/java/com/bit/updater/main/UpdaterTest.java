/*
 * Drives the updater against a temporary install folder that setUp fills with an old jar and then
 * sets, through reflection, as App's static install path. writeInstalled records a branch and an
 * update number in the install's properties file, so each test can put the installed update below
 * or above the build's own number, and installedUpdate reads that number back after the run. The
 * tests check three cases: an older install gets the contents of ./update copied over it and its
 * number raised, a newer install is refused and left as it was, and a folder cannot be locked
 * while the host program holds its lock.
 */
package com.bit.updater.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Updater: version check, copy of ./update over the installed folder, lock of the running program. */
public class UpdaterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File installed;
	private File cfdiProperties;
	private final int updateNumber = Integer.parseInt(App.UPDATE_NUMBER_STRING);

	@Before
	public void setUp() throws Exception {
		installed = tmp.newFolder("CFDI");
		FileUtils.writeStringToFile(new File(installed, "CFDI.jar"), "old", StandardCharsets.UTF_8);
		cfdiProperties = new File(installed, "properties/cfdi.properties");
		// main sets the chosen folder before checking it
		Field path = App.class.getDeclaredField("globalPathToApp");
		path.setAccessible(true);
		// The field is static (set with a null target), so every App created later in the test
		// sees this path.
		path.set(null, installed.getAbsolutePath());
	}

	private void writeInstalled(int update) throws IOException {
		FileUtils.writeStringToFile(cfdiProperties,
				"sys.version=CFDI 3.2 " + App.BRANCH_STRING + "\nupdate=" + update + "\n", StandardCharsets.UTF_8);
	}

	private String installedUpdate() throws IOException {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(cfdiProperties)) {
			p.load(in);
		}
		return p.getProperty("update");
	}

	@Test
	public void updatesAnOlderInstallOfTheSameBranch() throws Exception {
		writeInstalled(updateNumber - 1);
		// the updater copies ./update from its working folder
		File update = new File("update");
		// The check comes before anything is written, so a leftover folder from another run makes
		// the test fail and is not deleted by the finally block.
		assertFalse("update/ left in the working folder", update.exists());
		try {
			FileUtils.writeStringToFile(new File(update, "CFDI.jar"), "new", StandardCharsets.UTF_8);
			FileUtils.writeStringToFile(new File(update, "resources/ostringV32.xslt"), "<x/>", StandardCharsets.UTF_8);
			App app = new App();
			assertTrue(app.checkAllInfoAndVersion());
			app.copyFolderToPath(installed.getAbsolutePath());
		} finally {
			FileUtils.deleteDirectory(update);
		}
		assertEquals(App.UPDATE_NUMBER_STRING, installedUpdate());
		assertEquals("new", FileUtils.readFileToString(new File(installed, "CFDI.jar"), StandardCharsets.UTF_8));
		assertTrue(new File(installed, "resources/ostringV32.xslt").isFile());
	}

	@Test
	public void refusesANewerInstall() throws Exception {
		writeInstalled(updateNumber + 1);
		// closes the warning dialog the refusal shows
		Timer closer = new Timer(100, e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					w.dispose();
				}
			}
		});
		closer.start();
		try {
			assertFalse(new App().checkAllInfoAndVersion());
		} finally {
			closer.stop();
		}
		// The refused install keeps its own, higher number.
		assertEquals(String.valueOf(updateNumber + 1), installedUpdate());
	}

	@Test
	public void refusesWhileTheProgramHoldsItsLock() {
		// a folder whose program is not running can be locked
		LockUtils.lockFile(installed.getAbsolutePath());
		// the host program locks its working folder at start
		new com.bratanix.desktop.utils.LockUtils().lockFile();
		try {
			// The empty path resolves to the working folder the host lock has just claimed, so
			// this second lock is expected to throw.
			LockUtils.lockFile(new File("").getAbsolutePath());
			fail("locked while the program runs");
		} catch (RuntimeException expected) {
		}
	}
}
