/*
 * Shows one BIRadioButton inside a BIGenericPanel in a centred 300 by 80 frame. The button has a
 * title and body text attached through setInformation.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.radiobutton.BIRadioButton;

import javax.swing.JFrame;

public class SAFEAppRadioButton extends JFrame
{
	private static final long serialVersionUID = 5301508599218733867L;
	
	BIGenericPanel panel = new BIGenericPanel() ;
    public SAFEAppRadioButton()
    {
    	setSize(300, 80);
    	setLocationRelativeTo(null);      
    	setDefaultCloseOperation(EXIT_ON_CLOSE);
    	
    	BIRadioButton radio = new BIRadioButton("Hey there, it works");
    	radio.setInformation("Radio Button", "It Works") ;
    	    	
    	panel.add(radio);
    	
    	add(panel);
    	setVisible(true);
    }
    public static void main(String[] args) 
    {
       new SAFEAppRadioButton();        
    }

    
}
