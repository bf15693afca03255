/*
 * Builds a collapsible form panel that captures foreign tourist or passenger transit data and
 * turns it into a TuristaPasajeroExtranjero object. The constructor runs initObject,
 * initProperties and createGUI in that order. Components are created, then styled, given
 * validation and filled with their catalogue entries, then nested into MigLayout rows inside the
 * collapsible pane. getTuristaPasajeroExtranjero reads the current widget values into a new object
 * with a nested DatosTransito, and clear resets the combos and text fields. A shared instance is
 * available through the static accessor, so callers that use it see the same entered values.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.extracomponents.BIDateSpinner;
import com.elrorex.complementos.turistapasajeroextranjero.DatosTransito;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;

import java.awt.Color;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class TuristaPasajeroExtranjeroForm extends BIWhitePanel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Constantes TuristaPasajeroExtranjero
	 */
	private static final String TITULO_TURISTA_PASAJERO_EXTRANJERO = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero");
	/**
	 * Public so the same localized captions can be read elsewhere; here they are passed to the
	 * combo renderers and used as field descriptions.
	 */
	public static final String TIPO_TRANSITO = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.tipo.transito");
	public static final String VIA = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.via");
	public static final String TIPO_ID = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.tipo.id");
	public static final String NUMERO_ID = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.numero.id");
	public static final String NACIONALIDAD = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.nacionalidad");
	public static final String EMPRESA_TRANSPORTE = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.empresa.transporte");
	public static final String ID_TRANSPORTE = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.id.transporte");
	private static final String TITULO_DATOS_TRANSITO = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.titulo.datos.transito");
	
	/**
	 * Localized transit-type options. They are added as combo items, so the chosen localized text
	 * is what getTuristaPasajeroExtranjero copies into the result.
	 */
	private static final String ARRIBO = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.arribo");
	private static final String SALIDA = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.salida");
	
	/**
	 * Localized route options for the via combo, copied into DatosTransito the same way as the
	 * transit types.
	 */
	private static final String AEREA = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.aerea");
	private static final String MARITIMA = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.maritima");
	private static final String TERRESTRE = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.terrestre");
	
	private static final String FECHA_TRANSITO = BundleLanguage.getBundleMessage("complemento.turista.pasajero.extranjero.fecha.transito");
	
	private BIWhitePanel turistaPasajeroExtranjeroPanel;
	private BIWhitePanel globalPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIDateSpinner fechaDeTransito;
	private BIComboBoxRound tipoTransito;
	private JLabel fechaDeTransitoLabel;
	private BIComboBoxRound via;
	private BITextFieldBackground tipoId;
	private BITextFieldBackground numeroId;
	private BITextFieldBackground nacionalidad;
	private BITextFieldBackground empresaTransporte;
	private BITextFieldBackground idTransporte;
	
	/**
	 * Filled lazily by getTuristaPasajeroExtranjeroFormInstance. The public constructor still
	 * allows separate instances that do not share this one's state.
	 */
	private static TuristaPasajeroExtranjeroForm turistaPasajeroExtranjeroFormInstance = null;
	
	/**
	 * Obtiene una instancia de esta clase
	 * @return turistaPasajeroExtranjeroFormInstance
	 */
	public static TuristaPasajeroExtranjeroForm getTuristaPasajeroExtranjeroFormInstance()
	{
		// The first call builds the panel and later calls return that same object, so values typed
		// into it persist between callers until clear is called.
		if (turistaPasajeroExtranjeroFormInstance == null){
			turistaPasajeroExtranjeroFormInstance = new TuristaPasajeroExtranjeroForm();
		}
		return turistaPasajeroExtranjeroFormInstance;
	}
	
	/**
	 * Metodo Constructor de la clase
	 */
	public TuristaPasajeroExtranjeroForm() {
		// Order matters: initProperties and createGUI dereference the components that initObject
		// creates, and initProperties loads the combo items before createGUI places the combos.
		initObject();
		initProperties();
		createGUI();
	}
	
	/**
	 * Inicializa los objetos de la turistaPasajeroExtranjeroForm
	 */	
	private void initObject() {
		// The task pane wraps the whole form. Its label is styled and titled in initProperties,
		// and its content is set in createGUI.
		csdCollapsiblePanel = new BITaskPaneComponent(700);
		turistaPasajeroExtranjeroPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));
		fechaDeTransitoLabel = new JLabel();
		// This display pattern uses HH, a 24-hour clock. The value sent out is formatted
		// separately with HH in getTuristaPasajeroExtranjero.
		fechaDeTransito = new BIDateSpinner("yyyy-MM-dd HH:mm:ss");
		tipoTransito = new BIComboBoxRound();
		via = new BIComboBoxRound();
		tipoId = new BITextFieldBackground();
		numeroId = new BITextFieldBackground();
		nacionalidad = new BITextFieldBackground();
		empresaTransporte = new BITextFieldBackground();
		idTransporte = new BITextFieldBackground();
	}
	
	/**
	 * Inicializa, asigna y agrega las propiedades de la turistaPasajeroExtranjeroForm
	 */
	private void initProperties()
	{
		// CSD
		csdCollapsiblePanel.setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
		csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
		csdCollapsiblePanel.getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		csdCollapsiblePanel.getTaskLabel().setText(TITULO_TURISTA_PASAJERO_EXTRANJERO);
		
		//fechaDeTransito;
		fechaDeTransitoLabel.setText(FECHA_TRANSITO);
		
		//tipoTransito
		tipoTransito.setRenderer(new BiComboBoxBackgroundCellRender(tipoTransito, TIPO_TRANSITO));
		// Not editable, so the user picks one of the entries loaded by initCatalogos rather than
		// typing a value. The combo is also marked as required.
		tipoTransito.setEditable( false );
		tipoTransito.setRequiredField(true);
		tipoTransito.setFont(ReceiptConstants.COMBO_FONT);
		tipoTransito.setBackground( ReceiptConstants.GRAY_COLOR );
		tipoTransito.setPreferredSize(new Dimension(40, 24));
		
		//via
		via.setRenderer(new BiComboBoxBackgroundCellRender(via, VIA));
		via.setEditable( false );
		via.setRequiredField(true);
		via.setFont(ReceiptConstants.COMBO_FONT);
		via.setBackground( ReceiptConstants.GRAY_COLOR );
		via.setPreferredSize(new Dimension(40, 24));
		
		//tipoId
		tipoId.setFieldDescription(TIPO_ID);
		// Each text field gets its own JTextFieldMaxProp document built with 100 and false, plus
		// the same allowed-character pattern and error message, and setActivateErrorsValidation
		// turns that check on. The five text fields below are configured identically, so a change
		// to the pattern or message belongs in all five to keep them consistent.
		tipoId.setDocument( new JTextFieldMaxProp(100,false));
		tipoId.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		tipoId.setActivateErrorsValidation(true);
		
		//numeroId
		numeroId.setFieldDescription(NUMERO_ID);
		numeroId.setDocument( new JTextFieldMaxProp(100,false));
		numeroId.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		numeroId.setActivateErrorsValidation(true);
		
		//nacionalidad
		nacionalidad.setFieldDescription(NACIONALIDAD);
		nacionalidad.setDocument( new JTextFieldMaxProp(100,false));
		nacionalidad.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		nacionalidad.setActivateErrorsValidation(true);
		
		//empresaTransporte
		empresaTransporte.setFieldDescription(EMPRESA_TRANSPORTE);
		empresaTransporte.setDocument( new JTextFieldMaxProp(100,false));
		empresaTransporte.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		empresaTransporte.setActivateErrorsValidation(true);
		
		//idTransporte
		idTransporte.setFieldDescription(ID_TRANSPORTE);
		idTransporte.setDocument( new JTextFieldMaxProp(100,false));
		idTransporte.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
		idTransporte.setActivateErrorsValidation(true);
		
		// Loads the combo items. It relies on initObject having already created both combos.
		initCatalogos();
	}
	
	/**
	 * Arma el Formulario de la turistaPasajeroExtranjeroForm
	 */
	private void createGUI() {
		// Builds the form as stacked rows: a 15-pixel spacer, date and transit type, another
		// spacer, the transit-data title, two rows of three fields each, and a closing spacer. The
		// constraints give equal min, preferred and max sizes, so each control keeps a fixed size.
		BIWhitePanel lineaEspacio = new BIWhitePanel(new MigLayout( "insets 0 0 0 0" ));
		lineaEspacio.add(new BIWhitePanel() ,"height 15:15:15");
		
		BIWhitePanel panelFechaTipoTransito = new BIWhitePanel(new MigLayout( "insets 0 0 0 0" ));
		panelFechaTipoTransito.add(fechaDeTransitoLabel, "width 100:100:100, height 20:20:20");
		panelFechaTipoTransito.add(fechaDeTransito, "width 130:130:130, height 30:30:30");
		panelFechaTipoTransito.add(tipoTransito, "width 100:100:100, height 20:20:20");
		
		BIWhitePanel tituloDatosTransitoPanel = new BIWhitePanel(new MigLayout( "insets 0 0 0 0" ));
		JLabel tituloDatosTransito = new JLabel(TITULO_DATOS_TRANSITO);
		tituloDatosTransito.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		tituloDatosTransito.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		tituloDatosTransitoPanel.add(tituloDatosTransito, "width 300:300:300, height 25:25:25");
		
		BIWhitePanel lineaEspacioDatosTransitoPanel = new BIWhitePanel(new MigLayout( "insets 0 0 0 0" ));
		lineaEspacioDatosTransitoPanel.add(new BIWhitePanel() ,"height 15:15:15");
		
		BIWhitePanel panelDatosTransito1 = new BIWhitePanel(new MigLayout( "insets 0 0 0 0" ));
		panelDatosTransito1.add(via, "width 150:150:150, height 20:20:20");
		panelDatosTransito1.add(tipoId, "width 150:150:150, height 20:20:20");
		panelDatosTransito1.add(numeroId, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel panelDatosTransito2 = new BIWhitePanel(new MigLayout( "insets 0 0 0 0" ));
		panelDatosTransito2.add(nacionalidad, "width 150:150:150, height 20:20:20");
		panelDatosTransito2.add(empresaTransporte, "width 150:150:150, height 20:20:20");
		panelDatosTransito2.add(idTransporte, "width 150:150:150, height 20:20:20");
		
		BIWhitePanel lineaEspacioFin = new BIWhitePanel(new MigLayout( "insets 0 0 0 0" ));
		lineaEspacioFin.add(new BIWhitePanel() ,"height 15:15:15");
		
		// Each row except the last gets wrap, so the next row starts on a new line of the
		// MigLayout grid.
		turistaPasajeroExtranjeroPanel.add(lineaEspacio,"wrap");
		turistaPasajeroExtranjeroPanel.add(panelFechaTipoTransito,"wrap");
		turistaPasajeroExtranjeroPanel.add(lineaEspacioDatosTransitoPanel,"wrap");
		turistaPasajeroExtranjeroPanel.add(tituloDatosTransitoPanel, "wrap");
		turistaPasajeroExtranjeroPanel.add(panelDatosTransito1, "wrap");
		turistaPasajeroExtranjeroPanel.add(panelDatosTransito2, "wrap");
		turistaPasajeroExtranjeroPanel.add(lineaEspacioFin);
		
		// The form content goes into the collapsible pane, the pane goes into the indented global
		// panel, and that panel is added to this one.
		csdCollapsiblePanel.addToShowPane(turistaPasajeroExtranjeroPanel);
		globalPanel.add(csdCollapsiblePanel);
		this.add(globalPanel,"east");
		this.repaint();
	}
	
	/**
	 * Obtiene el objeto TuristaPasajeroExtranjero a partir de los datos capturados
	 */
	public TuristaPasajeroExtranjero getTuristaPasajeroExtranjero() {
		// The quoted T joins date and time in the exported value. For example, a selected time of
		// 3:05:09 PM is written as ...T15:05:09.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		TuristaPasajeroExtranjero turistaPasajeroExtranjero = new TuristaPasajeroExtranjero();
		Date dateTransito = fechaDeTransito.getSelectedDate();
		
		// The version is fixed at 1.0 whatever was entered.
		turistaPasajeroExtranjero.setVersion("1.0");
		String fecha = dateTimeFormat.format(dateTransito);
		System.out.println(fecha);
		turistaPasajeroExtranjero.setFechadeTransito(fecha);
		// If the leading empty entry is still selected, toString gives an empty string, which is
		// copied as is.
		turistaPasajeroExtranjero.setTipoTransito(tipoTransito.getSelectedItem().toString());
		
		DatosTransito datosTransporte = new DatosTransito();
		datosTransporte.setVia(via.getSelectedItem().toString());
		// These values are trimmed and set even when empty, so a blank field becomes an empty
		// string in DatosTransito.
		datosTransporte.setTipoId(tipoId.getText().trim());
		datosTransporte.setNumeroId(numeroId.getText().trim());
		datosTransporte.setNacionalidad(nacionalidad.getText().trim());
		datosTransporte.setEmpresaTransporte(empresaTransporte.getText().trim());
		// Only idTransporte is optional. When it is blank after trimming, its setter is not
		// called, so DatosTransito keeps whatever value it starts with.
		if(!idTransporte.getText().trim().isEmpty()){
			datosTransporte.setIdTransporte(idTransporte.getText().trim());
		}
		
		turistaPasajeroExtranjero.setDatosTransporte(datosTransporte);
		return turistaPasajeroExtranjero;
	}

	/**
	 * Agrega los valores de los catalogos tipo de transito y via en los elementos correspondientes
	 */
	private void initCatalogos() {
		// removeAllItems runs first so a repeated call does not duplicate entries. Index 0 is an
		// empty string, which clear selects to show no choice.
		tipoTransito.removeAllItems();
		tipoTransito.addItem("");
		tipoTransito.addItem(ARRIBO);
		tipoTransito.addItem(SALIDA);
		
		via.removeAllItems();
		via.addItem("");
		via.addItem(AEREA);
		via.addItem(MARITIMA);
		via.addItem(TERRESTRE);
	}
	
	/**
	 * Limpiar elementos del TuristaPasajeroExtranjeroForm
	 */
	public void clear() {
		// Index 0 is the empty catalogue entry in both combos. The date spinner is not reset here.
		tipoTransito.setSelectedIndex(0);
		via.setSelectedIndex(0);
		tipoId.setText("");
		numeroId.setText("");
		nacionalidad.setText("");
		empresaTransporte.setText("");
		idTransporte.setText("");
	}

	/** Obtiene tipoTransito
	 * @return tipoTransito */
	public BIComboBoxRound getTipoTransito() {
		return tipoTransito;
	}

	/** Settea tipoTransito
	 * @param tipoTransito */
	public void setTipoTransito(BIComboBoxRound tipoTransito) {
		// Each setter only swaps the field reference. The component already placed by createGUI
		// stays on screen, while getTuristaPasajeroExtranjero and clear then read and reset the
		// new one.
		this.tipoTransito = tipoTransito;
	}

	/** Obtiene via
	 * @return via */
	public BIComboBoxRound getVia() {
		return via;
	}

	/** Settea via
	 * @param via */
	public void setVia(BIComboBoxRound via) {
		this.via = via;
	}

	/** Obtiene tipoId
	 * @return tipoId */
	public BITextFieldBackground getTipoId() {
		return tipoId;
	}

	/** Settea tipoId
	 * @param tipoId */
	public void setTipoId(BITextFieldBackground tipoId) {
		this.tipoId = tipoId;
	}

	/** Obtiene numeroId
	 * @return numeroId */
	public BITextFieldBackground getNumeroId() {
		return numeroId;
	}

	/** Settea numeroId
	 * @param numeroId */
	public void setNumeroId(BITextFieldBackground numeroId) {
		this.numeroId = numeroId;
	}

	/** Obtiene nacionalidad
	 * @return nacionalidad */
	public BITextFieldBackground getNacionalidad() {
		return nacionalidad;
	}

	/** Settea nacionalidad
	 * @param nacionalidad */
	public void setNacionalidad(BITextFieldBackground nacionalidad) {
		this.nacionalidad = nacionalidad;
	}

	/** Obtiene empresaTransporte
	 * @return empresaTransporte */
	public BITextFieldBackground getEmpresaTransporte() {
		return empresaTransporte;
	}

	/** Settea empresaTransporte
	 * @param empresaTransporte */
	public void setEmpresaTransporte(BITextFieldBackground empresaTransporte) {
		this.empresaTransporte = empresaTransporte;
	}

	/** Obtiene idTransporte
	 * @return idTransporte */
	public BITextFieldBackground getIdTransporte() {
		return idTransporte;
	}

	/** Settea idTransporte
	 * @param idTransporte */
	public void setIdTransporte(BITextFieldBackground idTransporte) {
		this.idTransporte = idTransporte;
	}

}
