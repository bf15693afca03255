/*
 * Sets up a read-only pane that renders HTML, with background and foreground colours taken from
 * SAFEConstants. getShape builds an outline from the current size: a rounded rectangle with a
 * triangle added on its left side. The interface methods for information and listeners are empty.
 */
package com.bratanix.text.textpane;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Color;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JTextPane;

public class BIRichTextPane extends JTextPane implements BIUIInterface {

	private static final long serialVersionUID = 4929910454040943552L;

	private final Color DEFAULT_BACK_GROUND_COLOR = SAFEConstants.TEXT_PANE_DEFAULT_BACK_GROUND_COLOR;
	private final Color DEFAULT_FOREGROUND_COLOR = SAFEConstants.TEXT_PANE_DEFAULT_FOREGROUND_COLOR;


	public BIRichTextPane() {

		initObjects();
		initProperties();
		initListeners();
	}

	private void initObjects() {

	}

	@Override
	public String getInformation() {

		return null;
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initProperties() {

		this.setBackground(DEFAULT_BACK_GROUND_COLOR);
		this.setEditable(false);
		this.setContentType("text/html");
		this.setForeground(DEFAULT_FOREGROUND_COLOR);

	}

	@Override
	public void setInformation(String title, String content) {


	}

	public Shape getShape() {
		// Starts 10 pixels right of the left edge, with a width of getWidth() - 11 and a height of
		// getHeight() - 1; the corner arcs are a ninth of the height, so a height of 90 gives arcs
		// of 10.
		Shape outer = new RoundRectangle2D.Float(0f + 10f, 0f + 0, this.getWidth() - 11 , this.getHeight() - 1,
				this.getHeight() / 9, this.getHeight() / 9);
		Area area = new Area(outer);

		// Joins the bottom-left corner (0, height) to points at x = 10 and y = -10 and -12, and is
		// merged into the rectangle's area.
		GeneralPath triangle = new GeneralPath();
		triangle.moveTo(0f, this.getHeight() + 0);
		triangle.lineTo(0f + 10, -10f);
		triangle.lineTo(0f + 10, -12f);
		triangle.closePath();

		Area curveArea = new Area(triangle);

		area.add(curveArea);
		return area;
	}

	
}
