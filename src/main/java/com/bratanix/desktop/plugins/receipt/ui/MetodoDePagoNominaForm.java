/*
 * Builds one shared panel with a collapsible payment-method section holding a single radio button,
 * labelled "NA", that starts selected. The private constructor creates the components, styles them
 * and then lays them out, in that order, because each later step reads fields that initObjects
 * sets. Callers obtain the instance through getMetodoDePagoNominaForm and can read the button's
 * state through its getter.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.Color;
import java.awt.Dimension;

import net.miginfocom.swing.MigLayout;

public class MetodoDePagoNominaForm extends BIWhitePanel {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Created on the first call to getMetodoDePagoNominaForm and reused on every later call.
	 */
	private static MetodoDePagoNominaForm metodoDePagoNominaForm = null;
	
	/**
	 * An instance field, resolved from the bundle when an instance is built, which happens only
	 * once through the factory method.
	 */
	private final String METODO_DE_PAGO = BundleLanguage.getBundleMessage("metodo.pago.leyenda");
	
	private BIWhitePanel metodoPagoPanel;
	private BITaskPaneComponent csdCollapsiblePanel;
	private BIRadioButton unaSolaExhibicion;
	
	public static MetodoDePagoNominaForm getMetodoDePagoNominaForm() {
		if (metodoDePagoNominaForm == null) {
			metodoDePagoNominaForm = new MetodoDePagoNominaForm();
		}
		return metodoDePagoNominaForm;
	}
	
	private MetodoDePagoNominaForm() {
		initObjects();
		initProperties();
		createGUI();
	}
	
	private void initObjects() {
		// The collapsible panel is built with 198, the same value LeyendaForm passes for its own
		// section.
		setCsdCollapsiblePanel(new BITaskPaneComponent(198));
		setUnaSolaExhibicion(new BIRadioButton("NA"));
		setMetodoPagoPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
	}
	
	private void initProperties(){
		getCsdCollapsiblePanel().setBackground( Color.WHITE );
		getCsdCollapsiblePanel().getTaskLabel().setBackground( Color.WHITE );
		getCsdCollapsiblePanel().getTaskLabel().setForeground( Color.BLACK );
		getCsdCollapsiblePanel().setTitlePaneBackground( Color.WHITE );
		getCsdCollapsiblePanel().getTaskLabel().setFont( ReceiptConstants.GENERIC_SUB_TITLES_FONT );
		getCsdCollapsiblePanel().getTaskLabel().setText(METODO_DE_PAGO);
		
		// The button is deselected here and selected again at the end of this method, so after
		// construction it is selected.
		getUnaSolaExhibicion().setSelected(false);
		getUnaSolaExhibicion().setBackground( Color.WHITE );
		getUnaSolaExhibicion().setForeground( ReceiptConstants.ADITIONAL_TEXT_FOREGROUND );
		getUnaSolaExhibicion().setFont( ReceiptConstants.GENERIC_TEXT_FONT_RADIO );
		getUnaSolaExhibicion().setSelected(true);
	}
	
	private void createGUI(){
		// Clears the panel first, so running the layout again would not add a second radio row.
		getMetodoPagoPanel().removeAll();
		
		BIWhitePanel metodoPago = new BIWhitePanel(new MigLayout("insets 14 0 0 0"));
		
		//espacio principal
		BIWhitePanel espPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		metodoPago.add(espPanel);
		metodoPago.add(getUnaSolaExhibicion(), "width 190:190:190, height 24:24:24");
		
		//espacio inferior
		BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel espPanel31 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		espPanel30.add(espPanel31, "height 10:10:10");
		
		//incluir los componentes
		getMetodoPagoPanel().add(metodoPago, "wrap");
		getMetodoPagoPanel().add(espPanel30, "wrap");
		// Fixed size of 190 by 97 pixels; the radio row inside is also 190 pixels wide.
		getMetodoPagoPanel().setSize(new Dimension(190,97));
		getMetodoPagoPanel().repaint();
		
		//incluirlo en el collapsiblepanel
		getCsdCollapsiblePanel().addToShowPane(getMetodoPagoPanel());
		
		//mostrar en la ventana completa
		add(getCsdCollapsiblePanel(), "insets 0 30 0 0");
	}
	
	public BIWhitePanel getMetodoPagoPanel() {
		return metodoPagoPanel;
	}

	public void setMetodoPagoPanel(BIWhitePanel metodoPagoPanel) {
		this.metodoPagoPanel = metodoPagoPanel;
	}

	public BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	public BIRadioButton getUnaSolaExhibicion() {
		return unaSolaExhibicion;
	}

	public void setUnaSolaExhibicion(BIRadioButton unaSolaExhibicion) {
		this.unaSolaExhibicion = unaSolaExhibicion;
	}
}
