/*
 * Collects a discount type, an optional special-service type and an amount, and getCode serializes
 * them into one string whose three parts are joined by "-/-". The constructor creates and
 * configures the components before laying them out. Only the discount combo and the amount field
 * are put in the panel's required-components list, so the service type may stay unselected.
 * cleanFields sets both combos to no selection and empties the amount.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

public class TotalCargoForm extends OcurrenciaPanel {

	private BIComboBoxRect tipoDescuentoBOX;
	private BIComboBoxRect tiposervEspBox;
	private BITextFieldBackground montoField;

	public TotalCargoForm() {
		initObjects();
		// Must run after initObjects, because the layout wraps the component fields that
		// initObjects creates.
		initLayaut();
	}

	private void initLayaut() {

		// dsc
		add(DetallistaUtils.getComponentWithTitle(tipoDescuentoBOX,
				BundleLanguage.getBundleMessage("Receipt.detallista.tipodsc"),
				null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));

		// tipoServ
		add(DetallistaUtils
				.getComponentWithTitle(
						tiposervEspBox,

						BundleLanguage
								.getBundleMessage("Receipt.detallista.tipoSer"),
						null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),
				"wrap");

		// monto
		add(DetallistaUtils.getComponentWithTitle(montoField, "", null,
				DetallistaConstants.FONT_SECOND_LEVEL_TABS), "");
	}

	private void initObjects() {

		// dsc
		tipoDescuentoBOX = new BIComboBoxRect(true);
		tipoDescuentoBOX.addErrorString("");
		tipoDescuentoBOX.setEnableErrorsValidation(true);
		DetallistaUtils.fillCombobox(tipoDescuentoBOX,
				DetallistaConstants.ALLOWANCE);
		getComponentsReqList().add(tipoDescuentoBOX);

		// servicio Especial
		tiposervEspBox = new BIComboBoxRect(true);
		DetallistaUtils.fillCombobox(tiposervEspBox,
				DetallistaConstants.SPECIAL_SERVICE);

		// monto
		montoField = new BITextFieldBackground();
		getComponentsReqList().add(montoField);

		DetallistaUtils
				.initField(
						13,
						false,
						montoField,
						BundleLanguage
								.getBundleMessage("receipt.detallista.monto"),
						0);
	}

	@Override
	public String getCode() {
		// dsc
		String msg = DetallistaUtils.initField(tipoDescuentoBOX
				.getItemAt(tipoDescuentoBOX.getSelectedIndex()).toString());

		// tipo de servicio
		if (tiposervEspBox.getSelectedIndex() >= 0) {
			// With service "S" and amount "12.5", the result is the converted discount, "-/-", the
			// converted "S", "-/-" and "12.5". With neither, the result ends in "-/--/-", so the
			// separators stay in place.
			msg = msg
					+ "-/-"
					+ DetallistaUtils.initField(tiposervEspBox.getItemAt(
							tiposervEspBox.getSelectedIndex()).toString());
		} else {
			msg = msg + "-/-";
		}

		// monto
		if (!montoField.getText().trim().isEmpty()) {
			// Emptiness is tested on the trimmed text, but the untrimmed text is appended.
			msg = msg + "-/-" + montoField.getText();
		} else {
			msg = msg + "-/-";
		}
		return msg;
	}

	@Override
	public void cleanFields() {
		tiposervEspBox.setSelectedIndex(-1);
		montoField.setText("");
		tipoDescuentoBOX.setSelectedIndex(-1);
	}

}
