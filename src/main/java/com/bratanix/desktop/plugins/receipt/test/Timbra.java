/*
 * Sends an XML file's text to the pruebaCFDI call of the web service wrapper taken from the shared
 * ReceiptApplication proxy. Before sending, it inserts the seal into the text and picks which RFC
 * to send from the session business's certificate number. A reply whose code is "101" is passed on
 * to XMLProcess.procesaXML together with the file path and the folio as a string. Every other
 * outcome, including service failures, leaves as an IllegalStateException.
 */
package com.bratanix.desktop.plugins.receipt.test;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLProcess;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.sun.xml.ws.client.ClientTransportException;
import com.sun.xml.ws.server.UnsupportedMediaException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPFaultException;

public class Timbra {
	public Timbra() {

	}

	/**
	 * Fills the empty sello attribute with cadena, sends the XML to pruebaCFDI and, on code "101",
	 * hands element 2 of the reply to XMLProcess. Any other code, or a failed call to the service,
	 * throws IllegalStateException. cert is not read.
	 */
	public void timbrar(String archivo, String cadena, String cert, int folio) {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession()
				.getNegocio();
		WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy()
				.getWS();
		String xmlText = XMLUtils.fileToString(new File(archivo));
		// String.replace swaps every literal sello="" in the text; if the attribute is missing or
		// already has a value, the text goes out unchanged.
		xmlText = xmlText.replace("sello=\"\"", "sello=\"" + cadena + "\"");
		List<String> listaRespuesta = new ArrayList<String>();
		// Starts as an empty string rather than null, so the equals checks below cannot throw when
		// the business has no certificate number.
		String serieCertificado = "";
		String xmlRegreso = "";
		if (ReceiptApplication.getStaticApplicationProxy().getSession()
				.getNegocio().getNumCertificado() != null) {
			// Stays empty if the business has no certificate number.
			serieCertificado = ReceiptApplication
					.getStaticApplicationProxy().getSession().getNegocio()
					.getNumCertificado();
		}
		
		try {
			// When the certificate number matches either fixed value, the call sends a fixed RFC
			// and "A" as the second argument; otherwise it sends the business's own RFC and an
			// empty second argument.
			if (serieCertificado.equals("30001000000100000800")
					|| serieCertificado.equals("00001000000102655336")) {
				listaRespuesta = ws.pruebaCFDI("AAA010101AAA", "A", xmlText);
			} else {
				listaRespuesta = ws.pruebaCFDI(negocio.getDatosFiscales()
						.getRfc(), "", xmlText);
			}
			// The reply is read by position: index 0 is the code, index 1 is joined into the error
			// text, and index 2 is the XML passed on. For example, a reply starting "305", "msg"
			// throws with the message "305-msg". A reply shorter than the index being read throws
			// IndexOutOfBoundsException, which none of the catches below handle.
			if (listaRespuesta.get(0).equals("101")) {
				xmlRegreso = "";
				// The path returned by procesaXML only replaces the local parameter; the method
				// returns nothing to its caller.
				archivo = XMLProcess.procesaXML(listaRespuesta.get(2), archivo,
						"", String.valueOf(folio));
			} else {
				xmlRegreso = listaRespuesta.get(0) + "-"
						+ listaRespuesta.get(1);
				throw new IllegalStateException(xmlRegreso);
			}
		} catch (WSNoMethodException e) {
			throw new IllegalStateException(e);
		} catch (ClientTransportException e) {
			throw new IllegalStateException(e);
		} catch (SOAPFaultException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedMediaException e) {
			throw new IllegalStateException(e);
		} catch (WebServiceException e) {
			// WebServiceException comes last because the exception types caught above are its
			// subclasses; catching it first would make those clauses unreachable and stop
			// compilation. Every clause keeps the original exception as the cause.
			throw new IllegalStateException(e);
		}
	}
}
