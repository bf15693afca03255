/*
 * Uses the stamping web service from ReceiptApplication to confirm receipt of stamped documents,
 * to ask how many stamped XML documents are waiting, and to download them into files under
 * facturas/xmlexped. Each method takes the service from ReceiptApplication, and most also use its
 * persistence proxy or session, so the application must be set up before any call. Replies are
 * lists of strings whose element 0 is a status code; 101 is success, and the confirmation paths
 * treat 105 and 211 as 101. recibeComprobante stores the received XML and then calls
 * confirmaComprobante on the same record. Web service exceptions are caught, logged and turned
 * into bundle text.
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.server.UnsupportedMediaException;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class XMLConfirmationProcess {
	
	protected static Logger log = LogManager.getLogger(XMLFacturaV3.class.getName());
	
	private static final String LOGGER_ERROR_091 = 
			BundleLanguage.getBundleMessage("logger.error.091");
	private static final String LOGGER_ERROR_092 = 
			BundleLanguage.getBundleMessage("logger.error.092");
	private static final String LOGGER_ERROR_093 = 
			BundleLanguage.getBundleMessage("logger.error.093");
	private static final String LOGGER_ERROR_094 = 
			BundleLanguage.getBundleMessage("logger.error.094");
	private static final String LOGGER_ERROR_080 = 
			BundleLanguage.getBundleMessage("080 - El xml no fue entregado para timbrar");
	private static final String LOGGER_ERROR_095 = 
			BundleLanguage.getBundleMessage("logger.error.095");
	
	private static final String LOGGER_ERROR_CONFIRMACION = 
			BundleLanguage.getBundleMessage("logger.error.confirmacion");
	private static final String LOGGER_ERROR_XML_POR_RECIBIR = 
			BundleLanguage.getBundleMessage("logger.error.xml.por.recibir");
	private static final String LOGGER_ERROR_RECEPCION = 
			BundleLanguage.getBundleMessage("logger.error.recepcion");
	
	/**
	 * Files are saved as PATH_XML + rfc + "/" + serie + folio + "-" + uuid + XML.
	 */
	private static final String PATH_XML = "facturas/xmlexped/";
	private static final String XML = ".xml";
	/**
	 * These attribute prefixes are searched in the raw XML. Their lengths, 7 and 6, are the
	 * offsets used to skip past them when cutting out the value.
	 */
	private static final String XML_TAG_FOLIO = "folio=\"";
	private static final String XML_TAG_UUID = "UUID=\"";
	
	/**
	 * Handles only the first pending record for the session's business on each call. Returns ""
	 * when that record is confirmed or when nothing is pending; otherwise it returns an error
	 * text.
	 */
	public static String getProcesoConfirmacion(String rfcEmisor) {
			
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
		String error = "";
			
		ComprobanteConfirmacionService comprobanteConfirmacionService = 
			ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();
		
		List<ComprobanteConfirmacion> listaComprobanteConfirmacion = 
			comprobanteConfirmacionService.getPorConfirmarByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
		
		if(listaComprobanteConfirmacion.size() > 0) {
		
			try {
				String claveConfirmacion = "";
					
				List<String> compConfirmacion = ws.confirmaRecepcion(rfcEmisor, 
											listaComprobanteConfirmacion.get(0).getSerie(), 
											listaComprobanteConfirmacion.get(0).getUuid());
					
				// Element 0 of the reply holds the status code.
				claveConfirmacion = compConfirmacion.get(0);
				
				//Las claves 105 y 211 se tratan como confirmacion exitosa
				if(claveConfirmacion.equals("105") || claveConfirmacion.equals("211")) {
					claveConfirmacion = "101";
				}
				
				if(claveConfirmacion.equals("101")) {
						
					comprobanteConfirmacionService.remove(listaComprobanteConfirmacion.get(0));
				}
				
				// Only a success code removes the record; any other code leaves it stored and
				// returns the generic confirmation text.
				if(!claveConfirmacion.equals("101")) {
					
					error = LOGGER_ERROR_CONFIRMACION;
				}
			
			} catch(WSNoMethodException e) {
					
				// Each catch pairs the confirmation text with the bundle text for that kind of
				// failure, returns the pair and logs it with the exception. The
				// WebServiceException clause handles whatever the earlier clauses do not match.
				error = LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_091;
				
				log.error(LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_091 + " " + e);
				
			} catch(ClientTransportException e) {
			
				error = LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_092;
				
				log.error(LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_092 + " " + e);
				
			} catch(SOAPFaultException e) {
				
				error = LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_093;
				
				log.error(LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_093 + " " + e);
				
			} catch(UnsupportedMediaException e) {
				
				error = LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_094;
				
				log.error(LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_094 + " " + e);
				
			} catch(WebServiceException e) {				
				
				error = LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_095;
				
				log.error(LOGGER_ERROR_CONFIRMACION 
						+ " " + LOGGER_ERROR_095 + " " + e);
			}
		}
				
		return error;
	}
	
	/**
	 * Returns true when the service reports at least one XML waiting for this RFC and series;
	 * element 3 of the obtieneTimbres reply holds that count as text. An empty element or any
	 * caught web service failure leaves the count at 0, which gives false.
	 */
	public static boolean getXmlPorRecibir(String rfc, String serie) {
		
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
		
		int porEntregar = 0;
		
		try {
			 
			List<String> listaTimbres = ws.obtieneTimbres(rfc, serie);
			
			// Integer.valueOf throws on an empty string, so an empty element is left as zero
			// instead of being parsed.
			if(!listaTimbres.get(3).isEmpty()) {
				
				porEntregar = Integer.valueOf(listaTimbres.get(3));
			}
			
		} catch(WSNoMethodException e) {
			
			log.error(LOGGER_ERROR_XML_POR_RECIBIR 
					+ " " + LOGGER_ERROR_091 + " " + e);
			
		} catch(ClientTransportException e) {
			
			log.error(LOGGER_ERROR_XML_POR_RECIBIR 
					+ " " + LOGGER_ERROR_092 + " " + e);
			
		} catch(SOAPFaultException e) {
			
			log.error(LOGGER_ERROR_XML_POR_RECIBIR 
					+ " " + LOGGER_ERROR_093 + " " + e);
			
		} catch(UnsupportedMediaException e) {
			
			log.error(LOGGER_ERROR_XML_POR_RECIBIR 
					+ " " + LOGGER_ERROR_094 + " " + e);
			
		} catch(WebServiceException e) {
			
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_095 + " " + e);
		}
		
		if(porEntregar > 0) {
			
			return true;
		}
			
		return false;
	}
	
	/**
	 * Downloads every pending XML for the RFC and series and saves each one under PATH_XML.
	 * Returns the path of the last file saved, or "" when the code is not 101, the reply holds no
	 * documents, or a web service call fails.
	 */
	public static String getProcesoRecepcion(String rfc, String serie) {
		
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
				
		String recibeXml = "";
		
		try {
			
			List<String> listaTimbres = ws.obtieneXMLPendientes(rfc, serie);
			
			if(listaTimbres.get(0).equals("101")) {
				
				// Documents start at index 2, after the status code and the element that follows
				// it.
				for(int i = 2 ; i < listaTimbres.size(); i++) {
					
					String xmlPrueba = listaTimbres.get(i);
					String folio = "";
					
					// The folio attribute is optional here. Without it the file name has no folio;
					// for example, serie A and uuid U give A-U.xml.
					if(xmlPrueba.indexOf(XML_TAG_FOLIO) > 0) {
						
						folio = xmlPrueba.substring(xmlPrueba.indexOf(XML_TAG_FOLIO));
						// Cuts the value between the 7-character prefix and the first quote
						// followed by a space. For 'folio="123" serie=...' the tail starts at
						// folio=, the quote-space sits at index 10, and substring(7, 10) gives
						// "123".
						folio = folio.substring(7, folio.indexOf("\" "));
					}
					
					// Each document must carry a UUID attribute whose closing quote is followed by
					// a space; otherwise indexOf returns -1 and substring throws
					// StringIndexOutOfBoundsException.
					String uuid = xmlPrueba.substring(xmlPrueba.indexOf(XML_TAG_UUID));
					
					// Offset 6 skips the prefix, so for 'UUID="ABC" ...' the result is "ABC".
					uuid = uuid.substring(6, uuid.indexOf("\" "));
					
					// For example, rfc R, serie A, folio 123 and uuid ABC give
					// facturas/xmlexped/R/A123-ABC.xml.
					recibeXml = PATH_XML
							+ rfc 
							+ "/"
							+ serie 	
							+ folio   				
							+ "-"                
							+ uuid               
							+ XML;
					
					// Saves the full document text under the built path. recibeXml is overwritten
					// on each pass, so only the last path is returned.
					ReceiptUtils.saveXMLTimbrado(listaTimbres.get(i), recibeXml);				
				}
			}
			
		} catch(WSNoMethodException e) {
			
			// A failure after some files were saved still returns "", even though those files stay
			// on disk.
			recibeXml = "";
			
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_091 + " " + e);
			
		} catch(ClientTransportException e) {
			
			recibeXml = "";
			
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_092 + " " + e);
			
		} catch(SOAPFaultException e) {
			
			recibeXml = "";
			
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_093 + " " + e);
			
		} catch(UnsupportedMediaException e) {
			
			recibeXml = "";
			
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_094 + " " + e);
			
		} catch(WebServiceException e) {
			
			recibeXml = "";
			
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_095 + " " + e);
		}
				
		return recibeXml;
	}
	
	/**
	 * Confirma el comprobante de factura
	 * @param comprobanteConfirmacion
	 * @return
	 */
	public static String confirmaComprobante(
			ComprobanteConfirmacion comprobanteConfirmacion,
				String rfcEmisor) {
		
		// Returns "" when the service confirms (101, 105 or 211), after removing the confirmation
		// record. Otherwise it returns the reply's code and message, or a bundle error text when a
		// web service call fails.
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
		
		String confirmado = "";
			
		ComprobanteConfirmacionService comprobanteConfirmacionService = 
			ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();
		
		List<String> compConfirmacion = new ArrayList<String>();

		try {
				
			// The series sent to the service comes from the stored document found by the record's
			// UUID, not from the confirmation record itself.
			Comprobante comprobante = 
					ReceiptApplication.
					getStaticPersistenceProxy().
						getComprobanteService().
						getByUUID(comprobanteConfirmacion.getUuid());
			
			String claveConfirmacion = "";
			
			compConfirmacion = ws.confirmaRecepcion(
										rfcEmisor, 
										comprobante.getSerie(), 
										comprobanteConfirmacion.getUuid());
			
			// Every reply element is logged at info level before the code is examined.
			for (String resp : compConfirmacion) {
				log.info("Respuesta servicio = " + resp);
			}
			
			if (compConfirmacion != null) {

				claveConfirmacion = compConfirmacion.get(0);
			
				//Las claves 105 y 211 se tratan como confirmacion exitosa
				if(claveConfirmacion.equals("105") || claveConfirmacion.equals("211")) {
					claveConfirmacion = "101";
				}
							
				if (claveConfirmacion.equals("101")) {
					comprobanteConfirmacionService.remove(comprobanteConfirmacion);
				}
			}
				
			if (claveConfirmacion.equals("101")) {
				
				confirmado = "";
			
			} else {
			
				// Joins elements 0 and 1; for example, a reply [c, m] returns "c - m".
				confirmado = compConfirmacion.get(0) + " - " + compConfirmacion.get(1);
			}
			
		} catch(WSNoMethodException e) {
			
			confirmado = LOGGER_ERROR_CONFIRMACION + " " + LOGGER_ERROR_091;
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_091 + " " + e);
			
		} catch(ClientTransportException e) {
		
			confirmado = LOGGER_ERROR_CONFIRMACION + " " + LOGGER_ERROR_092;
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_092 + " " + e);
			
		} catch(SOAPFaultException e) {
			
			confirmado = LOGGER_ERROR_CONFIRMACION + " " + LOGGER_ERROR_093;
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_093 + " " + e);
			
		} catch(UnsupportedMediaException e) {
			
			confirmado = LOGGER_ERROR_CONFIRMACION + " " + LOGGER_ERROR_094;
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_094 + " " + e);
			
		} catch(WebServiceException e) {
			
			confirmado = LOGGER_ERROR_CONFIRMACION + " " + LOGGER_ERROR_095;
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_095 + " " + e);
		}
		
		return confirmado;
	}
	
	/**
	 * Recibe el comprobante de factura
	 * @param comprobanteConfirmacion
	 */
	public static String recibeComprobante(
			ComprobanteConfirmacion comprobanteConfirmacion,
				String rfcEmisor) {
		
		// Fetches the pending XML for the record's series and matches it to the stored document
		// with the record's series and folio in the session business. Returns "" when reception
		// and the follow-up confirmation succeed, when no matching document exists, or on code
		// 212. Otherwise it returns "code - message" from the reception reply, or a bundle error
		// text when a web service call fails.
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
		
		ComprobanteConfirmacionService comprobanteConfirmacionService = 
				ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();
		
		String recibido = "";
		List<String> compRecepcion = new ArrayList<String>();
		
		try {
				
			String claveRecepcion = "";
			
			compRecepcion = ws.obtieneXMLPendientes(rfcEmisor, comprobanteConfirmacion.getSerie());
		
			if (compRecepcion != null) {

				claveRecepcion = compRecepcion.get(0);
				
				ComprobanteService comprobanteService = 
						ReceiptApplication.getStaticPersistenceProxy().getComprobanteService();
				
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				
				Comprobante listaComprobantes = 
						comprobanteService.getComprobanteBySerieyFolio(negocio, 
								comprobanteConfirmacion.getSerie(), comprobanteConfirmacion.getFolio());
				
				// With no stored document for this series and folio, the pending record is dropped
				// and the case counts as success.
				if(listaComprobantes == null) {
					
					comprobanteConfirmacionService.remove(comprobanteConfirmacion);
					claveRecepcion = "101";
				
				} else {
					
					if(claveRecepcion.equals("101")) {
					
						String recibeXml = "";
					
						// Only the first document, at index 2, is used. Its UUID goes to both the
						// stored document and the confirmation record.
						String xmlPrueba = compRecepcion.get(2);
						String uuid = xmlPrueba.substring(xmlPrueba.indexOf(XML_TAG_UUID));
						
						// Uses the same cut as getProcesoRecepcion: 6 characters past the prefix,
						// up to the first quote followed by a space.
						uuid = uuid.substring(6, uuid.indexOf("\" "));
						
						// The file name uses the record's series and folio, not values read from
						// the XML.
						recibeXml = PATH_XML
								+ rfcEmisor 
								+ "/"
								+ comprobanteConfirmacion.getSerie()	 	
								+ comprobanteConfirmacion.getFolio()
								+ "-"                
								+ uuid               
								+ XML;
					
						listaComprobantes.setUuid(uuid);
						ReceiptUtils.saveXMLTimbrado(xmlPrueba, recibeXml);
					
						comprobanteConfirmacion.setUuid(uuid);
						// The record is saved as awaiting confirmation before confirmaComprobante
						// runs; that method removes it again when the service confirms.
						comprobanteConfirmacion.setTipoConfirmacion("Por confirmar");
					
						comprobanteConfirmacionService.save(comprobanteConfirmacion);
					
						comprobanteService.save(listaComprobantes);
						// A non-empty result is an error text. It stays in claveRecepcion, which
						// then fails the 101/212 test below.
						claveRecepcion = confirmaComprobante(comprobanteConfirmacion, rfcEmisor);
						
						if(claveRecepcion.isEmpty())
							claveRecepcion = "101";
					
					} else if(claveRecepcion.equals("507")) {
						
						// Reply code 507 sets the stored document's status to 4, which the save
						// below persists.
						listaComprobantes.setEstatus(4);
						recibido = LOGGER_ERROR_080;
					
					} else if(claveRecepcion.equals("212")) {
						
						recibido = LOGGER_ERROR_080;
					}
					
					// The document is saved on every path where it was found, so the UUID or
					// status set above is written.
					comprobanteService.save(listaComprobantes);
				}
			}
			
			// Only the final code decides the result: 101 and 212 give an empty string, and any
			// other code gives the reply's first two elements.
			if(claveRecepcion.equals("101") || claveRecepcion.equals("212")) {
				
				recibido = "";
			
			} else {
			
				recibido = compRecepcion.get(0) + " - " + compRecepcion.get(1);
			}
				
		} catch(WSNoMethodException e) {
			
			recibido = LOGGER_ERROR_RECEPCION + " " + LOGGER_ERROR_091;
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_091 + " " + e);
			
		} catch(ClientTransportException e) {
			
			recibido = LOGGER_ERROR_RECEPCION + " " + LOGGER_ERROR_092;
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_092 + " " + e);
			
		} catch(SOAPFaultException e) {
			
			recibido = LOGGER_ERROR_RECEPCION + " " + LOGGER_ERROR_093;
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_093 + " " + e);
			
		} catch(UnsupportedMediaException e) {
			
			recibido = LOGGER_ERROR_RECEPCION + " " + LOGGER_ERROR_094;
			log.error(LOGGER_ERROR_RECEPCION 
					+ " " + LOGGER_ERROR_094 + " " + e);
			
		} catch(WebServiceException e) {
			
			recibido = LOGGER_ERROR_RECEPCION + " " + LOGGER_ERROR_095;
			log.error(LOGGER_ERROR_CONFIRMACION 
					+ " " + LOGGER_ERROR_095 + " " + e);
		}
			
		return recibido;
	}
}
