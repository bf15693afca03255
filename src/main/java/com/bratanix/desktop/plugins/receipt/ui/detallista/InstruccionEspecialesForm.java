/*
 * Provides an entry panel for a special instruction: a code combo and a text field, both placed in
 * a fresh required-components list. getCode returns the text, then "-/-", then the processed
 * selected code. cleanFields empties the text and clears the selection.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.util.ArrayList;

public class InstruccionEspecialesForm extends OcurrenciaPanel {

	private BIComboBoxRect codigoBox;
	private BITextFieldBackground textoField;
	
	/**
	 * These positions match getCode's segment order, with the text first and the code second. That
	 * order is the reverse of the on-screen layout.
	 */
	private static int TEXTO = 0;
	private static int CODIGO = 1;
	
	
	public InstruccionEspecialesForm() {
		initObjects();
		initLayaut();
	}

	private void initLayaut() {

		add(DetallistaUtils.getComponentWithTitle(codigoBox, BundleLanguage.getBundleMessage("Receipt.detallista.codigo"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		add(DetallistaUtils.getComponentWithTitle(textoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
	}
	
	
	private void initObjects(){
		// A new list replaces the inherited one before the two required components are added, so
		// only these two components are checked.
		this.setComponentsReqList(new ArrayList<>());
		textoField = new BITextFieldBackground();
		this.getComponentsReqList().add(textoField);
		DetallistaUtils.initField(255, true, textoField,BundleLanguage.getBundleMessage("etiqueta.texto.leyenda"));
		
		codigoBox = new BIComboBoxRect(true);
		codigoBox.addErrorString("");
		codigoBox.setEnableErrorsValidation(true);
		DetallistaUtils.fillCombobox(codigoBox, DetallistaConstants.SPECIAL_INSTRUCCION);
		this.getComponentsReqList().add(codigoBox);
		
	}

	@Override
	public String getCode() {
		String msg = "";

		// This line assumes a code is selected, because unlike the tax forms it does no index
		// check. It relies on the required-list validation having passed before it is called.
		msg = textoField.getText() + "-/-" + DetallistaUtils.initField(codigoBox.getItemAt(codigoBox.getSelectedIndex()).toString());

		return msg;

	}

	@Override
	public void cleanFields() {
		textoField.setText("");
		// An index of -1 clears the selection, which leaves the combo unselected until the user
		// picks a code again.
		codigoBox.setSelectedIndex(-1);
		
	}


}
