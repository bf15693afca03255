/*
 * Presents a HelpTreeTableModel as a Swing table whose rows are the rows the JTree currently
 * shows. Column questions go straight to the tree table model, while row questions first turn the
 * row index into the node the tree shows there.
 */
package com.bratanix.desktop.help;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;

/*
 * HelpTreeTableModelAdapter.java
 *
 * Shows a HelpTreeTableModel as a table: the rows are the rows the tree
 * shows at the moment, so they change when a topic is expanded or collapsed.
 *
 */

public class HelpTreeTableModelAdapter extends AbstractTableModel {

private static final long serialVersionUID = 1L;

private JTree tree;

private HelpTreeTableModel treeTableModel;

public HelpTreeTableModelAdapter(HelpTreeTableModel treeTableModel, JTree tree) {
	this.tree = tree;
	this.treeTableModel = treeTableModel;
	// Expanding or collapsing changes which nodes are visible and how many, so the table is told
	// all its data changed and re-reads the row count and the values.
	tree.addTreeExpansionListener(new TreeExpansionListener() {
		public void treeExpanded(TreeExpansionEvent event) {
			fireTableDataChanged();
		}

		public void treeCollapsed(TreeExpansionEvent event) {
			fireTableDataChanged();
		}
	});
}

public int getColumnCount() {
	return treeTableModel.getColumnCount();
}

public String getColumnName(int column) {
	return treeTableModel.getColumnName(column);
}

public Class<?> getColumnClass(int column) {
	return treeTableModel.getColumnClass(column);
}

public int getRowCount() {
	return tree.getRowCount();
}

/**
 * Row r is the r-th visible tree row; getPathForRow returns null for a row outside
 * 0..getRowCount()-1, so callers must pass a row taken from getRowCount.
 */
protected Object nodeForRow(int row) {
	return tree.getPathForRow(row).getLastPathComponent();
}

public Object getValueAt(int row, int column) {
	return treeTableModel.getValueAt(nodeForRow(row), column);
}

public boolean isCellEditable(int row, int column) {
	return treeTableModel.isCellEditable(nodeForRow(row), column);
}

public void setValueAt(Object value, int row, int column) {
	treeTableModel.setValueAt(value, nodeForRow(row), column);
}
}
