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

public class ReceiptActions {

	protected static Logger log = LogManager.getLogger(ReceiptActions.class
			.getName());

	/**
	 * Every bundle message is resolved once, when the class loads. Changing the language later
	 * does not update these texts.
	 */
	private static final String TELECOMUNICACIONES = BundleLanguage.getBundleMessage("ieps.telecomunicaciones");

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

	private static final String REQUIRED_DONAT_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.required.donat.fecha.autorizacion");

	private static final String REQUIRED_DONAT_NUMERO_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.required.donat.numero.autorizacion");

	private static final String REQUIRED_DONAT_LEYENDA = BundleLanguage.getBundleMessage("factura.error.required.donat.leyenda");

	private static final String FORMATO_DONAT_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.error.formato.donat.fecha.autorizacion");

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

	private static final String FORMATO_METODO_PAGO_NUMCTA_PAGO = BundleLanguage.getBundleMessage("factura.error.formato.metodo.pago.numcta.pago");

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
	private static final String RECIBO_DE_NOMINA = "nomina.recibo.nomina";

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
				BIDialog peeled = new BIDialog(form,
						FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
						true);
				peeled.setSize(542, 450);
				int resp = peeled.showPopUp();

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

}
