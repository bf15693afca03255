/*
 * Builds and drives a Swing form that collects a new business: its name, an optional certificate
 * with private key and password, tax ID and legal name with an address, a schema, business lines
 * and tax regimes picked through wizards, and one branch with its own address. The constructor
 * lays out the sections top to bottom. Listeners fill shared fields such as the certificate path,
 * serial and expiry and the sets of chosen lines and regimes. Pressing save runs isFormValid and,
 * only if it passes, performSave builds the Negocio graph, persists it, links it to the session
 * user and returns to the welcome screen.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import static com.bratanix.desktop.sdk.constants.SAFEConstants.BACKGROUND_FORM_COLOR;
import static com.bratanix.desktop.sdk.constants.SAFEConstants.GENERIC_SUB_TITLES_FONT;
import static com.bratanix.desktop.sdk.constants.SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR;
import static com.bratanix.desktop.sdk.constants.SAFEConstants.GENERIC_TEXT_FONT;
import static com.bratanix.desktop.sdk.constants.SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR;
import static com.bratanix.desktop.sdk.constants.SAFEConstants.TITLE_FONT;
import static com.bratanix.desktop.sdk.constants.SAFEConstants.TITLE_FOREGROUND_COLOR;
import static com.bratanix.desktop.sdk.utils.SAFEUtils.convertFileToByteArray;
import static com.bratanix.desktop.sdk.utils.SAFEUtils.getCalendarFromString;
import static com.bratanix.desktop.sdk.utils.SAFEUtils.isStringEmpty;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioGiro;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.BusinessManagerApplication;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.CertificateUtils;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.CertificadoUtils;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.UppercaseDocumentFilter;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.form.address.AddressForm;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import dravetix.Chilkat;
import dravetix.FuncionesCertificado;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Nothing in this class resets its fields after a save, so an instance that is reused still holds
 * the previous entries and chosen lines and regimes.
 */
public class NewBusinessForm {
	/* STANDARD DEBUG LOGGER */
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	/* NEW BUSSINESS PANEL GLOBAL PROPERTIES */
	private static final int INFO_WIDTH = 490;
	/**
	 * Reuses the subtitle color defined by BusinessEditionForm, so both business forms show
	 * section titles in the same color.
	 */
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;
	/**
	 * Horizontal space in pixels reserved for the title icon plus the gap after it;
	 * createTitlePanel subtracts the icon's width from it.
	 */
	public static final int WITHOUT_ICON_OFFSET = 25;
	/* NEW BUSSINESS STRINGS */
	private static final String PENCIL_ICON = BundleLanguage
			.getBundleMessage("pencil.icon.file.name");
	private static final String STRING_NEW_BUSINESS_TITLE_FORM = BundleLanguage
			.getBundleMessage("business.new.business.title.label");
	private static final String STRING_BUSINESS_NAME_TITLE = BundleLanguage
			.getBundleMessage("business.name");
	private static final String SAME_BUSINESS_NAME = BundleLanguage
			.getBundleMessage("business.name.already.taken");
	private static final String STRING_ENTER_CDS = BundleLanguage
			.getBundleMessage("business.form.enter.your.csd");
	private static final String CSD_DESCRIPTION = BundleLanguage
			.getBundleMessage("business.info.csd.description");
	private static final String CER_EXTENSION = BundleLanguage
			.getBundleMessage("cer.file.extension");
	private static final String STRING_EXPLORE_FILES = BundleLanguage
			.getBundleMessage("form.browse.label");
	private static final String KEY_EXTENSION = BundleLanguage
			.getBundleMessage("key.file.extension");
	private static final String STRING_PASSWORD = BundleLanguage
			.getBundleMessage("business.form.cer.password");
	private static final String STRING_CERTIFICATE_SERIAL = BundleLanguage
			.getBundleMessage("business.certificate.serial.label");
	private static final String STRING_CERTIFICATE_EXPIRATION = BundleLanguage
			.getBundleMessage("business.certificate.good.until.label");
	private static final String STRING_ERRORSELLO = BundleLanguage
			.getBundleMessage("msg.error.certificate.sello");
	private static final String STRING_FILTERCERTIFICATE = BundleLanguage
			.getBundleMessage("filter.certificate");
	private static final String STRING_FILTERPRIVATEKEY = BundleLanguage
			.getBundleMessage("filter.privateKey");
	private static final String CER_MISSING_ERROR = BundleLanguage
			.getBundleMessage("cer.missing.message");
	private static final String KEY_MISSING_ERROR = BundleLanguage
			.getBundleMessage("key.missing.message");
	private static final String CER_PASSWORD_MISSING_ERROR = BundleLanguage
			.getBundleMessage("cer.password.missing.message");
	private static final String INVALID_RFC_MESSAGE = BundleLanguage
			.getBundleMessage("invalid.rfc.message");
	private static final String STRING_WRITE_FISCAL_DATA = BundleLanguage
			.getBundleMessage("business.form.info.write.legal.info");
	private static final String RFC_FIELD_DESCRIPTION = BundleLanguage
			.getBundleMessage("rfc.field.description.string");
	private static final String RAZON_FIELD_DESCRIPTION = BundleLanguage
			.getBundleMessage("razon.field.description.string");
	/**
	 * Accepted characters for the legal name: ASCII letters and digits, the accented letters
	 * written as Unicode escapes, space and the listed punctuation; the trailing + requires at
	 * least one character.
	 */
	private static final String RAZON_FIELD_REGEX = "[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$%\"'()\\/@]+";
	private static final String RAZON_REGEX_ERROR = BundleLanguage
			.getBundleMessage("razon.regex.error");
	private static final String SCHEMA_DROP_TITLE = BundleLanguage
			.getBundleMessage("business.schema.list.title");
	private static final String BRANCH_LABEL = BundleLanguage
			.getBundleMessage("branch.info.type.label");
	private final String STRING_BRANCH_NAME = BundleLanguage
			.getBundleMessage("branch.info.name.label");
	private final String COPY_ADDRESS_FROM_BUSINESS = BundleLanguage
			.getBundleMessage("util.copyInformation");
	private static final String SAVE_LABEL = BundleLanguage
			.getBundleMessage("form.save.button.text");
	private static final String BUSINESS_ADDED_SUCCESSFULLY = BundleLanguage
			.getBundleMessage("business.added.successfully.message");
	/**
	 * Reads the same bundle key as KEY_EXTENSION; KEY_EXTENSION labels the key field, while this
	 * value is compared with the last four characters of a chosen key path.
	 */
	private static final String KEY_FILE = BundleLanguage
			.getBundleMessage("key.file.extension");
	private static final String STRING_ERRORKEY = BundleLanguage
			.getBundleMessage("msg.error.certificate.key");
	private static final String STRING_ERRORRELATED = BundleLanguage
			.getBundleMessage("msg.error.related");
	private static final String STRING_ERRORPRIVATEKEYPASSWORD = BundleLanguage
			.getBundleMessage("msg.error.privatekey.password");
	/**
	 * Postal code must be exactly five digits: 06600 passes, while 6600 or 066001 fail.
	 */
	private static final String CP_REGEX = "^([0-9]{5})$";
	/**
	 * Written inline instead of being read through BundleLanguage like most messages here.
	 */
	private static final String CP_REGEX_ERROR = "S\u00f3lo se admiten 5 caracteres num\u00e9ricos";
	private static final String RFC_RAZON_ALREADY_USED_MESSAGE = BundleLanguage
			.getBundleMessage("rfc.razon.already.used.error.message");
	private static final String CER_RFC_MISMATCH = BundleLanguage
			.getBundleMessage("cer.rfc.mismatch.error");
	private static final String GIRO_TO_CHOOSE = BundleLanguage
			.getBundleMessage("business.giro.to.choose");
	private static final String BM_NEW_BUSINESS_BTN_TITLE = BundleLanguage
			.getBundleMessage("BMEFSaveTitle");
	private static final String BM_NEW_BUSINESS_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMEFSaveMessage");
	private static final String BM_GIRO_BTN_TITLE = BundleLanguage
			.getBundleMessage("BMGPSelectedTitle");
	private static final String BM_GIRO_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMGPSelectedMessage");
	private static final String REGIMEN_TO_CHOOSE = BundleLanguage
			.getBundleMessage("business.regimen.to.choose");
	private static final String BM_REGIME_BTN_TITLE = BundleLanguage
			.getBundleMessage("BMRPSelectedTitle");
	private static final String BM_REGIME_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMRPSelectedMessage");
	private static final String BM_CSD_KEY_BTN_TITLE = BundleLanguage
			.getBundleMessage("BMCSDKeyTitle");
	private static final String BM_CSD_KEY_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMCSDKeyMessage");
	private static final String BM_CSD_CER_BTN_TITLE = BundleLanguage
			.getBundleMessage("BMCSDCerTitle");
	private static final String BM_CSD_CER_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMCSDCerMessage");
	/* NEW BUSSINESS COMPONENTS */
	private final int tfw = 250;
	/**
	 * ch is the fixed height in pixels of fields and buttons, paired with tfw, the width of long
	 * text fields.
	 */
	private final int ch = 15;
	/**
	 * Width in pixels of the schema combo box.
	 */
	private final int cbw = 140;
	/**
	 * Every component added here is checked in isFormValid; because it is a HashSet, the order in
	 * which the components validate and show their errors is not fixed.
	 */
	private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();
	/**
	 * Business lines chosen through the wizard; replaced as a whole by readGirosNewBusiness,
	 * listed by changeGirosTextArea and back-linked to the new Negocio in performSave.
	 */
	private Set<NegocioGiro> girosToRelate = new HashSet<NegocioGiro>();
	/**
	 * Tax regimes chosen through the wizard; replaced as a whole by readRegimenWizard, listed by
	 * changeRegimenTextArea and back-linked to the new Negocio in performSave.
	 */
	private Set<RegimenNegocio> regimenesToRelate = new HashSet<RegimenNegocio>();
	/**
	 * Gives access to the application proxy (session, wizards, main panel) and the persistence
	 * proxy (business services); performSave also casts it to BusinessManagerApplication.
	 */
	private IApplicationComponent appComponent;
	/* MAIN COMPONENTS */
	private JPanel contentPane;

