package com.bratanix.desktop.plugins.backup.utils;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Font helpers that keep a component's font family while changing style and size.
 */
public class FontUtils {

	/**
	 * Creates a font with the font name of a JComponent and the given style and size
	 * @param component JComponent with a font already set
	 * @param style Style
	 * @param size Size
	 * @return the new Font
	 */
	public static Font changeFontSize(JComponent component, int style, int size){
		// The component must already have a font; a null font throws here.
		Font tempFont = component.getFont();
		// Style takes Font constants such as Font.BOLD, and size is in points, e.g. (label,
		// Font.BOLD, 14) gives a 14 pt bold font of the label's family.
		return new Font(tempFont.getFontName(), style, size);
	}
	
}
