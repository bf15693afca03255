package com.bratanix.desktop.sdk.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Documento de texto plano que no admite mas de maxChars caracteres. Una insercion que
 * sobrepase el limite se descarta completa.
 */
public class MaxLengthTextDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	// Numero maximo de caracteres; 0 o menos significa sin limite
	private int maxChars;

	public MaxLengthTextDocument() {
		super();
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		// The whole insertion is dropped, not cut down. With maxChars 10 and 8 characters present,
		// pasting "abc" inserts nothing. A null str goes on to the parent.
		if (str != null && maxChars > 0 && (getLength() + str.length()) > maxChars) {
			return;
		}
		super.insertString(offs, str, a);
	}

	public int getMaxChars() {
		return maxChars;
	}

	/**
	 * The new limit applies only to later insertions. Text already present is kept even if it is
	 * longer.
	 */
	public void setMaxChars(int maxChars) {
		this.maxChars = maxChars;
	}

}
