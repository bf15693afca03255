/*
 * Renders every header cell of a table with one shared label that the constructor styles once and
 * each call only retitles, so all column titles come out centred and bold with the same colours
 * and a one-pixel line border.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Encabezado de la tabla de conceptos del editor: el t&iacute;tulo de cada columna centrado.
 */
public class ConceptosCustomTableHeader extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 3306870150915201744L;

	private static final Font HEADER_FONT = new Font("Tahoma", Font.BOLD, 11);

	public ConceptosCustomTableHeader() {
		super();
		// A JLabel is transparent by default, so without this the header background colour would
		// never be painted.
		setOpaque(true);
		setHorizontalAlignment(SwingConstants.CENTER);
		setFont(HEADER_FONT);
		setForeground(SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND);
		setBackground(BIGUIConstants.TABLE_HEADER_BACKGROUND_COLOR);
		setBorder(BorderFactory.createLineBorder(SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		// The shared label keeps its last text, so a null header value is turned into an empty
		// title instead of showing the previous column's title.
		setText(value != null ? value.toString() : "");
		return this;
	}
}
