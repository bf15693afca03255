package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Form panel for building a receipt: client data, concepts, taxes, customs and donation data,
 * education complement, and the payroll tab. It also listens for unit-of-measure database events.
 */
public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

    /**
     * These bundle lookups run once, when the class loads, so the texts keep the language active
     * at that moment.
     */
    private static final String INVOICE_ESTADO = BundleLanguage.getBundleMessage("invoice.estado");
    private static final String INVOICE_PAIS = BundleLanguage.getBundleMessage("invoice.pais");
    private static final String INVOICE_MEXICO = BundleLanguage.getBundleMessage("invoice.mexico");

    private static final String FACTURA_ICONO_FACTURACION_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.facturacion.leyenda");
    private static final String FACTURA_ICONO_CLIENTES_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.clientes.leyenda");
    private static final String FACTURA_ICONO_CONCEPTOS_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.conceptos.leyenda");
    private static final String FACTURA_CALLE_LEYENDA = BundleLanguage.getBundleMessage("factura.calle.leyenda");
    private static final String FACTURA_COLONIA_LEYENDA = BundleLanguage.getBundleMessage("factura.colonia.leyenda");
    private static final String FACTURA_CODIGO_POSTAL_LEYENDA = BundleLanguage.getBundleMessage("factura.codigo.postal.leyenda");
    private static final String FACTURA_REFERENCIA_LEYENDA = BundleLanguage.getBundleMessage("factura.referencia.leyenda");
    private static final String FACTURA_NO_EXTERIOR_LEYENDA = BundleLanguage.getBundleMessage("factura.no.exterior.leyenda");
    private static final String FACTURA_NO_INTERIOR_LEYENDA = BundleLanguage.getBundleMessage("factura.no.interior.leyenda");
    private static final String FACTURA_LOCALIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.localidad.leyenda");
    private static final String FACTURA_MUNICIPIO_LEYENDA = BundleLanguage.getBundleMessage("factura.municipio.leyenda");

    private static final String CARACTERES_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.caracteres");
    private static final String LETRAS_REGEX = BundleLanguage.getBundleMessage("[A-Z]+");
    private static final String RFC_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.rfc");
    public static final String DECIMAL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.decimal");
    private static final String DATE_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.date");
    private static final String NUMEROS_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.numeros");

    public static final String FACTURA_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("factura.correo.electronico");
    private static final String ASUNTO_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("receipt.config.panel.mail.subject");
    public static final String EMAIL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.email");

    //Text de nomina
    private static final String NUM_EMPLEADO = BundleLanguage.getBundleMessage("receipt.nomina.num.empleado");
    private static final String CURP_LABEL = BundleLanguage.getBundleMessage("receipt.nomina.curp.label");
    private static final String NUM_SEGURIDAD_SOCIAL = BundleLanguage.getBundleMessage("receipt.nomina.num.seguridad.social");
    private static final String NUM_DIAS_PAGADOS = BundleLanguage.getBundleMessage("receipt.nomina.num.dias.pagados");
    private static final String DEPARTAMENTO = BundleLanguage.getBundleMessage("receipt.nomina.departamento");
    private static final String CLABE = BundleLanguage.getBundleMessage("receipt.nomina.clabe");
    private static final String BANCO = BundleLanguage.getBundleMessage("receipt.nomina.banco");
    private static final String FECHA_REL_LABORAL = BundleLanguage.getBundleMessage("receipt.nomina.fecha.rel.laboral");
    private static final String ANTIGUEDAD = BundleLanguage.getBundleMessage("receipt.nomina.antiguedad");
    private static final String PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.puesto");
    private static final String TIPO_CONTRATO = BundleLanguage.getBundleMessage("receipt.nomina.tipo.contrato");
    private static final String TIPO_JORNADA = BundleLanguage.getBundleMessage("receipt.nomina.tipo.jornada");
    private static final String PERIOCIDAD_PAGO = BundleLanguage.getBundleMessage("receipt.nomina.periocidad.pago");
    private static final String SALARIO_BASE_CTO_APOR = BundleLanguage.getBundleMessage("receipt.nomina.salario.base.cto.apor");
    private static final String SALARIO_DIARIO_INTEGRADO = BundleLanguage.getBundleMessage("receipt.nomina.salario.diario.integrado");

    private static final String PERCEPCION_TOTAL_EXENTO = BundleLanguage.getBundleMessage("percepcion.total.exento");

    // Sets icons, fonts, text limits, regex validation, radio groups, combo boxes and scroll panes of the form's controls.
    private void initProperties() {
        String decimalRegex = "([0-9]+.[0-9]{1,n})|([0-9]+)";
        // This is a fixed two-decimal pattern, independent of the application setting. It is used
        // only for the deducible field, so "10.25" matches and "10.255" does not.
        String decimalRegexDosDecimales = "([0-9]+.[0-9]{1,2})|([0-9]+)";
        // The icon paths come from the bundle and are resolved on the classpath relative to this
        // class. If a path is not found, getResource returns null and building the ImageIcon
        // fails.
        ImageIcon facturasIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_FACTURACION_LEYENDA));
        ImageIcon clientesIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_CLIENTES_LEYENDA));
        ImageIcon conceptosIcon = new ImageIcon(this.getClass().getResource(FACTURA_ICONO_CONCEPTOS_LEYENDA));

        getTituloFactura().setIcon(facturasIcon);

        getTituloFactura().setFont(ReceiptConstants.TITLE_FONT);
        getTituloFactura().setForeground(ReceiptConstants.TITLE_FOREGROUND_COLOR);

        getSubTituloFactura().setIcon(clientesIcon);

        getSubTituloFactura().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubTituloFactura().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloComprobancion().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloComprobancion().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubTituloConcepto().setIcon(conceptosIcon);
        getSubTituloConcepto().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubTituloConcepto().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

        getDireccionFiscalRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getVentaPublicoGeneralRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);

        getVentaGlobalRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getVentaGlobalRadio().setBackground(Color.WHITE);

        getVentaExtranjeroRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getVentaExtranjeroRadio().setBackground(Color.WHITE);
        
        getImpuestoIEPSRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getImpuestoISFRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
        getImpuestoISSHRadio().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);

        getDireccionFiscalRadio().setBackground(Color.WHITE);
        getVentaPublicoGeneralRadio().setBackground(Color.WHITE);

        getCalleCliente().setFieldDescription(FACTURA_CALLE_LEYENDA);
        getColoniaCliente().setFieldDescription(FACTURA_COLONIA_LEYENDA);
        getCodigoPostalCliente().setFieldDescription(FACTURA_CODIGO_POSTAL_LEYENDA);
        getReferenciaCliente().setFieldDescription(FACTURA_REFERENCIA_LEYENDA);
        getNoExteriorCliente().setFieldDescription(FACTURA_NO_EXTERIOR_LEYENDA);
        getNoInteriorCliente().setFieldDescription(FACTURA_NO_INTERIOR_LEYENDA);
        getLocalidadCliente().setFieldDescription(FACTURA_LOCALIDAD_LEYENDA);
        getMunicipioCliente().setFieldDescription(FACTURA_MUNICIPIO_LEYENDA);

        // The IVA field is read-only; its value is filled by code, not typed.
        getImpuestoIVATextField().setEditable(false);

        // The returned models are discarded. These calls are kept for whatever the getters set up
        // before the tables below are configured.
        getModeloTabla();
        getModeloTablaPercepciones();
        getModeloTablaDeducciones();
        getModeloTablaHorasExtras();
        getModeloTablaIncapacidades();

        // The concept amount is not editable.
        getImporteConcepto().setEditable(false);
        // Exactly one button per group is preselected before the buttons are added. A ButtonGroup
        // would clear a second preselected button added to it.
        getDireccionFiscalRadio().setSelected(true);
        getVentaPublicoGeneralRadio().setSelected(false);
        getVentaGlobalRadio().setSelected(false);
        // Grouping makes the four sale-type options mutually exclusive, with the fiscal-address
        // option as the default.
        getGroupRadio().add(getDireccionFiscalRadio());
        getGroupRadio().add(getVentaPublicoGeneralRadio());
        getGroupRadio().add(getVentaExtranjeroRadio());
        getGroupRadio().add(getVentaGlobalRadio());
        getImpuestoIVARadio().setSelected(true);
        getImpuestoIEPSRadio().setSelected(false);
        getImpuestoISFRadio().setSelected(false);
        getImpuestoISSHRadio().setSelected(false);
        // Grouping makes the four tax options mutually exclusive, with IVA as the default.
        getGroupRadioImpuestos().add(getImpuestoIVARadio());
        getGroupRadioImpuestos().add(getImpuestoIEPSRadio());
        getGroupRadioImpuestos().add(getImpuestoISFRadio());
        getGroupRadioImpuestos().add(getImpuestoISSHRadio());
        //informacion aduanera
        getAduanaInformacionAduanera().setDocument(new JTextFieldMaxProp(255, true));

        getAduanaInformacionAduanera().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, LETRAS_REGEX));
        getAduanaInformacionAduanera().setActivatedErrorsValidation(true);

        getEstadoClienteField().setDocument(new JTextFieldMaxProp(50, false));
        // State and country each allow up to 50 characters from the general character set, with
        // error highlighting enabled.
        getEstadoClienteField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getEstadoClienteField().setActivateErrorsValidation(true);
        getEstadoClienteField().setFieldDescription(INVOICE_ESTADO);

        getPaisClienteField().setDocument(new JTextFieldMaxProp(50, false));
        getPaisClienteField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getPaisClienteField().setActivateErrorsValidation(true);
        getPaisClienteField().setFieldDescription(INVOICE_PAIS);
        // The country field starts with the localized Mexico text, so the user only edits it for
        // foreign clients.
        getPaisClienteField().setText(INVOICE_MEXICO);

        getLeyendaIVA().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getVerPartes().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getVerPartes().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
        getVerPartes().setBackground(Color.WHITE);

        getDetallesFactura().setIcon(conceptosIcon);
        getDetallesFactura().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getDetallesFactura().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getDetallesFactura().setBackground(Color.WHITE);

        // The local and withheld IVA fields are shown but not typed into.
        getIvaLocalField().setEditable(false);
        getIvaRetField().setEditable(false);

        // The purchase order is limited to 100 characters.
        getOrdenDeCompraField().setDocument(new JTextFieldMaxProp(100, true));

        getRfcField().setDocument(new JTextFieldMaxProp(13, true));
        // The RFC must be either four letters, or three letters where Ñ, '-' and '&' are also
        // allowed. Then come six digits shaped as YYMMDD (month 01-12, day 01-31) and three
        // alphanumerics. That gives 12 or 13 characters, which fits the 13-character document
        // limit. For example, "ABC990101XY1" has 12 characters and matches.
        getRfcField().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcField().setActivatedErrorsValidation(true);
        // Autocomplete starts with an empty suggestion list.
        getRfcField().setActivateAutoComplete(true, new ArrayList<>());
        getRfcField().setPreferredSize(new Dimension(100, 25));

        // The company name allows 255 characters with autocomplete, and its wider 340-pixel field
        // leaves room for long names.
        getRazonSocialField().setDocument(new JTextFieldMaxProp(255));
        getRazonSocialField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getRazonSocialField().setActivatedErrorsValidation(true);
        getRazonSocialField().setActivateAutoComplete(true, new ArrayList<>());
        getRazonSocialField().setPreferredSize(new Dimension(340, 25));

        // Street, neighborhood, reference, locality and municipality allow 255 characters.
        // Exterior and interior numbers allow 20, and the postal code allows 15.
        getCalleCliente().setDocument(new JTextFieldMaxProp(255));
        getCalleCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getCalleCliente().setActivateErrorsValidation(true);

        getColoniaCliente().setDocument(new JTextFieldMaxProp(255));
        getColoniaCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getColoniaCliente().setActivateErrorsValidation(true);

        getCodigoPostalCliente().setDocument(new JTextFieldMaxProp(15));
        getCodigoPostalCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getCodigoPostalCliente().setActivateErrorsValidation(true);

        getReferenciaCliente().setDocument(new JTextFieldMaxProp(255));
        getReferenciaCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));

        getReferenciaCliente().setActivateErrorsValidation(true);

        getNoExteriorCliente().setDocument(new JTextFieldMaxProp(20));
        getNoExteriorCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNoExteriorCliente().setActivateErrorsValidation(true);

        getNoInteriorCliente().setDocument(new JTextFieldMaxProp(20));
        getNoInteriorCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNoInteriorCliente().setActivateErrorsValidation(true);

        getLocalidadCliente().setDocument(new JTextFieldMaxProp(255));
        getLocalidadCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getLocalidadCliente().setActivateErrorsValidation(true);

        getMunicipioCliente().setDocument(new JTextFieldMaxProp(255));
        getMunicipioCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getMunicipioCliente().setActivateErrorsValidation(true);

        getReferenciaCliente().setDocument(new JTextFieldMaxProp(255));
        getLocalidadCliente().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getLocalidadCliente().setActivateErrorsValidation(true);

        getCantidadConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getCantidadConcepto().setActivatedErrorsValidation(true);

        // A concept description may hold up to 3000 characters. Its pattern also allows ':', '_'
        // and '#', which the address fields do not.
        getDescripcionConcepto().setDocument(new JTextFieldMaxProp(3000));
        getDescripcionConcepto().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.:,+%Â°=_#$\"'()\\/@]+"));
        getDescripcionConcepto().setActivatedErrorsValidation(true);

        getDescripcionConcepto().setActivateAutoComplete(true, new ArrayList<>());
        getDescripcionConcepto().setPreferredSize(new Dimension(227, 25));

        getPrecioUnitarioConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getPrecioUnitarioConcepto().setActivatedErrorsValidation(true);

        getDescuentoConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getDescuentoConcepto().setActivatedErrorsValidation(true);

        getDescuentoGlobalField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getDescuentoGlobalField().setActivatedErrorsValidation(true);

        getIsshField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getIsshField().setActivatedErrorsValidation(true);

        getIsfField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getIsfField().setActivatedErrorsValidation(true);

        getDescuentoGlobalField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getDescuentoGlobalField().setActivatedErrorsValidation(true);

        // The IEPS field is read-only, while the IEPS liters field below accepts decimal input.
        getIepsField().setEditable(false);

        // Each table gets its own popup options menu.
        getDesgloseTable().setStatusLabel("");
        getDesgloseTable().setOptions(subMenu);


        //agregar get de tables para nomina
        getPercepcionesTable().setStatusLabel("");
        getPercepcionesTable().setOptions(percepcionesSubMenu);

        getDeduccionesTable().setStatusLabel("");
        getDeduccionesTable().setOptions(deduccionesSubMenu);

        getHorasExtrasTable().setStatusLabel("");
        getHorasExtrasTable().setOptions(horasExtrasSubMenu);

        getIncapacidadesTable().setStatusLabel("");
        getIncapacidadesTable().setOptions(incapacidadesSubMenu);

        // Unlike the other tables, which get an empty status label, the purchase-order table is
        // given the text "30".
        getOrdenDeCompraTable().setStatusLabel("30");
        getOrdenDeCompraTable().setOptions(subMenuOrdenCompra);

        getModeloOrdenDeCompraTabla();

        getInformacionAdicionalField().setLineWrap(true);
        getInformacionAdicionalField().setAutoscrolls(true);
        // The text area wraps lines and sits inside a scroll pane with the custom vertical bar.
        // The size is set on the scroll pane, so long text scrolls instead of growing the layout.
        variable = new JScrollPane(getInformacionAdicionalField());
        variable.setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));

        variable.setPreferredSize(new Dimension(460, 60));

        getDonatLeyendaField().setLineWrap(true);
        // The donation legend wraps inside its own scroll pane, sized 455x74.
        setDonatLeyendaScroll(new JScrollPane(getDonatLeyendaField()));
        getDonatLeyendaScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        getDonatLeyendaScroll().setPreferredSize(new Dimension(455, 74));
        
        getNumeroInformacionAduanera().setDocument(new JTextFieldMaxProp(15));
        getFechaInformacionAduanera().setDocument(new JTextFieldMaxProp(10));

        // The date pattern checks only the yyyy-mm-dd shape: the year starts with 1 or 2, the
        // month's first digit is 0-1, and the day's first digit is 0-3. At 10 characters it fills
        // the 10-character document limit exactly. For example, "2019-07-15" matches.
        getFechaInformacionAduanera().addBIRegex(new BIRegex(DATE_REGEX_ERROR, "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
    
        getFechaInformacionAduanera().setActivatedErrorsValidation(true);
        
        getCuentaPredialField().setDocument(new JTextFieldMaxProp(300));
        getCuentaPredialField().setActivatedErrorsValidation(true);
        // The property account uses a narrower character set: letters, digits, accented vowels, Ñ
        // and space, with no punctuation. It allows up to 300 characters.
        getCuentaPredialField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ ]+"));
        
        // The donation authorization number is limited to 25 characters but uses the general
        // character set. Its error text is the numbers message.
        getDonatNoAutorizacionField().setDocument(new JTextFieldMaxProp(25, false));
        getDonatNoAutorizacionField().addBIRegex(new BIRegex(NUMEROS_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getDonatNoAutorizacionField().setActivatedErrorsValidation(true);
        
        getDonatFechaAutorizacionField().setDocument(new JTextFieldMaxProp(10, true));
        // The donation authorization date follows the same yyyy-mm-dd shape rule and the same
        // 10-character limit.
        getDonatFechaAutorizacionField().addBIRegex(new BIRegex(DATE_REGEX_ERROR, "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
        getDonatFechaAutorizacionField().setActivatedErrorsValidation(true);

        getLugarExpedicionTituloLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
        getLugarExpedicionTituloLabel().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

        getCorreoElectronicoField().setFieldDescription(FACTURA_CORREO_ELECTRONICO);
        getCorreoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getCorreoElectronicoField().addBIRegex(new BIRegex(EMAIL_REGEX_ERROR, "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"));
        getCorreoElectronicoField().setActivateErrorsValidation(true);
        
        getAsuntoElectronicoField().setFieldDescription(ASUNTO_CORREO_ELECTRONICO);
        getAsuntoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getAsuntoElectronicoField().setActivateErrorsValidation(true);

        getCorreoElectronicoCheck().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getCorreoElectronicoCheck().setBackground(Color.WHITE);
        getCorreoElectronicoCheck().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);

        getConfirmacionLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getConfirmacionLabel().setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

        getRecepcionLabel().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getRecepcionLabel().setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

        getUnidadConceptoCombo().setFont(ReceiptConstants.COMBO_FONT);
        getUnidadConceptoCombo().setBackground(Color.WHITE);
        getUnidadConceptoCombo().setPreferredSize(new Dimension(80, 24));

        getTipoDivisas().setFont(ReceiptConstants.COMBO_FONT);
        getTipoDivisas().setBackground(Color.WHITE);
        getTipoDivisas().setPreferredSize(new Dimension(80, 24));

        // The combos are added to their scroll panes as direct children, and both share the 80x24
        // preferred size.
        getScrollPane().add(getUnidadConceptoCombo());
        getScrollPane().setPreferredSize(new Dimension(80, 24));

        getTipoRegimenField().setFont(ReceiptConstants.COMBO_FONT);
        getTipoRegimenField().setBackground(ReceiptConstants.GRAY_COLOR);
        getTipoRegimenField().setPreferredSize(new Dimension(80, 24));
        getTipoRegimenScroll().add(getTipoRegimenField());
        getTipoRegimenScroll().setPreferredSize(new Dimension(80, 24));

        getRiesgoPuestoField().setFont(ReceiptConstants.COMBO_FONT);
        getRiesgoPuestoField().setBackground(ReceiptConstants.GRAY_COLOR);
        getRiesgoPuestoField().setPreferredSize(new Dimension(80, 24));
        getRiesgoPuestoScroll().add(getRiesgoPuestoField());
        getRiesgoPuestoScroll().setPreferredSize(new Dimension(80, 24));
        
        getDeducibleCuentaOrdenField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegexDosDecimales));
        getDeducibleCuentaOrdenField().setActivatedErrorsValidation(true);
        
        getNombreAlumnoField().setDocument(new JTextFieldMaxProp(100, true));
        // The student name uses the same narrow set of letters, digits and space, up to 100
        // characters, and is required.
        getNombreAlumnoField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ ]+"));
        getNombreAlumnoField().setActivatedErrorsValidation(true);
        getNombreAlumnoField().setRequiredField(true);

        getCURPField().setDocument(new JTextFieldMaxProp(18, true));
        // The CURP pattern fixes exactly 18 uppercase characters, matching the 18-character
        // document limit. Sex must be M or H, and the two-letter code must come from the listed
        // set. Lowercase input does not match.
        getCURPField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
        getCURPField().setActivatedErrorsValidation(true);
        getCURPField().setRequiredField(true);
        
        // The RVOE authorization is limited to 18 characters and is required. No pattern is
        // attached to it.
        getAutRVOEField().setDocument(new JTextFieldMaxProp(18, true));
        getAutRVOEField().setActivatedErrorsValidation(true);
        getAutRVOEField().setRequiredField(true);
        
        getRfcAlumnoField().setDocument(new JTextFieldMaxProp(13, true));
        // This uses the same RFC rule and the same 13-character limit as the client RFC field.
        getRfcAlumnoField().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcAlumnoField().setActivatedErrorsValidation(true);
        
        // A fresh combo replaces any previous one, so this must come before any use of
        // getNivelEducativoField. The levels are added in display order.
        setNivelEducativoField(new BIComboBoxRound());
        getNivelEducativoField().setRequiredField(true);
        getNivelEducativoField().autoComplete(true, new ArrayList<>());
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.preescolar"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.primaria"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.secundaria"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.profTec"));
        getNivelEducativoField().addItem(BundleLanguage.getBundleMessage("conceptos.complemento.bach"));
        
        //pestana nomina
        String decimales = String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());

        // The employee number and social security number allow 15 characters from the general set.
        // The employee number is required.
        getNumEmpleadoField().setDocument(new JTextFieldMaxProp(15, false));
        getNumEmpleadoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNumEmpleadoField().setActivateErrorsValidation(true);
        getNumEmpleadoField().setFieldDescription(NUM_EMPLEADO);
        getNumEmpleadoField().setRequiredField(true);

        getCurpField().setDocument(new JTextFieldMaxProp(18, true));
        // The payroll CURP uses the same 18-character pattern as the education complement CURP
        // field.
        getCurpField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, "[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
        getCurpField().setFieldDescription(CURP_LABEL);
        getCurpField().setActivateErrorsValidation(true);
        getCurpField().setRequiredField(true);

        getNumSeguridadSocialField().setDocument(new JTextFieldMaxProp(15, false));
        getNumSeguridadSocialField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getNumSeguridadSocialField().setActivateErrorsValidation(true);
        getNumSeguridadSocialField().setFieldDescription(NUM_SEGURIDAD_SOCIAL);

        // The payment dates are enabled with a white background so they read as editable.
        getFechaPagoField().setEnabled(true);
        getFechaPagoField().setBackground(Color.WHITE);
        getFechaInicialPagoField().setEnabled(true);
        getFechaInicialPagoField().setBackground(Color.WHITE);
        getFechaFinalPagoField().setEnabled(true);
        getFechaFinalPagoField().setBackground(Color.WHITE);

        // The "n" in the template is replaced with the application's configured decimal count. For
        // example, with 2 decimals the pattern becomes "([0-9]+.[0-9]{1,2})|([0-9]+)", so both
        // "12.5" and "12" match. The same replacement is used for every payroll amount field
        // below.
        getNumDiasPagadosField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getNumDiasPagadosField().setActivateErrorsValidation(true);
        getNumDiasPagadosField().setFieldDescription(NUM_DIAS_PAGADOS);
        getNumDiasPagadosField().setRequiredField(true);
        getDepartamentoField().setDocument(new JTextFieldMaxProp(100, false));
        getDepartamentoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getDepartamentoField().setActivateErrorsValidation(true);
        getDepartamentoField().setFieldDescription(DEPARTAMENTO);

        getClabeField().setDocument(new JTextFieldMaxProp(18, false));
        // The CLABE must be exactly 18 digits, which equals the document limit. Shorter input
        // fails validation rather than being padded.
        getClabeField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("clabe.regex.error"), "[0-9]{18}"));
        getClabeField().setActivateErrorsValidation(true);
        getClabeField().setFieldDescription(CLABE);

        // The bank combo is not editable, so a bank can only be picked from its items. The
        // renderer uses BANCO as its label text.
        setBancoField(new BIComboBoxRound());
        getBancoField().setRenderer(new BiComboBoxBackgroundCellRender(getBancoField(), BANCO));
        getBancoField().setEditable(false);
        getBancoField().setFont(ReceiptConstants.COMBO_FONT);
        getBancoField().setBackground(ReceiptConstants.GRAY_COLOR);
        getBancoField().setPreferredSize(new Dimension(80, 24));
        // The bank scroll pane gets the custom vertical bar, and the combo is added to it as a
        // child.
        setBancoScroll(new JScrollPane());
        getBancoScroll().setVerticalScrollBar(new BIScrollBar(JScrollBar.VERTICAL));
        getBancoScroll().add(getBancoField());
        getBancoScroll().setPreferredSize(new Dimension(80, 24));
        getFechaInicioRelLaboralField().setDocument(new JTextFieldMaxProp(10, false));
        // The start date of the labor relation uses the same yyyy-mm-dd shape check within 10
        // characters.
        getFechaInicioRelLaboralField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.date"), "[1-2]{1}[0-9]{3}[\\-]{1}[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
        getFechaInicioRelLaboralField().setActivateErrorsValidation(true);
        getFechaInicioRelLaboralField().setFieldDescription(FECHA_REL_LABORAL);

        getAntiguedadField().setDocument(new JTextFieldMaxProp(10, false));
        // Seniority must be 1 to 10 digits, with no sign or decimal point. This matches the
        // 10-character limit.
        getAntiguedadField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.numeros"), "^([0-9])\\d{0,9}$"));
        getAntiguedadField().setActivateErrorsValidation(true);
        getAntiguedadField().setFieldDescription(ANTIGUEDAD);

        // Position, contract type and workday type each allow up to 2000 characters.
        getPuestoField().setDocument(new JTextFieldMaxProp(2000, false));
        getPuestoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getPuestoField().setActivateErrorsValidation(true);
        getPuestoField().setFieldDescription(PUESTO);

        getTipoContratoField().setDocument(new JTextFieldMaxProp(2000, false));
        getTipoContratoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getTipoContratoField().setActivateErrorsValidation(true);
        getTipoContratoField().setFieldDescription(TIPO_CONTRATO);

        getTipoJornadaField().setDocument(new JTextFieldMaxProp(2000, false));
        getTipoJornadaField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getTipoJornadaField().setActivateErrorsValidation(true);
        getTipoJornadaField().setFieldDescription(TIPO_JORNADA);

        // Payment periodicity is required and limited to 100 characters.
        getPeriodicidadPagoField().setDocument(new JTextFieldMaxProp(100, false));
        getPeriodicidadPagoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"), "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        getPeriodicidadPagoField().setFieldDescription(PERIOCIDAD_PAGO);
        getPeriodicidadPagoField().setActivateErrorsValidation(true);
        getPeriodicidadPagoField().setRequiredField(true);

        // The perception and deduction totals are limited to 20 characters and validated with the
        // configured-decimals pattern.
        getPercepcionTotalExentoField().setDocument(new JTextFieldMaxProp(20, false));
        getPercepcionTotalExentoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getPercepcionTotalExentoField().setActivateErrorsValidation(true);
        getPercepcionTotalExentoField().setFieldDescription(PERCEPCION_TOTAL_EXENTO);

        getPercepcionTotalGravadoField().setDocument(new JTextFieldMaxProp(20, false));
        getPercepcionTotalGravadoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getPercepcionTotalGravadoField().setActivateErrorsValidation(true);
        getPercepcionTotalGravadoField().setFieldDescription(PERCEPCION_TOTAL_GRAVADO);

        getDeduccionTotalExentoField().setDocument(new JTextFieldMaxProp(20, false));
        getDeduccionTotalExentoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getDeduccionTotalExentoField().setActivateErrorsValidation(true);
        getDeduccionTotalExentoField().setFieldDescription(DEDUCCION_TOTAL_EXENTO);

        getDeduccionTotalGravadoField().setDocument(new JTextFieldMaxProp(20, false));
        getDeduccionTotalGravadoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getDeduccionTotalGravadoField().setActivateErrorsValidation(true);
        getDeduccionTotalGravadoField().setFieldDescription(DEDUCCION_TOTAL_GRAVADO);

        getSalarioBaseCotAporField().setFieldDescription(SALARIO_BASE_CTO_APOR);
        getSalarioBaseCotAporField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getSalarioBaseCotAporField().setActivateErrorsValidation(true);

        getSalarioDiarioIntegradoField().setFieldDescription(SALARIO_DIARIO_INTEGRADO);
        getSalarioDiarioIntegradoField().addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)".replace("n", decimales)));
        getSalarioDiarioIntegradoField().setActivateErrorsValidation(true);
        
        getIepsLitrosField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getIepsLitrosField().setActivatedErrorsValidation(true);
    }

    
}
