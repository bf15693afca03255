/*
 * Shows one BICheckBox inside a BIGenericPanel in a centred 300 by 80 frame, so that a box that is
 * both selected and disabled can be inspected.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.controls.checkbox.BICheckBox;

import java.awt.Color;

import javax.swing.JFrame;

public class SAFEAppCheckBox extends JFrame
{
	private static final long serialVersionUID = 5301508599218733867L;
	
	BIGenericPanel panel = new BIGenericPanel() ;
    public SAFEAppCheckBox()
    {
    	setSize(300, 80);
    	setLocationRelativeTo(null);      
    	setDefaultCloseOperation(EXIT_ON_CLOSE);
    	

    	BICheckBox check = new BICheckBox("123456");
    	check.setSelected(true);
    	check.setBackground(Color.white);
    	// Disabling after setSelected(true) keeps the check mark shown while stopping the user
    	// from toggling it.
    	check.setEnabled(false) ;
    	
    	panel.add(check);
    	
    	add(panel);
    	setVisible(true);
    }
    public static void main(String[] args) 
    {
       new SAFEAppCheckBox();        
    }
}
