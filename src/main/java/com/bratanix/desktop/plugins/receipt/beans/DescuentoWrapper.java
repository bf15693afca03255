/*
 * Holds a discount's identifier and amount, both as strings, so any parsing of the amount into a
 * number happens in the code that reads it.
 */
package com.bratanix.desktop.plugins.receipt.beans;

public class DescuentoWrapper
{
    private String idDescuento;
    private String montoDescuento;

    public String getIdDescuento() {
        return idDescuento;
    }

    public void setIdDescuento(String idDescuento) {
        this.idDescuento = idDescuento;
    }

    public String getMontoDescuento() {
        return montoDescuento;
    }

    public void setMontoDescuento(String montoDescuento) {
        this.montoDescuento = montoDescuento;
    }
}
