package com.bratanix.desktop.plugins.configwizard.ui;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.NegocioGiro;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.plugins.configwizard.WizardStructure;
import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.plugins.configwizard.wrappers.CSDWrapper;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationProxy;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.CertificadoUtils;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.UppercaseDocumentFilter;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.form.address.AddressForm;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import dravetix.Chilkat;
import dravetix.FuncionesCertificado;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

/**
 * This single wizard step collects the business name, CSD files, fiscal data, schema, giros,
 * regimenes and branch, validates them, and hands a CSDWrapper to the WizardStructure.
 */
public class BusinessForm extends BaseConfigurationWizardComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * These texts are read from the bundle once, when the class loads, so a later locale change
	 * does not alter them.
	 */
	private final static String TITLE_PANEL_DESCRIPTION = BundleLanguage.getBundleMessage("csd.title.description");
	
	private final static String STRING_BUSINESS_NAME = BundleLanguage.getBundleMessage("business.step.one.title");
	private final static String STRING_BUSINESS_NAME_DESC = BundleLanguage.getBundleMessage("business.name.description");
	
	private final static String TITLE_CSD_CONFIGURATION = BundleLanguage.getBundleMessage("business.step.two.title");
	
	private final static String STRING_CSD_DESCRIPTION = BundleLanguage.getBundleMessage("business.info.csd.description");
	private final static String CER_DESCRIPTION_FIELD = BundleLanguage.getBundleMessage("cer.field.description");
	private final static String KEY_DESCRIPTION_FIELD = BundleLanguage.getBundleMessage("key.field.description");
	private final static String PASSWORD_DESCRIPTION_FIELD = BundleLanguage.getBundleMessage("business.info.password.label");
	private final static String STRING_EXPLORE_FILES = BundleLanguage.getBundleMessage("form.info.browse");
	private final static String STRING_FILTERCERTIFICATE = BundleLanguage.getBundleMessage("filter.certificate");
	private final static String STRING_FILTERPRIVATEKEY = BundleLanguage.getBundleMessage("filter.privateKey");
	private final static String STRING_CERTIFICATE_SERIAL = BundleLanguage.getBundleMessage("business.certificate.serial.label");
	private final static String STRING_CERTIFICATE_EXPIRATION = BundleLanguage.getBundleMessage("business.certificate.good.until.label");
	private final static String STRING_ERRORSELLO = BundleLanguage.getBundleMessage("msg.error.certificate.sello");
	private final static String STRING_ERRORKEY = BundleLanguage.getBundleMessage("msg.error.certificate.key");
	private final static String CER_MISSING_ERROR = BundleLanguage.getBundleMessage("cer.missing.message");
	private final static String KEY_MISSING_ERROR = BundleLanguage.getBundleMessage("key.missing.message");
	private final static String CER_PASSWORD_MISSING_ERROR = BundleLanguage.getBundleMessage("cer.password.missing.message");
	
	
	private final static String STRING_BUSINESS_DATA = BundleLanguage.getBundleMessage("business.step.three.title");
	private final static String RFC_DESCRIPTION_FIELD = BundleLanguage.getBundleMessage("rfc.field.description");
	private final static String RAZON_DESCRIPTION_FIELD = BundleLanguage.getBundleMessage("razon.field.description");
	/**
	 * This allows letters with Spanish accents, digits, spaces and the listed punctuation, at
	 * least one character. A tab or a semicolon fails validation.
	 */
	private final static String RAZON_FIELD_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$%\"'()\\/@]+";
	private final static String RAZON_REGEX_ERROR = BundleLanguage.getBundleMessage("razon.regex.error");
	private final static String SCHEMA_DROP_TITLE = BundleLanguage.getBundleMessage("business.schema.drop.title");
	private final static String GIRO_NEGOCIO_TITLE = BundleLanguage.getBundleMessage("business.giro.list.title");
	private final static String CHOOSE_GIRO_BUTTON_LABEL = BundleLanguage.getBundleMessage("business.giro.to.choose");
	private final static String REGIMEN_NEGOCIO_TITLE = BundleLanguage.getBundleMessage("business.regimen.list.title");
	private final static String CHOOSE_REGIMEN_BUTTON_LABEL = BundleLanguage.getBundleMessage("business.regimen.to.choose");
	private final static String STRING_BRANCH_TITLE = BundleLanguage.getBundleMessage("business.branch.default.name");
	private final static String STRING_BRANCH_NAME = BundleLanguage.getBundleMessage("business.info.name.label");
	private final static String SUCURSAL_DESCRIPTION_FIELD = BundleLanguage.getBundleMessage("sucursal.field.description");
	private final static String COPY_ADDRESS_FROM_BUSINESS = BundleLanguage.getBundleMessage("store.copy.address.from.business.label");
	private final static String STRING_BACK = BundleLanguage.getBundleMessage("wizard.navigation.back");
	private final static String STRING_FINISH = BundleLanguage.getBundleMessage("wizard.navigation.finish");
	private final static String INVALID_RFC_MESSAGE = BundleLanguage.getBundleMessage("invalid.rfc.message");
	private final static String STRING_ERRORRELATED = BundleLanguage.getBundleMessage("msg.error.related");
	private final static String STRING_ERRORPRIVATEKEYPASSWORD = BundleLanguage.getBundleMessage("msg.error.privatekey.password");
	/**
	 * The postal code pattern accepts exactly five digits, so "01000" passes and "1000" fails.
	 */
	private final static String CP_REGEX = "^([0-9]{5})$";
	/**
	 * This message is fixed text and does not come from the bundle.
	 */
	private final static String CP_REGEX_ERROR = "Sólo se admiten 5 caracteres numéricos";
	private final static String CER_RFC_MISMATCH = BundleLanguage.getBundleMessage("cer.rfc.mismatch.error");
	
	//Hints for the different elements
	private final static String CFW_CSD_KEY_BTN_TITLE = BundleLanguage.getBundleMessage("CFCSDKeyTitle");
	private final static String CFW_CSD_KEY_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFCSDKeyMessage");

	private final static String CFW_CSD_CER_BTN_TITLE = BundleLanguage.getBundleMessage("CFCSDCerTitle");
	private final static String CFW_CSD_CER_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFCSDCerMessage");
	
	private final static String CFW_GIRO_BTN_TITLE = BundleLanguage.getBundleMessage("CFGPSelectedTitle");
	private final static String CFW_GIRO_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFGPSelectedMessage");
	
	private final static String CFW_REGIME_BTN_TITLE = BundleLanguage.getBundleMessage("CFRPSelectedTitle");
	private final static String CFW_REGIME_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFRPSelectedMessage");
	
	private final static String CFW_RETURN_BTN_TITLE = BundleLanguage.getBundleMessage("CFReturnTitle");
	private final static String CFW_RETURN_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFReturnMessage");
	
	private final static String CFW_FINISH_BTN_TITLE = BundleLanguage.getBundleMessage("CFFinishTitle");
	private final static String CFW_FINISH_BTN_MESSAGE = BundleLanguage.getBundleMessage("CFFinishMessage");
	
	/**
	 * This uses the same bundle key as KEY_DESCRIPTION_FIELD, so both hold the same text.
	 */
	private final static String KEY_FILE = BundleLanguage.getBundleMessage("key.field.description");
	
	private JPanel mainPanel;
	private JPanel infoPanel;
	private JPanel businessNamePanel;
	private BITextFieldBackground businessNameField;
	private JPanel csdEmisorPanel;
	private BITextFieldBackground cerField;
	private BIButton cerBrowseButton;
	private BITextFieldBackground keyField;
	private BIButton keyBrowseButton;
	private BIPasswordField passwordField;
	private BIButton clearFieldButton;
	private JLabel cerInfoLabel;
	private JLabel caducidadCerLabel;
	private BIFileChooser csdFileChooser;
	private BIFileChooser keyFileChooser;
	/**
	 * This is the last chosen certificate path. The clear button resets it to empty.
	 */
	private String cerPath;
	private String cerNumber;
	private String cerExpirationDateString;
	private JPanel datosFiscalesPanel;
	private BITRoundTextField rfcField;
	private BITRoundTextField razonField;
	private AddressForm businessAddress;
	private BIComboBoxRect paisBox;
	private BIComboBoxRect estadoBox;
	private BIComboBoxRect ciudadBox;
	private BIComboBoxRect municipioBox;
	private BITextFieldBackground calleField;
	private BITextFieldBackground cpField;
	private JPanel sucursalPanel;
	private BITextFieldBackground nombreSucursalField;
	private BIComboBoxRect tipoSucursalField;
	private JCheckBox copyAddressFromBusiness;
	private AddressForm sucursalAddress;
	private BITextFieldBackground storeCpField;
	private JPanel esquemaPanel;
	private BIComboBoxRect schemaField;
	private JPanel giroPanel;
	private JTextArea giroTextArea;
	private BIButton giroButton;
	private JPanel regimenPanel;
	private JTextArea regimenTextArea;
	private BIButton regimenButton;
	private JPanel navigationPanel;
	private BIButton backButton;
	private BIButton endButton;
	/**
	 * This is used only to open the giro and regimen wizards.
	 */
	private IAtypicalApplicationProxy appProxy;
	//These are the objects that must be related with the business
	private Set<NegocioGiro> girosToRelate = new HashSet<>();
	private Set<RegimenNegocio> regimenesToRelate = new HashSet<>();
	
	public BusinessForm (IAtypicalApplicationComponent configurationWizardApplication) {
		this.appProxy = configurationWizardApplication.getAtypicalApplicationProxy();
		// mainPanel is the parent of every dialog and file chooser this form opens.
		this.mainPanel = configurationWizardApplication.getApplicationProxy().getMainPanel();
		
		// Order matters. init creates the panels and choosers, initUI fills them and creates the
		// fields, and initListeners attaches to rfcField and razonField, which only exist after
		// initUI.
		init();
		initUI();
		initListeners();
	}

	private void init() {
		//The main ContentPane is created
		this.contentPane = new JPanel(new MigLayout("insets 20 13 0 12"));//top, left, bottom, right
		this.contentPane.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//In this panel the step title will be allocated
		this.titlePanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.titlePanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//In this panel the initial description of the feature will be allocated
		this.infoPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.infoPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//In this panel the initial description of the business will be allocated
		this.businessNamePanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.businessNamePanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//Here goes the fields and information necessary to the business emisor
		this.csdEmisorPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.csdEmisorPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//Here goes the fiscal data of the business
		this.datosFiscalesPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.datosFiscalesPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//Here goes the information about the branch
		this.sucursalPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.sucursalPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//Here goes the selector of the esquema used
		this.esquemaPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.esquemaPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//Here goes the giro section of the business
		this.giroPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.giroPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//Here goes the regimen section of the business
		this.regimenPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.regimenPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//In this panel the navigation buttons will be allocated
		this.navigationPanel = new JPanel(new MigLayout("fillx, insets 0"));
		this.navigationPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		//Initialize the filters for the file choosers
		FileFilter filterCER = new ExtensionFileFilter(STRING_FILTERCERTIFICATE, new String[] { "cer","CER" });
		this.csdFileChooser = new BIFileChooser();
		this.csdFileChooser.setFileFilter(filterCER);
		
		FileFilter filterKEY = new ExtensionFileFilter(STRING_FILTERPRIVATEKEY, new String[] { "key","KEY" });
		this.keyFileChooser = new BIFileChooser();
		this.keyFileChooser.setFileFilter(filterKEY);
	}
	
	private void initUI() {
		//First we create the title panel
		createTitlePanel();
		// The sections are added in display order, from top to bottom.
		addToContentPane(this.titlePanel, false);
		
		//Here we put the explanation about the type of business
		createInfoPanel();
		addToContentPane(this.infoPanel, true);
		
		//Here we put the type of business
		createBusinessNamePanel();
		addToContentPane(this.businessNamePanel, true);
		
		//Here we put the emisor information
		createEmisorPanel();
		addToContentPane(this.csdEmisorPanel, true);
		
		//Here we put the fiscal information
		createDatosFiscalesPanel();
		addToContentPane(this.datosFiscalesPanel, true);
		
		//Here we put the selector for the schema
		createEsquemaPanel();
		addToContentPane(this.esquemaPanel, true);
		
		//Here we put the giro segment
		createGiroPanel();
		addToContentPane(this.giroPanel, true);
		
		//Here we put the regimen segment
		createRegimenPanel();
		addToContentPane(this.regimenPanel, true);
		
		//Here we put the information about the branch
		createSucursalPanel();
		addToContentPane(this.sucursalPanel, true);
		
		//Here we put the buttons needed for the navigation
		createNavigationPanel();
		addToContentPane(this.navigationPanel, false);
	}
	
	private void createInfoPanel() {
		JLabel description = new JLabel(TITLE_PANEL_DESCRIPTION);
		description.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		description.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		
		this.infoPanel.add(description, "wrap");
	}
	
	private void createBusinessNamePanel() {
		JLabel title = new JLabel(STRING_BUSINESS_NAME);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		this.businessNamePanel.add(title, "wrap");
		
		JLabel description = new JLabel(STRING_BUSINESS_NAME_DESC);
		description.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		description.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		
		this.businessNamePanel.add(description, "wrap");
		
		this.businessNameField = new BITextFieldBackground();
		this.businessNameField.setFieldDescription(STRING_BRANCH_NAME);
		// The business name is the only field required from the start. The fiscal fields become
		// required only once RFC or razon has text.
		this.businessNameField.setRequiredField(true);
		MaxLengthTextDocument businessNameMaxLength = new MaxLengthTextDocument();
		// This limits the business name to 255 characters as it is typed.
		businessNameMaxLength.setMaxChars(255);
		this.businessNameField.setDocument(businessNameMaxLength);
		
		//All components added here must be validated by the form
		componentsToValidate.add(this.businessNameField);
		
		this.businessNamePanel.add(this.businessNameField, "wrap, width 250:250:250, height 15:15:15");
		
	}
	
	//TODO ADD COMPONENT VALIDATOR TO THIS FORM
	private void createEmisorPanel() {
		JLabel title = new JLabel(TITLE_CSD_CONFIGURATION);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		this.csdEmisorPanel.add(title, "wrap");
		
		JLabel description = new JLabel(STRING_CSD_DESCRIPTION);
		description.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		description.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		
		this.csdEmisorPanel.add(description, "wrap");
		
		//Empty space 10 px
		this.csdEmisorPanel.add(BIGUIConstants.createEmptySpace(this.csdEmisorPanel), "height 10:10:10, wrap");
		
		//All the fields will desponde from this panel
		int fieldw = 160;
		// Each text field is fieldw wide, 160 px. With the browse button beside it, each holder
		// takes halfInfo, 245 px.
		JPanel fieldContainerPanel = new JPanel(new MigLayout("fillx, insets 0"));
		fieldContainerPanel.setBackground(this.csdEmisorPanel.getBackground());
		
		//We create the certificate field and Information
		JPanel cerHolder = new JPanel(new MigLayout("fillx, insets 0"));
		cerHolder.setBackground(this.csdEmisorPanel.getBackground());
		
		this.cerField = new BITextFieldBackground();
		this.cerField.setEditable(false);
		this.cerField.setFieldDescription(CER_DESCRIPTION_FIELD);
		
		this.cerBrowseButton = new BIButton(STRING_EXPLORE_FILES);
		this.cerBrowseButton.setInformation(CFW_CSD_CER_BTN_TITLE, CFW_CSD_CER_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow cerButtonDetails = new BIDetailsWindow(this.cerBrowseButton);
		this.cerBrowseButton.addActionListener(new CerBrowseActionListener());
		
		cerHolder.add(this.cerField, "top, west, width " + fieldw + ":" + fieldw + ":" + fieldw + ", " +
				"height " + 15 + ":" + 15 + ":" + 15);
		cerHolder.add(this.cerBrowseButton, "top, east, height 15:15:15");
		
		//We create the key field
		JPanel keyHolder = new JPanel(new MigLayout("fillx, insets 0"));
		keyHolder.setBackground(this.csdEmisorPanel.getBackground());
		
		this.keyField = new BITextFieldBackground();
		this.keyField.setEditable(false);
		this.keyField.setFieldDescription(KEY_DESCRIPTION_FIELD);
		
		this.keyBrowseButton = new BIButton(STRING_EXPLORE_FILES);
		this.keyBrowseButton.setInformation(CFW_CSD_KEY_BTN_TITLE, CFW_CSD_KEY_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow keyDetailsWindow = new BIDetailsWindow(this.keyBrowseButton);
		this.keyBrowseButton.addActionListener(new KeyBrowseActionListener());
		
		keyHolder.add(this.keyField, "top, west, width " + fieldw + ":" + fieldw + ":" + fieldw + ", " +
				"height " + 15 + ":" + 15 + ":" + 15);
		keyHolder.add(this.keyBrowseButton, "top, east, height 15:15:15");
		
		//The Password Field
		this.passwordField = new BIPasswordField();
		MaxLengthTextDocument passwordFieldMaxLength = new MaxLengthTextDocument();
		passwordFieldMaxLength.setMaxChars(255);
		this.passwordField.setDocument(passwordFieldMaxLength);
		this.passwordField.setFieldDescription(PASSWORD_DESCRIPTION_FIELD);

		// Unlike the cer and key holders, this has no fillx because there is no button to push
		// east.
		JPanel passHolder = new JPanel(new MigLayout("insets 0"));
		passHolder.setBackground(this.csdEmisorPanel.getBackground());
		
		passHolder.add(this.passwordField, "top, west, width " + fieldw + ":" + fieldw + ":" + fieldw + ", " +
				"height " + 15 + ":" + 15 + ":" + 15);
		
		//The button to clear the page
		this.clearFieldButton = new BIButton("Limpiar Campos");
		this.clearFieldButton.addActionListener(new ClearFieldButtonActionListener());
		
		JPanel clearFieldButtonHolder = new JPanel(new MigLayout("insets 0"));
		clearFieldButtonHolder.setBackground(this.csdEmisorPanel.getBackground());
		
		clearFieldButtonHolder.add(this.clearFieldButton, "top, west, height 15:15:15");
		
		//we add the holders we have already made
		//The width of the field is the valued of fieldw plus the space and button in the case of the cer and key fields
		int halfInfo = 245;
		// 245 px is half of the 490 px given to the whole CSD container.
		fieldContainerPanel.add(cerHolder, "wrap, width " + halfInfo + ":" + halfInfo + ":" + halfInfo);
		fieldContainerPanel.add(keyHolder, "wrap, width " + halfInfo + ":" + halfInfo + ":" + halfInfo);
		fieldContainerPanel.add(passHolder, "wrap, width " + halfInfo + ":" + halfInfo + ":" + halfInfo);
		// Empty space
		fieldContainerPanel.add(BIGUIConstants.createEmptySpace(fieldContainerPanel), "height 10:10:10, wrap");
		fieldContainerPanel.add(clearFieldButtonHolder, "wrap, width " + halfInfo + ":" + halfInfo + ":" + halfInfo);
		
		//We prepare the labels that will show the information 
		
		//The initial text fields labels that will show the certificate information
		this.cerInfoLabel = new JLabel();
		// The two labels stay hidden until a certificate has been read and accepted.
		this.cerInfoLabel.setVisible(false);
		this.caducidadCerLabel = new JLabel();
		this.caducidadCerLabel.setVisible(false);
		
		JPanel textInfoPanel = new JPanel(new MigLayout("insets 0"));
		textInfoPanel.setBackground(this.csdEmisorPanel.getBackground());
		textInfoPanel.add(this.cerInfoLabel, "wrap");
		//Empty space
		textInfoPanel.add(BIGUIConstants.createEmptySpace(textInfoPanel), "height 5:5:5, wrap");
		textInfoPanel.add(this.caducidadCerLabel, "wrap");
		
		//the container for the Certificate form and the information labels
		JPanel littleCSDFormContainer = new JPanel(new MigLayout("fillx, insets 0"));
		littleCSDFormContainer.setBackground(this.csdEmisorPanel.getBackground());
		
		
		//And finally we add the form field container and the information container to the big container
		//The width of the field is the valued of fieldw plus the space and button in the case of the cer and key fields
		littleCSDFormContainer.add(fieldContainerPanel, "top, west, width " + halfInfo + ":" + halfInfo + ":" + halfInfo);
		// 195 px, that is halfInfo minus 50, leaving room in the 490 px container.
		littleCSDFormContainer.add(textInfoPanel, "top, east, width " + (halfInfo - 50) + ":" + (halfInfo - 50) + ":" + (halfInfo - 50));
		
		//We add the container to the super csd panel
		this.csdEmisorPanel.add(littleCSDFormContainer, "wrap, width 490:490:490");
	}
	
	//TODO add the details window
	private void createDatosFiscalesPanel() {
		JLabel title = new JLabel(STRING_BUSINESS_DATA);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		this.datosFiscalesPanel.add(title, "wrap");
		
		//Create the RFC Field
		this.rfcField = new BITRoundTextField();
		MaxLengthTextDocument rfcMaxLength = new MaxLengthTextDocument();
		rfcMaxLength.setMaxChars(13);
		// The filter upper-cases input as it is typed. The regex still accepts lower case for text
		// set from code.
		rfcMaxLength.setDocumentFilter(new UppercaseDocumentFilter(rfcMaxLength));
		this.rfcField.setDocument(rfcMaxLength);
		// The RFC pattern is three letters (Ñ, - and & allowed) or four letters, then YYMMDD, then
		// three alphanumerics. For example "ABC800101XY1" has 12 characters and "ABCD800101XY1"
		// has 13. The 13 matches setMaxChars above.
		BIRegex rfcRegEx = new BIRegex(INVALID_RFC_MESSAGE, "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$");
		this.rfcField.addBIRegex(rfcRegEx);
		this.rfcField.setActivatedErrorsValidation(true);
		this.rfcField.setBackGroundDesc(RFC_DESCRIPTION_FIELD);
		
		//This component must be validated
		componentsToValidate.add(this.rfcField);
		
		//Create the BUsiness Name Field
		this.razonField = new BITRoundTextField();
		MaxLengthTextDocument razonMaxLength = new MaxLengthTextDocument();
		razonMaxLength.setMaxChars(255);
		this.razonField.setDocument(razonMaxLength);
		this.razonField.setBackGroundDesc(RAZON_DESCRIPTION_FIELD);
		BIRegex biRegex = new BIRegex(RAZON_REGEX_ERROR, RAZON_FIELD_REGEX);
		// Errors show as the user types only because error validation is switched on below.
		this.razonField.addBIRegex(biRegex);
		this.razonField.setActivatedErrorsValidation(true);
		
		//This component must be validated
		componentsToValidate.add(this.razonField);
		
		//The two previous fields will be in the same panel
		JPanel firstDataHolder = new JPanel(new MigLayout("fillx, insets 0"));
		firstDataHolder.setBackground(this.datosFiscalesPanel.getBackground());
		
		//We add the field of the RFC and the business name
		firstDataHolder.add(this.rfcField, "west, width 135:135:135,height 25:25:25");
		firstDataHolder.add(this.razonField, "east, width 330:330:330,height 25:25:25");
		
		//The empty space that will separate the sections
		this.datosFiscalesPanel.add(BIGUIConstants.createEmptySpace(this.datosFiscalesPanel), "wrap, height 5:5:5");
		
		//We add all the elements that go in the section
		this.datosFiscalesPanel.add(firstDataHolder, "wrap, width 490:490:490");
		this.datosFiscalesPanel.add(BIGUIConstants.createEmptySpace(this.datosFiscalesPanel), "wrap, height 5:5:5");
		this.datosFiscalesPanel.add(BIGUIConstants.createEmptySpace(this.datosFiscalesPanel), "wrap, height 5:5:5");
		
		//the business address section
		this.businessAddress = new AddressForm(this.datosFiscalesPanel.getBackground());
		this.datosFiscalesPanel.add(this.businessAddress, "wrap");
		//The business address must be validated
		componentsToValidate.add(this.businessAddress);
		
		//to the pais
		this.paisBox = (BIComboBoxRect) this.businessAddress.getComponent("pais");
		// WizardStructure treats this same literal as an empty country when it builds the
		// Direccion, so the two must match. The same holds for Estado, Ciudad and Municipio.
		this.paisBox.addErrorString("País");
		// Address combos start without error validation. activateAddressFieldsForValidation turns
		// it on once fiscal data is entered.
		this.paisBox.setEnableErrorsValidation(false);
		// to the estado
		this.estadoBox = (BIComboBoxRect) this.businessAddress.getComponent("estado");
		this.estadoBox.addErrorString("Estado");
		this.estadoBox.setEnableErrorsValidation(false);
		// Get the city
		this.ciudadBox = (BIComboBoxRect) this.businessAddress.getComponent("ciudad");
		this.ciudadBox.addErrorString("Ciudad");
		this.ciudadBox.setEnableErrorsValidation(false);
		// get the municipality
		this.municipioBox = (BIComboBoxRect) this.businessAddress.getComponent("municipio");
		this.municipioBox.addErrorString("Municipio");
		this.municipioBox.setEnableErrorsValidation(false);
		//The calle
		this.calleField = (BITextFieldBackground) this.businessAddress.getComponent("calle");
		// calle and codigo postal start optional. They become required together with the other
		// fields when fiscal data is present.
		this.calleField.setRequiredField(false);
		//TODO get the cp validation to easyform
		this.cpField = (BITextFieldBackground) this.businessAddress.getComponent("codigoPostal");
		// The pattern requires five digits. The field itself only becomes required through
		// activateAddressFieldsForValidation.
		this.cpField.addBIRegex(new BIRegex(CP_REGEX_ERROR, CP_REGEX));
		this.cpField.setActivateErrorsValidation(true);
		this.cpField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				// The postal code is revalidated on every typed key so its error state follows the
				// input.
				BusinessForm.this.cpField.isValidateComponent();
			}
		});
		this.cpField.setRequiredField(false);
	}
	
	private void createEsquemaPanel() {
		JLabel title = new JLabel(SCHEMA_DROP_TITLE);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		this.esquemaPanel.add(title, "wrap");
		
		//Initialize the schema field
		this.schemaField = new BIComboBoxRect();
		// The title must stay the first item, because getInfo treats index 0 as no schema.
		this.schemaField.addItem(SCHEMA_DROP_TITLE);
		//TODO this is not the way to change take the information from the database. UNDER CONSTRUCTION
		this.schemaField.addItem("CFD2010 V2.2");
		// getInfo sends the item text itself as the schema, so renaming these items changes the
		// value sent.
		this.schemaField.addItem("CFDI2011 V3.2");
		
		JPanel esquemaHolder = new JPanel(new MigLayout("fillx, insets 0"));
		esquemaHolder.setBackground(this.esquemaPanel.getBackground());
		esquemaHolder.add(this.schemaField, "width 140:140:140");
		
		this.esquemaPanel.add(new JLabel(), "wrap, height 5:5:5");
		this.esquemaPanel.add(esquemaHolder, "wrap");
		this.esquemaPanel.add(new JLabel(), "wrap, height 5:5:5");
	}
	
	private void createGiroPanel() {
		JLabel title = new JLabel(GIRO_NEGOCIO_TITLE);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		this.giroPanel.add(title, "wrap");
		
		//The text area showing the giros in the business
		this.giroTextArea = new JTextArea();
		this.giroTextArea.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		//We always put this to false
		this.giroTextArea.setEditable(false);
		this.giroTextArea.setLineWrap(true);
		
		JScrollPane textAreaHolder = new JScrollPane(this.giroTextArea);
		textAreaHolder.setVerticalScrollBar(new BIScrollBar(SwingConstants.VERTICAL));
		textAreaHolder.setHorizontalScrollBar(new BIScrollBar(SwingConstants.HORIZONTAL));
		
		this.giroPanel.add(textAreaHolder, "width 490:490:490, height 70:70:70");
		
		//We create the button that will open the wizard
		this.giroButton = new BIButton(CHOOSE_GIRO_BUTTON_LABEL);
		this.giroButton.setInformation(CFW_GIRO_BTN_TITLE, CFW_GIRO_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow giroDetailsWindow = new BIDetailsWindow(this.giroButton);
		this.giroButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				readGirosWithWizard();
			}
		});
		
		JPanel giroButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		giroButtonHolder.setBackground(this.giroPanel.getBackground());
		
		giroButtonHolder.add(this.giroButton, "width 110:110:110, EAST");
		
		this.giroPanel.add(new JLabel(), "wrap, height 5:5:5");
		this.giroPanel.add(giroButtonHolder, "width 490:490:490");
		this.giroPanel.add(new JLabel(), "wrap, height 5:5:5");
	}
	
	private void createRegimenPanel() {
		JLabel title = new JLabel(REGIMEN_NEGOCIO_TITLE);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		this.regimenPanel.add(title, "wrap");
		
		//The text area showing the regimens in the business
		this.regimenTextArea = new JTextArea();
		this.regimenTextArea.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		//We always put this to false
		this.regimenTextArea.setEditable(false);
		this.regimenTextArea.setLineWrap(true);
		
		JScrollPane textAreaHolder = new JScrollPane(this.regimenTextArea);
		textAreaHolder.setVerticalScrollBar(new BIScrollBar(SwingConstants.VERTICAL));
		textAreaHolder.setHorizontalScrollBar(new BIScrollBar(SwingConstants.HORIZONTAL));
		
		this.regimenPanel.add(textAreaHolder, "width 490:490:490, height 70:70:70");
		
		//We create the button that will open the wizard
		this.regimenButton = new BIButton(CHOOSE_REGIMEN_BUTTON_LABEL);
		this.regimenButton.setInformation(CFW_REGIME_BTN_TITLE, CFW_REGIME_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow regimenDetailsWindow = new BIDetailsWindow(this.regimenButton);
		this.regimenButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				readRegimenWizard();
			}
		});
		
		JPanel regimenButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		regimenButtonHolder.setBackground(this.regimenPanel.getBackground());
		
		regimenButtonHolder.add(this.regimenButton, "width 110:110:110, EAST");
		
		this.regimenPanel.add(new JLabel(), "wrap, height 5:5:5");
		this.regimenPanel.add(regimenButtonHolder, "width 490:490:490");
		this.regimenPanel.add(new JLabel(), "wrap, height 5:5:5");
	}
	
	private void createSucursalPanel() {
		JLabel title = new JLabel(STRING_BRANCH_TITLE);
		title.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		this.sucursalPanel.add(title, "wrap");
		
		this.nombreSucursalField = new BITextFieldBackground();
		MaxLengthTextDocument nombreSucursalMaxLength = new MaxLengthTextDocument();
		nombreSucursalMaxLength.setMaxChars(255);
		this.nombreSucursalField.setDocument(nombreSucursalMaxLength);
		this.nombreSucursalField.setFieldDescription(SUCURSAL_DESCRIPTION_FIELD);
		
		//Here goes the type of sucursal
		this.tipoSucursalField = new BIComboBoxRect();
		//TODO the items here will be taken from the data base and probably will go to SAFEConstants
		//TODO BBD DROP_DOWN or BACKGROUND
		this.tipoSucursalField.addItem("Matriz");
		// getInfo sends the selected item's text. WizardStructure does not read it and fixes the
		// head office as tipo 1 and the branch as tipo 2.
		this.tipoSucursalField.addItem("Sucursal");
		// TODO Create the list to udpate the id parent store with the stores of the different attached businesses
		
		
		JPanel sucursalTopHolder = new JPanel(new MigLayout("insets 0"));
		sucursalTopHolder.setBackground(this.sucursalPanel.getBackground());
		
		sucursalTopHolder.add(this.nombreSucursalField, "top, width 250:250:250");
		sucursalTopHolder.add(BIGUIConstants.createEmptySpace(sucursalTopHolder), "top, width 20:20:20");
		//FIXME We need to add the parent of the branch that must be chosen from a series of branches of the stores needed
		this.sucursalPanel.add(new JLabel(), "wrap, height 5:5:5");
		this.sucursalPanel.add(sucursalTopHolder, "wrap");
		
		//Create the check to copy the same information of the business
		this.copyAddressFromBusiness = new JCheckBox(COPY_ADDRESS_FROM_BUSINESS);
		this.copyAddressFromBusiness.addActionListener(new CopyAddressFromBusinessSelectionListener());
		this.copyAddressFromBusiness.setBackground(this.sucursalPanel.getBackground());
		// Copying happens only when the box is ticked. It is a one-time copy, and later edits to
		// the business address are not mirrored.
		this.copyAddressFromBusiness.setSelected(false);
		
		this.sucursalPanel.add(this.copyAddressFromBusiness, "wrap");
		
		this.sucursalAddress = new AddressForm(this.sucursalPanel.getBackground());
		this.sucursalPanel.add(this.sucursalAddress, "wrap");
		// The branch address sets its own error strings. The business address gets its combo
		// labels one by one in createDatosFiscalesPanel.
		this.sucursalAddress.setErrorStrings();
		
		//TODO get the cp validation to easyform
		this.storeCpField = (BITextFieldBackground) this.sucursalAddress.getComponent("codigoPostal");
		this.storeCpField.addBIRegex(new BIRegex(CP_REGEX_ERROR, CP_REGEX));
		this.storeCpField.setActivateErrorsValidation(true);
		this.storeCpField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				// The branch postal code is revalidated on every typed key, as with the business
				// postal code.
				BusinessForm.this.storeCpField.isValidateComponent();
			}
		});
		
		//This component must be validated
		componentsToValidate.add(this.sucursalAddress);
		
	}
	
	private void createNavigationPanel() {
		this.backButton = new BIButton(STRING_BACK);
		this.backButton.setInformation(CFW_RETURN_BTN_TITLE, CFW_RETURN_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow backButtonDetailsWindow = new BIDetailsWindow(this.backButton);
		this.backButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				wizardManager.goToPreviousStep();
			}
		});
		
		this.endButton = new BIButton(STRING_FINISH);
		this.endButton.setInformation(CFW_FINISH_BTN_TITLE, CFW_FINISH_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow endButtonDetailsWindow = new BIDetailsWindow(this.endButton);
		this.endButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// finishWizard validates every step through isFormValid, including this one,
				// before any saving.
				wizardManager.finishWizard();
			}
		});
		
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(this.navigationPanel.getBackground());
		
		buttonHolder.add(this.backButton, "width 70:70:70");
		buttonHolder.add(this.endButton, "width 70:70:70");
		
		this.navigationPanel.add(buttonHolder, "east");
	}
	
	public JComponent getContentPane() {
		return this.contentPane;
	}
	
	/**
	 * There is no early exit. Every registered component is validated so each shows its own error,
	 * and the certificate checks can open several dialogs in one call.
	 */
	public boolean isFormValid() {
		boolean isFormValid = true;
		
		//First we have to tell the store form that the validation has started
		this.sucursalAddress.setStoreValidation();
		//If the rfc and the business name are empty then we deactivate the validation of the address of the business
		if (SAFEUtils.isStringEmpty(this.rfcField.getText()) && SAFEUtils.isStringEmpty(this.razonField.getText())) {
			//We deactivate the fields
			deactivateAddressFieldsForValidation();
		} else {
			//We put the validation on the components
			activateAddressFieldsForValidation();
		}
		
		//We validate all the form
		for (ValidateComponent testComponent : componentsToValidate) {
			// Each component is checked even after a failure so that all error states are
			// refreshed.
			if (!testComponent.isValidateComponent()) {
				isFormValid = false;
			}
		}
		
		//first the certificate exists then we verify that everything is right
		if (!SAFEUtils.isStringEmpty(this.cerField.getText())) {
			//key and password are required
			if (SAFEUtils.isStringEmpty(this.keyField.getText())) {
				// Each missing input sets the flag and shows its own dialog, and checking
				// continues.
				isFormValid = false;
				JOptionPane.showMessageDialog(this.mainPanel, KEY_MISSING_ERROR);
			}
			// A char[] is turned into a String only to test for emptiness.
			if (SAFEUtils.isStringEmpty(new String(this.passwordField.getPassword()))) {
				isFormValid = false;
				JOptionPane.showMessageDialog(this.mainPanel, CER_PASSWORD_MISSING_ERROR);
			}
			
			//then we verify if these two are related
			if (!areRelated()) {
				// areRelated returns false without a dialog when the key or password is missing,
				// so those cases show only the dialogs above.
				isFormValid = false;
			}
		//if the cer doesn't exist we need to be sure than the key and password are empty
		} else if (!SAFEUtils.isStringEmpty(this.keyField.getText()) || 
				!SAFEUtils.isStringEmpty(new String (this.passwordField.getPassword()))) {
			// A key or password without a certificate is refused.
			JOptionPane.showMessageDialog(this.mainPanel, CER_MISSING_ERROR);
			isFormValid = false;
		}
		
		return isFormValid;
	}
	
	private void activateAddressFieldsForValidation() {
		// rfcField's required flag stands for the whole group of address fields. Toggling that
		// flag anywhere else would make these early returns skip or repeat the group switch.
		if(this.rfcField.isRequiredField()) {
			return;
		}
		
		this.rfcField.setRequiredField(true);
		this.razonField.setRequiredField(true);
		this.paisBox.setEnableErrorsValidation(true);
		this.estadoBox.setEnableErrorsValidation(true);
		this.ciudadBox.setEnableErrorsValidation(true);
		this.municipioBox.setEnableErrorsValidation(true);
		this.calleField.setRequiredField(true);
		this.cpField.setRequiredField(true);
		// The fields are revalidated at once so the newly required ones show their state.
		validateAddressFields();
	}
	
	private void deactivateAddressFieldsForValidation() {
		// This mirrors the guard in activateAddressFieldsForValidation. It does nothing when the
		// group is already optional.
		if (!this.rfcField.isRequiredField()) {
			return;
		}
		
		this.rfcField.setRequiredField(false);
		this.razonField.setRequiredField(false);
		this.paisBox.setEnableErrorsValidation(false);
		this.estadoBox.setEnableErrorsValidation(false);
		this.ciudadBox.setEnableErrorsValidation(false);
		this.municipioBox.setEnableErrorsValidation(false);
		this.calleField.setRequiredField(false);
		this.cpField.setRequiredField(false);
	}
	
	private void validateAddressFields() {
		this.rfcField.isValidateComponent();
		this.razonField.isValidateComponent();
		this.paisBox.isValidateComponent();
		this.estadoBox.isValidateComponent();
		this.ciudadBox.isValidateComponent();
		this.municipioBox.isValidateComponent();
		this.cpField.isValidateComponent();
	}
	
	private void initListeners() {
		// Any key released in RFC or razon drops the address group back to optional. isFormValid
		// turns it on again on the next check if either field has text.
		this.rfcField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				deactivateAddressFieldsForValidation();
				BusinessForm.this.rfcField.isValidateComponent();
			}
		});
		
		this.razonField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				deactivateAddressFieldsForValidation();
				BusinessForm.this.razonField.isValidateComponent();
			}
		});
	}
	
	public CSDWrapper getInfo() {
		// A new wrapper is built from the current field values on every call.
		CSDWrapper wrapper = new CSDWrapper();
		
		// cerExpirationDateString is only set once a certificate has been read, so it is null
		// until then. The clear button does not reset it, and neither does cerNumber.
		Calendar cerExpirationDate = SAFEUtils.getCalendarFromString(this.cerExpirationDateString);
		
		String schemaToSend = null;
		// Index 0 is the SCHEMA_DROP_TITLE placeholder added first in createEsquemaPanel.
		// Selecting it sends a null schema instead of the title text.
		if (this.schemaField.getSelectedIndex() != 0) {
			schemaToSend = this.schemaField.getSelectedItem().toString();
		}
		
		// The password is passed as the char[] from the field, and girosToRelate and
		// regimenesToRelate are passed as the live sets.
		return wrapper.getCSDFormInformation(this.businessNameField.getText(),
				this.cerField.getText(),
				this.cerNumber,
				cerExpirationDate,
				this.keyField.getText(),
				this.passwordField.getPassword(),
				this.rfcField.getText(),
				this.razonField.getText(),
				schemaToSend,
				this.businessAddress,
				this.nombreSucursalField.getText(),
				this.tipoSucursalField.getSelectedItem().toString(),
				this.sucursalAddress,
				this.girosToRelate,
				this.regimenesToRelate);
	}
	
	private class CerBrowseActionListener implements ActionListener {
		@Override
		public void actionPerformed (ActionEvent e) {
			// The chooser opens over mainPanel and blocks until it is closed.
			int selectedOption = BusinessForm.this.csdFileChooser.showOpenDialog(BusinessForm.this.mainPanel);
			if (selectedOption == JFileChooser.APPROVE_OPTION) {
				// With APPROVE_OPTION, a null file leaves every field unchanged.
				if(BusinessForm.this.csdFileChooser.getSelectedFile()==null)
				{
					//Nothing was selected
				} else {
					BusinessForm.this.cerPath = BusinessForm.this.csdFileChooser.getSelectedFile().getAbsoluteFile().getAbsolutePath();
					BusinessForm.this.cerField.setText(BusinessForm.this.cerPath);
				
					// An absolute path from the chooser is never empty. This else branch only
					// resets the display.
					if (BusinessForm.this.cerPath.length()>0) {
						FuncionesCertificado certificado = new FuncionesCertificado(BusinessForm.this.cerPath);
						BusinessForm.this.cerNumber = certificado.obtNumCertificado();
						BusinessForm.this.cerExpirationDateString = certificado.fechaExpiracion();
					
						// An expired certificate is refused. The path field is cleared, but
						// cerNumber and cerExpirationDateString keep the values just read.
						if (!DateUtils.isValidDate(BusinessForm.this.cerExpirationDateString)) {
							JOptionPane.showMessageDialog(BusinessForm.this.mainPanel, "<html>El Certificado ha CADUCADO y es imposible agregarlo<br>" +
									"Fecha de Caducidad: " + BusinessForm.this.cerExpirationDateString,"ERROR Certificado Caducado",JOptionPane.ERROR_MESSAGE);
							BusinessForm.this.cerField.setText("");
							return;
						}
					
					BusinessForm.this.cerInfoLabel.setText(SAFEUtils.createComposeString(
							BundleLanguage.getLocation(),
							STRING_CERTIFICATE_SERIAL,
							new Object[] {certificado.obtNumCertificado()}));
					BusinessForm.this.caducidadCerLabel.setText(SAFEUtils.createComposeString(
							BundleLanguage.getLocation(),
							STRING_CERTIFICATE_EXPIRATION,
							new Object[] {certificado.fechaExpiracion()}));
					
					BusinessForm.this.cerInfoLabel.setVisible(true);
					BusinessForm.this.caducidadCerLabel.setVisible(true);
					
					//The RFC is read from the certificate
					String RFC = Chilkat.obtenerRFC(BusinessForm.this.cerPath);
					// An RFC already typed that differs from the certificate's RFC needs
					// confirmation. On "no", the certificate display is cleared and the RFC stays
					// as typed. On "yes", the certificate's RFC replaces it, and the razon field
					// is left as it was.
					if (!SAFEUtils.isStringEmpty(BusinessForm.this.rfcField.getText())) {
						//Ask for information
						if (!BusinessForm.this.rfcField.getText().equals(RFC)) {
							int opt = JOptionPane.showConfirmDialog(BusinessForm.this.mainPanel, CER_RFC_MISMATCH, "ADVERTENCIA", JOptionPane.YES_NO_OPTION);
							if (!(opt == JOptionPane.YES_OPTION)) {
								BusinessForm.this.cerField.setText("");
								BusinessForm.this.cerInfoLabel.setText("");
								BusinessForm.this.cerInfoLabel.setVisible(false);
								BusinessForm.this.caducidadCerLabel.setText("");
								BusinessForm.this.caducidadCerLabel.setVisible(false);
								return;
							}
							BusinessForm.this.rfcField.setText(RFC);
							//The razon is not updated
						}
					} else {
						// With an empty RFC field, the certificate's RFC is taken without asking.
						BusinessForm.this.rfcField.setText(RFC);
					}
					// Once a certificate is loaded, the RFC comes from it and cannot be edited.
					// Only the clear button makes the field editable again.
					BusinessForm.this.rfcField.setEditable(false);
					
					BusinessForm.this.cerField.setText(BusinessForm.this.cerPath);
					} else {
						BusinessForm.this.cerField.setText("");
						BusinessForm.this.cerInfoLabel.setVisible(false);
						BusinessForm.this.caducidadCerLabel.setVisible(false);
					}
				}
			}	
		}
	}
	
	private class KeyBrowseActionListener implements ActionListener {
		@Override
		public void actionPerformed (ActionEvent e) {
			int selectedOption = BusinessForm.this.keyFileChooser.showOpenDialog(BusinessForm.this.mainPanel);
			if (selectedOption == JFileChooser.APPROVE_OPTION) {
				try {
					// getSelectedFile may be null after approval. The resulting
					// NullPointerException is caught below and clears the key field.
					String keyPath = BusinessForm.this.keyFileChooser.getSelectedFile().getAbsoluteFile().getAbsolutePath();
					// The extension is taken as the last four characters of the path; for
					// "C:\csd\file.key" that is ".key". It is compared, ignoring case like the chooser
					// filter, with the bundle text loaded into KEY_FILE, so changing that bundle entry
					// changes which files are accepted. A path shorter than four characters throws
					// here, and that exception is not the one caught below.
					String fileExtension = keyPath.substring(keyPath.length()-4, keyPath.length());
					
					if (fileExtension.equalsIgnoreCase(BusinessForm.KEY_FILE)) {
						BusinessForm.this.keyField.setText(keyPath);
					} else {
						// With a null parent, the dialog is not tied to mainPanel and is centred
						// on the screen.
						JOptionPane.showMessageDialog(null, STRING_ERRORKEY);
					}
				} catch (NullPointerException ex) {
					BusinessForm.this.keyField.setText("");
				}
			}
		}
	}
	
	private class ClearFieldButtonActionListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			
			// This resets the certificate inputs and makes the RFC editable again. The password,
			// razon, cerNumber and expiration string are not touched here.
			BusinessForm.this.cerPath = "";
			BusinessForm.this.cerField.setText("");
			BusinessForm.this.keyField.setText("");
			BusinessForm.this.rfcField.setText("");
			BusinessForm.this.rfcField.setEditable(true);
			BusinessForm.this.cerInfoLabel.setText("");
			BusinessForm.this.caducidadCerLabel.setText("");
			BusinessForm.this.cerInfoLabel.setVisible(false);
			BusinessForm.this.caducidadCerLabel.setVisible(false);
		}
	}
	
	/**
	 * This returns true only when all three inputs are present, the key opens with the password,
	 * and it verifies against the certificate. A mismatch clears the certificate, key and
	 * password. A wrong password clears only the password.
	 */
	private boolean areRelated() {
		boolean related = false;
		if ((BusinessForm.this.cerField.getText().length()>0) &&
				(BusinessForm.this.keyField.getText().length()>0) &&
				(new String(BusinessForm.this.passwordField.getPassword()).length()>0)) {
			CertificadoUtils certificado = new CertificadoUtils();
			// Only the result of loadKey decides between the wrong-password path and the
			// verification path.
			certificado.loadCert(BusinessForm.this.cerField.getText());
			boolean success = certificado.loadKey(BusinessForm.this.keyField.getText(), new String(BusinessForm.this.passwordField.getPassword()));
			if (success) {
				if(!certificado.verifica()) {
					JOptionPane.showMessageDialog(null, STRING_ERRORRELATED);
					BusinessForm.this.cerField.setText("");
					BusinessForm.this.keyField.setText("");
					BusinessForm.this.passwordField.setText("");
					BusinessForm.this.cerInfoLabel.setVisible(false);
					BusinessForm.this.caducidadCerLabel.setVisible(false);
				} else {
					related = true;
				}
			} else {
				JOptionPane.showMessageDialog(null, STRING_ERRORPRIVATEKEYPASSWORD);
				BusinessForm.this.passwordField.setText("");
			}
		}
		return related;
	}
	
	private class CopyAddressFromBusinessSelectionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			//Copy the address from the business data if the check is selected
			if (BusinessForm.this.copyAddressFromBusiness.isSelected() && 
					BusinessForm.this.businessAddress != null &&
					BusinessForm.this.sucursalAddress != null) {
				// This copies the current business address into the branch address, overwriting
				// whatever was typed there.
				BusinessForm.this.sucursalAddress.copy(BusinessForm.this.businessAddress);
			}
		}
	}
	
	//This method calls for the giros wizard to be initalized with the giros already related to this business, if any
	private void readGirosWithWizard () {
		// We have to rebuild the list of GIros so we can use the code created for this already in the application
		List<Giro> toInitialice = new ArrayList<>();
		//We iterate over the collections of giros to be related to the business just to prepare the information
		Long defaultGiroId = null;
		// The current selection seeds the wizard, so reopening it shows the earlier choice.
		for (NegocioGiro currentNegocioGiro : this.girosToRelate) {
			toInitialice.add(currentNegocioGiro.getGiro());
			// getIsDefault is a Boolean that can be null, and null counts as not default. If
			// several entries are marked default, the last one in iteration order wins, and
			// HashSet order is unspecified.
			if (currentNegocioGiro.getIsDefault() != null && currentNegocioGiro.getIsDefault()) {
				defaultGiroId = currentNegocioGiro.getGiro().getIdGiro();
			}
		}
		
		// defaultGiroId stays null when no entry is marked default.
		WizardManager girosWizard = this.appProxy.createGirosWizard(toInitialice, defaultGiroId);
		
		// The results are read as soon as start returns, so start must finish the wizard first. An
		// empty result leaves girosToRelate and the text area as they were, so this path cannot
		// clear all giros.
		girosWizard.start();
		//We get the objects found in the wizard as NegocioGiro
		Set<Object> giros = girosWizard.getFinalDataObjects();
		
		//TODO Here by now there is no need for cleaning the elements as it is assumed than any modification is permited over
		//the previous giros related, but we can make this a requirement and clean the elements before going to the database level
		if (giros.size() != 0) {
			//First we have to clean the elementes to be related
			this.girosToRelate.clear();
			for (Object currentObject : giros) {
				// The giro wizard must return NegocioGiro objects, or this cast throws.
				this.girosToRelate.add((NegocioGiro)currentObject);
			}
			changeGirosTextArea();
		}
	}
	
	private void changeGirosTextArea () {
		StringBuilder strb = new StringBuilder();
		
		for (NegocioGiro currentNegocioGiro : this.girosToRelate) {
			// The order follows HashSet iteration, so the list may not match the order of
			// selection.
			strb.append(currentNegocioGiro.getGiro().getDescripcion() + ", ");
		}
		
		String toShow = strb.toString();
		if (!SAFEUtils.isStringEmpty(toShow)) {
			// The trailing ", " is removed from the list, so "Comercio, Servicios, " becomes
			// "Comercio, Servicios". An empty set builds an empty string, and then the text area
			// is left unchanged.
			toShow = toShow.substring(0, toShow.length()-2);
			this.giroTextArea.setText(toShow);
		}
	}
	
	//This method calls for the regimenes wizard to be initalized with the regimenes already related to this business, if any
	private void readRegimenWizard () {
		// We have to rebuild the list of Regimenes so we can use the code created for this already in the application
		List<Regimen> toInitialice = new ArrayList<>();
		//We iterate over the collections of regimenes to be related to the business just to prepare the information
		for (RegimenNegocio currentRegimenNegocio : this.regimenesToRelate) {
			toInitialice.add(currentRegimenNegocio.getRegimen());
		}
		
		final WizardManager regimenWizard = this.appProxy.createRegimenWizard(toInitialice);
		
		// As with giros, the results are read right after start returns, and an empty result keeps
		// the previous regimenes.
		regimenWizard.start();
		//We get the objects found in the wizard as RegimenNegocio
		Set<Object> regimenes = regimenWizard.getFinalDataObjects();
		
		//TODO Here by now there is no need for cleaning the elements as it is assumed than any modification is permited over
		//the previous regimenes related, but we can make this a requirement and clean the elements before going to the database level
		if (regimenes.size() != 0) {
			//First we have to clean the elementes to be related
			this.regimenesToRelate.clear();
			for (Object currentObject : regimenes) {
				// The regimen wizard must return RegimenNegocio objects, or this cast throws.
				this.regimenesToRelate.add((RegimenNegocio)currentObject);
			}
			changeRegimenTextArea();
		}
	}
	
	private void changeRegimenTextArea () {
		StringBuilder strb = new StringBuilder();
		
		for (RegimenNegocio currentRegimenNegocio : this.regimenesToRelate) {
			// As with giros, the order follows HashSet iteration.
			strb.append(currentRegimenNegocio.getRegimen().getDescripcion() + ", ");
		}
		
		String toShow = strb.toString();
		if (!SAFEUtils.isStringEmpty(toShow)) {
			// The trailing ", " is removed in the same way as for giros. An empty set leaves the
			// text area unchanged.
			toShow = toShow.substring(0, toShow.length()-2);
			this.regimenTextArea.setText(toShow);
		}
	}

	/**
	 * wizardManager must be a WizardStructure, or this cast fails.
	 */
	@Override
	public void sendInfoToManager() {
		((WizardStructure)this.wizardManager).setCsdInfo(getInfo());
	}
}