	private JPanel titlePanel;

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
	private JFileChooser csdFileChooser;
	private JFileChooser keyFileChooser;
	// CER INFO
	private String cerPath;
	/**
	 * cerPath, cerNumber and cerExpirationDateString are set by CerBrowseActionListener when a
	 * certificate is loaded and read by performSave; the clear button resets only cerPath.
	 */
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
	private BIButton saveButton;

	/**
	 * Order matters: init creates the panels and file choosers that initUI fills, and
	 * initListeners attaches to rfcField and razonField, which exist only after initUI.
	 */
	public NewBusinessForm(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		init();
		initUI();
		initListeners();
	}

	private void init() {
		// Outer pane insets are top 20, left 13, bottom 0 and right 12; every section is then
		// added through addToContentPane.
		contentPane = new JPanel(new MigLayout("insets 20 13 0 12"));
		contentPane.setBackground(BACKGROUND_FORM_COLOR);

		titlePanel = new JPanel(new MigLayout("fillx, insets 0"));
		titlePanel.setBackground(BACKGROUND_FORM_COLOR);

		businessNamePanel = new JPanel(new MigLayout("fillx, insets 0"));
		businessNamePanel.setBackground(BACKGROUND_FORM_COLOR);

		csdEmisorPanel = new JPanel(new MigLayout("fillx, insets 0"));
		csdEmisorPanel.setBackground(BACKGROUND_FORM_COLOR);

		datosFiscalesPanel = new JPanel(new MigLayout("fillx, insets 0"));
		datosFiscalesPanel.setBackground(BACKGROUND_FORM_COLOR);

		sucursalPanel = new JPanel(new MigLayout("fillx, insets 0"));
		sucursalPanel.setBackground(BACKGROUND_FORM_COLOR);

		esquemaPanel = new JPanel(new MigLayout("fillx, insets 0"));
		esquemaPanel.setBackground(BACKGROUND_FORM_COLOR);

		giroPanel = new JPanel(new MigLayout("fillx, insets 0"));
		giroPanel.setBackground(BACKGROUND_FORM_COLOR);

		regimenPanel = new JPanel(new MigLayout("fillx, insets 0"));
		regimenPanel.setBackground(BACKGROUND_FORM_COLOR);

		navigationPanel = new JPanel(new MigLayout("fillx, insets 0"));
		navigationPanel.setBackground(BACKGROUND_FORM_COLOR);

		/****************** Filechooser CER***************/
		FileFilter filterCER = new ExtensionFileFilter(STRING_FILTERCERTIFICATE,
				new String[] { "cer", "CER" });
		// The filter lists both lower and upper case extensions so files named either way show in
		// the chooser; separate choosers keep the folder and filter of each file type apart
		// between uses.
		csdFileChooser = new JFileChooser();
		csdFileChooser.setFileFilter(filterCER);

		/****************** Filechooser KEY***************/
		FileFilter filterKEY = new ExtensionFileFilter(STRING_FILTERPRIVATEKEY,
				new String[] { "key", "KEY" });
		keyFileChooser = new JFileChooser();
		keyFileChooser.setFileFilter(filterKEY);
	}

	/**
	 * Sections are stacked in this order, and every one except the title and the save row gets a
	 * separator after it.
	 */
	private void initUI() {
		createTitlePanel();
		addToContentPane(titlePanel, false);
		createBusinessNamePanel();
		addToContentPane(businessNamePanel, true);
		createEmisorPanel();
		addToContentPane(csdEmisorPanel, true);
		createDatosFiscalesPanel();
		addToContentPane(datosFiscalesPanel, true);
		createEsquemaPanel();
		addToContentPane(esquemaPanel, true);
		createGiroPanel();
		addToContentPane(giroPanel, true);
		createRegimenPanel();
		addToContentPane(regimenPanel, true);
		createSucursalPanel();
		addToContentPane(sucursalPanel, true);
		createNavigationPanel();
		addToContentPane(navigationPanel, false);
	}

	/**
	 * Places the component on its own row at a fixed 490 pixel width (MigLayout min, preferred and
	 * max all equal), then a 10 pixel spacer; with separator true it also adds a white separator
	 * of the same width and another 10 pixel spacer.
	 */
	private void addToContentPane(JComponent component, boolean separator) {
		contentPane.add(component, "width " + INFO_WIDTH + ":" + INFO_WIDTH
				+ ":" + INFO_WIDTH + ", wrap");
		contentPane.add(BIGUIConstants.createEmptySpace(contentPane),
				"height 10:10:10, wrap");
		if (separator) {
			JSeparator sp = BIGUIConstants.createSeparator(Color.WHITE);
			contentPane.add(sp, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":"
					+ INFO_WIDTH + ", wrap");
			contentPane.add(BIGUIConstants.createEmptySpace(contentPane),
					"height 10:10:10, wrap");
		}

	}

