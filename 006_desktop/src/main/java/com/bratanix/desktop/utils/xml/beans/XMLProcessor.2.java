package com.bratanix.desktop.utils.xml.beans;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.utils.xml.xmltooling.beans.InstEducativasBean;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*
 * Reads the XML document's elements and attributes into the bean objects, then saves
 * the receipt, handling partial payments (parcialidades) that refer to a parent receipt.
 */
@Repository
public class XMLProcessor implements BIXMLImportToolService {
	
	/**
	 * Warnings written to logFiles name this path, not the xmlFile argument.
	 */
	private String xmlPathFile;
	
	private Document doc;
	
	private Comprobante comprobante;

	private Emisor emisor;
	
	private Empleado empleado;

	private ExpedidoEn expedidoEn;

	private Receptor receptor;

	private List<Concepto> listaConcepto;

	private Impuestos impuestos;
	
	private Traslados traslado;
	
	private Retenciones retencion;
	
	private TimbreFiscalDigital timbreFiscalDigital;
	
	private Adenda adenda;
	
	private InformacionAduanera infAduanera;
	
	private List<Retenciones> impuestosRetenidos;
	
	private List<Traslados> impuestosTrasladados;
	
	private List<RegimenFiscal> regimenesFiscales;
	
	private List<Traslados> trasladoLocal;
	
	private List<Retenciones> retencionLocal;
	
	@Autowired
	private ComprobanteService comprobanteService;
		
	private List<XMLTag> xmlTag;
	
	/**
	 * Grows with every file processed; nothing here clears it.
	 */
	private StringBuilder logFiles = new StringBuilder();
	
	static final Logger xmlLogger = Logger.getLogger("XMLTooling");
	
	/**
	 * Keyed by the default tag names; for version 3 the mapped values replace the tag fields.
	 */
	private HashMap<String, String> xmlReceiptTag = new HashMap<>();
	
	/**
	 * Not final, because the version 3 switch overwrites these names.
	 */
	private String COMPROBANTE_TAG = "Comprobante";
		
	private String EMISOR_TAG = "Emisor";
	
	private String DOMICILIOFISCAL_TAG = "DomicilioFiscal";
	
	private String REGIMEN_FISCAL_TAG = "RegimenFiscal";
	
	private String EXPEDIDOEN_TAG = "ExpedidoEn";
	
	private String RECEPTOR_TAG = "Receptor";
	
	private String DOMICILIO_TAG = "Domicilio";
	
	private String CONCEPTO_TAG = "Concepto";
	
	/**
	 * Used only as a lookup key in the version 3 switch; parts are matched by the literal
	 * "cfdi:Parte".
	 */
	private String PARTE_TAG = "Parte:";
	
	private String IMPUESTOS_TAG = "Impuestos";
	
	private String TRASLADO_TAG = "Traslado";
	
	private String RETENCION_TAG = "Retencion";
		
	private String INFORMACION_ADUANERA_TAG = "InformacionAduanera";
	
	private String COMPLEMENTO_TAG = "Complemento";
	
	private String COMPLEMENTO_CONCEPTOTAG = "cfdi:ComplementoConcepto";
	
	private String CUENTA_PREDIAL_TAG = "CuentaPredial";
	
	private String INST_EDU_TAG = "iedu:instEducativas";
	
	/**
	 * Only 2 and 3 select a partial-payment path.
	 */
	private int versionToProcess = -1;
	
	/**
	 * Set on bad dates and bad parts; nothing here resets it between files.
	 */
	private boolean error = false;
	
	private int idx;
	
	private DonatariaBean donatariaBean;
	
