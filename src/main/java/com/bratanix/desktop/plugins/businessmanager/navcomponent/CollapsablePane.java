package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * The Collapsable Pane is a General GUI component you can put on top of any layout and have it collapse or expand when you click on its title bar.
 *
 */
public class CollapsablePane extends JPanel {

	private static final long serialVersionUID = 1L;

	// This is the width of the collapsable space it can be hardcoded always
	private int myWidth = 100;
	
	// Title bar of the component that is always visible
	private JPanel titlePane;
	
	// content to show when the component is expanded.
	private JPanel toShowPane;
	
	/**
	 * The width argument is never read; every constraint below uses myWidth, so each pane is fixed
	 * at 100 wide whatever is passed.
	 */
	public CollapsablePane(int width){
		setLayout(new MigLayout("insets 0"));
		
		// The title pane has to be MigLayout so that the MIG constraints work inside of it.
		titlePane = new JPanel(new MigLayout("insets 0"));
		titlePane.setBackground(SAFEConstants.RED_COLOR);
		titlePane.add(new JLabel("HEADER"));
		// This mouse listener triggers when the title pane is clicked, it will hide or show the content pane.
		titlePane.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The content pane's presence as a child is the expanded state; getComponentZOrder
				// returns -1 once it has been removed, so no separate flag is kept.
				int pos = getComponentZOrder(toShowPane);
				if(pos >= 0){
					hideContentPane();
				}
				// Re-checks the original pos rather than using else, so exactly one branch runs
				// per click.
				if(pos < 0){
					showContentPane();
				}
			}
		});
		
		// the toShowPane, the pane where you want your content to be shown
		toShowPane = new JPanel(new MigLayout("insets 0"));
		toShowPane.setBackground(SAFEConstants.ORANGE_COLOR);
		// We add the title pane as the first element of this Collapsable Pane.
		add(titlePane, "north, width " + myWidth + ":" + myWidth + ":" + myWidth);
		// Display the content pane by default when the component is shown for the first time.
		showContentPane();
	}
	
	/**
	 * Adding with "north" docks the content under the title bar because the title was docked north
	 * first; docking order decides stacking.
	 */
	private void showContentPane(){
		// The content pane is going to be the second element in this collapseable pane.
		add(toShowPane, "north, width " + myWidth + ":" + myWidth + ":" + myWidth);
		// We get up and into the parent hierarchy and ask for them to redraw so that the new content pane can be shown to the user.
		recursiveParentRepaint(CollapsablePane.this);
		
	}
	
	
	/**
	 * Removing rather than hiding the content pane makes the layout reclaim its space and flips
	 * the z-order test in the click handler.
	 */
	private void hideContentPane(){
		// We hide the content pane by just removing it from the component.
		remove(toShowPane);
		// We get up and into the parent hierarchy and ask for them to redraw
		recursiveParentRepaint(CollapsablePane.this);
	}
	
	
	// This method adds your component to the pane that will be shown when the component is expanded.
	private void addToShowPane(JComponent component){
		// Every added component is docked north at a fixed width of myWidth, so components stack
		// top to bottom in the order added.
		toShowPane.add(component, "north, width " +myWidth + ":" + myWidth + ":" + myWidth);
	}
	
	// The recursive parent repaint forces all parents within the gui hierarchy to redraw, this might not be done as soon as you would like it to be but its 
	// probably going to work. Its guaranteed to work if all of the parents are MigLayouts with InsetZero.
	private void recursiveParentRepaint(Component component){
		// getParent returns null above the top-level window, which ends the recursion; each
		// ancestor is validated before repainting so the changed size propagates upward.
		if(component != null){//<<---This check is the same as checking if we are within the root of the hierarchy.
			component.validate();
			component.repaint();
			recursiveParentRepaint(component.getParent());
		}
	}
	
	// Set title pane and content pane backgrounds
	public void setTitlePaneBackground(Color background){
		titlePane.setBackground(background);
	}
	
	public void setToShowPaneBackground(Color background){
		toShowPane.setBackground(background);
	}
	
	
	// Small demo showing two collapsable panes in a window.
	public static void main(String ... args){
	
		JFrame window = new JFrame();
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// A MigLayout is great because in my opinion is so easy to use. Beware of redrawing.
		JPanel mainContainer = new JPanel(new MigLayout("insets 0"));
		mainContainer.setBackground(SAFEConstants.BLACK_COLOR);
		
		
		// Made some panels just to show a test of a lot of components and little components.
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

		
		
		//Here create two collapseable panes.
		CollapsablePane cp1 = new CollapsablePane(100);
		CollapsablePane cp2 = new CollapsablePane(100);
		
		
		// Add each component to the respective Container.
		cp1.addToShowPane(panel1);
		cp2.addToShowPane(panel2);
		 
		// Add collapseable panes to the main container.
		mainContainer.add(cp1, "wrap");
		mainContainer.add(cp2, "wrap");
		
		// Show the window.
		window.setContentPane(mainContainer);
		window.setVisible(true);

	}
	
	
}
