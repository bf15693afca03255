/*
 * Header panel of the payment request: three read-only text fields show fixed type and version
 * values, a combo box offers document states, and a date calendar is built with no date set.
 * hasRequiredValues and cleanRequired pass the state box and version field to DetallistaUtils for
 * validating and clearing; both optional checks always return false.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class PeticionPagoTopForm extends BIWhitePanel implements DetallistaInterface {

	private static final String TYPE = "SimpleInvoiceType";
	private static final String VERSION = "1.3.1";
	private static final String DOCUMENTO = "AMC8.1";

	private BITextFieldBackground tipoField;
	private BITextFieldBackground versionField;
	private BITextFieldBackground versionDocField;
	private BIReportCalendar fechaEnvField;
	private BIComboBoxRect estadoDocBox;
	private List<ValidateComponent> componentsReqList;

	/**
	 * initObjects has to run first, as initLayout wraps the fields it creates and would get null
	 * otherwise.
	 */
	public PeticionPagoTopForm() {
		initObjects();
		initLayout();
	}

	/**
	 * The third field ends with wrap, then a spacer row wraps too, so the state box sits alone on
	 * the next row.
	 */
	private void initLayout() {
		setLayout(new MigLayout("insets 0 0 0 0"));
		setBackground(new Color(170, 170, 170));

		add(DetallistaUtils.getComponentWithTitle(tipoField,
				BundleLanguage.getBundleMessage("impuesto.tipo.leyenda"), DetallistaConstants.GRAY_BACKGROUND,
				DetallistaConstants.WHITE_BACKGROUND));
		add(DetallistaUtils.getComponentWithTitle(versionField,
				BundleLanguage.getBundleMessage("Receipt.detallista.version"), DetallistaConstants.GRAY_BACKGROUND,
				DetallistaConstants.WHITE_BACKGROUND));
		add(DetallistaUtils.getComponentWithTitle(versionDocField,
				BundleLanguage.getBundleMessage("Receipt.detallista.versionDoc"), DetallistaConstants.GRAY_BACKGROUND,
				DetallistaConstants.WHITE_BACKGROUND), "wrap");
		add(DetallistaUtils.getEmptySpaceRow(DetallistaConstants.GRAY_BACKGROUND), "wrap");
		add(DetallistaUtils.getComponentWithTitle(estadoDocBox,
				BundleLanguage.getBundleMessage("Receipt.detallista.estadoDoc"), DetallistaConstants.GRAY_BACKGROUND,
				DetallistaConstants.WHITE_BACKGROUND));
	}

	/**
	 * The calendar is created and cleared here but not placed by initLayout; callers reach it
	 * through getFechaEnvField.
	 */
	private void initObjects() {
		componentsReqList = new ArrayList<>();

		tipoField = new BITextFieldBackground();
		versionField = new BITextFieldBackground();

		tipoField.setText(TYPE);
		tipoField.setEditable(false);
		versionDocField = new BITextFieldBackground();
		versionField.setText(VERSION);
		versionField.setEditable(false);

		versionDocField.setText(DOCUMENTO);
		versionDocField.setEditable(false);

		estadoDocBox = new BIComboBoxRect();
		DetallistaUtils.fillCombobox(estadoDocBox, DetallistaConstants.DOCUMENTSTATUS);
		fechaEnvField = DetallistaUtils.initReportCalendar();
		fechaEnvField.getDateChooser().setDate(null);

		// Only these two components are validated or cleared; the type and document version fields
		// and the calendar are not.
		componentsReqList.add(estadoDocBox);
		componentsReqList.add(versionField);
	}

	public BIReportCalendar getFechaEnvField() {
		return fechaEnvField;
	}

	public void setFechaEnvField(BIReportCalendar fechaEnvField) {
		this.fechaEnvField = fechaEnvField;
	}

	public BIComboBoxRect getEstadoDocBox() {
		return estadoDocBox;
	}

	/**
	 * Replacing the box here does not change componentsReqList or the layout, which keep the box
	 * made in initObjects.
	 */
	public void setEstadoDocBox(BIComboBoxRect estadoDocBox) {
		this.estadoDocBox = estadoDocBox;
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
