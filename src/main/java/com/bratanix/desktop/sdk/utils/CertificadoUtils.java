package com.bratanix.desktop.sdk.utils;

import com.chilkatsoft.CkCert;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkPublicKey;
import com.chilkatsoft.CkRsa;
import com.chilkatsoft.SYSTEMTIME;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Loads a certificate and its encrypted private key to check they match, export a PFX file and
 * read certificate data.
 */
public class CertificadoUtils {
	
	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());

	// Instancia para la clase CKCert
	private CkCert cert = new CkCert();

	// Instancia de la clase CKPrivateKey
	private CkPrivateKey pKey = new CkPrivateKey();

	// Clave para desbloquear uso de llaves
	private final String claveChilkat = "CHILKAT_UNLOCK_CODE";

	/**
	 * Leaves the certificate and key empty. Call loadCert and loadKey before generaPFX or
	 * verifica.
	 */
	public CertificadoUtils() {

	}

	/**
	 * A failed key load is not reported here; call loadKey again to get its result.
	 */
	public CertificadoUtils(String certificado, String key, String passwordKey) {

		// The certificate loads first. A failed certificate load does not stop the key load.
		loadCert(certificado);
		loadKey(key, passwordKey);
	}

	/**
	 * On failure only logs the error, leaving the certificate unloaded.
	 */
	public void loadCert(String certificado) {

		// Cargando el certificado al objeto CkCert
		boolean success = cert.LoadFromFile(certificado);

		if (!success) {
			
			log.fatal(cert.lastErrorText());
			return;
		}

	}

	/**
	 * Key is a PKCS#8 encrypted file opened with passwordKey; returns false if it cannot be read.
	 */
	public boolean loadKey(String key, String passwordKey) {

		// Cargando la llave al objeto PrivateKey
		boolean success = pKey.LoadPkcs8EncryptedFile(key, passwordKey);

		return success;
	}

	/**
	 * Messages are gathered in error and written to the log; nothing is returned to the caller.
	 */
	public void generaPFX(String rutayNombreArchivoPFX, String passwordPFX) {

		// success and error build up across the steps below. error collects every message for a
		// single log entry.
		boolean success = false;
		String error = "";

		// Se carga la llave al certificado
		success = cert.SetPrivateKey(pKey);

		// A failed SetPrivateKey is recorded, but the export is still tried if HasPrivateKey
		// reports a key.
		if (!success) {
			error = error + "\n Error al abrir el archivo key";
		}
		// Comprobando que al certificado se le pudo asociar la llave
		if (cert.HasPrivateKey()) {

			// Includes the certificate chain in the PFX file.
			boolean bIncludeChain = true;
			success = cert.ExportToPfxFile(rutayNombreArchivoPFX, passwordPFX,
					bIncludeChain);

			if (!success) {
				// The library's error text is appended without the leading newline the other
				// messages use.
				error = error + cert.lastErrorText();
			} else {
				error = error + "\n Archivo PFX generado correctamente.";
			}

		} else {

			error = error + "\n No fue posible asociar el archivo key al certificado";
		}

		// success holds the export result when a key was attached and otherwise the SetPrivateKey
		// result. That value picks the log level.
		if (!success) {
			log.error(error);
		} else {
			log.info(error);
		}
	}

	/***
	 * Verifica que la llave privada corresponda al certificado: firma un
	 * texto de prueba con la llave y valida la firma con la llave publica
	 * del certificado.
	 ****/
	public boolean verifica() {

		boolean success = false;

		// The key is taken as XML so that a separate CkRsa object can import it.
		String privateKey = pKey.getXml();

		CkRsa rsa = new CkRsa();

		// The RSA component must be unlocked before it can sign.
		success = rsa.UnlockComponent(claveChilkat);

		if (!success) {
			return false;
		}

		success = rsa.ImportPrivateKey(privateKey);

		if (!success) {
			return false;
		}

		// Create a signature using our private key and a cryptographic hash
		// (using SHA-1) of our data. The signature is returned base64 encoded:

		rsa.put_EncodingMode("base64");
		// Big-endian signature, matching the verifier's default.
		rsa.put_LittleEndian(false);

		// Any fixed text works here, because the same string is signed and then verified.
		String data = "Prueba codificacion";
		// The signature comes back as base64 text because of the encoding mode set above.
		String cadenaCodificada = rsa.signStringENC(data, "sha-1");

		// Export the public key of the certificate and import it into a new
		// RSA object to verify the signature.

		CkPublicKey pubKey = cert.ExportPublicKey();

		// A second CkRsa holds only the certificate's public key, so it can verify but not sign.
		CkRsa rsa2 = new CkRsa();
		success = rsa2.ImportPublicKey(pubKey.getXml());

		if (!success) {
			return false;
		}

		// Set the RSA object to verify base64 strings:

		rsa2.put_EncodingMode("base64");

		// Passes only if the signature was made with the private key that matches the
		// certificate's public key.
		success = rsa2.VerifyStringENC(data, "sha-1", cadenaCodificada);
		if (!success) {
			return false;
		}

		// Reached only when every step succeeded, so this always returns true.
		return success;

	}

	// Toma los caracteres en posicion impar (base 0) del numero de serie
	public String getNumeroSerie() {

		// The serial is read as text. Its characters are filtered below.
		String numSerial = cert.serialNumber();
		String nuevaCadena = "";

		for (int i = 0; i < numSerial.length(); i++) {

			// Keeps positions 1, 3, 5 and so on; serial "3031" gives "01".
			if ((i + 1) % 2 == 0) {
				nuevaCadena = nuevaCadena + numSerial.substring(i, i + 1);
			}

		}

		return nuevaCadena;
	}

	public boolean getExpirado() {

		return cert.get_Expired();
	}

	/**
	 * Returns day/month/year without zero padding, for example 5/3/2025.
	 */
	public String getFechaExpiracion() {
		
		SYSTEMTIME fecha = new SYSTEMTIME();
		// get_ValidTo fills the SYSTEMTIME passed in rather than returning a value.
		cert.get_ValidTo(fecha);
		// wDay is the day of the month.
		String dia = String.valueOf(fecha.getWDay());
		String mes = String.valueOf(fecha.getWMonth());
		String ano = String.valueOf(fecha.getWYear());
		
		return dia + "/" + mes + "/" + ano;

	}

	/**
	 * 192 and 216 differ, so one certificate never passes both isSello and isFiel.
	 */
	public boolean isSello() {
		// Compares the intended key usage with 192; only an exact match counts.
		if (cert.get_IntendedKeyUsage() == 192) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isFiel() {
		// Compares the intended key usage with 216; only an exact match counts.
		if (cert.get_IntendedKeyUsage() == 216) {
			return true;
		} else {
			return false;
		}
	}

}
