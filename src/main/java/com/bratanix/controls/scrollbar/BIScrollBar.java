package com.bratanix.controls.scrollbar;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * Thin scroll bar with no arrow buttons: a flat track and a rounded thumb that takes the highlight
 * colour while it is dragged.
 */
public class BIScrollBar extends JScrollBar {

	private static final long serialVersionUID = -4706532329357587146L;

	/**
	 * Width of a vertical bar, or height of a horizontal one, in pixels.
	 */
	private static final int THICKNESS = 10;

	/**
	 * Set on a bar inside a window that must stay open while the user works the bar, such as
	 * BIDetailsWindow's content bar.
	 */
	private boolean barConstraint;

	public BIScrollBar(int orientation) {
		super(orientation);
		initProperties();
	}

	private void initProperties() {
		setOpaque(true);
		setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
		// One unit step moves 16 units instead of the JScrollBar default of 1.
		setUnitIncrement(16);
		setUI(new BIScrollBarUI());
	}

	public boolean isBarConstraint() {
		return barConstraint;
	}

	public void setBarConstraint(boolean barConstraint) {
		this.barConstraint = barConstraint;
	}

	/**
	 * Paints the track flat and the thumb as a rounded bar; both arrow buttons are zero-sized.
	 */
	private static class BIScrollBarUI extends BasicScrollBarUI {

		@Override
		protected JButton createDecreaseButton(int orientation) {
			return createZeroButton();
		}

		@Override
		protected JButton createIncreaseButton(int orientation) {
			return createZeroButton();
		}

		/**
		 * A zero-sized button takes no room, so the track and thumb use the full length of the
		 * bar.
		 */
		private JButton createZeroButton() {
			JButton button = new JButton();
			Dimension zero = new Dimension(0, 0);
			button.setPreferredSize(zero);
			button.setMinimumSize(zero);
			button.setMaximumSize(zero);
			return button;
		}

		@Override
		public Dimension getPreferredSize(JComponent c) {
			// The bar is THICKNESS across and asks for 48 pixels along its length.
			return scrollbar.getOrientation() == JScrollBar.VERTICAL
					? new Dimension(THICKNESS, 48) : new Dimension(48, THICKNESS);
		}

		@Override
		protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
			g.setColor(c.getBackground());
			g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
		}

		@Override
		protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
			// An empty thumb or a disabled bar leaves only the flat track painted.
			if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
				return;
			}
			// A copy is painted on so the antialiasing hint and colour do not carry over to the
			// caller's Graphics.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(isDragging || isThumbRollover() ? SAFEConstants.SCROLLBAR_HIGHLIGHT
					: BIGUIConstants.BUTTON_BACKGROUND);
			// Two pixels of track stay visible on each side of the thumb.
			int arc = THICKNESS - 4;
			// For a vertical bar 10 wide the thumb is drawn 6 wide with arc 6, giving it
			// half-round ends.
			g2.fillRoundRect(thumbBounds.x + 2, thumbBounds.y + 2, thumbBounds.width - 4,
					thumbBounds.height - 4, arc, arc);
			g2.dispose();
		}
	}
}
