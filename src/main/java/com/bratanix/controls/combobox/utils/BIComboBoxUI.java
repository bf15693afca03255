package com.bratanix.controls.combobox.utils;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * <pre>
 * <b>Description</b>
 * This is the user interface of the combobox, with a custom arrow button and
 * custom selection colors for the list.
 * </pre>
 */
public class BIComboBoxUI extends BasicComboBoxUI {
	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		// listBox exists only after super.installUI, so the selection colors must be set
		// afterwards.
		listBox.setSelectionBackground(BIGUIConstants.MENU_ITEM_PRESSED_BACKGROUND);
		listBox.setSelectionForeground(SAFEConstants.WHITE_COLOR);
	}

	@Override
	protected JButton createArrowButton() {
		// The same icon is used for rollover, so hovering does not change the arrow.
		arrowButton = new JButton();
		arrowButton.setIcon(BIGUIConstants.COMBO_ARROW_ICON);
		arrowButton.setRolloverIcon(BIGUIConstants.COMBO_ARROW_ICON);
		return arrowButton;
	}

}
