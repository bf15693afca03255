/*
 * Sets up a database under a temporary folder and the es-MX bundles, then an owner with a CFDI 3.2
 * business and two branches in session. A daemon thread answers every option pane and records its
 * message. The host's PluginService then initialises the plugins, and the business manager is
 * created inside a visible MainPanel. Each test builds one plugin form on the event thread with
 * onEdt. It finds fields by their description and buttons by their Spanish text, and clicks with
 * click(), or with later() when a modal window opens. It then checks the data stored through the
 * persistence services. All tests share the database, the session and the messages list, and the
 * tests that compare messages clear the list first.
 */
package com.bratanix.desktop.plugins.businessmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.pluginmanager.PluginService;
import com.bratanix.desktop.plugins.businessmanager.businessform.BusinessEditionForm;
import com.bratanix.desktop.plugins.businessmanager.businessform.BusinessSchemaPanel;
import com.bratanix.desktop.plugins.businessmanager.businessform.CSDPanel;
import com.bratanix.desktop.plugins.businessmanager.businessform.NewBusinessForm;
import com.bratanix.desktop.plugins.businessmanager.businessform.SeriesPanel;
import com.bratanix.desktop.plugins.businessmanager.businessform.UsersPanel;
import com.bratanix.desktop.plugins.businessmanager.navcomponent.BusinessManagerNavComponent;
import com.bratanix.desktop.plugins.businessmanager.navcomponent.SeriesDetailPanel;
import com.bratanix.desktop.plugins.businessmanager.ui.ImportXML;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.desktop.utils.BundleLanguage;
import com.bratanix.desktop.utils.LocationLanguage;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling;
import com.bratanix.form.address.AddressForm;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.wizard.WizardWindow;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The business manager's tasks through the plugin's own forms, on the host's Spring context over an
 * embedded Derby database, with the owner of a CFDI 3.2 business in session as after a login.
 * Dialogs are answered "yes" and their messages kept. Run under Xvfb.
 */
public class BusinessManagerTest {

	/**
	 * Resolved against the parent of the working folder when the class loads.
	 */
	private static final File CSD = new File("../src/test/resources/csd").getAbsoluteFile();
	/**
	 * Typed as the key password and expected back as the business's stored password.
	 */
	private static final String PASSWORD = "12345678a";

	private static File folder;
	private static ClassPathXmlApplicationContext context;
	private static IApplicationProxy app;
	private static IPersistenceProxy pp;
	private static BusinessManagerApplication plugin;
	private static JFrame frame;
	/**
	 * Synchronized because the answering thread adds to it while test threads read and clear it.
	 */
	private static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * volatile, so the answering thread sees stop() set it to false.
	 */
	private static volatile boolean answering = true;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("businessmanager").toFile();
		// Set before the context is built.
		System.setProperty("cfdi.db.folder", new File(folder, "cfdidb").getAbsolutePath());
		// The locale must be set before any form is built, because the tests find buttons and
		// fields by their Spanish texts.
		LocationLanguage.setLocation(new Locale("es", "MX"));
		BundleLanguage.setLocation(LocationLanguage.getLocation());
		BundleLanguage.initBundle();
		context = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		app = context.getBean(IApplicationProxy.class);
		pp = context.getBean(IPersistenceProxy.class);

		Usuario owner = new Usuario();
		owner.setEmail("duena@example.com");
		owner.setPassword("secreto");
		pp.getImplUsuarioService().save(owner);
		Negocio negocio = new Negocio();
		negocio.setNombre("Empresa de Prueba");
		negocio.setStatus(DBConstants.STATUS_ACTIVE);
		negocio.setEsquemaSAT("CFDI2011 V3.2");
		DatosFiscales datos = new DatosFiscales();
		datos.setRfc("EMP010101AB1");
		datos.setRazon("EMPRESA DE PRUEBA SA DE CV");
		datos.setDireccion(address("Juarez"));
		negocio.setDatosFiscales(datos);
		// A type 1 branch with no name and a type 2 branch named Centro.
		negocio.setSucursales(new HashSet<Sucursal>(Arrays.asList(store(negocio, 1, null), store(negocio, 2, "Centro"))));
		pp.getImplNegocioService().save(negocio);
		UsuarioNegocio link = new UsuarioNegocio();
		link.setUsuario(owner);
		link.setNegocio(negocio);
		link.setNivelPermiso("0");
		pp.getImplUsuarioNegocioService().save(link);
		app.getSession().setSession(owner, negocio);

