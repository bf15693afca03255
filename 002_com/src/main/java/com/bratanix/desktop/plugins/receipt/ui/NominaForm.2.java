package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import javax.swing.ImageIcon;

public class NominaForm extends BIWhitePanel
{
    private static final String FACTURA_ICONO_FACTURACION_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.facturacion.leyenda");

    private static final String FACTURA_ICONO_CLIENTES_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.clientes.leyenda");

    private static final String FACTURA_ICONO_CONCEPTOS_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.conceptos.leyenda");

    private static final String RFC_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.rfc");

    private static final String CARACTERES_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.caracteres");

    private static final String NUM_EMPLEADO = BundleLanguage.
            getBundleMessage("receipt.nomina.num.empleado");

    private static final String TIPO_REGIMEN = BundleLanguage.
            getBundleMessage("receipt.nomina.tipo.regimen");

    private static final String NUM_SEGURIDAD_SOCIAL = BundleLanguage.
            getBundleMessage("receipt.nomina.num.seguridad.social");

    private static final String NUM_DIAS_PAGADOS = BundleLanguage.
            getBundleMessage("receipt.nomina.num.dias.pagados");

    private static final String DEPARTAMENTO = BundleLanguage.
            getBundleMessage("receipt.nomina.departamento");

    private static final String BANCO = BundleLanguage.
            getBundleMessage("receipt.nomina.banco");

    private static final String FECHA_REL_LABORAL = BundleLanguage.
            getBundleMessage("receipt.nomina.fecha.rel.laboral");

    private static final String ANTIGUEDAD = BundleLanguage.
            getBundleMessage("receipt.nomina.antiguedad");

    private static final String PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.puesto");

    private static final String TIPO_CONTRATO = BundleLanguage.
            getBundleMessage("receipt.nomina.tipo.contrato");

    private static final String TIPO_JORNADA = BundleLanguage.
            getBundleMessage("receipt.nomina.tipo.jornada");

    private static final String PERIOCIDAD_PAGO = BundleLanguage.
            getBundleMessage("receipt.nomina.periocidad.pago");

    private static final String SALARIO_BASE_CTO_APOR = BundleLanguage.
            getBundleMessage("receipt.nomina.salario.base.cto.apor");

    private static final String RIESGO_PUESTO = BundleLanguage.
            getBundleMessage("receipt.nomina.riesgo.puesto");

    private static final String SALARIO_DIARIO_INTEGRADO = BundleLanguage.
            getBundleMessage("receipt.nomina.salario.diario.integrado");

    private static final String PERCEPCION_TOTAL_EXENTO = BundleLanguage.
            getBundleMessage("percepcion.total.exento");
    
    private static final String PERCEPCION_TOTAL_GRAVADO = BundleLanguage.
            getBundleMessage("percepcion.total.gravado");

    /** Message that decimal field is invalid. */
    public static final String DECIMAL_REGEX_ERROR = BundleLanguage.
            getBundleMessage("regex.error.decimal");
    
    private static final String NOMINA_ANTIGUEDAD_REGEX_ERROR = BundleLanguage.
    		getBundleMessage("nomina.antiguedad.regex.error")+"\n";
    
    private static final String NOMINA_TOTAL_UNA_EXHIBICION = BundleLanguage.
    		getBundleMessage("nomina.total.una.exhibicion");
    
    private static final String NOMINA_TOTAL_PARCIALIDAD = BundleLanguage.
    		getBundleMessage("nomina.total.parcialidad");
    
    private static final String NOMINA_MONTO_DIARIO = BundleLanguage.
    		getBundleMessage("nomina.monto.total");
    
    private static final String NOMINA_INGRESO_ACUMULABLE = BundleLanguage.
    		getBundleMessage("nomina.ingreso.acumulable");
    
    private static final String NOMINA_INGRESO_NO_ACUMULABLE = BundleLanguage.
    		getBundleMessage("nomina.ingreso.no.acumulable");
    
    private static final String NOMINA_TOTAL_PAGADO = BundleLanguage.
    		getBundleMessage("nomina.total.pagado");
    
    private static final String NOMINA_NUM_ANOS_SERVICIO = BundleLanguage.
    		getBundleMessage("nomina.numero.anios.servicio");
    
    private static final String NOMINA_ULTIMO_SUELDO_MENSUAL_ORDINARIO = BundleLanguage.
    		getBundleMessage("nomina.ultimo.sueldo.mensual.ordinario");
    
    private static final String TIPO_NOMINA = BundleLanguage.
    		getBundleMessage("nomina.tipo.nomina");
    
    private static final String CUENTA_BANCARIA = BundleLanguage.
    		getBundleMessage("nomina.cuenta.bancaria");
    
    private static final String SINDICALIZACION = BundleLanguage.
    		getBundleMessage("nomina.sindicalizacion");
    
    private static final String CLAVE_ENTIDAD_FEDERATIVA = BundleLanguage.
    		getBundleMessage("nomina.clave.entidad.federativa");
    
    private static final String NOMINA_RFC_LABORA = BundleLanguage.
            getBundleMessage("nomina.rfc.labora");
    
    private void initProperties()
    {
        String decimalRegex = "([0-9]+.[0-9]{1,n})|([0-9]+)";
        String decimales = String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().
                getDecimals());
        formatoDecimalGlobal.setDecimals(Integer.parseInt(decimales));
        decimalRegex = decimalRegex.replace("n", decimales);

