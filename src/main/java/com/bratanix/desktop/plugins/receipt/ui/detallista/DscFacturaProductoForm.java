/*
 * Panel for one product-level discount entry with three combo boxes and three text fields in three
 * rows of two. initObjects must run before initLayaut because the layout adds the fields it
 * assigns. Controls in getComponentsReqList form the required set, here only the discount type box
 * and the percentage field. getCode serializes the six values, each followed by "-/-", in the
 * order given by the index constants.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;

import javax.swing.table.DefaultTableModel;

public class DscFacturaProductoForm extends OcurrenciaPanel {

    private BIComboBoxRect tipoServBox;
    private BIComboBoxRect tipoDscBox;
    private BIComboBoxRect razonDscBox;
    private BITextFieldBackground seqNumField;
    private BITextFieldBackground montoField;
    private BITextFieldBackground percentageField;
    /**
     * Positions of each value in the getCode string, in the order it writes them, so they can
     * index the list getElementos returns; that list also carries a seventh, empty element from
     * the final separator.
     */
    public static final int SERVICIO = 0;
    public static final int DESCUENTO = 1;
    public static final int RAZON = 2;
    public static final int NUMSEQ = 3;
    public static final int PORCENTAJE = 4;
    public static final int MONTO = 5;

    public DscFacturaProductoForm() {
        this.initObjects();
        this.initLayaut();
    }

    private void initLayaut() {
        this.add(DetallistaUtils.getComponentWithTitle(tipoServBox, BundleLanguage.getBundleMessage("Receipt.detallista.tipoSer"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        this.add(DetallistaUtils.getComponentWithTitle(tipoDscBox, BundleLanguage.getBundleMessage("Receipt.detallista.tipodsc"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        this.add(DetallistaUtils.getComponentWithTitle(razonDscBox, BundleLanguage.getBundleMessage("Receipt.detallista.rzondsc"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        // The wraps after the second and fourth controls give three rows of two.
        this.add(DetallistaUtils.getComponentWithTitle(seqNumField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        this.add(DetallistaUtils.getComponentWithTitle(percentageField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        this.add(DetallistaUtils.getComponentWithTitle(montoField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
    }

    private void initObjects() {
        this.tipoServBox = new BIComboBoxRect(true);
        DetallistaUtils.fillCombobox(this.tipoServBox, DetallistaConstants.SPECIAL_SERVICE);

        this.tipoDscBox = new BIComboBoxRect(true);
        this.tipoDscBox.addErrorString("");
        this.tipoDscBox.setEnableErrorsValidation(true);
        this.getComponentsReqList().add(this.tipoDscBox);
        DetallistaUtils.fillCombobox(this.tipoDscBox, DetallistaConstants.ALLOW_CHARGE);

        this.razonDscBox = new BIComboBoxRect(true);
        // The reason box gets no error setup and is not added to the required list, so it may stay
        // unselected.
        DetallistaUtils.fillCombobox(this.razonDscBox, DetallistaConstants.SETTLEMENT_TYPES);

        this.seqNumField = new BITextFieldBackground();
        DetallistaUtils.initField(15, false, this.seqNumField, BundleLanguage.getBundleMessage("Receipt.detallista.numSeq"));
        this.percentageField = new BITextFieldBackground();
        this.getComponentsReqList().add(this.percentageField);
        // Percentage and amount both get a document built with 5 and the decimal pattern; only
        // percentage is required and in the required list.
        DetallistaUtils.initField(5, true, this.percentageField, BundleLanguage.getBundleMessage("Reeipt.detallista.porcentaje"), 0);
        this.montoField = new BITextFieldBackground();
        DetallistaUtils.initField(5, false, this.montoField, "Monto del descuento", 0);
    }

    @Override
    public void cleanFields() {
        // Resets every combo to index -1 and empties all three text fields.
        this.seqNumField.setText("");
        this.tipoServBox.setSelectedIndex(-1);
        this.percentageField.setText("");
        this.montoField.setText("");
        this.tipoDscBox.setSelectedIndex(-1);
        this.razonDscBox.setSelectedIndex(-1);
    }

    @Override
    public void guardar(DefaultTableModel tablaModel) {
    }

    @Override
    public String getCode() {
        // Unset combos and blank fields each add a bare "-/-", so with nothing filled in the
        // result is "-/--/--/--/--/--/-"; combo items are cut to the part before "=" and text is
        // appended untrimmed.
        String message = "";
        if (this.tipoServBox.getSelectedIndex() >= 0) {
            message += DetallistaUtils.initField(this.tipoServBox.getItemAt(this.tipoServBox.getSelectedIndex()).toString()) + "-/-";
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

        if (!this.montoField.getText().trim().isEmpty()) {
            message += this.montoField.getText() + "-/-";
        } else {
            message += "-/-";
        }

        return message;
    }
}
