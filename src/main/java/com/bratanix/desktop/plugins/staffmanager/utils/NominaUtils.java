/*
 * Static helpers for a business's fiscal certificate and private key. They write the stored bytes
 * to FilesCertificado/<rfc>, read the certificate back as base64 text, sign a string with the key,
 * transform XML through an XSLT stylesheet and save XML as UTF-8 text. The built-in paths are
 * relative to the working directory. Caught failures are logged or ignored and show up as an empty
 * string, false or a missing file rather than as exceptions.
 */
package com.bratanix.desktop.plugins.staffmanager.utils;

import com.bratanix.desktop.domain.Negocio;
import com.chilkatsoft.CkPrivateKey;
import com.chilkatsoft.CkRsa;
import com.sun.xml.ws.security.opt.impl.util.Base64OutputStream;

import dravetix.Generales;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public class NominaUtils {

	private static final Logger log = Logger.getLogger("NominaUtils");
	
	public static final String FILES_CERTIFICADO = "FilesCertificado";
	public static final String OSTRING_V32 = "resources/ostringV32.xslt";
	public static final String KEY = ".key";
	public static final String CLAVE_CHILKAT = "YOUR_CHILKAT_UNLOCK_CODE";
	public static final String BASE64 = "base64";
	public static final String SHA1 = "sha-1";
	public static final String UTF8 = "UTF-8";
	public static final String CER = ".cer";
	/**
	 * Fixed scratch file used by every getCertificadoBase64 call, so calls that overlap would
	 * write and delete the same file.
	 */
	public static final String CERT_FILE_TEMP = "temp/cert.txt";
	public static final String TEMP_DIR = "temp/";
	
	/**
	 * Encodes to UTF-8 and decodes as UTF-8, so the text comes back unchanged whatever the
	 * platform default charset is. Returns "" on any failure.
	 */
	public static String getUTF8String(String texto) {
		try {
			String cadena = texto;
			byte[] arr = cadena.getBytes("UTF-8");
			return new String(arr, "UTF-8");
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * The stylesheet path is resolved against the working directory. The input bytes are UTF-8.
	 * Returns "" for empty input or when the transform fails.
	 */
	public static String cadenaOriginal32String(String xmlString) {
		// A null argument throws NullPointerException here, because only TransformerException is
		// caught.
		if (!xmlString.equals("")) {
			try {
				InputStream xmlStream = new ByteArrayInputStream(xmlString.getBytes(Charset.forName(UTF8)));
				TransformerFactory factory = TransformerFactory.newInstance();
				// The stylesheet is loaded and compiled again on every call.
				Transformer transformer = factory.newTransformer(new StreamSource(OSTRING_V32));
				Writer outWriter = new StringWriter();
				StreamResult result = new StreamResult(outWriter);
				transformer.transform(new StreamSource(xmlStream), result);
				return result.getWriter().toString();
			} catch (TransformerException ex) {
				return "";
			}
		}
		return "";
	}

	/**
	 * Unboxes each Byte before the file is opened, so a null element throws inside the try and
	 * leaves no file. Every failure is logged and not rethrown.
	 */
	public static void writeByteToFile(Byte[] byteFile, String file) {
		FileOutputStream fw = null;
		try {
			Byte[] bytes = byteFile;
			byte[] toReturn = new byte[bytes.length];
			for (int x = 0; x < bytes.length; x++) {
				toReturn[x] = bytes[x];
			}
			fw = new FileOutputStream(file);
			fw.write(toReturn);
			fw.close();
		} catch (Exception e) {
			log.error(e.getMessage());
		} finally {
			try {
				if (fw != null) {
					fw.close();
				}
			} catch (IOException ex) {
			}
		}
	}

	/**
	 * For RFC ABC the path is FilesCertificado/ABC.key. The bytes are written only when that file
	 * is absent, so an existing file is returned as it is. The folder is not created here, and a
	 * failed write is only logged.
	 */
	public static String getPrivateKeyPath(Negocio negocio) {
		String path = FILES_CERTIFICADO + "/" + negocio.getDatosFiscales().getRfc()  + KEY;
		File keyFile = new File(path);
		if (!keyFile.exists()) {
			writeByteToFile(negocio.getNegKey(), path);
		}
		return path;
	}

	/**
	 * Returns "" when Generales.cadenaValida rejects any argument or the key file cannot be loaded
	 * with the password. Otherwise the key is exported as XML, imported into CkRsa, and the UTF-8
	 * bytes of the text are signed with SHA-1; the signature comes back as base64 text in
	 * big-endian byte order.
	 */
	public static String encriptarSHA1(String cadenaAencriptar, String key, String contrasena) {
		if (Generales.cadenaValida(cadenaAencriptar) && Generales.cadenaValida(key) && Generales.cadenaValida(contrasena)) {
			CkPrivateKey pk = new CkPrivateKey();
			if (!pk.LoadPkcs8EncryptedFile(key, contrasena)) {
				log.error("No se pudo cargar la llave privada: " + key);
				return "";
			}
			String private_key11 = pk.getXml();

			CkRsa rsa = new CkRsa();

			rsa.UnlockComponent(CLAVE_CHILKAT);

			rsa.ImportPrivateKey(private_key11);
			rsa.put_Charset(UTF8);
			rsa.put_LittleEndian(false);
			rsa.put_EncodingMode(BASE64);
			return rsa.signStringENC(cadenaAencriptar, SHA1);
		}
		return "";
	}
	
	/**
	 * Streams the file in 4096-byte chunks through a Base64OutputStream into nombreArchivo,
	 * overwriting it. Returns true only when the whole copy and both closes finish without an
	 * IOException.
	 */
	public static boolean encodeBase64WithApache(String archivo, String nombreArchivo) {
		InputStream input = null;
		boolean resultado = false;
		try {
			final int BUFFER_SIZE = 4096;
			byte[] buffer = new byte[BUFFER_SIZE];
			input = new FileInputStream(archivo);
			OutputStream out = new FileOutputStream(nombreArchivo);
			Base64OutputStream stream = new Base64OutputStream(out);
			int n = input.read(buffer, 0, BUFFER_SIZE);
			while (n >= 0) {
				stream.write(buffer, 0, n);
				n = input.read(buffer, 0, BUFFER_SIZE);
			}
			input.close();
			stream.close();
			resultado = true;			
		} catch (IOException ex) {
			try {
				resultado = false;
				if (input != null) {
					input.close();
				}
			} catch (IOException ex1) {
			}
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException ex) {
			}
		}
		return resultado;
	}
	
	/**
	 * FileReader decodes with the platform default charset. A missing or unreadable file is not
	 * reported; the result is "" or whatever was read before the error.
	 */
	public static String readFileAsString(String filePath) {
		StringBuffer fileData = new StringBuffer(1000);
		try {
			BufferedReader reader = new BufferedReader(new FileReader(filePath));
			char[] buf = new char[1024];
			int numRead = 0;
			while ((numRead = reader.read(buf)) != -1) {
				fileData.append(buf, 0, numRead);
			}
			reader.close();
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
		}
		return fileData.toString();
	}
	
	/**
	 * Creates temp/<rfc> when it is missing and writes FilesCertificado/<rfc>.cer only when that
	 * file is absent. It then encodes the file into the scratch file, reads it back and deletes
	 * it. mkdir creates only the last folder, so temp/ must already exist.
	 */
	public static String getCertificadoBase64(Negocio negocio) {
		File rfcFolder = new File(TEMP_DIR + negocio.getDatosFiscales().getRfc());
		if (!rfcFolder.isDirectory()) {
			rfcFolder.mkdir();
		}
		String certificadoBase64 = "";		
		String path = FILES_CERTIFICADO + "/" + negocio.getDatosFiscales().getRfc()  + CER;
		File keyFile = new File(path);
		if (!keyFile.exists()) {		 
			writeByteToFile(negocio.getNegCer(), path);
		}
		// A failed encoding removes the temp file, and the method then returns an empty string.
		if (!encodeBase64WithApache(path, CERT_FILE_TEMP)) {
			log.error("No se pudo codificar el certificado: " + path);
			new File(CERT_FILE_TEMP).delete();
			return "";
		}
		certificadoBase64 = readFileAsString(CERT_FILE_TEMP);
		File certTxt = new File(CERT_FILE_TEMP);
		certTxt.delete();
		return certificadoBase64;
	}
	
    /**
     * Overwrites pathXml with the text followed by the platform line separator, encoded as UTF-8
     * through a 4 KB buffer. PrintWriter keeps write errors to itself, so the catch sees only
     * failures while opening the file or building the writer.
     */
    public static void saveXMLTimbrado(String xmlText, String pathXml) {
        PrintWriter out = null;
        FileOutputStream file = null;
        try {
            file = new FileOutputStream(pathXml);
            out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(file, "UTF-8"), 4 * 1024));
            out.println(xmlText);
            out.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            log.error(ex.getMessage());
            log.error(ex.getCause());
        } finally {
            // A second close after a successful one has no effect. The file stream is closed
            // separately for the case where the writer was never built.
            if (out != null) {
                out.close();
            }
            try {
                if (file != null) {
                    file.close();
                }
            } catch (IOException ex) {
            }
        }
    }
	
}
