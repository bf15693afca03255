/*
 * Login screen the host runs as an atypical component: init stores the three proxies and loads the
 * message bundle, showMyApplication builds the e-mail and password form in the working area, and
 * its button or the password field's action calls login. login checks the credentials, picks the
 * business (asking only when the user has more than one), stores user and business in the session
 * and then notifies the host. sendNewPassword, from the second button, asks the host to clear and
 * mail the password of the typed e-mail.
 */
package com.bratanix.desktop.plugins.login;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.login.utils.BundleLanguage;
import com.bratanix.desktop.plugins.login.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Atypical plugin the host shows at start once a user exists, and again after a log out: e-mail and
 * password, then the business to work in; the session is set and the host brings up the plugins.
 */
public class LoginApplication implements IAtypicalApplicationComponent {

	/**
	 * Logs who logged in and in which business.
	 */
	private static Logger log = LogManager.getLogger(LoginApplication.class.getName());

	/**
	 * The three proxies are set once in init and used by every later call, so init must run before
	 * showMyApplication.
	 */
	private IApplicationProxy applicationProxy;
	private IAtypicalApplicationProxy atypicalApplicationProxy;
	private IPersistenceProxy persistenceProxy;

	private BITextFieldBackground emailField;
	private BIPasswordField passwordField;
	private BIWhitePanel loginPanel;

	public void init(IApplicationProxy applicationProxy, IAtypicalApplicationProxy atypicalApplicationProxy, IPersistenceProxy persistenceProxy) {
		this.setApplicationProxy(applicationProxy);
		this.setAtypicalApplicationProxy(atypicalApplicationProxy);
		this.setPersistenceProxy(persistenceProxy);
		// The location is set before the bundle is loaded, and both happen before
		// showMyApplication reads any message.
		BundleLanguage.setLocation(applicationProxy.getLocale());
		BundleLanguage.initBundle();
	}

