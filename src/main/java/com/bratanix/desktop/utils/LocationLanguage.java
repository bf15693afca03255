package com.bratanix.desktop.utils;

import java.util.Locale;

/**
 * Contiene de forma estática el codigo de localidad del usuario.
 *
 *
 */
public class LocationLanguage
{
  private static final long serialVersionUID = 1L;
  private static Locale location;
 
  private LocationLanguage() {}
 
  /**
   * Synchronized so a locale set on one thread is seen by others. It stays null until set.
   */
  public static synchronized void setLocation(final Locale language)
  {
    location = language;
  }
 
  public static synchronized Locale getLocation()
  {
    return location;
  }
}
