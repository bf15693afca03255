/*
 * Builds the first step of a two-step setup wizard: a Swing panel where the system owner enters an
 * email, a password twice, a name, two surnames and one or more telephones. The constructor runs
 * initForm, which creates the components in initObjects, styles them in initProperties, nests them
 * into MigLayout panels in createGUI and wires the two actions in initListeners. The add-telephone
 * link grows the shared phoneCont panel and the telephoneHolder list, and bumps the TELPOSITION
 * string that the telephone label's wrapper reads on every paint. The next button hands the value
 * of getProfileFormInformation to the wizard manager, which must be a WizardStructure set through
 * setWizardManager, then advances the wizard.
 */
package com.bratanix.desktop.plugins.configwizard.ui;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.configwizard.WizardStructure;
import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.plugins.configwizard.utils.ResourceManager;
import com.bratanix.desktop.plugins.configwizard.wrappers.ProfileWrapper;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.utils.config.TelephoneHolder;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

/**
 * The panel is both the wizard step and the content the wizard shows, because getContentPane
 * returns the panel itself.
 */
public class CFDIProfileWizard extends BIGenericPanel implements WizardComponent {

	private static final long serialVersionUID = 2392321208572292617L;

	/**
	 * Each text constant is looked up once through BundleLanguage, by its bundle key, when the
	 * class is initialised; being static final Strings, they keep that value for the life of the
	 * class.
	 */
	private static final String TITLE_LABEL = BundleLanguage
			.getBundleMessage("system.welcome.message");
	private static final String EDIT_PROFILE_LABEL = BundleLanguage
			.getBundleMessage("form.edit.profile.title");
	private static final String EDT_PROF_SUBTITLE = BundleLanguage
			.getBundleMessage("form.info.exclusive.use");
	private static final String OWNER_LABEL = BundleLanguage
			.getBundleMessage("form.info.system.owner");
	private static final String EMAIL_LABEL = BundleLanguage
			.getBundleMessage("user.info.email");
	private static final String EML_LBL_SUBSTR = BundleLanguage
			.getBundleMessage("user.explanation.email.be.user.name");
	private static final String PASSWORD_LABEL = BundleLanguage
			.getBundleMessage("business.info.password.label");
	private static final String REPEAT_PASS_LABEL = BundleLanguage
			.getBundleMessage("user.info.repeat.password");
	private static final String PASS_LBL_SUBSTR = BundleLanguage
			.getBundleMessage("user.info.explanation.leave.blank");
	private static final String NAME_LABEL = BundleLanguage
			.getBundleMessage("business.info.name.label");
	private static final String FIRST_NAME_LABEL = BundleLanguage
			.getBundleMessage("user.info.apellido.paterno");
	private static final String LAST_NAME_LABEL = BundleLanguage
			.getBundleMessage("user.info.apellido.materno");
	private static final String TELEPHONE_LABEL = BundleLanguage
			.getBundleMessage("contact.telephone.label");
	private static final String ADD_TELEPHONE = BundleLanguage
			.getBundleMessage("contact.add.telephone.label");
	private static final String STEPONEOFTWO_LABEL = BundleLanguage
			.getBundleMessage("step.one.of.two");
	/**
	 * This bundle value and FLAG_ICON_FILE are used as icon names passed to
	 * ResourceManager.getIcon, not shown as text.
	 */
	private static final String CROWN_ICON_NAME = BundleLanguage
			.getBundleMessage("business.permision.level.icon.crown");
	private static final String NEXT_STEP = BundleLanguage
			.getBundleMessage("wizard.navigation.next");
	private static final String CFW_FOLLOWING_BTN_TITLE = BundleLanguage
			.getBundleMessage("CFFollowingTitle");
	private static final String CFW_FOLLOWING_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("CFFollowingMessage");
	private static final String FLAG_ICON_FILE = BundleLanguage
			.getBundleMessage("wizard.flag.icon");

