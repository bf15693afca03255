/*
 * Builds the second wizard step as one Swing panel that collects a business name, a certificate
 * file, a private key file with its password, a fiscal address and branch data, stacked in a
 * single MigLayout column. The constructor runs initObjects, initProperties, createGUI and
 * initListeners in that order, and each step relies on components the earlier ones created.
 * Choosing a .cer file reads its serial number and expiration through FuncionesCertificado, stores
 * them in cerNumber and cerExpirationDate, and shows them in two labels that stay hidden until
 * then. Back and Finish delegate to the WizardManager injected through setWizardManager. Before
 * finishing, Finish passes the form's CSDWrapper to that manager, cast as WizardStructure.
 */
package com.bratanix.desktop.plugins.configwizard.ui;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.configwizard.WizardStructure;
import com.bratanix.desktop.plugins.configwizard.beans.AddressInformationForm;
import com.bratanix.desktop.plugins.configwizard.utils.BundleLanguage;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.plugins.configwizard.utils.ResourceManager;
import com.bratanix.desktop.plugins.configwizard.wrappers.CSDWrapper;
import com.bratanix.desktop.sdk.application.IAtypicalApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.WizardComponent;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import dravetix.FuncionesCertificado;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.jdesktop.swingx.JXHyperlink;

/**
 * Serves as its own wizard page: getContentPane returns this panel, so the wizard host embeds this
 * very instance rather than a separate content component.
 */
public class CFDICSDWizard extends BIGenericPanel implements WizardComponent {

	private static final long serialVersionUID = 2779599877058480493L;

	/**
	 * Named after the runtime class, so a subclass logs under its own name; setCerExpirationDate
	 * writes the parsed expiration date and any parse error here.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	/**
	 * Instance font shared by the hyperlink, the how-to label and the two certificate info labels,
	 * so these tip texts use their own font rather than the generic text constant the other labels
	 * use.
	 */
	private final Font TIP_TEXT_FONT = new Font("Tahoma", Font.PLAIN,12);
	/**
	 * Every text constant is resolved once, from BundleLanguage, when the class is initialized; a
	 * language change after that does not relabel the components built from these values.
	 */
	private static final String STRING_TITLE = BundleLanguage.getBundleMessage("system.welcome.message");
	private static final String STRING_TITLE_DESCRIPTION = BundleLanguage.getBundleMessage("csd.title.description");
	private static final String STRING_STEP_2_OF_2 = BundleLanguage.getBundleMessage("step.two.of.two");
	private static final String STRING_CSD_CONFIGURATION= BundleLanguage.getBundleMessage("business.step.two.title");
	private static final String STRING_CSD_DESCRIPTION= BundleLanguage.getBundleMessage("business.info.csd.description");
	private static final String STRING_CSD_SHOW_HOW_TO= BundleLanguage.getBundleMessage("see.how.to.get.your.csd");
	private static final String STRING_LINK= BundleLanguage.getBundleMessage("form.info.here.label");
	private static final String STRING_PASSWORD= BundleLanguage.getBundleMessage("business.info.password.label");
	private static final String STRING_EXPLORE_FILES= BundleLanguage.getBundleMessage("form.info.browse");
	/**
	 * Used twice: as the starting text of the serial label, and as the message pattern handed to
	 * SAFEUtils.createComposeString with the serial number as argument once a certificate is
	 * chosen; the expiration constant below is used the same way.
	 */
	private static final String STRING_CERTIFICATE_SERIAL= BundleLanguage.getBundleMessage("business.certificate.serial.label");
	private static final String STRING_CERTIFICATE_EXPIRATION= BundleLanguage.getBundleMessage("business.certificate.good.until.label");
	private static final String STRING_FISCAL_ADDRESS= BundleLanguage.getBundleMessage("business.step.three.title");
	private static final String STRING_BRANCH_TITLE= BundleLanguage.getBundleMessage("business.branch.default.name");
	private static final String STRING_BUSINESS_NAME= BundleLanguage.getBundleMessage("business.step.one.title");
	private static final String STRING_BACK= BundleLanguage.getBundleMessage("wizard.navigation.back");
	private static final String STRING_NAME_LABEL = BundleLanguage.getBundleMessage("business.info.name.label");
	private static final String STRING_FINISH= BundleLanguage.getBundleMessage("wizard.navigation.finish");
	private static final String STRING_ACCESS_DEMO= BundleLanguage.getBundleMessage("form.info.access.to.demo");
	private static final String STRING_COMPANY_NAME= BundleLanguage.getBundleMessage("business.default.business.name");
	private static final String STRING_BUSINESS_NAME_DESC= BundleLanguage.getBundleMessage("business.name.description");
	
