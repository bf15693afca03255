/*
 * Builds a static map from font name to font file path by scanning the standard font directories
 * for the detected operating system, once when the class loads. findAvailableFonts picks
 * directories from OSUtils flags, and fillFontMap parses each readable entry as a TrueType font,
 * skipping any that fail. The public map is shared and mutable, and calling findAvailableFonts
 * again re-scans and adds or overwrites entries without clearing old ones.
 */
package com.bratanix.desktop.sdk.utils;

import java.awt.Font;
import java.io.File;
import java.util.HashMap;

public class BIFontUtils {

    /**
     * Keyed by Font.getFontName(), so when two files report the same name the one scanned later
     * wins.
     */
    public static HashMap<String, String> fontMap = new HashMap<String, String>();

    private static OSUtils osUtils;

    static {
        findAvailableFonts();
    }

    public static void findAvailableFonts() {
        // A fresh OSUtils is built on each call, re-reading the system properties.
        osUtils = new OSUtils();

        if (osUtils.isWindowsOS()) {
            fillFontMap("C:/Windows/Fonts");
        }

        if (osUtils.isLinuxOS()) {
            fillFontMap("/usr/share/fonts");
        }

        if (osUtils.isLinuxOS()) {
            fillFontMap("/usr/X11R6/lib/X11/Fonts");
        }

        // isMacOSX1_6 can only be true when isMacOSX is, so these blocks run only when os.name
        // lowercases to exactly "mac os x".
        if (osUtils.isMacOSX() || osUtils.isMacOSX1_6()) {
            fillFontMap("/Library/Fonts");
        }

        if (osUtils.isMacOSX() || osUtils.isMacOSX1_6()) {
            fillFontMap("/System/Library/Fonts");
        }

        if (osUtils.isMacOSX() || osUtils.isMacOSX1_6()) {
            fillFontMap("/usr/X11R6/lib/X11/fonts");
        }
    }

    private static void fillFontMap(String path) {
        File root = new File(path);
        String[] fontFiles = null;
        Font f = null;
        
        // There is no recursion: each entry listed directly under the directory goes straight to
        // createFont.
        if (root.canRead()) {
            fontFiles = root.list();
            for (String fontFile : fontFiles) {

                try {
                    File fontPath = (new File(root + "/" + fontFile));
                    // Only the TrueType format is requested; files that fail to parse throw and
                    // are silently skipped below.
                    f = Font.createFont(java.awt.Font.TRUETYPE_FONT, fontPath);
                    fontMap.put(f.getFontName(), fontPath.getPath());

                } catch (Exception e) {
                    // Files that are not valid fonts are skipped
                }
            }
        }
    }

    static private class OSUtils {

        private boolean OSisMacOSX = false;
        private boolean OSisWindowsOS = false;
        private boolean OSisLinuxOS = false;
        private String OSName;
        private boolean OSisArch64 = false;
        private boolean OSisArch32 = false;
        private String OSArch;
        private boolean OSIsMac_1_6 = false;

        public OSUtils() {
            init();
        }

        private void init() {
            // Mac detection uses exact equality, while Windows and Linux use substring matches,
            // e.g. "Windows 10" becomes "windows 10" and matches "windows".
            OSName = System.getProperty("os.name").toLowerCase();
            OSisMacOSX = "mac os x".equals(OSName);
            OSisWindowsOS = (OSName != null && OSName.indexOf("windows") != -1);
            OSisLinuxOS = (OSName != null && OSName.indexOf("linux") != -1);

            // If this property is absent, both architecture flags stay false.
            OSArch = System.getProperty("sun.arch.data.model");
            OSisArch64 = "64".equals(OSArch);
            OSisArch32 = "32".equals(OSArch);

            if (isMacOSX()) {
                String version = System.getProperty("os.version");
                // True for any version string not containing "10.4" or "10.5", e.g. "10.6.8" gives
                // true and "10.5.8" gives false.
                OSIsMac_1_6 = version != null && version.indexOf("10.4") == -1 && version.indexOf("10.5") == -1;
            }
        }

        public boolean isMacOSX() {
            return OSisMacOSX;
        }

        public boolean isWindowsOS() {
            return OSisWindowsOS;
        }

        public boolean isLinuxOS() {
            return OSisLinuxOS;
        }

        public String getOSName() {
            return OSName;
        }

        public boolean isOSArch32() {
            return OSisArch32;
        }

        public boolean isOSArch64() {
            return OSisArch64;
        }

        public String getOSArch() {
            return OSArch;
        }

        public boolean isMacOSX1_6() {
            return OSIsMac_1_6;
        }

        /**
         * True when the class was loaded from a location not ending in ".jar", such as a classes
         * directory.
         */
        public boolean isDeveloperProject() {
            return getClass().getProtectionDomain().getCodeSource().getLocation().toString().endsWith(".jar") == false;
        }
    }

}
