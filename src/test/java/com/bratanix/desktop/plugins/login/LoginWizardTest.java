/*
 * Drives the host application end to end through its real Swing components. The class setup boots
 * embedded Derby in a fresh temporary folder, starts a local PAC server on a free port, loads the
 * Spring context and builds the main panel on the event thread. t1 fills the first-run wizard's
 * private fields through reflection and clicks its buttons, then checks the saved user, business,
 * key file and PKCS12 store. t2 logs in as the user t1 saved, so the name-ascending method order
 * is required. Helpers run steps on the event thread and rethrow their exceptions, poll open
 * windows for modal dialogs, and search component trees depth first.
 */
package com.bratanix.desktop.plugins.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.application.ApplicationManager;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.pluginmanager.PluginService;
import com.bratanix.desktop.plugins.login.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;
import com.bratanix.form.address.AddressForm;
import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.xml.ws.Endpoint;

import org.apache.commons.io.FileUtils;
import org.apache.derby.jdbc.EmbeddedDriver;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import stub.pac.PacServer;

/**
 * First run and log in, through the host's own Spring context (spring/applicationContext.xml, its
 * Derby database in a temp folder) and the local PAC stand-in: with no users the host shows the
 * wizard, whose finish saves the user and the business with the test CSD; then the host shows the
 * login, which refuses a wrong password and, with the right one, sets the session and hands over.
 * Runs under Xvfb with app/ as working folder (the wizard copies the CSD to FilesCertificado/).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoginWizardTest {

	private static final String EMAIL = "dueno@prueba.mx";
	private static final String PASSWORD = "secreta1";

	/**
	 * Serves as derby.system.home for the whole class; stop deletes it only after the engine has
	 * been shut down.
	 */
	private static File home;
	private static List<Endpoint> pac;
	private static ClassPathXmlApplicationContext context;
	private static ApplicationManager manager;
	private static IPersistenceProxy persistence;
	private static ISession session;

	@BeforeClass
	public static void start() throws Exception {
		home = Files.createTempDirectory("loginwizard").toFile();
		// Derby has to be restarted before the context is created, so the database the context
		// opens lands under home and not under an earlier engine's folder.
		restartDerby(home.getAbsolutePath());
		int port;
		// Port 0 makes the OS pick a free port; the socket is closed again so the PAC server can
		// bind that same number.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Set before the context is created and cleared in stop, so the PAC URL points at the
		// local server only for this class.
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + port + "/");
		pac = PacServer.start(port);
		context = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
		manager = context.getBean(ApplicationManager.class);
		persistence = context.getBean(IPersistenceProxy.class);
		session = context.getBean(ISession.class);
		// seeded at every start before the wizard or the login shows
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
		// Swing components must be built on the event dispatch thread, so init runs through onEdt.
		onEdt(() -> context.getBean(MainPanel.class).init());
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		for (Endpoint endpoint : pac) {
			endpoint.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
		// Passing null shuts the engine down and clears derby.system.home, so later classes in the
		// same JVM boot Derby with its default home.
		restartDerby(null);
		FileUtils.deleteQuietly(home);
	}

	/** derby.system.home is read when the engine boots, so the engine is stopped and booted again. */
	private static void restartDerby(String systemHome) throws Exception {
		try {
			// An empty database name with shutdown=true stops the whole embedded engine, and Derby
			// reports even a successful shutdown by throwing SQLException.
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException e) {
			// XJ015: the engine stopped (or was not running)
		}
		if (systemHome == null) {
			System.clearProperty("derby.system.home");
		} else {
			System.setProperty("derby.system.home", systemHome);
		}
		// Creating the driver boots the engine again and registers it, so the new
		// derby.system.home takes effect.
		new EmbeddedDriver();
	}

	@Test(timeout = 180000)
	public void t1_wizardFinishSavesUserAndBusinessWithTheCsd() throws Exception {
		onEdt(() -> {
			manager.readBranchFlag();
			manager.loadAtypicalPlugins();
			// Runs the host's start sequence in this order on the event thread; the wizard plugin
			// is then found by name among the loaded atypical plugins.
			manager.decideWichPluginShouldBringUp();
		});
		Object wizard = atypical("ConfigurationWizardApplication");
		// profileForm and the other fields used below are private and reached by name, so renaming
		// any of them in the wizard breaks this test with NoSuchFieldException.
		Object profile = field(wizard, "profileForm");
		onEdt(() -> {
			text(profile, "userEmail").setText(EMAIL);
			text(profile, "firstPassword").setText(PASSWORD);
			text(profile, "secondPassword").setText(PASSWORD);
			text(profile, "nombre").setText("Ana");
			text(profile, "apellidoP").setText("López");
			// The first button found depth first in the navigation panel is the one clicked to
			// move from the profile form to the business form.
			find((Container) field(profile, "navigationPanel"), AbstractButton.class).doClick();
		});

		Object business = field(wizard, "businessForm");
		onEdt(() -> text(business, "businessNameField").setText("Mi Tienda"));
		// choose runs outside onEdt because the browse button opens a modal chooser, and doClick
		// would not return while the chooser is open.
		choose(field(business, "cerBrowseButton"), "csd.cer");
		choose(field(business, "keyBrowseButton"), "csd.key");
		onEdt(() -> {
			text(business, "passwordField").setText(csdPassword());
			text(business, "razonField").setText("EMPRESA DE PRUEBA SA DE CV");
			AddressForm address = field(business, "businessAddress");
			String[][] values = { { "calle", "Reforma" }, { "noExterior", "100" }, { "colonia", "Centro" },
					{ "codigoPostal", "06000" }, { "pais", "México" }, { "estado", "Ciudad de México" },
					{ "ciudad", "México" }, { "municipio", "Cuauhtémoc" } };
			for (String[] value : values) {
				address.setValue(value[0], value[1]);
			}
			((JComboBox<?>) field(business, "schemaField")).setSelectedItem("CFDI2011 V3.2");
			text(business, "nombreSucursalField").setText("Matriz Centro");
		});
		settle();
		onEdt(() -> ((AbstractButton) field(business, "copyAddressFromBusiness")).doClick());
		// copyAddressFromBusiness reads the address form, so settle runs before and after it to
		// let the combo selections the form queues finish first.
		settle();
		// the régimen, chosen in its wizard from the form's own button
		AbstractButton regimenButton = field(business, "regimenButton");
		assertNotNull(regimenButton);
		// The régimen window is modal, so it is opened with invokeLater, and the test thread polls
		// with await for its table.
		SwingUtilities.invokeLater(regimenButton::doClick);
		JTable regimenes = await(JTable.class);
		onEdt(() -> {
			// Ticks the Boolean cell in row 0, column 0, then clicks the first BIButton in that
			// window to close it.
			regimenes.setValueAt(Boolean.TRUE, 0, 0);
			find((Container) SwingUtilities.getWindowAncestor(regimenes), BIButton.class).doClick();
		});
		// The assertions below run as soon as this click returns, so they expect the finish to
		// have saved within that event-thread task.
		onEdt(() -> ((AbstractButton) field(business, "endButton")).doClick());

		assertNotNull(persistence.getImplUsuarioService().getByEmailAndPassword(EMAIL, PASSWORD));
		List<UsuarioNegocio> links = persistence.getImplUsuarioNegocioService().getNegociosFromUsuario(EMAIL);
		assertEquals(1, links.size());
		Negocio negocio = links.get(0).getNegocio();
		// The RFC and the certificate number are never typed; they come from the CSD files picked
		// above.
		assertEquals("AAA010101AAA", negocio.getDatosFiscales().getRfc());
		assertEquals("20001000000200000293", negocio.getNumCertificado());
		assertEquals(2, negocio.getSucursales().size());
		assertEquals(1, negocio.getRegimenesNegocio().size());
		// The relative path resolves against the working folder, which must be app/.
		assertTrue(new File("FilesCertificado/AAA010101AAA.key").isFile());
		Byte[] pfx = negocio.getPFX();
		// The entity's Byte[] is unboxed one element at a time, because KeyStore.load needs a byte
		// stream; load throws if the data or the CSD password does not match.
		byte[] bytes = new byte[pfx.length];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = pfx[i];
		}
		KeyStore store = KeyStore.getInstance("PKCS12");
		store.load(new ByteArrayInputStream(bytes), csdPassword().toCharArray());
		assertEquals(EMAIL, session.getUsuario().getEmail());
	}

	@Test(timeout = 180000)
	public void t2_loginRefusesWrongPasswordThenSetsSessionAndHandsOver() throws Exception {
		onEdt(() -> {
			manager.decideWichPluginShouldBringUp();
			// After logOut the session user must be null, and the login form is expected in the
			// working area.
			manager.logOut();
		});
		assertNull(session.getUsuario());
		IApplicationProxy app = context.getBean(IApplicationProxy.class);
		// The first BITextFieldBackground found depth first in the working area is taken to be the
		// e-mail field.
		BITextFieldBackground email = find(app.getWorkingAreaPanel(), BITextFieldBackground.class);
		BIPasswordField password = find(app.getWorkingAreaPanel(), BIPasswordField.class);
		onEdt(() -> {
			email.setText(EMAIL);
			password.setText("otra");
		});
		// A wrong password opens a modal JOptionPane, so the action is posted with invokeLater and
		// the pane is picked up with await.
		SwingUtilities.invokeLater(password::postActionEvent);
		JOptionPane message = await(JOptionPane.class);
		assertEquals(BundleLanguage.getBundleMessage("login.wrong.password.message"), message.getMessage());
		// Setting the value closes the dialog around the option pane, which releases the blocked
		// action handler.
		onEdt(() -> message.setValue(JOptionPane.OK_OPTION));
		assertNull(session.getUsuario());

		onEdt(() -> {
			password.setText(PASSWORD);
			// With the right password no dialog is expected, so posting the action inside onEdt
			// returns.
			password.postActionEvent();
		});
		assertEquals(EMAIL, session.getUsuario().getEmail());
		assertEquals("Mi Tienda", session.getNegocio().getNombre());
		// After hand-over the working area must no longer contain a password field.
		assertNull(find(app.getWorkingAreaPanel(), BIPasswordField.class));
	}

	/**
	 * Lets the lambdas passed to onEdt throw checked exceptions.
	 */
	private interface Step {
		void run() throws Exception;
	}

	private static void onEdt(Step step) throws Exception {
		// A one-element array carries the exception out of the lambda, which cannot assign a local
		// variable; it is rethrown on the test thread.
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	/** The address form selects combo values in tasks it queues twice. */
	private static void settle() throws Exception {
		// Each empty invokeAndWait returns only after every task queued before it has run, so
		// three rounds also cover tasks that queue further tasks.
		for (int i = 0; i < 3; i++) {
			onEdt(() -> { });
		}
	}

	private static IAtypicalApplicationComponent atypical(String name) {
		for (IAtypicalApplicationComponent plugin : context.getBean(PluginService.class).getAllAtypicalPlugins()) {
			if (name.equals(plugin.getAtypicalApplicationName())) {
				return plugin;
			}
		}
		// Fails the test if no loaded plugin reports that name.
		throw new AssertionError(name + " not loaded");
	}

	/** Picks a file in the chooser that the browse button opens, as a user would. */
	private static void choose(AbstractButton browse, String file) throws Exception {
		SwingUtilities.invokeLater(browse::doClick);
		JFileChooser chooser = await(JFileChooser.class);
		onEdt(() -> {
			// Converting the resource URL to a File requires the test resources to lie on disk,
			// not inside a jar.
			chooser.setSelectedFile(new File(LoginWizardTest.class.getResource("/csd/" + file).toURI()));
			chooser.approveSelection();
		});
	}

	private static String csdPassword() throws Exception {
		// trim drops the trailing newline of the password file.
		return new String(Files.readAllBytes(new File(LoginWizardTest.class.getResource("/csd/csd.txt").toURI()).toPath()),
				StandardCharsets.UTF_8).trim();
	}

	private static <T extends Component> T await(Class<T> type) throws InterruptedException {
		while (true) {
			for (Window window : Window.getWindows()) {
				T found = window.isShowing() ? find(window, type) : null;
				if (found != null) {
					return found;
				}
			}
			Thread.sleep(100);
		}
	}

	/**
	 * Depth-first, pre-order search that returns the first match and null when none is found.
	 */
	private static <T extends Component> T find(Container container, Class<T> type) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				return type.cast(child);
			}
			T found = child instanceof Container ? find((Container) child, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static JTextComponent text(Object owner, String name) throws Exception {
		return field(owner, name);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class itself, so a field declared in a
		// superclass throws NoSuchFieldException.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		// The cast is unchecked, so a wrong type fails with ClassCastException where the caller
		// assigns the result.
		return (T) field.get(owner);
	}
}
