package com.zaldavik.technology.desktop.plugins.customising.editor.utilities;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Borde de los elementos del editor: dibuja el marco del componente y, cuando tiene el foco, las
 * asas con las que se redimensiona. getCursor indica qu&eacute; asa queda bajo el rat&oacute;n.
 * Arriba y abajo el borde mide un pixel, para que los textos de un rengl&oacute;n sigan visibles;
 * a los lados mide el grosor indicado y ah&iacute; se toma el elemento para moverlo. Un elemento de
 * menos de tres grosores de alto solo tiene el asa derecha, que cambia su ancho.
 */
public class ResizableBorder implements Border {

	/**
	 * Handle size used when the border is built from a colour only.
	 */
	private static final int DEFAULT_DIST = 6;

	/**
	 * Parallel to CURSORS: entry i here is shown with cursor i there, so reorder both arrays
	 * together.
	 */
	private static final int[] LOCATIONS = { SwingConstants.NORTH, SwingConstants.SOUTH, SwingConstants.WEST,
			SwingConstants.EAST, SwingConstants.NORTH_WEST, SwingConstants.NORTH_EAST, SwingConstants.SOUTH_WEST,
			SwingConstants.SOUTH_EAST };

	private static final int[] CURSORS = { Cursor.N_RESIZE_CURSOR, Cursor.S_RESIZE_CURSOR, Cursor.W_RESIZE_CURSOR,
			Cursor.E_RESIZE_CURSOR, Cursor.NW_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR,
			Cursor.SE_RESIZE_CURSOR };

	private int dist;

	private Color color;

	public ResizableBorder(int dist) {
		this.dist = dist;
		this.color = SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND;
	}

	public ResizableBorder(Color color) {
		this.dist = DEFAULT_DIST;
		this.color = color;
	}

	@Override
	public Insets getBorderInsets(Component component) {
		// One pixel at top and bottom keeps single-line text visible; the sides take the full
		// handle width.
		return new Insets(1, dist, 1, dist);
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}

	@Override
	public void paintBorder(Component component, Graphics g, int x, int y, int w, int h) {
		g.setColor(color);
		// drawRect covers width + 1 pixels, so w - 1 and h - 1 keep the frame inside the
		// component.
		g.drawRect(x, y, w - 1, h - 1);
		if (component.hasFocus()) {
			g.setColor(SAFEConstants.CUSTOMIZING_SELECTION_COLOR);
			for (int location : LOCATIONS) {
				Rectangle rect = getRectangle(x, y, w, h, location);
				if (rect != null) {
					// The minus one follows the same convention, leaving a one-pixel gap on the
					// right and bottom of each handle.
					g.fillRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
				}
			}
		}
	}

	private Rectangle getRectangle(int x, int y, int w, int h, int location) {
		// Example: with dist 6, any height under 18 gives only a full-height strip on the right
		// edge; every other location returns null.
		if (h < 3 * dist) {
			return location == SwingConstants.EAST ? new Rectangle(x + w - dist, y, dist, h) : null;
		}
		switch (location) {
		case SwingConstants.NORTH:
			// Centred on the top edge: with w 100 and dist 6 the square starts at x + 47.
			return new Rectangle(x + w / 2 - dist / 2, y, dist, dist);
		case SwingConstants.SOUTH:
			return new Rectangle(x + w / 2 - dist / 2, y + h - dist, dist, dist);
		case SwingConstants.WEST:
			return new Rectangle(x, y + h / 2 - dist / 2, dist, dist);
		case SwingConstants.EAST:
			return new Rectangle(x + w - dist, y + h / 2 - dist / 2, dist, dist);
		case SwingConstants.NORTH_WEST:
			return new Rectangle(x, y, dist, dist);
		case SwingConstants.NORTH_EAST:
			return new Rectangle(x + w - dist, y, dist, dist);
		case SwingConstants.SOUTH_WEST:
			return new Rectangle(x, y + h - dist, dist, dist);
		// Covers SOUTH_EAST and any location value not listed above.
		default:
			return new Rectangle(x + w - dist, y + h - dist, dist, dist);
		}
	}

	/**
	 * Cursor del asa que contiene el punto del evento; fuera de las asas el componente se mueve.
	 */
	public int getCursor(MouseEvent me) {
		Component component = me.getComponent();
		int w = component.getWidth();
		int h = component.getHeight();
		for (int i = 0; i < LOCATIONS.length; i++) {
			// The origin is 0,0 because the event point is in the component's own coordinates.
			Rectangle rect = getRectangle(0, 0, w, h, LOCATIONS[i]);
			// The first matching rectangle in LOCATIONS order decides the cursor.
			if (rect != null && rect.contains(me.getPoint())) {
				return CURSORS[i];
			}
		}
		return Cursor.MOVE_CURSOR;
	}
}
