/*
 * Loads Swing icons from the /images/ classpath folder, falling back to no-icon.png when a name is
 * not found.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceManager
{
	private final static String DEFAULT_ICON = "no-icon.png";
	private final static String RESOURCE_PATH = "/images/";
	
	public static String getResourcePath() {
		return RESOURCE_PATH;
	}
	
	public static ImageIcon createDefaultIcon() {
		return new ImageIcon(ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
	}	

    public static ImageIcon getIcon( String icon ) {
    	
        // The name is appended right after the folder prefix, so it is resolved relative to
        // /images/.
        URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
        if ( null == url ) {
        	return createDefaultIcon();
        }
        return new ImageIcon(url);
    }
}
