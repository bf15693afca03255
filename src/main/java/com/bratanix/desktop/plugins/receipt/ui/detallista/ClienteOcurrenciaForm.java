/*
 * Collects client data for an occurrence: a delivery date, a client type from
 * DetallistaConstants.CLIENT, an alternate id, a GLN, a city and a name. initObjects registers the
 * date, type and id controls in the inherited required-components list. getCode serializes all six
 * values into one "-/-"-separated string.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import net.miginfocom.swing.MigLayout;

public class ClienteOcurrenciaForm extends OcurrenciaPanel {
	private BIComboBoxRect tipooBox;
	private BIReportCalendar fechaEntregaField;
	private BITextFieldBackground idField;
	private BITextFieldBackground glnField;
	private BITextFieldBackground ciudadField;
	private BITextFieldBackground nombreField;

	public ClienteOcurrenciaForm() {
		initObjects();
		initLayout();
	}

	private void initLayout() {
		this.setLayout(new MigLayout("insets 0 5 0 0"));
		
		this.add(
				DetallistaUtils.getComponentWithTitle(glnField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
	}

	private void initObjects() {
		// The date starts cleared and is marked required, so the user has to pick one.
		fechaEntregaField = DetallistaUtils.initReportCalendar();
		fechaEntregaField.getDateChooser().setDate(null);
		fechaEntregaField.setRequiredField(true);
		this.getComponentsReqList().add(fechaEntregaField);
		// The type box gets validation with an empty error string and is registered as required
		// before its items are filled.
		tipooBox = new BIComboBoxRect(true);
		tipooBox.addErrorString("");
		tipooBox.setEnableErrorsValidation(true);
		this.getComponentsReqList().add(tipooBox);
		DetallistaUtils.fillCombobox(tipooBox, DetallistaConstants.CLIENT);

		idField = new BITextFieldBackground();
		DetallistaUtils.initField(35, true, idField,
				BundleLanguage.getBundleMessage("Receipt.detallista.IdAlternativa"));
		this.getComponentsReqList().add(idField);
		glnField = new BITextFieldBackground();
		// The GLN field is limited to 13 characters, while the id, city and name fields get 35.
		DetallistaUtils.initField(13, true, glnField,
				BundleLanguage.getBundleMessage("Receipt.detallista.gln"));

		ciudadField = new BITextFieldBackground();
		DetallistaUtils.initField(35, true, ciudadField,
				BundleLanguage.getBundleMessage("Receipt.detallista.ciudad"));

		nombreField = new BITextFieldBackground();
		DetallistaUtils.initField(35, true, nombreField,
				BundleLanguage.getBundleMessage("firma.nombre.leyenda"));
	}

	@Override
	public String getCode() {
		// The first four segments are always written. For GLN "123", id "A1" and no city, the
		// result is "123-/-" + date + "-/-" + type + "-/-A1-/--/-", so there are six segments in
		// either branch.
		String message = glnField.getText() + "-/-" + DetallistaUtils.getStringDate(fechaEntregaField) + "-/-"
				+ DetallistaUtils.initField(tipooBox.getItemAt(tipooBox.getSelectedIndex()).toString()) + "-/-"
				+ idField.getText();// eso es para concatenar todos los componentes en un solo string.
		/* City and name are added only when both are present; otherwise just the empty separators */
		if(!ciudadField.getText().trim().isEmpty() && !nombreField.getText().trim().isEmpty())
			message += ( "-/-" + ciudadField.getText() + "-/-" + nombreField.getText() );
		else
			message += ("-/-" + "-/-");
		
		return message;
	}

	@Override
	public void cleanFields() {

	}

	public BITextFieldBackground getGlnField() {
		return glnField;
	}

	public void setGlnField(BITextFieldBackground glnField) {
		this.glnField = glnField;
	}

}
