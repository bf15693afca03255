/*
 * Detects the host operating system and the JVM data model from system properties and caches the
 * results as flags that the getters return. init() must be called first; until then every flag is
 * false and the name and arch strings are null.
 */
package com.bratanix.desktop.plugins.stats.utils;

public class OSUtils
{

  private boolean OSisMacOSX = false;
  private boolean OSisWindowsOS = false;
  private boolean OSisLinuxOS = false;
  private String OSName;
  private boolean OSisArch64 = false;
  private boolean OSisArch32 = false;
  private String OSArch;
  private boolean OSIsMac_1_6 = false;

  public void init()
  {
    OSName = System.getProperty("os.name").toLowerCase();

    // Exact match on the lowercased name, so only a name that is exactly "mac os x" sets this
    // flag, while Windows and Linux use a substring test.
    OSisMacOSX = ("mac os x".equals(OSName));
    OSisWindowsOS = (OSName != null && OSName.indexOf("windows") != -1);
    OSisLinuxOS = (OSName != null && OSName.indexOf("linux") != -1);

    // When this property is absent or holds a value other than "64" or "32", both architecture
    // flags stay false.
    OSArch = System.getProperty("sun.arch.data.model");

    OSisArch64 = ("64".equals(OSArch));
    OSisArch32 = ("32".equals(OSArch));

    // The version test runs only on Mac OS X, so on other systems isMacOSX1_6() stays false.
    if (isMacOSX())
    {
      String version = System.getProperty("os.version");
      // True for any version string that contains neither "10.4" nor "10.5", so "10.6.8" gives
      // true and "10.5.8" gives false.
      OSIsMac_1_6 = ((version != null) && 
          (version.indexOf("10.4") == -1) && (version.indexOf("10.5") == -1));
    }
  }

  public boolean isMacOSX() {
    return this.OSisMacOSX;
  }

  public boolean isWindowsOS() {
    return this.OSisWindowsOS;
  }

  public boolean isLinuxOS() {
    return this.OSisLinuxOS;
  }

  public String getOSName() {
    return this.OSName;
  }

  public boolean isOSArch32() {
    return this.OSisArch32;
  }

  public boolean isOSArch64() {
    return this.OSisArch64;
  }

  public String getOSArch() {
    return this.OSArch;
  }

  public boolean isMacOSX1_6() {
    return OSIsMac_1_6;
  }
}
