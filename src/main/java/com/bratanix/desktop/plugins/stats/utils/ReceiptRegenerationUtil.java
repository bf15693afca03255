/*
 * Builds the extra-information wrapper that the PDF beans library reads for a receipt
 * (Comprobante) or a withholding record (Retenciones), and makes sure each record's XML exists as
 * a file on disk. The createNewWrapper overloads copy extra fields, labels, legends and signatures
 * from the domain object into PDF beans, turning null texts into empty strings. For the two
 * payroll categories, the Comprobante version also parses the XML at the given path into
 * perception, deduction, disability and other-payment beans. The retrieveXMLFile overloads return
 * the stored path when that file exists; otherwise they write the stored XML bytes under
 * facturas/xmlexped/<RFC>/. Other methods fill string vectors with business lines and
 * customizations, and check the session's electric charges against the entry mapped to
 * "Personalizaciones". Every lookup goes through StatsApplication's static persistence and
 * application proxies, so those must be ready before any call.
 */
package com.bratanix.desktop.plugins.stats.utils;

import com.bratanix.desktop.domain.ColumnaComprobante;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.Retenciones;
import com.bratanix.desktop.domain.RetencionesEtiqueta;
import com.bratanix.desktop.domain.RetencionesFirma;
import com.bratanix.desktop.domain.RetencionesLeyenda;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.domain.ValorCampoExtraRetenciones;
import com.bratanix.desktop.plugins.stats.StatsApplication;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.OtroBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReceiptRegenerationUtil {

	static private Logger log = LogManager.getLogger(ReceiptRegenerationUtil.class
			.getName());

	/**
	 * Gathers every piece of the wrapper from the receipt, its concepts and the session, then adds
	 * payroll data only for payroll categories. comp.getCategoriaComprobante() must be non-null,
	 * because it is upper-cased unconditionally. xmlPath is read only for payroll receipts. Being
	 * static synchronized, this method shares the class lock with the other synchronized methods
	 * here, so those calls run one at a time.
	 */
	@SuppressWarnings("deprecation")
	public synchronized static InformacionAdicionalInfWrapper createNewWrapper(
			Comprobante comp, String xmlPath) {
		/*- getting the columns from the tables of the comprobante concepto */
		List<ComprobanteConcepto> listaComprobanteConcepto = StatsApplication.getStaticPersistenceProxy()
				.getComprobanteConceptoService().getByComprobante(comp);
		// Stays null unless at least one concept has columns, so the wrapper can receive null
		// instead of an empty map.
		Map<String, List<String>> columnasInfAdicional = null;
		for (ComprobanteConcepto compro : listaComprobanteConcepto) {

			if (compro.getColumnaComprobante().size() > 0) {

				if (columnasInfAdicional == null) {
					columnasInfAdicional = new HashMap<String, List<String>>();
				}

				for (Iterator<?> it = compro.getColumnaComprobante().iterator(); it
						.hasNext();) {

					ColumnaComprobante columna = (ColumnaComprobante) it.next();
					// Values are grouped by column identifier across all concepts, in iteration
					// order. For example, two concepts that each have a column "lote", with values
					// "A" and "B", give "lote" -> ["A", "B"].
					List<String> valores = columnasInfAdicional.get(columna
							.getColumna().getIdentificador());
					if (valores == null) {
						valores = new ArrayList<String>();
					}
					valores.add(columna.getValor());
					columnasInfAdicional.put(columna.getColumna()
							.getIdentificador(), valores);
				}
			}
		}

		/*- Getting the extra fields of the receipt */
		List<CampoAdicional> listaCamposAdicionales = new ArrayList<CampoAdicional>();
		for (ValorCampoExtraComprobante currentCampoExtra : comp
				.getComprobanteCamposExtra()) {
			// An entry with no linked definition has no identifier to key on, so it is skipped
			// rather than added with a null id.
			if (currentCampoExtra.getCampoExtraComprobante() == null) {
				continue;
			}
			CampoAdicional campoAdicional = new CampoAdicional();
			campoAdicional.setIdCampoAdicional(currentCampoExtra
					.getCampoExtraComprobante().getIdentificador());
			campoAdicional
					.setTitulo(currentCampoExtra.getTitulo() != null ? currentCampoExtra
							.getTitulo() : "");
			campoAdicional
					.setValor(currentCampoExtra.getValor() != null ? currentCampoExtra
							.getValor() : "");
			listaCamposAdicionales.add(campoAdicional);
		}

		/*- Getting the labels of the receipt */
		List<Etiqueta> listaEtiquetas = new ArrayList<Etiqueta>();
		for (ComprobanteEtiqueta currentEtiqueta : comp
				.getComprobanteEtiquetas()) {
			if (currentEtiqueta.getEtiqueta() == null) {
				continue;
			}
			Etiqueta etiqueta = new Etiqueta();
			etiqueta.setIdEtiqueta(currentEtiqueta.getEtiqueta()
					.getIdentificador());
			etiqueta.setTextoEtiqueta(currentEtiqueta.getValor() != null ? currentEtiqueta
					.getValor() : "");
			listaEtiquetas.add(etiqueta);
		}

		/* Getting the legends of the receipt */
		List<Leyenda> listaLeyendas = new ArrayList<Leyenda>();
		for (ComprobanteLeyenda currentLeyenda : comp.getComprobanteLeyendas()) {
			if (currentLeyenda.getLeyenda() == null) {
				continue;
			}
			Leyenda leyenda = new Leyenda();
			leyenda.setIdLeyenda(currentLeyenda.getLeyenda()
					.getIdentificador());
			leyenda.setTextoLeyenda(currentLeyenda.getValor() != null ? currentLeyenda
					.getValor() : "");
			listaLeyendas.add(leyenda);
		}

		// Signatures follow the same pattern: entries with no linked firma are skipped, and each
		// null text field becomes an empty string.
		List<Firma> listaFirmas = new ArrayList<Firma>();
		for (ComprobanteFirma comprobanteFirma : comp.getComprobanteFirmas()) {
			if (comprobanteFirma.getFirma() == null) {
				continue;
			}
			Firma firma = new Firma();
			firma.setIdFirma(comprobanteFirma.getFirma().getIdentificador());
			firma.setTitulo(comprobanteFirma.getTitulo() != null ? comprobanteFirma
					.getTitulo() : "");
			firma.setNombre(comprobanteFirma.getNombre() != null ? comprobanteFirma
					.getNombre() : "");
			firma.setPuesto(comprobanteFirma.getPuesto() != null ? comprobanteFirma
					.getPuesto() : "");
			firma.setArea(comprobanteFirma.getArea() != null ? comprobanteFirma
					.getArea() : "");
			listaFirmas.add(firma);
		}

		// The bean is always created, so the wrapper never holds a null transport bean; when the
		// receipt has none, the bean keeps its default field values.
		CartaPorteBean cartaPorte = new CartaPorteBean();
		if (comp.getCartaPorte() != null) {
			cartaPorte
					.setOrigen(comp.getCartaPorte().getOrigen() != null ? comp
							.getCartaPorte().getOrigen() : "");
			cartaPorte.setDestino(comp.getCartaPorte().getDestino() != null ? comp
					.getCartaPorte().getDestino() : "");
			cartaPorte.setChofer(comp.getCartaPorte().getChofer() != null ? comp
					.getCartaPorte().getChofer() : "");
			cartaPorte.setMercancia(comp.getCartaPorte().getMercancia() != null ? comp
					.getCartaPorte().getMercancia() : "");
			cartaPorte.setPeso(comp.getCartaPorte().getPeso() != null ? comp
					.getCartaPorte().getPeso() : "");
			cartaPorte
					.setFechaTransporte(comp.getCartaPorte().getFechaTransporte() != null ? comp
							.getCartaPorte().getFechaTransporte()
							: "");
			cartaPorte
					.setMatriculas(comp.getCartaPorte().getMatricula() != null ? comp
							.getCartaPorte().getMatricula() : "");
		}

		Negocio neg = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
		// The currency is looked up by the receipt's currency code. When no structure is found,
		// the singular name, plural name and code all become empty strings instead of failing.
		EstructuraMoneda estructuraMoneda = StatsApplication.getStaticPersistenceProxy().getEstructuraMonedaService()
				.getByCodeDefault(comp.getMoneda());
		InformacionAdicionalInfWrapper toReturn = new InformacionAdicionalInfWrapper();
		toReturn.setTipoMonedaSingular(null == estructuraMoneda ? ""
				: estructuraMoneda.getTipoMonedaSingular());
		toReturn.setTipoMonedaPlural(null == estructuraMoneda ? ""
				: estructuraMoneda.getTipoMonedaPlural());
		toReturn.setCodigoMoneda(null == estructuraMoneda ? ""
				: estructuraMoneda.getClaveInternacional());
		// toUpperCase() without a locale uses the JVM default locale.
		toReturn.setCategoriaComprobante(comp.getCategoriaComprobante()
				.toUpperCase());
		toReturn.setListaCamposAdicionales(listaCamposAdicionales);
		toReturn.setListaEtiquetas(listaEtiquetas);
		toReturn.setListaLeyendas(listaLeyendas);
		toReturn.setListaFirmas(listaFirmas);
		toReturn.setCartaPorteBean(cartaPorte);
		toReturn.setColumnas(columnasInfAdicional);

		// The test is an exact, case-sensitive match on the stored category, accent included, and
		// is checked on the original value, not the upper-cased one. Both payroll spellings end
		// with the category RECIBO DE NÓMINA, so a receipt stored as "nómina" is shown as "RECIBO
		// DE NÓMINA".
		if (comp.getCategoriaComprobante().equals("recibo de nómina")
				|| comp.getCategoriaComprobante().equals("nómina")) {
			Document doc = null;

			// If parsing gives null, the four payroll lists are left unset, but the category below
			// is still rewritten.
			doc = SAFEUtils.parserDocument(xmlPath);
			if (doc != null) {
				toReturn.setListaPercepciones(getPercepcionesXml(doc));
				toReturn.setListaDeducciones(getDeduccionesXml(doc));
				toReturn.setListaIncapacidades(getIncapacidadesXml(doc));
				toReturn.setListaOtros(getOtrosXml(doc));
			}
			toReturn.setCategoriaComprobante("recibo de nómina".toUpperCase());
		}
		return toReturn;

	}
	
	
	/**
	 * Returns business-line descriptions in the order the service gives them; a null list from the
	 * service gives an empty vector.
	 */
	public static synchronized Vector<String> getGiros(){
		Vector<String> giros = new Vector<String>();
		List<Giro> giroList = StatsApplication.getStaticPersistenceProxy().getGiroService().getAll(); 		
		if (giroList != null) {			for (Giro giro : giroList) {
				giros.add(giro.getDescripcion());
			}
		}
		return giros;
	}
	
	/**
	 * Index 0 is always the placeholder "Selecciona uno", so real customization names start at
	 * index 1. The filter uses the session's current business together with the scheme, category
	 * and business line passed in.
	 */
	public static synchronized Vector<String> getPersonalizaciones(Giro giro,String categoriaComprobante, String esquemaSAT){
		Vector<String> personalizaciones = new Vector<String>();
		personalizaciones.add("Selecciona uno");
		Negocio negocio =  StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
		List<Personalizacion> personalizacionList = StatsApplication.getStaticPersistenceProxy()
				.getPersonalizacionService().getByNegocio(negocio,
						esquemaSAT, categoriaComprobante, giro);
		
		if (personalizacionList != null) {			for (Personalizacion personalizacion : personalizacionList) {
				personalizaciones.add(personalizacion.getNombre());
			}
		}
		return personalizaciones;
	}

	/**
	 * A status of 0 returns the string "0" instead of a path, so callers must test for that value
	 * before using the result as a file. A null result means the bytes were missing or could not
	 * be written.
	 */
	public static synchronized String retrieveXMLFile(Comprobante comp,
			Negocio neg) {
		if (comp.getEstatus() == 0) {
			return 0 + "";
		}

		String xmlPath = comp.getPathXML();
		if (xmlPath != null) {
			File toReturn = new File(xmlPath);
			if (toReturn.exists()) {
				return xmlPath;
			}
		}
		// neg and its fiscal data must be non-null, because the RFC names the per-business
		// folders.
		String rfc = neg.getDatosFiscales().getRfc();
		String folderxml = "facturas/xmlexped/" + rfc + "/";
		File folderFile = new File(folderxml);
		if (!folderFile.exists()) {
			folderFile.mkdirs();
		}
		// The PDF folder is created here as a side effect; this method writes nothing into it.
		String folderpdf = "facturas/pdfexped/" + rfc + "/";

		File folderFilePDF = new File(folderpdf);
		if (!folderFilePDF.exists()) {
			folderFilePDF.mkdirs();
		}

		// A stored path whose file is missing is kept, and the file is written again at that
		// location; only a null path gets a generated name. For example, version 3 with series
		// "A", folio 15 and UUID "U" gives facturas/xmlexped/<RFC>/A15-U.xml, or 15-U.xml when the
		// series is null.
		if (xmlPath == null) {
			if (comp.getVersion() < 3) {
				xmlPath = folderFile.getPath() + "/" + comp.getSerie()
						+ comp.getFolio() + "-" + rfc + ".xml";

			} else {
				/* Validation for the xml's path. */
				if (comp.getSerie() != null) {
					xmlPath = folderFile.getPath() + "/" + comp.getSerie()
							+ comp.getFolio() + "-" + comp.getUuid() + ".xml";
				} else {
					xmlPath = folderFile.getPath() + "/" + comp.getFolio() + "-"
							+ comp.getUuid() + ".xml";
				}
			}
		}
		File toReturn = new File(xmlPath);

		Byte[] xmlBytes = comp.getComprobanteXml();
		if (xmlBytes == null || xmlBytes.length == 0) {
			log.error("No Byte[] on Comprobante.getComprobanteXML()");
			return null;
		}
		// The stored XML is held as boxed Bytes, so it is converted to a primitive array before
		// writing.
		byte[] xmlbytes = SAFEUtils.byteWrapperToBytePrimitiveArray(xmlBytes);
		FileOutputStream output = null;
		try {
			// FileOutputStream creates the file or truncates an existing one, so any older content
			// at that path is replaced.
			output = new FileOutputStream(toReturn);
			output.write(xmlbytes);
			return toReturn.getPath();
		} catch (FileNotFoundException e) {
			log.error("Exception trying to store Receipt XML in the path");
			log.info(e.getMessage());
		} catch (IOException e) {
			log.error("Exception trying to write to new file");
			log.info(e.getMessage());
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				log.error(e.getStackTrace());
				/* A failed close discards the written path */
				return null;
			}
		}
		// Reached only when opening or writing the file threw, so a partly written file may remain
		// on disk.
		return null;
	}

	/**
	 * Finds the plug key whose map value is "Personalizaciones" and returns true when any electric
	 * charge in the session has that amps value. If several keys match, the last one in the map's
	 * iteration order wins.
	 */
	public synchronized static boolean checkValidLicence() {
		// If no entry matches, this stays 0L, so the result then depends on whether some charge
		// has 0 amps.
		Long ampsToUse = 0L;
		for (Long amps : SAFEConstants.plugsMap.keySet()) {
			if (SAFEConstants.plugsMap.get(amps).equals("Personalizaciones")) {
				ampsToUse = amps;
			}
		}
		if ("".equals(ampsToUse)) {
			return false;
		}
		Set<ElectricChargeStructure> electricCharges = StatsApplication.getStaticApplicationProxy()
				.getElectricCharges();
		for (ElectricChargeStructure currenElectricCharge : electricCharges) {
			// Calling longValue() makes this a numeric comparison rather than a comparison of Long
			// references.
			if (currenElectricCharge.getAmps() == ampsToUse.longValue()) {
				/* The amps to use correspond to the Personalizaciones plug */
				return true;
			}
		}
		return false;
	}
	/* XML reading */

	private static List<PercepcionesBean> getPercepcionesXml(Document doc) {
		List<PercepcionesBean> listaPercepcionesBean = new ArrayList<PercepcionesBean>();
		// getElementsByTagName matches the qualified name literally and returns matches in
		// document order, so only elements written with the "nomina12" prefix are found. DOM
		// getAttribute returns an empty string for a missing attribute, so bean fields get ""
		// rather than null.
		NodeList nList = doc.getElementsByTagName("nomina12:Percepcion");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				PercepcionesBean percepcionBean = new PercepcionesBean();
				percepcionBean.setClave(element.getAttribute("Clave"));
				percepcionBean.setConcepto(element.getAttribute("Concepto"));
				percepcionBean.setImporteExento(element
						.getAttribute("ImporteExento"));
				percepcionBean.setImporteGravado(element
						.getAttribute("ImporteGravado"));
				percepcionBean.setTipo(element.getAttribute("TipoPercepcion"));
				
				// Child elements are matched with contains(), so any prefix is accepted here,
				// unlike the outer lookup. Text and whitespace nodes are skipped before the cast
				// to Element.
				NodeList nChList = nNode.getChildNodes();
				if(nChList!=null){
					List<HorasExtrasBean> horas = null;
					for(int j=0;j<nChList.getLength();j++){
						Node childNode = nChList.item(j);
						if(childNode.getNodeType() != Node.ELEMENT_NODE){
							continue;
						}
						Element elementChild = (Element)childNode;
						if(childNode.getNodeName().contains("HorasExtra")){
							if(horas == null){
								horas = new ArrayList<HorasExtrasBean>();
							}
							HorasExtrasBean hora = new HorasExtrasBean();
							hora.setDias(elementChild.getAttribute("Dias"));
							hora.setHorasExtra(elementChild.getAttribute("HorasExtra"));
							hora.setTipoHoras(elementChild.getAttribute("TipoHoras"));
							hora.setImportePagado(elementChild.getAttribute("ImportePagado"));
							horas.add(hora);
						}else if(childNode.getNodeName().contains("AccionesOTitulos")){
							percepcionBean.setPrecioAlOtorgarse(elementChild.getAttribute("PrecioAlOtorgarse"));
							percepcionBean.setValordelMercado(elementChild.getAttribute("ValorMercado"));
						}
					}
					// A perception with no overtime children keeps the bean's default hours value
					// instead of receiving an empty list.
					if(horas != null) {
						percepcionBean.setHoras(horas);
					}
				}
				listaPercepcionesBean.add(percepcionBean);
			}
		}
		return listaPercepcionesBean;
	}

	private static List<OtroBean> getOtrosXml(Document doc) {
		List<OtroBean> listaOtroBean = new ArrayList<OtroBean>();
		// Produces one bean per other-payment element, with attributes copied as strings, in
		// document order.
		NodeList nList = doc.getElementsByTagName("nomina12:OtroPago");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				OtroBean otroBean = new OtroBean();
				otroBean.setClave(element.getAttribute("Clave"));
				otroBean.setConcepto(element.getAttribute("Concepto"));
				otroBean.setImporte(element.getAttribute("Importe"));
				otroBean.setTipoOtroPago(element.getAttribute("TipoOtroPago"));
				
				// This search covers only descendants of the current payment element, and only the
				// first subsidy found is read.
				NodeList subList = element.getElementsByTagName("nomina12:SubsidioAlEmpleo");
				if (subList.getLength() > 0) {
					otroBean.setSubsidio(((Element) subList.item(0)).getAttribute("SubsidioCausado"));
				}
				// This tag name has no prefix, so it matches only an element written exactly as
				// CompensacionSaldosAFavor.
				subList = element.getElementsByTagName("CompensacionSaldosAFavor");
				if (subList.getLength() > 0) {
					otroBean.setSaldoafavor(element.getAttribute("SaldoAFavor"));
					otroBean.setAnio(element.getAttribute("Año"));
					otroBean.setRemanente(element.getAttribute("RemanenteSalFav"));
				}
				
				listaOtroBean.add(otroBean);
			}
		}
		return listaOtroBean;
	}

	private static List<DeduccionesBean> getDeduccionesXml(Document doc) {
		List<DeduccionesBean> listaDeduccionesBean = new ArrayList<DeduccionesBean>();
		// Produces one bean per deduction element, copying its attributes as strings; missing
		// attributes become empty strings.
		NodeList nList = doc.getElementsByTagName("nomina12:Deduccion");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				DeduccionesBean deduccionBean = new DeduccionesBean();
				deduccionBean.setClave(element.getAttribute("Clave"));
				deduccionBean.setConcepto(element.getAttribute("Concepto"));
				deduccionBean.setImporte(element.getAttribute("Importe"));
				deduccionBean
						.setTipo(element.getAttribute("TipoDeduccion"));
				listaDeduccionesBean.add(deduccionBean);
			}
		}
		return listaDeduccionesBean;
	}

	/**
	 * Collects every overtime element in the whole document, whatever perception it belongs to,
	 * unlike the per-perception grouping in getPercepcionesXml.
	 */
	private static List<HorasExtrasBean> getHorasExtraXml(Document doc) {
		List<HorasExtrasBean> listaHorasExtrasBean = new ArrayList<HorasExtrasBean>();
		NodeList nList = doc.getElementsByTagName("nomina12:HorasExtra");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				HorasExtrasBean horasExtrasBean = new HorasExtrasBean();
				horasExtrasBean.setDias(element.getAttribute("Dias"));
				horasExtrasBean.setHorasExtra(element
						.getAttribute("HorasExtra"));
				horasExtrasBean.setImportePagado(element
						.getAttribute("ImportePagado"));
				horasExtrasBean.setTipoHoras(element
						.getAttribute("TipoHoras"));
				listaHorasExtrasBean.add(horasExtrasBean);
			}
		}
		return listaHorasExtrasBean;
	}

	/**
	 * The monetary amount of each disability is stored in the bean's discount field.
	 */
	private static List<IncapacidadesBean> getIncapacidadesXml(Document doc) {
		List<IncapacidadesBean> listaIncapacidadesBean = new ArrayList<IncapacidadesBean>();
		NodeList nList = doc.getElementsByTagName("nomina12:Incapacidad");
		for (int i = 0; i < nList.getLength(); i++) {
			Node nNode = nList.item(i);
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element element = (Element) nNode;
				IncapacidadesBean incapacidadesBean = new IncapacidadesBean();
				incapacidadesBean.setDescuento(element
						.getAttribute("ImporteMonetario"));
				incapacidadesBean.setDiasIncapacidad(element
						.getAttribute("DiasIncapacidad"));
				incapacidadesBean.setTipoIncapacidad(element
						.getAttribute("TipoIncapacidad"));
				listaIncapacidadesBean.add(incapacidadesBean);
			}
		}
		return listaIncapacidadesBean;
	}
	
	/**
	 * Follows the same steps as the Comprobante overload, but uses getFolioInt for the file name
	 * and is not synchronized. The same "0" and null return values apply.
	 */
	public static String retrieveXMLFile(Retenciones comp, Negocio neg) {
		if (comp.getEstatus() == 0) {
			return 0 + "";
		}

		String xmlPath = comp.getPathXML();
		if (xmlPath != null) {
			File toReturn = new File(xmlPath);
			if (toReturn.exists()) {
				return xmlPath;
			}
		}
		String rfc = neg.getDatosFiscales().getRfc();
		String folderxml = "facturas/xmlexped/" + rfc + "/";
		File folderFile = new File(folderxml);
		if (!folderFile.exists()) {
			folderFile.mkdirs();
		}
		String folderpdf = "facturas/pdfexped/" + rfc + "/";

		File folderFilePDF = new File(folderpdf);
		if (!folderFilePDF.exists()) {
			folderFilePDF.mkdirs();
		}

		// Names are built the same way as for receipts. For example, version 3 with no series,
		// folio 7 and UUID "U" gives facturas/xmlexped/<RFC>/7-U.xml.
		if (xmlPath == null) {
			if (comp.getVersion() < 3) {
				xmlPath = folderFile.getPath() + "/" + comp.getSerie()
						+ comp.getFolioInt() + "-" + rfc + ".xml";

			} else {
				/* Validation for the xml's path. */
				if (comp.getSerie() != null) {
					xmlPath = folderFile.getPath() + "/" + comp.getSerie()
							+ comp.getFolioInt() + "-" + comp.getUuid()
							+ ".xml";
				} else {
					xmlPath = folderFile.getPath() + "/" + comp.getFolioInt()
							+ "-" + comp.getUuid() + ".xml";
				}
			}
		}
		File toReturn = new File(xmlPath);

		Byte[] xmlBytes = comp.getComprobanteXml();
		if (xmlBytes == null || xmlBytes.length == 0) {
			log.error("No Byte[] on Comprobante.getComprobanteXML()");
			return null;
		}
		byte[] xmlbytes = SAFEUtils.byteWrapperToBytePrimitiveArray(xmlBytes);
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(toReturn);
			output.write(xmlbytes);
			return toReturn.getPath();
		} catch (FileNotFoundException e) {
			log.error("Exception trying to store Receipt XML in the path");
			log.info(e.getMessage());
		} catch (IOException e) {
			log.error("Exception trying to write to new file");
			log.info(e.getMessage());
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				log.error(e.getStackTrace());
				/* A failed close discards the written path */
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Builds a smaller wrapper than the receipt version: there are no concept columns, no
	 * transport bean and no payroll lists. The currency names are fixed to Peso/Pesos and no
	 * currency code is set. The category must be non-null because it is upper-cased.
	 */
	public static InformacionAdicionalInfWrapper createNewWrapper(
			Retenciones comp, String xmlPath) {
		List<CampoAdicional> listaCamposAdicionales = new ArrayList<CampoAdicional>();
		for (ValorCampoExtraRetenciones currentCampoExtra : comp
				.getComprobanteCamposExtra()) {
			if (currentCampoExtra.getCampoExtraComprobante() == null) {
				continue;
			}
			CampoAdicional campoAdicional = new CampoAdicional();
			campoAdicional.setIdCampoAdicional(currentCampoExtra
					.getCampoExtraComprobante().getIdentificador());
			campoAdicional
					.setTitulo(currentCampoExtra.getTitulo() != null ? currentCampoExtra
							.getTitulo() : "");
			campoAdicional
					.setValor(currentCampoExtra.getValor() != null ? currentCampoExtra
							.getValor() : "");
			listaCamposAdicionales.add(campoAdicional);
		}

		List<Etiqueta> listaEtiquetas = new ArrayList<Etiqueta>();
		for (RetencionesEtiqueta currentEtiqueta : comp
				.getRetencionesEtiqueta()) {
			if (currentEtiqueta.getEtiqueta() == null) {
				continue;
			}
			Etiqueta etiqueta = new Etiqueta();
			etiqueta.setIdEtiqueta(currentEtiqueta.getEtiqueta()
					.getIdentificador());
			etiqueta.setTextoEtiqueta(currentEtiqueta.getValor() != null ? currentEtiqueta
					.getValor() : "");
			listaEtiquetas.add(etiqueta);
		}

		List<Leyenda> listaLeyendas = new ArrayList<Leyenda>();
		for (RetencionesLeyenda currentLeyenda : comp.getRetencionesLeyenda()) {
			if (currentLeyenda.getLeyenda() == null) {
				continue;
			}
			Leyenda leyenda = new Leyenda();
			leyenda.setIdLeyenda(currentLeyenda.getLeyenda()
					.getIdentificador());
			leyenda.setTextoLeyenda(currentLeyenda.getValor() != null ? currentLeyenda
					.getValor() : "");
			listaLeyendas.add(leyenda);
		}

		List<Firma> listaFirmas = new ArrayList<Firma>();
		for (RetencionesFirma comprobanteFirma : comp.getRetencionesFirma()) {
			if (comprobanteFirma.getFirma() == null) {
				continue;
			}
			Firma firma = new Firma();
			firma.setIdFirma(comprobanteFirma.getFirma().getIdentificador());
			firma.setTitulo(comprobanteFirma.getTitulo() != null ? comprobanteFirma
					.getTitulo() : "");
			firma.setNombre(comprobanteFirma.getNombre() != null ? comprobanteFirma
					.getNombre() : "");
			firma.setPuesto(comprobanteFirma.getPuesto() != null ? comprobanteFirma
					.getPuesto() : "");
			firma.setArea(comprobanteFirma.getArea() != null ? comprobanteFirma
					.getArea() : "");
			listaFirmas.add(firma);
		}

		InformacionAdicionalInfWrapper toReturn = new InformacionAdicionalInfWrapper();
		toReturn.setTipoMonedaPlural("Pesos");
		toReturn.setTipoMonedaSingular("Peso");
		toReturn.setCategoriaComprobante(comp.getCategoriaComprobante()
				.toUpperCase());
		toReturn.setListaCamposAdicionales(listaCamposAdicionales);
		toReturn.setListaEtiquetas(listaEtiquetas);
		toReturn.setListaLeyendas(listaLeyendas);
		toReturn.setListaFirmas(listaFirmas);
		// The series is set only when present, so otherwise the wrapper keeps its default value.
		if (comp.getSerie() != null) {
			toReturn.setSerie(comp.getSerie());
		}
		// The address comes from the session's current business, not from the record. That
		// business and its fiscal data must be non-null.
		Negocio neg = StatsApplication.getStaticApplicationProxy().getSession().getNegocio();
		Direccion direccion =  neg.getDatosFiscales().getDireccion();
		toReturn.setDireccion(direccion);
		return toReturn;
	}

}