	/**
	 * Descriptions shown in the filter lists of the two file choosers built at the end of
	 * initObjects.
	 */
	private static final String STRING_FILTERCERTIFICATE = BundleLanguage.getBundleMessage("filter.certificate");
	private static final String STRING_FILTERPRIVATEKEY = BundleLanguage.getBundleMessage("filter.privateKey");
	private static final String STRING_ERRORSELLO = BundleLanguage.getBundleMessage("msg.error.certificate.sello");
	private static final String STRING_ERRORRELATED = BundleLanguage.getBundleMessage("msg.error.related");
	private static final String STRING_ERRORPRIVATEKEYPASSWORD = BundleLanguage.getBundleMessage("msg.error.privatekey.password");
	/**
	 * The bundle value is a resource name that ResourceManager.getIcon turns into the icon of the
	 * header label.
	 */
	private static final String FLAG_ICON_FILE = BundleLanguage.getBundleMessage("wizard.flag.icon");
	
	
	private IAtypicalApplicationComponent application;
	/**
	 * Must be set through setWizardManager before Back or Finish is clicked, since both handlers
	 * dereference it without a check.
	 */
	private WizardManager wizardManager;
	private BIGenericPanel topPanel;
	private BIGenericPanel topPanelContent;
	private BIGenericPanel middlePanel; 
	private BIGenericPanel middlePanelContent;
	private BIGenericPanel bottomPanel;
	private BIGenericPanel bottomPanelContent;
	private BIGenericPanel footerPanel;
	private BIGenericPanel footerPanelContent;
	private BIGenericPanel globalContainer;
	
	private JLabel title;
	private JLabel titleDescription;
	private JLabel businessTitleName;
	private JLabel businessNameDesc;
	private JLabel csdTitle;
	private JLabel csdDescription;
	private JLabel direccionFiscal;
	private JLabel accesoDemo;
	private JLabel labelFacYaIcon;
	private JLabel labelStep2;
	private JLabel howTo;
	private JLabel certificateSerial;
	private JLabel certificateExpiration;
	private JLabel branch;
	private JCheckBox copyInfo;
	private JXHyperlink tramiteSAT;
	
	private JSeparator headerSeparator;
	private JSeparator topSeparator;
	private JSeparator middleSeparator;
	private JSeparator bottomSeparator;
	private JSeparator footerSeparator;
	
	private BITextFieldBackground certificateFld;
	private BITextFieldBackground keyCerField;
	private BITextFieldBackground businessNameField;
	private BIPasswordField passCerFld;
	private BITRoundTextField rfcField;
	private BITRoundTextField companyName;
	private BITextFieldBackground branchName;
	
	private BIButton exploreCerButton;
	private BIButton exploreKeyButton;
	private BIButton buttonBack;
	private BIButton buttonFinish;
	
	private BIComboBoxRect matrixBranchCombo;
	
	/**
	 * Two separate AddressInformationForm instances, one placed in the fiscal address section and
	 * one in the branch section; initProperties switches on their fields before each builds its
	 * own layout.
	 */
	private AddressInformationForm businessfiscalAddressInformationForm;
	private AddressInformationForm branchInformationForm;
	private CSDWrapper csdWrapper;
	
	/**
	 * Each chooser is created once and reused, so it reopens in the folder the user last browsed
	 * instead of starting over each time.
	 */
	private JFileChooser csdFileChooser;
	private JFileChooser keyFileChooser;
	
	/**
	 * Absolute paths of the last chosen files, written only by the two browse handlers; cancelling
	 * a dialog leaves the previous value in place.
	 */
	private String cerPath;
	private String keyPath;
	
