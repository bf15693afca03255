/*
 * Starts the local PAC stub on a free port, points the PAC address property at it and creates one
 * WSWrapper on the FDI branch for all tests. Each test builds a CFDI 3.2 sealed with the test CSD
 * and sends it through the wrapper. One test stamps it, checks the returned TimbreFiscalDigital
 * and its seal against the stub's certificate, builds a PFX and cancels. The other tests check
 * that an altered document is rejected and that credits are counted down. Responses are lists
 * whose first item is the result code.
 */
package com.bratanix.desktop.wscfdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;

import com.bratanix.sdk.wscfdi.artifacts.PACSettings;
import com.bratanix.sdk.wscfdi.artifacts.WSBranches;

import dravetix.Chilkat;
import dravetix.Generales;
import stub.pac.PacServer;
import stub.pac.ServicioTimbrado;

/**
 * Timbrado, creditos y cancelacion por WSWrapper (rama FDI, como la fija readBranchFlag) contra el
 * servicio de timbrado local (stub.pac.PacServer) en un puerto libre, con el CSD de prueba de
 * src/test/resources/csd. Se corre con app/ como carpeta de trabajo (hojas resources/ostring*).
 */
public class WSWrapperPacTest {

	private static final String RFC = "AAA010101AAA";
	/**
	 * Resolved while the class loads; a missing resource makes ruta throw and the whole class
	 * fails to initialise.
	 */
	private static final String CER = ruta("csd.cer");
	private static final String KEY = ruta("csd.key");

	private static List<Endpoint> servicio;
	private static WSWrapper ws;

	@BeforeClass
	public static void arranca() throws Exception {
		int puerto;
		// Port 0 lets the operating system pick a free port; the socket is closed so that
		// PacServer can bind that port.
		try (ServerSocket libre = new ServerSocket(0)) {
			puerto = libre.getLocalPort();
		}
		// Set before the server and the wrapper are created, and cleared in detiene so later
		// classes don't see it.
		System.setProperty(PACSettings.PROPERTY, "http://127.0.0.1:" + puerto + "/");
		servicio = PacServer.start(puerto);
		ws = new WSWrapper();
		ws.init(WSBranches.Branch.FDI);
		ws.setBranch(WSBranches.Branch.FDI);
	}

	@AfterClass
	public static void detiene() {
		// Stops every endpoint the stub published.
		for (Endpoint e : servicio) {
			e.stop();
		}
		System.clearProperty(PACSettings.PROPERTY);
	}

	@Test
	public void timbraDePruebaYCancela() throws Exception {
		String xml = cfdiSellado();
		List<String> respuesta = ws.pruebaCFDI(RFC, "A", xml);
		// The second item of the response is used only as the failure message; the stamped XML is
		// read from the third.
		assertEquals(respuesta.get(1), "101", respuesta.get(0));
		Element tfd = (Element) leer(respuesta.get(2))
				.getElementsByTagNameNS("http://www.sat.gob.mx/TimbreFiscalDigital", "TimbreFiscalDigital").item(0);
		String uuid = tfd.getAttribute("UUID");
		assertEquals(36, uuid.length());
		assertEquals(leer(xml).getAttribute("sello"), tfd.getAttribute("selloCFD"));
		Signature firma = Signature.getInstance("SHA1withRSA");
		try (InputStream in = PacServer.class.getResourceAsStream("/stub/pac/pac.cer")) {
			firma.initVerify(CertificateFactory.getInstance("X.509").generateCertificate(in));
		}
		// Rebuilds the TFD 1.0 cadena original
		// "||1.0|UUID|FechaTimbrado|selloCFD|noCertificadoSAT||" and checks selloSAT with
		// SHA1withRSA against the stub's own certificate.
		firma.update(("||1.0|" + uuid + "|" + tfd.getAttribute("FechaTimbrado") + "|" + tfd.getAttribute("selloCFD") + "|"
				+ tfd.getAttribute("noCertificadoSAT") + "||").getBytes(StandardCharsets.UTF_8));
		assertTrue(firma.verify(Base64.getDecoder().decode(tfd.getAttribute("selloSAT"))));

		// The third item of generarPfx's response is the PFX built from the CER, the KEY and the
		// CSD password.
		String pfx = ws.generarPfx(RFC, base64(CER), base64(KEY), password()).get(2);
		// A wrong PFX password must be refused with a response beginning "304|" before the real
		// cancellation is tried.
		assertTrue(ws.cancelaCFDI(RFC, "A", uuid, pfx, "otra").get(0).startsWith("304|"));
		List<String> cancelacion = ws.cancelaCFDI(RFC, "A", uuid, pfx, password());
		assertEquals(cancelacion.get(1), "101", cancelacion.get(0));
		// The fourth item holds the cancellation receipt, which must report status 201 for this
		// UUID.
		assertTrue(cancelacion.get(3).contains("<UUID>" + uuid + "</UUID><EstatusUUID>201</EstatusUUID>"));
	}

