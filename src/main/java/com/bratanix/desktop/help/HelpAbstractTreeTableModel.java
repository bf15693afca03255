package com.bratanix.desktop.help;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/*
 * HelpAbstractTreeTableModel.java
 *
 * Base of the help tree table models: keeps the root and the tree model
 * listeners; subclasses give the children and the column values.
 *
 */

public abstract class HelpAbstractTreeTableModel implements HelpTreeTableModel {

/**
 * Root given to the constructor; getRoot returns it as is, null included.
 */
protected Object root;

protected EventListenerList listenerList = new EventListenerList();

public HelpAbstractTreeTableModel(Object root) {
	this.root = root;
}

public Object getRoot() {
	return root;
}

/**
 * A node is a leaf exactly when it has no children, so an entry without sub-entries gets no expand
 * handle.
 */
public boolean isLeaf(Object node) {
	return getChildCount(node) == 0;
}

public void valueForPathChanged(TreePath path, Object newValue) {
}

/**
 * Linear search by equals over the children. It returns -1 when the child is not found, as
 * TreeModel expects.
 */
public int getIndexOfChild(Object parent, Object child) {
	for (int i = 0; i < getChildCount(parent); i++) {
		if (getChild(parent, i).equals(child)) {
			return i;
		}
	}
	return -1;
}

public void addTreeModelListener(TreeModelListener l) {
	listenerList.add(TreeModelListener.class, l);
}

public void removeTreeModelListener(TreeModelListener l) {
	listenerList.remove(TreeModelListener.class, l);
}

public Class<?> getColumnClass(int column) {
	return Object.class;
}

/**
 * Only the tree column is editable, so that its editor can hand the mouse events to the tree.
 */
public boolean isCellEditable(Object node, int column) {
	return getColumnClass(column) == HelpTreeTableModel.class;
}

public void setValueAt(Object aValue, Object node, int column) {
}

/**
 * Tells the listeners (the tree) that the node has to be painted again, e.g. after it was opened.
 */
public void nodeChanged(HelpDataNode node) {
	TreeModelEvent event = new TreeModelEvent(this, node.getPath());
	Object[] listeners = listenerList.getListenerList();
	// The listener array holds class/listener pairs, so it is walked two at a time. Going from the
	// end notifies the last-added listener first.
	for (int i = listeners.length - 2; i >= 0; i -= 2) {
		if (listeners[i] == TreeModelListener.class) {
			((TreeModelListener) listeners[i + 1]).treeNodesChanged(event);
		}
	}
}
}
