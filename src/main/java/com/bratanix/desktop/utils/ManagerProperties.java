package com.bratanix.desktop.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Clase que administra todos los properties de la aplicación.
 *
 */
public class ManagerProperties {

    static final Logger logger = Logger.getLogger(ManagerProperties.class);

    /** Atributo que se usa para guardar y leer propiedades en el archivo .properties */
    private Properties properties;
    private String propertiesFile;

    /** Se abre el archivo que contiene las propiedades por default */
    public ManagerProperties() {
        properties = new Properties();
        propertiesFile = System.getProperty("user.dir") + "\\info.properties";
        try {
            File file = new File(System.getProperty("user.dir") + "\\info.properties");
            // Creates an empty file if none exists, so the first load finds it. Returns false when
            // the file is already there.
            boolean success = file.createNewFile();
            if(success) {
                logger.debug("File properties did not exist and was created");
            }
            loadProperties();
            
        } catch (IOException e) {
            // When this fails, loadProperties is skipped and the properties stay empty.
            logger.error("Error al abrir el archivo properties.", e);
        }
    }

    /** Se cargan las propiedades del archivo properties */
    public void loadProperties() {
        try {
            // Load errors are only printed; properties keep whatever they already held.
            properties.load(new FileInputStream(propertiesFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Se escribe un valor en el archivo properties */
    public void writeProperty(String key, String value) {
        properties.setProperty(key, value);
        try {
            // Rewrites the whole file with every property held in memory, not only the changed
            // key.
            properties.store(new FileOutputStream(propertiesFile), null);
        } catch (IOException e) {
            logger.debug("Error al abrir el archivo properties.");
        } 
    }

    /** Regresa el valor de la clave que se solicite */
    public String readValue(String key) {
        // null when the key is absent.
        return properties.getProperty(key);
    }
}
