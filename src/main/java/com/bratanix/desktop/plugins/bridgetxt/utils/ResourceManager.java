package com.bratanix.desktop.plugins.bridgetxt.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * ResourceManager is used to fetch image resources.
 *
 */
public class ResourceManager {

    private static final String DEFAULT_ICON = "no-icon.png";
    private static final String RESOURCE_PATH = "/images/";

    /**
     * The value includes both slashes, so a bare file name can be appended to it directly.
     */
    public static String getResourcePath() {
        return RESOURCE_PATH;
    }

    /**
     * The "/images/" path is absolute, so it is resolved from the root of the classpath.
     */
    public static ImageIcon createDefaultIcon() {
        return new ImageIcon(ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
    }

    /**
     * Falls back to no-icon.png when the named image is absent; if the fallback is missing as
     * well, the ImageIcon constructor throws.
     */
    public static ImageIcon getIcon(String icon) {
        // The name is appended as given, so "save.png" is looked up at /images/save.png on the
        // classpath.
        URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
        if (null == url) {
            return createDefaultIcon();
        } else {
            return new ImageIcon(url);
        }
    }
}
