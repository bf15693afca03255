/*
 * Builds a CFDI 3.2 payroll receipt with a Nómina 1.2 complement from one ReciboNomina. It then
 * either renders a preview PDF, or signs the XML, sends it to the stamping web service, and after
 * a stamp stores the XML and PDF, saves the receipt records, emails the files and records a usage
 * token. procesa drives the whole flow and returns a list of error messages; the private helpers
 * build the issuer, the place of issue, file paths and the database entities.
 * getInformacionAdicional returns the PDF data wrapper and also fills the instance fields
 * nominaComprobante, condicionesTrabajo, empleadoNomina and the sets on informacionAdicional,
 * which procesa later hands to SaveComp. procesa resets these fields on every call, so an instance
 * holds only the latest run's state.
 */
package com.bratanix.desktop.plugins.staffmanager.nomina;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.CondicionesTrabajo;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Deduccion;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.HExtra;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.HistorialNominaInfoComprobante;
import com.bratanix.desktop.domain.HoraExtra;
import com.bratanix.desktop.domain.Incapacidad;
import com.bratanix.desktop.domain.IncapacidadNomina;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NominaComprobante;
import com.bratanix.desktop.domain.Percepcion;
import com.bratanix.desktop.domain.PercepcionYDeduccion;
import com.bratanix.desktop.domain.PercepcionesYDeducciones;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.plugins.staffmanager.constants.StaffManagerConstants;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.staffmanager.utils.NominaUtils;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.desktop.sdk.nomina.InfoAdicional;
import com.bratanix.desktop.sdk.nomina.SaveComp;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.server.UnsupportedMediaException;
import com.elrorex.cfdi.comprobante.Complemento;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.Conceptos;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.RegimenFiscal;
import com.elrorex.cfdi.comprobante.Retencion;
import com.elrorex.cfdi.comprobante.Retenciones;
import com.elrorex.cfdi.comprobante.Ubicacion;
import com.elrorex.cfdi.comprobante.UbicacionFiscal;
import com.elrorex.complementos.nomina.Deducciones;
import com.elrorex.complementos.nomina.HorasExtra;
import com.elrorex.complementos.nomina.HorasExtras;
import com.elrorex.complementos.nomina.Incapacidades;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.nomina.Percepciones;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.comprobante.GeneraComprobante;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.mail.MessagingException;
import javax.swing.JOptionPane;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ComplementoNomina {
	/**
	 * Both formats are shared statics taken from StaffManagerConstants. dateTimeFormat renders the
	 * emission time, and any space it produces is then replaced by T. dateFormat both writes the
	 * Nómina dates and parses them back in convertDate, so the two directions depend on one
	 * pattern.
	 */
	public final static SimpleDateFormat dateTimeFormat = StaffManagerConstants.dateTimeFormat;
	public final static SimpleDateFormat dateFormat = StaffManagerConstants.dateFormat;
	
	/**
	 * Root of stamped XML storage. getPath appends the issuer RFC folder and the file name.
	 * procesa creates only the RFC folder, with a single-level mkdir, so this root must already
	 * exist.
	 */
	public final static String PATH_XML = "facturas/xmlexped/";
	public final static String TEST_FILE = "temp/ConfiTest.ini";
	public final static String XML = ".xml";
	/**
	 * Certificate numbers compared with comprobante.getNoCertificado(). Matching either one, like
	 * the isTest flag, sends the signed XML to ws.pruebaCFDI instead of ws.consumeTimbre.
	 */
	public final static String SERIE_CERTIFICADO_PRUEBAS = "30001000000100000800";
	public final static String SERIE_CERTIFICADO_PRUEBAS_NVO = "00001000000102655336";
	
	/**
	 * Bundle messages added to the error list, one for each kind of web-service exception caught
	 * in procesa, in the order of the catch clauses.
	 */
	public final static String LOGGER_ERROR_091 = BundleLanguage.getBundleMessage("logger.error.091");
	public final static String LOGGER_ERROR_092 = BundleLanguage.getBundleMessage("logger.error.092");
	public final static String LOGGER_ERROR_093 = BundleLanguage.getBundleMessage("logger.error.093");
	public final static String LOGGER_ERROR_094 = BundleLanguage.getBundleMessage("logger.error.094");
	public final static String LOGGER_ERROR_095 = BundleLanguage.getBundleMessage("logger.error.095");

	public final static String SERVICIO = BundleLanguage.getBundleMessage("nomina.servicio");
	public final static String DEDUCCIONES_NOMINA = BundleLanguage.getBundleMessage("nomina.deducciones.nomina");
	public final static String SERIE_NO_VALIDA = BundleLanguage.getBundleMessage("nomina.serie.no.valida");
	public final static String ISR = BundleLanguage.getBundleMessage("nomina.isr");
	public final static String ERROR_GENERACION_PDF = BundleLanguage.getBundleMessage("nomina.error.generacion.pdf");
	public final static String CADENA_ORIGINAL_COMPROBANTE = BundleLanguage.getBundleMessage("nomina.cadena.original.comprobante");
	/**
	 * Folder for preview files. getPathVP writes the preview XML under it with one fixed name, so
	 * each preview replaces the one before it.
	 */
	private static final String FILE_TEMP_DIR_PDF_TEMP = "temp/fileTemp";
	private static final String BODY_MAIL = BundleLanguage.getBundleMessage("send.mail.body");
	private static final String MAIL_SEND_FACTURA = BundleLanguage.getBundleMessage("mail.send.factura");
	private static final String MAIL_SEND_FAILURE = BundleLanguage.getBundleMessage("mail.send.failure");
	private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("nomina.joption.msg.error");
	/**
	 * Returned as the only entry when the computed total is below zero.
	 */
	public final static String ERROR_MENOR_CERO = BundleLanguage.getBundleMessage("staff.error.nomina.menor.cero");
	public final static String TEMP_DIR = "temp/";
	private static final String REPLACE = "REPLACE";
	/**
	 * Per-run data handed to SaveComp. procesa recreates it first. getInformacionAdicional then
	 * adds the perception, deduction, overtime, disability, extra-field, label, signature and
	 * legend sets.
	 */
	private InfoAdicional informacionAdicional;
	/**
	 * Filled by ObtenerNominaComprobante during getInformacionAdicional. After stamping, procesa
	 * sets its XML bytes and UUID, so getInformacionAdicional must run first or those calls meet
	 * null.
	 */
	private NominaComprobante nominaComprobante;
	/**
	 * Built together with nominaComprobante in ObtenerNominaComprobante, and passed on unchanged
	 * to SaveComp through informacionAdicional, like condicionesTrabajo below.
	 */
	private EmpleadoNomina empleadoNomina;
	private CondicionesTrabajo condicionesTrabajo;
	
	protected Logger log = LogManager.getLogger(getClass().getName());
	
	
	
	/**
	 * Returns error messages; the list is empty when the preview or the stamp and save finished
	 * without failure. vistaP selects a preview into Dir. isTest forces the test stamping call.
	 * per goes to the PDF generator, the first element of inforAdicional becomes the token value,
	 * and decimalFormat formats every amount written to the XML. Exceptions not caught below, such
	 * as a number that will not parse, leave this method.
	 */
	public List<String> procesa(ReciboNomina reciboNomina,InformacionAdicionalInfWrapper informacion, boolean vistaP,File Dir, IApplicationProxy applicationProxy, IPersistenceProxy persistenceProxy, DecimalFormat decimalFormat, HistorialNominaInfoComprobante historialNominaInfoComprobante,List<String> inforAdicional, String per, boolean isTest) {
		informacionAdicional = new InfoAdicional();
		log.error("55");
		Negocio negocio = applicationProxy.getSession().getNegocio();
		List<String> errores = new ArrayList<String>();
		
		//INICIO IMPORTE TOTAL
		double isrTotal = Double.valueOf(reciboNomina.getIsr());
		double descuentos =0;
		descuentos =Double.parseDouble(reciboNomina.getDeduccionesTotalExcento())+ Double.parseDouble(reciboNomina.getDeduccionesTotalGravado())-isrTotal;
		double valorUnitario= 0;
		// Same sum as the subtotal. It becomes the single concept's unit value and amount, and the
		// Nómina wage total and TotalPercepciones.
		valorUnitario = Double.parseDouble(reciboNomina.getPercepcionesTotalExcento())+
		Double.parseDouble(reciboNomina.getPercepcionesTotalGravado());
		double subtotalComprobante =0;
		subtotalComprobante =Double.parseDouble(reciboNomina.getPercepcionesTotalExcento())+ Double.parseDouble(reciboNomina.getPercepcionesTotalGravado());
		informacionAdicional.setSubtotal(subtotalComprobante);
		double totalComprobante = 0;
		totalComprobante = subtotalComprobante - descuentos - isrTotal;
		informacionAdicional.setTotal(totalComprobante);
		//FIN IMPORTE TOTAL
		if (totalComprobante < 0){
			errores.add(ERROR_MENOR_CERO);
			return errores;
		}
		
		
		
		Comprobante comprobante = new Comprobante();
		// CFDI version written into the XML. The PDF wrapper later declares version 32, and
		// signing uses the 3.2 original-string routine.
		comprobante.setVersion("3.2");

		Serie serie = null;
		// getSerie("egreso") may return null, or a Serie whose getSerie() is null. Either raises
		// the NullPointerException caught below, and the run ends with SERIE_NO_VALIDA. An empty
		// series string omits the Serie attribute but still sets the folio.
		try{
			serie = applicationProxy.getSession().getSerie("egreso");
			if (!serie.getSerie().isEmpty())
				comprobante.setSerie(serie.getSerie());
		
			comprobante.setFolio(serie.getNoFolioActual());
		}catch(NullPointerException e){
			errores.add(SERIE_NO_VALIDA);
		}

		// Everything below runs only when the series was read. Otherwise the list holding
		// SERIE_NO_VALIDA is returned unchanged.
		if (errores.size() == 0){
			Calendar fechaTimbrado = null;
			Calendar fecha = applicationProxy.getCurrentMexicoCalendar();
			//Se restan 5 minutos para que la fecha de emision no sea mayor a la hora del servidor
			fecha.add(Calendar.MINUTE,-5);
			// fechaEmision keeps the formatted text. ObtenerNominaComprobante later parses
			// comprobante.getFecha() with dateFormat, and SaveComp receives fechaEmision to derive
			// the stamp date.
			String fechaEmision = dateTimeFormat.format(fecha.getTime());
			comprobante.setFecha(fechaEmision.replace(" ", "T"));
			//El sello se deja vacio y se genera despues, previo al timbrado
			comprobante.setSello("");
			comprobante.setFormaDePago(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER.trim());
			
			// The certificate number is set now because it decides between the test and live
			// stamping calls. The certificate body stays empty until signing.
			comprobante.setNoCertificado(applicationProxy.getSession().getNegocio().getNumCertificado().trim());
			comprobante.setCertificado("");
			
			comprobante.setSubTotal(decimalFormat.format(subtotalComprobante));
			comprobante.setTotal(decimalFormat.format(totalComprobante));
			comprobante.setTipoDeComprobante("egreso".trim());

			comprobante.setMetodoDePago(reciboNomina.getMetodoDePago());
			// getLugarExpedicion yields "estado, pais" from the first branch that has them, or an
			// empty string when the business has no branches.
			comprobante.setLugarExpedicion(getLugarExpedicion(applicationProxy).trim());
			if(reciboNomina.getNumeroDeCuentaDePago() != null) {
				comprobante.setNumCtaPago(reciboNomina.getNumeroDeCuentaDePago());
			}
			// The discount attributes appear only for a positive discount. With the example
			// totals, 300 is written with the deductions label and mirrored into
			// informacionAdicional, where ObtenerNominaComprobante reads it back.
			if(descuentos > 0) {
				comprobante.setDescuento(decimalFormat.format(descuentos));
				comprobante.setMotivoDescuento(DEDUCCIONES_NOMINA);
				informacionAdicional.setDescuento(descuentos);
				informacionAdicional.setMtvDsc(DEDUCCIONES_NOMINA);
			}	
			comprobante.setMoneda("MXN");
			
			//Se obtien de la sesion los datos del Emisor
			Emisor emisor = getEmisor(applicationProxy);
			comprobante.setEmisor(emisor);
			
			//El receptor se obtiene del empleado del recibo de nomina
			DatosFiscales datosFiscales = new DatosFiscales();
			// The receptor gets a Domicilio only when at least one of nine address parts is
			// non-empty. A reference or a country on its own does not count, although both are
			// copied once the address qualifies. Each getter must return a non-null string.
			boolean existeDir=false;
			Direccion direccion = reciboNomina.getEmpleado().getDatosFiscales().getDireccion();
			if(
					!direccion.getCalle().isEmpty()||
					!direccion.getCiudad().isEmpty()||
					!direccion.getCodigoPostal().isEmpty()||
					!direccion.getColonia().isEmpty()||
					!direccion.getEstado().isEmpty()||
					!direccion.getLocalidad().isEmpty()||
					!direccion.getMunicipio().isEmpty()||
					!direccion.getNoExterior().isEmpty()||
					!direccion.getNoInterior().isEmpty()
					
					){
				// datosFiscales is local; later code reads only its RFC, which it passes to
				// getInformacionAdicional.
				datosFiscales.setDireccion(direccion);
				existeDir = true;
				
			}
			// Only non-empty parts are copied, trimmed, so blank parts are never set on the
			// Ubicacion.
			Ubicacion domicilio = new Ubicacion();
			if (existeDir) {
				
				
				if(!direccion.getCalle().isEmpty()) {
					domicilio.setCalle(direccion.getCalle().trim());
				}
				if(!direccion.getCodigoPostal().isEmpty()) {	
					domicilio.setCodigoPostal(direccion.getCodigoPostal().trim());
				}
				if(!direccion.getColonia().isEmpty()) {
					domicilio.setColonia(direccion.getColonia().trim());
				}
				if(!direccion.getEstado().isEmpty()) {
					domicilio.setEstado(direccion.getEstado().trim());
				
				}
				if(!direccion.getLocalidad().isEmpty()) {
					domicilio.setLocalidad(direccion.getLocalidad().trim());
					}
				if(!direccion.getMunicipio().isEmpty()) {
					domicilio.setMunicipio(direccion.getMunicipio().trim());
				}
				if(!direccion.getNoExterior().isEmpty()) {
					domicilio.setNoExterior(direccion.getNoExterior().trim());
				}
				if(!direccion.getNoInterior().isEmpty()) {
					domicilio.setNoInterior(direccion.getNoInterior().trim());
				}		
				if(!direccion.getReferencia().isEmpty()) {
					domicilio.setReferencia(direccion.getReferencia().trim());
				}
				if(!direccion.getPais().isEmpty()) {
					domicilio.setPais(direccion.getPais().trim());
				}
			} else {
				// Null here means the receptor is given no Domicilio object at all.
				domicilio = null;
			}

			Receptor receptor = new Receptor();
			// The receptor RFC later drives the stored-employee lookup in getEmpleado. The
			// receptor name becomes the preview PDF file name.
			receptor.setRfc(reciboNomina.getEmpleado().getDatosFiscales().getRfc().trim());
			receptor.setNombre(reciboNomina.getEmpleado().getDatosFiscales().getRazon().trim());
			receptor.setDomicilio(domicilio);
			
			comprobante.setReceptor(receptor);

			datosFiscales.setRfc(reciboNomina.getEmpleado().getDatosFiscales().getRfc().trim());
			datosFiscales.setRazon(reciboNomina.getEmpleado().getDatosFiscales().getRazon().trim());
			datosFiscales.setRegimen(reciboNomina.getEmpleado().getTipoRegimen().trim());
			// One concept sums up the whole payroll: quantity 1, with unit value and amount both
			// equal to the perceptions total. The amount therefore equals quantity times unit
			// value and matches the subtotal.
			List<Concepto> listaConcepto= new ArrayList<Concepto>();
			Concepto concepto = new Concepto();
			concepto.setCantidad(decimalFormat.format(Double.parseDouble("1")));
			concepto.setDescripcion(reciboNomina.getDescripcion());
			concepto.setImporte(decimalFormat.format(valorUnitario));
			concepto.setUnidad(SERVICIO);
			concepto.setValorUnitario(decimalFormat.format(valorUnitario));
			concepto.setParte(new ArrayList<>());
			listaConcepto.add(concepto);
			Conceptos conceptos = new Conceptos();
			conceptos.setConcepto(listaConcepto);
			comprobante.setConceptos(conceptos);

			// An empty ISR string leaves Impuestos without withholdings, but the Impuestos object
			// is still attached. Otherwise the single withholding carries the ISR amount with an
			// empty rate, and the total withheld equals that amount.
			Impuestos impuestos = new Impuestos();
			if (!reciboNomina.getIsr().isEmpty()) {
				Retenciones retenciones = new Retenciones();
				List<Retencion> listaRetenciones = new ArrayList<Retencion>();
				
				Double totalImpuestosRetenidos =0.0;
				totalImpuestosRetenidos=Double.valueOf(reciboNomina.getIsr());
				Retencion retencion = new Retencion();
				retencion.setImporte(decimalFormat.format(Double.valueOf(reciboNomina.getIsr())));
				retencion.setTasa("");
				retencion.setImpuesto(ISR);
				listaRetenciones.add(retencion);
				retenciones.setRetencion(listaRetenciones);
				impuestos.setRetenciones(retenciones );
				impuestos.setTotalImpuestosRetenidos(decimalFormat.format(totalImpuestosRetenidos));
			}
			comprobante.setImpuestos(impuestos);



			
			// Nómina 1.2: the employer's data go in nomina12:Emisor, the employee's in
			// nomina12:Receptor. The sheet carries no payroll type, so every run is ordinary ("O").
			Nomina nomina = new Nomina();
			nomina.setVersion("1.2");
			nomina.setTipoNomina("O");
			// The complement Receptor is always created. The complement Emisor is created only
			// when the employee has an employer registration number, and ObtenerNominaComprobante
			// checks nomina.getEmisor() for null for that reason.
			nomina.setReceptor(new com.elrorex.complementos.nomina.Receptor());
			
			if(!reciboNomina.getEmpleado().getRegistroPatronal().isEmpty()) {
				nomina.setEmisor(new com.elrorex.complementos.nomina.Emisor());
				nomina.getEmisor().setRegistroPatronal(reciboNomina.getEmpleado().getRegistroPatronal());
			}
			nomina.getReceptor().setNumEmpleado(reciboNomina.getEmpleado().getNumEmpleado());
			nomina.getReceptor().setCurp(reciboNomina.getEmpleado().getCurp());
			nomina.getReceptor().setTipoRegimen(reciboNomina.getEmpleado().getTipoRegimen());
			// The state where the service is given: the employee's address state, else the
			// issuer's, as its SAT key.
			nomina.getReceptor().setClaveEntFed(getClaveEntFed(direccion.getEstado().isEmpty() ? negocio.getDatosFiscales().getDireccion().getEstado() : direccion.getEstado()));
			
			if(!reciboNomina.getEmpleado().getNumSeguroSocial().isEmpty()) {
				nomina.getReceptor().setNumSeguridadSocial(reciboNomina.getEmpleado().getNumSeguroSocial());

			}
			// The three dates come from Calendars that must be non-null. ObtenerNominaComprobante
			// parses these strings back with the same dateFormat.
			nomina.setFechaPago(dateFormat.format(reciboNomina.getFechaPago().getTime()));
			nomina.setFechaInicialPago(dateFormat.format(reciboNomina.getFechaInicialPago().getTime()));
			nomina.setFechaFinalPago(dateFormat.format(reciboNomina.getFechaFinalPago().getTime()));
			// Days paid come from the history record, not from the receipt.
			// ObtenerNominaComprobante stores the value on nominaComprobante as a double.
			nomina.setNumDiasPagados(String.valueOf(historialNominaInfoComprobante.getNumDiasPagados()));
			
			if(!reciboNomina.getEmpleado().getDepartamento().isEmpty()) {
				nomina.getReceptor().setDepartamento(reciboNomina.getEmpleado().getDepartamento());

			}
			if(!reciboNomina.getEmpleado().getClabe().isEmpty()) {
				nomina.getReceptor().setClabe(reciboNomina.getEmpleado().getClabe());

			}
			// Bank keys are written as three digits. 7 becomes "07" after the first check and
			// "007" after the second, 72 becomes "072", and 100 or more stays as it is. claveBanco
			// is built before the null check but used only inside it. ObtenerNominaComprobante
			// parses it back to an int, so "007" returns as 7.
			String claveBanco = String.valueOf(reciboNomina.getEmpleado().getBanco());
			if(reciboNomina.getEmpleado().getBanco() != null) {
				if(reciboNomina.getEmpleado().getBanco() < 100) {
					claveBanco = 0+claveBanco;
				}
				if(reciboNomina.getEmpleado().getBanco() < 10) {
					claveBanco = 0+claveBanco;
				}
				nomina.getReceptor().setBanco(claveBanco);
			}
			if(reciboNomina.getEmpleado().getFechaInicioRelacionLaboral() != null) {
				nomina.getReceptor().setFechaInicioRelLaboral((dateFormat.format(reciboNomina.getEmpleado().getFechaInicioRelacionLaboral().getTime())));
			}
			// Example: 52 becomes "P52W". ObtenerNominaComprobante later strips every non-digit
			// and stores 52 in condicionesTrabajo.
			if(reciboNomina.getEmpleado().getAntiguedad() != null) {
				// The sheet gives the seniority in weeks; Nómina 1.2 writes it as an ISO duration.
				nomina.getReceptor().setAntiguedad("P" + reciboNomina.getEmpleado().getAntiguedad() + "W");
			}
			if(!reciboNomina.getEmpleado().getPuesto().isEmpty()){
				nomina.getReceptor().setPuesto(reciboNomina.getEmpleado().getPuesto());
			}
			
			if(!reciboNomina.getEmpleado().getTipoContrato().isEmpty()) {
				nomina.getReceptor().setTipoContrato(reciboNomina.getEmpleado().getTipoContrato());

			}
			if(!reciboNomina.getEmpleado().getTipoJornada().isEmpty()) {
				nomina.getReceptor().setTipoJornada(reciboNomina.getEmpleado().getTipoJornada());

			}
			
			nomina.getReceptor().setPeriodicidadPago(reciboNomina.getEmpleado().getPeriodicidadPago());
			
			// Both salary strings are parsed and reformatted, so they must be numeric.
			// ObtenerNominaComprobante parses the formatted values again into condicionesTrabajo.
			if(!reciboNomina.getEmpleado().getSalarioBaseCotApor().isEmpty()) {
				nomina.getReceptor().setSalarioBaseCotApor(decimalFormat.format(Double.parseDouble(reciboNomina.getEmpleado().getSalarioBaseCotApor())));
			}
			if(reciboNomina.getEmpleado().getRiesgoPuesto() != null) {
				nomina.getReceptor().setRiesgoPuesto(String.valueOf(reciboNomina.getEmpleado().getRiesgoPuesto()));
			}
			if(!reciboNomina.getEmpleado().getSalarioDiarioIntegrado().isEmpty()) {
				nomina.getReceptor().setSalarioDiarioIntegrado(decimalFormat.format(Double.parseDouble(reciboNomina.getEmpleado().getSalarioDiarioIntegrado())));
			}

			// Perception totals reuse the receipt totals. With the example, exempt 1000 and taxed
			// 4000 are written as they are, and the wage total and TotalPercepciones become 5000.
			Percepciones percepciones = new Percepciones();
			percepciones.setTotalExento(decimalFormat.format(Double.parseDouble(reciboNomina.getPercepcionesTotalExcento())));
			percepciones.setTotalGravado(decimalFormat.format(Double.parseDouble(reciboNomina.getPercepcionesTotalGravado())));
			// The sheet has no separation or retirement sections, so every perception is a wage.
			percepciones.setTotalSueldos(decimalFormat.format(valorUnitario));
			nomina.setTotalPercepciones(decimalFormat.format(valorUnitario));
			
			
			List<Percepcion> listaPercepcionNomina = new ArrayList<Percepcion>();
			
			// The receipt's collection is copied into a list so it can be sorted. Each element is
			// cast to Percepcion, so the collection must hold only that type.
			Iterator<?> it = reciboNomina.getPercepciones().iterator();
			for (; it.hasNext();) {
				Percepcion percepcionNomina= (Percepcion) it.next();
				listaPercepcionNomina.add(percepcionNomina);
			}
			// PercepcionOrden fixes the order of perceptions in the XML and therefore in the PDF,
			// which reads them back from nomina.
			Collections.sort(listaPercepcionNomina, new PercepcionOrden());

			List<com.elrorex.complementos.nomina.Percepcion> listaPercepcion= new ArrayList<com.elrorex.complementos.nomina.Percepcion>();
			// Each amount is parsed and reformatted, so the receipt's amount strings must be
			// numeric. Key, concept and type pass through as text; ObtenerPercepcion later parses
			// the type as an integer.
			for (Percepcion percepcionNomina:listaPercepcionNomina) {
				com.elrorex.complementos.nomina.Percepcion percepcion = new com.elrorex.complementos.nomina.Percepcion();
				percepcion.setClave(percepcionNomina.getClave());
				percepcion.setConcepto(percepcionNomina.getConcepto());
				percepcion.setImporteExento(decimalFormat.format(Double.parseDouble(percepcionNomina.getImporteExcento())));
				percepcion.setImporteGravado(decimalFormat.format(Double.parseDouble(percepcionNomina.getImporteGravado())));
				percepcion.setTipoPercepcion(percepcionNomina.getTipoPercepcion());
				listaPercepcion.add(percepcion);
			}
			percepciones.setListaPercepcion(listaPercepcion);
			nomina.setPercepciones(percepciones );


			// Stays null when the receipt has no deductions. The complement then carries no
			// Deducciones and no TotalDeducciones, and getInformacionAdicional builds no deduction
			// beans.
			Deducciones deducciones=null;
			
			List<Deduccion> listaDeduccionNomina = new ArrayList<Deduccion>();
			
			// Deductions are copied, cast to Deduccion and sorted with DeduccionOrden, the same
			// way as perceptions.
			Iterator<?> it2 = reciboNomina.getDeducciones().iterator();
			for (; it2.hasNext();) {
				Deduccion deduccionNomina= (Deduccion) it2.next();
				listaDeduccionNomina.add(deduccionNomina);
			}
			Collections.sort(listaDeduccionNomina, new DeduccionOrden());
			
			List<com.elrorex.complementos.nomina.Deduccion> listaDeduccion =new ArrayList<com.elrorex.complementos.nomina.Deduccion>();
			// Nómina 1.2 has one amount per deduction; withheld taxes (type 002) are totalled apart.
			double totalImpuestosRetenidos = 0;
			double totalOtrasDeducciones = 0;
			// Example: a line of type 002 with taxed 500 and exempt 0 adds 500 to the withheld
			// total. A line of another type with taxed 200 and exempt 100 adds 300 to the other
			// deductions. TotalDeducciones is then 800.
			for (Deduccion deduccionNomina: listaDeduccionNomina) {
				com.elrorex.complementos.nomina.Deduccion deduccion= new com.elrorex.complementos.nomina.Deduccion();
				deduccion.setClave(deduccionNomina.getClave());
				deduccion.setConcepto(deduccionNomina.getConcepto());
				double importe = Double.parseDouble(deduccionNomina.getImporteGravado()) + Double.parseDouble(deduccionNomina.getImporteExcento());
				deduccion.setImporte(decimalFormat.format(importe));
				deduccion.setTipoDeduccion(deduccionNomina.getTipoDeduccion());
				if ("002".equals(deduccionNomina.getTipoDeduccion())) {
					totalImpuestosRetenidos += importe;
				} else {
					totalOtrasDeducciones += importe;
				}
				listaDeduccion.add(deduccion);
			}
			// TotalOtrasDeducciones is written even when it is zero, while TotalImpuestosRetenidos
			// appears only when positive.
			if(listaDeduccion.size()>0){
				deducciones= new Deducciones();
				deducciones.setTotalOtrasDeducciones(decimalFormat.format(totalOtrasDeducciones));
				if (totalImpuestosRetenidos > 0) {
					deducciones.setTotalImpuestosRetenidos(decimalFormat.format(totalImpuestosRetenidos));
				}
				nomina.setTotalDeducciones(decimalFormat.format(totalOtrasDeducciones + totalImpuestosRetenidos));
				deducciones.setListaDeduccion(listaDeduccion);
				nomina.setDeducciones(deducciones);
			}

			// Disabilities are skipped when the collection is null or empty, and the complement
			// then has no Incapacidades.
			if(reciboNomina.getIncapacidades() != null)
			{
				if (reciboNomina.getIncapacidades().size()>0) {
					Incapacidades incapacidades =new Incapacidades();
					
					List<Incapacidad> listaIncapacidadNomina = new ArrayList<Incapacidad>();
					
					Iterator<?> it3 = reciboNomina.getIncapacidades().iterator();
					for (; it3.hasNext();) {
						Incapacidad incapacidadNomina= (Incapacidad) it3.next();
						listaIncapacidadNomina.add(incapacidadNomina);
					}
					Collections.sort(listaIncapacidadNomina, new IncapacidadOrden());

					List<com.elrorex.complementos.nomina.Incapacidad> listaIncapacidad= new ArrayList<com.elrorex.complementos.nomina.Incapacidad>();
					for (Incapacidad incapacidadNomina : listaIncapacidadNomina) {
						com.elrorex.complementos.nomina.Incapacidad incapacidad = new com.elrorex.complementos.nomina.Incapacidad();
						// The type gets a leading zero, so 2 becomes "02"; ObtenerIncapacidades
						// parses that back to 2. Days go out as String.valueOf of the stored
						// value, and the discount must be a numeric string.
						incapacidad.setDescuento(decimalFormat.format(Double.parseDouble(incapacidadNomina.getDescuento())));
						incapacidad.setDiasIncapacidad(String.valueOf(incapacidadNomina.getDiasIncapacidad()));
						incapacidad.setTipoIncapacidad("0" + incapacidadNomina.getTipoIncapacidad());
						
						listaIncapacidad.add(incapacidad);
					}
					incapacidades.setListaIncapacidad(listaIncapacidad);
					nomina.setIncapacidades(incapacidades);
				}
			}


			// Overtime is handled only for a non-null, non-empty collection, copied, cast to
			// HoraExtra and sorted with HoraExtraOrden.
			if(reciboNomina.getHorasExtras() != null)
			{
				if (reciboNomina.getHorasExtras().size()>0) {
					HorasExtras horasExtras = new HorasExtras();
					
					List<HoraExtra> listaHorasExtraNomina = new ArrayList<HoraExtra>();
					
					Iterator<?> it4 = reciboNomina.getHorasExtras().iterator();
					for (; it4.hasNext();) {
						HoraExtra horasExtraNomina= (HoraExtra) it4.next();
						listaHorasExtraNomina.add(horasExtraNomina);
					}
					Collections.sort(listaHorasExtraNomina, new HoraExtraOrden());
					
					List<HorasExtra> listaHorasExtra= new ArrayList<HorasExtra>();
					for (HoraExtra horaExtraNomina: listaHorasExtraNomina) {
						HorasExtra horasExtra = new HorasExtra();
						horasExtra.setDias(String.valueOf(horaExtraNomina.getDias()));
						
						horasExtra.setHorasExtra(String.valueOf(horaExtraNomina.getHorasExra()));
						horasExtra.setImportePagado(decimalFormat.format(Double.parseDouble(horaExtraNomina.getImportePagado())));
						// Example: "Dobles" maps to "01"; any other text, including null or a
						// different letter case, maps to "02". ObtenerHExtra later stores this
						// code, not the original word.
						horasExtra.setTipoHoras("Dobles".equals(horaExtraNomina.getTipoHoras()) ? "01" : "02");
						
						listaHorasExtra.add(horasExtra);
					}
					horasExtras.setListaHoraExtra(listaHorasExtra );
					// Nómina 1.2 puts the overtime inside the first overtime perception (type 019).
					for (com.elrorex.complementos.nomina.Percepcion percepcion : listaPercepcion) {
						// When no perception has type 019, the overtime list is built but attached
						// to nothing, so neither the XML nor the PDF shows it.
						if ("019".equals(percepcion.getTipoPercepcion())) {
							percepcion.setHorasExtra(horasExtras.getListaHoraExtra());
							break;
						}
					}
				}
			}
			/*FIN METODO COMPLEMENTO NOMINA*/
			
			
			
			
			
			GeneraComprobante cfdi = new GeneraComprobante();

			negocio = applicationProxy.getSession().getNegocio();
			// mkdir creates one level only, so facturas/xmlexped must already exist for the RFC
			// folder to appear.
			File rfcFolder = new File(PATH_XML + negocio.getDatosFiscales().getRfc());
			if (!rfcFolder.isDirectory()) {
				rfcFolder.mkdir();
			}

			// temp/ is created the same way, as the parent of temp/fileTemp, which the preview
			// path creates next.
			File temp = new File(TEMP_DIR);
			if (!temp.isDirectory()) {
				temp.mkdir();
			}

			// isSeriesValid decides whether the run may go on. A rejected series adds one empty
			// string, so the caller gets a non-empty list with no message text.
			if (serie != null) {
				if (applicationProxy.getSession().isSeriesValid(serie)) {
					List<String> listaRespuesta = new ArrayList<String>();

					try {
						WSWrapperServices ws = applicationProxy.getWS();
						
						// Preview path. The unsigned XML goes to the fixed preview file and the
						// PDF into Dir, named after the receptor. Nothing is signed, stamped,
						// counted or saved, and a PDF failure is reported in the list.
						// getInformacionAdicional still runs, so it may save new payment methods
						// or extra fields to the database.
						if(vistaP){
							File tempDir = new File(FILE_TEMP_DIR_PDF_TEMP);
							if(!tempDir.isDirectory()) {
								tempDir.mkdir();
							}
							String pathXml = getPathVP(comprobante);
							String pathPdf = Dir.toString();
							// The PDF is named after the receptor name.
							pathPdf = pathPdf + File.separator + receptor.getNombre() + ".pdf";
							cfdi.getCFDIVP(pathXml, comprobante, nomina);
							// infoAdicional is a new wrapper, separate from the informacion
							// argument; it copies that argument's extra fields, labels, legends
							// and signatures.
							InformacionAdicionalInfWrapper infoAdicional = getInformacionAdicional(reciboNomina,  informacion, nomina, persistenceProxy, applicationProxy, datosFiscales.getRfc(), comprobante);
							infoAdicional.setRfcEmisor(emisor.getRfc());
							try {
								GeneraPDF gPdf = new GeneraPDF();
								gPdf.generaPdf(pathXml, pathPdf, applicationProxy.getSession().getBranch().toString(), infoAdicional.getCategoriaComprobante(), infoAdicional,per,CADENA_ORIGINAL_COMPROBANTE);
							} catch (Exception e) {
								errores.add(ERROR_GENERACION_PDF + pathPdf + ": " + e);
							}
						}//Fin IF vistaPrevia
						if(!vistaP){ 
						//IF que genera el documento no vista previa
						String xmlString = cfdi.getCFDI(comprobante, nomina);

						String cadenaOriginal = NominaUtils.cadenaOriginal32String(xmlString);
						String privateKey = NominaUtils.getPrivateKeyPath(negocio);
						String cadenaOrigienalEncriptada = NominaUtils.encriptarSHA1(cadenaOriginal, privateKey, negocio.getNegPassword());
						// Line breaks are removed from the Base64 certificate so it fits in a
						// single XML attribute.
						String certificado = NominaUtils.getCertificadoBase64(negocio).replace("\n", "");
						comprobante.setCertificado(certificado);
						comprobante.setSello(cadenaOrigienalEncriptada);

						xmlString = cfdi.getCFDI(comprobante, nomina);
						System.out.println(xmlString);
						if(comprobante.getNoCertificado().equals(SERIE_CERTIFICADO_PRUEBAS) || isTest || comprobante.getNoCertificado().equals(SERIE_CERTIFICADO_PRUEBAS_NVO)) {
							listaRespuesta = ws.pruebaCFDI(comprobante.getEmisor().getRfc(), serie.getSerie(), xmlString);
						} else {
							log.error("consumeTimbre");
							listaRespuesta = ws.consumeTimbre( comprobante.getEmisor().getRfc(), serie.getSerie(), xmlString);
						}

						// The response list is read by position. On "101", the third element is
						// the stamped XML, used for the file, the UUID and the stamp date. Any
						// other code reports the first three elements joined by dashes. The list
						// must hold at least three elements.
						if (listaRespuesta.get(0).equals("101")) {
							log.error("incrementaSerie");
							// The folio advances as soon as the stamp succeeds, before any file or
							// database step, so a later failure does not return the folio.
							applicationProxy.getSession().incrementaSerie(serie);							
							String pathXml = getPath(comprobante, listaRespuesta.get(2));
							// replace swaps every "xml" in the path. Example:
							// "facturas/xmlexped/<rfc>/N15-<uuid>.xml" becomes
							// "facturas/pdfexped/<rfc>/N15-<uuid>.pdf".
							String pathPdf = pathXml.replace("xml", "pdf");

							// The stamped text returned by the service, not the locally built XML,
							// is written. It is read back as bytes into nominaComprobante below.
							NominaUtils.saveXMLTimbrado(listaRespuesta.get(2), pathXml);

							// Runs again after stamping from the same nomina. This also creates
							// fresh nominaComprobante, condicionesTrabajo and empleadoNomina
							// fields for the save step.
							InformacionAdicionalInfWrapper infoAdicional = getInformacionAdicional(reciboNomina,  informacion, nomina, persistenceProxy, applicationProxy, datosFiscales.getRfc(), comprobante);
							infoAdicional.setRfcEmisor(emisor.getRfc());
							// Set only after SaveComp has been built and dateTimeProcessor has
							// returned. At the end it decides whether the collected errors are
							// cleared.
							boolean comprobanteGuardado = false;
							try {
							GeneraPDF gPdf = new GeneraPDF();
							// The PDF is rendered from the stamped XML file just written.
							gPdf.generaPdf(pathXml, pathPdf, applicationProxy.getSession().getBranch().toString(), infoAdicional.getCategoriaComprobante(), infoAdicional,per,CADENA_ORIGINAL_COMPROBANTE);

								// The UUID and stamp date are copied from the stamped XML into the
								// comprobante before SaveComp receives it.
								comprobante.setComplemento(new Complemento());
								comprobante.getComplemento().setTimbreFiscalDigital(new TimbreFiscalDigital());
								comprobante.getComplemento().getTimbreFiscalDigital().setUuid(getUUID(listaRespuesta.get(2)));
								comprobante.getComplemento().getTimbreFiscalDigital().setFechaTimbrado(getFechaTimbrado(listaRespuesta.get(2)));
								// getEmpleado and getPersona build the employee and person records
								// stored with the receipt from the receipt's employee data.
								Empleado empleado = getEmpleado(reciboNomina,persistenceProxy,comprobante,negocio,nomina);
								Persona persona = getPersona(reciboNomina,persistenceProxy,comprobante,negocio);
								if (informacion.getEmail() != null) {
									informacionAdicional.setEmail(informacion.getEmail());
								}
								informacionAdicional.setEmpleado(empleado);
								informacionAdicional.setPersona(persona);
								// These lines read nominaComprobante, which
								// getInformacionAdicional created above; moving them before that
								// call would dereference null.
								nominaComprobante.setNominaXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(pathXml)));
								informacionAdicional.setPathPdf(pathPdf);
								informacionAdicional.setPathXml(pathXml);
								nominaComprobante.setUuid(comprobante.getComplemento().getTimbreFiscalDigital().getUuid());
								informacionAdicional.setNominaComprobante(nominaComprobante);
								informacionAdicional.setEmpleadoNomina(empleadoNomina);
								informacionAdicional.setCondicionesTrabajo(condicionesTrabajo);
								SaveComp saveComprobante= new SaveComp(comprobante,persistenceProxy,applicationProxy,informacionAdicional);
								// dateTimeProcessor receives the emission text. Its result becomes
								// the token's stamp date, and stays null if anything above threw.
								fechaTimbrado=saveComprobante.dateTimeProcessor(fechaEmision);
								comprobanteGuardado = true;
								
							} catch (Exception e) {
								errores.add(ERROR_GENERACION_PDF + pathPdf + ": " + e);
							}
							//Envio del comprobante por correo
							if(informacion.getEmail() != null && informacion.getEmail().length() > 1){
								enviarEmail(pathXml, pathPdf,negocio, informacion, persistenceProxy);
							}
							
							Date fecha1 = new Date();
							Calendar fechacalendar = Calendar.getInstance();
							fechacalendar.setTime(fecha1);
							
							// The token links this stamp to the business and UUID with a fixed id
							// and complement number. Its value is the first element of
							// inforAdicional, which must not be empty.
							ComplementoTokens complementoTokens = new ComplementoTokens();
							complementoTokens.setComplemento(14);
							if(fechaTimbrado != null)
								complementoTokens.setFechaTimbrado(fechaTimbrado);
							complementoTokens.setIdToken("TOKEN_PRENOMINA");
							complementoTokens.setNegocio(negocio);
							complementoTokens.setUuid(getUUID(listaRespuesta.get(2)));
							String valor= inforAdicional.get(0);
							complementoTokens.setValor(valor);
							fechaEmision.replace("T", "");
							System.out.println(fechaEmision);
							// A failed token save is only printed, so it never adds to the error
							// list.
							try {
							persistenceProxy.getComplementoTokensService().save(complementoTokens);	

							} catch (Exception ex){
								ex.printStackTrace();
							}
							System.gc();
							
							// Clearing the list marks success: callers receive an empty list when
							// stamping worked and the receipt was saved.
							if (comprobanteGuardado) {
								errores.clear();
							}
						} else {

							// Example: a response of code, message and detail becomes the single
							// entry "code-message-detail".
							errores.add(listaRespuesta.get(0) + "-" + listaRespuesta.get(1) + "-" + listaRespuesta.get(2));

						}
					}//Fin IF no vista previa
					}catch (WSNoMethodException e) {
						errores.add(LOGGER_ERROR_091);
						JOptionPane.showMessageDialog(null,  "Error de conexi\u00f3n a internet", "Error", JOptionPane.ERROR_MESSAGE);
					} catch (ClientTransportException e) {
						errores.add(LOGGER_ERROR_092);
						JOptionPane.showMessageDialog(null,  "Error de conexi\u00f3n a internet", "Error", JOptionPane.ERROR_MESSAGE);
					} catch (SOAPFaultException e) {
						JOptionPane.showMessageDialog(null,  "Error de conexi\u00f3n a internet", "Error", JOptionPane.ERROR_MESSAGE);
						errores.add(LOGGER_ERROR_093);
					} catch (UnsupportedMediaException e) {
						errores.add(LOGGER_ERROR_094);
						JOptionPane.showMessageDialog(null,  "Error de conexi\u00f3n a internet", "Error", JOptionPane.ERROR_MESSAGE);
					} catch (WebServiceException e) {
						JOptionPane.showMessageDialog(null,  "Error de conexi\u00f3n a internet", "Error", JOptionPane.ERROR_MESSAGE);
						errores.add(LOGGER_ERROR_095);
					}

				} else {
					errores.add("");
				}
			}
				
		}
		return errores;	

	}

	/**
	 * Copies the receipt person's surnames and name when not blank, and the dates and users when
	 * not null, into a new Persona. Every string getter read here must be non-null. The
	 * persistenceProxy, comprobante and negocio arguments are not read.
	 */
	private Persona getPersona(ReciboNomina reciboNomina, IPersistenceProxy persistenceProxy, Comprobante comprobante, Negocio negocio) {
		Persona persona=new Persona();
		
		if (!reciboNomina.getEmpleado().getPersona().getApellidoMaterno().trim().isEmpty()) {
			persona.setApellidoMaterno(reciboNomina.getEmpleado().getPersona().getApellidoMaterno());
		}
		if (!reciboNomina.getEmpleado().getPersona().getApellidoPaterno().trim().isEmpty()) {
			persona.setApellidoPaterno(reciboNomina.getEmpleado().getPersona().getApellidoPaterno());
		}
		if (reciboNomina.getEmpleado().getPersona().getFechaModificacion() != null) {
			persona.setFechaModificacion(reciboNomina.getEmpleado().getPersona().getFechaModificacion());
			}
		if (reciboNomina.getEmpleado().getPersona().getFechaNacimiento() != null) {	
			persona.setFechaNacimiento(reciboNomina.getEmpleado().getPersona().getFechaNacimiento());
		}
		if (!reciboNomina.getEmpleado().getPersona().getNombre().trim().isEmpty()) {
			persona.setNombre(reciboNomina.getEmpleado().getPersona().getNombre());
		}
		if (reciboNomina.getEmpleado().getPersona().getUsuarios() != null) {
			persona.setUsuarios(reciboNomina.getEmpleado().getPersona().getUsuarios());
			
		}
		
		return persona;
	}

	/**
	 * Starts from the stored employee with the receptor RFC in this business, or a new one. It
	 * overwrites each field for which the receipt has a non-blank or non-null value, so blanks on
	 * the receipt keep the stored values. Status is reset to 0, then replaced by the receipt
	 * status when present. The bank is copied only when the complement received a bank key.
	 */
	private Empleado getEmpleado(ReciboNomina reciboNomina,IPersistenceProxy persistenceProxy, Comprobante comprobante, Negocio negocio, Nomina nomina) {
		Empleado empleado=persistenceProxy.getEmpleadoService().getEmpleadoByRfcNegocio(comprobante.getReceptor().getRfc(), negocio);
		if (empleado == null) {
			empleado=new Empleado();
		}
		if (nomina.getReceptor().getBanco() != null) {
			empleado.setBanco(reciboNomina.getEmpleado().getBanco());
		}
		if (!reciboNomina.getEmpleado().getClabe().trim().isEmpty()) {
			empleado.setClabe(reciboNomina.getEmpleado().getClabe());
		}
		if (!reciboNomina.getEmpleado().getCurp().trim().isEmpty()) {
			empleado.setCurp(reciboNomina.getEmpleado().getCurp());
		}
		if (!reciboNomina.getEmpleado().getDepartamento().trim().isEmpty()) {
			empleado.setDepartamento(reciboNomina.getEmpleado().getDepartamento());
		}
		if (reciboNomina.getEmpleado().getFechaBajaRelacionLaboral() != null) {
			empleado.setFechaBajaRelacionLaboral(reciboNomina.getEmpleado().getFechaBajaRelacionLaboral());
		}
		if (reciboNomina.getEmpleado().getFechaInicioRelacionLaboral() != null) {
			empleado.setFechaInicioRelacionLaboral(reciboNomina.getEmpleado().getFechaInicioRelacionLaboral());
		}
		if (reciboNomina.getEmpleado().getFechaModificacion() != null) {
			empleado.setFechaModificacion(reciboNomina.getEmpleado().getFechaModificacion());
		}
		empleado.setNegocio(negocio);
		empleado.setStatus(0);
		if (!reciboNomina.getEmpleado().getNumEmpleado().trim().isEmpty()) {
			empleado.setNumEmpleado(reciboNomina.getEmpleado().getNumEmpleado());
		}
		if (!reciboNomina.getEmpleado().getNumSeguroSocial().trim().isEmpty()) {
			empleado.setNumSeguroSocial(reciboNomina.getEmpleado().getNumSeguroSocial());
		}
		if (!reciboNomina.getEmpleado().getPeriodicidadPago().trim().isEmpty()) {
			empleado.setPeriodicidadPago(reciboNomina.getEmpleado().getPeriodicidadPago());
		}
		if (!reciboNomina.getEmpleado().getPuesto().trim().isEmpty()) {
			empleado.setPuesto(reciboNomina.getEmpleado().getPuesto());
		}
		if (!reciboNomina.getEmpleado().getRegistroPatronal().trim().isEmpty()) {
			empleado.setRegistroPatronal(reciboNomina.getEmpleado().getRegistroPatronal());
		}
		if (reciboNomina.getEmpleado().getRiesgoPuesto() != null) {
			empleado.setRiesgoPuesto(reciboNomina.getEmpleado().getRiesgoPuesto());
		}
		if (!reciboNomina.getEmpleado().getSalarioBaseCotApor().trim().isEmpty()) {
			empleado.setSalarioBaseCotApor(reciboNomina.getEmpleado().getSalarioBaseCotApor());
		}
		if (!reciboNomina.getEmpleado().getSalarioDiarioIntegrado().trim().isEmpty()) {
			empleado.setSalarioDiarioIntegrado(reciboNomina.getEmpleado().getSalarioDiarioIntegrado());
		}
		if (reciboNomina.getEmpleado().getStatus() != null) {
			empleado.setStatus(reciboNomina.getEmpleado().getStatus());
		}
		if (!reciboNomina.getEmpleado().getTipoContrato().trim().isEmpty()) {
			empleado.setTipoContrato(reciboNomina.getEmpleado().getTipoContrato());
		}
		if (!reciboNomina.getEmpleado().getTipoJornada().trim().isEmpty()) {
			empleado.setTipoJornada(reciboNomina.getEmpleado().getTipoJornada());
		}
		if (!reciboNomina.getEmpleado().getTipoRegimen().trim().isEmpty()) {
			empleado.setTipoRegimen(reciboNomina.getEmpleado().getTipoRegimen());
		}
		
		if (reciboNomina.getEmpleado().getUltimaModificacionPor() != null) {	
			empleado.setUltimaModificacionPor(reciboNomina.getEmpleado().getUltimaModificacionPor());
		}
		
		return empleado;
	}

	/**
	 * Returns temp/fileTemp/Archivo---1.xml whatever the series, so every preview overwrites the
	 * one before it.
	 */
	private String getPathVP(Comprobante comprobante) {
		String path = "";
		String serie="";
		serie = comprobante.getSerie();
		if(serie == null) {
			serie = "";
		}
		path = FILE_TEMP_DIR_PDF_TEMP+"/"+ "Archivo---"+ "1" + XML;
		
		return path;
	}

	/**
	 * Uses the first mail configuration of the business both as the sender and as the source of
	 * the body content. With no configuration, nothing is sent and nothing is reported. The XML
	 * and PDF go as attachments to the receiver address. A MessagingException only shows a dialog,
	 * so procesa never learns of a send failure.
	 */
	private void enviarEmail(String pathXml, String pathPdf, Negocio negocio, InformacionAdicionalInfWrapper informacion, IPersistenceProxy persistenceProxy) {
		List<ConfiguracionCorreo> cfgMail = persistenceProxy.getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
		if(cfgMail != null && cfgMail.size() > 0) {
			persistenceProxy.getMailCustomService().setMailSender(cfgMail.get(0));
			ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
			configuracionCorreoGlobal.getServidorDeCorreo();
			String.valueOf(configuracionCorreoGlobal.getPuerto());
			configuracionCorreoGlobal.getUsuario();
			configuracionCorreoGlobal.getCuentaDeCorreoSalida();
			configuracionCorreoGlobal.getPassword();
			String textoMail = BODY_MAIL;
			// REPLACE in the body template is swapped literally for the configured content.
			textoMail = textoMail.replace(REPLACE, configuracionCorreoGlobal.getContenido());
			String destino = informacion.getEmail();
			String asunto = MAIL_SEND_FACTURA;
			try {
				File[] attachments = new File[2];
				attachments[0] = new File(pathXml);
				attachments[1] = new File(pathPdf);
				persistenceProxy.getMailCustomService().sendEmailMessage(destino,asunto, textoMail,attachments,true);
			} catch (MessagingException e) {
				JOptionPane.showMessageDialog(null,
						MAIL_SEND_FAILURE,
					    JOPTION_MSG_ERROR, JOptionPane.ERROR_MESSAGE);
			}
		}
		
	}

	/**
	 * Builds the stamped XML path from the issuer RFC folder, series, folio and UUID. Example: RFC
	 * folder <rfc>, series "N" and folio "15" give facturas/xmlexped/<rfc>/N15-<uuid>.xml. A null
	 * series adds nothing.
	 */
	public String getPath(Comprobante comprobante, String xmlText) {
		String path = "";
		// Takes the 36 characters after UUID=", the length of a hyphenated UUID. The text must
		// contain that attribute: with indexOf at -1, the slice would instead cover characters 5
		// to 41.
		String uuid= xmlText.substring(xmlText.indexOf("UUID=\"") + 6, xmlText.indexOf("UUID=\"") + 42);
		String serie="";
		serie = comprobante.getSerie();
		if(serie == null) {
			serie = "";
		}
		path = PATH_XML+comprobante.getEmisor().getRfc()+"/"+ serie + comprobante.getFolio()+"-"+uuid + XML;
		
		return path;
	}

	/**
	 * Same slice as in getPath. procesa uses it for the comprobante's timbre and again for the
	 * token.
	 */
	public String getUUID(String xmlText){
		return xmlText.substring(xmlText.indexOf("UUID=\"") + 6, xmlText.indexOf("UUID=\"") + 42);
	}

	/**
	 * SAT key (c_Estado) of a state given by its key or by its name, accents aside: "Nuevo Leon"
	 * gives "NLE". An unknown state is returned as given.
	 */
	private String getClaveEntFed(String estado) {
		// Decomposing to NFD and deleting the \p{M} marks removes accents, so "León" becomes
		// "Leon". The first map entry whose key, or accent-free value, matches ignoring case wins.
		// estado must be non-null.
		String buscado = Normalizer.normalize(estado.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		for (Map.Entry<String, String> entidad : NominaConstantes.ESTADO_CV.entrySet()) {
			if (entidad.getKey().equalsIgnoreCase(buscado)
					|| Normalizer.normalize(entidad.getValue(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").equalsIgnoreCase(buscado)) {
				return entidad.getKey();
			}
		}
		return estado.trim();
	}

	/**
	 * Example: a first branch with state "Jalisco" and country "México" gives "Jalisco, México". A
	 * branch with neither value leaves estado empty, and the next branch is tried. Once estado
	 * holds text, later branches change nothing.
	 */
	private String getLugarExpedicion(IApplicationProxy applicationProxy) {
		String lugarExpedicion = "";
		String estado = "";
		//Se toma el estado y el pais de la primera sucursal del negocio
		Iterator<?> it = applicationProxy.getSession().getNegocio().getSucursales().iterator();
		for (;it.hasNext();) {
			Sucursal sucursal = (Sucursal) it.next();
			
			if(estado.isEmpty()) {
				if(sucursal.getDireccion().getEstado() != null) {
					estado = sucursal.getDireccion().getEstado();
				}
							
				if(sucursal.getDireccion().getPais() != null) {
					estado = estado + ", " + sucursal.getDireccion().getPais();
				}
			}
			
			lugarExpedicion = estado;
		}
		
		return lugarExpedicion;
	}
	
	/**
	 * Builds the issuer from the session business: fiscal address first, then the place of issue,
	 * then the tax regimes. Every address part that is non-null and non-blank is trimmed and
	 * passed through NominaUtils.getUTF8String before it is set.
	 */
	private Emisor getEmisor(IApplicationProxy applicationProxy) {
		Negocio negocio = applicationProxy.getSession().getNegocio();
		UbicacionFiscal domicilioFiscal = new UbicacionFiscal();

		if(negocio.getDatosFiscales().getDireccion().getCalle() != null && negocio.getDatosFiscales().getDireccion().getCalle().trim().length() > 0){
			domicilioFiscal.setCalle(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCalle().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getColonia() != null && negocio.getDatosFiscales().getDireccion().getColonia().trim().length() > 0){
			domicilioFiscal.setColonia(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getColonia().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getCodigoPostal() != null && negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim().length() > 0){
			domicilioFiscal.setCodigoPostal(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getNoExterior() != null && negocio.getDatosFiscales().getDireccion().getNoExterior().trim().length() > 0){
			domicilioFiscal.setNoExterior(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoExterior().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getNoInterior() != null && negocio.getDatosFiscales().getDireccion().getNoInterior().trim().length() > 0){
			domicilioFiscal.setNoInterior(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoInterior().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getReferencia() != null && negocio.getDatosFiscales().getDireccion().getReferencia().trim().length() > 0){
			domicilioFiscal.setReferencia(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getReferencia().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getLocalidad() != null && negocio.getDatosFiscales().getDireccion().getLocalidad().trim().length() > 0){
			domicilioFiscal.setLocalidad(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getLocalidad().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getMunicipio() != null && negocio.getDatosFiscales().getDireccion().getMunicipio().trim().length() > 0){
			domicilioFiscal.setMunicipio(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getMunicipio().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getEstado() != null && negocio.getDatosFiscales().getDireccion().getEstado().trim().length() > 0){
			domicilioFiscal.setEstado(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getEstado().trim()));
		}
		if(negocio.getDatosFiscales().getDireccion().getPais() != null && negocio.getDatosFiscales().getDireccion().getPais().trim().length() > 0){
			domicilioFiscal.setPais(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getPais().trim()));
		}
		
		Emisor emisor = new Emisor();
		emisor.setRfc(negocio.getDatosFiscales().getRfc().trim());
		if(!negocio.getDatosFiscales().getRazon().isEmpty()){
			emisor.setNombre(negocio.getDatosFiscales().getRazon().trim());
		}
		emisor.setDomicilioFiscal(domicilioFiscal );
		
		/**
		 * Si la serie de egreso pertenece a una sucursal de tipo 2, el lugar de expedicion se toma
		 * de la sucursal de la sesion; en otro caso se toma de los datos fiscales del negocio.
		 */
		Serie serie = applicationProxy.getSession().getSerie("egreso");
		// A null series falls back to the business address. When the series exists,
		// serie.getSucursal() must be non-null.
		if (serie != null && serie.getSucursal().getTipo() == 2){
			Sucursal suc = applicationProxy.getSession().getSucursal();
			Ubicacion expedidoEn = new Ubicacion();
			if(suc.getDireccion().getCalle() != null && suc.getDireccion().getCalle().trim().length() > 0){
				expedidoEn.setCalle(NominaUtils.getUTF8String(suc.getDireccion().getCalle().trim()));
			}
			if(suc.getDireccion().getColonia() != null && suc.getDireccion().getColonia().trim().length() > 0){
				expedidoEn.setColonia(NominaUtils.getUTF8String(suc.getDireccion().getColonia().trim()));
			}
			if(suc.getDireccion().getCodigoPostal() != null && suc.getDireccion().getCodigoPostal().trim().length() > 0){
				expedidoEn.setCodigoPostal(NominaUtils.getUTF8String(suc.getDireccion().getCodigoPostal().trim()));
			}
			if(suc.getDireccion().getNoExterior() != null && suc.getDireccion().getNoExterior().trim().length() > 0){
				expedidoEn.setNoExterior(NominaUtils.getUTF8String(suc.getDireccion().getNoExterior().trim()));
			}
			if(suc.getDireccion().getNoInterior() != null && suc.getDireccion().getNoInterior().trim().length() > 0){
				expedidoEn.setNoInterior(NominaUtils.getUTF8String(suc.getDireccion().getNoInterior().trim()));
			}
			if(suc.getDireccion().getReferencia() != null && suc.getDireccion().getReferencia().trim().length() > 0){
				expedidoEn.setReferencia(NominaUtils.getUTF8String(suc.getDireccion().getReferencia().trim()));
			}
			if(suc.getDireccion().getLocalidad() != null && suc.getDireccion().getLocalidad().trim().length() > 0){
				expedidoEn.setLocalidad(NominaUtils.getUTF8String(suc.getDireccion().getLocalidad().trim()));
			}
			if(suc.getDireccion().getMunicipio() != null && suc.getDireccion().getMunicipio().trim().length() > 0){
				expedidoEn.setMunicipio(NominaUtils.getUTF8String(suc.getDireccion().getMunicipio().trim()));
			}
			if(suc.getDireccion().getEstado() != null && suc.getDireccion().getEstado().trim().length() > 0){
				expedidoEn.setEstado(NominaUtils.getUTF8String(suc.getDireccion().getEstado().trim().trim()));
			}
			if(suc.getDireccion().getPais() != null && suc.getDireccion().getPais().trim().length() > 0){
				expedidoEn.setPais(NominaUtils.getUTF8String(suc.getDireccion().getPais().trim()));
			}
	
			emisor.setExpedidoEn(expedidoEn);
		}else{
			Ubicacion expedidoEn = new Ubicacion();
			if(negocio.getDatosFiscales().getDireccion().getCalle() != null && negocio.getDatosFiscales().getDireccion().getCalle().trim().length() > 0){
				expedidoEn.setCalle(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCalle().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getColonia() != null && negocio.getDatosFiscales().getDireccion().getColonia().trim().length() > 0){
				expedidoEn.setColonia(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getColonia().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getCodigoPostal() != null && negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim().length() > 0){
				expedidoEn.setCodigoPostal(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getNoExterior() != null && negocio.getDatosFiscales().getDireccion().getNoExterior().trim().length() > 0){
				expedidoEn.setNoExterior(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoExterior().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getNoInterior() != null && negocio.getDatosFiscales().getDireccion().getNoInterior().trim().length() > 0){
				expedidoEn.setNoInterior(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getNoInterior().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getReferencia() != null && negocio.getDatosFiscales().getDireccion().getReferencia().trim().length() > 0){
				expedidoEn.setReferencia(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getReferencia().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getLocalidad() != null && negocio.getDatosFiscales().getDireccion().getLocalidad().trim().length() > 0){
				expedidoEn.setLocalidad(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getLocalidad().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getMunicipio() != null && negocio.getDatosFiscales().getDireccion().getMunicipio().trim().length() > 0){
				expedidoEn.setMunicipio(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getMunicipio().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getEstado() != null && negocio.getDatosFiscales().getDireccion().getEstado().trim().length() > 0){
				expedidoEn.setEstado(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getEstado().trim()));
			}
			if(negocio.getDatosFiscales().getDireccion().getPais() != null && negocio.getDatosFiscales().getDireccion().getPais().trim().length() > 0){
				expedidoEn.setPais(NominaUtils.getUTF8String(negocio.getDatosFiscales().getDireccion().getPais().trim()));
			}
			emisor.setExpedidoEn(expedidoEn);
		}
		
		//Se obtienen los regimenes del negocio y solo se conserva el primero
		Set<RegimenNegocio> listaRegimenes = applicationProxy.getSession().getNegocio().getRegimenesNegocio();
		// The descriptions of all regimes are collected, then cut down to one. Which one stays
		// follows the iteration order of the Set the business returns. An empty set leaves the
		// issuer with no regime list.
		if (listaRegimenes.size() > 0) {
			List<RegimenFiscal> listaRegimenFiscal = new ArrayList<RegimenFiscal>();
			
			Iterator<?> it = listaRegimenes.iterator();
			for (; it.hasNext();) {
				RegimenNegocio regimenNegocio = (RegimenNegocio) it.next();
				String regimen = regimenNegocio.getRegimen().getDescripcion();
				
				RegimenFiscal regimenFiscal = new RegimenFiscal();
				regimenFiscal.setRegimen(regimen.trim());
				listaRegimenFiscal.add(regimenFiscal);
			}
			if (listaRegimenFiscal.size() > 1){
					RegimenFiscal regimenFiscal = listaRegimenFiscal.get(0);
					
					listaRegimenFiscal.clear();
					listaRegimenFiscal.add(regimenFiscal);
						
			}
			emisor.setListaRegimenFiscal(listaRegimenFiscal);
		}
		
		return emisor;
	}


	//Se obtienen las percepciones deducciones para el comprobante
	public InformacionAdicionalInfWrapper getInformacionAdicional(ReciboNomina reciboNomina, InformacionAdicionalInfWrapper informacion, Nomina nomina, IPersistenceProxy persistenceProxy, IApplicationProxy applicationProxy, String rfc, Comprobante comprobante) {
		// Builds a fresh PDF wrapper from the finished nomina and the caller's wrapper. Along the
		// way it fills the instance state: the perception and deduction sets on
		// informacionAdicional, then nominaComprobante, condicionesTrabajo and empleadoNomina
		// through ObtenerNominaComprobante, and then the overtime, disability, extra-field, label,
		// signature and legend sets. The beans are read from nomina, so they hold strings already
		// formatted by decimalFormat.
		InformacionAdicionalInfWrapper infoAdicional= new InformacionAdicionalInfWrapper();
		
		infoAdicional.setCartaPorteBean(new CartaPorteBean());
		infoAdicional.setCategoriaComprobante("recibo de n\u00f3mina".toUpperCase());
		infoAdicional.setCodigoMoneda("MXN");
		infoAdicional.setColumnas(null);
		infoAdicional.setCorreoEmisor("");
		infoAdicional.setGiroSeleccionado("GENERAL");
		infoAdicional.setLicencia(null);
		infoAdicional.setListaCamposAdicionales(null);
		infoAdicional.setListaEtiquetas(null);
		infoAdicional.setListaFirmas(null);
		infoAdicional.setListaImagenes(null);
		infoAdicional.setListaLeyendas(null);
		infoAdicional.setRfcEmisor("");
		infoAdicional.setTelefonoEmisor("");
		infoAdicional.setTipoMonedaPlural("Pesos");
		infoAdicional.setTipoMonedaSingular("Peso");
		infoAdicional.setVersionXml("32");
		infoAdicional.setCategoriaComprobante("RECIBO DE N\u00d3MINA");
		
		// The payment method code is shown by its stored description when a match exists;
		// otherwise the raw code is printed.
		String metodoStr = reciboNomina.getMetodoDePago();
		List<MetodoPago> metodo = persistenceProxy.getMetodoPagoService().getMetodoByCodigo(metodoStr);
		if(metodo != null && metodo.size() > 0) {
			metodoStr = metodo.get(0).getDescripcion();
		}
		infoAdicional.setMetodoPago(metodoStr);

		
		
		List<PercepcionesBean> listaPercepcionesBean= new ArrayList<PercepcionesBean>();
		if(nomina.getPercepciones() != null) {
			for (com.elrorex.complementos.nomina.Percepcion percepcion : nomina.getPercepciones().getListaPercepcion()) {
				PercepcionesBean percepcionBean = new PercepcionesBean();
				percepcionBean.setClave(percepcion.getClave());
				percepcionBean.setConcepto(percepcion.getConcepto());
				percepcionBean.setImporteExento(percepcion.getImporteExento());
				percepcionBean.setImporteGravado(percepcion.getImporteGravado());
				percepcionBean.setTipo(percepcion.getTipoPercepcion());
				listaPercepcionesBean.add(percepcionBean);
			}// end for
		}//end if

		List<DeduccionesBean> listaDeduccionesBean= new ArrayList<DeduccionesBean>();
		if(nomina.getDeducciones() != null) {
			for (com.elrorex.complementos.nomina.Deduccion deduccion : nomina.getDeducciones().getListaDeduccion()) {
				DeduccionesBean deduccionBean = new DeduccionesBean();
				deduccionBean.setClave(deduccion.getClave());
				deduccionBean.setConcepto(deduccion.getConcepto());
				deduccionBean.setImporte(deduccion.getImporte());
				deduccionBean.setTipo(deduccion.getTipoDeduccion());
				listaDeduccionesBean.add(deduccionBean);
			}// end for
		}//end if

		// Overtime beans come from every perception's overtime list; procesa attaches overtime
		// only to the first perception of type 019.
		List<HorasExtrasBean> listaHorasExtrasBean = new ArrayList<HorasExtrasBean>();
		if(nomina.getPercepciones() != null) {
			for (com.elrorex.complementos.nomina.Percepcion percepcion : nomina.getPercepciones().getListaPercepcion())
			for (HorasExtra horasExtra : percepcion.getHorasExtra()) {
				HorasExtrasBean horasExtrasBean = new HorasExtrasBean();
				horasExtrasBean.setDias(horasExtra.getDias());
				horasExtrasBean.setHorasExtra(horasExtra.getHorasExtra());
				horasExtrasBean.setImportePagado(horasExtra.getImportePagado());
				horasExtrasBean.setTipoHoras(horasExtra.getTipoHoras());
				listaHorasExtrasBean.add(horasExtrasBean);
			}//end for.
		}//end if HORAS EXTRAS
		
		

		List<IncapacidadesBean> listaIncapacidadesBean = new ArrayList<IncapacidadesBean>();
		if(nomina.getIncapacidades() != null) {
			for (com.elrorex.complementos.nomina.Incapacidad incapacidad : nomina.getIncapacidades().getListaIncapacidad()) {
				IncapacidadesBean incapacidadesBean = new IncapacidadesBean();
				incapacidadesBean.setDescuento(incapacidad.getDescuento());
				incapacidadesBean.setDiasIncapacidad(incapacidad.getDiasIncapacidad());
				incapacidadesBean.setTipoIncapacidad(incapacidad.getTipoIncapacidad());
				listaIncapacidadesBean.add(incapacidadesBean);
			}//end for.
		}//end if Incapacidades
		
		
		// The caller's lists are copied into new lists. Each getter must return a non-null
		// collection for addAll.
		List<CampoAdicional> ListaCamposAdicionales= new ArrayList<CampoAdicional>();
		ListaCamposAdicionales.addAll(informacion.getListaCamposAdicionales());
		
		List<Etiqueta> ListaEtiqueta= new ArrayList<Etiqueta>();
		ListaEtiqueta.addAll(informacion.getListaEtiquetas());

		List<Leyenda> ListaLeyenda= new ArrayList<Leyenda>();
		ListaLeyenda.addAll(informacion.getListaLeyendas());
		
		List<Firma> ListaFirmas= new ArrayList<Firma>();
		ListaFirmas.addAll(informacion.getListaFirmas());
		

		infoAdicional.setListaPercepciones			(listaPercepcionesBean);
		infoAdicional.setListaDeducciones(listaDeduccionesBean);
		infoAdicional.setListaHorasExtras(listaHorasExtrasBean);
		infoAdicional.setListaIncapacidades(listaIncapacidadesBean);
		infoAdicional.setListaEtiquetas(ListaEtiqueta);
		infoAdicional.setListaLeyendas(ListaLeyenda);
		infoAdicional.setListaCamposAdicionales(ListaCamposAdicionales);
		infoAdicional.setListaFirmas(ListaFirmas);

		PercepcionesYDeducciones percepciones=null;
		PercepcionesYDeducciones deducciones =null;
		if(listaPercepcionesBean.size() > 0) {
			percepciones = new PercepcionesYDeducciones();
			// Perception totals come from the complement's formatted strings. Deduction totals
			// below come from the receipt's exempt and taxed totals instead.
			percepciones.setTotalExento(Double.parseDouble(nomina.getPercepciones().getTotalExento()));
			percepciones.setTotalGravado(Double.parseDouble(nomina.getPercepciones().getTotalGravado()));
			informacionAdicional.setPercepciones(percepciones);
			informacionAdicional.setPercepcion(ObtenerPercepcion(listaPercepcionesBean));
			
		}

		if(listaDeduccionesBean.size() > 0) {
			deducciones = new PercepcionesYDeducciones();
			deducciones.setTotalExento(Double.parseDouble(reciboNomina.getDeduccionesTotalExcento()));
			deducciones.setTotalGravado(Double.parseDouble(reciboNomina.getDeduccionesTotalGravado()));
			informacionAdicional.setDeducciones(deducciones);
			informacionAdicional.setDeduccion(ObtenerDeduccion(listaDeduccionesBean));
		}
		

		Negocio negocio=applicationProxy.getSession().getNegocio();
		// Decimal places come from the number of decimals in the business mail configuration, or 6
		// when there is none.
		ConfiguracionCorreo configuracionCorreoGlobal= persistenceProxy.getConfiguracionCorreoService().getByNegocio(negocio);
		if(configuracionCorreoGlobal != null){
			infoAdicional.setDecimales(configuracionCorreoGlobal.getNumDecimales());
		}else{
			infoAdicional.setDecimales(6);
		}
		
		
		// Creates nominaComprobante, condicionesTrabajo and empleadoNomina. The overtime and
		// disability sets below link to that nominaComprobante, so this call must come first.
		ObtenerNominaComprobante(nomina, persistenceProxy, negocio, rfc, comprobante);
		
		if(listaHorasExtrasBean.size() > 0)
		{
			informacionAdicional.sethExtra(ObtenerHExtra(listaHorasExtrasBean, informacionAdicional.getNominaComprobante()));
		}
		
		
		if(listaIncapacidadesBean.size() > 0 )
		{
			informacionAdicional.setIncapacidadesNomina(ObtenerIncapacidades(listaIncapacidadesBean, informacionAdicional.getNominaComprobante()));
		}
		
		// Extra fields, labels, signatures and legends are matched to stored records only when the
		// caller supplied some.
		if(ListaCamposAdicionales.size() > 0) {
			informacionAdicional.setComprobanteCampoAdicional(ObtenerCampoAdicional(ListaCamposAdicionales, persistenceProxy,negocio));
		}
		
		if(ListaEtiqueta.size() > 0) {
			informacionAdicional.setComprobanteEtiquetas(ObtenerEtiquetas(ListaEtiqueta, persistenceProxy));
		}
		
		if(ListaFirmas.size() > 0) {
			informacionAdicional.setComprobanteFirmas(ObtenerFirmas(ListaFirmas, persistenceProxy));
		}
		
		if(ListaLeyenda.size() > 0) {
			informacionAdicional.setComprobanteLeyenda(ObtenerLeyenda(ListaLeyenda, persistenceProxy));
		}

		return infoAdicional;
	}

	/**
	 * Parses each bean back to numbers: discount and days as doubles, and the type as an int, so
	 * "02" becomes 2. A null string leaves that field unset. Each entry points at the current
	 * nominaComprobante.
	 */
	private Set<IncapacidadNomina> ObtenerIncapacidades(List<IncapacidadesBean> listaIncapacidadesBean,
			NominaComprobante nominaComprobante) {
		Set<IncapacidadNomina> incapacidadesNomina = new HashSet<IncapacidadNomina>(0);
		
		for(IncapacidadesBean incapacidadNomina : listaIncapacidadesBean)
		{
			IncapacidadNomina incapacidadNominas = new IncapacidadNomina();
			
			if(incapacidadNomina.getDescuento() != null) {
				incapacidadNominas.setDescuento(Double.parseDouble(incapacidadNomina.getDescuento()));
			}
			
			if(incapacidadNomina.getDiasIncapacidad() != null) {
				incapacidadNominas.setDiasIncapacidad(Double.parseDouble(incapacidadNomina.getDiasIncapacidad()));
			}
			
			if(incapacidadNomina.getTipoIncapacidad() != null) {
				incapacidadNominas.setTipoIncapacidad(Integer.parseInt(incapacidadNomina.getTipoIncapacidad()));
			}
			
			incapacidadNominas.setNominaComprobante(nominaComprobante);
			incapacidadesNomina.add(incapacidadNominas);
		}
		return incapacidadesNomina;
	}

	/**
	 * Days and hours are parsed as ints and the paid amount as a double, so days and hours must be
	 * whole numbers. The type keeps the "01" or "02" code set in procesa.
	 */
	private Set<HExtra> ObtenerHExtra(List<HorasExtrasBean> listaHorasExtrasBean,
			NominaComprobante nominaComprobante) {
		Set<HExtra> hExtra = new HashSet<HExtra>(0);
		
		for(HorasExtrasBean horasExtra : listaHorasExtrasBean)
		{
			HExtra horaExtra = new HExtra();
			
			if(horasExtra.getDias() != null) {
				horaExtra.setDias(Integer.parseInt(horasExtra.getDias()));
			}
			
			if(horasExtra.getHorasExtra() != null) {
				horaExtra.setHorasExtra(Integer.parseInt(horasExtra.getHorasExtra()));
			}
			
			if(horasExtra.getImportePagado() != null) {
				horaExtra.setImportePagado(Double.parseDouble(horasExtra.getImportePagado()));
			}
			
			if(horasExtra.getTipoHoras() != null) {
				horaExtra.setTipoHoras(horasExtra.getTipoHoras());
			}
			
			horaExtra.setNominaComprobante(nominaComprobante);
			hExtra.add(horaExtra);
		}
		return hExtra;
	}

	/**
	 * Looks up each stored legend by its id and pairs it with the legend text shown on the PDF.
	 */
	private Set<ComprobanteLeyenda> ObtenerLeyenda(List<Leyenda> listaLeyenda, IPersistenceProxy persistenceProxy) {
		Set<ComprobanteLeyenda> comprobanteLeyenda = new HashSet<ComprobanteLeyenda>(0);
		
		for(Leyenda leyenda : listaLeyenda)
		{
			com.bratanix.desktop.domain.Leyenda leyendas = persistenceProxy
					.getLeyendaService().getByIdentificado(leyenda.getIdLeyenda());
			
			ComprobanteLeyenda compLeyenda = new ComprobanteLeyenda();
			compLeyenda.setLeyenda(leyendas);
			
			compLeyenda.setValor(leyenda.getTextoLeyenda());
			
			comprobanteLeyenda.add(compLeyenda);
		}
		return comprobanteLeyenda;
	}

	/**
	 * Pairs each stored signature, found by its id, with the area, name, position and title from
	 * the PDF signature.
	 */
	private Set<ComprobanteFirma> ObtenerFirmas(List<Firma> listaFirmas, IPersistenceProxy persistenceProxy) {
		Set<ComprobanteFirma> comprobanteFirmas = new HashSet<ComprobanteFirma>(0);
		
		for(Firma firma : listaFirmas)
		{
			com.bratanix.desktop.domain.Firma firmaComprobante = persistenceProxy
					.getFirmaService().getByIdentificador(firma.getIdFirma());
			
			ComprobanteFirma comprobanteFirma = new ComprobanteFirma();
			comprobanteFirma.setFirma(firmaComprobante);
			
			comprobanteFirma.setArea(firma.getArea());
			comprobanteFirma.setNombre(firma.getNombre());
			comprobanteFirma.setPuesto(firma.getPuesto());
			comprobanteFirma.setTitulo(firma.getTitulo());
			
			comprobanteFirmas.add(comprobanteFirma);
		}//end for
		return comprobanteFirmas;
	}

	/**
	 * Pairs each stored label, found by its id, with the label text from the PDF wrapper.
	 */
	private Set<ComprobanteEtiqueta> ObtenerEtiquetas(List<Etiqueta> listaEtiqueta, IPersistenceProxy persistenceProxy) {
		Set<ComprobanteEtiqueta> comprobanteEtiquetas = new HashSet<ComprobanteEtiqueta>(0);
		
		for(Etiqueta etiqueta : listaEtiqueta)
		{
			com.bratanix.desktop.domain.Etiqueta etiquetas = persistenceProxy
					.getEtiquetaService().getByIdentificador(etiqueta.getIdEtiqueta());
			
			ComprobanteEtiqueta comprobanteEtiqueta = new ComprobanteEtiqueta();
			
			comprobanteEtiqueta.setEtiqueta(etiquetas);
			comprobanteEtiqueta.setValor(etiqueta.getTextoEtiqueta());
			
			comprobanteEtiquetas.add(comprobanteEtiqueta);
		}//end for
		return comprobanteEtiquetas;
	}

	
	/**
	 * Finds each extra field by identifier. A missing one is created for this business with the
	 * given name and identifier, marked active and saved at once, before its value is wrapped.
	 * This write happens during previews too.
	 */
	private Set<ValorCampoExtraComprobante> ObtenerCampoAdicional(List<CampoAdicional> listaCamposAdicionales,
			IPersistenceProxy persistenceProxy, Negocio negocio) {
		Set<ValorCampoExtraComprobante> toReturn = new HashSet<ValorCampoExtraComprobante>();
		CampoExtraComprobanteService campoExtraComprobanteService = persistenceProxy.getCampoExtraComprobanteService();
		
		List<CampoAdicional> camposAdicionales = listaCamposAdicionales;
		
		if(camposAdicionales != null) {
			for(CampoAdicional currentCampoAdicional: camposAdicionales) {
				CampoExtraComprobante campoExtra = campoExtraComprobanteService.getByIdentificador(currentCampoAdicional.getIdCampoAdicional());
				if(campoExtra == null) {
					campoExtra = new CampoExtraComprobante();
					campoExtra.setNegocio(negocio);
					campoExtra.setNombreCampo(currentCampoAdicional.getNombreCampoAdicional());
					campoExtra.setIdentificador(currentCampoAdicional.getIdCampoAdicional());
					campoExtra.setStatus(DBConstants.STATUS_ACTIVE);
					campoExtraComprobanteService.save(campoExtra);
				}
				
				ValorCampoExtraComprobante toAdd = new ValorCampoExtraComprobante();
				toAdd.setCampoExtraComprobante(campoExtra);				
				toAdd.setTitulo(currentCampoAdicional.getTitulo());
				toAdd.setValor(currentCampoAdicional.getValor());
				
				toReturn.add(toAdd);
			}//End for
		}
		
		return toReturn;
	}

	/**
	 * Takes StaffManagerConstants.FECHA_LENGHT characters starting at the attribute name and drops
	 * the first 15, which are FechaTimbrado plus "=" and the opening quote. Null or blank text, or
	 * a marker that is absent or at position 0, returns an empty string.
	 */
	private String getFechaTimbrado(String texto){
		if (texto != null && !texto.trim().isEmpty()) {
			int indice = texto.indexOf("FechaTimbrado");
			if (indice > 0) {
				String fecha = texto.substring(indice, indice + StaffManagerConstants.FECHA_LENGHT);
				return fecha.substring(15);
			}
		}
		return "";
	}
	
	/**
	 * Rebuilds the database view of the receipt from the complement and comprobante strings,
	 * parsing them back into numbers and Calendars, and replaces the three instance fields.
	 * getMetodoDePago may save a new payment method, so even a preview can write to the database.
	 */
	private void ObtenerNominaComprobante(Nomina nomina, IPersistenceProxy persistenceProxy, Negocio negocio, String rfc, Comprobante comprobante) {
		nominaComprobante = new NominaComprobante();
		if (nomina.getReceptor().getBanco() != null && !nomina.getReceptor().getBanco().isEmpty()) {
			nominaComprobante.setBanco(Integer.parseInt(nomina.getReceptor().getBanco()));
		}
		if (nomina.getReceptor().getClabe()!= null) {
			nominaComprobante.setClabe(nomina.getReceptor().getClabe());
		}
		// The discount comes from informacionAdicional, which procesa filled only when the
		// discount was positive.
		if(informacionAdicional.getDescuento() > 0.0){
			nominaComprobante.setDescuento(informacionAdicional.getDescuento());
		}
		
		nominaComprobante.setEstatus(HistorialNomina.COMPROBANTE_ACTIVO);
		// comprobante.getFecha() holds the emission time joined with T. Text that dateFormat
		// cannot parse makes convertDate return the current time.
		nominaComprobante.setFechaEmision(convertDate(comprobante.getFecha()));
		if(nomina.getFechaFinalPago() != null && !nomina.getFechaFinalPago().isEmpty()) {
			nominaComprobante.setFechaFinPago(convertDate(nomina.getFechaFinalPago()));
		}
		if(nomina.getFechaInicialPago() != null && !nomina.getFechaInicialPago().isEmpty()) {
			nominaComprobante.setFechaIniPago(convertDate(nomina.getFechaInicialPago()));
		}
		if(nomina.getFechaPago() != null && !nomina.getFechaPago().isEmpty()) {
			nominaComprobante.setFechaPago(convertDate(nomina.getFechaPago()));
		}
		
		nominaComprobante.setFolio(comprobante.getFolio());
		// The payment method is matched by description within the business, using the receipt's
		// metodoDePago text.
		nominaComprobante.setMetodoPago(getMetodoDePago(comprobante.getMetodoDePago(), persistenceProxy, negocio)); 
		nominaComprobante.setNegocio(negocio);
		if(nomina.getNumDiasPagados() != null && !nomina.getNumDiasPagados().isEmpty()) {
			nominaComprobante.setNumDiasPagados(Double.parseDouble(nomina.getNumDiasPagados()));
		}
		nominaComprobante.setVersion(1.2);
		if (nomina.getNumDiasPagados() != null) {
			nominaComprobante.setNumDiasPagados(Double.parseDouble(nomina.getNumDiasPagados()));
		}
		nominaComprobante.setSerie(comprobante.getSerie());
		if(comprobante.getSubTotal() != null) {
			nominaComprobante.setSubTotal(Double.parseDouble(comprobante.getSubTotal()));
		}
		if (comprobante.getTotal() != null) {
			nominaComprobante.setTotal(Double.parseDouble(comprobante.getTotal()));
		}
		
		nominaComprobante.setVersion(1.2);
		
		condicionesTrabajo = new CondicionesTrabajo();
		if(nomina.getReceptor().getAntiguedad() != null){	
			// "P52W" becomes 52 once every non-digit is stripped.
			condicionesTrabajo.setAntiguedad(Integer.parseInt(nomina.getReceptor().getAntiguedad().replaceAll("\\D", "")));
		}
		
		condicionesTrabajo.setDepartamento(nomina.getReceptor().getDepartamento() != null ? nomina.getReceptor().getDepartamento() : null);
		if(nomina.getReceptor().getFechaInicioRelLaboral() != null)
		{
			// The start date of the working relationship is taken from the employee's hire date.
			condicionesTrabajo.setFechaIniRelLaboral(convertDate(nomina.getReceptor().getFechaInicioRelLaboral()));
		}
		
		condicionesTrabajo.setNumEmpleado(nomina.getReceptor().getNumEmpleado() != null ? nomina.getReceptor().getNumEmpleado() : null);
		condicionesTrabajo.setPeriodicidadPago(nomina.getReceptor().getPeriodicidadPago() != null ? nomina.getReceptor().getPeriodicidadPago() : null);
		condicionesTrabajo.setPuesto(nomina.getReceptor().getPuesto() != null ? nomina.getReceptor().getPuesto() : null);
		if(nomina.getReceptor().getRiesgoPuesto() != null){
			condicionesTrabajo.setRiesgoPuesto(Integer.parseInt(nomina.getReceptor().getRiesgoPuesto()));
		}
		
		if(nomina.getReceptor().getSalarioBaseCotApor() != null) {
			condicionesTrabajo.setSalarioBaseCotApor(Double.parseDouble(nomina.getReceptor().getSalarioBaseCotApor()));
		}
		
		if(nomina.getReceptor().getSalarioDiarioIntegrado() != null) {
			condicionesTrabajo.setSalarioDiarioIntegrado(Double.parseDouble(nomina.getReceptor().getSalarioDiarioIntegrado()));
		}
		
		condicionesTrabajo.setTipoContrato(nomina.getReceptor().getTipoContrato() != null ? nomina.getReceptor().getTipoContrato() : null);
		condicionesTrabajo.setTipoJornada(nomina.getReceptor().getTipoJornada() != null ? nomina.getReceptor().getTipoJornada() : null);
		if(nomina.getReceptor().getTipoRegimen() != null){
			// The regime type must be an integer string, because Integer.parseInt reads it; the
			// risk, salary and seniority values above need numeric text in the same way.
			condicionesTrabajo.setTipoRegimen(Integer.parseInt(nomina.getReceptor().getTipoRegimen()));
		}
		
		// Takes CURP and social security number from the complement receptor. The employer
		// registration is taken only when the complement has an Emisor.
		empleadoNomina = new EmpleadoNomina();
		empleadoNomina.setCurp(nomina.getReceptor().getCurp());
		empleadoNomina.setNumeroSegSocial(nomina.getReceptor().getNumSeguridadSocial() != null ? nomina.getReceptor().getNumSeguridadSocial() : null);
		empleadoNomina.setRegistroPatronal(nomina.getEmisor() != null ? nomina.getEmisor().getRegistroPatronal() : null);
		empleadoNomina.setStatus(DBConstants.STATUS_ACTIVE);
		
	}
	
	/**
	 * Returns a Calendar for the parsed date. On ParseException, the error is logged and the
	 * Calendar keeps the current moment, so callers always receive a non-null value.
	 */
	private Calendar convertDate(String date){
		Calendar fechaReturn = Calendar.getInstance();
		try {
			Date fecha = dateFormat.parse(date);
			fechaReturn.setTime(fecha);
		} catch (ParseException e){
			e.printStackTrace();
			log.error("Falla al intentar transformar la fecha");
		}
		return fechaReturn;
	}

	/**
	 * Turns each formatted perception bean back into numbers for storage. A null string leaves
	 * that field unset, and the type is parsed as an int.
	 */
	private Set<PercepcionYDeduccion> ObtenerPercepcion(
			List<PercepcionesBean> listaPercepcionesBean) 
	{
		Set<PercepcionYDeduccion> percepcionYDeduccionNomina		= new HashSet<PercepcionYDeduccion>(0);
		
		for (PercepcionesBean percepciones : listaPercepcionesBean) 
			{
				PercepcionYDeduccion percepcion	= new PercepcionYDeduccion();
				if (percepciones.getClave() != null)  
				{
					percepcion.setClave(percepciones.getClave());
				}
				percepcion.setConcepto(percepciones.getConcepto());
				
				if(percepciones.getImporteExento() != null)
				{
					percepcion.setImporteExento(Double.parseDouble(percepciones.getImporteExento()));
				}
				
				if(percepciones.getImporteGravado() != null) 
				{
					percepcion.setImporteGravado(Double.parseDouble(percepciones.getImporteGravado()));
				}
				
				if (percepciones.getTipo() != null)
				{
					percepcion.setTipo(Integer.parseInt(percepciones.getTipo()));
				}
				
				percepcionYDeduccionNomina.add(percepcion);
			}
		return percepcionYDeduccionNomina;
	}
	
	/**
	 * Turns each deduction bean into a stored entry with its key, concept, amounts and integer
	 * type. Null strings leave those fields unset.
	 */
	private Set<PercepcionYDeduccion> ObtenerDeduccion(List<DeduccionesBean> listaDeduccionesBean)
	{
		Set<PercepcionYDeduccion> percepcionYDeduccionNomina = new HashSet<PercepcionYDeduccion>(0);
		
		for(DeduccionesBean deducciones : listaDeduccionesBean)
		{
			PercepcionYDeduccion deduccion = new PercepcionYDeduccion();
			
			if(deducciones.getClave() != null)
			{
				deduccion.setClave(deducciones.getClave());
			}
			
			deduccion.setConcepto(deducciones.getConcepto());
			
			// Nómina 1.2 gives each deduction one amount, which the beans carry as importe; it is
			// kept as the exempt amount, as the receipt screen keeps it.
			if(deducciones.getImporte() != null) 
			{
				deduccion.setImporteExento(Double.parseDouble(deducciones.getImporte()));
			}
			
			if(deducciones.getImporteGravado() != null) 
			{
				deduccion.setImporteGravado(Double.parseDouble(deducciones.getImporteGravado()));
			}
			
			if(deducciones.getTipo() != null) 
			{
				deduccion.setTipo(Integer.parseInt(deducciones.getTipo()));
			}
			
			percepcionYDeduccionNomina.add(deduccion);
		}//end for
		
		return percepcionYDeduccionNomina;
	}

	/**
	 * Finds the payment method by description within the business. When none matches, it creates
	 * one with that description, marks it active and saves it, so each new method text adds a
	 * record.
	 */
	private MetodoPago getMetodoDePago(String metodoDePago, IPersistenceProxy persistenceProxy, Negocio negocio) {
		MetodoPago toReturn = persistenceProxy.getMetodoPagoService().getByDescriptionNegocio(metodoDePago, negocio);
		if(toReturn == null) {
			toReturn = new MetodoPago();
			toReturn.setCuentaActiva(true);
			toReturn.setDescripcion(metodoDePago);
			toReturn.setNegocio(negocio);
			persistenceProxy.getMetodoPagoService().save(toReturn);
		}
		return toReturn;
	}

}
