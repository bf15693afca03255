/*
 * Holds, in static fields, the locale and resource bundle for the receipt-customising messages.
 * setLocation must come before initBundle, which loads the bundle for that locale.
 * getBundleMessage then looks keys up, logging and returning an empty string when the lookup
 * fails.
 */
package com.bratanix.desktop.plugins.customising.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BundleLanguage {
    private static final long serialVersionUID = 1L;
    private static Logger log = LogManager.getLogger(BundleLanguage.class.getName());
    private static Locale location;
    private static ResourceBundle rb;
    
    /**
     * Constructor privado
     */
    private BundleLanguage(){
    }
    
    public static void initBundle(){
        // Reads the locale once, so a later setLocation has no effect until this is called again.
        // A null locale makes getBundle throw NullPointerException.
        rb = ResourceBundle.getBundle("messages.MsgCustomisingReceipt", getLocation());
    }
    
    public static synchronized void setLocation(Locale language){
        location = language;
    }
    
    public static synchronized Locale getLocation(){
        return location;
    }
    
    /**
     * Obtiene el mensaje del bundle para la key; cadena vacia si no se encuentra
     * @param key 
     * @return  
     */
    public static String getBundleMessage(String key){
        String ret = "";
        try{
            ret = rb.getString(key);
        }catch(NullPointerException npe){
            log.error(npe.getMessage());
        }catch (MissingResourceException mre){
            log.error(mre.getMessage());
        }catch(ClassCastException cce){
            log.error(cce.getMessage());
        }
        return ret;
    }
}
