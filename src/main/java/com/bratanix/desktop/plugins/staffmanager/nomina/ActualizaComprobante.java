/*
 * Rebuilds missing comprobante records from payroll XML and then writes payroll tokens for the
 * current business. The history service returns a list of record ids. For each id, the stored XML
 * bytes are written to a temp file and parsed into the shared doc field. leerXml and its get*
 * helpers then copy that DOM into the shared Comprobante. The result goes to SaveComprobante
 * together with an Empleado and a Persona. After that pass, actualizaPrenomina turns every
 * PreNomina of the business into one pipe-separated string and saves it as a ComplementoTokens
 * row.
 */
package com.bratanix.desktop.plugins.staffmanager.nomina;

import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.HistorialNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.PreNomina;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.StatusBarService;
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
import com.elrorex.complementos.tfd.TimbreFiscalDigital;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.SwingWorker;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A background SwingWorker, so doInBackground runs off the Swing thread and reports progress only
 * through the status bar; actualizar can be called beforehand to check whether there is any work,
 * and it changes no data.
 */
public class ActualizaComprobante extends SwingWorker<Void, Void> {

	/**
	 * Relative to the process working directory; the folder must already exist, because
	 * FileOutputStream does not create parent directories.
	 */
	private static final String TEMP_DIR = "temp/";
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * Base folders for the stored files, relative to the working directory; getPath appends the
	 * emitter RFC subfolder and the serie+folio-UUID file name.
	 */
	public static final String PATH_XML = "facturas/xmlexped/";
	public static final String PATH_PDF = "facturas/pdfexped/";
	public static final String XML = ".xml";
	public static final String PDF = ".pdf";
	/**
	 * Read from the message bundle once, when the class is first loaded.
	 */
	public static final String CADENA_ORIGINAL_COMPROBANTE = BundleLanguage
			.getBundleMessage("nomina.cadena.original.comprobante");
	private IApplicationComponent app;
	/**
	 * Holds the DOM of the record being processed; actualizaComprobante replaces it before each
	 * call to leerXml, and every get* helper reads from it, so none of them may run before a parse
	 * has succeeded.
	 */
	private Document doc = null;
	/**
	 * A single instance for the worker's whole life: each record's setters overwrite the previous
	 * record's values instead of starting from a new object.
	 */
	private Comprobante comprobante = new Comprobante();
	private InformacionAdicionalInfWrapper infAddW = new InformacionAdicionalInfWrapper();
	/**
	 * Also shared across records; leerXml sets its XML and PDF paths before each SaveComprobante
	 * call.
	 */
	private InfAdicional informacion = new InfAdicional();
	private StatusBarService statusBarService;
	/**
	 * Captured from the session at construction and used by actualizar, getEmpleado and
	 * actualizaPrenomina; doInBackground reads the session again into a local variable for its own
	 * query.
	 */
	private Negocio negocio;

	/**
	 * Both the business and the status bar service are fetched once here, so the session must
	 * already have a business when the worker is created.
	 */
	public ActualizaComprobante(IApplicationComponent app) {
		this.app = app;
		this.negocio = app.getApplicationProxy().getSession().getNegocio();
		this.statusBarService = app.getApplicationProxy().getStatusBarService();

	}

	/**
	 * Only checks for pending work: it returns true when the difference query yields at least one
	 * id, for example three ids gives true and an empty list gives false.
	 */
	public boolean actualizar() {

		List<BigInteger> elementos = getDiferenciaTablas(this.negocio);
		if (elementos.size() > 0) {
			return true;
		}
		return false;

	}

	@Override
	protected Void doInBackground() throws Exception {
		statusBarService.startStatusUndetermined("Actualización iniciada", true);
		// This local shadows the field; it is passed to the difference query and to
		// actualizaComprobante, while later helpers keep using the field captured in the
		// constructor.
		Negocio negocio = app.getApplicationProxy().getSession().getNegocio();

		List<BigInteger> elementos = getDiferenciaTablas(negocio);
		// The prenómina tokens are rebuilt only when there is at least one comprobante to restore,
		// so an empty difference list skips both steps.
		if (elementos.size() > 0) {
			actualizaComprobante(elementos, negocio);
			actualizaPrenomina();
		}

		System.out.println(negocio);
		statusBarService.stopStatusUndetermined("Actualización finalizada", true);
		return null;
	}

