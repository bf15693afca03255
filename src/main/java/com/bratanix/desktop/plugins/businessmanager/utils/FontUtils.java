/*
 * Makes a font with the component's face but with the given style and size.
 */
package com.bratanix.desktop.plugins.businessmanager.utils;

import java.awt.Font;

import javax.swing.JComponent;

public class FontUtils {
	public static Font changeFontSize(JComponent component, int style,int size){
		Font tempFont = component.getFont();
		return new Font(tempFont.getFontName(), style, size);
	}
}
