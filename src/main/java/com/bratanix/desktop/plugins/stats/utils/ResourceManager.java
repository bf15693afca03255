/*
 * Loads ImageIcon objects from the /images/ folder on the class path. A requested name that is not
 * found falls back to the shared no-icon.png image.
 */
package com.bratanix.desktop.plugins.stats.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public class ResourceManager
{
  private static final String DEFAULT_ICON = "no-icon.png";
  private static final String RESOURCE_PATH = "/images/";

  public static String getResourcePath()
  {
    return RESOURCE_PATH;
  }

  /**
   * Loads /images/no-icon.png from the class path.
   */
  public static ImageIcon createDefaultIcon() {
    // The path is "/images/no-icon.png", resolved against the class path root because it starts
    // with a slash.
    ImageIcon returnIcon = new ImageIcon(
      ResourceManager.class.getResource(new StringBuilder().append(RESOURCE_PATH).
      append(DEFAULT_ICON).toString()));
    return returnIcon;
  }

  public static ImageIcon getIcon(String icon) {
    // Names are appended to the folder as given, so "save.png" resolves to "/images/save.png".
    URL url = ResourceManager.class.getResource(new StringBuilder().append(RESOURCE_PATH).
      append(icon).toString());
    // A missing resource gives a null URL, which is replaced by the default icon instead of an
    // empty ImageIcon.
    if (null == url) {
      return createDefaultIcon();
    }
    return new ImageIcon(url);
  }
}
