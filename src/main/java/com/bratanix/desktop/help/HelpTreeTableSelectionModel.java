package com.bratanix.desktop.help;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;

/*
 * HelpTreeTableSelectionModel.java
 *
 * Selection model of the tree whose row selection is also the selection
 * model of the table, so both select the same rows.
 *
 */

public class HelpTreeTableSelectionModel extends DefaultTreeSelectionModel {

private static final long serialVersionUID = 1L;

public HelpTreeTableSelectionModel() {
	super();
	// Only one row can be selected at a time, in the tree and the table alike.
	setSelectionMode(SINGLE_TREE_SELECTION);
}

public ListSelectionModel getListSelectionModel() {
	// Giving this list model to the table makes both share one row selection.
	return listSelectionModel;
}
}
