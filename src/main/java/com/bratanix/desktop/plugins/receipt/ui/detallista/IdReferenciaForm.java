/*
 * Edits one row of an occurrence table: a type combobox filled from a given list and a free-text
 * field, both registered as required, which getCode joins into a single string.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.util.ArrayList;

/**
 * Clase 'IdReferenciaForm'
 * 
 */
public class IdReferenciaForm extends OcurrenciaPanel {

	// Constantes
	public static final int TEXTO= 0;
	public static final int CODIGO = 1;
	
	
	// Elementos
	private BIComboBoxRect codigoBox;
	private BITextFieldBackground textoField;

	/**
	 * Contructor.
	 */
	public IdReferenciaForm() {
		// Without a list the types come from DetallistaConstants.TYPE_REFERENCE.
		this(DetallistaConstants.TYPE_REFERENCE);
	}

	public IdReferenciaForm(String[] LIST) {
		initObjects(LIST);
		initLayaut();
	}

	private void initObjects(String[] LIST) {
		// A new list is set before both widgets are added to it.
		setComponentsReqList(new ArrayList<>());
		
		textoField = new BITextFieldBackground();		
		getComponentsReqList().add(textoField);	
		DetallistaUtils.initField(35, true, textoField, BundleLanguage.getBundleMessage("Receipt.detallista.idreferencia"));

		codigoBox = new BIComboBoxRect(true);
		codigoBox.addErrorString("");
		codigoBox.setEnableErrorsValidation(true);
		DetallistaUtils.fillCombobox(codigoBox, LIST);
		getComponentsReqList().add(codigoBox);
		
	}

	private void initLayaut() {
		add(DetallistaUtils.getComponentWithTitle(codigoBox, "Tipo", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),"height "+50+":"+50+":"+50);
		add(DetallistaUtils.getComponentWithTitle(textoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),"height "+50+":"+50+":"+50);
	}

	/**
	 * 
	 * @see com.bratanix.desktop.plugins.receipt.ui.detallista.OcurrenciaPanel#getCode()
	 */
	@Override
	public String getCode() {
		// Builds the row text from the text field, the separator "-/-" and the selected type
		// passed through DetallistaUtils.initField. A type must be selected, since toString is
		// called on the selected item.
		String msg = "";
		  msg = textoField.getText()+ "-/-"+
				  DetallistaUtils.initField(codigoBox.getItemAt(codigoBox.getSelectedIndex()).toString());
		return msg.toString();
	}

	@Override
	public void cleanFields() {
		textoField.setText("");
		// Index -1 leaves no type selected.
		codigoBox.setSelectedIndex(-1);
	}


	


}
