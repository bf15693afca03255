/*
 * Pairs a discount's data, held as a DescuentoWrapper, with the two rounded text fields that show
 * its amount and its reason.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.text.textfield.BITRoundTextField;

public class DescuentoBean
{
    /**
     * The data object and the two fields are set independently, and nothing here copies text
     * between them.
     */
    private DescuentoWrapper descuento;
    private BITRoundTextField descuentoField;
    private BITRoundTextField motivoDescuentoField;
    
    public DescuentoWrapper getDescuento() {
        return descuento;
    }

    public void setDescuento(DescuentoWrapper descuento) {
        this.descuento = descuento;
    }

    public BITRoundTextField getDescuentoField() {
        return descuentoField;
    }

    public void setDescuentoField(BITRoundTextField descuentoField) {
        this.descuentoField = descuentoField;
    }

    public BITRoundTextField getMotivoDescuentoField() {
        return motivoDescuentoField;
    }

    public void setMotivoDescuentoField(BITRoundTextField motivoDescuentoField) {
        this.motivoDescuentoField = motivoDescuentoField;
    }
}
