package com.bratanix.sdk.wscfdi.artifacts;

/**
 * The WSNoMethod class is used when the WebService does not have a certain method implemented.<br>
 *
 */
public class WSNoMethodException extends Exception {

	/**
	 * Bump this only when the serialized form of this class changes.
	 */
	private static final long serialVersionUID = 1L;

	public WSNoMethodException(String message) {
		super(message);
	}

}
