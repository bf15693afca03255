/*
 * Replaces the business's CSD in three steps that share the panel's fields. selectCertificate
 * checks the chosen .cer and keeps its number, expiry and RFC in cerNumber,
 * cerExpirationDateString and cerRFC, and selectKey takes the .key path. performSave then
 * validates all three inputs together through isFormValid and writes them to the session's
 * Negocio. clearFields and every rejected certificate fall back to showStoredCertificate, which
 * reads the session business again and drops the kept certificate data. The form hears of RFC
 * changes through certifiedChange, and gets null when the business has no certificate.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.businessmanager.BusinessManagerApplication;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.CertificateUtils;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.CertificadoUtils;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.utils.config.BIGUIConstants;

import dravetix.Chilkat;
import dravetix.FuncionesCertificado;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Section of the business edition form that shows the business's CSD and replaces it with a new
 * .cer, .key and password. The certificate must be a sello that has not expired, and the key must
 * open with the password and match the certificate. The RFC field of the form follows the
 * certificate through certifiedChange.
 */
public class CSDPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	protected Logger log = LogManager.getLogger(getClass().getName());

	private static final int INFO_WIDTH = 490;
	/**
	 * Fixed row height and field width. Each size is written as min:pref:max with a single value,
	 * so "width 160:160:160" pins a field to 160 pixels.
	 */
	private static final int ch = 15;
	private static final int fieldw = 160;

	private static final String STRING_ENTER_CDS = BundleLanguage.getBundleMessage("business.form.enter.your.csd");
	private static final String CSD_DESCRIPTION = BundleLanguage.getBundleMessage("business.info.csd.description");
	private static final String CER_EXTENSION = BundleLanguage.getBundleMessage("cer.file.extension");
	private static final String KEY_EXTENSION = BundleLanguage.getBundleMessage("key.file.extension");
	private static final String STRING_EXPLORE_FILES = BundleLanguage.getBundleMessage("form.browse.label");
	private static final String STRING_PASSWORD = BundleLanguage.getBundleMessage("business.form.cer.password");
	private static final String STRING_CERTIFICATE_SERIAL = BundleLanguage.getBundleMessage("business.certificate.serial.label");
	private static final String STRING_CERTIFICATE_EXPIRATION = BundleLanguage.getBundleMessage("business.certificate.good.until.label");
	private static final String STRING_ERRORSELLO = BundleLanguage.getBundleMessage("msg.error.certificate.sello");
	private static final String STRING_ERRORKEY = BundleLanguage.getBundleMessage("msg.error.certificate.key");
	private static final String STRING_ERRORRELATED = BundleLanguage.getBundleMessage("msg.error.related");
	private static final String STRING_ERRORPRIVATEKEYPASSWORD = BundleLanguage.getBundleMessage("msg.error.privatekey.password");
	private static final String STRING_FILTERCERTIFICATE = BundleLanguage.getBundleMessage("filter.certificate");
	private static final String STRING_FILTERPRIVATEKEY = BundleLanguage.getBundleMessage("filter.privateKey");
	private static final String CER_MISSING_ERROR = BundleLanguage.getBundleMessage("cer.missing.message");
	private static final String KEY_MISSING_ERROR = BundleLanguage.getBundleMessage("key.missing.message");
	private static final String CER_PASSWORD_MISSING_ERROR = BundleLanguage.getBundleMessage("cer.password.missing.message");
	private static final String CER_RFC_MISMATCH = BundleLanguage.getBundleMessage("cer.rfc.mismatch.error");
	private static final String CER_EXPIRED = BundleLanguage.getBundleMessage("cer.expired.message");
	private static final String CSD_SUCCESSFUL_EDITED = BundleLanguage.getBundleMessage("csd.successfully.edited");
	private static final String SAVE_LABEL = BundleLanguage.getBundleMessage("form.save.button.text");
	private static final String CLEAR_LABEL = BundleLanguage.getBundleMessage("form.clear.button.text");
	private static final String BM_CSD_KEY_BTN_TITLE = BundleLanguage.getBundleMessage("BMCSDKeyTitle");
	private static final String BM_CSD_KEY_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMCSDKeyMessage");
	private static final String BM_CSD_CER_BTN_TITLE = BundleLanguage.getBundleMessage("BMCSDCerTitle");
	private static final String BM_CSD_CER_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMCSDCerMessage");

	private IApplicationComponent appComponent;
	private BusinessEditionForm form;

	private BITextFieldBackground cerField;
	private BITextFieldBackground keyField;
	private BIPasswordField passwordField;
	private BIButton saveButton;
	private JLabel cerInfoLabel;
	private JLabel caducidadCerLabel;
	private JFileChooser cerFileChooser;
	private JFileChooser keyFileChooser;

	// Data of the chosen certificate
	private String cerNumber;
	private String cerExpirationDateString;
	private String cerRFC;

	public CSDPanel(IApplicationComponent appComponent, BusinessEditionForm form) {
		this.appComponent = appComponent;
		this.form = form;
		// showStoredCertificate writes to labels created in initUI and calls the form set above,
		// so it must run after both.
		init();
		initUI();
		showStoredCertificate();
	}

	private void init() {
		setLayout(new MigLayout("insets 0"));
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		cerFileChooser = new JFileChooser();
		cerFileChooser.setFileFilter(new ExtensionFileFilter(STRING_FILTERCERTIFICATE, new String[] { "cer", "CER" }));
		keyFileChooser = new JFileChooser();
		keyFileChooser.setFileFilter(new ExtensionFileFilter(STRING_FILTERPRIVATEKEY, new String[] { "key", "KEY" }));
	}

	private void initUI() {
		BITaskPaneComponent collapsablePane = new BITaskPaneComponent(INFO_WIDTH);
		collapsablePane.getTaskLabel().setText(STRING_ENTER_CDS);
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		collapsablePane.getTaskLabel().setForeground(BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND);
		collapsablePane.setTitlePaneBackground(getBackground());

		JPanel csdPanelInfo = new JPanel(new MigLayout("fillx, insets 0"));
		csdPanelInfo.setBackground(getBackground());
		JLabel description = new JLabel(CSD_DESCRIPTION);
		description.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		description.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		csdPanelInfo.add(description, "wrap");
		csdPanelInfo.add(BIGUIConstants.createEmptySpace(csdPanelInfo), "wrap, height 10:10:10");

		// CER
		cerField = new BITextFieldBackground();
		// The path fields are read-only: their text is set only by selectCertificate and selectKey
		// and emptied only by clearFields.
		cerField.setEditable(false);
		cerField.setFieldDescription(CER_EXTENSION);
		BIButton cerBrowseButton = new BIButton(STRING_EXPLORE_FILES);
		cerBrowseButton.setInformation(BM_CSD_CER_BTN_TITLE, BM_CSD_CER_BTN_MESSAGE);
		new BIDetailsWindow(cerBrowseButton);
		cerBrowseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The file is acted on only when the dialog was approved. A cancel leaves the
				// current choice and the labels as they were.
				if (cerFileChooser.showOpenDialog(CSDPanel.this) == JFileChooser.APPROVE_OPTION && cerFileChooser.getSelectedFile() != null) {
					selectCertificate(cerFileChooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		// KEY
		keyField = new BITextFieldBackground();
		keyField.setEditable(false);
		keyField.setFieldDescription(KEY_EXTENSION);
		BIButton keyBrowseButton = new BIButton(STRING_EXPLORE_FILES);
		keyBrowseButton.setInformation(BM_CSD_KEY_BTN_TITLE, BM_CSD_KEY_BTN_MESSAGE);
		new BIDetailsWindow(keyBrowseButton);
		keyBrowseButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (keyFileChooser.showOpenDialog(CSDPanel.this) == JFileChooser.APPROVE_OPTION && keyFileChooser.getSelectedFile() != null) {
					selectKey(keyFileChooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		// PASSWORD
		passwordField = new BIPasswordField();
		MaxLengthTextDocument passwordFieldMaxLength = new MaxLengthTextDocument();
		passwordFieldMaxLength.setMaxChars(150);
		passwordField.setDocument(passwordFieldMaxLength);
		passwordField.setFieldDescription(STRING_PASSWORD);

		JPanel fieldContainerPanel = new JPanel(new MigLayout("fillx, insets 0"));
		fieldContainerPanel.setBackground(getBackground());
		fieldContainerPanel.add(cerField, "width " + fieldw + ":" + fieldw + ":" + fieldw + ", height " + ch + ":" + ch + ":" + ch);
		fieldContainerPanel.add(cerBrowseButton, "wrap, height " + ch + ":" + ch + ":" + ch);
		fieldContainerPanel.add(keyField, "width " + fieldw + ":" + fieldw + ":" + fieldw + ", height " + ch + ":" + ch + ":" + ch);
		fieldContainerPanel.add(keyBrowseButton, "wrap, height " + ch + ":" + ch + ":" + ch);
		fieldContainerPanel.add(passwordField, "wrap, width " + fieldw + ":" + fieldw + ":" + fieldw + ", height " + ch + ":" + ch + ":" + ch);

		cerInfoLabel = new JLabel();
		caducidadCerLabel = new JLabel();
		JPanel textInfoPanel = new JPanel(new MigLayout("insets 0"));
		textInfoPanel.setBackground(getBackground());
		textInfoPanel.add(cerInfoLabel, "wrap");
		textInfoPanel.add(BIGUIConstants.createEmptySpace(textInfoPanel), "height 5:5:5, wrap");
		textInfoPanel.add(caducidadCerLabel, "wrap");

		csdPanelInfo.add(fieldContainerPanel, "wrap, width 245:245:245");
		csdPanelInfo.add(BIGUIConstants.createEmptySpace(csdPanelInfo), "wrap, height 5:5:5");
		csdPanelInfo.add(textInfoPanel, "wrap, width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);

		BIButton clearButton = new BIButton(CLEAR_LABEL);
		clearButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				clearFields();
			}
		});
		saveButton = new BIButton(SAVE_LABEL);
		saveButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				performSave();
			}
		});
		JPanel buttonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(getBackground());
		buttonHolder.add(clearButton, "top, west");
		buttonHolder.add(saveButton, "top, east");
		csdPanelInfo.add(buttonHolder, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);

		collapsablePane.addToShowPane(csdPanelInfo);
		collapsablePane.hideContentPane();
		add(collapsablePane, "wrap");
	}

	/**
	 * Shows the number and expiry of the business's stored certificate; its RFC stays locked in
	 * the form while the business has one.
	 */
	private void showStoredCertificate() {
		// The chosen certificate's data is dropped first. After a clear or a rejected file,
		// performSave therefore cannot reuse a number, expiry or RFC from an earlier choice.
		cerNumber = null;
		cerExpirationDateString = null;
		cerRFC = null;
		Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio();
		// Without a session business or a stored .cer, the labels are emptied and the form gets
		// null for the RFC.
		if (neg == null || neg.getNegCer() == null) {
			cerInfoLabel.setText("");
			caducidadCerLabel.setText("");
			form.certifiedChange(null);
			return;
		}
		String expiration = "";
		if (neg.getCertificadoExpiracion() != null) {
			Calendar cal = neg.getCertificadoExpiracion();
			// Calendar.MONTH counts from 0, hence the + 1: day 5 with month index 2 shows as 5/3/
			// followed by the year. A business with no expiry leaves the text empty.
			expiration = cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR);
		}
		showCertificateInfo(neg.getNumCertificado(), expiration);
		// With a stored certificate but no RFC in the fiscal data, certifiedChange is not called
		// and the form keeps whatever RFC it had.
		if (neg.getDatosFiscales() != null && !SAFEUtils.isStringEmpty(neg.getDatosFiscales().getRfc())) {
			form.certifiedChange(neg.getDatosFiscales().getRfc());
		}
	}

	private void showCertificateInfo(String number, String expiration) {
		// Both texts are built from bundle patterns, with the value as their only argument.
		cerInfoLabel.setText(SAFEUtils.createComposeString(BundleLanguage.getLocation(), STRING_CERTIFICATE_SERIAL, new Object[] { number }));
		caducidadCerLabel.setText(SAFEUtils.createComposeString(BundleLanguage.getLocation(), STRING_CERTIFICATE_EXPIRATION, new Object[] { expiration }));
	}

	/**
	 * Takes a .cer only when it is a sello that has not expired. A certificate of another RFC than
	 * the business's asks first; its RFC then goes to the form.
	 */
	public void selectCertificate(String cerPath) {
		// The checks run in order: not a sello, then the expiry, then the RFC mismatch, which is
		// the only one the user can override. Each refusal goes through clearFields, which also
		// drops any key and password already entered.
		FuncionesCertificado certificado = new FuncionesCertificado(cerPath);
		if (!certificado.esSello()) {
			JOptionPane.showMessageDialog(this, STRING_ERRORSELLO);
			clearFields();
			return;
		}
		String expiration = certificado.fechaExpiracion();
		// The expiry is shown in the message exactly as the certificate gave it. The certificate
		// is refused whenever DateUtils.isValidDate rejects that string.
		if (!DateUtils.isValidDate(expiration)) {
			JOptionPane.showMessageDialog(this, SAFEUtils.createComposeString(BundleLanguage.getLocation(), CER_EXPIRED, new Object[] { expiration }),
					"Error", JOptionPane.ERROR_MESSAGE);
			clearFields();
			return;
		}
		String rfc = Chilkat.obtenerRFC(cerPath);
		String currentRFC = form.getBusinessRFCField().getText();
		// The question is asked only when the form already has an RFC, so an empty form RFC takes
		// the certificate's RFC without asking. The comparison is exact and case-sensitive.
		if (!SAFEUtils.isStringEmpty(currentRFC) && !currentRFC.equals(rfc)) {
			int opt = JOptionPane.showConfirmDialog(this, CER_RFC_MISMATCH, "ADVERTENCIA", JOptionPane.YES_NO_OPTION);
			if (opt != JOptionPane.YES_OPTION) {
				clearFields();
				return;
			}
		}
		// Only a fully accepted certificate sets these three values, and it sets cerField with
		// them. Because cerField is otherwise only emptied by clearFields, a non-empty cerField
		// means the three values belong to the certificate it names.
		cerNumber = certificado.obtNumCertificado();
		cerExpirationDateString = expiration;
		cerRFC = rfc;
		cerField.setText(cerPath);
		showCertificateInfo(cerNumber, cerExpirationDateString);
		form.certifiedChange(rfc);
	}

	public void selectKey(String keyPath) {
		// The path is accepted when it ends with the bundle's key extension text, compared in
		// lower case. A rejected path leaves any earlier key choice in place.
		if (keyPath.toLowerCase().endsWith(KEY_EXTENSION.toLowerCase())) {
			keyField.setText(keyPath);
		} else {
			JOptionPane.showMessageDialog(this, STRING_ERRORKEY);
		}
	}

	/**
	 * Drops the chosen files and password and goes back to the stored certificate.
	 */
	private void clearFields() {
		cerField.setText("");
		keyField.setText("");
		passwordField.setText("");
		// Reloading the stored certificate also resets the labels and the form's RFC to the
		// business's own.
		showStoredCertificate();
	}

	private boolean isFormValid() {
		// Missing inputs are reported one at a time in field order, before any file is opened.
		if (SAFEUtils.isStringEmpty(cerField.getText())) {
			JOptionPane.showMessageDialog(this, CER_MISSING_ERROR);
			return false;
		}
		if (SAFEUtils.isStringEmpty(keyField.getText())) {
			JOptionPane.showMessageDialog(this, KEY_MISSING_ERROR);
			return false;
		}
		if (passwordField.getPassword().length == 0) {
			JOptionPane.showMessageDialog(this, CER_PASSWORD_MISSING_ERROR);
			return false;
		}
		CertificadoUtils certificado = new CertificadoUtils();
		certificado.loadCert(cerField.getText());
		// Loading the key with the password is what tests the password. On failure only the
		// password is cleared, so the user can retype it and keep the same files.
		if (!certificado.loadKey(keyField.getText(), SAFEUtils.decodePassword(passwordField.getPassword()))) {
			JOptionPane.showMessageDialog(this, STRING_ERRORPRIVATEKEYPASSWORD);
			passwordField.setText("");
			return false;
		}
		// verifica runs only after both files loaded, and a false result means the key does not
		// match the certificate.
		if (!certificado.verifica()) {
			JOptionPane.showMessageDialog(this, STRING_ERRORRELATED);
			return false;
		}
		return true;
	}

	/**
	 * Stores the new CSD in the business and copies it to FilesCertificado/<RFC>.cer and .key.
	 */
	private void performSave() {
		// Nothing is written unless every check in isFormValid passes. With no session business
		// the save stops without a message.
		if (!isFormValid()) {
			return;
		}
		Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio();
		if (neg == null) {
			return;
		}
		// The business receives the file contents, the password, and the number and expiry kept by
		// selectCertificate.
		neg.setNegCer(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(cerField.getText())));
		neg.setNegKey(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(keyField.getText())));
		neg.setNegPassword(SAFEUtils.decodePassword(passwordField.getPassword()));
		neg.setNumCertificado(cerNumber);
		neg.setCertificadoExpiracion(SAFEUtils.getCalendarFromString(cerExpirationDateString));
		// A failed copy to the RFC-named files is only logged; the business is still saved and the
		// success message is still shown.
		if (!CertificateUtils.saveCerFile(cerField.getText(), cerRFC) || !CertificateUtils.saveKeyFile(keyField.getText(), cerRFC)) {
			log.error("Error copying the CSD files of " + cerRFC);
		}
		appComponent.getPersistenceProxy().getImplNegocioService().save(neg);
		// After the message the application is told the business changed, and appComponent must be
		// a BusinessManagerApplication or the cast throws.
		JOptionPane.showMessageDialog(this, CSD_SUCCESSFUL_EDITED);
		((BusinessManagerApplication) appComponent).reactToBusinessDataChange();
	}
}