	/* TITLE PANEL */
	private void createTitlePanel() {
		JLabel iconLabel = new JLabel();
		ImageIcon flagIcon = ResourceManager.getIcon(PENCIL_ICON);
		iconLabel.setIcon(flagIcon);
		iconLabel.setBackground(titlePanel.getBackground());
		JPanel iconHolder = new JPanel(new MigLayout("insets 0"));
		iconHolder.add(iconLabel, "WEST");
		iconHolder.setBackground(titlePanel.getBackground());
		titlePanel.add(iconHolder, "TOP, WEST");
		// Pads after the icon so the title starts WITHOUT_ICON_OFFSET pixels from the left edge; a
		// 16 pixel wide icon, for example, gives 25 - 16 = 9 pixels of gap.
		int space = WITHOUT_ICON_OFFSET - flagIcon.getIconWidth();
		titlePanel.add(BIGUIConstants.createEmptySpace(titlePanel), "TOP, WEST"
				+ ", width " + space + ":" + space + ":" + space);
		JLabel titleLabel = new JLabel();
		titleLabel.setText(STRING_NEW_BUSINESS_TITLE_FORM);
		titleLabel.setFont(TITLE_FONT);
		titleLabel.setForeground(TITLE_FOREGROUND_COLOR);
		titlePanel.add(titleLabel, "TOP, WEST");
	}

	private void createBusinessNamePanel() {
		JLabel title = new JLabel(STRING_BUSINESS_NAME_TITLE);
		title.setForeground(ORANGE_SUBTITLE_FOREGROUND);
		title.setFont(GENERIC_SUB_TITLES_FONT);
		businessNamePanel.add(title, "wrap");
		businessNameField = new BITextFieldBackground();
		// Caps the name at 255 characters; the field is marked required and joins
		// componentsToValidate, so it is checked when saving.
		MaxLengthTextDocument businessNameFieldMaxLength = new MaxLengthTextDocument();
		businessNameFieldMaxLength.setMaxChars(255);
		businessNameField.setDocument(businessNameFieldMaxLength);
		businessNameField.setFieldDescription(STRING_BUSINESS_NAME_TITLE);
		businessNameField.setRequiredField(true);
		componentsToValidate.add(businessNameField);
		businessNamePanel.add(businessNameField, "wrap, width "
				+ tfw + ":" + tfw + ":" + tfw + ", height " + ch + ":" + ch
				+ ":" + ch);
	}

	/**
	 * Builds the certificate section: a left column with the certificate and key paths and their
	 * Browse buttons, the password and the clear button, and a right column with the serial and
	 * expiry labels.
	 */
	private void createEmisorPanel() {
		JLabel title = new JLabel(STRING_ENTER_CDS);
		title.setForeground(ORANGE_SUBTITLE_FOREGROUND);
		title.setFont(GENERIC_SUB_TITLES_FONT);
		csdEmisorPanel.add(title, "wrap");
		JLabel description = new JLabel(CSD_DESCRIPTION);
		description.setForeground(GENERIC_TEXT_FOREGROUND_COLOR);
		description.setFont(GENERIC_TEXT_FONT);
		csdEmisorPanel.add(description, "wrap");
		csdEmisorPanel.add(BIGUIConstants.createEmptySpace(csdEmisorPanel),
				"height 10:10:10, wrap");
		// The certificate, key and password fields share this width, leaving room for their
		// buttons inside the 245 pixel column.
		int fieldw = 160;
		// Container
		JPanel fieldContainerPanel = new JPanel(new MigLayout("fillx, insets 0"));
		fieldContainerPanel.setBackground(csdEmisorPanel.getBackground());
		// CER
		JPanel cerHolder = new JPanel(new MigLayout("fillx, insets 0"));
		cerHolder.setBackground(csdEmisorPanel.getBackground());
		cerField = new BITextFieldBackground();
		// Not editable: the path arrives only through the Browse button's chooser, and other code
		// can only clear it.
		cerField.setEditable(false);
		cerField.setFieldDescription(CER_EXTENSION);
		cerBrowseButton = new BIButton(STRING_EXPLORE_FILES);
		cerBrowseButton.setInformation(BM_CSD_CER_BTN_TITLE,
				BM_CSD_CER_BTN_MESSAGE);
		// The details window is built around the button with the title and message set just above;
		// the instance itself is not kept.
		new BIDetailsWindow(cerBrowseButton);
		cerBrowseButton.addActionListener(new CerBrowseActionListener());
		cerHolder.add(cerField, "top, west, width " + fieldw + ":" + fieldw
				+ ":" + fieldw + ", " + "height " + ch + ":" + ch
				+ ":" + ch);
		cerHolder.add(cerBrowseButton, "top, east, height " + ch + ":" + ch
				+ ":" + ch);
		// KEY
		JPanel keyHolder = new JPanel(new MigLayout("fillx, insets 0"));
		keyHolder.setBackground(csdEmisorPanel.getBackground());
		keyField = new BITextFieldBackground();
		// Not editable for the same reason as cerField: only KeyBrowseActionListener fills it.
		keyField.setEditable(false);
		keyField.setFieldDescription(KEY_EXTENSION);
		keyBrowseButton = new BIButton(STRING_EXPLORE_FILES);
		keyBrowseButton.setInformation(BM_CSD_KEY_BTN_TITLE,
				BM_CSD_KEY_BTN_MESSAGE);
		new BIDetailsWindow(keyBrowseButton);
		keyBrowseButton.addActionListener(new KeyBrowseActionListener());
		keyHolder.add(keyField, "top, west, width " + fieldw + ":" + fieldw
				+ ":" + fieldw + ", " + "height " + ch + ":" + ch
				+ ":" + ch);
		keyHolder.add(keyBrowseButton, "top, east, height " + ch + ":" + ch
				+ ":" + ch);
		// PASSWORD
		passwordField = new BIPasswordField();
		MaxLengthTextDocument passwordFieldMaxLength = new MaxLengthTextDocument();
		// The password is limited to 150 characters.
		passwordFieldMaxLength.setMaxChars(150);
		passwordField.setDocument(passwordFieldMaxLength);
		passwordField.setFieldDescription(STRING_PASSWORD);
		JPanel passHolder = new JPanel(new MigLayout("insets 0"));
		passHolder.setBackground(csdEmisorPanel.getBackground());
		passHolder.add(passwordField, "top, west, width " + fieldw + ":"
				+ fieldw + ":" + fieldw + ", " + "height " + ch + ":" + ch
				+ ":" + ch);
		// Clears the certificate and key paths and unlocks the tax ID field; see
		// ClearFieldButtonActionListener.
		clearFieldButton = new BIButton("Limpiar Campos");
		clearFieldButton
				.addActionListener(new ClearFieldButtonActionListener());
		JPanel clearFieldButtonHolder = new JPanel(new MigLayout("insets 0"));
		clearFieldButtonHolder.setBackground(csdEmisorPanel.getBackground());
		clearFieldButtonHolder.add(clearFieldButton, "top, west, height " + ch
				+ ":" + ch + ":" + ch);
		// Adding to container
		int halfInfo = 245;
		fieldContainerPanel.add(cerHolder, "wrap, width " + halfInfo + ":"
				+ halfInfo + ":" + halfInfo);
		fieldContainerPanel.add(keyHolder, "wrap, width " + halfInfo + ":"
				+ halfInfo + ":" + halfInfo);
		fieldContainerPanel.add(passHolder, "wrap, width " + halfInfo + ":"
				+ halfInfo + ":" + halfInfo);
		fieldContainerPanel.add(BIGUIConstants.createEmptySpace(fieldContainerPanel),
				"height 10:10:10, wrap");
		fieldContainerPanel.add(clearFieldButtonHolder, "wrap, width " + halfInfo
				+ ":" + halfInfo + ":" + halfInfo);
		// Text Labels
		cerInfoLabel = new JLabel();
		// Both labels stay hidden until a certificate is accepted, which fills in its serial and
		// expiry.
		cerInfoLabel.setVisible(false);
		caducidadCerLabel = new JLabel();
		caducidadCerLabel.setVisible(false);
		// Information
		JPanel textInfoPanel = new JPanel(new MigLayout("insets 0"));
		textInfoPanel.setBackground(csdEmisorPanel.getBackground());
		textInfoPanel.add(cerInfoLabel, "wrap");
		textInfoPanel.add(BIGUIConstants.createEmptySpace(textInfoPanel),
				"height 5:5:5, wrap");
		textInfoPanel.add(caducidadCerLabel, "wrap");
		// Adding all together
		JPanel littleCSDFormContainer = new JPanel(
				new MigLayout("fillx, insets 0"));
		littleCSDFormContainer.setBackground(csdEmisorPanel.getBackground());
		littleCSDFormContainer.add(fieldContainerPanel, "top, west, width "
				+ halfInfo + ":" + halfInfo + ":" + halfInfo);
		littleCSDFormContainer.add(textInfoPanel, "top, east, width "
				+ (halfInfo - 50) + ":" + (halfInfo - 50) + ":"
				+ (halfInfo - 50));
		csdEmisorPanel.add(littleCSDFormContainer, "wrap, width "
				+ INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);
	}

