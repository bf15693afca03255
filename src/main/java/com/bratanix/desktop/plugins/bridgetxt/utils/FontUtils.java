package com.bratanix.desktop.plugins.bridgetxt.utils;

import java.awt.Font;

import javax.swing.JComponent;

public class FontUtils {

	/**
	 * Method to change Font size component
	 * 
	 * @return Font.
	 */
	public static Font changeFontSize(JComponent component, int style, int size) {
		// component must not be null and must already have a font, because only that font's name
		// is reused.
		Font tempFont = component.getFont();
		// Only the font name is kept from the component's font; style and size come from the
		// arguments. The component itself is not changed, so the caller must apply the returned
		// font.
		return new Font(tempFont.getFontName(), style, size);
	}

}
