/*
 * Builds a new font that keeps the component's current font name but uses the given style and
 * size.
 */
package com.bratanix.desktop.plugins.profile.utils;

import java.awt.Font;

import javax.swing.JComponent;

public class FontUtils {

    public static Font changeFontSize(JComponent component, int style,
            int size) {
        Font tempFont = component.getFont();
        // The component's own font is left as it is; the caller must apply the result.
        return new Font(tempFont.getFontName(), style, size);
    }

}
