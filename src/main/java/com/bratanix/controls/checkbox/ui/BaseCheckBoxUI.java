/*
 * Replaces the default check box square with a 13-pixel icon painted from the button's state on
 * every repaint; BasicCheckBoxUI asks getDefaultIcon for the icon and lays the text out beside it.
 * One icon instance serves each UI object, so the icon holds no per-button state.
 */
package com.bratanix.controls.checkbox.ui;

import com.bratanix.utils.config.BIGUIConstants;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.plaf.basic.BasicCheckBoxUI;

/**
 * Check box UI with the kit's box: a white rounded square in the field border colour, ticked in
 * the accent colour; a disabled box is drawn grey.
 */
public class BaseCheckBoxUI extends BasicCheckBoxUI {

	/**
	 * The square is drawn SIZE - 1 wide so its one-pixel outline, from x to x + 12, stays inside
	 * the 13 pixels the icon reports.
	 */
	private static final int SIZE = 13;

	private final Icon checkIcon = new Icon() {

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			AbstractButton button = (AbstractButton) c;
			// Draws on a copy so the antialiasing hint and the thicker stroke do not carry over to
			// the caller's Graphics.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(button.isEnabled() ? BIGUIConstants.TEXT_FIELD_BACKGROUND_COLOR.brighter()
					: BIGUIConstants.COMBO_BACKGROUND_COLOR);
			g2.fillRoundRect(x, y, SIZE - 1, SIZE - 1, 4, 4);
			g2.setColor(BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR);
			g2.drawRoundRect(x, y, SIZE - 1, SIZE - 1, 4, 4);
			if (button.isSelected()) {
				g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g2.setColor(button.isEnabled() ? BIGUIConstants.MENU_ITEM_PRESSED_BACKGROUND
						: BIGUIConstants.TEXTFIELD_ROUND_BORDERCOLOR);
				// The tick runs from (3,6) down to (5,9), then up to (10,3), relative to the
				// corner, keeping it within the 12-pixel square.
				g2.drawLine(x + 3, y + 6, x + 5, y + 9);
				g2.drawLine(x + 5, y + 9, x + 10, y + 3);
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

	/**
	 * The basic UI paints this icon only when the button has no icon of its own.
	 */
	@Override
	public Icon getDefaultIcon() {
		return checkIcon;
	}
}
