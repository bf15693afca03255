package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.List;

import net.miginfocom.swing.MigLayout;

/**
 * Order reference panel with a delivery date and a table of reference identifiers; it validates
 * the table, not the date.
 */
public class IdOrdenForm extends BIWhitePanel implements DetallistaInterface{

	 
	// Elementos
	
	private List<ValidateComponent> componentsReqList;
	private BIReportCalendar fechaEntregaField;
	
	// FORMULARIOS
	private IdReferenciaForm idRefForm;
	
	
	// Paneles
	private TablaOcurrenciaPanel instEspOcPanel; 
	
	public IdOrdenForm(){
		initObjects();
		initLayout();
	}
	
	private void initLayout(){
		setLayout(new MigLayout("insets 0 5 0 0"));
		
		/*
		 * Panel Izquierdo. ----------------------------------------------
		 * --------------------------------------------------------||
		 */
		
		BIWhitePanel leftPanel = new BIWhitePanel();
		leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		
		leftPanel.add(DetallistaUtils.getComponentWithTitle(fechaEntregaField, BundleLanguage.getBundleMessage("Receipt.detallista.fechaRef"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		
		/*
		 * Fin del Panel Izquierdo. --------------------------------------------
		 * ---------------------------------------------------------||
		 */
		add(leftPanel, "width " + 270 + ":" + 270 + ":" + 270 + ", height "
				+ 270 + ":" + 270 + ":" + 270);
		add(instEspOcPanel, "width " + 350 + ":" + 350 + ":" + 350 + ", height "
				+ 290 + ":" + 290 + ":" + 290);
	}
	
	private void initObjects(){
		componentsReqList = new ArrayList<ValidateComponent>();
			
		// Formularios
		
	    idRefForm = new IdReferenciaForm();
	   
	    // The trailing constraint string is passed to TablaOcurrenciaPanel for laying out the
	    // entry form.
	    instEspOcPanel = new TablaOcurrenciaPanel(30, BundleLanguage.getBundleMessage("Receipt.detallista.idreferencia"),idRefForm,"width "+340+":"+340+":"+340 + ","
				+ "height " + 60 + ":" + 60 + ":" + 60 + "," + "south");
	  // The occurrence panel is the only required component, so the date never blocks validation.
	  componentsReqList.add(instEspOcPanel);
	  
		fechaEntregaField=DetallistaUtils.initReportCalendar();
	  // Starts with no date instead of the calendar's initial value.
	  fechaEntregaField.getDateChooser().setDate(null);
		
	}
	

	/**
	 * Metodo que regresa la instancia del campo Fecha De la Entrega
	 *@return the fechaEntregaField
	 */
	public BIReportCalendar getFechaEntregaField() {
		return fechaEntregaField;
	}

	/**
	 * Metodo que establece la instancia del campo Fecha de la Entrega
	 * @param fechaEntregaField the fechaEntregaField to set
	 */
	public void setFechaEntregaField(BIReportCalendar fechaEntregaField) {
		// Replaces only the reference; the component already added to the layout stays displayed.
		this.fechaEntregaField = fechaEntregaField;
	}
	/**
	 * Metodo que regresa la Instancia del Panel de Tabla de Ocurrencias
	 * @return the instEspOcPanel
	 */
	public TablaOcurrenciaPanel getInstEspOcPanel() {
		return instEspOcPanel;
	}

	/**
	 * Metodo que establece la instancia del Panel de Tabla de Ocurrencias
	 * @param instEspOcPanel the instEspOcPanel to set
	 */
	public void setInstEspOcPanel(TablaOcurrenciaPanel instEspOcPanel) {
		// Replaces only the reference; the panel already in the layout and in the required list is
		// unchanged.
		this.instEspOcPanel = instEspOcPanel;
	}

	@Override
	public boolean hasRequiredValues() {
		return DetallistaUtils.doValidation(componentsReqList);
	}

	@Override
	public void cleanRequired() {
		DetallistaUtils.cleanRequired(componentsReqList);
		
	}

	@Override
	public boolean hasOpRequired() {
		return false;
	}

	@Override
	public boolean hasOpRequired(String keyLabel) {
		return false;
	}
	  
	

			
}
