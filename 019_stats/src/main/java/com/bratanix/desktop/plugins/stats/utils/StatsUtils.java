package com.bratanix.desktop.plugins.stats.utils;

public class StatsUtils {
	
	/**
	 * encode a String as utf-8 and read the bytes back with the platform default charset
	 * @param asc the text to convert
	 * @return the converted text, or an empty String if the conversion fails
	 */
	public static String getUTF8String(String asc){
		try {
			byte[] temp = asc.getBytes("utf-8");
			// Decodes with the platform default charset, so text survives unchanged only where
			// that default is UTF-8.
			String nStr = new String(temp);
			return nStr;
		} catch (Exception e) {
		}
		// Also returned when asc is null.
		return "";
	}

}
