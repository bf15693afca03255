/*
 * Provides an entry panel for a single tax occurrence, with two combo boxes filled from fixed
 * constant lists and two text fields created with a length of 13. The constructor must run
 * initObjects before initLayaut, because the layout adds the components that initObjects creates.
 * getCode packs the current selections and text into one string separated by "-/-", and
 * cleanFields clears all four inputs.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

public class ImpuestoOcurrenciaForm extends OcurrenciaPanel {

	private BITextFieldBackground montoField;
	private BITextFieldBackground porcentejoField;
	private BIComboBoxRect categImpBOX;
	private BIComboBoxRect tipoBox;

	
	public ImpuestoOcurrenciaForm() {
		initObjects();
		initLayaut();
	}

	private void initLayaut() {

		add(DetallistaUtils.getComponentWithTitle(categImpBOX, BundleLanguage.getBundleMessage("Receipt.detallista.categImp"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		// The "wrap" constraint ends the first row, so the amount and percentage fields sit
		// together on a second row.
		add(DetallistaUtils.getComponentWithTitle(tipoBox, "Tipo", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),"wrap");
		add(DetallistaUtils.getComponentWithTitle(montoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(DetallistaUtils.getComponentWithTitle(porcentejoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		
	}
	
	
	private void initObjects(){
		
		categImpBOX = new BIComboBoxRect(true);
		DetallistaUtils.fillCombobox(categImpBOX, DetallistaConstants.TAX_CATEGORY);
		
		tipoBox = new BIComboBoxRect(true);
		DetallistaUtils.fillCombobox(tipoBox, DetallistaConstants.TYPE_TAX);
		
		montoField = new BITextFieldBackground();
		DetallistaUtils.initField(13, false, montoField,BundleLanguage.getBundleMessage("Receipt.detallista.montoImp") , 0);
		
		porcentejoField = new BITextFieldBackground();
		DetallistaUtils.initField(13, false, porcentejoField,BundleLanguage.getBundleMessage("Receipt.detallista.ProcentajeImp") , 0);
		
	}

	@Override
	public String getCode() {
		
		String msg = "";
		
		// The category segment has no leading separator, so it stays empty when nothing is
		// selected. Each later branch adds exactly one "-/-", which means an empty form yields
		// "-/--/--/-".
		if(categImpBOX.getSelectedIndex()>=0){
			msg = DetallistaUtils.initField(categImpBOX.getItemAt(categImpBOX.getSelectedIndex()).toString());
		}
		
		if(tipoBox.getSelectedIndex()>=0){
			msg += "-/-" +DetallistaUtils.initField(tipoBox.getItemAt(tipoBox.getSelectedIndex()).toString());
		}else{
			msg += "-/-";
		}
		
		// Trimming only decides whether the field counts as empty. The untrimmed text is what gets
		// appended.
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
		
		return msg;
	}

	@Override
	public void cleanFields() {
		
		// An index of -1 clears the selection, so getCode treats the combo as unselected.
		categImpBOX.setSelectedIndex(-1);
		montoField.setText("");
		porcentejoField.setText("");
		tipoBox.setSelectedIndex(-1);
		
	}

}
