package com.bratanix.desktop.help;

import java.awt.Component;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;

/*
 * HelpTreeTableCellRenderer.java
 *
 * The tree of the first column: one JTree paints every row of that column,
 * shifted to the row being rendered.
 *
 */

public class HelpTreeTableCellRenderer extends JTree implements TableCellRenderer {

private static final long serialVersionUID = 1L;

/** Row being rendered. */
protected int visibleRow;

private HelpTreeTable treeTable;

public HelpTreeTableCellRenderer(HelpTreeTable treeTable, HelpTreeTableModel model) {
	super(model);
	this.treeTable = treeTable;
	// Runs after treeTable is assigned, so the override below also copies the tree's row height to
	// the table.
	setRowHeight(getRowHeight());
	// Topics are drawn as links; an opened one keeps the "visited" colour of HelpDataNode.toHTML.
	DefaultTreeCellRenderer nodeRenderer = new DefaultTreeCellRenderer() {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
				boolean leaf, int row, boolean hasFocus) {
			super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
			if (value instanceof HelpDataNode) {
				setText(((HelpDataNode) value).toHTML());
			}
			return this;
		}
	};
	// The image is optional; when the resource is missing the default leaf icon stays.
	URL leafIcon = getClass().getResource("/Icons/leaft_ayuda.png");
	if (leafIcon != null) {
		nodeRenderer.setLeafIcon(new ImageIcon(leafIcon));
	}
	setCellRenderer(nodeRenderer);
}

/**
 * Tree and table keep the same row height.
 */
@Override
public void setRowHeight(int rowHeight) {
	// Zero or negative heights are ignored. The table is updated only when its height differs.
	if (rowHeight > 0) {
		super.setRowHeight(rowHeight);
		if (treeTable != null && treeTable.getRowHeight() != rowHeight) {
			treeTable.setRowHeight(getRowHeight());
		}
	}
}

/**
 * The tree is as high as the table.
 */
@Override
public void setBounds(int x, int y, int w, int h) {
	// y is forced to 0 and the height to the full table, so every tree row exists; paintComponent
	// then shifts the wanted row into the cell.
	super.setBounds(x, 0, w, treeTable.getHeight());
}

/**
 * Moves the tree up so that the row being rendered falls in the cell.
 */
@Override
protected void paintComponent(Graphics g) {
	// Example: with 16-pixel rows and visibleRow 3, the tree is drawn 48 pixels higher, so its
	// fourth row lands in the cell.
	g.translate(0, -visibleRow * getRowHeight());
	super.paintComponent(g);
}

public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
		int row, int column) {
	setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
	// Set on every call because one tree instance paints every row; painting uses the value stored
	// here.
	visibleRow = row;
	return this;
}
}
