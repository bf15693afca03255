/*
 * Drives the customer plugin from start to finish. The class setup builds the host Spring context
 * on an embedded Derby database in a temporary folder, saves a user, a business and their link,
 * and puts them in session. It then builds one CustomerForm on the event thread, which every test
 * shares. Each test acts through that form's add, edit and delete controls or through the import
 * code, then checks the result with search. Because the database and form are shared, each test
 * uses its own RFC, so rows left by one test never match another's search.
 */
package com.bratanix.desktop.plugins.customermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.form.CustomerForm;
import com.bratanix.desktop.plugins.customermanager.form.CustomerInputForm;
import com.bratanix.desktop.plugins.customermanager.form.ImportExportTools;
import com.bratanix.desktop.plugins.customermanager.form.OptionsPanel;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.form.address.AddressForm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * The customer tasks through CustomerForm and the forms it holds, on the host's Spring context over
 * an embedded Derby database, with a user and business in session as after a login. Run under Xvfb.
 */
public class CustomerManagerTest {

	/**
	 * Root of the temporary tree; stop deletes it after the database inside it is shut down.
	 */
	private static File folder;
	/**
	 * Derby database path inside folder, used both in the connection URL and in the shutdown URL.
	 */
	private static String dbPath;
	private static GenericXmlApplicationContext context;
	/**
	 * The single form all tests drive; it is created on the event thread and keeps its state
	 * (table rows, selection, field texts) from one test to the next.
	 */
	private static CustomerForm form;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("customermanager").toFile();
		dbPath = new File(folder, "cfdidb").getAbsolutePath();
		// the host's context, with its database in the temporary folder
		context = new GenericXmlApplicationContext();
		context.load("classpath:spring/applicationContext.xml");
		// The data source URL is overridden on the bean definition before refresh, because the
		// beans are only created at refresh; ";create=true" makes Derby create the empty database
		// in the temporary folder.
		context.getBeanDefinition("dataSource").getPropertyValues().add("url", "jdbc:derby:" + dbPath + ";create=true");
		context.refresh();
		IApplicationProxy app = context.getBean(IApplicationProxy.class);
		IPersistenceProxy pp = context.getBean(IPersistenceProxy.class);

		Usuario usuario = new Usuario();
		usuario.setEmail("ventas@example.com");
		usuario.setPassword("secreto");
		pp.getImplUsuarioService().save(usuario);
		Negocio negocio = new Negocio();
		negocio.setNombre("Tienda");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(usuario);
		link.setNegocio(negocio);
		link.setNivelPermiso("1");
		link.setStatus(DBConstants.STATUS_ACTIVE);
		pp.getImplUsuarioNegocioService().save(link);
		// The session is filled before the plugin is initialised and the form is built, the same
		// order as a login followed by opening the plugin.
		app.getSession().setSession(usuario, negocio);

