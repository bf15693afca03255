package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.ParteForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.plugins.receipt.wrapper.ReceptorInfWrapper;
import com.elrorex.cfdi.comprobante.Parte;
import java.util.List;
import javax.swing.JOptionPane;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.ui.IepsForm;
import java.awt.Color;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.FacturaPagoParcialidad;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.ui.AerolineasForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.INEForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.NotarioPublicoForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.ServParcialesConstruccionForm;
import com.bratanix.desktop.plugins.receipt.ui.SpeiForm;
import com.bratanix.desktop.plugins.receipt.ui.TuristaPasajeroExtranjeroForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosForm;
import com.bratanix.desktop.plugins.receipt.ui.VehiculosUsadosForm;
import com.bratanix.desktop.plugins.receipt.ui.detallista.ComplementoDetallistaForm;
import com.elrorex.complementos.VehiculoUsado.VehiculoUsado;
import com.elrorex.complementos.aereolineas.Aerolineas;
import com.elrorex.complementos.ine.INE;
import com.elrorex.complementos.notariopublico.NotariosPublicos;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;
import com.elrorex.complementos.spei.ComplementoSPEI;
import com.elrorex.complementos.turistapasajeroextranjero.TuristaPasajeroExtranjero;
import com.elrorex.complementos.ventavehiculos.Vehiculos;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import javax.swing.BorderFactory;
import java.util.Date;
import javax.swing.table.DefaultTableModel;
import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.UnidadMedida;
import com.elrorex.cfdi.comprobante.ComplementoConcepto;
import com.elrorex.cfdi.comprobante.CuentaPredial;
import com.elrorex.cfdi.comprobante.InformacionAduanera;
import com.elrorex.complementos.iedu.InstEducativas;
import java.awt.event.FocusListener;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.utils.config.BIGUIConstants;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Map;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import java.text.SimpleDateFormat;
import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import java.awt.event.MouseEvent;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLProcess;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoWrapper;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.DescuentosForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLRecover;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import java.awt.event.ActionListener;
import java.io.IOException;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.nomina.ComprobanteNomina;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLConfirmationProcess;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.elrorex.complementos.nomina.Percepcion;
import javax.swing.SwingWorker;


/**
 * Static handlers that respond to receipt sub-menu actions, remove rows from the
 * related tables and lists, refresh the table views, and look up RFC suggestions.
 *
 * Static helpers that fill ReceiptForm from a client or employee record looked up by RFC and
 * business; every method uses the shared form, application-init and persistence singletons.
 *
 * Handlers that fill the receipt form from a client or payroll employee record
 * and that run key-driven lookups for unit and name fields.
 *
 * Static handlers for receipt form events; they read and write the shared ReceiptForm and
 * ReceiptApplicationInit singletons instead of holding state of their own.
 *
 * Static handlers that fill the receipt form from client or employee data,
 * from keyboard input for concept descriptions, and from the concept's parts.
 *
 * Action helpers of the receipt form: builders for the add-field buttons (extra fields,
 * labels, legends, signatures and discounts) and the routine that seals a receipt.
 */
@SuppressWarnings("unchecked")
public class ReceiptActions {

	protected static Logger log = LogManager.getLogger(ReceiptActions.class
			.getName());

	/**
	 * Every bundle message is resolved once, when the class loads. Changing the language later
	 * does not update these texts.
	 */
	private static final String TELECOMUNICACIONES = BundleLanguage.getBundleMessage("ieps.telecomunicaciones");

	/**
	 * Title and description for the 'comprobante' dialog
	 */
	private static final String CONCEPTOS_ERROR = BundleLanguage.getBundleMessage("factura.conceptos.error");

	private static final String RFC_ERROR = BundleLanguage.getBundleMessage("factura.rfc.error");

	private static final String DOMICILIO_FISCAL_ERROR = BundleLanguage.getBundleMessage("factura.domicilio.fiscal.error");

	private static final String SERIE_NO_VALIDA = BundleLanguage.getBundleMessage("factura.serie.no.valida");

	private static final String SERIE_SIN_TIMBRES = BundleLanguage.getBundleMessage("factura.serie.sin.timbres");

	private static final String PARTES_REQUIRED_DESCRIPCION = BundleLanguage.getBundleMessage("factura.partes.required.descripcion");

	private static final String IEPS_REQUIRED_CANTIDAD = BundleLanguage.getBundleMessage("factura.ieps.required.cantidad");

	private static final String REQUIRED_RFC = BundleLanguage.getBundleMessage("factura.error.required.rfc");

	private static final String VALID_RFC = BundleLanguage.getBundleMessage("factura.error.valid.rfc");

	private static final String REQUIRED_METODO_PAGO = BundleLanguage.getBundleMessage("factura.error.required.metodo.pago");

	/**
	 * Title and description for the 'donatarias' dialog
	 */
	private static final String REQUIRED_DONAT_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.required.donat.fecha.autorizacion");

	private static final String REQUIRED_DONAT_NUMERO_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.required.donat.numero.autorizacion");

	private static final String REQUIRED_DONAT_LEYENDA = BundleLanguage.getBundleMessage("factura.error.required.donat.leyenda");

	private static final String FORMATO_DONAT_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.formato.donat.fecha.autorizacion");

	/**
	 * Title and description for the 'forma de pago' dialog
	 */
	private static final String REQUIRED_FORMA_PAGO_TOTAL_PARCIALIDADES = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.total.parcialidades");

	private static final String FORMATO_FORMA_PAGO_TOTAL_PARCIALIDADES = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.total.parcialidades");

	private static final String REQUIRED_FORMA_PAGO_FOLIO = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.folio");

	private static final String FORMATO_FORMA_PAGO_FOLIO = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.folio");

	private static final String REQUIRED_FORMA_PAGO_FOLIO_FISCAL = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.folio.fiscal");

	private static final String FORMATO_FORMA_PAGO_FOLIO_FISCAL = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.folio.fiscal");

	private static final String REQUIRED_FORMA_PAGO_X_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.x.parcialidad");

	private static final String FORMATO_FORMA_PAGO_X_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.x.parcialidad");

	private static final String REQUIRED_FORMA_PAGO_Y_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.y.parcialidad");

	private static final String FORMATO_FORMA_PAGO_Y_PARCIALIDAD = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.y.parcialidad");

	private static final String REQUIRED_FORMA_PAGO_MONTO_TOTAL = BundleLanguage.getBundleMessage("factura.error.required.forma.pago.monto.total");

	private static final String FORMATO_FORMA_PAGO_MONTO_TOTAL = BundleLanguage.getBundleMessage("factura.error.formato.forma.pago.monto.total");

	/**
	 * Title and description for the 'metodo de pago' dialog
	 */
	private static final String FORMATO_METODO_PAGO_NUMCTA_PAGO = BundleLanguage.getBundleMessage("factura.error.formato.metodo.pago.numcta.pago");

	/**
	 * Title and description for the 'comprobante' dialog
	 */
	private static final String REQUIRED_FACTURA_TIPO_CAMBIO = BundleLanguage.getBundleMessage("factura.error.required.factura.tipo.cambio");

	private static final String FACTURA_MENOR_CERO = BundleLanguage.getBundleMessage("factura.error.factura.menor.cero");

	private static final String REQUIRED_CONCEPTO_CANTIDAD = BundleLanguage.getBundleMessage("factura.error.required.concepto.cantidad");

	private static final String FORMATO_CONCEPTO_CANTIDAD = BundleLanguage.getBundleMessage("factura.error.formato.concepto.cantidad");

	private static final String FORMATO_DESCUENTO_VALIDO = BundleLanguage.getBundleMessage("factura.error.descuento.no.valido");

	private static final String REQUIRED_CONCEPTO_UNIDAD = BundleLanguage.getBundleMessage("factura.error.required.concepto.unidad");

	private static final String REQUIRED_CONCEPTO_DESCRIPCION = BundleLanguage.getBundleMessage("factura.error.required.concepto.descripcion");

	private static final String FORMATO_CONCEPTO_DESCRIPCION = BundleLanguage.getBundleMessage("factura.error.formato.concepto.descripcion");

	private static final String REQUIRED_CONCEPTO_VALOR_UNITARIO = BundleLanguage.getBundleMessage("factura.error.required.concepto.valor.unitario");

	private static final String FORMATO_CONCEPTO_VALOR_UNITARIO = BundleLanguage.getBundleMessage("factura.error.formato.concepto.valor.unitario");

	private static final String REQUIRED_CONCEPTO_ADUANA_NUMERO = BundleLanguage.getBundleMessage("factura.error.required.concepto.aduana.numero");

	private static final String FORMATO_CONCEPTO_ADUANA_NUMERO = BundleLanguage.getBundleMessage("factura.error.formato.concepto.aduana.numero");

	private static final String REQUIRED_CONCEPTO_ADUANA_FECHA = BundleLanguage.getBundleMessage("factura.error.required.concepto.aduana.fecha");

	private static final String FORMATO_CONCEPTO_ADUANA_FECHA = BundleLanguage.getBundleMessage("factura.error.formato.concepto.aduana.fecha");

	private static final String FORMATO_CUENTA_PREDIAL = BundleLanguage.getBundleMessage("factura.error.formato.cuenta.predial");

	private static final String REQUIRED_CONCEPTO_CUENTA_PREDIAL = BundleLanguage.getBundleMessage("factura.error.required.concepto.cuenta.predial");

	private static final String DESCUENTO_GLOBAL_NO_VALIDO = BundleLanguage.getBundleMessage("factura.error.descuento.global.no.valido");

	private static final String CUENTA_ORDEN_NO_VALIDO = BundleLanguage.getBundleMessage("factura.error.cuenta.orden.no.valido");

	private static final String VISUALIZACION = BundleLanguage.getBundleMessage("factura.visualizacion");

	private static final String TIMBRADO_EXITOSO = BundleLanguage.getBundleMessage("factura.timbrado.exitoso");

	private static final String INICIA_FACTURA = BundleLanguage.getBundleMessage("logger.info.inicia.factura");

	/**
	 * Title and description for the info 'factura' messages
	 */
	private static final String FACTURA_RECOPILACION = BundleLanguage.getBundleMessage("logger.info.factura.recopilacion");

	private static final String FACTURA_VALIDACION_INFORMACION_OBLIGATORIA = BundleLanguage.getBundleMessage("logger.info.factura.validacion.informacion.obligatoria");

	private static final String FACTURA_RECOPILACION_OK = BundleLanguage.getBundleMessage("logger.info.factura.recopilacion.ok");

	private static final String INICIA_VISTA_PREVIA = BundleLanguage.getBundleMessage("logger.info.inicia.vista.previa");

	private static final String VISTA_PREVIA_CALCULOS = BundleLanguage.getBundleMessage("logger.info.vista.previa.calculos");

	private static final String VISTA_PREVIA_CREA_CARPETA_TEMPORAL = BundleLanguage.getBundleMessage("logger.info.vista.previa.crea.carpeta.temporal");

	private static final String INICIA_TIMBRADO = BundleLanguage.getBundleMessage("logger.info.inicia.timbrado");

	private static final String PATH_TEMPORAL = BundleLanguage.getBundleMessage("logger.info.path.temporal");

	private static final String FACTURA_CERTIFICADO_PRUEBAS = BundleLanguage.getBundleMessage("joption.msg.warning.factura.certificado.pruebas");

	private static final String FACTURA_TEST = BundleLanguage.getBundleMessage("joption.msg.factura.test");

	private static final String FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura");

	private static final String FACTURA_ERROR = BundleLanguage.getBundleMessage("joption.msg.factura.error");

	private static final String FACTURA_FECHA = BundleLanguage.getBundleMessage("joption.msg.factura.fecha");

	private static final String FACTURA_DETALLISTA = BundleLanguage.getBundleMessage("joption.msg.factura.detallista");

	private static final String FACTURA_GENERAR = BundleLanguage.getBundleMessage("joption.msg.factura.generar");

	private static final String FACTURA_GENERADA = BundleLanguage.getBundleMessage("joption.msg.factura.generada");

	private static final String FACTURA_REGENERAR = BundleLanguage.getBundleMessage("joption.msg.factura.regenerar");

	/**
	 * Plain literals, not bundle keys, because they are compared or written as data and must not
	 * vary with the language.
	 */
	private static final String VERSION_3_2 = "3.2";

	private static final String VERSION_2_2 = "2.2";

	private static final String FACT = "Fact";

	private static final String CPTO = "Cpto";

	private static final String MXN = "MXN";

	private static final String MN = "MN";

	private static final String XAXX010101000 = "XAXX010101000";

	private static final String XEXX010101000 = "XEXX010101000";

	private static final String FILE_TEMP_DIR_PDF_TEMP = "temp/fileTemp";

	private static final String PDF_VISTA_PREVIA = "temp/fileTemp/Archivo.pdf";

	private static final String XML = ".xml";

	private static final String PDF = ".pdf";

	private static final String SI = "Si";

	private static final String XMLEXPED = "xmlexped";

	private static final String PDFEXPED = "pdfexped";

	private static final String PATH_XML = "facturas/xmlexped/";

	private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("joption.msg.error");

	private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");

	private static final String FACTURA_IMPUESTOS_IVA_EXENTO = BundleLanguage.getBundleMessage("factura.impuestos.iva.exento");

	private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage.getBundleMessage("factura.partes.ver.aceptar");

	private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage.getBundleMessage("factura.partes.ver.cancelar");

	private static final String WARNING_ALERTAS = BundleLanguage.getBundleMessage("receipt.application.init.warning.alertas");

	private static final String TEST_FILE ="temp/ConfiTest.ini";

	private static final String REGIMEN_UTILIZADO = BundleLanguage.getBundleMessage("regimen.utilizado.factura");

	private static final String ERROR_REQ_CURP = BundleLanguage.getBundleMessage("factura.error.required.concepto.escuela.CURP");

	private static final String ERROR_REQ_NOMALUM = BundleLanguage.getBundleMessage("factura.error.required.concepto.escuela.nombreAlumno");

	private static final String ERROR_REQ_AUTRVOE = BundleLanguage.getBundleMessage("factura.error.required.concepto.escuela.autRVOE");

	private static final String ERROR_VAL_RFC = BundleLanguage.getBundleMessage("factura.error.formato.concepto.escuela.RFC");

	private static final String ERROR_VAL_CURP = BundleLanguage.getBundleMessage("factura.error.formato.concepto.escuela.CURP");

	/**
	 * Unlike the message constants, this holds the bundle key itself, not the resolved text.
	 */
	private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");

	/**
	 * Public mutable static state shared by every caller. Values set for one invoice stay in place
	 * until they are overwritten.
	 */
	public static char tipoIeps;

	public static String tipoGasolina;

	public static double precioPublico;

	public static double precioPemex;

	public static double tasaIeps;

	/**
	 * Static holders, so only one invoice's working state exists per class loader at a time.
	 */
	private static FacturaCalculos facturaCalculos;

	private static InvoiceInfWrapper invoiceInfWrapper;

	private static ReceptorInfWrapper receptorInfWrapper;

	private static DesgloseCorteBean desgloseCorteBean;

	private static boolean tipoCambio;

	/**
	 * Returns null unless the user accepts the parts dialog. The listaPartes argument is
	 * reassigned locally, so the caller's variable is untouched; use the return value instead.
	 */
	public static List<Parte> handleParte(List<Parte> listaPartes,
			ConceptoForm conceptos) {

		// The description and unit come from the shared ReceiptForm singleton, not from the
		// ConceptoForm passed in, so both must be describing the same concept when this runs.
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		List<Parte> listaPartesRegreso = null;

		// Does nothing and returns null when the parts checkbox is not selected.
		if (conceptos.getParteCheckBox().isSelected()) {
			ParteForm form = new ParteForm();

			// Parts can only be edited once the concept has a description, because the dialog is
			// pre-filled from it.
			if (receiptForm.getDescripcionConcepto().getText().length() > 0) {
				form.getUnidad().setText(
						ReceiptFormUtils.getUTF8String(receiptForm
								.getUnitText()));
				form.getDescripcion().setText(
						ReceiptFormUtils.getUTF8String(receiptForm
								.getDescripcionConcepto().getText()));

				// Modal dialog, so showPopUp blocks until the user closes it.
				BIDialog formDialog = new BIDialog(form,
						FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
						true);
				formDialog.setSize(542, 450);
				int resp = formDialog.showPopUp();

				// 1: el usuario aceptó el diálogo
				if(resp == 1){
					// Both names refer to the same list returned by the form, so changes through
					// one are seen through the other.
					listaPartes = form.getListaPartes();
					listaPartesRegreso = form.getListaPartes();
					// An accepted but empty list leaves the checkbox enabled and selected, so the
					// user can reopen the dialog and add parts.
					if (listaPartes.size() == 0) {
						conceptos.getParteCheckBox().setEnabled(true);
						conceptos.getParteCheckBox().setSelected(true);
					}
				}
				else {
					// On cancel, the checkbox is cleared and disabled only when the previous list
					// exists and is empty. A null list leaves the checkbox state as it was.
					if (listaPartes != null && listaPartes.size()== 0) {
						conceptos.getParteCheckBox().setEnabled(false);
						conceptos.getParteCheckBox().setSelected(false);
					}
				}
			} else {
				// Without a description, the parts option is undone and the customs and
				// property-account options are re-enabled, so another concept detail can be
				// chosen.
				JOptionPane
				.showMessageDialog(null, PARTES_REQUIRED_DESCRIPCION);
				conceptos.getParteCheckBox().setSelected(false);
				conceptos.getInformacionAduaneraCheckBox().setEnabled(true);
				conceptos.getCuentaPredialCheckBox().setEnabled(true);
			}

			// Runs on every path through the selected branch, including cancel and the
			// missing-description case, with whatever listaPartes holds at that point.
			ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
		}
		return listaPartesRegreso;
	}

	//valida que si en Lista de IVA es Fact entonces Lista de IVA exento esté en Cpto
	public static void handleListaIvaCombo() {
		// The three IVA combos behave as a group: at most one is set to Fact, and they are never
		// all left at Cpto. Choosing Fact here moves the other two to Cpto.
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm
				.getImpuestosTrasladadosFormInstance();
		// Every selected item must be a non-null String, or the cast or the equals call fails.
		String seleccion = (String) impuestosTrasladadosForm.getListaIVACombo()
				.getSelectedItem();
		String seleccionExento = (String) impuestosTrasladadosForm
				.getListaIVAExentoCombo().getSelectedItem();
		String seleccionTasaCero = (String) impuestosTrasladadosForm
				.getListaIVATasaCeroCombo().getSelectedItem();
		if (seleccion.equals(FACT)) {
			impuestosTrasladadosForm.getListaIVAExentoCombo().setSelectedItem(
					CPTO);
			impuestosTrasladadosForm.getListaIVATasaCeroCombo()
			.setSelectedItem(CPTO);
		} else if (seleccion.equals(CPTO) && seleccionExento.equals(CPTO)
				&& seleccionTasaCero.equals(CPTO)) {
			impuestosTrasladadosForm.getListaIVAExentoCombo().setSelectedItem(
					FACT);
		}
	}

	//Valida que si en Lista de IVA exento es Fact entonces Lista de IVA este en Cpto
	public static void handleListaIvaTasaCeroCombo() {
		// This handler reacts to the exento combo. When exento is Fact, the general and zero-rate
		// combos move to Cpto.
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm
				.getImpuestosTrasladadosFormInstance();
		String seleccion = (String) impuestosTrasladadosForm.getListaIVACombo()
				.getSelectedItem();
		String seleccionExento = (String) impuestosTrasladadosForm
				.getListaIVAExentoCombo().getSelectedItem();
		String seleccionTasaCero = (String) impuestosTrasladadosForm
				.getListaIVATasaCeroCombo().getSelectedItem();
		if (seleccionExento.equals(FACT)) {
			impuestosTrasladadosForm.getListaIVACombo()
			.setSelectedItem(CPTO);
			impuestosTrasladadosForm.getListaIVATasaCeroCombo().setSelectedItem(
					CPTO);
		} else if (seleccion.equals(CPTO) && seleccionExento.equals(CPTO)
				&& seleccionTasaCero.equals(CPTO)) {
			impuestosTrasladadosForm.getListaIVACombo().setSelectedItem(
					FACT);
		}
	}

	/**
	 * Same group rule, triggered by the zero-rate combo.
	 */
	public static void handleListaIVATasaCeroCombo() {
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm
				.getImpuestosTrasladadosFormInstance();
		String seleccion = (String) impuestosTrasladadosForm.getListaIVACombo()
				.getSelectedItem();
		String seleccionExento = (String) impuestosTrasladadosForm
				.getListaIVAExentoCombo().getSelectedItem();
		String seleccionTasaCero = (String) impuestosTrasladadosForm
				.getListaIVATasaCeroCombo().getSelectedItem();
		if (seleccionTasaCero.equals(FACT)) {
			impuestosTrasladadosForm.getListaIVAExentoCombo().setSelectedItem(
					CPTO);
			impuestosTrasladadosForm.getListaIVACombo()
			.setSelectedItem(CPTO);
		} else if (seleccion.equals(CPTO) && seleccionExento.equals(CPTO)
				&& seleccionTasaCero.equals(CPTO)) {
			impuestosTrasladadosForm.getListaIVACombo().setSelectedItem(
					FACT);
		}
	}

	/**
	 * The local IVA label and field are removed first, so switching tax type always hides them.
	 * Swing's Container.remove does nothing if they were not present.
	 */
	public static void handleGetIvaNormalRadio() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm
				.getImpuestosTrasladadosFormInstance();
		receiptForm.getLineaImpuestosLocales1Panel().remove(
				receiptForm.getIvaLocalLabel());
		receiptForm.getLineaImpuestosLocales1Panel().remove(
				receiptForm.getIvaLocalField());

