/*
 * Builds the owner-profile page of the configuration wizard: a title row, an info block, a form
 * for e-mail, a password pair, a name, two last names and phones, and a next button. The
 * constructor creates the panels in init and then fills and stacks them in initUI, using the
 * inherited title and content-pane helpers. The next button advances the wizard only when
 * isFormValid passes, which combines the registered field validators with a password-pair check.
 * getInfo packs the field values into a ProfileWrapper, and sendInfoToManager hands it to the
 * wizard manager, which must be a WizardStructure for its cast to succeed.
 */
package com.bratanix.desktop.plugins.configwizard.ui;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.configwizard.WizardStructure;
import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.plugins.configwizard.utils.ResourceManager;
import com.bratanix.desktop.plugins.configwizard.wrappers.ProfileWrapper;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.extracomponents.MultiTelephoneComponentForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ProfileForm extends BaseConfigurationWizardComponent {

	/** default serial UID **/
	private static final long serialVersionUID = 1L;

	/* Labels */
	private static final String EDIT_PROFILE_LABEL = BundleLanguage.getBundleMessage("form.edit.profile.title");
	private static final String INFO_TEXT = BundleLanguage.getBundleMessage("form.info.exclusive.use");
	private static final String NEXT_STEP = BundleLanguage.getBundleMessage("wizard.navigation.next");
	private static final String OWNER_LABEL = BundleLanguage.getBundleMessage("form.info.system.owner");
	private static final String CROWN_ICON_NAME = BundleLanguage.getBundleMessage("business.permision.level.icon.crown");
	private static final String EMAIL_LABEL = BundleLanguage.getBundleMessage("user.info.email");
	private static final String EML_LBL_SUBSTR = BundleLanguage.getBundleMessage("user.explanation.email.be.user.name");
	private static final String PASSWORD_LABEL = BundleLanguage.getBundleMessage("business.info.password.label");
	private static final String REPEAT_PASS_LABEL = BundleLanguage.getBundleMessage("user.info.repeat.password");
	private static final String BLANK_PASS_INFO = BundleLanguage.getBundleMessage("user.info.explanation.leave.blank");
	private static final String NOMBRE_LABEL = BundleLanguage.getBundleMessage("business.info.name.label");
	private static final String APELLIDO_P_LABEL = BundleLanguage.getBundleMessage("user.info.apellido.paterno");
	private static final String APELLIDO_M_LABEL = BundleLanguage.getBundleMessage("user.info.apellido.materno");
	private static final String MATCH_PASSWORD_ERROR = BundleLanguage.getBundleMessage("password.match.error");
	private static final String MALFORMED_EMAIL = BundleLanguage.getBundleMessage("malformed.email");
	
	/* Title dialog */
	private static final String CFW_TELEPHONE_ADD_BTN_TITLE = BundleLanguage.getBundleMessage("CFTPAddTitle");
	private static final String CFW_TELEPHONE_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFTelephoneMessage");
	private static final String CFW_TELEPHONE_DELETE_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFTelephoneMessageDel");
	private static final String CFW_FOLLOWING_BTN_TITLE = BundleLanguage.getBundleMessage("CFFollowingTitle");
	private static final String CFW_FOLLOWING_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFFollowingMessage");
	
	/* Panels */
	private JPanel infoPanel;
	private JPanel profilePanel;
	private JPanel navigationPanel;

	/* Components */
	private MultiTelephoneComponentForm multiTelephoneComponentForm;
	/**
	 * This is the only field this class adds to componentsToValidate, so it is the only one
	 * checked by the validator loop in isFormValid.
	 */
	private BITextFieldBackground userEmail;
	/**
	 * Both password fields may be left empty; isFormValid checks them only when at least one holds
	 * text, and then requires both to be non-empty and equal.
	 */
	private BIPasswordField firstPassword;
	private BIPasswordField secondPassword;
	private BITextFieldBackground nombre;
	private BITextFieldBackground apellidoP;
	private BITextFieldBackground apellidoM;
	
	/**
	 * Constructor methods
	 * @param configurationWizardApplication
	 */
	public ProfileForm(IAtypicalApplicationComponent configurationWizardApplication) {
		// init must run before initUI, because initUI and the inherited createTitlePanel add
		// components to the panels created there.
		init();
		initUI();
	}

	/**
	 * Initializes the basic components of the wizard page.
	 */
	private void init() {
		// MigLayout insets are top, left, bottom, right, so the page content sits 20 pixels from
		// the top, 13 from the left, 0 from the bottom and 12 from the right.
		contentPane = new JPanel(new MigLayout("insets 20 13 0 12"));
		contentPane.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		titlePanel = new JPanel(new MigLayout("fillx, insets 0"));
		titlePanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		infoPanel = new JPanel(new MigLayout("fillx, insets 0"));
		infoPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		profilePanel = new JPanel(new MigLayout("fillx, insets 0"));
		profilePanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		navigationPanel = new JPanel(new MigLayout("fillx, insets 0"));
		navigationPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}
	
	/**
	 * Initializes the UI of the component.
	 */
	private void initUI() {
		// Each panel is filled before it is added, and separators follow only the info and profile
		// panels; the order of these calls is the vertical order of the page.
		createTitlePanel();
		addToContentPane(titlePanel, false);
		createInfoPanel();
		addToContentPane(infoPanel, true);
		createProfilePanel();
		addToContentPane(profilePanel, true);
		createNavigationPanel();
		addToContentPane(navigationPanel, false);
	}
	
	/**
	 * Creates the info panel of the wizard.
	 */
	private void createInfoPanel(){
		JLabel editYourProfileLabel = new JLabel();
		editYourProfileLabel.setText(EDIT_PROFILE_LABEL);
		editYourProfileLabel.setFont(SAFEConstants.TITLE_FONT);
		editYourProfileLabel.setForeground(ORANGE_SUBTITLE_FOREGROUND);
		infoPanel.add(editYourProfileLabel, "wrap");
		
		JLabel infoLabel = new JLabel();
		infoLabel.setText(INFO_TEXT);
		infoPanel.add(infoLabel, "wrap");
	}
	
	/**
	 * Adds all the fields required to edit the profile information.
	 */
	private void createProfilePanel() {
		// User e-mail
		userEmail = new BITextFieldBackground();
		userEmail.setFieldDescription(EMAIL_LABEL);
		userEmail.setRequiredField(true);
		BIRegex emailRegularEx = new BIRegex(MALFORMED_EMAIL, "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$");
		userEmail.addBIRegex(emailRegularEx);
		userEmail.setActivateErrorsValidation(true);
		
		// Every text and password field on this page gets its own MaxLengthTextDocument capped at
		// 100 characters, set in place of the field's default document.
		MaxLengthTextDocument userEmailMaxLength = new MaxLengthTextDocument();
		userEmailMaxLength.setMaxChars(100);
		userEmail.setDocument(userEmailMaxLength);
		componentsToValidate.add(userEmail);

		// Password
		firstPassword = new BIPasswordField();
		MaxLengthTextDocument passMaxLength = new MaxLengthTextDocument();
		passMaxLength.setMaxChars(100);
		firstPassword.setDocument(passMaxLength);
		firstPassword.setFieldDescription(PASSWORD_LABEL);
		
		// Repeat password
		secondPassword = new BIPasswordField();
		MaxLengthTextDocument secondPassMaxLength = new MaxLengthTextDocument();
		secondPassMaxLength.setMaxChars(100);
		secondPassword.setDocument(secondPassMaxLength);
		secondPassword.setFieldDescription(REPEAT_PASS_LABEL);

		// User name 
		nombre = new BITextFieldBackground();
		MaxLengthTextDocument nombreMaxLength = new MaxLengthTextDocument();
		nombreMaxLength.setMaxChars(100);
		nombre.setDocument(nombreMaxLength);
		nombre.setFieldDescription(NOMBRE_LABEL);
		// User paternal last name
		apellidoP = new BITextFieldBackground();
		MaxLengthTextDocument apellidoPMaxLength = new MaxLengthTextDocument();
		apellidoPMaxLength.setMaxChars(100);
		apellidoP.setDocument(apellidoPMaxLength);
		apellidoP.setFieldDescription(APELLIDO_P_LABEL);
		// User maternal last name
		apellidoM = new BITextFieldBackground();
		MaxLengthTextDocument apellidoMMaxLength = new MaxLengthTextDocument();
		apellidoMMaxLength.setMaxChars(100);
		apellidoM.setDocument(apellidoMMaxLength);
		apellidoM.setFieldDescription(APELLIDO_M_LABEL);

		// Creamos los campos para captura.
		JPanel titleHolder = new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(profilePanel.getBackground());
		titleHolder.add( new JLabel(OWNER_LABEL) );
		// The owner label and the crown icon sit side by side in one row, because the holder has
		// no wrap between them.
		titleHolder.add( new JLabel(ResourceManager.getIcon(CROWN_ICON_NAME)) );
		profilePanel.add(titleHolder, "wrap");
		
		// Each group of fields below is preceded by a 10-pixel spacer from
		// verticalSpaceInProfilePanel.
		verticalSpaceInProfilePanel();
		// Inputs are fixed at 250 by 15 pixels by giving equal minimum, preferred and maximum
		// sizes, and wrap puts the next component on a new row.
		profilePanel.add(userEmail, "wrap, width 250:250:250, height 15:15:15");
		JLabel infoUserLabel = new JLabel(EML_LBL_SUBSTR);
		infoUserLabel.setFont(TIP_TEXT_FONT);
		infoUserLabel.setForeground(TIP_TEXT_FOREGROUND_COLOR);
		profilePanel.add(infoUserLabel, "wrap");
		
		verticalSpaceInProfilePanel();
		profilePanel.add(firstPassword, "wrap, width 250:250:250, height 15:15:15");
		profilePanel.add(secondPassword, "wrap, width 250:250:250, height 15:15:15");
		JLabel passwordBlankLabel = new JLabel(BLANK_PASS_INFO);
		passwordBlankLabel.setFont(TIP_TEXT_FONT);
		passwordBlankLabel.setForeground(TIP_TEXT_FOREGROUND_COLOR);
		profilePanel.add(passwordBlankLabel, "wrap");
		
		verticalSpaceInProfilePanel();
		profilePanel.add(nombre, "wrap, width 250:250:250, height 15:15:15");
		profilePanel.add(apellidoP, "wrap, width 250:250:250, height 15:15:15");
		profilePanel.add(apellidoM, "wrap, width 250:250:250, height 15:15:15");
		
		verticalSpaceInProfilePanel();
		// The phone component takes the profile panel's background so it blends in, along with the
		// titles and messages for its add and delete buttons.
		multiTelephoneComponentForm = new MultiTelephoneComponentForm(profilePanel.getBackground(), CFW_TELEPHONE_ADD_BTN_TITLE, CFW_TELEPHONE_BTN_MESSAGE, CFW_TELEPHONE_DELETE_BTN_MESSAGE);
		profilePanel.add(multiTelephoneComponentForm, "wrap");
	}
	
	/**
	 * Adds a vertical space in the profile panel.
	 */
	private void verticalSpaceInProfilePanel(){
		profilePanel.add(BIGUIConstants.createEmptySpace(profilePanel), "wrap, height 10:10:10");
	}
	
	/**
	 * Adds the buttons for navigation through the wizard pages.
	 */
	private void createNavigationPanel() {
		// Create the next button.
		BIButton nextButton = new BIButton(NEXT_STEP);
		nextButton.setInformation(CFW_FOLLOWING_BTN_TITLE, CFW_FOLLOWING_BTN_MESSAGE);
		// The details window is built around the button and is not kept in a field; its title and
		// message are the ones set on the button just above.
		new BIDetailsWindow(nextButton);

		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// On failure the page stays where it is; the password check inside isFormValid
				// shows its own message.
				if (isFormValid()) {
					wizardManager.goToNextStep();
				}
			}
		});
		
		// Add the button to the panel and locate it in the east (most right of the panel).
		navigationPanel.add(nextButton, "top, EAST");
	}
	
	/**
	 * @return The container of all components added to the window.
	 */
	@Override
	public JComponent getContentPane() {
		// Returns the panel built in init, which holds the title, info, profile and navigation
		// panels stacked by initUI.
		return contentPane;
	}
	
	/**
	 * Verifies if the form contains a valid data set for storing in the database.
	 * @return TRUE if the form is valid and FALSE otherwise.
	 */
	public boolean isFormValid(){
		// Set the value to true. If at least one of the validators return false then this value will be changed.
		boolean isFormValid = true;
		
		// Verify that the password fields have the same value, if they are not empty.
		// Get the password values from the document in order to compare them.
		for (ValidateComponent testComponent : componentsToValidate) { if (! testComponent.isValidateComponent()) { isFormValid = false; }; }
		
		// The pair is checked only when either field has text. For example, both empty skips the
		// check; "abc" with an empty field fails; "abc" with "abd" fails; "abc" with "abc" passes.
		if (!SAFEUtils.isStringEmpty(new String(firstPassword.getPassword())) || !SAFEUtils.isStringEmpty(new String(secondPassword.getPassword()))){
			boolean passwordsValid = true;
			if (SAFEUtils.isStringEmpty(new String(secondPassword.getPassword()))) {
				passwordsValid = false;
			}
			// An empty first field fails without any comparison. Otherwise both values are
			// compared as strings, so a filled first field with an empty second field fails both
			// this comparison and the check above.
			if (SAFEUtils.isStringEmpty(new String(firstPassword.getPassword()))){
				passwordsValid = false;
			} else if (! String.valueOf(firstPassword.getPassword()).equals(new String(secondPassword.getPassword()))){
				passwordsValid = false;
			}
			// The same message covers every password failure and is shown over the content pane; a
			// false result from the validator loop above is kept either way.
			if (!passwordsValid) { isFormValid = false; JOptionPane.showMessageDialog(contentPane, MATCH_PASSWORD_ERROR); } 
		}

		// Return the result of the form validation.
		return isFormValid;
	}

	/**
	 * Retrieve's the information entered in the form.
	 * @return Information entered in the form.
	 */
	public ProfileWrapper getInfo(){
		ProfileWrapper wrapper = new ProfileWrapper();
		// Both password arrays are passed, so the wrapper receives the repeat field as well; the
		// phones come from the multi-telephone component as entered.
		return wrapper.getProfileFormInformation(userEmail.getText(), firstPassword.getPassword(), secondPassword.getPassword(), nombre.getText(), apellidoP.getText(), apellidoM.getText(), multiTelephoneComponentForm.getPhones() );
	}
	
	/**
	 * Sends the information entered in the profile form to the wizard manager 
	 * through a method defined in WizardStructure class. 
	 */
	public void sendInfoToManager(){
		((WizardStructure)wizardManager).setProfileWrapper( getInfo() );
	}
	
}
