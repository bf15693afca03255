package com.bratanix.container.panel;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.GeneralPath;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * Panel that paints its image stretched over the whole area with translucent waves running across
 * it while the animation is on. It starts animating when built; setOnAnimation(false) stops it.
 */
public class BIAnimatedPanel extends JPanel {

	private static final long serialVersionUID = -1964813309236917240L;

	/**
	 * Milliseconds between frames, about 25 frames a second.
	 */
	private static final int FRAME_DELAY = 40;

	private final ImageIcon image;
	private final Timer timer;
	private boolean onAnimation;
	/**
	 * Phase of the waves in radians; each frame moves it on a little.
	 */
	private double phase;

	public BIAnimatedPanel(ImageIcon image) {
		this.image = image;
		// Opaque, so super.paintComponent fills POP_UP_BACKGROUND first and each frame starts from
		// a clean area.
		setOpaque(true);
		setBackground(SAFEConstants.POP_UP_BACKGROUND);
		// A javax.swing.Timer fires on the event dispatch thread, the same thread that paints, so
		// phase needs no locking.
		timer = new Timer(FRAME_DELAY, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// 0.08 rad per 40 ms frame, so a full 2π cycle takes about 79 frames, roughly 3.1
				// seconds.
				phase += 0.08;
				repaint();
			}
		});
		setOnAnimation(true);
	}

	public void setOnAnimation(boolean onAnimation) {
		this.onAnimation = onAnimation;
		if (onAnimation) {
			timer.start();
		} else {
			timer.stop();
		}
		// Repaints at once, so stopping removes the waves without waiting for a timer tick.
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Draws on a copy so the antialiasing hint and paint do not carry over to child
		// components. The copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// An ImageIcon with no image reports width -1, so an empty icon like the one SAFEAppDialog
		// passes is skipped.
		if (image != null && image.getIconWidth() > 0) {
			g2.drawImage(image.getImage(), 0, 0, getWidth(), getHeight(), this);
		}
		if (onAnimation) {
			// Two waves a quarter period apart. On a 100 px tall panel they sit around y 70 and 78
			// and swing 14 and 10 px.
			paintWave(g2, getHeight() * 0.70, 14, 0.0);
			paintWave(g2, getHeight() * 0.78, 10, Math.PI / 2);
		}
		g2.dispose();
	}

	/**
	 * Fills the area below a sine line at the given base height, fading from the primary to the
	 * secondary animation colour.
	 */
	private void paintWave(Graphics2D g2, double base, double amplitude, double offset) {
		int w = getWidth();
		int h = getHeight();
		GeneralPath wave = new GeneralPath();
		wave.moveTo(0, h);
		// Samples every 4 px. When the width is not a multiple of 4 the last sample falls short of
		// w, e.g. width 10 samples x 0, 4 and 8, and lineTo(w, h) covers the rest.
		for (int x = 0; x <= w; x += 4) {
			// One full sine period spans the width. Math.max keeps the divisor at least 1 when the
			// panel has zero width.
			double y = base + amplitude * Math.sin(phase + offset + x * 2 * Math.PI / Math.max(w, 1));
			wave.lineTo(x, y);
		}
		wave.lineTo(w, h);
		wave.closePath();
		// Same RGB as the primary colour with alpha 60 of 255, so the top of each wave is mostly
		// see-through.
		Color top = new Color(SAFEConstants.ANIMATED_PRIMARY_COLOR.getRed(),
				SAFEConstants.ANIMATED_PRIMARY_COLOR.getGreen(), SAFEConstants.ANIMATED_PRIMARY_COLOR.getBlue(), 60);
		g2.setPaint(new GradientPaint(0, (float) (base - amplitude), top, 0, h,
				SAFEConstants.ANIMATED_SECONDARY_COLOR));
		g2.fill(wave);
	}
}
