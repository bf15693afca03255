package com.bratanix.desktop.help;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;

/*
 * HelpTreeTableCellEditor.java
 *
 * Editor of the tree column: it never edits, it hands the mouse events of
 * that column to the tree so that topics expand and collapse.
 *
 */

public class HelpTreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {

private static final long serialVersionUID = 1L;

private JTree tree;

private JTable table;

public HelpTreeTableCellEditor(JTree tree, JTable table) {
	this.tree = tree;
	this.table = table;
}

/**
 * The tree itself is returned, but isCellEditable always answers false, so editing never starts.
 */
public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	return tree;
}

@Override
public boolean isCellEditable(EventObject e) {
	if (e instanceof MouseEvent) {
		// Only mouse events are forwarded; other attempts to start editing are simply refused.
		MouseEvent me = (MouseEvent) e;
		// The event is moved into the tree's coordinates, which start at the tree column.
		MouseEvent treeEvent = new MouseEvent(tree, me.getID(), me.getWhen(), me.getModifiers(),
				me.getX() - table.getCellRect(0, 0, true).x, me.getY(), me.getClickCount(), me.isPopupTrigger());
		tree.dispatchEvent(treeEvent);
	}
	// Always false: the click has already gone to the tree, and the table must stay out of edit
	// mode.
	return false;
}

public Object getCellEditorValue() {
	return null;
}
}