		CustomerManagerApplication plugin = new CustomerManagerApplication();
		plugin.init(app, pp);
		// built as CustomerManagerApplication.createPlugin builds it
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				form = new CustomerForm();
			}
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		try {
			// Shutting down the database releases its files so deleteQuietly can remove the
			// folder; Derby reports a successful shutdown by throwing SQLException, which is why
			// the catch is empty.
			DriverManager.getConnection("jdbc:derby:" + dbPath + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void addedCustomerIsFoundBySearch() throws Exception {
		add("GOMA800101AB1", "Abarrotes Gomez", "Ana");
		String[] row = search("GOMA800101AB1")[0];
		assertEquals("Abarrotes Gomez", row[1]);
		// The third column holds the name followed by two spaces when, as in add, only the first
		// name field is filled.
		assertEquals("Ana  ", row[2]);
	}

	@Test
	public void editChangesTheCustomer() throws Exception {
		add("EDIT800101AB1", "Papeleria Centro", "Luis");
		search("EDIT800101AB1");
		// Row 0 is the customer just added, since the search for its unique RFC returns only that
		// row.
		form.getCustomersTable().getTable().setRowSelectionInterval(0, 0);
		form.getCustomersTable().getEditPopupItem().doClick();
		// Lets the events queued by the edit item run so the edit form is filled before its field
		// is changed.
		flushEvents();
		form.getEditCustomerForm().getBusinessDataForm().getRazonSocial().setText("Papeleria Norte");
		click(form.getEditCustomerForm(), "Guardar");
		assertEquals("Papeleria Norte", search("EDIT800101AB1")[0][1]);
		// No match for the old business name shows the edit replaced the row instead of adding a
		// second one.
		assertEquals(0, search("Papeleria Centro").length);
	}

	@Test
	public void deletedCustomerLeavesTheSearch() throws Exception {
		add("BORR800101AB1", "Ferreteria Sur", "Eva");
		search("BORR800101AB1");
		form.getCustomersTable().getTable().setRowSelectionInterval(0, 0);
		// Started before the click: doClick runs the delete on this thread and blocks inside the
		// modal confirmation until the helper sets its value.
		answerYes();
		form.getCustomersTable().getDeletePopupItem().doClick();
		assertEquals(0, search("BORR800101AB1").length);
	}

	@Test
	public void importAddsNewRowsAndSkipsARepeatedRfc() throws Exception {
		String[] first = row("IMPA800101AB1", "Importada Uno");
		String[] second = row("IMPB800101AB1", "Importada Dos");
		String[] repeated = row("IMPA800101AB1", "Importada Uno");
		// The returned map holds the rows that were not saved. With three rows where the third
		// repeats the first RFC, the first two are saved and only the third comes back. Arrays do
		// not override equals, so the next assertion checks that the key is that very array.
		Map<String[], String> unsaved = ImportExportTools.performSaveOfRetrievedData(new String[][] { first, second, repeated });
		assertEquals(1, unsaved.size());
		assertEquals(repeated, unsaved.keySet().iterator().next());
		// One match shows the repeated row did not add a second customer.
		assertEquals(1, search("IMPA800101AB1").length);
		assertEquals(1, search("IMPB800101AB1").length);
	}

	@Test
	public void importThatFailsToSaveLeavesTheFormTrackingTheDatabase() throws Exception {
		String[] row = row("LARG800101AB1", "Importada Larga");
		// a postal code longer than its column: the save fails
		row[11] = "44100 Guadalajara, Jalisco";
		// the options panel's worker, as its import button starts it with the rows of the wizard
		Constructor<?> worker = Class.forName(OptionsPanel.class.getName() + "$ImportWorker")
				.getDeclaredConstructor(OptionsPanel.class, String[][].class);
		worker.setAccessible(true);
		SwingWorker<?, ?> run = (SwingWorker<?, ?>) worker.newInstance(form.getOptionsPanel(), new String[][] { row });
		// Answers the confirmation the worker raises, so it does not wait on an open dialog.
		answerYes();
		run.execute();
		// get waits for the worker to finish and rethrows any exception it ended with; past 30
		// seconds it throws TimeoutException.
		run.get(30, TimeUnit.SECONDS);
		assertEquals(0, search("LARG800101AB1").length);
		// After the failed save, the form must again be set to follow the database.
		assertTrue(form.getMonitorDatabase());
	}

	@Test
	public void importResultIsShownOnTheEventThread() throws Exception {
		Constructor<?> worker = Class.forName(OptionsPanel.class.getName() + "$ImportWorker")
				.getDeclaredConstructor(OptionsPanel.class, String[][].class);
		worker.setAccessible(true);
		SwingWorker<?, ?> run = (SwingWorker<?, ?>) worker.newInstance(form.getOptionsPanel(),
				new String[][] { row("HILO800101AB1", "Importada Hilo") });
		run.execute();
		JOptionPane pane = null;
		// Polls every 100 ms for up to 300 rounds, about 30 seconds, for a showing window that
		// holds an option pane; the first one found is kept.
		for (int i = 0; i < 300 && pane == null; i++) {
			for (Window window : Window.getWindows()) {
				pane = pane == null && window.isShowing() ? findPane(window) : pane;
			}
			Thread.sleep(100);
		}
		assertTrue("no result dialog", pane != null);
		final Thread[] edt = new Thread[1];
		// A modal dialog keeps the event thread pumping events, so this call returns even while
		// the result dialog is open and yields that thread.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				edt[0] = Thread.currentThread();
			}
		});
		boolean onEdt = false;
		// The event thread's stack includes showMessageDialog only if the dialog was opened from
		// that thread; had the worker opened it, the frame would be on the worker's stack instead.
		for (StackTraceElement frame : edt[0].getStackTrace()) {
			onEdt |= "showMessageDialog".equals(frame.getMethodName());
		}
		final JOptionPane shown = pane;
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// Setting the value closes the dialog, so the worker can finish before run.get; it
				// also happens before the assertion, so a failure does not leave the dialog open
				// for later tests.
				shown.setValue(JOptionPane.OK_OPTION);
			}
		});
		run.get(30, TimeUnit.SECONDS);
		assertTrue("the import result is shown off the event thread", onEdt);
		assertEquals(1, search("HILO800101AB1").length);
	}

	@Test
	public void rfcOfTheWrongFormIsRefused() throws Exception {
		// "12AB" does not have the RFC form, so the add form must refuse it.
		add("12AB", "Negocio Sin Rfc", "Ivan");
		assertFalse(form.getAddNewCustomerForm().isValidateComponent());
		// The business name search also proves nothing was saved under another key.
		assertEquals(0, search("Negocio Sin Rfc").length);
	}

	/** Fills the add form the way a user does and presses its save button. */
	private static void add(String rfc, String razon, String nombre) throws Exception {
		CustomerInputForm addForm = form.getAddNewCustomerForm();
		addForm.getBusinessDataForm().getRfcField().setText(rfc);
		addForm.getBusinessDataForm().getRazonSocial().setText(razon);
		AddressForm address = addForm.getBusinessDataForm().getAddressForm();
		address.setValue("calle", "Juarez");
		address.setValue("codigoPostal", "44100");
		address.setValue("pais", "M\u00e9xico");
		// Events queued by the country choice run before the state, city and municipality are set.
		flushEvents();
		address.setValue("estado", "Jalisco");
		address.setValue("ciudad", "Guadalajara");
		address.setValue("municipio", "Guadalajara");
		flushEvents();
		addForm.getCustomerDataForm().getNombreField().setText(nombre);
		click(addForm, "Guardar");
	}

	/**
	 * Runs the form's search on the event thread and returns the first three model columns of each
	 * row as strings, or an empty array when nothing matches; the one-slot holder carries the
	 * result out of the anonymous class.
	 */
	private static String[][] search(final String text) throws Exception {
		final String[][][] rows = new String[1][][];
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				form.performSearch(text);
				JTable table = form.getCustomersTable().getTable();
				rows[0] = new String[table.getModel().getRowCount()][];
				for (int i = 0; i < rows[0].length; i++) {
					rows[0][i] = new String[] { (String) table.getModel().getValueAt(i, 0),
							(String) table.getModel().getValueAt(i, 1), (String) table.getModel().getValueAt(i, 2) };
				}
			}
		});
		return rows[0];
	}

	/**
	 * Builds one import row as long as the import field list, with every cell "" instead of null.
	 * The contact goes at 0, the values the importer reads at 3 and 4, the RFC at 5 and the
	 * business name at 6.
	 */
	private static String[] row(String rfc, String razon) {
		String[] row = new String[CustomerManagerConstants.IMPORT_FIELDS.length];
		Arrays.fill(row, "");
		row[0] = "Contacto";
		row[3] = "1,3312345678,12";
		row[4] = "compras@example.com";
		row[5] = rfc;
		row[6] = razon;
		return row;
	}

	/**
	 * Presses the first button with exactly that text on the event thread, then waits for the
	 * events it queued.
	 */
	private static void click(Container container, final String text) throws Exception {
		final AbstractButton button = find(container, text);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
		flushEvents();
	}

	/**
	 * Depth-first search in component order; it returns the first button whose text matches, or
	 * null if none does.
	 */
	private static AbstractButton find(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
				return (AbstractButton) child;
			}
			if (child instanceof Container) {
				AbstractButton found = find((Container) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Answers "yes" to the next confirmation dialog. */
	private static void answerYes() {
		// A daemon thread, so it never keeps the JVM alive. It looks every 100 ms, for up to 100
		// rounds (about 10 seconds), for a showing option pane and answers only the first one it
		// finds.
		Thread answer = new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < 100; i++) {
					for (Window window : Window.getWindows()) {
						final JOptionPane pane = window.isShowing() ? findPane(window) : null;
						if (pane != null) {
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									// The value is set on the event thread, which closes the
									// dialog and lets the blocked caller go on.
									pane.setValue(JOptionPane.YES_OPTION);
								}
							});
							return;
						}
					}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		answer.setDaemon(true);
		answer.start();
	}

	/**
	 * Same depth-first walk as find, for the first option pane inside the container.
	 */
	private static JOptionPane findPane(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JOptionPane) {
				return (JOptionPane) child;
			}
			if (child instanceof Container) {
				JOptionPane found = findPane((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void flushEvents() throws Exception {
		// Each empty invokeAndWait returns only after every event queued before it has run. Three
		// rounds also let through events that those events post, up to two levels deep.
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}
}
