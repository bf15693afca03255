/*
 * Builds the Swing form where the signed-in user edits their own profile: password, names, phones,
 * emails and profile picture. The constructor runs init, initUI and setInitialData in that order,
 * because each needs the panels and fields made by the one before it. The save button runs
 * isFormValid and then performSave. performSave copies the field values into the session Usuario,
 * stores it through UsuarioService and tells the hosting ProfileApplication. The user,
 * usuarioService, userImage and imageChangeFlag fields are shared between loading, the image
 * chooser action and saving.
 */
package com.bratanix.desktop.plugins.profile.ui;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Imagen;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.plugins.profile.ProfileApplication;
import com.bratanix.desktop.plugins.profile.utils.BundleLanguage;
import com.bratanix.desktop.plugins.profile.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.exceptions.ImageFileSizeOutOfBounds;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.utils.IEncryptionUtils;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.extracomponents.MultiEmailComponentForm;
import com.bratanix.utils.extracomponents.MultiTelephoneComponentForm;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class ProfileForm {
	
	// Constants
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fixed width in pixels given to every section and separator that addToContentPane stacks, so
	 * all sections line up at the same width.
	 */
	private static final int INFO_WIDTH = 490;
	
	/**
	 * Placeholder text that isFormValid treats as "not really typed", so the match check between
	 * the two new-password fields is skipped when the first field holds exactly this value.
	 */
	private static final String DEFAULT_PASSWORD_VIEW = "aaaaaaaaaa"; // 10 a's
	
	/**
	 * Side length used for both width and height when a chosen picture is resized, so every new
	 * profile image becomes 123 by 123 pixels.
	 */
	private static final int IMAGE_HOLDER_SIDE_SIZE = 123; // Square
	
	private static final Color ORANGE_SUBTITLE_FOREGROUND = SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;
	
	private static final Font TIP_TEXT_FONT = new Font("Tahoma", Font.PLAIN, 9);
	private static final Color TIP_TEXT_FOREGROUND_COLOR = BIGUIConstants.LITTLE_DESCRIPTION_FOREGROUND;
	
	private final static String ICON_NAME = BundleLanguage.getBundleMessage("form.pencil.icon");
	
	/**
	 * Total horizontal room for the title icon plus its spacer; createTitlePanel subtracts the
	 * icon width from it.
	 */
	public static final int WITHOUT_ICON_OFFSET = 25;
	
	private final static String TITLE_LABEL = BundleLanguage.getBundleMessage("form.profile.title");
	private final static String PERSONAL_DATA_SUBTITLE = BundleLanguage.getBundleMessage("form.edit.user.title");
	
	private final static String INFO_TEXT = BundleLanguage.getBundleMessage("this.information.is.to.factureya.exclusive.use");
	
	private final static String SAVE_STRING = BundleLanguage.getBundleMessage("form.save.button.label");	
	
	private final static String OLD_PASSWORD_LABEL = BundleLanguage.getBundleMessage("old.password.label");
	
	private final static String PASSWORD_LABEL = BundleLanguage.getBundleMessage("user.info.password.label");
	private final static String REPEAT_PASS_LABEL = BundleLanguage.getBundleMessage("user.info.repeat.password.label");
	
	private final static String BLANK_PASS_INFO = BundleLanguage.getBundleMessage("user.info.explanation.leave.blank");
	
	private final static String NOMBRE_LABEL = BundleLanguage.getBundleMessage("person.info.name.label");
	private final static String APELLIDO_P_LABEL = BundleLanguage.getBundleMessage("person.info.apellido.paterno.label");
	private final static String APELLIDO_M_LABEL = BundleLanguage.getBundleMessage("person.info.apellido.materno.label");
	
	private final static String MATCH_PASSWORD_ERROR = BundleLanguage.getBundleMessage("password.match.error");
	private final static String OLD_PASSWORD_ERROR = BundleLanguage.getBundleMessage("old.password.error.key");
	
	private final static String SUCCESSFUL_EDITION = BundleLanguage.getBundleMessage("successful.edition.message");
	
	private final String DEFAULT_USER_IMAGE =  BundleLanguage.getBundleMessage("person.info.user.default.image");
	private final String STRING_PROF_PICT = BundleLanguage.getBundleMessage("form.profile.picture.label");
	
	private final static String LOGO_IMAGE_PREFERED_SIZE_LABEL = BundleLanguage.getBundleMessage("logo.image.prefered.size.label");
	private final static String LOGO_IMAGE_MAXIMUM_WEIGHT = BundleLanguage.getBundleMessage("logo.image.maximum.weight");
	private final static Color IMAGE_DESCRIPTION_COLOR = new Color(128, 128, 128);
	
	/* Contacts */
	private final static String PP_TELEPHONE_ADD_BTN_TITLE = BundleLanguage.getBundleMessage("PPTPAddTitle");
	private final static String PP_TELEPHONE_BTN_MESSAGE = BundleLanguage.getBundleMessage("PPTelephoneMessage");
	private final static String PP_TELEPHONE_DELETE_BTN_MESSAGE = BundleLanguage.getBundleMessage("PPTelephoneMessageDel");
	
	private final static String PP_EMAIL_ADD_BTN_TITLE = BundleLanguage.getBundleMessage("PPEMAddTitle");
	private final static String PP_EMAIL_BTN_MESSAGE = BundleLanguage.getBundleMessage("PPEmailMessage");
	private final static String PP_EMAIL_DELETE_BTN_MESSAGE = BundleLanguage.getBundleMessage("PPEmailMessageDel");	
	
	// Text field width and component height
	private final int tfw = 250;
	private final int ch = 15;
	
	/**
	 * Components that isFormValid asks to validate themselves; createProfilePanel registers only
	 * the email form here.
	 */
	protected Set<ValidateComponent> componentsToValidate = new HashSet<>();	
	
	// Variables
	private JPanel contentPane;
	private JPanel titlePanel;
	private JPanel infoPanel;
	private JPanel profilePanel;
	private JPanel imageChooserPanel;
	private JPanel navigationPanel;
	
	private BIPasswordField oldPassword;
	private BIPasswordField firstPassword;
	private BIPasswordField secondPassword;
	private BITextFieldBackground nombre;
	private BITextFieldBackground apellidoP;
	private BITextFieldBackground apellidoM;
	private MultiTelephoneComponentForm multiTelephoneComponentForm;
	private MultiEmailComponentForm multiEmailComponentForm;
	
	/**
	 * Current picture shown in imageHolderLabel. It starts as the default icon, is replaced by the
	 * stored active image on load or by a file from the chooser, and is what performSave
	 * serializes when imageChangeFlag is set.
	 */
	private ImageIcon userImage;
	private BIButton fileChooserButton;
	private JLabel imageHolderLabel;
	private JLabel imagePixelSizeLabel;
	private JLabel imageWeightLabel;
	
	private BIFileChooser imageFileChooser;
	
	/**
	 * Set only by ChooseProfileImageAction after a file loads; performSave builds and stores a new
	 * Imagen only while this is true.
	 */
	private boolean imageChangeFlag = false;
	
	/**
	 * performSave later casts this to ProfileApplication, so a host of any other type fails with
	 * ClassCastException after the user has already been saved.
	 */
	private IApplicationComponent appComponent; // This panel receives the original app
	private Usuario user;
	private UsuarioService usuarioService;
	
	// Constructor
	public ProfileForm(IApplicationComponent appComponent) {
		// Must be set before init and the other steps, because setInitialData reads the session
		// and the persistence service through it.
		this.appComponent = appComponent;
		init();
		initUI();
		setInitialData();
	}
	
	private void init() {
		// The outer panel holds the sections one per row; the panels below share the form
		// background so no seams show between them.
		contentPane = new JPanel(new MigLayout("insets 20 13 0 12")); //top left bottom right
		contentPane.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		titlePanel = new JPanel(new MigLayout("fillx, insets 0"));
		titlePanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		infoPanel = new JPanel(new MigLayout("fillx, insets 0"));
		infoPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		profilePanel = new JPanel(new MigLayout("fillx, insets 0"));
		profilePanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		imageChooserPanel =  new JPanel(new MigLayout("fillx, insets 0"));
		imageChooserPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		navigationPanel = new JPanel(new MigLayout("fillx, insets 0"));
		navigationPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		imageFileChooser = new BIFileChooser(2);
	}
	
	/**
	 * The five sections go top to bottom in this order; only the info and image sections get a
	 * white separator under them.
	 */
	private void initUI() {
		// Title panel
		createTitlePanel();
		addToContentPane(titlePanel, false);
		
		// Info panel
		createInfoPanel();
		addToContentPane(infoPanel, true);
		
		// User panel
		createProfilePanel();
		addToContentPane(profilePanel, false);
		
		// Image chooser panel
		createImageChooserPanel();
		addToContentPane(imageChooserPanel, true);
		
		// Navigation panel
		createNavigationPanel();
		addToContentPane(navigationPanel, false);
	}
	
	private void setInitialData() {
		// The session user and its Persona are used without null checks from here on, so both must
		// already exist when the form is built.
		user = appComponent.getApplicationProxy().getSession().getUsuario();
		usuarioService = appComponent.getPersistenceProxy().getImplUsuarioService();
		
		/* Name settings */
		if (!SAFEUtils.isStringEmpty(user.getPersona().getNombre()))
			nombre.setText(user.getPersona().getNombre());
		
		// Empty or missing surnames leave the field blank, keeping the text field free of a null
		// value.
		if (!SAFEUtils.isStringEmpty(user.getPersona().getApellidoPaterno()))
			apellidoP.setText(user.getPersona().getApellidoPaterno());
		
		if (!SAFEUtils.isStringEmpty(user.getPersona().getApellidoMaterno()))
			apellidoM.setText(user.getPersona().getApellidoMaterno());
		
		/* Contacto settings */
		Contacto contacto = user.getPersona().getContacto();
		// A user with no contact gets an empty Contacto attached to the Persona, so the phone and
		// email loops below have something to iterate.
		if (contacto == null) {
			contacto = new Contacto();
			user.getPersona().setContacto(contacto);
		}
		
		// Phones
		Set<Telefono> phones = contacto.getTelefonos();
		for (Telefono currentPhone : phones) {
			// A null phone type is shown as index 0 and a null extension as an empty string. The
			// type number is used as a selection index, matching how performSave stores
			// getSelectedIndex.
			multiTelephoneComponentForm.addNewPhoneForm(currentPhone.getTipoTelefono() == null ? 
					0 : currentPhone.getTipoTelefono().intValue(), currentPhone.getNumero(), currentPhone.getExtencion() == null ? "" : currentPhone.getExtencion());
		}
		
		// Mails
		Set<Email> mails = contacto.getEmails();
		for (Email currentMail : mails) {
			multiEmailComponentForm.addNewEmailForm(currentMail.getEmail());
		}
		
		/* User settings */
		Set<Imagen> imagenes = user.getPersona().getImagenes();
		for (Imagen currentImagen : imagenes) {
			// Only images marked active are shown. If several are active, the last one the Set
			// yields wins, because each overwrites userImage.
			if (currentImagen.getActiva().equals(DBConstants.STATUS_ACTIVE)) {
				// The copy array has the same length as the boxed Byte array; a zero-length image
				// is skipped and the default icon from createImageChooserPanel stays.
				byte[] arreglo = new byte[currentImagen.getImagenPerfil().length];
				if (arreglo.length == 0) // No image data for this image
					continue;
				
				int pos = 0;
				// Each boxed Byte is unboxed into the primitive array that
				// SAFEUtils.convertByteArrayToImage takes.
				for (Byte currentByte : currentImagen.getImagenPerfil()) {
					arreglo[pos++] = currentByte;
				}
				// Save in userImage ImageIcon for use it in next updates!
				this.userImage = SAFEUtils.convertByteArrayToImage(arreglo);
				
				// Save in Form
				imageHolderLabel.setIcon(userImage); // Profile image label				
			}
		}
		
		
	}
	
	// Title panel
	private void createTitlePanel() {
		JLabel iconLabel = new JLabel(); 
		ImageIcon flagIcon = ResourceManager.getIcon(ICON_NAME);
		iconLabel.setIcon(flagIcon);
		
		JPanel iconHolder = new JPanel(new MigLayout("insets 0"));
		iconHolder.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		iconHolder.add(iconLabel, "WEST");
		
		titlePanel.add(iconHolder, "TOP, WEST");
		
		// The spacer width makes the icon plus the gap take up WITHOUT_ICON_OFFSET pixels; for
		// example, a 16-pixel-wide icon gets a 9-pixel spacer. This keeps the title at the same
		// indent whatever the icon's width.
		int space = WITHOUT_ICON_OFFSET - flagIcon.getIconWidth();
		titlePanel.add(BIGUIConstants.createEmptySpace(titlePanel), "TOP, WEST, " + "width " + space + ":" + space + ":" + space);
		
		JLabel titleLabel = new JLabel();
		titleLabel.setText(TITLE_LABEL);
		titleLabel.setFont(SAFEConstants.TITLE_FONT);
		titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		titlePanel.add(titleLabel, "TOP, WEST");
	}
	
	private void createInfoPanel() {
		JLabel editYourProfileLabel = new JLabel();
		editYourProfileLabel.setText(PERSONAL_DATA_SUBTITLE);
		editYourProfileLabel.setFont(SAFEConstants.TITLE_FONT);
		editYourProfileLabel.setForeground(ORANGE_SUBTITLE_FOREGROUND);
		infoPanel.add(editYourProfileLabel, "wrap");
		
		JLabel infoLabel = new JLabel();
		infoLabel.setText(INFO_TEXT);
		infoPanel.add(infoLabel, "wrap");
	}
	
	private void createProfilePanel() {
		oldPassword = new BIPasswordField();
		// Each field gets its own MaxLengthTextDocument limited to 100 characters; a document can
		// back only one field, so they are not shared.
		MaxLengthTextDocument oldPasswordMaxLength = new MaxLengthTextDocument();
		oldPasswordMaxLength.setMaxChars(100);
		oldPassword.setDocument(oldPasswordMaxLength);
		oldPassword.setFieldDescription(OLD_PASSWORD_LABEL);
		
		firstPassword = new BIPasswordField();
		MaxLengthTextDocument firstPassMaxLength = new MaxLengthTextDocument();
		firstPassMaxLength.setMaxChars(100);
		firstPassword.setDocument(firstPassMaxLength);
		firstPassword.setFieldDescription(PASSWORD_LABEL);
		
		secondPassword = new BIPasswordField();
		MaxLengthTextDocument secondPassMaxLength = new MaxLengthTextDocument();
		secondPassMaxLength.setMaxChars(100);
		secondPassword.setDocument(secondPassMaxLength);
		secondPassword.setFieldDescription(REPEAT_PASS_LABEL);
		
		nombre = new BITextFieldBackground();
		MaxLengthTextDocument nombreMaxLength = new MaxLengthTextDocument();
		nombreMaxLength.setMaxChars(100);
		nombre.setDocument(nombreMaxLength);
		nombre.setFieldDescription(NOMBRE_LABEL);
		
		apellidoP = new BITextFieldBackground();
		MaxLengthTextDocument apellidoPMaxLength = new MaxLengthTextDocument();
		apellidoPMaxLength.setMaxChars(100);
		apellidoP.setDocument(apellidoPMaxLength);
		apellidoP.setFieldDescription(APELLIDO_P_LABEL);
		
		apellidoM = new BITextFieldBackground();
		MaxLengthTextDocument apellidoMMaxLength = new MaxLengthTextDocument();
		apellidoMMaxLength.setMaxChars(100);
		apellidoM.setDocument(apellidoMMaxLength);
		apellidoM.setFieldDescription(APELLIDO_M_LABEL);
		
		// Passwords
		verticalSpaceInProfilePanel();
		// The width and height are each given as min:pref:max with the same value, which pins
		// every field at 250 by 15 pixels whatever room the panel has.
		profilePanel.add(oldPassword, "wrap, width " + tfw + ":" + tfw + ":" + tfw + ", height " + ch + ":" + ch + ":" + ch);
		profilePanel.add(firstPassword, "wrap, width " + tfw + ":" + tfw + ":" + tfw + ", height " + ch + ":" + ch + ":" + ch);
		profilePanel.add(secondPassword, "wrap, width " + tfw + ":" + tfw + ":" + tfw + ", height " + ch + ":" + ch + ":" + ch);
		
		// The hint below the password fields; performSave treats a blank new password as "keep the
		// current one".
		JLabel passwordBlankLabel = new JLabel(BLANK_PASS_INFO);
		passwordBlankLabel.setFont(TIP_TEXT_FONT);
		passwordBlankLabel.setForeground(TIP_TEXT_FOREGROUND_COLOR);
		profilePanel.add(passwordBlankLabel, "wrap");
		
		// Name, apellidoP, apellidoM
		verticalSpaceInProfilePanel();
		profilePanel.add(nombre, "wrap, width " + tfw + ":" + tfw + ":" + tfw + ", height " + ch + ":" + ch + ":" + ch);
		profilePanel.add(apellidoP, "wrap, width " + tfw + ":" + tfw + ":" + tfw + ", height " + ch + ":" + ch + ":" + ch);
		profilePanel.add(apellidoM, "wrap, width " + tfw + ":" + tfw + ":" + tfw + ", height " + ch + ":" + ch + ":" + ch);
		
		// Add telephone form
		verticalSpaceInProfilePanel();
		// The phone and email sub-forms take the panel's own background so they blend in. Only the
		// email form is added to componentsToValidate, so phone entries are never checked by
		// isFormValid.
		multiTelephoneComponentForm = new MultiTelephoneComponentForm(profilePanel.getBackground(),
				PP_TELEPHONE_ADD_BTN_TITLE, PP_TELEPHONE_BTN_MESSAGE, PP_TELEPHONE_DELETE_BTN_MESSAGE);
		profilePanel.add(multiTelephoneComponentForm, "wrap");
		
		// Add mail form
		verticalSpaceInProfilePanel();
		multiEmailComponentForm = new MultiEmailComponentForm(profilePanel.getBackground(), this.tfw,
				PP_EMAIL_ADD_BTN_TITLE, PP_EMAIL_BTN_MESSAGE, PP_EMAIL_DELETE_BTN_MESSAGE);
		componentsToValidate.add(multiEmailComponentForm);
		profilePanel.add(multiEmailComponentForm, "wrap");
		
		verticalSpaceInProfilePanel();
	}
	
	private void createImageChooserPanel() {
		// Sets the default picture first; setInitialData, which runs later, replaces it if the
		// user has an active stored image.
		userImage = ResourceManager.getIcon(DEFAULT_USER_IMAGE); 
		imageHolderLabel = new JLabel(userImage);
		imageChooserPanel.add(imageHolderLabel, "center, wrap");
		
		imagePixelSizeLabel = new JLabel(LOGO_IMAGE_PREFERED_SIZE_LABEL);
		imagePixelSizeLabel.setForeground(IMAGE_DESCRIPTION_COLOR);
		imageChooserPanel.add(imagePixelSizeLabel, "center, wrap");
		imageWeightLabel = new JLabel(LOGO_IMAGE_MAXIMUM_WEIGHT);
		imageWeightLabel.setForeground(IMAGE_DESCRIPTION_COLOR);
		imageChooserPanel.add(imageWeightLabel, "center, wrap");
		
		fileChooserButton  = new BIButton(STRING_PROF_PICT);
		// The button only opens the chooser and previews the picture; nothing is stored until the
		// save button runs performSave.
		fileChooserButton.addActionListener(new ChooseProfileImageAction());
		imageChooserPanel.add(fileChooserButton, "center, wrap");
	}
	
	/**
	 * Adds the component at the fixed INFO_WIDTH and then a 10-pixel spacer. When separator is
	 * true it also adds a white separator and a second spacer, so separated sections get 20 pixels
	 * plus the line below them.
	 */
	private void addToContentPane(JComponent component, boolean separator) {
		contentPane.add(component, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");		
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 10:10:10, wrap");
		
		if (separator) {
			JSeparator sp = BIGUIConstants.createSeparator(Color.WHITE);
			contentPane.add(sp, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", wrap");
			contentPane.add(BIGUIConstants.createEmptySpace(contentPane), "height 10:10:10, wrap");
		}
	}
	
	/**
	 * Adds a 10-pixel-high empty row; createProfilePanel uses it between each group of fields.
	 */
	private void verticalSpaceInProfilePanel() {
		profilePanel.add(BIGUIConstants.createEmptySpace(profilePanel), "wrap, height 10:10:10");
	}
	
	private void createNavigationPanel() {
		BIButton saveButton = new BIButton(SAVE_STRING);
		saveButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				// performSave runs only when isFormValid returns true; when it returns false, any
				// feedback comes from isFormValid or the components it checks.
				if (isFormValid()) {
					performSave();
				}
			}
		});
		
		navigationPanel.add(saveButton, "top, EAST");
	}
	
	/**
	 * The class is not a component itself; the host places this panel wherever it shows the form.
	 */
	public JComponent getContentPane() {
		return contentPane;
	}
	
	private void performSave() {
		// With no service, the method returns before any value is copied into the user, so the
		// form changes are dropped without a message.
		if (usuarioService == null)
			return;
		
		/* Settings password */
		// Require old password
		if (!SAFEUtils.isStringEmpty(new String(firstPassword.getPassword())) || !SAFEUtils.isStringEmpty(new String(oldPassword.getPassword()))) { // Not both empty (without change)
			String oldPasswordString = new String(oldPassword.getPassword());
			
			IEncryptionUtils encryptionUtils = appComponent.getApplicationProxy().getEncryptionUtils();
			
			try {
				if (!encryptionUtils.stringEncryption(oldPasswordString).equals(user.getPassword())) {
					JOptionPane.showMessageDialog(contentPane, OLD_PASSWORD_ERROR);
					clearPasswordFields();
					return;
				}
				
				// If true change the password; a blank new password leaves it as it is. It is set
				// plain: UsuarioService.save encrypts a password that changed.
				if (!SAFEUtils.isStringEmpty(new String(firstPassword.getPassword())))
					user.setPassword(new String(firstPassword.getPassword()));
			} catch (NoSuchAlgorithmException e) {
				// When the hashing algorithm is missing, the error is only printed and the save
				// goes on without changing the password.
				e.printStackTrace();
			}
		}
		
		/* Settings name */		
		user.getPersona().setNombre(nombre.getText());
		// Names are copied as typed, so a cleared field stores an empty string rather than keeping
		// the old value.
		user.getPersona().setApellidoPaterno(apellidoP.getText());
		user.getPersona().setApellidoMaterno(apellidoM.getText());		
		
		/* Contacto settings */
		Contacto contacto = new Contacto();
		
		// Phones settings
		Set<Telefono> telefonosContacto = new HashSet<>();
		for (TelephoneComponentForm phone : multiTelephoneComponentForm.getPhones()) {
			Telefono telefono = new Telefono();
			telefono.setContacto(contacto);
			// The phone type is stored as the combo box's selected index, which setInitialData
			// turns back into a selection with intValue.
			telefono.setTipoTelefono(phone.getPhoneType().getSelectedIndex());
			telefono.setNumero(phone.getNumeroTelefonico());
			telefono.setExtencion(phone.getExtension());
			
			telefonosContacto.add(telefono);
		}
		contacto.setTelefonos(telefonosContacto);
		
		// Mails settings
		Set<Email> emailsContacto = new HashSet<>();
		// Each email row becomes one Email holding the field text as typed.
		for (BITextFieldBackground email : multiEmailComponentForm.getEmails()) {
			Email emailContacto = new Email();
			emailContacto.setContacto(contacto);
			emailContacto.setEmail(email.getText());
			
			emailsContacto.add(emailContacto);
		}
		contacto.setEmails(emailsContacto);
		
		user.getPersona().setContacto(contacto);
		
		// Setting image when change
		if (imageChangeFlag) {
			if (userImage == null) {
				return;
			} else {
				// Prepare for save image
				try {
					// The placeholder array is replaced by the real encoding of the image on the
					// next lines.
					byte[] bytes = new byte[0];
					Imagen storeImage = new Imagen();
					storeImage.setPersona(user.getPersona());
					Image imagen = userImage.getImage();
					bytes = SAFEUtils.imageToByteArray(imagen);
					
					// The primitive bytes are boxed into the Byte[] that Imagen stores, which is
					// the same form setInitialData unboxes when it loads.
					Byte[] toSave = SAFEUtils.byteToByteTransform(bytes);
					// Store bytes in image
					storeImage.setImagenPerfil(toSave);
					storeImage.setActiva(DBConstants.STATUS_ACTIVE);
					
					// Also inactive all the previous Profile images!
					Set<Imagen> imagenes = user.getPersona().getImagenes();
					for (Imagen currentImagen : imagenes) {
						currentImagen.setActiva(DBConstants.STATUS_INACTIVE);
					}
					
					imagenes.add(storeImage);
					user.getPersona().setImagenes(imagenes);
				} catch (IOException e) {
					// When encoding fails, the error is only printed and the rest of the profile
					// is still saved without the new image.
					e.printStackTrace();
				}
				
			}
		}
		
		// Save in DB
		usuarioService.save(user);
		
		// The success dialog is shown after the save call returns; the host is then notified so it
		// can refresh what it shows about the user.
		JOptionPane.showMessageDialog(contentPane, SUCCESSFUL_EDITION);
		
		// Notify the original App of the change
		((ProfileApplication)appComponent).reactToInfoChange();
		
		// The password fields are cleared after a successful save so the typed passwords do not
		// stay in the form.
		clearPasswordFields();
	}
	
	/**
	 * Used both after a failed old-password check and after a successful save.
	 */
	private void clearPasswordFields() {
		oldPassword.setText("");
		firstPassword.setText("");
		secondPassword.setText("");
	}
	
	/**
	 * Every registered component is checked, with no early exit, before the password rule is
	 * applied. Both checks can fail in one call.
	 */
	public boolean isFormValid() {
		boolean isFormValid = true;
		
		// Validate all registered components
		for (ValidateComponent testComponent : componentsToValidate) {
			if (!testComponent.isValidateComponent()) {
				isFormValid = false;
			}
		}		
		
		// Check both password matches
		if (!SAFEUtils.isStringEmpty(new String(firstPassword.getPassword())) && // First password not empty
				!String.valueOf(firstPassword.getPassword()).equals(DEFAULT_PASSWORD_VIEW) && // Default visual password
				!String.valueOf(firstPassword.getPassword()).equals(new String(secondPassword.getPassword()))) { // Compare them
			// For example, "abc" and "abd" fail and show the mismatch dialog. A blank first field,
			// or one holding DEFAULT_PASSWORD_VIEW, skips this check whatever the second field
			// holds.
			isFormValid = false;
			JOptionPane.showMessageDialog(contentPane, MATCH_PASSWORD_ERROR);
		}		
		
		return isFormValid;
	}
	
	/**
	 * Lets the user pick a picture and previews it in the image holder; it changes only userImage,
	 * the label and imageChangeFlag.
	 */
	private class ChooseProfileImageAction implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Open fileChooser
			int choose = imageFileChooser.showOpenDialog(contentPane);
			
			// Cancelling the dialog, or picking a file that does not exist, leaves the current
			// picture and the flag unchanged.
			if (choose == JFileChooser.APPROVE_OPTION) {
				File f = imageFileChooser.getSelectedFile();
				
				// Check if exists
				if (f.exists()) {
					// Leer imagen
					Image imagen = null;
					// When getImageFromPath rejects the file as too large, a message is shown and
					// the method returns, so the previous picture stays.
					try {
						imagen = SAFEUtils.getImageFromPath(f.getAbsolutePath());
					} catch (ImageFileSizeOutOfBounds ex) {
						JOptionPane.showMessageDialog(contentPane, "La imagen debe ser menor a 512 KB");
						return;
					}
					
					// The image is first made square and then scaled to IMAGE_HOLDER_SIDE_SIZE on
					// both sides, so the preview and the stored picture match the holder.
					imagen = SAFEUtils.getSquareImage(imagen);
					imagen = SAFEUtils.resizeImage(imagen, IMAGE_HOLDER_SIDE_SIZE, IMAGE_HOLDER_SIDE_SIZE);
					userImage = new ImageIcon(imagen);
					imageHolderLabel.setIcon(userImage);
					// Marks the picture as changed so the next performSave stores it as the new
					// active image.
					imageChangeFlag = true;
				}
			}
		}
		
	}
	
	public static void main(String... args) {
	}
	
}
