/*
 * Builds a collapsible, initially hidden panel for editing the session's store (Sucursal): a name
 * field, a type combo, an address form with a five-digit postal-code rule and a save button. The
 * constructor lays out the widgets and hooks the name field so saving is possible only while it
 * holds text. It then loads the session store into the fields, which fires that hook. On save, the
 * address form is validated and the name and address are written back into the same session
 * Sucursal object. That object is persisted through the persistence proxy, and the owning
 * application is told to react to the change.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.businessmanager.BusinessManagerApplication;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.form.address.AddressForm;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StorePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private static final int INFO_WIDTH = 490;
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;

	/**
	 * Text-field width in pixels, used as min:pref:max in MigLayout constraints so the name field
	 * stays exactly this wide.
	 */
	private static final int tfw = 250;
	public static final int ch = 15;
	
	public static final String SERIES_VIEW = "seriesView";
	public static final String WITHOUT_SERIES_VIEW = "withoutSeriesView";
	
	
	private static final String SAVE_LABEL = BundleLanguage.getBundleMessage("form.save.button.text");
	
	private static final String BRANCH_LABEL = BundleLanguage.getBundleMessage("branch.info.type.label");
	private final String STRING_BRANCH_NAME = BundleLanguage.getBundleMessage("branch.info.name.label");
	private final String COPY_ADDRESS_FROM_BUSINESS = BundleLanguage.getBundleMessage("util.copyInformation");
	private final String SUCCESSFUL_STORE_DATA_EDITING = BundleLanguage.getBundleMessage("successful.store.data.editing.label");

	/**
	 * The postal code must be exactly five digits from start to end: "01234" matches, while "1234"
	 * and "12a45" do not.
	 */
	private static final String CP_REGEX = "^([0-9]{5})$";
	private static final String CP_REGEX_ERROR = "S\u00f3lo se admiten 5 caracteres num\u00e9ricos";
	
	private static final String BM_BRANCH_BTN_TITLE = BundleLanguage.getBundleMessage("BMSNSaveTitle");
	private static final String BM_BRANCH_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMSNSaveMessage");
	
	/**
	 * Components checked by isFormValid; in this class only sucursalAddress is ever added, in
	 * initUI.
	 */
	private Set<ValidateComponent> componentsToValidate = new HashSet<ValidateComponent>();
	private IApplicationComponent appComponent;
	private BITextFieldBackground nombreSucursalField;
	private BIComboBoxRect tipoSucursalField;
	private StoreFoliosSeriesTable storeSeriesTable;
	private JPanel foliosSeriesFormHolder;
	private BICheckBox copyAddressFromBusiness;
	private AddressForm sucursalAddress;
	private BITextFieldBackground storeCpField;
	/**
	 * The business address form supplied by the caller, copied into sucursalAddress when the copy
	 * checkbox is ticked; if it is null, ticking does nothing.
	 */
	private AddressForm toCopy;
	private BIButton saveButton;

	/**
	 * The order matters. initUI creates the fields, and initActions needs nombreSucursalField to
	 * exist. retrieveInitialDataStore runs last so that setting a non-empty stored name fires
	 * EnableSaveButton and enables the save button.
	 */
	public StorePanel(IApplicationComponent appComponent, AddressForm toCopy) {
		this.toCopy = toCopy;
		this.appComponent = appComponent;
		init();
		initUI();
		initActions();
		retrieveInitialDataStore();
	}

	private void init() {
		setLayout(new MigLayout("insets 0"));
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}

	private void initUI() {
		BITaskPaneComponent collapsablePane = new BITaskPaneComponent(INFO_WIDTH);
		collapsablePane.getTaskLabel().setText(BRANCH_LABEL);
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND);
		collapsablePane.setTitlePaneBackground(this.getBackground());
		add(collapsablePane, "wrap");

		// EMPIEZA PANEL SUCURSAL.

		final JPanel sucursalPanel = new JPanel(new MigLayout("insets 0"));
		sucursalPanel.setBackground(getBackground());

		// Caja de texto para el nombre
		this.nombreSucursalField = new BITextFieldBackground();
		final MaxLengthTextDocument nombreSucursalFieldMaxLength = new MaxLengthTextDocument();
		// The name is capped at 255 characters by the document itself, so longer typed or pasted
		// text is limited before it reaches the field's value.
		nombreSucursalFieldMaxLength.setMaxChars(255);
		this.nombreSucursalField.setDocument(nombreSucursalFieldMaxLength);
		this.nombreSucursalField.setFieldDescription(STRING_BRANCH_NAME);


		// Combo para el tipo
		this.tipoSucursalField = new BIComboBoxRect();
		// These item texts are also the values retrieveInitialDataStore selects: store type 1
		// selects "Matriz" and type 2 selects "Sucursal".
		this.tipoSucursalField.addItem("Matriz");
		this.tipoSucursalField.addItem("Sucursal");

		final JPanel sucursalTopHolder = new JPanel(new MigLayout("insets 0"));
		sucursalTopHolder.setBackground(sucursalPanel.getBackground());
		sucursalTopHolder.add(this.nombreSucursalField, "top, width " + tfw + ":" + tfw + ":" + tfw);
		sucursalTopHolder.add(BIGUIConstants.createEmptySpace(sucursalTopHolder), "top, width 20:20:20");

		sucursalPanel.add(new JLabel(), "wrap, height 5:5:5");
		sucursalPanel.add(sucursalTopHolder, "wrap");
		sucursalPanel.add(new JLabel(), "wrap, height 5:5:5");

		this.copyAddressFromBusiness = new BICheckBox(COPY_ADDRESS_FROM_BUSINESS);
		this.copyAddressFromBusiness.addActionListener(new CopyAddressFromBusinessSelectionListener());
		this.copyAddressFromBusiness.setBackground(sucursalPanel.getBackground());
		// Starts unticked, so the form shows the store's own address loaded later rather than the
		// business address.
		this.copyAddressFromBusiness.setSelected(false);
		sucursalPanel.add(this.copyAddressFromBusiness, "wrap");

		this.sucursalAddress = new AddressForm(sucursalPanel.getBackground());
		sucursalPanel.add(sucursalAddress, "wrap");
		sucursalAddress.setErrorStrings();

		// The postal-code widget is fetched from the address form by its key, so the extra regex
		// and key-time validation apply to the same field the form reads on save. The cast assumes
		// the form returns a BITextFieldBackground for this key.
		this.storeCpField = (BITextFieldBackground) this.sucursalAddress.getComponent("codigoPostal");
		this.storeCpField.addBIRegex(new BIRegex(CP_REGEX_ERROR, CP_REGEX));
		this.storeCpField.setActivateErrorsValidation(true);
		this.storeCpField.addKeyListener(new KeyAdapter() {

			@Override
			public void keyTyped(KeyEvent e) {

				// Called on every typed key so the field re-runs its validation; the boolean it
				// returns is ignored here.
				StorePanel.this.storeCpField.isValidateComponent();
			}
		});
		this.componentsToValidate.add(this.sucursalAddress);

		this.saveButton = new BIButton(SAVE_LABEL);
		// Stays disabled until EnableSaveButton sees a non-empty name.
		this.saveButton.setEnabled(false);
		this.saveButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				performSave();
			}
		});

		this.saveButton.setInformation(BM_BRANCH_BTN_TITLE, BM_BRANCH_BTN_MESSAGE);
		@SuppressWarnings("unused")
		BIDetailsWindow relatedClients = new BIDetailsWindow(saveButton);
		
		final JPanel saveButtonHolder = new JPanel( new MigLayout("fillx, insets 0"));
		saveButtonHolder.setBackground(sucursalPanel.getBackground());
		saveButtonHolder.add(saveButton, "top, east");
		sucursalPanel.add(saveButtonHolder, "wrap, width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + 	INFO_WIDTH );

		sucursalPanel.add(new JLabel(), "wrap, height 5:5:5");
		collapsablePane.addToShowPane(sucursalPanel);

		// The pane starts collapsed; its content is already built and only needs expanding.
		collapsablePane.hideContentPane();
	}

	private void initActions() {
		this.nombreSucursalField.getDocument().addDocumentListener(new EnableSaveButton());
	}

	/**
	 * Keeps the save button's enabled state in step with the name field. The state is recomputed
	 * on every insert, removal or attribute change of the field's document. For example, deleting
	 * the last character disables saving and typing one character enables it again, as judged by
	 * SAFEUtils.isStringEmpty.
	 */
	private class EnableSaveButton implements DocumentListener {

		@Override
		public void insertUpdate(DocumentEvent e) {
			this.performCheck();
		}

		@Override
		public void removeUpdate(DocumentEvent e) {
			this.performCheck();
		}

		@Override
		public void changedUpdate(DocumentEvent e) {
			this.performCheck();
		}

		private void performCheck() {
			if (!SAFEUtils.isStringEmpty(StorePanel.this.nombreSucursalField.getText())) {
				StorePanel.this.saveButton.setEnabled(true);
			} else {
				StorePanel.this.saveButton.setEnabled(false);
			}
		}
	}

	private Sucursal getSucursal() {
		// The panel keeps no store field of its own; each call asks the current session, so load
		// and save work on whatever Sucursal the session holds at that moment.
		return this.appComponent.getApplicationProxy().getSession().getSucursal();
	}

	/**
	 * Fills the form from the session store. A null store is logged and returns early, leaving
	 * every field at its initial state.
	 */
	private void retrieveInitialDataStore() {

		final Sucursal suc = this.getSucursal();
		if (suc == null) {
			this.log.error("FATAL ERROR, cannot retrieve info from store" + "because is null");
			return;
		}
		// An empty or null stored name leaves the field blank, which keeps the save button
		// disabled.
		if (suc.getNombre() != null && !SAFEUtils.isStringEmpty(suc.getNombre())) {
			this.nombreSucursalField.setText(suc.getNombre());
		}
		final int tipoSucursal = suc.getTipo();

		switch (tipoSucursal) {
		case 1:
			this.tipoSucursalField.setSelectedItem("Matriz");
			break;
		case 2:
			this.tipoSucursalField.setSelectedItem("Sucursal");
			break;

		// Any other type value leaves the combo on its current selection.
		default:
			break;
		}

		final Direccion dir = suc.getDireccion();
		if (dir != null) {
			this.sucursalAddress.setValue("calle", dir.getCalle());
			this.sucursalAddress.setValue("noExterior", dir.getNoExterior());
			this.sucursalAddress.setValue("noInteriro", dir.getNoInterior());
			this.sucursalAddress.setValue("colonia", dir.getColonia());
			this.sucursalAddress.setValue("codigoPostal", dir.getCodigoPostal());
			this.sucursalAddress.setValue("referencia", dir.getReferencia());

			// A null country, state, city, municipality or locality is shown as its placeholder
			// word. performSave maps these words back, so a null country loaded as "País" and
			// saved unchanged is stored as null again.
			this.sucursalAddress.setValue("pais", dir.getPais() == null ? "País" : dir.getPais());
			this.sucursalAddress.setValue("estado", dir.getEstado() == null ? "Estado" : dir.getEstado());
			this.sucursalAddress.setValue("ciudad", dir.getCiudad() == null ? "Ciudad" : dir.getCiudad());
			this.sucursalAddress.setValue("municipio", dir.getMunicipio() == null ? "Municipio" : dir.getMunicipio());
			this.sucursalAddress.setValue("localidad", dir.getLocalidad() == null ? "Localidad" : dir.getLocalidad());

		}

	}

	/**
	 * Refresca la tabla de series con las series del RFC seleccionado en la session.
	 */
	public void refreshTable() {

		final Sucursal suc = this.getSucursal();

		if (suc != null) {
			
			final Set<Serie> series = this.appComponent.getApplicationProxy().getSession().getCurrentSeriesForSelectedRFC();
			// The session set is copied into a list because the table's model takes a List.
			final List<Serie> seriesList = new ArrayList<Serie>(series);

			// The table is updated only when one has been assigned; otherwise the call has no
			// effect.
			if (this.storeSeriesTable != null) {
				this.storeSeriesTable.changeTableModel(seriesList);
			}

		}

	}

	/**
	 * Copies the business address into the store address form when the checkbox is ticked.
	 */
	private class CopyAddressFromBusinessSelectionListener implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			// Only ticking copies; unticking leaves whatever address is currently in the form.
			if (StorePanel.this.copyAddressFromBusiness.isSelected()) {
				if (StorePanel.this.toCopy != null && StorePanel.this.sucursalAddress != null) {
					StorePanel.this.sucursalAddress.copy(StorePanel.this.toCopy);
				}
			}

		}
	}
	
	/**
	 * Switches the address form to its store rules and then checks every registered component. It
	 * does not stop at the first failure, so each invalid component gets to report its error. It
	 * returns false if any check fails.
	 */
	private boolean isFormValid(){
		
		boolean isFormValid = true;
		
		this.sucursalAddress.setStoreValidation();

		for (ValidateComponent testComponent : this.componentsToValidate) {
			if(!testComponent.isValidateComponent()){
				isFormValid = false;
			}
		}
		
		return isFormValid; 
	}


	/**
	 * Validates, writes the form into the session Sucursal, persists it, confirms to the user and
	 * notifies the application. An invalid form or a missing session store stops it before
	 * anything is changed.
	 */
	private void performSave(){
		
		if (!isFormValid()) {
			log.info("Invalid form");
			return;
		}
		
		final Sucursal suc = this.appComponent.getApplicationProxy().getSession().getSucursal();

		if (suc == null) {
			this.log.error("FATAL ERROR, Sucursal is not set in the session");
			return;
		}

		// An empty name leaves the stored name unchanged rather than clearing it.
		if (this.nombreSucursalField != null && !SAFEUtils.isStringEmpty(this.nombreSucursalField.getText())) {
			suc.setNombre(this.nombreSucursalField.getText());
		}

		// A store without an address gets a new one, filled from the form.
		Direccion dir = suc.getDireccion();
		// Every address field is overwritten from the form, including empty values.
		if (this.sucursalAddress != null) {
			if (dir == null) {
				dir = new Direccion();
				suc.setDireccion(dir);
			}
			dir.setCalle(this.sucursalAddress.getValue("calle"));
			dir.setNoExterior(this.sucursalAddress.getValue("noExterior"));
			dir.setNoInterior(this.sucursalAddress.getValue("noInteriro"));
			dir.setColonia(this.sucursalAddress.getValue("colonia"));
			dir.setCodigoPostal(this.sucursalAddress.getValue("codigoPostal"));
			dir.setReferencia(this.sucursalAddress.getValue("referencia"));
			// Placeholder words mean nothing was chosen. "País", "Ciudad", "Estado" and
			// "Municipio" are stored as null, and any other text is stored as shown. The locality
			// placeholder is stored as an empty string instead.
			dir.setPais(this.sucursalAddress.getValue("pais").equals("País") ? null : this.sucursalAddress.getValue("pais"));
			dir.setCiudad(this.sucursalAddress.getValue("ciudad").equals("Ciudad") ? null : this.sucursalAddress.getValue("ciudad"));
			dir.setEstado(this.sucursalAddress.getValue("estado").equals("Estado") ? null : this.sucursalAddress.getValue("estado"));
			dir.setMunicipio(this.sucursalAddress.getValue("municipio").equals("Municipio") ? null : this.sucursalAddress.getValue("municipio"));
			dir.setLocalidad(this.sucursalAddress.getValue("localidad").equals("Localidad") ? "" : this.sucursalAddress.getValue("localidad"));
		}
		
		// Persist first, then confirm. The final cast requires appComponent to be a
		// BusinessManagerApplication; any other implementation throws a ClassCastException after
		// the save has already happened.
		this.appComponent.getPersistenceProxy().getSucursalService().save(suc);
		JOptionPane.showMessageDialog(this, SUCCESSFUL_STORE_DATA_EDITING);
		((BusinessManagerApplication) this.appComponent).reactToBusinessDataChange();
	}
	
	public JPanel getFoliosSeriesFormHolder(){
		return this.foliosSeriesFormHolder;
	}
	
	public IApplicationComponent getApplicationComponent(){
		return this.appComponent;
	}


}
