/*
 * Wraps a Chilkat certificate and private key for one certificate pair: it loads both from files,
 * joins them into a PFX file, checks that they match and reads certificate details. All methods
 * share the cert and pKey fields, so loadCert and loadKey, or the three-argument constructor, must
 * run before any other method.
 */
package com.bratanix.desktop.utils;

import com.chilkatsoft.CkCert;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkPublicKey;
import com.chilkatsoft.CkRsa;
import com.chilkatsoft.SYSTEMTIME;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class CertificadoUtils {
	
	protected Logger log = LogManager.getLogger( getClass().getName() );
	private CkCert cert = new CkCert();
	private CkPrivateKey pKey = new CkPrivateKey();
	
	//código de desbloqueo de chilkat
	private final String claveChilkat = "CHILKAT_UNLOCK_CODE_PLACEHOLDER";
	
	public CertificadoUtils() {
		
	}
	
	public CertificadoUtils(String certificado, String key, String passwordKey){
		loadCert(certificado);
		loadKey(key, passwordKey);
	}
	
	public boolean loadCert(String certificado){
		// On failure the error is logged and false is returned.
		boolean success = cert.LoadFromFile(certificado);
		if (success != true) {
		    log.fatal(cert.lastErrorText());
		    return false;
		}
		return true;
	}
	
	/**
	 * Returns whether the encrypted PKCS#8 key file could be loaded with the given password; a
	 * failure is not logged.
	 */
	public boolean loadKey(String key, String passwordKey){
		boolean success = pKey.LoadPkcs8EncryptedFile(key,passwordKey);
		return  (success == true) ? true : false;
	}
	
	
	/**
	 * Messages are collected in a local string and written to the log; nothing is returned.
	 */
	public void generaPFX(String rutayNombreArchivoPFX, String passwordPFX){
		String error="";
		boolean success;
		// Attaches the loaded key to the certificate; the export only proceeds if the certificate
		// then reports having a private key.
		success = cert.SetPrivateKey(pKey);
		if(success == false){
			error = error+"\n Error al abrir el archivo key";
		}
		if (cert.HasPrivateKey() == true) {
			boolean bIncludeChain = true;
			
			success = cert.ExportToPfxFile(rutayNombreArchivoPFX, passwordPFX, bIncludeChain);
			if (success != true) {
		    	error = error+cert.lastErrorText();
			}else{
				error = error + "\n Archivo PFX generado correctamente.";
			}
		}
		else{
			error = error +"\n No fue posible asociar el archivo key al certificado";
		}
		// The log level follows the outcome: info only when the export succeeded and the key is
		// attached, error otherwise, with the collected messages in either case.
		if (success && cert.HasPrivateKey()) {
			log.info(error);
		} else {
			log.error(error);
		}
	}
	
	/**
	 * Signs a fixed test string with the private key and verifies the signature with the
	 * certificate's public key, so true means the key and the certificate belong together. Any
	 * failed step returns false.
	 */
	public boolean verifica(){
		boolean success=false;
		String privateKey = pKey.getXml();
		CkRsa rsa = new CkRsa();
		// The component must be unlocked before this RSA object can import keys or sign.
		success = rsa.UnlockComponent(claveChilkat);
		if(success==false){
			return false;
		}
		success = rsa.ImportPrivateKey(privateKey);
		if(success== false){
			return false;
		}
		rsa.put_EncodingMode("base64");
		rsa.put_LittleEndian(false);
		
		String data = "Prueba codificacion";
		
		String cadenaCodificada = rsa.signStringENC(data, "sha-1");
		
		//	Export the public key
		CkPublicKey pubKey = cert.ExportPublicKey();
		CkRsa rsa2 = new CkRsa();
		success = rsa2.ImportPublicKey(pubKey.getXml());
		if (success == false){
			return false;
		}
		// Uses the same base64 encoding as the signing object so the signature string is decoded
		// correctly.
		rsa2.put_EncodingMode("base64");
		success = rsa2.VerifyStringENC(data, "sha-1", cadenaCodificada);
		if (success == false){
			return false;
		} 
		return success;
	}
	
	public String getNumeroSerie() {
		String numSerial = cert.serialNumber();
		// keeps every second character of the serial number
		String nuevaCadena = "";
	    for(int i=0; i<numSerial.length(); i++ ) {
	    	// Keeps the characters at odd indexes 1, 3, 5 and so on, so A1B2C3 gives 123.
	    	if ((i+1) % 2 == 0) {
	    		nuevaCadena += numSerial.substring(i, i+1);
	    	}
	    }
		return nuevaCadena;
	}
	
	public boolean getExpirado() {
		return cert.get_Expired();
	}
	
	public String getFechaExpiracion() {
		SYSTEMTIME fecha = new SYSTEMTIME();
		cert.get_ValidTo(fecha);
		
		String dia = String.valueOf(fecha.getWDay());
		String mes = String.valueOf(fecha.getWMonth());
		String ano = String.valueOf(fecha.getWYear());

		// The parts are joined without zero padding.
		return dia + "/" + mes + "/" + ano;
	}
	
	public boolean isSello() {
		int key = cert.get_IntendedKeyUsage();
		// True only when the usage value equals this exact number; any other value gives false.
		if (key == 192) {
			return true;
		}
		return false;
	}
	
	public boolean isFiel() {
		int key = cert.get_IntendedKeyUsage();
		if (key == 216) {
			return true;
		}
		return false;
	}

}
