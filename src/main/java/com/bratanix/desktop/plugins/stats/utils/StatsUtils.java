package com.bratanix.desktop.plugins.stats.utils;

public class StatsUtils {
	
	/**
	 * encode a String as utf-8 and read the bytes back as utf-8
	 * @param asc the text to convert
	 * @return the converted text, or an empty String if the conversion fails
	 */
	public static String getUTF8String(String asc){
		// The catch absorbs both an encoding failure and the NullPointerException that a null asc
		// raises on the next line.
		try {
			byte[] temp = asc.getBytes("utf-8");
			return new String(temp, "utf-8");
		} catch (Exception e) {
		}
		// Also returned when asc is null.
		return "";
	}

}
