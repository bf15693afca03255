/*
 * Loads application settings from properties/core.properties, relative to the working directory,
 * once after Spring builds the bean, and writes them back on demand. Callers change the object
 * returned by getCoreProperties, then call persistProperties to save it.
 */
package com.bratanix.desktop.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
public class CoreProperties {
	
	protected Logger log = LogManager.getLogger( getClass().getName() );
	private static final String PROPERTIES_FOLDER = "properties";
	private static final String PROPERTIES_FILE = "core.properties";
	private final File propertiesFile = new File(PROPERTIES_FOLDER, PROPERTIES_FILE);
	private Properties properties;
	
	@PostConstruct
	public void init() {
		properties = new Properties();
		try {
			// If loading fails, the folder and an empty file are created when they are missing. If
			// the file existed but could not be read, the properties stay empty.
			properties.load(new FileInputStream(propertiesFile));
		} catch (IOException e) {
			log.error(e.getMessage());
			File propertiesFolder = new File(PROPERTIES_FOLDER);
			if( ! propertiesFolder.exists() ) {
				propertiesFolder.mkdir();
				log.info("properties folder was created");
			}
			
			if( ! propertiesFile.exists() ) {
				try {
					propertiesFile.createNewFile();
					log.info("properties file created");
					properties.load(new FileInputStream(propertiesFile));
				} catch (IOException e1) {
					log.fatal(e1.getMessage());
					log.fatal("core.properties file could not be created");
				}
			}
		}
	}
	
	public Properties getCoreProperties() {
		return properties;
	}
	
	public void persistProperties() {
		try {
			// Overwrites the whole file with the current entries, without a header comment.
			properties.store(new FileOutputStream(propertiesFile), null);
			log.info("properties persisted in: " + PROPERTIES_FILE);
		} catch (IOException e) {
			log.error(e.getMessage());
			log.error("could not persist core properties in file: " + PROPERTIES_FILE);
		}
	}
}
