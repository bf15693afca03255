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

/**
 * Core component that provides the application with properties stored in an
 * external file in the local machine.
 *
 */
@Repository
public class SysProperties {

    protected Logger log = LogManager.getLogger(getClass().getName());

    // CFDI properties
    public static final String SYS_VERSION_KEY = "sys.version";
    public static final String UPDATE_KEY = "update";

    // Properties folder name
    private static final String PROPERTIES_FOLDER = "properties";

    // Properties file name
    private static final String PROPERTIES_FILE = "cfdi.properties";

    // Properties file
    private final File propertiesFile = new File(PROPERTIES_FOLDER, PROPERTIES_FILE);

    // Support Java.util.Properties
    private Properties properties;

    @PostConstruct
    public void init() {
        // Created before loading, so getCoreProperties returns an empty Properties object even
        // when the file cannot be read or created.
        properties = new Properties();
        try {
            properties.load(new FileInputStream(propertiesFile));
        } catch (IOException e) {
            log.error(e.getMessage());
            // First check to see if its properties folder exists
            File propertiesFolder = new File(PROPERTIES_FOLDER);
            // mkdir creates only one level, which is enough for this single folder relative to the
            // working directory.
            if (!propertiesFolder.exists()) {
                propertiesFolder.mkdir();
                log.info("properties folder was created");
            }
            // Second check to see if cfdi properties file exists
            if (!propertiesFile.exists()) {
                try {
                    propertiesFile.createNewFile();
                    log.info(PROPERTIES_FILE + " file created");
                    // Loading the new empty file leaves properties empty, so later reads fall back
                    // to caller defaults.
                    properties.load(new FileInputStream(propertiesFile));
                } catch (IOException e1) {
                    log.fatal(e1.getMessage());
                    log.fatal(PROPERTIES_FILE + " file could not be created");
                }
            }
        }
    }

    /**
     * Provides access to the core properties of the application.
     */
    public Properties getCoreProperties() {
        return properties;
    }

    /**
     * Persists all core properties of the application into the main property file.
     */
    public void persistProperties() {
        try {
            // Writes the whole in-memory set, replacing the file contents. Failures are only
            // logged, not thrown.
            properties.store(new FileOutputStream(propertiesFile), null);
            log.info("properties persisted in: " + PROPERTIES_FILE);
        } catch (IOException e) {
            log.error(e.getMessage());
            log.error("could not persist core properties in file: " + PROPERTIES_FILE);
        }
    }

}
