package com.bratanix.desktop.sdk.exceptions;

/**
 * Checked exception with a fixed message. It carries no size or limit values.
 */
public class ImageFileSizeOutOfBounds extends Exception {

	private static final long serialVersionUID = 1L;
	private static final String message = "The image file exceeds the maximum size";
	
	/**
	 * Creates an exception for when an image file size is out of bounds
	 */
	public ImageFileSizeOutOfBounds() {
		// Every instance gets the same message, because there is no constructor that takes
		// details.
		super(message);
	}
	
}