        ImageIcon facturasIcon = new ImageIcon(getClass().getResource
                (FACTURA_ICONO_FACTURACION_LEYENDA));
        ImageIcon clientesIcon = new ImageIcon(getClass().getResource
                (FACTURA_ICONO_CLIENTES_LEYENDA));
        ImageIcon conceptosIcon = new ImageIcon(getClass().getResource
                (FACTURA_ICONO_CONCEPTOS_LEYENDA));
        getTituloFactura().setIcon(facturasIcon);
        getTituloFactura().setFont(ReceiptConstants.TITLE_FONT);
        getTituloFactura().setForeground(ReceiptConstants.TITLE_FOREGROUND_COLOR);
        getSubTituloFactura().setIcon(clientesIcon);
        getSubTituloFactura().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubTituloFactura().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getSubtituloEmpleado().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getSubtituloEmpleado().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getSubtituloNomina().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getSubtituloNomina().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getSubContratacion().setFont(ReceiptConstants.GENERIC_TEXT_FONT);
        getSubContratacion().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        
        getConcepto().setIcon(conceptosIcon);
        getConcepto().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getConcepto().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloDeducciones().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloDeducciones().setForeground(ReceiptConstants.
                GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloPercepciones().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloPercepciones().setForeground(ReceiptConstants.
                GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloIncapacidades().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloIncapacidades().setForeground(ReceiptConstants.
                GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        getSubtituloOtrosPagos().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getSubtituloOtrosPagos().setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        /*Setting the fields' validations*/
        getRfcField().setDocument(new JTextFieldMaxProp(13, true));
        getRfcField().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|"
                + "([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}"
                + "(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcField().setActivatedErrorsValidation(true);
        getRfcField().setActivateAutoComplete(true, new ArrayList<String>());
        getRfcField().setPreferredSize(new Dimension(100, 25));
        getRfcField().setRequiredField(true);
        getRazonSocialField().setDocument(new JTextFieldMaxProp(255));
        getRazonSocialField().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR,
                "[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        //Setting validation to the text field of name of the Client
        getRazonSocialField().setActivatedErrorsValidation(true);
        getRazonSocialField().setActivateAutoComplete(true, new ArrayList<String>());
        getRazonSocialField().setPreferredSize(new Dimension(340, 25));
        getRazonSocialField().setRequiredField(true);
        getCurp().setDocument(new JTextFieldMaxProp(18, true));
        getCurp().addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR,
        		"[A-Z][AEIOUX][A-Z]{2}[0-9]{2}(0[1-9]|1[012])"
        		+ "(0[1-9]|[12][0-9]|3[01])[MH]([ABCMTZ]S|"
        		+ "[BCJMOT]C|[CNPST]L|[GNQ]T|[GQS]R|C[MH]|[MY]N|"
        		+ "[DH]G|NE|VZ|DF|SP)[BCDFGHJ-NP-TV-Z]{3}[0-9A-Z][0-9]"));
        getCurp().setActivatedErrorsValidation(true);
        getCurp().setPreferredSize(new Dimension(340, 25));
        getCurp().setRequiredField(true);
        getTipoContrato().setRenderer(new BiComboBoxBackgroundCellRender(getTipoContrato(),
                TIPO_CONTRATO));
        getTipoContrato().setEditable(false);
        getTipoContrato().addItem(TIPO_CONTRATO);
        getTipoContrato().addItem("01 " + NominaConstantes.TIPOCONTRATO.get("01"));
        getTipoContrato().addItem("02 " + NominaConstantes.TIPOCONTRATO.get("02"));
        getTipoContrato().addItem("03 " + NominaConstantes.TIPOCONTRATO.get("03"));
        getTipoContrato().addItem("04 " + NominaConstantes.TIPOCONTRATO.get("04"));
        getTipoContrato().addItem("05 " + NominaConstantes.TIPOCONTRATO.get("05"));
        getTipoContrato().addItem("06 " + NominaConstantes.TIPOCONTRATO.get("06"));
        getTipoContrato().addItem("07 " + NominaConstantes.TIPOCONTRATO.get("07"));
        getTipoContrato().addItem("08 " + NominaConstantes.TIPOCONTRATO.get("08"));
        getTipoContrato().addItem("09 " + NominaConstantes.TIPOCONTRATO.get("09"));
        getTipoContrato().addItem("10 " + NominaConstantes.TIPOCONTRATO.get("10"));
        getTipoContrato().addItem("99 " + NominaConstantes.TIPOCONTRATO.get("99"));
        getTipoRegimen().setRenderer(new BiComboBoxBackgroundCellRender(getTipoRegimen(), TIPO_REGIMEN));
        getTipoRegimen().setEditable(false);
        getTipoRegimen().addItem(TIPO_REGIMEN);
        getTipoRegimen().addItem("02 " + NominaConstantes.TIPO_REGIMEN.get("02"));
        getTipoRegimen().addItem("03 " + NominaConstantes.TIPO_REGIMEN.get("03"));
        getTipoRegimen().addItem("04 " + NominaConstantes.TIPO_REGIMEN.get("04"));
        getTipoRegimen().addItem("0" + String.valueOf(5) + " " 
        		+ NominaConstantes.TIPO_REGIMEN.get("0" + String.valueOf(5)));
        getTipoRegimen().addItem("06 " + NominaConstantes.TIPO_REGIMEN.get("06"));
        getTipoRegimen().addItem("07 " + NominaConstantes.TIPO_REGIMEN.get("07"));
        getTipoRegimen().addItem("08 " + NominaConstantes.TIPO_REGIMEN.get("08"));
        getTipoRegimen().addItem("09 " + NominaConstantes.TIPO_REGIMEN.get("09"));
        getTipoRegimen().addItem("10 " + NominaConstantes.TIPO_REGIMEN.get("10"));
        getTipoRegimen().addItem("11 " + NominaConstantes.TIPO_REGIMEN.get("11"));
        getTipoRegimen().addItem("99 " + NominaConstantes.TIPO_REGIMEN.get("99"));
        getBanco().setRenderer(new BiComboBoxBackgroundCellRender(getBanco(), BANCO));
        getBanco().setEditable(false);
        getBanco().addItem(BANCO);
        getBanco().addItem("002 " + NominaConstantes.BANCOS.get("002"));
        getBanco().addItem("006 " + NominaConstantes.BANCOS.get("006"));
        getBanco().addItem("009 " + NominaConstantes.BANCOS.get("009"));
        getBanco().addItem("012 " + NominaConstantes.BANCOS.get("012"));
        getBanco().addItem("014 " + NominaConstantes.BANCOS.get("014"));
        getBanco().addItem("019 " + NominaConstantes.BANCOS.get("019"));
        getBanco().addItem("021 " + NominaConstantes.BANCOS.get("021"));
        getBanco().addItem("030 " + NominaConstantes.BANCOS.get("030"));
        getBanco().addItem("032 " + NominaConstantes.BANCOS.get("032"));
        getBanco().addItem("036 " + NominaConstantes.BANCOS.get("036"));
        getBanco().addItem("037 " + NominaConstantes.BANCOS.get("037"));
        getBanco().addItem("042 " + NominaConstantes.BANCOS.get("042"));
        getBanco().addItem("044 " + NominaConstantes.BANCOS.get("044"));
        getBanco().addItem("058 " + NominaConstantes.BANCOS.get("058"));
        getBanco().addItem("059 " + NominaConstantes.BANCOS.get("059"));
        getBanco().addItem("060 " + NominaConstantes.BANCOS.get("060"));
        getBanco().addItem("062 " + NominaConstantes.BANCOS.get("062"));
        getBanco().addItem("072 " + NominaConstantes.BANCOS.get("072"));
        getBanco().addItem("102 " + NominaConstantes.BANCOS.get("102"));
        getBanco().addItem("103 " + NominaConstantes.BANCOS.get("103"));
        getBanco().addItem("106 " + NominaConstantes.BANCOS.get("106"));
        getBanco().addItem("108 " + NominaConstantes.BANCOS.get("108"));
        getBanco().addItem("110 " + NominaConstantes.BANCOS.get("110"));
        getBanco().addItem("112 " + NominaConstantes.BANCOS.get("112"));
        getBanco().addItem("113 " + NominaConstantes.BANCOS.get("113"));
        getBanco().addItem("116 " + NominaConstantes.BANCOS.get("116"));
        getBanco().addItem("124 " + NominaConstantes.BANCOS.get("124"));
        getBanco().addItem("126 " + NominaConstantes.BANCOS.get("126"));
        getBanco().addItem("127 " + NominaConstantes.BANCOS.get("127"));
        getBanco().addItem("128 " + NominaConstantes.BANCOS.get("128"));
        getBanco().addItem("129 " + NominaConstantes.BANCOS.get("129"));
        getBanco().addItem("130 " + NominaConstantes.BANCOS.get("130"));
        getBanco().addItem("131 " + NominaConstantes.BANCOS.get("131"));
        getBanco().addItem("132 " + NominaConstantes.BANCOS.get("132"));
        getBanco().addItem("133 " + NominaConstantes.BANCOS.get("133"));
        getBanco().addItem("134 " + NominaConstantes.BANCOS.get("134"));
        getBanco().addItem("135 " + NominaConstantes.BANCOS.get("135"));
        getBanco().addItem("136 " + NominaConstantes.BANCOS.get("136"));
        getBanco().addItem("137 " + NominaConstantes.BANCOS.get("137"));
        getBanco().addItem("138 " + NominaConstantes.BANCOS.get("138"));
        getBanco().addItem("139 " + NominaConstantes.BANCOS.get("139"));
        getBanco().addItem("140 " + NominaConstantes.BANCOS.get("140"));
        getBanco().addItem("141 " + NominaConstantes.BANCOS.get("141"));
        getBanco().addItem("143 " + NominaConstantes.BANCOS.get("143"));
        getBanco().addItem("145 " + NominaConstantes.BANCOS.get("145"));
        getBanco().addItem("166 " + NominaConstantes.BANCOS.get("166"));
        getBanco().addItem("168 " + NominaConstantes.BANCOS.get("168"));
        getBanco().addItem("600 " + NominaConstantes.BANCOS.get("600"));
        getBanco().addItem("601 " + NominaConstantes.BANCOS.get("601"));
        getBanco().addItem("602 " + NominaConstantes.BANCOS.get("602"));
        getBanco().addItem("605 " + NominaConstantes.BANCOS.get("605"));
        getBanco().addItem("606 " + NominaConstantes.BANCOS.get("606"));
        getBanco().addItem("607 " + NominaConstantes.BANCOS.get("607"));
        getBanco().addItem("608 " + NominaConstantes.BANCOS.get("608"));
        getBanco().addItem("610 " + NominaConstantes.BANCOS.get("610"));
        getBanco().addItem("614 " + NominaConstantes.BANCOS.get("614"));
        getBanco().addItem("615 " + NominaConstantes.BANCOS.get("615"));
        getBanco().addItem("616 " + NominaConstantes.BANCOS.get("616"));
        getBanco().addItem("617 " + NominaConstantes.BANCOS.get("617"));
        getBanco().addItem("618 " + NominaConstantes.BANCOS.get("618"));
        getBanco().addItem("619 " + NominaConstantes.BANCOS.get("619"));
        getBanco().addItem("620 " + NominaConstantes.BANCOS.get("620"));
        getBanco().addItem("621 " + NominaConstantes.BANCOS.get("621"));
        getBanco().addItem("622 " + NominaConstantes.BANCOS.get("622"));
        getBanco().addItem("623 " + NominaConstantes.BANCOS.get("623"));
        getBanco().addItem("626 " + NominaConstantes.BANCOS.get("626"));
        getBanco().addItem("627 " + NominaConstantes.BANCOS.get("627"));
        getBanco().addItem("628 " + NominaConstantes.BANCOS.get("628"));
        getBanco().addItem("629 " + NominaConstantes.BANCOS.get("629"));
        getBanco().addItem("630 " + NominaConstantes.BANCOS.get("630"));
        getBanco().addItem("631 " + NominaConstantes.BANCOS.get("631"));
        getBanco().addItem("632 " + NominaConstantes.BANCOS.get("632"));
        getBanco().addItem("633 " + NominaConstantes.BANCOS.get("633"));
        getBanco().addItem("634 " + NominaConstantes.BANCOS.get("634"));
        getBanco().addItem("636 " + NominaConstantes.BANCOS.get("636"));
        getBanco().addItem("637 " + NominaConstantes.BANCOS.get("637"));
        getBanco().addItem("638 " + NominaConstantes.BANCOS.get("638"));
        getBanco().addItem("640 " + NominaConstantes.BANCOS.get("640"));
        getBanco().addItem("642 " + NominaConstantes.BANCOS.get("642"));
        getBanco().addItem("646 " + NominaConstantes.BANCOS.get("646"));
        getBanco().addItem("647 " + NominaConstantes.BANCOS.get("647"));
        getBanco().addItem("648 " + NominaConstantes.BANCOS.get("648"));
        getBanco().addItem("649 " + NominaConstantes.BANCOS.get("649"));
        getBanco().addItem("651 " + NominaConstantes.BANCOS.get("651"));
        getBanco().addItem("652 " + NominaConstantes.BANCOS.get("652"));
        getBanco().addItem("653 " + NominaConstantes.BANCOS.get("653"));
        getBanco().addItem("655 " + NominaConstantes.BANCOS.get("655"));
        getBanco().addItem("656 " + NominaConstantes.BANCOS.get("656"));
        getBanco().addItem("659 " + NominaConstantes.BANCOS.get("659"));
        getBanco().addItem("901 " + NominaConstantes.BANCOS.get("901"));
        getBanco().addItem("902 " + NominaConstantes.BANCOS.get("902"));
        getBanco().addItem("670 " + NominaConstantes.BANCOS.get("670"));
        
        getClaveEntFed().setRenderer(new BiComboBoxBackgroundCellRender(getClaveEntFed(), CLAVE_ENTIDAD_FEDERATIVA));
        getClaveEntFed().setEditable(false);
        getClaveEntFed().addItem(CLAVE_ENTIDAD_FEDERATIVA);
        getClaveEntFed().addItem("AGU " + NominaConstantes.ESTADO_CV.get("AGU"));
        getClaveEntFed().addItem("BCN " + NominaConstantes.ESTADO_CV.get("BCN"));
        getClaveEntFed().addItem("BCS " + NominaConstantes.ESTADO_CV.get("BCS"));
        getClaveEntFed().addItem("CAM " + NominaConstantes.ESTADO_CV.get("CAM"));
        getClaveEntFed().addItem("CHP " + NominaConstantes.ESTADO_CV.get("CHP"));
        getClaveEntFed().addItem("CHH " + NominaConstantes.ESTADO_CV.get("CHH"));
        getClaveEntFed().addItem("COA " + NominaConstantes.ESTADO_CV.get("COA"));
        getClaveEntFed().addItem("COL " + NominaConstantes.ESTADO_CV.get("COL"));
        getClaveEntFed().addItem("DIF " + NominaConstantes.ESTADO_CV.get("DIF"));
        getClaveEntFed().addItem("DUR " + NominaConstantes.ESTADO_CV.get("DUR"));
        getClaveEntFed().addItem("GUA " + NominaConstantes.ESTADO_CV.get("GUA"));
        getClaveEntFed().addItem("GRO " + NominaConstantes.ESTADO_CV.get("GRO"));
        getClaveEntFed().addItem("HID " + NominaConstantes.ESTADO_CV.get("HID"));
        getClaveEntFed().addItem("JAL " + NominaConstantes.ESTADO_CV.get("JAL"));
        getClaveEntFed().addItem("MEX " + NominaConstantes.ESTADO_CV.get("MEX"));
        getClaveEntFed().addItem("MIC " + NominaConstantes.ESTADO_CV.get("MIC"));
        getClaveEntFed().addItem("MOR " + NominaConstantes.ESTADO_CV.get("MOR"));
        getClaveEntFed().addItem("NAY " + NominaConstantes.ESTADO_CV.get("NAY"));
        getClaveEntFed().addItem("NLE " + NominaConstantes.ESTADO_CV.get("NLE"));
        getClaveEntFed().addItem("OAX " + NominaConstantes.ESTADO_CV.get("OAX"));
        getClaveEntFed().addItem("PUE " + NominaConstantes.ESTADO_CV.get("PUE"));
        getClaveEntFed().addItem("QUE " + NominaConstantes.ESTADO_CV.get("QUE"));
        getClaveEntFed().addItem("ROO " + NominaConstantes.ESTADO_CV.get("ROO"));
        getClaveEntFed().addItem("SLP " + NominaConstantes.ESTADO_CV.get("SLP"));
        getClaveEntFed().addItem("SIN " + NominaConstantes.ESTADO_CV.get("SIN"));
        getClaveEntFed().addItem("SON " + NominaConstantes.ESTADO_CV.get("SON"));
        getClaveEntFed().addItem("TAB " + NominaConstantes.ESTADO_CV.get("TAB"));
        getClaveEntFed().addItem("TAM " + NominaConstantes.ESTADO_CV.get("TAM"));
        getClaveEntFed().addItem("TLA " + NominaConstantes.ESTADO_CV.get("TLA"));
        getClaveEntFed().addItem("VER " + NominaConstantes.ESTADO_CV.get("VER"));
        getClaveEntFed().addItem("YUC " + NominaConstantes.ESTADO_CV.get("YUC"));
        getClaveEntFed().addItem("ZAC " + NominaConstantes.ESTADO_CV.get("ZAC"));
        getClaveEntFed().addItem("AL " + NominaConstantes.ESTADO_CV.get("AL"));
        getClaveEntFed().addItem("AK " + NominaConstantes.ESTADO_CV.get("AK"));
        getClaveEntFed().addItem("AZ " + NominaConstantes.ESTADO_CV.get("AZ"));
        getClaveEntFed().addItem("AR " + NominaConstantes.ESTADO_CV.get("AR"));
        getClaveEntFed().addItem("CA " + NominaConstantes.ESTADO_CV.get("CA"));
        getClaveEntFed().addItem("NC " + NominaConstantes.ESTADO_CV.get("NC"));
        getClaveEntFed().addItem("SC " + NominaConstantes.ESTADO_CV.get("SC"));
        getClaveEntFed().addItem("CO " + NominaConstantes.ESTADO_CV.get("CO"));
        getClaveEntFed().addItem("CT " + NominaConstantes.ESTADO_CV.get("CT"));
        getClaveEntFed().addItem("ND " + NominaConstantes.ESTADO_CV.get("ND"));
        getClaveEntFed().addItem("SD " + NominaConstantes.ESTADO_CV.get("SD"));
        getClaveEntFed().addItem("DE " + NominaConstantes.ESTADO_CV.get("DE"));
        getClaveEntFed().addItem("FL " + NominaConstantes.ESTADO_CV.get("FL"));
        getClaveEntFed().addItem("GA " + NominaConstantes.ESTADO_CV.get("GA"));
        getClaveEntFed().addItem("HI " + NominaConstantes.ESTADO_CV.get("HI"));
        getClaveEntFed().addItem("ID " + NominaConstantes.ESTADO_CV.get("ID"));
        getClaveEntFed().addItem("IL " + NominaConstantes.ESTADO_CV.get("IL"));
        getClaveEntFed().addItem("IN " + NominaConstantes.ESTADO_CV.get("IN"));
        getClaveEntFed().addItem("IA " + NominaConstantes.ESTADO_CV.get("IA"));
        getClaveEntFed().addItem("KS " + NominaConstantes.ESTADO_CV.get("KS"));
        getClaveEntFed().addItem("KY " + NominaConstantes.ESTADO_CV.get("KY"));
        getClaveEntFed().addItem("LA " + NominaConstantes.ESTADO_CV.get("LA"));
        getClaveEntFed().addItem("ME " + NominaConstantes.ESTADO_CV.get("ME"));
        getClaveEntFed().addItem("MD " + NominaConstantes.ESTADO_CV.get("MD"));
        getClaveEntFed().addItem("MA " + NominaConstantes.ESTADO_CV.get("MA"));
        getClaveEntFed().addItem("MI " + NominaConstantes.ESTADO_CV.get("MI"));
        getClaveEntFed().addItem("MN " + NominaConstantes.ESTADO_CV.get("MN"));
        getClaveEntFed().addItem("MS " + NominaConstantes.ESTADO_CV.get("MS"));
        getClaveEntFed().addItem("MO " + NominaConstantes.ESTADO_CV.get("MO"));
        getClaveEntFed().addItem("MT " + NominaConstantes.ESTADO_CV.get("MT"));
        getClaveEntFed().addItem("NE " + NominaConstantes.ESTADO_CV.get("NE"));
        getClaveEntFed().addItem("NV " + NominaConstantes.ESTADO_CV.get("NV"));
        getClaveEntFed().addItem("NJ " + NominaConstantes.ESTADO_CV.get("NJ"));
        getClaveEntFed().addItem("NY " + NominaConstantes.ESTADO_CV.get("NY"));
        getClaveEntFed().addItem("NH " + NominaConstantes.ESTADO_CV.get("NH"));
        getClaveEntFed().addItem("NM " + NominaConstantes.ESTADO_CV.get("NM"));
        getClaveEntFed().addItem("OH " + NominaConstantes.ESTADO_CV.get("OH"));
        getClaveEntFed().addItem("OK " + NominaConstantes.ESTADO_CV.get("OK"));
        getClaveEntFed().addItem("OR " + NominaConstantes.ESTADO_CV.get("OR"));
        getClaveEntFed().addItem("PA " + NominaConstantes.ESTADO_CV.get("PA"));
        getClaveEntFed().addItem("RI " + NominaConstantes.ESTADO_CV.get("RI"));
        getClaveEntFed().addItem("TN " + NominaConstantes.ESTADO_CV.get("TN"));
        getClaveEntFed().addItem("TX " + NominaConstantes.ESTADO_CV.get("TX"));
        getClaveEntFed().addItem("UT " + NominaConstantes.ESTADO_CV.get("UT"));
        getClaveEntFed().addItem("VT " + NominaConstantes.ESTADO_CV.get("VT"));
        getClaveEntFed().addItem("VA " + NominaConstantes.ESTADO_CV.get("VA"));
        getClaveEntFed().addItem("WV " + NominaConstantes.ESTADO_CV.get("WV"));
        getClaveEntFed().addItem("WA " + NominaConstantes.ESTADO_CV.get("WA"));
        getClaveEntFed().addItem("WI " + NominaConstantes.ESTADO_CV.get("WI"));
        getClaveEntFed().addItem("WY " + NominaConstantes.ESTADO_CV.get("WY"));
        getClaveEntFed().addItem("ON " + NominaConstantes.ESTADO_CV.get("ON"));
        getClaveEntFed().addItem("QC " + NominaConstantes.ESTADO_CV.get("QC"));
        getClaveEntFed().addItem("NS " + NominaConstantes.ESTADO_CV.get("NS"));
        getClaveEntFed().addItem("NB " + NominaConstantes.ESTADO_CV.get("NB"));
        getClaveEntFed().addItem("MB " + NominaConstantes.ESTADO_CV.get("MB"));
        getClaveEntFed().addItem("BC " + NominaConstantes.ESTADO_CV.get("BC"));
        getClaveEntFed().addItem("PE " + NominaConstantes.ESTADO_CV.get("PE"));
        getClaveEntFed().addItem("SK " + NominaConstantes.ESTADO_CV.get("SK"));
        getClaveEntFed().addItem("AB " + NominaConstantes.ESTADO_CV.get("AB"));
        getClaveEntFed().addItem("NL " + NominaConstantes.ESTADO_CV.get("NL"));
        getClaveEntFed().addItem("NT " + NominaConstantes.ESTADO_CV.get("NT"));
        getClaveEntFed().addItem("YT " + NominaConstantes.ESTADO_CV.get("YT"));
        getClaveEntFed().addItem("UN " + NominaConstantes.ESTADO_CV.get("UN"));
        getRegimenFiscalEmisor().setRenderer(new BiComboBoxBackgroundCellRender(getRegimenFiscalEmisor(), 
        		REGIMEN_FISCAL_LEYENDA + " del Emisor"));
        getRegimenFiscalEmisor().setEditable(false);
        getRegimenFiscalEmisor().addItem(REGIMEN_FISCAL_LEYENDA + " del Emisor");
        
        getTipoNomina().setRenderer(new BiComboBoxBackgroundCellRender(getTipoNomina(), TIPO_NOMINA));
        getTipoNomina().setEditable(false);
        getTipoNomina().addItem(TIPO_NOMINA);
        getTipoNomina().addItem("O " + NominaConstantes.TIPO_NOM.get("O"));
        getTipoNomina().addItem("E " + NominaConstantes.TIPO_NOM.get("E"));
        getTipoNomina().setRequiredField(true);
        
        getSindicalizado().setRenderer(new BiComboBoxBackgroundCellRender(getSindicalizado(), SINDICALIZACION));
        getSindicalizado().setEditable(false);
        getSindicalizado().addItem(SINDICALIZACION);
        getSindicalizado().addItem("Sí");
        getSindicalizado().addItem("No");
        
        getFechaPago().setEnabled(true);
        getFechaPago().setBackground(Color.WHITE);
        getFechaInicialPago().setEnabled(true);
        getFechaInicialPago().setBackground(Color.WHITE);
        getFechaFinalPago().setEnabled(true);
        getFechaFinalPago().setBackground(Color.WHITE);
        getNumDiasPagados().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, "(([1-9][0-9]{0,3})|[0])(.[0-9]{3})?"));
        getNumDiasPagados().setActivateErrorsValidation(true);
        getNumDiasPagados().setFieldDescription(NUM_DIAS_PAGADOS);
        getNumDiasPagados().setRequiredField(true);
        
        getNumSeguridadSocialField().setDocument(new JTextFieldMaxProp(15, false));
        getNumSeguridadSocialField().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.numerico"), "[0-9]{1,15}"));
        getNumSeguridadSocialField().setActivateErrorsValidation(true);
        getNumSeguridadSocialField().setFieldDescription(NUM_SEGURIDAD_SOCIAL);
        getNumSeguridadSocialField().setRequiredField(false);
        
        getFechaInicioRelLaboral().setDocument(new JTextFieldMaxProp(10, false));
        getFechaInicioRelLaboral().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.date"), "[1-2]{1}[0-9]{3}[\\-]{1}"
                + "[0-1]{1}[0-9]{1}[\\-]{1}[0-3]{1}[0-9]{1}"));
        getFechaInicioRelLaboral().setActivateErrorsValidation(true);
        getFechaInicioRelLaboral().setFieldDescription(FECHA_REL_LABORAL);
        
        getAntiguedad().setDocument(new JTextFieldMaxProp(10, true));
        getAntiguedad().addBIRegex(new BIRegex(BundleLanguage.
        		getBundleMessage(NOMINA_ANTIGUEDAD_REGEX_ERROR), "P(([1-9][0-9]{0,3})|[0])W|P(([1-9][0-9]?Y)?"
        		+ "([1-9]|1[012])M)?([0]|[1-9]|[12][0-9]|3[01])D"));
        getAntiguedad().setActivateErrorsValidation(true);
        getAntiguedad().setFieldDescription(ANTIGUEDAD);
        
        getRiesgoPuesto().setRenderer(new BiComboBoxBackgroundCellRender(getRiesgoPuesto(), RIESGO_PUESTO));
        getRiesgoPuesto().setEditable(false);
        getRiesgoPuesto().addItem(RIESGO_PUESTO);
        getRiesgoPuesto().addItem("1 " + NominaConstantes.RIESGO_P.get("1"));
        getRiesgoPuesto().addItem("2 " + NominaConstantes.RIESGO_P.get("2"));
        getRiesgoPuesto().addItem("3 " + NominaConstantes.RIESGO_P.get("3"));
        getRiesgoPuesto().addItem("4 " + NominaConstantes.RIESGO_P.get("4"));
        getRiesgoPuesto().addItem("5 " + NominaConstantes.RIESGO_P.get("5"));
        
        getTipoJornada().setRenderer(new BiComboBoxBackgroundCellRender(getTipoJornada(), TIPO_JORNADA));
        getTipoJornada().setEditable(false);
        getTipoJornada().addItem(TIPO_JORNADA);
        getTipoJornada().addItem("01 " + NominaConstantes.TIPO_JORNADA.get("01"));
        getTipoJornada().addItem("02 " + NominaConstantes.TIPO_JORNADA.get("02"));
        getTipoJornada().addItem("03 " + NominaConstantes.TIPO_JORNADA.get("03"));
        getTipoJornada().addItem("04 " + NominaConstantes.TIPO_JORNADA.get("04"));
        getTipoJornada().addItem("05 " + NominaConstantes.TIPO_JORNADA.get("05"));
        getTipoJornada().addItem("06 " + NominaConstantes.TIPO_JORNADA.get("06"));
        getTipoJornada().addItem("07 " + NominaConstantes.TIPO_JORNADA.get("07"));
        getTipoJornada().addItem("08 " + NominaConstantes.TIPO_JORNADA.get("08"));
        getTipoJornada().addItem("99 " + NominaConstantes.TIPO_JORNADA.get("99"));
        
        getSalarioBaseCotApor().setFieldDescription(SALARIO_BASE_CTO_APOR);
        getSalarioBaseCotApor().addBIRegex(new BIRegex(BundleLanguage.
        		getBundleMessage("regex.error.decimal"), "[0-9]{1,18}(.[0-9]{1,2})?"));
        getSalarioBaseCotApor().setActivateErrorsValidation(true);
        
        getSalarioDiarioIntegrado().setFieldDescription(SALARIO_DIARIO_INTEGRADO);
        getSalarioDiarioIntegrado().addBIRegex(new BIRegex(BundleLanguage.
        		getBundleMessage("regex.error.decimal"), "[0-9]{1,18}(.[0-9]{1,2})?"));
        getSalarioDiarioIntegrado().setActivateErrorsValidation(true);
        
        getPeriodicidadPago().setRenderer(new BiComboBoxBackgroundCellRender(getPeriodicidadPago(), PERIOCIDAD_PAGO));
        getPeriodicidadPago().setEditable(false);
        getPeriodicidadPago().addItem(PERIOCIDAD_PAGO);
        getPeriodicidadPago().addItem("01 " + NominaConstantes.TIPO_JORNADA.get("01"));
        getPeriodicidadPago().addItem("02 " + NominaConstantes.TIPO_JORNADA.get("02"));
        getPeriodicidadPago().addItem("03 " + NominaConstantes.TIPO_JORNADA.get("03"));
        getPeriodicidadPago().addItem("04 " + NominaConstantes.TIPO_JORNADA.get("04"));
        getPeriodicidadPago().addItem("05 " + NominaConstantes.TIPO_JORNADA.get("05"));
        getPeriodicidadPago().addItem("06 " + NominaConstantes.TIPO_JORNADA.get("06"));
        getPeriodicidadPago().addItem("07 " + NominaConstantes.TIPO_JORNADA.get("07"));
        getPeriodicidadPago().addItem("08 " + NominaConstantes.TIPO_JORNADA.get("08"));
        getPeriodicidadPago().addItem("09 " + NominaConstantes.TIPO_JORNADA.get("09"));
        getPeriodicidadPago().addItem("10 " + NominaConstantes.TIPO_JORNADA.get("10"));
        getPeriodicidadPago().addItem("99 " + NominaConstantes.TIPO_JORNADA.get("99"));
        
        /*NODE Concepto*/
        getUnidadConceptoCombo().setRenderer(
                new BiComboBoxBackgroundCellRender(getUnidadConceptoCombo(), "ACT"));
        getUnidadConceptoCombo().setRequiredField(true);
        getUnidadConceptoCombo().setEditable(false);
        getUnidadConceptoCombo().addItem(NOMINA_UNIDAD_MEDIDA);
        
        getNumEmpleado().setDocument(new JTextFieldMaxProp(15, false));
        getNumEmpleado().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.caracteres"), "([A-Z]|[a-z]|[0-9]|\u00c3\u2018"
                + "|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|{|}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|"
                + "\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}"));
        getNumEmpleado().setActivateErrorsValidation(true);
        getNumEmpleado().setFieldDescription(NUM_EMPLEADO);
        getNumEmpleado().setRequiredField(true);
        
        getDepartamento().setDocument(new JTextFieldMaxProp(100, false));
        getDepartamento().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.caracteres"), "([A-Z]|[a-z]|[0-9]|\u00c3\u2018"
                + "|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|{|}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|"
                + "\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}"));
        getDepartamento().setActivateErrorsValidation(true);
        getDepartamento().setFieldDescription(DEPARTAMENTO);
        getDepartamento().setRequiredField(false);
        
        getPuesto().setDocument(new JTextFieldMaxProp(100, false));
        getPuesto().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.caracteres"), "([A-Z]|[a-z]|[0-9]|\u00c3\u2018"
                + "|\u00c3\u00b1|!|\"|%|&|'|\u00c2\u00b4|-|:|;|>|=|<|@|_|,|{|}|`|~|\u00e1|\u00e9|\u00ed|\u00f3|\u00fa|\u00c1|"
                + "\u00c9|\u00cd|\u00da|\u00c3\u0161|\u00c3\u00bc|\u00c3\u0153){1,20}"));
        getPuesto().setActivateErrorsValidation(true);
        getPuesto().setFieldDescription(PUESTO);
        getPuesto().setRequiredField(false);
        
        getCuentaBancaria().setFieldDescription(CUENTA_BANCARIA);
        getCuentaBancaria().setDocument(new JTextFieldMaxProp(18, false));
        getCuentaBancaria().addBIRegex(new BIRegex(BundleLanguage.
        		getBundleMessage("clabe.regex.error"), "[0-9]{18}"));
        getCuentaBancaria().setActivateErrorsValidation(true);
        
        getRfcLabora().setDocument(new JTextFieldMaxProp(13, false));
        getRfcLabora().addBIRegex(new BIRegex(RFC_REGEX_ERROR, "^(([A-Za-zÑ]{4})|"
                + "([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}"
                + "(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$"));
        getRfcLabora().setActivateErrorsValidation(true);
        getRfcLabora().setFieldDescription(NOMINA_RFC_LABORA);
        
        getPorcentajeTiempo().setDocument(new JTextFieldMaxProp(7, false));
        getPorcentajeTiempo().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
        getPorcentajeTiempo().setActivateErrorsValidation(true);
        getPorcentajeTiempo().setFieldDescription(NOMINA_PORCENTAJE_TIEMPO);
        /*Setting Default Values*/
        getCantidadConcepto().setEditable(false);
        getCantidadConcepto().setText(NOMINA_CANTIDAD);
        getUnidadConceptoCombo().setFont(ReceiptConstants.COMBO_FONT);
        getUnidadConceptoCombo().setBackground(Color.WHITE);
        getUnidadConceptoCombo().setPreferredSize(new Dimension(80, 24));
        getDescripcionConcepto().setEditable(false);
        getDescripcionConcepto().setText(NOMINA_CONCEPTO_LEYENDA);
        getPrecioUnitarioConcepto().setEditable(false);
        getPrecioUnitarioConcepto().setText(formatoDecimalGlobal.getDecimalFormat().format(new Double(0)));
        getImporteConcepto().setEditable(false);
        getImporteConcepto().setText(formatoDecimalGlobal.getDecimalFormat().format(new Double(0)));
        /*Setting Tables Configuration*/
        getPercepcionesTable().setStatusLabel("");
        getPercepcionesTable().setOptions(percepcionesSubMenu);
        
        getDeduccionesTable().setStatusLabel("");
        getDeduccionesTable().setOptions(deduccionesSubMenu);
        
        getIncapacidadesTable().setStatusLabel("");
        getIncapacidadesTable().setOptions(incapacidadesSubMenu);
        
        getOtrosPagosTable().setStatusLabel("");
        getOtrosPagosTable().setOptions(otrosPagosSubMenu);
        
        /**Percepcion totals validator*/
        getPercepcionTotalExentoField().setDocument(new JTextFieldMaxProp(20, false));
        getPercepcionTotalExentoField().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalExentoField().setActivateErrorsValidation(true);
    	getPercepcionTotalExentoField().setFieldDescription(PERCEPCION_TOTAL_EXENTO);
    	
    	getPercepcionTotalGravadoField().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalGravadoField().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalGravadoField().setActivateErrorsValidation(true);
    	getPercepcionTotalGravadoField().setFieldDescription(PERCEPCION_TOTAL_GRAVADO);
    	
    	getPercepcionTotalSeparacionIndemnizacion().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalSeparacionIndemnizacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalSeparacionIndemnizacion().setActivateErrorsValidation(true); 
    	getPercepcionTotalSeparacionIndemnizacion().setFieldDescription(PERCEPCION_TOTAL_SEPARACION);
    	
    	getPercepcionTotalSueldos().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalSueldos().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalSueldos().setActivateErrorsValidation(true); 
    	getPercepcionTotalSueldos().setFieldDescription(PERCEPCION_TOTAL_SUELDOS);
    	
    	getPercepcionTotalJubilacion().setDocument(new JTextFieldMaxProp(20, false));
    	getPercepcionTotalJubilacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getPercepcionTotalJubilacion().setActivateErrorsValidation(true); 
    	getPercepcionTotalJubilacion().setFieldDescription(PERCEPCION_TOTAL_JUBILACION);
    	
    	/**Deduccion totals validator*/
    	getDeduccionTotalOtrasDeducciones().setDocument(new JTextFieldMaxProp(20, false));
    	getDeduccionTotalOtrasDeducciones().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getDeduccionTotalOtrasDeducciones().setActivateErrorsValidation(true); 
    	getDeduccionTotalOtrasDeducciones().setFieldDescription(DEDUCCION_TOTAL_OTRAS_DEDUCCIONES);
    	
    	getDeduccionTotalImpuestosRetenidos().setDocument(new JTextFieldMaxProp(20, false));
    	getDeduccionTotalImpuestosRetenidos().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getDeduccionTotalImpuestosRetenidos().setActivateErrorsValidation(true); 
    	getDeduccionTotalImpuestosRetenidos().setFieldDescription(DEDUCCION_TOTAL_IMPUESTOS_RETENIDOS);

    	
    	//Adding the columns of each type of payment and percepction details
    	getModeloTablaPercepciones();
    	
    	getModeloTablaDeducciones();
    	
    	getModeloTablaOtrosPagos();

    	getModeloTablaIncapacidades();
    	
    	getTotalUnaExhibicion().setDocument(new JTextFieldMaxProp(20, false));
    	getTotalUnaExhibicion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getTotalUnaExhibicion().setActivateErrorsValidation(true); 
    	getTotalUnaExhibicion().setFieldDescription(NOMINA_TOTAL_UNA_EXHIBICION);
    	
    	getTotalParcialidad().setDocument(new JTextFieldMaxProp(20, false));
    	getTotalParcialidad().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getTotalParcialidad().setActivateErrorsValidation(true); 
    	getTotalParcialidad().setFieldDescription(NOMINA_TOTAL_PARCIALIDAD);
    	
    	getMontoDiario().setDocument(new JTextFieldMaxProp(20, false));
    	getMontoDiario().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getMontoDiario().setActivateErrorsValidation(true); 
    	getMontoDiario().setFieldDescription(NOMINA_MONTO_DIARIO);
    	
    	getIngresoAcumulableJubilacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoAcumulableJubilacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoAcumulableJubilacion().setActivateErrorsValidation(true); 
    	getIngresoAcumulableJubilacion().setFieldDescription(NOMINA_INGRESO_ACUMULABLE);
    	
    	getIngresoNoAcumulableJubilacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoNoAcumulableJubilacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoNoAcumulableJubilacion().setActivateErrorsValidation(true); 
    	getIngresoNoAcumulableJubilacion().setFieldDescription(NOMINA_INGRESO_NO_ACUMULABLE);
    	
    	getTotalPagado().setDocument(new JTextFieldMaxProp(20, false));
    	getTotalPagado().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getTotalPagado().setActivateErrorsValidation(true); 
    	getTotalPagado().setFieldDescription(NOMINA_TOTAL_PAGADO);
    	
    	getNumAnosServicio().setDocument(new JTextFieldMaxProp(20, false));
    	getNumAnosServicio().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getNumAnosServicio().setActivateErrorsValidation(true); 
    	getNumAnosServicio().setFieldDescription(NOMINA_NUM_ANOS_SERVICIO);
    	
    	getUltimoSueldMensOrd().setDocument(new JTextFieldMaxProp(20, false));
    	getUltimoSueldMensOrd().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getUltimoSueldMensOrd().setActivateErrorsValidation(true); 
    	getUltimoSueldMensOrd().setFieldDescription(NOMINA_ULTIMO_SUELDO_MENSUAL_ORDINARIO);
    	
    	getIngresoAcumulableSeparacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoAcumulableSeparacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoAcumulableSeparacion().setActivateErrorsValidation(true); 
    	getIngresoAcumulableSeparacion().setFieldDescription(NOMINA_INGRESO_ACUMULABLE);
    	
    	getIngresoNoAcumulableSeparacion().setDocument(new JTextFieldMaxProp(20, false));
    	getIngresoNoAcumulableSeparacion().addBIRegex(new BIRegex(BundleLanguage.
    			getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
    					.replace("n", decimales)));
    	getIngresoNoAcumulableSeparacion().setActivateErrorsValidation(true); 
    	getIngresoNoAcumulableSeparacion().setFieldDescription(NOMINA_INGRESO_NO_ACUMULABLE);
    	
    	getValorMercado().setDocument(new JTextFieldMaxProp(20));
    	getValorMercado().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
                		.replace("n", decimales)));
        getValorMercado().setActivatedErrorsValidation(true);
        getValorMercado().setActivateAutoComplete(true, new ArrayList<String>());
        getValorMercado().setPreferredSize(new Dimension(100, 17));
        
        getPrecioAlOtorgarse().setDocument(new JTextFieldMaxProp(20));
        getPrecioAlOtorgarse().addBIRegex(new BIRegex(BundleLanguage.
                getBundleMessage("regex.error.decimal"), "([0-9]+.[0-9]{1,n})|([0-9]+)"
                		.replace("n", decimales)));
        getPrecioAlOtorgarse().setActivatedErrorsValidation(true);
        getPrecioAlOtorgarse().setActivateAutoComplete(true, new ArrayList<String>());
        getPrecioAlOtorgarse().setPreferredSize(new Dimension(100, 17));
        
        getCorreoElectronicoField().setFieldDescription(FACTURA_CORREO_ELECTRONICO);
        getCorreoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getCorreoElectronicoField().addBIRegex(new BIRegex(EMAIL_REGEX_ERROR,
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"));
        getCorreoElectronicoField().setActivateErrorsValidation(true);
        getAsuntoElectronicoField().setFieldDescription(ASUNTO_CORREO_ELECTRONICO);
        getAsuntoElectronicoField().setDocument(new JTextFieldMaxProp(255));
        getAsuntoElectronicoField().setActivateErrorsValidation(true);
        
        getCorreoElectronicoCheck().setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
        getCorreoElectronicoCheck().setBackground(Color.WHITE);
        getCorreoElectronicoCheck().setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO);
    }

}
