package com.bratanix.desktop.plugins.businessmanager.constants;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Colours, the owner permission level and the spacer and separator factories of the business
 * navigation column.
 */
public class BusinessManagerConstants {

	//Colores
	public static final Color WHITE_COLOR = SAFEConstants.WHITE_COLOR;
	public static final Color DARK_GRAY_COLOR = SAFEConstants.DARK_GRAY_COLOR;
	public static final Color BLUE_COLOR = SAFEConstants.BLUE_COLOR;
	/**
	 * Not a plain gray: this is the SDK's separator colour, also used for the logo holder's empty
	 * state.
	 */
	public static final Color GRAY_COLOR = SAFEConstants.SEPARATOR_GRAY_COLOR;

	/**
	 * Permission level of the business owner: a new business links its creator with {0}.
	 */
	public static final Integer CROWN_LEVEL = 0;

	/**
	 * A new white filler panel on each call, since a component can have only one parent.
	 */
	public static JPanel createEmptySpace() {
		JPanel emptySpace = new JPanel();
		emptySpace.setBackground(WHITE_COLOR);
		return emptySpace;
	}

	/**
	 * A new filler panel with the background the given component has now.
	 */
	public static JPanel createEmptySpace(JComponent component) {
		JPanel emptySpace = new JPanel();
		emptySpace.setBackground(component.getBackground());
		return emptySpace;
	}

	/**
	 * Builds a new separator on each call, for the same one-parent reason as createEmptySpace.
	 * Background and foreground are both set to gray, so no other colour shows in the line.
	 */
	public static JSeparator createSeparator() {
		JSeparator separator = new JSeparator();
		separator.setBackground(GRAY_COLOR);
		separator.setForeground(GRAY_COLOR);
		return separator;
	}
}
