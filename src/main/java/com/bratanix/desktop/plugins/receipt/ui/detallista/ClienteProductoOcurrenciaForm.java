/*
 * Collects a reference occurrence made of a date, a type from DetallistaConstants.CLIENT, an id, a
 * GLN and a name. initObjects builds and registers the controls before initLayout places them in
 * three rows: date and type, id and GLN, then name. getCode joins the five values with "-/-", and
 * cleanFields resets every control.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import net.miginfocom.swing.MigLayout;

public class ClienteProductoOcurrenciaForm extends OcurrenciaPanel {
	/**
	 * These indexes follow the segment order written by getCode: GLN, date, type, id, name.
	 */
	public static final int GLN = 0;
	public static final int FECHA = 1;
	public static final int TIPO = 2;
	public static final int ID = 3;
	public static final int NOMBRE = 4;

	private BIComboBoxRect tipooBox;
	private BIReportCalendar fechaEntregaField;
	private BITextFieldBackground idField;
	private BITextFieldBackground glnField;
	private BITextFieldBackground nombreField;

	public ClienteProductoOcurrenciaForm() {
		initObjects();
		initLayout();
	}

	private void initLayout() {
		this.setLayout(new MigLayout("insets 0 5 0 0"));
		this.add(
				DetallistaUtils.getComponentWithTitle(fechaEntregaField,
						BundleLanguage.getBundleMessage("Receipt.detallista.fechaRef"),
						null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		this.add(
				DetallistaUtils.getComponentWithTitle(tipooBox,
						BundleLanguage.getBundleMessage("impuesto.tipo.leyenda"),
						null, DetallistaConstants.FONT_SECOND_LEVEL_TABS),
				"wrap");
		this.add(DetallistaUtils.getComponentWithTitle(idField, "", null,
				DetallistaConstants.FONT_SECOND_LEVEL_TABS));
		this.add(DetallistaUtils.getComponentWithTitle(glnField, "", null,DetallistaConstants.FONT_SECOND_LEVEL_TABS),"wrap");
		this.add(DetallistaUtils.getComponentWithTitle(nombreField, "", null,DetallistaConstants.FONT_SECOND_LEVEL_TABS));

	}

	private void initObjects() {
		// The date, type, id and name controls go into the required-components list. The GLN field
		// does not, and it is the only field initialized with false as the second argument.
		fechaEntregaField = DetallistaUtils.initReportCalendar();
		fechaEntregaField.getDateChooser().setDate(null);
		fechaEntregaField.setRequiredField(true);
		this.getComponentsReqList().add(fechaEntregaField);

		tipooBox = new BIComboBoxRect(true);
		tipooBox.addErrorString("");
		tipooBox.setEnableErrorsValidation(true);
		this.getComponentsReqList().add(tipooBox);

		DetallistaUtils.fillCombobox(tipooBox, DetallistaConstants.CLIENT);

		idField = new BITextFieldBackground();
		DetallistaUtils.initField(35, true, idField,
				BundleLanguage.getBundleMessage("Receipt.detallista.nopedimento"));
		
		this.getComponentsReqList().add(idField);

		glnField = new BITextFieldBackground();
		DetallistaUtils.initField(13, false,
				glnField, BundleLanguage.getBundleMessage("Receipt.detallista.gln"));
		
		nombreField = new BITextFieldBackground();
		DetallistaUtils.initField(35, true,
				nombreField,
				BundleLanguage.getBundleMessage("Receipt.detallista.aduana"));
		this.getComponentsReqList().add(nombreField);

	}

	@Override
	public String getCode() {

		// The GLN text passes through DetallistaUtils.stringToLenght with 13, the same length
		// given to its field. The type comes from the selected item's toString, so a type must be
		// chosen first. With every field filled, the result has five segments and four separators.
		String message = DetallistaUtils.stringToLenght(glnField.getText(), 13) + "-/-"
				+ DetallistaUtils.getStringDate(fechaEntregaField) + "-/-"
				+ DetallistaUtils.initField(tipooBox.getItemAt(
						tipooBox.getSelectedIndex()).toString())
				+ "-/-" + idField.getText() + "-/-" + nombreField.getText();

		return message;
	}

	@Override
	public void cleanFields() {
		glnField.setText("");
		tipooBox.setSelectedIndex(-1);
		nombreField.setText("");
		idField.setText("");
		// Setting the date chooser to null returns it to the empty state it starts in.
		fechaEntregaField.getDateChooser().setDate(null);
	}

}
