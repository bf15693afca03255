package com.bratanix.desktop.plugins.customising.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Esta clase se encarga de cargar las imagenes de los recursos, si no existe la solicitada toma
 * una predeterminada
 */
public class ResourceManager
{
    private static final String RESOURCE_PATH = "/images/";
    private static final String DEFAULT_ICON = "no-icon.png";

    /**
     * Both slashes belong to the prefix, so callers append a bare file name to it, as getIcon and
     * createDefaultIcon do.
     */
    public static String getResourcePath(){
        return RESOURCE_PATH ;
    }

    public static ImageIcon createDefaultIcon()
    {
        ImageIcon returnIcon;
        // The leading slash makes the path absolute from the classpath root; a missing default
        // image throws NullPointerException.
        returnIcon = new ImageIcon(ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
        return returnIcon;
    }

    /**
     * The name is appended as given, so "a.png" is looked up at "/images/a.png". A null name
     * becomes the text "null" in the path.
     */
    public static ImageIcon getIcon(String icon)
    {
        // An unknown icon name falls back to the default image instead of failing.
        URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
        if( null == url )
            return createDefaultIcon();
        return new ImageIcon( url);
    }
}
