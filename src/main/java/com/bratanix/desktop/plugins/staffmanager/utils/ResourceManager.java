/*
 * Loads icons by name from the classpath folder /images/, and uses the default icon no-icon.png
 * when no resource is found under the given name.
 */
package com.bratanix.desktop.plugins.staffmanager.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceManager {
	private static final String RESOURCE_PATH = "/images/";
	private static final String DEFAULT_ICON = "no-icon.png";

	public static String getResourcePath() {
		return ResourceManager.RESOURCE_PATH;
	}

	public static ImageIcon createDefaultIcon() {
		// The path must stay absolute.
		ImageIcon returnIcon = new ImageIcon(ResourceManager.class.getResource(
				ResourceManager.RESOURCE_PATH + ResourceManager.DEFAULT_ICON));
		return returnIcon;
	}

	public static ImageIcon getIcon(String icon) {
		URL url = ResourceManager.class.getResource(ResourceManager.RESOURCE_PATH + icon);
		// getResource returns null for a name with no matching resource, so getIcon("x.png") with
		// no /images/x.png returns the default icon instead.
		if (null == url) {
			return ResourceManager.createDefaultIcon();
		} else {
			return new ImageIcon(url);
		}
	}
}
