/*
 * Swaps the default radio icon for one painted on a copy of the graphics: an antialiased 13-pixel
 * circle and, when the button is selected, a smaller filled dot centred inside it.
 */
package com.bratanix.radiobutton.ui;

import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.basic.BasicRadioButtonUI;

/**
 * Radio button UI with the kit's dot: a white circle in the field border colour, filled with the
 * accent colour when selected; a disabled button is drawn grey.
 */
public class BaseRadioButtonUI extends BasicRadioButtonUI {

	private static final int SIZE = 13;

	private final Icon radioIcon = new Icon() {

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			// The cast requires the icon to be painted only for an AbstractButton.
			AbstractButton button = (AbstractButton) c;
			// The hints and colours are set on a copy, which is disposed at the end, so they do
			// not carry over to the caller's Graphics.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(button.isEnabled() ? BIGUIConstants.TEXT_FIELD_BACKGROUND_COLOR.brighter()
					: BIGUIConstants.COMBO_BACKGROUND_COLOR);
			// Drawing at SIZE - 1 keeps the stroked outline inside the 13 by 13 box that the icon
			// reports.
			g2.fillOval(x, y, SIZE - 1, SIZE - 1);
			g2.setColor(BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR);
			g2.drawOval(x, y, SIZE - 1, SIZE - 1);
			if (button.isSelected()) {
				g2.setColor(button.isEnabled() ? BIGUIConstants.MENU_ITEM_PRESSED_BACKGROUND
						: BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR);
				// The dot is inset 3 pixels and is 6 pixels across (13 - 7), so at x = 0 it spans
				// 3 to 9, centred in the circle that spans 0 to 12.
				g2.fillOval(x + 3, y + 3, SIZE - 7, SIZE - 7);
			}
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return SIZE;
		}

		@Override
		public int getIconHeight() {
			return SIZE;
		}
	};

	@Override
	public Icon getDefaultIcon() {
		return radioIcon;
	}
}
