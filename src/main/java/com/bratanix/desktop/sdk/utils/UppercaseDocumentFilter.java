package com.bratanix.desktop.sdk.utils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Filtro que convierte a mayusculas todo lo que se escribe en el documento, respetando el
 * limite de caracteres del MaxLengthTextDocument al que se asigna.
 */
public class UppercaseDocumentFilter extends DocumentFilter {

	/**
	 * The limit is read from this document on every edit, so a later change to its maximum applies
	 * to the next keystroke.
	 */
	private MaxLengthTextDocument document;

	public UppercaseDocumentFilter(MaxLengthTextDocument document) {
		this.document = document;
	}

	@Override
	public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
		// A null insert is dropped. An insert that would pass the limit is rejected whole, not
		// trimmed: with limit 10 and 8 characters present, inserting "abc" gives 11, so nothing is
		// added.
		if (text == null || !fits(fb, 0, text)) {
			return;
		}
		fb.insertString(offset, text.toUpperCase(), attr);
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		// A null text is a pure removal and skips the length check.
		if (text != null && !fits(fb, length, text)) {
			return;
		}
		fb.replace(offset, length, text == null ? null : text.toUpperCase(), attrs);
	}

	// Indica si el texto cabe en el documento una vez quitados los caracteres reemplazados
	private boolean fits(FilterBypass fb, int removed, String text) {
		int max = document.getMaxChars();
		// A limit of zero or less means no limit. Example: 10 characters, replacing 3 of them with
		// 5 gives 12.
		return max <= 0 || (fb.getDocument().getLength() - removed + text.length()) <= max;
	}

}