		// Started before the plugins are initialised, so dialogs shown during initialisation are
		// answered too.
		startAnsweringDialogs();
		// As after a login: the host creates and initialises every plugin of the build
		PluginService plugins = context.getBean(PluginService.class);
		plugins.initPlugins(app, pp);
		// If the build holds several instances, the last one is kept.
		for (IApplicationComponent current : plugins.getAllPlugins()) {
			if (current instanceof BusinessManagerApplication) {
				plugin = (BusinessManagerApplication) current;
			}
		}
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				MainPanel mainPanel = context.getBean(MainPanel.class);
				mainPanel.init();
				frame = new JFrame();
				frame.add(mainPanel);
				frame.setSize(965, 600);
				frame.setVisible(true);
				// Created after the frame is showing; the returned component is not used.
				return plugin.createPlugin();
			}
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		// Cleared first, so the answering thread leaves its loop.
		answering = false;
		frame.dispose();
		context.close();
		try {
			DriverManager.getConnection("jdbc:derby:" + System.getProperty("cfdi.db.folder") + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		System.clearProperty("cfdi.db.folder");
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void newBusinessIsSavedWithTheTestCsd() throws Exception {
		NewBusinessForm form = onEdt(new Callable<NewBusinessForm>() {
			@Override
			public NewBusinessForm call() {
				return new NewBusinessForm(plugin);
			}
		});
		final JComponent pane = form.getContentPane();
		// Tree order: the first Examinar opens the certificate chooser and the second the key
		// chooser.
		List<AbstractButton> browse = buttons(pane, "Examinar");
		choose(browse.get(0), new File(CSD, "csd.cer"));
		choose(browse.get(1), new File(CSD, "csd.key"));
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				field(pane, "Nombre del negocio").setText("Sucursal Norte");
				find(pane, BIPasswordField.class).get(0).setText(PASSWORD);
				// Picked by position: the second round field is the one that takes the legal name.
				find(pane, BITRoundTextField.class).get(1).setText("EMPRESA DE PRUEBA SA DE CV");
				// Every combo box gets the value. On a combo that is not editable, an item missing
				// from its list leaves the selection as it was.
				for (BIComboBoxRect combo : find(pane, BIComboBoxRect.class)) {
					combo.setSelectedItem("CFDI2011 V3.2");
				}
				field(pane, "Nombre de la sucursal").setText("Norte");
				return null;
			}
		});
		for (AddressForm address : find(pane, AddressForm.class)) {
			fill(address);
		}
		// later(), because Elegir régimen opens a modal WizardWindow.
		later(buttons(pane, "Elegir r\u00e9gimen").get(0));
		final WizardWindow regimenes = waitFor(WizardWindow.class);
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				// Ticks column 0 of the first row, the one régimen chosen.
				find(regimenes, JTable.class).get(0).setValueAt(Boolean.TRUE, 0, 0);
				return null;
			}
		});
		click(find(regimenes, BIButton.class).get(0));
		click(buttons(pane, "Guardar").get(0));

		// The form never had an RFC typed in. This is the RFC the saved business is expected to
		// take from csd.cer.
		List<Negocio> saved = pp.getImplNegocioService().findNegocioWithRFCRazon("AAA010101AAA", "EMPRESA DE PRUEBA SA DE CV");
		// The recorded messages are the assertion text, so a failure shows what the dialogs said.
		assertEquals(messages.toString(), 1, saved.size());
		Negocio negocio = saved.get(0);
		assertEquals("Sucursal Norte", negocio.getNombre());
		assertEquals("20001000000200000293", negocio.getNumCertificado());
		assertEquals(PASSWORD, negocio.getNegPassword());
		assertEquals(2, negocio.getSucursales().size());
		assertEquals(1, negocio.getRegimenesNegocio().size());
		assertEquals("0", pp.getImplUsuarioNegocioService().getUsuarioNegocio(app.getSession().getUsuario(), negocio).getNivelPermiso());
		// The key is stored under the working folder, named by the RFC.
		assertTrue(new File("FilesCertificado/AAA010101AAA.key").isFile());
	}

	@Test
	public void addedSeriesIsSavedAndShownInTheNavigationColumn() throws Exception {
		SeriesPanel panel = onEdt(new Callable<SeriesPanel>() {
			@Override
			public SeriesPanel call() {
				return new SeriesPanel(plugin);
			}
		});
		// Collapsed sections are opened first, so their buttons and fields are in the tree.
		expand(panel);
		later(buttons(panel, "Agregar").get(0));
		final WizardWindow wizard = waitFor(WizardWindow.class);
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				field(wizard, "Serie").setText("B");
				field(wizard, "Folio inicial").setText("1");
				field(wizard, "Folio final").setText("500");
				return null;
			}
		});
		click(buttons(wizard, "Listo").get(0));

		Serie serie = null;
		// If several B series exist, the last one in the list is kept.
		for (Serie current : app.getSession().getCurrentSeriesForSelectedRFC()) {
			serie = "B".equals(current.getSerie()) ? current : serie;
		}
		assertNotNull(messages.toString(), serie);
		assertNotNull(serie.getIdSerie());
		assertEquals("500", serie.getNoFolioFinal());
		assertEquals(Integer.valueOf(1), serie.getSucursal().getTipo());
		JComponent nav = ((BusinessManagerNavComponent) plugin.getNavigationComponent()).getContentPane();
		// The first series table in the navigation column: column 1 holds the serie and column 2
		// the initial folio.
		JTable shown = find(find(nav, SeriesDetailPanel.class).get(0), JTable.class).get(0);
		assertEquals("B", shown.getValueAt(0, 1));
		assertEquals("1", shown.getValueAt(0, 2));
		// the wizard's copy and paste block stays on its own fields: paste still works in the others
		assertNull(new BITextFieldBackground().getKeymap().getAction(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK)));
	}

	@Test
	public void seriesWhoseFoliosEncloseAStoredRangeOfTheSameSeriesIsRefused() throws Exception {
		SeriesPanel panel = onEdt(new Callable<SeriesPanel>() {
			@Override
			public SeriesPanel call() {
				return new SeriesPanel(plugin);
			}
		});
		expand(panel);
		WizardWindow wizard = null;
		// First 100-200 is saved, then 1-500, which encloses it. The list is cleared at the start
		// of each round, so only the second save's messages remain, and the first save must show
		// none.
		for (final String[] folios : new String[][] { { "100", "200" }, { "1", "500" } }) {
			messages.clear();
			later(buttons(panel, "Agregar").get(0));
			final WizardWindow current = waitFor(WizardWindow.class);
			onEdt(new Callable<Object>() {
				@Override
				public Object call() {
					// an Egreso series: the overlap check looks at the name only, and the Ingreso list stays as it was
					find(current, BIComboBoxRect.class).get(0).setSelectedItem("Egreso");
					field(current, "Serie").setText("C");
					field(current, "Folio inicial").setText(folios[0]);
					field(current, "Folio final").setText(folios[1]);
					return null;
				}
			});
			click(buttons(current, "Listo").get(0));
			wizard = current;
		}
		// The refused wizard is disposed, so a later waitFor(WizardWindow.class) cannot return it.
		final WizardWindow refused = wizard;
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				refused.dispose();
				return null;
			}
		});

		assertEquals(Arrays.asList("Los folios se traslapan con los de otra serie con el mismo nombre."), messages);
		List<String> stored = new ArrayList<String>();
		for (Serie current : app.getSession().getCurrentSeriesForSelectedRFC()) {
			if ("C".equals(current.getSerie())) {
				stored.add(current.getNoFolioInicial() + "-" + current.getNoFolioFinal());
			}
		}
		// Only the first range was stored.
		assertEquals(Arrays.asList("100-200"), stored);
	}

	@Test
	public void userIsAddedToTheBusinessWithAPermission() throws Exception {
		final UsersPanel panel = onEdt(new Callable<UsersPanel>() {
			@Override
			public UsersPanel call() {
				return new UsersPanel(plugin);
			}
		});
		expand(panel);
		// click() is enough here: the button adds fields to the panel instead of opening a modal
		// window, so the checkbox is looked up after it.
		click(buttons(panel, "Agregar usuario").get(0));
		final BICheckBox permission = find(panel, BICheckBox.class).get(0);
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				field(panel, "Correo electr\u00f3nico").setText("cajero@example.com");
				field(panel, "Nombre").setText("Luis");
				// Every password field gets the same text.
				for (BIPasswordField password : find(panel, BIPasswordField.class)) {
					password.setText("caja123");
				}
				permission.setSelected(true);
				return null;
			}
		});
		click(buttons(panel, "Guardar").get(0));

		Usuario cajero = pp.getImplUsuarioService().getByEmail("cajero@example.com");
		assertNotNull(messages.toString(), cajero);
		UsuarioNegocio link = pp.getImplUsuarioNegocioService().getUsuarioNegocio(cajero, app.getSession().getNegocio());
		// The stored permission list must contain the id of the ticked checkbox.
		assertTrue(link.obtenerNivelPermisoDividido().contains(permission.getIdComponent()));
		assertEquals("cajero@example.com", find(panel, JTable.class).get(0).getModel().getValueAt(0, 1));
	}

	@Test
	public void importOfAFolderWithOneCfdi32CreatesItsCustomerAndReceipt() throws Exception {
		File source = new File(folder, "xml");
		FileUtils.copyFileToDirectory(new File("../src/test/resources/businessmanager/import/factura-A7.xml").getAbsoluteFile(), source);
		// The first label of the import panel is clicked through an event queued with invokeLater,
		// because it opens a modal folder chooser. approve() then picks the folder.
		final JLabel label = find(new ImportXML(app), JLabel.class).get(0);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
		});
		approve(source);

		String uuid = "5A3F0C1E-7B2D-4E8A-9C61-0D4B2E7F9A13";
		// The UUID is the one in factura-A7.xml. The import runs apart from the test thread, so
		// the receipt is polled for up to 30 seconds.
		for (int i = 0; i < 300 && pp.getComprobanteService().getByUUID(uuid) == null; i++) {
			Thread.sleep(100);
		}
		assertEquals(app.getSession().getNegocio().getIdNegocio(), pp.getComprobanteService().getByUUID(uuid).getNegocio().getIdNegocio());
		assertNotNull(pp.getClienteService().getClienteByRfcNegocio("IMPO800101AB1", app.getSession().getNegocio()));
		// the run's own log file is not taken for an unsupported file of the folder
		File log = new File(source, "XML_LOGGER.log");
		// Waits up to 10 seconds for the log to hold RESUMEN, then checks the result line.
		for (int i = 0; i < 100 && !(log.exists() && FileUtils.readFileToString(log, "ISO-8859-1").contains("RESUMEN")); i++) {
			Thread.sleep(100);
		}
		assertTrue(FileUtils.readFileToString(log, "ISO-8859-1").contains("FINALIZADO CORRECTAMENTE"));
	}

	/** A partial payment "2 de 3" of a stored invoice is saved as payment 2, and the invoice counts it. */
	@Test
	public void importedPartialPaymentKeepsItsOwnNumber() throws Exception {
		// A stored invoice marked as payment 1 of 100.00, with a one-byte XML, is enough for the
		// payment to refer to it.
		Comprobante padre = new Comprobante();
		padre.setNegocio(app.getSession().getNegocio());
		padre.setUuid("7C0E5B2A-1D3F-4A6B-8C9D-0E1F2A3B4C5D");
		padre.setNumeroParcialidad(1);
		padre.setMontoParcialidades(100d);
		padre.setComprobanteXml(new Byte[] { 0 });
		pp.getComprobanteService().save(padre);
		// invoice A7 of the import test, as payment 2 of 3 of the stored invoice and with its own stamp
		File xml = new File(folder, "parcialidad-2.xml");
		// The first replace closes the payment-method attribute and adds a FolioFiscalOrig
		// attribute pointing at the stored invoice. The second gives the copy its own UUID, so it
		// does not collide with the import test's receipt.
		FileUtils.writeStringToFile(xml, FileUtils.readFileToString(new File("../src/test/resources/businessmanager/import/factura-A7.xml"), "UTF-8")
				.replace("Pago en una sola exhibici\u00f3n", "Parcialidad 2 de 3\" FolioFiscalOrig=\"" + padre.getUuid())
				.replace("5A3F0C1E-7B2D-4E8A-9C61-0D4B2E7F9A13", "9D8C7B6A-5F4E-4D3C-8B2A-1F0E9D8C7B6A"), "UTF-8");
		// Processed directly through XMLTooling, without the UI; true means it was accepted.
		assertTrue(context.getBean(XMLTooling.class).processXML(xml.getPath()));
		assertEquals(Integer.valueOf(2), pp.getComprobanteService().getByUUID("9D8C7B6A-5F4E-4D3C-8B2A-1F0E9D8C7B6A").getNumeroParcialidad());
		// After the import the stored invoice also shows payment number 2.
		assertEquals(Integer.valueOf(2), pp.getComprobanteService().getByUUID(padre.getUuid()).getNumeroParcialidad());
	}

	@Test
	public void csdWhoseKeyDoesNotMatchItsCertificateIsRefused() throws Exception {
		final BusinessEditionForm form = onEdt(new Callable<BusinessEditionForm>() {
			@Override
			public BusinessEditionForm call() {
				BusinessManagerNavComponent nav = (BusinessManagerNavComponent) plugin.getNavigationComponent();
				// Built with the business chooser of the navigation column, and initForm fills it
				// from the business in session.
				BusinessEditionForm edition = new BusinessEditionForm(plugin, nav.getBusinessNavigationPanel().getBusinessChooser());
				edition.initForm();
				return edition;
			}
		});
		final CSDPanel csd = find(form.getContentPane(), CSDPanel.class).get(0);
		expand(csd);
		List<AbstractButton> browse = buttons(csd, "Examinar");
		choose(browse.get(0), new File(CSD, "csd.cer"));
		// fiel.key is not the key of csd.cer.
		choose(browse.get(1), new File(CSD, "fiel.key"));
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				find(csd, BIPasswordField.class).get(0).setText(PASSWORD);
				return null;
			}
		});
		// Cleared so only the dialogs of this save are compared.
		messages.clear();
		click(buttons(csd, "Guardar").get(0));

		assertEquals(Arrays.asList("La llave privada no corresponde al certificado."), messages);
		// The business saved in start() had no certificate, and after the refusal it still has
		// none.
		assertNull(pp.getImplNegocioService().findNegocioByRfc("EMP010101AB1").getNegCer());
	}

	@Test
	public void savedCfdiSchemaLocksThePanelOnScreen() throws Exception {
		// The session's business is set to 2.2 in memory only, so the panel offers the combo box,
		// while the stored schema is what Guardar changes.
		app.getSession().getNegocio().setEsquemaSAT("CFD2010 V2.2");
		final JFrame window = new JFrame();
		final BusinessSchemaPanel panel = onEdt(new Callable<BusinessSchemaPanel>() {
			@Override
			public BusinessSchemaPanel call() {
				BusinessSchemaPanel schema = new BusinessSchemaPanel(plugin);
				window.add(schema);
				window.setSize(600, 300);
				window.setVisible(true);
				return schema;
			}
		});
		expand(panel);
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				find(panel, BIComboBoxRect.class).get(0).setSelectedItem("CFDI2011 V3.2");
				return null;
			}
		});
		messages.clear();
		click(buttons(panel, "Guardar").get(0));

		assertEquals("CFDI2011 V3.2", pp.getImplNegocioService().findNegocioByRfc("EMP010101AB1").getEsquemaSAT());
		// the panel on screen is laid out again: the label that replaces the combo box gets its size
		List<JLabel> labels = find(panel, JLabel.class);
		// The last label in tree order is the one that replaces the combo box.
		JLabel locked = labels.get(labels.size() - 1);
		assertTrue(locked.getText().endsWith(": CFDI2011 V3.2"));
		assertTrue("laid out: " + locked.getBounds(), locked.getWidth() > 0);
		// The save button is removed once the schema is locked.
		assertTrue(buttons(panel, "Guardar").isEmpty());
		window.dispose();
	}

	private static Direccion address(String calle) {
		Direccion direccion = new Direccion();
		direccion.setCalle(calle);
		direccion.setCodigoPostal("44100");
		direccion.setPais("M\u00e9xico");
		direccion.setEstado("Jalisco");
		direccion.setMunicipio("Guadalajara");
		return direccion;
	}

	private static Sucursal store(Negocio negocio, int tipo, String nombre) {
		Sucursal sucursal = new Sucursal();
		sucursal.setNegocio(negocio);
		sucursal.setTipo(tipo);
		sucursal.setNombre(nombre);
		sucursal.setDireccion(address("Hidalgo"));
		return sucursal;
	}

	/** Fills an address the way a user does: the country before the state before the city. */
	private static void fill(final AddressForm address) throws Exception {
		final String[][] steps = { { "calle", "Juarez" }, { "noExterior", "12" }, { "colonia", "Centro" },
				{ "codigoPostal", "44100" }, { "pais", "M\u00e9xico" }, { "estado", "Jalisco" },
				{ "ciudad", "Guadalajara" }, { "municipio", "Guadalajara" } };
		// Each value is set in its own onEdt call, so the events one change queues run before the
		// next value is set.
		for (final String[] step : steps) {
			onEdt(new Callable<Object>() {
				@Override
				public Object call() {
					address.setValue(step[0], step[1]);
					return null;
				}
			});
		}
	}

	/** Opens the collapsed sections under the container, as a click on their titles does. */
	private static void expand(final Container container) throws Exception {
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				for (BITaskPaneComponent section : find(container, BITaskPaneComponent.class)) {
					section.showContentPane();
				}
				return null;
			}
		});
	}

	/** Presses a browse button and picks the file in the chooser it opens. */
	private static void choose(AbstractButton browse, File file) throws Exception {
		later(browse);
		approve(file);
	}

	private static void approve(final File file) throws Exception {
		// Any showing window that holds a file chooser.
		final JFileChooser chooser = find(waitFor(Window.class, JFileChooser.class), JFileChooser.class).get(0);
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				chooser.setSelectedFile(file);
				chooser.approveSelection();
				return null;
			}
		});
		// An empty onEdt lets the events queued by the approval run before returning.
		onEdt(null);
	}

	private static void click(final AbstractButton button) throws Exception {
		onEdt(new Callable<Object>() {
			@Override
			public Object call() {
				button.doClick();
				return null;
			}
		});
		// Lets the events the click queued run, such as dialogs and saves, before the test checks
		// anything.
		onEdt(null);
	}

	/** Clicks without waiting: the click opens a modal window. */
	private static void later(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				button.doClick();
			}
		});
	}

	private static <T extends Window> T waitFor(Class<T> type) throws Exception {
		return waitFor(type, null);
	}

	/** The first showing window of the type (holding a component of the given type, if any). */
	private static <T extends Window> T waitFor(Class<T> type, Class<? extends Component> holding) throws Exception {
		// 200 rounds of 50 ms, about 10 seconds.
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing() && (holding == null || !find(window, holding).isEmpty())) {
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " opened; messages: " + messages);
	}

	/** Answers yes to every option pane that opens and keeps its message. */
	private static void startAnsweringDialogs() {
		Thread answer = new Thread() {
			@Override
			public void run() {
				while (answering) {
					for (Window window : Window.getWindows()) {
						// Only showing windows are searched. Closed dialogs can still hold their
						// panes.
						List<JOptionPane> panes = window.isShowing() ? find(window, JOptionPane.class) : new ArrayList<JOptionPane>();
						for (final JOptionPane pane : panes) {
							// A pane still holds UNINITIALIZED_VALUE until it is answered, so this
							// picks the panes still waiting.
							if (pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
								messages.add(String.valueOf(pane.getMessage()));
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										// Set on the event thread, and setting the value closes
										// the pane's dialog.
										pane.setValue(JOptionPane.YES_OPTION);
									}
								});
							}
						}
					}
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		// Daemon, so the thread cannot keep the JVM alive.
		answer.setDaemon(true);
		answer.start();
	}

	private static BITextFieldBackground field(Container container, String description) {
		for (BITextFieldBackground field : find(container, BITextFieldBackground.class)) {
			// Matches the field's description, not its text, and returns the first match in tree
			// order.
			if (description.equals(field.getFieldDescription())) {
				return field;
			}
		}
		throw new AssertionError("no field " + description);
	}

	private static List<AbstractButton> buttons(Container container, String text) {
		List<AbstractButton> found = new ArrayList<AbstractButton>();
		for (AbstractButton button : find(container, AbstractButton.class)) {
			// Exact match on the button text. The list is empty when none matches.
			if (text.equals(button.getText())) {
				found.add(button);
			}
		}
		return found;
	}

	/** Components of the type under the container, in the order they were added. */
	private static <T> List<T> find(Container container, Class<T> type) {
		// Depth first, in the order components were added. It also descends into matches, so a
		// match nested inside another is included after it.
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(find((Container) child, type));
			}
		}
		return found;
	}

	/** Runs the call on the event thread and then lets the queued events run. */
	private static <T> T onEdt(final Callable<T> call) throws Exception {
		final List<T> result = new ArrayList<T>();
		final Exception[] failure = new Exception[1];
		// Each invokeAndWait waits behind the events already queued, including those the earlier
		// round posted. The first round runs the call, and the next two let queued events, and the
		// events those queue in turn, finish first.
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					try {
						// A null call only flushes the queue. result is filled once, so the call
						// does not run again in the later rounds.
						if (call != null && result.isEmpty()) {
							result.add(call.call());
						}
					} catch (Exception e) {
						failure[0] = e;
					}
				}
			});
		}
		if (failure[0] != null) {
			// An exception thrown on the event thread is rethrown on the calling thread.
			throw failure[0];
		}
		return call == null ? null : result.get(0);
	}
}