	/**
	 * Lives as long as the instance, so parents and waiting groups from earlier files can be
	 * matched by later ones.
	 */
	private List<ComprobanteParcialidades> parcialidadesList = new ArrayList<ComprobanteParcialidades>();
	
	
	/**
	 * Every bean filled here is an instance field, so synchronized keeps two calls on this
	 * instance from writing into the same objects at once. Spring beans are singletons by default.
	 */
	private synchronized void unMarshallXML(String xmlFile) {
			
		xmlLogger.info("Iniciando proceso de extracción de datos");
		
		xmlLogger.info("Buscando versión del comprobante");
		
		initObjects();
		
		// This must run before any lookup below. For version 3 every tag field is replaced by the
		// value mapped to its default name, so a name missing from xmlReceiptTag leaves that field
		// null. COMPLEMENTO_CONCEPTOTAG, INST_EDU_TAG and the literal prefixed names used further
		// down are not remapped.
		switch (versionChooser()) {
			case 3:
				COMPROBANTE_TAG = xmlReceiptTag.get(COMPROBANTE_TAG);
				EMISOR_TAG = xmlReceiptTag.get(EMISOR_TAG);
				DOMICILIOFISCAL_TAG = xmlReceiptTag.get(DOMICILIOFISCAL_TAG);
				EXPEDIDOEN_TAG = xmlReceiptTag.get(EXPEDIDOEN_TAG);
				RECEPTOR_TAG = xmlReceiptTag.get(RECEPTOR_TAG);
				DOMICILIO_TAG = xmlReceiptTag.get(DOMICILIO_TAG);
				CONCEPTO_TAG = xmlReceiptTag.get(CONCEPTO_TAG);
				PARTE_TAG = xmlReceiptTag.get(PARTE_TAG);
				IMPUESTOS_TAG = xmlReceiptTag.get(IMPUESTOS_TAG);
				TRASLADO_TAG = xmlReceiptTag.get(TRASLADO_TAG);
				RETENCION_TAG = xmlReceiptTag.get(RETENCION_TAG);
				REGIMEN_FISCAL_TAG = xmlReceiptTag.get(REGIMEN_FISCAL_TAG);
				INFORMACION_ADUANERA_TAG = xmlReceiptTag.get(INFORMACION_ADUANERA_TAG);
				COMPLEMENTO_TAG = xmlReceiptTag.get(COMPLEMENTO_TAG);
				CUENTA_PREDIAL_TAG = xmlReceiptTag.get(CUENTA_PREDIAL_TAG);				
				break;
			default:
				break;
		}
		
		xmlLogger.info("La versión del comprobante es: "+versionChooser());
		
		/*
		 * LECTURA DE COMPROBANTE TAG
		 * */
		
		NodeList nList = doc.getElementsByTagName(COMPROBANTE_TAG);
		String xmlSeal = "";
		String stringSeal = "";
		String certificate = "";
		// getAttribute returns an empty string for an absent attribute, so unset fields arrive as
		// "" rather than null. If several elements match, the last one's values stay.
		for (int temp = 0; temp < nList.getLength(); temp++) {
			
			Node nNode = nList.item(temp);
			
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				
				Element eElement = (Element) nNode;
				
				comprobante.setVersion(eElement.getAttribute("version"));
				comprobante.setSerie(eElement.getAttribute("serie"));
				comprobante.setFolio(eElement.getAttribute("folio"));
				comprobante.setFecha(eElement.getAttribute("fecha"));
				comprobante.setSello(eElement.getAttribute("sello"));
				comprobante.setFormaDePago(eElement.getAttribute("formaDePago"));
				comprobante.setNoCertificado(eElement.getAttribute("noCertificado"));
				comprobante.setCertificado(eElement.getAttribute("certificado"));
				comprobante.setCondicionesDePago(eElement.getAttribute("condicionesDePago"));
				comprobante.setSubTotal(eElement.getAttribute("subTotal"));
				comprobante.setDescuento(eElement.getAttribute("descuento"));
				comprobante.setMotivoDescuento(eElement.getAttribute("motivoDescuento"));
				comprobante.setTipoCambio(eElement.getAttribute("TipoCambio"));				
				comprobante.setMoneda(eElement.getAttribute("Moneda"));
				comprobante.setTotal(eElement.getAttribute("total"));
				comprobante.setMetodoDePago(eElement.getAttribute("metodoDePago"));
				comprobante.setTipoDeComprobante(eElement.getAttribute("tipoDeComprobante"));
				comprobante.setNumeroAprobacion(eElement.getAttribute("noAprobacion"));
				comprobante.setAnhoAprobacion(eElement.getAttribute("anoAprobacion"));
				comprobante.setLugarExpedicion(eElement.getAttribute("LugarExpedicion"));
				comprobante.setNumeroCuentaPago(eElement.getAttribute("NumCtaPago"));
				comprobante.setCertificado(eElement.getAttribute("certificado"));
				// FolioFiscalOrig feeds both folioFiscalOriginal and folioOriginal. The version 3
				// path searches with the first as a UUID, and the version 2 path searches with the
				// second as a folio.
				comprobante.setFolioFiscalOriginal(eElement.getAttribute("FolioFiscalOrig"));
				comprobante.setMontoFolioFiscalOriginal(eElement.getAttribute("MontoFolioFiscalOrig"));
				comprobante.setFechFolioOriginal(eElement.getAttribute("FechaFolioFiscalOrig"));
				comprobante.setFolioOriginal(eElement.getAttribute("FolioFiscalOrig"));
				comprobante.setSerieOriginal(eElement.getAttribute("SerieFolioFiscalOrig"));					
							
			}
			
		}
		
		
		/*
		 * LECTURA DE EMISOR
		 * */
		
		
		nList = doc.getElementsByTagName(EMISOR_TAG);

		// getElementsByTagName searches the whole document by exact qualified name, so "Domicilio"
		// does not match "DomicilioFiscal". With several matches, the last element's values stay.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				emisor.setNombre(eElement.getAttribute("nombre"));
				emisor.setRfc(eElement.getAttribute("rfc"));
				
