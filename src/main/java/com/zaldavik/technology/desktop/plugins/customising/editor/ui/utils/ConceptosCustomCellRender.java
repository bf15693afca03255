/*
 * Paints table cells as opaque labels in an 11-point plain Tahoma font, with an optional custom
 * text colour. Selected rows get a selection colour and other rows the table's own background. One
 * instance is reused for every cell, so getTableCellRendererComponent resets the text, background
 * and foreground on each call.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ConceptosCustomCellRender extends JLabel implements TableCellRenderer {
	
	private static final long serialVersionUID = -8306397490025211819L;
	
	private final Color RENDER_FOREGROUND = SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND;
	
	private final Font RENDER_FONT_STYLE = new Font("Tahoma", Font.PLAIN, 11);
	
	/**
	 * The three alignment values match SwingConstants LEFT, RIGHT and CENTER and are passed
	 * straight to setHorizontalAlignment.
	 */
	public static final int ALIGN_TEXT_TO_LEFT = 2;
	
	public static final int ALIGN_TEXT_TO_RIGHT = 4;
	
	public static final int ALIGN_TEXT_TO_CENTER = 0;
	
	private Color fontColor;
	
	/**
	 * Only stored and returned; it stays -1 with the no-arg constructor even though that
	 * constructor centres the text.
	 */
	private int alignment = -1;
	
	public ConceptosCustomCellRender() {
		super();
		initProperties(ALIGN_TEXT_TO_CENTER);
	}
	
	public ConceptosCustomCellRender(int alignment) {
		super();
		initProperties(alignment);
		setAlignment(alignment);
	}
	
	private void initProperties(int alignment){
		setHorizontalAlignment(alignment);
		initAbstractProperties();
	}
	
	private void initAbstractProperties(){
		setFont(RENDER_FONT_STYLE);
		setForeground(RENDER_FOREGROUND);
		// This starting background lasts only until the first render, because unselected cells
		// take the table's background.
		setBackground(BIGUIConstants.TABLE_BACKGROUND_COLOR);
		setOpaque(true);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// A null value renders as an empty cell.
		String valueStr = value != null ? value.toString() : "";
		setText(valueStr);
		if (isSelected) {
			setBackground(BIGUIConstants.TABLE_SELECTION_BACKGROUND_COLOR);
			// Foreground is the same in both branches: fontColor when it is set, else the default
			// foreground.
			setForeground(getFontColor() != null ? getFontColor() : RENDER_FOREGROUND);
		}
		else {
			setBackground(table.getBackground());
			setForeground(getFontColor() != null ? getFontColor() : RENDER_FOREGROUND);
		}
		return this;
	}
	
	/*
     * The following methods are overridden as no-ops to skip
     * work that a cell renderer does not need.
     */

    /**
     * Overridden for performance reasons.
     */
    public void validate() {}

    /**
     * Overridden for performance reasons.
     */
    public void revalidate() {}

    /**
     * Overridden for performance reasons.
     */
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {}

    /**
     * Overridden for performance reasons.
     */
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {}

	public Color getFontColor() {
		return fontColor;
	}

	/**
	 * Takes effect on the next render; null restores the default foreground.
	 */
	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public int getAlignment() {
		return alignment;
	}

}
