/*
 * Provides an occurrence form for an additional quantity, made of a required text field and a
 * required quantity-type combo box filled from DetallistaConstants.QTY_TYPE. getCode joins the two
 * into one "-/-"-separated string, and cleanFields empties both.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.util.ArrayList;

public class CantidadAdicionalForm extends OcurrenciaPanel {
	/**
	 * These numbers follow the segment order that getCode writes: the quantity first, then the
	 * type code.
	 */
	public static final int CANTIDAD = 0;
	public static final int CODIGO = 1;

	private BIComboBoxRect codigoBox;
	private BITextFieldBackground cantidadField;

	public CantidadAdicionalForm() {
		initObjects();
		initLayaut();
	}

	private void initLayaut() {
		this.add(DetallistaUtils.getComponentWithTitle(codigoBox,
				BundleLanguage.getBundleMessage("receipt.detallista.tipoCantidad"),
				null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		this.add(DetallistaUtils.getComponentWithTitle(cantidadField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
	}

	private void initObjects() {
		// A new list is set before any add, so both controls go into a fresh required-components
		// list.
		this.setComponentsReqList(new ArrayList<>());
		cantidadField = new BITextFieldBackground();
		this.getComponentsReqList().add(cantidadField);

		DetallistaUtils.initField(
				35, true,
				cantidadField, BundleLanguage.getBundleMessage("receipt.detallista.cantidadAdc"),
				CANTIDAD);

		codigoBox = new BIComboBoxRect(true);
		codigoBox.addErrorString("");
		codigoBox.setEnableErrorsValidation(true);
		DetallistaUtils.fillCombobox(codigoBox, DetallistaConstants.QTY_TYPE);
		this.getComponentsReqList().add(codigoBox);
	}

	/* This methods get the string representation of this form instance */
	@Override
	public String getCode() {
		String msg = "";

		// The emptiness test uses the trimmed text, but the untrimmed text is written. For "5" and
		// a selected type the result is "5-/-" followed by the converted type, and for a blank
		// field it starts with just "-/-".
		if (!cantidadField.getText().trim().isEmpty())
			msg = cantidadField.getText() + "-/-";
		else
			msg = "-/-";

		// toString is called on the selected item, so a type must be chosen before this runs,
		// while cleanFields leaves the index at -1.
		msg += DetallistaUtils
				.initField(codigoBox.getItemAt(codigoBox.getSelectedIndex())
						.toString());

		return msg;
	}

	@Override
	public void cleanFields() {
		cantidadField.setText("");
		codigoBox.setSelectedIndex(-1);

	}

}
