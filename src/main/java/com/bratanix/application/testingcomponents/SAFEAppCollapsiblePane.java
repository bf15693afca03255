/*
 * Places a BITaskPaneComponent built with the value 100 above a plain panel of five buttons, using
 * a MigLayout panel as the frame's content. The frame is 300 by 120 and is centred before it is
 * shown.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.taskPane.BITaskPaneComponent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class SAFEAppCollapsiblePane extends JFrame 
{
    private static final long serialVersionUID = -3376159922402679115L;
 
    public SAFEAppCollapsiblePane()
    {
        JPanel panel = new JPanel(new MigLayout());
 
        JPanel pan = new JPanel() ;
        pan.add(new JButton("123")) ;
        pan.add(new JButton("456")) ;
        pan.add(new JButton("789")) ;
        pan.add(new JButton("101")) ;
        pan.add(new JButton("112")) ;
  
        // The "wrap" constraint ends the MigLayout row after the task pane, so the button panel
        // starts on the next row below it.
        panel.add(new BITaskPaneComponent(100), "wrap") ;
        panel.add(pan) ;

        add(panel);        
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(300,120);
        setLocationRelativeTo(null);
        setVisible(true);
    }
 
    public static void main(final String[] args) {
        new SAFEAppCollapsiblePane();
    }
 
}
