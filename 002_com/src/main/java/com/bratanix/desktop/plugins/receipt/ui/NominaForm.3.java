package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import java.awt.Color;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class NominaForm extends BIWhitePanel{

	private static final String NOMINA_JUBILACION_PENSION_RETIRO = BundleLanguage.getBundleMessage("nomina.jubilacion.pension.retiro");

	private static final String NOMINA_SEPARACION_INDEMNIZACION = BundleLanguage.getBundleMessage("nomina.separacion.indemnizacion");

	private static final String ACCIONES_O_TITULOS = BundleLanguage.getBundleMessage("nomina.acciones.o.titulos");

	private static final String NOMINA_TITULO_NOMINA = BundleLanguage.getBundleMessage("nomina.titulo.nomina");

	private static final String NOMINA_INFORMACION_EMPLEADO = BundleLanguage.getBundleMessage("nomina.informacion.empleado");

	private static final String NOMINA_FECHA_PAGO = BundleLanguage.getBundleMessage("nomina.fecha.pago");
	
	private static final String NOMINA_FECHA_INICIAL_PAGO = BundleLanguage.getBundleMessage("nomina.fecha.inicial.pago");
	
	private static final String NOMINA_FECHA_FINAL_PAGO =  BundleLanguage.getBundleMessage("nomina.fecha.final.pago");
	
	private BIWhitePanel lineaPercepcionesInfoAdicional;

	private BIWhitePanel lineaJubilacion;

	private BIWhitePanel lineaSeparacion;

	private BIWhitePanel lineaAccionesTitulos;

	private void createGUI() {

		BIGenericPanel portadaNominaPanel = new BIGenericPanel(
				new MigLayout("insets 0 0 10 0"));

		portadaNominaPanel.setBackground(Color.WHITE);
		portadaNominaPanel.add(getTituloFactura());

		BIGenericPanel subTitulo = new BIGenericPanel(new MigLayout(
				"insets 10 20 0 0"));
		subTitulo.setBackground(Color.WHITE);
		subTitulo.add(getSubTituloFactura());

		getTituloPanel().add(portadaNominaPanel, "wrap");
		getTituloPanel().add(getComprobacionPanel(), "wrap");
		getTituloPanel().add(subTitulo, "wrap");

		getGlobalPanel().add(getTituloPanel(), "wrap");

		// Seccion del receptor

		BIWhitePanel nombrePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		nombrePanel.add(getRfcField(), "width 110:110:110");
		nombrePanel.add(new BIWhitePanel(new MigLayout("insets 10 2 0 0")));
		nombrePanel.add(getRazonSocialField(), "width 340:340:340");
		nombrePanel.setFocusable(false);

		BIWhitePanel lineaEnviarCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		lineaEnviarCorreoPanel.add(getCorreoElectronicoCheck(), "width 205:205:205, height 25:25:25");
		
		BIWhitePanel lineaCorreoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		lineaCorreoPanel.add(getCorreoElectronicoField(), "width 205:205:205, height 18:18:18");
		lineaCorreoPanel.add(getAsuntoElectronicoField(), "width 205:205:205, height 18:18:18,wrap");
		
		BIWhitePanel tipoContratoRegistroPatronal = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoContratoRegistroPatronal.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoContratoRegistroPatronal.add(getCurp(), "width 225:225:225");
		tipoContratoRegistroPatronal.setFocusable(false);
		
		// Seccion Nomina
		
		BIWhitePanel panelSep1 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		
		getSubtituloNomina().setText(NOMINA_TITULO_NOMINA);
		
		BIWhitePanel subtituloNominaLinea = new BIWhitePanel(
				new MigLayout("insets 10 14 0 0"));
		subtituloNominaLinea.setBackground(Color.WHITE);
		subtituloNominaLinea.add(getSubtituloNomina());
		
		BIWhitePanel regimenEmisor = new BIWhitePanel(
				new MigLayout("insets 10 14 0 0"));
		regimenEmisor.setBackground(Color.WHITE);
		regimenEmisor.add(getRegimenFiscalEmisor(), "width 460:460:460");

		BIWhitePanel tipoNominaLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoNominaLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoNominaLinea.add(getTipoNomina(), "width 225:225:225");
		tipoNominaLinea.setFocusable(false);
		
		// Informacion del empleado
		
		BIWhitePanel panelSep2 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
		
		
		getSubtituloEmpleado().setText(NOMINA_INFORMACION_EMPLEADO);
		BIWhitePanel subtituloEmpleadoLinea = new BIWhitePanel(
				new MigLayout("insets 10 14 0 0"));
		subtituloEmpleadoLinea.setBackground(Color.WHITE);
		subtituloEmpleadoLinea.add(getSubtituloEmpleado());
		
		BIWhitePanel columnasPagoEmpleado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		columnasPagoEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		
		columnasPagoEmpleado.add(new JLabel(NOMINA_FECHA_PAGO),
				"width 110:110:110, height 25:25:25");
		columnasPagoEmpleado.add(getFechaPago(),
				"width 110:110:110");
		columnasPagoEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasPagoEmpleado.add(getNumDiasPagados(), "width 225:225:225");
		
		BIWhitePanel columnasFechaInicial = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		columnasFechaInicial.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		
		columnasFechaInicial.add(new JLabel(NOMINA_FECHA_INICIAL_PAGO),
				"width 110:110:110, height 25:25:25");
		columnasFechaInicial.add(getFechaInicialPago(),
				"width 110:110:110");
		columnasFechaInicial.add(new BIWhitePanel(new MigLayout("insets 0 5 0 0")));
		columnasFechaInicial.add(new JLabel(NOMINA_FECHA_FINAL_PAGO),
				"width 110:110:110, height 25:25:25");
		columnasFechaInicial.add(getFechaFinalPago(),
				"width 110:110:110");
		columnasFechaInicial.setFocusable(false);
		
		BIWhitePanel tipoContratoLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoContratoLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoContratoLinea.add(getTipoContrato(), "width 460:460:460");
		tipoContratoLinea.setFocusable(false);
		
		BIWhitePanel tipoRegimenLinea = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		tipoRegimenLinea.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		tipoRegimenLinea.add(getTipoRegimen(), "width 460:460:460");
		tipoRegimenLinea.setFocusable(false);
		
		BIWhitePanel columnasEmpleado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getNumSeguridadSocialField(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getSindicalizado(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getFechaInicioRelLaboral(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getAntiguedad(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getRiesgoPuesto(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getTipoJornada(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getSalarioBaseCotApor(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getSalarioDiarioIntegrado(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getPeriodicidadPago(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getNumEmpleado(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getDepartamento(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getPuesto(), "width 225:225:225, wrap");
		
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 10 10 0 0")));
		columnasEmpleado.add(getBanco(), "width 225:225:225");
		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getCuentaBancaria(), "width 225:225:225, wrap");

		columnasEmpleado.add(new BIWhitePanel(new MigLayout("insets 5 2 0 0")));
		columnasEmpleado.add(getClaveEntFed(), "width 225:225:225");
		columnasEmpleado.setFocusable(false);

		//Concepto
		
		BIWhitePanel panelSep4 = new BIWhitePanel(new MigLayout("insets 30 0 0 0"));
		
		
		
		BIWhitePanel subtituloConceptoPanel = new BIWhitePanel(new MigLayout("insets 0 15 0 0"));
		subtituloConceptoPanel.add(getConcepto(), "width 250:250:250");

		BIWhitePanel panelSep5 = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
		
		BIWhitePanel lineaCantidadPanel = new BIWhitePanel(new MigLayout("insets 0 14 0 0"));
		lineaCantidadPanel.add(getCantidadConcepto(), "width 63:63:63, height 25:25:25");
		lineaCantidadPanel.add(getUnidadConceptoCombo(), "width 90:90:90");
		lineaCantidadPanel.add(getDescripcionConcepto(), "width 205:205:205, height 25:25:25");
		lineaCantidadPanel.add(getPrecioUnitarioConcepto(), "width 90:90:90, height 25:25:25");
		
		BIWhitePanel lineaImporte = new BIWhitePanel(new MigLayout("insets 0 14 0 0"));
		lineaImporte.add(getImporteConcepto(), "width 92:92:92, height 25:25:25");
		
		//Percepciones Deducciones
		
		BIWhitePanel panelSep6 = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
				
		BIWhitePanel lineaTitulosPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTitulosPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTitulosPercepcionDeduccion.add(getSubtituloPercepciones(), "width 225:225:225");
		lineaTitulosPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTitulosPercepcionDeduccion.add(getSubtituloDeducciones(), "width 225:225:225");

		BIWhitePanel lineaTablaPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTablaPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTablaPercepcionDeduccion.add(getPercepcionesTable(), "width 225:225:225, height 125:125:125");
		lineaTablaPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTablaPercepcionDeduccion.add(getDeduccionesTable(), "width 225:225:225, height 125:125:125");
		

		BIWhitePanel lineaBotonPercepcionDeduccion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 10:10:10");
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 146:146:146, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(getAgregarPercepcion(), "width 75:75:75, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(new BIWhitePanel(), "width 145:145:145, height 20:20:20");
		lineaBotonPercepcionDeduccion.add(getAgregarDeduccion(), "width 75:75:75, height 20:20:20");
		
		BIWhitePanel lineaTotalExentoGravado = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTotalExentoGravado.add(new BIWhitePanel(), "width 10:10:10");
		lineaTotalExentoGravado.add(getPercepcionTotalExentoField(), "width 110:110:110, height 20:20:20");
		lineaTotalExentoGravado.add(getPercepcionTotalGravadoField(), "width 110:110:110, height 20:20:20");
		lineaTotalExentoGravado.add(new BIWhitePanel(), "width 5:5:5, height 20:20:20");
		lineaTotalExentoGravado.add(getDeduccionTotalImpuestosRetenidos(), "width 110:110:110, height 20:20:20");
		lineaTotalExentoGravado.add(getDeduccionTotalOtrasDeducciones(), "width 110:110:110, height 20:20:20");
		
		BIWhitePanel lineaTotalSeparacion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTotalSeparacion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTotalSeparacion.add(getPercepcionTotalSueldos(), "width 110:110:110, height 20:20:20");
		lineaTotalSeparacion.add(getPercepcionTotalSeparacionIndemnizacion(), "width 110:110:110, height 20:20:20");
		
		BIWhitePanel lineaTotalJubilacion = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTotalJubilacion.add(new BIWhitePanel(), "width 10:10:10");
		lineaTotalJubilacion.add(getPercepcionTotalJubilacion(), "width 110:110:110, height 20:20:20, wrap");
		
		// Otros Pagos / Incapacidades
		
		BIWhitePanel panelSep7 = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		
		BIWhitePanel lineaTitulosHorasExtraIncapacidades = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTitulosHorasExtraIncapacidades.add(new BIWhitePanel(), "width 10:10:10");
		lineaTitulosHorasExtraIncapacidades.add(getSubtituloOtrosPagos(), "width 225:225:225");
		lineaTitulosHorasExtraIncapacidades.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTitulosHorasExtraIncapacidades.add(getSubtituloIncapacidades(), "width 225:225:225");
		
		BIWhitePanel lineaBotonHorasExtraIncapacidades = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 10:10:10");
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 146:146:146, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(getAgregarOtrosPagos(), "width 75:75:75, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(new BIWhitePanel(), "width 145:145:145, height 20:20:20");
		lineaBotonHorasExtraIncapacidades.add(getAgregarIncapacidades(), "width 75:75:75, height 20:20:20");		
	
		BIWhitePanel lineaTablaHorasExtraIncapacidades = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		lineaTablaHorasExtraIncapacidades.add(new BIWhitePanel(), "width 10:10:10");
		lineaTablaHorasExtraIncapacidades.add(getOtrosPagosTable(), "width 225:225:225, height 125:125:125");
		lineaTablaHorasExtraIncapacidades.add(new BIWhitePanel(), "width 3:3:3, height 20:20:20");
		lineaTablaHorasExtraIncapacidades.add(getIncapacidadesTable(), "width 225:225:225, height 125:125:125");
				
		// Botones Vista Previa Factura

		BIWhitePanel panelSep9 = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		
		BIWhitePanel lineaVistaPreviaPanel = new BIWhitePanel(new MigLayout(
				"insets 8 0 0 0"));
		lineaVistaPreviaPanel.add(new BIWhitePanel(new MigLayout(
				"insets 0 302 0 0")));
		lineaVistaPreviaPanel.add(getLimpiaFacturaButton(), "width 80:80:80");
		lineaVistaPreviaPanel.add(getVistaPreviaButton(), "width 80:80:80");

		BIWhitePanel lineaFacturaPanel = new BIWhitePanel(new MigLayout(
				"insets 8 0 0 0"));
		lineaFacturaPanel.add(new BIWhitePanel(new MigLayout(
				"insets 0 345 0 0")));
		lineaFacturaPanel
				.add(getEmiteFacturaButton(), "width 120:120:120");
		
		
		//Percepciones
		
		lineaPercepcionesInfoAdicional = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));	
		lineaPercepcionesInfoAdicional.add(new BIWhitePanel(), "width 10:10:10");
		
		//Jubilacion
		
		JLabel jubilacionTitulo = new JLabel(NOMINA_JUBILACION_PENSION_RETIRO);
		jubilacionTitulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		jubilacionTitulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		lineaJubilacion = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		lineaJubilacion.add(jubilacionTitulo, "width 225:225:225, wrap");
		lineaJubilacion.add(getTotalUnaExhibicion(), "width 225:225:225, wrap");
		lineaJubilacion.add(getTotalParcialidad(), "width 225:225:225, wrap");
		lineaJubilacion.add(getMontoDiario(), "width 225:225:225, wrap");
		lineaJubilacion.add(getIngresoAcumulableJubilacion(), "width 225:225:225, wrap");
		lineaJubilacion.add(getIngresoNoAcumulableJubilacion(), "width 225:225:225");
		
		//Separacion
		
		
		JLabel separacionTitulo = new JLabel(NOMINA_SEPARACION_INDEMNIZACION);
		separacionTitulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		separacionTitulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		lineaSeparacion = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		lineaSeparacion.add(separacionTitulo, "width 225:225:225, wrap");
		lineaSeparacion.add(getTotalPagado(), "width 225:225:225, wrap");
		lineaSeparacion.add(getNumAnosServicio(), "width 225:225:225, wrap");
		lineaSeparacion.add(getUltimoSueldMensOrd(), "width 225:225:225, wrap");
		lineaSeparacion.add(getIngresoAcumulableSeparacion(), "width 225:225:225, wrap");
		lineaSeparacion.add(getIngresoNoAcumulableSeparacion(), "width 225:225:225");
		
		//Acciones y titulos
		
		JLabel accionesTitulos = new JLabel(ACCIONES_O_TITULOS);
		accionesTitulos.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
		accionesTitulos.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		lineaAccionesTitulos = new BIWhitePanel(new MigLayout("insets 25 0 0 0"));
		lineaAccionesTitulos.add(accionesTitulos, "width 225:225:225, wrap");
		lineaAccionesTitulos.add(getValorMercado(), "width 225:225:225, wrap");
		lineaAccionesTitulos.add(getPrecioAlOtorgarse(), "width 225:225:225, wrap");
		
		getInformacionAdicionalPanel().add(getCamposAdicionalesPanel(), "wrap");
		getInformacionAdicionalPanel().add(getEtiquetasPanel(), "wrap");
		getInformacionAdicionalPanel().add(getLeyendasPanel(), "wrap");
		getInformacionAdicionalPanel().add(getFirmasPanel(), "wrap");
		
		getReceptorPanel().add(nombrePanel, "wrap");
		getReceptorPanel().add(tipoContratoRegistroPatronal, "wrap");
		getReceptorPanel().add(lineaEnviarCorreoPanel, "wrap");
		getReceptorPanel().add(lineaCorreoPanel, "wrap");
		getReceptorPanel().add(panelSep1, "wrap");
		getReceptorPanel().add(subtituloNominaLinea, "wrap");
		getReceptorPanel().add(regimenEmisor, "wrap");

		getReceptorPanel().add(tipoNominaLinea, "wrap");
		getReceptorPanel().add(columnasPagoEmpleado, "wrap");
		getReceptorPanel().add(columnasFechaInicial, "wrap");
		
		getReceptorPanel().add(panelSep2, "wrap");
		getReceptorPanel().add(subtituloEmpleadoLinea, "wrap");
		getReceptorPanel().add(tipoContratoLinea, "wrap");
		getReceptorPanel().add(tipoRegimenLinea, "wrap");
		getReceptorPanel().add(columnasEmpleado, "wrap");
		
		getReceptorPanel().add(panelSep4, "wrap");
		getReceptorPanel().add(subtituloConceptoPanel, "wrap");
		getReceptorPanel().add(panelSep5, "wrap");
		getReceptorPanel().add(lineaCantidadPanel, "wrap");
		getReceptorPanel().add(lineaImporte, "wrap");
		
		getReceptorPanel().add(panelSep6, "wrap");
		getReceptorPanel().add(lineaTitulosPercepcionDeduccion, "wrap");
		getReceptorPanel().add(lineaBotonPercepcionDeduccion, "wrap");
		
		
		getReceptorPanel().add(lineaTablaPercepcionDeduccion, "wrap");
		
		getReceptorPanel().add(lineaTotalExentoGravado, "wrap");
		getReceptorPanel().add(lineaTotalSeparacion, "wrap");
		getReceptorPanel().add(lineaTotalJubilacion, "wrap");
		
		getReceptorPanel().add(panelSep7, "wrap");
		getReceptorPanel().add(lineaTitulosHorasExtraIncapacidades, "wrap");
		getReceptorPanel().add(lineaBotonHorasExtraIncapacidades, "wrap");
		getReceptorPanel().add(lineaTablaHorasExtraIncapacidades, "wrap");
		getReceptorPanel().add(getLineaPercepcionesInfoAdicional(), "wrap");
		
		getReceptorPanel().add(getInformacionAdicionalPanel(), "wrap");
		getReceptorPanel().add(panelSep9, "wrap");
		
		getReceptorPanel().add(getDesglosePanel(), "wrap");
		getReceptorPanel().add(lineaVistaPreviaPanel, "wrap");
		getReceptorPanel().add(lineaFacturaPanel, "wrap");
		getGlobalPanel().add(getReceptorPanel(), "wrap");

		add(getGlobalPanel(), "");

	}

	
}
