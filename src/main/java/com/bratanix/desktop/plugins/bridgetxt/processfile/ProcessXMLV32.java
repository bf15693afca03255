/*
 * Turns one parsed text record, a map from line tags such as "re", "fa", "cto" and tax or
 * PDF-extra tags to raw delimited lines, into a CFDI 3.2 Comprobante, has it stamped by a web
 * service, and writes the stamped XML and a PDF. initProcess splits the "re" header and calls
 * invoice, which runs head and comprobante first, then sends each optional group through toProcess
 * to the concept, tax, partial-payment, breakdown and customisation handlers. All handlers write
 * into shared state: the JAXB comprobante, the PDF-only informacionAdicional, listaDesglose and
 * the error list. extras adds the certificate, signs and marshals; timbrar submits the result, and
 * only a stamped answer advances the folio and saves files.
 */
package com.bratanix.desktop.plugins.bridgetxt.processfile;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionCampoExtraComprobante;
import com.bratanix.desktop.domain.PersonalizacionEtiqueta;
import com.bratanix.desktop.domain.PersonalizacionFirma;
import com.bratanix.desktop.domain.PersonalizacionLeyenda;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.bridgetxt.BridgeTxtApplication;
import com.bratanix.desktop.plugins.bridgetxt.beans.ParcialidadesBean;
import com.bratanix.desktop.plugins.bridgetxt.constants.BridgeTxtConstants;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.FormatException;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoSeriesException;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.TimbrarExcepction;
import com.bratanix.desktop.plugins.bridgetxt.ui.PersonalizacionPanel;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.ComprobantePersonalizacion;
import com.bratanix.desktop.plugins.bridgetxt.utils.GeneralFunctions;
import com.bratanix.desktop.plugins.bridgetxt.utils.InfoWrapper;
import com.bratanix.desktop.plugins.bridgetxt.validators.MiscValidator;
import com.bratanix.desktop.plugins.bridgetxt.validators.SeriesValidator;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.v32.Complemento;
import com.elrorex.cfdi.v32.Comprobante;
import com.elrorex.cfdi.v32.Concepto;
import com.elrorex.cfdi.v32.Conceptos;
import com.elrorex.cfdi.v32.CuentaPredial;
import com.elrorex.cfdi.v32.Impuestos;
import com.elrorex.cfdi.v32.InformacionAduanera;
import com.elrorex.cfdi.v32.Receptor;
import com.elrorex.cfdi.v32.RegimenFiscal;
import com.elrorex.cfdi.v32.Retencion;
import com.elrorex.cfdi.v32.Retenciones;
import com.elrorex.cfdi.v32.Traslado;
import com.elrorex.cfdi.v32.Traslados;
import com.elrorex.cfdi.v32.Ubicacion;
import com.elrorex.cfdi.v32.UbicacionFiscal;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.implocal.RetencionesLocales;
import com.elrorex.complementos.implocal.TrasladosLocales;
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.pdf.GeneraPDF;
import com.elrorex.pdf.Giros;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import dravetix.Chilkat;
import dravetix.Generales;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.FileUtils;

/**
 * Converts text file to XML for version 3.2
 */
public class ProcessXMLV32 extends BridgeTxtConstants {
	/**
	 * JAXB root that every handler fills in. extras marshals it twice, and after stamping it also
	 * carries the UUID and stamp date that the output file names are built from.
	 */
	private Comprobante comprobante;
	/**
	 * Resolved from fa field 6 inside comprobanteValidation, not in comprobante(). It supplies the
	 * currency code, the exchange rate and the singular and plural names for the PDF, and it is
	 * handed to the InfoWrapper.
	 */
	private EstructuraMoneda currency;
	/**
	 * Issue moment taken once in comprobante(). It feeds both the Fecha attribute and the
	 * detallista order-date complement, so the two share one timestamp.
	 */
	private Calendar date;
	/**
	 * Data that only the PDF uses: category, breakdown rows, additional fields, labels, legends,
	 * signatures, payment-method text, currency names and RFC. It is never marshalled into the
	 * XML.
	 */
	private InformacionAdicionalInfWrapper informacionAdicional;
	private Conceptos conceptos;
	/**
	 * Set as soon as a "trt" or "ttt" group is dispatched. spacenames reads it to add the implocal
	 * namespace and schema pair to the root tag.
	 */
	private boolean isImpLoc;
	/**
	 * Set when fa carries a purchase-order number. spacenames then declares the detallista
	 * namespace and schema.
	 */
	private boolean isDetallista;
	/**
	 * Decides whether listaDesglose is attached to the PDF after stamping. In this class it is
	 * only ever assigned true.
	 */
	private boolean isDesgloce;
	/**
	 * When true, most breakdown rows are skipped: the "Subtotal" row and every tax row. head sets
	 * it from the receptor RFC, and comprobante() clears it for a "GLOBAL" invoice.
	 */
	private boolean isPublicoGeneral;
	/**
	 * Set when any concept carries complete customs information.
	 */
	private boolean isAduana;
	/**
	 * Certificate number read from the .cer file in extras. timbrar compares it with a fixed value
	 * to choose the test service, so extras must run before timbrar.
	 */
	private String serieCertificado;
	/**
	 * Original chain computed in extras before signing. It is returned to the caller through the
	 * InfoWrapper.
	 */
	private String cadenaOriginal;
	/**
	 * Issuer RFC taken from the session business in comprobante(). It names the certificate file
	 * and the per-issuer output folders, and it is sent with every stamp request.
	 */
	private String rfcEmisor;
	private IApplicationComponent appComponent;
	/**
	 * Maps each line tag to a raw String, or to a List<String> for repeatable lines. The
	 * validators replace single-String entries for "cto", "tr", "tt", "tit" and "tir" with
	 * one-element lists in place, so this map is mutated and later handlers rely on finding a
	 * List.
	 */
	private Map<String, Object> info;
	/**
	 * Payment-method code to description lookup. savePDF uses it only when persistence has no
	 * entry for the stored code.
	 */
	private Map<String, String> metodoHash;
	/**
	 * Series row picked by SeriesValidator in comprobante(). Its current folio becomes the invoice
	 * folio, and updateFolio increments it only after a successful stamp.
	 */
	private Serie serieRecord;
	/**
	 * Stamped XML text exactly as the service returned it. This text, not a new marshal of
	 * comprobante, is what saveXML writes.
	 */
	private String xml;
	private String pathXML;
	private String pathPDF;
	/**
	 * Planned payment date copied from fa field 16 when it is a valid date. Its presence makes
	 * extras build the pagaré condition, and it is copied into the InfoWrapper.
	 */
	private String fechaPlaneada;
	/**
	 * Formatted fa subtotal with any discount applied through calculateSubtotal. It is the base
	 * for the "Subtotal" and "Subtotal con IEPS" breakdown rows.
	 */
	private String subtotal;
	private MiscValidator validator;
	/**
	 * Every handler appends to this list and keeps going, so a single run collects all problems.
	 * handleErrors turns the whole list into one FormatException.
	 */
	private List<String> error; // meant to group validator's error messages
	/**
	 * Breakdown rows for the PDF, in the order they were added: the amounts from fa first, then
	 * the tax rows. A "dsg" line replaces the whole list.
	 */
	private List<ElementoDesglose> listaDesglose;
	/**
	 * Created by a "fapar" or a "pa" group. When it is non-null, initProcess copies the
	 * partial-payment totals and this invoice's total into the InfoWrapper.
	 */
	private ParcialidadesBean parcialidades;
	/**
	 * Stored comprobante found by UUID while a "pa" line is validated. When present, its stamp
	 * date, UUID, total and partial count take the place of the values typed on the line.
	 */
	private com.bratanix.desktop.domain.Comprobante compPadre;
	private String mail;
	/**
	 * Base folder for the "facturas" output trees. When it is null or empty, paths are relative to
	 * the working directory.
	 */
	private String destinyPath;
	/**
	 * When true, handleErrors does not throw. Errors stay in the list, invoice returns false and
	 * initProcess returns null. The flag is also passed to SeriesValidator.
	 */
	private boolean automatic;
	/**
	 * Passed to hasToken and isTituloImpuesto, which decide whether a custom title replaces a
	 * breakdown row name.
	 */
	private boolean enable;
	private String fileName;
	private String folderMonitoring;
	/**
	 * Percentage from fa field 18. extras builds the pagaré condition only when this and
	 * fechaPlaneada are both non-empty.
	 */
	private String porcentaje;
	/**
	 * Set from the PersonalizacionPanel map in invoice; it takes precedence over giro. Together
	 * with giro it decides which catalog the "ca", "et", "ley" and "firma" lines are matched
	 * against.
	 */
	private Personalizacion personalizacion;
	private Giro giro;

	public List<String> getError() {
		return error;
	}

	/**
	 * Replaces the list the handlers append to. Use it before initProcess so new errors land in
	 * the supplied list.
	 */
	public void setError(List<String> error) {
		this.error = error;
	}

	/**
	 * Builds empty containers so handlers can add to them directly. Flags start false, except
	 * isDesgloce, and porcentaje starts as "" so its isEmpty checks cannot hit null.
	 */
	public ProcessXMLV32(Map<String, Object> info,
			IApplicationComponent appComponent, String destinyPath) {
		this.info = info;
		this.appComponent = appComponent;
		informacionAdicional = new InformacionAdicionalInfWrapper();
		listaDesglose = new ArrayList<ElementoDesglose>();
		comprobante = new Comprobante();
		conceptos = new Conceptos();
		// The concept list has to exist before conceptos() appends to it through getConcepto().
		comprobante.setConceptos(conceptos);
		comprobante.getConceptos().setConcepto(new ArrayList<Concepto>());
		isImpLoc = false;
		isDetallista = false;
		isAduana = false;
		fechaPlaneada = null;
		validator = new MiscValidator(appComponent);
		error = new ArrayList<String>();
		isDesgloce = true;
		parcialidades = null;
		isPublicoGeneral = false;
		mail = null;
		porcentaje = "";
		// The output folder is read from FileProcessor when the object is built.
		this.destinyPath = FileProcessor.getDestinyFolder();
	}

	/**
	 * Call the conversion process and return an InfoWrapper
	 * 
	 * @return InfoWrapper
	 * @throws FormatException
	 * @throws IOException
	 * @throws TimbrarExcepction
	 * @throws NoSeriesException
	 */
	public InfoWrapper initProcess() throws FormatException, IOException,
			TimbrarExcepction, NoSeriesException {
		// Returns an InfoWrapper only when "fa" is a String, the "re" header is absent or splits
		// into more than one field, and invoice succeeds. Every other path returns null, with any
		// errors left in the error list.
		if (info != null) {
			String linea = null;
			if (info.get("fa") != null && info.get("fa") instanceof String) {
				linea = (String) info.get("re");
				String lineaArr[];
				String delimitador = FileProcessor.getDelimiterCharacter();
				// A blank or missing delimiter falls back to ";". splitStr applies the same
				// default but checks isEmpty rather than trim().isEmpty.
				String delimitadorStr = (delimitador != null && !delimitador
						.trim().isEmpty()) ? delimitador : ";";
				// A limit of -1 keeps trailing empty fields. Without it, positional indexes such
				// as encabezado[12] would throw for lines ending in empty fields.
				// Without an "re" line the header stays null and head() reports the missing line.
				lineaArr = linea != null ? linea.split(GeneralFunctions
						.getStringSpecialCharacteres(delimitadorStr), -1) : null;
				// A header with no delimiter splits into one field and is dropped here without an
				// error message. A null header goes through, so that headValidation records the
				// length error.
				if (lineaArr == null || lineaArr.length > 1) {

					boolean exito = this.invoice(lineaArr);
					if (exito) {
						InfoWrapper infoW = new InfoWrapper(informacionAdicional,
								currency, null, comprobante, pathXML, pathPDF,
								xml, error);
						if (fechaPlaneada != null) {
							infoW.setFechaPlaneadaPago(fechaPlaneada);
						}
						if (parcialidades != null) {
							// Total is the formatted string set by comprobante(), so new Double
							// parses it as this invoice's partial-payment amount.
							String total = comprobante.getTotal();
							infoW.setParcialidades(parcialidades
									.getTotalParcialidadInt());
							infoW.setNumeroDeParcialidad(parcialidades
									.getNumParcialidadInt());
							infoW.setMontoParcialidad(new Double(total));
							infoW.setComprobanteRaizParcialidades(parcialidades
									.getComprobanteOrig());

						}
						if (mail != null)
							infoW.setEmail(mail);
						// Set by extras during the signing step, before the document was sent for
						// stamping.
						infoW.setCadenaOriginal(this.cadenaOriginal);
						return infoW;

					}
				}
			}
		}
		return null;

	}