		// The tax text is updated only for per-concept (Cpto) IVA. With Fact, the current value on
		// the form is kept.
		if (impuestosTrasladadosForm.getIvaNormalRadio().isSelected()
				&& impuestosTrasladadosForm.getListaIVACombo()
				.getSelectedItem().equals(CPTO)) {
			// Uses the configured IVA rate rather than a fixed value.
			receiptForm.setImpuesto(ReceiptFormUtils.getIvaConfigurado());
		}

	}

	/**
	 * Same steps as the normal-IVA handler, but it shows the localized exempt label.
	 */
	public static void handleIvaExentoRadio() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm
				.getImpuestosTrasladadosFormInstance();
		receiptForm.getLineaImpuestosLocales1Panel().remove(
				receiptForm.getIvaLocalLabel());
		receiptForm.getLineaImpuestosLocales1Panel().remove(
				receiptForm.getIvaLocalField());
		// getSelectedItem must not be null here, because equals is called on it.
		if (impuestosTrasladadosForm.getIvaExentoRadio().isSelected()
				&& impuestosTrasladadosForm.getListaIVAExentoCombo()
				.getSelectedItem().equals(CPTO)) {
			receiptForm.setImpuesto(FACTURA_IMPUESTOS_IVA_EXENTO);
		}

	}

	/**
	 * Same pattern for zero-rate IVA. The rate text is a fixed literal, not a bundle message, so
	 * it is not translated.
	 */
	public static void handelIvaTasaCeroRadio() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm
				.getImpuestosTrasladadosFormInstance();
		receiptForm.getLineaImpuestosLocales1Panel().remove(
				receiptForm.getIvaLocalLabel());
		receiptForm.getLineaImpuestosLocales1Panel().remove(
				receiptForm.getIvaLocalField());

		if (impuestosTrasladadosForm.getIvaTasaCeroRadio().isSelected()
				&& impuestosTrasladadosForm.getListaIVATasaCeroCombo()
				.getSelectedItem().equals(CPTO)) {
			receiptForm.setImpuesto("0.00 %");
		}

	}

    /**
     * Opens the IEPS parameter dialog when the checkbox is on and copies the chosen type and rate
     * into impuesto and into the static fields that later calculations read.
     */
    public static void handleIepsCheckBox(Impuesto impuesto) {
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        if (impuestosTrasladadosForm.getIepsCheckBox().isSelected()) {
            // IEPS needs a concept quantity, because that text is copied into the liters field of
            // the dialog. Without it the user gets a message and the checkbox is reset.
            if (receiptForm.getCantidadConcepto().getText().length() > 0) {
                impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(true);
                impuestosTrasladadosForm.getListaIVAIepsCombo().setSelectedItem("Cpto");
                // The business defaults are loaded once, guarded by the static initIEPS flag,
                // before a fresh form is built.
                if (!IepsForm.initIEPS) {
                    IepsForm.getIepsFormInstance().initDefaultNegocio();
                }
                IepsForm form = new IepsForm();
                form.getLitrosGasolina().setText(ReceiptFormUtils.getUTF8String(receiptForm.getCantidadConcepto().getText()));
                BIDialog formDialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true);
                formDialog.setSize(271, 480);
                formDialog.setBackground(Color.WHITE);
                int resp = formDialog.showPopUp();

                // The IEPS label and field are first removed from both the local and the global
                // tax rows, whatever the dialog result. Removing first keeps them from being added
                // twice and clears them from the global row when they are re-added in the local
                // row.
                receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsLabel());
                receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsField());
                receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsLabel());
                receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsField());
                // A result of 1 is treated as acceptance. Any other value takes the cancel branch,
                // which unchecks IEPS and disables the scope combo.
                if (resp == 1) {
                    //Si se valida la ventana de parámetros IEPS
                    receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsLabel(), "height 25:25:25");
                    receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsField(), "wrap, height 25:25:25, width 53:53:53");
                    receiptForm.getLineaImpuestosLocales1Panel().repaint();

                    // Each radio button is checked on its own, so if more than one reads as
                    // selected the last block wins for the name, the rate and tasaIeps. Only the
                    // gasoline block also fills precioPublico, precioPemex and tipoIeps; the
                    // others leave the earlier static values in place.
                    if (form.getIepsGasolinaRadioButton().isSelected()) {
                        impuesto.setNombre((String) form.getTipoIepsCombo().getSelectedItem());
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getPrecioIepsGasolina().getText().trim()));
                        impuesto.setPrecioPemex(ReceiptFormUtils.getUTF8String(form.getPrecioPemexGasolina().getText()));
                        impuesto.setPrecioPublico(ReceiptFormUtils.getUTF8String(form.getPrecioPublicoGasolina().getText()));
                        DecimalFormat format = new DecimalFormat("########0.00");
                        // Any "%" is removed before parsing, so a rate typed as "8%" and one typed
                        // as "8" both show as "8.00 %". Text that is not a number throws
                        // NumberFormatException here, after the panels have already been changed.
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        // The concept unit price is replaced by the public price from the dialog.
                        receiptForm.getPrecioUnitarioConcepto().setText(impuesto.getPrecioPublico());
                        tipoIeps = 'G';
                        tipoGasolina = impuesto.getNombre();
                        precioPublico = Double.valueOf(impuesto.getPrecioPublico());
                        precioPemex = Double.valueOf(impuesto.getPrecioPemex());
                        // Unlike the other branches, this parse uses the rate with no "%" removed,
                        // so a rate containing "%" fails here although the display line above
                        // accepted it.
                        tasaIeps = Double.valueOf(impuesto.getTasa());
                    }
                    if (form.getIepsTabacoRadioButton().isSelected()) {
                        impuesto.setNombre((String) form.getTipoTabacoCombo().getSelectedItem());
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getPorcentajeTabaco().getText()));
                        impuesto.setPrecioPemex("");
                        impuesto.setPrecioPublico("");
                        DecimalFormat format = new DecimalFormat("########0.00");
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        tasaIeps = Double.valueOf(impuesto.getTasa().replaceAll("%", ""));
                    }
                    if (form.getIepsAlcoholRadioButton().isSelected()) {
                        impuesto.setNombre((String) form.getTipoAlcoholCombo().getSelectedItem());
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getPorcentajeAlcohol().getText()));
                        impuesto.setPrecioPemex("");
                        impuesto.setPrecioPublico("");
                        DecimalFormat format = new DecimalFormat("########0.00");
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        tasaIeps = Double.valueOf(impuesto.getTasa().replace("%", ""));
                    }

                    if (form.getIepsComunicacionesRadioButton().isSelected()) {
                        impuesto.setNombre(TELECOMUNICACIONES);
                        impuesto.setTasa(ReceiptFormUtils.getUTF8String(form.getComunicacionesTextTasa().getText()));
                        impuesto.setPrecioPemex("");
                        impuesto.setPrecioPublico("");
                        DecimalFormat format = new DecimalFormat("########0.00");
                        double tasa = Double.parseDouble(impuesto.getTasa().replace("%", ""));
                        impuestosTrasladadosForm.getIepsTasaLabel().setText(format.format(tasa) + " %");
                        receiptForm.getIepsField().setText(format.format(tasa) + " %");
                        tasaIeps = Double.valueOf(impuesto.getTasa().replace("%", ""));
                    }
                } else {//Si se cancela la ventana de parámetros IEPS
                    impuestosTrasladadosForm.getIepsCheckBox().setSelected(false);
                    impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(false);
                }
            } else {
                JOptionPane.showMessageDialog(null, IEPS_REQUIRED_CANTIDAD);
                impuestosTrasladadosForm.getIepsCheckBox().setSelected(false);
                impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(false);
                impuestosTrasladadosForm.getIepsTasaLabel().setText("  --  ");
            }
        } else {
            impuestosTrasladadosForm.getIepsCheckBox().setSelected(false);
            impuestosTrasladadosForm.getListaIVAIepsCombo().setEnabled(false);
            impuestosTrasladadosForm.getIepsTasaLabel().setText("");
            impuestosTrasladadosForm.getListaIVAIepsCombo().setSelectedItem("Cpto");
            receiptForm.getIepsField().setText("  --  ");
            receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsLabel());
            receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsField());
            receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsLabel());
            receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsField());
        }
    }

    /**
     * Moves the IEPS label and field to the per-concept row when "Cpto" is selected and to the
     * global row for any other value. They are removed from both rows first, so they appear in
     * only one. A null selection throws at the equals call.
     */
    public static void handleListaIVAIepsCombo() {
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        String valor = (String) impuestosTrasladadosForm.getListaIVAIepsCombo().getSelectedItem();
        receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsLabel());
        receiptForm.getLineaImpuestosLocales1Panel().remove(receiptForm.getIepsField());
        receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsLabel());
        receiptForm.getLineaImpuestosGlobales1Panel().remove(receiptForm.getIepsField());
        if (valor.equals("Cpto")) {
            receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsLabel(), "height 25:25:25");
            receiptForm.getLineaImpuestosLocales1Panel().add(receiptForm.getIepsField(), "wrap, height 25:25:25, width 53:53:53");
        } else {
            receiptForm.getLineaImpuestosGlobales1Panel().add(receiptForm.getIepsLabel(), "height 25:25:25");
            receiptForm.getLineaImpuestosGlobales1Panel().add(receiptForm.getIepsField(), "wrap, height 25:25:25, width 53:53:53");
        }
        // Only the local panel is repainted, even when the widgets moved to the global row.
        receiptForm.getLineaImpuestosLocales1Panel().repaint();
    }

    public static void handleEmiteFacturaButton(List<ConceptoBean> listaConceptosCalculos,
            FacturaCalculos facturaCalculos1, Negocio negocio, String branch,
            List<CampoAdicionalBean> listaCamposAdicionales, 
            List<EtiquetaBean> listaEtiquetaBean,
            List<LeyendaBean> listaLeyendaBean, 
            List<FirmaBean> listaFirmaBean, 
            HashSet<String> listaRegimenes,
            HashMap<String, ImpuestoBean> trasladosFactura, 
            HashMap<String, ImpuestoBean> retencionesFactura,
            String versionSAT,
            String giroSeleccionado,
            String per,
            DesgloseCorteBean desgloseCorteBean) {
        log.info(INICIA_FACTURA);
        int versionEsquemaSAT = 0;
        boolean calculoPersonalizado = false;
        // Kept in a static field so later steps can read the breakdown without it being passed
        // again. Each call overwrites it, including with null.
        ReceiptActions.desgloseCorteBean = desgloseCorteBean;
        
        // A non-null breakdown is what switches the calculation to the custom mode handed to
        // setWrappers.
        if(desgloseCorteBean!=null){
            calculoPersonalizado = true;
        }
        // setWrappers receives every list and map plus the custom-calculation flag, and its result
        // decides whether any warning, stamping or sealing happens below. A false result means the
        // method ends after this check with nothing emitted.
        boolean emiteFactura = setWrappers(listaConceptosCalculos, facturaCalculos1, negocio, branch, listaCamposAdicionales, listaEtiquetaBean, listaLeyendaBean, listaFirmaBean, listaRegimenes, trasladosFactura, retencionesFactura, versionSAT, giroSeleccionado,calculoPersonalizado);

        if (!(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() == null)) {
            String esquemaSAT = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
            ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
            if (esquemaSAT.equals("CFDI2011 V3.2")) {
                double version = Double.parseDouble("3.2");
                // The version string is parsed and scaled by 10 so the schema can be compared as
                // an int: "3.2" gives 3.2 * 10 = 32, which selects timbrar() below. The int cast
                // truncates, so this relies on the product landing on or just above 32.
                versionEsquemaSAT = (int) (version * 10);
            }
            String esquemaSAT1 = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
            ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
            if (esquemaSAT1.equals("CFD2010 V2.2")) {
                // Same scaling for the older schema: "2.2" * 10 gives 22, which selects
                // sellar(per). Any other esquemaSAT string leaves versionEsquemaSAT at 0, so
                // neither timbrar() nor sellar() runs.
                double version = Double.parseDouble("2.2");
                versionEsquemaSAT = (int) (version * 10);
            }
        }
        String serieCertificado = "";
        if (!(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado() == null)) {
            serieCertificado = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNumCertificado();
            // Only these two exact certificate numbers raise the test-certificate warning, and
            // only when setWrappers accepted the data. The warning does not stop emission;
            // timbrar() or sellar() still runs afterwards.
            if (serieCertificado.equals("30001000000100000800") || serieCertificado.equals("00001000000102655336")) {
                if (emiteFactura) {
                    JOptionPane.showMessageDialog(null, FACTURA_CERTIFICADO_PRUEBAS, JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);

                }
            }
        }
        System.gc();
        if (versionEsquemaSAT == 32 && emiteFactura) {
            if (emiteFactura) {
                timbrar();

            }
        }
        if (versionEsquemaSAT == 22 && emiteFactura) {
            sellar(per);

        }
    }

    /**
     * Gathers and checks everything needed to issue a receipt from the singleton forms, then fills
     * the shared invoiceInfWrapper and receptorInfWrapper. Returns true only when every check
     * passed and the user answered Yes to the final confirmation. On any other path it returns
     * false, and the wrappers are still replaced by fresh empty instances. Errors are collected
     * into one message instead of stopping at the first, so the user sees every problem at once.
     */
    private static boolean setWrappers(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos1,
            Negocio negocio, String branch, List<CampoAdicionalBean> listaCamposAdicionales,
            List<EtiquetaBean> listaEtiquetaBean, List<LeyendaBean> listaLeyendaBean, List<FirmaBean> listaFirmaBean,
            HashSet<String> listaRegimenes, HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura,
            String versionEsquemaSAT, String giroSeleccionado, boolean calculoPersonalizado) {
        log.info(FACTURA_RECOPILACION);
        boolean emiteFactura = false;
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        ImpuestosRetenidosForm.getImpuestosRetenidosFormInstance();
        ComprobanteForm comprobanteForm = ComprobanteForm.getComprobanteFormInstance();
        FormaDePagoForm formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance();
        CondicionesDePagoForm condicionesDePagoForm = CondicionesDePagoForm.getCondicionesDePagoFormInstance();
        MetodoDePagoForm metodoDePagoForm = MetodoDePagoForm.getMetodoDePagoFormFormInstance();
        receiptForm.verificaCliente();
        // Assigned before validation so the shared field points at the caller's calculations even
        // when this method returns early with errors. It is replaced again further down once the
        // discount is known.
        facturaCalculos = facturaCalculos1;

        // Obtenemos la fecha actual del sistema, se restan cinco minutos
        Calendar fechaModificada = ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
        // The issue timestamp is set five minutes behind the current Mexico time. The same
        // adjusted calendar goes into both the formatted fecha and fechaCreacion, so the two
        // always agree.
        fechaModificada.add(Calendar.MINUTE, -5);
        String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

        invoiceInfWrapper = new InvoiceInfWrapper();
        receptorInfWrapper = new ReceptorInfWrapper();

        // 1 means valid and 0 means invalid. Each failed check sets it to 0 and appends its
        // message, and nothing below sets it back to 1.
        int valida = 1;
        String error = "";

        // Validamos la forma y las condiciones de pago
        valida = formaDePagoForm.getIsValid();
        valida = condicionesDePagoForm.getIsValid();
        error += condicionesDePagoForm.getError();

        // A receipt with no concepts cannot be issued, and an empty list is reported alongside any
        // other errors.
        if (listaConceptosCalculos.size() <= 0) {
            valida = 0;
            error += CONCEPTOS_ERROR + "\n";
        }

        // Receptor: venta al publico en general, venta global, extranjero o cliente
        if (receiptForm.getVentaPublicoGeneralRadio().isSelected() || receiptForm.getVentaGlobalRadio().isSelected()) {
            receiptForm.getRfcField().setText("XAXX010101000");
            receiptForm.getRazonSocialField().setText("Venta al p\u00fablico en general");
        } else if (receiptForm.getVentaExtranjeroRadio().isSelected()) {
            receiptForm.getRfcField().setText("XEXX010101000");
        } else {
            // Only a named customer goes through receptor validation; the generic receptors skip
            // it.
            if (!receiptForm.isReceptorValid()) {
                valida = 0;
                error += VALID_RFC + "\n";
            }
        }

        // An empty RFC is flagged and the field gets focus. The format check in the else branch
        // runs only when some text is present.
        if (receiptForm.getRfcField().getText().isEmpty()) {
            valida = 0;
            error += REQUIRED_RFC + "\n";
            receiptForm.getRfcField().setRequiredField(true);
            receiptForm.getRfcField().requestFocus();
        } else {
            boolean rfcValida = false;
            // The validity flag is read from the razon social field, not from the RFC field.
            rfcValida = receiptForm.getRazonSocialField().isValidateComponent();
            if (!receiptForm.getRfcField().getText().isEmpty() && !rfcValida) {
                valida = 0;
                error += RFC_ERROR + "\n";
            }
        }

        /*
         # Validacion para el domicilio del cliente
         */
        boolean domicilioEmisor = true;
        domicilioEmisor = domicilioEmisor && receiptForm.getCalleCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getColoniaCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getCodigoPostalCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getNoExteriorCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getNoInteriorCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getReferenciaCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getLocalidadCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getMunicipioCliente().getText().isEmpty();
        domicilioEmisor = domicilioEmisor && receiptForm.getEstadoClienteField().getText().isEmpty();
        log.info(FACTURA_VALIDACION_INFORMACION_OBLIGATORIA);
        if (!domicilioEmisor && receiptForm.getPaisClienteField().getText().isEmpty()) {
            valida = 0;
            error += DOMICILIO_FISCAL_ERROR + "\n";
        }

        // Obtenemos el o los regimenes fiscales para el emisor de la factura
        String metodoDePagoString = metodoDePagoForm.getCodigoMetodoDePago();
        String regimenFiscalFactura = "";
        // At least one fiscal regime is required. Because listaRegimenes is a HashSet, the regime
        // shown in the confirmation dialog is whichever element iteration returns first, not a
        // chosen one. The full set is still passed on to the wrapper.
        if (listaRegimenes.size() == 0) {
            valida = 0;
            error += BundleLanguage.getBundleMessage("joption.msg.factura.error.regimen") + "\n";
            RegimenForm.getRegimenFormInstance().getRegimenCombo().setBorder(BorderFactory.createLineBorder(Color.RED));
            RegimenForm.getRegimenFormInstance().getRegimenCombo().requestFocus();
        } else {
            regimenFiscalFactura = listaRegimenes.iterator().next();
        }

        if (metodoDePagoString.isEmpty()) {
            valida = 0;
            error += REQUIRED_METODO_PAGO + "\n";
            metodoDePagoForm.getDescripcionField().setRequiredField(true);
            metodoDePagoForm.getDescripcionField().requestFocus();
        }

        /*
         # Validacion de campos obligatorios
         # para la IU de recibo donatarias
         */
        // Cuando la serie sea RECIBO DONATARIAS
        if (receiptForm.getTituloFactura().getText().equals(" " + BundleLanguage.getBundleMessage("comprobante.titulo.recibo.donatarias"))) {
            // Validamos el campo <fecha de autorizacion>
            if (receiptForm.getDonatFechaAutorizacionField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_DONAT_FECHA_AUTORIZACION + "\n";
                receiptForm.getDonatFechaAutorizacionField().setRequiredField(true);
                receiptForm.getDonatFechaAutorizacionField().requestFocus();
            } else {
                if (!receiptForm.getDonatFechaAutorizacionField().isValidateComponent()) {
                    valida = 0;
                    // Unlike the other messages, this one is appended without a trailing newline,
                    // so the next error continues on the same line.
                    error = error + FORMATO_DONAT_FECHA_AUTORIZACION;
                }
            }

            // Validamos el campo <numero de autorizacion>
            if (receiptForm.getDonatNoAutorizacionField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_DONAT_NUMERO_AUTORIZACION + "\n";
                receiptForm.getDonatNoAutorizacionField().setRequiredField(true);
                receiptForm.getDonatNoAutorizacionField().requestFocus();
            }

            // Validamos el campo <leyenda>
            if (receiptForm.getDonatLeyendaField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_DONAT_LEYENDA + "\n";
                receiptForm.getDonatLeyendaField().setError(true);
                receiptForm.getDonatLeyendaField().requestFocus();
            }
        } else {
            receiptForm.getDonatFechaAutorizacionField().setRequiredField(false);
            receiptForm.getDonatFechaAutorizacionField().requestFocus();
            receiptForm.getDonatNoAutorizacionField().setRequiredField(false);
            receiptForm.getDonatNoAutorizacionField().requestFocus();
        }

        // Parcialidad de montoTotal
        if (formaDePagoForm.getParcialidadMontoTotal().isSelected()) {
            if (formaDePagoForm.getnParcialidad().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_TOTAL_PARCIALIDADES + "\n";
                formaDePagoForm.getnParcialidad().requestFocus();
            } else if (!formaDePagoForm.isValidParcialidadMontoTotal()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_TOTAL_PARCIALIDADES + "\n";
                formaDePagoForm.getnParcialidad().requestFocus();
            }
        }

        // Parcialidad (Pago de una factura)
        if (formaDePagoForm.getParcialidad().isSelected()) {
            // In partial payment mode the serie folio is required only under the "CFD2010 V2.2"
            // schema. The fiscal UUID is required only under "CFDI2011 V3.2". Any other schema
            // string skips both checks.
            if (formaDePagoForm.getFolioField().getText().isEmpty() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2")))) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_FOLIO + "\n";
                formaDePagoForm.getFolioField().requestFocus();
            } else if (!formaDePagoForm.getFolioField().isValidateComponent() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2")))) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_FOLIO + "\n";
                formaDePagoForm.getFolioField().requestFocus();
            }

            if (formaDePagoForm.getUuidComprobanteMontoTotal().getText().isEmpty() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFDI2011 V3.2")))) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_FOLIO_FISCAL + "\n";
                formaDePagoForm.getFolioField().requestFocus();
            } else if (!formaDePagoForm.getUuidComprobanteMontoTotal().isValidateComponent() && ((ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFDI2011 V3.2")))) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_FOLIO_FISCAL + "\n";
            }

            // The current installment number, the total installment count and the total amount are
            // required in partial payment mode whatever the schema.
            if (formaDePagoForm.getxParcialidad().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_X_PARCIALIDAD + "\n";
                formaDePagoForm.getxParcialidad().requestFocus();
            } else if (!formaDePagoForm.getxParcialidad().isValidateComponent()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_X_PARCIALIDAD + "\n";
            }

            if (formaDePagoForm.getyParcialidad().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_Y_PARCIALIDAD + "\n";
                formaDePagoForm.getyParcialidad().requestFocus();
            } else if (!formaDePagoForm.getyParcialidad().isValidateComponent()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_Y_PARCIALIDAD + "\n";
            }

            if (formaDePagoForm.getMontoTotalField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FORMA_PAGO_MONTO_TOTAL + "\n";
                formaDePagoForm.getyParcialidad().requestFocus();
            } else if (!formaDePagoForm.getMontoTotalField().isValidateComponent()) {
                valida = 0;
                error += FORMATO_FORMA_PAGO_MONTO_TOTAL + "\n";
            }
        }

        // The account number is checked on every receipt, not only in partial payment mode. An
        // empty field passes or fails according to the field's own validation.
        if (!metodoDePagoForm.getNumeroCuentaField().isValidateComponent()) {
            valida = 0;
            error += FORMATO_METODO_PAGO_NUMCTA_PAGO + "\n";
        }

        String codigoMoneda = (String) comprobanteForm.getPrefijoCombo().getSelectedItem();
        // Both "MXN" and "MN" are treated as pesos and need no exchange rate. Any other currency
        // code requires one.
        if (!codigoMoneda.equals("MXN") && !codigoMoneda.equals("MN")) {
            if (comprobanteForm.getTipoDeCambioField().getText().isEmpty()) {
                valida = 0;
                error += REQUIRED_FACTURA_TIPO_CAMBIO + "\n";
                comprobanteForm.getTipoDeCambioField().requestFocus();
            }
        }

        // Stays null when no global discount is typed; FacturaCalculos gets that null.
        // Double.valueOf runs only after the field has validated its own format, so a failed parse
        // is not expected here.
        Double valorDescuentoGlobal = null;
        String motivoDescuento = "";
        if (!receiptForm.getDescuentoGlobalField().getText().isEmpty()) {
            if (receiptForm.getDescuentoGlobalField().isValidateComponent()) {
                valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
                if (!receiptForm.getMotivoDescuentoField().getText().isEmpty()) {

                    motivoDescuento = ReceiptFormUtils.getUTF8String((receiptForm.getMotivoDescuentoField().getText()));
                }
            } else {
                valida = 0;
                error += DESCUENTO_GLOBAL_NO_VALIDO + "\n";
                receiptForm.getDescuentoGlobalField().requestFocus();
            }
        }

        // An invalid order-account deduction is reported here. The parse further down still runs
        // whenever the field is not empty.
        if (!receiptForm.getDeducibleCuentaOrdenField().getText().isEmpty()) {
            if (!receiptForm.getDeducibleCuentaOrdenField().isValidateComponent()) {
                valida = 0;
                error += CUENTA_ORDEN_NO_VALIDO + "\n";
                receiptForm.getDeducibleCuentaOrdenField().requestFocus();
            }
        }

        if (ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().isSelected()) {
            // With the divisas complement checked, index 0 of the operation type combo counts as
            // no type chosen and blocks issuing.
            if (ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedIndex() == 0) {
                valida = 0;
                error += "Divisas - Tipo de Operaci\u00f3n no v\u00e1lido";
                receiptForm.getDeducibleCuentaOrdenField().requestFocus();
            }
        }

        // Totals are recalculated with the global discount and the configured discount list. The
        // negative-total check below depends on this new instance, not on the one the caller
        // passed in.
        facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura, retencionesFactura, ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
        String deducible = receiptForm.getDeducibleCuentaOrdenField().getText();
        if (!deducible.isEmpty()) {
            // new BigDecimal throws NumberFormatException on text that is not numeric. That
            // includes text the validation above already rejected, because this line runs before
            // the valida result is looked at.
            facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
        }

        // A grand total below zero, for example a discount larger than the subtotal, blocks
        // issuing.
        if (facturaCalculos.getGranTotal() < 0) {
            valida = 0;
            error += FACTURA_MENOR_CERO + "\n";
        }

        if (valida == 1) {
            // 0 is the value of JOptionPane.YES_OPTION. When temp/ConfiTest.ini does not exist no
            // dialog is shown and the flow goes on as if the user had said Yes. The test
            // confirmation is asked only when that file is present.
            int respuestaTest = 0;

            File testFile = new File("temp/ConfiTest.ini");
            if (testFile.exists()) {
                respuestaTest = JOptionPane.showConfirmDialog(null, FACTURA_TEST, FACTURA, JOptionPane.YES_NO_OPTION);
            }

            if (respuestaTest == JOptionPane.YES_OPTION) {

                int respuesta = -1;
                ComplementoDetallistaForm detallistaForm = null;
                if (ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().isSelected()) {
                    // The detallista complement form opens only if its checkbox is checked and the
                    // user agrees. Otherwise detallistaForm stays null, and the final dialog below
                    // has no parent.
                    int respuestaDetallista = JOptionPane.showConfirmDialog(null, FACTURA_DETALLISTA, FACTURA, JOptionPane.YES_NO_OPTION);

                    if (respuestaDetallista == JOptionPane.YES_OPTION) {
                        ComplementoDetallistaForm detallistaFormDialog = new ComplementoDetallistaForm(receiptForm.getListaConceptos());
                        detallistaForm = detallistaFormDialog;
                        BIDialog detallistaPopUp = new BIDialog(detallistaForm, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR, true) {
                            @Override
                            public void aceptarAction() {
                                detallistaFormDialog.cleanRequired();
                                boolean state = detallistaFormDialog.hasRequiredValues();
                                if (state) {
                                    detallistaFormDialog.cleanRequired();
                                    state = detallistaFormDialog.hasOpRequired();
                                    if (state) {
                                        super.aceptarAction();
                                    } else {
                                        int respuestaDetallista = JOptionPane.showConfirmDialog(detallistaFormDialog, BundleLanguage.getBundleMessage("detallista.opReqValues"), "", JOptionPane.YES_NO_OPTION);
                                        if (respuestaDetallista != JOptionPane.YES_OPTION) {
                                            super.aceptarAction();
                                        }
                                    }
                                } else {
                                    JOptionPane.showConfirmDialog(detallistaFormDialog, BundleLanguage.getBundleMessage("Receipt.detallista.validate.required"), "", JOptionPane.DEFAULT_OPTION);
                                }
                            }
                        };
                        detallistaPopUp.setSize(726, 620);
                        detallistaPopUp.setBackground(Color.WHITE);
                        respuesta = detallistaPopUp.showPopUp();
                        // A popup result of 2 only drops the local reference. detallistaForm keeps
                        // its value and is still passed on to the wrapper.
                        if (respuesta == 2) {
                            detallistaPopUp = null;
                        }
                    }
                }
                // The final confirmation shows the timestamp with the ISO "T" replaced by a space,
                // plus the regime chosen above. Only Yes goes on to build the wrappers.
                respuesta = JOptionPane.showConfirmDialog(detallistaForm, FACTURA_FECHA + fecha.replace("T", " ") + " " + FACTURA_GENERAR + "\n" + REGIMEN_UTILIZADO + " " + regimenFiscalFactura, FACTURA, JOptionPane.YES_NO_OPTION);

                if (respuesta == JOptionPane.YES_OPTION) {

                    for (int i = 0; i < listaConceptosCalculos.size(); i++) {
                        ConceptoBean concepto = listaConceptosCalculos.get(i);
                        // Validar IVA ISSH y IEPS en Conceptos
                        String seleccion = (String) impuestosTrasladadosForm.getListaIVAIepsCombo().getSelectedItem();
                        // When IEPS is applied at invoice level ("Fact"), concepts without their
                        // own rate take the invoice rate. The " %" suffix is stripped before
                        // parsing, so "8 %" gives 8.0.
                        if (impuestosTrasladadosForm.getIepsCheckBox().isSelected() && seleccion.equals("Fact") && concepto.getIepsTasa() == null) {
                            concepto.setIepsTasa(Double.valueOf(receiptForm.getIepsField().getText().replace(" %", "")));
                        }

                        seleccion = (String) impuestosTrasladadosForm.getListaIVAIsshCombo().getSelectedItem();

                    }

                    // getDescuentoFactura may give null when there is no discount. The
                    // NullPointerException is caught so that case results in an empty
                    // descuentoTotal instead of a formatted zero.
                    try {
                        valorDescuentoGlobal = facturaCalculos.getDescuentoFactura().doubleValue();
                    } catch (NullPointerException e) {
                        valorDescuentoGlobal = null;
                    }
                    String descuentoTotal = "";
                    if (valorDescuentoGlobal != null) {
                        descuentoTotal = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(valorDescuentoGlobal);
                    }

                    String numCtaPago = metodoDePagoForm.getNumCtaPago();
                    String formaDePagoString = formaDePagoForm.getFormaDePago();
                    String totalParcialidadesString = formaDePagoForm.getTotalParcialidades();
                    String parcialidadString = formaDePagoForm.getParcialidadActual();

                    Comprobante comprobante = formaDePagoForm.getComprobanteMontoTotal();

                    String moneda = comprobanteForm.getMoneda();
                    String tipoCambio = "";
                    // Same peso rule as the validation above: the exchange rate stays empty for
                    // "MXN" and "MN".
                    if (!moneda.equals("MXN") && !moneda.equals("MN")) {
                        tipoCambio = comprobanteForm.getTipoDeCambio();
                    }
                    String estadoEndeudamientoCondicionesDePago = condicionesDePagoForm.getEstadoFactura();
                    String porcentajePagareCondicionesPago = condicionesDePagoForm.getTasaPagare();
                    String leyendaCondicionesDePago = condicionesDePagoForm.getCondicionesDePago(negocio);

                    ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();

                    String tipoComprobante = receiptForm.getTipoComprobante();

                    InformacionAdicionalInfWrapper informacionAdicional = new InformacionAdicionalInfWrapper();
                    informacionAdicional.setDecimales(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
                    /** Obtenemos el telefono del emisor de la factura, si falla mandamos vacio **/
                    try {
                        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().hasNext()
                                && ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next().getNumero() != null) {
                            informacionAdicional.setTelefonoEmisor(
                                    ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next().getNumero().trim());
                        }
                    } catch (NullPointerException e) {
                        informacionAdicional.setTelefonoEmisor("");
                    }

                    /** Obtenemos la lista de campos adicionales **/
                    List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();
                    for (int i = 0; i < listaCamposAdicionales.size(); i++) {
                        String titulo = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getTituloField().getText().trim());
                        String valor = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getValorField().getText().trim());
                        listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
                        listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
                        listaCampoAdicional.add(listaCamposAdicionales.get(i).getCampoAdicional());
                    }

                    /** Obtenemos la lista de etiquetas **/
                    List<Etiqueta> listaEtiqueta = new ArrayList<Etiqueta>();
                    for (int i = 0; i < listaEtiquetaBean.size(); i++) {
                        String textoEtiqueta = ReceiptFormUtils.getUTF8String(listaEtiquetaBean.get(i).getEtiquetaField().getText().trim());
                        listaEtiquetaBean.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
                        listaEtiqueta.add(listaEtiquetaBean.get(i).getEtiqueta());
                    }

                    /** Obtenemos la lista de leyendas **/
                    List<Leyenda> listaLeyenda = new ArrayList<Leyenda>();
                    for (int i = 0; i < listaLeyendaBean.size(); i++) {
                        String textoLeyenda = ReceiptFormUtils.getUTF8String(listaLeyendaBean.get(i).getLeyendaField().getText().trim());
                        listaLeyendaBean.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
                        listaLeyenda.add(listaLeyendaBean.get(i).getLeyenda());
                    }

                    /** Obtenemos la lista de Firmas **/
                    List<Firma> listaFirma = new ArrayList<Firma>();
                    for (int i = 0; i < listaFirmaBean.size(); i++) {
                        String tituloFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getTituloFirmaField().getText().trim());
                        String nombreFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getNombreFirmaField().getText().trim());
                        String puestoFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getPuestoFirmaField().getText().trim());
                        String areaFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getAreaFirmaField().getText().trim());
                        listaFirmaBean.get(i).getFirma().setTitulo(tituloFirma);
                        listaFirmaBean.get(i).getFirma().setNombre(nombreFirma);
                        listaFirmaBean.get(i).getFirma().setPuesto(puestoFirma);
                        listaFirmaBean.get(i).getFirma().setArea(areaFirma);
                        listaFirma.add(listaFirmaBean.get(i).getFirma());
                    }

                    if (DesgloseForm.getDesgloseFormInstance(null) != null) {
                        new FacturaCalculos();
                    }

                    //Llenado de Desglose
                    List<ElementoDesglose> listaDesglose = new ArrayList();
                    //opcion 1 - no se personalizo, desglose por defecto
                    if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
                        for (int i = 0; i < ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().size() - 1; i++) {

                            ElementoDesglose elementoDesglose = new ElementoDesglose();
                            DesgloseBean desgloseBean = ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i);
                            String nombre = "";

                            if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
                                nombre = ReceiptFormUtils.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
                            } else {
                                nombre = desgloseBean.getNombre();
                            }

                            elementoDesglose.setElemento(nombre);
                            elementoDesglose.setValor(ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i).getValor());
                            listaDesglose.add(elementoDesglose);

                        }
                    } //opcion 2 - se personalizo
                    else {

                        for (int i = 0; i < DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().size() - 1; i++) {

                            ElementoDesglose elementoDesglose = new ElementoDesglose();
                            DesgloseBean desgloseBean = DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().get(i);
                            String nombre = "";

                            if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
                                nombre = ReceiptFormUtils.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
                            } else {
                                nombre = desgloseBean.getNombre();
                            }

                            elementoDesglose.setElemento(nombre);
                            elementoDesglose.setValor(DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado().get(i).getValor());
                            listaDesglose.add(elementoDesglose);

                        }
                    }
                    //fin llenado de desglose

                    informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
                    informacionAdicional.setListaEtiquetas(listaEtiqueta);
                    informacionAdicional.setListaFirmas(listaFirma);
                    informacionAdicional.setListaLeyendas(listaLeyenda);
                    informacionAdicional.setDesglose(listaDesglose);

                    EstructuraMoneda estructuraMoneda = ComprobanteForm.getComprobanteFormInstance().getMonedaActual();
                    informacionAdicional.setTipoMonedaSingular(estructuraMoneda.getTipoMonedaSingular());
                    informacionAdicional.setTipoMonedaPlural(estructuraMoneda.getTipoMonedaPlural());
                    informacionAdicional.setCodigoMoneda(estructuraMoneda.getClaveInternacional());

                    // The serie is looked up by receipt type. Empty serie, folio, approval number
                    // or approval year values become null, so they reach the wrapper as null, not
                    // as empty strings.
                    Serie serieTipoComprobante = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(receiptForm.getTipoComprobante());
                    String serie = null;
                    if (!serieTipoComprobante.getSerie().isEmpty()) {
                        serie = serieTipoComprobante.getSerie();
                    }

                    String folio = null;
                    if (!serieTipoComprobante.getNoFolioActual().isEmpty()) {
                        folio = serieTipoComprobante.getNoFolioActual();
                    }

                    /** Obtenemos el numero de aprobacion de la serie y folio actual **/
                    String noAprobacion = null;
                    if (!serieTipoComprobante.getNumAprobacion().isEmpty()) {
                        noAprobacion = serieTipoComprobante.getNumAprobacion();
                    }

                    /** Obtenemos el ano de aprobacion de la serie y folio actual **/
                    String anoAprobacion = null;
                    if (!serieTipoComprobante.getYearAprobacion().isEmpty()) {
                        anoAprobacion = serieTipoComprobante.getYearAprobacion();
                    }

                    /**
                     * Obtenemos la informacion para el atributo VERSION del
                     * comprobate del SAT
                     */
                    String versionSat = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();

                    /**
                     * Obtenemos la informacion para IU recibo donatarias
                     */
                    String donatNoAutorizacion = "";
                    String donatFechaAutorizacion = "";
                    String donatLeyenda = "";
                    // The donatarias values are copied only when the authorization number and the
                    // leyenda fields both have text. Otherwise all three stay empty strings, even
                    // on a non-donatarias receipt.
                    if (!receiptForm.getDonatNoAutorizacionField().getText().isEmpty() && !receiptForm.getDonatNoAutorizacionField().getText().isEmpty() && !receiptForm.getDonatLeyendaField().getText().isEmpty()) {
                        donatNoAutorizacion = ReceiptFormUtils.getUTF8String(receiptForm.getDonatNoAutorizacionField().getText().trim());
                        donatFechaAutorizacion = ReceiptFormUtils.getUTF8String(receiptForm.getDonatFechaAutorizacionField().getText().trim());
                        donatLeyenda = ReceiptFormUtils.getUTF8String(receiptForm.getDonatLeyendaField().getText().trim());
                    }

                    /**
                     * Obtenemos la informacion para IU carta porte
                     */
                    CartaPorteBean cartaPorteBean = new CartaPorteBean();
                    cartaPorteBean.setChofer(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteChoferField().getText().trim()));
                    cartaPorteBean.setDestino(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteDestinoField().getText().trim()));
                    cartaPorteBean.setFechaTransporte(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteFechaTransporteField().getText().trim()));
                    cartaPorteBean.setMercancia(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMercanciaField().getText().trim()));
                    cartaPorteBean.setOrigen(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteOrigenField().getText().trim()));
                    cartaPorteBean.setPeso(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPortePesoField().getText().trim()));
                    cartaPorteBean.setMatriculas(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMatriculasField().getText().trim()));
                    informacionAdicional.setCartaPorteBean(cartaPorteBean);

                    /**
                     * Obtenemos el tipo de categoria del comprobante de la
                     * factura
                     */
                    String categoriaComprobante = receiptForm.getTitulo().trim().toUpperCase();
                    informacionAdicional.setCategoriaComprobante(categoriaComprobante);

                    /**
                     * Obtenemos la version del xml utilizada para generar el
                     * comprobante
                     */
                    informacionAdicional.setVersionXml(versionEsquemaSAT);

                    /**
                     * Obtenemos el giro seleccionado
                     */
                    informacionAdicional.setGiroSeleccionado(giroSeleccionado);

                    /**
                     * Obtenemos el RFC del emisor
                     */
                    informacionAdicional.setRfcEmisor(negocio.getDatosFiscales().getRfc());

                    /**
                     * valida en caso de que exista alguna columna en el form
                     * hacer uso de ella
                     */
                    informacionAdicional.setColumnas(receiptForm.getListaColumnas());

                    /**
                     * Obtenemos datos de nomina
                     */
                    informacionAdicional.setListaPercepciones(PercepcionesForm.getPercepcionForm().getListaPercepciones());
                    informacionAdicional.setListaDeducciones(DeduccionesForm.getDeduccionForm().getListaDeducciones());
                    informacionAdicional.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras());
                    informacionAdicional.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades());

                    List<Integer> licencias = new ArrayList<Integer>();
                    Set<ElectricChargeStructure> collectionLicenses = ReceiptApplication.getStaticApplicationProxy().getElectricCharges();
                    
                    for ( ElectricChargeStructure licensesLoader : collectionLicenses ) {
                        // Each charge's volts value is parsed as an Integer. A value that is not
                        // numeric throws NumberFormatException and aborts the whole collection.
                        licencias.add( Integer.valueOf( licensesLoader.getVolts() ) );
                    }
                    informacionAdicional.setNumLicencia( licencias );

                    /**
                     *  Agregamos el metodo de pago
                     */                    
                    informacionAdicional.setMetodoPago( MetodoDePagoForm.getMetodoDePagoFormFormInstance().getMetodoDePago() );

                    // The title checks run in order and a later match overwrites an earlier one.
                    // The nomina check comes last and wins whenever the init title is the
                    // nómina submenu title. If nothing matches the category stays empty.
                    String catComprobante = "";
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").trim().toUpperCase())) {
                        catComprobante = "carta porte";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.factura").trim().toUpperCase())) {
                        catComprobante = "factura";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").trim().toUpperCase())) {
                        catComprobante = "recibo";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria").trim().toUpperCase())) {
                        catComprobante = "recibo donataria";
                    }
                    if (categoriaComprobante.equals(BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito").trim().toUpperCase())) {
                        catComprobante = "nota de credito";
                    }
                    if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
                        catComprobante = "recibo de n\u00f3mina";
                    }

                    String lugarExpedicion = receiptForm.getLugarExpedicionTexto();
                    String email = "";
                    if (!receiptForm.getCorreoElectronicoField().getText().isEmpty()) {
                        email = ReceiptFormUtils.getUTF8String(receiptForm.getCorreoElectronicoField().getText());
                    }

                    /**
                     * Si es una factura parcial, obtenemos la factura fiscal
                     * original
                     */
                    FacturaPagoParcialidad facturaPagoParcialidad = null;
                    // The original invoice for a partial payment is looked up by UUID under
                    // "CFDI2011 V3.2" and by serie and folio under "CFD2010 V2.2". Under any other
                    // schema it stays null.
                    if (formaDePagoForm.getParcialidad().isSelected()) {
                        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFDI2011 V3.2")) {
                            facturaPagoParcialidad = formaDePagoForm.getFacturaFiscalOriginal();
                        }
                        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2")) {
                            facturaPagoParcialidad = formaDePagoForm.getFacturaFiscalOriginalSerieFolio();
                        }
                    }

                    /**
                     * Obtenemos el tipo y el texto para la leyenda de
                     * retenciones de IVA e ISR
                     */
                    List<com.elrorex.complementos.leyendasfiscales.Leyenda> listaLeyendas = new ArrayList<com.elrorex.complementos.leyendasfiscales.Leyenda>();
                    // Only the first fiscal leyenda in the form's list is used. Disposicion and
                    // norma are copied only when they are not empty; the text is always copied.
                    if (ComprobanteForm.getComprobanteFormInstance().getLeyendaRetencionIva().isSelected()) {
                        List<com.elrorex.complementos.leyendasfiscales.Leyenda> leyendas = ComprobanteForm.getComprobanteFormInstance().getListaLeyendaFiscal();
                        if (leyendas != null && leyendas.size() > 0) {
                            com.elrorex.complementos.leyendasfiscales.Leyenda leyendaFiscal = new com.elrorex.complementos.leyendasfiscales.Leyenda();
                            if (leyendas.get(0).getDisposicionFiscal() != null && !leyendas.get(0).getDisposicionFiscal().isEmpty()) {
                                leyendaFiscal.setDisposicionFiscal(leyendas.get(0).getDisposicionFiscal());
                            }
                            if (leyendas.get(0).getNorma() != null && !leyendas.get(0).getNorma().isEmpty()) {
                                leyendaFiscal.setNorma(leyendas.get(0).getNorma());
                            }
                            leyendaFiscal.setTextoLeyenda(leyendas.get(0).getTextoLeyenda());
                            listaLeyendas.add(leyendaFiscal);
                        }
                    }

                    /**
                     * Obtenemos la informacion para agregar la infromacion del
                     * Complemento para Notarios Públicos
                     */
                    String divisa = "";

                    // Each complement object is taken from its form only when its checkbox is
                    // checked, and is null otherwise. The wrapper treats null as a complement not
                    // present.
                    NotariosPublicos notariosPublicos = null;
                    if (ComplementoForm.getComplementoFormIntance().getNotariosPublicosCheckBox().isSelected()) {
                        notariosPublicos = NotarioPublicoForm.getNotarioPublicoFormInstance().getNotariosPublicos();
                    }

                    /**
                     * Obtenemos la informacion para agregar la infromacion del
                     * Complemento para aerolineas
                     */
                    Aerolineas aerolineas = null;
                    if (ComplementoForm.getComplementoFormIntance().getAereolineasCheckBox().isSelected()) {
                        aerolineas = AerolineasForm.getAereolineasFormInstance().getAerolineas();
                    }

                    /**
                     * Obtenemos la informacion para agregar la informacion del
                     * Complemento para vehiculos nuevos
                     */
                    Vehiculos vehiculos = null;
                    if (ComplementoForm.getComplementoFormIntance().getVehiculosCheckBox().isSelected()) {
                        vehiculos = VehiculosForm.getVehiculosFormInstance().getVehiculos();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * vehiculos usados
                     */
                    VehiculoUsado vehiculoUsado = null;
                    if (ComplementoForm.getComplementoFormIntance().getVehiculosUsadosCheckBox().isSelected()) {
                        vehiculoUsado = VehiculosUsadosForm.getVehiculosUsadosFormInstance().getVehiculoUsado();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * Turista pasajero extranjero
                     */
                    TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
                    if (ComplementoForm.getComplementoFormIntance().getTuristaPasajeroExtranjeroCheckBox().isSelected()) {
                        turistaPasajeroExtranjero = TuristaPasajeroExtranjeroForm.getTuristaPasajeroExtranjeroFormInstance().getTuristaPasajeroExtranjero();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * SPEI - Receptor - Tercero
                     */
                    ComplementoSPEI speiTercero = null;
                    if (ComplementoForm.getComplementoFormIntance().getSpeiCheckBox().isSelected()) {
                        speiTercero = SpeiForm.getSpeiFormInstance().getSpei();
                    }

                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * SRVICIOS PARCIAL CONSTRUCCION
                     */
                    ServiciosParcialesConstruccion servParcialesConstruccion = null;
                    if (ComplementoForm.getComplementoFormIntance().getServParcialesConstruccionCheckBox().isSelected()) {
                        servParcialesConstruccion = ServParcialesConstruccionForm.getServParcialesConstruccionFormInstance().getServParcialesConstruccion();
                    }

                    /**
                     * Verificar si la factura fue operada en divisas y
                     * asignarlo a tipoDivisa
                     */
                    if (ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().isSelected()) {
                        if (ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedIndex() > 0) {
                            divisa = (String) ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedItem();
                        }
                    }
		
                    /**
                     * Obtenemos la informacion para agregar la complemento para
                     * INE
                     */
                    INE ineObj = null;
                    if (ComplementoForm.getComplementoFormIntance().getIneCheckBox().isSelected()) {
                        ineObj = INEForm.geINEFormInstance().getINE();
                    }	

                    /*
                     # Recolectamos la informacion general y se almacena
                     # el objeto en la clase <InvoiceInfWrapper>
                     */
                    if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
                        invoiceInfWrapper.getInvoiceInfWrapper(1, fecha, fechaModificada, formaDePagoString,
                                metodoDePagoString, numCtaPago, totalParcialidadesString, parcialidadString, descuentoTotal, motivoDescuento,
                                String.valueOf(facturaCalculos.getGranTotal()), tipoComprobante, String.valueOf(facturaCalculos.getImporteTotal()), moneda,
                                tipoCambio, serie, folio, catComprobante, condicionesDePagoForm.getFechaPago(), estadoEndeudamientoCondicionesDePago,
                                porcentajePagareCondicionesPago, leyendaCondicionesDePago, receiptForm.getListaConceptos(), listaConceptosCalculos, branch,
                                receiptForm.getOrdenDeCompraLista(), comprobante, informacionAdicional, versionSat, noAprobacion, anoAprobacion,
                                listaRegimenes, donatNoAutorizacion, donatFechaAutorizacion, donatLeyenda, cartaPorteBean, lugarExpedicion,
                                facturaPagoParcialidad, email, listaLeyendas, calculoPersonalizado, detallistaForm, divisa, notariosPublicos, aerolineas,
                                vehiculos, vehiculoUsado, turistaPasajeroExtranjero, speiTercero, servParcialesConstruccion ,ineObj);
                    } else {
                        invoiceInfWrapper.setStatus(1);
                        invoiceInfWrapper.setFecha(fecha);
                        invoiceInfWrapper.setFechaCreacion(fechaModificada);
                        invoiceInfWrapper.setFormaDePago(formaDePagoString);
                        invoiceInfWrapper.setMetodoDePago(metodoDePagoString);
                        invoiceInfWrapper.setNumCtaPago(numCtaPago);
                        invoiceInfWrapper.setNumeroTotalParcialidadesMetodoDePago(totalParcialidadesString);
                        invoiceInfWrapper.setParcialidadMetodoDePago(parcialidadString);
                        // With a custom breakdown, the discount is set only when the form has one,
                        // so the wrapper's default is kept otherwise.
                        if (DesgloseForm.getDesgloseFormInstance(null).getDescuentoComprobante() != null) {
                            invoiceInfWrapper.setDescuento(String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat().format(DesgloseForm.getDesgloseFormInstance(null).getDescuentoComprobante().doubleValue())));
                        }
                        invoiceInfWrapper.setMotivoDelDescuento(motivoDescuento);
                        // The displayed total is turned back into a plain number by removing "$"
                        // and thousands commas, so "$1,234.50" becomes "1234.50".
                        invoiceInfWrapper.setTotal(DesgloseForm.getDesgloseFormInstance(null).getTotal().getMonto().getText().replace("$", "").replace(",", "").trim());
                        invoiceInfWrapper.setTipoDeComprobante(tipoComprobante);
                        invoiceInfWrapper.setSubTotal(String.valueOf(facturaCalculos.getImporteTotal()));
                        invoiceInfWrapper.setMoneda(moneda);
                        invoiceInfWrapper.setTipoDeCambio(tipoCambio);
                        invoiceInfWrapper.setSerie(serie);
                        invoiceInfWrapper.setFolio(folio);
                        invoiceInfWrapper.setCategoriaDelComprobante(catComprobante);
                        invoiceInfWrapper.setFechaLimiteCondicionesDePago(condicionesDePagoForm.getFechaPago());
                        invoiceInfWrapper.setEstadoEndeudamientoCondicionesPago(estadoEndeudamientoCondicionesDePago);
                        invoiceInfWrapper.setPorcentajePagareCondicionesPago(porcentajePagareCondicionesPago);
                        invoiceInfWrapper.setLeyendaCondicionesDePago(leyendaCondicionesDePago);
                        invoiceInfWrapper.setListaConceptos(receiptForm.getListaConceptos());
                        invoiceInfWrapper.setListaConceptosCalculos(listaConceptosCalculos);
                        invoiceInfWrapper.setBranch(branch);
                        invoiceInfWrapper.setListaOrdenDeCompra(receiptForm.getOrdenDeCompraLista());
                        invoiceInfWrapper.setComprobanteMontoTotal(comprobante);
                        invoiceInfWrapper.setInformacionAdicional(informacionAdicional);
                        invoiceInfWrapper.setVersionEsquemaSAT(versionSat);
                        invoiceInfWrapper.setNoAprobacion(noAprobacion);
                        invoiceInfWrapper.setAnoAprobacion(anoAprobacion);
                        invoiceInfWrapper.setListaRegimenes(listaRegimenes);
                        invoiceInfWrapper.setDonatNoAutorizacion(donatNoAutorizacion);
                        invoiceInfWrapper.setDonatFechaAutorizacion(donatFechaAutorizacion);
                        invoiceInfWrapper.setDonatLeyenda(donatLeyenda);
                        invoiceInfWrapper.setCartaPorteBean(cartaPorteBean);
                        invoiceInfWrapper.setLugarExpedicion(lugarExpedicion);
                        invoiceInfWrapper.setFacturaPagoParcialidad(facturaPagoParcialidad);
                        invoiceInfWrapper.setEmail(email);
                        invoiceInfWrapper.setLeyendaFiscal(listaLeyendas);
                        invoiceInfWrapper.setCalculoPersonalizado(calculoPersonalizado);
                        invoiceInfWrapper.setDetallistaForm(detallistaForm);
                        invoiceInfWrapper.setDivisa(divisa);
                        invoiceInfWrapper.setNotariosPublicos(notariosPublicos);
                        invoiceInfWrapper.setAerolineas(aerolineas);
                        invoiceInfWrapper.setVehiculos(vehiculos);
                        invoiceInfWrapper.setVehiculoUsado(vehiculoUsado);
                        invoiceInfWrapper.setTuristaPasajeroExtranjero(turistaPasajeroExtranjero);
                        invoiceInfWrapper.setSpeiTercero(speiTercero);
                        invoiceInfWrapper.setServParcialesConstruccion(servParcialesConstruccion);
                        invoiceInfWrapper.setIne(ineObj);
                    }

                    /*
                     # Recolectamos la informacion general y se almacena
                     # el objeto en la clase <ReceptorInfWrapper>
                     */
                    receptorInfWrapper.getReceptorInfWrapper(
                            ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getRazonSocialField().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getCalleCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getColoniaCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getCodigoPostalCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getNoExteriorCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getNoInteriorCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getReferenciaCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getLocalidadCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getMunicipioCliente().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getEstadoClienteField().getText().trim()),
                            ReceiptFormUtils.getUTF8String(receiptForm.getPaisClienteField().getText().trim()));

                    log.info(FACTURA_RECOPILACION_OK);
                    emiteFactura = true;
                } else if (!receiptForm.getVentaPublicoGeneralRadio().isSelected() && !receiptForm.getVentaGlobalRadio().isSelected()) {
                    // si responde que no
                    if (receiptForm.getVentaExtranjeroRadio().isSelected()) {
                        receiptForm.getRfcField().setText("");
                    }
                } else {
                    receiptForm.getRfcField().setText("");
                    receiptForm.getRazonSocialField().setText("");
                }
            }
        } else {
            // All collected errors are shown in one dialog. Focus goes back to the add-concept
            // button, and no wrapper is filled.
            JOptionPane.showMessageDialog(null, FACTURA_ERROR + "\n" + error, JOPTION_MSG_ERROR, JOptionPane.ERROR_MESSAGE);
            receiptForm.getAgregarConceptoButton().requestFocus();
        }

        return emiteFactura;
    }
	
	/**
	 * Gathers the state of every receipt form into the shared static invoice and receiver wrappers
	 * used for the preview. Each call replaces both wrappers, and the form singletons must already
	 * exist.
	 */
	private static void setWrappersVistaPrevia(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos1, Negocio negocio, String branch, List<CampoAdicionalBean> listaCamposAdicionales, List<EtiquetaBean> listaEtiquetaBean, List<LeyendaBean> listaLeyendaBean, List<FirmaBean> listaFirmaBean, HashSet<String> listaRegimenes, HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura, boolean calculoPersonalizado) {

		log.info(FACTURA_RECOPILACION);
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ImpuestosTrasladadosForm impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
		ComprobanteForm comprobanteForm = ComprobanteForm.getComprobanteFormInstance();
		FormaDePagoForm formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance();
		CondicionesDePagoForm condicionesDePagoForm = CondicionesDePagoForm.getCondicionesDePagoFormInstance();
		MetodoDePagoForm metodoDePagoForm = MetodoDePagoForm.getMetodoDePagoFormFormInstance();
		
		facturaCalculos = facturaCalculos1;
		
		// One creation instant feeds both the formatted date string and the calendar, so the two
		// always agree.
		Date fechaCreacion = new Date();
		String fecha = ReceiptConstants.dateTimeFormat.format(fechaCreacion);
		invoiceInfWrapper = new InvoiceInfWrapper();
		receptorInfWrapper = new ReceptorInfWrapper();
		
		// Concepts without their own IEPS rate take the form-wide rate, but only when IEPS is
		// checked and the combo is on "Fact". The field text has its " %" suffix removed before
		// parsing, so "8 %" becomes 8.0. A concept that already has a rate keeps it.
		for (int i = 0; i < listaConceptosCalculos.size(); i++) {
			ConceptoBean concepto = listaConceptosCalculos.get(i);
			
			// The combo selection is read once per concept. A null selection with IEPS checked
			// throws NullPointerException, because equals is called on the selection.
			String seleccion = (String)impuestosTrasladadosForm.getListaIVAIepsCombo().getSelectedItem();
			if (impuestosTrasladadosForm.getIepsCheckBox().isSelected() && seleccion.equals("Fact") && concepto.getIepsTasa() == null) {
				concepto.setIepsTasa(Double.valueOf(receiptForm.getIepsField().getText().replace(" %", "")));
			}
		}

		// Descuento global
		Double valorDescuentoGlobal = null;
		String motivoDescuento = "";
		// The global discount is applied only when its field has text. Non-numeric text makes
		// Double.valueOf throw NumberFormatException. The reason is read only when a discount
		// value is present.
		if (receiptForm.getDescuentoGlobalField().getText().length() > 0) {
			valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
			if (!receiptForm.getMotivoDescuentoField().getText().isEmpty()) {
				motivoDescuento = ReceiptFormUtils
						.getUTF8String(receiptForm.getMotivoDescuentoField().getText().trim());
			}
		}
		
		// The calculations are rebuilt here after the IEPS rates were filled in above and the
		// global discount was read. Any FacturaCalculos passed in as an argument is replaced by
		// this one.
		facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura, retencionesFactura, ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
		
		/* Método de pago. Obtenemos la información de los campos del forma "Método de Pago". */
		String metodoDePagoString = metodoDePagoForm.getMetodoDePago();
		String numCtaPago = metodoDePagoForm.getNumCtaPago();
		String formaDePagoString = formaDePagoForm.getFormaDePago();
		
		// Parcialidad del pago
		String totalParcialidadesString = formaDePagoForm.getTotalParcialidades();
		String parcialidadString = formaDePagoForm.getParcialidadActual();
		Comprobante comprobante = formaDePagoForm.getComprobanteMontoTotal();
		String moneda = comprobanteForm.getMoneda();
		String tipoCambio = "";
		// An exchange rate is sent only for currencies other than "MXN" and "MN". For those two it
		// stays an empty string.
		if (!moneda.equals("MXN") && !moneda.equals("MN")) {
			tipoCambio = comprobanteForm.getTipoDeCambio();
		}

		// Condiciones de pago
		String estadoEndeudamientoCondicionesDePago = condicionesDePagoForm.getEstadoFactura();
		String porcentajePagareCondicionesPago = condicionesDePagoForm.getTasaPagare();
		String leyendaCondicionesDePago = condicionesDePagoForm.getCondicionesDePago(negocio);
		Calendar fechaCalendar = Calendar.getInstance();
		fechaCalendar.setTime(fechaCreacion);
		String tipoComprobante = receiptForm.getTipoComprobante();
		
		InformacionAdicionalInfWrapper informacionAdicional = new InformacionAdicionalInfWrapper();
		informacionAdicional.setDecimales(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
		informacionAdicional.setMetodoPago(metodoDePagoString);
		
		// The issuer phone is the first entry returned by the contact's phone iterator. Any null
		// along the session, business or contact chain is caught, and the phone is set to an empty
		// string.
		try {
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto()
					.getTelefonos().iterator().hasNext()) {
				if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio()
						.getContacto().getTelefonos().iterator().next().getNumero() != null) {
					informacionAdicional.setTelefonoEmisor(ReceiptApplication
							.getStaticApplicationProxy().getSession().getNegocio().getContacto()
							.getTelefonos().iterator().next().getNumero().trim());
				}
			}
		} catch (NullPointerException e1) {
			informacionAdicional.setTelefonoEmisor("");
		}

		List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();

		// The trimmed UTF-8 texts are written back into each bean's own object, and that same
		// object is added to the list. The beans and the list therefore share the same instances.
		for (int i = 0; i < listaCamposAdicionales.size(); i++) {
			String titulo = ReceiptFormUtils
					.getUTF8String(listaCamposAdicionales.get(i).getTituloField().getText().trim());
			String valor = ReceiptFormUtils
					.getUTF8String(listaCamposAdicionales.get(i).getValorField().getText().trim());
			listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
			listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
			listaCampoAdicional.add(listaCamposAdicionales.get(i).getCampoAdicional());
		}

		List<Etiqueta> listaEtiqueta = new ArrayList<Etiqueta>();

		for (int i = 0; i < listaEtiquetaBean.size(); i++) {
			String textoEtiqueta = ReceiptFormUtils
					.getUTF8String(listaEtiquetaBean.get(i).getEtiquetaField().getText().trim());
			listaEtiquetaBean.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
			listaEtiqueta.add(listaEtiquetaBean.get(i).getEtiqueta());
		}

		List<Leyenda> listaLeyenda = new ArrayList<Leyenda>();

		for (int i = 0; i < listaLeyendaBean.size(); i++) {
			String textoLeyenda = ReceiptFormUtils
					.getUTF8String(listaLeyendaBean.get(i).getLeyendaField().getText().trim());
			listaLeyendaBean.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
			listaLeyenda.add(listaLeyendaBean.get(i).getLeyenda());
		}

		List<Firma> listaFirma = new ArrayList<Firma>();

		for (int i = 0; i < listaFirmaBean.size(); i++) {
			String tituloFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getTituloFirmaField().getText().trim());
			String nombreFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getNombreFirmaField().getText().trim());
			String puestoFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getPuestoFirmaField().getText().trim());
			String areaFirma = ReceiptFormUtils
					.getUTF8String(listaFirmaBean.get(i).getAreaFirmaField().getText().trim());
			listaFirmaBean.get(i).getFirma().setTitulo(tituloFirma);
			listaFirmaBean.get(i).getFirma().setNombre(nombreFirma);
			listaFirmaBean.get(i).getFirma().setPuesto(puestoFirma);
			listaFirmaBean.get(i).getFirma().setArea(areaFirma);
			listaFirma.add(listaFirmaBean.get(i).getFirma());
		}

		List<ElementoDesglose> listaDesglose = new ArrayList<ElementoDesglose>();

		// A null custom breakdown means the default breakdown from the application init is used.
		// Otherwise every row of the custom breakdown is copied.
		if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
			if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose() != null) {
				for (int i = 0; i < ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose()
						.size() - 1; i++) {
					ElementoDesglose elementoDesglose = new ElementoDesglose();
					DesgloseBean desgloseBean = ReceiptApplicationInit.getReceiptApplicationInitInstance()
							.getDesglose().get(i);
					String nombre = "";

					// A row's custom label wins over its default name, but only when that label is
					// non-empty.
					if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
						nombre = ReceiptFormUtils
								.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
					} else {
						nombre = desgloseBean.getNombre();
					}

					elementoDesglose.setElemento(nombre);
					elementoDesglose.setValor(ReceiptApplicationInit.getReceiptApplicationInitInstance()
							.getDesglose().get(i).getValor());
					listaDesglose.add(elementoDesglose);
				}
			}
		} else {
			for (int i = 0; i < DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado()
					.size(); i++) {
				ElementoDesglose elementoDesglose = new ElementoDesglose();
				DesgloseBean desgloseBean = DesgloseForm.getDesgloseFormInstance(null)
						.getDesglosePersonalizado().get(i);
				String nombre = "";

				if (!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
					nombre = ReceiptFormUtils
							.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
				} else {
					nombre = desgloseBean.getNombre();
				}

				elementoDesglose.setElemento(nombre);
				elementoDesglose.setValor(DesgloseForm.getDesgloseFormInstance(null)
						.getDesglosePersonalizado().get(i).getValor());
				listaDesglose.add(elementoDesglose);
			}
		}

		informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
		informacionAdicional.setListaEtiquetas(listaEtiqueta);
		informacionAdicional.setListaFirmas(listaFirma);
		informacionAdicional.setListaLeyendas(listaLeyenda);
		informacionAdicional.setDesglose(listaDesglose);
		informacionAdicional.setListaPercepciones(PercepcionesForm.getPercepcionForm().getListaPercepciones());
		informacionAdicional.setListaDeducciones(DeduccionesForm.getDeduccionForm().getListaDeducciones());
		informacionAdicional.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras());
		informacionAdicional
				.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades());
		EstructuraMoneda monedaActual = ComprobanteForm.getComprobanteFormInstance().getMonedaActual();
		informacionAdicional.setTipoMonedaSingular(monedaActual.getTipoMonedaSingular());
		informacionAdicional.setTipoMonedaPlural(monedaActual.getTipoMonedaPlural());
		informacionAdicional.setCodigoMoneda(monedaActual.getClaveInternacional());

		// obtenemos los volts de las cargas eléctricas
		List<Integer> licencias = new ArrayList<Integer>();
		// Every electric charge contributes its volts, parsed as an Integer, to the license-number
		// list. A non-numeric value throws NumberFormatException.
		Set<ElectricChargeStructure> collectionLicenses = ReceiptApplication.getStaticApplicationProxy()
				.getElectricCharges();
		for (ElectricChargeStructure licensesLoader : collectionLicenses) {
			licencias.add(Integer.valueOf(licensesLoader.getVolts()));
		}
		informacionAdicional.setNumLicencia(licencias);
		// obtenemos los datos de la serie y folio
		Serie serieTipoComprobante = ReceiptApplication.getStaticApplicationProxy().getSession()
				.getSerie(receiptForm.getTipoComprobante());
		String serie = null, folio = null, noAprobacion = null, anoAprobacion = null;
		
		// Each series field is copied only when the series exists and the value is non-empty.
		// Otherwise it stays null rather than becoming an empty string.
		if (serieTipoComprobante != null && !serieTipoComprobante.getSerie().isEmpty()) {
			serie = serieTipoComprobante.getSerie();
		}
		if (serieTipoComprobante != null && !serieTipoComprobante.getNoFolioActual().isEmpty()) {
			folio = serieTipoComprobante.getNoFolioActual();
		}
		if (serieTipoComprobante != null && !serieTipoComprobante.getNumAprobacion().isEmpty()) {
			noAprobacion = serieTipoComprobante.getNumAprobacion();
		}
		if (serieTipoComprobante != null && !serieTipoComprobante.getYearAprobacion().isEmpty()) {
			anoAprobacion = serieTipoComprobante.getYearAprobacion();
		}
		
		String versionSat = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
		
		// donativos
		String donatNoAutorizacion = "";
		String donatFechaAutorizacion = "";
		String donatLeyenda = "";
		
		// The donation data is all-or-nothing. Unless the authorization number, date and legend
		// are all filled, all three are sent as empty strings.
		if (!receiptForm.getDonatNoAutorizacionField().getText().isEmpty()
				&& !receiptForm.getDonatFechaAutorizacionField().getText().isEmpty()
				&& !receiptForm.getDonatLeyendaField().getText().isEmpty()) {
			
			donatNoAutorizacion = ReceiptFormUtils
					.getUTF8String(receiptForm.getDonatNoAutorizacionField().getText().trim());
			donatFechaAutorizacion = ReceiptFormUtils
					.getUTF8String(receiptForm.getDonatFechaAutorizacionField().getText().trim());
			donatLeyenda = ReceiptFormUtils
					.getUTF8String(receiptForm.getDonatLeyendaField().getText().trim());
		}
		// carta porte
		CartaPorteBean cartaPorteBean = new CartaPorteBean();
		cartaPorteBean.setChofer(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteChoferField().getText().trim()));
		cartaPorteBean.setDestino(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteDestinoField().getText().trim()));
		cartaPorteBean.setFechaTransporte(ReceiptFormUtils
				.getUTF8String(receiptForm.getCartaPorteFechaTransporteField().getText().trim()));
		cartaPorteBean.setMercancia(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMercanciaField().getText().trim()));
		cartaPorteBean
				.setOrigen(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteOrigenField().getText().trim()));
		cartaPorteBean
				.setPeso(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPortePesoField().getText().trim()));
		cartaPorteBean.setMatriculas(
				ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMatriculasField().getText().trim()));
		
		informacionAdicional.setCartaPorteBean(cartaPorteBean);
		// se saca la categoría del comprobante a partir del título del formulario
		String categoriaComprobante = receiptForm.getTitulo().trim().toUpperCase();
		
		informacionAdicional.setCategoriaComprobante(categoriaComprobante);
		String catComprobante = "";
		if (categoriaComprobante.equals(
				BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").trim().toUpperCase())) {
			catComprobante = "carta porte";
		}
		if (categoriaComprobante
				.equals(BundleLanguage.getBundleMessage("receiptform.submenu.factura").trim().toUpperCase())) {
			catComprobante = "factura";
		}
		// The plain receipt label and the donee receipt label both map to the same "recibo"
		// category.
		if (categoriaComprobante
				.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").trim().toUpperCase())
				|| categoriaComprobante.equals(
						BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria")
								.trim().toUpperCase())) {
			catComprobante = "recibo";
		}
		if (categoriaComprobante.equals(
				BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito").trim().toUpperCase())) {
			catComprobante = "nota de credito";
		}
		// The payroll check runs last and compares the init title against a bundle key, not a
		// translated text. When it matches, it overrides any category set above, and only this
		// value is upper-cased.
		if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
				.equals(RECIBO_DE_NOMINA)) {
			catComprobante = "recibo de n\u00f3mina".toUpperCase();
		}
		
		String lugarExpedicion = receiptForm.getLugarExpedicionTexto();
		FacturaPagoParcialidad facturaPagoParcialidad = null;
		// The original fiscal invoice is attached only when the partial payment option is
		// selected. Otherwise it stays null.
		if (FormaDePagoForm.getFormaDePagoFormFormInstance().getParcialidad().isSelected()) {
			facturaPagoParcialidad = FormaDePagoForm.getFormaDePagoFormFormInstance().getFacturaFiscalOriginal();
		}
		
		String email = "";
		if (!receiptForm.getCorreoElectronicoField().getText().isEmpty()) {
			email = ReceiptFormUtils.getUTF8String(receiptForm.getCorreoElectronicoField().getText());
		}

		// leyendas fiscales
		List<com.elrorex.complementos.leyendasfiscales.Leyenda> listaLeyendas = new ArrayList<com.elrorex.complementos.leyendasfiscales.Leyenda>();
		// Guardamos la leyenda de retención de IVA
		if (ComprobanteForm.getComprobanteFormInstance().getLeyendaRetencionIva().isSelected()) {
			List<com.elrorex.complementos.leyendasfiscales.Leyenda> leyendas = ComprobanteForm
					.getComprobanteFormInstance().getListaLeyendaFiscal();
			if (leyendas != null && leyendas.size() > 0) {

				com.elrorex.complementos.leyendasfiscales.Leyenda leyendaFiscal = new com.elrorex.complementos.leyendasfiscales.Leyenda();

				if (leyendas.get(0).getDisposicionFiscal() != null
						&& !leyendas.get(0).getDisposicionFiscal().trim().isEmpty()) {
					leyendaFiscal.setDisposicionFiscal(leyendas.get(0).getDisposicionFiscal());
				}
				if (leyendas.get(0).getNorma() != null && !leyendas.get(0).getNorma().trim().isEmpty()) {
					leyendaFiscal.setNorma(leyendas.get(0).getNorma());
				}
				leyendaFiscal.setTextoLeyenda(leyendas.get(0).getTextoLeyenda());

				listaLeyendas.add(leyendaFiscal);
			}
		}

		// complemento divisas/moneda extrangera
		String divisa = "";
		// A currency is set only when the foreign-currency complement is checked and a non-first
		// combo entry is selected. Index 0 is treated as no selection.
		if (ComplementoForm.getComplementoFormIntance().getDivisasCheckBox().isSelected()
				&& ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedIndex() > 0) {
			divisa = (String) ReceiptForm.getReceiptFormInstance().getTipoDivisas().getSelectedItem();
		}

		
		// Complementos
		NotariosPublicos notariosPublicos = null;
		// Each complement is taken from its form only when its checkbox is selected. An unchecked
		// complement is passed on as null.
		if (ComplementoForm.getComplementoFormIntance().getNotariosPublicosCheckBox().isSelected()) {
			notariosPublicos = NotarioPublicoForm.getNotarioPublicoFormInstance().getNotariosPublicos();
		}
		
		Aerolineas aerolineas = null;
		if (ComplementoForm.getComplementoFormIntance().getAereolineasCheckBox().isSelected()) {
			aerolineas = AerolineasForm.getAereolineasFormInstance().getAerolineas();
		}

		Vehiculos vehiculos = null;
		if (ComplementoForm.getComplementoFormIntance().getVehiculosCheckBox().isSelected()) {
			vehiculos = VehiculosForm.getVehiculosFormInstance().getVehiculos();
		}

		VehiculoUsado vehiculoUsado = null;
		if (ComplementoForm.getComplementoFormIntance().getVehiculosUsadosCheckBox().isSelected()) {
			vehiculoUsado = VehiculosUsadosForm.getVehiculosUsadosFormInstance().getVehiculoUsado();
		}

		TuristaPasajeroExtranjero turistaPasajeroExtranjero = null;
		if (ComplementoForm.getComplementoFormIntance().getTuristaPasajeroExtranjeroCheckBox().isSelected()) {
			turistaPasajeroExtranjero = TuristaPasajeroExtranjeroForm.getTuristaPasajeroExtranjeroFormInstance()
					.getTuristaPasajeroExtranjero();
		}

		ComplementoSPEI speiTercero = null;
		if (ComplementoForm.getComplementoFormIntance().getSpeiCheckBox().isSelected()) {
			speiTercero = SpeiForm.getSpeiFormInstance().getSpei();
		}

		ServiciosParcialesConstruccion servParcialesConstruccion = null;
		if (ComplementoForm.getComplementoFormIntance().getServParcialesConstruccionCheckBox().isSelected()) {
			servParcialesConstruccion = ServParcialesConstruccionForm.getServParcialesConstruccionFormInstance()
					.getServParcialesConstruccion();
		}

		INE ineObj = null;
		if (ComplementoForm.getComplementoFormIntance().getIneCheckBox().isSelected()) {
			ineObj = INEForm.geINEFormInstance().getINE();
		}
		
		/*
		 * Si el desglose es personalizado, el gran total se toma del total del formulario de desglose;
		 * en otro caso se usa el gran total calculado
		 */

		if (DesgloseForm.getDesgloseFormInstance(null).getDesglosePersonalizado() == null) {
			// Without a custom breakdown, the grand total comes from the calculations. A missing
			// global discount is passed as the string "null", because String.valueOf is applied to
			// a null Double.
			invoiceInfWrapper.getInvoiceInfWrapper(1, fecha, fechaCalendar,
					formaDePagoString, metodoDePagoString, numCtaPago, totalParcialidadesString, parcialidadString,
					String.valueOf(valorDescuentoGlobal),
					ReceiptFormUtils.getUTF8String(motivoDescuento.trim()),
					String.valueOf(facturaCalculos.getGranTotal()), tipoComprobante,
					String.valueOf(facturaCalculos.getImporteTotal()), moneda, tipoCambio, serie, folio,
					catComprobante, condicionesDePagoForm.getFechaPago(), estadoEndeudamientoCondicionesDePago,
					porcentajePagareCondicionesPago, leyendaCondicionesDePago, receiptForm.getListaConceptos(),
					listaConceptosCalculos, branch, receiptForm.getOrdenDeCompraLista(), comprobante, informacionAdicional, versionSat,
					noAprobacion, anoAprobacion, listaRegimenes, donatNoAutorizacion, donatFechaAutorizacion,
					donatLeyenda, cartaPorteBean, lugarExpedicion, facturaPagoParcialidad, email, listaLeyendas,
					calculoPersonalizado, null, divisa, notariosPublicos, aerolineas, vehiculos, vehiculoUsado,
					turistaPasajeroExtranjero, speiTercero, servParcialesConstruccion, ineObj);
		} else {
			// With a custom breakdown, the grand total is parsed from the text shown in the
			// breakdown form. "$" and "," are stripped first, so "$1,234.50" becomes "1234.50".
			// The other totals still come from the calculations.
			invoiceInfWrapper.getInvoiceInfWrapper(1, fecha, fechaCalendar,
					formaDePagoString, metodoDePagoString, numCtaPago, totalParcialidadesString, parcialidadString,
					String.valueOf(valorDescuentoGlobal),
					ReceiptFormUtils.getUTF8String(motivoDescuento.trim()),
					DesgloseForm.getDesgloseFormInstance(null).getTotal().getMonto().getText().replace("$", "")
							.replace(",", "").trim(),
					tipoComprobante, String.valueOf(facturaCalculos.getImporteTotal()), moneda, tipoCambio, serie,
					folio, catComprobante, condicionesDePagoForm.getFechaPago(), estadoEndeudamientoCondicionesDePago,
					porcentajePagareCondicionesPago, leyendaCondicionesDePago, receiptForm.getListaConceptos(),
					listaConceptosCalculos, branch, receiptForm.getOrdenDeCompraLista(), comprobante,
					informacionAdicional, versionSat, noAprobacion, anoAprobacion, listaRegimenes, donatNoAutorizacion,
					donatFechaAutorizacion, donatLeyenda, cartaPorteBean, lugarExpedicion, facturaPagoParcialidad,
					email, listaLeyendas, calculoPersonalizado, null, divisa, notariosPublicos, aerolineas,
					vehiculos, vehiculoUsado, turistaPasajeroExtranjero, speiTercero, servParcialesConstruccion,
					ineObj);
		}
		
		String rfc = ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim());
		String razonSocial = ReceiptFormUtils.getUTF8String(receiptForm.getRazonSocialField().getText().trim());
		// When the RFC field is left empty but its background hint holds one of these two RFC
		// values, that hint is used as the receiver RFC, so an empty field still yields an RFC.
		if (rfc.isEmpty() && (receiptForm.getRfcField().getBackGroundDesc().equals("XAXX010101000")
				|| receiptForm.getRfcField().getBackGroundDesc().equals("XEXX010101000"))) {
			rfc = receiptForm.getRfcField().getBackGroundDesc();
			// Only for the first of the two hint RFCs is the business name also taken from the
			// field's hint; with the second one, the typed business name is kept even when empty.
			if (receiptForm.getRfcField().getBackGroundDesc().equals("XAXX010101000")) {
				razonSocial = receiptForm.getRazonSocialField().getBackGroundDesc();
			}
		}
		receptorInfWrapper.getReceptorInfWrapper(rfc, razonSocial,
				ReceiptFormUtils.getUTF8String(receiptForm.getCalleCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getColoniaCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getCodigoPostalCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getNoExteriorCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getNoInteriorCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getReferenciaCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getLocalidadCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getMunicipioCliente().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getEstadoClienteField().getText().trim()),
				ReceiptFormUtils.getUTF8String(receiptForm.getPaisClienteField().getText().trim()));

	}

	/**
	 * Adds the typed purchase order to the form's list, then refills the table from that list. At
	 * most 30 orders are accepted, and blank input is ignored.
	 */
	public static void handleAgregarOrdenCompra() {

		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();

		String ordenCompra = ReceiptFormUtils.getUTF8String(receiptForm.getOrdenDeCompraField().getText().trim());

		int numOrdenesCompra = receiptForm.getOrdenDeCompraLista().size();

		// Once the list holds 30 orders, or the input is blank, nothing is added and the field
		// text is left as it is.
		if (!ordenCompra.isEmpty() && numOrdenesCompra < 30) {
			receiptForm.getOrdenDeCompraLista().add(ordenCompra);

			 receiptForm.getModeloOrdenDeCompraTabla();
			
				

				DefaultTableModel tabla = new DefaultTableModel();

				tabla = (DefaultTableModel) receiptForm.getOrdenDeCompraTable().getTable().getModel();

				for (int i = 0; i < receiptForm.getOrdenDeCompraLista().size(); i++) {
					String orden = receiptForm.getOrdenDeCompraLista().get(i);
					Object[] nuevo = { orden };
					tabla.addRow(nuevo);
				}
			

			// The input field is cleared only after an order was accepted.
			receiptForm.getOrdenDeCompraField().setText("");
		}

	}


    public static void handleAgregarConceptoButton(List<Parte> listaPartes,
                                                   ConceptoForm conceptos,
                                                   List<ConceptoBean> listaConceptosCalculos,
                                                   ConceptoBean conceptoWrapper,
                                                   HashMap<String, ImpuestoBean> trasladosFactura,
                                                   HashMap<String, ImpuestoBean> retencionesFactura,
                                                   FocusListener textoPersonalizadoListener,
                                                   UnidadMedida unidadMedida,
                                                   String titulo) {
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        receiptForm.verificaConcepto();
        facturaCalculos = null;
        boolean valido = true;
        String error = "";

        if (!receiptForm.getDescuentoConcepto().isValidateComponent()) {
            valido = false;
            error = FORMATO_DESCUENTO_VALIDO + "\n";
        }
        if (receiptForm.getCantidadConcepto().getText().isEmpty()) {
            valido = false;
            error += REQUIRED_CONCEPTO_CANTIDAD + "\n";
            receiptForm.getCantidadConcepto().setRequiredField(true);
            receiptForm.getCantidadConcepto().requestFocus();
        } else {
            if (!receiptForm.getCantidadConcepto().isValidateComponent()) {
                valido = false;
                error += FORMATO_CONCEPTO_CANTIDAD + "\n";
            }
        }

        if (!receiptForm.getUnidadConceptoCombo().isValidateComponent()) {
            valido = false;
            error += REQUIRED_CONCEPTO_UNIDAD + "\n";
            receiptForm.getUnidadConceptoCombo().requestFocus();
        }

        if (receiptForm.getDescripcionConcepto().getText().isEmpty()) {
            valido = false;
            error += REQUIRED_CONCEPTO_DESCRIPCION + "\n";
            receiptForm.getDescripcionConcepto().setRequiredField(true);
            receiptForm.getDescripcionConcepto().requestFocus();
        } else {
            if (!receiptForm.getDescripcionConcepto().isValidateComponent()) {
                valido = false;
                error += FORMATO_CONCEPTO_DESCRIPCION + "\n";
            }
        }
        if (receiptForm.getPrecioUnitarioConcepto().getText().isEmpty()) {
            valido = false;
            error += REQUIRED_CONCEPTO_VALOR_UNITARIO + "\n";
            receiptForm.getPrecioUnitarioConcepto().setRequiredField(true);
            receiptForm.getPrecioUnitarioConcepto().requestFocus();
        } else {
            if (receiptForm.getPrecioUnitarioConcepto().isEditable()) {
                if (!receiptForm.getPrecioUnitarioConcepto().isValidateComponent()) {
                    valido = false;
                    error += FORMATO_CONCEPTO_VALOR_UNITARIO + "\n";
                }

            }
        }
        if (receiptForm.getNumeroInformacionAduanera().getText().isEmpty() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
            valido = false;
            error += REQUIRED_CONCEPTO_ADUANA_NUMERO + "\n";
            receiptForm.getNumeroInformacionAduanera().setRequiredField(true);
            receiptForm.getNumeroInformacionAduanera().requestFocus();
        } else {
            if (!receiptForm.getNumeroInformacionAduanera().isValidateComponent() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
                valido = false;
                error += FORMATO_CONCEPTO_ADUANA_NUMERO + "\n";
            }
        }
        if (receiptForm.getFechaInformacionAduanera().getText().isEmpty() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
            valido = false;
            error += REQUIRED_CONCEPTO_ADUANA_FECHA + "\n";
            receiptForm.getFechaInformacionAduanera().setRequiredField(true);
            receiptForm.getFechaInformacionAduanera().requestFocus();
        } else {
            if (!receiptForm.getFechaInformacionAduanera().isValidateComponent() && conceptos.getInformacionAduaneraCheckBox().isSelected()) {
                valido = false;
                error += FORMATO_CONCEPTO_ADUANA_FECHA + "\n";
            }
        }

        if (receiptForm.getCuentaPredialField().getText().isEmpty() && conceptos.getCuentaPredialCheckBox().isSelected()) {
            valido = false;
            error += REQUIRED_CONCEPTO_CUENTA_PREDIAL + "\n";
            receiptForm.getCuentaPredialField().setRequiredField(true);
            receiptForm.getCuentaPredialField().requestFocus();
        } else {
            if (!receiptForm.getCuentaPredialField().isValidateComponent() && conceptos.getCuentaPredialCheckBox().isSelected()) {
                valido = false;
                error += FORMATO_CUENTA_PREDIAL + "\n";
            }
        }

        //complemento Escuela
        if (conceptos.getEscuelaCheckBox().isSelected()) {
            if (!receiptForm.getNombreAlumnoField().isValidateComponent()) {
                valido = false;
                error += ERROR_REQ_NOMALUM + "\n";
            }
            if (receiptForm.getCURPField().isRequiredField() && receiptForm.getCURPField().getText().isEmpty()) {
                valido = false;
                error += ERROR_REQ_CURP + "\n";
            } else {
                if (!receiptForm.getCURPField().isValidateComponent()) {
                    valido = false;
                    error += ERROR_VAL_CURP + "\n";
                }
            }
            if (!receiptForm.getAutRVOEField().isValidateComponent()) {
                valido = false;
                error += ERROR_REQ_AUTRVOE + "\n";
            }
            if (!receiptForm.getRfcAlumnoField().getText().isEmpty()) {
                if (!receiptForm.getRfcAlumnoField().isValidateComponent()) {
                    valido = false;
                    error += ERROR_VAL_RFC + "\n";
                }
            }
        }

        if (valido) {
            int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
            DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
            double cant = 0;
            double precioUnitario = 0;
            cant = Double.parseDouble(receiptForm.getCantidadConcepto().getText());
            precioUnitario = Double.parseDouble(receiptForm.getPrecioUnitarioConcepto().getText());
            List<Parte> listaParte = new ArrayList<>();
            if (listaPartes != null) {
                for (int i = 0; i < listaPartes.size(); i++) {
                    Parte parte = new Parte();
                    if (listaPartes.get(i).getCantidad().length() > 0) {
                        parte.setCantidad(decimalFormat.format(Double.valueOf(listaPartes.get(i).getCantidad())));
                    }
                    if (listaPartes.get(i).getDescripcion().length() > 0) {
                        parte.setDescripcion(listaPartes.get(i).getDescripcion());
                    }
                    if (listaPartes.get(i).getImporte().length() > 0) {
                        parte.setImporte(decimalFormat.format(Double.valueOf(listaPartes.get(i).getImporte())));
                    }
                    if (listaPartes.get(i).getNoIdentificacion().length() > 0) {
                        parte.setNoIdentificacion(listaPartes.get(i).getNoIdentificacion());
                    }
                    if (listaPartes.get(i).getUnidad().length() > 0) {
                        parte.setUnidad(listaPartes.get(i).getUnidad());
                    }
                    if (listaPartes.get(i).getValorUnitario().length() > 0) {
                        parte.setValorUnitario(decimalFormat.format(Double.valueOf(listaPartes.get(i).getValorUnitario())));
                    }
                    if (listaPartes.get(i).getInformacionAduanera() != null) {
                        parte.setInformacionAduanera(listaPartes.get(i).getInformacionAduanera());
                    }
                    listaParte.add(parte);
                }
            }

            // reinicia los datos del concepto
            conceptoWrapper.setCantidad(0d);
            conceptoWrapper.setUnidad(null);
            conceptoWrapper.setDescripcion(null);
            conceptoWrapper.setValorUnitario(0d);
            conceptoWrapper.setImporte(0d);
            conceptoWrapper.setNoIdentificacion(null);
            conceptoWrapper.setInformacionAdicional(null);
            conceptoWrapper.setParte(null);
            conceptoWrapper.setInformacionAduanera(null);
            conceptoWrapper.setCuentaPredial(null);
            conceptoWrapper.setUnidadMedida(null);
            conceptoWrapper.setComplementoConcepto(null);
            if (ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getIepsBebidasSabirizadas().isSelected()) {
                conceptoWrapper.setIepsLitros((Double.parseDouble(ReceiptForm.getReceiptFormInstance().getIepsLitrosField().getText().trim())));
            }

            conceptoWrapper.setCantidad(new Double(receiptForm.getCantidadConcepto().getText()));
            conceptoWrapper.setUnidad(ReceiptFormUtils.getUTF8String(receiptForm.getUnitText().trim()));
            if (conceptos.getEscuelaCheckBox().isSelected()) {
                ComplementoConcepto complement = new ComplementoConcepto();
                InstEducativas instEduc = new InstEducativas();
                instEduc.setCurp(receiptForm.getCURPField().getText().trim());
                instEduc.setAutRVOE(receiptForm.getAutRVOEField().getText().trim());
                instEduc.setNombreAlumno(receiptForm.getNombreAlumnoField().getText().trim());
                instEduc.setVersion("1.0");
                if (!receiptForm.getRfcAlumnoField().getText().trim().isEmpty()) {
                    instEduc.setRfcPago(receiptForm.getRfcAlumnoField().getText().trim());
                }
                instEduc.setNivelEducativo(receiptForm.getNivelEducativoField().getSelectedItem().toString());
                complement.setInstEducativas(instEduc);
                conceptoWrapper.setComplementoConcepto(complement);
            }

            if (unidadMedida == null) {
                String unit = conceptoWrapper.getUnidad();
                HashMap<String, Integer> unidadMedidaHM = receiptForm.getUnidadMedida();
                Integer index = unidadMedidaHM.get(unit.toUpperCase());
                if (index == null) {
                    // no coincide ninguna unidad. hay que guardar la nueva
                    unidadMedida = new UnidadMedida();
                    unidadMedida.setNombreUnidadMedida(unit);
                    unidadMedida.setAbreviatura(unit);
                    ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().save(unidadMedida);
                } else {
                    unidadMedida = receiptForm.getUnitByIndex(index);
                }
            }

            conceptoWrapper.setUnidadMedida(unidadMedida);

            conceptoWrapper.setDescripcion(ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim()));
            conceptoWrapper.setValorUnitario(new Double(receiptForm.getPrecioUnitarioConcepto().getText()));
            if (!receiptForm.getNoIdentificacionConcepto().getText().isEmpty()) {
                conceptoWrapper.setNoIdentificacion(ReceiptFormUtils.getUTF8String(receiptForm.getNoIdentificacionConcepto().getText()));
            }
            String infoAdicional = ReceiptFormUtils.getUTF8String(receiptForm.getInformacionAdicionalField().getText().replace("\r\n", "").replace("\n", "").replace("\u000B", ""));
            conceptoWrapper.setInformacionAdicional(infoAdicional);
            if (!conceptoWrapper.getInformacionAdicional().isEmpty()) {
                // creamos una parte que no aparecera como parte sino como información adicional
                Parte parte = new Parte();
                parte.setCantidad("-1");
                parte.setDescripcion(conceptoWrapper.getInformacionAdicional());
                if (listaParte != null) {
                    listaParte.add(0, parte);
                } else {
                    listaParte = new ArrayList<>();
                    listaParte.add(parte);
                }
            }
            conceptoWrapper.setParte(listaParte);
            // se crea el objeto y se agrega los datos
            List<InformacionAduanera> informacionAduanera = new ArrayList<>();
            InformacionAduanera infAduanera = new InformacionAduanera();
            String fechaAduana = ReceiptFormUtils.getUTF8String(receiptForm.getFechaInformacionAduanera().getText().trim());
            String numeroAduana = ReceiptFormUtils.getUTF8String(receiptForm.getNumeroInformacionAduanera().getText().trim());
            if (!fechaAduana.isEmpty() && !numeroAduana.isEmpty()) {
                if (!receiptForm.getAduanaInformacionAduanera().getText().isEmpty()) {
                    infAduanera.setAduana(ReceiptFormUtils.getUTF8String(receiptForm.getAduanaInformacionAduanera().getText().trim()));
                }
                infAduanera.setFecha(ReceiptFormUtils.getUTF8String(receiptForm.getFechaInformacionAduanera().getText().trim()));
                infAduanera.setNumero(ReceiptFormUtils.getUTF8String(receiptForm.getNumeroInformacionAduanera().getText().trim()));
                informacionAduanera.add(infAduanera);
                conceptoWrapper.setInformacionAduanera(informacionAduanera);
            }
            String numeroCuentaPredial = receiptForm.getCuentaPredialField().getText().trim();
            if (!numeroCuentaPredial.isEmpty()) {
                CuentaPredial cuentaPredial = new CuentaPredial();
                cuentaPredial.setNumero(numeroCuentaPredial);
                conceptoWrapper.setCuentaPredial(cuentaPredial);
            }


            //Calculando descuentos en cascada
            Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
            Columna col;
            Double descuentoCascada = null;
            double importe = cant * precioUnitario;
            double importeDescuento = cant * precioUnitario;
            double descuentoConcept = 0d;
            double tasaDescuento = 0d;
            double descuentoAcumulado = 0d;
            for (int i = 0; i < receiptForm.getListaColumnasTextField().size(); i++) {
                List<String> listaCol = receiptForm.getListaColumnas().get(receiptForm.getListaColumnasTextField().get(i).getName());
                col = ReceiptApplication.getStaticPersistenceProxy().getColumnService().getByIdentificador(negocio, receiptForm.getListaColumnasTextField().get(i).getName());
                if (col == null) {
                    col = ReceiptApplication.getStaticPersistenceProxy().getColumnService().getByIdDefualt(receiptForm.getListaColumnasTextField().get(i).getName());
                }
                if (col.getTipo().equals("Descuento en cascada")) {
                    if (descuentoCascada == null) {
                        descuentoCascada = 0d;
                    }
                    double tasa = 0;
                    try {
                        if (!receiptForm.getListaColumnasTextField().get(i).getText().isEmpty()) {
                            tasa = Double.parseDouble(receiptForm.getListaColumnasTextField().get(i).getText());
                        }
                    } catch (NumberFormatException e) {
                        // no es numero
                        tasa = 0;
                    }
                    //aqui operamos con los textfield que tiene informacion
                    tasaDescuento = (importeDescuento * tasa) / 100d;
                    descuentoAcumulado += tasaDescuento;
                    importeDescuento -= tasaDescuento;
                }
                if (col.getTipo().equals("Descuento por concepto")) {
                    // sumar el descuento por concepto
                    if (col.getNegocio() != null) {
                        //operacion de descuentos
                        double tasa = 0;
                        try {
                            if (!receiptForm.getListaColumnasTextField().get(i).getText().isEmpty()) {
                                tasa = Double.parseDouble(receiptForm.getListaColumnasTextField().get(i).getText());
                            }
                        } catch (NumberFormatException e) {
                            // no es numero
                            tasa = 0;
                        }
                        descuentoConcept += tasa;
                    }
                }
                String idColumna = receiptForm.getListaColumnasTextField().get(i).getName();
                //si no es id de las columnas default añade
                if (!idColumna.equals("cantidad") && !idColumna.equals("descripcion") && !idColumna.equals("importe")
                        && !idColumna.equals("valorUnitario") && !idColumna.equals("unidad") && !idColumna.equals("NUM_IDE")
                        && !idColumna.equals("INF_ADUANA") && !idColumna.equals("DESC") && !idColumna.equals("INF_ADIC")) {
                    //añade los textfield de las columnas extras
                    listaCol.add(receiptForm.getListaColumnasTextField().get(i).getText().trim());
                    receiptForm.getListaColumnas().put(receiptForm.getListaColumnasTextField().get(i).getName(), listaCol);
                    receiptForm.getListaColumnasTextField().get(i).setText("");
                } else {//almacena los valores 'default' recuperado en el listaColumnas
                    if (idColumna.equals("NUM_IDE")) {
                        listaCol.add(receiptForm.getNoIdentificacionConcepto().getText().trim());
                    }
                    if (idColumna.equals("INF_ADUANA")) {
                        listaCol.add(receiptForm.getNumeroInformacionAduanera().getText().trim() + " " + receiptForm.getFechaInformacionAduanera().getText().trim() + " " + receiptForm.getAduanaInformacionAduanera().getText().trim());
                    }
                    if (idColumna.equals("DESC")) {
                        listaCol.add(receiptForm.getDescuentoConcepto().getText());
                    }
                    if (idColumna.equals("INF_ADIC")) {
                        listaCol.add(receiptForm.getInformacionAdicionalField().getText());
                    }
                    receiptForm.getListaColumnas().put(idColumna, listaCol);
                }
            }

            if (descuentoAcumulado > 0) {
                if (importeDescuento > 0) {
                    conceptoWrapper.setDescuentos(descuentoAcumulado);
                } else {
                    conceptoWrapper.setDescuentos(importe);
                }
            }

            //Si existe descuento por concepto se aplica.
            if (descuentoConcept > 0) {
                conceptoWrapper.setDescuentos(descuentoConcept);
            }
            //Limpiamos el desglose cada vez que se agrega un concepto.
            receiptForm.clearDesglose();
            Double valorDescuentoGlobal = null;
            if (receiptForm.getDescuentoGlobalField().getText().length() > 0) {
                valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
            }
            ConceptoBean conceptoBean = ReceiptFormUtils.getConceptoBeanImpuestos(conceptoWrapper, conceptos);
            listaConceptosCalculos.add(conceptoBean);
            BigDecimal cantidadFactura = BigDecimal.valueOf(conceptoBean.getCantidad());
            BigDecimal valorUnitarioFactura = BigDecimal.valueOf(conceptoBean.getValorUnitario());
            BigDecimal importeFactura = cantidadFactura.multiply(valorUnitarioFactura);
            if (conceptoBean.getIepsTipo() == 'G') {
                BigDecimal precioPemex = BigDecimal.valueOf(conceptoBean.getPrecioPemex());
                BigDecimal tasaIeps = BigDecimal.valueOf(conceptoBean.getIepsTasa());
                BigDecimal precioUni = precioPemex.add(tasaIeps);
                BigDecimal litros = BigDecimal.valueOf(conceptoBean.getCantidad());
                importeFactura = precioUni.multiply(litros);
            }
            receiptForm.getImporteConcepto().setText(String.valueOf(importeFactura.setScale(decimales, BigDecimal.ROUND_DOWN)));
            conceptoWrapper.setImporte(Double.valueOf(receiptForm.getImporteConcepto().getText()));
            ReceiptUtils.agregaConcepto(conceptoWrapper);
            FacturaCalculos facturaCalculos = new FacturaCalculos(
                    listaConceptosCalculos,
                    valorDescuentoGlobal,
                    trasladosFactura,
                    retencionesFactura,
                    ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());


            String deducible = ReceiptForm.getReceiptFormInstance().getDeducibleCuentaOrdenField().getText();
            if (!deducible.isEmpty()) {
                facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
            }
            ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, titulo);
            if (listaPartes != null) {
                listaPartes.clear();
            }
            conceptos.clear();
            conceptoWrapper.getTraslados().clear();
            conceptoWrapper.getRetenciones().clear();
            tipoIeps = 'O';
            tipoGasolina = "";
            precioPublico = 0;
            precioPemex = 0;
            tasaIeps = 0;
            receiptForm.getImporteConcepto().setText("");
            receiptForm.getListaColumnasTextField();
        } else {
            JOptionPane.showMessageDialog(null, FACTURA_ERROR + "\n" + error);
            receiptForm.getAgregarConceptoButton().requestFocus();
        }
        ReceiptForm.clearImpuestosCustomHashMapCpto();

    }

	/**
	 * Deletes the row picked in the purchase-order table from both the table model and the backing
	 * list at the same index, so the two stay aligned only while their rows correspond one to one.
	 */
	public static void handelSubMenuOrdenCompra() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ModeloDesgloseOrdenDeCompra modeloDesgloseOrdenDeCompra = (ModeloDesgloseOrdenDeCompra) receiptForm
				.getOrdenDeCompraTable().getTable().getModel();
		// getSelectedRow returns -1 when nothing is selected, and the removals below then throw
		// instead of doing nothing.
		int fila = receiptForm.getOrdenDeCompraTable().getTable().getSelectedRow();
		modeloDesgloseOrdenDeCompra.removeRow(fila);
		receiptForm.getOrdenDeCompraLista().remove(fila);
	}

	/**
	 * Removes the selected perception from the list, rebuilds the table from that list and
	 * recomputes the exempt and taxed totals that fill the concept price and amount fields.
	 */
	public static void handelSubMenuPercepciones() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		PercepcionesForm percepcionesForm = PercepcionesForm.getPercepcionForm();
		int fila = receiptForm.getPercepcionesTable().getTable().getSelectedRow();
		// The index comes from the table view and is applied to the list, which assumes view row n
		// is list entry n.
		percepcionesForm.getListaPercepciones().remove(fila);
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getPercepcionesTable().getTable().getModel();
		// Setting the row count to zero already empties the model, so the loop that follows never
		// runs.
		tabla.setRowCount(0);
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i <= tabla.getRowCount(); i++) {
				tabla.removeRow(0);
			}
		}
		double totalExento = 0, totalGravado = 0;
		for (PercepcionesBean percepcion : percepcionesForm.getListaPercepciones()) {
			double exento = 0;
			// An empty amount counts as zero; a non-numeric string makes parseDouble throw
			// NumberFormatException and leaves the table half rebuilt.
			if (!percepcion.getImporteExento().isEmpty()) {
				exento = Double.parseDouble(percepcion.getImporteExento());
			}
			double gravado = 0;
			if (!percepcion.getImporteGravado().isEmpty()) {
				gravado = Double.parseDouble(percepcion.getImporteGravado());
			}
			totalExento += exento;
			totalGravado += gravado;
			Object[] nuevo = { percepcion.getTipo(), percepcion.getConcepto() };
			tabla.addRow(nuevo);
		}
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		ReceiptForm.getReceiptFormInstance().getPercepcionTotalExentoField()
				.setText(decimalFormat.format(totalExento));
		ReceiptForm.getReceiptFormInstance().getPercepcionTotalGravadoField()
				.setText(decimalFormat.format(totalGravado));
		// Unit price and amount both get the sum of exempt and taxed, e.g. 100.00 exempt plus
		// 250.50 taxed gives 350.50 in each field.
		ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto()
				.setText(decimalFormat.format(totalExento + totalGravado));
		ReceiptForm.getReceiptFormInstance().getImporteConcepto()
				.setText(decimalFormat.format(totalExento + totalGravado));
	}

	/**
	 * Same remove-and-rebuild pattern as perceptions, for deductions, but without totals.
	 */
	public static void handelSubMenuDeducciones() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		DeduccionesForm deduccionesForm = DeduccionesForm.getDeduccionForm();
		int fila = receiptForm.getDeduccionesTable().getTable().getSelectedRow();
		deduccionesForm.getListaDeducciones().remove(fila);
		ModeloDeducciones modeloDeducciones = (ModeloDeducciones) receiptForm.getDeduccionesTable().getTable()
				.getModel();
		modeloDeducciones.setRowCount(0);
		if (modeloDeducciones.getRowCount() > 0) {
			for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
				modeloDeducciones.removeRow(0);
			}
		}
		receiptForm.getDeduccionesTable().getTable().removeAll();
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getDeduccionesTable().getTable().getModel();
		for (DeduccionesBean deduccion : deduccionesForm.getListaDeducciones()) {
			Object[] nuevo = { deduccion.getTipo(), deduccion.getConcepto() };
			tabla.addRow(nuevo);
		}
	}

	/**
	 * Rebuilds the overtime table from the list after removing the selected entry; the second
	 * column shows the amount paid.
	 */
	public static void handelSubMenuHorasExtra() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		HorasExtrasForm horasExtrasForm = HorasExtrasForm.getHorasExtrasForm();
		int fila = receiptForm.getHorasExtrasTable().getTable().getSelectedRow();
		horasExtrasForm.getListaHorasExtras().remove(fila);
		ModeloHorasExtras modeloHorasExtras = (ModeloHorasExtras) receiptForm.getHorasExtrasTable().getTable()
				.getModel();
		modeloHorasExtras.setRowCount(0);
		if (modeloHorasExtras.getRowCount() > 0) {
			for (int i = 0; i <= modeloHorasExtras.getRowCount(); i++) {
				modeloHorasExtras.removeRow(0);
			}
		}
		receiptForm.getHorasExtrasTable().getTable().removeAll();
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getHorasExtrasTable().getTable().getModel();
		for (HorasExtrasBean horaExtra : horasExtrasForm.getListaHorasExtras()) {
			Object[] nuevo = { horaExtra.getTipoHoras(), horaExtra.getImportePagado() };
			tabla.addRow(nuevo);
		}
	}

	/**
	 * Rebuilds the incapacity table from the list after removing the selected entry; the second
	 * column shows the discount.
	 */
	public static void handelSubMenuIncapacidades() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		IncapacidadesForm incapacidadesForm = IncapacidadesForm.getIncapacidadesForm();
		int fila = receiptForm.getIncapacidadesTable().getTable().getSelectedRow();
		incapacidadesForm.getListaIncapacidades().remove(fila);
		ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) receiptForm.getIncapacidadesTable().getTable()
				.getModel();
		modeloIncapacidades.setRowCount(0);
		if (modeloIncapacidades.getRowCount() > 0) {
			for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
				modeloIncapacidades.removeRow(0);
			}
		}
		receiptForm.getIncapacidadesTable().getTable().removeAll();
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getIncapacidadesTable().getTable().getModel();
		for (IncapacidadesBean incapacidad : incapacidadesForm.getListaIncapacidades()) {
			Object[] nuevo = { incapacidad.getTipoIncapacidad(), incapacidad.getDescuento() };
			tabla.addRow(nuevo);
		}
	}

	/**
	 * Removes the selected concept from the breakdown table, the calculation list, the form's
	 * concept list and every per-column list, then recalculates the invoice breakdown.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void handleSubMenu(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos,
			HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura,
			FocusListener textoPersonalizadoListener, String titulo) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.clearDesglose();
		ModeloDesglose modeloDesglose = (ModeloDesglose) receiptForm.getDesgloseTable().getTable().getModel();
		// Read after the first clearDesglose, so that call must not change the selection or model
		// rows if this index is to match.
		int fila = receiptForm.getDesgloseTable().getTable().getSelectedRow();
		modeloDesglose.removeRow(fila);
		listaConceptosCalculos.remove(fila);
		receiptForm.getListaConceptos().remove(fila);

		// An empty global discount field means no discount and is passed as null; non-numeric text
		// throws from Double.valueOf.
		Double valorDescuentoGlobal = null;
		if (receiptForm.getDescuentoGlobalField().getText().length() > 0) {
			valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
		}
		// Assigning the parameter only changes the local copy; the caller's FacturaCalculos
		// reference is not replaced.
		facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura,
				retencionesFactura,
				ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
		receiptForm.clearDesglose();
		// The breakdown is only redrawn while concepts remain; with none left it stays cleared.
		if (listaConceptosCalculos.size() > 0) {
			ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, titulo);
		}

		// Once the last concept is removed, the IVA rate combo is enabled again.
		if (listaConceptosCalculos.size() == 0) {
			ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getTasaIvaCombo().setEnabled(true);
		}

		// Each column list holds one value per concept row, so the same index is removed from each
		// to keep them aligned.
		for (Iterator it = receiptForm.getListaColumnas().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			List<String> lista = (List<String>) e.getValue();
			lista.remove(fila);
		}
	}

	public static void handleDescuento(boolean isSelected) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.setDescuentoGlobal(isSelected);
	}

	public static void handleOrdenDeCompra(boolean isSelected) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.setOrdenCompra(isSelected);
	}

	/**
	 * Clears the receiver e-mail list and shows the alert icon on every key press, then on F1 or
	 * the arrow keys looks up RFCs that match the typed text; any other key hides the suggestion
	 * popup.
	 */
	public static void handleFindRfcClientButton(KeyEvent e, ClienteService clienteService) {
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		receiptForm.getRfcField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getRfcField().repaint();
		receiptForm.getRfcField().revalidate();
		// F1, down arrow or up arrow show the suggestion list
		if (e.getKeyCode() == 112 || e.getKeyCode() == 40 || e.getKeyCode() == 38) {
			String rfc = ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim());
			ArrayList<Object> listaRfc = null;
			// The payroll receipt title searches employees; every other title searches clients.
			if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
					.equals(RECIBO_DE_NOMINA)) {
				listaRfc = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService()
						.getEmpleadosByRFCLike(rfc, negocio);
			} else {
				listaRfc = clienteService.getClientesByRFCLike(rfc, negocio);
			}
			receiptForm.getRfcField().getFilteredList().showSuggestedList(e, listaRfc);
		} else {
			receiptForm.getRfcField().getFilteredList().getFilterPopUp().setVisible(false);
		}
	}

	/**
	 * Each key event first clears the receiver email list and sets the alert icon on the RFC
	 * field. Lookup only happens on Enter while the filtered list has a selection; the icon is
	 * removed only when a lookup runs.
	 */
	public static void handleFilteredClientListKeyEvent(KeyEvent e, ClienteService clienteService) {

		// Limpiar la lista de correos del receptor
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		// Obtener la instancia de ReceiptForm
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// Mostrar el icono de alerta en el campo RFC
		receiptForm.getRfcField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getRfcField().repaint();
		receiptForm.getRfcField().revalidate();
		// Verificar si la tecla presionada fue Enter y si hay un
		// valor seleccionado en la lista
		if (e.getKeyCode() == KeyEvent.VK_ENTER && receiptForm.getRfcField().getFilteredList().getSelectedValue() != null) {
			// Obtener el RFC ingresado por el usuario
			String texto = ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim());
			// Reaching here already requires Enter, so this test is always true and the 12 or 13
			// character length check never decides anything.
			if (e.getKeyCode() == KeyEvent.VK_ENTER || texto.length() == 12 || texto.length() == 13) {
				// Obtener el objeto Negocio de la sesión actual
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				// Verificar el título de la aplicación
				if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
					// Obtener los datos del cliente correspondiente al
					// RFC y al negocio
					Cliente cliente = clienteService.getClienteByRfcNegocio(texto, negocio);
					// Establecer la información del cliente en los campos
					// del formulario
					receiptForm.getRfcField().setInformationIcon(null);
					// Focus goes to the razon social field and then back to the RFC field, so the
					// RFC field keeps focus while the other field has received a focus change.
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getRfcField().requestFocus();
					// The client branch checks none of these values for null, so a missing client,
					// fiscal data, address or any address field throws NullPointerException.
					receiptForm.getRazonSocialField()
							.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
					receiptForm.getCalleCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
					receiptForm.getColoniaCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
					receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils
							.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
					// noExterior
					receiptForm.getNoExteriorCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
					// noInterior
					receiptForm.getNoInteriorCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
					// referencia
					receiptForm.getReferenciaCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
					// localidad
					receiptForm.getLocalidadCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
					// municipio
					receiptForm.getMunicipioCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
					// estado
					receiptForm.getEstadoClienteField().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
					// The client is looked up a second time with the untrimmed, unconverted field
					// text instead of texto, so surrounding spaces in the field can make this
					// lookup differ from the first one.
					ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
					Cliente clientes = clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);
					// getPersona() and getContacto() are dereferenced before the emails null
					// check, so a client without a persona or contact throws here.
					if (clientes.getPersona().getContacto().getEmails() != null
							&& clientes.getPersona().getContacto().getEmails().size() > 0) {
						Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator();
						while (it.hasNext()) {
							Email mail = (Email) it.next();
							ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor()
									.add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
						}
						// The first email from the iteration is also placed in the email field and
						// added to the list again, so it appears twice in the receiver list. The
						// loop above trims each address without a null check.
						Email mail = clientes.getPersona().getContacto().getEmails().iterator().next();
						if (mail.getEmail() != null) {
							receiptForm.getCorreoElectronicoField()
									.setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
							ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor()
									.add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
						}
					}

				} else {
					// Unlike the client branch, a missing employee just leaves the form as it is,
					// and every address field is null-checked one by one.
					EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
					Empleado empleado = empleadoService.getEmpleadoByRfcNegocio(texto, negocio);
					receiptForm.getRfcField().setInformationIcon(null);
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getRfcField().requestFocus();
					if (empleado != null) {
						receiptForm.getRazonSocialField().setText(
								ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
						if (empleado.getDatosFiscales().getDireccion().getCalle() != null) {
							receiptForm.getCalleCliente().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getNoExterior() != null) {
							receiptForm.getNoExteriorCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getNoInterior() != null) {
							receiptForm.getNoInteriorCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getColonia() != null) {
							receiptForm.getColoniaCliente().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getCodigoPostal() != null) {
							receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils
									.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getReferencia() != null) {
							receiptForm.getReferenciaCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getLocalidad() != null) {
							receiptForm.getLocalidadCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getMunicipio() != null) {
							receiptForm.getMunicipioCliente().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getEstado() != null) {
							receiptForm.getEstadoClienteField().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
						}
						// Only the first email is used for the employee and the receiver email
						// list is not filled.
						if (empleado.getPersona() != null && empleado.getPersona().getContacto() != null
								&& empleado.getPersona().getContacto().getEmails() != null
								&& empleado.getPersona().getContacto().getEmails().size() > 0) {
							Email mail = empleado.getPersona().getContacto().getEmails().iterator().next();
							if (mail.getEmail() != null) {
								receiptForm.getCorreoElectronicoField()
										.setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
							}
						}
						// clave de banco completada a tres dígitos
						if (empleado.getBanco() != null) {
							// The bank key is left-padded with zeros to three digits before the
							// catalog lookup, for example 2 becomes "002" and 21 becomes "021";
							// values of 100 or more are used unchanged.
							String cvBanco = String.valueOf(empleado.getBanco());
							if (empleado.getBanco().intValue() < 10) {
								cvBanco = "00" + cvBanco;
							} else if (empleado.getBanco().intValue() < 100) {
								cvBanco = "0" + cvBanco;
							}
							// A key with no catalog entry makes catalogoNomina null and throws on
							// getNombreCorto().
							CatalogoNomina catalogoNomina = getBancoCatalogo(cvBanco);
							receiptForm.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
						}
						if (empleado.getClabe() != null) {
							receiptForm.getClabeField().setText(empleado.getClabe());
						}
						if (empleado.getCurp() != null) {
							receiptForm.getCurpField().setText(empleado.getCurp());
						}
						if (empleado.getDepartamento() != null) {
							receiptForm.getDepartamentoField().setText(empleado.getDepartamento());
						}
						if (empleado.getFechaInicioRelacionLaboral() != null) {
							// The start date is shown as yyyy-MM-dd, for example 2015-03-09; the
							// value is read through getTime() before formatting.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							receiptForm.getFechaInicioRelLaboralField()
									.setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
						}
						if (empleado.getNumEmpleado() != null) {
							receiptForm.getNumEmpleadoField().setText(empleado.getNumEmpleado());
						}
						if (empleado.getNumSeguroSocial() != null) {
							receiptForm.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
						}
						if (empleado.getPeriodicidadPago() != null) {
							receiptForm.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
						}
						if (empleado.getPuesto() != null) {
							receiptForm.getPuestoField().setText(empleado.getPuesto());
						}
						if (empleado.getRegistroPatronal() != null) {
							// The registro patronal goes to the separate RegistroPatronalForm
							// singleton, not to receiptForm.
							RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField()
									.setText(empleado.getRegistroPatronal());

						}
						if (empleado.getRiesgoPuesto() != null) {
							// The riesgo puesto key is used without padding. Its description is
							// selected in the bank field, the same field set by the bank lookup
							// above.
							CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
							receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
						}
						if (empleado.getSalarioBaseCotApor() != null) {
							receiptForm.getSalarioBaseCotAporField().setText(empleado.getSalarioBaseCotApor());
						}
						if (empleado.getSalarioDiarioIntegrado() != null) {
							receiptForm.getSalarioDiarioIntegradoField().setText(empleado.getSalarioDiarioIntegrado());
						}
						if (empleado.getTipoContrato() != null) {
							receiptForm.getTipoContratoField().setText(empleado.getTipoContrato());
						}
						if (empleado.getTipoJornada() != null) {
							receiptForm.getTipoJornadaField().setText(empleado.getTipoJornada());
						}
						if (empleado.getTipoRegimen() != null) {
							// The tipo regimen description is also selected in the bank field;
							// because it runs last, it sets the final selection whenever
							// tipoRegimen is present.
							CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
							receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
						}
					}
				}
			}
		}
	}

	// consultas a los catálogos de nómina por clave
	public static CatalogoNomina getBancoCatalogo(String clave) {
		// These lookups return whatever the catalog service returns for the key; callers
		// dereference the result directly.
		return ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getBancoByClave(clave);
	}

	public static CatalogoNomina getRiesgoPuestoCatalogo(String clave) {
		return ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getRiesgoPuestoByClave(clave);
	}

	public static CatalogoNomina getTipoRegimenCatalogo(String clave) {
		return ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getTipoRegimenByClave(clave);
	}

	/**
	 * Same client fill as the Enter handler but without the key or title checks, and it does not
	 * touch the receiver email list. Only referencia is null-checked; the other address fields
	 * throw on null.
	 */
	public static void setClientInformatin(ReceiptForm receiptForm, Cliente cliente, Negocio negocio) {
		receiptForm.getRfcField().setInformationIcon(null);
		receiptForm.getRazonSocialField().requestFocus();
		receiptForm.getRfcField().requestFocus();
		receiptForm.getRazonSocialField()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
		receiptForm.getCalleCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
		receiptForm.getColoniaCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
		receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils
				.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
		// noExterior
		receiptForm.getNoExteriorCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
		// noInterior
		receiptForm.getNoInteriorCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
		// referencia
		if (cliente.getDatosFiscales().getDireccion().getReferencia() != null) {
			receiptForm.getReferenciaCliente().setText(
					ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));

		}
		// localidad
		receiptForm.getLocalidadCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
		// municipio
		receiptForm.getMunicipioCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
		// estado
		receiptForm.getEstadoClienteField()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
		ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
		// The client is looked up again from the raw RFC field text instead of the cliente
		// argument, so the email may come from a different record than the address shown above.
		Cliente clientes = clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);
		// Null client and persona are guarded here, but a null contact still throws.
		if (clientes != null && clientes.getPersona() != null
				&& clientes.getPersona().getContacto().getEmails() != null
				&& clientes.getPersona().getContacto().getEmails().size() > 0) {
			Email mail = clientes.getPersona().getContacto().getEmails().iterator().next();
			if (mail.getEmail() != null) {
				receiptForm.getCorreoElectronicoField()
						.setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
			}
		}
	}   
	
	/**
	 * Fills the receipt form from a client or payroll employee whose RFC matches the field text in
	 * the current business. Only the left button acts.
	 */
	public static void handleFilteredClientMouseEvent(MouseEvent e,ClienteService clienteService,boolean flagShowClientConfig){
		// The recipient email list is cleared before the button and length checks, so a click that
		// finds nothing still leaves the list empty.
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		if (e.getButton() == MouseEvent.BUTTON1) {
			String texto = receiptForm.getRfcField().getText();
			// Only 12 or 13 characters trigger a lookup; any other length leaves the form as it
			// is, though the recipient email list has already been emptied.
			if ((texto.length()==12)||(texto.length()==13)) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				// The window title selects the source: any title other than the nómina one
				// looks up a client, that title looks up a payroll employee.
				if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)){
					Cliente cliente = clienteService.getClienteByRfcNegocio(texto, negocio);
					if(cliente != null){
						receiptForm.getRfcField().setInformationIcon(null);
						receiptForm.getRazonSocialField().requestFocus();
						// Focus moves to the name field and back to the RFC field, so the RFC
						// field keeps focus while both fields get focus events.
						receiptForm.getRfcField().requestFocus();
						if(cliente.getDatosFiscales().getRazon()!=null){
							receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getCalle()!=null){
							receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getColonia()!=null){
							receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getCodigoPostal()!=null){
							receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getNoExterior()!=null){
							receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getNoInterior()!=null){
							receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getReferencia()!=null){
							receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
						}else{
							receiptForm.getReferenciaCliente().setText("");
						}
						if(cliente.getDatosFiscales().getDireccion().getLocalidad()!=null){
							receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getMunicipio()!=null){
							receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getEstado()!=null){
							receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
						}
						// Client-specific settings are applied before the email list is built.
						searchByClientValues(cliente,flagShowClientConfig);
						
						ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
						// The client is read again with the text now in the RFC field, and its
						// emails are taken from this second result.
						Cliente clientes = clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);					

						if(clientes.getPersona().getContacto().getEmails()!=null && clientes.getPersona().getContacto().getEmails().size()>0){

							// Every non-null address is added to the recipient list in iteration
							// order, trimmed and passed through getUTF8String.
							for (Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator(); it.hasNext();) {
								Email mail = (Email)it.next();
								if(mail.getEmail()!=null){
									ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
								}
							}
							// The email field shows only the first address the collection yields,
							// even when that entry has a null email and later ones do not.
							final Email mail = clientes.getPersona().getContacto().getEmails().iterator().next();	
							if(mail.getEmail()!=null){
								receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
							}
						}						
					}
				}else{
					EmpleadoNominaService empleadoNominaService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService();
					EmpleadoNomina empleadoNomina = empleadoNominaService.getEmpleadoByRfcNegocio(texto, negocio);
					
					// In payroll mode the icon is cleared and focus is moved before the null
					// check, so this happens even when no employee matches.
					receiptForm.getRfcField().setInformationIcon(null);
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getRfcField().requestFocus();
					
					if (empleadoNomina != null) {
						// Unlike the client branch, the name is set without a null check.
						receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getRazon().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getCalle() != null)
								receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getCalle().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getNoExterior() != null)
								receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getNoExterior().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getNoInterior() != null)
								receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getNoInterior().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getColonia() != null)
								receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getColonia().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getCodigoPostal() != null)
								receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getReferencia() != null)
								receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getReferencia().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getLocalidad() != null)
								receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getLocalidad().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getMunicipio() != null)
								receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getMunicipio().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getEstado() != null)
								receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getEstado().trim()));
						if (empleadoNomina.getPersona() != null 
							&& empleadoNomina.getPersona().getContacto() != null 
							&& empleadoNomina.getPersona().getContacto().getEmails() != null 
							&& empleadoNomina.getPersona().getContacto().getEmails().size() > 0){
							final Email mail = empleadoNomina.getPersona().getContacto().getEmails().iterator().next();	
								if(mail.getEmail()!=null){
									receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
								}
						}
						if(empleadoNomina.getCurp() != null)
							receiptForm.getCurpField().setText(empleadoNomina.getCurp());
						if(empleadoNomina.getCondicionesTrabajo().getDepartamento() != null)
							receiptForm.getDepartamentoField().setText(empleadoNomina.getCondicionesTrabajo().getDepartamento());
						if(empleadoNomina.getCondicionesTrabajo().getFechaIniRelLaboral() != null){
							// The start date is shown as year-month-day, for example 2015-03-01. A
							// new formatter is made on each call.
							final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							receiptForm.getFechaInicioRelLaboralField().setText(sdf.format(empleadoNomina.getCondicionesTrabajo().getFechaIniRelLaboral().getTime()));
						}
						if(empleadoNomina.getCondicionesTrabajo().getNumEmpleado() != null)
							receiptForm.getNumEmpleadoField().setText(empleadoNomina.getCondicionesTrabajo().getNumEmpleado());
						if(empleadoNomina.getNumeroSegSocial() != null)
							receiptForm.getNumSeguridadSocialField().setText(empleadoNomina.getNumeroSegSocial());
						if(empleadoNomina.getCondicionesTrabajo().getPeriodicidadPago() != null)
							receiptForm.getPeriodicidadPagoField().setText(empleadoNomina.getCondicionesTrabajo().getPeriodicidadPago());
						if(empleadoNomina.getCondicionesTrabajo().getPuesto() != null)
							receiptForm.getPuestoField().setText(empleadoNomina.getCondicionesTrabajo().getPuesto());
						if(empleadoNomina.getRegistroPatronal() != null)
							RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(empleadoNomina.getRegistroPatronal());
						if(empleadoNomina.getCondicionesTrabajo().getRiesgoPuesto() != null){
							// The stored risk code is turned into text, looked up in the catalog,
							// and its description selected in the combo box, which must list that
							// description.
							final CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleadoNomina.getCondicionesTrabajo().getRiesgoPuesto()));
							receiptForm.getRiesgoPuestoField().setSelectedItem(catalogoNomina.getDescripcion());
						}
						if(empleadoNomina.getCondicionesTrabajo().getSalarioBaseCotApor() != null)
							receiptForm.getSalarioBaseCotAporField().setText(empleadoNomina.getCondicionesTrabajo().getSalarioBaseCotApor().toString());
						if(empleadoNomina.getCondicionesTrabajo().getSalarioDiarioIntegrado() != null)
							receiptForm.getSalarioDiarioIntegradoField().setText(empleadoNomina.getCondicionesTrabajo().getSalarioDiarioIntegrado().toString());
						if(empleadoNomina.getCondicionesTrabajo().getTipoContrato() != null)
							receiptForm.getTipoContratoField().setText(empleadoNomina.getCondicionesTrabajo().getTipoContrato());
						if(empleadoNomina.getCondicionesTrabajo().getTipoJornada() != null)
							receiptForm.getTipoJornadaField().setText(empleadoNomina.getCondicionesTrabajo().getTipoJornada());
						if(empleadoNomina.getCondicionesTrabajo().getTipoRegimen() != null){
							// The regime code goes through the same catalog lookup, and its
							// description is selected in the combo box.
							final CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleadoNomina.getCondicionesTrabajo().getTipoRegimen()));
							receiptForm.getTipoRegimenField().setSelectedItem(catalogoNomina.getDescripcion());	
						}
					}
				}
			}
		}
	}
	
	/**
	 * Shows unit suggestions when F1 or an arrow key is pressed in the unit combo; any other key
	 * hides the list.
	 */
	public static void handleFindUnidadButton(KeyEvent e,UnidadMedidaService unidadService){
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// Does nothing unless the combo editor is a BIComboBoxEditor, since showing and hiding the
		// list needs that editor type.
		if(receiptForm.getUnidadConceptoCombo().getEditor() instanceof BIComboBoxEditor){
			if(e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
				// The unit text is trimmed and passed through getUTF8String before the description
				// lookup.
				final String uom = ReceiptFormUtils.getUTF8String(receiptForm.getUnitText().trim());
				final ArrayList<Object> unidadList = unidadService.getUnidadByDscr(uom);

				((BIComboBoxEditor)receiptForm.getUnidadConceptoCombo().getEditor()).showSuggestList(e, unidadList);
			}else{
				((BIComboBoxEditor)receiptForm.getUnidadConceptoCombo().getEditor()).setVisibleList(false);
			}
		}
	}
	
	/**
	 * Shows name suggestions for the name field when F1 or an arrow key is pressed; any other key
	 * hides the popup.
	 */
	public static void handleFindNameClientButton(KeyEvent e,ClienteService clienteService){
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// The alert icon is set on every key press, marking the name as unconfirmed until a record
		// is picked. The field is repainted and revalidated so the icon shows at once.
		receiptForm.getRazonSocialField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getRazonSocialField().repaint();
		receiptForm.getRazonSocialField().revalidate();
		
		if(e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
			// The name text is used as typed, with no trimming or conversion, unlike the unit
			// lookup.
			final String razonSocial = receiptForm.getRazonSocialField().getText();
			final Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			
			ArrayList<Object> listaRazonSocial = null;
			
			// The same title check as in the click handler picks the source: payroll employees for
			// the nómina title, clients for any other title. Both are limited to the
			// session's business.
			if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)){
				listaRazonSocial = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService().getEmpleadosByNameLike(razonSocial, negocio);
			}else{
				listaRazonSocial = clienteService.getClienteByNameLike(razonSocial, negocio);
			}		
			
			receiptForm.getRazonSocialField().getFilteredList().showSuggestedList(e, listaRazonSocial);
		}else{
			receiptForm.getRazonSocialField().getFilteredList().getFilterPopUp().setVisible(false);
		}
	}

    /*
     * Fills the receipt form fields when a client or employee is chosen
     * from the filtered name list with the Enter key.
     */
    public static void handleFilteredNameClientListKeyEvent(KeyEvent e, ClienteService clienteService) {
        // The receiver email list is emptied on every key event, including keys other than Enter.
        // A new selection therefore never keeps addresses from the client chosen before it.
        ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        //Marca el campo con el icono de alerta
        receiptForm.getRazonSocialField().setInformationIcon(BIGUIConstants.ALERT_ICON);
        receiptForm.getRazonSocialField().repaint();
        receiptForm.getRazonSocialField().revalidate();
        // Key code 10 is the value of KeyEvent.VK_ENTER. Nothing is filled unless Enter was
        // pressed and the filtered list has a selected entry.
        if (e.getKeyCode() == 10 && receiptForm.getRazonSocialField().getFilteredList().getSelectedValue() != null) {
            // The lookup uses the text in the field as it is before any setText below replaces it
            // with the stored razon social.
            String texto = receiptForm.getRazonSocialField().getText();
            /*
             * Si ponen el enter en la lista, y ya previamente se selecciono un
             * cliente, agregar sus datos a los labels del formulario.
             */
            if (e.getKeyCode() == 10) {
                Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
                //Si el titulo(usuario generico del modulo) NO es nomina extraer datos del cliente
                if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
                    Cliente cliente = clienteService.getClienteByNameNegocio(
                            texto, negocio);
                    //RFC al labal correspondiente y quitar icono de validacion
                    receiptForm.getRfcField().setInformationIcon(null);
                    //Validar Datos fiscales
                    receiptForm.getRazonSocialField().requestFocus();
                    // Focus passes through the razon social field and ends on the RFC field, and
                    // this happens before the fields are filled.
                    receiptForm.getRfcField().requestFocus();

                    // Each field below is written only when its stored value is not null. A null
                    // value leaves whatever text the field already held, so data from an earlier
                    // selection can remain in that field.
                    receiptForm.getRfcField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRfc().trim()));
                    if (cliente.getDatosFiscales().getRazon() != null) {
                        receiptForm.getRazonSocialField()
                                .setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
                    }
                    //Datos de domicilio fiscal en labels
                    if (cliente.getDatosFiscales().getDireccion().getCalle() != null) {
                        receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getColonia() != null) {
                        receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getCodigoPostal() != null) {
                        receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getNoExterior() != null) {
                        receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getNoInterior() != null) {
                        receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getReferencia() != null) {
                        receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getLocalidad() != null) {
                        receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getMunicipio() != null) {
                        receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getEstado() != null) {
                        receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
                    }
                    if (cliente.getDatosFiscales().getDireccion().getPais() != null) {
                        receiptForm.getPaisClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getPais().trim()));
                    }
                    ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
                    // This second lookup uses the RFC text written to the field above, after it
                    // was trimmed and converted. It must stay after that setText, or it searches
                    // with the old contents of the field.
                    Cliente clientes = clienteServ.getClienteByRfcNegocio(
                            receiptForm.getRfcField().getText(), negocio);
                    if (clientes.getPersona().getContacto().getEmails() != null
                            && clientes.getPersona().getContacto().getEmails().size() > 0) {
                        // Every address is added to the receiver list in the order the collection
                        // iterates. Only the first one is also shown in the email field.
                        Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator();
                        while (it.hasNext()) {
                            Email mail = (Email) it.next();
                            ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
                        }
                        // A fresh iterator is used here, so the field shows the first address even
                        // though the loop above has used up its own iterator.
                        Email mail = clientes.getPersona().getContacto().getEmails().iterator().next();
                        if (mail.getEmail() != null) {
                            receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
                        }
                    }
                //Perfil del Usuario generico es de Modulo de Nomina, entonces extraer los datos del empleado
                } else {
                    EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
                    Empleado empleado = empleadoService.getEmpleadoByNombreNegocio(texto, negocio);
                    receiptForm.getRfcField().setInformationIcon(null);
                    //Validar Datos fiscales
                    receiptForm.getRazonSocialField().requestFocus();
                    receiptForm.getRfcField().requestFocus();
                    // When no employee matches the name, only the icon and focus changes above
                    // take effect and every field keeps its previous text.
                    if (empleado != null) {
                        receiptForm.getRfcField().setText(empleado.getDatosFiscales().getRfc());
                        receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
                        if (empleado.getDatosFiscales().getDireccion().getCalle() != null) {
                            receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getNoExterior() != null) {
                            receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getNoInterior() != null) {
                            receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getColonia() != null) {
                            receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getCodigoPostal() != null) {
                            receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getReferencia() != null) {
                            receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getLocalidad() != null) {
                            receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getMunicipio() != null) {
                            receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
                        }
                        if (empleado.getDatosFiscales().getDireccion().getEstado() != null) {
                            receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
                        }
                        // Each link in the persona, contacto and emails chain is checked, and the
                        // list must not be empty before the first address is read.
                        if (empleado.getPersona() != null && empleado.getPersona().getContacto() != null  && empleado.getPersona().getContacto().getEmails() != null && empleado.getPersona().getContacto().getEmails().size() > 0) {
                            Email mail = empleado.getPersona().getContacto().getEmails().iterator().next();
                            if (mail.getEmail() != null) {
                                receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
                            }
                        }
                        /* Extraer la descripcion del catalogo relacionado con el 
                    numero seleccionado anteriormente*/
                        if (empleado.getBanco() != null) {
                            // The bank code is left-padded with zeros to three digits before the
                            // catalog lookup. For example, 7 becomes "007", 42 becomes "042", and
                            // 123 stays "123".
                            String cvBanco = String.valueOf(empleado.getBanco());
                            if (empleado.getBanco() < 10)
                                cvBanco = "00" + cvBanco;
                            else if (empleado.getBanco() < 100)
                                cvBanco = "0" + cvBanco;
                            CatalogoNomina catalogoNomina = getBancoCatalogo(cvBanco);
                            // The combo box selects the catalog entry by its short name, so the
                            // padded key must match the catalog's key exactly.
                            receiptForm.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
                        }
                        if (empleado.getClabe() != null) {
                            receiptForm.getClabeField().setText(empleado.getClabe());
                        }
                        if (empleado.getCurp() != null) {
                            receiptForm.getCurpField().setText(empleado.getCurp());
                        }
                        if (empleado.getDepartamento() != null) {
                            receiptForm.getDepartamentoField().setText(empleado.getDepartamento());
                        }
                        if (empleado.getFechaInicioRelacionLaboral() != null) {
                            // The date is written with a four-digit year and a two-digit month and
                            // day, joined by hyphens. Single-digit months and days are padded with
                            // a leading zero.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            receiptForm.getFechaInicioRelLaboralField().setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
                        }
                        if (empleado.getNumEmpleado() != null) {
                            receiptForm.getNumEmpleadoField().setText(empleado.getNumEmpleado());
                        }
                        if (empleado.getNumSeguroSocial() != null) {
                            receiptForm.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
                        }
                        if (empleado.getPeriodicidadPago() != null) {
                            receiptForm.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
                        }
                        if (empleado.getPuesto() != null) {
                            receiptForm.getPuestoField().setText(empleado.getPuesto());
                        }
                        if (empleado.getRegistroPatronal() != null) {
                            // The employer registration number goes to the separate
                            // RegistroPatronalForm singleton, not to ReceiptForm.
                            RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(
                                    empleado.getRegistroPatronal());
                        }
                        if (empleado.getRiesgoPuesto() != null) {
                            // The risk code is passed as its plain string value, without the zero
                            // padding used for the bank code.
                            CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
                            receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
                        }
                        if (empleado.getSalarioBaseCotApor() != null) {
                            receiptForm.getSalarioBaseCotAporField().setText(
                                    empleado.getSalarioBaseCotApor());
                        }
                        if (empleado.getSalarioDiarioIntegrado() != null) {
                            receiptForm.getSalarioDiarioIntegradoField().setText(
                                    empleado.getSalarioDiarioIntegrado());
                        }
                        if (empleado.getTipoContrato() != null) {
                            receiptForm.getTipoContratoField().setText(empleado.getTipoContrato());
                        }
                        if (empleado.getTipoJornada() != null) {
                            receiptForm.getTipoJornadaField().setText(empleado.getTipoJornada());
                        }
                        if (empleado.getTipoRegimen() != null) {
                            // The regime code is also looked up by its unpadded string value, and
                            // the catalog description is what gets selected.
                            CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
                            receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
                        }
                    }
                }
            }
        }
    }

	public static void handleFilteredNameClientMouseEvent( MouseEvent e, ClienteService clienteService, boolean flagShowClientConfig ) {
		// Every mouse event clears the recipient email list, even one that is not a left click, so
		// a later click starts from an empty list.
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// Only the left button (MouseEvent.BUTTON1) fills the form; other buttons leave the fields
		// as they are.
		if ( e.getButton() == 1 ) {
			String texto = receiptForm.getRazonSocialField()
					.getText();
			Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
					.getSession()
					.getNegocio();
			// Payroll receipts look up employees; any other receipt looks up clients.
			if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)){
				Cliente cliente = clienteService.getClienteByNameNegocio(texto, negocio);
				receiptForm.getRfcField().setInformationIcon(null);
				receiptForm.getRazonSocialField().requestFocus();
				// Focus moves to the name field and then to the RFC field, so each gets a focus
				// change before the values are written.
				receiptForm.getRfcField().requestFocus();
				// A null anywhere in these chains ends the fill at that point through the catch
				// below; fields already set keep their new values and the remaining ones keep
				// their old ones.
				try{
					if (cliente.getDatosFiscales().getRfc() != null)
						receiptForm.getRfcField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRfc().trim()));
					if (cliente.getDatosFiscales().getRazon() != null)
						receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
					if (cliente.getDatosFiscales().getDireccion().getCalle() != null)
						receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
					if (cliente.getDatosFiscales().getDireccion().getColonia() != null)
						receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
					if (cliente.getDatosFiscales().getDireccion().getCodigoPostal() != null)
						receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
					if (cliente.getDatosFiscales().getDireccion().getNoExterior() != null)
						receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
					if (cliente.getDatosFiscales().getDireccion().getNoInterior() != null)
						receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
					if (cliente.getDatosFiscales().getDireccion().getReferencia() != null)
						receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
					if (cliente.getDatosFiscales().getDireccion().getLocalidad() != null)
						receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
					if (cliente.getDatosFiscales().getDireccion().getMunicipio() != null)
						receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
					if (cliente.getDatosFiscales().getDireccion().getEstado() != null)
						receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
					if (cliente.getDatosFiscales().getDireccion().getPais() != null)
						receiptForm.getPaisClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getPais().trim()));
					// The client is looked up a second time, by the RFC now shown in the field,
					// and this second record supplies the emails.
					ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
					Cliente clientes =  clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);
					// Every email of the client goes to the recipient list, which was cleared on
					// entry, so no address from an earlier client remains.
					if(clientes.getPersona().getContacto().getEmails() != null && clientes.getPersona().getContacto().getEmails().size() > 0){
				 		Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator();
						while(it.hasNext()) {
							Email mail = (Email) it.next();
							ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
						}
						// The visible email field shows only the first address of the collection.
						Email mail = clientes.getPersona().getContacto().getEmails().iterator().next();	
						if (mail.getEmail()!=null ){				
						receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));	
						}
					}
					
					// Runs only if every step above succeeded; a null met earlier skips it.
					searchByClientValues(cliente, flagShowClientConfig);
					}catch (NullPointerException e1){};
			
			}else{
				EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
				Empleado empleado = empleadoService.getEmpleadoByNombreNegocio(texto, negocio);
				receiptForm.getRfcField().setInformationIcon(null);
				receiptForm.getRazonSocialField().requestFocus();
				receiptForm.getRfcField().requestFocus();
				// An unknown employee name leaves the form as it was, apart from the cleared icon
				// and the focus change.
				if (empleado != null){
					// Unlike the other values, the RFC is set without trimming or UTF-8
					// conversion.
					receiptForm.getRfcField().setText(empleado.getDatosFiscales().getRfc());
					receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
					if (empleado.getDatosFiscales().getDireccion().getCalle() != null)
						receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
					if (empleado.getDatosFiscales().getDireccion().getNoExterior() != null)
						receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
					if (empleado.getDatosFiscales().getDireccion().getNoInterior() != null)
						receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
					if (empleado.getDatosFiscales().getDireccion().getColonia() != null)
						receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
					if (empleado.getDatosFiscales().getDireccion().getCodigoPostal() != null)
						receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
					if (empleado.getDatosFiscales().getDireccion().getReferencia() != null)
						receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
					if (empleado.getDatosFiscales().getDireccion().getLocalidad() != null)
						receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
					if (empleado.getDatosFiscales().getDireccion().getMunicipio() != null)
						receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
					if (empleado.getDatosFiscales().getDireccion().getEstado() != null)
						receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
					if (empleado.getPersona() != null && empleado.getPersona().getContacto() != null && empleado.getPersona().getContacto().getEmails() != null && empleado.getPersona().getContacto().getEmails().size() > 0){
						Email mail = empleado.getPersona().getContacto().getEmails().iterator().next();
						if (mail.getEmail()!=null )
							receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
					}
					
					if (empleado.getBanco()!= null)
					{
						// Bank keys in the catalog are three digits, zero-padded.
						String cvBanco = String.valueOf(empleado.getBanco());
						// For example, bank 7 becomes "007", 45 becomes "045" and 123 stays "123".
						if (empleado.getBanco().intValue() < 10)
							cvBanco = "00" + cvBanco;
						else if (empleado.getBanco().intValue() < 100)
							cvBanco = "0" + cvBanco;
						// The catalog is searched by the padded key; the short name is what the
						// combo box selects.
						CatalogoNomina catalogoNomina = getBancoCatalogo(cvBanco);
						receiptForm.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
					}
					if (empleado.getClabe()!= null)
						receiptForm.getClabeField().setText(empleado.getClabe());
					if (empleado.getCurp()!= null)
						receiptForm.getCurpField().setText(empleado.getCurp());
					if (empleado.getDepartamento()!= null)
						receiptForm.getDepartamentoField().setText(empleado.getDepartamento());
					if (empleado.getFechaInicioRelacionLaboral()!= null){
						// The start date is written as year-month-day, for example "2015-03-09".
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						receiptForm.getFechaInicioRelLaboralField().setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
					}
					if (empleado.getNumEmpleado()!= null)
						receiptForm.getNumEmpleadoField().setText(empleado.getNumEmpleado());
					if (empleado.getNumSeguroSocial()!= null)
						receiptForm.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
					if (empleado.getPeriodicidadPago()!= null)
						receiptForm.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
					if (empleado.getPuesto()!= null)
						receiptForm.getPuestoField().setText(empleado.getPuesto());
					// The employer registration goes to a separate form, not to the receipt form.
					if (empleado.getRegistroPatronal()!= null)
						RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(empleado.getRegistroPatronal());
					if (empleado.getRiesgoPuesto()!= null){
						// Risk level and regime are found by their string value, and the combo box
						// shows the catalog description, not the code.
						CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
						receiptForm.getRiesgoPuestoField().setSelectedItem(catalogoNomina.getDescripcion());
					}
					if (empleado.getSalarioBaseCotApor()!= null)
						receiptForm.getSalarioBaseCotAporField().setText(empleado.getSalarioBaseCotApor());
					if (empleado.getSalarioDiarioIntegrado()!=null)
						receiptForm.getSalarioDiarioIntegradoField().setText(empleado.getSalarioDiarioIntegrado());
					if (empleado.getTipoContrato()!= null)
						receiptForm.getTipoContratoField().setText(empleado.getTipoContrato());
					if (empleado.getTipoJornada()!= null)
						receiptForm.getTipoJornadaField().setText(empleado.getTipoJornada());
					if (empleado.getTipoRegimen()!= null){
						CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
						receiptForm.getTipoRegimenField().setSelectedItem(catalogoNomina.getDescripcion());
					}
				}
			}
		}
	}
	
	/**
	 * Runs on each key in the concept description. F1, Down and Up show matching suggestions; any
	 * other key hides the popup.
	 */
	public static void handleDescripcionButton(KeyEvent e, ConceptoService conceptoService) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		// The alert icon stays on the field until a concept is chosen in the handler below, which
		// removes it.
		receiptForm.getDescripcionConcepto().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getDescripcionConcepto().repaint();
		receiptForm.getDescripcionConcepto().revalidate();
		if (e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN
				|| e.getKeyCode() == KeyEvent.VK_UP ){
				String descripcionConcepto = ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim());
				// Suggestions are searched with the upper-cased text.
				ArrayList<Object> listaDescripcionConcepto = conceptoService.getConceptoByDescripcionLike(descripcionConcepto.toUpperCase(), negocio);
				receiptForm.getDescripcionConcepto().getFilteredList().showSuggestedList(e, listaDescripcionConcepto);
		}else{
			receiptForm.getDescripcionConcepto().getFilteredList().getFilterPopUp().setVisible(false);
		}
		
	}
	
	/**
	 * Returns the part list for the caller to keep. A null list is replaced by a new one, so the
	 * caller must use the return value, not its own reference.
	 */
	public static List<Parte> handleFilteredDescripcionListKeyEvent(KeyEvent e, ConceptoService conceptoService, ConceptoForm conceptos, List<Parte> listaPartes) {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.getDescripcionConcepto().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getDescripcionConcepto().repaint();
		receiptForm.getDescripcionConcepto().revalidate();
		// Enter does nothing unless a suggestion is selected in the list.
		if (e.getKeyCode() == KeyEvent.VK_ENTER &&
		    receiptForm.getDescripcionConcepto().getFilteredList().getSelectedValue() != null) {
			String texto = ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim() );
			if (e.getKeyCode() == KeyEvent.VK_ENTER){
				// The concept is looked up by the lower-cased text of the field, not by the
				// selected list item.
				Concepto concepto = conceptoService.getByNameNegocio(texto.toLowerCase(),negocio);
				if (concepto != null) 
				{
					List<ConceptoParte> listaParte =  conceptoService.getAllPartConceptos(concepto);
					// An existing list is cleared and refilled in place, so other holders of the
					// same list see the new parts.
					if (listaPartes!= null) 
						listaPartes.clear();
					else
						listaPartes= new ArrayList<Parte>();
					// An empty part list leaves the list empty, but the concept fields below are
					// still filled.
					for (int i=0;i< listaParte.size(); i++)
					{
						Parte parte = new Parte();
						parte.setCantidad(String.valueOf(listaParte.get(i).getCantidad()));
						parte.setDescripcion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getDescripcion().trim()));
						parte.setNoIdentificacion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getNumIdentificacion().trim()));
						parte.setUnidad(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getUnidad().trim()));
						parte.setValorUnitario(String.valueOf(listaParte.get(i).getParte().getPrecioVenta()));
						// The amount is quantity times sale price, for example 3 × 12.5 = 37.5,
						// stored as "37.5".
						Double importe = listaParte.get(i).getCantidad() * listaParte.get(i).getParte().getPrecioVenta();
						parte.setImporte(String.valueOf(importe));
						listaPartes.add(parte);
					}
					
					// Quantity and amount are cleared so they are entered anew for the chosen
					// concept.
					receiptForm.getCantidadConcepto().setText("");
					receiptForm.getImporteConcepto().setText("");
					receiptForm.getDescripcionConcepto().setInformationIcon(null);
					// Focus leaves the description field and comes back to it before its text is
					// replaced with the stored description.
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getDescripcionConcepto().requestFocus();
					receiptForm.getDescripcionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcion().trim()));
					
					//  A) Validacion para Identificacion del Concepto, Precio Unitario y Descripcion larga
					receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(concepto.getPrecioVenta()));
					
					// The identification checkbox is only ever turned on here; an empty
					// identification leaves both the field and the checkbox as they were.
					if (concepto.getNumIdentificacion()!= null && !concepto.getNumIdentificacion().isEmpty())
					{
						receiptForm.getNoIdentificacionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getNumIdentificacion().trim()));
						conceptos.getNoIdentificacionCheckBox().setSelected(true);
					}
					// The long description follows the same rule: it fills the additional
					// information field and ticks its checkbox, and an empty one changes neither.
					if (concepto.getDescripcionLarga() != null && !concepto.getDescripcionLarga().isEmpty())
					{
						receiptForm.getInformacionAdicionalField().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcionLarga().trim()));
						conceptos.getInformacionAdicionalCheckBox().setSelected(true);
					}
					// Inicia control de los Conceptos.
					ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
				}
			}
		}
		// Without Enter on a selected item, or when no concept matches, the list comes back as it
		// was passed in, which can be null.
		return listaPartes;
	}

    /**
     * Fills the concept form from the stored concept whose name matches the description field,
     * lowercased, for the current business. Only a left click acts; any other button, or an
     * unmatched name, returns listaPartes untouched, which may be null.
     */
    public static List<Parte> handleFilteredDescriptionMouseEvent(MouseEvent e, ConceptoService conceptoService, ConceptoForm conceptos, List<Parte> listaPartes) {
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        if (e.getButton() == MouseEvent.BUTTON1) {
            String texto = ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim());
            Concepto concepto = conceptoService.getByNameNegocio(texto.toLowerCase(), negocio);
            if (concepto != null) {
                List<ConceptoParte> listaParte = conceptoService.getAllPartConceptos(concepto);
                // The caller's list is cleared and refilled in place when it exists, so any other
                // holder of that reference sees the new parts; a new list is made only when none
                // was passed.
                if (listaPartes != null) {
                    listaPartes.clear();
                } else {
                    listaPartes = new ArrayList<Parte>();
                }
                for (int i=0;i<listaParte.size();i++) {
                    Parte parte = new Parte();
                    parte.setCantidad(String.valueOf(listaParte.get(i).getCantidad()));
                    parte.setDescripcion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getDescripcion().trim()));
                    parte.setNoIdentificacion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getNumIdentificacion().trim()));
                    parte.setUnidad(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getUnidad().trim()));
                    parte.setValorUnitario(String.valueOf(listaParte.get(i).getParte().getPrecioVenta()));
                    // The line amount is cantidad times precioVenta in double arithmetic, e.g. 3 ×
                    // 12.5 gives "37.5"; binary rounding can show up in the string, e.g. 3 × 0.1
                    // gives "0.30000000000000004".
                    Double importe = listaParte.get(i).getCantidad()*listaParte.get(i).getParte().getPrecioVenta();
                    parte.setImporte(String.valueOf(importe));
                    listaPartes.add(parte);
                }

                receiptForm.getDescripcionConcepto().setInformationIcon(null);
                // Focus moves to another field and back, so focus-change handling on the
                // description field runs again before the form is filled.
                receiptForm.getRazonSocialField().requestFocus();
                receiptForm.getDescripcionConcepto().requestFocus();

                // A NullPointerException anywhere in this block is swallowed, so the form can be
                // left partly filled with no message; the parts list is still returned.
                try {
                    // Payroll receipts always get quantity 1, other titles have it cleared for the
                    // user to type.
                    if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)) {
                        receiptForm.getCantidadConcepto().setText("1");
                    } else {
                        receiptForm.getCantidadConcepto().setText("");
                    }
                    receiptForm.getImporteConcepto().setText("");
                    receiptForm.getDescripcionConcepto().setInformationIcon(null);
                    receiptForm.getRazonSocialField().requestFocus();
                    receiptForm.getDescripcionConcepto().requestFocus();
                    receiptForm.getDescripcionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcion().trim()));
                    receiptForm.setUnidadMedida(ReceiptFormUtils.getUTF8String(concepto.getUnidad().trim()));
                    receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(concepto.getPrecioVenta()));
                    // Only a non-empty identifier or long description fills its field and ticks
                    // its checkbox; an empty one leaves both as they were. A null value here lands
                    // in the catch below.
                    if (!concepto.getNumIdentificacion().isEmpty()) {
                        receiptForm.getNoIdentificacionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getNumIdentificacion().trim()));
                        conceptos.getNoIdentificacionCheckBox().setSelected(true);
                    }
                    if (!concepto.getDescripcionLarga().isEmpty()) {
                        receiptForm.getInformacionAdicionalField().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcionLarga().trim()));
                        conceptos.getInformacionAdicionalCheckBox().setSelected(true);
                    }
                    ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
                } catch(NullPointerException ignored) {}
            }
        }
        return listaPartes;
    }

    /**
     * Builds a preview of the current document: computes totals, writes a preview XML, gathers the
     * extra PDF data from the forms and opens the PDF in the viewer. The results are kept in
     * static fields, so only one preview state exists at a time.
     */
    public static void handleVistaPreviaButton(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos1,
                                               Negocio negocio, String branch,
                                               List<CampoAdicionalBean> listaCamposAdicionales,
                                               List<EtiquetaBean> listaEtiquetaBean, List<LeyendaBean> listaLeyendaBean,
                                               List<FirmaBean> listaFirmaBean, HashSet<String> listaRegimenes,
                                               HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura,
                                               String tituloFactura, String versionEsquemaSAT, String giroSeleccionado,
                                               DesgloseCorteBean desgloseCorteBean1) {

        log.info(INICIA_VISTA_PREVIA);
        boolean calculoPersonalizado = false;
        desgloseCorteBean = desgloseCorteBean1;
        // A non-null cut breakdown switches the wrappers to the custom calculation path.
        if(desgloseCorteBean1 != null) {
            calculoPersonalizado = true;
        }
        setWrappersVistaPrevia(listaConceptosCalculos, facturaCalculos1, negocio, branch, listaCamposAdicionales, listaEtiquetaBean,
                listaLeyendaBean, listaFirmaBean, listaRegimenes, trasladosFactura, retencionesFactura, calculoPersonalizado);
        ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
        Double valorDescuentoGlobal = null;
        // Any non-empty text must parse as a number, or Double.valueOf throws
        // NumberFormatException and stops the preview; empty means no global discount (null).
        if (receiptForm.getDescuentoGlobalField().getText().length()>0) {
            valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
        }
        log.info(VISTA_PREVIA_CALCULOS);
        facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura, retencionesFactura,
                ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
        String deducible = receiptForm.getDeducibleCuentaOrdenField().getText();
        // Same rule for the deductible: non-empty text must be a valid BigDecimal.
        if (!deducible.isEmpty()) {
            facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
        }
        log.info(VISTA_PREVIA_CREA_CARPETA_TEMPORAL);

        File tempDir = new File("temp/fileTemp");
        tempDir.mkdirs();

        // The XML is built from the static wrappers, so setWrappersVistaPrevia must run before
        // this call.
        String xmlPath = XMLFacturaV3.getFacturaVistaPrevia(facturaCalculos, invoiceInfWrapper, receptorInfWrapper, desgloseCorteBean);

        InformacionAdicionalInfWrapper informacionAdicional = new InformacionAdicionalInfWrapper();
        informacionAdicional.setDecimales(ReceiptApplication.getInstance().getDecimalFormat().getDecimals());
        List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();
        // Each bean's own CampoAdicional is updated with the trimmed field text and then added, so
        // the beans keep the text as last previewed. Etiquetas, leyendas and firmas below follow
        // the same pattern.
        for(int i=0;i<listaCamposAdicionales.size();i++) {
            String titulo = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getTituloField().getText().trim());
            String valor = ReceiptFormUtils.getUTF8String(listaCamposAdicionales.get(i).getValorField().getText().trim());
            listaCamposAdicionales.get(i).getCampoAdicional().setTitulo(titulo);
            listaCamposAdicionales.get(i).getCampoAdicional().setValor(valor);
            listaCampoAdicional.add(listaCamposAdicionales.get(i).getCampoAdicional());
        }

        List<Etiqueta> listaEtiqueta = new ArrayList<Etiqueta>();
        for(int i=0;i<listaEtiquetaBean.size();i++) {
            String textoEtiqueta = ReceiptFormUtils.getUTF8String(listaEtiquetaBean.get(i).getEtiquetaField().getText().trim());
            listaEtiquetaBean.get(i).getEtiqueta().setTextoEtiqueta(textoEtiqueta);
            listaEtiqueta.add(listaEtiquetaBean.get(i).getEtiqueta());
        }

        List<Leyenda> listaLeyenda = new ArrayList<Leyenda>();
        for(int i=0;i<listaLeyendaBean.size();i++) {
            String textoLeyenda = ReceiptFormUtils.getUTF8String(listaLeyendaBean.get(i).getLeyendaField().getText().trim());
            listaLeyendaBean.get(i).getLeyenda().setTextoLeyenda(textoLeyenda);
            listaLeyenda.add(listaLeyendaBean.get(i).getLeyenda());
        }

        List<Firma> listaFirma = new ArrayList<Firma>();
        for(int i=0;i<listaFirmaBean.size();i++) {
            String tituloFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getTituloFirmaField().getText().trim());
            String nombreFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getNombreFirmaField().getText().trim());
            String puestoFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getPuestoFirmaField().getText().trim());
            String areaFirma = ReceiptFormUtils.getUTF8String(listaFirmaBean.get(i).getAreaFirmaField().getText().trim());
            listaFirmaBean.get(i).getFirma().setTitulo(tituloFirma);
            listaFirmaBean.get(i).getFirma().setNombre(nombreFirma);
            listaFirmaBean.get(i).getFirma().setPuesto(puestoFirma);
            listaFirmaBean.get(i).getFirma().setArea(areaFirma);
            listaFirma.add(listaFirmaBean.get(i).getFirma());
        }

        List<ElementoDesglose> listaDesglose = new ArrayList<ElementoDesglose>();
        if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose() != null) {
            // The loop stops one short of the list size, so the last entry of getDesglose() never
            // reaches the preview; a list of one entry yields an empty desglose.
            for (int i=0;i<ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().size()-1;i++) {
                ElementoDesglose elementoDesglose = new ElementoDesglose();
                DesgloseBean desgloseBean = ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i);
                String nombre = "";
                // A non-empty custom name overrides the bean's default name.
                if(!desgloseBean.getCampoPersonalizado().getText().isEmpty()) {
                    nombre = ReceiptFormUtils.getUTF8String(desgloseBean.getCampoPersonalizado().getText().trim());
                } else {
                    nombre = desgloseBean.getNombre();
                }
                elementoDesglose.setElemento(nombre);
                elementoDesglose.setValor(ReceiptApplicationInit.getReceiptApplicationInitInstance().getDesglose().get(i).getValor());
                listaDesglose.add(elementoDesglose);
            }
        }
        informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
        informacionAdicional.setListaEtiquetas(listaEtiqueta);
        informacionAdicional.setListaFirmas(listaFirma);
        informacionAdicional.setListaLeyendas(listaLeyenda);
        informacionAdicional.setDesglose(listaDesglose);
        EstructuraMoneda estructuraMoneda = ComprobanteForm.getComprobanteFormInstance().getMonedaActual();
        informacionAdicional.setTipoMonedaSingular(estructuraMoneda.getTipoMonedaSingular());
        informacionAdicional.setTipoMonedaPlural(estructuraMoneda.getTipoMonedaPlural());
        informacionAdicional.setCodigoMoneda(estructuraMoneda.getClaveInternacional());
        informacionAdicional.setRfcEmisor(negocio.getDatosFiscales().getRfc());
        informacionAdicional.setListaPercepciones(PercepcionesForm.getPercepcionForm().getListaPercepciones());
        informacionAdicional.setListaDeducciones(DeduccionesForm.getDeduccionForm().getListaDeducciones());
        informacionAdicional.setListaHorasExtras(HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras());
        informacionAdicional.setListaIncapacidades(IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades());
        CartaPorteBean cartaPorteBean = new CartaPorteBean();
        cartaPorteBean.setChofer(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteChoferField().getText().trim()));
        cartaPorteBean.setDestino(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteDestinoField().getText().trim()));
        cartaPorteBean.setFechaTransporte(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteFechaTransporteField().getText().trim()));
        cartaPorteBean.setMercancia(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMercanciaField().getText().trim()));
        cartaPorteBean.setOrigen(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteOrigenField().getText().trim()));
        cartaPorteBean.setPeso(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPortePesoField().getText().trim()));
        cartaPorteBean.setMatriculas(ReceiptFormUtils.getUTF8String(receiptForm.getCartaPorteMatriculasField().getText().trim()));
        informacionAdicional.setCartaPorteBean(cartaPorteBean);

        try {
            // Only the first phone of the business contact is used. A missing contact or phone
            // list throws NullPointerException, which leaves the phone set to an empty string.
            if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().hasNext()
                    && ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next().getNumero() != null) {
                informacionAdicional.setTelefonoEmisor(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getContacto().getTelefonos().iterator().next().getNumero().trim());
            }
        }
        catch(NullPointerException ignored) {
            informacionAdicional.setTelefonoEmisor("");
        }

        String categoriaComprobante = "";
        // Titles are compared uppercased and trimmed against the bundle texts, also uppercased.
        // The checks are not exclusive: if two bundle texts were equal, the later match wins. A
        // title matching none leaves the category empty.
        tituloFactura = tituloFactura.toUpperCase().trim();
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.factura").toUpperCase())){
            categoriaComprobante = "factura";
        }
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.nota.de.credito").toUpperCase())){
            categoriaComprobante = "nota de credito";
        }
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina").toUpperCase())){
            // Unlike the other categories, this one is sent uppercased.
            categoriaComprobante = "recibo de nómina".toUpperCase();
        }
        if(tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo").toUpperCase()) ||
                tituloFactura.equals(BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria").toUpperCase())){
            categoriaComprobante = "recibo";
        }
        String cartaPorteComprobante = BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte").toUpperCase();
        cartaPorteComprobante = cartaPorteComprobante.toUpperCase();
        if(tituloFactura.equals(cartaPorteComprobante)){
            categoriaComprobante = "carta porte";
        }

        informacionAdicional.setCategoriaComprobante(categoriaComprobante);
        informacionAdicional.setVersionXml(versionEsquemaSAT);
        informacionAdicional.setGiroSeleccionado(giroSeleccionado);
        informacionAdicional.setColumnas(receiptForm.getListaColumnas());
        informacionAdicional.setMetodoPago(MetodoDePagoForm.getMetodoDePagoFormFormInstance().getMetodoDePago());

        // The PDF is always written to the same path, so each preview overwrites the last one.
        XMLProcess.generarPDF(xmlPath, "temp/fileTemp/Archivo.pdf", branch, informacionAdicional);
        ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer("temp/fileTemp/Archivo.pdf");
    }

    /**
     * Saves the regime typed in the form, if it is new, and returns the business's regimes
     * reloaded from ReceiptUtils. The passed set is cleared only when text was entered, but the
     * return value is always a fresh lookup, so callers must use the result rather than the
     * argument.
     */
    public static HashSet<String> handleAgregaRegimenButton(HashSet<String> listaRegimen) {
        RegimenForm regimenForm = RegimenForm.getRegimenFormInstance();
        String regimenDescripcion = ReceiptFormUtils.getUTF8String(regimenForm.getRegimenFiscalField().getText().trim());
        if(!regimenDescripcion.isEmpty()) {
            listaRegimen.clear();
            Regimen regimen = regimenForm.getRegimenService().getByDescription(regimenDescripcion);
            // A lookup by description that finds nothing creates and saves a new regime with the
            // form's fiscal person type; an existing one is reused unchanged.
            if(regimen==null) {
                regimen = new Regimen();
                regimen.setDescripcion(regimenDescripcion);
                regimen.setPersonaFiscal(regimenForm.getPersonaFiscal());
                regimenForm.getRegimenService().save(regimen);
            }
            regimenForm.getRegimenFiscalField().setText("");
            // The return value is ignored; the call is kept for its effect on the form.
            regimenForm.getListaRegimenFiscal();
        }
        listaRegimen = ReceiptUtils.getListaRegimenesNegocio();
        return listaRegimen;
    }

	/**
	 * Looks up the extra field by the trimmed text of the form for the current business; the first
	 * match is reused, otherwise a new record with status 0 is saved using the text as both
	 * identifier and name. Returns empty title and value fields limited to 255 characters.
	 */
	public static CampoAdicionalBean handleAgregaCampoAdicionalButton(final ActionListener camposAdicionalesEvent) {
		final CamposAdicionalesForm camposAdicionalesForm = CamposAdicionalesForm
				.getCamposAdicionalesFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(camposAdicionalesForm
				.getCampoAdicionalField().getText().trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<CampoExtraComprobante> campoExtraComprobante = ReceiptApplication
				.getStaticPersistenceProxy().getCampoExtraComprobanteService().getByDscr(descripcion,
						negocio);
		CampoAdicional campoAdicional = new CampoAdicional();
		if (campoExtraComprobante.size() > 0) {
			campoAdicional.setIdCampoAdicional(campoExtraComprobante.get(0)
					.getIdentificador());
			campoAdicional.setNombreCampoAdicional(campoExtraComprobante.get(0)
					.getNombreCampo());
		} else {
			campoAdicional.setIdCampoAdicional(descripcion);
			campoAdicional.setNombreCampoAdicional(descripcion);
			CampoExtraComprobante cExtraComprobante = new CampoExtraComprobante();
			cExtraComprobante.setIdentificador(descripcion);
			cExtraComprobante.setNombreCampo(descripcion);
			cExtraComprobante.setNegocio(negocio);
			cExtraComprobante.setStatus(0);
			ReceiptApplication.getStaticPersistenceProxy()
					.getCampoExtraComprobanteService().save(cExtraComprobante);
		}

		BITRoundTextField tituloField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("campos.adicionales.titulo.leyenda")
						+ " " + campoAdicional.getIdCampoAdicional().trim());
		tituloField.setDocument(new JTextFieldMaxProp(255));
		tituloField.setText("");

		BITRoundTextField valorField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("campos.adicionales.valor.leyenda")
						+ " " + campoAdicional.getIdCampoAdicional().trim());
		valorField.setDocument(new JTextFieldMaxProp(255));
		valorField.setText("");

		CampoAdicionalBean campoAdicionalBean = new CampoAdicionalBean();
		campoAdicionalBean.setCampoAdicional(campoAdicional);
		campoAdicionalBean.setTituloField(tituloField);
		campoAdicionalBean.setValorField(valorField);
		return campoAdicionalBean;
	}

	/**
	 * Builds a label bean for the text typed in the label form, saving a new label record with
	 * status 0 when none exists for the business.
	 */
	public static EtiquetaBean handleAgregaEtiquetaButton(
			final ActionListener etiquetasEvent) {
		final EtiquetaForm etiquetaForm = EtiquetaForm.getEtiquetaFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(etiquetaForm.getEtiquetaField().getText()
				.trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<com.bratanix.desktop.domain.Etiqueta> etiquetas = ReceiptApplication
				.getStaticPersistenceProxy().getEtiquetaService().getByDscr(descripcion,
						negocio);
		// When no label matches by description, a second lookup by identifier with a null
		// description is tried before a new label is created.
		if ((etiquetas == null) || (etiquetas.size() <= 0)) {
			etiquetas = ReceiptApplication.getStaticPersistenceProxy()
					.getEtiquetaService()
					.getByIdDscrNull(descripcion, negocio);
		}
		Etiqueta etiqueta = new Etiqueta();
		if (etiquetas.size() > 0) {
			// An empty label text falls back to the stored identifier, so the field prompt is
			// never built from an empty id when a record exists.
			String idEtiqueta = !etiquetas.get(0).getEtiqueta().isEmpty() ? etiquetas
					.get(0).getEtiqueta() : etiquetas.get(0).getIdentificador();
			etiqueta.setIdEtiqueta(idEtiqueta);
			etiqueta.setTextoEtiqueta("");
		} else {
			etiqueta.setIdEtiqueta(descripcion);
			etiqueta.setTextoEtiqueta("");
			com.bratanix.desktop.domain.Etiqueta cEtiqueta = new com.bratanix.desktop.domain.Etiqueta();
			cEtiqueta.setEtiqueta("");
			cEtiqueta.setIdentificador(descripcion);
			cEtiqueta.setNegocio(negocio);
			cEtiqueta.setStatus(0);
			ReceiptApplication.getStaticPersistenceProxy().getEtiquetaService()
					.save(cEtiqueta);
		}

		BITRoundTextField textoField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("etiqueta.texto.leyenda") + " "
						+ etiqueta.getIdEtiqueta());
		textoField.setDocument(new JTextFieldMaxProp(255));
		textoField.setText("");

		EtiquetaBean etiquetaBean = new EtiquetaBean();
		etiquetaBean.setEtiqueta(etiqueta);
		etiquetaBean.setEtiquetaField(textoField);
		return etiquetaBean;
	}

	/**
	 * Reuses the first legend with the same title, taking its default value as the text; otherwise
	 * saves a new legend with an empty default value.
	 */
	public static LeyendaBean handleAgregaLeyendaButton(final ActionListener leyendasEvent) {
		final LeyendaForm leyendaForm = LeyendaForm.getLeyendaFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(leyendaForm.getLeyendaField()
				.getText().trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<com.bratanix.desktop.domain.Leyenda> leyendas = ReceiptApplication
				.getStaticPersistenceProxy().getLeyendaService()
				.getByTitulo(negocio, descripcion);
		Leyenda leyenda = new Leyenda();
		if (leyendas.size() > 0) {
			leyenda.setIdLeyenda(leyendas.get(0).getTitulo());
			leyenda.setTextoLeyenda(leyendas.get(0).getValorPredeterminado());
		} else {
			leyenda.setIdLeyenda(descripcion);
			leyenda.setTextoLeyenda("");
			com.bratanix.desktop.domain.Leyenda cLeyenda = new com.bratanix.desktop.domain.Leyenda();
			cLeyenda.setIdentificador(descripcion);
			cLeyenda.setNegocio(negocio);
			cLeyenda.setStatus(0);
			cLeyenda.setTitulo(descripcion);
			cLeyenda.setValorPredeterminado("");
			ReceiptApplication.getStaticPersistenceProxy().getLeyendaService()
					.save(cLeyenda);
		}

		BITRoundTextArea textoField = new BITRoundTextArea(
				BundleLanguage.getBundleMessage("etiqueta.texto.leyenda") + " "
						+ leyenda.getIdLeyenda());
		textoField.setDocument(new JTextFieldMaxProp(255));
		textoField.setText("");
		textoField.setLineWrap(true);

		LeyendaBean leyendaBean = new LeyendaBean();
		leyendaBean.setLeyenda(leyenda);
		leyendaBean.setLeyendaField(textoField);
		return leyendaBean;
	}

	/**
	 * Reuses the first signature with the same title, or saves an empty one. Each field shows the
	 * stored value as its prompt, or a generic prompt with the signature id when that value is
	 * empty.
	 */
	public static FirmaBean handleAgregaFirmaButton(
			final ActionListener firmasEvent) {
		final FirmaForm firmaForm = FirmaForm.getFirmaFormInstance();
		String descripcion = ReceiptFormUtils.getUTF8String(firmaForm.getFirmaField().getText()
				.trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<com.bratanix.desktop.domain.Firma> firmas = ReceiptApplication
				.getStaticPersistenceProxy().getFirmaService()
				.getByTitulo(negocio, descripcion);
		Firma firma = new Firma();
		if (firmas.size() > 0) {
			firma.setIdFirma(firmas.get(0).getTitulo());
			firma.setArea(firmas.get(0).getArea());
			firma.setNombre(firmas.get(0).getNombre());
			firma.setPuesto(firmas.get(0).getPuesto());
			firma.setTitulo(firmas.get(0).getTitulo());
		} else {
			firma.setIdFirma(descripcion);
			firma.setArea("");
			firma.setNombre("");
			firma.setPuesto("");
			firma.setTitulo("");
			com.bratanix.desktop.domain.Firma cFirma = new com.bratanix.desktop.domain.Firma();
			cFirma.setIdentificador(descripcion);
			cFirma.setNegocio(negocio);
			cFirma.setStatus(0);
			cFirma.setTitulo(descripcion);
			cFirma.setArea("");
			cFirma.setNombre("");
			cFirma.setPuesto("");
			ReceiptApplication.getStaticPersistenceProxy().getFirmaService()
					.save(cFirma);
		}

		BITRoundTextField tituloFirmaField;
		// A new signature has an empty title, so its prompt falls back to the bundle text plus the
		// id.
		if (firma.getTitulo().isEmpty()) {
			tituloFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.titulo.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			tituloFirmaField = new BITRoundTextField(firma.getTitulo());
		}
		tituloFirmaField.setDocument(new JTextFieldMaxProp(255));
		tituloFirmaField.setText(firma.getTitulo());

		BITRoundTextField areaFirmaField;
		if (firma.getArea().isEmpty()) {
			areaFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.area.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			areaFirmaField = new BITRoundTextField(firma.getArea());
		}
		areaFirmaField.setDocument(new JTextFieldMaxProp(255));
		areaFirmaField.setText(firma.getArea());

		BITRoundTextField nombreFirmaField;
		if (firma.getNombre().isEmpty()) {
			nombreFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.nombre.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			nombreFirmaField = new BITRoundTextField(firma.getNombre());
		}
		nombreFirmaField.setDocument(new JTextFieldMaxProp(255));
		nombreFirmaField.setText(firma.getNombre());

		BITRoundTextField puestoFirmaField;
		if (firma.getPuesto().isEmpty()) {
			puestoFirmaField = new BITRoundTextField(
					BundleLanguage.getBundleMessage("firma.puesto.leyenda") + " "
							+ firma.getIdFirma());
		} else {
			puestoFirmaField = new BITRoundTextField(firma.getPuesto());
		}
		puestoFirmaField.setDocument(new JTextFieldMaxProp(255));
		puestoFirmaField.setText(firma.getPuesto());

		FirmaBean firmaBean = new FirmaBean();
		firmaBean.setFirma(firma);
		firmaBean.setAreaFirmaField(areaFirmaField);
		firmaBean.setNombreFirmaField(nombreFirmaField);
		firmaBean.setPuestoFirmaField(puestoFirmaField);
		firmaBean.setTituloFirmaField(tituloFirmaField);
		return firmaBean;
	}

	/**
	 * Builds a discount bean; an existing discount supplies its amount, a new one is saved with
	 * amount 0.0 and status 0. The reason field is limited to 255 characters and the rate field to
	 * 20 and the configured decimal pattern.
	 */
	public static DescuentoBean handleAgregaDescuentoButton(final ActionListener descuentosEvent,
			FocusListener descuentoFocusEvent,
			FocusListener descuentoTextoFocusEvent) {
		final DescuentosForm descuentoForm = DescuentosForm
				.getDescuentosFormInstance();
		// The literal "n" is replaced by the configured decimal count, so with 2 decimals the
		// pattern becomes "([0-9]+\.[0-9]{1,2})|([0-9]+)".
		String decimalRegex = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
		decimalRegex = decimalRegex.replace("n", String.valueOf(ReceiptApplication
				.getInstance().getDecimalFormat().getDecimals()));
		String descripcion = ReceiptFormUtils.getUTF8String(descuentoForm.getDescuentoField()
				.getText().trim());
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
				.getSession().getNegocio();
		List<Descuento> descuentos = ReceiptApplication.getStaticPersistenceProxy()
				.getDescuentoService().getByName(descripcion, negocio);
		DescuentoWrapper descuento = new DescuentoWrapper();
		if (descuentos.size() > 0) {
			descuento.setIdDescuento(descuentos.get(0).getDescripcion());
			descuento.setMontoDescuento(String.valueOf(descuentos.get(0).getMonto()));
		} else {
			descuento.setIdDescuento(descripcion);
			descuento.setMontoDescuento("");
			Descuento cDescuento = new Descuento();
			cDescuento.setDescripcion(descripcion);
			cDescuento.setMonto(0.0);
			cDescuento.setNegocio(negocio);
			cDescuento.setStatus(0);
			ReceiptApplication.getStaticPersistenceProxy().getDescuentoService()
					.save(cDescuento);
		}

		BITRoundTextField textoField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("descuentos.texto.leyenda"));
		textoField.setDocument(new JTextFieldMaxProp(255));
		textoField.addBIRegex(new BIRegex(BundleLanguage
				.getBundleMessage("regex.error.caracteres"),
				BundleLanguage
						.getBundleMessage("[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+")));
		textoField.setActivatedErrorsValidation(true);
		textoField.addFocusListener(descuentoTextoFocusEvent);

		BITRoundTextField tasaField = new BITRoundTextField(
				BundleLanguage.getBundleMessage("descuentos.tasa.leyenda"));
		tasaField.setDocument(new JTextFieldMaxProp(20));
		tasaField.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.decimal"), decimalRegex));
		tasaField.setActivatedErrorsValidation(true);
		tasaField.addFocusListener(descuentoFocusEvent);

		DescuentoBean descuentoBean = new DescuentoBean();
		descuentoBean.setDescuento(descuento);
		descuentoBean.setMotivoDescuentoField(textoField);
		descuentoBean.setDescuentoField(tasaField);
		return descuentoBean;
	}

	/**
	 * Seals and saves the current receipt as XML, builds its PDF, optionally opens and emails it,
	 * then clears the form. Relies on the static wrappers and calculations having been set before
	 * the call.
	 */
	public static void sellar(final String periodo) {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().
				getSession().getNegocio();
		Serie serieComprobante = ReceiptApplication.getStaticApplicationProxy().
				getSession().getSerie(invoiceInfWrapper.getTipoDeComprobante());

		// A null series means the session has none for this receipt type; a non-null series that
		// fails isSeriesValid is reported separately as having no stamps left.
		if(serieComprobante!=null)
		{
			if(ReceiptApplication.getStaticApplicationProxy().getSession().isSeriesValid(serieComprobante))
			{
				// Both buttons stay disabled from here until the receipt is written, so the same
				// receipt cannot be emitted or cleared while sealing is in progress.
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("", false);
				ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
				receiptForm.getEmiteFacturaButton().setEnabled(false);
				receiptForm.getLimpiaFacturaButton().setEnabled(false);
				File tempDir = new File("temp/fileTemp");
				tempDir.mkdirs();
				String serie = "";
				if(invoiceInfWrapper.getSerie()!=null){
					serie = invoiceInfWrapper.getSerie();
				}
				// The XML name is series + folio + RFC under the issuer's RFC folder; a null
				// series contributes nothing, so series "A", folio 15 and RFC "XAXX010101000" give
				// "facturas/xmlexped/XAXX010101000/A15XAXX010101000.xml".
				String pathXml = "facturas/xmlexped/"+negocio.getDatosFiscales()
						.getRfc()+"/"+serie+invoiceInfWrapper.getFolio()+negocio.getDatosFiscales().getRfc()+".xml";
				com.elrorex.cfdi.comprobante.Comprobante comprobante = 
						XMLFacturaV3.getComprobante(facturaCalculos, 
								invoiceInfWrapper, receptorInfWrapper,
								desgloseCorteBean, tipoCambio);
				// The returned original string is kept because the PDF generated further down
				// prints it.
				String cadenaOriginal = XMLFacturaV3.saveXmlV22(comprobante, pathXml);
			    new XMLRecover(pathXml,invoiceInfWrapper,getEmpleado(comprobante));
			    System.gc();
				String resultado = FACTURA_GENERADA;
				int seleccion = JOptionPane.showOptionDialog(null, 
						BundleLanguage.getBundleMessage("receipt.application.init.result"), 
		                VISUALIZACION, JOptionPane.YES_NO_CANCEL_OPTION, 
		                JOptionPane.QUESTION_MESSAGE, null, 
		                new Object[]{FACTURA_PARTES_VER_ACEPTAR, 
		                FACTURA_PARTES_VER_CANCELAR}, "Si");
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService()
						.stopStatusUndetermined(resultado, true);
				// The series counter advances only after the XML has been saved and the dialog
				// closed, so an exception while building or saving leaves the counter unchanged;
				// it also leaves both buttons disabled.
				ReceiptApplication.getStaticApplicationProxy().getSession().
						incrementaSerie(serieComprobante);
				receiptForm.getEmiteFacturaButton().setEnabled(true);
				receiptForm.getLimpiaFacturaButton().setEnabled(true);
				String pathPdf = "facturas/xmlexped/"+negocio.getDatosFiscales().getRfc();
				// The PDF tree mirrors the XML tree, with "pdfexped" in place of "xmlexped"; the
				// RFC folder is created when absent, but mkdir does not create missing parents.
				pathPdf = pathPdf.replace("xmlexped", "pdfexped");
				File rfcFolder = new File(pathPdf);
				if(!rfcFolder.isDirectory())
				{
				   rfcFolder.mkdir();
				}
				pathPdf = pathPdf+"/"+serie+invoiceInfWrapper.getFolio()+negocio.getDatosFiscales().getRfc()+".pdf";
				// The PDF is built from the same file name under "temp/fileTemp", the temp
				// directory created above, not from the copy in the expedition folder; that
				// directory is deleted once the form has been cleared.
				String pathXml2 = pathXml.replace("facturas/xmlexped/"+
				ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().
				getDatosFiscales().getRfc(),"temp/fileTemp");
				XMLProcess.generarPDFV22(pathXml2, 
						pathPdf, 
						invoiceInfWrapper.getBranch(),
						invoiceInfWrapper.getInformacionAdicional(),
						cadenaOriginal,
						periodo);
				// Index 0 is the first custom option, the "view" choice; closing the dialog
				// returns -1 and skips the viewer.
				if (seleccion == 0) {
					ReceiptApplication.getStaticApplicationProxy().getPDFViewerService()
					.displayViewer(pathPdf);
				}
				ReceiptApplication.getStaticApplicationProxy().getStatusBarService()
						.stopStatusUndetermined(resultado, true);
				if(receiptForm.getCorreoElectronicoCheck().isSelected()){
					// Derived from the XML path so it points to the same file written to pdfPath
					// above; both paths must keep the same naming scheme.
					String pathPdf2 = pathXml.replace(".xml", ".pdf");
					pathPdf2 = pathPdf2.replace("xmlexped", "pdfexped");
					ReceiptUtils.enviarEmail(pathXml, pathPdf2);
				}
				ReceiptApplicationInit.getReceiptApplicationInitInstance().clearReceiptForm();
				try 
				{
					ReceiptUtils.deleteDirectory(tempDir);
				} catch (IOException e) {}		
			}
			else
			{
				JOptionPane.showMessageDialog(null, SERIE_SIN_TIMBRES, WARNING_ALERTAS, 
						JOptionPane.WARNING_MESSAGE);
			}
		}
		else
		{
			JOptionPane.showMessageDialog(null, SERIE_NO_VALIDA, WARNING_ALERTAS, 
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Stamps the voucher on the calling thread using the static state set up beforehand. Building,
	 * saving, stamping, e-mailing and dialogs all run in sequence, and the emit and clear buttons
	 * are disabled until the end.
	 */
	public static void timbrar(){

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();

		// The breakdown total, when present, overrides the wrapper total before the voucher is
		// built. It has to run first so that the XML carries the formatted breakdown amount.
		if (desgloseCorteBean != null){
			invoiceInfWrapper.setTotal(decimalFormat.format(desgloseCorteBean.getTotal()));
		}

		log.info(INICIA_TIMBRADO);
		ReceiptApplicationInit receiptApplicationInit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
		ReceiptApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("",false);

		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		boolean enviarMail = receiptForm.getCorreoElectronicoCheck().isSelected();
		receiptForm.getEmiteFacturaButton().setEnabled(false);
		receiptForm.getLimpiaFacturaButton().setEnabled(false);

		// Every stamping for the same RFC writes the same temporary file, so a second run for that
		// RFC overwrites it.
		String pathXml = "facturas/xmlexped/"+negocio.getDatosFiscales().getRfc()+"/xmlPrueba.xml";
		log.info(PATH_TEMPORAL + pathXml);

		com.elrorex.cfdi.comprobante.Comprobante comprobante = null;

		// payroll receipts, custom breakdowns and regular invoices build the voucher differently
		if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)){
			ComprobanteNomina comprobanteNomina = new ComprobanteNomina();
			comprobante = comprobanteNomina.getComprobante(
					ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaConceptosCalculos());
		}else if (DesgloseForm.getDesgloseFormInstance(null).getImporte() != null){
			comprobante = XMLFacturaV3.getComprobanteDesglosePersonalizado(
					facturaCalculos, 
					invoiceInfWrapper, 
					receptorInfWrapper, 
					desgloseCorteBean, 
					tipoCambio);
		}else{
			comprobante = XMLFacturaV3.getComprobante(
					facturaCalculos, 
					invoiceInfWrapper, 
					receptorInfWrapper, 
					desgloseCorteBean, 
					tipoCambio);
		}

		String xmlString = XMLFacturaV3.saveXml(comprobante, pathXml);

		String errorTimbrado = XMLFacturaV3.timbraXmlString(xmlString, pathXml, 
				invoiceInfWrapper, comprobante, getEmpleado(comprobante));

		// Only the first three characters of the stamping result are read as its status code;
		// "101" is the one handled as success. A result shorter than three characters throws here.
		String codigoTimbrado = errorTimbrado.substring(0, 3);
		String resultado = TIMBRADO_EXITOSO;

		String pathSerie = comprobante.getSerie();
		if (pathSerie == null){
			pathSerie = "";
		}
		// The sent-file path is built from the series plus the folio. A missing series was turned
		// into "" just above so that the word "null" does not end up in the path.
		String pathEnvio = "facturas/xmlexped/"+negocio.getDatosFiscales().getRfc()+"/"+pathSerie+comprobante.getFolio();

		if (codigoTimbrado.equals("101")){

			String error = XMLConfirmationProcess.getProcesoConfirmacion(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc());
			// A non-empty confirmation message keeps the buttons disabled at this point. Both
			// branches re-enable them further down anyway.
			if (!error.isEmpty()){
				resultado += " - " + error;
				receiptForm.showConfirmacionComprobante();
			}else{
				receiptForm.getEmiteFacturaButton().setEnabled(true);
				receiptForm.getLimpiaFacturaButton().setEnabled(true);
			}
		}else{
			receiptForm.showRecepcionComprobante();
			resultado = errorTimbrado;
		}
		ReceiptApplication.getStaticApplicationProxy().getStatusBarService().stopStatusUndetermined(resultado, true);

		String codigoError = errorTimbrado.substring(0, 3);
		int respuesta = -1;

		if (codigoError.equals("101")){

			// On success the result looks like "101-<text>-<uuid>": drop the four-character "101-"
			// prefix, then keep everything after the next dash. For "101-OK-ABC123", this leaves
			// "ABC123", which becomes the suffix of the output file name.
			errorTimbrado = errorTimbrado.substring(4, errorTimbrado.length());
			errorTimbrado =  errorTimbrado.substring(errorTimbrado.indexOf("-")+1, errorTimbrado.length());
			pathEnvio = pathEnvio + "-" + errorTimbrado + ".xml";
			// This replaces every "xml" in the path, not just the extension, so the "xmlexped"
			// folder name also becomes "pdfexped". For example, "facturas/xmlexped/R/A1-ABC.xml"
			// becomes "facturas/pdfexped/R/A1-ABC.pdf".
			String pathEnvioPdf = pathEnvio.replace("xml", "pdf");

			if (enviarMail)
				ReceiptUtils.enviarEmail(pathEnvio, pathEnvioPdf);

			receiptApplicationInit.clearReceiptForm();

			// Only two option labels are supplied, so the dialog returns 0 for the accept label, 1
			// for the other, or -1 when it is closed. Only 0 opens the PDF.
			int sel = JOptionPane.showOptionDialog(
					null, 
					BundleLanguage.getBundleMessage("receipt.application.init.result"), 
					VISUALIZACION, 
					JOptionPane.YES_NO_CANCEL_OPTION, 
					JOptionPane.QUESTION_MESSAGE, 
					null,     //no custom icon
					new Object[]{FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR},
					"Si"); // default button title

			if (sel == 0){
				ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer(pathEnvioPdf);
			}

		}else{
			respuesta = 	JOptionPane.showConfirmDialog(null,
					FACTURA_REGENERAR, 
					FACTURA, 
					JOptionPane.YES_NO_OPTION);

			// Declining to regenerate clears the form. Answering yes keeps the entered data so the
			// user can send it again.
			if ( respuesta != JOptionPane.YES_OPTION){
				receiptApplicationInit.clearReceiptForm();
			}	
		}

		receiptForm.getEmiteFacturaButton().setEnabled(true);
		receiptForm.getLimpiaFacturaButton().setEnabled(true);
		receiptApplicationInit = null;
		System.gc();
	}

	/**
	 * Background variant of timbrar. It always builds a regular invoice, skipping the payroll and
	 * custom-breakdown paths, and finds the file paths by looking up the stored voucher by UUID.
	 */
	public static class Timbrar extends SwingWorker<Void, Void>{

		@Override
		protected Void doInBackground() throws Exception {

			Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

			log.info(INICIA_TIMBRADO);
			ReceiptApplicationInit receiptApplicationInit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
			ReceiptApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("",false);

			ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
			boolean enviarMail = receiptForm.getCorreoElectronicoCheck().isSelected();
			receiptForm.getEmiteFacturaButton().setEnabled(false);
			receiptForm.getLimpiaFacturaButton().setEnabled(false);
			
			String pathXml = "facturas/xmlexped/"+negocio.getDatosFiscales().getRfc()+"/xmlPrueba.xml";
			log.info(PATH_TEMPORAL + pathXml);

			com.elrorex.cfdi.comprobante.Comprobante comprobante = XMLFacturaV3.getComprobante(
					ReceiptActions.facturaCalculos, 
					ReceiptActions.invoiceInfWrapper, 
					ReceiptActions.receptorInfWrapper, 
					ReceiptActions.desgloseCorteBean, 
					ReceiptActions.tipoCambio);

			XMLFacturaV3.saveXml(comprobante, pathXml);

			String errorTimbrado = XMLFacturaV3.timbraXml(pathXml, 
					ReceiptActions.invoiceInfWrapper, comprobante, getEmpleado(comprobante));

			String codigoTimbrado = errorTimbrado.substring(0, 3);
			String resultado = TIMBRADO_EXITOSO;

			if (codigoTimbrado.equals("101")){

				String error = XMLConfirmationProcess.getProcesoConfirmacion(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales().getRfc());
				if (!error.isEmpty()){
					resultado += " - " + error;
					receiptForm.showConfirmacionComprobante();
				}else{
					receiptForm.getEmiteFacturaButton().setEnabled(true);
					receiptForm.getLimpiaFacturaButton().setEnabled(true);
				}
			}else{
				receiptForm.showRecepcionComprobante();
				resultado = errorTimbrado;			
			}
			ReceiptApplication.getStaticApplicationProxy().getStatusBarService().stopStatusUndetermined(resultado, true);

			String codigoError = errorTimbrado.substring(0, 3);
			int respuesta = -1;

			if (codigoError.equals("101")){

				errorTimbrado = errorTimbrado.substring(4, errorTimbrado.length());
				// The remaining text is used as the UUID for the lookup below. If no stored
				// voucher matches, comprobanteMail is null, and the later path reads will fail.
				errorTimbrado =  errorTimbrado.substring(errorTimbrado.indexOf("-")+1, errorTimbrado.length());				
				
				Comprobante comprobanteMail = ReceiptApplication.getStaticPersistenceProxy().getComprobanteService().getByUUID(errorTimbrado);
				
				if (enviarMail)
					ReceiptUtils.enviarEmail(comprobanteMail.getPathXML(), comprobanteMail.getPathPDF());

				receiptApplicationInit.clearReceiptForm();

				int sel = JOptionPane.showOptionDialog(
						null, 
						BundleLanguage.getBundleMessage("receipt.application.init.result"), 
						VISUALIZACION, 
						JOptionPane.YES_NO_CANCEL_OPTION, 
						JOptionPane.QUESTION_MESSAGE, 
						null,     //no custom icon
						new Object[]{FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR},
						"Si"); // default button title

				if (sel == 0){
					ReceiptApplication.getStaticApplicationProxy().getPDFViewerService().displayViewer(comprobanteMail.getPathPDF());                    
				}

			}else{
				respuesta = 	JOptionPane.showConfirmDialog(null,
						FACTURA_REGENERAR, 
						FACTURA, 
						JOptionPane.YES_NO_OPTION);

				if ( respuesta != JOptionPane.YES_OPTION){
					receiptApplicationInit.clearReceiptForm();
				}	
			}

			receiptForm.getEmiteFacturaButton().setEnabled(true);
			receiptForm.getLimpiaFacturaButton().setEnabled(true);
			receiptApplicationInit = null;
			System.gc();
			
			return null;
		}
	}
	
	/**
	 * Returns null unless the title is the payroll key and the voucher has a complement. Otherwise
	 * it returns the perceptions totals and lines, with type 1 marking perceptions.
	 */
	public static InfoAdicional getEmpleado(com.elrorex.cfdi.comprobante.Comprobante comprobante){
		
		InfoAdicional informacion = new InfoAdicional();
		if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(RECIBO_DE_NOMINA)){
			if (comprobante.getComplemento() != null){
				
				// getNomina() is dereferenced without a check, so a complement with no payroll
				// node throws here.
				if (comprobante.getComplemento().getNomina().getPercepciones() != null){
					
					PercepcionesYDeducciones percepciones = new PercepcionesYDeducciones();
					percepciones.setTipo(1);
					
					// The amounts arrive as strings. Null fields are left unset, and a non-numeric
					// value throws NumberFormatException.
					if (comprobante.getComplemento().getNomina().getPercepciones().getTotalExento() != null)
						percepciones.setTotalExento(Double.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalExento()));
					if (comprobante.getComplemento().getNomina().getPercepciones().getTotalGravado() != null)
						percepciones.setTotalGravado(Double.parseDouble(comprobante.getComplemento().getNomina().getPercepciones().getTotalGravado()));
					
					informacion.setPercepciones(percepciones);
					// The lines are gathered into a HashSet, so lines that compare equal under
					// PercepcionYDeduccion's equals collapse into one entry.
					Set<PercepcionYDeduccion> percepcion = new HashSet<PercepcionYDeduccion>();
					
					for (Percepcion percepcionBean: comprobante.getComplemento().getNomina().getPercepciones().getListaPercepcion()){
						
						PercepcionYDeduccion percep = new PercepcionYDeduccion();
						percep.setClave(percepcionBean.getClave());
						percep.setConcepto(percepcionBean.getConcepto());
						
						if (percepcionBean.getImporteExento() != null)
							percep.setImporteExento(Double.parseDouble(percepcionBean.getImporteExento()));
						if (percepcionBean.getImporteGravado() != null)
							percep.setImporteGravado(Double.parseDouble(percepcionBean.getImporteGravado()));
						if (percepcionBean.getTipoPercepcion() != null)
							percep.setTipo(Integer.parseInt(percepcionBean.getTipoPercepcion()));
																		
						percepcion.add(percep);
					}
					informacion.setPercepcion(percepcion);
				}
				
				EmpleadoNominaService empleadoNominaService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService();
				
				// The result of this lookup is discarded and does not affect the returned value.
				empleadoNominaService.getByRfc(comprobante.getReceptor().getRfc());
												
				return informacion;
			}
		}
		return null;
	}

	/**
	 * Expects the "yyyy-MM-dd" format. On a parse failure, or a null input, it prints the stack
	 * trace and returns null instead of throwing.
	 */
	public static Calendar getFecha(String fecha){
		Calendar date = Calendar.getInstance();
		try{
			date.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(fecha));
			return date;

		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	private static void saveNomina(com.elrorex.cfdi.comprobante.Comprobante comprobante, String pathXML, String pathPDF, String uuid){
	}

	/**
	 * Resets the payment method and payment form only when they currently hold values loaded from
	 * a client, leaving manual entries untouched.
	 */
	public static void cleanClient(){
		MetodoDePagoForm metodoDePagoForm =MetodoDePagoForm.getMetodoDePagoFormFormInstance();
		FormaDePagoForm formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance();

		if (metodoDePagoForm.isClientValues()){
			metodoDePagoForm.initDefaultValues();
		}
		if (formaDePagoForm.isClienValues()){
			formaDePagoForm.initDefaultValues();
		}
	}

	public static boolean isTipoCambio() {
		return tipoCambio;
	}

	public static void setTipoCambio(boolean tipoCambio) {
		ReceiptActions.tipoCambio = tipoCambio;
	}

	/***
	 * En base al usuario obtiene sus datos y carga los valores por default en el metodo y forma de pago
	 * @param cliente Cliente
	 */
	public static void searchByClientValues(Cliente cliente, boolean showClientConfig){

		if(showClientConfig){

			MetodoDePagoForm metodoDePagoForm = MetodoDePagoForm.getMetodoDePagoFormFormInstance();
			FormaDePagoForm formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance();

			List<ValoresNegocio> valoresMetodo = 
					ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByCliente(cliente);

			if (valoresMetodo != null && valoresMetodo.size() > 0 && metodoDePagoForm != null){

				// Values are keyed by identifier. If the same identifier appears more than once,
				// the last entry in the list wins.
				HashMap<String,ValoresNegocio> clientValue =  new HashMap<>();

				for (ValoresNegocio valoresNegocio: valoresMetodo) {
					clientValue.put(valoresNegocio.getIdentificador(), valoresNegocio);
				}

				ValoresNegocio valores = clientValue.get(ValoresNegocio.FORMADEPAGO_ID);
				if (valores != null){
					formaDePagoForm.setFormaPago(valores.getValor());
					// Only the payment form is marked as client-loaded. Because the payment method
					// never sets its flag here, cleanClient resets it only if something else set
					// that flag.
					formaDePagoForm.setClienValues(true);
				}
				valores = clientValue.get("MetodoPago");
				if (valores != null){
					metodoDePagoForm.setMetdoPagoValue(valores.getValor());
				}
				valores = clientValue.get("noCuenta");
				if (valores != null){
					metodoDePagoForm.setNumCuenta(valores.getValor());
				}

			}else{
				cleanClient();
			}
		}
	}
}
