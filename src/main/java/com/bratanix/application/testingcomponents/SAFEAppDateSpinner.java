/*
 * Opens a centred 100 by 100 frame that holds a single BIDateSpinner using the dd/MM/yyyy pattern,
 * with its time constraint switched on.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.utils.extracomponents.BIDateSpinner;

import java.awt.Dimension;

import javax.swing.JFrame;

public class SAFEAppDateSpinner extends JFrame
{
	
	private static final long serialVersionUID = 4694300717076058019L;

	public SAFEAppDateSpinner()
    {
        final BIDateSpinner spinner = new BIDateSpinner("dd/MM/yyyy") ;
        spinner.setTimeConstraint(true);
        add(spinner);
        setSize(new Dimension(100,100));
        setDefaultCloseOperation(EXIT_ON_CLOSE);        
        setLocationRelativeTo(null);
        setVisible(true);
    }

    public static void main(final String[] args) {
        new SAFEAppDateSpinner();
    }
}
