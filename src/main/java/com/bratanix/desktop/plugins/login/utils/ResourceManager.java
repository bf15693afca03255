/*
 * Loads Swing icons from the classpath images folder, substituting a default image when the
 * requested file is not found.
 */
package com.bratanix.desktop.plugins.login.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceManager {

	private static final String DEFAULT_ICON = "no-icon.png";
	private static final String RESOURCE_PATH = "/images/";


	public static String getResourcePath() {
		return RESOURCE_PATH;
	}

	public static ImageIcon createDefaultIcon() {

		ImageIcon returnIcon = new ImageIcon(ResourceManager.class
				.getResource(RESOURCE_PATH + DEFAULT_ICON));

		return returnIcon;
	}

	public static ImageIcon getIcon(String icon) {

		// The leading slash resolves the name from the classpath root rather than this class's
		// package, so "ok.png" becomes /images/ok.png.
		URL url = ResourceManager.class.getResource(
				RESOURCE_PATH + icon);

		// Fall back to the default icon when the requested one is missing
		if (null == url) {
			return createDefaultIcon();
		}

		ImageIcon imageIcon = new ImageIcon(url);

		return imageIcon;
	}

}
