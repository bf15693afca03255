/*
 * Shows a single BITaskPaneComponent, built with the value 100, in a 120 by 180 frame.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.taskPane.BITaskPaneComponent;

import javax.swing.JFrame;

public class SAFEAppSearchComponent extends JFrame
{
    private static final long serialVersionUID = 8999893176369384189L;

    public SAFEAppSearchComponent()
    {
        BITaskPaneComponent cpm = new BITaskPaneComponent(100) ;
        add(cpm);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(120,180);
        setVisible(true);
        // This call comes after setVisible, so the frame is centred once it is already on screen.
        setLocationRelativeTo(null);

    }

    public static void main(final String[] args) {
        new SAFEAppSearchComponent();
    }
}
