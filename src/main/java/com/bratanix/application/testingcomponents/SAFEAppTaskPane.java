/*
 * Builds a panel of four JButtons, two of them with the same label, and gives it a 120 by 130
 * preferred size. It then sizes, centres and shows a 120 by 120 frame.
 */
package com.bratanix.application.testingcomponents;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SAFEAppTaskPane extends JFrame {

    JPanel panel = new JPanel() ;
    public SAFEAppTaskPane()
    {

        panel.add(new JButton("world")) ;
        panel.add(new JButton("data")) ;
        panel.add(new JButton("pop")) ;
        panel.add(new JButton("world")) ;

        panel.setPreferredSize(new Dimension(120,130)) ;

        setSize(120,120) ;
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setVisible(true) ;
    }

    public static void main(final String[] args) {
        new SAFEAppTaskPane();
    }
}
