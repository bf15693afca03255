package com.bratanix.desktop.help;

import javax.swing.tree.TreeModel;

/*
 * HelpTreeTableModel.java
 *
 * It works in much the same manner as javax.swing.tree.TreeModel, except that 
 * nodes in this tree can have multiple values associated with them. As 
 * such this abstracts the notion that a TreeModel has a single object 
 * value associated with it, and instead has a number of values 
 * associated with it. The primary purpose for this interface is to 
 * support having a JTree in the first column of a JTable. 
 * 
 */

public interface HelpTreeTableModel extends TreeModel {

//
// Columns
//

public int getColumnCount();

/**
 * Column-oriented counterpart of a TreeModel: each node carries one value per column instead of a
 * single object.
 */
public String getColumnName(int column);

/**
 * Returning this interface type for the tree column lets HelpTreeTable route that column to its
 * tree renderer and editor.
 */
public Class<?> getColumnClass(int column);

//
// Data
//

public Object getValueAt(Object node, int column);

/**
 * Takes a node plus a column rather than a row, so that callers map rows to nodes through the
 * tree.
 */
public boolean isCellEditable(Object node, int column);

public void setValueAt(Object aValue, Object node, int column);
}
