package com.bratanix.desktop.plugins.configwizard.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Clase de idioma.
 */
public class BundleLanguage {

	private static final long serialVersionUID = 1L;
	private static Logger log = LogManager.getLogger( BundleLanguage.class.getName() );

    private static Locale location;
    private static ResourceBundle rb;

    /**
     * Constructor.
     */
    private BundleLanguage(){
    }

    /** Inicializa el lenguaje. */
    public static void initBundle(){
    	// Must be called after setLocation; with a null locale getBundle throws, and every later
    	// lookup then returns an empty string.
    	rb = ResourceBundle.getBundle("messages.MsgConfigurationWizard", getLocation());
    }

    /**
     * Método que asigna locacion al lenguaje del Bundle
     * @param language A asigna al Bundle
     */
    public static synchronized void setLocation(Locale language) {
        location =  language;
    }

    /**
     * Método que devuelve la locacion del Bundle.
     * @return La locacion del Bundle
     */
    public static synchronized Locale getLocation() {
        return location;
    }

    /**
     * Método que dado un key, devuelve el valor del bundle
     * @param key Un id del bundle
     * @return El mensaje contenido del bundle
     */
    public static String getBundleMessage(String key){
        String ret = "";
        try {
            ret = rb.getString(key);
        }catch(NullPointerException npe){
            log.error( npe.getMessage() );
        }catch(MissingResourceException mre){
            log.error( mre.getMessage() );
        }catch(ClassCastException cce){
            log.error( cce.getMessage() );
        }
        return ret;
    }
    
}
