package com.bratanix.desktop.plugins.productservicemanager.utils;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneralFunctions 
{
	protected static Logger log = LogManager.getLogger(GeneralFunctions.class.getName());
	/**
	 * Encodes to UTF-8, then decodes as UTF-8, so the result matches the input whatever the
	 * platform default charset is.
	 */
	public static String getUTF8String(String texto)
	{
		try
		{
			byte[] arr = texto.getBytes ("UTF-8");
			return new String(arr, "UTF-8");
		}
		catch(Exception ex)
		{
			// A null text also ends here: getBytes throws NullPointerException, which is logged
			// and becomes an empty string.
			log.error(texto + " " + ex);
		}
		// Reached only if an exception was logged.
		return "";
	}
	
}
