package com.bratanix.desktop.plugins.businessmanager.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Class to get different types of images and icons from the resource_path variable. </br>
 * The images must be in the images folder
 */
public class ResourceManager {
  /**
   * The leading slash makes getResource resolve from the classpath root instead of this class's
   * package.
   */
  private static final String RESOURCE_PATH = "/images/";
  private static final String DEFAULT_ICON = "no-icon.png"; 

  public static String getResourcePath() {
    return RESOURCE_PATH;
  }
  
  public static ImageIcon createDefaultIcon() {
    // This has no fallback of its own, so the default image must exist in the images folder.
    return new ImageIcon(ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
  }
  
  /**
   * Never returns null: a missing resource falls back to the default icon.
   */
  public static ImageIcon getIcon(String icon) {
    // The name is appended to the folder as given, so "menu/save.png" resolves to
    // /images/menu/save.png.
    URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
    if (null == url) {
      return createDefaultIcon();
    }
    return new ImageIcon(url);
  }
}
