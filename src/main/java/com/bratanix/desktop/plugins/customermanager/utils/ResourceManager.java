package com.bratanix.desktop.plugins.customermanager.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * The resource manager handles the image resources used by the plugin.
 */
public class ResourceManager {
    /**
     * Must exist under RESOURCE_PATH. It is the fallback for every missing icon and has no
     * fallback of its own.
     */
    private static final String DEFAULT_ICON = "no-icon.png";

    private static final String RESOURCE_PATH = "/images/";
    
    /** Gets the general path to use whenever will asks for a resource*/
    public static String getResourcePath(){
    	return RESOURCE_PATH;
    }
    
    /**
     * Creates a image icon with the "no-icon" design 
     * @return The no icon image used when some error in the resource searching occurs
     *
     */
    public static ImageIcon createDefaultIcon(){
    	// The path is absolute, so it is resolved from the root of the classpath.
    	return new ImageIcon(ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
    }
    
    /**
     *  Gets from the module's resources the image needed using the path provided by parameter 
     *  @param icon The information related to the image
     */
    public static ImageIcon getIcon(String icon){
    	// The name is appended as-is, so "no-icon.png" resolves to "/images/no-icon.png" from the
    	// classpath root.
    	URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
    	
    	// A missing image, including an empty name from an unreadable bundle key, falls back to
    	// the default "no-icon" image rather than returning null.
    	if(null == url){	//When there's no resource associated to the given path
    		return createDefaultIcon();
    	}

    	return new ImageIcon(url);
    }
}
