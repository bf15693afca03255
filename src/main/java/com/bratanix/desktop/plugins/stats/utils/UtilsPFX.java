package com.bratanix.desktop.plugins.stats.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Helpers for the PFX request of ResultPanel.generaPfx: the certificate and the private key of the
 * business are written Base64-encoded to a file and read back as text for the web service.
 */
public class UtilsPFX {

	private static Logger log = LogManager.getLogger(UtilsPFX.class.getName());

	private UtilsPFX() {
	}

	/**
	 * Writes the bytes Base64-encoded (MIME, lines of 76 characters) to nombreArchivo.
	 *
	 * @return true when the file was written, false on a write error
	 */
	public static boolean encodeBase64WithApache(Byte[] archivo, String nombreArchivo) {
		// archivo and its elements must be non-null: unboxing a null element throws
		// NullPointerException before any file is opened, and only IOException is caught.
		byte[] bytes = new byte[archivo.length];
		for (int i = 0; i < archivo.length; i++) {
			bytes[i] = archivo[i];
		}
		OutputStream out = null;
		try {
			out = Base64.getMimeEncoder().wrap(new FileOutputStream(nombreArchivo));
			out.write(bytes);
			// close writes the encoder's last partial group with its "=" padding and closes the
			// file stream; the output would be truncated without it.
			out.close();
			return true;
		} catch (IOException ex) {
			log.error(ex.getMessage());
			return false;
		}
	}

	/**
	 * Reads the whole file as text.
	 */
	public static String readFileAsString(String filePath) throws IOException {
		// The Base64 text written above is plain ASCII, so decoding it as UTF-8 gives the same
		// characters.
		return new String(Files.readAllBytes(Paths.get(filePath)), StandardCharsets.UTF_8);
	}
}
