/*
 * Loads image icons from the classpath folder /images/. When the requested name is not found, it
 * falls back to a default icon.
 */
package com.bratanix.desktop.plugins.profile.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceManager {

    private static final String DEFAULT_ICON = "no-icon.png";

    private static final String RESOURCE_PATH = "/images/";

    /**
     * Return the resource path to the images folder.
     *
     * @return String
     */
    public static String getResourcePath() {
        return RESOURCE_PATH;
    }

    public static ImageIcon createDefaultIcon() {
        ImageIcon returnIcon = null;
        returnIcon
        = new ImageIcon(ResourceManager.class.getResource(
                RESOURCE_PATH + DEFAULT_ICON));
        return returnIcon;
    }

    public static ImageIcon getIcon(String icon) {
        URL url = ResourceManager.class.getResource(
                RESOURCE_PATH + icon);
        // A null URL means no such resource exists. For example, getIcon("x.png") without
        // /images/x.png returns the no-icon.png icon.
        if (null == url) {
            return createDefaultIcon();
        } else {
            return new ImageIcon(url);
        }
    }

}
