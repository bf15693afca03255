package com.bratanix.table.utils;

import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of BITable: bold white titles on the header colour, the same look as the
 * table's status bar, with a light line between columns.
 */
public class BICustomTableHeader extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 2760731648150920245L;

	public BICustomTableHeader() {
		setOpaque(true);
		setFont(new Font("tahoma", Font.BOLD, 11));
		setForeground(BIGUIConstants.BUTTON_FOREGROUND_COLOR);
		setBackground(BIGUIConstants.TABLE_HEADER_BACKGROUND_COLOR);
		setHorizontalAlignment(LEFT);
		// The 1-pixel right edge in the table colour is the line between columns; inside it, 3
		// pixels pad top and bottom, 8 left and right.
		setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createMatteBorder(0, 0, 0, 1, BIGUIConstants.TABLE_BACKGROUND_COLOR),
				BorderFactory.createEmptyBorder(3, 8, 3, 8)));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// One label serves every header cell, with only the text changing; a null title shows
		// blank.
		setText(value != null ? value.toString() : "");
		return this;
	}
}
