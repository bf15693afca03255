/*
 * Draws tick rulers along the top and left edges of a panel sized around the sheet. Its MigLayout
 * insets leave an 18 or 22 px top and 20 px left margin, so children start just inside the rulers.
 * Orientation is chosen by boardPosition, with 1 meaning portrait.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BIRullerBoard extends JPanel implements BIUIInterface {

	private static final long serialVersionUID = -4002599784609934911L;
	/**
	 * A value of 1 selects portrait sheet sizing; any other value uses the vertical editor
	 * dimension with width and height swapped.
	 */
	private int boardPosition = 0;

	public BIRullerBoard() {

		initProperties();
	}

	public BIRullerBoard(int position) {
		boardPosition = position;
		initProperties();
	}

	/**
	 * Paints rulers along the upper and left sides of this panel.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		g.setColor(SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND);

		int height = getSize().height;
		int width = getSize().width;

		// Start and end offsets shift where the ticks begin for each orientation.
		int startVerticalDrawingPoint = boardPosition == 1 ? 16 : 21;
		int startHorizontalDrawingPoint = boardPosition == 1 ? 20 : 19;
		int endHorizontalDrawingPoint = boardPosition == 1 ? 6 : 0;
		// Draw horizontal ruler
		for (int x = startHorizontalDrawingPoint; x < width
				- endHorizontalDrawingPoint; x++) {
			// Multiples of 50 get 20 px ticks, other multiples of 10 get 10 px, even values get 5
			// px and odd values get none; for example x=50 gives 20 px, x=40 gives 10 px and x=42
			// gives 5 px.
			if (x % 50 == 0) {
				g.drawLine(x, 20, x, 0);
			} else if (x % 10 == 0) {
				g.drawLine(x, 10, x, 0);
			} else if (x % 2 == 0) {
				g.drawLine(x, 5, x, 0);
			}
		}
		// Draw vertical ruler
		int y = height;
		for (; y > startVerticalDrawingPoint; y--) {
			// pos counts down from the bottom edge and is zero or negative; Java's remainder is 0
			// for negative multiples, so with a height of 800, y=750 gives pos -50 and a long
			// tick.
			int pos = y - height;
			if (pos % 50 == 0) {
				g.drawLine(0, y, 20, y);
			} else if (pos % 10 == 0) {
				g.drawLine(0, y, 10, y);
			} else if (pos % 2 == 0) {
				g.drawLine(0, y, 5, y);
			}
		}
	}

	public String getInformation() {
		return null;
	}

	public void initListeners() {

	}

	public void initProperties() {

		// For position 1, the minimum and maximum sizes are equal, which pins the width at
		// sheet+25 and the height at sheet+20, while the preferred width is 15 px smaller. For
		// other positions, the minimum and maximum are 50 px taller than the preferred size.
		setPreferredSize(boardPosition == 1 ? new Dimension(
				(int) (10 + BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth()),
				(int) (20 + BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight()))
				: new Dimension(
						(int) (BIGUIConstants.EDITOR_VERTICAL_DIMENSION
								.getHeight()),
						(int) (BIGUIConstants.EDITOR_VERTICAL_DIMENSION
								.getWidth())));
		setMinimumSize(boardPosition == 1 ? new Dimension(
				(int) (25 + BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth()),
				(int) (20 + BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight()))
				: new Dimension(
						(int) (BIGUIConstants.EDITOR_VERTICAL_DIMENSION
								.getHeight()),
						(int) (BIGUIConstants.EDITOR_VERTICAL_DIMENSION
								.getWidth()) + 50));
		setMaximumSize(boardPosition == 1 ? new Dimension(
				(int) (25 + BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth()),
				(int) (20 + BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight()))
				: new Dimension(
						(int) (BIGUIConstants.EDITOR_VERTICAL_DIMENSION
								.getHeight()),
						(int) (BIGUIConstants.EDITOR_VERTICAL_DIMENSION
								.getWidth()) + 50));
		setLayout(new MigLayout(boardPosition == 1 ? "insets 18 20 0 0"
				: "insets 22 20 0 0"));
	}

	public void setInformation(String key, String value) {

	}

}
