/*
 * Turns one parsed text record into a signed version 2.2 Comprobante, then writes its XML and a
 * PDF. The record is a map from line tags such as "re", "fa", "cto" and the tax tags to raw
 * delimited strings. initProcess splits the receiver header and calls invoice, which runs head,
 * then comprobante for the "fa" line, then sends each optional tag through toProcess to a
 * validator and builder pair. These builders fill the shared Comprobante, the PDF-side
 * InformacionAdicionalInfWrapper and the breakdown list. Validators add messages to the shared
 * error list instead of stopping, and handleErrors turns them into a FormatException unless
 * automatic is set. Once every step passes, extras signs the document, the series folio is
 * advanced, and saveXML and savePDF write the files in that order.
 */
package com.bratanix.desktop.plugins.bridgetxt.processfile;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.GiroEtiqueta;
import com.bratanix.desktop.domain.Leyenda;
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
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.bridgetxt.utils.GeneralFunctions;
import com.bratanix.desktop.plugins.bridgetxt.utils.InfoWrapper;
import com.bratanix.desktop.plugins.bridgetxt.validators.MiscValidator;
import com.bratanix.desktop.plugins.bridgetxt.validators.SeriesValidator;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.v22.Complemento;
import com.elrorex.cfdi.v22.Comprobante;
import com.elrorex.cfdi.v22.Concepto;
import com.elrorex.cfdi.v22.Conceptos;
import com.elrorex.cfdi.v22.CuentaPredial;
import com.elrorex.cfdi.v22.Impuestos;
import com.elrorex.cfdi.v22.InformacionAduanera;
import com.elrorex.cfdi.v22.Receptor;
import com.elrorex.cfdi.v22.RegimenFiscal;
import com.elrorex.cfdi.v22.Retenciones;
import com.elrorex.cfdi.v22.Ubicacion;
import com.elrorex.cfdi.v22.UbicacionFiscal;
import com.elrorex.complementos.detallista.Detallista;
import com.elrorex.complementos.implocal.ImpuestosLocales;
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

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.apache.commons.io.FileUtils;

/**
 * Extends BridgeTxtConstants so that the unqualified HEAD_* column indexes and HEAD_LENGHT used by
 * head and headValidation resolve to inherited constants.
 */
public class ProcessXMLV22 extends BridgeTxtConstants {

	/**
	 * The document that every builder writes into. extras marshals it twice: once without the seal
	 * to compute the original chain, and again after the seal is set.
	 */
	private Comprobante comprobante;
	/**
	 * Set as a side effect of comprobanteValidation from "fa" column 6; null there rejects the
	 * record, and comprobante later reads the exchange rate and the PDF currency words from it.
	 */
	private EstructuraMoneda currency;
	/**
	 * Taken once in comprobante so the Detallista complement and the Fecha attribute use the same
	 * instant.
	 */
	private Calendar date;
	/**
	 * PDF-only data: breakdown rows, labels, legends, signatures, extra fields, category and
	 * currency words. It is handed to GeneraPDF and returned inside the InfoWrapper.
	 */
	private InformacionAdicionalInfWrapper informacionAdicional;
	private Conceptos conceptos;
	/**
	 * isImpLoc and isDetallista decide which extra namespaces spacenames injects. isDesgloce
	 * starts true in the constructor and gates attaching listaDesglose before the PDF is built.
	 */
	private boolean isImpLoc, isDetallista, isDesgloce;
	/**
	 * isPublicoGeneral is set by head for the generic receiver RFC and suppresses most breakdown
	 * rows; comprobante clears it when "fa" column 17 is "GLOBAL". isAduana is set when a concept
	 * carries customs data.
	 */
	private boolean isPublicoGeneral, isAduana;
	/**
	 * Certificate number read from the .cer file in extras and written as NoCertificado.
	 */
	private String serieCertificado;
	/**
	 * Issuer RFC from the session's business, set in comprobante. It names the certificate file,
	 * the per-issuer output folders and part of both output file names.
	 */
	private String rfcEmisor;
	private IApplicationComponent appComponent;
	/**
	 * Tag-to-value map for the record. A value is either one raw line String or a List of lines
	 * for repeatable tags. Validators replace a String with a one-element List in place, so their
	 * builders can cast straight to List.
	 */
	private Map<String, Object> info;
	/**
	 * Series chosen by SeriesValidator. It supplies serie, folio and approval data, and it is only
	 * advanced after extras returns non-empty XML.
	 */
	private Serie serieRecord;
	/**
	 * Signed XML text returned by extras; an empty value means signing did not happen.
	 */
	private String xml;
	/**
	 * Output paths built by saveXML and savePDF. savePDF passes pathXML to generaPdf, so saveXML
	 * must run first.
	 */
	private String pathXML, pathPDF;
	/**
	 * Set from "fa" column 16 only when it parses as a date. It switches on the credit payment
	 * conditions and is copied into the InfoWrapper.
	 */
	private String fechaPlaneada;
	/**
	 * Formatted subtotal after any discount has been subtracted, used for the "Subtotal" and
	 * "Subtotal con IEPS" breakdown rows.
	 */
	private String subtotal;
	/**
	 * Optional "fa" column 18. The empty default lets extras call isEmpty without a null check.
	 */
	private String porcentaje;
	private MiscValidator validator;
	/**
	 * Original chain computed from the unsigned XML in extras. It is the input to the seal and is
	 * also passed to the PDF and the InfoWrapper.
	 */
	private String cadenaOriginal;
	/**
	 * Accumulated validation messages. Every validator appends here instead of returning early, so
	 * one run reports every problem it finds.
	 */
	private List<String> error;
	/**
	 * Breakdown rows for the PDF, kept in the order addDesgloce is called.
	 */
	private List<ElementoDesglose> listaDesglose;
	/**
	 * Non-null once a valid "fapar" or "pa" line is seen; initProcess then copies installment
	 * count, number, amount and parent into the InfoWrapper.
	 */
	private ParcialidadesBean parcialidades;
	/**
	 * Stored parent invoice found for a "pa" payment line. When it is null, parcialidad takes the
	 * original folio data from the line's own columns.
	 */
	private com.bratanix.desktop.domain.Comprobante compPadre;
	/**
	 * mail comes from the optional header column HEAD_MAIL. destinyPath is the root for the
	 * facturas output folders, and a blank value falls back to a relative path.
	 */
	private String mail, destinyPath;
	/**
	 * When true, handleErrors does not throw, so a failed record only shows up as a null result
	 * with messages in the error list. It is also passed to SeriesValidator.
	 */
	private boolean automatic;
	
	/**
	 * Passed to hasToken and isTituloImpuesto, which supply the titles that may replace breakdown
	 * row names.
	 */
	private boolean enable;
	/**
	 * Passed to SeriesValidator together with automatic and folderMonitoring.
	 */
	private String fileName;
	private String folderMonitoring;
	
	/**
	 * When set, the label, legend, signature and extra-field catalogs come from its sets and take
	 * precedence over giro.
	 */
	private Personalizacion personalizacion;
	
	/**
	 * Catalog fallback: when no personalizacion is set, catalogs are loaded for this giro through
	 * the persistence services. Its description also names the PDF style.
	 */
	private Giro giro;

	/**
	 * Sets up empty per-record state; the destination folder is read from
	 * FileProcessor.getDestinyFolder().
	 */
	public ProcessXMLV22(Map<String, Object> info, IApplicationComponent appComponent, String destinyPath) {
		this.info = info;
		this.appComponent = appComponent;
		informacionAdicional = new InformacionAdicionalInfWrapper();
		listaDesglose = new ArrayList<ElementoDesglose>();
		comprobante = new Comprobante();
		conceptos = new Conceptos();
		comprobante.setConceptos(conceptos);
		// The concept list is created up front so conceptos can append to getConcepto() directly
		// without null checks.
		comprobante.getConceptos().setConcepto(new ArrayList<>());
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
		// Empty rather than null, so extras can test isEmpty safely.
		porcentaje = "";
		this.destinyPath = FileProcessor.getDestinyFolder();
	}