	/**
	 * Colours come from the shared SAFEConstants so that this form matches the other forms; only
	 * the fonts are fixed here, all Tahoma in 16 bold, 13 plain and 9 plain for tips.
	 */
	private static final Color EDIT_PROFILE_FOREGROUNDCOLOR = SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;
	private static final Font EDIT_PROFILE_FONT = new Font("Tahoma",
			Font.BOLD, 16);
	private static final Font GENERIC_TEXT_FONT = new Font("Tahoma",
			Font.PLAIN, 13);
	private static final Font TIP_TEXT_FONT = new Font("Tahoma", Font.PLAIN, 9);
	private static final Color TIP_TEXT_FOREGROUND_COLOR = SAFEConstants.TIP_TEXT_FOREGROUND_COLOR;
	private static final Color GENERIC_TEXT_FOREGROUND_COLOR = SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR;
	/**
	 * Preferred size of 174 by 18 pixels, applied in initProperties to all six input fields so
	 * that their columns line up.
	 */
	private static final Dimension FIELD_DIMENSION = new Dimension(174, 18);

	/**
	 * Bottom inset in pixels for the telephone label's wrapper, kept as a decimal string so it can
	 * be joined straight into a MigLayout constraint; it starts at "0" and each add-telephone
	 * click adds 26, so after three clicks it holds "78".
	 */
	private String TELPOSITION = "0";

	private IAtypicalApplicationComponent application;

	/**
	 * Stays null until setWizardManager is called; the next button casts it to WizardStructure, so
	 * it has to be set with a WizardStructure before that button is clicked.
	 */
	private WizardManager wizardManager;

	private BIGenericPanel globalContainer;
	private BIGenericPanel topContainer;
	private BIGenericPanel middleContainer;
	private BIGenericPanel bottomContainer;
	/**
	 * Holds only phoneCont; the add-telephone listener empties it and puts phoneCont back after
	 * each new telephone row.
	 */
	private BIGenericPanel middleLastTelephoneCont;
	private BIGenericPanel phoneCont;

	private JSeparator headerSeparator;
	private JSeparator fotterSeparator;
	private JLabel titleLabel;
	private JLabel editProfileLabel;
	private JLabel edtProfilSubTitle;
	private JLabel ownerLabel;
	private JLabel emailLabel;
	private JLabel emailSubTitleLabel;
	private JLabel passwordLabel;
	private JLabel confirmPasswordLabel;
	private JLabel passLblSubTitle;
	private JLabel nameLabel;
	private JLabel firstNameLabel;
	private JLabel lastNameLabel;
	private JLabel telephoneLabel;
	private JXHyperlink addTelephoneLabel;
	private JLabel stepOneOfTwo;
	private JLabel crownLabel;

	// Text fields
	private BITextField emailField;
	private BIPasswordField passwordField;
	private BIPasswordField confirmPasswordField;
	private BITextField nameField;
	private BITextField firstNameField;
	private BITextField lastNameField;

	private BIButton nextStep;

	/**
	 * Collects every TelephoneComponentForm shown on the form: one added in createGUI and one per
	 * add-telephone click, appended in the same order as the rows of phoneCont.
	 */
	private TelephoneHolder telephoneHolder;

	private ProfileWrapper profileWrapper;

	/**
	 * Simplest constructor
	 * 
	 * @param application
	 */
	public CFDIProfileWizard(IAtypicalApplicationComponent application) {

		this.application = application;

		// The whole component tree is built here, so the panel is complete as soon as the
		// constructor returns.
		initForm();
	}

	/**
	 * Creates the form, divided into:
	 * <ul>
	 * <li>Create objects</li>
	 * <li>Edit Properties</li>
	 * <li>Build the GUI</li>
	 * <li>Edit listeners</li>
	 * </ul>
	 */
	private void initForm() {

		// initObjects has to run first because the other three methods dereference the fields it
		// fills; calling any of them earlier throws a NullPointerException.
		initObjects();
		initProperties();
		createGUI();
		initListeners();
	}

