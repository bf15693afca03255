/*
 * Keeps a properties file in the working directory: the constructor creates it when missing and
 * loads it, readValue answers from memory, and writeProperty updates memory and rewrites the file.
 */
package com.bratanix.desktop.plugins.stats.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ManagerProperties {

	// Obtenemos una instancia de logger par amostrar los mensajes.
	static final Logger logger = Logger.getLogger(ManagerProperties.class);
	
	private Properties properties;
	private String propertiesFile;

	public ManagerProperties(String nameFile){

		File file;
		properties = new Properties();
		propertiesFile = System.getProperty("user.dir") + "/" + nameFile;
		try {
			file = new File(System.getProperty("user.dir") + "/" + nameFile);
			// createNewFile returns false when the file already exists, which is the normal case
			// after the first run.
			boolean success = file.createNewFile();

			if (success)
				logger.debug("File properties did not exist and was created");

			loadProperties();

		} catch (IOException e) {
			logger.error("Error al abrir el archivo properties.", e);
		}
	}

	public void loadProperties(){	

		try {
			properties.load(new FileInputStream(propertiesFile));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void writeProperty(String key, String value){

		properties.setProperty(key, value);
		try {
			// store writes every property held in memory, not only the new key.
			properties.store(new FileOutputStream(propertiesFile), null);
		} catch (IOException e) {
			logger.debug("Error al abrir el archivo properties.");
		}			 
	}

	public String readValue(String key){

		// Returns null for a key absent from the file and from earlier writes.
		return properties.getProperty(key);
	}
}