				xmlLogger.info("se han obtenido los datos del nodo "+EMISOR_TAG);
				
			}
		}
		
		/*
		 * LECTURA DE DOMICILIOFISCAL TAG
		 * */
		
				
		nList = doc.getElementsByTagName(DOMICILIOFISCAL_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				Domicilio domicilioFiscal = new Domicilio();
				
				domicilioFiscal.setCalle(eElement.getAttribute("calle"));
				domicilioFiscal.setCodigoPostal(eElement.getAttribute("codigoPostal"));
				domicilioFiscal.setColonia(eElement.getAttribute("colonia"));
				domicilioFiscal.setEstado(eElement.getAttribute("estado"));
				domicilioFiscal.setMunicipio(eElement.getAttribute("municipio"));
				domicilioFiscal.setNoExterior(eElement.getAttribute("noExterior"));
				domicilioFiscal.setNoInterior(eElement.getAttribute("noInterior"));
				domicilioFiscal.setPais(eElement.getAttribute("pais"));	
				domicilioFiscal.setLocalidad(eElement.getAttribute("localidad"));	
				domicilioFiscal.setReferencia(eElement.getAttribute("referencia"));
				
				emisor.setDomicilioFiscal(domicilioFiscal);				
							
			}
			
		}
		
		
		/*
		 * LECTURA DE REGIMENFISCAL TAG
		 * */
		
				
		nList = doc.getElementsByTagName(REGIMEN_FISCAL_TAG);

		// Each matching element adds one entry; nothing removes duplicates.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				RegimenFiscal regimenFiscal = new RegimenFiscal();
				
				regimenFiscal.setNombre(eElement.getAttribute("Regimen"));
				regimenesFiscales.add(regimenFiscal);
				
			}
			
		}
		
		/*
		 * LECTURA DE EXPEDIDOEN TAG
		 * */
		
		nList = doc.getElementsByTagName(EXPEDIDOEN_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				expedidoEn.setCalle(eElement.getAttribute("calle"));
				expedidoEn.setNoExterior(eElement.getAttribute("noExterior"));
				expedidoEn.setNoInterior(eElement.getAttribute("noInterior"));
				expedidoEn.setColonia(eElement.getAttribute("colonia"));
				expedidoEn.setLocalidad(eElement.getAttribute("localidad"));
				expedidoEn.setReferencia(eElement.getAttribute("referencia"));
				expedidoEn.setMunicipio(eElement.getAttribute("municipio"));
				expedidoEn.setEstado(eElement.getAttribute("estado"));
				expedidoEn.setPais(eElement.getAttribute("pais"));
				expedidoEn.setCodigoPostal(eElement.getAttribute("codigoPostal"));
				
			}
		}
		
		
		/*
		 * LECTURA DE RECEPTOR TAG
		 * */
		
		nList = doc.getElementsByTagName(RECEPTOR_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				receptor.setNombre(eElement.getAttribute("nombre"));
				receptor.setRfc(eElement.getAttribute("rfc"));				
				
			}
		}
		
		
		/*
		 * LECTURA DE DOMICILIO TAG
		 * */
		
		nList = doc.getElementsByTagName(DOMICILIO_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				Domicilio domicilio = new Domicilio();
				
				domicilio.setCalle(eElement.getAttribute("calle"));
				domicilio.setNoExterior(eElement.getAttribute("noExterior"));
				domicilio.setNoInterior(eElement.getAttribute("noInterior"));
				domicilio.setColonia(eElement.getAttribute("colonia"));
				domicilio.setLocalidad(eElement.getAttribute("localidad"));	
				domicilio.setReferencia(eElement.getAttribute("referencia"));
				domicilio.setMunicipio(eElement.getAttribute("municipio"));			
				domicilio.setEstado(eElement.getAttribute("estado"));
				domicilio.setPais(eElement.getAttribute("pais"));
				domicilio.setCodigoPostal(eElement.getAttribute("codigoPostal"));
				
				receptor.setDomicilio(domicilio);
				
			}
		}
		
		
		/*
		 * LECTURA DE CONCEPTO Y CONCEPTO_TAG TAG 
		 * */
		
		nList = doc.getElementsByTagName(CONCEPTO_TAG);
		Concepto concepto = new Concepto();
		for (int temp = 0; temp < nList.getLength(); temp++) {
			
			Node nNode = nList.item(temp);
			
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				
				ConceptoComprobante conceptosHijos = new ConceptoComprobante();
				
				Element eElement = (Element) nNode;
				conceptosHijos.setCantidad(eElement.getAttribute("cantidad"));
				// Positive quantities keep the text as descripcion; zero or negative ones keep it
				// as descripcionLarga. An absent or non-numeric cantidad makes parseDouble throw
				// NumberFormatException, which nothing here catches, so processing of the file
				// stops.
				if (Double.parseDouble(conceptosHijos.getCantidad()) > 0) {					
					conceptosHijos.setDescripcion(eElement.getAttribute("descripcion"));
				}else{
					conceptosHijos.setDescripcionLarga(eElement.getAttribute("descripcion"));
				}
				conceptosHijos.setUnidad(eElement.getAttribute("unidad"));
				conceptosHijos.setNoIdentificacion(eElement.getAttribute("noIdentificacion"));
				conceptosHijos.setValorUnitario(eElement.getAttribute("valorUnitario"));
				conceptosHijos.setImporte(eElement.getAttribute("importe"));
				
				/*
				 * CUENTA PREDIAL
				 * */
				
				NodeList cPredial = eElement.getElementsByTagName(CUENTA_PREDIAL_TAG);
				
				// Only the first CuentaPredial found among the item's descendants is used.
				if (cPredial.getLength() > 0) {
					
					Element predialElement = (Element) cPredial.item(0);
					
					NodeList value = predialElement.getChildNodes();
					
					// the DOM element is itself its child node list
					Element values = (Element) value;
					
					conceptosHijos.setCuentaPredial(values.getAttribute("numero"));
					
				}
				
				/*
				 * INFORMACION ADUANERA TAG
				 * */
				
				xmlLogger.info("Obteniendo la informaciÃ³n aduanera");
				
				NodeList aduana = eElement.getElementsByTagName(INFORMACION_ADUANERA_TAG);
				// Reset for every item so an item without customs data does not keep the previous
				// item's object. After the loop the field holds only the last item's value, or
				// null, and that single value is what saveComprobante receives.
				infAduanera =null;
				if (aduana.getLength() > 0) {
					
					Element predialElement = (Element) aduana.item(0);
					
					NodeList value = predialElement.getChildNodes();
					
					Element values = (Element) value;
					
					
					infAduanera = new InformacionAduanera();
					
					infAduanera.setNombreAduana(values.getAttribute("aduana"));
					infAduanera.setNumeroPedimiento(values.getAttribute("numero"));								
					
					// Calendar starts at the current time. If parsing fails that time is kept,
					// error is set and the file path is appended to logFiles.
					Calendar calendar = Calendar.getInstance();
					
					try {
						
						// SimpleDateFormat parses from the start and ignores trailing text, so a
						// value with a time part after the day still parses. An empty value throws
						// ParseException.
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(values.getAttribute("fecha")));
						
					}catch (Exception e) {
						error = true;
						xmlLogger.warning("Ha ocurrido una excepcion al intentar transformar la fecha de pedimento\n"
								+ "posiblemente la fecha contiene un formÃ¡to no soportado por esta utilidad, se asignara\n"
								+ " como fecha de pedimento la fecha actual, el valor del dato recibido es: "+values.getAttribute("fecha"));	
						logFiles.append("La fecha del pedimento aduanal es invÃ¡lida, error encontrado en el comprobante:  "+xmlPathFile);
						logFiles.append(System.getProperty("line.separator"));
					}
					
					infAduanera.setFechaPedimiento(calendar);
					
					conceptosHijos.setInformacionAduanera(infAduanera);
										
				}else {
					
					// Parts are read only when the item has no customs information, and only from
					// direct children named exactly "cfdi:Parte".
					NodeList nList2 = eElement.getChildNodes();
					
					for(int i=0; i<nList2. getLength(); i++) {
						
						Node nNodoHijo = nList2.item(i);
						
						if (nNodoHijo.getNodeType() == Node.ELEMENT_NODE) {
							
							Element elemento2 = (Element) nNodoHijo;
							
							if(nNodoHijo.getNodeName().equals("cfdi:Parte")){
								
								Parte parte = new Parte();								
								
								try {
									parte.setCantidad(elemento2.getAttribute("cantidad"));									
								} catch (NullPointerException e) {
									parte.setCantidad("");
									error = true;
									xmlLogger.warning("La parte del producto no contiene un valor vÃ¡lido para ser\n" + 
											"transformado a un dato doble, el recibido es: null");
									logFiles.append("Data invÃ¡lido para transformarlo a un valor doble, la cantidad de la parte del producto es invÃ¡lida, error detectado en el archivo:  "+xmlPathFile);
									logFiles.append(System.getProperty("line.separator"));
								}								
								
								try {
									parte.setDescripcion(elemento2.getAttribute("descripcion"));
								} catch (NullPointerException e) {
									parte.setDescripcion("");
									error = true;
									xmlLogger.warning("La descripciÃ³n el producto produjo uno excepciÃ³n el valor recibido es: null");
									logFiles.append("Descripcion de la parte nula en el comprobante:  "+xmlPathFile);
									logFiles.append(System.getProperty("line.separator"));
								}
								
								
								conceptosHijos.getPartes().add(parte);
							}
						}
					}
					
				}
				
				// VERIFY FOR COMPLEMENT TAG
				
				xmlLogger.info("Obteniendo concepto complemento");
				
				// Only direct children of the item are checked, by their full prefixed name. Only
				// the first iedu element under a complement is used.
				NodeList complemento = eElement.getChildNodes();
				
				if (complemento!=null && complemento.getLength()>0) {
					
					for (int i = 0; i < complemento.getLength(); i++) {
						
						if(complemento.item(i).getNodeName().equals(COMPLEMENTO_CONCEPTOTAG)) {
							
							Element compElement = (Element) complemento.item(i);
							
							NodeList instList = compElement.getElementsByTagName(INST_EDU_TAG);
							
							if (instList!=null && instList.getLength()>0) {
								
								InstEducativasBean instEdu = new InstEducativasBean();
								
								Element instElement = (Element) instList.item(0);
								
								if (instElement.getAttribute("autRVOE")!=null) {
									instEdu.setAutRVOE(instElement.getAttribute("autRVOE"));	
								}
								
								if (instElement.getAttribute("nivelEducativo")!=null) {
									instEdu.setNivelEducativo(instElement.getAttribute("nivelEducativo"));
								}
								
								
								if (instElement.getAttribute("CURP")!=null) {
									instEdu.setCURP(instElement.getAttribute("CURP"));
								}
								
								if (instElement.getAttribute("nombreAlumno")!=null) {
									instEdu.setNombreAlumno(instElement.getAttribute("nombreAlumno"));
								}
								
								if (instElement.getAttribute("rfcPago")!=null) {
									instEdu.setRfc(instElement.getAttribute("rfcPago"));	
								}
								
								conceptosHijos.setInstEduc(instEdu);
							}
							
							
						}
						
						
					}
				}
				
				
				concepto.getConceptos().add(conceptosHijos);
				
			}
			
			
			
		}
		
		// One Concepto holding every item is added per file, even when no items were found.
		listaConcepto.add(concepto);
		
		
		/*
		 *  LECTURA DE IMPUESTOS Y SUS TAGS TAG
		 * */
		
		
		nList = doc.getElementsByTagName(IMPUESTOS_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				impuestos.setTotalImpuestosRetenidos(eElement.getAttribute("totalImpuestosRetenidos"));
				impuestos.setTotalImpusetosTrasladados(eElement.getAttribute("totalImpuestosTrasladados"));
			}
		}
		
		// Every Traslado element anywhere in the document is added, whatever its parent.
		nList = doc.getElementsByTagName(TRASLADO_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Traslados traslado = new Traslados();
				traslado.setImpuesto(eElement.getAttribute("impuesto"));
				traslado.setImporte(eElement.getAttribute("importe"));
				traslado.setTasa(eElement.getAttribute("tasa"));
				
				impuestosTrasladados.add(traslado);
			}
		}
		
		// Every Retencion element anywhere in the document is added, whatever its parent.
		nList = doc.getElementsByTagName(RETENCION_TAG);

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Retenciones retencion = new Retenciones();
				retencion.setImpuesto(eElement.getAttribute("impuesto"));
				retencion.setImporte(eElement.getAttribute("importe"));
				
				impuestosRetenidos.add(retencion);
				
							
				
			}
		}
		
		/*
		 * XML DE NOMINA
		 * */
		
		nList = doc.getElementsByTagName("nomina:Nomina");

		// A new Empleado is built per element, so only the last nomina element is kept.
		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;

				empleado = new Empleado();

				String antiguedad  = eElement.getAttribute("Antiguedad");
				String banco  = eElement.getAttribute("Banco");
				String riesgoPuesto  = eElement.getAttribute("RiesgoPuesto");
				
				// An empty attribute leaves the default value. A non-empty value that is not an
				// integer throws NumberFormatException.
				if (!antiguedad.isEmpty()) {
					empleado.setAntiguedad(Integer.parseInt(antiguedad));
				}
				
				if (!banco.isEmpty()) {
					empleado.setBanco(Integer.parseInt(banco));
				}
				
				empleado.setClabe(eElement.getAttribute("CLABE"));
				empleado.setCurp(eElement.getAttribute("CURP"));
				empleado.setDepartamento(eElement.getAttribute("Departamento"));
				
				Calendar calendar = Calendar.getInstance();
					
					// A bad start date is only logged. error is not set and the current date is
					// kept.
					try {
						
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(eElement.getAttribute("FechaInicioRelLaboral")));
						
					}catch (Exception e) {
						xmlLogger.info("FALLA AL INTENTAR TRANSFORMAR LA FECHA DE INICIO DE RELACION LABORAL");	
					}
				
				empleado.setFechaInicioRelacionLaboral(calendar);
				empleado.setNumEmpleado(eElement.getAttribute("NumEmpleado"));
				empleado.setNumSeguroSocial(eElement.getAttribute("NumSeguridadSocial"));
				empleado.setPeriodicidadPago(eElement.getAttribute("PeriodicidadPago"));
				empleado.setPuesto(eElement.getAttribute("Puesto"));
				empleado.setRegistroPatronal(eElement.getAttribute("RegistroPatronal"));
				
				if (!riesgoPuesto.isEmpty()) {
					empleado.setRiesgoPuesto(Integer.parseInt(riesgoPuesto));
				}				
				
				empleado.setSalarioBaseCotApor(eElement.getAttribute("SalarioBaseCotApor"));
				empleado.setSalarioDiarioIntegrado(eElement.getAttribute("SalarioDiarioIntegrado"));
				empleado.setStatus(0);
				empleado.setTipoContrato(eElement.getAttribute("TipoContrato"));
				empleado.setTipoJornada(eElement.getAttribute("TipoJornada"));
				empleado.setTipoRegimen(eElement.getAttribute("TipoRegimen"));
			
			}
		}
		
		/*
		* LECTURA DE TIMBREFISCALDIGITAL TAG
		**/
	    
	    nList = doc.getElementsByTagName("tfd:TimbreFiscalDigital");
	
	    		
	    for (int temp = 0; temp < nList.getLength(); temp++) {
	
	        Node nNode = nList.item(temp);

	        if (nNode.getNodeType() == Node.ELEMENT_NODE) {

	            Element eElement = (Element) nNode;
	
	            timbreFiscalDigital.setVersion(eElement.getAttribute("version"));
	            timbreFiscalDigital.setUuid(eElement.getAttribute("UUID"));
	            timbreFiscalDigital.setFechaTimbrado(eElement.getAttribute("FechaTimbrado"));
	            timbreFiscalDigital.setSelloCFD(eElement.getAttribute("selloCFD"));
	            timbreFiscalDigital.setNoCertificadoSAT(eElement.getAttribute("noCertificadoSAT"));
	            timbreFiscalDigital.setSelloSAT(eElement.getAttribute("selloSAT"));
	            
	        }
	    }
	    
	    /*
		* LECTURA DE TRASLADO LOCAL
		*
		**/
		
		nList = doc.getElementsByTagName("implocal:TrasladosLocales");

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Traslados trasladoFederal = new Traslados();
				trasladoFederal.setImpuesto(eElement.getAttribute("ImpLocTrasladado"));
				trasladoFederal.setImporte(eElement.getAttribute("Importe"));
				trasladoFederal.setTasa(eElement.getAttribute("TasadeTraslado"));
				
				trasladoLocal.add(trasladoFederal);
			}
		}
		
		/*
		* LECTURA DE RETENCION LOCAL
		*
		**/
		
		nList = doc.getElementsByTagName("implocal:RetencionesLocales");

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				Retenciones retencionFederal = new Retenciones();
				retencionFederal.setImpuesto(eElement.getAttribute("ImpLocRetenido"));
				retencionFederal.setImporte(eElement.getAttribute("Importe"));
				retencionFederal.setTasa(eElement.getAttribute("TasadeRetencion"));
				
				retencionLocal.add(retencionFederal);
			}
		}
		
		/*
		 * DONATARIAS 
		 * 
		 * */
		
		nList = doc.getElementsByTagName("donat:Donatarias");
		

	    		
	    for (int temp = 0; temp < nList.getLength(); temp++) {
	
	        Node nNode = nList.item(temp);

	        if (nNode.getNodeType() == Node.ELEMENT_NODE) {

	            Element eElement = (Element) nNode;
	            
	            donatariaBean = new DonatariaBean();	            
	            donatariaBean.setVersion(eElement.getAttribute("version"));
	            donatariaBean.setNoAutorizacion(eElement.getAttribute("noAutorizacion"));
	            donatariaBean.setLeyenda(eElement.getAttribute("leyenda"));
				
				// Same fallback as the customs date: the current date is kept and error is set.
				Calendar calendar = Calendar.getInstance();
					
					try {
						
						calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(eElement.getAttribute("fechaAutorizacion")));
						
					}catch (Exception e) {
						error = true;
						xmlLogger.warning("Ha ocurrido una excepcion al intentar transformar la fecha de autorizaciÃ³n\n"
								+ "posiblemente la fecha contiene un formÃ¡to no soportado por esta utilidad, se asignara\n"
								+ " como fecha de pedimento la fecha actual, el valor del dato recibido es: "+eElement.getAttribute("fecha"));	
						logFiles.append("La fecha de autorizaciÃ³n es invÃ¡lida, error encontrado en el comprobante:  "+xmlPathFile);
						logFiles.append(System.getProperty("line.separator"));
					}
				
				donatariaBean.setFechaAutorizacion(calendar);
	            
	        }
	    }
	    
			
		/*
		 * LECTURA DE ADENDA TAG
		 * */
		
		nList = doc.getElementsByTagName("cfdi:Addenda");

		for (int temp = 0; temp < nList.getLength(); temp++) {

			Node nNode = nList.item(temp);

			if (nNode.getNodeType() == Node.ELEMENT_NODE) {

				Element eElement = (Element) nNode;
				
				NodeList nListAddenda = eElement.getChildNodes();
				
				for (int k = 0; k<nListAddenda.getLength(); k++) {
					
					Node nNodoAddenda = nListAddenda.item(k);
					
					if (nNodoAddenda.getNodeType() == Node.ELEMENT_NODE) {
						
						Element elementAddenda = (Element) nNodoAddenda;
						// Each direct child of the addenda overwrites these two fields, so the
						// last child's values stay.
						adenda.setMetodoDePago(elementAddenda.getAttribute("metodoDePago"));
						adenda.setLeyendaSustituye(elementAddenda.getAttribute("leyendaSustituye"));	
						NodeList nList2 = elementAddenda.getChildNodes();
												
						for(int i=0; i<nList2. getLength(); i++) {
							
							Node nNodoHijo = nList2.item(i);
							
							if (nNodoHijo.getNodeType() == Node.ELEMENT_NODE) {
								
								Element elemento2 = (Element) nNodoHijo;
								
								if(nNodoHijo.getNodeName().equals("fi:Tienda")){									
									
									// This local shadows the field; this.xmlTag below is the
									// shared list.
									XMLTag xmlTag = new XMLTag();									
									xmlTag.setTagName("Tienda");								
									
									XMLAttribute xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("nombreTienda");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("nombreTienda"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("telefono");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("telefono"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("direccion");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("direccion"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);									
									
									this.xmlTag.add(xmlTag);
								}
								
								if(nNodoHijo.getNodeName().equals("fi:Receptor")){									
									
									XMLTag xmlTag = new XMLTag();									
									xmlTag.setTagName("Receptor");								
									
									XMLAttribute xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("nombre");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("nombre"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("direccion");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("direccion"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);	
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("noCliente");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("noCliente"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("telefono");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("telefono"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);	
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("email");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("email"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);									
									this.xmlTag.add(xmlTag);
								}
								
								if(nNodoHijo.getNodeName().equals("fi:Pedido")){									
									
									XMLTag xmlTag = new XMLTag();									
									xmlTag.setTagName("Pedido");								
									
									XMLAttribute xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("noBackorder");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("noBackorder"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("noPedido");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("noPedido"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);	
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("numSucursalPedido");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("numSucursalPedido"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);
									
									xmlAttribute = new XMLAttribute();									
									xmlAttribute.setAttributeName("sucVenta");									
									try {
										xmlAttribute.setAttributeValue(elemento2.getAttribute("sucVenta"));
									} catch (NullPointerException e) {
										xmlAttribute.setAttributeValue("");
									}
									xmlTag.getXmlAttributeList().add(xmlAttribute);									
									this.xmlTag.add(xmlTag);
									// The tag list is attached to the adenda only when an
									// fi:Pedido child is seen.
									adenda.setTagsAdenda(this.xmlTag);
								}
							}
						}
					}
				}								
			}
			
		}
		
		
		resetXMLTags();
		
		// ******************************************************************************************************************************* 	
		/*
		 * 
		 * BEGIN PARCIAL PAYMENTS CODE
		 * 
		 * */
		// ******************************************************************************************************************************* 
		
		double montoParcialidad = 0;
		int parcialidades = 0;
		
		// A partial-payment receipt looks for its parent in three places, in this order: the
		// in-memory parcialidadesList, the database, and finally a group of siblings still waiting
		// for a parent. Only the first two paths save the receipt; the third only records its
		// file.
		if (comprobante.isParcialidad(versionToProcess)) {
			
			if (versionToProcess == 3) {

				xmlLogger.info("procesando un comprobante ver 3, perteneciente a una parcialidad");
				xmlLogger.info("Buscando el padre de este comprobante");
				ComprobanteParcialidades parcialidad = findComprobantePadreByUUID(comprobante.getFolioFiscalOriginal());
				
				if (parcialidad != null && parcialidad.getComprobantePadre() != null) {
					
					// This branch is entered only when a parent exists, so the flag is always true
					// here. The database and waiting paths pass false.
					XMLChild child = new XMLChild(xmlFile, parcialidad.getComprobantePadre() != null);
					
					parcialidad.getChild().add(child);
					
					montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
					parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
					
					// Running totals on the parent. A parent holding 500.0 over 1 payment, plus a
					// total of "250.50", becomes 750.5 over 2 payments. An empty or non-numeric
					// total throws NumberFormatException here, after the child was already added
					// to the group but before the parent is saved.
					montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
					
					// Monto and total are concatenated with no separator in this message.
					xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						
					
					parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
					
					parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);
					xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
					
					// The parent is saved with its new totals before this receipt is linked to it
					// and saved.
					comprobanteService.save(parcialidad.getComprobantePadre());
					xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");
					
					comprobante.setComprobantePadre(parcialidad.getComprobantePadre());
					// The receipt's own number comes from the text of formaDePago, not from the
					// parent counter incremented above.
					comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(comprobante.getFormaDePago()));
					xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
					
					saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
							retencionLocal, trasladoLocal, donatariaBean,empleado);
					
				} else {
					
					xmlLogger.info("El padre de esta parcialidad no fue encontrado en la estructura de datos");
					
					// Second lookup, by UUID in the database, after the in-memory search found no
					// parent.
					com.bratanix.desktop.domain.Comprobante comprobanteFromDB = comprobanteService.getByUUID(comprobante.getFolioFiscalOriginal());
					
					xmlLogger.info("Buscando el padre de esta parcialidad en la base de datos con UUID: "+ comprobante.getFolioFiscalOriginal());
					
					if (comprobanteFromDB != null) {
						xmlLogger.info("Asignando el padre de las parcialidades");
						parcialidad = new ComprobanteParcialidades();
						parcialidad.setComprobantePadre(comprobanteFromDB);
						parcialidad.setFolioFiscalOriginal(comprobante.getFolioFiscalOriginal());
						List<XMLChild> list = new ArrayList<>();
						list.add(new XMLChild(xmlFile, false));
						parcialidad.setChild(list);
						parcialidad.setVersionComprobante(3);
						// Keeping the new group in memory lets later siblings in the same run take
						// the in-memory path instead of querying the database again.
						parcialidadesList.add(parcialidad);

						montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
						parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
						
						montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
						
						xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						
						
						parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
						
						parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);
						xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
						comprobanteService.save(parcialidad.getComprobantePadre());

						xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");

						comprobante.setComprobantePadre(comprobanteFromDB);
						comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(comprobante.getFormaDePago()));
												
						xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
						
						saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
								retencionLocal, trasladoLocal, donatariaBean,empleado);

					} else {

						xmlLogger.info("El padre de esta parcialidad tampoco fue encontrado en la base de datos");
						xmlLogger.info("Buscando si existen parcialidades hermanas relacionadas  en la estructura de datos");
						
						// No parent in memory or in the database. This receipt is not saved now;
						// only its file is queued under FolioFiscalOriginal until a parent shows
						// up.
						ComprobanteParcialidades comprobantePadreIsMissing = findComprobanteHijosWithFolioFiscalOriginal(comprobante.getFolioFiscalOriginal());
						if (comprobantePadreIsMissing != null) {
							
							xmlLogger.info("Se encontraron parcialidades hermanas, anhadiendo este comprobante a la lista de parcialidades");
							comprobantePadreIsMissing.getChild().add(new XMLChild(xmlFile, false));
							
						}else {
							xmlLogger.info("Se creara una lista de parcialidades");
							comprobantePadreIsMissing = new ComprobanteParcialidades();
							// The waiting group takes the issuer RFC from this file, since no
							// parent is known yet.
							comprobantePadreIsMissing.setFolioFiscalOriginal(comprobante.getFolioFiscalOriginal());
							comprobantePadreIsMissing.setRfc(emisor.getRfc());
							List<XMLChild> list = new ArrayList<>();
							list.add(new XMLChild(xmlFile, false));
							comprobantePadreIsMissing.setChild(list);
							comprobantePadreIsMissing.setVersionComprobante(3);
							parcialidadesList.add(comprobantePadreIsMissing);
							xmlLogger.info("Se ha creado una lista de parcialidades en espera de un comprobante padre");
							// Only a newly created group lowers idx, and never below zero.
							// Appending to an existing group above leaves idx unchanged.
							if (idx > 0) {
								idx--;
							}
						}						
					}
				}
			}
			
			// This is a separate if, not an else. A partial receipt of any version other than 2 or
			// 3 falls through both branches and is not saved.
			if (versionToProcess == 2) {
				xmlLogger.info("procesando un comprobante ver 2, perteneciente a una parcialidad");
				xmlLogger.info("Buscando el padre de este comprobante");
				
				// Version 2 has no UUID to follow, so the parent is matched by its original serie
				// and folio together with the issuer RFC.
				ComprobanteParcialidades parcialidad = findComprobantePadreBySerieFolio(comprobante.getSerieOriginal(), 
						comprobante.getFolioOriginal(), emisor.getRfc());
				
				
				if (parcialidad != null && parcialidad.getComprobantePadre() != null) {
					
					XMLChild child = new XMLChild(xmlFile, parcialidad.getComprobantePadre() != null);						
					parcialidad.getChild().add(child);
					
					montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
					parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
					
					montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
					
					xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						

					parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
					
					parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);
					xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
					comprobanteService.save(parcialidad.getComprobantePadre());
					
					xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");						
					
					comprobante.setComprobantePadre(parcialidad.getComprobantePadre());
					comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(comprobante.getFormaDePago()));					
					
					xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
					saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
							retencionLocal, trasladoLocal, donatariaBean,empleado);
					
				} else {
					
					xmlLogger.info("El padre de esta parcialidad no fue encontrado en la estructura de datos");
					
					// Database lookup by the same original serie, folio and issuer RFC used in
					// memory.
					com.bratanix.desktop.domain.Comprobante comprobanteFromDB = comprobanteService.getBySerieFolioAndRFCEmisor(
							comprobante.getSerieOriginal(), comprobante.getFolioOriginal(), emisor.getRfc());
					
					xmlLogger.info("Buscando el padre de esta parcialidad en la base de datos con Serie: "+ comprobante.getSerie()
					+" Folio: "+comprobante.getFolioOriginal()+" RFC: "+emisor.getRfc());
					
					if (comprobanteFromDB != null) {
						
						xmlLogger.info("Asignando el padre de las parcialidades");
						parcialidad = new ComprobanteParcialidades();
						parcialidad.setComprobantePadre(comprobanteFromDB);
						parcialidad.setSerie(comprobante.getSerieOriginal());
						parcialidad.setFolio(comprobante.getFolioOriginal());
						// The group's RFC comes from the parent's business data, not from the
						// emisor read from this file.
						parcialidad.setRfc(comprobanteFromDB.getNegocio().getDatosFiscales().getRfc());
						
						List<XMLChild> list = new ArrayList<>();
						XMLChild child = new XMLChild(xmlFile, false);
						list.add(child);
						parcialidad.setChild(list);
						parcialidad.setVersionComprobante(2);
						parcialidadesList.add(parcialidad);
						montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
						parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
						// Logged before the increment, so it shows the previous count.
						xmlLogger.info("Parcialidad actual: " + parcialidad.getComprobantePadre().getNumeroParcialidad());
						
						montoParcialidad +=  Double.parseDouble(comprobante.getTotal());
						
						xmlLogger.info(" calculando el monto de la parcialidad " + montoParcialidad + comprobante.getTotal());						
						
						parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
						
						parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades + 1);	
						
						comprobanteService.save(parcialidad.getComprobantePadre());
						
						xmlLogger.info("Actualizando el comprobante padre con los calculos correspondientes: (actualizacion de parcialidades, actualzacion del monto de las parcialidades)");
						
						comprobante.setComprobantePadre(comprobanteFromDB);
						comprobante.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(comprobante.getFormaDePago()));
						
						xmlLogger.info("Iniciando el proceso de persistencia para esta parcialidad");
						
						saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
								retencionLocal, trasladoLocal, donatariaBean,empleado);
						
					} else {
						xmlLogger.info("El padre de esta parcialidad tampoco fue encontrado en la base de datos");
						xmlLogger.info("Buscando si existen parcialidades hermanas relacionadas  en la estructura de datos");
						ComprobanteParcialidades comprobantePadreIsMissing = findComprobanteHijosWithSerieFolioRFC(comprobante.getSerieOriginal(),
								comprobante.getFolioOriginal(), emisor.getRfc());
						// Same waiting logic as the version 3 path, but the group is keyed by
						// original serie, folio and issuer RFC.
						if (comprobantePadreIsMissing != null) {
							xmlLogger.info("Se encontraron parcialidades hermanas, anhadiendo este comprobante a la lista de parcialidades");
							comprobantePadreIsMissing.getChild().add(new XMLChild(xmlFile, false));
						}else {
							xmlLogger.info("Se creara una lista de parcialidades");
							comprobantePadreIsMissing = new ComprobanteParcialidades();
							comprobantePadreIsMissing.setFolio(comprobante.getFolioOriginal());
							comprobantePadreIsMissing.setSerie(comprobante.getSerieOriginal());
							comprobantePadreIsMissing.setRfc(emisor.getRfc());
							List<XMLChild> list = new ArrayList<>();
							list.add(new XMLChild(xmlFile, false));
							comprobantePadreIsMissing.setChild(list);
							comprobantePadreIsMissing.setVersionComprobante(2);
							parcialidadesList.add(comprobantePadreIsMissing);
							xmlLogger.info("Se ha creado una lista de parcialidades en espera de un comprobante padre");
							if (idx > 0) {
								idx--;
							}
						}
					}
				}				
			}			
			
		}else {
			// A non-partial receipt whose formaDePago contains "Parcialidades" (case-sensitive) is
			// treated as a parent. Its expected number of payments is read from that text before
			// saving.
			if (comprobante.getFormaDePago().contains("Parcialidades")) {
				comprobante.setTotalParcialidades(SAFEUtils.getTotalParcialidadesFromText(comprobante.getFormaDePago()));
			}
			saveComprobante(emisor, adenda, receptor, comprobante, xmlFile, timbreFiscalDigital, impuestosRetenidos, impuestosTrasladados, infAduanera,
					retencionLocal, trasladoLocal, donatariaBean,empleado);
		}
		
		// ******************************************************************************************************************************* 	
		/*
		 * 
		 * END PARCIAL PAYMENTS CODE 
		 * 
		 * */
		// ******************************************************************************************************************************* 
	}

}
