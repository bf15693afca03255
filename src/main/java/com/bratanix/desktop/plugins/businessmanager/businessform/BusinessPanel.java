/*
 * Builds the collapsible form that edits the fiscal data of the business held in the session: the
 * rfc and razon text fields, an AddressForm and a list of phone forms. The constructor lays out
 * the components, attaches listeners and then loads the session Negocio into them. Document
 * listeners enable Save only while both rfc and razon hold text. Save runs isFormValid, which
 * turns the address rules on or off and checks the pair against other stored businesses.
 * performSave then writes the values back into the Negocio, replaces its Contacto, persists it,
 * and notifies the session and the application. The rfc field's required flag doubles as the
 * marker for whether address validation is switched on.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.businessmanager.BusinessManagerApplication;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.UppercaseDocumentFilter;
import com.bratanix.form.address.AddressForm;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.extracomponents.MultiTelephoneComponentForm;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.miginfocom.swing.MigLayout;

public class BusinessPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * 490 matches the fixed 490 widths given to the field and button rows below, so those rows
	 * fill the collapsible pane.
	 */
	private static final int INFO_WIDTH = 500 - 10;
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;

	private static final String STRING_WRITE_FISCAL_DATA = BundleLanguage
			.getBundleMessage("business.form.info.write.legal.info");
	private static final String RFC_FIELD_DESCRIPTION = BundleLanguage.getBundleMessage("rfc.field.description.string");
	private static final String RAZON_FIELD_DESCRIPTION = BundleLanguage
			.getBundleMessage("razon.field.description.string");
	/**
	 * The trailing + needs at least one character, so an empty razon fails this pattern; emptiness
	 * on its own is handled by the required flag.
	 */
	private static final String RAZON_FIELD_REGEX = "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$%\"'()\\/@]+";
	private static final String RAZON_REGEX_ERROR = BundleLanguage.getBundleMessage("razon.regex.error");
	private static final String SAVE_LABEL = BundleLanguage.getBundleMessage("form.save.button.text");

	private static final String SUCCESSFUL_BUSINESS_DATA_EDITING = BundleLanguage
			.getBundleMessage("successful.business.data.editing.label");
	private static final String INVALID_RFC_MESSAGE = BundleLanguage.getBundleMessage("invalid.rfc.message");
	private static final String RFC_RAZON_ALREADY_USED_MESSAGE = BundleLanguage
			.getBundleMessage("rfc.razon.already.used.error.message");

	private static final String BM_FISCAL_DATA_BTN_TITLE = BundleLanguage.getBundleMessage("BMDFSaveTitle");
	private static final String BM_FISCAL_DATA_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMDFSaveMessage");

	private static final String BM_TELEPHONE_ADD_BTN_TITLE = BundleLanguage.getBundleMessage("BMSFTPAddTitle");
	private static final String BM_TELEPHONE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSFTelephoneMessage");
	private static final String BM_TELEPHONE_DELETE_BTN_MESSAGE = BundleLanguage
			.getBundleMessage("BMSFTelephoneMessageDel");

	/**
	 * Anchored to exactly five digits, e.g. 01234 passes while 1234 or 12345a fail.
	 */
	private static final String CP_REGEX = "^([0-9]{5})$";
	private static final String CP_REGEX_ERROR = "Sólo se admiten 5 caracteres numéricos";

	// Components that we have to validate
	private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();

	// Entry point to the applications facilities
	private IApplicationComponent appComponent;

	// RFC Field
	private BITRoundTextField rfcField;
	// Razon Field
	private BITRoundTextField razonField;
	// Direccion del negocio
	private AddressForm businessAddress;
	// Pais
	private BIComboBoxRect paisBox;
	// Estado
	private BIComboBoxRect estadoBox;
	// Ciudad
	private BIComboBoxRect ciudadBox;
	// Municipio
	private BIComboBoxRect municipioBox;
	// Calle
	private BITextFieldBackground calleField;
	/**
	 * The postal code field is taken from businessAddress in initUI, so it is null until then and
	 * always refers to a child of that form.
	 */
	private BITextFieldBackground cpField;

	private MultiTelephoneComponentForm multiTelephoneComponentForm;

	// Save
	private BIButton saveButton;

	/**
	 * initListeners runs before retrieveInitialDataBusiness, so the setText calls there fire the
	 * EnableSaveButton listeners and Save comes up enabled when both stored values are non-empty;
	 * key listeners are not triggered by setText.
	 */
	public BusinessPanel(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		init();
		initUI();
		initListeners();
		retrieveInitialDataBusiness();
	}

	private void init() {
		setLayout(new MigLayout("insets 0"));
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}

	private void initUI() {
		// Titleindique que elaboración de datos fiscal.
		BITaskPaneComponent collapsablePane = new BITaskPaneComponent(INFO_WIDTH);
		collapsablePane.getTaskLabel().setText(STRING_WRITE_FISCAL_DATA);
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND);
		collapsablePane.setTitlePaneBackground(getBackground());
		add(collapsablePane, "wrap");

		// Panel que contendra todos los componentes para la peticion de datos
		// fiscales
		JPanel datosFiscalesPanel = new JPanel(new MigLayout("insets 0"));
		datosFiscalesPanel.setBackground(getBackground());

		// RFC Field
		rfcField = new BITRoundTextField();
		// RFC tiene un limite de caracteres de 13
		MaxLengthTextDocument rfcFieldMaxLength = new MaxLengthTextDocument();
		// The 13-character cap matches the longest string the rfc regex accepts; the filter is
		// installed on the same document that enforces the cap.
		rfcFieldMaxLength.setMaxChars(13);
		rfcFieldMaxLength.setDocumentFilter(new UppercaseDocumentFilter(rfcFieldMaxLength));
		rfcField.setDocument(rfcFieldMaxLength);
		rfcField.setBackGroundDesc(RFC_FIELD_DESCRIPTION);
		// RFC Regex
		BIRegex rfcRegEx = new BIRegex(INVALID_RFC_MESSAGE,
				"^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$");
		// The pattern accepts either four letters or three letter, dash or ampersand characters,
		// then two digits, a 01–12 pair, a 01–31 pair and three alphanumerics, so valid values are
		// 12 characters (3+2+2+2+3) or 13 characters (4+2+2+2+3).
		rfcField.addBIRegex(rfcRegEx);
		// Activamos la validacion de RFC
		rfcField.setActivatedErrorsValidation(true);
		// Every component in componentsToValidate is checked on each save attempt in isFormValid;
		// the rfc and razon fields and the whole address form are added here.
		componentsToValidate.add(rfcField);

		// Razon field
		razonField = new BITRoundTextField();
		// Razon tiene un limite de caracteres de 255
		MaxLengthTextDocument razonFieldMaxLength = new MaxLengthTextDocument();
		razonFieldMaxLength.setMaxChars(255);
		razonField.setDocument(razonFieldMaxLength);
		razonField.setBackGroundDesc(RAZON_FIELD_DESCRIPTION);
		// Razon Regex
		BIRegex biRegex = new BIRegex(RAZON_REGEX_ERROR, RAZON_FIELD_REGEX);
		razonField.addBIRegex(biRegex);
		// Activamos la validacion de Razon social
		razonField.setActivatedErrorsValidation(true);
		componentsToValidate.add(razonField);

		// Primero los datos fiscales
		JPanel firstDataHolder = new JPanel(new MigLayout("fillx, insets 0"));
		firstDataHolder.setBackground(datosFiscalesPanel.getBackground());
		// The two fixed widths, 135 + 330 = 465, leave room within the 490-wide row for the
		// west/east split.
		firstDataHolder.add(rfcField, "west, width 135:135:135,height 25:25:25");
		firstDataHolder.add(razonField, "east, width 330:330:330,height 25:25:25");

		// Ingrese su RFC y razon social
		datosFiscalesPanel.add(BIGUIConstants.createEmptySpace(datosFiscalesPanel), "wrap, height 5:5:5");
		datosFiscalesPanel.add(firstDataHolder, "wrap, width 490:490:490");
		datosFiscalesPanel.add(BIGUIConstants.createEmptySpace(datosFiscalesPanel), "wrap, height 5:5:5");
		// Direccion del negocio

		businessAddress = new AddressForm(datosFiscalesPanel.getBackground());
		datosFiscalesPanel.add(businessAddress, "wrap");
		componentsToValidate.add(businessAddress);
		// Obtenemos referencias a los BIComboBoxRect para poder validarlos
		paisBox = (BIComboBoxRect) businessAddress.getComponent("pais");
		paisBox.addErrorString("País");
		paisBox.setEnableErrorsValidation(false);
		estadoBox = (BIComboBoxRect) businessAddress.getComponent("estado");
		estadoBox.addErrorString("Estado");
		estadoBox.setEnableErrorsValidation(false);
		ciudadBox = (BIComboBoxRect) businessAddress.getComponent("ciudad");
		ciudadBox.addErrorString("Ciudad");
		ciudadBox.setEnableErrorsValidation(false);
		municipioBox = (BIComboBoxRect) businessAddress.getComponent("municipio");
		municipioBox.addErrorString("Municipio");
		municipioBox.setEnableErrorsValidation(false);
		// Obtenemos la referencia al campo de calle para marcarlo como obligatorio
		calleField = (BITextFieldBackground) businessAddress.getComponent("calle");
		// Street and postal code start as optional; they become required only while rfc or razon
		// holds text (see activateAddressFieldsForValidation).
		calleField.setRequiredField(false);
		// Obtenemos el campo de CP para marcarlo como obligatorio
		cpField = (BITextFieldBackground) businessAddress.getComponent("codigoPostal");
		cpField.addBIRegex(new BIRegex(CP_REGEX_ERROR, CP_REGEX));
		cpField.setActivateErrorsValidation(true);
		// Re-validates the postal code on every typed key, so the regex error mark tracks the
		// input as the user types rather than waiting for Save.
		cpField.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				cpField.isValidateComponent();
			}
		});
		cpField.setRequiredField(false);

		// Los telefonos
		multiTelephoneComponentForm = new MultiTelephoneComponentForm(getBackground(), BM_TELEPHONE_ADD_BTN_TITLE,
				BM_TELEPHONE_BTN_MESSAGE, BM_TELEPHONE_DELETE_BTN_MESSAGE);
		datosFiscalesPanel.add(multiTelephoneComponentForm, "wrap");

		// Ahora el botón: Guardar datos fiscales
		saveButton = new BIButton(SAVE_LABEL);
		// Starts disabled; only EnableSaveButton.performCheck turns it on, and it runs whenever
		// either the rfc or the razon document changes.
		saveButton.setEnabled(false);
		saveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				performSave();
			}
		});
		saveButton.setInformation(BM_FISCAL_DATA_BTN_TITLE, BM_FISCAL_DATA_BTN_MESSAGE);
		new BIDetailsWindow(saveButton);
		// Lo alineamos hacia la derecha
		JPanel saveButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		saveButtonHolder.setBackground(datosFiscalesPanel.getBackground());
		saveButtonHolder.add(saveButton, "top, east");
		datosFiscalesPanel.add(saveButtonHolder, "wrap, width 490:490:490");

		// Añadimos al panel contenerdor los componentes de recoleccion
		collapsablePane.addToShowPane(datosFiscalesPanel);
		// The form starts collapsed, so the user must expand the pane to edit; the fields are
		// already filled by then because loading happens in the constructor.
		collapsablePane.hideContentPane();
	}

	/**
	 * Document Listener que activara o desactivara el boton guardar.
	 */
	private class EnableSaveButton implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			performCheck();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			performCheck();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			performCheck();
		}

		/**
		 * Enables Save only when both texts are non-empty. For example, rfc filled with razon
		 * empty leaves it disabled, and deleting the last rfc character disables it again.
		 */
		private void performCheck() {
			if (SAFEUtils.isStringEmpty(rfcField.getText()) || SAFEUtils.isStringEmpty(razonField.getText())) {
				saveButton.setEnabled(false);
			} else {
				saveButton.setEnabled(true);
			}
		}
	}

	/**
	 * On every key release both fields first drop the address requirements and then re-validate
	 * themselves. Editing rfc or razon therefore clears required-field errors until the next save
	 * attempt turns them back on.
	 */
	private void initListeners() {
		// Key Listener
		rfcField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				deactivateAddressFieldsForValidation();
				rfcField.isValidateComponent();
			}
		});

		// A separate listener instance is attached to each document. Both instances read both
		// fields, so either change re-evaluates the pair.
		rfcField.getDocument().addDocumentListener(new EnableSaveButton());

		// Key Listener
		razonField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				deactivateAddressFieldsForValidation();
				razonField.isValidateComponent();
			}
		});

		razonField.getDocument().addDocumentListener(new EnableSaveButton());
	}

	/**
	 * Reads the Negocio straight from the session and copies non-empty rfc and razon values plus
	 * the stored address into the form. Absent country, state, city, municipality and locality
	 * values are shown as their placeholder labels, which performSave maps back when writing.
	 */
	private void retrieveInitialDataBusiness() {
		Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio();
		if (neg.getDatosFiscales() != null) {
			// Se agrega el RFC.
			if (neg.getDatosFiscales().getRfc() != null && !SAFEUtils.isStringEmpty(neg.getDatosFiscales().getRfc())) {
				rfcField.setText(neg.getDatosFiscales().getRfc());
			}
			// Se agrega la razón.
			if (neg.getDatosFiscales().getRazon() != null
					&& !SAFEUtils.isStringEmpty(neg.getDatosFiscales().getRazon())) {
				razonField.setText(neg.getDatosFiscales().getRazon());
			}
			// Se consulta la direccion
			Direccion dir = neg.getDatosFiscales().getDireccion();
			if (dir != null) {
				businessAddress.setValue("calle", dir.getCalle());
				businessAddress.setValue("noExterior", dir.getNoExterior());
				// The key noInteriro is also used by performSave, so reading and writing stay
				// paired on the same AddressForm entry.
				businessAddress.setValue("noInteriro", dir.getNoInterior());
				businessAddress.setValue("colonia", dir.getColonia());
				businessAddress.setValue("codigoPostal", dir.getCodigoPostal());
				businessAddress.setValue("referencia", dir.getReferencia());
				businessAddress.setValue("pais", dir.getPais() == null ? "País" : dir.getPais());
				businessAddress.setValue("estado", dir.getEstado() == null ? "Estado" : dir.getEstado());
				businessAddress.setValue("ciudad", dir.getCiudad() == null ? "Ciudad" : dir.getCiudad());
				businessAddress.setValue("municipio", dir.getMunicipio() == null ? "Municipio" : dir.getMunicipio());
				businessAddress.setValue("localidad", dir.getLocalidad() == null ? "Localidad" : dir.getLocalidad());
			}
		}
		// Consultamos los telefonos del contacto
		Contacto contacto = neg.getContacto();
		if (contacto != null) {
			Set<Telefono> telefonos = contacto.getTelefonos();
			// Adds one phone form per stored Telefono. A null type becomes index 0 and a null
			// extension becomes an empty string, so the phone form always gets non-null values for
			// those two.
			for (Telefono currentTelefono : telefonos) {
				multiTelephoneComponentForm.addNewPhoneForm(
						currentTelefono.getTipoTelefono() != null ? currentTelefono.getTipoTelefono() : 0,
						currentTelefono.getNumero(),
						currentTelefono.getExtencion() != null ? currentTelefono.getExtencion() : "");
			}
		}
	}

	/**
	 * When rfc and razon are both empty, the address rules are switched off. Otherwise they are
	 * switched on and the service looks up businesses with this rfc/razon pair. If the first match
	 * has an id other than the session business, an error dialog is shown and the form is invalid;
	 * a match with the same id is the business itself being re-saved.
	 */
	private boolean isFormValid() {
		// Solo validamos la direccion si los campos
		// de RFC y Razon social estan ingresados
		boolean isFormValid = true;
		if (SAFEUtils.isStringEmpty(rfcField.getText()) && SAFEUtils.isStringEmpty(razonField.getText())) {
			deactivateAddressFieldsForValidation();
		} else {
			activateAddressFieldsForValidation();
			List<Negocio> negocios = appComponent.getPersistenceProxy().getImplNegocioService()
					.findNegocioWithRFCRazon(rfcField.getText(), razonField.getText());
			// Only the first returned Negocio is compared, so the outcome depends on the order the
			// service returns.
			if (negocios.size() > 0) {
				Long toCompare = negocios.get(0).getIdNegocio();
				if (!toCompare.equals(appComponent.getApplicationProxy().getSession().getNegocio().getIdNegocio())) {
					JOptionPane.showMessageDialog(this, RFC_RAZON_ALREADY_USED_MESSAGE, "Error",
							JOptionPane.ERROR_MESSAGE);
					isFormValid = false;
				}
			}
		}
		// The loop does not stop at the first failure, so every component runs its validation and
		// shows its own error state in one pass; isFormValid can also already be false from the
		// duplicate check.
		for (ValidateComponent testComponent : componentsToValidate) {
			if (testComponent.isValidateComponent() == false) {
				isFormValid = false;
			}
		}
		return isFormValid;
	}

	/**
	 * Returns early if the rfc field is already required. All eight flags are always set together
	 * here and in deactivateAddressFieldsForValidation, so that one flag reliably tells whether
	 * the group is on.
	 */
	private void activateAddressFieldsForValidation() {
		if (rfcField.isRequiredField()) {
			return;
		}
		rfcField.setRequiredField(true);
		razonField.setRequiredField(true);
		paisBox.setEnableErrorsValidation(true);
		estadoBox.setEnableErrorsValidation(true);
		ciudadBox.setEnableErrorsValidation(true);
		municipioBox.setEnableErrorsValidation(true);
		calleField.setRequiredField(true);
		cpField.setRequiredField(true);
		// Validating right after enabling makes empty required fields show their errors
		// immediately instead of on the next keystroke.
		validateAddressFields();
	}

	private void deactivateAddressFieldsForValidation() {
		// Mirror of the activation guard: nothing changes when the rules are already off, which
		// keeps the per-keystroke calls from the key listeners cheap.
		if (!rfcField.isRequiredField()) {
			return;
		}
		rfcField.setRequiredField(false);
		razonField.setRequiredField(false);
		paisBox.setEnableErrorsValidation(false);
		estadoBox.setEnableErrorsValidation(false);
		ciudadBox.setEnableErrorsValidation(false);
		municipioBox.setEnableErrorsValidation(false);
		calleField.setRequiredField(false);
		cpField.setRequiredField(false);
	}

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
	 * Persists only after isFormValid passes and a session Negocio exists. Missing DatosFiscales
	 * and Direccion objects are created and attached before being filled, so the saved Negocio
	 * always carries both.
	 */
	private void performSave() {
		// Validamos el formulario
		boolean shouldFireRFCChange = false;
		if (isFormValid() == false) {
			return;
		}
		// Obtenemos el negocio
		Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio();
		if (neg == null) {
			return;
		}

		// Obtenemos los datos fiscales
		DatosFiscales datosFiscales = neg.getDatosFiscales();
		if (datosFiscales == null) {
			datosFiscales = new DatosFiscales();
			neg.setDatosFiscales(datosFiscales);
		}
		// Establecemos el RFC si es distinto
		if (rfcField.getText() != null && !SAFEUtils.isStringEmpty(rfcField.getText())) {
			// Establecemos la bandera para cambio de RFC disparado si fuese necesario
			if (datosFiscales.getRfc() == null || !datosFiscales.getRfc().equals(rfcField.getText())) {
				shouldFireRFCChange = true;
			}
			datosFiscales.setRfc(rfcField.getText());
		}
		// Establecemos la razon si es necesario
		if (razonField.getText() != null && !SAFEUtils.isStringEmpty(razonField.getText())) {
			datosFiscales.setRazon(razonField.getText());
		}

		// Obtenemos la direccion
		Direccion dir = datosFiscales.getDireccion();
		if (dir == null) {
			dir = new Direccion();
			datosFiscales.setDireccion(dir);
		}
		dir.setCalle(businessAddress.getValue("calle"));
		dir.setNoExterior(businessAddress.getValue("noExterior"));
		dir.setNoInterior(businessAddress.getValue("noInteriro"));
		dir.setColonia(businessAddress.getValue("colonia"));
		dir.setCodigoPostal(businessAddress.getValue("codigoPostal"));
		dir.setReferencia(businessAddress.getValue("referencia"));
		// Placeholder labels are turned back into null, matching how retrieveInitialDataBusiness
		// showed null values. Localidad is the exception and is stored as an empty string instead.
		dir.setPais(businessAddress.getValue("pais").equals("País") ? null : businessAddress.getValue("pais"));
		dir.setEstado(businessAddress.getValue("estado").equals("Estado") ? null : businessAddress.getValue("estado"));
		dir.setCiudad(businessAddress.getValue("ciudad").equals("Ciudad") ? null : businessAddress.getValue("ciudad"));
		dir.setMunicipio(businessAddress.getValue("municipio").equals("Municipio") ? null
				: businessAddress.getValue("municipio"));
		dir.setLocalidad(businessAddress.getValue("localidad").equals("Localidad") ? ""
				: businessAddress.getValue("localidad"));

		// Creamos el contacto con los telefonos
		Contacto contacto = new Contacto();
		Set<Telefono> telefonosContacto = new HashSet<Telefono>();
		for (TelephoneComponentForm phone : multiTelephoneComponentForm.getPhones()) {
			Telefono telefono = new Telefono();
			telefono.setContacto(contacto);
			telefono.setTipoTelefono(phone.getPhoneType().getSelectedIndex());
			telefono.setNumero(phone.getNumeroTelefonico());
			telefono.setExtencion(phone.getExtension());
			telefonosContacto.add(telefono);
		}
		contacto.setTelefonos(telefonosContacto);

		neg.setContacto(contacto);

		// The RFC change is fired only after the save call returns. The cast below requires
		// appComponent to be a BusinessManagerApplication, or a ClassCastException is thrown after
		// the data has already been saved.
		appComponent.getPersistenceProxy().getImplNegocioService().save(neg);
		// Si hemos persistido un RFC nuevo tenemos que disparar el cambio de
		// RFC
		if (shouldFireRFCChange) {
			appComponent.getApplicationProxy().getSession().fireRFCChange(datosFiscales.getRfc());
		}
		// Exito
		JOptionPane.showMessageDialog(this, SUCCESSFUL_BUSINESS_DATA_EDITING);
		((BusinessManagerApplication)appComponent).reactToBusinessDataChange();
	}

	/**
	 * Returns the live AddressForm, so callers can read or change the same address fields this
	 * panel saves.
	 */
	public AddressForm getBusinessAddress() {
		return businessAddress;
	}

	/**
	 * Returns the live rfc field; text set on it through this reference fires the same
	 * Save-enabling listener as typing.
	 */
	public BITRoundTextField getRfcField() {
		return rfcField;
	}
}