	@Test
	public void xmlAlteradoSeRechaza() throws Exception {
		// Changing total after sealing makes the seal no longer match the cadena original, so the
		// stub answers 302.
		String alterado = cfdiSellado().replace("total=\"116.00\"", "total=\"16.00\"");
		assertEquals("302", ws.pruebaCFDI(RFC, "A", alterado).get(0));
	}

	@Test
	public void timbrarRequiereCreditosComprados() throws Exception {
		// The stub is shared by all tests, so the starting count of 0 relies on no other test
		// giving credits to this RFC.
		assertEquals("0", ws.obtieneTimbres(RFC, "B").get(2));
		assertEquals(ServicioTimbrado.SIN_CREDITOS, ws.consumeTimbre(RFC, "B", cfdiSellado()).get(0));
		// One credit is granted directly on the stub; the count then goes 0 → 1, and a successful
		// consumeTimbre brings it back to 0.
		PacServer.giveCredits(RFC, 1);
		assertEquals("1", ws.obtieneTimbres(RFC, "B").get(2));
		assertEquals("101", ws.consumeTimbre(RFC, "B", cfdiSellado()).get(0));
		assertEquals("0", ws.obtieneTimbres(RFC, "B").get(2));
	}

	/** A CFDI 3.2 sealed as the program seals it: cadena original, then SHA-1 with the CSD key. */
	private static String cfdiSellado() throws Exception {
		String xml = "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" version=\"3.2\" serie=\"A\" folio=\"7\""
				+ " fecha=\"2016-05-10T10:00:00\" sello=\"\" formaDePago=\"PAGO EN UNA SOLA EXHIBICION\""
				+ " noCertificado=\"" + Chilkat.obtNumCertificado(CER) + "\" certificado=\"" + Chilkat.obtCertificado(CER) + "\""
				+ " subTotal=\"100.00\" total=\"116.00\" tipoDeComprobante=\"ingreso\" metodoDePago=\"01\" LugarExpedicion=\"Monterrey\">"
				+ "<cfdi:Emisor rfc=\"AAA010101AAA\" nombre=\"Empresa de Prueba\"><cfdi:RegimenFiscal Regimen=\"General de Ley\"/></cfdi:Emisor>"
				+ "<cfdi:Receptor rfc=\"XAXX010101000\"/><cfdi:Conceptos><cfdi:Concepto cantidad=\"1\" unidad=\"pieza\""
				+ " descripcion=\"Servicio\" valorUnitario=\"100.00\" importe=\"100.00\"/></cfdi:Conceptos>"
				+ "<cfdi:Impuestos totalImpuestosTrasladados=\"16.00\"><cfdi:Traslados>"
				+ "<cfdi:Traslado impuesto=\"IVA\" tasa=\"16.00\" importe=\"16.00\"/></cfdi:Traslados></cfdi:Impuestos></cfdi:Comprobante>";
		// The cadena original is built from the XML while sello is still empty, then signed with
		// the CSD key and password.
		String cadena = Generales.cadenaOriginal(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), Generales.V32);
		// The empty sello attribute appears once in the template, so the replace fills exactly
		// that attribute.
		return xml.replace("sello=\"\"", "sello=\"" + Chilkat.encriptarSHA1(cadena, KEY, password()) + "\"");
	}

	/**
	 * Parsing is namespace-aware because the TFD is located by its namespace URI.
	 */
	private static Element leer(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
				.getDocumentElement();
	}

	private static String base64(String ruta) throws Exception {
		// The MIME encoder breaks the Base64 text into 76-character lines.
		return Base64.getMimeEncoder().encodeToString(Files.readAllBytes(new File(ruta).toPath()));
	}

	private static String password() throws Exception {
		return new String(Files.readAllBytes(new File(ruta("csd.txt")).toPath()), StandardCharsets.UTF_8).trim();
	}

	/**
	 * Wraps any failure, including a resource that is not found, into an IllegalStateException
	 * carrying the file name.
	 */
	private static String ruta(String nombre) {
		try {
			return new File(WSWrapperPacTest.class.getResource("/csd/" + nombre).toURI()).getPath();
		} catch (Exception e) {
			throw new IllegalStateException(nombre, e);
		}
	}
}