	/**
	 * Builds the tax ID, legal name and business address section; both text fields and the address
	 * form join componentsToValidate.
	 */
	private void createDatosFiscalesPanel() {
		JLabel title = new JLabel(STRING_WRITE_FISCAL_DATA);
		title.setForeground(ORANGE_SUBTITLE_FOREGROUND);
		title.setFont(GENERIC_SUB_TITLES_FONT);
		datosFiscalesPanel.add(title, "wrap");
		// Holder for first data
		rfcField = new BITRoundTextField();
		MaxLengthTextDocument rfcFieldMaxLength = new MaxLengthTextDocument();
		// The tax ID is capped at 13 characters and forced to upper case as it is typed, so the
		// regex below sees upper case letters.
		rfcFieldMaxLength.setMaxChars(13);
		rfcFieldMaxLength
				.setDocumentFilter(new UppercaseDocumentFilter(rfcFieldMaxLength));
		rfcField.setDocument(rfcFieldMaxLength);
		rfcField.setBackGroundDesc(RFC_FIELD_DESCRIPTION);
		// Accepts either four letters or three letters, hyphens or ampersands, then six digits
		// read as year, month 01 to 12 and day 01 to 31, then three letters or digits;
		// ABCD800131XY1 (13 characters) matches, while ABCD801301XY1 fails on month 13.
		BIRegex rfcRegEx = new BIRegex(INVALID_RFC_MESSAGE,
				"^(([A-Za-z\u00d1]{4})|([A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}[A-Za-z\u00d1\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$");
		rfcField.addBIRegex(rfcRegEx);
		// Turns on error display so the field shows the regex message when it is validated.
		rfcField.setActivatedErrorsValidation(true);
		componentsToValidate.add(rfcField);
		razonField = new BITRoundTextField();
		MaxLengthTextDocument razonFieldMaxLength = new MaxLengthTextDocument();
		razonFieldMaxLength.setMaxChars(255);
		razonField.setDocument(razonFieldMaxLength);
		razonField.setBackGroundDesc(RAZON_FIELD_DESCRIPTION);
		BIRegex biRegex = new BIRegex(RAZON_REGEX_ERROR, RAZON_FIELD_REGEX);
		razonField.addBIRegex(biRegex);
		razonField.setActivatedErrorsValidation(true);
		componentsToValidate.add(razonField);
		JPanel firstDataHolder = new JPanel(new MigLayout("fillx, insets 0"));
		firstDataHolder.setBackground(datosFiscalesPanel.getBackground());
		// The two fields take 135 + 330 = 465 pixels, inside the 490 pixel row.
		firstDataHolder.add(rfcField, "west, width 135:135:135,height 25:25:25");
		firstDataHolder.add(razonField, "east, width 330:330:330,height 25:25:25");
		// Add holder to panel
		datosFiscalesPanel.add(
				BIGUIConstants.createEmptySpace(datosFiscalesPanel), "wrap, height 5:5:5");
		datosFiscalesPanel.add(firstDataHolder, "wrap, width " + INFO_WIDTH
				+ ":" + INFO_WIDTH + ":" + INFO_WIDTH);
		datosFiscalesPanel.add(
				BIGUIConstants.createEmptySpace(datosFiscalesPanel), "wrap, height 5:5:5");
		// Address holder
		businessAddress = new AddressForm(datosFiscalesPanel.getBackground());
		datosFiscalesPanel.add(businessAddress, "wrap");
		componentsToValidate.add(businessAddress);
		// The country, state, city and municipality boxes are taken from the address form by name
		// so their checks can be switched together with the tax ID. Each gets its placeholder text
		// as the error string and starts with validation off, because tax data stays optional
		// until the tax ID or legal name is filled in.
		paisBox = (BIComboBoxRect) businessAddress.getComponent("pais");
		paisBox.addErrorString("Pa\u00eds"); // should not be empty
		paisBox.setEnableErrorsValidation(false);
		estadoBox = (BIComboBoxRect) businessAddress.getComponent("estado");
		estadoBox.addErrorString("Estado"); // should not be empty
		estadoBox.setEnableErrorsValidation(false);
		ciudadBox = (BIComboBoxRect) businessAddress.getComponent("ciudad");
		ciudadBox.addErrorString("Ciudad"); // should not be empty
		ciudadBox.setEnableErrorsValidation(false);
		municipioBox = (BIComboBoxRect) businessAddress
				.getComponent("municipio");
		municipioBox.addErrorString("Municipio"); // should not be empty
		municipioBox.setEnableErrorsValidation(false);
		// Street and postal code start as optional; activateAddressFieldsForValidation makes them
		// required once tax data is entered.
		calleField = (BITextFieldBackground) businessAddress.getComponent("calle");
		calleField.setRequiredField(false);
		cpField = (BITextFieldBackground) businessAddress
				.getComponent("codigoPostal");
		cpField.addBIRegex(new BIRegex(CP_REGEX_ERROR, CP_REGEX));
		cpField.setActivateErrorsValidation(true);
		// Runs the five digit check on each typed key so the error state follows the typing
		// instead of waiting for save.
		cpField.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent e) {
				cpField.isValidateComponent();
			}
		});
		cpField.setRequiredField(false);
	}

	/**
	 * Builds the branch section: name, branch type choice, the copy option and a second
	 * AddressForm for the branch.
	 */
	private void createSucursalPanel() {

		JLabel title = new JLabel(BRANCH_LABEL);
		title.setForeground(GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(GENERIC_SUB_TITLES_FONT);
		sucursalPanel.add(title, "wrap");

		nombreSucursalField = new BITextFieldBackground();
		MaxLengthTextDocument nombreSucursalFieldMaxLength = new MaxLengthTextDocument();
		nombreSucursalFieldMaxLength.setMaxChars(255);
		nombreSucursalField.setDocument(nombreSucursalFieldMaxLength);
		nombreSucursalField.setFieldDescription(STRING_BRANCH_NAME);

		tipoSucursalField = new BIComboBoxRect();
		tipoSucursalField.addItem("Matriz");
		tipoSucursalField.addItem("Sucursal");

		JPanel sucursalTopHolder = new JPanel(new MigLayout("insets 0"));
		sucursalTopHolder.setBackground(sucursalPanel.getBackground());
		sucursalTopHolder.add(nombreSucursalField, "top, width " + tfw + ":" + tfw + ":" + tfw);
		sucursalTopHolder.add(BIGUIConstants.createEmptySpace(sucursalTopHolder),
				"top, width 20:20:20");

		sucursalPanel.add(new JLabel(), "wrap, height 5:5:5");
		sucursalPanel.add(sucursalTopHolder, "wrap");
		sucursalPanel.add(new JLabel(), "wrap, height 5:5:5");
		/***************Copy information**************/
		copyAddressFromBusiness = new JCheckBox(COPY_ADDRESS_FROM_BUSINESS);
		copyAddressFromBusiness
				.addActionListener(new CopyAddressFromBusinessSelectionListener());
		copyAddressFromBusiness.setBackground(sucursalPanel.getBackground());
		copyAddressFromBusiness.setSelected(false);
		sucursalPanel.add(copyAddressFromBusiness, "wrap");

		sucursalAddress = new AddressForm(sucursalPanel.getBackground());
		sucursalPanel.add(sucursalAddress, "wrap");
		sucursalAddress.setErrorStrings();
		storeCpField = (BITextFieldBackground) sucursalAddress
				.getComponent("codigoPostal");
		storeCpField.addBIRegex(new BIRegex(CP_REGEX_ERROR, CP_REGEX));
		storeCpField.setActivateErrorsValidation(true);
		// Same per-keystroke five digit check as the business postal code, applied to the branch
		// address.
		storeCpField.addKeyListener(new KeyAdapter() {

			public void keyTyped(KeyEvent e) {
				storeCpField.isValidateComponent();
			}
		});
		// The branch address joins componentsToValidate, and isFormValid calls setStoreValidation
		// on it before the components are checked.
		componentsToValidate.add(sucursalAddress);
	}

	/**
	 * Builds the schema choice with a placeholder entry followed by two schema names.
	 */
	private void createEsquemaPanel() {
		JLabel title = new JLabel(SCHEMA_DROP_TITLE);
		title.setForeground(GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(GENERIC_SUB_TITLES_FONT);
		esquemaPanel.add(title, "wrap");
		schemaField = new BIComboBoxRect();
		// Index 0 is the title text and stands for no choice; performSave stores a schema only
		// when an index above 0 is selected.
		schemaField.addItem(SCHEMA_DROP_TITLE);
		schemaField.addItem("CFD2010 V2.2");
		schemaField.addItem("CFDI2011 V3.2");
		JPanel esquemaHolder = new JPanel(new MigLayout("fillx, insets 0"));
		esquemaHolder.setBackground(esquemaPanel.getBackground());
		esquemaHolder.add(schemaField, "width " + cbw + ":" + cbw + ":" + cbw);
		esquemaPanel.add(new JLabel(), "wrap, height 5:5:5");
		esquemaPanel.add(esquemaHolder, "wrap");
		esquemaPanel.add(new JLabel(), "wrap, height 5:5:5");
	}

	/**
	 * Builds the business line section: a read-only wrapping text area listing the chosen lines
	 * and a button that opens the wizard.
	 */
	private void createGiroPanel() {
		JLabel title = new JLabel("Giro del Negocio");
		title.setForeground(GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(GENERIC_SUB_TITLES_FONT);
		giroPanel.add(title, "wrap");
		giroTextArea = new JTextArea();
		giroTextArea.setBackground(BACKGROUND_FORM_COLOR);
		giroTextArea.setEditable(false);
		giroTextArea.setLineWrap(true);
		JScrollPane textAreaHolder = new JScrollPane(giroTextArea);
		textAreaHolder.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		textAreaHolder.setHorizontalScrollBar(new BIScrollBar(
				BIScrollBar.HORIZONTAL));
		giroPanel.add(textAreaHolder, "width 490:490:490, height 70:70:70");
		giroButton = new BIButton(GIRO_TO_CHOOSE);
		// The wizard opens only from this button, since the text area itself is read only.
		giroButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				readGirosNewBusiness();
			}
		});
		giroButton.setInformation(BM_GIRO_BTN_TITLE, BM_GIRO_BTN_MESSAGE);
		new BIDetailsWindow(giroButton);
		JPanel giroButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		giroButtonHolder.setBackground(giroPanel.getBackground());
		giroButtonHolder.add(giroButton, "width 110:110:110, EAST");
		giroPanel.add(new JLabel(), "wrap, height 5:5:5");
		giroPanel.add(giroButtonHolder, "width 490:490:490");
		giroPanel.add(new JLabel(), "wrap, height 5:5:5");
	}

	/**
	 * Seeds the wizard with the current lines and the id of the one flagged default, then replaces
	 * girosToRelate with what the wizard returns. If several entries are flagged default, the last
	 * one met in the set's iteration wins. An empty result leaves the earlier choice and the text
	 * area untouched.
	 */
	private void readGirosNewBusiness() {
		List<Giro> toInitialice = new ArrayList<Giro>();
		Long defaultGiroId = null;
		for (NegocioGiro currentNegocioGiro : girosToRelate) {
			toInitialice.add(currentNegocioGiro.getGiro());
			// getIsDefault can return null, so it is checked before the Boolean is unboxed.
			if (currentNegocioGiro.getIsDefault() != null
					&& currentNegocioGiro.getIsDefault()) {
				defaultGiroId = currentNegocioGiro.getGiro().getIdGiro();
			}
		}
		WizardManager girosWizard = appComponent.getApplicationProxy()
				.createGirosWizard(toInitialice, defaultGiroId);
		girosWizard.start();
		// Results are read right after start returns, and each returned object is cast to
		// NegocioGiro.
		Set<Object> giros = girosWizard.getFinalDataObjects();
		if (giros.size() != 0) {
			girosToRelate.clear();
			for (Object currentObject : giros) {
				girosToRelate.add((NegocioGiro) currentObject);
			}
			changeGirosTextArea();
		}
	}

	/**
	 * Joins the line descriptions with comma separators and drops the trailing separator:
	 * descriptions Retail and Food build "Retail, Food, ", which becomes "Retail, Food". The order
	 * follows the HashSet, so it can differ from the wizard's order. It is only called after the
	 * set was refilled with at least one entry.
	 */
	private void changeGirosTextArea() {
		StringBuilder strb = new StringBuilder();
		for (NegocioGiro currentNegocioGiro : girosToRelate) {
			strb.append(currentNegocioGiro.getGiro().getDescripcion() + ", ");
		}
		String toShow = strb.toString();
		if (!isStringEmpty(toShow)) {
			// Removes the last two characters, the ", " left after the final entry.
			toShow = toShow.substring(0, toShow.length() - 2);
			giroTextArea.setText(toShow);
		}
	}

	/**
	 * Builds the tax regime section with the same layout as the business line section: a read-only
	 * list and a wizard button.
	 */
	private void createRegimenPanel() {
		JLabel title = new JLabel("R\u00e9gimen");
		title.setForeground(GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		title.setFont(GENERIC_SUB_TITLES_FONT);
		regimenPanel.add(title, "wrap");

		regimenTextArea = new JTextArea();
		regimenTextArea.setBackground(BACKGROUND_FORM_COLOR);
		regimenTextArea.setEditable(false);
		regimenTextArea.setLineWrap(true);
		JScrollPane textAreaHolder = new JScrollPane(regimenTextArea);
		textAreaHolder.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
		textAreaHolder.setHorizontalScrollBar(new BIScrollBar(
				BIScrollBar.HORIZONTAL));
		regimenPanel.add(textAreaHolder, "width 490:490:490, height 70:70:70");
		regimenButton = new BIButton(REGIMEN_TO_CHOOSE);
		regimenButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				readRegimenWizard();
			}
		});
		regimenButton.setInformation(BM_REGIME_BTN_TITLE, BM_REGIME_BTN_MESSAGE);
		new BIDetailsWindow(regimenButton);
		JPanel regimenButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		regimenButtonHolder.setBackground(regimenPanel.getBackground());
		regimenButtonHolder.add(regimenButton, "width 110:110:110, EAST");
		regimenPanel.add(new JLabel(), "wrap, height 5:5:5");
		regimenPanel.add(regimenButtonHolder, "width 490:490:490");
		regimenPanel.add(new JLabel(), "wrap, height 5:5:5");
	}

	/**
	 * The save button sits at the right edge of the last row and starts performSave.
	 */
	private void createNavigationPanel() {
		saveButton = new BIButton(SAVE_LABEL);
		saveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				performSave();
			}
		});
		saveButton.setInformation(BM_NEW_BUSINESS_BTN_TITLE,
				BM_NEW_BUSINESS_BTN_MESSAGE);
		new BIDetailsWindow(saveButton);
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(navigationPanel.getBackground());
		buttonHolder.add(saveButton, "width 70:70:70");
		navigationPanel.add(buttonHolder, "east");
	}

	/**
	 * Gets the content pane
	 * 
	 * @return the main content panel of this form
	 */
	public JComponent getContentPane() {
		return contentPane;
	}

	/**
	 * Same flow as readGirosNewBusiness without a default entry: the current regimes seed the
	 * wizard, and a non-empty result replaces regimenesToRelate and refreshes the text area.
	 */
	private void readRegimenWizard() {
		List<Regimen> toInitialice = new ArrayList<Regimen>();
		for (RegimenNegocio currentRegimenNegocio : regimenesToRelate) {
			toInitialice.add(currentRegimenNegocio.getRegimen());
		}
		WizardManager regimenWizard = appComponent.getApplicationProxy()
				.createRegimenWizard(toInitialice);
		regimenWizard.start();
		Set<Object> regimenes = regimenWizard.getFinalDataObjects();
		if (regimenes.size() != 0) {
			regimenesToRelate.clear();
			for (Object currentObject : regimenes) {
				regimenesToRelate.add((RegimenNegocio) currentObject);
			}
			changeRegimenTextArea();
		}
	}

	/**
	 * Builds the same comma-separated list as changeGirosTextArea, here from the regime
	 * descriptions.
	 */
	private void changeRegimenTextArea() {
		StringBuilder strb = new StringBuilder();
		for (RegimenNegocio currentRegimenNegocio : regimenesToRelate) {
			strb.append(currentRegimenNegocio.getRegimen().getDescripcion()
					+ ", ");
		}
		String toShow = strb.toString();
		if (!isStringEmpty(toShow)) {
			toShow = toShow.substring(0, toShow.length() - 2);
			regimenTextArea.setText(toShow);
		}
	}

	// LISTENERS
	private class CerBrowseActionListener implements ActionListener {

		/**
		 * Loads a chosen certificate, which must pass esSello and must not be past its expiry
		 * date. The certificate's serial and expiry are then shown, and the tax ID read from it is
		 * written into rfcField, with a prompt first if a different tax ID is already typed. On
		 * success rfcField is locked, so the tax ID stays tied to the certificate until the clear
		 * button runs.
		 */
		public void actionPerformed(ActionEvent e) {
			int selectedOption = csdFileChooser.showOpenDialog(contentPane);
			if (selectedOption == JFileChooser.APPROVE_OPTION) {
				// getSelectedFile can be null even after approval, and in that case nothing
				// changes.
				if (csdFileChooser.getSelectedFile() != null) {
					cerPath = csdFileChooser.getSelectedFile()
							.getAbsoluteFile().getAbsolutePath();
					// The path is shown at once and cleared again on each failure branch below.
					cerField.setText(cerPath);
					if (cerPath.length() > 0) {
						FuncionesCertificado certificado = new FuncionesCertificado(
								cerPath);
						if (certificado.esSello()) {
							// The serial and expiry text are stored before the expiry check;
							// performSave reads them only while cerField still holds a path.
							cerNumber = certificado.obtNumCertificado();
							cerExpirationDateString = certificado
									.fechaExpiracion();
							// An expired certificate shows an error with its date, clears the
							// field and stops, so the labels and rfcField keep their earlier
							// state.
							if (!DateUtils
									.isValidDate(cerExpirationDateString)) {
								JOptionPane
										.showMessageDialog(
												appComponent
														.getApplicationProxy()
														.getMainPanel(),
												"<html>El Certificado ha CADUCADO y es imposible agregarlo<br>"+
												"Fecha de Caducidad: " + cerExpirationDateString,
												"ERROR Certificado Caducado",
												JOptionPane.ERROR_MESSAGE);
								cerField.setText("");
								return;
							}
							cerInfoLabel
									.setText(SAFEUtils.createComposeString(
											BundleLanguage.getLocation(),
											STRING_CERTIFICATE_SERIAL,
											new Object[] { certificado
													.obtNumCertificado() }));
							caducidadCerLabel.setText(SAFEUtils
									.createComposeString(BundleLanguage
											.getLocation(),
											STRING_CERTIFICATE_EXPIRATION,
											new Object[] { certificado
													.fechaExpiracion() }));
							cerInfoLabel.setVisible(true);
							caducidadCerLabel.setVisible(true);
							// Tax ID taken from the certificate file: an empty rfcField takes it
							// directly, and a different non-empty value triggers the yes/no
							// warning.
							String RFC = Chilkat.obtenerRFC(cerPath);
							if (!isStringEmpty(rfcField.getText())) {
								if (!rfcField.getText().equals(RFC)) {
									int opt = JOptionPane.showConfirmDialog(
											contentPane, CER_RFC_MISMATCH,
											"ADVERTENCIA",
											JOptionPane.YES_NO_OPTION);
									// Declining rejects the certificate: the field and both labels
									// are cleared and hidden, and the typed tax ID is kept.
									if (opt != JOptionPane.YES_OPTION) {
										cerField.setText("");
										cerInfoLabel.setText("");
										cerInfoLabel.setVisible(false);
										caducidadCerLabel.setText("");
										caducidadCerLabel.setVisible(false);
										return;
									} else {
										rfcField.setText(RFC);
									}
								}
							} else {
								rfcField.setText(RFC);
							}
							// Locked so the tax ID cannot drift from the certificate;
							// ClearFieldButtonActionListener unlocks it.
							rfcField.setEditable(false);
							cerField.setText(cerPath);
						} else {
							// When esSello is false, the field is cleared, the labels are hidden
							// and an error is shown with no parent component.
							cerField.setText("");
							cerInfoLabel.setVisible(false);
							caducidadCerLabel.setVisible(false);
							JOptionPane.showMessageDialog(null,
									STRING_ERRORSELLO);

						}
					} else {
						cerField.setText("");
						cerInfoLabel.setVisible(false);
						caducidadCerLabel.setVisible(false);
					}
				}
			}
		}
	}

	/**
	 * Accepts a key file only when the last four characters of its path match KEY_FILE, ignoring
	 * case; otherwise it shows STRING_ERRORKEY and leaves keyField as it was. Nothing here checks
	 * the key against the certificate; that happens in areRelated during save.
	 */
	private class KeyBrowseActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			int selectedOption = keyFileChooser.showOpenDialog(contentPane);
			if (selectedOption == JFileChooser.APPROVE_OPTION) {
				try {
					String keyPath = keyFileChooser.getSelectedFile()
							.getAbsoluteFile().getAbsolutePath();
					String fileExtension = keyPath.substring(
							keyPath.length() - 4, keyPath.length());
					if (fileExtension.equalsIgnoreCase(KEY_FILE)) {
						keyField.setText(keyPath);

					} else {
						JOptionPane.showMessageDialog(null, STRING_ERRORKEY);
					}

				} catch (NullPointerException ex) {
					// A null selected file makes the call chain above throw NullPointerException,
					// which ends here and clears the field.
					keyField.setText("");
				}
			}
		}
	}

	/**
	 * Resets the certificate section and unlocks rfcField so the tax ID can be typed again; the
	 * password field is left as it is.
	 */
	private class ClearFieldButtonActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			cerPath = "";
			cerField.setText("");
			keyField.setText("");
			rfcField.setText("");
			rfcField.setEditable(true);
			cerInfoLabel.setText("");
			caducidadCerLabel.setText("");
			cerInfoLabel.setVisible(false);
			caducidadCerLabel.setVisible(false);
		}

	}

	/**
	 * Returns true only when the certificate, key and password are all present, the key opens with
	 * the password and verifica confirms the pair. With any of the three empty it returns false
	 * without a message. A wrong password clears only the password; a pair that fails verifica
	 * clears the certificate, key and password and hides the labels.
	 */
	private boolean areRelated() {
		boolean related = false;
		if (cerField.getText().length() > 0 && keyField.getText().length() > 0
				&& new String(passwordField.getPassword()).length() > 0) {
			CertificadoUtils certificado = new CertificadoUtils();
			certificado.loadCert(cerField.getText());
			boolean success = certificado.loadKey(keyField.getText(),
					new String(passwordField.getPassword()));
			if (success) {
				if (!certificado.verifica()) {
					JOptionPane.showMessageDialog(null, STRING_ERRORRELATED);
					cerField.setText("");
					keyField.setText("");
					passwordField.setText("");
					cerInfoLabel.setVisible(false);
					caducidadCerLabel.setVisible(false);
				} else {
					related = true;
				}
			} else {
				JOptionPane.showMessageDialog(null,
						STRING_ERRORPRIVATEKEYPASSWORD);
				passwordField.setText("");
			}
		}
		return related;
	}

	// Button actions
	private class CopyAddressFromBusinessSelectionListener implements ActionListener {

		/**
		 * Copies only when the box becomes ticked; unticking leaves the branch address as it is,
		 * and later edits to the business address are not mirrored.
		 */
		public void actionPerformed(ActionEvent e) {
			if (copyAddressFromBusiness.isSelected()) {
				if (businessAddress != null) {
					if (sucursalAddress != null) {
						sucursalAddress.copy(businessAddress);
					}
				}
			}
		}
	}

	/**
	 * Runs every check and carries on after a failure, so the user sees all messages and field
	 * errors in one pass; it returns false if any check failed. It also switches address
	 * requirements on or off depending on the tax fields, which changes what the component checks
	 * below accept.
	 */
	private boolean isFormValid() {
		boolean isFormValid = true;
		List<UsuarioNegocio> otherNegocios = appComponent.getApplicationProxy()
				.getSession().getOtherRelatedNegocios();
		String negocioName = appComponent.getApplicationProxy().getSession()
				.getNegocio().getNombre();
		// TEST NAMES
		for (UsuarioNegocio currentUsuarioNegocio : otherNegocios) {
			// Compares the typed name with each other business linked to the user and with the
			// session's current business; the first match shows one error and ends the loop.
			if (currentUsuarioNegocio.getNegocio().getNombre()
					.equals(businessNameField.getText())
					|| negocioName.equals(businessNameField.getText())) {
				// The user already has a Negocio with that name, print error
				JOptionPane.showMessageDialog(contentPane,
						SAME_BUSINESS_NAME, "Error",
						JOptionPane.ERROR_MESSAGE);
				isFormValid = false;
				break;
			}
		}
		// Called before the component loop so the branch address validates with this setting
		// applied.
		sucursalAddress.setStoreValidation();
		// If RFC & RAZON are empty, the address related components are set
		// as non required
		if (isStringEmpty(rfcField.getText())
				&& isStringEmpty(razonField.getText())) {
			// With both tax fields empty, the tax and address fields become optional again.
			deactivateAddressFieldsForValidation();
		} else {
			activateAddressFieldsForValidation();
			// When tax data is given, any business the service returns for this tax ID and legal
			// name blocks the save.
			List<Negocio> negocios = appComponent.getPersistenceProxy()
					.getImplNegocioService()
					.findNegocioWithRFCRazon(rfcField.getText(),
							razonField.getText());
			if (negocios.size() > 0) {
				JOptionPane.showMessageDialog(contentPane,
						RFC_RAZON_ALREADY_USED_MESSAGE, "Error",
						JOptionPane.ERROR_MESSAGE);
				isFormValid = false;
			}
		}
		// Every component is asked, with no early exit, so each one can show its own error.
		for (ValidateComponent testComponent : componentsToValidate) {
			if (!testComponent.isValidateComponent()) {
				isFormValid = false;
			}
		}
		// ////COMPROBAR CSD///
		if (!isStringEmpty(cerField.getText())) {
			// With a certificate chosen, the key and the password are both needed, and each
			// missing one gets its own message.
			if (isStringEmpty(keyField.getText())) {
				isFormValid = false;
				JOptionPane.showMessageDialog(contentPane, KEY_MISSING_ERROR);
			}
			if (isStringEmpty(new String(passwordField.getPassword()))) {
				isFormValid = false;
				JOptionPane.showMessageDialog(contentPane,
						CER_PASSWORD_MISSING_ERROR);
			}
			// areRelated also returns false when the key or password is empty, a case already
			// counted above.
			if (!areRelated()) {
				isFormValid = false;
			}
		} else {
			// Without a certificate, a key or a password on its own is rejected.
			if (!isStringEmpty(keyField.getText())
					|| !isStringEmpty(new String(passwordField.getPassword()))) {
				JOptionPane.showMessageDialog(contentPane, CER_MISSING_ERROR);
				isFormValid = false;
			}
		}
		return isFormValid;
	}

	/**
	 * rfcField's required flag doubles as the on/off marker for all tax and address requirements,
	 * so a second call does nothing. Turning them on also runs validateAddressFields so the errors
	 * show at once.
	 */
	private void activateAddressFieldsForValidation() {
		if (rfcField.isRequiredField()) {
			return;
		} else {
			rfcField.setRequiredField(true);
			razonField.setRequiredField(true);
			paisBox.setEnableErrorsValidation(true);
			estadoBox.setEnableErrorsValidation(true);
			ciudadBox.setEnableErrorsValidation(true);
			municipioBox.setEnableErrorsValidation(true);
			calleField.setRequiredField(true);
			cpField.setRequiredField(true);
			validateAddressFields();
		}
	}

	/**
	 * Mirror of activateAddressFieldsForValidation: it returns early when the requirements are
	 * already off, otherwise it clears each required flag and box check.
	 */
	private void deactivateAddressFieldsForValidation() {
		if (!rfcField.isRequiredField()) {
			return;
		} else {
			rfcField.setRequiredField(false);
			razonField.setRequiredField(false);
			paisBox.setEnableErrorsValidation(false);
			estadoBox.setEnableErrorsValidation(false);
			ciudadBox.setEnableErrorsValidation(false);
			municipioBox.setEnableErrorsValidation(false);
			calleField.setRequiredField(false);
			cpField.setRequiredField(false);
		}
	}

	/**
	 * Triggers each field's check so its visible error state updates; the results are discarded.
	 */
	private void validateAddressFields() {
		rfcField.isValidateComponent();
		razonField.isValidateComponent();
		paisBox.isValidateComponent();
		estadoBox.isValidateComponent();
		ciudadBox.isValidateComponent();
		municipioBox.isValidateComponent();
		cpField.isValidateComponent();
	}

	/**
	 * Any key released in the tax ID or legal name turns the address requirements off and rechecks
	 * that field alone; isFormValid turns them back on at save time if either field has text.
	 */
	private void initListeners() {
		rfcField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				deactivateAddressFieldsForValidation();
				rfcField.isValidateComponent();
			}
		});
		razonField.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				deactivateAddressFieldsForValidation();
				razonField.isValidateComponent();
			}
		});
	}

	/**
	 * Saves only after isFormValid passes and a session user exists. Builds a Negocio with lines,
	 * regimes, optional schema and certificate data, tax data with the business address, a head
	 * office sharing that address and one branch. It saves the Negocio, then a UsuarioNegocio
	 * linking the user with permission set {0}, then asks the application to refresh and shows the
	 * welcome screen.
	 */
	private void performSave() {
		if (!isFormValid()) {
			JOptionPane
					.showMessageDialog(
							contentPane,
							"El formulario tiene errores, verificarlo e intentar nuevamente",
							"Error al guardar",
							JOptionPane.ERROR_MESSAGE);
			return;
		}
		Usuario usuario = appComponent.getApplicationProxy().getSession()
				.getUsuario();
		if (usuario == null) {
			return; // Important to handle this before changing the objects in
					// the Database
		}
		Negocio negocio = new Negocio();
		negocio.setNombre(businessNameField.getText());
		negocio.setEsquemaSAT(null);
		// Each chosen line and regime points back to the new Negocio before the sets are attached,
		// so both sides of each relation are set before saving.
		for (NegocioGiro currentNegocioGiro : girosToRelate) {
			currentNegocioGiro.setNegocio(negocio);
		}
		negocio.setGiros(girosToRelate);
		for (RegimenNegocio currentRegimenNegocio : regimenesToRelate) {
			currentRegimenNegocio.setNegocio(negocio);
		}
		negocio.setRegimenesNegocio(regimenesToRelate);
		// Index 0 is the placeholder title, which leaves esquemaSAT null.
		if (schemaField.getSelectedIndex() != 0) {
			negocio.setEsquemaSAT(schemaField.getSelectedItem().toString());
		}
		if (cerField != null) {
			// The certificate and key are read as bytes and stored on the business together with
			// the serial, the expiry parsed from the text kept at browse time, and the password.
			// isFormValid has already required the key and password whenever a certificate is
			// present.
			if (!isStringEmpty(cerField.getText())) {
				byte[] cer = convertFileToByteArray(cerField.getText());
				negocio.setNegCer(SAFEUtils.byteToByteTransform(cer));
				negocio.setNumCertificado(cerNumber);
				byte[] key = convertFileToByteArray(keyField.getText());
				negocio.setNegKey(SAFEUtils.byteToByteTransform(key));
				Calendar exp = getCalendarFromString(cerExpirationDateString);
				negocio.setCertificadoExpiracion(exp);
				negocio.setNegPassword(new String(passwordField.getPassword()));
				// The tax ID from the certificate names the saved copies; the key copy is tried
				// only when the certificate copy succeeds, and a failure is only logged, so the
				// business is still saved.
				String RFC = Chilkat.obtenerRFC(cerPath);
				if (CertificateUtils.saveCerFile(cerField.getText(), RFC)) {
					if (!CertificateUtils.saveKeyFile(keyField.getText(), RFC)) {
						log.error("Error copying .key file");
					}
				} else {
					log.error("Error copying .cer file");
				}
			}

		}
		DatosFiscales datosFiscales = new DatosFiscales();
		datosFiscales.setRfc(rfcField.getText());
		datosFiscales.setRazon(razonField.getText());
		Direccion direccionNeg = new Direccion();
		direccionNeg.setCalle(businessAddress.getValue("calle"));
		direccionNeg.setColonia(businessAddress.getValue("colonia"));
		direccionNeg.setCodigoPostal(businessAddress.getValue("codigoPostal"));
		direccionNeg.setNoExterior(businessAddress.getValue("noExterior"));
		direccionNeg.setNoInterior(businessAddress.getValue("noInteriro"));
		direccionNeg.setReferencia(businessAddress.getValue("referencia"));
		// Address boxes report their placeholder text when nothing is chosen, and that text is
		// stored as null; an untouched country box, for example, yields its own label and stores
		// null.
		direccionNeg
				.setPais(businessAddress.getValue("pais").equals("Pa\u00eds") ? null
						: businessAddress.getValue("pais"));
		direccionNeg
				.setCiudad(businessAddress.getValue("ciudad")
						.equals("Ciudad") ? null : businessAddress
						.getValue("ciudad"));
		direccionNeg
				.setEstado(businessAddress.getValue("estado").equals("Estado") ? null
						: businessAddress.getValue("estado"));
		direccionNeg
				.setMunicipio(businessAddress.getValue("municipio").equals(
						"Municipio") ? null : businessAddress
						.getValue("municipio"));
		direccionNeg
				.setLocalidad(businessAddress.getValue("localidad").equals(
						"Localidad") ? null : businessAddress
						.getValue("localidad"));
		datosFiscales.setDireccion(direccionNeg);
		negocio.setDatosFiscales(datosFiscales);
		Set<Sucursal> sucursales = new HashSet<Sucursal>();
		Sucursal matriz = new Sucursal();
		// The head office reuses the same Direccion object as the tax data instead of a copy.
		matriz.setDireccion(direccionNeg);
		// Type 1 marks the head office and type 2 the branch built below.
		matriz.setTipo(1);
		matriz.setNegocio(negocio);
		sucursales.add(matriz);
		Sucursal sucursal = new Sucursal();
		sucursal.setNombre(nombreSucursalField.getText());
		sucursal.setNegocio(negocio);
		sucursal.setTipo(2);
		Direccion direccionSucursal = new Direccion();
		direccionSucursal.setCalle(sucursalAddress.getValue("calle"));
		direccionSucursal.setColonia(sucursalAddress.getValue("colonia"));
		direccionSucursal.setCodigoPostal(sucursalAddress
				.getValue("codigoPostal"));
		direccionSucursal.setNoExterior(sucursalAddress.getValue("noExterior"));
		direccionSucursal.setNoInterior(sucursalAddress.getValue("noInteriro"));
		direccionSucursal.setReferencia(sucursalAddress.getValue("referencia"));
		direccionSucursal
				.setPais(sucursalAddress.getValue("pais").equals("Pa\u00eds") ? null
						: sucursalAddress.getValue("pais"));
		direccionSucursal
				.setCiudad(sucursalAddress.getValue("ciudad").equals("Ciudad") ? null
						: sucursalAddress.getValue("ciudad"));
		direccionSucursal
				.setEstado(sucursalAddress.getValue("estado").equals("Estado") ? null
						: sucursalAddress.getValue("estado"));
		direccionSucursal
				.setMunicipio(sucursalAddress.getValue("municipio").equals(
						"Municipio") ? null : sucursalAddress
						.getValue("municipio"));
		// An unchosen branch locality is stored as an empty string, while the other placeholder
		// checks store null.
		direccionSucursal
				.setLocalidad(sucursalAddress.getValue("localidad").equals(
						"Localidad") ? "" : sucursalAddress
						.getValue("localidad"));
		sucursal.setDireccion(direccionSucursal);
		sucursales.add(sucursal);
		negocio.setSucursales(sucursales);
		// -----------SAVING NEW STRUCTURE-----------
		appComponent.getPersistenceProxy().getImplNegocioService()
				.save(negocio);
		// The user link is built after the business is saved and refers to the same Negocio
		// instance.
		UsuarioNegocio usuarioNegocio = new UsuarioNegocio();
		usuarioNegocio.setNegocio(negocio);
		usuarioNegocio.setUsuario(usuario);
		Set<Integer> permisos = new HashSet<Integer>();
		// A single permission level, 0, is passed to agregarNivelPermisoDividido.
		permisos.add(0);
		usuarioNegocio.agregarNivelPermisoDividido(permisos);
		appComponent.getPersistenceProxy().getImplUsuarioNegocioService()
				.save(usuarioNegocio);
		// After this message the cast below requires appComponent to be a
		// BusinessManagerApplication, otherwise it throws ClassCastException; the welcome screen
		// is shown last.
		JOptionPane.showMessageDialog(contentPane, BUSINESS_ADDED_SUCCESSFULLY);
		// --------------Reacting to data change
		((BusinessManagerApplication) appComponent)
				.reactToBusinessDataChange();
		appComponent.getApplicationProxy().showWelcomeScreen();
	}
}
