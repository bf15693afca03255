package com.bratanix.message.tooltip;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 * Tooltip drawn as a rounded box in the tooltip colour with white text. The kit's components return
 * it from createToolTip; hiding it with setVisible(false) is how they turn their tip off.
 */
public class BIToolTipRound extends JToolTip {

	private static final long serialVersionUID = -1538924381316437640L;

	/**
	 * Arc width and height of the rounded corners, in pixels.
	 */
	private static final int ANGLE = 10;

	public BIToolTipRound() {
		initProperties();
	}

	private void initProperties() {
		// Not opaque, so the UI does not fill the square bounds and only the rounded box shows.
		setOpaque(false);
		// 4 pixels above and below and 8 at the sides keep the text clear of the rounded corners.
		setBorder(new EmptyBorder(4, 8, 4, 8));
		setBackground(SAFEConstants.TOOLTIP_BACKGROUND_COLOR);
		setForeground(SAFEConstants.WHITE_COLOR);
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Works on a copy, so the antialiasing hint and the fill colour do not carry into
		// super.paintComponent.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		// One pixel less than the width and height keeps the right and bottom edges inside the
		// bounds.
		g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, ANGLE, ANGLE);
		g2.dispose();
		// Runs after the fill, so the text is drawn on top of the box.
		super.paintComponent(g);
	}
}
