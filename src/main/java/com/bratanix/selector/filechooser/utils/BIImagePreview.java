/*
 * Keeps one scaled ImageIcon as its only state: propertyChange replaces or clears it when the
 * chooser's directory or selected file changes, loadThumbnail builds it from the file path, and
 * paintComponent centres it. It reacts only once it is registered as a PropertyChangeListener on
 * the chooser.
 */
package com.bratanix.selector.filechooser.utils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * File chooser accessory that shows a thumbnail of the selected image, at most THUMB_SIZE pixels
 * on its longer side. It listens to the chooser for selection changes.
 */
public class BIImagePreview extends JComponent implements PropertyChangeListener {

	private static final long serialVersionUID = 2193521484391208764L;

	private static final int THUMB_SIZE = 140;

	private ImageIcon thumbnail;

	public BIImagePreview() {
		// THUMB_SIZE plus 10 gives 150 by 150, a 5-pixel margin around a full-size thumbnail.
		setPreferredSize(new Dimension(THUMB_SIZE + 10, THUMB_SIZE + 10));
		setBorder(BorderFactory.createEtchedBorder());
	}

	@Override
	public void propertyChange(PropertyChangeEvent e) {
		String property = e.getPropertyName();
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(property)) {
			thumbnail = null;
			repaint();
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(property)) {
			File file = (File) e.getNewValue();
			// A null selection or a directory leaves no thumbnail, so paintComponent draws only
			// the border.
			thumbnail = file != null && file.isFile() ? loadThumbnail(file) : null;
			repaint();
		}
	}

	private ImageIcon loadThumbnail(File file) {
		ImageIcon icon = new ImageIcon(file.getPath());
		int w = icon.getIconWidth();
		int h = icon.getIconHeight();
		// When the file does not decode, ImageIcon reports -1 for width or height, and no
		// thumbnail is kept.
		if (w <= 0 || h <= 0) {
			return null;
		}
		// A 400 by 200 image has w >= h, so it is scaled to width 140 and height -1, which keeps
		// the ratio: 140 by 70.
		if (w > THUMB_SIZE || h > THUMB_SIZE) {
			// Scales the longer side to THUMB_SIZE and keeps the proportions.
			return w >= h ? new ImageIcon(icon.getImage().getScaledInstance(THUMB_SIZE, -1, Image.SCALE_SMOOTH))
					: new ImageIcon(icon.getImage().getScaledInstance(-1, THUMB_SIZE, Image.SCALE_SMOOTH));
		}
		return icon;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (thumbnail != null) {
			// Centres the icon: a 150-wide component and a 140-wide icon give x 5; Math.max keeps
			// it at 0 when the icon is larger.
			int x = (getWidth() - thumbnail.getIconWidth()) / 2;
			int y = (getHeight() - thumbnail.getIconHeight()) / 2;
			thumbnail.paintIcon(this, g, Math.max(x, 0), Math.max(y, 0));
		}
	}
}
