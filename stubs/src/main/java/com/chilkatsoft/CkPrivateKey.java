/*
 * Stand-in for com.chilkatsoft.CkPrivateKey of the commercial Chilkat native library (not served by
 * any registry): loads an encrypted PKCS#8 private key (the SAT .key) with the JDK and hands it on
 * as Chilkat's RSAKeyValue XML.
 *
 * SAT keys are PBES2 with PBKDF2 (HMAC-SHA1) and DES-EDE3-CBC, which the JDK's
 * EncryptedPrivateKeyInfo cannot parse, so that form is decoded here; the other forms (the older
 * PBE schemes, PBES2 with AES) go through the JDK.
 */
package com.chilkatsoft;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class CkPrivateKey {

	private static final byte[] OID_PBES2 = {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x01, 0x05, 0x0D};
	private static final byte[] OID_DES_EDE3_CBC = {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x03, 0x07};
	private static final byte[] OID_HMAC_SHA256 = {0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 0x02, 0x09};

	private RSAPrivateCrtKey llave;

	/** Reads the DER (or PEM) file and decrypts it with the password; false on any failure. */
	public boolean LoadPkcs8EncryptedFile(String ruta, String password) {
		llave = null;
		try {
			byte[] der = Files.readAllBytes(Paths.get(ruta));
			String texto = new String(der, StandardCharsets.ISO_8859_1);
			if (texto.startsWith("-----BEGIN")) {
				der = Base64.getMimeDecoder().decode(texto.replaceAll("-----[^-]+-----", ""));
			}
			PKCS8EncodedKeySpec spec = pbes2DesEde3(der, password.toCharArray());
			if (spec == null) {
				EncryptedPrivateKeyInfo info = new EncryptedPrivateKeyInfo(der);
				String alg = "PBES2".equals(info.getAlgName()) ? info.getAlgParameters().toString() : info.getAlgName();
				Cipher cifrador = Cipher.getInstance(alg);
				cifrador.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(alg).generateSecret(
						new PBEKeySpec(password.toCharArray())), info.getAlgParameters());
				spec = info.getKeySpec(cifrador);
			}
			llave = (RSAPrivateCrtKey) KeyFactory.getInstance("RSA").generatePrivate(spec);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** The key as Chilkat's RSAKeyValue XML, "" when none is loaded. */
	public String getXml() {
		if (llave == null) {
			return "";
		}
		return xml(new String[] {"Modulus", "Exponent", "P", "Q", "DP", "DQ", "InverseQ", "D"},
				llave.getModulus(), llave.getPublicExponent(), llave.getPrimeP(), llave.getPrimeQ(),
				llave.getPrimeExponentP(), llave.getPrimeExponentQ(), llave.getCrtCoefficient(),
				llave.getPrivateExponent());
	}

	RSAPrivateCrtKey llave() {
		return llave;
	}

	/**
	 * EncryptedPrivateKeyInfo { AlgorithmIdentifier { PBES2, { keyDerivationFunc { PBKDF2,
	 * { salt, iterationCount, keyLength?, prf? } }, encryptionScheme { des-ede3-cbc, iv } } },
	 * encryptedData }. Returns null when the key uses another scheme.
	 */
	private static PKCS8EncodedKeySpec pbes2DesEde3(byte[] d, char[] password) throws GeneralSecurityException {
		int[] alg = tlv(d, tlv(d, 0)[1]);
		int[] oid = tlv(d, alg[1]);
		if (!Arrays.equals(contenido(d, oid), OID_PBES2)) {
			return null;
		}
		int[] kdf = tlv(d, tlv(d, fin(oid))[1]);
		int[] kdfParams = tlv(d, fin(tlv(d, kdf[1])));
		int[] sal = tlv(d, kdfParams[1]);
		int[] iteraciones = tlv(d, fin(sal));
		String prf = "HmacSHA1";
		for (int p = fin(iteraciones); p < fin(kdfParams); p = fin(tlv(d, p))) {
			int[] t = tlv(d, p);
			if (t[0] == 0x30 && Arrays.equals(contenido(d, tlv(d, t[1])), OID_HMAC_SHA256)) {
				prf = "HmacSHA256";
			}
		}
		int[] esquema = tlv(d, fin(kdf));
		int[] esquemaOid = tlv(d, esquema[1]);
		if (!Arrays.equals(contenido(d, esquemaOid), OID_DES_EDE3_CBC)) {
			return null;
		}
		byte[] iv = contenido(d, tlv(d, fin(esquemaOid)));
		byte[] cifrado = contenido(d, tlv(d, fin(alg)));
		byte[] llave = SecretKeyFactory.getInstance("PBKDF2With" + prf).generateSecret(new PBEKeySpec(password,
				contenido(d, sal), new BigInteger(contenido(d, iteraciones)).intValue(), 192)).getEncoded();
		Cipher cifrador = Cipher.getInstance("DESede/CBC/PKCS5Padding");
		cifrador.init(Cipher.DECRYPT_MODE, new SecretKeySpec(llave, "DESede"), new IvParameterSpec(iv));
		return new PKCS8EncodedKeySpec(cifrador.doFinal(cifrado));
	}

	/** DER element at p: {tag, start of contents, length of contents}. */
	static int[] tlv(byte[] d, int p) {
		int largo = d[p + 1] & 0xFF;
		int inicio = p + 2;
		if (largo > 0x80) {
			int n = largo - 0x80;
			largo = 0;
			for (int i = 0; i < n; i++) {
				largo = (largo << 8) | (d[inicio++] & 0xFF);
			}
		}
		return new int[] {d[p] & 0xFF, inicio, largo};
	}

	static int fin(int[] t) {
		return t[1] + t[2];
	}

	static byte[] contenido(byte[] d, int[] t) {
		return Arrays.copyOfRange(d, t[1], fin(t));
	}

	/** Chilkat's key XML: each number base64, big-endian, without a sign byte. */
	static String xml(String[] nombres, BigInteger... valores) {
		StringBuilder sb = new StringBuilder("<RSAKeyValue>");
		for (int i = 0; i < nombres.length; i++) {
			byte[] b = valores[i].toByteArray();
			if (b.length > 1 && b[0] == 0) {
				b = Arrays.copyOfRange(b, 1, b.length);
			}
			sb.append('<').append(nombres[i]).append('>').append(Base64.getEncoder().encodeToString(b))
					.append("</").append(nombres[i]).append('>');
		}
		return sb.append("</RSAKeyValue>").toString();
	}
}
