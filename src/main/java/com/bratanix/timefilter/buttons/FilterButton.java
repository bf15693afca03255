/*
 * Draws its own rounded background in paintComponent instead of the look-and-feel one. The fill
 * follows selection and rollover, and setSelected swaps the text color so the label stays readable
 * on the blue fill.
 */
package com.bratanix.timefilter.buttons;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

/**
 * Period button of a ButtonFilterManager ("1d", "1s", "1m"...): grey with dark text, or blue with
 * white text while it is the chosen one.
 */
public class FilterButton extends JButton {

	private static final long serialVersionUID = -4391024623509377412L;

	public FilterButton(String text) {
		super(text);
		// With the stock fill, border, focus ring and opacity off, the rounded rectangle from
		// paintComponent is the only background, and the parent shows through at its corners.
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setOpaque(false);
		// Padding of 3 px above and below the text and 8 px on each side.
		setBorder(new EmptyBorder(3, 8, 3, 8));
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY.deriveFont(Font.BOLD));
		setCursor(new Cursor(Cursor.HAND_CURSOR));
		setForeground(BIGUIConstants.TEXT_FIELD_FOREGROUND_COLOR);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// Text color changes here, not in paintComponent, so setSelected is the path that recolors
		// the label.
		setForeground(selected ? SAFEConstants.WHITE_COLOR : BIGUIConstants.TEXT_FIELD_FOREGROUND_COLOR);
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		// A copy keeps the antialiasing hint and fill color off the Graphics that
		// super.paintComponent then uses to draw the text over the fill.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// Selection is tested first, so a chosen button under the mouse stays blue and only
		// unselected ones darken on rollover.
		g2.setColor(isSelected() ? SAFEConstants.FILTERED_BUTTON_BLUE_COLOR
				: getModel().isRollover() ? SAFEConstants.CUSTOM_MANAGER_GRAYCOLOR.darker()
						: SAFEConstants.CUSTOM_MANAGER_GRAYCOLOR);
		// Width and height minus one keep the 6 px rounded shape inside the component bounds.
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, 6, 6);
		g2.dispose();
		super.paintComponent(g);
	}
}
