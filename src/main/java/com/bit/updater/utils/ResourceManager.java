/*
 * Loads ImageIcons from the /images/ classpath folder, substituting a default icon when a named
 * image is absent.
 */
package com.bit.updater.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/*
 *
 * Administrador de recursos del sistema
 *
 */
public class ResourceManager {

    private static final String DEFAULT_ICON = "no-icon.png";
    private static final String RESOURCE_PATH = "/images/";

    public static String getResourcePath() {
        return RESOURCE_PATH;
    }

    public static ImageIcon createDefaultIcon() {
        // The leading slash makes the path absolute on the classpath.
        return new ImageIcon(ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
    }

    /**
     * Falls back to no-icon.png when the named resource is not found on the classpath.
     */
    public static ImageIcon getIcon(String icon) {
        URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
        if (null == url) {
            return createDefaultIcon();
        } else {
            return new ImageIcon(url);
        }

    }

}
