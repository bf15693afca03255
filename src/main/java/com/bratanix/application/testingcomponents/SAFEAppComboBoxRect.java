/*
 * Shows two combo box variants. The first is a BIComboBoxRound whose cell renderer gets a
 * PhoneTypes table that maps 1, 2 and 3 to icons. The second is a BIComboBoxRect with error
 * validation enabled. A "Click Me" button adds an error string to the rectangular box and calls
 * its validation check, so the error display can be triggered by hand.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BIComboBoxCellRender;
import com.bratanix.utils.config.PhoneTypes;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SAFEAppComboBoxRect extends JFrame
{	
	private static final long serialVersionUID = 703853814027138309L;
	JPanel panel = new JPanel();
	public SAFEAppComboBoxRect()
    {
    	
    	BIComboBoxRound c = new BIComboBoxRound() ;
    	// Declared final so the button's anonymous listener can reach it.
    	final BIComboBoxRect combo = new BIComboBoxRect() ;
    	PhoneTypes types = new PhoneTypes() ;
    	// The keys 1, 2 and 3 are the same Integer values that are added as items to the round box
    	// further down.
    	types.getPhoneTypes().put(1, new ImageIcon("c:/casa.png")) ;
    	types.getPhoneTypes().put(2, new ImageIcon("c:/cel.png")) ;
    	types.getPhoneTypes().put(3, new ImageIcon("c:/clientes.png")) ;

    	 c.setRenderer(new BIComboBoxCellRender(types));
    	 combo.setEnableErrorsValidation(true) ;
    	 JButton button = new JButton("Click Me") ;
    	 button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				combo.addErrorString("dataPop") ;
				combo.isValidateComponent() ;
				
			} 
    		 
    		 
    	 });
    	 combo.addItem(1) ;
    	 combo.addItem(3) ;
    	 combo.addItem(2) ;
    	 combo.setForeground(Color.GREEN);
    	 c.addItem(1) ;
    	 c.addItem(3) ;
    	 c.addItem(2) ;
    	 panel.add(button);
    	 panel.add(combo) ;
    	 // Selects the first item of the round box, which is the value 1.
    	 c.setSelectedIndex(0);
    	 panel.add(c);
    	 add(panel);
    	 setDefaultCloseOperation(EXIT_ON_CLOSE);
    	 setSize(120,120) ;
    	 setLocationRelativeTo(null) ;
    	 setVisible(true) ;
    }
    public static void main(String[] args) 
    {
       new SAFEAppComboBoxRect();        
    }    
}
