/*
 * Stand-in for com.chilkatsoft.CkCrypt2 of the commercial Chilkat native library (not served by any
 * registry): hashes bytes with the JDK's MessageDigest and encodes the digest as EncodingMode says
 * ("hex" upper case as the library writes it, otherwise base64).
 */
package com.chilkatsoft;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class CkCrypt2 {

	private String codificacion = "base64";
	private String hash = "sha-1";

	/** Stands for the library's own activation, which this replacement does not need. */
	public boolean UnlockComponent(String clave) {
		return true;
	}

	public void put_EncodingMode(String modo) {
		codificacion = modo;
	}

	public void put_HashAlgorithm(String algoritmo) {
		hash = algoritmo;
	}

	/** The digest of the bytes, encoded; null for an unknown algorithm. */
	public String hashBytesENC(CkByteData datos) {
		try {
			return codificar(MessageDigest.getInstance(hash.toUpperCase()).digest(datos.bytes()), codificacion);
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	static String codificar(byte[] datos, String modo) {
		if ("hex".equalsIgnoreCase(modo)) {
			StringBuilder sb = new StringBuilder();
			for (byte b : datos) {
				sb.append(String.format("%02X", b));
			}
			return sb.toString();
		}
		return Base64.getEncoder().encodeToString(datos);
	}

	static byte[] decodificar(String texto, String modo) {
		if ("hex".equalsIgnoreCase(modo)) {
			byte[] datos = new byte[texto.length() / 2];
			for (int i = 0; i < datos.length; i++) {
				datos[i] = (byte) Integer.parseInt(texto.substring(2 * i, 2 * i + 2), 16);
			}
			return datos;
		}
		return Base64.getMimeDecoder().decode(texto);
	}
}
