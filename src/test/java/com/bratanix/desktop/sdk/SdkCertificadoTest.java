/*
 * Loads the test CSD certificate and key through the SDK's CertificadoUtils and checks its serial
 * number, expiry date, seal-versus-FIEL flags and that verifica accepts the pair. A key belonging
 * to another certificate still loads but fails verifica. The host-side CertificadoUtils reports
 * through loadCert's return value whether the certificate file could be read.
 */
package com.bratanix.desktop.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.bratanix.desktop.sdk.utils.CertificadoUtils;

/**
 * CSD checks of the SDK's CertificadoUtils, as the business forms use them, over the test CSD.
 */
public class SdkCertificadoTest {

	private static String path(String name) throws Exception {
		// Test files sit under /csd on the test classpath; going through toURI turns URL escapes
		// such as %20 back into real path characters.
		return new File(SdkCertificadoTest.class.getResource("/csd/" + name).toURI()).getAbsolutePath();
	}

	private static String password() throws Exception {
		// The password file is trimmed so that a trailing newline does not become part of the
		// password.
		return new String(Files.readAllBytes(new File(path("csd.txt")).toPath()), StandardCharsets.UTF_8).trim();
	}

	@Test
	public void csdLoadsAndItsKeyMatches() throws Exception {
		CertificadoUtils certificado = new CertificadoUtils();
		certificado.loadCert(path("csd.cer"));

		assertTrue(certificado.loadKey(path("csd.key"), password()));
		assertEquals("20001000000200000293", certificado.getNumeroSerie());
		assertEquals("31/12/2049", certificado.getFechaExpiracion());
		assertFalse(certificado.getExpirado());
		assertTrue(certificado.isSello());
		assertFalse(certificado.isFiel());
		assertTrue(certificado.verifica());
	}

	@Test
	public void keyOfAnotherCertificateDoesNotMatch() throws Exception {
		CertificadoUtils certificado = new CertificadoUtils();
		certificado.loadCert(path("csd.cer"));

		// loadKey returning true only shows that this key opens with the password; whether it
		// belongs to the loaded certificate is left to verifica.
		assertTrue(certificado.loadKey(path("fiel.key"), password()));
		assertFalse(certificado.verifica());
	}

	/** The host's CertificadoUtils tells whether the certificate file could be read. */
	@Test
	public void aMissingCertificateFileIsNotLoaded() throws Exception {
		// Fully qualified so that it is the host class, not the imported SDK class of the same
		// simple name.
		com.bratanix.desktop.utils.CertificadoUtils certificado = new com.bratanix.desktop.utils.CertificadoUtils();

		assertFalse(certificado.loadCert(new File("no-existe.cer").getAbsolutePath()));
		assertTrue(certificado.loadCert(path("csd.cer")));
	}

}
