/*
 * Carries the inputs for one concept's price and tax calculation: quantity, unit price,
 * precioPublico and precioPemex, an optional discount, several tax rates and an IEPS type code.
 * Nothing is computed or checked here; each value is only stored and read back through its own
 * setter and getter.
 */
package com.bratanix.desktop.sdk.beans;

/**
 * Datos de los conceptos y calculos
 *
 */
public class ConceptoCalculos {
    /**
     * Primitive amounts default to 0.0 when never set, so an unset quantity or price cannot be
     * told apart from a real zero.
     */
    private double cantidad;
    private double precioUnitario;
    /**
     * The boxed Double fields start as null, which lets a caller tell an absent discount or rate
     * from 0, but unboxing a null one in double arithmetic throws NullPointerException.
     */
    private Double  descuento;
    private Double  ivaTasa;
    private Double  iepsTasa;
    /**
     * A char cannot be null, so an unset type reads as the zero character.
     */
    private char iepsTipo;
    private Double  isshTasa;
    private Double  ivaRetTasa;
    private Double  isfTasa;
    private double precioPublico;
    private double precioPemex;
    
    public double getCantidad() {
        return cantidad;
    }
    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }
    public double getPrecioUnitario() {
        return precioUnitario;
    }
    public void setPrecioUnitario(double precioUnitario) {
        this.precioUnitario = precioUnitario;
    }
    public Double getDescuento() {
        return descuento;
    }
    public void setDescuento(Double descuento) {
        this.descuento = descuento;
    }
    public Double getIvaTasa() {
        return ivaTasa;
    }
    public void setIvaTasa(Double ivaTasa) {
        this.ivaTasa = ivaTasa;
    }
    public Double getIepsTasa() {
        return iepsTasa;
    }
    public void setIepsTasa(Double iepsTasa) {
        this.iepsTasa = iepsTasa;
    }
    
    public char getIepsTipo() {
        return iepsTipo;
    }
    public void setIepsTipo(char iepsTipo) {
        this.iepsTipo = iepsTipo;
    }
    public Double getIsshTasa() {
        return isshTasa;
    }
    public void setIsshTasa(Double isshTasa) {
        this.isshTasa = isshTasa;
    }
    public Double getIvaRetTasa() {
        return ivaRetTasa;
    }
    public void setIvaRetTasa(Double ivaRetTasa) {
        this.ivaRetTasa = ivaRetTasa;
    }
    public Double getIsfTasa() {
        return isfTasa;
    }
    public void setIsfTasa(Double isfTasa) {
        this.isfTasa = isfTasa;
    }
    public double getPrecioPublico() {
        return precioPublico;
    }
    public void setPrecioPublico(double precioPublico) {
        this.precioPublico = precioPublico;
    }

    public double getPrecioPemex() {
        return precioPemex;
    }

    public void setPrecioPemex(double precioPemex) {
        this.precioPemex = precioPemex;
    }
    
}
