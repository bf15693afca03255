package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.button.BIRoundButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.table.BITable;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.bratanix.utils.extracomponents.BIDateSpinner;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class ReceiptForm extends BIWhitePanel
                         implements IUnidadMedidaDatabaseListener
{
    
    /**
     * These label texts are read from the language bundle once, when the class is loaded, so a
     * language change at runtime does not reach them. Static fields are all set before any
     * instance exists, so initObjects can use constants declared further down the file.
     */
    private static final String FACTURA_NUEVA_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("factura.nueva.factura.leyenda");
    private static final String FACTURA_DATOS_DEL_RECEPTOR_LEYENDA = BundleLanguage.getBundleMessage("factura.datos.del.receptor.leyenda");
    private static final String FACTURA_COMPROBACION_COMPROBANTE = BundleLanguage.getBundleMessage("factura.comprobacion.comprobante");
    private static final String FACTURA_AGREGAR_CONCEPTO_LEYENDA = BundleLanguage.getBundleMessage("factura.agregar.concepto.leyenda");

    /**
     * Builds every child component, panel, list and popup menu the form uses; it lays nothing out.
     * It must run before any code that reads these fields through their getters, since until then
     * they hold no instances.
     */
    private void initObjects()
    {
        // The column lists start empty here, so each call to this method discards any columns
        // registered before.
        listaColumnasTextField = new ArrayList<>();
        listaColumnas          = new HashMap<>();
        // The "insets" numbers are top, left, bottom, right padding in pixels; "insets 0 0 0 0"
        // makes an inner panel sit flush inside its parent.
        setDivisasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setLineaTipoRegimenUpdate(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
        setTitlePanel(new BIWhitePanel(new MigLayout("insets 20 20 5 0")));
        setReciverPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));
        setIepsBebidasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setTituloFactura(new JLabel(FACTURA_NUEVA_FACTURA_LEYENDA));
        setSubTituloFactura(new JLabel(FACTURA_DATOS_DEL_RECEPTOR_LEYENDA));
        setSubtituloComprobancion(new JLabel(FACTURA_COMPROBACION_COMPROBANTE));
        setSubTituloConcepto(new JLabel(FACTURA_AGREGAR_CONCEPTO_LEYENDA));
        setRfcField(new BITRoundTextField(FACTURA_RFC_LEYENDA));
        setRazonSocialField(new BITRoundTextField(FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA));
        setOrdenDeCompraField(new BITRoundTextField(FACTURA_ORDEN_DE_COMPRA_LEYENDA));
        setDireccionFiscalRadio(new BIRadioButton(FACTURA_DIRECCION_FISCAL_LEYENDA));
        // These two labels are literal Spanish text and do not come from the bundle.
        setVentaPublicoGeneralRadio(new BIRadioButton("Público en general"));
        setVentaExtranjeroRadio(new BIRadioButton("Extranjeros sin RFC"));
        setVentaGlobalRadio(new BIRadioButton(FACTURA_VENTA_GLOBAL_LEYENDA));
        setImpuestoIVARadio(new BIRadioButton(FACTURA_IVA_LEYENDA));
        setImpuestoIEPSRadio(new BIRadioButton(FACTURA_IEPS_LEYENDA));
        setImpuestoISFRadio(new BIRadioButton(FACTURA_ISF_LEYENDA));
        setImpuestoISSHRadio(new BIRadioButton(FACTURA_ISSH_LEYENDA));
        setCalleCliente(new BITextFieldBackground());
        setColoniaCliente(new BITextFieldBackground());
        setCodigoPostalCliente(new BITextFieldBackground());
        setReferenciaCliente(new BITextFieldBackground());
        setNoExteriorCliente(new BITextFieldBackground());
        setNoInteriorCliente(new BITextFieldBackground());
        setMunicipioCliente(new BITextFieldBackground());
        setEstadoClienteField(new BITextFieldBackground());
        setPaisClienteField(new BITextFieldBackground());
        setCantidadConcepto(new BITRoundTextField(FACTURA_CANTIDAD_LEYENDA));
        setNoIdentificacionConcepto(new BITRoundTextField(FACTURA_NO_IDENTIFICACION_LEYENDA));
        setDescripcionConcepto(new BITRoundTextField(FACTURA_DESCRIPCION_LEYENDA));
        // The IVA field starts with the text "16.00%", while the IEPS, ISF and ISSH fields start
        // with a single space.
        setImpuestoIVATextField(new BITRoundTextField("16.00%"));
        setImpuestoIEPSTextField(new BITRoundTextField(" "));
        setImpuestoISFTextField(new BITRoundTextField(" "));
        setImpuestoISSHTextField(new BITRoundTextField(" "));
        setPrecioUnitarioConcepto(new BITRoundTextField(FACTURA_VALOR_UNITARIO_LEYENDA));
        setImporteConcepto(new BITRoundTextField(FACTURA_IMPORTE_LEYENDA));
        setDescuentoConcepto(new BITRoundTextField(FACTURA_DESCUENTO_LEYENDA));
        setAgregarConceptoButton(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarPercepcion(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarDeduccion(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarHorasExtras(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setAgregarIncapacidades(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        // The hover title and message are set on each button before its BIDetailsWindow is created
        // over it, and the same order is kept for every button that gets one.
        getAgregarConceptoButton().setInformation(RP_CONCEPT_ADD_TITLE, 
                                                  RP_CONCEPT_ADD_MESSAGE);
        new BIDetailsWindow(getAgregarConceptoButton());
        setLimpiaFacturaButton(new BIButton(FACTURA_LIMPIAR_LEYENDA));
        setDesglosePersonalizadoButton(new BIButton(DESGLOSE_PERSONALIZADO_LEYENDA));
        getLimpiaFacturaButton().setInformation(RP_CLEAR_BILL_TITLE, 
                                                RP_CLEAR_BILL_MESSAGE);
        new BIDetailsWindow(getLimpiaFacturaButton());
        setVistaPreviaButton(new BIButton(FACTURA_BOTON_VISTA_PREVIA_LEYENDA));
        getVistaPreviaButton().setInformation(RP_PREVIEW_BILL_TITLE, 
                                              RP_PREVIEW_BILL_MESSAGE);
        new BIDetailsWindow(getVistaPreviaButton());
        setOrdenDeCompraButton(new BIButton(FACTURA_BOTON_AGREGAR_LEYENDA));
        setDesgloseTable(new BITable());
        setPercepcionesTable(new BITable());
        setDeduccionesTable(new BITable());
        setHorasExtrasTable(new BITable());
        setIncapacidadesTable(new BITable());
        setOrdenDeCompraTable(new BITable());
        setGroupRadio(new ButtonGroup());
        setGroupRadioImpuestos(new ButtonGroup());
        setLocalidadCliente(new BITextFieldBackground());
        setLeyendaIVA(new JLabel(FACTURA_IVA_LEYENDA));
        setLineaPrecioUnitarioPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setVerPartes(new BICheckBox(FACTURA_VER_PARTES_LEYENDA));
        setDetallesFactura(new JLabel(FACTURA_DETALLES_DE_LA_FACTURA_LEYENDA));
        setMotivoDescuentoField(new BITRoundTextField(FACTURA_MOTIVO_DEL_DESCUENTO_LEYENDA));
        setDescuentoGlobalField(new BITRoundTextField(FACTURA_DESCUENTO_LEYENDA));
        setLineaImpuestosLocales1Panel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setLineaImpuestosLocales1PanelCustom(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setLineaImpuestosGlobales1Panel(new BIWhitePanel(new MigLayout("insets 0 15 0 0")));
        setLineaImpuestosGlobales1PanelCustom(new BIWhitePanel(new MigLayout("insets 0 15 0 0")));
        setIvaLocalLabel(new JLabel(FACTURA_IVA_LEYENDA));
        // The local IVA field starts as "16.00 %", with a space before the sign. This differs from
        // the "16.00%" text on the concept IVA field.
        setIvaLocalField(new com.bratanix.text.textfield.BITRoundTextField("16.00 %"));
        setIepsLabel(new JLabel(FACTURA_IEPS_LEYENDA));
        setIepsField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setIsshLabel(new JLabel(FACTURA_ISSH_LEYENDA));
        setIsshField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setIsfLabel(new JLabel(FACTURA_ISF_LEYENDA));
        setIsfField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setIvaRetLabel(new JLabel(FACTURA_IVA_RETENCION_LEYENDA));
        setIvaRetField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setListaConceptos(new ArrayList<>());
        setDesglosePanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setEmiteFacturaButton(new com.bratanix.controls.button.BIRoundButton(FACUTRA_EMITIR_FACTURA_BUTTON_LEYENDA));
        getEmiteFacturaButton().setInformation(RP_EMITIR_BILL_TITLE, RP_EMITIR_BILL_MESSAGE);
        new BIDetailsWindow(getEmiteFacturaButton());
        // Option ids start at 1 within each menu. Here 1 is delete and 2 is view detail, and the
        // other menus below offer only id 1, delete.
        getOpciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        getOpciones().add(new BIPopUpOptionsBean(2, FACTURA_VER_DETALLE_LEYENDA));
        // Every option is added to its list before the BIPopUp is built from that list, so the
        // menu is constructed with its entries already in place.
        setSubMenu(new BIPopUp(opciones));
        getOpcionesPercepciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setPercepcionesSubMenu(new BIPopUp(opcionesPercepciones));
        getOpcionesDeducciones().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setDeduccionesSubMenu(new BIPopUp(opcionesDeducciones));
        getOpcionesHorasExtras().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setHorasExtrasSubMenu(new BIPopUp(opcionesHorasExtras));
        getOpcionesIncapacidades().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setIncapacidadesSubMenu(new BIPopUp(opcionesIncapacidades));
        getOpcionesOrdenCompra().add(new BIPopUpOptionsBean(1, FACTURA_ELIMINAR_LEYENDA));
        setSubMenuOrdenCompra(new BIPopUp(opcionesOrdenCompra));
        setCamposDetalleFacturaPanel(new BIWhitePanel(new MigLayout("insets 15 14 0 0")));
        setOrdenCompraPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setOrdenDeCompraLista(new ArrayList<>());
        setRegimenes(new JLabel(""));
        setInformacionGeneralPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setRegimenPanel(new BIWhitePanel(new MigLayout("insets 7 10 0 0")));
        setLeyendaFiscalPanel(new BIWhitePanel(new MigLayout("insets 7 10 0 0")));
        setCamposAdicionalesPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setEtiquetasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setLeyendasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setFirmasPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setIvaGlobalLabel(new JLabel(""));
        setIvaGlobalField(new com.bratanix.text.textfield.BITRoundTextField(" "));
        setInformacionAdicionalField(new com.bratanix.text.textarea.BITRoundTextArea(FACTURA_INFORMACION_ADICIONAL_LEYENDA));
        setImpuestosGlobalesPanel(new BIWhitePanel(new MigLayout("insets 0 16 0 0")));
        setLineaImpuestosFederalesConceptosPanel(new BIWhitePanel(new MigLayout("insets 0 4 0 0")));
        setInformacionAdicionalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setDeducibleCuentaOrdenPanel(new BIWhitePanel(new MigLayout("insets 7 4 0 0")));
        setColumnasPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setAduanaInformacionAduanera(new BITRoundTextField(FACTURA_ADUANA));
        setNumeroInformacionAduanera(new BITRoundTextField(FACTURA_NUMERO_DE_PEDIMENTO_ADUANA));
        setFechaInformacionAduanera(new BITRoundTextField(FACTURA_FECHA_DE_PEDIMENTO_ADUANA));
        setInformacionAduaneraPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setEscuelaPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setCuentaPredialField(new BITRoundTextField(FACTURA_NUMERO_DE_CUENTA_PREDIAL_ADUANA));
        setCuentaPredialPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setDonatariaPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setDonatNoAutorizacionField(new BITRoundTextField(FACTURA_DONATARIA_NUMERO_AUTORIZACION));
        setDonatFechaAutorizacionField(new BITRoundTextField(FACTURA_DONATARIA_FECHA_AUTORIZACION));
        setDonatLeyendaField(new com.bratanix.text.textarea.BITRoundTextArea(FACTURA_DONATARIA_LEYENDA));
        setCartaPortePanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setReciboNominaPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setReciboNominaInfoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setCartaPorteOrigenField(new BITRoundTextField(FACTURA_CARTA_PORTE_ORIGEN));
        setCartaPorteDestinoField(new BITRoundTextField(FACTURA_CARTA_PORTE_DESTINO));
        setCartaPorteChoferField(new BITRoundTextField(FACTURA_CARTA_PORTE_CHOFER));
        setCartaPorteMatriculasField(new BITRoundTextField(FACTURA_CARTA_PORTE_MATRICULAS));
        setCartaPorteMercanciaField(new BITRoundTextField(FACTURA_CARTA_PORTE_MERCANCIA));
        setCartaPortePesoField(new BITRoundTextField(FACTURA_CARTA_PORTE_PESO));
        setCartaPorteFechaTransporteField(new BITRoundTextField(FACTURA_CARTA_PORTE_FECHA_TRANSPORTE));
        setLugarExpedicionPanel(new BIWhitePanel(new MigLayout("insets 0 6 0 0")));
        setLugarExpedicionTituloLabel(new JLabel(FACTURA_LUGAR_EXPEDICION));
        setCorreoElectronicoField(new BITextFieldBackground());
        setAsuntoElectronicoField(new BITextFieldBackground());
        setCCButton(new BIButton(ENVIO_CC));
        setCorreoElectronicoCheck(new BICheckBox(FACTURA_ENVIAR_POR_EMAIL));
        setConfirmacionPanel(new BIWhitePanel(new MigLayout("insets 5 0 5 0")));
        setRecepcionPanel(new BIWhitePanel(new MigLayout("insets 5 0 5 0")));
        setComprobacionPanel(new BIWhitePanel(new MigLayout("insets 5 20 5 0")));
        setConfirmacionLabel(new JLabel(""));
        setRecepcionLabel(new JLabel(""));
        setComprobacionButton(new BIButton(FACTURA_CONFIRMA_COMPROBANTE));
        getComprobacionButton().setInformation(
                RP_BILL_CONFIRM_TITLE,
                RP_BILL_CONFIRM_MESSAGE      
        );
        new BIDetailsWindow(getComprobacionButton());
        setRecepcionButton(new BIButton(FACTURA_RECIBE_COMPROBANTE));
        getRecepcionButton().setInformation(
                RP_BILL_DELIVER_TITLE,
                RP_BILL_DELIVER_MESSAGE
        );
        new BIDetailsWindow(getRecepcionButton());
        setDescuentoPanel(new BIWhitePanel(new MigLayout("insets 5 0 5 0")));
        setCalculoInversoField(new com.bratanix.text.textfield.BITRoundTextField(FACTURA_CALCULO_INVERSO_CANTIDAD));
        setUnidadConceptoCombo(new BIComboBoxRound());
        // The unit combo must be filled in and accepts typed text. The text is checked by the
        // custom editor set below.
        getUnidadConceptoCombo().setRenderer(new BiComboBoxBackgroundCellRender(getUnidadConceptoCombo(),FACTURA_UNIDAD_LEYENDA));
        getUnidadConceptoCombo().setRequiredField(true);
        getUnidadConceptoCombo().setEditable(true);
        setTipoDivisas(new BIComboBoxRound());
        getTipoDivisas().setRenderer(new BiComboBoxBackgroundCellRender(getUnidadConceptoCombo(),DIVISAS_TIPO_OPERACION));
        getTipoDivisas().setEditable(false);
        // The first item is the prompt text itself, so the real choices "compra" and "venta" sit
        // at indexes 1 and 2.
        getTipoDivisas().addItem(DIVISAS_TIPO_OPERACION);
        getTipoDivisas().addItem("compra");
        getTipoDivisas().addItem("venta");
        setTipoRegimenField(new BIComboBoxRound());
        getTipoRegimenField().setRenderer(new BiComboBoxBackgroundCellRender(getTipoRegimenField(),TIPO_REGIMEN));
        getTipoRegimenField().setEditable(false);
        getTipoRegimenField().setRequiredField(true);
        setRiesgoPuestoField(new BIComboBoxRound());
        getRiesgoPuestoField().setRenderer(new BiComboBoxBackgroundCellRender(getRiesgoPuestoField(),RIESGO_PUESTO));
        getRiesgoPuestoField().setEditable(false);
        // This editor replaces the default one for the unit combo and validates what the user
        // types.
        BIComboBoxEditor editorCombo = new BIComboBoxEditor(FACTURA_UNIDAD_LEYENDA);
        // The pattern accepts one or more of: ASCII letters, digits, space, slash, question marks,
        // Spanish accented vowels, ü and ñ in either case. An empty entry does not match. For
        // example "Pieza 1/2" matches, but "kg." does not because of the dot.
        editorCombo.addBIRegex(new BIRegex("formato", "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿?\\/ ]+"));
        editorCombo.setActivateErrorsValidation(true);
        editorCombo.setPreferedDimension(80, 24);
        // Typed units are limited to 50 characters.
        editorCombo.setMaxSizeTextFieldEditor(50);
        getUnidadConceptoCombo().setEditor(editorCombo);
        // Auto-complete starts with an empty suggestion list, so nothing is suggested until
        // entries are supplied.
        getUnidadConceptoCombo().autoComplete(true, new ArrayList<>());
        setScrollPane(new JScrollPane());
        // The main scroll pane gets the styled vertical scroll bar in place of the default one.
        // The two combo scroll panes below get their own instances, because one bar cannot belong
        // to two panes.
        setScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        getScrollPane().setVerticalScrollBar(getScrollBar());
        setTipoRegimenScroll(new JScrollPane());
        getTipoRegimenScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        setRiesgoPuestoScroll(new JScrollPane());
        getRiesgoPuestoScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        setDeducibleCuentaOrdenField(new BITRoundTextField(FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN));
        setNombreAlumnoField(new BITRoundTextField(CONCEPTOS_ESCUELA_NOMBRE_ALUM));
        setCURPField(new BITRoundTextField(CONCEPTOS_CURP));
        setNivelEducativoField(new BIComboBoxRound());
        setAutRVOEField(new BITRoundTextField(CONCEPTOS_ESCUELA_AUTREV));
        setRfcAlumnoField(new BITRoundTextField(CONCEPTOS_RFC));
        setNumEmpleadoField(new BITextFieldBackground());
        setCurpField(new BITextFieldBackground());
        setNumSeguridadSocialField(new BITextFieldBackground());
        // Payroll dates are entered and shown as year-month-day, for example 2024-01-31.
        setFechaPagoField(new BIDateSpinner("yyyy-MM-dd"));
        setFechaInicialPagoField(new BIDateSpinner("yyyy-MM-dd"));
        setFechaFinalPagoField(new BIDateSpinner("yyyy-MM-dd"));
        setNumDiasPagadosField(new BITextFieldBackground());
        setDepartamentoField(new BITextFieldBackground());
        setClabeField(new BITextFieldBackground());
        setBancoField(new BIComboBoxRound());
        setFechaInicioRelLaboralField(new BITextFieldBackground());
        setAntiguedadField(new BITextFieldBackground());
        setPuestoField(new BITextFieldBackground());
        setTipoContratoField(new BITextFieldBackground());
        setTipoJornadaField(new BITextFieldBackground());
        setPeriodicidadPagoField(new BITextFieldBackground());
        setSalarioBaseCotAporField(new BITextFieldBackground());
        setRiesgoPuestoField(new BIComboBoxRound());
        setSalarioDiarioIntegradoField(new BITextFieldBackground());
        setPercepcionTotalExentoField(new BITextFieldBackground());
        setPercepcionTotalGravadoField(new BITextFieldBackground());
        setDeduccionTotalExentoField(new BITextFieldBackground());
        setDeduccionTotalGravadoField(new BITextFieldBackground());
        setInfoEmpleadoUno(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setInfoEmpleadoDos(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        setIepsLitrosField(new BITRoundTextField(IEPS_LITROS));
    }

    /**
     * The remaining bundle texts are defined after initObjects. This still works because every
     * static field is set when the class loads.
     */
    private static final String FACTURA_RFC_LEYENDA = BundleLanguage.getBundleMessage("factura.rfc.leyenda");
    private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");
    private static final String FACTURA_ORDEN_DE_COMPRA_LEYENDA = BundleLanguage.getBundleMessage("factura.orden.de.compra.leyenda");
    private static final String FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN = BundleLanguage.getBundleMessage("comprobante.deducible.cuenta.y.orden");
    private static final String FACTURA_DIRECCION_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("factura.direccion.fiscal.leyenda");
    private static final String FACTURA_IVA_LEYENDA = BundleLanguage.getBundleMessage("factura.iva.leyenda");
    private static final String FACTURA_IEPS_LEYENDA = BundleLanguage.getBundleMessage("factura.ieps.leyenda");
    private static final String FACTURA_ISF_LEYENDA = BundleLanguage.getBundleMessage("factura.isf.leyenda");
    private static final String FACTURA_ISSH_LEYENDA = BundleLanguage.getBundleMessage("factura.issh.leyenda");
    private static final String FACTURA_CANTIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.cantidad.leyenda");
    private static final String FACTURA_UNIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.unidad.leyenda");
    private static final String FACTURA_NO_IDENTIFICACION_LEYENDA = BundleLanguage.getBundleMessage("factura.no.identificacion.leyenda");
    private static final String FACTURA_DESCRIPCION_LEYENDA = BundleLanguage.getBundleMessage("factura.descripcion.leyenda");
    private static final String FACTURA_VALOR_UNITARIO_LEYENDA = BundleLanguage.getBundleMessage("factura.valor.unitario.leyenda");
    private static final String FACTURA_IMPORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.importe.leyenda");
    private static final String FACTURA_DESCUENTO_LEYENDA = BundleLanguage.getBundleMessage("factura.descuento.leyenda");
    private static final String FACTURA_BOTON_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda");
    private static final String RP_CONCEPT_ADD_TITLE = BundleLanguage.getBundleMessage("RPConcAddTitle");
    private static final String RP_CONCEPT_ADD_MESSAGE = BundleLanguage.getBundleMessage("RPConcAddMessage");
    private static final String FACTURA_LIMPIAR_LEYENDA = BundleLanguage.getBundleMessage("factura.limpiar.leyenda");
    private static final String DESGLOSE_PERSONALIZADO_LEYENDA = BundleLanguage.getBundleMessage("factura.desglose.personalizado.leyenda");
    private static final String RP_CLEAR_BILL_TITLE = BundleLanguage.getBundleMessage("RPClearBillTitle");
    private static final String RP_CLEAR_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPClearBillMessage");
    private static final String FACTURA_BOTON_VISTA_PREVIA_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.vista.previa.leyenda");
    private static final String RP_PREVIEW_BILL_TITLE = BundleLanguage.getBundleMessage("RPPreviewBillTitle");
    private static final String RP_PREVIEW_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPPreviewBillMessage");
    private static final String FACTURA_VER_PARTES_LEYENDA = BundleLanguage.getBundleMessage("factura.ver.partes.leyenda");
    private static final String FACTURA_DETALLES_DE_LA_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("factura.detalles.de.la.factura.leyenda");
    private static final String FACTURA_MOTIVO_DEL_DESCUENTO_LEYENDA = BundleLanguage.getBundleMessage("factura.motivo.del.descuento.leyenda");
    private static final String FACTURA_ADUANA = BundleLanguage.getBundleMessage("factura.aduana");

}
