/*
 * Checks the profile plugin through the form the host shows for it. start saves a user with a
 * person, a business and their link, puts the stored user in the session, builds the main panel
 * and the plugin's navigation component on the event thread, and clicks the label with the user's
 * full name so the host places the profile form in the working area. collect then keeps the form's
 * password fields and its first text field. save types the three passwords and presses "Guardar"
 * while a helper thread records and answers the option pane. The password field of the class
 * follows the current password, so the tests pass in any order.
 */
package com.bratanix.desktop.plugins.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.mainpanel.MainPanel;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.navcomponent.control.INavComponentManager;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The profile tasks through ProfileForm as the plugin builds it and the host shows it (a click on
 * the user's name in the summary), on the host's Spring context over an embedded Derby database,
 * with a user and business in session as after a login. Run under Xvfb.
 */
public class ProfileTest {

	private static final String EMAIL = "ana@example.com";

	private static File folder;
	private static ClassPathXmlApplicationContext context;
	private static ProfileApplication plugin;
	private static UsuarioService usuarios;
	/**
	 * The stored user's current password; the password-change test updates it so later tests check
	 * against the right one.
	 */
	private static String password = "vieja";
	/**
	 * Filled by collect in component order; save treats the first three as old, new and
	 * confirmation.
	 */
	private static List<BIPasswordField> passwords = new ArrayList<>();
	private static BITextFieldBackground nombre;
	private static Container form;

	@BeforeClass
	public static void start() throws Exception {
		folder = Files.createTempDirectory("profile").toFile();
		System.setProperty("derby.system.home", folder.getAbsolutePath());
		context = new ClassPathXmlApplicationContext("spring/applicationContext.xml");
		final IApplicationProxy app = context.getBean(IApplicationProxy.class);
		IPersistenceProxy pp = context.getBean(IPersistenceProxy.class);
		usuarios = pp.getImplUsuarioService();

		Persona persona = new Persona();
		persona.setNombre("Ana");
		persona.setApellidoPaterno("Lopez");
		persona.setApellidoMaterno("Ruiz");
		Usuario usuario = new Usuario();
		usuario.setEmail(EMAIL);
		usuario.setPassword(password);
		usuario.setPersona(persona);
		usuarios.save(usuario);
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
		// The user read back by e-mail goes into the session, not the object built above.
		app.getSession().setSession(usuarios.getByEmail(EMAIL), negocio);

		plugin = new ProfileApplication();
		plugin.init(app, pp);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The main panel is initialised before the plugin's menu is added to the
				// navigation manager.
				context.getBean(MainPanel.class).init();
				plugin.createPlugin();
				context.getBean(INavComponentManager.class).addAppMenu(plugin.getNavigationComponent());
				JLabel name = findLabel(plugin.getNavigationComponent().getContentPane(), "Ana Lopez Ruiz");
				// The click on the name label makes the host show the profile form, taken below as
				// the working area's first component.
				name.dispatchEvent(new MouseEvent(name, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
				form = (Container) app.getWorkingAreaPanel().getComponent(0);
			}
		});
		// Runs after invokeAndWait has returned, so form is already set.
		collect(form);
	}

	@AfterClass
	public static void stop() throws Exception {
		context.close();
		try {
			// A shutdown of the whole embedded system ends in an SQLException even when it
			// succeeds, so it is caught and ignored.
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException e) {
			// XJ015: Derby was shut down
		}
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void changedNameIsSavedAndShown() throws Exception {
		nombre.setText("Beatriz");
		// The old password alone, without a new one, keeps the password.
		save(password, "", "");
		assertEquals("Beatriz", usuarios.getByEmail(EMAIL).getPersona().getNombre());
		assertNotNull(findLabel(plugin.getNavigationComponent().getContentPane(), "Beatriz Lopez Ruiz"));
		// Saving the name did not change the password: the old one still logs in.
		assertNotNull(usuarios.getByEmailAndPassword(EMAIL, password));
	}

	@Test
	public void passwordChangeWithTheRightOldPasswordLetsTheUserLogIn() throws Exception {
		save(password, "nueva1", "nueva1");
		assertNotNull(usuarios.getByEmailAndPassword(EMAIL, "nueva1"));
		// After the change only the new password logs in.
		assertNull(usuarios.getByEmailAndPassword(EMAIL, password));
		// Updated only after the asserts pass, so a failure leaves the old value for later tests.
		password = "nueva1";
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception {
		String shown = save("incorrecta", "otra1", "otra1");
		// The refusal is recognised by a fragment of its text.
		assertTrue(shown, shown.contains("actual no es correcta"));
		assertNull(usuarios.getByEmailAndPassword(EMAIL, "otra1"));
		assertNotNull(usuarios.getByEmailAndPassword(EMAIL, password));
	}

	/** Types the three passwords and presses the form's save button; returns the message shown. */
	private static String save(String old, String first, String second) throws Exception {
		passwords.get(0).setText(old);
		passwords.get(1).setText(first);
		passwords.get(2).setText(second);
		final StringBuilder shown = new StringBuilder();
		// Started before the click: the pane is modal, so doClick inside invokeAndWait only
		// returns once it has been answered.
		Thread answer = new Thread() {
			@Override
			public void run() {
				// Up to 100 tries 100 ms apart, about 10 seconds.
				for (int i = 0; i < 100; i++) {
					for (Window window : Window.getWindows()) {
						final JOptionPane pane = window.isShowing() ? find(window, JOptionPane.class) : null;
						if (pane != null) {
							shown.append(pane.getMessage());
							SwingUtilities.invokeLater(new Runnable() {
								@Override
								public void run() {
									pane.setValue(JOptionPane.OK_OPTION);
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
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (AbstractButton button : all(form, AbstractButton.class)) {
					// Every button whose text is "Guardar" is clicked.
					if ("Guardar".equals(button.getText())) {
						button.doClick();
					}
				}
			}
		});
		// No time limit is needed: the thread ends after answering or after its tries; with no
		// pane shown the result is "".
		answer.join();
		return shown.toString();
	}

	private static void collect(Container container) {
		passwords.addAll(all(container, BIPasswordField.class));
		// The first BITextFieldBackground in component order is taken as the name field.
		nombre = all(container, BITextFieldBackground.class).get(0);
	}

	private static JLabel findLabel(Container container, String text) {
		for (JLabel label : all(container, JLabel.class)) {
			if (text.equals(label.getText())) {
				return label;
			}
		}
		return null;
	}

	private static <T> T find(Container container, Class<T> type) {
		List<T> found = all(container, type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Components of a type in the order they were added. */
	private static <T> List<T> all(Container container, Class<T> type) {
		// Depth-first: a container is listed before the components inside it.
		List<T> found = new ArrayList<>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}
}
