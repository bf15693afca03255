package com.bratanix.desktop.plugins.receipt.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for text fields that takes at most maxLength characters; an insertion that would go
 * past the limit is dropped whole. With upperCase set, the text is stored in capitals (RFC, CURP,
 * UUID...).
 */
public class JTextFieldMaxProp extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private int maxLength;
	private boolean upperCase;

	public JTextFieldMaxProp(int maxLength) {
		this(maxLength, false);
	}

	public JTextFieldMaxProp(int maxLength, boolean upperCase) {
		this.maxLength = maxLength;
		this.upperCase = upperCase;
	}

	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		// Length is checked before upper-casing and covers the whole insertion: pasting 10
		// characters into a 255-limit field already holding 250 inserts nothing.
		if (str == null || getLength() + str.length() > maxLength) {
			return;
		}
		// Upper-casing uses the JVM's default locale.
		super.insertString(offset, upperCase ? str.toUpperCase() : str, attr);
	}
}
