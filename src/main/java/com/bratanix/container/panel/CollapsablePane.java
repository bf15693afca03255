/*
 * A panel with a clickable header that shows or hides a content panel beneath it. Hiding removes
 * the content panel from this container instead of making it invisible, and showing adds it back.
 * After each change, every ancestor is validated and repainted so the surrounding layout resizes.
 * Both parts are docked north at a fixed width of myWidth, which is 100.
 */
package com.bratanix.container.panel;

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

public class CollapsablePane extends JPanel{

	private static final long serialVersionUID = 1L;
	private JPanel titlePane;
	private JPanel toShowPane;

	private int myWidth = 100;

	public CollapsablePane(int width){
		this.setLayout(new MigLayout("insets 0"));
		titlePane = new JPanel(new MigLayout("insets 0"));
		titlePane.setBackground(SAFEConstants.RED_COLOR);
		titlePane.add(new JLabel("HEADER"));

		titlePane.addMouseListener(new MouseAdapter() {
			// toggles the content pane depending on whether it is currently added
			@Override
			public void mouseClicked(MouseEvent e) {
				// getComponentZOrder returns -1 when the content panel is not a child, so a value
				// of 0 or more means it is currently shown. pos is read once before either check,
				// so each click runs only one branch.
				int pos = CollapsablePane.this.getComponentZOrder(toShowPane);
				if(pos >= 0){
					hideContentPane();
				}
				if(pos < 0){
					showContentPane();
				}
			}
		});

		toShowPane = new JPanel(new MigLayout("insets 0"));
		toShowPane.setBackground(Color.orange);

		// A width of 100:100:100 sets min, preferred and max to the same value, which fixes the
		// width. North docks stack in the order they are added, so the header added here stays
		// above the content panel, even after the content panel is removed and added again.
		add(titlePane, "north, width "+myWidth+":"+myWidth+":"+myWidth);
		// The pane starts out expanded.
		showContentPane();
	}

	private void showContentPane(){
		add(toShowPane, "north, width "+myWidth+":"+myWidth+":"+myWidth);
		recursiveParentRepaint(this);
	}
	private void hideContentPane(){
		remove(toShowPane);
		recursiveParentRepaint(this);
	}
	private void addToShowPane(JComponent jc){
		// Content is docked north inside the content panel at the same fixed width, so several
		// pieces stack top to bottom.
		toShowPane.add(jc, "north, width "+myWidth+":"+myWidth+":"+myWidth);
	}
	/**
	 * The recursion walks up through getParent until it returns null above the top-level
	 * container. Validating each ancestor lets their sizes follow the added or removed content.
	 */
	private void recursiveParentRepaint(Component c){
		if(c != null){
			c.validate();
			c.repaint();
			recursiveParentRepaint(c.getParent());
		}
	}
	//-------------------------public stuff----------------------------------------------------------------------------
	public void setTitlePaneBackground(Color c){
		titlePane.setBackground(c);
	}
	public void setToShowPaneBackground(Color c){
		toShowPane.setBackground(c);
	}

	//--------------------------------------------------TEST---------------------------------------------------------------------
	public static void main(String...strings){
		//main container frame
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		//main container panel
		JPanel p = new JPanel(new MigLayout("insets 0"));
		p.setBackground(Color.black);

		/*
		 * this panels will be added to the p by the collapsable panes
		 * to show as extended content
		 * */

		//content of collapsable 1
		JPanel content1 = new JPanel(new MigLayout("insets 0"));
		JLabel l = new JLabel("panel 1 label 1");
		content1.add(l, "wrap");
		l = new JLabel("panel 1 label 2");
		content1.add(l, "wrap");

		//content of collapsable 2
		JPanel content2 = new JPanel(new MigLayout("insets 0"));
		l = new JLabel("panel 2 label 1");
		content2.add(l, "wrap");
		l = new JLabel("panel 2 label 2");
		content2.add(l, "wrap");
		l = new JLabel("panel 2 label 3");
		content2.add(l, "wrap");
		l = new JLabel("panel 2 label 4");
		content2.add(l, "wrap");
		l = new JLabel("panel 2 label 1");
		content2.add(l, "wrap");
		l = new JLabel("panel 2 label 2");
		content2.add(l, "wrap");
		l = new JLabel("panel 2 label 3");
		content2.add(l, "wrap");
		l = new JLabel("panel 2 label 4");
		content2.add(l, "wrap");

		//creation of the collapsable panels
		CollapsablePane cp = new CollapsablePane(100);
		CollapsablePane cp2 = new CollapsablePane(100);

		// Two panes stacked with wrap in one black panel; clicking a header removes or restores
		// only that pane's content.
		cp.addToShowPane(content1);
		cp2.addToShowPane(content2);


		p.add(cp, "wrap");
		p.add(cp2, "wrap");

		f.setContentPane(p);
		f.setVisible(true);

	}
}
