package com.bratanix.application.testingcomponents;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIAnimatedPanel;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class SAFEAppDialog 
{
	
	 public static void main(String[] args) 
	 {
		// The image icon is empty, so the animated panel has no image to show.
		BIAnimatedPanel animater = new BIAnimatedPanel(new ImageIcon()) ;
		// Asigna el tamaño deseado
		animater.setPreferredSize(new Dimension(100, 100)) ;
		
		// Agrega una etiqueta que servira como barra de estatus
		JLabel label = new JLabel("Status bar") ;
		animater.add(label);	
		// Proporcionamos el contenedor, la etiqueta del boton principal y la etiqueta del segundo boton
		BIDialog peeled = new BIDialog(animater, "Aceptar", "Cancelar", true) ;
		peeled.setSize(100, 100) ;
		
		int opc = peeled.showPopUp() ;
		// Only a return value of 1 stops the animation. Any other choice leaves it running.
		if(opc == 1)
		{
			animater.setOnAnimation(false) ;	
		}  
		
	 }


}
