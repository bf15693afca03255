/*
 * Edits a user linked to the session's business: email, names, a password pair, a phone list and
 * permission boxes, with save and cancel buttons. The constructor and clearForm both run init then
 * initUI, which rebuild every field and panel from scratch. initialInfo fills the rebuilt form
 * from an existing link and locks its text and password fields. Pressing save runs isFormValid,
 * which may itself load an existing user into the form and stop; performSave then copies the
 * fields into the user, person, contact and phones, stores the user and its link, refreshes the
 * owning users panel, hides the form and clears it.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform.usersfrombusiness;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.businessform.UsersPanel;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.extracomponents.MultiTelephoneComponentForm;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class UsersBusinessForm extends JPanel {
	
	private static final long serialVersionUID = 1L;

	//Language
	private static final String USER_EMAIL_LABEL = BundleLanguage.getBundleMessage("business.user.email.field.label");
	private static final String USER_NAME_LABEL = BundleLanguage.getBundleMessage("business.user.name.field.label");
	private static final String USER_APELLIDOP_LABEL = BundleLanguage.getBundleMessage("business.user.apellidop.field.label");
	private static final String USER_APELLIDOM_LABEL = BundleLanguage.getBundleMessage("business.user.apellidom.field.label");
	private static final String USER_PASSWORD_LABEL = BundleLanguage.getBundleMessage("business.user.password.field.label");
	private static final String USER_REPASSWD_LABEL = BundleLanguage.getBundleMessage("business.user.repasswd.field.label");
	private static final String USER_CANCEL_BUTTON_LABEL = BundleLanguage.getBundleMessage("business.user.cancel.button.label");
	private static final String USER_SAVE_BUTTON_LABEL = BundleLanguage.getBundleMessage("business.user.save.button.label");
	
	private static final String USER_EXISTENT_ERROR = BundleLanguage.getBundleMessage("business.user.existent.error.message");
	private static final String USER_PASSWORD_ERROR = BundleLanguage.getBundleMessage("business.user.password.error");
	private static final String MALFORMED_EMAIL = BundleLanguage.getBundleMessage("store.user.malformed.email");
	private static final String USER_PERMISSION_ERROR = BundleLanguage.getBundleMessage("business.user.permission.error");
	
	/**
	 * Shown when the typed email equals the email of the user logged into the session.
	 */
	private static final String USER_SAME_AS_OWNER = BundleLanguage.getBundleMessage("business.user.same.as.owner.erro.key");
	
	private static final String BM_USER_BTN_TITLE = BundleLanguage.getBundleMessage("BMUSERSaveTitle") ;
	private static final String BM_USER_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMUSERSaveMessage") ;
	private static final String BM_USER_CANCEL_BTN_TITLE = BundleLanguage.getBundleMessage("BMUSERCancelTitle") ;
	private static final String BM_USER_CANCEL_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMUSERCancelMessage") ;
	private static final String BM_TELEPHONE_ADD_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFTPAddTitle");
	private static final String BM_TELEPHONE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFTelephoneMessage") ;
	private static final String BM_TELEPHONE_DELETE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFTelephoneMessageDel") ;
	
	/**
	 * Only the four text fields are registered here; the two password fields are checked
	 * separately in isFormValid, and only while enabled.
	 */
	private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();
	
	private IApplicationComponent appComponent ;
	private UsersPanel usersPanel ;
	/**
	 * Null while the form describes a new user; set by initialInfo or by isFormValid when an
	 * existing email is accepted, and performSave branches on it.
	 */
	private UsuarioNegocio usuarioNegocio ;
	
	//Components
	private BITextFieldBackground emailField ;
	private BITextFieldBackground nombreField ;
	private BITextFieldBackground apellidoPField ;
	private BITextFieldBackground apellidoMField ;
	private BIPasswordField passwordField ;
	private BIPasswordField repeatPasswordField ;
	private MultiTelephoneComponentForm phonesForm ;
	private PermissionsPanel permissionsPanel ;
	//Buttons
	private BIButton cancelButton ;
	private BIButton saveButton ;
	
	public UsersBusinessForm(UsersPanel usersPanel , IApplicationComponent appComponent){
		this.usersPanel = usersPanel ;
		this.appComponent = appComponent ;
		init();
		initUI();
	}
	
	private void init(){
		// Clearing the panel first lets clearForm call init again without stacking a second copy
		// of every component.
		removeAll(); 
		this.setLayout(new MigLayout("fillx, insets 0")); 
		this.setBackground(this.usersPanel.getBackground());
		emailField = new BITextFieldBackground() ;
		MaxLengthTextDocument emailFieldMaxLength = new MaxLengthTextDocument();
		emailFieldMaxLength.setMaxChars(100);
		emailField.setDocument(emailFieldMaxLength);
		emailField.setFieldDescription(USER_EMAIL_LABEL);
		emailField.setRequiredField(true);
		BIRegex emailRegularEx = new BIRegex(MALFORMED_EMAIL , "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$") ;
		emailField.addBIRegex(emailRegularEx);
		emailField.setActivateErrorsValidation(true);
		// Only the email is marked required and given a pattern; the name fields are registered
		// but carry only their 100-character cap.
		this.componentsToValidate.add(emailField) ;
		nombreField = new BITextFieldBackground() ;
		MaxLengthTextDocument nombreFieldMaxLength = new MaxLengthTextDocument();
		nombreFieldMaxLength.setMaxChars(100);
		nombreField.setDocument(nombreFieldMaxLength);
		nombreField.setFieldDescription(USER_NAME_LABEL);
		this.componentsToValidate.add(nombreField) ;
		apellidoPField = new BITextFieldBackground() ;
		MaxLengthTextDocument apellidoPFieldMaxLength = new MaxLengthTextDocument();
		apellidoPFieldMaxLength.setMaxChars(100);
		apellidoPField.setDocument(apellidoPFieldMaxLength);
		apellidoPField.setFieldDescription(USER_APELLIDOP_LABEL);
		this.componentsToValidate.add(apellidoPField) ;
		apellidoMField = new BITextFieldBackground() ;
		MaxLengthTextDocument apellidoMFieldMaxLength = new MaxLengthTextDocument();
		apellidoMFieldMaxLength.setMaxChars(100);
		apellidoMField.setDocument(apellidoMFieldMaxLength);
		apellidoMField.setFieldDescription(USER_APELLIDOM_LABEL);
		this.componentsToValidate.add(apellidoMField) ;
		passwordField = new BIPasswordField() ;
		MaxLengthTextDocument passwordFieldMaxLength = new MaxLengthTextDocument();
		passwordFieldMaxLength.setMaxChars(100);
		passwordField.setDocument(passwordFieldMaxLength);
		passwordField.setFieldDescription(USER_PASSWORD_LABEL);
		repeatPasswordField = new BIPasswordField() ;
		MaxLengthTextDocument repeatPasswordFieldMaxLength = new MaxLengthTextDocument();
		repeatPasswordFieldMaxLength.setMaxChars(100);
		repeatPasswordField.setDocument(repeatPasswordFieldMaxLength);
		repeatPasswordField.setFieldDescription(USER_REPASSWD_LABEL);
		this.phonesForm = new MultiTelephoneComponentForm(this.getBackground() , BM_TELEPHONE_ADD_BTN_TITLE , 
				BM_TELEPHONE_BTN_MESSAGE, BM_TELEPHONE_DELETE_BTN_MESSAGE);
		// Each rebuild creates a fresh PermissionsPanel, which reads the defaults, images and
		// names from the application proxy again.
		this.permissionsPanel = new PermissionsPanel(this.appComponent);
	}
	
	private void initUI(){
		JPanel buttonsPanel = new JPanel(new MigLayout("fillx, insets 0")) ;
		buttonsPanel.setBackground(this.getBackground());
		this.cancelButton = new BIButton(USER_CANCEL_BUTTON_LABEL);
		this.cancelButton.setInformation(BM_USER_CANCEL_BTN_TITLE, BM_USER_CANCEL_BTN_MESSAGE);
		new BIDetailsWindow(this.cancelButton) ;
		this.cancelButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Cancel discards all edits: the form is hidden, then rebuilt empty with
				// usuarioNegocio reset to null.
				usersPanel.hideForm();
				clearForm() ;
			}
		});
		this.saveButton = new BIButton(USER_SAVE_BUTTON_LABEL);
		this.saveButton.setInformation(BM_USER_BTN_TITLE, BM_USER_BTN_MESSAGE);
		new BIDetailsWindow(this.saveButton) ;
		this.saveButton.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				performSave();
			}
		});
		// Both buttons dock EAST, and in MigLayout the first docked component takes the outer
		// edge, so save sits rightmost, then the 5-pixel spacer, then cancel.
		buttonsPanel.add(this.saveButton, "EAST");
		buttonsPanel.add(BIGUIConstants.createEmptySpace(buttonsPanel) , "EAST, width 5:5:5");
		buttonsPanel.add(this.cancelButton, "EAST");
		// The 490:490:490 constraint fixes the button strip at 490 pixels for minimum, preferred
		// and maximum width.
		add(buttonsPanel, "bottom, south, width 490:490:490");
		JPanel leftPanel  = new JPanel(new MigLayout("insets 0"));
		leftPanel.setBackground(this.getBackground());
		leftPanel.add(this.emailField , "wrap, width 250:250:250");
		leftPanel.add(this.nombreField , "wrap, width 250:250:250");
		leftPanel.add(this.apellidoPField , "wrap, width 250:250:250");
		leftPanel.add(this.apellidoMField , "wrap, width 250:250:250");
		leftPanel.add(BIGUIConstants.createEmptySpace(this) , "wrap, height 5:5:5");
		leftPanel.add(this.passwordField , "wrap, width 250:250:250");
		leftPanel.add(this.repeatPasswordField , "wrap, width 250:250:250");
		leftPanel.add(this.phonesForm , "wrap");
		add(leftPanel, "top, west");
		add(BIGUIConstants.createEmptySpace(this), "top, center, width 30:30:30");
		JPanel rightPanel = new JPanel(new MigLayout("insets 0"));
		rightPanel.setBackground(this.getBackground());
		rightPanel.add(this.permissionsPanel, "wrap");
		add(rightPanel, "top, east");
	}
	
	/**
	 * Loads an existing user-business link and disables the text and password fields so they can't
	 * be changed; a disabled password field also makes performSave keep the stored password and
	 * isFormValid skip the match check.
	 */
	public void initialInfo(UsuarioNegocio usuarioNegocio){
		this.usuarioNegocio = usuarioNegocio ;
		Usuario usuario = this.usuarioNegocio.getUsuario() ;
		this.emailField.setText(usuario.getEmail());
		this.emailField.setEnabled(false);
		Persona persona = usuario.getPersona() ;
		if(persona==null){
			// A missing person or contact is created and attached to the user, so the fields below
			// and a later save have objects to work on.
			persona = new Persona() ;
			usuario.setPersona(persona);
		}
		this.nombreField.setText(persona.getNombre());
		this.nombreField.setEnabled(false);
		this.apellidoPField.setText(persona.getApellidoPaterno());
		this.apellidoPField.setEnabled(false);
		this.apellidoMField.setText(persona.getApellidoMaterno());
		this.apellidoMField.setEnabled(false);
		this.passwordField.setText(usuario.getPassword());
		this.passwordField.setEnabled(false);
		this.repeatPasswordField.setText(usuario.getPassword());
		this.repeatPasswordField.setEnabled(false);
		//Telephones.
		Contacto contacto = persona.getContacto() ;
		if(contacto==null){
			contacto = new Contacto() ;
			persona.setContacto(contacto);
		}
		Set<Telefono> telefonos = contacto.getTelefonos() ;
		for(Telefono currentTelefono : telefonos){
			this.phonesForm.addNewPhoneForm(currentTelefono.getTipoTelefono(),
					currentTelefono.getNumero(), currentTelefono.getExtencion(), false);
		}
		// The link's split permission values preset the boxes; any box whose key is not in that
		// set is cleared.
		this.permissionsPanel.setInitialCheck(usuarioNegocio.obtenerNivelPermisoDividido());
	}
	
	public void clearForm(){
		// A new set is made before init because init registers the freshly built fields; keeping
		// the old set would go on validating the discarded fields.
		this.componentsToValidate = new HashSet<ValidateComponent>();
		this.usuarioNegocio = null;
		init();
		initUI();
	}
	
	private void performSave(){
		if(!isFormValid()){
			return ;
		}
		Negocio neg = this.appComponent.getApplicationProxy().getSession().getNegocio() ;
		Usuario usuario ;
		// A null link means a brand-new user, so a new user and link are created and tied to the
		// session's business; otherwise the loaded user is updated in place.
		if(this.usuarioNegocio==null){
			this.usuarioNegocio = new UsuarioNegocio();
			usuario = new Usuario() ;
			this.usuarioNegocio.setUsuario(usuario);
			this.usuarioNegocio.setNegocio(neg);
		} else {
			usuario = usuarioNegocio.getUsuario() ;
		}
		usuario.setEmail(this.emailField.getText());
		// The password is copied only while the field is enabled, so a user loaded by initialInfo
		// keeps its stored password.
		if(this.passwordField.isEnabled()){
			usuario.setPassword(new String(this.passwordField.getPassword()));
		}
		Persona persona = usuario.getPersona();
		if(persona==null){
			persona = new Persona() ;
			usuario.setPersona(persona);
		}
		persona.setNombre(this.nombreField.getText());
		persona.setApellidoPaterno(this.apellidoPField.getText());
		persona.setApellidoMaterno(this.apellidoMField.getText());
		//Telephones.
		Contacto contacto = persona.getContacto();
		if(contacto==null){
			contacto = new Contacto() ;
			persona.setContacto(contacto);
		}
		// Phones are rebuilt from the rows on every save: each row becomes a new Telefono whose
		// type is the selected index of the row's type box, and the new set replaces the contact's
		// old one.
		Set<Telefono> phones = new HashSet<Telefono>() ;
		for(TelephoneComponentForm phoneForm : this.phonesForm.getPhones()){
			Telefono newTelefono = new Telefono() ;
			newTelefono.setTipoTelefono(phoneForm.getPhoneType().getSelectedIndex());
			newTelefono.setNumero(phoneForm.getNumeroTelefonico());
			newTelefono.setExtencion(phoneForm.getExtension());
			newTelefono.setContacto(contacto);
			phones.add(newTelefono);
		}
		contacto.setTelefonos(phones);
		//Permissions.
		this.usuarioNegocio.agregarNivelPermisoDividido(this.permissionsPanel.getSelectedPermissions()) ;
		//Save the user.
		this.appComponent.getPersistenceProxy().getImplUsuarioService().save(usuario) ;
		this.appComponent.getPersistenceProxy().getImplUsuarioNegocioService().save(this.usuarioNegocio) ;
		//Update the User's panel.
		this.usersPanel.retrieveInformation();
		this.usersPanel.hideForm();
		this.usuarioNegocio = null ; 
		clearForm() ;
	}
	
	/**
	 * Returns false whenever the save must stop; it shows its own dialogs, and in the
	 * existing-email case it loads that user into the form instead of saving.
	 */
	private boolean isFormValid(){
		boolean isValid = true ;
		// Every registered component is checked without stopping at the first failure, so each one
		// runs its own validation; any failure ends the method before the later checks and
		// dialogs.
		for(ValidateComponent currentComponent : this.componentsToValidate){
			if(!currentComponent.isValidateComponent()){
				isValid = false ;
			}
		}
		if(!isValid){
			return false ;
		}
		String currentUserEmail = this.appComponent.getApplicationProxy().getSession().getUsuario().getEmail();
		// The comparison is exact and case-sensitive, so a differently cased copy of the session
		// user's email passes this check.
		if(this.emailField.getText().equals(currentUserEmail)){
			JOptionPane.showMessageDialog(this.appComponent.getApplicationProxy().getMainPanel(), 
					 USER_SAME_AS_OWNER , "Error", JOptionPane.ERROR_MESSAGE);
			return false ;
		}
		Usuario checkUser = 
				this.appComponent.getPersistenceProxy().getImplUsuarioService().getByEmail(this.emailField.getText()) ;
		// Applies only while creating a new user: a stored user with this email is offered for
		// loading instead. The method returns false on both OK and cancel, so the user must press
		// save again once the form is filled.
		if( checkUser != null && this.usuarioNegocio==null){
			int op = JOptionPane.showConfirmDialog(this.appComponent.getApplicationProxy().getWorkingAreaPanel(), 
					  USER_EXISTENT_ERROR, "", JOptionPane.OK_CANCEL_OPTION);
			if(op==JOptionPane.OK_OPTION){
				Negocio neg = this.appComponent.getApplicationProxy().getSession().getNegocio() ;
				this.usuarioNegocio = 
						this.appComponent.getPersistenceProxy().getImplUsuarioNegocioService().getUsuarioNegocio(checkUser, neg) ;
				// There is no link yet between that user and this business, so a new one is built
				// in memory; nothing is stored until the next save.
				if(this.usuarioNegocio== null){
					this.usuarioNegocio = new UsuarioNegocio();
					this.usuarioNegocio.setUsuario(checkUser);
					this.usuarioNegocio.setNegocio(neg);
				}
				//Assign the initial information for the current form. 
				initialInfo(this.usuarioNegocio);
			}
			return false ;
		}
		// The match check runs only while the password field is enabled, that is, for a user not
		// loaded by initialInfo; a mismatch shows a message, but the permission check below still
		// runs.
		if(this.passwordField.isEnabled()){
			String password = new String(this.passwordField.getPassword());
			String repeatPassword = new String(this.repeatPasswordField.getPassword());
			if(!password.equals(repeatPassword)){
				isValid = false ;
				JOptionPane.showMessageDialog(this.appComponent.getApplicationProxy().getWorkingAreaPanel(), 
						USER_PASSWORD_ERROR);
			}
		}
		// The selected set holds the defaults plus the ticked boxes, and no default key has a box,
		// so when the default list has no repeats the size exceeds the default count only if at
		// least one box is ticked. For example, defaults [1, 2] with nothing ticked give size 2,
		// which is rejected.
		if(this.permissionsPanel.getSelectedPermissions().size()<=
				this.appComponent.getApplicationProxy().getDefaultPermissions().size()){
			isValid = false ;
			JOptionPane.showMessageDialog(this.appComponent.getApplicationProxy().getWorkingAreaPanel(), 
					USER_PERMISSION_ERROR);
		}
		return isValid ;
	}
}
