/*
 * Stand-in for com.chilkatsoft.CkCert of the commercial Chilkat native library (not served by any
 * registry): an X.509 certificate (the SAT .cer, DER or PEM) read with the JDK. Gives the
 * base64 DER, the serial in hex, the subject DN (the RFC shows as OID.2.5.4.45=...), the first
 * byte of the key usage, the expiry, the public key, and a PKCS#12 export with the private key.
 * Unloaded, it answers "" / 0 / false as the library does for an empty certificate.
 */
package com.chilkatsoft;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Date;

public class CkCert {

	private X509Certificate cert;
	private RSAPrivateCrtKey llavePrivada;
	private String error = "";

	public boolean LoadFromFile(String ruta) {
		cert = null;
		llavePrivada = null;
		try (InputStream in = new FileInputStream(ruta)) {
			cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
			return true;
		} catch (Exception e) {
			error = e.toString();
			return false;
		}
	}

	/** The DER certificate in base64. */
	public String getEncoded() {
		try {
			return cert == null ? "" : Base64.getEncoder().encodeToString(cert.getEncoded());
		} catch (Exception e) {
			error = e.toString();
			return "";
		}
	}

	/** The serial number's bytes in upper-case hex (SAT serials are the certificate number in ASCII). */
	public String serialNumber() {
		if (cert == null) {
			return "";
		}
		String hex = cert.getSerialNumber().toString(16).toUpperCase();
		return hex.length() % 2 == 0 ? hex : "0" + hex;
	}

	public String subjectDN() {
		return cert == null ? "" : cert.getSubjectX500Principal().toString();
	}

	/** First byte of the KeyUsage bits: 192 digitalSignature+nonRepudiation (sello), 216 adds dataEncipherment and keyAgreement (FIEL). */
	public int get_IntendedKeyUsage() {
		boolean[] uso = cert == null ? null : cert.getKeyUsage();
		int valor = 0;
		for (int i = 0; uso != null && i < uso.length && i < 8; i++) {
			if (uso[i]) {
				valor |= 0x80 >> i;
			}
		}
		return valor;
	}

	public void get_ValidTo(SYSTEMTIME fecha) {
		if (cert != null) {
			fecha.fijar(cert.getNotAfter());
		}
	}

	public boolean get_Expired() {
		return cert != null && new Date().after(cert.getNotAfter());
	}

	public CkPublicKey ExportPublicKey() {
		CkPublicKey publica = new CkPublicKey();
		if (cert != null) {
			publica.fijar(cert.getPublicKey());
		}
		return publica;
	}

	/** Takes the private key only if it pairs with the certificate's public key. */
	public boolean SetPrivateKey(CkPrivateKey llave) {
		RSAPrivateCrtKey privada = llave.llave();
		if (cert == null || privada == null || !(cert.getPublicKey() instanceof RSAPublicKey)
				|| !((RSAPublicKey) cert.getPublicKey()).getModulus().equals(privada.getModulus())) {
			error = "La llave privada no corresponde al certificado.";
			return false;
		}
		llavePrivada = privada;
		return true;
	}

	public boolean HasPrivateKey() {
		return llavePrivada != null;
	}

	/** Writes certificate and private key as a PKCS#12 file protected by the password. */
	public boolean ExportToPfxFile(String ruta, String password, boolean incluirCadena) {
		try {
			KeyStore pfx = KeyStore.getInstance("PKCS12");
			pfx.load(null, null);
			pfx.setKeyEntry(serialNumber(), llavePrivada, password.toCharArray(), new Certificate[] {cert});
			try (OutputStream out = new FileOutputStream(ruta)) {
				pfx.store(out, password.toCharArray());
			}
			return true;
		} catch (Exception e) {
			error = e.toString();
			return false;
		}
	}

	public String lastErrorText() {
		return error;
	}
}