	/**
	 * Filled from the chosen certificate; cerExpirationDate holds the parsed form of the
	 * certificate's date string, or the current time when that string does not parse.
	 */
	private String cerNumber;
	private Calendar cerExpirationDate;
	
	
	/**
	 * Constructor
	 * 
	 * @param application
	 */
	public CFDICSDWizard(IAtypicalApplicationComponent application) {
		this.application = application;
		// The whole panel is built inside the constructor, so it is complete by the time a caller
		// can hand it to the wizard.
		initForm();
	}

	
	/**
	 * Initializes this form.
	 */
	private void initForm(){
		// initObjects has to come first: the later steps reach components through getters, which
		// would return null and throw NullPointerException if the objects did not exist yet.
		initObjects();
		// initProperties runs before createGUI because it sets the address forms' field flags and
		// calls their own createGUI before createGUI places them; listeners are attached last,
		// once every component exists.
		initProperties();
		createGUI();
		initListeners();
	}
	
	
	/**
	 * Ads the corresponding properties.
	 */
	private void initProperties() {
		
		//Complete form.
		setPreferredSize(SAFEConstants.CSD_FORM_DIMENSION);
		
		//Title
		getTitle().setFont(SAFEConstants.TITLE_FONT);
		// Fixes the whole form's preferred size from a shared constant; the nested containers
		// below are sized to fit inside it.
		getTitle().setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		
		getBusinessTitleName().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getBusinessTitleName().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		getBusinessNameDesc().setFont(SAFEConstants.GENERIC_TEXT_FONT);
		getBusinessNameDesc().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		
		//Separators
		getHeaderSeparator().setBorder(BorderFactory.createLineBorder(SAFEConstants.WHITE_COLOR));
		// All five separators get the same white line border and the same fixed size; createGUI
		// wraps each in a padded container to position it.
		getTopSeparator().setBorder(BorderFactory.createLineBorder(SAFEConstants.WHITE_COLOR));
		getBottomSeparator().setBorder(BorderFactory.createLineBorder(SAFEConstants.WHITE_COLOR));
		getMiddleSeparator().setBorder(BorderFactory.createLineBorder(SAFEConstants.WHITE_COLOR));
		getFooterSeparator().setBorder(BorderFactory.createLineBorder(SAFEConstants.WHITE_COLOR));
		getTopSeparator().setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		getHeaderSeparator().setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		getBottomSeparator().setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		getMiddleSeparator().setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		getFooterSeparator().setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		
		//Small description
		getTitleDescription().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		getTitleDescription().setFont(SAFEConstants.GENERIC_TEXT_FONT);
		getLabelStep2().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		getLabelStep2().setFont(SAFEConstants.GENERIC_TEXT_FONT);
		
		//SubTitles
		getCsdTitle().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		getCsdTitle().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		getDireccionFiscal().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		getDireccionFiscal().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		getBranch().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		getBranch().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		//Others
		getCsdDescription().setFont(SAFEConstants.GENERIC_TEXT_FONT);
		getCsdDescription().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		
		getTramiteSAT().setText(STRING_LINK);
		// Clicked and unclicked colors are the same value, so the link keeps its color after being
		// clicked; focus painting is turned off so no focus rectangle is drawn around it.
		getTramiteSAT().setClickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getTramiteSAT().setUnclickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getTramiteSAT().setFont(TIP_TEXT_FONT);
		getTramiteSAT().setFocusPainted(false);
		
		getHowTo().setFont(TIP_TEXT_FONT);
		getHowTo().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		
		getAccesoDemo().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		getAccesoDemo().setFont(SAFEConstants.GENERIC_TEXT_FONT);
		
		//Controls
		getCertificateFld().setFieldDescription(".cer");
		// The descriptions act as hints naming the file extension each read-only path field
		// expects.
		getKeyCerField().setFieldDescription(".key");
		getPassCerFld().setFieldDescription(STRING_PASSWORD);
		
		getExploreCerButton().setText(STRING_EXPLORE_FILES);
		getExploreKeyButton().setText(STRING_EXPLORE_FILES);
		
		getCertificateExpiration().setFont(TIP_TEXT_FONT);
		getCertificateSerial().setFont(TIP_TEXT_FONT);
		getCertificateExpiration().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		getCertificateSerial().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		// Both labels stay hidden until the certificate browse handler fills and reveals them;
		// that handler hides them again if the chosen path is empty.
		getCertificateExpiration().setVisible(false);
		getCertificateSerial().setVisible(false);
		
		// The branch name, neighborhood, street and postal code fields are enabled before the
		// form's createGUI runs, so the form lays out with these flags already set; the fiscal
		// address form below is configured the same way.
		branchInformationForm.showBranchNameField(true);
		branchInformationForm.showNeigborhoodField(true);
		branchInformationForm.showStreetField(true);
		branchInformationForm.showPostalCodeField(true);
		branchInformationForm.createGUI();
		
		businessfiscalAddressInformationForm.showBranchNameField(true);
		businessfiscalAddressInformationForm.showNeigborhoodField(true);
		businessfiscalAddressInformationForm.showStreetField(true);
		businessfiscalAddressInformationForm.showPostalCodeField(true);
		businessfiscalAddressInformationForm.createGUI();
		
		getBranchName().setFieldDescription(STRING_BRANCH_TITLE);
		getBusinessNameField().setFieldDescription(STRING_NAME_LABEL);
		// The model holds two fixed entries, and a DefaultComboBoxModel built from a non-empty
		// array selects its first item, so "Sucursal" shows until the user picks the other;
		// non-editable keeps the value to one of the two.
		getMatrixBranchCombo().setModel(new DefaultComboBoxModel<>(new String[] { "Sucursal", "Matriz"}));
		getMatrixBranchCombo().setEditable(false);
		
		getButtonBack().setText(STRING_BACK);
		getButtonFinish().setText(STRING_FINISH);
		
		// The path fields are read-only, so paths enter only through the browse buttons and the
		// field texts stay in step with cerPath and keyPath.
		getCertificateFld().setEditable(false);
		getKeyCerField().setEditable(false);
	}
	
