package com.bratanix.desktop.plugins.productservicemanager.utils;

import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;

/**
 * Document for the product form fields that takes at most limit characters.
 */
public class JTextFieldLimit extends MaxLengthTextDocument {

	private static final long serialVersionUID = 1L;

	public JTextFieldLimit(int limit) {
		super();
		// The limit is set once, while the document is built and before any field uses it.
		setMaxChars(limit);
	}
}
