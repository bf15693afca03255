/*
 * Panel for one invoice-level discount entry, built from four combo boxes and two text fields laid
 * out in two rows of three. The constructor creates and configures the controls before laying them
 * out, since the layout adds the fields initObjects assigns. Controls added to the inherited
 * getComponentsReqList form the required set; the service type box and sequence number field stay
 * out of it. getCode writes the six values in screen order as one "-/-" separated string that
 * DetallistaUtils.getElementos can split back.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import javax.swing.table.DefaultTableModel;

public class DscFacturaForm extends OcurrenciaPanel {

    private BIComboBoxRect tipoServBox;
    private BIComboBoxRect baseBox;
    private BIComboBoxRect tipoDscBox;
    private BIComboBoxRect razonDscBox;
    private BITextFieldBackground seqNumField;
    private BITextFieldBackground percentageField;

    public DscFacturaForm() {
        this.initObjects();
        this.initLayaut();
    }

    private void initLayaut() {
        this.add(DetallistaUtils.getComponentWithTitle(tipoServBox, BundleLanguage.getBundleMessage("Receipt.detallista.tipoSer"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        this.add(DetallistaUtils.getComponentWithTitle(baseBox, BundleLanguage.getBundleMessage("Receipt.detallista.base"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        // The wrap after the third control starts the second row.
        this.add(DetallistaUtils.getComponentWithTitle(tipoDscBox, BundleLanguage.getBundleMessage("Receipt.detallista.tipodsc"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        this.add(DetallistaUtils.getComponentWithTitle(razonDscBox, BundleLanguage.getBundleMessage("Receipt.detallista.rzondsc"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        this.add(DetallistaUtils.getComponentWithTitle(seqNumField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        this.add(DetallistaUtils.getComponentWithTitle(percentageField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
    }

    /**
     * Each combo starts with no selection after fillCombobox. baseBox, tipoDscBox and razonDscBox
     * get an empty error string and error validation enabled before joining the required list.
     */
    private void initObjects() {
        this.tipoServBox = new BIComboBoxRect(true);
        DetallistaUtils.fillCombobox(this.tipoServBox, DetallistaConstants.SPECIAL_SERVICE);

        this.baseBox = new BIComboBoxRect(true);
        this.baseBox.addErrorString("");
        this.baseBox.setEnableErrorsValidation(true);
        this.getComponentsReqList().add(this.baseBox);
        DetallistaUtils.fillCombobox(this.baseBox, DetallistaConstants.DSC_FACTURA);

        this.tipoDscBox = new BIComboBoxRect(true);
        this.tipoDscBox.addErrorString("");
        this.tipoDscBox.setEnableErrorsValidation(true);
        this.getComponentsReqList().add(this.tipoDscBox);
        DetallistaUtils.fillCombobox(this.tipoDscBox, DetallistaConstants.ALLOW_CHARGE);

        this.razonDscBox = new BIComboBoxRect(true);
        this.razonDscBox.addErrorString("");
        this.razonDscBox.setEnableErrorsValidation(true);
        this.getComponentsReqList().add(this.razonDscBox);
        DetallistaUtils.fillCombobox(this.razonDscBox, DetallistaConstants.SETTLEMENT_TYPE);

        this.seqNumField = new BITextFieldBackground();
        DetallistaUtils.initField(15, false, this.seqNumField, BundleLanguage.getBundleMessage("Receipt.detallista.numSeq"));
        this.percentageField = new BITextFieldBackground();
        this.getComponentsReqList().add(this.percentageField);
        // The percentage field is required, gets a document built with 15, and takes the decimal
        // pattern through regex code 0.
        DetallistaUtils.initField(15, true, this.percentageField, BundleLanguage.getBundleMessage("Reeipt.detallista.porcentaje"), 0);
    }

    @Override
    public void cleanFields() {
        // Resets every combo to index -1 and empties the text, the same state getCode writes as
        // bare separators.
        this.seqNumField.setText("");
        this.tipoServBox.setSelectedIndex(-1);
        this.percentageField.setText("");
        this.baseBox.setSelectedIndex(-1);
        this.tipoDscBox.setSelectedIndex(-1);
        this.razonDscBox.setSelectedIndex(-1);
    }

    @Override
    public void guardar(DefaultTableModel tablaModel) {
    }

    @Override
    public String getCode() {
        // Each slot appends its value plus "-/-", or just "-/-" when unset: with only base "ABC =
        // text" and percentage "10.5" set, the result is "-/-ABC-/--/--/--/-10.5-/-". Combo items
        // are cut to the part before "="; text values are tested after trimming but appended
        // untrimmed, so " 5 " stays " 5 ".
        String message = "";
        if (this.tipoServBox.getSelectedIndex() >= 0) {
            message += DetallistaUtils.initField(this.tipoServBox.getItemAt(this.tipoServBox.getSelectedIndex()).toString()) + "-/-";
        } else {
            message += "-/-";
        }
        if (this.baseBox.getSelectedIndex() >= 0) {
            message += DetallistaUtils.initField(this.baseBox.getItemAt(this.baseBox.getSelectedIndex()).toString()) + "-/-";
        } else {
            message += "-/-";
        }
        if (this.tipoDscBox.getSelectedIndex() >= 0) {
            message += DetallistaUtils.initField(this.tipoDscBox.getItemAt(this.tipoDscBox.getSelectedIndex()).toString()) + "-/-";
        } else {
            message += "-/-";
        }
        if (this.razonDscBox.getSelectedIndex() >= 0) {
            message += DetallistaUtils.initField(this.razonDscBox.getItemAt(this.razonDscBox.getSelectedIndex()).toString()) + "-/-";
        } else {
            message += "-/-";
        }
        if (!this.seqNumField.getText().trim().isEmpty()) {
            message += this.seqNumField.getText() + "-/-";
        } else {
            message += "-/-";
        }
        if (!this.percentageField.getText().trim().isEmpty()) {
            message += this.percentageField.getText() + "-/-";
        } else {
            message += "-/-";
        }

        return message;
    }
}
