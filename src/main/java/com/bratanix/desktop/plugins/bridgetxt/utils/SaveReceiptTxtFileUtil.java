/*
 * Writes a receipt's text to facturas/txtexped/<RFC>/<name>.txt, relative to the working
 * directory. The RFC comes from the session's business at call time, and the name comes from the
 * wrapper's XML path. The folder is created on demand, and an existing file of the same name is
 * overwritten.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SaveReceiptTxtFileUtil {

	private Logger log = LogManager.getLogger(getClass().getName());
	private IApplicationComponent appComponent;
	private static final String FACTURAS_FOLDER_BASE = "facturas";
	private static final String TXT_FOLDER_NAME = "txtexped";
	private String currentRFC;

	public SaveReceiptTxtFileUtil(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
	}

	public void saveTXTtoFolder(String txtReceipt, InfoWrapper wrapper)
			throws Exception {

		// Although stored in a field, the RFC is re-read on every call, so the folder always
		// matches the current session.
		currentRFC = appComponent.getApplicationProxy().getSession()
				.getNegocio().getDatosFiscales().getRfc();
		File f = new File(FACTURAS_FOLDER_BASE + "/" + TXT_FOLDER_NAME + "/"
				+ currentRFC);
		if (!f.exists()) {
			log.info("folder: " + f.getAbsolutePath()
					+ " doesn't exist, trying to create it");
			FileUtils.forceMkdir(f);
			log.info("folder sucessfully created");
		}

		// The text file reuses the XML file's base name. For example, "out/F123.xml" gives "F123"
		// and then "F123.txt". An empty name aborts before any file is opened.
		String fileName = getFileNameFromPath(wrapper.getPathXml());
		if (SAFEUtils.isStringEmpty(fileName)) {
			throw new Exception("FATAL ERROR retrieving file name");
		}

		fileName = fileName + ".txt";
		File toWrite = new File(f, fileName);
		log.info("starting to write file");
		FileWriter fstream = new FileWriter(toWrite);
		BufferedWriter out = new BufferedWriter(fstream);
		out.write(txtReceipt);
		out.close();
		log.info("finish file writing");

	}

	/**
	 * Takes the text between the last '/' and the last '.', so the path needs a '.' after its last
	 * '/' or substring throws. Only '/' separates folders here, so "C:\out\F1.xml" yields
	 * "C:\out\F1".
	 */
	public String getFileNameFromPath(String path) {
		String toReturn = path.substring(path.lastIndexOf('/') + 1,
				path.lastIndexOf('.'));
		return toReturn;
	}
}
