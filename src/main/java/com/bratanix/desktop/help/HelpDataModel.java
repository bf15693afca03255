package com.bratanix.desktop.help;

/*
 * HelpDataModel.java
 *
 * Tree table model over HelpDataNode: the first column is the tree of
 * topics, the second the long description of each topic.
 *
 */

public class HelpDataModel extends HelpAbstractTreeTableModel {

private static final String[] COLUMN_NAMES = { "Tema", "Descripción" };

/**
 * Column 0 reports HelpTreeTableModel.class, which isCellEditable uses to recognise the tree
 * column.
 */
private static final Class<?>[] COLUMN_TYPES = { HelpTreeTableModel.class, String.class };

public HelpDataModel(HelpDataNode root) {
	super(root);
}

public Object getChild(Object parent, int index) {
	return ((HelpDataNode) parent).getChildren().get(index);
}

public int getChildCount(Object parent) {
	return ((HelpDataNode) parent).getChildrenSize();
}

public int getColumnCount() {
	return COLUMN_NAMES.length;
}

public String getColumnName(int column) {
	return COLUMN_NAMES[column];
}

public Class<?> getColumnClass(int column) {
	return COLUMN_TYPES[column];
}

public Object getValueAt(Object node, int column) {
	HelpDataNode helpNode = (HelpDataNode) node;
	// Any column other than 0 shows the long description; getColumnCount limits the table to two
	// columns.
	return column == 0 ? helpNode.getName() : helpNode.getCapital();
}
}
