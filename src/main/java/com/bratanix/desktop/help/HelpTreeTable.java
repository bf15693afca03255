/*
 * Shows the help tree as a JTable whose first column draws a JTree through
 * HelpTreeTableCellRenderer. The table and the tree read one model through
 * HelpTreeTableModelAdapter and share one selection model. A double-click maps the row to the tree
 * path at the same index. If that node is a leaf, it is marked selected, its URL opens in the
 * system browser, and the model is told the node changed so it repaints highlighted.
 */
package com.bratanix.desktop.help;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.DefaultTableCellRenderer;

/*
 * HelpTreeTable.java
 *
 * A specialized JTable that can display a hierarchical
 * data model.
 * 
 */

public class HelpTreeTable extends JTable
{

private HelpTreeTableCellRenderer tree;

private HelpDataNode lastNode;

public HelpTreeTable(final HelpAbstractTreeTableModel treeTableModel)
{	
super();
this.tree = new HelpTreeTableCellRenderer(this, treeTableModel);	
// Force the JTable and JTree to share their row selection models.
super.setModel( new HelpTreeTableModelAdapter( treeTableModel, tree ) );
HelpTreeTableSelectionModel selectionModel = new HelpTreeTableSelectionModel();
// This selection model backs the tree here and the table below, through its list selection model,
// so a selection made in either shows in both.
tree.setSelectionModel( selectionModel ); // For the tree
this.addMouseListener(new MouseAdapter() {
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2) {
            return;
        }
        Point p = e.getPoint();
        int rowIndex = rowAtPoint(p);
        if(rowIndex < 0){
            //Nothing selected
            return;
        }

        lastNode = (HelpDataNode) tree.getPathForRow(rowIndex).getLastPathComponent();   
          // open the URL of a double-clicked leaf in the browser
        if (lastNode != null && Desktop.isDesktopSupported() && lastNode.isLeaf()) {
        try {
            Desktop des = Desktop.getDesktop();
            lastNode.setSelected(true);
            des.browse(new URI(lastNode.getURL()));
            ((HelpAbstractTreeTableModel)tree.getModel()).nodeChanged(lastNode);
        } catch (IOException ex) {
        	
        } catch (URISyntaxException ex) {
        	
        }
        } 
    }
});

setSelectionModel( selectionModel.getListSelectionModel() ); // For the table
setDefaultRenderer(HelpTreeTableModel.class, tree);
setDefaultEditor(HelpTreeTableModel.class, new HelpTreeTableCellEditor(tree, this));

setShowGrid(true);
setGridColor(new Color(210,210,210));

setIntercellSpacing(new Dimension(1, 1));

// Needs a model with at least two columns. The second column shows each value's text in a
// JTextPane whose background follows the row's selection state.
getColumnModel().getColumn(1).setCellRenderer(new DefaultTableCellRenderer() { 
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) { 
        JTextPane rootLabel = new JTextPane();       	
        rootLabel.setText(value.toString());
        if (isSelected) {
        	rootLabel.setBackground( table.getSelectionBackground() );
          } else {
        	rootLabel.setBackground( table.getBackground() );
          }     
        return rootLabel; 
    } 
}); 
getColumnModel().getColumn(0).setWidth(180);
getColumnModel().getColumn(1).setWidth(442);
}

}
