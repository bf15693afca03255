/*
 * Builds the help view from a root HelpDataNode that loads the whole help tree when constructed,
 * wrapped in HelpDataModel and shown in a HelpTreeTable. getPanel is the form that takes a service
 * and an app id. It stacks a spacer, a title with icon and a double-click hint, another spacer and
 * the scrolling table, all 642 pixels wide. The frame constructor builds a standalone window the
 * same way, and main creates it on the event-dispatch thread.
 */
package com.bratanix.desktop.help;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.services.AyudaService;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.miginfocom.swing.MigLayout;

/*
 * TreeTableMain.java
 * 
 * Demo frame for the help tree table and factory for the help panel.
 *
 */

public class TreeTableMain extends JFrame {
private HelpAbstractTreeTableModel treeTableModel;
private HelpTreeTable myTreeTable;
public TreeTableMain() {
super("Tree Table Demo");
this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
this.setLayout(new GridLayout(0,1));
treeTableModel = new HelpDataModel(createDataStructure(null,""));

// Add tree table to this java.awt.Container
myTreeTable = new HelpTreeTable(treeTableModel); 
Container cPane = this.getContentPane();
cPane.add(new JScrollPane(myTreeTable));

this.setSize(1000, 800);
this.setLocationRelativeTo(null); // Center on screen
}

/**
 * An empty or null IdApp makes the root fetch top-level entries by parent alone, so entries from
 * every app appear. A non-empty one limits only the first level to that app.
 */
public static BIWhitePanel getPanel(AyudaService ayudaService,String IdApp)
{
	HelpDataModel treeTableModel = new HelpDataModel(createDataStructure(ayudaService,IdApp));

	HelpTreeTable myTreeTable = new HelpTreeTable(treeTableModel);
	
	BIWhitePanel treePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	
	BIWhitePanel titlePanel = new BIWhitePanel(new MigLayout("insets 0 10 0 0"));
	
	BIWhitePanel textPanel = new BIWhitePanel(new MigLayout("insets 10 0 0 0"));
	
	textPanel.add(new JLabel("Hacer doble click sobre el tema "));
	
	final String resource = "/Icons/leaft_ayuda.png";
	// Both icons are read from /Icons on the classpath, resolved through this class.
	JLabel rootLabel = new JLabel(new ImageIcon(TreeTableMain.class.getResource(resource)));
	ImageIcon icon = new ImageIcon(TreeTableMain.class.getResource("/Icons/ayuda.png"));
	
	textPanel.add(rootLabel);
	
	JLabel ayudaLabel = new JLabel("Guía de ayuda");
	ayudaLabel.setIcon(icon);
	ayudaLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
	ayudaLabel.setForeground(SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND);
	titlePanel.add(ayudaLabel,"wrap");
	
	titlePanel.add(textPanel);
	
	// Empty panels fixed at 642 by 10 act as vertical spacers and hold the layout width. The
	// table's columns, set to 180 and 442, fit within it.
	treePanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"width 642 : 642 : 642, height 10:10:10,wrap");
	treePanel.add(titlePanel,"wrap");
	treePanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"width 642 : 642 : 642, height 10:10:10,wrap");
	treePanel.add(new JScrollPane(myTreeTable), "width 642 : 642 : 642");
	

	return treePanel;
}

private static HelpDataNode createDataStructure(AyudaService ayudaService,String IdApp) {
HelpDataNode root = new HelpDataNode("Aplicaciones", "", null, null,ayudaService,IdApp);

return root;
}

/**
* TreeTableMain entry point.
*
* @param args String[] command line parameters
*/
public static void main(String[] args) {
// Schedule a job for the event-dispatching thread:
// creating and showing this application's GUI.
Runnable gui = new Runnable() {
public void run() {
// Set System L&F
try {
UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
} catch (Exception e) {e.printStackTrace();}

new TreeTableMain().setVisible(true);
}
};
SwingUtilities.invokeLater(gui);
}
}
