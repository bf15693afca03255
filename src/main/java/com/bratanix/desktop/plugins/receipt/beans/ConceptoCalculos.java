/*
 * Carries the inputs of a line-item calculation: quantity, unit price, discount, the iva, ieps,
 * ivaRet and isrRet rates, and the precioPublico and precioPemex prices. All of them pass through
 * plain accessors, and the class does no computation of its own.
 */
package com.bratanix.desktop.plugins.receipt.beans;

public class ConceptoCalculos
{
    private double cantidad;
    private double precioUnitario;
    /**
     * Boxed, unlike the quantity and price, so a missing discount stays null instead of reading as
     * 0.0. Code that unboxes it must check for null first.
     */
    private Double descuento;
    private Double ivaTasa;
    private Double iepsTasa;
    private char iepsTipo;
    private Double ivaRetTasa;
    /**
     * Holds the isrRet rate. ConceptoBean keeps the matching value under the name isrTasa.
     */
    private Double isrRetTasa;
    private double precioPublico;
    private double precioPemex;
    
    public double getCantidad()
    {
        return cantidad;
    }

    public void setCantidad(double cantidad)
    {
        this.cantidad = cantidad;
    }

    public double getPrecioUnitario()
    {
        return precioUnitario;
    }

    public void setPrecioUnitario(double precioUnitario)
    {
        this.precioUnitario = precioUnitario;
    }

    public Double getDescuento()
    {
        return descuento;
    }

    public void setDescuento(Double descuento)
    {
        this.descuento = descuento;
    }

    public Double getIvaTasa()
    {
        return ivaTasa;
    }

    public void setIvaTasa(Double ivaTasa)
    {
        this.ivaTasa = ivaTasa;
    }

    public Double getIepsTasa()
    {
        return iepsTasa;
    }

    public void setIepsTasa(Double iepsTasa)
    {
        this.iepsTasa = iepsTasa;
    }

    public char getIepsTipo()
    {
        return iepsTipo;
    }

    public void setIepsTipo(char iepsTipo)
    {
        this.iepsTipo = iepsTipo;
    }

    public Double getIvaRetTasa()
    {
        return ivaRetTasa;
    }

    public void setIvaRetTasa(Double ivaRetTasa)
    {
        this.ivaRetTasa = ivaRetTasa;
    }

    public double getPrecioPublico()
    {
        return precioPublico;
    }

    public void setPrecioPublico(double precioPublico)
    {
        this.precioPublico = precioPublico;
    }

    public double getPrecioPemex()
    {
        return precioPemex;
    }

    public void setPrecioPemex(double precioPemex)
    {
        this.precioPemex = precioPemex;
    }

    public Double getIsrRetTasa()
    {
        return isrRetTasa;
    }

    public void setIsrRetTasa(Double isrRetTasa)
    {
        this.isrRetTasa = isrRetTasa;
    }
}
