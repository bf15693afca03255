/*
 * Exercises the invoicing helpers against the test key material under /csd on the classpath.
 * Generales.cadenaOriginal turns CFDI 3.2, CFD 2.2 and retenciones XML into the pipe-delimited
 * cadena original. Chilkat.encriptarSHA1 signs a cadena, and the result is verified with the JDK's
 * SHA1withRSA and the certificate. FuncionesCertificado and PFX are checked against the same
 * certificate, key and password, with the FIEL key as the mismatching case.
 */
package dravetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Cadena original, sello y certificado con el CSD de prueba de src/test/resources/csd
 * (RFC AAA010101AAA, certificado 20001000000200000293, vence el 31/12/2049). Se corre con app/
 * como carpeta de trabajo, de donde se leen las hojas resources/ostring*.
 */
public class DravetixTest {

	/**
	 * Resolved during class initialisation, so a missing resource makes ruta throw and the whole
	 * class fail to load.
	 */
	private static final String CER = ruta("csd.cer");
	private static final String KEY = ruta("csd.key");
	private static final String FIEL_CER = ruta("fiel.cer");
	private static final String FIEL_KEY = ruta("fiel.key");

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void cadenaOriginalCfdi32() throws Exception {
		// Single quotes keep the XML readable inside a Java string. The doubled and leading spaces
		// in LugarExpedicion and the issuer name test whitespace normalisation.
		String xml = "<cfdi:Comprobante xmlns:cfdi='http://www.sat.gob.mx/cfd/3' xmlns:implocal='http://www.sat.gob.mx/implocal'"
				+ " xmlns:tfd='http://www.sat.gob.mx/TimbreFiscalDigital' version='3.2' serie='A' folio='7'"
				+ " fecha='2016-05-10T10:00:00' formaDePago='PAGO EN UNA SOLA EXHIBICION' subTotal='100.00' total='114.00'"
				+ " tipoDeComprobante='ingreso' metodoDePago='01' LugarExpedicion='Monterrey,  Nuevo León'>"
				+ "<cfdi:Emisor rfc='AAA010101AAA' nombre=' Empresa  de Prueba '><cfdi:RegimenFiscal Regimen='General de Ley'/></cfdi:Emisor>"
				+ "<cfdi:Receptor rfc='XAXX010101000'><cfdi:Domicilio pais='México'/></cfdi:Receptor>"
				+ "<cfdi:Conceptos><cfdi:Concepto cantidad='1' unidad='pieza' descripcion='Servicio' valorUnitario='100.00' importe='100.00'/></cfdi:Conceptos>"
				+ "<cfdi:Impuestos totalImpuestosTrasladados='16.00'><cfdi:Traslados>"
				+ "<cfdi:Traslado impuesto='IVA' tasa='16.00' importe='16.00'/></cfdi:Traslados></cfdi:Impuestos>"
				+ "<cfdi:Complemento><implocal:ImpuestosLocales version='1.0' TotaldeRetenciones='2.00' TotaldeTraslados='0.00'>"
				+ "<implocal:RetencionesLocales ImpLocRetenido='Cedular' TasadeRetencion='2.00' Importe='2.00'/></implocal:ImpuestosLocales>"
				+ "<tfd:TimbreFiscalDigital version='1.0' UUID='X'/></cfdi:Complemento></cfdi:Comprobante>";
		// The expected string shows the normalisation: "Monterrey,  Nuevo León" becomes
		// "Monterrey, Nuevo León" and " Empresa  de Prueba " becomes "Empresa de Prueba". The
		// local-tax complement fields follow the taxes, while the stamp's UUID 'X' does not
		// appear.
		assertEquals("||3.2|2016-05-10T10:00:00|ingreso|PAGO EN UNA SOLA EXHIBICION|100.00|114.00|01|Monterrey, Nuevo León"
				+ "|AAA010101AAA|Empresa de Prueba|General de Ley|XAXX010101000|México|1|pieza|Servicio|100.00|100.00"
				+ "|IVA|16.00|16.00|16.00|1.0|2.00|0.00|Cedular|2.00|2.00||",
				Generales.cadenaOriginal(flujo(xml), Generales.V32));
	}

