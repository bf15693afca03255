/*
 * Builds a new font with the component's current font name but the given style and size.
 */
package com.bratanix.desktop.plugins.customising.utils;

import java.awt.Font;

import javax.swing.JComponent;

public class FontUtils {

    public static Font changeFontSize(JComponent component, int style, int size) {
        Font tempFont = component.getFont();
        return new Font(tempFont.getFontName(),  style, size);
    }

}
