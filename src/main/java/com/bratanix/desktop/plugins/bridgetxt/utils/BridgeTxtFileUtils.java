package com.bratanix.desktop.plugins.bridgetxt.utils;

import java.io.File;

/**
 * Utility class for file common tasks related to zTES bridgetxt plugin
 * 
 */
public class BridgeTxtFileUtils {

	/**
	 * Return the extension taken from the absolute path of the file, the extension is without dot
	 * 
	 * @param file
	 */
	public synchronized static String getExtension(File file) {
		// With no dot in the path, lastIndexOf returns -1 and the whole absolute path is returned.
		// A dot in a folder name can also yield a path fragment, for example "/a.b/file" gives
		// "b/file".
		String name = file.getAbsolutePath();
		return name.substring(name.lastIndexOf('.') + 1, name.length());
	}

}
