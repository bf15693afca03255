/*
 * Reads a whole file as UTF-8 text into one string. Any read failure is logged as fatal, and
 * whatever was read up to that point is returned, which may be "".
 */
package com.bratanix.desktop.plugins.receipt.xmlprocess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class XMLUtils {

	protected static Logger log = LogManager.getLogger(XMLUtils.class.getName());

	public static String fileToString(File f) {

		String cadenaUtf8 = "";

		try {

			File fileDir = f;
			BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(fileDir), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				// readLine strips line terminators and they are not added back, so a file holding
				// "a", newline, "b" yields "ab".
				cadenaUtf8 += line;
			}
			in.close();
		} catch (UnsupportedEncodingException e) {
			log.fatal("Error al leer " + f.getName() + " " + e);
		} catch (IOException e) {
			log.fatal("Error al leer " + f.getName() + " " + e);
		} catch (Exception e) {
			log.fatal("Error al leer " + f.getName() + " " + e);
		}

		return cadenaUtf8;
	}
}
