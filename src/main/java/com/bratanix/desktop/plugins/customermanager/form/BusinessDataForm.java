/*
 * A panel that collects a customer's RFC, razón social and fiscal address. The constructor calls
 * init to create and constrain the fields, initUI to lay them out in fixed-width rows, and
 * initListeners to rerun validation on the RFC and name fields after each key release. The RFC
 * field, the name field and the AddressForm are kept in one set that isValidateComponent checks in
 * full. Getters expose the text values and the address form to the form that saves the customer.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.UppercaseDocumentFilter;
import com.bratanix.form.address.AddressForm;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

@SuppressWarnings("serial")
public class BusinessDataForm extends JPanel implements ValidateComponent {

	private final static String BUSINESS_FORM_TITLE = BundleLanguage
			.getBundleMessage("business.data.form.title");
	private final static String RFC_LABEL = BundleLanguage
			.getBundleMessage("business.data.form.rfc.label");
	private final static String BUSINESS_NAME_LABEL = BundleLanguage
			.getBundleMessage("business.data.name.label");
	/**
	 * Allowed razón social characters: letters including Spanish accented ones and ñ, digits,
	 * space and the listed punctuation.
	 */
	private final static String RAZON_FIELD_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$%\"'()\\/@]+";
	private final static String RAZON_REGEX_ERROR = BundleLanguage
			.getBundleMessage("invalid.razon.message");
	private final static String INVALID_RFC_MESSAGE = BundleLanguage
			.getBundleMessage("invalid.rfc.message");

	private static final long serialVersionUID = -2348993741643485649L;

	/**
	 * Every component whose validation counts toward isValidateComponent; iteration order is
	 * unspecified, but every member is visited.
	 */
	private Set<ValidateComponent> fields = new HashSet<ValidateComponent>();

	/**
	 * Used as minimum, preferred and maximum width of each row, which fixes every row at 490
	 * pixels.
	 */
	private int componentWidth = 490;

	private JLabel businessFormTitleLabel;
	private BITRoundTextField rfcField;
	private BITRoundTextField razonSocial;
	private AddressForm addressForm;

	public BusinessDataForm() {
		super();
		init();
		initUI();
		initListeners();
	}

	private void init() {
		setLayout(new MigLayout(""));
		setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);

		businessFormTitleLabel = new JLabel(BUSINESS_FORM_TITLE);
		Font subTitleFont = SAFEConstants.GENERIC_SUB_TITLES_FONT;
		// Same family as the shared subtitle font, plain style and two points smaller, e.g. a size
		// of 16 becomes 14.
		subTitleFont = new Font(subTitleFont.getFamily(), Font.PLAIN,
				subTitleFont.getSize() - 2);
		businessFormTitleLabel.setFont(subTitleFont);
		businessFormTitleLabel
				.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		rfcField = new BITRoundTextField();
		MaxLengthTextDocument rfcFieldMaxLength = new MaxLengthTextDocument();
		// Thirteen is the longest string the pattern below accepts: four letters, six date digits
		// (year, month 01–12, day 01–31) and three alphanumerics; a three-character prefix gives
		// 12.
		rfcFieldMaxLength.setMaxChars(13);
		rfcFieldMaxLength.setDocumentFilter(new UppercaseDocumentFilter(
				rfcFieldMaxLength));
		rfcField.setDocument(rfcFieldMaxLength);
		BIRegex rfcRegEx = new BIRegex(INVALID_RFC_MESSAGE,
				"^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$");
		rfcField.addBIRegex(rfcRegEx);
		rfcField.setActivatedErrorsValidation(true);
		rfcField.setBackGroundDesc(RFC_LABEL);
		fields.add(rfcField);

		razonSocial = new BITRoundTextField();
		MaxLengthTextDocument razonSocialFieldMaxLength = new MaxLengthTextDocument();
		razonSocialFieldMaxLength.setMaxChars(255);
		razonSocial.setDocument(razonSocialFieldMaxLength);
		razonSocial.setBackGroundDesc(BUSINESS_NAME_LABEL);
		final BIRegex biRegex = new BIRegex(RAZON_REGEX_ERROR,
				RAZON_FIELD_REGEX);
		razonSocial.addBIRegex(biRegex);
		razonSocial.setActivatedErrorsValidation(true);
		fields.add(razonSocial);

		// The address form takes this panel's background, and its noInteriro, noExterior and
		// codigoPostal fields then get new documents capped at 20, 20 and 10 characters. The casts
		// require those components to be BITextFieldBackground, or a ClassCastException is thrown
		// during construction.
		addressForm = new AddressForm(getBackground());

		final MaxLengthTextDocument numInt = new MaxLengthTextDocument();
		numInt.setMaxChars(20);
		BITextFieldBackground numIntField = (BITextFieldBackground) addressForm
				.getComponent("noInteriro");
		numIntField.setDocument(numInt);

		final MaxLengthTextDocument numExt = new MaxLengthTextDocument();
		numExt.setMaxChars(20);
		BITextFieldBackground numExtField = (BITextFieldBackground) addressForm
				.getComponent("noExterior");
		numExtField.setDocument(numExt);

		final MaxLengthTextDocument cpDoc = new MaxLengthTextDocument();
		cpDoc.setMaxChars(10);
		BITextFieldBackground cpField = (BITextFieldBackground) addressForm
				.getComponent("codigoPostal");
		cpField.setDocument(cpDoc);

		// Adding the address form makes its own validation part of this panel's result.
		fields.add(addressForm);
	}

	private void initUI() {
		// Create the mini panel for the label.
		JPanel titleHolder = new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(getBackground());
		int space = 25;
		// A fixed 25-pixel spacer indents the title from the left edge.
		titleHolder.add(BIGUIConstants.createEmptySpace(titleHolder), "top, west, width "
				+ space + ":" + space + ":" + space);
		titleHolder.add(businessFormTitleLabel, "top, west");

		JPanel firstDataHolder = new JPanel(new MigLayout("fillx, insets 0"));
		firstDataHolder.setBackground(getBackground());

		// RFC and razón social share one row at fixed widths of 135 and 330 pixels, each 25 pixels
		// high.
		firstDataHolder.add(rfcField, "west, width 135:135:135,height 25:25:25");
		firstDataHolder.add(razonSocial,
				"east, width 330:330:330,height 25:25:25");

		this.add(titleHolder, "NORTH, width " + componentWidth + ":"
				+ componentWidth + ":" + componentWidth);
		this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		this.add(firstDataHolder, "NORTH, width " + componentWidth + ":"
				+ componentWidth + ":" + componentWidth);
		this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		this.add(addressForm, "NORTH, width " + componentWidth + ":"
				+ componentWidth + ":" + componentWidth);
	}

	private void initListeners() {
		// Validation runs after every key release and its boolean result is discarded, so the call
		// matters only for whatever the field does while validating itself.
		rfcField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				rfcField.isValidateComponent();
			}
		});
		razonSocial.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				razonSocial.isValidateComponent();
			}
		});
	}

	public AddressForm getAddressForm() {
		return addressForm;
	}

	public String getRFCValue() {
		if (rfcField == null) {
			return null;
		}

		return rfcField.getText();
	}

	public String getRazonValue() {
		if (razonSocial == null) {
			return null;
		}

		return razonSocial.getText();
	}

	@Override
	public boolean isValidateComponent() {
		// The loop does not stop at the first failure, so every registered component runs its
		// validation before the combined result is returned.
		boolean toReturn = true;

		for (ValidateComponent tempComponent : fields) {
			if (!tempComponent.isValidateComponent()) {
				toReturn = false;
			}
		}

		return toReturn;
	}

	public BITRoundTextField getRfcField() {
		return rfcField;
	}

	public BITRoundTextField getRazonSocial() {
		return razonSocial;
	}
}
