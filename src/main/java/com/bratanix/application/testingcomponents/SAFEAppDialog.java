package com.bratanix.application.testingcomponents;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIAnimatedPanel;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Standalone check that shows a BIAnimatedPanel with a status label inside a BIDialog.
 */
public class SAFEAppDialog 
{
	
	 public static void main(String[] args) 
	 {
		// The image icon is empty, so the animated panel has no image to show.
		BIAnimatedPanel animatedPanel = new BIAnimatedPanel(new ImageIcon()) ;
		// Asigna el tamaño deseado
		animatedPanel.setPreferredSize(new Dimension(100, 100)) ;
		
		// Agrega una etiqueta que servira como barra de estatus
		JLabel label = new JLabel("Status bar") ;
		// BIAnimatedPanel keeps JPanel's default FlowLayout, so the label is placed on top of the
		// painted waves.
		animatedPanel.add(label);	
		// Proporcionamos el contenedor, la etiqueta del boton principal y la etiqueta del segundo boton
		BIDialog dialog = new BIDialog(animatedPanel, "Aceptar", "Cancelar", true) ;
		dialog.setSize(100, 100) ;
		
		int opc = dialog.showPopUp() ;
		// Only a return value of 1 stops the animation. Any other choice leaves it running.
		if(opc == 1)
		{
			animatedPanel.setOnAnimation(false) ;	
		}  
		
	 }


}
