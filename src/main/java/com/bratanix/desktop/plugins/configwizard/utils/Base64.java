package com.bratanix.desktop.plugins.configwizard.utils;

import java.io.IOException;

/**
 * Base64 decoding for the web-service answers (the PFX comes back as Base64 text, possibly split
 * in lines).
 */
public class Base64 {

	private Base64() {
	}

	/**
	 * The MIME decoder skips line breaks; malformed input is rethrown as IOException.
	 */
	public static byte[] decode(String text) throws IOException {
		try {
			return java.util.Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

}