	/**
	 * A new form each time, so nothing typed before a log out is shown again.
	 */
	public void showMyApplication() {
		// The fields are kept in members because login and sendNewPassword read them after the
		// form is built.
		emailField = new BITextFieldBackground();
		emailField.setFieldDescription(BundleLanguage.getBundleMessage("login.email.label"));
		passwordField = new BIPasswordField();
		passwordField.setFieldDescription(BundleLanguage.getBundleMessage("login.password.label"));

		BIButton loginButton = new BIButton(BundleLanguage.getBundleMessage("login.button.label"));
		BIButton forgotButton = new BIButton(BundleLanguage.getBundleMessage("login.forgot.password.label"));
		// One listener for both the button and the password field, so an action from the password
		// field also tries to log in.
		ActionListener loginAction = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				login();
			}
		};
		loginButton.addActionListener(loginAction);
		passwordField.addActionListener(loginAction);
		forgotButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sendNewPassword();
			}
		});

		JLabel title = new JLabel(BundleLanguage.getBundleMessage("login.title"),
				ResourceManager.getIcon(BundleLanguage.getBundleMessage("login.icon")), JLabel.LEFT);
		title.setFont(SAFEConstants.TITLE_FONT);
		title.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);

		loginPanel = new BIWhitePanel(new MigLayout("insets 40 60 20 20"));
		loginPanel.add(title, "wrap, gapbottom 20");
		loginPanel.add(new JLabel(BundleLanguage.getBundleMessage("login.description")), "wrap, gapbottom 10");
		loginPanel.add(emailField, "wrap, width 250:250:250, height 15:15:15");
		loginPanel.add(passwordField, "wrap, width 250:250:250, height 15:15:15, gapbottom 10");
		loginPanel.add(loginButton, "split 2");
		loginPanel.add(forgotButton, "wrap");

		// Clearing the working area first leaves the login form as its only content.
		applicationProxy.removeAllFromWorkingAreaPanel();
		applicationProxy.addToWorkingAreaPanel(loginPanel);
		emailField.requestFocusInWindow();
	}

	/**
	 * The service encrypts the password the way the host stores it before comparing.
	 */
	private void login() {
		// The e-mail is trimmed so that blanks around it do not make a known user look unknown;
		// the same trim is used in sendNewPassword.
		String email = emailField.getText().trim();
		Usuario usuario = persistenceProxy.getImplUsuarioService().getByEmailAndPassword(email,
				SAFEUtils.decodePassword(passwordField.getPassword()));
		// A failed lookup is checked again by e-mail alone to tell an unknown user from a wrong
		// password; for a known e-mail with a bad password, getByEmail returns the user and the
		// wrong password message is shown.
		if (usuario == null) {
			String key = persistenceProxy.getImplUsuarioService().getByEmail(email) == null ? "login.unknown.user.message"
					: "login.wrong.password.message";
			// The password is cleared after a failure, while the e-mail stays for another try.
			passwordField.setText("");
			JOptionPane.showMessageDialog(loginPanel, BundleLanguage.getBundleMessage(key));
			return;
		}

		// Most recently selected business first.
		List<UsuarioNegocio> negocios = persistenceProxy.getImplUsuarioNegocioService().getNegociosFromUsuario(usuario.getEmail());
		// A user with no business cannot open a session, so the form stays.
		if (negocios.isEmpty()) {
			JOptionPane.showMessageDialog(loginPanel, BundleLanguage.getBundleMessage("login.no.business.message"));
			return;
		}
		// With one business it is used without asking; with several, the first one is the dialog's
		// default.
		Negocio negocio = negocios.get(0).getNegocio();
		if (negocios.size() > 1) {
			String[] nombres = new String[negocios.size()];
			for (int i = 0; i < nombres.length; i++) {
				// The numbers make every choice unique, so two businesses with the same name, as
				// "1. Centro" and "2. Centro", still map back to their own position through
				// indexOf.
				nombres[i] = (i + 1) + ". " + negocios.get(i).getNegocio().getNombre();
			}
			Object elegido = JOptionPane.showInputDialog(loginPanel, BundleLanguage.getBundleMessage("login.choose.business.message"),
					BundleLanguage.getBundleMessage("login.choose.business.title"), JOptionPane.QUESTION_MESSAGE, null, nombres, nombres[0]);
			// A null choice means the dialog was cancelled: no session is set and the form stays.
			if (elegido == null) {
				return;
			}
			negocio = negocios.get(Arrays.asList(nombres).indexOf(elegido)).getNegocio();
		}

		log.info("Login: " + usuario.getEmail() + ", negocio: " + negocio.getNombre());
		// The session is set before finishNotification, so the host finds user and business when
		// it brings up the plugins.
		atypicalApplicationProxy.getSession().setSession(usuario, negocio);
		atypicalApplicationProxy.finishNotification();
	}

	/**
	 * The host mails a new password to the user of the e-mail typed in the form.
	 */
	private void sendNewPassword() {
		// Only the e-mail field is read; the password field is ignored here.
		Usuario usuario = persistenceProxy.getImplUsuarioService().getByEmail(emailField.getText().trim());
		if (usuario == null) {
			JOptionPane.showMessageDialog(loginPanel, BundleLanguage.getBundleMessage("login.unknown.user.message"));
			return;
		}
		// Anything but an explicit yes, including closing the dialog, leaves the password
		// untouched.
		if (JOptionPane.showConfirmDialog(loginPanel, BundleLanguage.getBundleMessage("login.forgot.password.question"),
				BundleLanguage.getBundleMessage("login.forgot.password.label"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		// The service's boolean picks the success or error message.
		boolean sent = persistenceProxy.getImplUsuarioService().clearUserPassword(usuario);
		JOptionPane.showMessageDialog(loginPanel, BundleLanguage.getBundleMessage(sent ? "login.forgot.password.sent"
				: "login.forgot.password.error"));
	}

	public String getAtypicalApplicationName() {
		return "LoginApplication";
	}

	public IApplicationProxy getApplicationProxy() {
		return applicationProxy;
	}

	public void setApplicationProxy(IApplicationProxy applicationProxy) {
		this.applicationProxy = applicationProxy;
	}

	public IPersistenceProxy getPersistenceProxy() {
		return persistenceProxy;
	}

	public void setPersistenceProxy(IPersistenceProxy persistenceProxy) {
		this.persistenceProxy = persistenceProxy;
	}

	public IAtypicalApplicationProxy getAtypicalApplicationProxy() {
		return atypicalApplicationProxy;
	}

	public void setAtypicalApplicationProxy(IAtypicalApplicationProxy atypicalApplicationProxy) {
		this.atypicalApplicationProxy = atypicalApplicationProxy;
	}

}
