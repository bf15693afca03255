/*
 * Opens a small frame that shows the library's button controls side by side. It holds a plain
 * button with a tooltip, two buttons that carry a title and body text set through setInformation
 * and are each handed to a new BIDetailsWindow, a round button, and a horizontal dashed separator.
 * All of them go into one JPanel whose paintComponent draws a filled polygon made from two rings
 * of three points. The constructor builds and shows everything, and main only creates the frame.
 */
package com.bratanix.application.testingcomponents;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.button.BIRoundButton;
import com.bratanix.separator.BIDashedSeparator;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SAFEAppButton extends JFrame 
{    
   
	private static final long serialVersionUID = 8106556758332015553L;
	
	private JPanel panel =  new JPanel()
    {
        @Override
        protected void paintComponent(Graphics g) 
        {
            // Paints on a copy of the Graphics, so the antialiasing hint set next stays on the
            // copy and does not carry over to other painting that uses the original context.
            Graphics2D g2 = (Graphics2D) g.create() ;

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            	Polygon polygon1 = new Polygon();
            	
            	// Adds three points at 0, 120 and 240 degrees on a circle of radius 50 centred at
            	// (40,150). For i = 1 this gives (40 + 50·cos 120°, 150 + 50·sin 120°), which int
            	// truncation turns into (15, 193).
            	for (int i = 0; i < 3; i++)
            		polygon1.addPoint((int) (40 + 50 * Math.cos(i * 2 * Math.PI / 3)),
            				(int) (150 + 50 * Math.sin(i * 2 * Math.PI / 3)));   		
            	
            	
            	// Appends three more points from a radius-10 circle centred at (100,150) to the
            	// same polygon, so all six vertices are filled as one outline that joins the large
            	// and small triangles.
            	for (int i = 0; i < 3; i++)
            		polygon1.addPoint((int) (100 + 10 * Math.cos(i * 2 * Math.PI / 3)),
            				(int) (150 + 10 * Math.sin(i * 2 * Math.PI / 3)));
            	
	    	g2.fillPolygon(polygon1);
    	
    	}
    };
    
    public SAFEAppButton()
    {
    	BIButton b1 = new BIButton();
    	b1.setToolTipText("_    _     _     _     _     _     _      _tooltip");
    	BIButton b2 =  new BIButton();
    	BIRoundButton round = new BIRoundButton("CPL");
    	b2.setText("Cancelar");
    	BIButton b3 =  new BIButton("");
    	
    	b3.setInformation("Threads in Java", "Zuerst das Programm ohne SwingWorker ") ;
    	b2.setInformation("SwingWorker Tutorial", "Ein Thread in Java kann aus verschiedenen Sichten charakterisiert werden. " +
    				"Inhaltlich sind einzelne Threads eine in sich sequenzielle Abfolge von Anweisungen, als Ganzes gesehen " +
    				"laufen sie jedoch parallel zu anderen Threads." +
    				"Ein Thread in Java kann aus verschiedenen Sichten charakterisiert werden. " +
    				"Inhaltlich sind einzelne Threads eine in sich sequenzielle Abfolge von Anweisungen, als Ganzes gesehen " +
    				"laufen sie jedoch parallel zu anderen Threads.") ;
    	b3.setText("+ Agregar");
    	
    	// Each button is passed to a BIDetailsWindow, and the window is not stored in a field or
    	// variable here.
    	new BIDetailsWindow(b2);
    	new BIDetailsWindow(b3);
    	
    	panel.add(b1);
    	panel.add(b2);
    	panel.add(b3);
    	panel.add(round) ;
    	
    	BIDashedSeparator separator = new BIDashedSeparator();
    	separator.setPreferredSize(new Dimension(150, 10)) ;
    	separator.setOrientation(SwingConstants.HORIZONTAL);
    	panel.add(separator) ;  
    	
    	add(panel);    	
    	setDefaultCloseOperation(EXIT_ON_CLOSE);
         // Centring here uses the frame's size before the setSize call below.
         setLocationRelativeTo(null);
        
    	setSize(150,150);
    	setVisible(true);
    }
    
    public static void main(final String[] args) {
        new SAFEAppButton();        
    }

}