	/**
	 * Returns a filled InfoWrapper only when "fa" is a String, the header is absent or has more
	 * than one column, and invoice succeeds. Every other path returns null. NoSeriesException,
	 * TimbrarExcepction and IOException escape regardless of automatic.
	 */
	public InfoWrapper initProcess() throws FormatException, IOException, TimbrarExcepction, NoSeriesException {
		
		// A missing "fa" value, or one held as a List, returns null without adding any error.
		if (info != null && this.info.get("fa") != null && info.get("fa") instanceof String) {
			String linea = (String) this.info.get("re");
			String delimitador = FileProcessor.getDelimiterCharacter();
			// A blank or whitespace-only configured delimiter falls back to ";".
			String delimitadorStr = (delimitador != null && !delimitador.trim().isEmpty())?delimitador:";";
			// Without an "re" line the header stays null and head() reports the missing line.
			String[] lineaArr = linea != null ? linea.split(GeneralFunctions.getStringSpecialCharacteres(delimitadorStr), -1) : null;
			// A header with a single column (no delimiter found) skips processing entirely and
			// returns null without recording an error.
			if (lineaArr == null || lineaArr.length > 1) {
				boolean exito = invoice(lineaArr);
				if (exito) {
					InfoWrapper infoW = new InfoWrapper(informacionAdicional, currency, comprobante, null, pathXML,
							pathPDF, xml, error);
					
					if (fechaPlaneada != null) {
						infoW.setFechaPlaneadaPago(fechaPlaneada);
					}

					if (parcialidades != null) {
						String total = comprobante.getTotal();
						infoW.setParcialidades(parcialidades.getTotalParcialidadInt());
						infoW.setNumeroDeParcialidad(parcialidades.getNumParcialidadInt());
						// The payment amount reported is the document total. Column 7 has already
						// passed isValidNumber, so the Double parse here does not see unchecked
						// text.
						infoW.setMontoParcialidad(new Double(total));
						infoW.setComprobanteRaizParcialidades(parcialidades.getComprobanteOrig());
					}

					if (mail != null) {
						infoW.setEmail(mail);
					}

					infoW.setCadenaOriginal(cadenaOriginal);
										
					// An empty Complemento is attached after the XML has been written, so the
					// returned object carries a complement even though the saved file was
					// marshalled without it.
					if(comprobante.getComplemento()==null){
						comprobante.setComplemento(new Complemento());
					}
					
					return infoW;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Runs every step even after a failure: each result is combined as step() && exito, so the
	 * step is evaluated first and records its own errors. For example, a bad header still lets the
	 * "fa" line be checked and both messages reach the error list. Optional tags are handled in a
	 * fixed order, after comprobante has set the issuer, series and flags they depend on.
	 */
	private boolean invoice(String[] encabezado) throws FormatException, IOException, TimbrarExcepction, NoSeriesException {
		boolean exito;
		exito = head(encabezado);
		if (info.get("fa") instanceof String) {
			String line = (String) info.get("fa");
			// comprobante also sets rfcEmisor, currency, the series and the Detallista complement
			// that later steps and extras rely on.
			exito = (comprobante(splitStr(line))) && exito;
			line = (String) info.get("fa");
			if (exito && line != null) {
				// PARCIALIDADES FACTURA
				if (info.get("fapar") instanceof String) {
					line = (String) info.get("fapar");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				
				encabezado = splitStr(line);
				// IMPUESTOS LOCALES Y REGIONALES
				if (info.get("tirt") instanceof String) {
					line = (String) info.get("tirt");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				if (info.get("titt") instanceof String) {
					line = (String) info.get("titt");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				if (info.get("trt") instanceof String) {
					line = (String) info.get("trt");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				if (info.get("ttt") instanceof String) {
					line = (String) info.get("ttt");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				if (info.get("ca") instanceof String) {
					line = (String) info.get("ca");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				// ETIQUETAS DINAMICAS
				if (info.get("et") instanceof String) {
					line = (String) info.get("et");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				if (info.get("ley") instanceof String) {
					line = (String) info.get("ley");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				if (info.get("firma") instanceof String) {
					line = (String) info.get("firma");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				// CONCEPTOS
				if (info.get("cto") instanceof List<?> || info.get("cto") instanceof String) {
					String[] concepto = new String[1];
					concepto[0] = "cto";
					exito = (toProcess(concepto)) && exito;
				}
				// PAGO DE PARCIALIDADES
				if (info.get("pa") instanceof String) {
					line = (String) info.get("pa");
					encabezado = splitStr(line);
					exito = (toProcess(encabezado)) && exito;
				}
				// PROCESAR INFORMACION DE EXTRAS
				if (exito) {
					// An empty Impuestos is attached so the marshalled XML always has that
					// element, even when the record has no tax lines.
					if (comprobante.getImpuestos() == null) {
						comprobante.setImpuestos(new Impuestos());
					}
					xml = extras();
					// An empty result means extras did not sign. The certificate case adds an
					// error, while a marshalling or encoding exception adds none, so nothing is
					// thrown and false is returned.
					if(xml==null || xml.trim().isEmpty()){
						if(error.size()>0)
							handleErrors();
					}
					else{
						// The series is advanced before the files are written, so an IOException
						// from saveXML or savePDF leaves the folio already consumed.
						updateFolio();
						if (isDesgloce)
							informacionAdicional.setDesglose(listaDesglose);
						saveXML(xml);
						savePDF();
						return true;
					}
				}
				else
					if(error.size()>0)
						handleErrors();
			}
			else
				if(error.size()>0)
					handleErrors();
		}		
		return false;
	}

	/**
	 * In automatic mode the messages stay in the list for the caller to read through getError, and
	 * the method returns normally.
	 */
	private void handleErrors() throws FormatException {
		if (!automatic){
			throw new FormatException(error);
		}
	}

	/**
	 * Builds <root>/facturas/pdfexped/<rfc>/<serie><folio><rfc>.pdf. With destinyPath "/out", rfc
	 * "EMI", serie "A" and folio "15" this gives "/out/facturas/pdfexped/EMI/A15EMI.pdf". The
	 * issuer folder is created when it is missing.
	 */
	private void savePDF() throws IOException {
		GeneraPDF gpdf = new GeneraPDF();
		String serie = (comprobante.getSerie() != null) ? comprobante.getSerie() : "";
		String branch = appComponent.getApplicationProxy().getSession().getBranch().toString();
		String pdfRoot = (destinyPath != null && destinyPath.length()>0)?destinyPath + "/" + "facturas/pdfexped/":"facturas/pdfexped/";
		pathPDF = pdfRoot + rfcEmisor + "/" + serie + comprobante.getFolio() + rfcEmisor + ".pdf";
		File pathFile = new File(pdfRoot + rfcEmisor);
		if (!pathFile.exists())
			FileUtils.forceMkdir(pathFile);

		informacionAdicional.setRfcEmisor(rfcEmisor);
		// The style name prefers the personalization name, then the giro description, then an
		// empty string.
		String per = (personalizacion != null)?personalizacion.getNombre():((giro != null)?giro.getDescripcion():"");
		// The name is mapped through Giros.getGiro2010 only when a giro is set, the name is not
		// the bundle's default-giro text, and it is non-empty.
		if(giro!= null && !per.equals(BundleLanguage.getBundleMessage("giro.default"))) {
			if(!per.equals("")) {
				Giros giros = new Giros();
				per = giros.getGiro2010(per);
			}
		}
		// The category was set in comprobante and may have been replaced with "RECIBO" by
		// conceptos. The localized credit-note label is swapped for fixed text before it is passed
		// to generaPdf.
		String categoria = informacionAdicional.getCategoriaComprobante();
		if(categoria.equals(BundleLanguage.getBundleMessage("customising.label.notacredito")))
			categoria = "NOTA DE CREDITO";
		gpdf.generaPdf(pathXML, pathPDF, branch, categoria,
				informacionAdicional, per, cadenaOriginal);
	}

	private void updateFolio() {
		if (serieRecord != null)
			appComponent.getApplicationProxy().getSession().incrementaSerie(serieRecord);
	}

	/**
	 * Writes the XML as UTF-8 to <root>/facturas/xmlexped/<rfc>/<serie><folio><rfc>.xml, with the
	 * same naming as the PDF, and stores that path in pathXML. A null argument writes nothing.
	 */
	private void saveXML(String xml) throws IOException {
		if (xml != null) {
			String serie = (comprobante.getSerie() != null) ? comprobante.getSerie() : "";
			String xmlRoot = (destinyPath != null && destinyPath.length()>0)?destinyPath + "/" + "facturas/xmlexped/":"facturas/xmlexped/";
			pathXML = xmlRoot + rfcEmisor + "/" + serie + comprobante.getFolio() + rfcEmisor + ".xml";
			File pathFile = new File(xmlRoot + rfcEmisor);
			if (!pathFile.exists())
				FileUtils.forceMkdir(new File(xmlRoot + rfcEmisor));
			
			PrintWriter out = null;
			FileOutputStream file = null;
			try {
				file = new FileOutputStream(pathXML);
				out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file, "UTF-8"), 4096));
				out.println(xml);
				// PrintWriter swallows I/O errors, so checkError after close is the only way a
				// failed write or flush becomes an IOException here.
				out.close();
				if (out.checkError())
					throw new IOException("Could not write " + pathXML);
			} finally {
				// close on an already closed PrintWriter has no effect; this covers the path where
				// println or close threw.
				if (out != null)
					out.close();
				// The file stream is closed on its own because the PrintWriter may never have been
				// built, for example when the writer constructor throws.
				try {
					if (file != null)
						file.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	/**
	 * Signs and serializes the document. It returns the signed XML, or an empty string when the
	 * certificate file is missing (an error is added) or when JAXB or encoding fails (no error is
	 * added).
	 */
	private String extras() {
		// With a planned date and a percentage, for example column 18 "10", getCondicionPagare
		// text replaces the conditions set in comprobante. It reads the issuer's fiscal
		// municipality, so setEmisor must have run.
		if (fechaPlaneada != null && !fechaPlaneada.isEmpty() && !porcentaje.isEmpty()) {
			String nombre = comprobante.getEmisor().getNombre();
			String donataria = GeneralFunctions.getCondicionPagare(porcentaje, nombre,
					comprobante.getEmisor().getDomicilioFiscal().getMunicipio(), fechaPlaneada, appComponent);
			comprobante.setCondicionesDePago(donataria);
		}
		// Certificate file is <bundle dir.filescertificado>/<rfcEmisor>.cer; its existence alone
		// decides whether signing is attempted.
		String path = BundleLanguage.getBundleMessage("dir.filescertificado") + "/" + rfcEmisor + ".cer";
		File keyFile = new File(path);
		if (keyFile.exists()) {
			String certificate = Chilkat.obtCertificado(path);
			serieCertificado = Chilkat.obtNumCertificado(path);
			comprobante.setCertificado(certificate);
			comprobante.setNoCertificado(serieCertificado);
			if (comprobante.getComplemento() != null && comprobante.getComplemento().getImpuestosLocales() != null) {
				if (comprobante.getComplemento().getImpuestosLocales().getTotaldeRetenciones() == null) {
					comprobante.getComplemento().getImpuestosLocales().setTotaldeRetenciones("0.00");
				} else if (comprobante.getComplemento().getImpuestosLocales().getTotaldeTraslados() == null) {
					comprobante.getComplemento().getImpuestosLocales().setTotaldeTraslados("0.00");
				} 
			}

			JAXBContext jaxbContext = null;
			try {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				// The context is created on each call; the marshaller is reused below for the
				// second, sealed pass.
				jaxbContext = JAXBContext.newInstance(Comprobante.class);
				Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
				jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				// A full document with declaration is produced, so spacenames can strip the
				// standalone attribute from it.
				jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT, false);
				jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
				jaxbMarshaller.marshal(comprobante, os);
				// Namespaces are injected into the text before the chain is computed, so the chain
				// and the final file are derived from the same shape of XML.
				String xml = spacenames(os.toString("UTF-8"));
				ByteArrayInputStream input = new ByteArrayInputStream(xml.getBytes("UTF-8"));
				// The chain is computed from XML that has no Sello yet, using version "2.2" rules.
				cadenaOriginal = Generales.cadenaOriginal(input, "2.2");
				// The private key path and its password both come from the static session's
				// business, not from appComponent.
				String keyPath = GeneralFunctions.getPrivateKeyPath(
						BridgeTxtApplication.getStaticApplicationProxy().getSession().getNegocio());
				String encyptSHA1 = Chilkat.encriptarSHA1(
						cadenaOriginal,
						keyPath,
						BridgeTxtApplication.getStaticApplicationProxy().getSession().getNegocio().getNegPassword());
				// The seal is set, then the document is marshalled again and passed through
				// spacenames, so the returned text contains the seal and the same namespace header
				// as the chained copy.
				comprobante.setSello(encyptSHA1);
				os = new ByteArrayOutputStream();
				jaxbMarshaller.marshal(comprobante, os);
				xml = spacenames(os.toString("UTF-8"));
				return xml;
			} catch (JAXBException e) {
			} catch (UnsupportedEncodingException e) {
			}
			return "";
		} else {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.certificate"));
		}
		return "";
	}

	/**
	 * Rewrites the root start tag through text replacement. It adds the default and xsi namespaces
	 * plus one schemaLocation attribute holding the base pair, with the implocal and detallista
	 * pairs appended when their flags are set. With only isImpLoc set, schemaLocation holds four
	 * space-separated URIs. A null input returns an empty string.
	 */
	private String spacenames(String xml) {
		if (xml != null) {
			String encabezado = "<Comprobante xmlns=\"http://www.sat.gob.mx/cfd/2\" " + "xmlns:xsi=\""
					+ "http://www.w3.org/2001/XMLSchema-instance" + "\"";
			String esquemas = "xsi:schemaLocation=\"http://www.sat.gob.mx/cfd/2 " + "http://www.sat.gob.mx/sitio_internet/cfd/2/cfdv22.xsd";

			if (isImpLoc) {
				encabezado += " " + "xmlns:implocal=\"http://www.sat.gob.mx/implocal\"";
				esquemas += " " + "http://www.sat.gob.mx/implocal http://www.sat.gob.mx/sitio_internet/cfd/implocal/implocal.xsd";
			}
			if (isDetallista) {
				encabezado += " " + "xmlns:detallista=\"http://www.sat.gob.mx/detallista\"";
				esquemas += " " + "http://www.sat.gob.mx/detallista http://www.sat.gob.mx/sitio_internet/cfd/detallista/detallista.xsd";
			}
			encabezado += " " + esquemas + " \"";
			// replaceAll takes regex patterns; neither pattern nor the replacement contains regex
			// or group metacharacters, so they act as literal text.
			xml = xml.replaceAll("<Comprobante", encabezado);
			xml = xml.replaceAll(" standalone=\"yes\"", "");
			return xml;
		}
		return "";
	}

	/**
	 * Routes a split line by its tag in column 0: taxes, "ca", "cto", "fapar" and "pa" first.
	 * "et", "ley" and "firma" are built only when a personalization or giro exists; otherwise they
	 * add an error naming the tag. Any other tag returns false with no message.
	 */
	private boolean toProcess(String[] line) throws FormatException {
		if (isTaxes(line)) {
			return taxes(line[0], line);
		} else if (isAddInf(line)) {
			return additionalInf(line);
		} else if (isConcept(line)) {
			return conceptos();
		} else if (isFacParcicalidades(line)) {// PARCIALIDADES COMO FACTURA
			return factParcialidades(line);
			// PROCESA PAGO DE PARCIALIDADES
		} else if (isParcicalidades(line)) {// CUANDO ES UN PAGO DE PARCIALIDAD.
			return parcialidad(line);
		} else if (personalizacion != null || giro != null) {
			if (isEtiqueta(line)) {
				return etiquetas(line);
			} else if (isLeyenda(line)) {
				return leyenda(line);
			} else if (isFirma(line)) {
				return firma(line);
			}
		} else if (isEtiqueta(line) || isLeyenda(line) || isFirma(line)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.error.label") + line[0]);
		}
		return false;
	}

	/**
	 * Signature identifiers are matched case-insensitively against getFirmas. Unknown identifiers
	 * are dropped silently, and the result replaces the whole signature list.
	 */
	private boolean firma(String[] line) {
		if(validFirma(line)) {
			/*		
			el resto de las columnas, se formara en grupo de 5, para pedir la siguiente informacion ordenada de la siguiente manera:
				IDENTIFICADOR, TITULO FIRMA, NOMBRE FIRMANTE, PUESTO, AREA
			
			puesto, nombre, area y titulo son opcionales y tomaran el valor de la firma original.
			*/
			HashMap<String, Firma> campos = getFirmas();
			List<com.elrorex.pdf.beans.Firma> firmas = new ArrayList<>();
			String idCampo,titulo,nombre,cargo,area;
			// The guard requires the column count to be 1 more than a multiple of 5. With 11
			// columns the loop reads groups starting at 1 and 6; with 8 columns it reads none.
			for(int i=1; i<line.length && (line.length%5-1)==0; i+=5) {
				idCampo = line[i];
				titulo = line[i+1];
				nombre = line[i+2];
				cargo = line[i+3];
				area = line[i+4];
				if(idCampo!=null && !idCampo.isEmpty() ) {
					Firma firma = campos.get(idCampo.toUpperCase());
					if(firma != null) {
						if(titulo==null || (titulo!=null && titulo.isEmpty()))
							titulo = firma.getTitulo();
						if(nombre==null || (nombre!=null && nombre.isEmpty()))
							nombre = firma.getNombre();
						if(cargo==null || (cargo!=null && cargo.isEmpty()))
							cargo = firma.getPuesto();
						if(area==null || (area!=null && area.isEmpty()))
							area = firma.getArea();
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
	 * Keys are upper-cased identifiers, so a later entry with the same identifier overwrites an
	 * earlier one. Personalization signatures are used when present; otherwise the giro's are
	 * loaded.
	 */
	private HashMap<String, Firma> getFirmas() {		
		HashMap<String, Firma> campos = new HashMap<>();
		if(personalizacion != null) {
			Set<PersonalizacionFirma> camposExtras = personalizacion.getFirmas();
			for (PersonalizacionFirma perCampoFirm : camposExtras) {
				if(perCampoFirm.getFirma() != null)
					campos.put(perCampoFirm.getFirma().getIdentificador().toUpperCase(), perCampoFirm.getFirma());
			}
		}else if(giro != null) {
			List<Firma> firmas = appComponent.getPersistenceProxy().getFirmaService().getByGiro(giro);
			for (Firma perCampoFirm : firmas) {
				if(perCampoFirm != null)
					campos.put(perCampoFirm.getIdentificador().toUpperCase(), perCampoFirm);
			}
		}
		return campos;
	}

	private boolean isFirma(String[] line) {
		if(line !=null && line.length>=1 && line[0]!=null && 
				line[0].equals("firma")) {
			return true;
		}
		return false;
	}

	/**
	 * Reads identifier/text pairs after the tag. For "ley;L1;;L2;Hola", L1 gets its catalog title
	 * and L2 gets "Hola". An unpaired trailing column is ignored, and identifiers not in the
	 * catalog are skipped.
	 */
	private boolean leyenda(String[] line) {
		if(validLeyenda(line)) {
			HashMap<String, Leyenda> campos = getLeyenda();
			List<com.elrorex.pdf.beans.Leyenda> leyendas = new ArrayList<>();
			String idCampo, valor;
			for (int i = 1; i + 1 < line.length; i+=2) {
				idCampo = line[i];
				valor = line[i+1];
				if(idCampo!=null && !idCampo.isEmpty() ) {
					Leyenda leyenda = campos.get(idCampo.toUpperCase());
					if(leyenda != null) {
						if(valor==null || (valor!=null && valor.isEmpty()))
							valor = leyenda.getTitulo();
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
	 * Upper-cased identifier map with the same personalization-first precedence as getFirmas.
	 */
	private HashMap<String, Leyenda> getLeyenda() {
		HashMap<String, Leyenda> campos = new HashMap<>();
		if(personalizacion != null) {
			Set<PersonalizacionLeyenda> camposExtras = personalizacion.getLeyendas();
			for (PersonalizacionLeyenda perCampoEtiq : camposExtras) {
				if(perCampoEtiq.getLeyenda() != null)
					campos.put(perCampoEtiq.getLeyenda().getIdentificador().toUpperCase(), perCampoEtiq.getLeyenda());
			}
		}else if(giro != null) {
			List<Leyenda> camposExtras = appComponent.getPersistenceProxy().getLeyendaService().getByGiro(giro);
			for (Leyenda perCampoEtiq : camposExtras) {
				if(perCampoEtiq != null)
					campos.put(perCampoEtiq.getIdentificador().toUpperCase(), perCampoEtiq);
			}
		}
		return campos;
	}

	private boolean isLeyenda(String[] line) {
		if(line !=null && line.length>=1 && line[0]!=null && 
				line[0].equals("ley")) {
			return true;
		}
		return false;
	}

	/**
	 * Same pairing rules as leyenda. An empty value falls back to the catalog label text, and the
	 * result replaces the whole label list.
	 */
	private boolean etiquetas(String[] line) {
		if(validLabel(line)) {
			HashMap<String, Etiqueta> campos = getEtiqueta();
			List<com.elrorex.pdf.beans.Etiqueta> etiquetas = new ArrayList<>();
			String idCampo, valor;
			for (int i = 1; i + 1 < line.length; i+=2) {
				idCampo = line[i];
				valor = line[i+1];
				if(idCampo!=null && !idCampo.isEmpty() ) {
					Etiqueta campo = campos.get(idCampo.toUpperCase());
					if(campo != null) {
						if(valor==null || (valor!=null && valor.isEmpty()))
							valor = campo.getEtiqueta();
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
	 * Maps upper-cased label identifiers to catalog labels, preferring the personalization's set
	 * over the giro catalog.
	 */
	private HashMap<String, Etiqueta> getEtiqueta() {
		HashMap<String, Etiqueta> campos = new HashMap<>();
		if(personalizacion != null) {
			Set<PersonalizacionEtiqueta> camposExtras = personalizacion.getEtiquetas();
			for (PersonalizacionEtiqueta perCampoEtiq : camposExtras) {
				if(perCampoEtiq.getEtiqueta() != null)
					campos.put(perCampoEtiq.getEtiqueta().getIdentificador().toUpperCase(), perCampoEtiq.getEtiqueta());
			}
		}else if(giro != null) {			
			List<Etiqueta> etiqueta = appComponent.getPersistenceProxy().getEtiquetaService().getByGiro(giro);
			Iterator iterator = etiqueta.iterator();
			while (iterator.hasNext()) {
				GiroEtiqueta perCampoEtiq = (GiroEtiqueta) iterator.next();
				if(perCampoEtiq.getEtiqueta() != null)
					campos.put(perCampoEtiq.getEtiqueta().getIdentificador().toUpperCase(), perCampoEtiq.getEtiqueta());
			}
		}			
		return campos;
	}

	/**
	 * At least the tag plus one identifier/text pair, so three columns.
	 */
	private boolean validLeyenda(String[] line) {
		boolean valid = true;
		if (line == null || (line != null && line.length < 3)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "ley");
			valid = false;
		}
		return valid;
	}
	
	/**
	 * At least three columns, the same minimum as legends.
	 */
	private boolean validLabel(String[] line) {
		boolean valid = true;
		if (line == null || (line != null && line.length < 3)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "et");
			valid = false;
		}
		return valid;
	}
	
	/**
	 * Needs at least 6 columns, and the count must be 1 more than a multiple of 5. For example, 8
	 * columns fails the second check because 8 % 5 is 3.
	 */
	private boolean validFirma(String[] line) {
		boolean valid = true;
		if (line == null || (line != null && line.length < 6)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "firma");
			valid = false;
		}
		if((line.length%5-1)!=0) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.form.firmaslenght"));
			valid = false;
		}
		return valid;
	}
	
	private boolean isEtiqueta(String[] line) {
		if(line !=null && line.length>=1 && line[0]!=null && 
				line[0].equals("et")) {
			return true;
		}
		return false;
	}

	/**
	 * Fills the original-folio attributes for an installment payment. With a stored parent, date
	 * (yyyy-MM-dd'T'HH:mm:ss), folio, total and installment count come from it. Otherwise they
	 * come from the line: "pa;A/100;2;3;500.00;<timestamp>" gives folio "100", serie "A", amount
	 * "500.00" and FormaDePago "Parcialidad 2 de 3".
	 */
	private boolean parcialidad(String[] line) {
		if (validParcialidad(line)) {
			String serie = "";
			if(compPadre != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
				String strdate = sdf.format(compPadre.getFechaCreacion().getTime());
				comprobante.setFechaFolioFiscalOrig(strdate);
				comprobante.setFolioFiscalOrig(compPadre.getFolio());
				serie = compPadre.getSerie();
				comprobante.setMontoFolioFiscalOrig(compPadre.getTotal() + "");
				comprobante.setFormaDePago("Parcialidad " + line[2] + " de " + compPadre.getParcialidades());
				// parcialidades was created in validParcialidad, which ran just before and only
				// returns true after building it.
				parcialidades.setComprobanteOrig(compPadre);					
			} else {
				comprobante.setFechaFolioFiscalOrig(line[5]);
				comprobante.setFolioFiscalOrig(parcialidades.getFolio());
				serie = parcialidades.getSerie();
				comprobante.setMontoFolioFiscalOrig(line[4]);
				comprobante.setFormaDePago("Parcialidad " + line[2] + " de " + line[3]);
			}
			
			// A blank series, such as from "/100", leaves the series attribute unset.
			if (serie.trim().length() > 0) {
				comprobante.setSerieFolioFiscalOrig(serie);
			}
			return true;
		}
		return false;
	}

	/**
	 * Requires six columns: 1 serie/folio split on "/", 2 the installment number and 3 the
	 * installment count (both integers), 4 the amount (up to 6 decimals), and 5 a timestamp. Index
	 * 0 of the split is the serie and index 1 the folio.
	 */
	private boolean validParcialidad(String[] line) {
		int serie = 0, folio = 1;
		if (line != null && line.length >= 6) {
			boolean valid = true;
			if (line[2] == null || (line[2] != null && !GeneralFunctions.isValidNumber(line[2]))
					|| (!validator.rightDecimalNumbers(line[2], 0))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.format.parcialidades")
						+ " " + line[2]);
				valid = false;
			}
			if (line[3] == null || (line[3] != null && !GeneralFunctions.isValidNumber(line[3]))
					|| (!validator.rightDecimalNumbers(line[3], 0))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.format.totalparc")
						+ " " + line[3]);
				valid = false;
			}
			if (line[4] == null || (line[4] != null && !GeneralFunctions.isValidNumber(line[4]))
					|| (!validator.rightDecimalNumbers(line[4], 6))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.format.parcialidades.monto") + " " + line[4]);
				valid = false;
			}
			if (line[5] == null || validator.calendarStampValidator(line[5]) == null) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.format.parcialidades.fecha")
						+ " " + line[5]);
				valid = false;
			}
			if (line[1] == null) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.parcialidad.seriefolio") + " " + line[1]);
				valid = false;
			}
			String[] serieFolio = null;
			if (line[1] != null) {
				serieFolio = splitSerieFolio(line[1]);
				// "A/100" splits into ["A","100"] and "/100" into ["","100"], which passes with an
				// empty serie; "100" gives one element and is rejected.
				if (serieFolio.length < 2) {
					error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.parcialidad.seriefolio") + " " + line[1]);
					valid = false;
				}
			}
			if (valid && serieFolio != null) {
				// The bean and the parent lookup are only created when every column check above
				// passed, so the Integer parse further down never sees text that failed
				// validation.
				parcialidades = new ParcialidadesBean(line[4], null, line[2]);
				parcialidades.setFolio(serieFolio[folio]);
				parcialidades.setSerie(serieFolio[serie]);
				// Looks up the parent by serie, folio and the session business. A null result is
				// not an error, and parcialidad then uses the line's columns.
				compPadre = GeneralFunctions.getComprobanteBySerieFolioNegocio(
										serieFolio[serie],
										serieFolio[folio],
										appComponent.getApplicationProxy().getSession().getNegocio(), 
										appComponent);
				if (compPadre != null) {
					// A stored parent must have both an installment count and a current number.
					if (compPadre.getParcialidades() == null || compPadre.getNumeroParcialidad() == null) {
						error.add(
								BundleLanguage.getBundleMessage("bridgetxt.exception.comprobante.parcialidad") + " " + line[1]);
						valid = false;
					}
					Integer intAct = new Integer(line[2]);
					// The requested number cannot exceed the parent's count. For example, with 3
					// installments, "4" is rejected.
					if (valid && 
							(compPadre.getParcialidades() == null || compPadre.getParcialidades().intValue() < intAct.intValue())) {
						error.add(
								BundleLanguage.getBundleMessage("bridgetxt.exception.comprobante.parcialidadMayor") +  " " + line[1]);
						valid = false;
					}
					// The parent must not already be fully paid. With 3 installments and 3
					// recorded, any new payment is rejected; with 2 recorded it passes.
					if (valid && (
							compPadre.getParcialidades() == null 
							|| compPadre.getParcialidades().intValue() <= compPadre.getNumeroParcialidad().intValue())) {
						error.add(
								BundleLanguage.getBundleMessage("bridgetxt.exception.comprobante.pagadoParcialidad") + " " + line[1]);
						valid = false;
					}
				}
			}
			return valid;
		}
		return false;
	}

	private boolean isParcicalidades(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null && line[0].equals("pa")) {
			return true;
		}
		return false;
	}

	/**
	 * "fapar;3" sets FormaDePago "Parcialidades 3" and a bean with amount "0.00" and count "3".
	 */
	private boolean factParcialidades(String[] line) {
		if (validFacturaPar(line)) {
			comprobante.setFormaDePago("Parcialidades " + line[1]);
			parcialidades = new ParcialidadesBean("0.00", line[1], null);
			return true;
		}
		return false;
	}

	/**
	 * Column 1 must be a whole number. Fewer than two columns returns false without adding an
	 * error.
	 */
	private boolean validFacturaPar(String[] line) {
		if (line != null && line.length >= 2) {
			boolean valid = true;
			if (line[1] == null || (line[1] != null && !GeneralFunctions.isValidNumber(line[1]))
					|| (!validator.rightDecimalNumbers(line[1], 0))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.format.totalparc") + " "
						+ "fapar");
				valid = false;
			}
			return valid;
		}
		return false;
	}

	private boolean isFacParcicalidades(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null && line[0].equals("fapar")) {
			return true;
		}
		return false;
	}

	/**
	 * Normalizes a single concept String into a one-element List stored back in info, which
	 * conceptos then casts. Each concept needs 11 columns, with quantity, unit value and amount at
	 * up to 6 decimals and a non-blank unit. Every concept is checked, so all bad lines are
	 * reported.
	 */
	private boolean validConceptos() {
		boolean valid = true;
		if (info.get("cto") instanceof String) {
			List<String> concpetos = new ArrayList<>();
			concpetos.add((String) info.get("cto"));
			info.put("cto", concpetos);
		}
		if (!(info.get("cto") instanceof List)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "cto");
			valid = false;
		} else {
			List<String> concepts = (List<String>) info.get("cto");
			if (concepts != null && concepts.size() > 0) {
				for (int i = 0; i < concepts.size(); i++) {
					String conceptStr = concepts.get(i);
					String[] line = splitStr(conceptStr);
					if (line != null && line.length >= 11) {
						if (!validator.rightDecimalNumbers(line[1], 6) || 
								!validator.rightDecimalNumbers(line[5], 6) || 
								!validator.rightDecimalNumbers(line[6], 6) || 
								!validStr(line[2])) {
							error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.concepto") + " " + conceptStr);
							valid = false;
						}
					} else {
						error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.concepto") + " " + conceptStr);
						valid = false;
					}
					// A concept may not carry both a property account (column 10) and customs data
					// (column 7 with a valid date in column 8).
					if(line.length >= 11 && validStr(line[10]) && 
							validStr(line[7]) && isValidDate(line[8])){
						error.add("No es correcto tener el n\u00c3\u00bamero de cuanta predial y la informaci\u00c3\u00b3n aduanera en el mismo concepto.");
						valid = false;
					}
				}
			} else {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "cto");
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Builds one Concepto per validated line. Columns are: 1 quantity (kept as written), 2 unit, 3
	 * optional id, 4 description (trimmed), 5 and 6 unit value and amount (formatted), 7 to 9
	 * customs number, date and office, and 10 property account. Concepts are appended in file
	 * order.
	 */
	@SuppressWarnings("unchecked")
	private boolean conceptos() throws FormatException {
		if (validConceptos()) {
			List<String> concepts = (List<String>) info.get("cto");
			for (int i = 0; i < concepts.size(); i++) {
				String conceptStr = concepts.get(i);
				String[] line = splitStr(conceptStr);
				Concepto concepto = new Concepto();
				concepto.setCantidad(line[1]);
				concepto.setDescripcion(line[4].trim());
				concepto.setValorUnitario(GeneralFunctions.decimalFormat(line[5]));
				concepto.setImporte(GeneralFunctions.decimalFormat(line[6]));
				concepto.setUnidad(line[2]);
				if (validStr(line[3])) {
					concepto.setNoIdentificacion(line[3]);
				}
				if (validStr(line[10])) {
					concepto.setCuentaPredial(new CuentaPredial());
					concepto.getCuentaPredial().setNumero(line[10]);
					// Any concept with a property account relabels the PDF category to "RECIBO",
					// overriding the category set from the document type.
					informacionAdicional.setCategoriaComprobante("recibo".toUpperCase());
				}
				// Customs data is added only with both a number and a valid date; the office in
				// column 9 is optional.
				if (validStr(line[7]) && isValidDate(line[8])) {
					isAduana = true;
					ArrayList<InformacionAduanera> infAduaneraLts = new ArrayList<>();
					InformacionAduanera infAdua = new InformacionAduanera();
					infAdua.setFecha(line[8]);
					infAdua.setNumero(line[7]);
					if (validStr(line[9])) {
						infAdua.setAduana(line[9]);
					}
					infAduaneraLts.add(infAdua);
					concepto.setInformacionAduanera(infAduaneraLts);
				}
				comprobante.getConceptos().getConcepto().add(concepto);
			}
			return true;
		}
		return false;
	}

	/**
	 * Null is treated as invalid; otherwise the result depends on dateValidator returning a
	 * non-null parse.
	 */
	private boolean isValidDate(String dateStr) {
		if (dateStr != null) {
			return validator.dateValidator(dateStr) != null;
		}
		return false;
	}

	/**
	 * In default mode the line must hold the tag plus six title/value pairs, so 13 columns.
	 */
	private boolean validAdditionInf(String[] line) {
		boolean valid = true;
		if (line == null || (line != null && line.length < 13)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "ca"
					+ " " + BundleLanguage.getBundleMessage("bridgetxt.camposadicionales.bridgetxt"));
			valid = false;
		}
		return valid;
	}
	
	/**
	 * In catalog mode the tag plus one identifier/name/value triple is enough, so 4 columns.
	 */
	private boolean validAdditionInfPersonalizacion(String[] line) {
		boolean valid = true;
		if (line == null || (line != null && line.length < 4)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "ca"
					+ " " + BundleLanguage.getBundleMessage("bridgetxt.camposadicionales.bridgetxt"));
			valid = false;
		}
		return valid;
	}

	/**
	 * Without a personalization or giro, title/value pairs map by position onto the default
	 * extra-field list. The pair starting at column i uses index (i-1)/2, so columns 5 and 6 use
	 * entry 2. At most six pairs are read, and a blank title or value skips its slot. A null
	 * catalog entry returns false with no error.
	 */
	private boolean additionalInf(String[] line) throws FormatException {
		List<CampoAdicional> listaCampoAdicional;
		if(personalizacion == null && giro == null) {
			if (validAdditionInf(line)) {
				List<CampoExtraComprobante> camposExtras = BridgeTxtApplication.getStaticPersistenceProxy()
						.getCampoExtraComprobanteService().getDefaultInit();
				CampoAdicional cadd = null;
				listaCampoAdicional = new ArrayList<>();
				for (int i = 1; i + 1 < line.length && (Math.floor((i + 1) / 2) <= 6.0); i += 2) {
					if (validStr(line[i]) && validStr(line[i + 1])) {
						CampoExtraComprobante campExtr = camposExtras.get((int) Math.floor((i - 1) / 2));
						if (campExtr != null) {
							cadd = new CampoAdicional();						
							cadd.setTitulo(line[i]);
							cadd.setValor(line[i + 1]);
							cadd.setIdCampoAdicional(campExtr.getIdentificador());
							cadd.setNombreCampoAdicional(campExtr.getNombreCampo());
						} else {
							return false;
						}
						listaCampoAdicional.add(cadd);
					}
		
				}
				informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
				return true;
			}
		}else {
			// In catalog mode the line holds identifier/name/value triples. The value is required,
			// a blank name falls back to the catalog field name, and the name is used as both
			// title and field name. Unknown identifiers are dropped.
			if (validAdditionInfPersonalizacion(line)) {
				HashMap<String, CampoExtraComprobante> campos = getCamposAdicionales();
				CampoAdicional cAdd;
				listaCampoAdicional = new ArrayList<>();
				String idCampo, nombre, valor;
				
				for (int i = 1; i+2< line.length; i+=3) {
					idCampo = line[i];
					nombre = line[i+1];
					valor = line[i+2];
					if(idCampo!=null && !idCampo.isEmpty() && valor!= null && !valor.isEmpty()) {
						CampoExtraComprobante campo = campos.get(idCampo.toUpperCase());
						if(campo != null) {
							if(nombre==null || (nombre!=null && nombre.isEmpty()))
								nombre = campo.getNombreCampo();
							
							cAdd = new CampoAdicional();
							cAdd.setIdCampoAdicional(idCampo);
							cAdd.setNombreCampoAdicional(nombre);
							cAdd.setTitulo(nombre);
							cAdd.setValor(valor);
							listaCampoAdicional.add(cAdd);
						}
					}
		
				}
				informacionAdicional.setListaCamposAdicionales(listaCampoAdicional);
				return true;
			}
		}			
		return false;
	}

	/**
	 * Upper-cased identifier map of extra fields, preferring the personalization's set over the
	 * giro catalog.
	 */
	private HashMap<String, CampoExtraComprobante> getCamposAdicionales() {		
			HashMap<String, CampoExtraComprobante> campos = new HashMap<>();
			if(personalizacion != null) {
				Set<PersonalizacionCampoExtraComprobante> camposExtras = personalizacion.getCamposExtraComprobante();
				for (PersonalizacionCampoExtraComprobante perCampoExtraComp : camposExtras) {
					if(perCampoExtraComp.getCampoExtraComprobante() != null)
						campos.put(perCampoExtraComp.getCampoExtraComprobante().getIdentificador().toUpperCase(), perCampoExtraComp.getCampoExtraComprobante());
				}
			}else if(giro != null) {
				List<CampoExtraComprobante> camposLst = appComponent.getPersistenceProxy().getCampoExtraComprobanteService().getByGiro(giro);
				for (CampoExtraComprobante perCampoExtraComp : camposLst) {
					if(perCampoExtraComp != null)
						campos.put(perCampoExtraComp.getIdentificador().toUpperCase(), perCampoExtraComp);
				}
			}			
			return campos;
		}

	private boolean isTaxes(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null && (
				line[0].equals("tirt")||
				line[0].equals("titt")||
				line[0].equals("trt")||
				line[0].equals("ttt"))) {
			return true;
		}
		return false;
	}

	private boolean isConcept(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null && line[0].equals("cto")) {
			return true;
		}
		return false;
	}

	private boolean isAddInf(String[] line) {
		if (line != null && line.length >= 1 && line[0] != null && line[0].equals("ca")) {
			return true;
		}
		return false;
	}

	/**
	 * Summary tags choose the detail tag that is read: "tirt" reads "tir" (federal withheld),
	 * "titt" reads "tit" (federal transferred), "trt" reads "tr" (local withheld) and "ttt" reads
	 * "tt" (local transferred). Local tags set isImpLoc before validating, so spacenames adds the
	 * implocal namespace.
	 */
	private boolean taxes(String id, String[] splitStr) throws FormatException {
		if (id != null && splitStr != null) {
			if (id.equals("tirt")) {
				return retencionesFed(splitStr);
			} else if (id.equals("titt")) {
				return trasladadosFed(splitStr);
			} else if (id.equals("trt")) {
				isImpLoc = true;
				return retenidosLoc(splitStr);
			} else if (id.equals("ttt")) {
				isImpLoc = true;
				return trasladadosLoc(splitStr);
			}

		}
		return false;
	}

	/**
	 * The summary column 1 is the total with up to 2 decimals. Each "tr" detail needs 4 columns
	 * and the "tr" tag, with the amount (column 1) and rate (column 2) at up to 2 decimals. Every
	 * detail line is checked.
	 */
	private boolean validRetenidosLoc(String[] splitStr) {
		boolean valid = true;
		List<String> taxes = new ArrayList<>();
		if (splitStr == null || (splitStr != null && splitStr.length < 2)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "trt");
			valid = false;
		}
		if (valid) {
			if (!validStr(splitStr[1]) || (!validator.rightDecimalNumbers(splitStr[1], 2))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.total") + splitStr[1] + " " + "trt");
				valid = false;
			}
			if (!(info.get("tr") instanceof List)) {
				if (info.get("tr") instanceof String) {
					taxes.add((String) info.get("tr"));
					info.put("tr", taxes);
				} else {
					error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.emptyTaxes") + " " + "trt");
					valid = false;
				}
			}
			if (info.get("tr") instanceof List) {
				taxes = (List<String>) info.get("tr");
				if (!(taxes.size() > 0)) {
					error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.emptyTaxes") + " " + "trt");
					valid = false;
				} else {
					for (int i = 0; i < taxes.size(); i++) {
						splitStr = splitStr(taxes.get(i).toString());
						if (splitStr != null && (splitStr.length >= 4 && splitStr[0].equals("tr"))) {
							if (!validator.rightDecimalNumbers(splitStr[1], 2) || !validator.rightDecimalNumbers(splitStr[2], 2)) {
								error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.formattaxDecimalFormatLoc") + " " + taxes.get(i).toString());
								valid = false;
							}
						} else {
							error.add(BundleLanguage.getBundleMessage(
									"bridgetxt.exception.lenght") + " " + "tr");
							valid = false;
						}
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Creates the complement and the local-tax element (version "1.0") only when missing. This
	 * keeps a Detallista complement already set by comprobante and lets both local tax kinds share
	 * one element.
	 */
	private void initImpLocales() {
		if (comprobante.getComplemento() == null)
			comprobante.setComplemento(new Complemento());
		if (comprobante.getComplemento().getImpuestosLocales() == null) {
			comprobante.getComplemento().setImpuestosLocales(new ImpuestosLocales());
			comprobante.getComplemento().getImpuestosLocales().setVersion("1.0");
		}
	}

	/**
	 * Each "tr" detail becomes a RetencionesLocales. Column 1 is the amount, column 2 the rate,
	 * column 3 the tax name, and optional column 4 supplies a breakdown title. The breakdown row
	 * is "<name> <formatted rate>" and is skipped for the general public.
	 */
	private boolean retenidosLoc(String[] splitStr) throws FormatException {
		if (validRetenidosLoc(splitStr)) {
			initImpLocales();
			ArrayList<com.elrorex.complementos.implocal.RetencionesLocales> retencionesL = new ArrayList<>();
			comprobante.getComplemento().getImpuestosLocales().setTotaldeRetenciones(GeneralFunctions.decimalFormat(splitStr[1]));
			List<String> taxes = (List<String>) info.get("tr");
			for (int i = 0; i < taxes.size(); i++) {
				splitStr = splitStr(taxes.get(i));	
				String tasa = GeneralFunctions.decimalFormat(splitStr[2]);
				String importe = GeneralFunctions.decimalFormat(splitStr[1]);
				com.elrorex.complementos.implocal.RetencionesLocales retencionL = new com.elrorex.complementos.implocal.RetencionesLocales();
				retencionL.setImporte(importe);
				retencionL.setImpLocRetenido(splitStr[3]);
				retencionL.setTasadeRetencion(tasa);
				retencionesL.add(retencionL);
				if (!isPublicoGeneral)
					addDesgloce(
							splitStr[3]+" "+tasa,
							// RETENIDOS LOCALES
							importe, GeneralFunctions.isTituloImpuesto(splitStr, 4, enable));
			}
			comprobante.getComplemento().getImpuestosLocales().setRetencionesLocales(retencionesL);
			return true;
		}
		return false;
	}

	/**
	 * Same rules as validRetenidosLoc, applied to "ttt" and its "tt" detail lines.
	 */
	private boolean validTrasladadosLoc(String[] splitStr) {
		boolean valid = true;
		List<String> taxes = new ArrayList<>();
		if (splitStr == null || (splitStr != null && splitStr.length < 2)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "ttt");
			valid = false;
		}
		if (valid) {
			if (!validStr(splitStr[1]) || (!validator.rightDecimalNumbers(splitStr[1], 2))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.total") + splitStr[1] + " " + "ttt");
				valid = false;
			}
			if (!(info.get("tt") instanceof List)
					&& !(info.get("tt") instanceof List)) {
				if (info.get("tt") instanceof String) {
					taxes.add((String) info.get("tt"));
					info.put("tt", taxes);
				} else {
					error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.emptyTaxes") + " " + "ttt");
					valid = false;
				}
			}
			if (info.get("tt") instanceof List) {
				taxes = (List<String>) info.get("tt");
				if (taxes.size() <= 0) {
					error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.emptyTaxes") + " " + "ttt");
					valid = false;
				} else {
					for (int i = 0; i < taxes.size(); i++) {
						splitStr = splitStr(taxes.get(i).toString());
						if (splitStr != null && (splitStr.length >= 4 && splitStr[0].equals("tt"))) {
							if (!validator.rightDecimalNumbers(splitStr[1], 2) || 
							!validator.rightDecimalNumbers(splitStr[2], 2)) {
								error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.formattaxDecimalFormatLoc") + " " + taxes.get(i).toString());
								valid = false;
							}
						} else {
							error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "tt");
							valid = false;
						}
					}
				}
			}
		}
		return valid;
	}

	/**
	 * Each "tt" detail becomes a TrasladosLocales with the same column layout as the withheld
	 * lines. The summary total goes to TotaldeTraslados.
	 */
	private boolean trasladadosLoc(String[] splitStr) throws FormatException {
		if (validTrasladadosLoc(splitStr)) {
			initImpLocales();
			ArrayList<com.elrorex.complementos.implocal.TrasladosLocales> trasladosL = new ArrayList<>();
			comprobante.getComplemento().getImpuestosLocales().setTotaldeTraslados(GeneralFunctions.decimalFormat((splitStr[1])));
			List<String> taxes = (List<String>) info.get("tt");
			for (int i = 0; i < taxes.size(); i++) {
				splitStr = splitStr(taxes.get(i).toString());
				String tasa = GeneralFunctions.decimalFormat(splitStr[2]);
				String importe = GeneralFunctions.decimalFormat(splitStr[1]);
				com.elrorex.complementos.implocal.TrasladosLocales trasladoL = new com.elrorex.complementos.implocal.TrasladosLocales();
				trasladoL.setImporte(importe);
				trasladoL.setImpLocTrasladado(splitStr[3]);
				trasladoL.setTasadeTraslado(tasa);
				trasladosL.add(trasladoL);
				if (!isPublicoGeneral)
					addDesgloce(
							splitStr[3]+" "+tasa,
							// TRASLADADOS LOCALES
							importe, GeneralFunctions.isTituloImpuesto(splitStr, 4, enable));
			}
			comprobante.getComplemento().getImpuestosLocales().setTrasladosLocales(trasladosL);
			return true;
		}
		return false;
	}

	/**
	 * The summary total allows up to 6 decimals. Each "tit" detail has 1 abbreviation, 2 rate and
	 * 3 amount. The amount must be numeric with up to 6 decimals, and the rate and abbreviation
	 * must pass impuestoValidator for "Traslado", with "IVAEX" accepted regardless. The rate must
	 * also pass impuestoTraslado.
	 */
	private boolean validTrasladadosFed(String[] splitStr) {
		List<String> taxes = new ArrayList<>();
		boolean valid = true;
		if (splitStr == null || (splitStr != null && splitStr.length < 2)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " +  "titt");
			valid = false;
		}
		if (valid) {
			if (!validStr(splitStr[1]) || 
					(!validator.rightDecimalNumbers(
							splitStr[1], 6)) || 
					(!GeneralFunctions.isValidNumber(splitStr[1]))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.total")
						+ splitStr[1] + " " + "titt");
				valid = false;
			}
			if (!(info.get("tit") instanceof List)) {
				if (info.get("tit") instanceof String) {
					taxes.add((String) info.get("tit"));
					info.put("tit", taxes);
				} else {
					error.add(BundleLanguage.getBundleMessage(
							"bridgetxt.exception.emptyTaxes") + " "
							+ "titt");
					valid = false;
				}
			}
			if (info.get("tit") instanceof List) {
				taxes = (List<String>) info.get("tit");

				if (taxes.size() <= 0) {
					error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.emptyTaxes") + " " + "titt");
					valid = false;
				} else {
					// Records the position of the last IEPS line so it can be moved to the front
					// after validation.
					int ieps = -1;
					for (int i = 0; i < taxes.size(); i++) {
						splitStr = splitStr(taxes.get(i).toString());						
						if (splitStr != null && (splitStr.length >= 4 && splitStr[0].equals("tit"))) {
							if (!(validator.rightDecimalNumbers(
									splitStr[3], 6) && 
									isValidtFedTraslTax(splitStr[2],splitStr[1])) 
									|| !GeneralFunctions.isValidNumber(splitStr[3])){
								error.add(BundleLanguage.getBundleMessage(
										"bridgetxt.exception.formattax") + " " + taxes.get(i).toString());
								valid = false;
							}
							if(!(GeneralFunctions.impuestoTraslado(splitStr[2]))){
								error.add("La tasa debe ser de 4 decimales. " + taxes.get(i).toString());
								valid = false;
							}
							if(splitStr[1].toUpperCase().equals("IEPS")){
								ieps = i;
							}
						} else {
							error.add(BundleLanguage.getBundleMessage(
									"bridgetxt.exception.lenght") + " " + 
									"tit");
							valid = false;
						}
					}
					// Swaps the IEPS line with the first one. [IVA, IEPS] becomes [IEPS, IVA], so
					// its "Subtotal con IEPS" row comes first. The swap happens in the List stored
					// in info, which is the list trasladadosFed reads.
					if (valid && ieps > 0) {						
						String aux = taxes.get(0);
						taxes.set(0, taxes.get(ieps));
						taxes.set(ieps, aux);
					}
				}
			}
		}
		return valid;
	}

	private boolean isValidtFedTraslTax(String tasa, String siglas) {
		return isValidFedTax("Traslado", tasa, siglas) || siglas.toUpperCase().equals("IVAEX");
	}

	/**
	 * Builds Traslado entries from the reordered "tit" lines and sets the summary total. An
	 * "IVAEX" line adds no Traslado, only an "IVA EXENTO" breakdown row with the unformatted value
	 * "---".
	 */
	private boolean trasladadosFed(String[] splitStr) throws FormatException {
		boolean exento = false;
		if (validTrasladadosFed(splitStr)) {
			com.elrorex.cfdi.v22.Traslados traslados = new com.elrorex.cfdi.v22.Traslados();
			ArrayList<com.elrorex.cfdi.v22.Traslado> trasladosList = new ArrayList<>();
			if (comprobante.getImpuestos() == null) {
				comprobante.setImpuestos(new Impuestos());
			}
			comprobante.getImpuestos().setTotalImpuestosTrasladados(GeneralFunctions.decimalFormat(splitStr[1]));
			new Double(splitStr[1]);
			List<String> taxes = (List<String>) info.get("tit");
			for (int i = 0; i < taxes.size(); i++) {
				splitStr = splitStr(taxes.get(i));
				if (!splitStr[1].equals("IVAEX")) {
					String tasa = GeneralFunctions.decimalFormat(splitStr[2]);
					String importe = GeneralFunctions.decimalFormat(splitStr[3]);
					com.elrorex.cfdi.v22.Traslado traslado = new com.elrorex.cfdi.v22.Traslado();
					
					traslado.setImporte(importe);
					traslado.setImpuesto(splitStr[1]);
					traslado.setTasa(tasa);
					trasladosList.add(traslado);
					if (!isPublicoGeneral)
						if (splitStr[1].toUpperCase().equals("IVA")) {
							addDesgloce(
									splitStr[1]+" "+"("+tasa+"%"+")",
									// TRASLADADOS IMPUESTOS REGIONALES
									importe, GeneralFunctions.isTituloImpuesto(splitStr, 4, enable));
						} else {
							addDesgloce(
									splitStr[1]+" "+tasa,
									// TRASLADADOS IMPUESTOS REGIONALES
									importe, GeneralFunctions.isTituloImpuesto(splitStr, 4, enable));
						}
				} else {
					if (!isPublicoGeneral) {
						addDesgloce(
								"IVA EXENTO",
								// TRASLADADOS IMPUESTOS REGIONALES
								"---", false, GeneralFunctions.isTituloImpuesto(splitStr, 4, enable));
					}
					exento = true;
				}
				// After an IEPS line, a "Subtotal con IEPS" row is added, computed by
				// calculateIEPS from the discounted subtotal and the IEPS amount.
				if (splitStr[1].toUpperCase().equals("IEPS") && !isPublicoGeneral) {
					addDesgloce(
							"Subtotal con IEPS",
							// SUBTOTAL
							GeneralFunctions.calculateIEPS(subtotal, splitStr[3]), GeneralFunctions.isTituloImpuesto(splitStr, 4, enable));
				}
			}
			// When the only transfer tax is IVAEX, the total is cleared and no Traslados element
			// is set, so the XML carries no transfer block.
			if (taxes.size() == 1 && exento) {
				comprobante.getImpuestos().setTotalImpuestosTrasladados(null);
			} else {
				traslados.setTraslado(trasladosList);
				comprobante.getImpuestos().setTraslados(traslados);
			}
			return true;
		}
		return false;
	}

	/**
	 * Same structure as the transfer validator, applied to "tirt" and "tir" lines. The amount
	 * allows up to 6 decimals, and the rate and abbreviation are checked for "Retención", with
	 * "ISF" accepted regardless.
	 */
	private boolean validRetencionFed(String[] splitStr) {
		List<String> taxes = new ArrayList<>();

		boolean valid = true;
		if (splitStr == null || (splitStr != null && splitStr.length < 2)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " +
					"tirt");
			valid = false;
		}

		if (valid) {
			if (!validStr(splitStr[1]) || 
					(!validator.rightDecimalNumbers(splitStr[1], 6)) ||  
					(!GeneralFunctions.isValidNumber(splitStr[1]))) {
				error.add(BundleLanguage.getBundleMessage(
						"bridgetxt.exception.total") + 	
				splitStr[1] + " " + "tirt");
				valid = false;
			}
			if (!(info.get("tir") instanceof List)) {
				if (info.get("tir") instanceof String) {
					taxes.add((String) info.get("tir"));
					info.put("tir", taxes);
				} else {
					error.add(BundleLanguage.getBundleMessage(
							"bridgetxt.exception.emptyTaxes") + " " + "tirt");
					valid = false;
				}
			}
			if (info.get("tir") instanceof List) {
				taxes = (List<String>) info.get("tir");
				if (taxes.size() <= 0) {
					error.add(BundleLanguage.getBundleMessage(
							"bridgetxt.exception.emptyTaxes") + " " + "tirt");
					valid = false;
				} else {
					for (int i = 0; i < taxes.size(); i++) {						
						splitStr = splitStr(taxes.get(i).toString());
						if (splitStr != null && (splitStr.length >= 4 && splitStr[0].equals("tir"))) {
							if (!((validator.rightDecimalNumbers(
									splitStr[3], 6)) && 
									isValidRetencionFedTax(splitStr[2],splitStr[1])) ||
									(!GeneralFunctions.isValidNumber(splitStr[3]))) {
								error.add(BundleLanguage.getBundleMessage(
										"bridgetxt.exception.formattax") + " " + taxes.get(i).toString());
								valid = false;
							}
						} else {
							error.add(BundleLanguage.getBundleMessage(
									"bridgetxt.exception.lenght") + " " + "tir");
							valid = false;
						}
					}
				}
			}
		}
		return valid;
	}

	private boolean isValidRetencionFedTax(String tasa, String siglas) {
		return isValidFedTax("Retenci\u00f3n", tasa, siglas) || siglas.toUpperCase().equals("ISF");
	}

	/**
	 * Each "tir" line becomes a Retencion with the amount from column 3. The rate column is
	 * validated but not written. The summary column 1 becomes TotalImpuestosRetenidos.
	 */
	private boolean retencionesFed(String[] splitStr) throws FormatException {
		if (validRetencionFed(splitStr)) {
			com.elrorex.cfdi.v22.Retenciones retenciones = new Retenciones();
			ArrayList<com.elrorex.cfdi.v22.Retencion> retencionList = new ArrayList<>();
			if (comprobante.getImpuestos() == null) {
				comprobante.setImpuestos(new Impuestos());
			}
			comprobante.getImpuestos().setTotalImpuestosRetenidos(GeneralFunctions.decimalFormat(splitStr[1]));
			List<String> taxes = (List<String>) info.get("tir");
			for (int i = 0; i < taxes.size(); i++) {
				splitStr = splitStr(taxes.get(i).toString());
				String impuesto;
				// ISF is written to the XML as IVA, while the breakdown row keeps the original
				// abbreviation, for example "ISF Retenido".
				if (splitStr[1].toUpperCase().equals("ISF"))
					impuesto = "IVA";
				else
					impuesto = splitStr[1];
				String importe = GeneralFunctions.decimalFormat(splitStr[3]);
				com.elrorex.cfdi.v22.Retencion retencion = new com.elrorex.cfdi.v22.Retencion();
				retencion.setImporte(GeneralFunctions.decimalFormat(splitStr[3]));
				retencion.setImpuesto(impuesto);
				retencionList.add(retencion);
				if (!isPublicoGeneral)
					addDesgloce(splitStr[1]+" "+"Retenido",
							// RETENIDOS REGIONALES
							importe, GeneralFunctions.isTituloImpuesto(splitStr, 4, enable));
			}
			retenciones.setRetencion(retencionList);
			comprobante.getImpuestos().setRetenciones(retenciones);
			return true;
		}
		return false;
	}

	/**
	 * A null type, rate or abbreviation is invalid without asking the validator.
	 */
	private boolean isValidFedTax(String tipo, String tasa, String siglas) {
		if (tipo != null && tasa != null && siglas != null)
			return validator.impuestoValidator(tipo, siglas, tasa);
		return false;
	}

	/**
	 * The header needs HEAD_LENGHT columns and an RFC accepted by rfcValidator. The mail column is
	 * optional and only checked when it exists and is non-blank.
	 */
	private boolean headValidation(String[] encabezado) {
		boolean valid = true;
		if (encabezado == null || (encabezado != null && encabezado.length < HEAD_LENGHT)) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "re");
			valid = false;
		}
		if (valid) {
			if (!validStr(encabezado[HEAD_RFC]) || (validator.rfcValidator(encabezado[HEAD_RFC]) == null)) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.rfc") + encabezado[HEAD_RFC]);
				valid = false;
			}
			if (encabezado.length > HEAD_MAIL && validStr(encabezado[HEAD_MAIL]) && !GeneralFunctions.isMail(encabezado[HEAD_MAIL])) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.mail") + encabezado[HEAD_MAIL]);
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Builds the Receptor. The generic RFC value flags isPublicoGeneral, and it gets a fixed name
	 * when its name column is blank. Another RFC with a blank name leaves the name unset. An
	 * address is created only when the country column is present; its other parts are optional.
	 */
	private boolean head(String[] encabezado) throws FormatException {
		if (headValidation(encabezado)) {
			comprobante.setReceptor(new Receptor());
			if (validStr(encabezado[HEAD_RFC]) && (validator.rfcValidator(encabezado[HEAD_RFC]) != null)) {
				comprobante.getReceptor().setRfc(encabezado[HEAD_RFC]);
				if (validStr(encabezado[HEAD_NAME])) {
					if (encabezado[HEAD_RFC].equals("XAXX010101000")) {
						isPublicoGeneral = true;
					}
					comprobante.getReceptor().setNombre(encabezado[HEAD_NAME]);
				} else
					if (encabezado[HEAD_RFC].equals("XAXX010101000")) {
						comprobante.getReceptor().setNombre("Venta al p\u00fablico en general");
						isPublicoGeneral = true;
					}
				
				if (validStr(encabezado[HEAD_PAIS])) {
					comprobante.getReceptor().setDomicilio(new Ubicacion());
					comprobante.getReceptor().getDomicilio().setPais(encabezado[HEAD_PAIS]);
					if (validStr(encabezado[HEAD_CALLE])) {
						comprobante.getReceptor().getDomicilio().setCalle(encabezado[HEAD_CALLE]);
					}
					if (validStr(encabezado[HEAD_NEXT])) {
						comprobante.getReceptor().getDomicilio().setNoExterior(encabezado[HEAD_NEXT]);
					}
					if (validStr(encabezado[HEAD_NINT])) {
						comprobante.getReceptor().getDomicilio().setNoInterior(encabezado[HEAD_NINT]);
					}
					if (validStr(encabezado[HEAD_COLONIA])) {
						comprobante.getReceptor().getDomicilio().setColonia(encabezado[HEAD_COLONIA]);
					}
					if (validStr(encabezado[HEAD_CP])) {
						comprobante.getReceptor().getDomicilio().setCodigoPostal(encabezado[HEAD_CP]);
					}
					if (validStr(encabezado[HEAD_LOCALIDAD])) {
						comprobante.getReceptor().getDomicilio().setLocalidad(encabezado[HEAD_LOCALIDAD]);
					}
					if (validStr(encabezado[HEAD_MUN])) {
						comprobante.getReceptor().getDomicilio().setMunicipio(encabezado[HEAD_MUN]);
					}
					if (validStr(encabezado[HEAD_EST])) {
						comprobante.getReceptor().getDomicilio().setEstado(encabezado[HEAD_EST]);
					}
				}
				if (encabezado.length > HEAD_MAIL && validStr(encabezado[HEAD_MAIL])) {
					mail = encabezado[HEAD_MAIL];
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * The limit -1 keeps trailing empty columns so indexes stay fixed: "a;;b;" gives
	 * ["a","","b",""]. The pattern comes from getStringSpecialCharacteres, and a null line gives
	 * an empty array, so callers check the length before reading column 0.
	 */
	private String[] splitStr(String line) {
		if (line != null) {
			String delimitador = FileProcessor.getDelimiterCharacter();
			delimitador = (delimitador != null && !delimitador.isEmpty())?delimitador:";";
			return line.split(GeneralFunctions.getStringSpecialCharacteres(delimitador), -1);
		} else {
			return new String[0];
		}
	}

	/**
	 * Also keeps empty parts, so "/100" yields an empty serie rather than a single element.
	 */
	private String[] splitSerieFolio(String line) {
		if (line != null) {
			return line.split("/", -1);
		} else {
			return new String[0];
		}
	}

	/**
	 * Blank text and the literal "N/A" both count as absent in every optional column.
	 */
	private boolean validStr(String strToValid) {
		if (strToValid == null || strToValid.trim().isEmpty() || strToValid.equals("N/A")) {
			return false;
		}
		return true;
	}

	/**
	 * The "fa" line needs 17 columns: 1 payment form, 2 subtotal, 3 discount, 4 its reason, 5
	 * exchange rate, 6 currency, 7 total, 8 type, 9 method, 10 account, 11 branch, 12 regime, 13
	 * serie, 14 folio, 15 purchase order and 16 credit date. Optional 17 is "GLOBAL" and 18 is a
	 * percentage.
	 */
	private boolean comprobanteValidation(String[] comprobante) {
		boolean valid = true;
		if (comprobante.length < 17) {
			error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.lenght") + " " + "fa");
			valid = false;
		} // FORMA DE PAGO
		if (valid) {
			if (!validStr(comprobante[1]) || (!isValidFormaPago(comprobante[1]))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.formaPago") + " " + comprobante[1]);
				valid = false;
			} // SUBTOTAL
			if (!validStr(comprobante[2]) || 
					(!validator.rightDecimalNumbers(comprobante[2], 6)) || 
					(!GeneralFunctions.isValidNumber(comprobante[2]))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.subtotal") + " " + comprobante[2]);
				valid = false;
			} // TOTAL
			if (!validStr(comprobante[7]) ||
					(!validator.rightDecimalNumbers(comprobante[7], 6)) ||
					(!GeneralFunctions.isValidNumber(comprobante[7]))) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.total") + " " + comprobante[7]);
				valid = false;
			} // METODO DE PAGO
			if (!validStr(comprobante[9])) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.metodo") + " " + comprobante[9]);
				valid = false;
			} // REGIMEN FISCAL
			if (!validStr(comprobante[12])) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.regimen") + " " + comprobante[12]);
				valid = false;
			} // TIPO COMPROBANTE
			if (!GeneralFunctions.isValidType(comprobante[8])) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.tipoComprobante") + " " + comprobante[8]);
				valid = false;
			} // MONEDA
			currency = GeneralFunctions.getCurrency(comprobante[6]);
			if (currency == null) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.moneda") + " " + comprobante[6]);
				valid = false;
			} // DESCUENTOS
			if (validStr(comprobante[3]) && !validator.rightDecimalNumbers(comprobante[3], 6)) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.descuento") + " " + comprobante[3]);
				valid = false;
			} // NUMERO DE CUENTA
			// An account number, when given, must be 4 to 16 characters long.
			if (validStr(comprobante[10]) && (comprobante[10].length() < 4 || comprobante[10].length() > 16)
					&& validStr(comprobante[10])) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.cuenta") + " " + comprobante[10]);
				valid = false;
			} // VALIDACION CUENTA POR METODO PAGO
			// With a method containing "TARJETA", a blank account adds two errors here and below,
			// while "12345" adds one, because the next check demands exactly 4 characters.
			if (comprobante[9].toUpperCase().indexOf("TARJETA") >= 0 && !validStr(comprobante[10])) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.cuenta") + " " + comprobante[10]);
				valid = false;
			} // CANTIDAD Y TIPO DE CAMPO CUENTA POR METODO PAGO
			if (comprobante[9].toUpperCase().indexOf("TARJETA") >= 0
					&& (!validStr(comprobante[10]) || comprobante[10].length() != 4)) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.cuenta") + " " + comprobante[10]);
				valid = false;
			} // FECHA CREDITO
			// The credit date is optional; when present it must parse with dateValidator.
			if (comprobante[16] != null && comprobante[16].trim().length() > 0 && !isValidDate(comprobante[16])) {
				error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.fechaCredito") + comprobante[16]);
				valid = false;
			}
			if((comprobante.length>=19) && validStr(comprobante[18]) && 
					!GeneralFunctions.isValidNumber(comprobante[18])){
				error.add(BundleLanguage.getBundleMessage("bridgetxt.bitacora.porcentaje") + " " + comprobante[18]);
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * Fills the document-level attributes, the issuer and the series from a validated "fa" line.
	 * It returns false after recording errors. Without a usable series it throws
	 * NoSeriesException, even in automatic mode.
	 */
	private boolean comprobante(String[] comprobante) throws FormatException, NoSeriesException {
		if (comprobanteValidation(comprobante)) {
			// "GLOBAL" re-enables the breakdown rows that head switched off for the generic
			// receiver.
			if (comprobante.length >= 18 && comprobante[17].equals("GLOBAL")) {
				isPublicoGeneral = false;
			}
			rfcEmisor = BridgeTxtApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
					.getRfc();
			this.comprobante.setVersion("2.2");
			informacionAdicional.setVersionXml("2.2");
			this.comprobante.setFormaDePago(comprobante[1]);
			this.comprobante.setSubTotal(GeneralFunctions.decimalFormat(comprobante[2]));
			subtotal = GeneralFunctions.decimalFormat(comprobante[2]);
			// Breakdown rows go in this order: "Importe", then the discount row (named by its
			// reason and using the raw column 3 value), then "Subtotal" unless the receiver is the
			// general public. hasToken may supply replacement titles.
			addDesgloce("Importe", GeneralFunctions.decimalFormat(comprobante[2]),
					GeneralFunctions.hasToken(info, "subtotal", enable));
			// DESCUENTO
			if (validStr(comprobante[3])) {
				this.comprobante.setDescuento(GeneralFunctions.decimalFormat(comprobante[3]));
				addDesgloce(comprobante[4], comprobante[3], GeneralFunctions.hasToken(info, "descuento", enable));
				subtotal = GeneralFunctions.calculateSubtotal(subtotal, comprobante[3]);
			}
			if (!isPublicoGeneral)
				addDesgloce("Subtotal", subtotal, GeneralFunctions.hasToken(info, "subtotal", enable));
			// MOTIVO DE DESCUENTO
			if (validStr(comprobante[4])) {
				this.comprobante.setMotivoDescuento(comprobante[4]);
			}
			this.comprobante.setTotal(GeneralFunctions.decimalFormat(comprobante[7]));
			this.comprobante.setMetodoDePago(comprobante[9]);
			// NUMERO DE CUENTA O TARJETA
			if (comprobante[9].toUpperCase().indexOf("TARJETA") >= 0) {
				this.comprobante.setNumCtaPago(comprobante[10]);
			} else if (comprobante[9].toUpperCase().indexOf("No Identificado".toUpperCase()) >= 0) {
				this.comprobante.setNumCtaPago("No Identificado");
			} else {
				if (comprobante[10] != null && comprobante[10].trim().length() > 0)
					this.comprobante.setNumCtaPago(comprobante[10]);
			}
			// MONEDA
			if (currency != null) {
				this.comprobante.setMoneda(GeneralFunctions.getCurrencyCode(comprobante[6], currency));
				// TIPO DE CAMBIO
				if (!currency.getClaveInternacional().equals("MXN") && currency.getTipoCambio() != null) {
					this.comprobante.setTipoCambio(currency.getTipoCambio().toString());
				} else if (!currency.getClaveInternacional().equals("MXN")) {
					if (GeneralFunctions.isValidNumber(comprobante[5]) && validator.rightDecimalNumbers(comprobante[5],6)) {					
						this.comprobante.setTipoCambio(comprobante[5]);
					} else {
						error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.tipoC")
								+ " " + comprobante[5]);
						handleErrors();
						return false;
					}
				}
				informacionAdicional.setTipoMonedaSingular(currency.getTipoMonedaSingular());
				informacionAdicional.setTipoMonedaPlural(currency.getTipoMonedaPlural());
				informacionAdicional.setCodigoMoneda(currency.getClaveInternacional());
			}
			String tipoComp = comprobante[8];
			this.comprobante.setTipoDeComprobante(tipoComp);
			// A "traslado" document requires a "cp" line accepted by setCartaPorte. A missing line
			// splits to an empty array, and a failure records an error and returns false without
			// throwing here.
			if(tipoComp.equals("traslado")){
				String[] tokens = splitStr((String)info.get("cp"));
				if(!GeneralFunctions.setCartaPorte(informacionAdicional, tokens)){
					error.add(BundleLanguage.getBundleMessage("bridgetxt.exception.cp")
							+ " " + comprobante[1]);
					return false;
				}
			}
			informacionAdicional.setCategoriaComprobante(GeneralFunctions.getCategoriaComprobante(tipoComp));
			// SUCURSAL
			String sucursalname = GeneralFunctions.getNombreNegocio(comprobante[11]);
			// SERIE Y FOLIO
			String serie = comprobante[13];
			String folio = comprobante[14];
			// The series is chosen from serie, folio, issuer RFC, branch name and type. The folio
			// actually written is the series' current number, not column 14.
			SeriesValidator seriesV = 
					new SeriesValidator(appComponent, automatic, fileName, folderMonitoring);
			serieRecord = seriesV.getSerie(serie,
					folio,
					rfcEmisor, 
					sucursalname, 
					tipoComp);			
			if (serieRecord != null) {
				Sucursal suc;
				// The branch name "Matriz" uses the session's matrix; any other name uses the
				// session's branch.
				suc = (sucursalname.equals("Matriz")
						? appComponent.getApplicationProxy().getSession().getMatriz()
						: appComponent.getApplicationProxy().getSession().getSucursal());
				Emisor emisor = GeneralFunctions.getEmisor(comprobante[12], tipoComp, serieRecord, suc);
				setEmisor(emisor);
				// An empty series string leaves the Serie attribute unset.
				if(!serieRecord.getSerie().isEmpty())
					this.comprobante.setSerie(serieRecord.getSerie());
				this.comprobante.setFolio(serieRecord.getNoFolioActual());
				this.comprobante.setAnoAprobacion(serieRecord.getYearAprobacion());
				this.comprobante.setNoAprobacion(serieRecord.getNumAprobacion());
				date = GeneralFunctions.getDate();
				// A purchase order in column 15 creates a fresh complement holding the Detallista
				// data, which uses the total and the issue date. Tax steps that run later add
				// local taxes to this same complement.
				if (validStr(comprobante[15])) {
					ArrayList<String> ordenCompra = new ArrayList<>();
					ordenCompra.add(comprobante[15]);
					Detallista detallista = GeneralFunctions.getDetallistaOrdenDeCompra(ordenCompra,comprobante[7], 
							date.getTime());
					this.comprobante.setComplemento(new Complemento());
					this.comprobante.getComplemento().setDetallista(detallista);
					isDetallista = true;
				}
				// Payment conditions use the issuer name, which exists only if setEmisor received
				// a non-null emitter above.
				if (isValidDate(comprobante[16])) {
					fechaPlaneada = comprobante[16];
					this.comprobante.setCondicionesDePago(
							// CONDICIONES DE PAGO (COMUN)	
							GeneralFunctions.getCondicionesPago(
									comprobante[16], 
									this.comprobante.getEmisor().getNombre()));
				}
				// FECHA AL CREAR
				this.comprobante.setFecha(GeneralFunctions.getDateString(date));
				// The percentage is kept only when present; extras uses it together with the
				// planned date.
				if(comprobante.length>=19 && validStr(comprobante[18]))
					porcentaje = comprobante[18];
				return true;
			}
			throw new NoSeriesException("Serie Exception");
		}

		return false;
	}

	
	
	/**
	 * Accepts only the two single-payment constants. The lower-case one is compared against the
	 * lowered input and the upper-case one against the uppered input.
	 */
	private boolean isValidFormaPago(String forma) {
		if (forma != null
				&& (forma.toLowerCase()
						.equals(FormaPago.FORMAPAGO_UNASOLA_EX_LOWER) 
						|| forma.toUpperCase()
						.equals(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER))
				) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Copies the session emitter into the v2.2 Emisor: fiscal address parts that pass validStr,
	 * RFC, name and each regime's Regimen value. Expedition place parts are copied whenever
	 * non-null, so blank strings are kept. A null emitter leaves the document without one.
	 */
	private void setEmisor(Emisor emisor) {
		if (comprobante != null && emisor != null) {
			comprobante.setEmisor(new com.elrorex.cfdi.v22.Emisor());
			comprobante.getEmisor().setDomicilioFiscal(new UbicacionFiscal());
			if (validStr(emisor.getDomicilioFiscal().getCalle())) {
				comprobante.getEmisor().getDomicilioFiscal().setCalle(emisor.getDomicilioFiscal().getCalle());
			}
			if (validStr(emisor.getDomicilioFiscal().getColonia())) {
				comprobante.getEmisor().getDomicilioFiscal().setColonia(emisor.getDomicilioFiscal().getColonia());
			}
			if (validStr(emisor.getDomicilioFiscal().getCodigoPostal())) {
				comprobante.getEmisor().getDomicilioFiscal()
						.setCodigoPostal(emisor.getDomicilioFiscal().getCodigoPostal());
			}
			if (validStr(emisor.getDomicilioFiscal().getNoExterior())) {
				comprobante.getEmisor().getDomicilioFiscal().setNoExterior(emisor.getDomicilioFiscal().getNoExterior());
			}
			if (validStr(emisor.getDomicilioFiscal().getNoInterior())) {
				comprobante.getEmisor().getDomicilioFiscal().setNoInterior(emisor.getDomicilioFiscal().getNoInterior());
			}
			if (validStr(emisor.getDomicilioFiscal().getReferencia())) {
				comprobante.getEmisor().getDomicilioFiscal().setReferencia(emisor.getDomicilioFiscal().getReferencia());
			}
			if (validStr(emisor.getDomicilioFiscal().getLocalidad())) {
				comprobante.getEmisor().getDomicilioFiscal().setLocalidad(emisor.getDomicilioFiscal().getLocalidad());
			}
			if (validStr(emisor.getDomicilioFiscal().getMunicipio())) {
				comprobante.getEmisor().getDomicilioFiscal().setMunicipio(emisor.getDomicilioFiscal().getMunicipio());
			}
			if (validStr(emisor.getDomicilioFiscal().getEstado())) {
				comprobante.getEmisor().getDomicilioFiscal().setEstado(emisor.getDomicilioFiscal().getEstado());
			}
			if (validStr(emisor.getDomicilioFiscal().getPais())) {
				comprobante.getEmisor().getDomicilioFiscal().setPais(emisor.getDomicilioFiscal().getPais());
			}
			comprobante.getEmisor().setRfc(emisor.getRfc());
			if (validStr(emisor.getNombre())) {
				comprobante.getEmisor().setNombre(emisor.getNombre());
			}
			if (emisor.getListaRegimenFiscal() != null && emisor.getListaRegimenFiscal().size() > 0) {
				ArrayList<RegimenFiscal> regimenes = new ArrayList<>();
				for (int i = 0; i < emisor.getListaRegimenFiscal().size(); i++) {
					RegimenFiscal regFiscal = new RegimenFiscal();
					regFiscal.setRegimen(emisor.getListaRegimenFiscal().get(i).getRegimen());
					regimenes.add(regFiscal);
				}
				comprobante.getEmisor().setListaRegimenFiscal(regimenes);
			}
			if (emisor.getExpedidoEn() != null) {
				String expedidoEn = "";
				comprobante.getEmisor().setExpedidoEn(new Ubicacion());
				if (emisor.getExpedidoEn().getCalle() != null) {
					comprobante.getEmisor().getExpedidoEn().setCalle(emisor.getExpedidoEn().getCalle());
				}
				if (emisor.getExpedidoEn().getColonia() != null) {
					comprobante.getEmisor().getExpedidoEn().setColonia(emisor.getExpedidoEn().getColonia());
				}
				if (emisor.getExpedidoEn().getCodigoPostal() != null) {
					comprobante.getEmisor().getExpedidoEn().setCodigoPostal(emisor.getExpedidoEn().getCodigoPostal());
				}
				if (emisor.getExpedidoEn().getNoExterior() != null) {
					comprobante.getEmisor().getExpedidoEn().setNoExterior(emisor.getExpedidoEn().getNoExterior());
				}
				if (emisor.getExpedidoEn().getNoInterior() != null) {
					comprobante.getEmisor().getExpedidoEn().setNoInterior(emisor.getExpedidoEn().getNoInterior());
				}
				if (emisor.getExpedidoEn().getReferencia() != null) {
					comprobante.getEmisor().getExpedidoEn().setReferencia(emisor.getExpedidoEn().getReferencia());
				}
				if (emisor.getExpedidoEn().getLocalidad() != null) {
					comprobante.getEmisor().getExpedidoEn().setLocalidad(emisor.getExpedidoEn().getLocalidad());
				}
				if (emisor.getExpedidoEn().getMunicipio() != null) {
					comprobante.getEmisor().getExpedidoEn().setMunicipio(emisor.getExpedidoEn().getMunicipio());
					expedidoEn += comprobante.getEmisor().getExpedidoEn().getMunicipio() + ", ";
				}
				if (emisor.getExpedidoEn().getEstado() != null) {
					comprobante.getEmisor().getExpedidoEn().setEstado(emisor.getExpedidoEn().getEstado());
					expedidoEn += comprobante.getEmisor().getExpedidoEn().getEstado();
				}
				if (emisor.getExpedidoEn().getPais() != null)
					comprobante.getEmisor().getExpedidoEn().setPais(emisor.getExpedidoEn().getPais());
				// LugarExpedicion joins municipality and state: "Centro" and "Tabasco" give
				// "Centro, Tabasco", and a municipality alone gives "Centro, ". Without an
				// expedition place, the fiscal address gives "<estado>, <pais>".
				comprobante.setLugarExpedicion(expedidoEn);
			} else {
				comprobante.setLugarExpedicion(
						emisor.getDomicilioFiscal().getEstado() + ", " + emisor.getDomicilioFiscal().getPais());
			}
		}
	}

	/**
	 * A non-empty title replaces the row name. With decimalFormat true the value goes through
	 * getTotalFormat; false keeps it as given, as for "---". Rows are appended, so call order is
	 * PDF order.
	 */
	private void addDesgloce(String name, String value, boolean decimalFormat, String title) {
		String valor = value;
		ElementoDesglose elemnto = new ElementoDesglose();
		name = (title != null && !title.isEmpty())?title:name;
		elemnto.setElemento(name);
		if (decimalFormat)
			valor = GeneralFunctions.getTotalFormat(value);
		elemnto.setValor(valor);
		listaDesglose.add(elemnto);
	}

	/**
	 * Default overload that always formats the value as an amount.
	 */
	private void addDesgloce(String name, String value, String title) {
		addDesgloce(name, value, true, title);
	}

	public List<String> getError() {
		return error;
	}

	/**
	 * Replaces the list that validators append to; initProcess hands whichever list is current to
	 * the InfoWrapper.
	 */
	public void setError(List<String> error) {
		this.error = error;
	}
	
	public boolean isAutomatic() {
		return automatic;
	}

	/**
	 * Must be set before initProcess, because comprobante passes it to SeriesValidator and
	 * handleErrors reads it on every failure.
	 */
	public void setAutomatic(boolean automatic) {
		this.automatic = automatic;
	}
	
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
	 * Must be set before initProcess, because toProcess and every catalog lookup check it to
	 * choose between personalization and giro catalogs.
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

	/**
	 * When no personalization is set, this giro drives catalog lookups and the PDF style name.
	 */
	public void setGiro(Giro giro) {
		this.giro = giro;
	}
	
	/**
	 * Read when breakdown titles are chosen through hasToken and isTituloImpuesto, so it must be
	 * set before initProcess.
	 */
	public void setEnable(boolean enable) {
		this.enable = enable;
	}

}
