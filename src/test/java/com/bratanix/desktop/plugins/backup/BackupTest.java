/*
 * Backs up the database through the plugin's first form button, soft-deletes the one customer,
 * restores through the second button and checks that the customer is active again. The plugin gets
 * a proxy of the host whose restartApp only releases a latch, so the restore can finish without
 * ending the test. use() drives one button from click to closed message, shown() polls the open
 * windows, and all() walks their component trees. start() and stop() share the temporary folder
 * and context, and stop() has to shut Derby down before it deletes that folder.
 */
package com.bratanix.desktop.plugins.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.plugins.backup.constants.BackupConstants;
import com.bratanix.desktop.plugins.backup.form.BackupForm;
import com.bratanix.desktop.plugins.backup.utils.BundleLanguage;
import com.bratanix.desktop.plugins.ui.BigIconLabelButton;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.ClienteService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Backup and restore through BackupForm's buttons, dialogs and workers and the host's IBackupUtils,
 * on the host's Spring context over an embedded Derby database. The host's restart (which ends the
 * process) is only recorded. Run under Xvfb.
 */
public class BackupTest {

	/**
	 * Serves as derby.system.home, so every database file is created under it and removed with it
	 * in stop().
	 */
	private static File folder;
	private static ClassPathXmlApplicationContext context;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("backup").toFile();
		// Set before the context is built, because the embedded engine reads derby.system.home
		// when it boots.
		System.setProperty("derby.system.home", folder.getAbsolutePath());
		context = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		try {
			// Without a database name this URL stops the whole engine, and Derby reports even a
			// successful shutdown as an SQLException. The files are only deleted once they are
			// released.
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException e) {
			// XJ015: Derby was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void restoringABackupBringsBackADeletedCustomerAndRestarts() throws Exception {
		final IApplicationProxy host = context.getBean(IApplicationProxy.class);
		IPersistenceProxy pp = context.getBean(IPersistenceProxy.class);
		ClienteService clientes = pp.getClienteService();
		// The database is new, so getAll().get(0) below is this customer.
		clientes.save(new Cliente());

		final CountDownLatch restarted = new CountDownLatch(1);
		// Every call is forwarded to the real host through reflection except restartApp, which
		// only counts the latch down and returns null.
		IApplicationProxy app = (IApplicationProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IApplicationProxy.class }, (proxy, method, args) -> {
					if (method.getName().equals("restartApp")) {
						restarted.countDown();
						return null;
					}
					return method.invoke(host, args);
				});
		final BackupApplication plugin = new BackupApplication();
		plugin.init(app, pp);
		// A one-element array, because the lambda cannot assign a local variable; invokeAndWait
		// returns only after the form exists.
		final BackupForm[] form = new BackupForm[1];
		SwingUtilities.invokeAndWait(() -> form[0] = new BackupForm(plugin));
		// Buttons come in tree order, and the test uses the first as backup and the second as
		// restore.
		List<BigIconLabelButton> buttons = all(form[0], BigIconLabelButton.class);

		// The name typed already ends with the extension: it is not appended a second time.
		File backup = new File(folder, "respaldo.bucfdi");
		assertEquals(BundleLanguage.getBundleMessage(BackupConstants.SUCCESSFUL_BACKUP_LABEL_KEY),
				use(buttons.get(0), backup));
		assertTrue(backup.isFile());

		// Delete only changes the status: the row is still returned by getAll(), now marked
		// deleted.
		clientes.delete(clientes.getAll().get(0));
		assertEquals(DBConstants.STATUS_DELETED, clientes.getAll().get(0).getStatus());

		assertEquals(BundleLanguage.getBundleMessage(BackupConstants.SUCCESSFULLY_RESTORE_LABEL_KEY),
				use(buttons.get(1), backup));
		// Up to 30 seconds for the restore to ask for the restart.
		assertTrue(restarted.await(30, TimeUnit.SECONDS));
		assertEquals(DBConstants.STATUS_ACTIVE, clientes.getAll().get(0).getStatus());
	}

	/** Clicks the button, picks the file in its chooser and closes the message the worker shows. */
	private static String use(final BigIconLabelButton button, final File file) throws Exception {
		// invokeLater and not invokeAndWait: the click opens a modal chooser, which would block
		// the test thread until it closed. The event is a single click at (5, 5).
		SwingUtilities.invokeLater(() -> button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, 5, 5, 1, false)));
		final JFileChooser chooser = shown(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		final JOptionPane message = shown(JOptionPane.class);
		// Setting a value closes the option pane's dialog. Its message is then read and cast to
		// String.
		SwingUtilities.invokeAndWait(() -> message.setValue(JOptionPane.OK_OPTION));
		return (String) message.getMessage();
	}

	private static <T extends Component> T shown(Class<T> type) throws InterruptedException {
		// 300 rounds of 100 ms, about 30 seconds, before it fails.
		for (int i = 0; i < 300; i++) {
			for (Window window : Window.getWindows()) {
				List<T> found = all(window, type);
				// Windows that are no longer showing can still hold the component, so only showing
				// ones count.
				if (window.isShowing() && !found.isEmpty()) {
					return found.get(0);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/**
	 * Depth first, in the order the components were added. It does not look inside a component
	 * that already matched.
	 */
	private static <T extends Component> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			} else if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}
}
