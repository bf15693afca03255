/*
 * Wraps any component in a modal, always-on-top dialog with an accept button and an optional
 * cancel button, and reports which action closed it. The constructor creates the buttons, lays
 * everything out with MigLayout and then wires the listeners. Accept stores 1 and disposes the
 * dialog, while cancel and closing the window both store JOptionPane.CANCEL_OPTION. showPopUp
 * shows the dialog and returns the stored choice once the dialog is no longer displayable. Help
 * text is accumulated as title|text pairs.
 */
package com.bratanix.container.dialog;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

public class BIDialog extends JDialog implements BIUIInterface {
	private static final long serialVersionUID = 6364357897445323103L;
	private BIButton aceptar, cancelar;
	private JComponent component;
	/**
	 * This value stays 0 until a handler sets it: accept stores 1, and cancel or closing the
	 * window stores JOptionPane.CANCEL_OPTION, which is 2.
	 */
	private int choise;
	private String informationForUser = "";
	private int widthTotal;
	private boolean showBotones;
	
	public BIDialog(JComponent component, String labelAceptar, String labelCancelar, boolean showBotones) {
		super();
		
		this.showBotones = showBotones;
		
		// The objects must exist before initProperties adds them to the layout and before
		// initListeners attaches handlers to the buttons.
		initObjects(component,labelAceptar,labelCancelar);
		initProperties();
		initListeners();
	}
	
	@Override
	public void initListeners(){
		
		addWindowListener(new WindowAdapter(){
			
			@Override
			public void windowClosing(WindowEvent event){
				choise = JOptionPane.CANCEL_OPTION;
				dispose();
			}});
		
		getAceptar().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				aceptarAction();
			}
		});
		
		getCancelar().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				choise = JOptionPane.CANCEL_OPTION;
				dispose();
			}
		});
	}
	
	public void aceptarAction(){
		choise = 1;
		dispose();
	}

	public int getChoise() {
		return choise;
	}

	public void setChoise(int choise) {
		this.choise = choise;
	}
	
	@Override
	public void initProperties(){
		// widthTotal is read from the dialog's size at this moment, which is before
		// initAbstractProperties assigns its bounds.
		calculateWidth();
		
		// This is a MigLayout min:pref:max constraint that fixes the spacer's width. For example,
		// a widthTotal of 174 gives "width 174:174:174".
		String anchoPanel = "width " + getWidthTotal() + ":" + 
				getWidthTotal() + ":" + getWidthTotal(); 
		
		initAbstractProperties();
		setLayout(new MigLayout("insets 5 5  5 5"));
		// The wrapped component takes the whole first row, and the spacer and buttons share the
		// row after it, with the buttons to the right of the spacer.
		add(getComponent(), "wrap, span");
		
		add(new BIWhitePanel(), anchoPanel);
		if(showBotones){
			add(getAceptar(), "height 17:17:17, width 58:58:58");
			// The cancel button is left out of the layout when its label is empty, but its
			// listener is still attached.
			if (!getCancelar().getText().isEmpty()) {
				add(getCancelar(), "height 17:17:17,  width 58:58:58");
			}
		}
	
	}
	
	public int getWidthTotal() {
		return widthTotal;
	}
	
	protected void calculateWidth(){
		Dimension d = getSize();
		// 116 and 10 are subtracted from the current width, so a 300-pixel-wide dialog gives 174.
		widthTotal = d.width - 116 - 10;
	}
	
	/**
	 * Because the dialog is modal, setVisible blocks until it is hidden. The loop then waits for
	 * disposal, so choise is read only after a handler has set it.
	 */
	public int showPopUp(){
		setVisible(true);
		// wait until the dialog has been disposed
		while(this.isDisplayable()){
		}
		return choise;
	}
	
	@Override
	public void setBackground(Color color){
		Container contentPane = this.getContentPane();
		contentPane.setBackground(color);
		super.setBackground(color);
	}
	
	protected void initAbstractProperties(){
		// The top-left corner is placed at half the screen width and a third of the screen height.
		// On a 1920x1080 screen that is (960, 360), with a size of 300x400.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = screenSize.width / 2;
		int height = screenSize.height / 3;
		this.setBounds(width, height, 300, 400);
		this.setAlwaysOnTop(true);
		this.setModal(true);
	}
	
	@Override
    public void setSize(int width , int height ){
        this.setBounds(0, 0, width, height);
		this.setLocationRelativeTo(null);
		super.setSize(width, height);
		widthTotal = width - 116 - 10;
    }

	public void initObjects(JComponent component, String labelAceptar, String labelCancelar){
		setComponent(component);
		setAceptar(new BIButton(labelAceptar));
		setCancelar(new BIButton(labelCancelar));
	}

	public BIButton getAceptar() {
		return aceptar;
	}

	private void setAceptar(BIButton aceptar) {
		this.aceptar = aceptar;
	}

	public BIButton getCancelar() {
		return cancelar;
	}

	private void setCancelar(BIButton cancelar) {
		this.cancelar = cancelar;
	}

	public JComponent getComponent() {
		return component;
	}

	private void setComponent(JComponent component) {
		this.component = component;
	}

	@Override
	public String getInformation() {
		return informationForUser;
	}

	@Override
	public void setInformation(String string, String informacionPara) {
		// Each call appends to the stored text with no separator between pairs. For example,
		// ("A","b") followed by ("C","d") gives "A|bC|d".
		this.informationForUser = informationForUser + string + "|" + 
				informacionPara;
		
	}

}
