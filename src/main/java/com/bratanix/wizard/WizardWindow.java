package com.bratanix.wizard;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

/**
* Clase WizardWindow El objeto JDialog modal del Wizard que muestra el view actual dentro de un panel con scroll.
*/
public class WizardWindow extends JDialog implements BIUIInterface {

	/**
	 * The size is set in the constructor and the dialog cannot be resized, so views larger than
	 * width by height are reached through the scroll bars.
	 */
	private static final long serialVersionUID = 1L;

	// ================================================================
	// 									Atributos
	// ================================================================
	// Panel principal donde estan todos los componentes a utilizar.
	private JScrollPane scrollPane;
	// Tamaño Horizontal del panel.
	private int width;
	// Tamaño Vertical del panel.
	private int height;
	// Color del panel
	private Color background;
	// Referencias para el usuario paase el trayecto a donde lo guiamos.
	private String informationForUser;

	// ================================================================
	// 									Constructores
	// ================================================================

	public WizardWindow(int width, int height, Color background){
		// Guardamos las propiedades preestablecidas del panel.
		this.width = width;
		this.height = height;
		this.background = background;
		// Inicializamos todo los objetos
		informationForUser = "";
		// Both preferred size and actual size are set. setSize runs before setLocationRelativeTo
		// so the dialog is centered using its final size; with a null argument it is centered on
		// the screen.
		Dimension dim = new Dimension(this.width,this.height);
		setPreferredSize(dim);		
		setSize(dim);
		setLocationRelativeTo(null);
		setResizable(false);
		// Ponemos que sea Modal
		setModal(true);
		// Asignamos todo el contoiner con scroll
		scrollPane = new JScrollPane();
		// Asignamos el objeto de la barra de scroll vertical
		scrollPane.setVerticalScrollBar(
			// Asignamos al objeto del scroll
			new BIScrollBar(1));
		// Asignamos el objeto de la barra de scroll horizontal
		scrollPane.setHorizontalScrollBar(
			//Objeto del scroll con la barra horizontal.
			new BIScrollBar(0));

		// Asignamos el color de fondo del view.
		scrollPane.getViewport().setBackground(this.background);

		// Scroll bars are vertical (1) and horizontal (0) BIScrollBar instances. The viewport
		// background shows wherever the current view does not cover it.
		getContentPane().add(scrollPane);
	}

	// ================================================================
	// 									Metodos
	// ================================================================

	/**
	* Metodo publico donde establecemos el View requerido en el Wizard.
	* @param view.- Objeto con las propiedades del View ya sea un JLabel, JButtom, JPanel, JToolBar, etc.
	*/
	public void setView(JComponent view){
		// Removemos todo los objetos anteriores.
		scrollPane.getViewport().removeAll();
		// Agregamos el view Requerido.
		scrollPane.getViewport().add(view);
		// Repintamos y validamos lo agregado.
		scrollPane.getViewport().validate();
		// The viewport holds only one view at a time, so the previous one is removed before the
		// new view is added. validate then lays out the new view and repaint clears what the old
		// one drew.
		scrollPane.getViewport().repaint();
	}

	@Override
	public void initListeners(){
	}

	@Override
	public void initProperties(){
	}

	@Override
	public String getInformation(){
		return this.informationForUser;
	}

	@Override
	public void setInformation(String firstKey, String value){
		// Each call appends "key|value" to the accumulated text with no separator between entries.
		// For example, ("a","1") then ("b","2") gives "a|1b|2". Nothing ever resets it after
		// construction.
		this.informationForUser = informationForUser + firstKey + "|" + value;
	}
	
	
}
