/*
 * Loads icons from the /images/ folder on the classpath. getIcon looks up the named file and, when
 * that resource is absent, falls back to createDefaultIcon, which loads no-icon.png.
 */
package com.bratanix.desktop.plugins.paymentInformation.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceManager {
	
	private static final String RESOURCE_PATH = "/images/";
	private static final String DEFAULT_ICON = "no-icon.png";
	
	public static String getResourcePath() {
		return RESOURCE_PATH; 
	}
	
	public static ImageIcon createDefaultIcon(){
		ImageIcon returnIcon = new ImageIcon(ResourceManager.class.
				   getResource(RESOURCE_PATH+DEFAULT_ICON)); 
		return returnIcon;
	}
	
	public static ImageIcon getIcon(String icon) {
		ImageIcon imageIcon;
		// The leading slash makes the lookup absolute on the classpath rather than relative to
		// this class's package, so getIcon("pay.png") reads /images/pay.png.
		URL url = ResourceManager.class.getResource(RESOURCE_PATH+icon);
		if(null == url)
			return createDefaultIcon();
		imageIcon=new ImageIcon(url); 
		return imageIcon;
	}
};
