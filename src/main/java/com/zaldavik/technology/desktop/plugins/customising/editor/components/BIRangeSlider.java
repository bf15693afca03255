package com.zaldavik.technology.desktop.plugins.customising.editor.components;

import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Deslizador de dos marcas (0 a 100) junto a la hoja del editor. El valor es la marca inferior, que
 * sit&uacute;a la regla de abajo (fin del cuerpo), y el valor superior la marca de arriba, que
 * sit&uacute;a la regla de arriba (inicio del cuerpo). Al arrastrar una marca se mueve su regla
 * sobre el tablero; las posiciones que el programa fija en las reglas solo mueven las marcas.
 */
public class BIRangeSlider extends JSlider {

	private static final long serialVersionUID = -5441526361302432219L;

	/**
	 * 1 para la hoja vertical, cualquier otro valor para la horizontal.
	 */
	private int location;

	public BIRangeSlider(int location) {
		// The range is 0 to 100. JSlider starts the value at 50 with extent 0, so both thumbs
		// begin together in the middle.
		super(0, 100);
		this.location = location;
		addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// Only a drag started on a thumb sets valueIsAdjusting. Values set from code move
				// the thumbs but never the rules.
				if (getValueIsAdjusting()) {
					moveRules();
				}
			}
		});
	}

	@Override
	public void updateUI() {
		setUI(new RangeSliderUI(this));
		updateLabelUIs();
	}

	/**
	 * Mueve la marca inferior sin mover la superior.
	 */
	@Override
	public void setValue(int value) {
		int oldValue = getValue();
		int oldExtent = getExtent();
		// The value is clamped between the minimum and the upper value, and the extent is adjusted
		// so the upper value stays put. Example: value 30, extent 40, then setValue(80) gives
		// value 70 and extent 0, with the upper value still 70.
		int newValue = Math.min(Math.max(getMinimum(), value), oldValue + oldExtent);
		int newExtent = oldExtent + oldValue - newValue;
		getModel().setRangeProperties(newValue, newExtent, getMinimum(), getMaximum(), getValueIsAdjusting());
	}

	public int getUpperValue() {
		return getValue() + getExtent();
	}

	public void setUpperValue(int value) {
		int lowerValue = getValue();
		// The extent is clamped to the range 0 to maximum minus lower value. Example: lower 30,
		// then setUpperValue(120) gives extent 70, so the upper value is 100.
		int newExtent = Math.min(Math.max(0, value - lowerValue), getMaximum() - lowerValue);
		getModel().setRangeProperties(lowerValue, newExtent, getMinimum(), getMaximum(), getValueIsAdjusting());
	}

	/**
	 * Inverso del c&aacute;lculo de BIRichPalette_ que lleva la posici&oacute;n de una regla al
	 * porcentaje del deslizador (y + 18 para la inferior, y + 5 para la superior).
	 */
	private void moveRules() {
		int sheet = (int) (location == 1 ? BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight()
				: BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth());
		// Multiplying before dividing keeps integer precision. Example with a 792-pixel sheet:
		// value 20 gives 80 * 792 / 100 - 18 = 615.
		BIDrawingBoard.bottomRulePoint.setLocation(0, (100 - getValue()) * sheet / 100 - 18);
		BIDrawingBoard.topRulePoint.setLocation(0, (100 - getUpperValue()) * sheet / 100 - 5);
		if (BIDrawingArea.board != null) {
			// Without this the next paint could reset the rules just placed here.
			BIDrawingArea.board.setInitialSetUp(false);
			BIDrawingArea.board.repaint();
		}
	}

	/**
	 * Dibuja y arrastra las dos marcas; la marca inferior usa thumbRect de BasicSliderUI.
	 */
	private static class RangeSliderUI extends BasicSliderUI {

		private Rectangle upperThumbRect;

		private boolean lowerDragging;

		private boolean upperDragging;

		RangeSliderUI(BIRangeSlider slider) {
			super(slider);
		}

		@Override
		public void installUI(JComponent c) {
			// installUI computes the thumb geometry, and that uses upperThumbRect, so it must
			// exist before super.installUI runs.
			upperThumbRect = new Rectangle();
			super.installUI(c);
		}

		@Override
		protected TrackListener createTrackListener(JSlider slider) {
			return new RangeTrackListener();
		}

		@Override
		protected void calculateThumbSize() {
			super.calculateThumbSize();
			upperThumbRect.setSize(thumbRect.width, thumbRect.height);
		}

		@Override
		protected void calculateThumbLocation() {
			super.calculateThumbLocation();
			int upperValue = ((BIRangeSlider) slider).getUpperValue();
			if (slider.getOrientation() == JSlider.HORIZONTAL) {
				upperThumbRect.x = xPositionForValue(upperValue) - upperThumbRect.width / 2;
				upperThumbRect.y = trackRect.y;
			} else {
				upperThumbRect.x = trackRect.x;
				upperThumbRect.y = yPositionForValue(upperValue) - upperThumbRect.height / 2;
			}
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			super.paint(g, c);
			// paintThumb draws at thumbRect, so thumbRect is swapped for the upper rectangle and
			// then restored to keep the lower thumb's geometry for hit tests.
			Rectangle lowerThumbRect = thumbRect;
			thumbRect = upperThumbRect;
			paintThumb(g);
			thumbRect = lowerThumbRect;
		}

		private class RangeTrackListener extends TrackListener {

			@Override
			public void mousePressed(MouseEvent e) {
				if (!slider.isEnabled()) {
					return;
				}
				// When both thumbs overlap at the maximum, the lower one is grabbed, since the
				// upper one cannot move any higher.
				upperDragging = upperThumbRect.contains(e.getPoint()) && !(thumbRect.contains(e.getPoint())
						&& ((BIRangeSlider) slider).getUpperValue() == slider.getMaximum());
				lowerDragging = !upperDragging && thumbRect.contains(e.getPoint());
				if (upperDragging || lowerDragging) {
					slider.setValueIsAdjusting(true);
				}
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				if (!upperDragging && !lowerDragging) {
					return;
				}
				BIRangeSlider rangeSlider = (BIRangeSlider) slider;
				int value = slider.getOrientation() == JSlider.HORIZONTAL ? valueForXPosition(e.getX())
						: valueForYPosition(e.getY());
				if (lowerDragging) {
					// Each thumb is clamped against the other, so the lower value never passes the
					// upper one.
					rangeSlider.setValue(Math.min(value, rangeSlider.getUpperValue()));
				} else {
					rangeSlider.setUpperValue(Math.max(value, rangeSlider.getValue()));
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				lowerDragging = false;
				upperDragging = false;
				slider.setValueIsAdjusting(false);
			}

			@Override
			public boolean shouldScroll(int direction) {
				// Returning false stops a press on the track from stepping the value.
				return false;
			}
		}
	}
}