	/**
	 * Transform all informations from text file to *.xml, save the file and call
	 * the service to obtain the stamp
	 * 
	 * @param encabezado
	 * 
	 * @return boolean
	 * @throws TimbrarExcepction
	 */
	private boolean invoice(String[] encabezado) throws FormatException,
			IOException, TimbrarExcepction, NoSeriesException {
		// Fixed sequence: header, comprobante, optional groups, personalisation, PDF extras,
		// signing, stamping, folio update, then XML and PDF files. In each "this.x(...) && exito"
		// the call comes first, so every group still runs and reports its errors after an earlier
		// failure.
		String[] concepto;
		String linea = "";
		boolean exito = this.head(encabezado);
		// Without an "fa" String the run stops with no error message.
		if (!(info.get("fa") instanceof String))
			return false;
		linea = (String) info.get("fa");
		// Runs even when head failed, so header and comprobante errors are reported together.
		// Returning early afterwards matters because the later groups need the emisor, series and
		// category that comprobante sets.
		exito = this.comprobante(splitStr(linea)) && exito;
		linea = (String) info.get("fa");
		if ((!exito) || linea == null) {
			if (error.size() > 0)
				this.handleErrors();
			return false;
		}
		if (info.get("fapar") instanceof String) {
			linea = (String) info.get("fapar");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		if (info.get("titt") instanceof String) {
			linea = (String) info.get("titt");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		if (info.get("tirt") instanceof String) {
			linea = (String) info.get("tirt");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		if (info.get("ttt") instanceof String) {
			linea = (String) info.get("ttt");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		if (info.get("trt") instanceof String) {
			linea = (String) info.get("trt");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		// Concepts are read straight from info by conceptos(), so only the tag is passed for
		// dispatch; a single String entry is accepted because validConceptos wraps it in a list.
		if (info.get("cto") instanceof List
				|| info.get("cto") instanceof String) {
			concepto = new String[1];
			concepto[0] = "cto";
			exito = this.toProcess(concepto) && exito;
		}

		if (info.get("pa") instanceof String) {
			linea = (String) info.get("pa");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		// "dsg" is processed after all tax groups, so its rows replace the Importe, Subtotal and
		// tax rows that were already collected.
		if (info.get("dsg") instanceof String) {
			linea = (String) info.get("dsg");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}

		// Personalizaciones
		HashMap<String, ComprobantePersonalizacion> pershm = PersonalizacionPanel
				.getHMPersonalizaciones();
		if (pershm != null) {
			ComprobantePersonalizacion comPers = pershm
					.get(this.informacionAdicional.getCategoriaComprobante()
							.toUpperCase());
			if (comPers != null) {
				// A stored personalisation wins, and the giro is used only when the entry has
				// none. When nothing matches, any values set through the public setters stay in
				// place.
				if (comPers.getPersonalizacion() != null)
					this.setPersonalizacion(comPers.getPersonalizacion());
				else if (comPers.getGiro() != null)
					this.setGiro(comPers.getGiro());
			}

		}
		// End Personalizaciones

		if (info.get("ca") instanceof String) {
			linea = (String) info.get("ca");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		if (info.get("et") instanceof String) {
			linea = (String) info.get("et");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		if (info.get("ley") instanceof String) {
			linea = (String) info.get("ley");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}
		if (info.get("firma") instanceof String) {
			linea = (String) info.get("firma");
			encabezado = splitStr(linea);
			exito = this.toProcess(encabezado) && exito;
		}

		// Failures in any optional group stop the run here, before a certificate is loaded or the
		// service is called.
		if (!exito) {
			if (error.size() > 0)
				this.handleErrors();
			return false;
		}
		// Makes sure an Impuestos element is present even when no federal tax group was sent.
		if (comprobante.getImpuestos() == null)
			comprobante.setImpuestos(new Impuestos());

		// extras returns "" when the certificate is missing, and also on JAXB or encoding
		// failures. Only the missing certificate leaves a message in the error list.
		String xml = this.extras();

		if (xml == null || xml.trim().isEmpty()) {
			if (error.size() > 0)
				this.handleErrors();
			return false;
		}
		// timbrar throws TimbrarExcepction for any response code other than "101", and returns ""
		// when the service method is unavailable; both cases skip the folio update.
		this.xml = timbrar(xml, comprobante.getSerie());
		if (this.xml != null && this.xml.length() > 0) {
			// actualiza el folio de las series
			this.updateFolio();
			// UUID and stamp date are pulled out of the returned text and set on the in-memory
			// comprobante. saveXML and savePDF build their file names from them.
			String uuid = this.getUUID(this.xml);
			String fechaT = this.getFechaTimbrado(this.xml);
			if (this.comprobante.getComplemento() == null) {
				this.comprobante.setComplemento(new Complemento());
			}
			this.comprobante.getComplemento().setTimbreFiscalDigital(
					new TimbreFiscalDigital());
			this.comprobante.getComplemento().getTimbreFiscalDigital()
					.setUuid(uuid);
			this.comprobante.getComplemento().getTimbreFiscalDigital()
					.setFechaTimbrado(fechaT);
			// Desgloce de impuestos

			if (isDesgloce)
				informacionAdicional.setDesglose(listaDesglose);
			// saveXML must run first because it sets pathXML, which savePDF passes to the PDF
			// generator.
			this.saveXML(this.xml);
			this.savePDF();
			return true;
		}
		return false;

	}

	/**
	 * Throws only in interactive mode. In automatic mode the caller sees a false or null result
	 * and reads the messages through getError.
	 */
	private void handleErrors() throws FormatException {
		if (!automatic)
			throw new FormatException(this.error);
	}

	/**
	 * Generates the PDF of the file *.xml
	 * 
	 * @throws IOException
	 */
	private void savePDF() throws IOException {
		// PDF path is <root>/facturas/pdfexped/<rfc>/<serie><folio>-<uuid>.pdf; for example, serie
		// "A", folio "15" and uuid "U" give "A15-U.pdf". It mirrors the XML name, and the issuer
		// folder is created when it is missing.
		GeneraPDF gpdf = new GeneraPDF();
		String serie = comprobante.getSerie() != null ? comprobante.getSerie()
				: "";
		String branch = this.appComponent.getApplicationProxy().getSession()
				.getBranch().toString();
		String pdfRoot = "";
		if (this.destinyPath != null && this.destinyPath.length() > 0) {
			pdfRoot = this.destinyPath + "/" + "facturas/pdfexped/";
		} else
			pdfRoot = "facturas/pdfexped/";
		pathPDF = pdfRoot + this.rfcEmisor + "/" + serie + comprobante.getFolio()
				+ "-"
				+ comprobante.getComplemento().getTimbreFiscalDigital().getUuid()
				+ ".pdf";

		File pathFile = new File(pdfRoot + this.rfcEmisor);
		if (!pathFile.exists())
			FileUtils.forceMkdir(pathFile);
		informacionAdicional.setRfcEmisor(this.rfcEmisor);
		// The personalisation name takes precedence, then the giro description, then "".
		String per = this.personalizacion != null ? personalizacion.getNombre()
				: this.giro != null ? this.giro.getDescripcion() : "";

		// A giro name other than the default bundle label or "" is translated through
		// Giros.getGiro2011 before it reaches the PDF.
		if (this.giro != null
				&& !per.equals(BundleLanguage.getBundleMessage("giro.default"))
				&& !per.equals("")) {
			Giros g = new Giros();
			per = g.getGiro2011(per);
		}

		// The localized credit-note label is replaced with the fixed text "NOTA DE CREDITO" for
		// the PDF generator.
		String categoria = informacionAdicional.getCategoriaComprobante();
		if (categoria.equals(BundleLanguage
				.getBundleMessage("customising.label.notacredito"))) {
			categoria = "NOTA DE CREDITO";
		}
		// First persistence match wins. Otherwise a valid code, or list of codes, is split on
		// commas and each part is looked up in metodoHash. Unknown parts are dropped and the rest
		// joined with commas: "01,03" with only "01" known gives just the description of "01".
		List<MetodoPago> metodo = this.appComponent.getPersistenceProxy()
				.getMetodoPagoService()
				.getMetodoByCodigo(comprobante.getMetodoDePago());
		if (metodo != null && metodo.size() > 0) {
			informacionAdicional.setMetodoPago(metodo.get(0).getDescripcion());
		} else {
			if (this.validMetodo(comprobante.getMetodoDePago())) {
				String[] metodos = comprobante.getMetodoDePago().split(",");
				String metodoString = "";
				for (int i = 0; i < metodos.length; i++) {
					String descrip = metodoHash.get(metodos[i]);
					if (descrip != null)
						metodoString = metodoString
								+ ((metodoString.length() > 0) ? "," : "")
								+ descrip;
				}

				informacionAdicional.setMetodoPago(metodoString);
			}
		}

		// The generator reads the stamped XML from pathXML, together with the extra data collected
		// in informacionAdicional.
		gpdf.generaPdf(pathXML, pathPDF, branch, categoria,
				informacionAdicional, per, BundleLanguage
						.getBundleMessage("bridgetxt.invoice.cadena.original.comprobante"));

	}

	/**
	 * Update the field corresponding to the folio
	 */
	private void updateFolio() {
		// The increment goes through the session, which owns the series counter. Without a series
		// row there is nothing to advance.
		if (this.serieRecord != null) {
			this.appComponent.getApplicationProxy().getSession()
					.incrementaSerie(this.serieRecord);
		}

	}

	/**
	 * Create the *.xml with the information of the stamp and the attributes of
	 * the invoice
	 * 
	 * @param xml
	 * @throws IOException
	 */
	private void saveXML(String xml) throws IOException {
		// Path is <root>/facturas/xmlexped/<rfc>/<serie><folio>-<uuid>.xml, and the serie part is
		// "" when the comprobante has none.
		if (xml != null) {
			String serie = comprobante.getSerie() != null ? comprobante.getSerie()
					: "";
			String xmlRoot = "";
			if (this.destinyPath != null && this.destinyPath.length() > 0) {
				xmlRoot = this.destinyPath + "/" + "facturas/xmlexped/";
			} else
				xmlRoot = "facturas/xmlexped/";
			pathXML = xmlRoot + this.rfcEmisor + "/" + serie
					+ comprobante.getFolio()
					+ "-"
					+ comprobante.getComplemento().getTimbreFiscalDigital()
							.getUuid() + ".xml";
			File pathFile = new File((xmlRoot + this.rfcEmisor));
			if (!pathFile.exists())
				FileUtils.forceMkdir(pathFile);
			PrintWriter out = null;
			FileOutputStream file = null;
			try {
				file = new FileOutputStream(pathXML);
				// Written as UTF-8 so the bytes match the UTF-8 encoding that extras asked the
				// marshaller to declare.
				out = new PrintWriter(new BufferedWriter(
						new OutputStreamWriter(file, "UTF-8"), 4096));
				out.println(xml);
				// PrintWriter swallows write errors. Closing flushes the buffer, and checkError
				// then reports any failure, which becomes an IOException so the PDF step does not
				// run on a bad file.
				out.close();
				if (out.checkError())
					throw new IOException("Error writing " + pathXML);
			} finally {
				// Repeating close is harmless on the normal path and releases the file when an
				// exception left it open. Errors on the final close are ignored.
				if (out != null)
					out.close();
				if (file != null) {
					try {
						file.close();
					} catch (IOException e) {
					}
				}
			}
		}

	}

	/**
	 * 
	 * Consume the services of timbrado and return the xml with the UUID
	 * 
	 * @param xml
	 * @param serie
	 * @return String the stamped xml, or an empty String if the service method
	 *         is not available
	 * @throws TimbrarExcepction
	 *             if the service does not answer with code 101
	 */
	private String timbrar(String xml, String serie) throws TimbrarExcepction {
		// Goes to the test service when temp/ConfiTest.ini exists or the certificate number equals
		// the fixed value, and to the real stamping service otherwise. The response list holds a
		// code at index 0 and the stamped XML at index 2. Only "101" is accepted; any other code
		// throws with entries 0 to 2 joined by spaces.
		boolean isTest = false;
		List<String> listaRespuesta = new ArrayList<String>();
		WSWrapperServices ws = BridgeTxtApplication.getStaticApplicationProxy()
				.getWS();
		File testFile = new File("temp/ConfiTest.ini");
		serie = serie != null ? serie : "";

		if (testFile.exists())
			isTest = true;

		try {
			if (!this.serieCertificado.equals("00001000000102655336")
					&& !isTest) {
				listaRespuesta = ws.consumeTimbre(this.rfcEmisor, serie, xml);

			} else {
				listaRespuesta = ws.pruebaCFDI(this.rfcEmisor, serie, xml);
			}
			if (!listaRespuesta.get(0).equals("101"))
				throw new TimbrarExcepction(listaRespuesta, listaRespuesta
						.get(0)
						+ " "
						+ listaRespuesta.get(1)
						+ " "
						+ listaRespuesta.get(2));
		} catch (WSNoMethodException e) {

			e.printStackTrace();
			// An unavailable service method gives "", which invoice treats as a failed stamp
			// without an error message.
			return "";
		}
		return listaRespuesta.get(2);

	}

	/**
	 * Generate the information of the *.xml elements which have no information
	 * in the text file or must be calculated. Like the signature (stamp with
	 * the private key)
	 * 
	 * @return String
	 */
	private String extras() {

		// Needs both a planned date and a percentage. It overwrites the CondicionesDePago that
		// comprobante() built from the same date with the pagaré text, which also uses the
		// issuer's name and municipality.
		if (this.fechaPlaneada != null && !this.fechaPlaneada.isEmpty()
				&& !this.porcentaje.isEmpty()) {
			String nombre = comprobante.getEmisor().getNombre().trim();
			String donataria = GeneralFunctions.getCondicionPagare(this.porcentaje,
					nombre,
					comprobante.getEmisor().getDomicilioFiscal().getMunicipio(),
					this.fechaPlaneada, this.appComponent);
			this.comprobante.setCondicionesDePago(donataria);

		}
		/*
		 * aqui ponemos los extras como el certificado, digitos verificadores,
		 * folio fiscal y etc.
		 */
		String path = BundleLanguage.getBundleMessage("dir.filescertificado")
				+ '/' + this.rfcEmisor + ".cer";
		File keyFile = new File(path);
		String certificate;
		if (!keyFile.exists()) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.certificate"));
			return "";
		}
		certificate = Chilkat.obtCertificado(path);
		this.serieCertificado = Chilkat.obtNumCertificado(path);
		comprobante.setCertificado(certificate);
		comprobante.setNoCertificado(this.serieCertificado);

		// A missing retention total becomes "0.00". A missing transfer total is filled only when
		// the retention total was already present, because of the else-if.
		if (comprobante.getComplemento() != null) {
			if (comprobante.getComplemento().getImpuestosLocales() != null)
				if (comprobante.getComplemento().getImpuestosLocales()
						.getTotaldeRetenciones() == null)
					comprobante.getComplemento().getImpuestosLocales()
							.setTotaldeRetenciones("0.00");
				else if (comprobante.getComplemento().getImpuestosLocales()
						.getTotaldeTraslados() == null)
					comprobante.getComplemento().getImpuestosLocales()
							.setTotaldeTraslados("0.00");
		}
		JAXBContext jaxbContext;
		try {
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			// Marshals twice: the first pass, with namespaces added by spacenames, feeds the
			// original-chain generator; the SHA1 signature of that chain becomes Sello; the second
			// pass includes the seal. Any change to comprobante between the two passes would leave
			// a seal that no longer matches the content.
			jaxbContext = JAXBContext.newInstance(Comprobante.class);

			Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
			// añadimos esto para que salga bien el formato con indentación
			// (identetación)
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
			jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			jaxbMarshaller.marshal(comprobante, os);
			String xml = this.spacenames(os.toString("UTF-8"));
			ByteArrayInputStream input = new ByteArrayInputStream(
					xml.getBytes("UTF-8"));
			this.cadenaOriginal = Generales.cadenaOriginal(input, "3.2");
			// Private key path and password both come from the current session business.
			String keyPath = GeneralFunctions.getPrivateKeyPath(BridgeTxtApplication
					.getStaticApplicationProxy().getSession().getNegocio());
			String encyptSHA1 = Chilkat.encriptarSHA1(
					this.cadenaOriginal,
					keyPath,
					BridgeTxtApplication.getStaticApplicationProxy().getSession()
							.getNegocio().getNegPassword());
			comprobante.setSello(encyptSHA1);
			os = new ByteArrayOutputStream();
			jaxbMarshaller.marshal(comprobante, os);
			xml = this.spacenames(os.toString("UTF-8"));
			return xml;
		} catch (JAXBException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			return "";
		}

	}

	/**
	 * Add the xmldns to the xml
	 * 
	 * @param xml
	 * @return String
	 */
	private String spacenames(String xml) {
		// Swaps the opening of the root tag for one that declares the cfdi and xsi namespaces and
		// a schemaLocation list. With only isImpLoc set, the list is: cfd/3, cfdv32.xsd, implocal,
		// implocal.xsd. The closing tag starts with "</", so the pattern leaves it untouched. The
		// standalone attribute JAXB writes is removed, and null input gives "".
		if (xml != null) {
			String encabezado = "<cfdi:Comprobante xmlns:cfdi=\""
					+ "http://www.sat.gob.mx/cfd/3" + "\" " + "xmlns:xsi=\""
					+ "http://www.w3.org/2001/XMLSchema-instance" + "\"";
			String esquemas = "xsi:schemaLocation=\""
					+ "http://www.sat.gob.mx/cfd/3" + " "
					+ "http://www.sat.gob.mx/sitio_internet/cfd/3/cfdv32.xsd";
			if (this.isImpLoc) {
				encabezado += " " + "xmlns:implocal=\""
						+ "http://www.sat.gob.mx/implocal" + "\"";
				esquemas += " " + "http://www.sat.gob.mx/implocal" + " "
						+ "http://www.sat.gob.mx/sitio_internet/cfd/implocal/implocal.xsd";
			}
			if (this.isDetallista) {
				encabezado += " " + "xmlns:detallista=\""
						+ "http://www.sat.gob.mx/detallista" + "\"";
				esquemas += " " + "http://www.sat.gob.mx/detallista" + " "
						+ "http://www.sat.gob.mx/sitio_internet/cfd/detallista/detallista.xsd";
			}
			encabezado = encabezado + " " + esquemas + "\"";
			xml = xml.replaceAll("<cfdi:Comprobante", encabezado);
			xml = xml.replaceAll(" standalone=\"yes\"", "");
			return xml;
		} else
			return "";
	}

	/**
	 * Process all the information in the .txt by groups or concepts
	 * 
	 * @param line
	 * @return boolean
	 * @throws FormatException
	 */
	private boolean toProcess(String[] line) throws FormatException {

		// Dispatches on the tag in field 0, and the first matching handler decides the result.
		// Labels, legends and signatures need a personalisation or giro; without one they add an
		// error and return false. Unknown tags return false without a message.
		if (this.isTaxes(line))
			return this.taxes(line[0], line);
		if (this.isAddInf(line))
			return this.additionalInf(line);
		if (this.isConcept(line))
			return this.conceptos();
		if (this.isFacParcicalidades(line))
			return this.factParcialidades(line);
		if (this.isParcicalidades(line))
			return this.parcialidad(line);
		if (this.isDesglose(line))
			return this.desglose(line);
		if (personalizacion == null && giro == null) {
			if (isEtiqueta(line) || isLeyenda(line) || isFirma(line))
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.error.label") + line[0]);
		} else {
			if (isEtiqueta(line)) {
				return this.etiquetas(line);
			} else if (isLeyenda(line)) {
				return this.leyenda(line);
			} else if (isFirma(line)) {
				return this.firma(line);
			}

		}
		return false;
	}

	/**
	 * Create the <ElementoDesglose> with the information of the invoice
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean desglose(String[] line) {
		// Builds a fresh list, so the rows added earlier are dropped. Fields after the tag are
		// read in name/value pairs: "dsg;Flete;50;Seguro;10" gives two rows, and a trailing
		// unpaired name is ignored. A non-numeric value records an error and stops at once.
		int i = 1;
		this.listaDesglose = new ArrayList<ElementoDesglose>();
		if (line.length >= 1) {
			while (i + 1 < line.length && (line[i] != null)) {
				ElementoDesglose elemento = new ElementoDesglose();
				elemento.setElemento(line[i]);
				if (!GeneralFunctions.isValidNumber(line[i + 1])) {
					error.add(BundleLanguage
							.getBundleMessage("bridgetxt.exception.desgloce")
							+ " " + line[i + 1]);
					return false;
				}
				elemento.setValor(GeneralFunctions.getTotalFormat(line[i + 1]));
				this.listaDesglose.add(elemento);
				i = i + 2;
			}
		}
		return true;

	}

	/**
	 * Return true if the group is for the <ElementoDesglose>
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isDesglose(String[] line) {
		if (line != null && line.length >= 1
				&& line[0] != null
				&& line[0].equals("dsg")) {
			return true;
		}
		return false;
	}

	/**
	 * Process the <Firmas> with the information of the text file
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean firma(String[] line) {
		// Fields after the tag come in groups of five: id, title, name, position, area. An id not
		// found in the catalog is skipped, and blank fields take the catalog entry's values. The
		// result replaces the signature list on the PDF data.
		if (this.validFirma(line)) {
			HashMap<String, Firma> campos = this.getFirmas();
			List<com.elrorex.pdf.beans.Firma> firmas = new ArrayList<com.elrorex.pdf.beans.Firma>();
			// Length has to leave a remainder of 1 when divided by 5, for example 6 or 11, so
			// every group is complete; validFirma enforces the same rule.
			for (int i = 1; i < line.length && (line.length % 5 - 1 == 0); i += 5) {
				String idCampo = line[i];
				String titulo = line[i + 1];
				String nombre = line[i + 2];
				String cargo = line[i + 3];
				String area = line[i + 4];

				if (idCampo != null && !idCampo.isEmpty()) {
					Firma firma = campos.get(idCampo.toUpperCase());
					if (firma != null) {
						if (titulo == null
								|| (titulo != null && titulo.isEmpty())) {
							titulo = firma.getTitulo();
						}
						if (nombre == null
								|| (nombre != null && nombre.isEmpty())) {
							nombre = firma.getNombre();
						}

						if (cargo == null
								|| (cargo != null && cargo.isEmpty())) {
							cargo = firma.getPuesto();
						}
						if (area == null
								|| (area != null && area.isEmpty())) {
							area = firma.getArea();
						}
						com.elrorex.pdf.beans.Firma firmaAdd = new com.elrorex.pdf.beans.Firma();
						firmaAdd.setIdFirma(idCampo);
						firmaAdd.setArea(area);
						firmaAdd.setNombre(nombre);
						firmaAdd.setPuesto(cargo);
						firmaAdd.setTitulo(titulo);
						firmas.add(firmaAdd);
					}
				}
			}

			informacionAdicional.setListaFirmas(firmas);
			return true;
		}

		return false;

	}

	/**
	 * Gets the firmas obtained from the persistence
	 * 
	 * @return HashMap<String, Firma>
	 */
	private HashMap<String, Firma> getFirmas() {
		// Catalog keyed by uppercased identifier, so ids from the text match regardless of case.
		// Entries come from the personalisation's own set, or from persistence by giro; with
		// neither, the map is empty and every id is skipped.
		HashMap<String, Firma> campos = new HashMap<String, Firma>();
		if (this.personalizacion != null) {

			Set<PersonalizacionFirma> camposExtras = personalizacion
					.getFirmas();
			Iterator iterator = camposExtras.iterator();
			while (iterator.hasNext()) {
				PersonalizacionFirma perCampoFirm = (PersonalizacionFirma) iterator
						.next();

				if (perCampoFirm.getFirma() != null) {
					campos.put(perCampoFirm.getFirma().getIdentificador()
							.toUpperCase(), perCampoFirm.getFirma());
				}
			}
		} else if (this.giro != null) {
			List<Firma> firmas = this.appComponent.getPersistenceProxy()
					.getFirmaService().getByGiro(giro);
			Iterator iterator = firmas.iterator();
			while (iterator.hasNext()) {
				Firma perCampoFirm = (Firma) iterator.next();

				if (perCampoFirm != null) {
					campos.put(perCampoFirm.getIdentificador().toUpperCase(),
							perCampoFirm);
				}
			}
		}
		return campos;
	}

	/**
	 * Return true if the group corresponds to <Firmas>
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isFirma(String[] line) {
		if (line != null
				&& line.length >= 1
				&& line[0] != null
				&& line[0]
						.equals("firma")) {
			return true;
		}
		return false;
	}

	/**
	 * Crate the <Leyendas> with the information of the text file
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean leyenda(String[] line) {
		// Reads id/text pairs after the tag. Ids not in the catalog are skipped, and a blank text
		// takes the catalog title. The list replaces any earlier legend list.
		if (this.validLeyenda(line)) {
			HashMap<String, Leyenda> campos = this.getLeyenda();
			List<com.elrorex.pdf.beans.Leyenda> leyendas = new ArrayList<com.elrorex.pdf.beans.Leyenda>();
			for (int i = 1; i < line.length; i += 2) {
				String idCampo = line[i];
				String valor = line[i + 1];
				if (idCampo != null && !idCampo.isEmpty()) {
					Leyenda leyenda = campos.get(idCampo.toUpperCase());
					if (leyenda != null) {
						if (valor == null
								|| (valor != null && valor.isEmpty())) {
							valor = leyenda.getTitulo();
						}
						com.elrorex.pdf.beans.Leyenda leyAdd = new com.elrorex.pdf.beans.Leyenda();
						leyAdd.setIdLeyenda(idCampo);
						leyAdd.setTextoLeyenda(valor);
						leyendas.add(leyAdd);
					}
				}
			}

			informacionAdicional.setListaLeyendas(leyendas);

			return true;
		}

		return false;

	}

	/**
	 * Gets thes leyenda obtain from the persistence
	 * 
	 * @return HashMap<String, Leyenda>
	 */
	private HashMap<String, Leyenda> getLeyenda() {
		// Same key scheme as getFirmas: uppercased identifiers from the personalisation set, or
		// from the giro catalog in persistence.
		HashMap<String, Leyenda> campos = new HashMap<String, Leyenda>();
		if (this.personalizacion != null) {

			Set<PersonalizacionLeyenda> camposExtras = personalizacion
					.getLeyendas();
			Iterator iterator = camposExtras.iterator();
			while (iterator.hasNext()) {
				PersonalizacionLeyenda perCampoEtiq = (PersonalizacionLeyenda) iterator
						.next();

				if (perCampoEtiq.getLeyenda() != null) {
					campos.put(perCampoEtiq.getLeyenda().getIdentificador()
							.toUpperCase(), perCampoEtiq.getLeyenda());
				}
			}
		} else if (this.giro != null) {
			List<Leyenda> camposExtras = this.appComponent
					.getPersistenceProxy().getLeyendaService()
					.getByGiro(giro);
			Iterator iterator = camposExtras.iterator();
			while (iterator.hasNext()) {
				Leyenda perCampoEtiq = (Leyenda) iterator.next();

				if (perCampoEtiq != null) {
					campos.put(perCampoEtiq.getIdentificador().toUpperCase(),
							perCampoEtiq);
				}
			}
		}
		return campos;
	}

	/**
	 * Return true if the line corresponds to <Leyenda>
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isLeyenda(String[] line) {
		if (line != null
				&& line.length >= 1
				&& line[0] != null
				&& line[0]
						.equals("ley")) {
			return true;
		}
		return false;
	}

	/**
	 * Process the <Etiquetas> with the information of the text file
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean etiquetas(String[] line) {
		// Reads id/text pairs after the tag. Ids not in the catalog are skipped, and a blank text
		// takes the catalog's default label text.
		if (this.validLabel(line)) {
			HashMap<String, Etiqueta> campos = this.getEtiqueta();
			List<com.elrorex.pdf.beans.Etiqueta> etiquetas = new ArrayList<com.elrorex.pdf.beans.Etiqueta>();
			for (int i = 1; i < line.length; i += 2) {
				String idCampo = line[i];

				String valor = line[i + 1];
				if (idCampo != null && !idCampo.isEmpty()) {
					Etiqueta campo = campos.get(idCampo.toUpperCase());
					if (campo != null) {
						if (valor == null
								|| (valor != null && valor.isEmpty())) {
							valor = campo.getEtiqueta();
						}
						com.elrorex.pdf.beans.Etiqueta etAdd = new com.elrorex.pdf.beans.Etiqueta();
						etAdd.setIdEtiqueta(idCampo);
						etAdd.setTextoEtiqueta(valor);
						etiquetas.add(etAdd);
					}
				}
			}

			informacionAdicional.setListaEtiquetas(etiquetas);
			return true;
		}

		return false;

	}

	/**
	 * Gets the etiquetas obtain from the persistence
	 * 
	 * @return HashMap<String, Etiqueta>
	 */
	private HashMap<String, Etiqueta> getEtiqueta() {
		HashMap<String, Etiqueta> campos = new HashMap<String, Etiqueta>();
		if (this.personalizacion != null) {

			Set<PersonalizacionEtiqueta> camposExtras = personalizacion
					.getEtiquetas();

			Iterator iterator = camposExtras.iterator();
			while (iterator.hasNext()) {
				PersonalizacionEtiqueta perCampoEtiq = (PersonalizacionEtiqueta) iterator
						.next();

				if (perCampoEtiq.getEtiqueta() != null) {
					campos.put(perCampoEtiq.getEtiqueta().getIdentificador()
							.toUpperCase(), perCampoEtiq.getEtiqueta());
				}
			}
		} else if (this.giro != null) {
			List<Etiqueta> etiqueta = this.appComponent.getPersistenceProxy()
					.getEtiquetaService().getByGiro(giro);
			Iterator iterator = etiqueta.iterator();
			while (iterator.hasNext()) {
				Etiqueta perCampoEtiq = (Etiqueta) iterator.next();

				// In the giro branch, entries whose label text is null are left out, so their ids
				// are ignored when they appear in the text.
				if (perCampoEtiq.getEtiqueta() != null) {
					campos.put(perCampoEtiq.getIdentificador().toUpperCase(),
							perCampoEtiq);
				}
			}
		}
		return campos;
	}

	/**
	 * Validate all the information for the creation of the Leyendas
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean validLeyenda(String[] line) {
		boolean valid = true;
		// Needs at least the tag and one id/text pair.
		if (line == null || line.length < 3) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " "
					+ "ley");
			valid = false;
		}
		return valid;
	}

	/**
	 * Validate all the information for the creation of the Etiquetas
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean validLabel(String[] line) {
		boolean valid = true;
		if (line == null || line.length < 3) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " "
					+ "et");
			valid = false;
		}
		return valid;
	}

	/**
	 * Validate all the information for the creation of the Firmas
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean validFirma(String[] line) {
		boolean valid = true;
		// At least one full group of five after the tag.
		if (line == null || line.length < 6) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " "
					+ "firma");
			valid = false;
		}
		if (!(line.length % 5 - 1 == 0)) {
			error
					.add(BundleLanguage
							.getBundleMessage("bridgetxt.form.firmaslenght"));
			valid = false;
		}
		return valid;
	}

	/**
	 * Return true if the group corresponds to <Etiquetas>
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isEtiqueta(String[] line) {
		if (line != null
				&& line.length >= 1
				&& line[0] != null
				&& line[0]
						.equals("et")) {
			return true;
		}
		return false;
	}

	/**
	 * Process the parcilidad of the text file
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean parcialidad(String[] line) {
		// Fields: 1 original UUID, 2 partial number, 3 total partials, 4 amount, 5 original date.
		// A stored original, which validParcialidad found, supplies the date, UUID, total and
		// partial count. Otherwise the typed values are used, for example "Parcialidad 2 de 5".
		if (this.validParcialidad(line)) {
			this.parcialidades = new ParcialidadesBean(line[4], null, line[2]);
			// facturas ligadas de parcialidades
			if (this.compPadre != null) {
				if (this.compPadre.getParcialidades() != null
						&& this.compPadre.getNumeroParcialidad() != null) {
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd'T'HH:mm:ss");
					SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm:ss");
					// Stamp date is formatted with the pattern shown, so it matches the date form
					// the line itself would carry.
					String strdate = sdf.format(compPadre.getFechaTimbrado()
							.getTime());
					this.comprobante.setFechaFolioFiscalOrig(strdate);
					this.comprobante.setFolioFiscalOrig(this.compPadre
							.getUuid());
					this.comprobante.setMontoFolioFiscalOrig(this.compPadre
							.getTotal()
							+ "");
					this.comprobante.setFormaDePago("Parcialidad " + line[2]
							+ " de " + compPadre.getParcialidades());
					parcialidades.setComprobanteOrig(this.compPadre);
				}
			} else {
				this.comprobante.setFechaFolioFiscalOrig(line[5]);
				this.comprobante.setFolioFiscalOrig(line[1]);
				this.comprobante.setMontoFolioFiscalOrig(line[4]);
				this.comprobante.setFormaDePago("Parcialidad " + line[2]
						+ " de " + line[3]);
			}
			return true;
		}
		return false;
	}

	/**
	 * Validate if the line corresponds to a Parcialidad
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean validParcialidad(String[] line) {
		// Needs six fields. Number and total must be whole numbers, the amount may have up to 6
		// decimals, the date must pass the stamp-date check and the UUID must be well formed. Only
		// when all of these pass is the original looked up.
		if (line != null && line.length >= 6) {
			boolean valid = true;

			if (line[2] == null || !GeneralFunctions.isValidNumber(line[2])
					|| !validator.rightDecimalNumbers(line[2], 0)) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.format.parcialidades")
								+ " " + line[2]);
				valid = false;
			}
			if (line[3] == null || !GeneralFunctions.isValidNumber(line[3])
					|| !validator.rightDecimalNumbers(line[3], 0)) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.format.totalparc")
								+ " " + line[3]);
				valid = false;
			}
			if (line[4] == null
					|| !GeneralFunctions.isValidNumber(line[4])
					|| !validator.rightDecimalNumbers(line[4], 6)) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.format.parcialidades.monto")
								+ " " + line[4]);
				valid = false;
			}
			if (line[5] == null
					|| (this.validator.calendarStampValidator(line[5]) == null)) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.format.parcialidades.fecha")
								+ " " + line[5]);
				valid = false;

			}
			if (line[1] == null || !GeneralFunctions.isValidUUID(line[1])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.format.uuid")
						+ " " + line[1]);
				valid = false;
			}
			if (valid) {
				// Side effect: compPadre is set here and read by parcialidad. When no stored
				// record exists, the line stays valid and its own values are used.
				this.compPadre = GeneralFunctions.getComprobanteByUUID(line[1],
						appComponent);
				if (this.compPadre != null) {
					if (this.compPadre.getParcialidades() == null
							|| this.compPadre.getNumeroParcialidad() == null) {
						error
								.add(BundleLanguage
										.getBundleMessage("bridgetxt.exception.comprobante.parcialidad")
										+ " " + line[1]);
						valid = false;
					}
					// Safe to parse because field 2 has passed the number checks above.
					Integer intAct = new Integer(line[2]);
					// With a stored total of 3, a request for partial 4 is rejected as too high. A
					// record already at partial 3 of 3 is rejected by the next check as fully
					// paid.
					if (valid
							&& (this.compPadre.getParcialidades() == null || this.compPadre
									.getParcialidades().intValue() < intAct
									.intValue())) {
						error
								.add(BundleLanguage
										.getBundleMessage("bridgetxt.exception.comprobante.parcialidadMayor")
										+ " " + line[1]);
						valid = false;
					}
					if (valid
							&& (this.compPadre.getParcialidades() == null || this.compPadre
									.getParcialidades().intValue() <= this.compPadre
									.getNumeroParcialidad().intValue())) {
						error
								.add(BundleLanguage
										.getBundleMessage("bridgetxt.exception.comprobante.pagadoParcialidad")
										+ " " + line[1]);
						valid = false;
					}
				}
			}
			return valid;
		}
		return false;

	}

	private boolean isParcicalidades(String[] line) {
		if (line != null
				&& line.length >= 1
				&& line[0] != null
				&& line[0]
						.equals("pa")) {
			return true;
		}
		return false;
	}

	/**
	 * Runs after the "fa" line, so "Parcialidades N" replaces the payment form that line set. The
	 * bean starts with a "0.00" amount.
	 */
	private boolean factParcialidades(String[] line) {
		if (this.validFacturaPar(line)) {
			this.comprobante.setFormaDePago("Parcialidades " + line[1]);
			this.parcialidades = new ParcialidadesBean("0.00", line[1], null);
			return true;
		}
		return false;
	}

	private boolean validFacturaPar(String[] line) {
		if (line != null && line.length >= 2) {
			boolean valid = true;
			// The partial count must be a whole number.
			if (line[1] == null  || !GeneralFunctions.isValidNumber(line[1])
					|| !validator.rightDecimalNumbers(line[1], 0)) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.format.totalparc")
								+ " "
								+ "fapar");
				valid = false;
			}
			return valid;
		}
		return false;
	}

	private boolean isFacParcicalidades(String[] line) {
		if (line != null
				&& line.length >= 1
				&& line[0] != null
				&& line[0]
						.equals("fapar")) {
			return true;
		}
		return false;
	}

	/**
	 * Validate the information for the <Conceptos>
	 * 
	 * @return boolean
	 */
	private boolean validConceptos() {
		boolean valid = true;
		String[] line;
		// A single concept arrives as a String and is stored back as a one-element list, so
		// conceptos() can always cast to List.
		if (info.get("cto") instanceof String) {
			List<String> concpetos = new ArrayList<String>();
			concpetos.add((String) info.get("cto"));
			info.put("cto", concpetos);

		}
		if (!(info.get("cto") instanceof List)) {
			error
					.add(BundleLanguage
							.getBundleMessage("bridgetxt.exception.lenght")
							+ " " + "cto");
			valid = false;
		} else {
			List<String> concepts = (List<String>) info.get("cto");
			if (concepts != null && concepts.size() > 0) {
				for (int i = 0; i < concepts.size(); i++) {
					String conceptStr = concepts.get(i);
					line = splitStr(conceptStr);
					// Validacion de 11 campos for concepts
					if (line == null || line.length < 11) {
						error.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.concepto")
								+ " " + conceptStr);
						valid = false;
					} else {
						if (!validator.rightDecimalNumbers(line[1], 6)
								|| !validator.rightDecimalNumbers(line[5], 6)
								|| !validator.rightDecimalNumbers(line[6], 6)
								|| !this.validStr(line[2])) {
							error
									.add(BundleLanguage
											.getBundleMessage("bridgetxt.exception.concepto")
											+ " " + conceptStr);
							valid = false;
						}
					}
					// A concept may carry a predial account or complete customs data, but not
					// both.
					if (line != null && line.length >= 11
							&& validStr(line[10]) && validStr(line[7])
							&& isValidDate(line[8])) {
						error
								.add("No es correcto tener el n\u00c3\u00bamero de cuanta predial y la informaci\u00c3\u00b3n aduanera en el mismo concepto.");
						valid = false;
					}
				}
			} else {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.lenght")
						+ " " + "cto");
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Process the <Concepto> of the invoice with the information of the text
	 * file
	 * 
	 * @return boolean
	 */
	private boolean conceptos() throws FormatException {
		String[] line;
		String conceptStr;
		// All concepts are validated before any is added, so one bad line means none are added.
		if (this.validConceptos()) {
			List<String> concepts = (List<String>) info.get("cto");
			for (int i = 0; i < concepts.size(); i++) {
				conceptStr = concepts.get(i);
				line = splitStr(conceptStr);
				Concepto concepto = new Concepto();
				concepto.setCantidad(line[1]);
				concepto.setDescripcion(line[4].trim());
				concepto.setValorUnitario(GeneralFunctions
						.decimalFormat(line[5]));
				concepto.setImporte(GeneralFunctions.decimalFormat(line[6]));
				concepto.setUnidad(line[2]);
				if (this.validStr(line[3]))
					concepto.setNoIdentificacion(line[3]);
				// A predial account changes the category to "RECIBO". That category is used later
				// as the personalisation lookup key and on the PDF.
				if (this.validStr(line[10])) {
					concepto.setCuentaPredial(new CuentaPredial());
					concepto.getCuentaPredial().setNumero(line[10]);
					this.informacionAdicional
							.setCategoriaComprobante("recibo"
									.toUpperCase());
				}
				// Customs data is added only when the number is present and the date is valid; the
				// office is optional.
				if (!(this.validStr(line[7]) && this.isValidDate(line[8])))
					;
				else {
					ArrayList<InformacionAduanera> infAduaneraLts = new ArrayList<InformacionAduanera>();
					InformacionAduanera infAdua = new InformacionAduanera();
					infAdua.setFecha(line[8]);
					infAdua.setNumero(line[7]);
					this.isAduana = true;
					if (this.validStr(line[9]))
						infAdua.setAduana(line[9]);
					infAduaneraLts.add(infAdua);
					concepto.setInformacionAduanera(infAduaneraLts);
				}
				this.comprobante.getConceptos().getConcepto().add(concepto);
			}
			return true;
		} else
			return false;

	}

	/**
	 * Validate if the date is in the required format
	 * 
	 * @param dateStr
	 * @return boolean
	 */
	private boolean isValidDate(String dateStr) {
		// Valid only when the validator parses the text into a date; null is invalid.
		if (dateStr != null)
			return this.validator.dateValidator(dateStr) != null;
		return false;
	}

	/**
	 * Validate all the fiels for the <CamposExtra>
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean validAdditionInf(String[] line) {
		boolean valid = true;
		// Default layout: the tag plus six title/value pairs, 13 fields in all.
		if (line == null || line.length < 13) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " "
					+ "ca"
					+ " "
					+ BundleLanguage
							.getBundleMessage("bridgetxt.camposadicionales.bridgetxt"));
			valid = false;
		}
		return valid;
	}

	/**
	 * Validate all the fiels for the <CamposExtra> when is personalized
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean validAdditionInfPersonalizacion(String[] line) {
		boolean valid = true;
		// Personalised layout: the tag plus at least one id/name/value triple.
		if (line == null || line.length < 4) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " "
					+ "ca"
					+ " "
					+ BundleLanguage
							.getBundleMessage("bridgetxt.camposadicionales.bridgetxt"));
			valid = false;
		}
		return valid;
	}

	/**
	 * Process the<CamposExtras> of the invoice with the information of the text
	 * file
	 * 
	 * @param line
	 * @return boolean
	 * @throws FormatException
	 */
	private boolean additionalInf(String[] line) throws FormatException {
		if (personalizacion == null && giro == null) {
			if (this.validAdditionInf(line)) {
				List<CampoExtraComprobante> camposExtras = BridgeTxtApplication
						.getStaticPersistenceProxy()
						.getCampoExtraComprobanteService().getDefaultInit();
				CampoExtraComprobante campExtr;
				CampoAdicional cadd;
				List<CampoAdicional> listaCampoAdicional = new ArrayList<CampoAdicional>();

				// Pair k goes to default field k: i=1 uses index 0, i=5 uses index 2, and i=11 is
				// the sixth and last pair. A pair with a blank title or value is skipped but still
				// uses up its slot.
				for (int i = 1; i + 1 < line.length
						&& Math.floor((double) (i + 1) / 2) <= 6; i += 2) {
					if (validStr(line[i]) && validStr(line[i + 1])) {
						campExtr = camposExtras.get((int) Math
								.floor((double) (i - 1) / 2));
						if (campExtr == null)
							return false;
						cadd = new CampoAdicional();
						cadd.setTitulo(line[i]);
						cadd.setValor(line[i + 1]);
						cadd.setIdCampoAdicional(campExtr.getIdentificador());
						cadd.setNombreCampoAdicional(campExtr.getNombreCampo());
						listaCampoAdicional.add(cadd);
					}
				}
				this.informacionAdicional
						.setListaCamposAdicionales(listaCampoAdicional);
				return true;
			}
		} else {
			if (this.validAdditionInfPersonalizacion(line)) {
				HashMap<String, CampoExtraComprobante> campos = this
						.getCamposAdicionales();
				List<CampoAdicional> camposAdicionales = new ArrayList<CampoAdicional>();
				// Triples of id, name and value. Ids not in the catalog are skipped, and a blank
				// name takes the catalog field name, which is used as both name and title.
				for (int i = 1; i + 2 < line.length; i += 3) {
					String idCampo = line[i];
					String nombre = line[i + 1];
					String valor = line[i + 2];
					if (idCampo != null && !idCampo.isEmpty()) {
						CampoExtraComprobante campo = campos.get(idCampo
								.toUpperCase());
						if (campo != null) {
							if (nombre == null
									|| (nombre != null && nombre.isEmpty())) {
								nombre = campo.getNombreCampo();
							}
							CampoAdicional cAdd = new CampoAdicional();
							cAdd.setIdCampoAdicional(idCampo);
							cAdd.setNombreCampoAdicional(nombre);
							cAdd.setTitulo(nombre);
							cAdd.setValor(valor);
							camposAdicionales.add(cAdd);

						}
					}
				}
				informacionAdicional
						.setListaCamposAdicionales(camposAdicionales);
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the Campos adicionales from the persistence
	 * 
	 * @return HashMap<String, CampoExtraComprobante>
	 */
	private HashMap<String, CampoExtraComprobante> getCamposAdicionales() {
		// Same key scheme as the other catalogs: uppercased identifier from the personalisation
		// set or from the giro catalog.
		HashMap<String, CampoExtraComprobante> campos = new HashMap<String, CampoExtraComprobante>();
		if (this.personalizacion != null) {

			Set<PersonalizacionCampoExtraComprobante> camposExtras = personalizacion
					.getCamposExtraComprobante();
			Iterator iterator = camposExtras.iterator();
			while (iterator.hasNext()) {
				PersonalizacionCampoExtraComprobante perCampoExtraComp = (PersonalizacionCampoExtraComprobante) iterator
						.next();

				if (perCampoExtraComp.getCampoExtraComprobante() != null) {
					campos
							.put(
									perCampoExtraComp
											.getCampoExtraComprobante()
											.getIdentificador().toUpperCase(),
									perCampoExtraComp
											.getCampoExtraComprobante());
				}
			}
		} else if (this.giro != null) {
			List<CampoExtraComprobante> camposLst = this.appComponent
					.getPersistenceProxy().getCampoExtraComprobanteService()
					.getByGiro(giro);
			Iterator iterator = camposLst.iterator();
			while (iterator.hasNext()) {
				CampoExtraComprobante perCampoExtraComp = (CampoExtraComprobante) iterator
						.next();

				if (perCampoExtraComp != null) {
					campos.put(perCampoExtraComp.getIdentificador()
							.toUpperCase(), perCampoExtraComp);
				}
			}
		}
		return campos;
	}

	/**
	 * Return true if the group corresponds to the federal or local taxes
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isTaxes(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null
				&& (line[0].equals("tirt") || line[0].equals("titt")
						|| line[0].equals("trt") || line[0].equals("ttt"))) {
			return true;
		}
		return false;
	}

	/**
	 * Return true if the group corresponds to the <Conceptos>
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isConcept(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null
				&& line[0].equals("cto")) {
			return true;
		}
		return false;
	}

	/**
	 * Return true if the group corresponds to Additional information fields
	 * 
	 * @param line
	 * @return boolean
	 */
	private boolean isAddInf(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null
				&& line[0].equals("ca")) {
			return true;
		}
		return false;
	}

	/**
	 * Identify the Taxes and call the methods for processing
	 * 
	 * @param id
	 * @param splitStr
	 * @return
	 * @throws FormatException
	 */
	private boolean taxes(String id, String[] splitStr) throws FormatException {
		// "trt" and "ttt" set isImpLoc before validation. Federal taxes go into Impuestos, local
		// ones into the implocal complement.
		if (id != null && splitStr != null) {
			if (id.equals("tirt"))
				return this.retencionesFed(splitStr);
			else if (id.equals("titt"))
				return this.trasladadosFed(splitStr);
			else if (id.equals("trt")) {
				this.isImpLoc = true;
				return this.retenidosLoc(splitStr);
			} else if (id.equals("ttt")) {
				this.isImpLoc = true;
				return this.trasladadosLoc(splitStr);
			}
		}
		return false;
	}

	/**
	 * Initialize implocales
	 */
	private void initImpLocales() {
		// Creates the complement and a version 1.0 ImpuestosLocales only when they are missing.
		// That way retentions and transfers share one element, and an existing detallista
		// complement is kept.
		if (this.comprobante.getComplemento() == null) {
			this.comprobante.setComplemento(new Complemento());
		}
		if (this.comprobante.getComplemento().getImpuestosLocales() == null) {
			comprobante.getComplemento().setImpuestosLocales(
					new ImpuestosLocales());
			comprobante.getComplemento().getImpuestosLocales()
					.setVersion("1.0");
		}
	}

	/**
	 * Validate all the data for the <RetencionesLocales>
	 * 
	 * @param splitStr
	 * @return boolean
	 */
	private boolean validRetenidosLoc(String splitStr[]) {
		boolean valid = true;
		List<String> listaTaxes = new ArrayList<String>();
		// Summary "trt;total" with the total up to 2 decimals. Details under "tr" read
		// "tr;amount;rate;name[;title]", with amount and rate up to 2 decimals each.
		if (splitStr == null || splitStr.length < 2) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " " + "trt");
			valid = false;
		}
		if (valid) {
			if (!validStr(splitStr[1])
					|| !validator.rightDecimalNumbers(splitStr[1], 2)) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.formattaxDecimalFormatLoc")
								+ " "
								+ splitStr[1]
								+ " "
								+ "trt");
				valid = false;
			}
			if (!(info.get("tr") instanceof List)) {
				if (info.get("tr") instanceof String) {
					listaTaxes.add((String) info.get("tr"));
					info.put("tr", listaTaxes);
				} else {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.emptyTaxes")
									+ " "
									+ "trt");
					valid = false;
				}
			}
			if (info.get("tr") instanceof List) {
				listaTaxes = (List<String>) info.get("tr");
				if (listaTaxes.size() <= 0) {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.emptyTaxes")
									+ " "
									+ "trt");
					valid = false;
				} else {
					for (int i = 0; i < listaTaxes.size(); i++) {
						splitStr = this.splitStr(listaTaxes.get(i).toString());

						if (splitStr == null || splitStr.length < 4
								|| !splitStr[0].equals("tr")) {
							error.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.lenght")
									+ " " + "tr");
							valid = false;
						} else {
							if (!validator
									.rightDecimalNumbers(
											splitStr[1],
											2)
									|| !validator
											.rightDecimalNumbers(
													splitStr[2],
													2)) {
								error
										.add(BundleLanguage
												.getBundleMessage("bridgetxt.exception.formattaxDecimalFormatLoc")
												+ " "
												+ listaTaxes.get(i)
														.toString());
								valid = false;
							}
						}
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Process the <RetencionesLocales> with the information of the text file
	 * 
	 * @param splitStr
	 * @return boolean
	 * @throws FormatException
	 */
	private boolean retenidosLoc(String splitStr[]) throws FormatException {
		RetencionesLocales retencionL;
		String importe, tasa;
		List<String> listaTaxes;
		ArrayList<RetencionesLocales> retencionesL;
		if (this.validRetenidosLoc(splitStr)) {
			this.initImpLocales();
			retencionesL = new ArrayList<RetencionesLocales>();
			// Total comes from the summary line. Each detail becomes one retention, plus a
			// breakdown row named "<name> <rate>" unless the invoice is for the general public.
			comprobante.getComplemento().getImpuestosLocales()
					.setTotaldeRetenciones(
							GeneralFunctions.decimalFormat(splitStr[1]));

			listaTaxes = (List<String>) info.get("tr");
			for (int i = 0; i < listaTaxes.size(); i++) {
				splitStr = this.splitStr(listaTaxes.get(i));
				tasa = GeneralFunctions.decimalFormat(splitStr[2]);
				importe = GeneralFunctions.decimalFormat(splitStr[1]);
				retencionL = new RetencionesLocales();

				retencionL.setImporte(importe);
				retencionL.setImpLocRetenido(splitStr[3]);
				retencionL.setTasadeRetencion(tasa);

				retencionesL.add(retencionL);
				if (!this.isPublicoGeneral)
					this.addDesgloce(splitStr[3] + " " + tasa, importe,
							GeneralFunctions.isTituloImpuesto(splitStr, 4, this.enable));
			}
			comprobante.getComplemento().getImpuestosLocales()
					.setRetencionesLocales(retencionesL);
			return true;
		}
		return false;
	}

	/**
	 * Validate all information for the <TrasladadoLocales>
	 * 
	 * @param splitStr
	 * @return boolean
	 */
	private boolean validTrasladadosLoc(String splitStr[]) {
		boolean valid = true;
		List<String> listaTaxes = new ArrayList<String>();
		// Mirrors validRetenidosLoc for the "ttt" summary and its "tt" detail lines.
		if (splitStr == null || splitStr.length < 2) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " " + "ttt");
			valid = false;
		}
		if (valid) {
			if (!validStr(splitStr[1])
					|| !validator.rightDecimalNumbers(splitStr[1], 2)) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.formattaxDecimalFormatLoc")
								+ " "
								+ splitStr[1]
								+ " "
								+ "ttt");
				valid = false;
			}

			if (!(info.get("tt") instanceof List)) {
				if (info.get("tt") instanceof String) {
					listaTaxes.add((String) info.get("tt"));
					info.put("tt", listaTaxes);
				} else {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.emptyTaxes")
									+ " "
									+ "ttt");
					valid = false;
				}
			}
			if (info.get("tt") instanceof List) {
				listaTaxes = (List<String>) info.get("tt");
				if (listaTaxes.size() <= 0) {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.emptyTaxes")
									+ " "
									+ "ttt");
					valid = false;
				} else {
					for (int i = 0; i < listaTaxes.size(); i++) {
						splitStr = this.splitStr(listaTaxes.get(i).toString());

						if (splitStr == null || splitStr.length < 4
								|| !splitStr[0].equals("tt")) {
							error.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.lenght")
									+ " " + "tt");
							valid = false;
						} else {
							if (!validator
									.rightDecimalNumbers(
											splitStr[1],
											2)
									|| !validator
											.rightDecimalNumbers(
													splitStr[2],
													2)) {
								error
										.add(BundleLanguage
												.getBundleMessage("bridgetxt.exception.formattaxDecimalFormatLoc")
												+ " "
												+ listaTaxes.get(i).toString());
								valid = false;
							}
						}
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Process the <TraslladosLocales> with the information of the text file
	 * 
	 * @param splitStr
	 * @return boolean
	 * @throws FormatException
	 */
	private boolean trasladadosLoc(String splitStr[]) throws FormatException {
		TrasladosLocales trasladoL;
		String importe, tasa;
		List<String> listaTaxes;
		ArrayList<TrasladosLocales> trasladosL;
		if (this.validTrasladadosLoc(splitStr)) {
			this.initImpLocales();
			trasladosL = new ArrayList<TrasladosLocales>();
			// Same structure as retenidosLoc, filling the transfer list and total.
			comprobante.getComplemento().getImpuestosLocales()
					.setTotaldeTraslados(
							GeneralFunctions.decimalFormat(splitStr[1]));
			listaTaxes = (List<String>) info.get("tt");
			for (int i = 0; i < listaTaxes.size(); i++) {
				splitStr = this.splitStr(listaTaxes.get(i).toString());
				tasa = GeneralFunctions.decimalFormat(splitStr[2]);
				importe = GeneralFunctions.decimalFormat(splitStr[1]);

				trasladoL = new TrasladosLocales();
				trasladoL.setImporte(importe);
				trasladoL.setImpLocTrasladado(splitStr[3]);
				trasladoL.setTasadeTraslado(tasa);

				trasladosL.add(trasladoL);
				if (!this.isPublicoGeneral)
					this.addDesgloce(splitStr[3] + " " + tasa, importe,
							GeneralFunctions.isTituloImpuesto(splitStr, 4, this.enable));
			}
			comprobante.getComplemento().getImpuestosLocales()
					.setTrasladosLocales(trasladosL);
			return true;
		}
		return false;
	}

	/**
	 * Validate all the information for the <Traslados> of the invoice
	 * 
	 * @param splitStr
	 * @return boolean
	 */
	private boolean validTrasladadosFed(String splitStr[]) {
		boolean valid = true;
		List<String> listaTaxes = new ArrayList<String>();
		// Summary "titt;total", up to 6 decimals. Details under "tit" read "tit;tax;rate;amount".
		// The rate must pass the validator for the tax, or the tax must be IVAEX; it must also
		// pass impuestoTraslado, and the amount allows up to 6 decimals.
		if (splitStr == null || splitStr.length < 2) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " " + "titt");
			valid = false;
		}

		if (valid) {
			if (!validStr(splitStr[1])
					|| !validator.rightDecimalNumbers(splitStr[1], 6)
					|| !GeneralFunctions.isValidNumber(splitStr[1])) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.total")
								+ splitStr[1] + " " + "titt");
				valid = false;

			}

			if (!(info.get("tit") instanceof List)) {
				if (info.get("tit") instanceof String) {
					listaTaxes.add((String) info.get("tit"));
					info.put("tit", listaTaxes);
				} else {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.emptyTaxes")
									+ " "
									+ "titt");
					valid = false;
				}
			}
			if (info.get("tit") instanceof List) {
				listaTaxes = (List<String>) info.get("tit");
				if (listaTaxes.size() <= 0) {
					if (!(info.get("tit") instanceof String)) {
						error
								.add(BundleLanguage
										.getBundleMessage("bridgetxt.exception.emptyTaxes")
										+ " "
										+ "titt");
						valid = false;
					} else {
						listaTaxes.set(0, (String) info.get("tit"));
					}
				} else {
					int ieps = -1;
					for (int i = 0; i < listaTaxes.size(); i++) {
						splitStr = this.splitStr(listaTaxes.get(i).toString());

						if (splitStr == null || splitStr.length < 4
								|| !splitStr[0].equals("tit")) {
							error.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.lenght")
									+ " " + "tit");
							valid = false;
						} else {
							if (!validator.rightDecimalNumbers(splitStr[3], 6)
									|| !isValidtFedTraslTax(splitStr[2],
											splitStr[1])
									|| !GeneralFunctions
											.isValidNumber(splitStr[3])) {
								error
										.add(BundleLanguage
												.getBundleMessage("bridgetxt.exception.formattax")
												+ " "
												+ listaTaxes.get(i).toString());
								valid = false;
							}
							if (!GeneralFunctions.impuestoTraslado(splitStr[2])) {
								error
										.add("La tasa debe ser de 4 decimales. "
												+ listaTaxes.get(i).toString());
								valid = false;
							}
						}
						if (splitStr[1].toUpperCase().equals("IEPS"))
							ieps = i;
					}
					// the IEPS tax is moved to the first position
					if (valid && ieps > 0) {
						String aux = listaTaxes.get(0);
						listaTaxes.set(0, listaTaxes.get(ieps));
						listaTaxes.set(ieps, aux);
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Validate the information of the taxes
	 * 
	 * @param tasa
	 * @param siglas
	 * @return boolean
	 */
	private boolean isValidtFedTraslTax(String tasa, String siglas) {
		// IVAEX is accepted whatever its rate, since it is for exempt lines.
		return this.isValidFedTax("Traslado", tasa, siglas)
				|| siglas.toUpperCase().equals("IVAEX");
	}

	/**
	 * Process the <Tralados> of the invoice with the information of the text
	 * file
	 * 
	 * @param splitStr
	 * @return boolean
	 * @throws FormatException
	 */
	private boolean trasladadosFed(String splitStr[]) throws FormatException {
		String importe, tasa;
		boolean exento = false;
		List<String> listaTaxes;
		ArrayList<Traslado> trasladosList;
		Traslado traslado;
		Traslados traslados;
		if (this.validTrasladadosFed(splitStr)) {
			traslados = new Traslados();
			trasladosList = new ArrayList<Traslado>();

			if (comprobante.getImpuestos() == null)
				comprobante.setImpuestos(new Impuestos());

			// Total comes from the summary line; the details are then read in the order
			// validTrasladadosFed left them.
			if (GeneralFunctions.isValidNumber(splitStr[1])) {
				comprobante.getImpuestos().setTotalImpuestosTrasladados(
						GeneralFunctions.decimalFormat(splitStr[1]));
				double total = (new Double(splitStr[1])).doubleValue();
				listaTaxes = (List<String>) info.get("tit");
				for (int i = 0; i < listaTaxes.size(); i++) {
					splitStr = this.splitStr(listaTaxes.get(i));
					if (!splitStr[1].equals("IVAEX")) {
						tasa = GeneralFunctions.decimalFormat(splitStr[2]);
						importe = GeneralFunctions.decimalFormat(splitStr[3]);
						traslado = new Traslado();

						traslado.setImporte(importe);
						traslado.setImpuesto(splitStr[1]);
						traslado.setTasa(tasa);

						trasladosList.add(traslado);
						if (!this.isPublicoGeneral) {
							this.addDesgloce(splitStr[1] + " " + tasa,
									importe, GeneralFunctions.isTituloImpuesto(splitStr, 4, this.enable));
						}
					} else {
						// An exempt line adds no Traslado, only an "IVA EXENTO" row whose "---"
						// value is left unformatted.
						if (!this.isPublicoGeneral) {
							this.addDesgloce("IVA EXENTO", "---", false,
									GeneralFunctions.isTituloImpuesto(splitStr, 4, this.enable));
						}
						exento = true;
					}
					// The subtotal row comes from calculateIEPS, which combines the stored
					// subtotal with the IEPS amount.
					if (splitStr[1].toUpperCase().equals("IEPS")) {
						if (!this.isPublicoGeneral)
							this.addDesgloce("Subtotal con IEPS", GeneralFunctions
									.calculateIEPS(this.subtotal, splitStr[3]),
									GeneralFunctions.isTituloImpuesto(splitStr, 4, this.enable));
					}
				}
				// When the only detail is IVAEX, the transfer total is removed and no Traslados
				// element is written.
				if (listaTaxes.size() == 1 && exento) {
					comprobante.getImpuestos().setTotalImpuestosTrasladados(
							null);
				} else {
					traslados.setTraslado(trasladosList);
					comprobante.getImpuestos().setTraslados(traslados);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Validate all field for the <Retenciones> of the invoice
	 * 
	 * @param splitStr
	 * @return boolean
	 */
	private boolean validRetencionFed(String splitStr[]) {
		// Summary "tirt;total", up to 6 decimals. Details under "tir" read "tir;tax;rate;amount",
		// where the rate must pass the validator for retentions or the tax must be ISF.
		boolean valid = true;
		List<String> listaTaxes = new ArrayList<String>();
		if (splitStr == null || splitStr.length < 2) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " " + "tirt");
			valid = false;
		}
		if (valid) {
			if (!validStr(splitStr[1])
					|| !validator.rightDecimalNumbers(splitStr[1], 6)
					|| !GeneralFunctions.isValidNumber(splitStr[1])) {
				error
						.add(BundleLanguage
								.getBundleMessage("bridgetxt.exception.total")
								+ splitStr[1] + " " + "tirt");
				valid = false;

			}
			if (!(info.get("tir") instanceof List)) {
				if (info.get("tir") instanceof String) {
					listaTaxes.add((String) info.get("tir"));
					info.put("tir", listaTaxes);
				} else {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.emptyTaxes")
									+ " "
									+ "tirt");
					valid = false;
				}
			}

			if (info.get("tir") instanceof List) {
				listaTaxes = (List<String>) info.get("tir");
				if (listaTaxes.size() <= 0) {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.emptyTaxes")
									+ " "
									+ "tirt");
					valid = false;
				} else {
					for (int i = 0; i < listaTaxes.size(); i++) {
						splitStr = this.splitStr(listaTaxes.get(i).toString());

						if (splitStr == null
								|| splitStr.length < 4 || !splitStr[0].equals("tir")) {
							error.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.lenght")
									+ " " + "tir");
							valid = false;
						} else {
							if (!validator.rightDecimalNumbers(splitStr[3], 6)
									|| !isValidRetencionFedTax(splitStr[2],
											splitStr[1])
									|| !GeneralFunctions
											.isValidNumber(splitStr[3])) {
								error
										.add(BundleLanguage
												.getBundleMessage("bridgetxt.exception.formattax")
												+ " "
												+ listaTaxes.get(i).toString());
								valid = false;
							}
						}
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Validate the information of the taxes
	 * 
	 * @param tasa
	 * @param siglas
	 * @return boolean
	 */
	private boolean isValidRetencionFedTax(String tasa, String siglas) {
		// ISF is accepted whatever its rate.
		return this.isValidFedTax("Retención", tasa, siglas)
				|| siglas.toUpperCase().equals("ISF");
	}

	/**
	 * Process the <Retenciones> of the invoice with the information of the text
	 * file
	 * 
	 * @param splitStr
	 * @return boolean
	 * @throws FormatException
	 */
	private boolean retencionesFed(String splitStr[]) throws FormatException {
		String impuesto, importe;
		List<String> listaTaxes;
		ArrayList<Retencion> retencionList;
		Retencion retencion;
		Retenciones retenciones;

		if (this.validRetencionFed(splitStr)) {
			this.isDesgloce = true;
			retenciones = new Retenciones();
			retencionList = new ArrayList<Retencion>();

			if (comprobante.getImpuestos() == null)
				comprobante.setImpuestos(new Impuestos());

			comprobante.getImpuestos().setTotalImpuestosRetenidos(
					GeneralFunctions.decimalFormat(splitStr[1]));
			listaTaxes = (List<String>) info.get("tir");
			for (int i = 0; i < listaTaxes.size(); i++) {
				splitStr = this.splitStr(listaTaxes.get(i).toString());
				// ISF is written to the XML as IVA, but its breakdown row keeps the ISF name. IVA
				// rows get a "RET " prefix; the rate text is used as typed.
				if (splitStr[1].toUpperCase().equals("ISF"))
					impuesto = "IVA";
				else
					impuesto = splitStr[1];
				importe = GeneralFunctions.decimalFormat(splitStr[3]);
				retencion = new Retencion();

				retencion.setImporte(importe);
				retencion.setImpuesto(impuesto);

				retencionList.add(retencion);

				if (splitStr[1].toUpperCase().equals("IVA")) {
					if (!this.isPublicoGeneral)
						this.addDesgloce("RET " + splitStr[1] + " "
								+ splitStr[2], importe,
								GeneralFunctions.isTituloImpuesto(splitStr, 4, this.enable));
				} else if (!this.isPublicoGeneral)
					this.addDesgloce(splitStr[1] + " " + splitStr[2], importe,
							GeneralFunctions.isTituloImpuesto(splitStr, 4, this.enable));

			}
			retenciones.setRetencion(retencionList);
			comprobante.getImpuestos().setRetenciones(retenciones);
			return true;
		}
		return false;
	}

	/**
	 * Validate the information of the taxes
	 * 
	 * @param tipo
	 * @param tasa
	 * @param siglas
	 * @return boolean
	 */
	private boolean isValidFedTax(String tipo, String tasa, String siglas) {
		// Any null argument makes the tax invalid without calling the validator.
		if (tipo != null && tasa != null && siglas != null)
			return this.validator.impuestoValidator(tipo, siglas, tasa);
		return false;
	}

	/**
	 * Validate all the information of the first line
	 * 
	 * @param encabezado
	 * @return boolean
	 */
	private boolean headValidation(String encabezado[]) {
		boolean valid = true;
		// Header length and field positions come from the inherited HEAD_ constants. The mail
		// field is optional, but when present it must be well formed.
		if (encabezado == null || encabezado.length < HEAD_LENGHT) {
			error.add(BundleLanguage
					.getBundleMessage("bridgetxt.exception.lenght")
					+ " "
					+ "re");
			valid = false;
		}
		if (valid) {
			if (!this.validStr(encabezado[HEAD_RFC])
					|| (this.validator.rfcValidator(encabezado[HEAD_RFC]) == null)) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.rfc")
						+ encabezado[HEAD_RFC]);
				valid = false;
			}
			if (encabezado.length > HEAD_MAIL && validStr(encabezado[HEAD_MAIL])
					&& !GeneralFunctions.isMail(encabezado[HEAD_MAIL])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.mail")
						+ encabezado[HEAD_MAIL]);
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Make the line of the <Receptor> with the header informations
	 * 
	 * @param encabezado
	 * @return boolean
	 * @throws FormatException
	 */
	private boolean head(String encabezado[]) throws FormatException {
		// VALIDAR LOS DATOS RETURN TRUE OR FALSE SI LOS DATOS EXISTEN
		if (this.headValidation(encabezado)) {
			// RFC is stored trimmed. The comparison with the fixed value marks the invoice as
			// general public, and when no name is given that value gets a fixed name.
			comprobante.setReceptor(new Receptor());
			// Verificar el RFC
			comprobante.getReceptor().setRfc(encabezado[HEAD_RFC].trim());
			// Verificar el nombre del contribuyente
			if (this.validStr(encabezado[HEAD_NAME])) {
				if (encabezado[HEAD_RFC].equals("XAXX010101000"))
					this.isPublicoGeneral = true;
				comprobante.getReceptor().setNombre(encabezado[HEAD_NAME].trim());
			} else if (encabezado[HEAD_RFC]
					.equals("XAXX010101000")) {
				comprobante
						.getReceptor()
						.setNombre(
								"Venta al público en general");
				this.isPublicoGeneral = true;
			}
			// Address is created only when a country is given. Without one, every address field
			// and the mail are ignored.
			if (this.validStr(encabezado[HEAD_PAIS])) {
				comprobante.getReceptor().setDomicilio(new Ubicacion());
				comprobante.getReceptor().getDomicilio()
						.setPais(encabezado[HEAD_PAIS].trim());
				if (this.validStr(encabezado[HEAD_CALLE]))
					comprobante.getReceptor().getDomicilio()
							.setCalle(encabezado[HEAD_CALLE].trim());
				if (this.validStr(encabezado[HEAD_NEXT]))
					comprobante.getReceptor().getDomicilio()
							.setNoExterior(encabezado[HEAD_NEXT].trim());
				if (this.validStr(encabezado[HEAD_NINT]))
					comprobante.getReceptor().getDomicilio()
							.setNoInterior(encabezado[HEAD_NINT].trim());
				if (this.validStr(encabezado[HEAD_COLONIA]))
					comprobante.getReceptor().getDomicilio()
							.setColonia(encabezado[HEAD_COLONIA].trim());
				if (this.validStr(encabezado[HEAD_CP]))
					comprobante.getReceptor().getDomicilio()
							.setCodigoPostal(encabezado[HEAD_CP].trim());
				if (this.validStr(encabezado[HEAD_LOCALIDAD]))
					comprobante.getReceptor().getDomicilio()
							.setLocalidad(encabezado[HEAD_LOCALIDAD].trim());
				if (this.validStr(encabezado[HEAD_MUN]))
					comprobante.getReceptor().getDomicilio()
							.setMunicipio(encabezado[HEAD_MUN].trim());
				if (this.validStr(encabezado[HEAD_EST]))
					comprobante.getReceptor().getDomicilio()
							.setEstado(encabezado[HEAD_EST].trim());
				if (encabezado.length > HEAD_MAIL && this.validStr(encabezado[HEAD_MAIL])) {
					this.mail = encabezado[HEAD_MAIL];
				}
			}

			return true;
		} else
			return false;

	}

	/**
	 * Split the line separated by the character delimitador
	 * 
	 * @param line
	 * @return String[]
	 */
	private String[] splitStr(String line) {
		// A limit of -1 keeps trailing empty fields, so fixed positions stay valid. The delimiter
		// is passed through GeneralFunctions before being used as the split regex; a null line
		// gives an empty array.
		if (line != null) {
			String delimitador = FileProcessor.getDelimiterCharacter();
			delimitador = (delimitador != null && !delimitador.isEmpty()) ? delimitador
					: ";";
			return line.split(GeneralFunctions
					.getStringSpecialCharacteres(delimitador), -1);
		}
		return new String[0];
	}

	/**
	 * Validate if the string is null or contains N/A
	 * 
	 * @param strToValid
	 * @return boolean
	 */
	private boolean validStr(String strToValid) {
		// Rejects null, whitespace-only and exactly "N/A"; the check is case sensitive.
		if (strToValid != null && !strToValid.trim().isEmpty()
				&& !strToValid.equals("N/A"))
			return true;
		return false;
	}

	/**
	 * Validate all field of the line 'comprobante'
	 * 
	 * @param comprobante
	 * @return boolean
	 */
	private boolean comprobanteValidation(String[] comprobante) {
		boolean valid = true;

		// Needs 17 fields. Field map: 1 payment form, 2 subtotal, 3 discount, 4 discount reason, 5
		// exchange rate, 6 currency, 7 total, 8 type, 9 method, 10 account, 11 branch, 12 regime,
		// 13 series, 14 folio, 15 purchase order, 16 planned date. Optional: 17 "GLOBAL", 18
		// percentage.
		if (comprobante.length < 17) {
			error.add(BundleLanguage.
							getBundleMessage("bridgetxt.exception.lenght")
					+ " " + "fa");
			valid = false;
		}
		if (valid) {
			if (!validStr(comprobante[1])
					|| !isValidFormaPago(comprobante[1])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.formaPago")
						+ " " + comprobante[1]);
				valid = false;
			}
			if (!validStr(comprobante[2])
					|| !validator.rightDecimalNumbers(comprobante[2], 6)
					|| !GeneralFunctions.isValidNumber(comprobante[2])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.subtotal")
						+ " " + comprobante[2]);
				valid = false;
			}
			if (!validStr(comprobante[7])
					|| !validator.rightDecimalNumbers(comprobante[7], 6)
					|| !GeneralFunctions.isValidNumber(comprobante[7])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.total")
						+ " " + comprobante[7]);
				valid = false;
			}
			if (!validStr(comprobante[9]) || !this.validMetodo(comprobante[9])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.metodo")
						+ " " + comprobante[9]);
				valid = false;
			}
			if (!this.validStr(comprobante[12])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.regimen")
						+ " " + comprobante[12]);
				valid = false;
			}
			if (!GeneralFunctions.isValidType(comprobante[8])) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.tipoComprobante")
						+ " " + comprobante[8]);
				valid = false;
			}
			// Side effect: the currency found here is reused by comprobante().
			this.currency = GeneralFunctions.getCurrency(comprobante[6]);
			if (this.currency == null) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.moneda")
						+ " " + comprobante[6]);
				valid = false;
			}
			if (validStr(comprobante[3])) {
				if (!validator.rightDecimalNumbers(comprobante[3], 6)) {
					error.add(BundleLanguage
							.getBundleMessage("bridgetxt.exception.descuento")
							+ " " + comprobante[3]);
					valid = false;
				}
			}
			// Validamos la cuenta de acuerdo al manual:
			if (validStr(comprobante[10])
					&& (comprobante[10].length() < 4 || comprobante[10]
							.length() > 16)) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.cuenta")
						+ " " + comprobante[10]);
				valid = false;
			}

			// An account is required only when the method text contains "TARJETA".
			if (validStr(comprobante[10])) {

			} else if (comprobante[9].toUpperCase().indexOf(
					"TARJETA") >= 0) {
				error.add(BundleLanguage
						.getBundleMessage("bridgetxt.exception.cuenta")
						+ " " + comprobante[10]);
				valid = false;
			}

			if (comprobante[16] != null && comprobante[16].trim().length() > 0)
				if (!isValidDate(comprobante[16])) {
					error
							.add(BundleLanguage
									.getBundleMessage("bridgetxt.exception.fechaCredito")
									+ comprobante[16]);
					valid = false;
				}
			if (comprobante.length >= 19 && validStr(comprobante[18])) {
				if (!GeneralFunctions.isValidNumber(comprobante[18])) {
					error.add(BundleLanguage
							.getBundleMessage("bridgetxt.bitacora.porcentaje")
							+ " " + comprobante[18]);
					valid = false;
				}
			}
		}
		return valid;
	}

	/**
	 * Validate the method of payment
	 * 
	 * @param metodo
	 * @return
	 */
	private boolean validMetodo(String metodo) {
		// Any two-character code is accepted. Longer text must be a list of two-digit codes such
		// as "01,04"; "1,04" or "" fail.
		if (metodo.length() == 2)
			return true;
		else if (metodo.length() > 0) {
			// validar si es una compoittion de metodos
			return this.isVariosMetodos(metodo);

		}
		return false;
	}

	/**
	 * Validate if there are serveral methods of payment
	 * 
	 * @param metodo
	 * @return boolean
	 */
	private boolean isVariosMetodos(String metodo) {
		String regularExp = "[0-9]{2}(,[0-9]{2})+";
		Pattern r = Pattern.compile(regularExp);
		Matcher m = r.matcher(metodo);
		return m.matches();
	}

	/**
	 * Corresponds to the first line of the Text File. Make all the process for
	 * the <Comprobante> of the invoice
	 * 
	 * @param comprobante
	 * @return boolean
	 * @throws FormatException
	 * @throws NoSeriesException 
	 */
	private boolean comprobante(String[] comprobante) throws FormatException, NoSeriesException {
		// Validation errors return false here; a missing series throws NoSeriesException instead.
		if (this.comprobanteValidation(comprobante)) {
			if (comprobante.length >= 18) {
				// "GLOBAL" restores the breakdown rows that head suppressed for a general-public
				// receptor.
				if (comprobante[17].equals("GLOBAL")) {
					this.isPublicoGeneral = false;
				}
			}
			this.rfcEmisor = BridgeTxtApplication.getStaticApplicationProxy()
					.getSession().getNegocio().getDatosFiscales().getRfc();
			this.comprobante.setVersion("3.2");
			this.informacionAdicional.setVersionXml("3.2");
			this.comprobante.setFormaDePago(comprobante[1].trim());
			this.comprobante
					.setSubTotal(GeneralFunctions.decimalFormat(comprobante[2].trim()));
			this.subtotal = GeneralFunctions.decimalFormat(comprobante[2].trim());
			// Rows so far: "Importe" with the subtotal, then, when there is a discount, a row
			// named by the reason text with the raw discount value, then "Subtotal" after the
			// discount.
			this.addDesgloce("Importe", GeneralFunctions
					.decimalFormat(comprobante[2].trim()),
					GeneralFunctions.hasToken(info,
							"subtotal", enable));
			if (this.validStr(comprobante[3])) {
				this.comprobante.setDescuento(GeneralFunctions
						.decimalFormat(comprobante[3]));
				this.addDesgloce(comprobante[4], comprobante[3],
						GeneralFunctions.hasToken(info,
								"descuento", enable));
				subtotal = GeneralFunctions.calculateSubtotal(subtotal,
						comprobante[3]);
			}

			if (!this.isPublicoGeneral)
				this.addDesgloce("Subtotal", subtotal, GeneralFunctions
						.hasToken(info,
								"subtotal", enable));
			if (this.validStr(comprobante[4]))
				this.comprobante.setMotivoDescuento(comprobante[4].trim());
			this.comprobante.setTotal(GeneralFunctions
					.decimalFormat(comprobante[7]));
			this.comprobante.setMetodoDePago(comprobante[9].trim());
			// With "TARJETA" the account is copied. With "NO IDENTIFICADO" a fixed text is used,
			// otherwise the account is copied only if one was given.
			if (comprobante[9].toUpperCase().indexOf(
					"TARJETA") >= 0) {// 4 o16 caracteres
				this.comprobante.setNumCtaPago(comprobante[10].trim());
			} else if (comprobante[9].toUpperCase().indexOf(
					"No Identificado".toUpperCase()) >= 0) {
				this.comprobante.setNumCtaPago("No Identificado");
			} else if (comprobante[10] != null
					&& comprobante[10].trim().length() > 0) {
				this.comprobante.setNumCtaPago(comprobante[10].trim());
			}
			// Verificamos si es MXN o no!
			if (currency != null) {
				this.comprobante.setMoneda(GeneralFunctions.getCurrencyCode(
						comprobante[6], this.currency));
				// For foreign currencies the stored exchange rate is preferred, then field 5 if it
				// is a number with up to 6 decimals. MXN gets no TipoCambio.
				if (!this.currency.getClaveInternacional().equals("MXN")
						&& currency.getTipoCambio() != null)
					this.comprobante.setTipoCambio(this.currency
							.getTipoCambio().toString());
				else if (!this.currency.getClaveInternacional().equals("MXN")) {
					if (GeneralFunctions.isValidNumber(comprobante[5])
							&& validator.rightDecimalNumbers(comprobante[5], 6))
						this.comprobante.setTipoCambio(comprobante[5].trim());
					else {
						error
								.add(BundleLanguage
										.getBundleMessage("bridgetxt.exception.tipoC")
										+ " " + comprobante[5]);
						// In automatic mode, an invalid exchange rate adds an error and stops
						// this comprobante.
						this.handleErrors();
						return false;
					}

				}
				informacionAdicional.setTipoMonedaSingular(this.currency
						.getTipoMonedaSingular());
				informacionAdicional.setTipoMonedaPlural(this.currency
						.getTipoMonedaPlural());
				informacionAdicional.setCodigoMoneda(this.currency
						.getClaveInternacional());
			}
			String tipoComp = comprobante[8].trim();
			this.comprobante.setTipoDeComprobante(tipoComp);
			this.informacionAdicional.setCategoriaComprobante(GeneralFunctions
					.getCategoriaComprobante(tipoComp));
			// A "traslado" type needs the "cp" line. When setCartaPorte fails, the error is
			// recorded and false is returned.
			if(tipoComp.equals("traslado"))
			{
				String tokens[]=splitStr((String)info.get("cp"));
				if(!GeneralFunctions.setCartaPorte(this.informacionAdicional,tokens))
				{
					error
					.add(BundleLanguage
							.getBundleMessage("bridgetxt.exception.cp")
							+ " " + comprobante[1]);
					return false;
				}
				
			}
			String sucursalname = GeneralFunctions.getNombreNegocio(comprobante[11]);
			String serie = comprobante[13];
			String folio = comprobante[14];
			SeriesValidator seriesV = new SeriesValidator(this.appComponent,this.automatic,this.fileName,this.folderMonitoring);
			// Branch "Matriz" uses the session's head office and any other value the current
			// branch. The series row supplies the folio, and its series text is set only when it
			// is non-empty.
			this.serieRecord = seriesV.getSerie(serie, folio, this.rfcEmisor,
					sucursalname, tipoComp);
			if (this.serieRecord != null) {
				// Asignamos el emisor al comprobante
				Sucursal suc = (sucursalname.equals("Matriz") ? appComponent
						.getApplicationProxy().getSession().getMatriz()
						: this.appComponent.getApplicationProxy().getSession()
								.getSucursal());
				Emisor emisor = GeneralFunctions.getEmisor(comprobante[12], tipoComp, this.serieRecord,
						suc);
				this.setEmisor(emisor);
				if (!this.serieRecord.getSerie().isEmpty())
					this.comprobante.setSerie(this.serieRecord.getSerie().trim());
				this.comprobante.setFolio(this.serieRecord.getNoFolioActual()
						.trim());
				this.date = GeneralFunctions.getDate();
				if (this.validStr(comprobante[15])) {
					ArrayList<String> ordenCompra = new ArrayList<String>();
					ordenCompra.add(comprobante[15]);
					// A purchase order replaces the complement with a new one. Local taxes are
					// processed later, so initImpLocales adds to this one.
					Detallista detallista = GeneralFunctions
							.getDetallistaOrdenDeCompra(ordenCompra,
									comprobante[7], this.date.getTime());
					this.comprobante.setComplemento(new Complemento());
					this.comprobante.getComplemento()
							.setDetallista(detallista);
					this.isDetallista = true;
				}
				// porcentaje is assigned from field 18 only below, so at this point it still holds
				// the value from the constructor.
				if (this.isValidDate(comprobante[16]) && this.porcentaje.isEmpty()) {
					this.fechaPlaneada = comprobante[16];
					this.comprobante.setCondicionesDePago(GeneralFunctions
							.getCondicionesPago(comprobante[16],
									this.comprobante.getEmisor().getNombre()
											.trim()));
				}

				this.comprobante.setFecha(GeneralFunctions
						.getDateString(this.date));
				if (comprobante.length >= 19 && validStr(comprobante[18])) {
					this.porcentaje = comprobante[18];
				}
				return true;
			} else
				throw new NoSeriesException("Serie Exception");
		} else
			return false;

	}

	/**
	 * Create a <ElementoDesglose> with the information provided
	 * 
	 * @param name
	 * @param value
	 * @param decimalFormat
	 * @param title
	 */
	private void addDesgloce(String name, String value, boolean decimalFormat, String title) {
		// A non-empty title replaces the name. The value is formatted only when the flag is true,
		// which keeps placeholders such as "---" as typed.
		String valor = value;
		ElementoDesglose elemnto = new ElementoDesglose();
		name = ( title != null && !title.isEmpty()) ? title : name;
		elemnto.setElemento(name);
		if (decimalFormat)
			valor = GeneralFunctions.getTotalFormat(value);
		elemnto.setValor(valor);
		this.listaDesglose.add(elemnto);
	}

	/**
	 * @param name
	 * @param value
	 * @param title
	 */
	private void addDesgloce(String name, String value, String title) {
		// Shortcut that always formats the value.
		this.addDesgloce(name, value, true, title);
	}

	/**
	 * Validate the method of payment is correct according to the options
	 * provided
	 * 
	 * @param forma
	 * @return boolean
	 */
	private boolean isValidFormaPago(String forma) {
		// Accepts the four FormaPago constants, each checked in its own case, or any text whose
		// uppercase form matches "PARCIALIDAD.*DE.*", such as "Parcialidad 1 de 3".
		if (forma != null) {
			Pattern pat = Pattern.compile("PARCIALIDAD.*DE.*");
			Matcher mat = pat.matcher(forma.toUpperCase());
			if (forma.toLowerCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_LOWER) || 
				forma.toUpperCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER) || 
				forma.toLowerCase().equals(FormaPago.PARCIALIDADES_MONTO_TOTAL) || 
				forma.toLowerCase().equals(FormaPago.PARCIALIDADES_x_y) ||
				mat.matches()) {
				return true;
			}	
		}
		return false;
	}

	private void DesgloseDSG() {

	}

	/**
	 * Sets the information for the Emisor
	 * 
	 * @param emisor
	 */
	private void setEmisor(Emisor emisor) {
		String expedidoEn;
		// Fiscal address fields are copied only when they pass validStr; ExpedidoEn fields only
		// need to be non-null. Regimes are copied one by one into new RegimenFiscal objects.
		if (this.comprobante != null && emisor != null) {
			this.comprobante
					.setEmisor(new com.elrorex.cfdi.v32.Emisor());
			this.comprobante.getEmisor().setDomicilioFiscal(
					new UbicacionFiscal());
			if (this.validStr(emisor.getDomicilioFiscal().getCalle()))
				this.comprobante.getEmisor().getDomicilioFiscal()
						.setCalle(emisor.getDomicilioFiscal().getCalle());
			if (this.validStr(emisor.getDomicilioFiscal().getColonia()))
				this.comprobante
						.getEmisor()
						.getDomicilioFiscal()
						.setColonia(emisor.getDomicilioFiscal().getColonia());
			if (this.validStr(emisor.getDomicilioFiscal().getCodigoPostal()))
				this.comprobante.getEmisor().getDomicilioFiscal()
						.setCodigoPostal(
								emisor.getDomicilioFiscal().getCodigoPostal());
			if (this.validStr(emisor.getDomicilioFiscal().getNoExterior()))
				this.comprobante.getEmisor().getDomicilioFiscal()
						.setNoExterior(
								emisor.getDomicilioFiscal().getNoExterior());
			if (this.validStr(emisor.getDomicilioFiscal().getNoInterior()))
				this.comprobante.getEmisor().getDomicilioFiscal()
						.setNoInterior(
								emisor.getDomicilioFiscal().getNoInterior());
			if (this.validStr(emisor.getDomicilioFiscal().getReferencia()))
				this.comprobante
						.getEmisor()
						.getDomicilioFiscal()
						.setReferencia(emisor.getDomicilioFiscal().getReferencia());
			if (this.validStr(emisor.getDomicilioFiscal().getLocalidad()))
				this.comprobante
						.getEmisor()
						.getDomicilioFiscal()
						.setLocalidad(emisor.getDomicilioFiscal().getLocalidad());
			if (this.validStr(emisor.getDomicilioFiscal().getMunicipio()))
				this.comprobante
						.getEmisor()
						.getDomicilioFiscal()
						.setMunicipio(emisor.getDomicilioFiscal().getMunicipio());
			if (this.validStr(emisor.getDomicilioFiscal().getEstado()))
				this.comprobante.getEmisor().getDomicilioFiscal()
						.setEstado(emisor.getDomicilioFiscal().getEstado());
			if (this.validStr(emisor.getDomicilioFiscal().getPais()))
				this.comprobante.getEmisor().getDomicilioFiscal()
						.setPais(emisor.getDomicilioFiscal().getPais());

			this.comprobante.getEmisor().setRfc(emisor.getRfc());
			if (this.validStr(emisor.getNombre()))
				this.comprobante.getEmisor().setNombre(emisor.getNombre().trim());
			if (emisor.getListaRegimenFiscal() != null
					&& emisor.getListaRegimenFiscal().size() > 0) {
				ArrayList<RegimenFiscal> regimenes = new ArrayList<RegimenFiscal>();
				for (int i = 0; i < emisor.getListaRegimenFiscal().size(); i++) {
					RegimenFiscal regFiscal = new RegimenFiscal();
					regFiscal
							.setRegimen(emisor
									.getListaRegimenFiscal().get(i)
									.getRegimen());
					regimenes.add(regFiscal);
				}
				this.comprobante.getEmisor().setListaRegimenFiscal(regimenes);
			}
			// Expedido en
			if (emisor.getExpedidoEn() != null) {
				// Place of issue is "municipality, state", for example "X, Y". With no
				// municipality it is just the state; with no state it ends in ", ".
				expedidoEn = "";
				this.comprobante.getEmisor().setExpedidoEn(new Ubicacion());
				if (emisor.getExpedidoEn().getCalle() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setCalle(emisor.getExpedidoEn().getCalle());
				if (emisor.getExpedidoEn().getColonia() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setColonia(emisor.getExpedidoEn().getColonia());
				if (emisor.getExpedidoEn().getCodigoPostal() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setCodigoPostal(
									emisor.getExpedidoEn().getCodigoPostal());
				if (emisor.getExpedidoEn().getNoExterior() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setNoExterior(emisor.getExpedidoEn().getNoExterior());
				if (emisor.getExpedidoEn().getNoInterior() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setNoInterior(emisor.getExpedidoEn().getNoInterior());
				if (emisor.getExpedidoEn().getReferencia() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setReferencia(emisor.getExpedidoEn().getReferencia());
				if (emisor.getExpedidoEn().getLocalidad() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setLocalidad(emisor.getExpedidoEn().getLocalidad());
				if (emisor.getExpedidoEn().getMunicipio() != null) {
					this.comprobante.getEmisor().getExpedidoEn()
							.setMunicipio(emisor.getExpedidoEn().getMunicipio());
					expedidoEn = this.comprobante.getEmisor().getExpedidoEn()
							.getMunicipio()
							+ ", ";
				}
				if (emisor.getExpedidoEn().getEstado() != null) {
					this.comprobante.getEmisor().getExpedidoEn()
							.setEstado(emisor.getExpedidoEn().getEstado());
					expedidoEn += this.comprobante.getEmisor().getExpedidoEn()
							.getEstado();
				}
				if (emisor.getExpedidoEn().getPais() != null)
					this.comprobante.getEmisor().getExpedidoEn()
							.setPais(emisor.getExpedidoEn().getPais());
				this.comprobante.setLugarExpedicion(expedidoEn);
			} else {
				// Without an ExpedidoEn, the place of issue is "state, country" from the fiscal
				// address.
				this.comprobante.setLugarExpedicion(emisor
						.getDomicilioFiscal().getEstado()
						+ ", "
						+ emisor.getDomicilioFiscal().getPais());
			}
		}
	}

	/**
	 * Return the UUID obtain of the stamp
	 * 
	 * @param texto
	 * @return String
	 */
	private String getUUID(String texto) {
		// Finds "UUID=", cuts UUID_LENGHT characters and drops the first 6, which are UUID=". It
		// returns "" when the attribute is missing.
		if (this.validStr(texto)) {
			int indice = texto.indexOf("UUID=");
			if (indice > 0) {
				String UIDs = texto.substring(indice, indice + UUID_LENGHT);
				return UIDs.substring(6); // UUID

			}
		}
		return "";
	}

	/**
	 * Return the information of the timbrado
	 * 
	 * @param texto
	 * @return String
	 */
	private String getFechaTimbrado(String texto) {
		// Same approach: dropping 15 characters removes FechaTimbrado=" from the cut.
		if (this.validStr(texto)) {
			int indice = texto
					.indexOf("FechaTimbrado");
			if (indice > 0) {
				String fecha = texto.substring(indice, indice + FECHA_LENGHT);
				return fecha.substring(15);// FechaTimbrado

			}
		}
		return "";
	}

	public boolean isAutomatic() {
		return automatic;
	}

	/**
	 * Must be set before initProcess. It controls handleErrors and is passed to SeriesValidator.
	 */
	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}

	/**
	 * Passed to SeriesValidator with the monitoring folder.
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFolderMonitoring(String folderMonitoring) {
		this.folderMonitoring = folderMonitoring;
	}

	public String getFolderMonitoring() {
		return folderMonitoring;
	}

	/**
	 * invoice replaces this value when the panel map has an entry for the category.
	 */
	public void setPersonalizacion(Personalizacion personalizacion) {
		this.personalizacion = personalizacion;
	}

	public Personalizacion getPersonalizacion() {
		return personalizacion;
	}

	public Giro getGiro() {
		return giro;
	}

	public void setGiro(Giro giro) {
		this.giro = giro;
	}

	/**
	 * Read while rows are added, so it must be set before initProcess.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public Map<String, String> getMetodoHash() {
		return metodoHash;
	}

	/**
	 * Needed by savePDF whenever a payment code is not in persistence.
	 */
	public void setMetodoHash(Map<String, String> metodoHash) {
		this.metodoHash = metodoHash;
	}

}
