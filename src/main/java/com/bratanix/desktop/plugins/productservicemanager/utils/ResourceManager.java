package com.bratanix.desktop.plugins.productservicemanager.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceManager {

	
	private static final String DEFAULT_ICON = "no-icon.png";

    /**
     * Icon names are appended to this prefix as they are, so "a.png" resolves to /images/a.png on
     * the classpath.
     */
    private static final String RESOURCE_PATH = "/images/";
   
 

    /**
     * Gets the resource path.
     *
     * @return the resource path
     */
    public static String  getResourcePath(){
        return RESOURCE_PATH;
    }

    /**
     * Creates the default icon.
     *
     * @return the image icon
     */
    public static ImageIcon createDefaultIcon(){

        ImageIcon returnIcon = null;

        // The leading slash makes the path absolute from the classpath root.
        returnIcon = new ImageIcon(ResourceManager.class.getResource(
                new StringBuffer( RESOURCE_PATH).append( DEFAULT_ICON).toString()));;


        return returnIcon;
    } // createDefaultIcon() ════════════════════════════════════════════════════


	
	/**
     * Gets the icon, or the default icon if it is not found.
     *
     * @param iconName the icon name
     * @return the icon
     */
    public static ImageIcon getIcon( String iconName ){

        ImageIcon returnIcon = null;

        // A null url means no image under /images/ with this name.
        URL url = ResourceManager.class.getResource(new StringBuffer(RESOURCE_PATH).append( iconName).toString());

        if( null == url){
           return createDefaultIcon();
        }else{
            returnIcon = new ImageIcon(url);        
        }
        return returnIcon;
    }
}