	/**
	 * Initialize the properties of the component and usually define the format
	 * as points will be shown, such as the type and size of each element of the
	 * form.
	 */
	private void initProperties() {

		// Fixes the preferred size of the whole step from the shared PROFILE_FORM_DIMENSION, so
		// every wizard step asks for the same size.
		setPreferredSize(SAFEConstants.PROFILE_FORM_DIMENSION);

		// Header Label
		getTitleLabel().setFont(SAFEConstants.TITLE_FONT);
		// Email Label
		getEmailLabel().setFont(GENERIC_TEXT_FONT);
		// Edit profile label
		getEditProfileLabel().setFont(EDIT_PROFILE_FONT);
		getEditProfileLabel().setForeground(EDIT_PROFILE_FOREGROUNDCOLOR);
		// Header Separator
		getHeaderSeparator().setBorder(
				BorderFactory.createLineBorder(Color.WHITE));
		// Both separators get a white line border and the same shared SEPARATOR_DIMENSION; the
		// footer separator below repeats this styling.
		getHeaderSeparator().setPreferredSize(
				SAFEConstants.SEPARATOR_DIMENSION);
		// Footer Separator
		getFotterSeparator().setBorder(
				BorderFactory.createLineBorder(Color.WHITE));
		getFotterSeparator().setPreferredSize(
				SAFEConstants.SEPARATOR_DIMENSION);
		// Edit Profile subtitle
		getEdtProfilSubTitle().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		getEdtProfilSubTitle().setFont(GENERIC_TEXT_FONT);
		//Owner Label
		getOwnerLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		getOwnerLabel().setFont(GENERIC_TEXT_FONT);
		//Fields
		getEmailField().setPreferredSize(FIELD_DIMENSION);
		getPasswordField().setPreferredSize(FIELD_DIMENSION);
		getPasswordField().setFieldDescription(" ");
		getConfirmPasswordField().setFieldDescription(" ");	
		getConfirmPasswordField().setPreferredSize(FIELD_DIMENSION);
		getNameField().setPreferredSize(FIELD_DIMENSION);
		getFirstNameField().setPreferredSize(FIELD_DIMENSION);
		getLastNameField().setPreferredSize(FIELD_DIMENSION);
		//Tip Text components
		getEmailSubTitleLabel().setForeground(TIP_TEXT_FOREGROUND_COLOR);
		getEmailSubTitleLabel().setFont(TIP_TEXT_FONT);
		getEmailLabel().setFont(GENERIC_TEXT_FONT);
		getEmailLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		getPasswordLabel().setFont(GENERIC_TEXT_FONT);
		getPasswordLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		getConfirmPasswordLabel().setFont(GENERIC_TEXT_FONT);
		getConfirmPasswordLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		getPassLblSubTitle().setForeground(TIP_TEXT_FOREGROUND_COLOR);
		getPassLblSubTitle().setFont(TIP_TEXT_FONT);
		getNameLabel().setFont(GENERIC_TEXT_FONT);
		getNameLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		//First name and last name
		getFirstNameLabel().setFont(GENERIC_TEXT_FONT);
		getFirstNameLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		getLastNameLabel().setFont(GENERIC_TEXT_FONT);
		getLastNameLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		//Telephone
		getTelephoneLabel().setFont(GENERIC_TEXT_FONT);
		getTelephoneLabel().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		//Add telephone link
		getAddTelephoneLabel().setText(ADD_TELEPHONE);
		getAddTelephoneLabel().setClickedColor(
				SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getAddTelephoneLabel().setForeground(
				SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		// Clicked, unclicked and plain foreground all use the same colour, so the link keeps one
		// colour after it has been clicked.
		getAddTelephoneLabel().setUnclickedColor(
				SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getAddTelephoneLabel().setFocusPainted(false);
		//Step one of two
		getStepOneOfTwo().setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		getStepOneOfTwo().setFont(GENERIC_TEXT_FONT);
		//Next step button
		getNextStep().setText(NEXT_STEP);
	}

	/**
	 * Create objects components of the form and panel declarations and instance
	 */
	private void initObjects() {

		telephoneHolder = new TelephoneHolder();
		profileWrapper = new ProfileWrapper();
		// MigLayout insets read top, left, bottom, right; for example, the bottom container's
		// 410-pixel left inset pushes the next button toward the right edge.
		setGlobalContainer(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		setTopContainer(new BIGenericPanel(new MigLayout("insets 24 48 0 0")));
		setMiddleContainer(new BIGenericPanel(new MigLayout("insets 6 32 0 0")));
		setBottomContainer(new BIGenericPanel(new MigLayout("insets 9 410 0 0")));
		setMiddleLastTelephoneCont(new BIGenericPanel(new MigLayout(
				"insets 0 15 0 0")));
		setTitleLabel(new JLabel(TITLE_LABEL));
		setEditProfileLabel(new JLabel(EDIT_PROFILE_LABEL));
		setEdtProfilSubTitle(new JLabel(EDT_PROF_SUBTITLE));
		setOwnerLabel(new JLabel(OWNER_LABEL));
		// A colon is appended to most field labels; the name label is built without one.
		setEmailLabel(new JLabel(EMAIL_LABEL.concat(":")));
		setEmailSubTitleLabel(new JLabel(EML_LBL_SUBSTR));
		setPasswordLabel(new JLabel(PASSWORD_LABEL.concat(":")));
		setConfirmPasswordLabel(new JLabel(REPEAT_PASS_LABEL.concat(":")));
		setPassLblSubTitle(new JLabel(PASS_LBL_SUBSTR));
		setNameLabel(new JLabel(NAME_LABEL));
		setFirstNameLabel(new JLabel(FIRST_NAME_LABEL.concat(":")));
		setLastNameLabel(new JLabel(LAST_NAME_LABEL.concat(":")));
		setTelephoneLabel(new JLabel(TELEPHONE_LABEL.concat(":")));
		setAddTelephoneLabel(new JXHyperlink());
		setStepOneOfTwo(new JLabel(STEPONEOFTWO_LABEL));
		setHeaderSeparator(new JSeparator());
		setFotterSeparator(new JSeparator());
		//Text fields
		setEmailField(new BITextField());
		setPasswordField(new BIPasswordField());
		setConfirmPasswordField(new BIPasswordField());
		setNameField(new BITextField());
		setFirstNameField(new BITextField());
		setLastNameField(new BITextField());
		//Crown
		setCrownLabel(new JLabel(ResourceManager.getIcon(CROWN_ICON_NAME)));
		// Created directly, without a setter, and shared by createGUI and the add-telephone
		// listener; its zero insets let the stacked telephone rows line up with the first one.
		phoneCont = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		setNextStep(new BIButton());
	}

	/**
	 * Initialize all the listeners of the form
	 */
	private void initListeners() {

		// Each click adds one more telephone row; the code sets no upper limit on how many rows
		// can be added.
		getAddTelephoneLabel().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {

				// A fresh form per click, registered in telephoneHolder and placed on its own row
				// of phoneCont through the "wrap" constraint.
				TelephoneComponentForm telephone = new TelephoneComponentForm();
				telephoneHolder.getTelephoneData().add(telephone);
				phoneCont.add(telephone, "wrap");
				// phoneCont was the container's only child, so removing everything and adding
				// phoneCont back leaves the same content; revalidate and repaint are issued before
				// the add, while the container is empty.
				getMiddleLastTelephoneCont().removeAll();
				getMiddleLastTelephoneCont().revalidate();
				getMiddleLastTelephoneCont().repaint();
				getMiddleLastTelephoneCont().add(phoneCont);
				// Push the telephone label's bottom inset down by one row
				TELPOSITION = String.valueOf(Integer.parseInt(TELPOSITION)
						+ 26);

			}
		});
		
		//Next button shows message
		getNextStep().setInformation(CFW_FOLLOWING_BTN_TITLE, CFW_FOLLOWING_BTN_MESSAGE);
		// The details window is built around the next button using the title and message set just
		// above, and is not kept in a field.
		new BIDetailsWindow(getNextStep());

		//Add listener Send the form value to wizard manager
		getNextStep().addActionListener(new ActionListener() {

			// Stores the profile wrapper in the WizardStructure and only then moves on, so the
			// following step can read it; a manager that is null or not a WizardStructure makes
			// this click throw.
			@Override
			public void actionPerformed(ActionEvent e) {

				((WizardStructure)wizardManager).setProfileWrapper(getProfileFormInformation());
				// Navigation is left to the wizard manager; this panel only triggers the move to
				// the next step.
				wizardManager.goToNextStep();
			}
		});
	}
	
	/**
	 * Supplies the wrapper that the next button passes to WizardStructure.setProfileWrapper before
	 * it advances the wizard.
	 */
	public ProfileWrapper getProfileFormInformation(){
		return null;
	}

	/**
	 * Create the form's GUI
	 */
	private void createGUI() {

		// The panel's own layout has zero insets and a single child, globalContainer, which is
		// added at the end of this method.
		setLayout(new MigLayout("insets 0 0 0 0"));
		
		// Each separator sits in its own panel with 20 pixels of top and right inset.
		BIGenericPanel topSeparatorPanel = new BIGenericPanel(
				new MigLayout("insets 20 0 0 20"));
		topSeparatorPanel.add(getHeaderSeparator());
		
		BIGenericPanel footerSeparator = new BIGenericPanel(
				new MigLayout("insets 20 0 0 20"));
		footerSeparator.add(getFotterSeparator());
		
		// The negative left inset pulls the flag, title and step label 130 pixels to the left; the
		// three are added without "wrap", so they share one row.
		BIGenericPanel titleContainer = new BIGenericPanel(
				new MigLayout("insets 40 -130 0 0"));
		BIGenericPanel title = new BIGenericPanel(
				new MigLayout("insets 0 10 0 0"));
		title.add(getTitleLabel());
		
		// The flag icon is loaded through ResourceManager from the bundle name held in
		// FLAG_ICON_FILE.
		BIGenericPanel iconPanel = new BIGenericPanel(
				new MigLayout("insets 0 150 0 0"));
		iconPanel.add(new JLabel(ResourceManager.getIcon(FLAG_ICON_FILE)));
		
		BIGenericPanel topPanelEditProfile = new BIGenericPanel(
				new MigLayout("insets 20 0 0 0"));
		
		BIGenericPanel topPanelEdProfSubTitle = new BIGenericPanel(
				new MigLayout("insets 9 0 0 0"));
		
		BIGenericPanel topPanelStepLabel = new BIGenericPanel(
				new MigLayout("insets 0 150 0 0"));
		topPanelStepLabel.add(getStepOneOfTwo());

		titleContainer.add(iconPanel);
		titleContainer.add(title);
		titleContainer.add(topPanelStepLabel);

		topPanelEditProfile.add(getEditProfileLabel());
		topPanelEdProfSubTitle.add(getEdtProfilSubTitle());

		// The "edit profile" heading takes the first row of the top container and its subtitle the
		// row below.
		getTopContainer().add(topPanelEditProfile, "wrap");
		getTopContainer().add(topPanelEdProfSubTitle);

		BIGenericPanel headerMiddleContainer = new BIGenericPanel(
				new MigLayout("insets 0 15 0 0"));
		// The owner label and crown icon sit side by side on one row of the middle container.
		headerMiddleContainer.add(getOwnerLabel());
		headerMiddleContainer.add(getCrownLabel());

		getMiddleContainer().add(headerMiddleContainer, "wrap");

		// Middle container
		BIGenericPanel middleFormElements = new BIGenericPanel(
				new MigLayout("insets 25 32 0 0"));
		
		// middleFormElements is a two-column grid: each label wrapper fills the first cell, its
		// field wrapper the second with "wrap", and the tip rows span both columns.
		BIGenericPanel emailLblCont = new BIGenericPanel(
				new MigLayout("insets 0 7 0 0"));
		emailLblCont.add(getEmailLabel());

		middleFormElements.add(emailLblCont);
		BIGenericPanel innerEmlFldCont = new BIGenericPanel(new MigLayout(
				"insets 0 15 0 0"));
		innerEmlFldCont.add(getEmailField());
		middleFormElements.add(innerEmlFldCont, "wrap");
		BIGenericPanel emailSubTitleCont = new BIGenericPanel(new MigLayout(
				"insets 0 51 0 0"));
		emailSubTitleCont.add(getEmailSubTitleLabel());

		// "span 2" lets the email tip stretch under both the label and the field instead of
		// squeezing into the label column.
		middleFormElements.add(emailSubTitleCont, "span 2, wrap");

		// A grid of its own: the password label and field form the first row, and the
		// repeat-password label and field the second.
		BIGenericPanel passwordComponentsPanel = new BIGenericPanel(
				new MigLayout("insets 25 0 0 0"));
		
		BIGenericPanel innerPassContFld = new BIGenericPanel(new MigLayout("insets 0 15 0 0"));
		innerPassContFld.add(getPasswordField());
		
		BIGenericPanel innerPassLblCont = new BIGenericPanel(new MigLayout("insets 0 46 0 0"));
		innerPassLblCont.add(getPasswordLabel());
		passwordComponentsPanel.add(innerPassLblCont);
		
		passwordComponentsPanel.add(innerPassContFld, " wrap");
		// The repeat-password label is added without a padding wrapper, while the password label
		// above gets a 46-pixel left inset.
		passwordComponentsPanel.add(getConfirmPasswordLabel());
		
		BIGenericPanel passCompGFld = new BIGenericPanel(new MigLayout("insets 0 15 0 0"));
		passCompGFld.add(getConfirmPasswordField());
		passwordComponentsPanel.add(passCompGFld);
		
		
		middleFormElements.add(passwordComponentsPanel, "span 2, wrap");
		
		BIGenericPanel passContLblSub = new BIGenericPanel(new MigLayout("insets 0 41 0 0"));
		passContLblSub.add(getPassLblSubTitle() , "span 2");
		middleFormElements.add(passContLblSub, "span 2, wrap");

		// The left insets of the label wrappers in this panel differ per label (129, 80, 78 and
		// 123 pixels), and those values alone set where each label starts horizontally.
		BIGenericPanel personalDataPanel = new BIGenericPanel(
				new MigLayout("insets 17 -30 0 0"));
		
		BIGenericPanel innerNameContLbl = new BIGenericPanel(new MigLayout("insets 0 129 0 0"));
		innerNameContLbl.add(getNameLabel());
		personalDataPanel.add(innerNameContLbl);
		
		BIGenericPanel innerNameFieldCont = new BIGenericPanel(new MigLayout("insets 0 15 0 0"));
		innerNameFieldCont.add(getNameField());
		personalDataPanel.add(innerNameFieldCont, "wrap");
		
		BIGenericPanel innerFNameContLbl = new BIGenericPanel(new MigLayout("insets 0 80 0 0"));
		innerFNameContLbl.add(getFirstNameLabel());
		personalDataPanel.add(innerFNameContLbl);
		
		BIGenericPanel middleFirstNameCont = new BIGenericPanel(new MigLayout("insets 0 15 0 0"));
		middleFirstNameCont.add(getFirstNameField());
		personalDataPanel.add(middleFirstNameCont, "wrap");
		
		BIGenericPanel innerLNameContLbl = new BIGenericPanel(new MigLayout("insets 0 78 0 0"));
		innerLNameContLbl.add(getLastNameLabel());
		personalDataPanel.add(innerLNameContLbl);
		
		BIGenericPanel middleLastNameCont = new BIGenericPanel(new MigLayout("insets 0 15 0 0"));
		middleLastNameCont.add(getLastNameField());
		personalDataPanel.add(middleLastNameCont, "wrap");
		
		// An anonymous subclass, so that its layout can be rebuilt from TELPOSITION whenever it
		// paints.
		BIGenericPanel innerPhoneContLbl = new BIGenericPanel(new MigLayout("insets 0 123 0 0")){
			
			private static final long serialVersionUID = -2264711003329236015L;

			@Override
			public void paintComponent(Graphics g) {

				// Builds a new layout on every paint from the current TELPOSITION; after two
				// add-telephone clicks it reads "insets 0 123 52 0", adding 52 pixels below the
				// label.
				setLayout(new MigLayout("insets 0 123 " + TELPOSITION + " 0"));
				// revalidate queues a new layout pass so the replaced insets take effect.
				revalidate();
				super.paintComponent(g);
			}
		};
		innerPhoneContLbl.add(getTelephoneLabel());
		personalDataPanel.add(innerPhoneContLbl);
		
		
		// The first telephone row is created here, so telephoneHolder already holds one entry
		// before any click.
		TelephoneComponentForm telCo = new TelephoneComponentForm();
		
		telephoneHolder.getTelephoneData().add(telCo);
		
		phoneCont.add(telCo, "wrap");
		// The telephone container shares a row with the telephone label and ends that row.
		getMiddleLastTelephoneCont().add(phoneCont);
		personalDataPanel.add(getMiddleLastTelephoneCont(), "wrap");
		
		BIGenericPanel innerAddPhoneContLbl = new BIGenericPanel(new MigLayout("insets 0 195 0 0"));
		innerAddPhoneContLbl.add(getAddTelephoneLabel());
		// "span" gives the add-telephone link a row of its own across all columns, below the
		// telephone rows.
		personalDataPanel.add(innerAddPhoneContLbl, "span");

		getMiddleContainer().add(middleFormElements, "wrap");
		getMiddleContainer().add(personalDataPanel, "wrap");

		//Bottom
		getBottomContainer().add(getNextStep(), "wrap, height 17 : 17 : 17, width 58 : 58 : 58");
		
		//Global container
		getGlobalContainer().add(titleContainer, "wrap");
		// Sections stack top to bottom, one per row: title, top, separator, middle, separator,
		// bottom.
		getGlobalContainer().add(getTopContainer(), "wrap");
		getGlobalContainer().add(topSeparatorPanel, "wrap");
		getGlobalContainer().add(getMiddleContainer(), "wrap");
		getGlobalContainer().add(footerSeparator, "wrap");
		getGlobalContainer().add(getBottomContainer());
		
		add(getGlobalContainer());
	}

	private BIGenericPanel getGlobalContainer() {
		return globalContainer;
	}

	private void setGlobalContainer(BIGenericPanel globalContainer) {
		this.globalContainer = globalContainer;
	}

	private BIGenericPanel getTopContainer() {
		return topContainer;
	}

	private void setTopContainer(BIGenericPanel topContainer) {
		this.topContainer = topContainer;
	}

	private BIGenericPanel getMiddleContainer() {
		return middleContainer;
	}

	private void setMiddleContainer(BIGenericPanel middleContainer) {
		this.middleContainer = middleContainer;
	}

	private BIGenericPanel getBottomContainer() {
		return bottomContainer;
	}

	private void setBottomContainer(BIGenericPanel bottomContainer) {
		this.bottomContainer = bottomContainer;
	}

	private JSeparator getHeaderSeparator() {
		return headerSeparator;
	}

	private void setHeaderSeparator(JSeparator headerSeparator) {
		this.headerSeparator = headerSeparator;
	}

	private JSeparator getFotterSeparator() {
		return fotterSeparator;
	}

	private void setFotterSeparator(JSeparator fotterSeparator) {
		this.fotterSeparator = fotterSeparator;
	}

	private JLabel getTitleLabel() {
		return titleLabel;
	}

	private void setTitleLabel(JLabel titleLabel) {
		this.titleLabel = titleLabel;
	}

	private JLabel getEditProfileLabel() {
		return editProfileLabel;
	}

	private void setEditProfileLabel(JLabel editProfileLabel) {
		this.editProfileLabel = editProfileLabel;
	}

	private JLabel getEdtProfilSubTitle() {
		return edtProfilSubTitle;
	}

	private void setEdtProfilSubTitle(JLabel edtProfilSubTitle) {
		this.edtProfilSubTitle = edtProfilSubTitle;
	}

	private JLabel getOwnerLabel() {
		return ownerLabel;
	}

	private void setOwnerLabel(JLabel ownerLabel) {
		this.ownerLabel = ownerLabel;
	}

	private JLabel getEmailLabel() {
		return emailLabel;
	}

	private void setEmailLabel(JLabel emailLabel) {
		this.emailLabel = emailLabel;
	}

	private JLabel getEmailSubTitleLabel() {
		return emailSubTitleLabel;
	}

	private void setEmailSubTitleLabel(JLabel emailSubTitleLabel) {
		this.emailSubTitleLabel = emailSubTitleLabel;
	}

	private JLabel getPasswordLabel() {
		return passwordLabel;
	}

	private void setPasswordLabel(JLabel passwordLabel) {
		this.passwordLabel = passwordLabel;
	}

	private JLabel getConfirmPasswordLabel() {
		return confirmPasswordLabel;
	}

	private void setConfirmPasswordLabel(JLabel confirmPasswordLabel) {
		this.confirmPasswordLabel = confirmPasswordLabel;
	}

	private JLabel getPassLblSubTitle() {
		return passLblSubTitle;
	}

	private void setPassLblSubTitle(JLabel passLblSubTitle) {
		this.passLblSubTitle = passLblSubTitle;
	}

	private JLabel getNameLabel() {
		return nameLabel;
	}

	private void setNameLabel(JLabel nameLabel) {
		this.nameLabel = nameLabel;
	}

	private JLabel getFirstNameLabel() {
		return firstNameLabel;
	}

	private void setFirstNameLabel(JLabel firstNameLabel) {
		this.firstNameLabel = firstNameLabel;
	}

	private JLabel getLastNameLabel() {
		return lastNameLabel;
	}

	private void setLastNameLabel(JLabel lastNameLabel) {
		this.lastNameLabel = lastNameLabel;
	}

	private JLabel getTelephoneLabel() {
		return telephoneLabel;
	}

	private void setTelephoneLabel(JLabel telephoneLabel) {
		this.telephoneLabel = telephoneLabel;
	}

	private JXHyperlink getAddTelephoneLabel() {
		return addTelephoneLabel;
	}

	private void setAddTelephoneLabel(JXHyperlink addTelephoneLabel) {
		this.addTelephoneLabel = addTelephoneLabel;
	}

	private JLabel getStepOneOfTwo() {
		return stepOneOfTwo;
	}

	private void setStepOneOfTwo(JLabel stepOneOfTwo) {
		this.stepOneOfTwo = stepOneOfTwo;
	}

	private JLabel getCrownLabel() {
		return crownLabel;
	}

	private void setCrownLabel(JLabel crownLabel) {
		this.crownLabel = crownLabel;
	}

	private BITextField getEmailField() {
		return emailField;
	}

	private void setEmailField(BITextField emailField) {
		this.emailField = emailField;
	}

	private BIPasswordField getPasswordField() {
		return passwordField;
	}

	private void setPasswordField(BIPasswordField passwordField) {
		this.passwordField = passwordField;
	}

	private BIPasswordField getConfirmPasswordField() {
		return confirmPasswordField;
	}

	private void setConfirmPasswordField(BIPasswordField confirmPasswordField) {
		this.confirmPasswordField = confirmPasswordField;
	}

	private BITextField getNameField() {
		return nameField;
	}

	private void setNameField(BITextField nameField) {
		this.nameField = nameField;
	}

	private BITextField getFirstNameField() {
		return firstNameField;
	}

	private void setFirstNameField(BITextField firstNameField) {
		this.firstNameField = firstNameField;
	}

	private BITextField getLastNameField() {
		return lastNameField;
	}

	private void setLastNameField(BITextField lastNameField) {
		this.lastNameField = lastNameField;
	}

	private BIGenericPanel getMiddleLastTelephoneCont() {
		return middleLastTelephoneCont;
	}

	private void setMiddleLastTelephoneCont(
			BIGenericPanel middleLastTelephoneCont) {
		this.middleLastTelephoneCont = middleLastTelephoneCont;
	}

	/**
	 * Public so that code outside the panel can reach the next button.
	 */
	public BIButton getNextStep() {
		return nextStep;
	}

	private void setNextStep(BIButton nextStep) {
		this.nextStep = nextStep;
	}

	/**
	 * Has to be called before the next button is clicked, and with a manager that is also a
	 * WizardStructure.
	 */
	public void setWizardManager(WizardManager wizardManager) {
		this.wizardManager = wizardManager;
	}

	@Override
	public JComponent getContentPane() {

		return this;
	}

	public void setStepNumber(int step) {
	}

	public void setOverallStepsNumber(int overallSteps) {
	}

	@Override
	public boolean isFormValid() {
		return false;
	}

	@Override
	public void sendInfoToManager() {
	}
}
