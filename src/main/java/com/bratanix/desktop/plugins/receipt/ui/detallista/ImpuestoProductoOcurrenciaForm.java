/*
 * Provides an entry panel for a tax occurrence on a product: category, type, amount, percentage
 * and a reference number. The type combo is registered in the inherited required-components list.
 * The overridden add method then makes amount and percentage required together whenever either one
 * is filled. getCode joins five segments with "-/-", and cleanFields resets the values along with
 * the required flags that add may have set.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

public class ImpuestoProductoOcurrenciaForm extends OcurrenciaPanel {

	/**
	 * These positions match the order of the segments that getCode joins: category, type, amount,
	 * percentage, then reference.
	 */
	public final static int CATEGORIA = 0;
	public final static int TIPO = 1;
	public final static int MONTO = 2;
	public final static int PORCENTAJE = 3;
	public final static int IDREF = 4;
	

	private BITextFieldBackground montoField;
	private BITextFieldBackground porcentejoField;
	private BITextFieldBackground numRefField;
	private BIComboBoxRect categImpBOX;
	private BIComboBoxRect tipoBox;
	
	public ImpuestoProductoOcurrenciaForm() {
		initObjects();
		initLayaut();
	}

	private void initLayaut() {

		add(DetallistaUtils.getComponentWithTitle(categImpBOX, BundleLanguage.getBundleMessage("Receipt.detallista.categImp"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(DetallistaUtils.getComponentWithTitle(tipoBox, "Tipo", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),"wrap");
		add(DetallistaUtils.getComponentWithTitle(montoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(DetallistaUtils.getComponentWithTitle(porcentejoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),"wrap");
		add(DetallistaUtils.getComponentWithTitle(numRefField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		
	}
	
	
	private void initObjects(){
		
		categImpBOX = new BIComboBoxRect(true);
		DetallistaUtils.fillCombobox(categImpBOX, DetallistaConstants.TAX_CATEGORY);
		
		// The type combo uses TAX_TYPE_DSCR here. It has error validation switched on and is added
		// to the required list, so the base validation covers it.
		tipoBox = new BIComboBoxRect(true);
		DetallistaUtils.fillCombobox(tipoBox, DetallistaConstants.TAX_TYPE_DSCR);
		tipoBox.addErrorString("");
		tipoBox.setEnableErrorsValidation(true);
		getComponentsReqList().add(tipoBox);
		
		
		montoField = new BITextFieldBackground();
		DetallistaUtils.initField(13, false, montoField,BundleLanguage.getBundleMessage("Receipt.detallista.montoImp") , 0);
		
		numRefField = new BITextFieldBackground();
		DetallistaUtils.initField(20, false, numRefField,BundleLanguage.getBundleMessage("Receipt.detallista.NumRef") , 0);
		
		porcentejoField = new BITextFieldBackground();
		DetallistaUtils.initField(13, false, porcentejoField,BundleLanguage.getBundleMessage("Receipt.detallista.ProcentajeImp") , 0);
		
	}

	@Override
	public String getCode() {
		
		String msg = "";
		
		if(categImpBOX.getSelectedIndex()>=0){
			msg = DetallistaUtils.initField(categImpBOX.getItemAt(categImpBOX.getSelectedIndex()).toString());
		}
		
		if(tipoBox.getSelectedIndex()>=0){
			msg += "-/-" +DetallistaUtils.initField(tipoBox.getItemAt(tipoBox.getSelectedIndex()).toString());
		}else{
			msg += "-/-";
		}
		
		if(!montoField.getText().trim().isEmpty()){
			msg += "-/-" +montoField.getText();
		}else{
			msg += "-/-";
		}
			
		if(!porcentejoField.getText().trim().isEmpty()){
			msg += "-/-" + porcentejoField.getText();
		}else{
			msg += "-/-";
		}
		
		// Five segments give four separators in every case. For example, only a reference of "A1"
		// yields "-/--/--/--/-A1".
		if(!numRefField.getText().trim().isEmpty()){
			msg += "-/-" + numRefField.getText();
		}else{
			msg += "-/-";
		}
		
		return msg;
	}

	@Override
	public void cleanFields() {
		
		categImpBOX.setSelectedIndex(-1);
		montoField.setText("");
		porcentejoField.setText("");
		tipoBox.setSelectedIndex(-1);
		// These flags are reset because add may have switched them on. Clearing them lets the next
		// entry start with amount and percentage optional again.
		porcentejoField.setRequiredField(false);
		montoField.setRequiredField(false);
		numRefField.setText("");
		
	}
	
	/**
	 * Base validation runs first. If it passes and either amount or percentage has text, both
	 * fields are marked required and re-checked, and the result is true only when both are
	 * non-empty. For example, amount "16" with an empty percentage returns false and marks the
	 * percentage field as required.
	 */
	@Override
	public boolean add() {
		boolean valid = super.add();
		
		//Si se captura monto o porcentaje, ambos se vuelven requeridos
		if (valid && (!porcentejoField.getText().isEmpty() || !montoField.getText().isEmpty())) {
			porcentejoField.setRequiredField(true);
			// The return value is discarded. The call only refreshes the field's validation state,
			// and the result returned below depends on the texts alone.
			porcentejoField.isValidateComponent();

			montoField.setRequiredField(true);
			montoField.isValidateComponent();

			return !porcentejoField.getText().isEmpty() && !montoField.getText().isEmpty();

		} else {
			return valid;
		}
	}
}
