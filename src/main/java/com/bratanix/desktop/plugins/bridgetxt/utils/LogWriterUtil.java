/*
 * Appends a block of error lines for one processed file to a text log inside the monitoring
 * folder. Failed checks and I/O errors are only logged, never thrown to the caller.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class LogWriterUtil {

	private Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * The name is fixed, so every call for the same folder appends to one shared file.
	 */
	private static final String LOG_FILE_NAME = "BitacoraErrores.txt";
	private IApplicationComponent appComponent;
	
	/**
	 * Constructor receiving the common application component
	 * @param appComponent
	 */
	public LogWriterUtil(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
	}
	
	/**
	 * Write a log file for errors in the monitoring folder problems
	 * @param monitoringPath
	 * @param FileName
	 * @param errors
	 */
	public void writeErrorLogFile(String monitoringPath, String FileName, List<String> errors) {
		Date currentDate = new Date();
		// The timestamp is year/month/day, then a dot, then 24-hour hours:minutes:seconds.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd.HH:mm:ss");
		String fecha = formatter.format(currentDate.getTime());
		log.info("Starting writing of error log");
		// A null or empty path, or a path that is not an existing directory, skips writing
		// entirely.
		if (monitoringPath != null && !SAFEUtils.isStringEmpty(monitoringPath)) {
			File monitoringFolder = new File(monitoringPath);
			if (monitoringFolder.exists() && monitoringFolder.isDirectory()) {
				File logToSave = new File(monitoringFolder, LOG_FILE_NAME);
				try
				{
				  log.info("starting to write file");
				  // Append mode keeps earlier entries, and the file is created if it is absent.
				  FileWriter fstream = new FileWriter(logToSave, true); //true tells to append data.
				  PrintWriter out = new PrintWriter(fstream);				  	
				  out.println("Fecha: "+ fecha);
				  out.println("Archivo: "+ FileName);
				  out.println("Errores:" );
				  // Each error goes on its own line after the header; errors must not be null, or
				  // the loop throws NullPointerException, which is not caught here.
				  for (String currentError: errors) {
					  out.println(currentError);
				  }
				  out.close();
				  log.info("finish file writing");
				}
				catch (IOException e)
				{
					log.info("Error: imposible to create error-log file");
					e.printStackTrace();
				}
			} else {
				log.info("Error: monitoring folder doesn't exist or isn't a folder");
			}
		} else {
			log.info("Error: monitoring path is null or empty");
		}
	}
		
}
