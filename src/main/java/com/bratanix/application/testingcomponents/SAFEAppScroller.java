/*
 * Wraps a 500 by 500 panel in a JScrollPane and replaces both its vertical and horizontal bars
 * with BIScrollBar instances. The scroll pane sits in a 30 by 30 frame, far smaller than its
 * content.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.controls.scrollbar.BIScrollBar;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SAFEAppScroller extends JFrame {
    private static final long serialVersionUID = 8549163883485896497L;

    JPanel container = new JPanel() ;
    JScrollPane scroller = new JScrollPane(container) ;

    public SAFEAppScroller()
    {
       scroller.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
       scroller.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL)) ;
        JButton button = new JButton("Button") ;
        container.add(button) ;
        // A preferred size larger than the viewport is what makes the scroll pane's default
        // as-needed policy show both bars.
        container.setPreferredSize(new Dimension(500,500)) ;
        scroller.add(button) ;
        add(scroller);
        setLocationRelativeTo(null);
        setSize(new Dimension(30,30)) ;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true) ;
    }

    public static void main(final String[] args) {
        new SAFEAppScroller();
    }
}