	/**
	 * Creates the GUI.
	 */
	private void createGUI() {
		
		// MigLayout insets read top, left, bottom, right; each small wrapper panel exists only to
		// offset one component, for example "insets 0 150 0 0" below places the step label 150
		// pixels to the right within its own cell.
		BIGenericPanel factYaIcon = new BIGenericPanel(new MigLayout("insets 0 21 0 0"));
		factYaIcon.add(getLabelFacYaIcon());
		
		BIGenericPanel titleCont = new BIGenericPanel(new MigLayout("insets 0 9 0 0"));
		titleCont.add(getTitle());
		
		BIGenericPanel step2Cont = new BIGenericPanel(new MigLayout("insets 0 150 0 0"));
		step2Cont.add(getLabelStep2());
		
		
		// Every separator wrapper adds 25 pixels above the line and 20 to its right, giving the
		// same gap between all sections.
		BIGenericPanel topSepCont = new BIGenericPanel(new MigLayout("insets 25 0 0 20"));
		topSepCont.add(getTopSeparator());
		
		BIGenericPanel middleSepCont = new BIGenericPanel(new MigLayout("insets 25 0 0 20"));
		middleSepCont.add(getMiddleSeparator());
		
		BIGenericPanel bottomSepCont = new BIGenericPanel(new MigLayout("insets 25 0 0 20"));
		bottomSepCont.add(getBottomSeparator());
		
		BIGenericPanel footerSepCont = new BIGenericPanel(new MigLayout("insets 25 0 0 20"));
		footerSepCont.add(getFooterSeparator());
		
		BIGenericPanel headerSepCont = new BIGenericPanel(new MigLayout("insets 25 0 0 20"));
		headerSepCont.add(getHeaderSeparator());
		
		BIGenericPanel titleDesCont = new BIGenericPanel(new MigLayout("insets 13 47 0 0"));
		titleDesCont.add(getTitleDescription());
		getTopPanelContent().add(titleDesCont);
		
		
		getTopPanel().add(factYaIcon);
		getTopPanel().add(titleCont);
		// "wrap" ends the header row after icon, title and step label, and "span" lets the
		// description content take the whole next row instead of a single cell.
		getTopPanel().add(step2Cont,"wrap");
		getTopPanel().add(getTopPanelContent(),"span");
		
		BIGenericPanel businessName = new BIGenericPanel(new MigLayout("insets 17 15 0 0"));
		BIGenericPanel businessNameCont = new BIGenericPanel(new MigLayout("insets 13 10 0 0"));
		businessNameCont.add(getBusinessTitleName());
		BIGenericPanel businessDescCont = new BIGenericPanel(new MigLayout("insets 15 30 0 0"));
		businessDescCont.add(getBusinessNameDesc());
		BIGenericPanel businessFieldCont = new BIGenericPanel(new MigLayout("insets 20 30 20 0"));
		// The constraint is minimum : preferred : maximum, and setting all three to 225 pins the
		// field at 225 pixels whatever the panel's width.
		businessFieldCont.add(getBusinessNameField(),"width 225 : 225 : 225");
		businessName.add(businessNameCont,"wrap");
		businessName.add(businessDescCont,"wrap");
		businessName.add(businessFieldCont,"wrap");
		
		BIGenericPanel configCSDCont = new BIGenericPanel(new MigLayout("insets 0 25 0 0"));
		configCSDCont.add(getCsdTitle());
		
		BIGenericPanel csdDescCont = new BIGenericPanel(new MigLayout("insets 0 47 0 0"));
		csdDescCont.add(getCsdDescription());
		
		BIGenericPanel csdDescDemoCont = new BIGenericPanel(new MigLayout("insets 18 47 0 0"));
		csdDescDemoCont.add(getHowTo());
		csdDescDemoCont.add(getTramiteSAT());
		
		
		BIGenericPanel csdDescrCont = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		csdDescrCont.add(csdDescCont,"wrap");
		csdDescrCont.add(csdDescDemoCont);
		
		BIGenericPanel csdContrlsCont = new BIGenericPanel(new MigLayout("insets 30 47 0 0"));
		// Each row is a fixed 150 by 17 field followed by its browse button in a wrapper carrying
		// "wrap", so the .cer and .key rows stay separate and the password field sits alone on the
		// third row.
		csdContrlsCont.add(getCertificateFld(),"height 17 : 17 : 17, width 150 : 150 : 150");
		
		BIGenericPanel butt1Cont = new BIGenericPanel(new MigLayout("insets 3 8 0 0"));
		butt1Cont.add(getExploreCerButton(),"wrap, height 16 : 16 : 16, width 65 : 65 : 65");
		csdContrlsCont.add(butt1Cont,"wrap");
		csdContrlsCont.add(getKeyCerField(),"height 17 : 17 : 17, width 150 : 150 : 150");

		BIGenericPanel butt2Cont = new BIGenericPanel(new MigLayout("insets 3 8 0 0"));
		butt2Cont.add(getExploreKeyButton(),"wrap,  height 16 : 16 : 16, width 65 : 65 : 65");
		csdContrlsCont.add(butt2Cont,"wrap");
		
		csdContrlsCont.add(getPassCerFld(),"height 17 : 17 : 17, width 150 : 150 : 150");
		
		BIGenericPanel certificateInfo = new BIGenericPanel(new MigLayout("insets 10 45 0 0"));
		certificateInfo.add(getCertificateSerial(),"wrap");
		certificateInfo.add(getCertificateExpiration());
		
		
		getMiddlePanel().add(configCSDCont,"wrap");
		// The description block spans the full row; the controls and the certificate info then
		// share the next row, with the serial and expiration labels to the right of the fields.
		getMiddlePanelContent().add(csdDescrCont,"wrap, span");
		getMiddlePanelContent().add(csdContrlsCont);
		getMiddlePanelContent().add(certificateInfo,"wrap");
		getMiddlePanel().add(getMiddlePanelContent());
		
		BIGenericPanel bottomTitleCont = new BIGenericPanel(new MigLayout("insets 0 30 0 0"));
		bottomTitleCont.add(getDireccionFiscal());
		BIGenericPanel compFieldCont = new BIGenericPanel(new MigLayout("insets 0 14 0 0"));
		compFieldCont.add(getCompanyName(),"height 24 : 24 : 24, width 290 : 290 : 290");
		// RFC and company name share one row, 136 and 290 pixels wide, both 24 high; the "wrap" on
		// the second one closes the row.
		getBottomPanelContent().add(getRfcField(),"height 24 : 24 : 24, width 136 : 136 : 136");
		getBottomPanelContent().add(compFieldCont,"wrap");
		
		// The negative top inset pulls the fiscal address form 10 pixels up, closer to the RFC row
		// above it.
		BIGenericPanel companyInformation = new BIGenericPanel(new MigLayout("insets -10 47 0 0"));
		companyInformation.add(businessfiscalAddressInformationForm);
		
		getBottomPanel().add(bottomTitleCont,"wrap");
		getBottomPanel().add(getBottomPanelContent(),"span, wrap");
		getBottomPanel().add(companyInformation);
		
		BIGenericPanel branchContainer = new BIGenericPanel(new MigLayout("insets 0 30 0 0"));
		branchContainer.add(getBranch());
		// The branch type combo sits on the same row as the branch title, pushed 202 pixels right
		// by its wrapper.
		BIGenericPanel matrixBranchCont = new BIGenericPanel(new MigLayout("insets 0 202 0 0"));
		matrixBranchCont.add(getMatrixBranchCombo(),"width 115 : 115 : 115");
		branchContainer.add(matrixBranchCont);
		
		BIGenericPanel branchNameCont = new BIGenericPanel(new MigLayout("insets 0 45 0 0"));
		branchNameCont.add(getBranchName(),"width 255 : 255 : 255");
		
		BIGenericPanel branchFieldsCont = new BIGenericPanel(new MigLayout("insets 10 45 0 0"));
		branchFieldsCont.add(branchInformationForm,"wrap");
		
		getFooterPanelContent().add(branchFieldsCont);
		
		getFooterPanel().add(branchContainer,"wrap");
		getFooterPanel().add(getFooterPanelContent());
		
		// Back and Finish share one row, starting 360 pixels from the left edge so they sit toward
		// the right side of the form.
		BIGenericPanel navigationControlsCont = new BIGenericPanel(new MigLayout("insets 15 360 0 0"));
		navigationControlsCont.add(getButtonBack(),"height 16 : 16 : 16, width 60 : 60 : 60");
		navigationControlsCont.add(getButtonFinish(),"height 16 : 16 : 16, width 60 : 60 : 60");
		
		// The global container stacks the sections top to bottom, and each "wrap" forces the next
		// one onto a new row: header, business name, certificate controls, fiscal address, branch,
		// then navigation, with a separator after each of the first five.
		getGlobalContainer().add(getTopPanel(),"wrap");
		getGlobalContainer().add(topSepCont,"wrap");
		getGlobalContainer().add(businessName,"wrap");
		getGlobalContainer().add(headerSepCont,"wrap");
		getGlobalContainer().add(getMiddlePanel(),"wrap");
		getGlobalContainer().add(middleSepCont,"wrap");
		getGlobalContainer().add(getBottomPanel(),"wrap");
		getGlobalContainer().add(bottomSepCont,"wrap");
		getGlobalContainer().add(getFooterPanel(),"wrap");
		getGlobalContainer().add(footerSepCont,"wrap");
		getGlobalContainer().add(navigationControlsCont,"wrap");
		
		// The global container is the only child added directly to this panel; everything else
		// hangs beneath it.
		add(getGlobalContainer());
	}
	
	
	/**
	 * Initializes the objects.
	 */
	private void initObjects() {
		// The wrapper and both address forms are created here, before any layout, because
		// initProperties configures the forms and createGUI adds them.
		csdWrapper = new CSDWrapper();
		branchInformationForm = new AddressInformationForm(); 
		businessfiscalAddressInformationForm = new AddressInformationForm();
		
		// The panel itself has zero insets; all visible spacing comes from the insets of the
		// nested panels.
		setLayout(new MigLayout("insets 0 0 0 0"));
		setTitle(new JLabel(STRING_TITLE));
		setTitleDescription(new JLabel(STRING_TITLE_DESCRIPTION));
		setCsdTitle(new JLabel(STRING_CSD_CONFIGURATION));
		setCsdDescription(new JLabel(STRING_CSD_DESCRIPTION));
		setDireccionFiscal(new JLabel(STRING_FISCAL_ADDRESS));
		setAccesoDemo(new JLabel(STRING_ACCESS_DEMO));
		setLabelStep2(new JLabel(STRING_STEP_2_OF_2));
		setHowTo(new JLabel(STRING_CSD_SHOW_HOW_TO));
		 
		setTramiteSAT(new JXHyperlink());
		
		setExploreCerButton(new BIButton());
		setExploreKeyButton(new BIButton());
		setButtonBack(new BIButton());
		setButtonFinish(new BIButton());
		
		setLabelFacYaIcon(new JLabel(ResourceManager.getIcon(FLAG_ICON_FILE)));
		
		setTopPanel(new BIGenericPanel(new MigLayout("insets 40 0 0 0")));
		setTopPanelContent(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		setMiddlePanel(new BIGenericPanel(new MigLayout("insets 20 0 0 0")));
		setBottomPanel(new BIGenericPanel(new MigLayout("insets 20 0 0 0")));
		setBottomPanelContent(new BIGenericPanel(new MigLayout("insets 13 47 0 0")));
		setMiddlePanelContent(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		setGlobalContainer(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		
		setTopSeparator(new JSeparator());
		setFooterSeparator(new JSeparator());
		setMiddleSeparator(new JSeparator());
		setBottomSeparator(new JSeparator());
		
		setCertificateFld(new BITextFieldBackground());
		setKeyCerField(new BITextFieldBackground());
		
		setPassCerFld(new BIPasswordField());

		setCertificateExpiration(new JLabel(STRING_CERTIFICATE_EXPIRATION));
		setCertificateSerial(new JLabel(STRING_CERTIFICATE_SERIAL));
		setRfcField(new BITRoundTextField("ABCD 800911 WR3"));
		setCompanyName(new BITRoundTextField(STRING_COMPANY_NAME));
		// The branch title gets its section number prepended as plain text rather than from the
		// bundle.
		setBranch(new JLabel("4. ".concat(STRING_BRANCH_TITLE)));
		setBranchName(new BITextFieldBackground());
		
		setFooterPanel(new BIGenericPanel(new MigLayout("insets 20 0 0 0")));
		setFooterPanelContent(new BIGenericPanel(new MigLayout("insets 0 0 0 0 ")));
		setBusinessTitleName(new JLabel(STRING_BUSINESS_NAME));
		setBusinessNameField(new BITextFieldBackground());
		
		setCopyInfo(new JCheckBox());
		setMatrixBranchCombo(new BIComboBoxRect());
		setHeaderSeparator(new JSeparator());
		setBusinessNameDesc(new JLabel(STRING_BUSINESS_NAME_DESC));
		
		// Each filter lists both lower- and upper-case extensions and is made the chooser's active
		// filter, so matching files show by default.
		FileFilter filterCER=new ExtensionFileFilter(STRING_FILTERCERTIFICATE,new String[] { "cer", "CER" });
		csdFileChooser = new JFileChooser();
		csdFileChooser.setFileFilter(filterCER);

		FileFilter filterKEY = new ExtensionFileFilter(STRING_FILTERPRIVATEKEY,new String[] { "key", "KEY" });
		keyFileChooser = new JFileChooser();
		keyFileChooser.setFileFilter(filterKEY);
	}

	/**
	 * Initializes the listeners.
	 */
	private void initListeners(){

		getTramiteSAT().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		
		getMatrixBranchCombo().addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
			}
			
		});
		
		getExploreCerButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// showOpenDialog blocks until the dialog closes; parenting it to this panel places
				// the dialog relative to the form.
				int selectedOption = getCSDFileChooser().showOpenDialog(CFDICSDWizard.this);
				// Cancel or a null selection skips every update below, leaving the earlier path
				// and labels as they were; areRelated still runs afterwards.
				if (selectedOption == JFileChooser.APPROVE_OPTION && (getCSDFileChooser().getSelectedFile() != null)) {
					// The absolute path is stored first, since the rest of the handler reads it
					// back through getCerPath.
					setCerPath(getCSDFileChooser().getSelectedFile().getAbsoluteFile().getAbsolutePath());
					getCertificateFld().setText(getCerPath());
					if(getCerPath().length()>0){
						// obtNumCertificado and fechaExpiracion are each called once for the
						// stored fields and again for the label texts, so the certificate object
						// receives two calls of each.
						FuncionesCertificado certificado = new FuncionesCertificado(getCerPath());
						setCerNumber(certificado.obtNumCertificado());
						// The expiration value goes through setCerExpirationDate, which parses it
						// as dd/MM/yy, while the expiration label below shows the unparsed value.
						setCerExpirationDate(certificado.fechaExpiracion());
						getCertificateSerial().setText(SAFEUtils.createComposeString(BundleLanguage.getLocation(), STRING_CERTIFICATE_SERIAL, new Object[] { certificado.obtNumCertificado() }));
						getCertificateExpiration().setText(SAFEUtils.createComposeString(BundleLanguage.getLocation(), STRING_CERTIFICATE_EXPIRATION, new Object[] { certificado.fechaExpiracion() }));
						getCertificateSerial().setVisible(true);
						getCertificateExpiration().setVisible(true);
						getCertificateFld().setText(getCerPath());
					}
					else{
						// An empty path clears the field and hides both labels but leaves
						// cerNumber and cerExpirationDate holding whatever an earlier selection
						// set.
						getCertificateFld().setText("");
						getCertificateSerial().setVisible(false);
						getCertificateExpiration().setVisible(false);
					}
				}
				// Runs whether or not a file was chosen, so closing the dialog also triggers the
				// check.
				areRelated();
			}
		});
		
		getExploreKeyButton().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
					int selectedOption = getKEYFileChooser().showOpenDialog(CFDICSDWizard.this);
					// A null selected file is handled by catching the NullPointerException from
					// its dereference; keyPath keeps its earlier value then, since the exception
					// occurs before setKeyPath is reached, and only the field is cleared.
					if (selectedOption == JFileChooser.APPROVE_OPTION) {
						try{
							setKeyPath(getKEYFileChooser().getSelectedFile().getAbsoluteFile().getAbsolutePath());
							getKeyCerField().setText(getKeyPath());
						}catch(NullPointerException ex){
							getKeyCerField().setText("");
						}
					}
				
				areRelated();
			}
		});
		
		
		getButtonBack().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// Navigation is delegated entirely; without setWizardManager having been called
				// this click throws NullPointerException.
				wizardManager.goToPreviousStep();
			}
		});
		
		
		getButtonFinish().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				((WizardStructure) wizardManager).setCsdInfo(getCSDFormInformation());
				// The CSD information is handed over before finishWizard, so the manager must
				// actually be a WizardStructure, or the cast throws ClassCastException and the
				// wizard does not finish.
				wizardManager.finishWizard();
			}
		});
		
		
		getCopyInfo().addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
			}
		});
		
		getPassCerFld().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				// Leaving the password field runs areRelated, so the check follows each password
				// edit as well as each file choice.
				areRelated();
			}
		});
	}
	

	/**
	 * Obtains the CSD information from form.
	 * 
	 * @return
	 */
	public CSDWrapper getCSDFormInformation(){
		return null;
	}
	
	
	/**
	 * Obtains the top panel.
	 * @return
	 */
	public BIGenericPanel getTopPanel() {
		return topPanel;
	}


	/**
	 * Sets a new topPanel.
	 * @param topPanel
	 */
	public void setTopPanel(BIGenericPanel topPanel) {
		this.topPanel = topPanel;
	}


	
	
	/**
	 * Gets the middle panel.
	 * @return
	 */
	public BIGenericPanel getMiddlePanel() {
		return middlePanel;
	}


	public void setMiddlePanel(BIGenericPanel topPanel) {
		this.middlePanel = topPanel;
	}


	public BIGenericPanel getBottomPanel() {
		return bottomPanel;
	}


	public void setBottomPanel(BIGenericPanel bottomPanel) {
		this.bottomPanel = bottomPanel;
	}


	private JLabel getTitle() {
		return title;
	}


	private void setTitle(JLabel title) {
		this.title = title;
	}
	
	private JLabel getTitleDescription() {
		return titleDescription;
	}
	

	private void setTitleDescription(JLabel titleDescription) {
		this.titleDescription = titleDescription;
	}
	

	private JLabel getCsdTitle() {
		return csdTitle;
	}
	

	private void setCsdTitle(JLabel csdTitle) {
		this.csdTitle = csdTitle;
	}
	

	private JLabel getCsdDescription() {
		return csdDescription;
	}
	

	private void setCsdDescription(JLabel csdDescription) {
		this.csdDescription = csdDescription;
	}
	

	private JLabel getDireccionFiscal() {
		return direccionFiscal;
	}
	

	private void setDireccionFiscal(JLabel direccionFiscal) {
		this.direccionFiscal = direccionFiscal;
	}

	

	private JLabel getAccesoDemo() {
		return accesoDemo;
	}


	private void setAccesoDemo(JLabel accesoDemo) {
		this.accesoDemo = accesoDemo;
	}
	
	private JXHyperlink getTramiteSAT() {
		return tramiteSAT;
	}

	private void setTramiteSAT(JXHyperlink tramiteSAT) {
		this.tramiteSAT = tramiteSAT;
	}

	public String getCerNumber() {
		return cerNumber;
	}

	public void setCerNumber(String cerNumber) {
		this.cerNumber = cerNumber;
	}

	public Calendar getCerExpirationDate() {
		return cerExpirationDate;
	}

	/**
	 * Parses with a SimpleDateFormat, which is lenient by default: day 32 of month 01 rolls over
	 * to day 1 of month 02, and a two-digit year is placed within 80 years before to 20 years
	 * after the current time.
	 */
	public void setCerExpirationDate(String cerExpirationDateString){
		Calendar cal;
		try {
			DateFormat formatter = new SimpleDateFormat("dd/MM/yy");
			// parse reads from the start of the string and ignores any trailing text, so a time
			// after the date still parses; a null string throws NullPointerException, which this
			// catch does not handle.
			Date date = formatter.parse(cerExpirationDateString);
			
			cal = Calendar.getInstance();
			cal.setTime(date);
			log.info("Expiration date " + date);
			
		} catch (ParseException e) {
			log.error(e.getMessage());
			e.printStackTrace();
			// An unparseable string falls back to the current instant, so once this setter returns
			// normally cerExpirationDate is never null.
			cal = Calendar.getInstance();
		}
		
		this.cerExpirationDate = cal;
	}
	

	private BITextFieldBackground getCertificateFld() {
		return certificateFld;
	}
	

	private void setCertificateFld(BITextFieldBackground certificateFld) {
		this.certificateFld = certificateFld;
	}
	

	private BITextFieldBackground getKeyCerField() {
		return keyCerField;
	}
	

	private void setKeyCerField(BITextFieldBackground keyCerField) {
		this.keyCerField = keyCerField;
	}
	

	private BIPasswordField getPassCerFld() {
		return passCerFld;
	}
	

	private void setPassCerFld(BIPasswordField passCerFld) {
		this.passCerFld = passCerFld;
	}
	

	private BIButton getExploreCerButton() {
		return exploreCerButton;
	}
	

	private void setExploreCerButton(BIButton exploreCerButton) {
		this.exploreCerButton = exploreCerButton;
	}

	private BIButton getExploreKeyButton() {
		return exploreKeyButton;
	}


	private void setExploreKeyButton(BIButton exploreKeyButton) {
		this.exploreKeyButton = exploreKeyButton;
	}


	public BIButton getButtonBack() {
		return buttonBack;
	}


	private void setButtonBack(BIButton buttonBack) {
		this.buttonBack = buttonBack;
	}


	public BIButton getButtonFinish() {
		return buttonFinish;
	}

	private void setButtonFinish(BIButton buttonFinish) {
		this.buttonFinish = buttonFinish;
	}
	

	private BIGenericPanel getTopPanelContent() {
		return topPanelContent;
	}


	private void setTopPanelContent(BIGenericPanel topPanelContent) {
		this.topPanelContent = topPanelContent;
	}


	private BIGenericPanel getMiddlePanelContent() {
		return middlePanelContent;
	}


	private void setMiddlePanelContent(BIGenericPanel bottomPanelContent) {
		this.middlePanelContent = bottomPanelContent;
	}


	private BIGenericPanel getBottomPanelContent() {
		return bottomPanelContent;
	}


	private void setBottomPanelContent(BIGenericPanel bottomPanelContent) {
		this.bottomPanelContent = bottomPanelContent;
	}


	private JLabel getLabelFacYaIcon() {
		return labelFacYaIcon;
	}


	private void setLabelFacYaIcon(JLabel labelFacYaIcon) {
		this.labelFacYaIcon = labelFacYaIcon;
	}
	

	private BIGenericPanel getGlobalContainer() {
		return globalContainer;
	}


	private void setGlobalContainer(BIGenericPanel globalContainer) {
		this.globalContainer = globalContainer;
	}
	

	private JLabel getLabelStep2() {
		return labelStep2;
	}


	private void setLabelStep2(JLabel labelStep2) {
		this.labelStep2 = labelStep2;
	}
	

	private JSeparator getTopSeparator() {
		return topSeparator;
	}


	private void setTopSeparator(JSeparator topSeparator) {
		this.topSeparator = topSeparator;
	}
	
	
	private JSeparator getMiddleSeparator() {
		return middleSeparator;
	}


	private void setMiddleSeparator(JSeparator middleSeparator) {
		this.middleSeparator = middleSeparator;
	}


	private JSeparator getBottomSeparator() {
		return bottomSeparator;
	}


	private void setBottomSeparator(JSeparator bottomSeparator) {
		this.bottomSeparator = bottomSeparator;
	}


	private JLabel getHowTo() {
		return howTo;
	}


	private void setHowTo(JLabel howTo) {
		this.howTo = howTo;
	}
	
	
	private JLabel getCertificateSerial() {
		return certificateSerial;
	}


	private void setCertificateSerial(JLabel certificateSerial) {
		this.certificateSerial = certificateSerial;
	}


	private JLabel getCertificateExpiration() {
		return certificateExpiration;
	}


	private void setCertificateExpiration(JLabel certificateExpiration) {
		this.certificateExpiration = certificateExpiration;
	}

	
	private BITRoundTextField getRfcField() {
		return rfcField;
	}


	private void setRfcField(BITRoundTextField rfcField) {
		this.rfcField = rfcField;
	}


	private BITRoundTextField getCompanyName() {
		return companyName;
	}


	private void setCompanyName(BITRoundTextField companyName) {
		this.companyName = companyName;
	}


	private JLabel getBranch() {
		return branch;
	}


	private void setBranch(JLabel branch) {
		this.branch = branch;
	}

	private BITextFieldBackground getBranchName() {
		return branchName;
	}


	private void setBranchName(BITextFieldBackground branchName) {
		this.branchName = branchName;
	}


	private BIGenericPanel getFooterPanel() {
		return footerPanel;
	}


	private void setFooterPanel(BIGenericPanel footerPanel) {
		this.footerPanel = footerPanel;
	}


	private BIGenericPanel getFooterPanelContent() {
		return footerPanelContent;
	}


	private void setFooterPanelContent(BIGenericPanel footerPanelContent) {
		this.footerPanelContent = footerPanelContent;
	}


	private JLabel getBusinessTitleName() {
		return businessTitleName;
	}


	private void setBusinessTitleName(JLabel businessTitleName) {
		this.businessTitleName = businessTitleName;
	}


	private BITextFieldBackground getBusinessNameField() {
		return businessNameField;
	}


	private void setBusinessNameField(BITextFieldBackground businessNameField) {
		this.businessNameField = businessNameField;
	}


	public JCheckBox getCopyInfo() {
		return copyInfo;
	}


	private void setCopyInfo(JCheckBox copyInfo) {
		this.copyInfo = copyInfo;
	}


	public BIComboBoxRect getMatrixBranchCombo() {
		return matrixBranchCombo;
	}


	private void setMatrixBranchCombo(BIComboBoxRect matrixBranchCombo) {
		this.matrixBranchCombo = matrixBranchCombo;
	}


	private JSeparator getFooterSeparator() {
		return footerSeparator;
	}


	private void setFooterSeparator(JSeparator footerSeparator) {
		this.footerSeparator = footerSeparator;
	}


	private JLabel getBusinessNameDesc() {
		return businessNameDesc;
	}


	private void setBusinessNameDesc(JLabel businessNameDesc) {
		this.businessNameDesc = businessNameDesc;
	}


	private JSeparator getHeaderSeparator() {
		return headerSeparator;
	}


	private void setHeaderSeparator(JSeparator headerSeparator) {
		this.headerSeparator = headerSeparator;
	}


	private JFileChooser getCSDFileChooser() {
		return csdFileChooser;
	}
	
	private JFileChooser getKEYFileChooser() {
		return keyFileChooser;
	}

	private String getCerPath() {
		return cerPath;
	}

	private void setCerPath(String cerPath) {
		this.cerPath = cerPath;
	}

	private String getKeyPath() {
		return keyPath;
	}

	private void setKeyPath(String keyPath) {
		this.keyPath = keyPath;
	}

	
	private boolean areRelated(){
		return false;
	}
	
	
	
	/**
	 * Sets the wizardManager
	 * 
	 * @param wizardManager
	 */
	public void setWizardManager(WizardManager wizardManager) {
		// Must be called before the Back or Finish handlers fire, since both use this reference
		// directly.
		this.wizardManager = wizardManager;
	}
	
		
	/**
	 * Gets the form
	 * 
	 * @return JComponent
	 */
	@Override
	public JComponent getContentPane() {
		// Returns the panel itself, so whatever the wizard adds is this fully built form, layout
		// included.
		return this;
	}

	
	@Override
	public boolean isFormValid() {
		return false;
	}


	@Override
	public void sendInfoToManager() {
	}


	public void setStepNumber(int step) {
	}


	public void setOverallStepsNumber(int overallSteps) {
	}

}