	/**
	 * Delegates entirely to the history service; callers call size() on the result, so they rely
	 * on it being a list and not null.
	 */
	private List<BigInteger> getDiferenciaTablas(Negocio negocio) {

		List<BigInteger> historialNomina = app.getPersistenceProxy().getHistorialNominaService()
				.getByDiferenciaNominaComprobante(negocio);
		return historialNomina;
	}

	/**
	 * Handles one history id at a time: write the stored XML to temp/, parse it into doc, map it
	 * with leerXml, then delete the temp file if it is still there.
	 */
	private void actualizaComprobante(List<BigInteger> elementos, Negocio negocio) throws IOException {

		for (BigInteger elemento : elementos) {
			// longValue keeps only the low 64 bits, so the ids are expected to fit in a long.
			Long id = elemento.longValue();
			HistorialNomina comp = app.getPersistenceProxy().getHistorialNominaService()
					.getByHistorialNominaComprobante(id);

			// An id with no history record is skipped, apart from the gc call at the end of the
			// iteration.
			if (comp != null) {

				// The temp file is named after the record's UUID, so two records with the same
				// UUID would reuse the same path one after the other.
				File tempDir = new File(TEMP_DIR + comp.getUuid() + ".xml");
				Byte[] xmlBytes = comp.getXml();

				// An empty or missing byte array is only logged; processing continues with the
				// conversion and the write.
				if (xmlBytes == null || xmlBytes.length == 0) {
					log.error("No Byte[] on Comprobante.getComprobanteXML()");
				}

				byte[] xmlbytes = SAFEUtils.byteWrapperToBytePrimitiveArray(xmlBytes);

				FileOutputStream output = null;

				// Write failures are logged but not rethrown, so the loop still attempts to parse
				// whatever file exists at that path.
				try {
					output = new FileOutputStream(tempDir);
					output.write(xmlbytes);
				} catch (FileNotFoundException e) {
					log.error("Exception trying to store Receipt XML in the path");
					log.info(e.getMessage());
				} catch (IOException e) {
					log.error("Exception trying to write to new file");
					log.info(e.getMessage());
				} finally {
					// The stream is closed in finally so the file handle is released before the
					// file is parsed, renamed or deleted below.
					try {
						if (output != null) {
							output.close();
						}
					} catch (IOException e) {
						log.error(e.getStackTrace());
					}
				}

				String nombreArchivo = tempDir.getAbsolutePath();
				// Cleared first, so that a failed parse leaves doc null rather than still holding
				// the previous record's document.
				doc = null;
				doc = SAFEUtils.parserDocument(nombreArchivo);
				if (doc != null) {
							// Any exception from the mapping, including a NumberFormatException
							// thrown in getEmpleado, is printed, and the loop moves on to the next
							// id.
							try {
								this.leerXml(tempDir);
							} catch (Exception e) {
								e.printStackTrace();
							}
				} else {
					log.error("The file " + nombreArchivo + " not parser");
				}
				// After a successful rename in leerXml the temp file no longer exists, so only
				// temp files that were left in place are deleted here.
				if (tempDir.isFile()) {
									tempDir.delete();
				}
			}
			System.gc();

		}

	}

