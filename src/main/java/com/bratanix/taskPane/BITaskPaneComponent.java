/*
 * Builds a collapsible section: a coloured title bar with a text label and an arrow icon sits
 * above a content panel. Clicking the title bar toggles the content by removing it from, or
 * re-adding it to, this panel. Whether the content is shown is read from the component tree
 * through its z-order, not kept in a flag. Callers fill the content through addToShowPane and set
 * the title text through getTaskLabel, and main builds a two-section demo window.
 */
package com.bratanix.taskPane;

import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BITaskPaneComponent extends JPanel implements BIUIInterface{

	private static final long serialVersionUID = 1L;
	private int myWidth = 100; // Initial default width of the component
	
	private JPanel titlePane;
	private JLabel taskLabel;
	private JLabel arrowLabel;
	/**
	 * Both icons are loaded from the classpath each time an instance is created.
	 */
	private ImageIcon collapsedIcon = new ImageIcon(getClass().getResource(
			"/Icons/collapsed.png"));
	private ImageIcon expandedIcon = new ImageIcon(getClass().getResource(
			"/Icons/expanded.png"));
	
	private JPanel toShowPane;
	/**
	 * Grows with every setInformation call and is never reset.
	 */
	private String informationForUser="";

	public BITaskPaneComponent(int width) {
		myWidth = width;
		this.setLayout(new MigLayout("insets 0"));

		titlePane = new JPanel(new MigLayout("fillx, insets 0"));
		titlePane.setBackground(SAFEConstants.RED_COLOR);
		titlePane.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {

				// getComponentZOrder returns -1 when toShowPane is not a child of this panel,
				// which means collapsed; 0 or more means it is shown.
				int pos = getComponentZOrder(toShowPane);

				if (pos >= 0) {
					hideContentPane();
				}
				if (pos < 0) {
					showContentPane();
				}
			}
		});

		taskLabel = new JLabel("Title");
		taskLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		titlePane.add(taskLabel, "top, west");

		arrowLabel = new JLabel();
		arrowLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		titlePane.add(arrowLabel, "top, east");

		toShowPane = new JPanel(new MigLayout("insets 0"));
		toShowPane.setBackground(SAFEConstants.ORANGE_COLOR);

		// The constraint width w:w:w sets minimum, preferred and maximum width to the same value,
		// so a width of 100 keeps the bar at exactly 100 pixels.
		add(titlePane, "north, width " + myWidth + ":" + myWidth + ":" + myWidth);
		
		// Sections start expanded.
		showContentPane();
	}

	public void showContentPane() {

		arrowLabel.setIcon(expandedIcon);

		add(toShowPane, "north, width " + myWidth + ":" + myWidth + ":" + myWidth);
		// After the child list changes, every ancestor is validated and repainted, so the
		// surrounding layout grows or shrinks with the section.
		recursiveParentRepaint(this);
	}

	public void hideContentPane() {

		arrowLabel.setIcon(collapsedIcon);

		remove(toShowPane);
		recursiveParentRepaint(this);
	}

	public void addToShowPane(JComponent component) {

		// Content is stacked at the same fixed width, so it lines up with the title bar.
		toShowPane.add(component, "north, width " + myWidth + ":" + myWidth + ":" + myWidth);

	}

	/**
	 * The recursion stops after the topmost ancestor, whose parent is null.
	 */
	private void recursiveParentRepaint(Component component) {
		if (component != null) {
			component.validate();
			component.repaint();
			recursiveParentRepaint(component.getParent());
		}
	}

	public JLabel getTaskLabel() {
		return taskLabel;
	}

	public void setTitlePaneBackground(Color background) {
		titlePane.setBackground(background);
	}

	public void setToShowPaneBackground(Color background) {
		toShowPane.setBackground(background);
	}

	// Main method to test the scenario and actual behavior
	public static void main(String... args) {

		JFrame window = new JFrame();
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		JPanel mainContainer = new JPanel(new MigLayout("insets 0"));

		mainContainer.setBackground(Color.black);

		JPanel panel1 = new JPanel(new MigLayout("insets 0"));
		panel1.add(new JLabel("panel 1 label 1"), "wrap");
		panel1.add(new JLabel("panel 1 label 2"), "wrap");

		JPanel panel2 = new JPanel(new MigLayout("insets 0"));
		panel2.add(new JLabel("panel 2 label 1"), "wrap");
		panel2.add(new JLabel("panel 2 label 2"), "wrap");
		panel2.add(new JLabel("panel 2 label 3"), "wrap");
		panel2.add(new JLabel("panel 2 label 4"), "wrap");
		panel2.add(new JLabel("panel 2 label 1"), "wrap");
		panel2.add(new JLabel("panel 2 label 2"), "wrap");
		panel2.add(new JLabel("panel 2 label 3"), "wrap");
		panel2.add(new JLabel("panel 2 label 4"), "wrap");

		BITaskPaneComponent cp1 = new BITaskPaneComponent(100);

		BITaskPaneComponent cp2 = new BITaskPaneComponent(100);

		// Adding other panels to be shown
		cp1.addToShowPane(panel1);
		cp2.addToShowPane(panel2);

		// Adding components like panels containing the rest of the
		// components inside the JFrame
		mainContainer.add(cp1, "wrap");
		mainContainer.add(cp2, "wrap");

		window.setContentPane(mainContainer);

		window.setVisible(true);
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initProperties() {
	}
	
	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String title, String content) {
		// Entries are joined as title|content with no separator between calls: ("A","x") then
		// ("B","y") gives "A|xB|y".
		informationForUser = informationForUser + title + "|" + content;
	}


}
