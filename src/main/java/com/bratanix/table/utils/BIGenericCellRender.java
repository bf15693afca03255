package com.bratanix.table.utils;

import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer with the padding and font of BITable's cells and a chosen horizontal alignment
 * (a SwingConstants value: 0 centres, 4 aligns right). Without one it aligns right, for amounts.
 */
public class BIGenericCellRender extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -3317606924146412307L;

	public BIGenericCellRender() {
		this(SwingConstants.RIGHT);
	}

	public BIGenericCellRender(int alignment) {
		setHorizontalAlignment(alignment);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// super sets text and selection colours; font and border are set after so they win over
		// what super set.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		setFont(BIGUIConstants.TEXT_FIELD_FONT_FAMILY);
		// No vertical padding, unlike BITable's own renderer, which pads 8 pixels on every side.
		setBorder(BorderFactory.createEmptyBorder(0, 8, 0, 8));
		return this;
	}
}