	/**
	 * Fills the shared Comprobante from doc, moves the XML to its permanent path, and hands
	 * everything to SaveComprobante; tempDir is the file that was just parsed.
	 */
	private void leerXml(File tempDir) throws IOException {
		// getElementsByTagName matches the qualified name, so the elements must use exactly the
		// cfdi: prefix; with several matches, each one overwrites the fields set by the one
		// before.
		NodeList nList = doc.getElementsByTagName("cfdi:Comprobante");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				// DOM getAttribute returns an empty string for a missing attribute, so absent
				// values reach the Comprobante as "" and not as null.
				comprobante.setCertificado(element.getAttribute("certificado"));
				comprobante.setComplemento(new Complemento());
				// The stamp object has to exist before getPath runs, because getPath reads the
				// UUID through getComplemento().getTimbreFiscalDigital().
				comprobante.getComplemento().setTimbreFiscalDigital(new TimbreFiscalDigital());
				// FechaTimbrado is the stamp's own date, not the Comprobante's fecha passed to
				// setFecha below.
				comprobante.getComplemento().getTimbreFiscalDigital().setFechaTimbrado(getFechaTimbrado());
				comprobante.getComplemento().getTimbreFiscalDigital().setUuid(getUuid());
				comprobante.setConceptos(getConseptos());
				comprobante.setEmisor(new Emisor());
				comprobante.getEmisor().setNombre(getEmisor("nombre"));
				comprobante.getEmisor().setRfc(getEmisor("rfc"));
				comprobante.getEmisor().setDomicilioFiscal(getDomicilioFiscal());
				comprobante.getEmisor().setExpedidoEn(getExpedidoEn());
				comprobante.getEmisor().setListaRegimenFiscal(getListaRegimenFiscal());
				comprobante.setFecha(element.getAttribute("fecha"));
				comprobante.setFolio(element.getAttribute("folio"));
				comprobante.setFormaDePago(element.getAttribute("formaDePago"));
				comprobante.setImpuestos(new Impuestos());
				comprobante.getImpuestos().setRetenciones(getRetenciones());
				comprobante.getImpuestos().setTotalImpuestosRetenidos(getImpuestos());
				comprobante.setLugarExpedicion(element.getAttribute("LugarExpedicion"));
				comprobante.setMetodoDePago(element.getAttribute("metodoDePago"));
				comprobante.setMoneda(element.getAttribute("Moneda"));
				comprobante.setNoCertificado(element.getAttribute("noCertificado"));
				comprobante.setNumCtaPago(element.getAttribute("NumCtaPago"));
				comprobante.setReceptor(new Receptor());
				comprobante.getReceptor().setDomicilio(getDomFiscal());
				comprobante.getReceptor().setNombre(getReceptor("nombre"));
				comprobante.getReceptor().setRfc(getReceptor("rfc"));
				comprobante.setSello(element.getAttribute("sello"));
				comprobante.setSerie(element.getAttribute("serie"));
				comprobante.setSubTotal(element.getAttribute("subTotal"));
				comprobante.setTipoDeComprobante(element.getAttribute("tipoDeComprobante"));
				comprobante.setTotal(element.getAttribute("total"));
				comprobante.setVersion(element.getAttribute("version"));
			}
		}
		// Must run after the loop, because the path is built from the emitter RFC, serie, folio
		// and UUID set above.
		File pathXml = new File(getPath("xml"));

		// When a file already exists at the target path it is kept and the temp copy is deleted
		// later; otherwise the temp file is moved there. renameTo does not create the RFC
		// subfolder, and a failed move leaves the temp file to be deleted by the caller.
		if (pathXml.isFile()) {
			informacion.setPathXml(getPath("xml"));
		} else {
			tempDir.renameTo(pathXml);
			informacion.setPathXml(getPath("xml"));
		}
		// The receptor RFC must already be set, because it is the lookup key for an existing
		// employee.
		Empleado empleado = getEmpleado(comprobante.getReceptor().getRfc());

		// Only the receptor's full name is known from the XML, so it goes into nombre and both
		// surnames are set to empty strings.
		Persona persona = new Persona();
		persona.setNombre(comprobante.getReceptor().getNombre());
		persona.setApellidoMaterno("");
		persona.setApellidoPaterno("");

		// Only the path is computed here; no PDF is written by this class.
		informacion.setPathPdf(getPath("pdf"));
		log.info("finaliza recolecciÃ³n de informaciÃ³n");
		// The constructed object is not kept, so whatever SaveComprobante does happens within its
		// constructor.
		new SaveComprobante(this.comprobante, app.getPersistenceProxy(),
				app.getApplicationProxy(), informacion, infAddW, empleado, persona);
		System.gc();
	}

	/**
	 * Returns the stored employee for this RFC and business if there is one; otherwise it builds
	 * an unsaved Empleado from the nomina:Nomina attributes of the current doc.
	 */
	private Empleado getEmpleado(String rfc) {
		Empleado empleado = this.app.getPersistenceProxy().getEmpleadoService().getEmpleadoByRfcNegocio(rfc, negocio);
		if (empleado == null) {
			empleado = new Empleado();
			NodeList nList = doc.getElementsByTagName("nomina:Nomina");
			for (int i = 0; i < nList.getLength(); i++) {
				Node nNode = nList.item(i);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element element = (Element) nNode;
					String antiguedad = element.getAttribute("Antiguedad");
					String banco = element.getAttribute("Banco");
					String riesgoPuesto = element.getAttribute("RiesgoPuesto");
					// The empty checks avoid Integer.parseInt(""), but a non-numeric value still
					// throws NumberFormatException, which propagates to the catch around leerXml.
					if (!antiguedad.isEmpty()) {
						empleado.setAntiguedad(Integer.parseInt(antiguedad));
					}
					if (!banco.isEmpty()) {
						empleado.setBanco(Integer.parseInt(banco));
					}
					empleado.setClabe(element.getAttribute("CLABE"));
					empleado.setCurp(element.getAttribute("CURP"));
					empleado.setDepartamento(element.getAttribute("Departamento"));
					// Calendar.getInstance starts at the current time, so if the yyyy-MM-dd parse
					// fails, the start date of the working relationship becomes the moment of
					// processing.
					Calendar calendar = Calendar.getInstance();
					try {
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(element.getAttribute("FechaInicioRelLaboral")));
					} catch (Exception e) {
						log.error("FALLA AL INTENTAR TRANSFORMAR LA FECHA DE INICIO DE RELACION LABORAL");
					}
					empleado.setFechaInicioRelacionLaboral(calendar);
					empleado.setNumEmpleado(element.getAttribute("NumEmpleado"));
					empleado.setNumSeguroSocial(element.getAttribute("NumSeguridadSocial"));
					empleado.setPeriodicidadPago(element.getAttribute("PeriodicidadPago"));
					empleado.setPuesto(element.getAttribute("Puesto"));
					empleado.setRegistroPatronal(element.getAttribute("RegistroPatronal"));
					if (!riesgoPuesto.isEmpty()) {
						empleado.setRiesgoPuesto(Integer.parseInt(riesgoPuesto));
					}
					empleado.setSalarioBaseCotApor(element.getAttribute("SalarioBaseCotApor"));
					empleado.setSalarioDiarioIntegrado(element.getAttribute("SalarioDiarioIntegrado"));
					// Every employee rebuilt from XML gets status 0; an employee found by RFC
					// keeps its stored status.
					empleado.setStatus(0);
					empleado.setTipoContrato(element.getAttribute("TipoContrato"));
					empleado.setTipoJornada(element.getAttribute("TipoJornada"));
					empleado.setTipoRegimen(element.getAttribute("TipoRegimen"));
				}
			}
		}
		return empleado;
	}

	/**
	 * Example: emitter RFC R, serie A, folio 12 and UUID U give facturas/xmlexped/R/A12-U.xml for
	 * "xml" and facturas/pdfexped/R/A12-U.pdf for "pdf"; any other argument gives "".
	 */
	private String getPath(String tipoPath) {
		String path = "";
		if (tipoPath.equals("xml")) {
			path = PATH_XML + this.comprobante.getEmisor().getRfc() + "/" + this.comprobante.getSerie()
					+ this.comprobante.getFolio() + "-"
					+ this.comprobante.getComplemento().getTimbreFiscalDigital().getUuid() + ".xml";
		} else if (tipoPath.equals("pdf")) {
			path = PATH_PDF + this.comprobante.getEmisor().getRfc() + "/" + this.comprobante.getSerie()
					+ this.comprobante.getFolio() + "-"
					+ this.comprobante.getComplemento().getTimbreFiscalDigital().getUuid() + ".pdf";
		}
		return path;
	}

	/**
	 * Returns the UUID of the last tfd:TimbreFiscalDigital element, or "" when there is none.
	 */
	private String getUuid() {
		NodeList nList = doc.getElementsByTagName("tfd:TimbreFiscalDigital");
		String uuid = "";
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				uuid = element.getAttribute("UUID");
			}
		}
		return uuid;
	}

	/**
	 * Same lookup as getUuid, with the same rule that the last element wins, but it reads
	 * FechaTimbrado.
	 */
	private String getFechaTimbrado() {
		NodeList nList = doc.getElementsByTagName("tfd:TimbreFiscalDigital");
		String fechaTimbrado = "";
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				fechaTimbrado = element.getAttribute("FechaTimbrado");
			}
		}
		return fechaTimbrado;
	}

	/**
	 * Creates one Concepto per cfdi:Concepto element, in document order, each with an empty parts
	 * list; with no such elements the Conceptos holds an empty list, not null.
	 */
	private Conceptos getConseptos() {
		Conceptos conceptos = new Conceptos();
		List<Concepto> listaConcepto = new ArrayList<Concepto>();
		NodeList nList = doc.getElementsByTagName("cfdi:Concepto");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				Concepto concepto = new Concepto();
				concepto.setCantidad(element.getAttribute("cantidad"));
				concepto.setDescripcion(element.getAttribute("descripcion"));
				concepto.setImporte(element.getAttribute("importe"));
				concepto.setUnidad(element.getAttribute("unidad"));
				concepto.setValorUnitario(element.getAttribute("valorUnitario"));
				concepto.setParte(new ArrayList<>());
				listaConcepto.add(concepto);
			}
		}
		conceptos.setConcepto(listaConcepto);
		return conceptos;
	}

	/**
	 * Searches doc again on every call and keeps the last cfdi:Emisor element's values; it is
	 * called once for "nombre" and once for "rfc", and any other key returns "".
	 */
	private String getEmisor(String atributo) {
		NodeList nList = doc.getElementsByTagName("cfdi:Emisor");
		String nombre = "";
		String rfc = "";
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				nombre = element.getAttribute("nombre");
				rfc = element.getAttribute("rfc");
			}
		}
		if (atributo.equals("rfc")) {
			return rfc;
		} else if (atributo.equals("nombre")) {
			return nombre;
		}
		return "";
	}

	/**
	 * Copies the address attributes of the last cfdi:DomicilioFiscal element; when the element is
	 * absent, it returns an empty UbicacionFiscal with nothing set.
	 */
	private UbicacionFiscal getDomicilioFiscal() {
		UbicacionFiscal domicilioFiscal = new UbicacionFiscal();
		NodeList nList = doc.getElementsByTagName("cfdi:DomicilioFiscal");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				domicilioFiscal.setCalle(element.getAttribute("calle"));
				domicilioFiscal.setCodigoPostal(element.getAttribute("codigoPostal"));
				domicilioFiscal.setColonia(element.getAttribute("colonia"));
				domicilioFiscal.setEstado(element.getAttribute("estado"));
				domicilioFiscal.setLocalidad(element.getAttribute("localidad"));
				domicilioFiscal.setMunicipio(element.getAttribute("municipio"));
				domicilioFiscal.setNoExterior(element.getAttribute("noExterior"));
				domicilioFiscal.setNoInterior(element.getAttribute("noInterior"));
				domicilioFiscal.setPais(element.getAttribute("pais"));
				domicilioFiscal.setReferencia(element.getAttribute("referencia"));
			}
		}
		return domicilioFiscal;
	}

	/**
	 * Same mapping as getDomicilioFiscal, but it reads cfdi:ExpedidoEn into a Ubicacion.
	 */
	private Ubicacion getExpedidoEn() {
		Ubicacion expedidoEn = new Ubicacion();
		NodeList nList = doc.getElementsByTagName("cfdi:ExpedidoEn");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				expedidoEn.setCalle(element.getAttribute("calle"));
				expedidoEn.setCodigoPostal(element.getAttribute("codigoPostal"));
				expedidoEn.setColonia(element.getAttribute("colonia"));
				expedidoEn.setEstado(element.getAttribute("estado"));
				expedidoEn.setLocalidad(element.getAttribute("localidad"));
				expedidoEn.setMunicipio(element.getAttribute("municipio"));
				expedidoEn.setNoExterior(element.getAttribute("noExterior"));
				expedidoEn.setNoInterior(element.getAttribute("noInterior"));
				expedidoEn.setPais(element.getAttribute("pais"));
				expedidoEn.setReferencia(element.getAttribute("referencia"));
			}
		}
		return expedidoEn;
	}

	/**
	 * One entry per cfdi:RegimenFiscal element, with the capitalized Regimen attribute; it returns
	 * an empty list when there are none.
	 */
	private List<RegimenFiscal> getListaRegimenFiscal() {
		List<RegimenFiscal> listaRegimenFiscal = new ArrayList<RegimenFiscal>();
		NodeList nList = doc.getElementsByTagName("cfdi:RegimenFiscal");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				RegimenFiscal regimenFiscal = new RegimenFiscal();
				regimenFiscal.setRegimen(element.getAttribute("Regimen"));
				listaRegimenFiscal.add(regimenFiscal);
			}
		}
		return listaRegimenFiscal;
	}

	/**
	 * One Retencion per cfdi:Retencion element anywhere in the document, with importe, tasa and
	 * impuesto copied as strings.
	 */
	private Retenciones getRetenciones() {
		Retenciones retenciones = new Retenciones();
		List<Retencion> listaRetenciones = new ArrayList<Retencion>();
		NodeList nList = doc.getElementsByTagName("cfdi:Retencion");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				Retencion retencion = new Retencion();
				retencion.setImporte(element.getAttribute("importe"));
				retencion.setTasa(element.getAttribute("tasa"));
				retencion.setImpuesto(element.getAttribute("impuesto"));
				listaRetenciones.add(retencion);
			}
		}
		retenciones.setRetencion(listaRetenciones);
		return retenciones;
	}

	/**
	 * Takes totalImpuestosRetenidos from the last cfdi:Impuestos element; it is "" if that element
	 * lacks the attribute or if there is no such element.
	 */
	private String getImpuestos() {
		NodeList nList = doc.getElementsByTagName("cfdi:Impuestos");
		String totalRetenidos = "";
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				totalRetenidos = (element.getAttribute("totalImpuestosRetenidos"));
			}
		}
		return totalRetenidos;

	}

	/**
	 * Reads cfdi:Domicilio, the element used for the receptor's address, and maps it the same way
	 * as the other address helpers.
	 */
	private Ubicacion getDomFiscal() {
		Ubicacion ubicacion = new Ubicacion();
		NodeList nList = doc.getElementsByTagName("cfdi:Domicilio");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				ubicacion.setCalle(element.getAttribute("calle"));
				ubicacion.setCodigoPostal(element.getAttribute("codigoPostal"));
				ubicacion.setColonia(element.getAttribute("colonia"));
				ubicacion.setEstado(element.getAttribute("estado"));
				ubicacion.setLocalidad(element.getAttribute("localidad"));
				ubicacion.setMunicipio(element.getAttribute("municipio"));
				ubicacion.setNoExterior(element.getAttribute("noExterior"));
				ubicacion.setNoInterior(element.getAttribute("noInterior"));
				ubicacion.setPais(element.getAttribute("pais"));
				ubicacion.setReferencia(element.getAttribute("referencia"));
			}
		}
		return ubicacion;
	}

	/**
	 * Mirrors getEmisor for the last cfdi:Receptor element; the RFC returned here is the key used
	 * in getEmpleado.
	 */
	private String getReceptor(String atributo) {
		NodeList nList = doc.getElementsByTagName("cfdi:Receptor");
		String nombre = "";
		String rfc = "";
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				nombre = element.getAttribute("nombre");
				rfc = element.getAttribute("rfc");
			}
		}
		if (atributo.equals("nombre")) {
			return nombre;
		} else if (atributo.equals("rfc")) {
			return rfc;
		}
		return "";
	}

	/**
	 * For each id from getByIdPrenomina, loads that group's PreNomina rows and saves one token per
	 * row; a null id list skips straight to the final log line.
	 */
	private void actualizaPrenomina() {

		List<BigInteger> preNominaIdList = this.app.getPersistenceProxy().getPreNominaService().getByIdPrenomina(negocio);

		if (preNominaIdList != null) {
			for (int i = 0; i < preNominaIdList.size(); i++) {
				// Declared per id group, not per row, so a row with no modification date reuses
				// the date of an earlier row in the same group, and stays null if none had one.
				Calendar fechaModificacion = null;
				// Dates in the token use day/month/year, unlike the yyyy-MM-dd format read from
				// the XML in getEmpleado.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
				BigInteger id = preNominaIdList.get(i);

				List<PreNomina> preNominaList = this.app.getPersistenceProxy().getPreNominaService()
						.getByRegistros(negocio, id);
				for (PreNomina preNomina : preNominaList) {
					// Builds the pipe-separated payroll token stored as a ComplementoTokens value
					String complementoTokenNomina = "";
					complementoTokenNomina = preNomina.getReciboNomina().getEmpleado().getPersona().getNombre() + "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getPersona().getApellidoPaterno()
							+ "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getPersona().getApellidoMaterno()
							+ "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getRfc()
							+ "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales()
							.getDireccion().getCalle() + "|";
					// Optional fields follow one pattern: a null or empty value still adds a "|"
					// so that every later field keeps its position.
					if (preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
							.getNoExterior() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
									.getNoExterior().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales()
								.getDireccion().getNoExterior() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
							.getNoInterior() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
									.getNoInterior().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales()
								.getDireccion().getNoInterior() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion().getColonia() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion().getColonia()
									.isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales()
								.getDireccion().getColonia() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion().getLocalidad() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
									.getLocalidad().isEmpty()) {
						complementoTokenNomina = complementoTokenNomina + preNomina.getReciboNomina().getEmpleado()
								.getDatosFiscales().getDireccion().getLocalidad() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion().getReferencia() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
									.getReferencia().isEmpty()) {
						complementoTokenNomina = complementoTokenNomina + preNomina.getReciboNomina().getEmpleado()
								.getDatosFiscales().getDireccion().getReferencia() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion().getMunicipio() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
									.getMunicipio().isEmpty()) {
						complementoTokenNomina = complementoTokenNomina + preNomina.getReciboNomina().getEmpleado()
								.getDatosFiscales().getDireccion().getMunicipio() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion().getCiudad() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion().getCiudad()
									.isEmpty()) {
						complementoTokenNomina = complementoTokenNomina + preNomina.getReciboNomina().getEmpleado()
								.getDatosFiscales().getDireccion().getCiudad() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					// Estado, pais and codigo postal are appended without a null check, so string
					// concatenation writes the text null for a missing value.
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
							.getEstado() + "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
							.getPais() + "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDatosFiscales().getDireccion()
							.getCodigoPostal() + "|";
					if (preNomina.getReciboNomina().getEmpleado().getRegistroPatronal() != null
							&& !preNomina.getReciboNomina().getEmpleado().getRegistroPatronal().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getRegistroPatronal() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					// The employee number, CURP and regimen type are also appended unchecked; any
					// of them that is null appears as the text null.
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getNumEmpleado() + "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getCurp() + "|";
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getTipoRegimen() + "|";
					if (preNomina.getReciboNomina().getEmpleado().getNumSeguroSocial() != null
							&& !preNomina.getReciboNomina().getEmpleado().getNumSeguroSocial().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getNumSeguroSocial() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					// Three empty slots are written at fixed positions, between the social
					// security number and the number of days paid.
					complementoTokenNomina += "|";
					complementoTokenNomina += "|";
					complementoTokenNomina += "|";
					// String.valueOf gives the text null for a null boxed value and the number's
					// digits otherwise.
					String NumDiasPagados = String.valueOf(preNomina.getReciboNomina().getNumDiasPagados());
					complementoTokenNomina += NumDiasPagados + "|";
					if (preNomina.getReciboNomina().getEmpleado().getDepartamento() != null
							&& !preNomina.getReciboNomina().getEmpleado().getDepartamento().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getDepartamento() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getClabe() != null
							&& !preNomina.getReciboNomina().getEmpleado().getClabe().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getClabe() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					// Pads the bank code to three digits. Example: 7 is below 100, which gives
					// "07", and below 10, which gives "007"; 44 becomes "044"; 123 stays "123"; a
					// null bank gives "".
					String Banco = String.valueOf(preNomina.getReciboNomina().getEmpleado().getBanco());
					if (preNomina.getReciboNomina().getEmpleado().getBanco() != null) {
						if (preNomina.getReciboNomina().getEmpleado().getBanco() < 100) {
							Banco = "0" + Banco;
						}
						if (preNomina.getReciboNomina().getEmpleado().getBanco() < 10) {
							Banco = "0" + Banco;
						}
					} else {
						Banco = "";
					}
					complementoTokenNomina += Banco + "|";
					// The start date of the working relationship is written with the dd/MM/yyyy
					// format created above, or left as an empty field.
					if (preNomina.getReciboNomina().getEmpleado().getFechaInicioRelacionLaboral() != null) {
						Calendar fechaRelLaboral = preNomina.getReciboNomina().getEmpleado()
								.getFechaInicioRelacionLaboral();
						complementoTokenNomina += dateFormat.format(fechaRelLaboral.getTime()) + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getAntiguedad() != null) {
						complementoTokenNomina += preNomina.getAntiguedad() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getPuesto() != null
							&& !preNomina.getReciboNomina().getEmpleado().getPuesto().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getPuesto() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getTipoContrato() != null
							&& !preNomina.getReciboNomina().getEmpleado().getTipoContrato().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getTipoContrato() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getTipoJornada() != null
							&& !preNomina.getReciboNomina().getEmpleado().getTipoJornada().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getTipoJornada() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getPeriodicidadPago() + "|";
					if (preNomina.getReciboNomina().getEmpleado().getSalarioBaseCotApor() != null
							&& !preNomina.getReciboNomina().getEmpleado().getSalarioBaseCotApor().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getSalarioBaseCotApor() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getRiesgoPuesto() != null) {
						String RiesgoPuesto = String.valueOf(preNomina.getReciboNomina().getEmpleado().getRiesgoPuesto());
						complementoTokenNomina += RiesgoPuesto + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getEmpleado().getSalarioDiarioIntegrado() != null
							&& !preNomina.getReciboNomina().getEmpleado().getSalarioDiarioIntegrado().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getEmpleado().getSalarioDiarioIntegrado() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					// List-valued fields are written in square brackets, and an empty or null list
					// is written as "[]|", so a reader can tell a list field apart from a scalar
					// one.
					if (preNomina.getPercepciones() != null
							&& !preNomina.getPercepciones().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getPercepciones() + "]|";
					} else {
						complementoTokenNomina += "[]|";
					}
					if (preNomina.getReciboNomina().getPercepcionesTotalGravado() != null
							&& !preNomina.getReciboNomina().getPercepcionesTotalGravado().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getPercepcionesTotalGravado() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getPercepcionesTotalExcento() != null
							&& !preNomina.getReciboNomina().getPercepcionesTotalExcento().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getPercepcionesTotalExcento() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getDeducciones() != null && !preNomina.getDeducciones().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getDeducciones() + "]|";
					} else {
						complementoTokenNomina += "[]|";
					}
					if (preNomina.getReciboNomina().getDeduccionesTotalGravado() != null
							&& !preNomina.getReciboNomina().getDeduccionesTotalGravado().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getDeduccionesTotalGravado() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getDeduccionesTotalExcento() != null
							&& !preNomina.getReciboNomina().getDeduccionesTotalExcento().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getDeduccionesTotalExcento() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getIncapacidasdes() != null && !preNomina.getIncapacidasdes().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getIncapacidasdes() + "]|";
					} else {
						complementoTokenNomina += "[]|";
					}
					if (preNomina.getHorasExtra() != null && !preNomina.getHorasExtra().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getHorasExtra() + "]|";
					} else {
						complementoTokenNomina += "[]|";
					}
					if (preNomina.getReciboNomina().getMetodoDePago() != null
							&& !preNomina.getReciboNomina().getMetodoDePago().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getMetodoDePago() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getNumeroDeCuentaDePago() != null
							&& !preNomina.getReciboNomina().getNumeroDeCuentaDePago().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getNumeroDeCuentaDePago() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getIsr() != null && !preNomina.getReciboNomina().getIsr().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getIsr() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getReciboNomina().getDescripcion() != null && !preNomina.getReciboNomina()
							.getDescripcion().isEmpty()) {
						complementoTokenNomina += preNomina.getReciboNomina().getDescripcion() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getCorreo() != null && !preNomina.getCorreo().isEmpty()) {
						complementoTokenNomina += preNomina.getCorreo() + "|";
					} else {
						complementoTokenNomina += "|";
					}
					// Unlike percepciones, deducciones, incapacidades and horas extra, these four
					// optional lists are written as a bare "|" when empty, not as "[]|".
					if (preNomina.getCamposAdicionales() != null
							&& !preNomina.getCamposAdicionales().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getCamposAdicionales() + "]|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getEtiquetas() != null
							&& !preNomina.getEtiquetas().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getEtiquetas() + "]|";
					} else {
						complementoTokenNomina += "|";
					}
					if (preNomina.getLeyendas() != null
							&& !preNomina.getLeyendas().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getLeyendas() + "]|";
					} else {
						complementoTokenNomina += "|";
					}
					// Firmas is the last field and has no trailing "|"; when it is empty, the
					// token ends with the separator written after leyendas.
					if (preNomina.getFirmas() != null
							&& !preNomina.getFirmas().isEmpty()) {
						complementoTokenNomina += "[" + preNomina.getFirmas() + "]";
					}
					if (preNomina.getReciboNomina().getFechaModificacion() != null) {
						fechaModificacion = preNomina.getReciboNomina().getFechaModificacion();
					}
					// Each row becomes its own ComplementoTokens with id TOKEN_PRENOMINA and
					// complemento 14; its timbrado date is the group's last known modification
					// date and may be null.
					ComplementoTokens complementoTokens = new ComplementoTokens();
					complementoTokens.setComplemento(14);
					complementoTokens.setFechaTimbrado(fechaModificacion);
					complementoTokens.setIdToken("TOKEN_PRENOMINA");
					complementoTokens.setNegocio(this.negocio);
					complementoTokens.setValor(complementoTokenNomina);
					// A failed save is printed and skipped, so the remaining rows and groups are
					// still processed.
					try {
						this.app.getPersistenceProxy().getComplementoTokensService().save(complementoTokens);
					} catch (Exception ex) {
						ex.printStackTrace();
					}

				}
			}

		}

		// Logged once after every group has been processed, including when there were no ids.
		log.info("finalizo la actualizacion de prenomina");

	}

}
