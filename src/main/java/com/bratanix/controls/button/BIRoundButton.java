package com.bratanix.controls.button;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.border.EmptyBorder;

/**
 * Pill-shaped BIButton with a drop shadow, used for a form's main action.
 */
public class BIRoundButton extends BIButton {

	private static final long serialVersionUID = -2893560317024938161L;

	/**
	 * Offset in pixels of the shadow below the pill.
	 */
	private static final int SHADOW = 2;

	public BIRoundButton(String text) {
		super(text);
	}

	@Override
	public void initProperties() {
		// This runs from the BIButton constructor before this class's constructor body, so it may
		// only rely on static values such as SHADOW.
		super.initProperties();
		setBorder(new EmptyBorder(4, 14, 4 + SHADOW, 14));
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY.deriveFont(Font.BOLD));
		setBackground(BIGUIConstants.MENU_ITEM_PRESSED_BACKGROUND);
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int w = getWidth() - 1;
		// The arc equals the pill height, which gives fully round ends. For example, a 30 px tall
		// button gives h = 27.
		int h = getHeight() - 1 - SHADOW;
		g2.setColor(SAFEConstants.ROUND_BUTTON_SHADOW_COLOR);
		g2.fillRoundRect(0, SHADOW, w, h, h, h);
		// A pressed button sinks onto its shadow.
		int y = getModel().isPressed() && getModel().isArmed() ? SHADOW : 0;
		g2.setColor(isEnabled() ? getStateBackground() : BIGUIConstants.BUTTON_BACKGROUND);
		g2.fillRoundRect(0, y, w, h, h, h);
		g2.dispose();
		// BIButton's flat fill and top line are skipped; the look and feel draws text and icon.
		paintLabel(g);
	}

	private void paintLabel(Graphics g) {
		// ui is null until a look and feel installs one.
		if (ui != null) {
			Graphics scratch = g.create();
			// The button is not opaque, so update draws only the text and icon without filling the
			// background.
			ui.update(scratch, this);
			scratch.dispose();
		}
	}
}
