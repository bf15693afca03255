/*
 * Builds the complements section of an invoice: a collapsible pane with a column of checkboxes,
 * one per complement, and the listeners behind them. The single instance is created lazily by
 * getComplementoFormIntance, whose constructor runs initObjects, initProperties, createGUI and
 * initListeners in that order, since each later step works on the components the first one
 * creates. Eight of the checkboxes open their complement's form in a BIDialog when checked, then
 * validate the form after acceptance and uncheck the box, with a message, if required data is
 * missing. The divisas box instead forwards its state to ReceiptForm, and the complement forms
 * themselves are fetched through their own shared-instance getters.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.elrorex.complementos.notariopublico.NotariosPublicos;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

/**
 * Clase que gestiona la seccion COMPLEMENTOS de una factura, permite usar los
 * complementos que se traten de utilizar en esta.
 */
public class ComplementoForm extends BIWhitePanel {

	private static final long serialVersionUID = 8526861039895420794L;

	/**
	 * Every label and message below is resolved from BundleLanguage once, when the class loads, so
	 * a bundle change after that is not reflected in this panel.
	 */
	public static final String COMPLEMENTO_DONATARIA = BundleLanguage
			.getBundleMessage("factura.donataria");
	public static final String COMPLEMENTO_DETALLISTA = BundleLanguage.getBundleMessage("factura.detallista");;
	public static final String COMPLEMENTO_LEYENDA = BundleLanguage.getBundleMessage("complemento.complementos");
	private static final String COMPLEMENTO_DIVISAS = BundleLanguage
			.getBundleMessage("factura.complementos.divisas");
	private static final String COMPLEMENTO_NOTARIOS_PUBLICOS = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_PUBLICOS);
	private static final String COMPLEMENTO_AEREOLINEAS = BundleLanguage.getBundleMessage("complemento.aerolineas");
	private static final String COMPLEMENTO_VEHICULOS = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_VEHICULOS);
	private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage
			.getBundleMessage("factura.partes.ver.aceptar");
	private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage
			.getBundleMessage("factura.partes.ver.cancelar");
	/**
	 * Error text shown when an accepted notary dialog lacks Adquiriente or Enajenante data.
	 */
	private static final String ERROR = BundleLanguage.getBundleMessage(ReceiptConstants.COMPLEMENTO_NOTARIOS_ERROR);
	private static final String COMPLEMENTO_VEHICULOS_USADOS = BundleLanguage.getBundleMessage("complemento.vehiculos.usados");
	/**
	 * Heading for the required-field lists built by the used-vehicle, tourist, construction and
	 * INE checks, which append each field label after it on its own line.
	 */
	private static final String CAMPOS_OBLIGATORIOS = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.campos.obligatorios");
	/**
	 * Title of every warning-type message raised by the listeners; the notary error uses an empty
	 * title instead.
	 */
	private static final String ADVERTENCIA = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.advertencia");
	private static final String FORMATO_INCORRECTO = BundleLanguage.getBundleMessage("complemento.vehiculos.usados.formato.incorrecto");
	private static final String COMPLEMENTO_TURISTA_PASAJERO_EXTRANJERO = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero");
	private static final String COMPLEMENTO_CONSUMO_DE_COMBUSTIBLES = BundleLanguage.getBundleMessage("complemento.consumo.de.combustibles");
	private static final String COMPLEMENTO_SPEI = BundleLanguage.getBundleMessage("complemento.spei");
	/**
	 * Warning shown when the SPEI form is accepted while its list holds no entries.
	 */
	private static final String TABLA_SIN_DATOS = BundleLanguage.getBundleMessage("complemento.spei.error.tabla.sin.datos");
	private static final String COMPLEMENTO_SERVICIO_PARCIALES_CONSTRUCCION =BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion");
	private static final String COMPLEMENTO_INE = BundleLanguage.getBundleMessage("complemento.complemento.ine");
	/**
	 * Column of checkbox rows that createGUI fills and then places inside the collapsible pane.
	 */
	private BIWhitePanel complementoPanel;
	/**
	 * Holds the collapsible pane and is itself docked east in this panel.
	 */
	private BIWhitePanel globalPanel;
	/**
	 * Collapsible pane whose title label shows COMPLEMENTO_LEYENDA.
	 */
	private BITaskPaneComponent csdCollapsiblePanel;
	private BICheckBox donatariaCheckBox;
	private BICheckBox detallistaCheckBox;
	private BICheckBox divisasCheckBox;
	private BICheckBox notariosPublicosCheckBox;
	private BICheckBox aereolineasCheckBox;
	private BICheckBox vehiculosCheckBox;
	private BICheckBox vehiculosUsadosCheckBox;
	private BICheckBox turistaPasajeroExtranjeroCheckBox;
	private BICheckBox speiCheckBox;
	private BICheckBox servParcialesConstruccionCheckBox;
	private BICheckBox ineCheckBox;

	public BICheckBox getIneCheckBox() {
		return ineCheckBox;
	}

	public void setIneCheckBox(BICheckBox ineCheckBox) {
		this.ineCheckBox = ineCheckBox;
	}

	private BIWhitePanel contenedorPanel;

	/**
	 * Builds the form on the first call and returns that same object on every later call, so
	 * checkbox states carry over between uses until complementoFormInstance is reassigned.
	 */
	public static ComplementoForm getComplementoFormIntance() {

		if (complementoFormInstance == null) {
			complementoFormInstance = new ComplementoForm();
		}
		return complementoFormInstance;
	}

	/**
	 * The order matters: initProperties, createGUI and initListeners all reach the checkboxes
	 * through the getters, so calling any of them before initObjects would dereference null
	 * fields.
	 */
	private ComplementoForm() {

		initObjects();
		initProperties();
		createGUI(true);
		initListeners();
	}

	/**
	 * Creates every component held in the fields; nothing here is styled, placed or wired yet.
	 */
	@SuppressWarnings("deprecation")
	private void initObjects() {

		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setComplementoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setDonatariaCheckBox(new BICheckBox(COMPLEMENTO_DONATARIA));
		setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		setDetallistaCheckBox(new BICheckBox(COMPLEMENTO_DETALLISTA));
		setDivisasCheckBox(new BICheckBox(COMPLEMENTO_DIVISAS));
		setNotariosPublicosCheckBox(new BICheckBox(COMPLEMENTO_NOTARIOS_PUBLICOS));
		setAereolineasCheckBox(new BICheckBox(COMPLEMENTO_AEREOLINEAS));
		setVehiculosCheckBox(new BICheckBox(COMPLEMENTO_VEHICULOS));
		setVehiculosUsadosCheckBox(new BICheckBox(COMPLEMENTO_VEHICULOS_USADOS));
		setVehiculosUsadosCheckBox(new BICheckBox(
				COMPLEMENTO_VEHICULOS_USADOS));
		setTuristaPasajeroExtranjeroCheckBox(new BICheckBox(
				COMPLEMENTO_TURISTA_PASAJERO_EXTRANJERO));
		setSpeiCheckBox(new BICheckBox(
				COMPLEMENTO_SPEI));
		setServParcialesConstruccionCheckBox(new BICheckBox(
				COMPLEMENTO_SERVICIO_PARCIALES_CONSTRUCCION));
		setIneCheckBox(new BICheckBox(
				COMPLEMENTO_INE));
	}

	/**
	 * Gives the pane a white title bar with black label text in the sub-title font, and gives each
	 * checkbox the shared radio font, a white background and the additional-text foreground; being
	 * public, it can be called again to reapply this styling to the current components.
	 */
	@SuppressWarnings("deprecation")
	public void initProperties() {

		// Propiedades del panel global.
		getCsdCollapsiblePanel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
		getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
		getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);

		// Propiedades del panel de complementos.
		getCsdCollapsiblePanel().getTaskLabel().setFont(
				ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(COMPLEMENTO_LEYENDA);

		// Propiedades de todos los que se pueden seleccionar.
		getDonatariaCheckBox()
				.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getDonatariaCheckBox().setBackground(Color.WHITE);
		getDonatariaCheckBox().setForeground(
				ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getDetallistaCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getDetallistaCheckBox().setBackground(Color.WHITE);
		getDetallistaCheckBox().setForeground(
				ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		getDivisasCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getDivisasCheckBox().setBackground(Color.WHITE);
		getDivisasCheckBox().setForeground(
				ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getNotariosPublicosCheckBox()
		.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getNotariosPublicosCheckBox().setBackground(Color.WHITE);
		getNotariosPublicosCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getAereolineasCheckBox()
		.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getAereolineasCheckBox().setBackground(Color.WHITE);
		getAereolineasCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getVehiculosCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getVehiculosCheckBox().setBackground(Color.WHITE);
		getVehiculosCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getVehiculosUsadosCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getVehiculosUsadosCheckBox().setBackground(Color.WHITE);
		getVehiculosUsadosCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getTuristaPasajeroExtranjeroCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getTuristaPasajeroExtranjeroCheckBox().setBackground(Color.WHITE);
		getTuristaPasajeroExtranjeroCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getSpeiCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getSpeiCheckBox().setBackground(Color.WHITE);
		getSpeiCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getServParcialesConstruccionCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getServParcialesConstruccionCheckBox().setBackground(Color.WHITE);
		getServParcialesConstruccionCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
		
		getIneCheckBox().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
		getIneCheckBox().setBackground(Color.WHITE);
		getIneCheckBox().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
	}

	/**
	 * Wraps each checkbox in its own row panel, stacks the rows in complementoPanel and nests that
	 * column inside the collapsible pane; the constructor calls it once, and each call creates new
	 * wrapper panels and appends them.
	 */
	public void createGUI(boolean parte) {
		// -------------------------- DETALLISTA
		// -----------------------------------
		BIWhitePanel detallistaCheckPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		// Each row holds an empty filler panel followed by its checkbox, whose size is fixed at
		// 190 by 25 because MigLayout's min:preferred:max values are all equal.
		detallistaCheckPanel.add(new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0")));
		// Only the detallista row docks its checkbox east, and only that row gets a fixed 220
		// width when added below; the other rows let the checkbox follow the filler in normal
		// flow.
		detallistaCheckPanel.add(getDetallistaCheckBox(),
				"east, width 190:190:190, height 25:25:25");

		// -------------------------- DIVISAS
		// -----------------------------------
		BIWhitePanel divisasPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		divisasPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		divisasPanel.add(getDivisasCheckBox(),
				"width 190:190:190, height 25:25:25");
		
		BIWhitePanel notariosPublicosPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		notariosPublicosPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		notariosPublicosPanel.add(getNotariosPublicosCheckBox(),
				"width 190:190:190, height 25:25:25");
		
		BIWhitePanel aereolineasPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		aereolineasPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
		aereolineasPanel.add(getAereolineasCheckBox(),
				"width 190:190:190, height 25:25:25");
		
		BIWhitePanel vehiculosPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		vehiculosPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0 ")));
		vehiculosPanel.add(getVehiculosCheckBox(),
				"width 190:190:190, height 25:25:25");
		
		BIWhitePanel vehiculosUsadosPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		vehiculosUsadosPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0 ")));
		vehiculosUsadosPanel.add(getVehiculosUsadosCheckBox(),
				"width 190:190:190, height 25:25:25");
		
		BIWhitePanel turistaPasajeroExtranjeroPanel= new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		turistaPasajeroExtranjeroPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0 ")));
		turistaPasajeroExtranjeroPanel.add(getTuristaPasajeroExtranjeroCheckBox(),
				"width 190:190:190, height 25:25:25");
		
		BIWhitePanel speiPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		speiPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0 ")));
		speiPanel.add(getSpeiCheckBox(),
				"width 190:190:190, height 25:25:25");
		
		BIWhitePanel servParcialesConstruccionPanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		servParcialesConstruccionPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0 ")));
		servParcialesConstruccionPanel.add(getServParcialesConstruccionCheckBox(),
				"width 190:190:190, height 25:25:25");

		BIWhitePanel inePanel = new BIWhitePanel(new MigLayout(
				"insets 0 0 0 0"));
		inePanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0 ")));
		inePanel.add(getIneCheckBox(),
				"width 190:190:190, height 25:25:25");

		// ------------------------------------------------------------------
		// Inserta los datos al panel principal.

		getComplementoPanel().add(detallistaCheckPanel,
				"width 220:220:220, wrap");
		// Rows appear top to bottom in this order, one per line because of wrap; adding a
		// complement means a new checkbox, its wrapper panel and an add call here, plus its
		// styling and listener elsewhere.
		getComplementoPanel().add(divisasPanel, "wrap");
		getComplementoPanel().add(notariosPublicosPanel, "wrap");
		getComplementoPanel().add(aereolineasPanel, "wrap");
		getComplementoPanel().add(vehiculosPanel, "wrap");
		getComplementoPanel().add(vehiculosUsadosPanel, "wrap");
		getComplementoPanel().add(turistaPasajeroExtranjeroPanel, "wrap");
		getComplementoPanel().add(speiPanel, "wrap");
		getComplementoPanel().add(servParcialesConstruccionPanel, "wrap");
		getComplementoPanel().add(inePanel, "wrap");

		// Nesting runs complementoPanel into the pane's show area, the pane into globalPanel, and
		// globalPanel docked east in this form.
		getCsdCollapsiblePanel().addToShowPane(getComplementoPanel());
		getGlobalPanel().add(getCsdCollapsiblePanel());
		add(getGlobalPanel(), "east");
	}

	/**
	 * Unchecks only the donataria box; every other checkbox and every complement form keeps its
	 * current state.
	 */
	public void clear() {
		getDonatariaCheckBox().setSelected(false);
	}

	/**
	 * Each dialog listener below reacts only when its box has just been checked; it opens the
	 * complement's form, and on acceptance validates it, leaving the box checked only when the
	 * data passes.
	 */
	public void initListeners() {
		getDivisasCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Runs on both checking and unchecking, passing the new state so ReceiptForm can
				// show or hide its divisas panel accordingly.
				ReceiptForm.getReceiptFormInstance().showDivisasPanel(
						getDivisasCheckBox().isSelected());
			}
		});
		getNotariosPublicosCheckBox().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				NotarioPublicoForm form = NotarioPublicoForm.getNotarioPublicoFormInstance();
				if (getNotariosPublicosCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR, false);
					// Hands the dialog's accept control to the form before the dialog is shown;
					// only this listener does so, and only this one passes false as the dialog's
					// fourth argument where the others pass true.
					form.setFinalizar(dialog.getAceptar());
					dialog.setSize(540, 600);
					dialog.setBackground(Color.WHITE);
					// Every listener here treats a showPopUp result of 2 as rejection, unchecking
					// the box and clearing the form, and any other value as acceptance, which is
					// then validated.
					resp = dialog.showPopUp();
					if (resp == 2) {
						getNotariosPublicosCheckBox().setSelected(false);
						form.clear();
					} else {
						
						NotariosPublicos notariosPublicos = null;
				
						notariosPublicos= NotarioPublicoForm.getNotarioPublicoFormInstance().getNotariosPublicos();
						// The error fires when either side is wholly missing: for example, with
						// getDatosUnAdquiriente set but both Enajenante getters null, the second
						// group is true and the box is unchecked; both sides need at least one of
						// their two data objects.
						if((notariosPublicos.getDatosAdquiriente().getDatosUnAdquiriente() == null &&
							notariosPublicos.getDatosAdquiriente().getDatosAdquirientesCopSC() == 	null ||
							(notariosPublicos.getDatosEnajenante().getDatosUnEnajenante() == null &&
							notariosPublicos.getDatosEnajenante().getDatosEnajenantesCopSC() == 	null))){
							JOptionPane.showMessageDialog(
									null,
									ComplementoForm.ERROR, 
									"", JOptionPane.ERROR_MESSAGE);
							
							
							getNotariosPublicosCheckBox().setSelected(false);					
						}
						
					}					
				}else{
					// Unchecking leaves the NotarioPublicoForm data as it was; only the rejection
					// path above clears it.
					getNotariosPublicosCheckBox().setSelected(false);
					}
			}
		});
		getAereolineasCheckBox().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				AerolineasForm form = AerolineasForm.getAereolineasFormInstance();
				// There is no branch for unchecking, so the airline form keeps whatever was
				// entered when the box is cleared.
				if (getAereolineasCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR, true);
					dialog.setSize(380, 420);
					dialog.setBackground(Color.WHITE);
					resp = dialog.showPopUp();
					if (resp == 2) {
						getAereolineasCheckBox().setSelected(false);
						form.clear();			
					} else{
						// Only emptiness is tested, with no trim, so a value made only of spaces
						// counts as filled here.
						if (form.getTua().getText().isEmpty()) {
							getAereolineasCheckBox().setSelected(false);
							JOptionPane.showMessageDialog(
									null,
									"El campo TUA es obligatorio, registrelo para agregar el complemento",
									ComplementoForm.ADVERTENCIA,
									JOptionPane.WARNING_MESSAGE);
						}
					}
					
				}
			}
		});
		getVehiculosCheckBox().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				VehiculosForm form = VehiculosForm.getVehiculosFormInstance();
				if (getVehiculosCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR, true);
					dialog.setSize(600, 700);
					dialog.setBackground(Color.WHITE);
					resp = dialog.showPopUp();
					if (resp == 2) {
						getVehiculosCheckBox().setSelected(false);
						form.clear();			
					} else{
						// Both clave vehicular and niv must be non-blank after trimming; either
						// one blank unchecks the box with the same warning.
						if (form.getClaveVehicular().getText().trim().isEmpty()
								|| form.getNiv().getText().trim().isEmpty()) {
							getVehiculosCheckBox().setSelected(false);
							JOptionPane.showMessageDialog(
									null,
									"El campo clave vehicular y niv son obligatorios",
									ComplementoForm.ADVERTENCIA,
									JOptionPane.WARNING_MESSAGE);
						}
					}
					
				}
			}
		});
		getVehiculosUsadosCheckBox().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				VehiculosUsadosForm form = VehiculosUsadosForm.getVehiculosUsadosFormInstance();
				if (getVehiculosUsadosCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR, true);
					dialog.setSize(530, 490);
					dialog.setBackground(Color.WHITE);
					resp = dialog.showPopUp();
					if (resp == 2) {
						getVehiculosUsadosCheckBox().setSelected(false);
						form.clear();			
					} else {
						// The negated chain is true only when all seven fields are non-blank, and
						// only then is the amount format checked, so a form with any blank field
						// gets the field list and never the format warning.
						if (!(form.getMontoAdquisicion().getText().trim().isEmpty()
								|| form.getMontoEnajenacion().getText().trim().isEmpty()
								|| form.getClaveVehicular().getText().trim().isEmpty()
								|| form.getMarca().getText().trim().isEmpty()
								|| form.getTipo().getText().trim().isEmpty()
								|| form.getModelo().getText().trim().isEmpty() || form
								.getValor().getText().trim().isEmpty())) {
							// A false result from getFormatoMontos unchecks the box with
							// FORMATO_INCORRECTO; a true result leaves the box checked with no
							// message.
							if (!form.getFormatoMontos()) {
								getVehiculosUsadosCheckBox().setSelected(false);
								JOptionPane.showMessageDialog(
										null,
										ComplementoForm.FORMATO_INCORRECTO,
										ComplementoForm.ADVERTENCIA,
										JOptionPane.WARNING_MESSAGE);
							}
						} else {
							getVehiculosUsadosCheckBox().setSelected(false);
							// The message lists the labels of all seven required fields, not only
							// those that were blank.
							JOptionPane.showMessageDialog(
									null,
									CAMPOS_OBLIGATORIOS + "\n"
									+ VehiculosUsadosForm.MONTO_ADQUISICION + "\n"
									+ VehiculosUsadosForm.MONTO_ENAJENACION + "\n"
									+ VehiculosUsadosForm.CLAVE_VEHICULAR + "\n"
									+ VehiculosUsadosForm.MARCA + "\n"
									+ VehiculosUsadosForm.TIPO + "\n"
									+ VehiculosUsadosForm.MODELO + "\n"
									+ VehiculosUsadosForm.VALOR, ADVERTENCIA ,
									JOptionPane.WARNING_MESSAGE);
						}
					}
					
				}
			}
		});
		getTuristaPasajeroExtranjeroCheckBox().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				TuristaPasajeroExtranjeroForm form = TuristaPasajeroExtranjeroForm
						.getTuristaPasajeroExtranjeroFormInstance();
				if (getTuristaPasajeroExtranjeroCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form,
							FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR, true);
					dialog.setSize(530, 280);
					dialog.setBackground(Color.WHITE);
					resp = dialog.showPopUp();
					if (resp == 2) {
						getTuristaPasajeroExtranjeroCheckBox().setSelected(false);
						form.clear();
					} else {
						// Index 0 of the tipo transito and via combos is treated as no choice, so
						// the first item of either can never pass; the three text fields must be
						// non-blank after trimming.
						if (form.getTipoTransito().getSelectedIndex() == 0
								|| form.getVia().getSelectedIndex() == 0
								|| form.getTipoId().getText().trim().isEmpty()
								|| form.getNacionalidad().getText().trim().isEmpty()
								|| form.getEmpresaTransporte().getText().trim().isEmpty()) {
							getTuristaPasajeroExtranjeroCheckBox().setSelected(false);
							JOptionPane.showMessageDialog(
									null,
									CAMPOS_OBLIGATORIOS
											+ "\n"
											+ TuristaPasajeroExtranjeroForm.TIPO_TRANSITO
											+ "\n"
											+ TuristaPasajeroExtranjeroForm.VIA
											+ "\n"
											+ TuristaPasajeroExtranjeroForm.TIPO_ID
											+ "\n"
											+ TuristaPasajeroExtranjeroForm.NACIONALIDAD
											+ "\n"
											+ TuristaPasajeroExtranjeroForm.EMPRESA_TRANSPORTE,
											ADVERTENCIA, 
									JOptionPane.WARNING_MESSAGE);
						}
						
					}

				}
			}
		});
		getSpeiCheckBox().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				SpeiForm form = SpeiForm.getSpeiFormInstance();
				if (getSpeiCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR,
							true);
					dialog.setSize(530, 580);
					dialog.setBackground(Color.WHITE);
					resp = dialog.showPopUp();
					if (resp == 2) {
						getSpeiCheckBox().setSelected(false);
						form.clear();
					} else {
						// Acceptance depends only on the form's list holding at least one entry;
						// no single field of the form is checked here.
						if (form.getListaComplementoSpei().size() < 1){
							getSpeiCheckBox().setSelected(false);
							JOptionPane.showMessageDialog(
									null, TABLA_SIN_DATOS, ADVERTENCIA,
									JOptionPane.WARNING_MESSAGE);
						}
					}
				}
			}
		});
		
		getServParcialesConstruccionCheckBox().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				ServParcialesConstruccionForm form = ServParcialesConstruccionForm.getServParcialesConstruccionFormInstance();
				if (getServParcialesConstruccionCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR, true);
					dialog.setSize(530, 300);
					dialog.setBackground(Color.WHITE);
					resp = dialog.showPopUp();
					if (resp == 2) {
						getServParcialesConstruccionCheckBox().setSelected(false);
						form.clear();			
					} else{
						// Four text fields must be non-blank after trimming, and index 0 of the
						// estado combo counts as unset in the same way as the tourist combos.
						if (form.getNumPerLicoAut().getText().trim().isEmpty()
								|| form.getCalle().getText().trim().isEmpty()
								|| form.getMunicipio().getText().trim().isEmpty() 
								|| (form.getEstadoCombo().getSelectedIndex() == 0)
								|| form.getCodigoPostal().getText().trim().isEmpty()) {
							
							getServParcialesConstruccionCheckBox().setSelected(false);
							JOptionPane.showMessageDialog(
									null,
									CAMPOS_OBLIGATORIOS				
									+ "\n"
									+ ServParcialesConstruccionForm.NUM_PER_LICO_AUT 	+ "\n"
									+ ServParcialesConstruccionForm.CALLE 				+ "\n"
									+ ServParcialesConstruccionForm.MUNICIPIO 			+ "\n"
									+ ServParcialesConstruccionForm.ESTADO 				+ "\n"
									+ ServParcialesConstruccionForm.CODIGO_POSTAL,
									ADVERTENCIA,
									JOptionPane.WARNING_MESSAGE);
						}
					}
					
				}
			}
		});

		getIneCheckBox().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int resp;
				INEForm form = INEForm.geINEFormInstance();
				if (getIneCheckBox().isSelected()) {
					BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR,
							FACTURA_PARTES_VER_CANCELAR, true);
					dialog.setSize(530, 600);
					dialog.setBackground(Color.WHITE);
					resp = dialog.showPopUp();
					if (resp == 2) {
						getIneCheckBox().setSelected(false);
						form.clear();
					} else {
						// Called on every acceptance, before either check runs.
						form.setIdContabilidad();
						// A negative selected index means nothing is chosen in the tipo proceso
						// combo; this check and the next are independent, so both warnings can
						// appear one after the other, each unchecking the box.
						if(form.getTipoPrcesoCombo().getSelectedIndex() < 0){
							getIneCheckBox().setSelected(false);
							JOptionPane.showMessageDialog(
									null,
									CAMPOS_OBLIGATORIOS +
									"\n"+
									BundleLanguage.getBundleMessage("complemento.ine.tipoProcesoc"),
									ADVERTENCIA,
									JOptionPane.WARNING_MESSAGE);
						}
						// This check is decided entirely by the id field's own isValidateComponent
						// result.
						if ( !form.getIdCOntabilidadField().isValidateComponent()){
							getIneCheckBox().setSelected(false);
							JOptionPane.showMessageDialog(
									null,

											BundleLanguage.getBundleMessage("complemento.ine.idContabilidad.Warning"),
									ADVERTENCIA,
									JOptionPane.WARNING_MESSAGE);
						}
					}

				}
			}
		});
	}

	/**
	 * These accessors expose the components to other classes; a checkbox or panel swapped in
	 * through a setter after construction gets none of the styling, layout placement or listener
	 * the constructor gave the original.
	 */
	public BITaskPaneComponent getCsdCollapsiblePanel() {

		return csdCollapsiblePanel;
	}

	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {

		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	public BIWhitePanel getGlobalPanel() {

		return globalPanel;
	}

	public void setGlobalPanel(BIWhitePanel globalPanel) {

		this.globalPanel = globalPanel;
	}

	public BIWhitePanel getContenedorPanel() {

		return contenedorPanel;
	}

	public void setContenedorPanel(BIWhitePanel contenedorPanel) {

		this.contenedorPanel = contenedorPanel;
	}

	public BIWhitePanel getComplementoPanel() {

		return complementoPanel;
	}

	public void setComplementoPanel(BIWhitePanel complementoPanel) {

		this.complementoPanel = complementoPanel;
	}

	public BICheckBox getDonatariaCheckBox() {

		return donatariaCheckBox;
	}

	public void setDonatariaCheckBox(BICheckBox donatariaCheckBox) {

		this.donatariaCheckBox = donatariaCheckBox;
	}

	public BICheckBox getDetallistaCheckBox() {

		return detallistaCheckBox;
	}

	public void setDetallistaCheckBox(BICheckBox detallistaCheckBox) {
		this.detallistaCheckBox = detallistaCheckBox;
	}

	public BICheckBox getDivisasCheckBox() {

		return divisasCheckBox;
	}

	public void setDivisasCheckBox(BICheckBox divisasCheckBox) {

		this.divisasCheckBox = divisasCheckBox;
	}
	
	public BICheckBox getNotariosPublicosCheckBox() {

		return notariosPublicosCheckBox;
	}

	public void setNotariosPublicosCheckBox(BICheckBox notariosPublicosCheckBox) {
		this.notariosPublicosCheckBox = notariosPublicosCheckBox;
	}
	
	public BICheckBox getAereolineasCheckBox() {

		return aereolineasCheckBox;
	}

	public void setAereolineasCheckBox(BICheckBox aereolineasCheckBox) {
		this.aereolineasCheckBox = aereolineasCheckBox;
	}

	public BICheckBox getVehiculosCheckBox() {

		return vehiculosCheckBox;
	}

	public void setVehiculosCheckBox(BICheckBox vehiculosCheckBox) {
		this.vehiculosCheckBox = vehiculosCheckBox;
	}
	
	public BICheckBox getVehiculosUsadosCheckBox() {

		return vehiculosUsadosCheckBox;
	}
	
	public void setVehiculosUsadosCheckBox(BICheckBox vehiculosUsadosCheckBox) {
		this.vehiculosUsadosCheckBox = vehiculosUsadosCheckBox;
	}
	
	public BICheckBox getTuristaPasajeroExtranjeroCheckBox() {
		return turistaPasajeroExtranjeroCheckBox;
	}
	
	public void setTuristaPasajeroExtranjeroCheckBox(BICheckBox turistaPasajeroExtranjeroCheckBox){
		this.turistaPasajeroExtranjeroCheckBox = turistaPasajeroExtranjeroCheckBox;
	}
	
	public BICheckBox getSpeiCheckBox() {
		return speiCheckBox;
	}
	
	public void setSpeiCheckBox(BICheckBox speiCheckBox) {
		this.speiCheckBox = speiCheckBox;
	}
	
	public BICheckBox  getServParcialesConstruccionCheckBox(){
		return servParcialesConstruccionCheckBox;
	}
	
	public void setServParcialesConstruccionCheckBox(BICheckBox servParcialesConstruccionCheckBox){
		this.servParcialesConstruccionCheckBox = servParcialesConstruccionCheckBox;
	}

	/**
	 * Backing field for getComplementoFormIntance; since it is public, assigning null here makes
	 * the next call build a new form with fresh, unchecked boxes.
	 */
	public static ComplementoForm complementoFormInstance = null;
}
