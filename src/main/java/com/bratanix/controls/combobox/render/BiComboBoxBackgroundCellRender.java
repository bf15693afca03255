package com.bratanix.controls.combobox.render;

import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * <pre>
 * <b>Description: </b>This render is used to display some custom information like
 * the field description when the value is empty.
 * </pre>
 */

public class BiComboBoxBackgroundCellRender extends BasicComboBoxRenderer {

	private static final long serialVersionUID = 1L;

	/**
	 * The combobox whose foreground color is updated by this render.
	 */
	private BIComboBoxRound comboBoxRound;

	/**
	 * The default color of foreground for the comboBox render.
	 */
	private Color defaultColor;

	/**
	 * The default text that we use to display a user message
	 */
	private String text;

	/**
	 * Creates a new instance of this comboBox render custom
	 * 
	 * @param combobox the combobox. this is used to get the foreground color.
	 * @param text     the user message to display in background when the combobox
	 *                 is empty.
	 */
	public BiComboBoxBackgroundCellRender(BIComboBoxRound combobox, String text) {
		this.comboBoxRound = combobox;
		defaultColor = combobox.getForeground();
		// A null message becomes empty text, so empty values still render a label.
		this.text = text != null ? text : "";
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Component getListCellRendererComponent(JList component, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {

		// Null and values whose text is empty both count as empty and show the message instead.
		if ((value != null && !value.toString().isEmpty())) {
			// Rendering also recolors the combo box itself: default color for real values, the
			// background-message color when empty.
			comboBoxRound.setForeground(defaultColor);
			return super.getListCellRendererComponent(component, value, index, isSelected, cellHasFocus);
		} else {
			setText(text);
			setForeground(Color.BLUE);
			comboBoxRound.setForeground(BIGUIConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR);
		}
		return this;
	}

}
