/*
 * Stand-in for com.chilkatsoft.CkByteData, a class of the commercial Chilkat native library
 * (not served by any registry): a growable byte buffer, in plain Java.
 */
package com.chilkatsoft;

import java.io.ByteArrayOutputStream;

public class CkByteData {

	private final ByteArrayOutputStream datos = new ByteArrayOutputStream();

	public void appendByteArray(byte[] bytes) {
		datos.write(bytes, 0, bytes.length);
	}

	byte[] bytes() {
		return datos.toByteArray();
	}
}
