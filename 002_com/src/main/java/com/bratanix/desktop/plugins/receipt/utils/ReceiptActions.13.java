package com.bratanix.desktop.plugins.receipt.utils;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.nomina.ComprobanteNomina;
import com.bratanix.desktop.plugins.receipt.ui.DesgloseForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.wrapper.InvoiceInfWrapper;
import com.bratanix.desktop.plugins.receipt.wrapper.ReceptorInfWrapper;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLConfirmationProcess;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import com.elrorex.complementos.nomina.Percepcion;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptActions {

	protected static Logger log = LogManager.getLogger(ReceiptActions.class.getName());
	private static final String VISUALIZACION = BundleLanguage.getBundleMessage("factura.visualizacion");
	private static final String TIMBRADO_EXITOSO = BundleLanguage.getBundleMessage("factura.timbrado.exitoso");
	private static final String INICIA_TIMBRADO = BundleLanguage.getBundleMessage("logger.info.inicia.timbrado");
	private static final String PATH_TEMPORAL = BundleLanguage.getBundleMessage("logger.info.path.temporal");
	private static final String FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura");
	private static final String FACTURA_REGENERAR = BundleLanguage.getBundleMessage("joption.msg.factura.regenerar");
	private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage.getBundleMessage("factura.partes.ver.aceptar");
	private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage.getBundleMessage("factura.partes.ver.cancelar");
	
	private static FacturaCalculos facturaCalculos; 
	private static InvoiceInfWrapper invoiceInfWrapper;
	private static ReceptorInfWrapper receptorInfWrapper;
	private static DesgloseCorteBean desgloseCorteBean;

	private static boolean tipoCambio;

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
		if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")){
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
		if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")){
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
