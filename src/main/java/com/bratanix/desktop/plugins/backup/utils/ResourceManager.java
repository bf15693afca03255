package com.bratanix.desktop.plugins.backup.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource Manager will be used to loads the resources of the application and will return them to the clients.
 */
public class ResourceManager {

    /**
	 * String that defines the default icon, no icon loaded.
	 */
	private static final String	DEFAULT_ICON	= "no-icon.png";
	
	/**
	 * RESOURCE_PATH where resources will be found
	 */
	private static final String RESOURCE_PATH = "/images/";
	
	/**
	 * Gets the resource path
	 * @return resource path
	 */
	public static String getResourcePath() {
        return RESOURCE_PATH;
    }
	
	/**
	 * Method to create a default icon
	 */
	public static ImageIcon createDefaultIcon() {
		//Creamos un icono por defecto
		ImageIcon returnIcon = new ImageIcon( ResourceManager.class.getResource( RESOURCE_PATH + DEFAULT_ICON) ); 

		return returnIcon;
	}
	
	/**
	 * Method to return an icon
	 */
	public static ImageIcon getIcon(String icon){
		// Names are resolved against the classpath under /images/, so "backup.png" loads
		// /images/backup.png.
		URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
		// A missing resource falls back to the default icon instead of returning null, so callers
		// never get null from here.
		if(url == null){
			// The fallback itself loads /images/no-icon.png, so that file has to be on the
			// classpath for a missing icon to still yield an icon.
			return createDefaultIcon();
		}else{
			// A new ImageIcon is built on every call; nothing is cached between calls.
			return new ImageIcon(url);
		}
	}
	
}