	/** Con otra versión la hoja es la del CFD 2.2, que es también la interna de la librería. */
	@Test
	public void cadenaOriginalCfd22() throws Exception {
		String xml = "<Comprobante xmlns='http://www.sat.gob.mx/cfd/2' version='2.2' serie='A' folio='28'"
				+ " fecha='2012-01-01T00:00:00' noAprobacion='1' anoAprobacion='2012' tipoDeComprobante='ingreso'"
				+ " formaDePago='UNA' subTotal='10' total='11.60' metodoDePago='Efectivo' LugarExpedicion='Mty' Moneda='MXN'>"
				+ "<Emisor rfc='AAA010101AAA'/><Receptor rfc='XAXX010101000'/>"
				+ "<Conceptos><Concepto cantidad='1' unidad='u' descripcion='d' valorUnitario='10' importe='10'/></Conceptos>"
				+ "<Impuestos/></Comprobante>";
		String esperada = "||2.2|A|28|2012-01-01T00:00:00|1|2012|ingreso|UNA|10|11.60|Efectivo|Mty|MXN"
				+ "|AAA010101AAA|XAXX010101000||1|u|d|10|10||";
		// Checked twice, once from a stream with the version constant and once through the
		// file-path overload, so both entry points must give the same string.
		assertEquals(esperada, Generales.cadenaOriginal(flujo(xml), Generales.V22));
		File archivo = carpeta.newFile("cfd22.xml");
		Files.write(archivo.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		assertEquals(esperada, Generales.cadenaOriginal(archivo.getPath()));
	}

	@Test
	public void cadenaOriginalRetenciones() throws Exception {
		File archivo = carpeta.newFile("retenciones.xml");
		// Written to a file because this overload takes a path plus an explicit stylesheet path,
		// which is resolved against the working folder.
		Files.write(archivo.toPath(), ("<retenciones:Retenciones xmlns:retenciones='http://www.sat.gob.mx/esquemas/retencionpago/1'"
				+ " xmlns:premios='http://www.sat.gob.mx/esquemas/retencionpago/1/premios' Version='1.0'"
				+ " NumCert='20001000000200000293' FechaExp='2016-01-01T00:00:00-06:00' CveRetenc='16'>"
				+ "<retenciones:Emisor RFCEmisor='AAA010101AAA'/>"
				+ "<retenciones:Receptor Nacionalidad='Extranjero'><retenciones:Extranjero NomDenRazSocR='John Doe'/></retenciones:Receptor>"
				+ "<retenciones:Periodo MesIni='1' MesFin='12' Ejerc='2015'/>"
				+ "<retenciones:Totales montoTotOperacion='100' montoTotGrav='100' montoTotExent='0' montoTotRet='1'>"
				+ "<retenciones:ImpRetenidos montoRet='1' TipoPagoRet='Pago definitivo'/></retenciones:Totales>"
				+ "<retenciones:Complemento><premios:Premios Version='1.0' EntidadFederativa='19' MontTotPago='100'"
				+ " MontTotPagoGrav='100' MontTotPagoExent='0'/></retenciones:Complemento></retenciones:Retenciones>")
				.getBytes(StandardCharsets.UTF_8));
		assertEquals("||1.0|20001000000200000293|2016-01-01T00:00:00-06:00|16|AAA010101AAA|Extranjero|John Doe"
				+ "|1|12|2015|100|100|0|1|1|Pago definitivo|1.0|19|100|100|0||",
				Generales.cadenaOriginal(archivo.getPath(), "resources/retenciones.xslt"));
	}

	@Test
	public void selloVerificaConElCertificado() throws Exception {
		// Contains ñ, so the encoding matters. Verification below uses the UTF-8 bytes, so the
		// sello must have been computed over UTF-8.
		String cadena = "||3.2|2016-05-10T10:00:00|ingreso|Año ñ|100.00||";
		String sello = Chilkat.encriptarSHA1(cadena, KEY, password());
		Signature firma = Signature.getInstance("SHA1withRSA");
		firma.initVerify(certificado(CER));
		firma.update(cadena.getBytes(StandardCharsets.UTF_8));
		// The sello is the base64 of the raw RSA signature bytes.
		assertTrue(firma.verify(Base64.getDecoder().decode(sello)));
		// A wrong (empty) password yields an empty string instead of an exception.
		assertEquals("", Chilkat.encriptarSHA1(cadena, KEY, ""));
	}

	@Test
	public void datosDelCertificado() throws Exception {
		FuncionesCertificado csd = new FuncionesCertificado(CER);
		assertEquals("20001000000200000293", csd.obtNumCertificado());
		assertEquals(Base64.getEncoder().encodeToString(certificado(CER).getEncoded()), csd.obtCertificado());
		assertTrue(csd.comparaRFC("AAA010101AAA"));
		assertEquals("AAA010101AAA", Chilkat.obtenerRFC(CER));
		// The CSD must report as sello and not as FIEL; the FIEL certificate below must report the
		// reverse.
		assertTrue(csd.esSello());
		assertFalse(csd.esField());
		// The expiry is formatted as day/month/year with slashes.
		assertEquals("31/12/2049", csd.fechaExpiracion());
		assertTrue(csd.verifica(KEY, password()));
		// verifica is false for a key that does not belong to the certificate, even with the right
		// password.
		assertFalse(csd.verifica(FIEL_KEY, password()));
		FuncionesCertificado fiel = new FuncionesCertificado(FIEL_CER);
		assertTrue(fiel.esField());
		assertFalse(fiel.esSello());
	}

	@Test
	public void contrasenaIncorrectaNoAbreLaLlave() throws Exception {
		assertTrue(Chilkat.verificaKey(KEY, password()));
		// The same wrong password is rejected both by the bare key check and by the
		// certificate-based check below.
		assertFalse(Chilkat.verificaKey(KEY, "incorrecta"));
		assertFalse(new FuncionesCertificado(CER).verifica(KEY, "incorrecta"));
	}

	@Test
	public void pfxConCertificadoYLlave() throws Exception {
		File pfx = new File(carpeta.getRoot(), "csd.pfx");
		// Success is reported as a message string, so it is checked by substring rather than by a
		// return code.
		assertTrue(new PFX(CER, KEY, password()).generaPFX(pfx.getPath()).contains("generado correctamente"));
		KeyStore almacen = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(pfx)) {
			// The PFX must open with the same password as the key file.
			almacen.load(in, password().toCharArray());
		}
		// Only the first alias is inspected: the store is expected to hold one key entry whose
		// certificate equals the .cer.
		String alias = almacen.aliases().nextElement();
		assertTrue(almacen.isKeyEntry(alias));
		assertEquals(certificado(CER), almacen.getCertificate(alias));

		File otro = new File(carpeta.getRoot(), "otro.pfx");
		// A key from another pair is refused with a message, and no file is written.
		assertTrue(new PFX(CER, FIEL_KEY, password()).generaPFX(otro.getPath()).contains("No fue posible asociar"));
		assertFalse(otro.exists());
	}

	private static ByteArrayInputStream flujo(String xml) {
		return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
	}

	private static X509Certificate certificado(String ruta) throws Exception {
		try (InputStream in = new FileInputStream(ruta)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}

	private static String password() throws Exception {
		// Trimmed so that a trailing newline in csd.txt is not taken as part of the password.
		return new String(Files.readAllBytes(new File(ruta("csd.txt")).toPath()), StandardCharsets.UTF_8).trim();
	}

	private static String ruta(String nombre) {
		try {
			// getResource returns null for a missing file. The resulting NullPointerException,
			// like a URI error, is rethrown as IllegalStateException naming the file. Going
			// through a URI also decodes escaped characters, such as spaces, in the path.
			return new File(DravetixTest.class.getResource("/csd/" + nombre).toURI()).getPath();
		} catch (Exception e) {
			throw new IllegalStateException(nombre, e);
		}
	}
}
