package com.bratanix.controls.button;

import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 * Flat rectangular button filled with its background colour and crowned by a two-pixel top line;
 * it darkens while pressed and lightens under the mouse. Its "title|text" information is what
 * BIDetailsWindow shows for it.
 */
public class BIButton extends JButton implements BIUIInterface {

	private static final long serialVersionUID = 6394810453273405715L;

	/**
	 * Height in pixels of the line painted along the top edge.
	 */
	protected static final int TOP_LINE_HEIGHT = 2;

	private Color topLineColor = BIGUIConstants.BUTTON_TOPLINE_COLOR;
	private String informationForUser = "";

	public BIButton() {
		// An empty label, not null, so the button starts with no text.
		this("");
	}

	public BIButton(String text) {
		super(text);
		initProperties();
		initListeners();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initProperties() {
		// The content area is painted by paintComponent, so the look and feel only draws the
		// text and icon.
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setOpaque(false);
		setRolloverEnabled(true);
		setBorder(new EmptyBorder(3, 10, 3, 10));
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		setBackground(BIGUIConstants.BUTTON_BACKGROUND);
		setForeground(BIGUIConstants.BUTTON_FOREGROUND_COLOR);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * Background for the current state: darker while pressed, brighter under the mouse, the plain
	 * background otherwise; a disabled button keeps the plain background.
	 */
	protected Color getStateBackground() {
		ButtonModel model = getModel();
		if (!isEnabled()) {
			return getBackground();
		}
		// Pressed alone is not enough. Dragging off a pressed button disarms it, and it goes back
		// to the plain colour.
		if (model.isPressed() && model.isArmed()) {
			return getBackground().darker();
		}
		if (model.isRollover()) {
			return getBackground().brighter();
		}
		return getBackground();
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Painting goes on a copy, so the colour set here does not carry into
		// super.paintComponent.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(getStateBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		g2.setColor(topLineColor);
		g2.fillRect(0, 0, getWidth(), TOP_LINE_HEIGHT);
		g2.dispose();
		// This is called last so the text and icon land on top of the fill and the top line.
		super.paintComponent(g);
	}

	@Override
	public JToolTip createToolTip() {
		BIToolTipRound tip = new BIToolTipRound();
		tip.setComponent(this);
		return tip;
	}

	public void setTopLineColor(Color topLineColor) {
		this.topLineColor = topLineColor;
		// Repaints so the new line colour shows without waiting for another state change.
		repaint();
	}

	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String title, String content) {
		// Appends like the other controls of the kit: "title|content" after any earlier pair.
		informationForUser = informationForUser + title + "|" + content;
	}
}
