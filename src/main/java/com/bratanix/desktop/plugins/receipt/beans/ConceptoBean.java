/*
 * Holds one invoice line item as editable state: quantity, unit, description, unit value, amount
 * and identifiers, the CFDI sub-elements (customs information, property account, parts, item
 * complement), a discount, maps of transferred and withheld taxes, and per-tax rates. Every field
 * is read and written through plain accessors with no validation and no derived values, so a value
 * such as importe is whatever the caller stored. clear resets the bean for reuse. The tax maps
 * must already be set when clear runs, and the unit of measure is kept through it.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.desktop.domain.UnidadMedida;
import com.elrorex.cfdi.comprobante.ComplementoConcepto;

import java.util.HashMap;
import java.util.List;

public class ConceptoBean
{
    /**
     * Quantity, unit price, amount and discount are primitive doubles, so an unset or cleared
     * value reads as 0.0 rather than null.
     */
    private double cantidad;
    private String unidad;
    private String descripcion;
    private double valorUnitario;
    private double importe;
    private String noIdentificacion;
    /**
     * The setters store these list references as given, so clear empties the caller's own list
     * objects instead of replacing them.
     */
    private List<com.elrorex.cfdi.comprobante.InformacionAduanera> informacionAduanera;
    private com.elrorex.cfdi.comprobante.CuentaPredial cuentaPredial;
    private List<com.elrorex.cfdi.comprobante.Parte> parte;
    private ComplementoConcepto complementoConcepto;
    private String informacionAdicional;
    private double descuentos;
    /**
     * Transferred and withheld taxes keyed by string. The getters return the live maps, so a
     * caller that adds entries changes this bean directly.
     */
    private HashMap<String, ImpuestoBean> traslados;
    private HashMap<String, ImpuestoBean> retenciones;
    /**
     * The rates are boxed Doubles so that null can mean no rate applies, which differs from a 0.0
     * rate. clear sets each one back to null.
     */
    private Double ivaTasa;
    private Double iepsTasa;
    /**
     * A primitive char, so clear resets it to a space character rather than null.
     */
    private char iepsTipo;
    private Double ivaRetTasa;
    private Double isrTasa;
    private double precioPublico;
    private double precioPemex;
    private Double iepsLitros;
    /**
     * clear does not touch this field, so the unit of measure carries over when the bean is reset
     * for the next line item.
     */
    private UnidadMedida unidadMedida;

    public UnidadMedida getUnidadMedida()
    {
        return unidadMedida;
    }

    public void setUnidadMedida(UnidadMedida unidadMedida)
    {
        this.unidadMedida = unidadMedida;
    }
    
    /**
     * Resets the line item for reuse: text fields become empty strings, numbers become 0.0, and
     * the optional rates, property account and complement become null.
     */
    public void clear()
    {
        cantidad = 0.0;
        unidad = "";
        descripcion = "";
        valorUnitario = 0.0;
        importe = 0.0;
        noIdentificacion = "";
        // The two lists are emptied in place only when present, so a bean whose lists were never
        // set keeps them null instead of failing.
        if(informacionAduanera != null)
        {
            informacionAduanera.clear();
        }
        cuentaPredial = null;
        if(parte != null)
        {
            parte.clear();
        }
        complementoConcepto = null;
        informacionAdicional = "";
        descuentos = 0.0;
        // Unlike the lists, both tax maps are cleared with no null check, so setTraslados and
        // setRetenciones must have been called before clear, or a NullPointerException is thrown.
        traslados.clear();
        retenciones.clear();
        ivaTasa = null;
        iepsTasa = null;
        iepsTipo = ' ';
        ivaRetTasa = null;
        isrTasa = null;
        precioPublico = 0.0;
        precioPemex = 0.0;
        iepsLitros = null;
    }
    
    public double getCantidad()
    {
        return cantidad;
    }

    public void setCantidad(double cantidad)
    {
        this.cantidad = cantidad;
    }

    public String getUnidad()
    {
        return unidad;
    }

    public void setUnidad(String unidad)
    {
        this.unidad = unidad;
    }

    public String getDescripcion()
    {
        return descripcion;
    }

    public void setDescripcion(String descripcion)
    {
        this.descripcion = descripcion;
    }

    public double getValorUnitario()
    {
        return valorUnitario;
    }

    public void setValorUnitario(double valorUnitario)
    {
        this.valorUnitario = valorUnitario;
    }

    public double getImporte()
    {
        return importe;
    }

    public void setImporte(double importe)
    {
        this.importe = importe;
    }

    public String getNoIdentificacion()
    {
        return noIdentificacion;
    }

    public void setNoIdentificacion(String noIdentificacion)
    {
        this.noIdentificacion = noIdentificacion;
    }

    public List<com.elrorex.cfdi.comprobante.InformacionAduanera> getInformacionAduanera()
    {
        return informacionAduanera;
    }

    public void setInformacionAduanera(List<com.elrorex.cfdi.comprobante.InformacionAduanera> informacionAduanera)
    {
        this.informacionAduanera = informacionAduanera;
    }

    public com.elrorex.cfdi.comprobante.CuentaPredial getCuentaPredial()
    {
        return cuentaPredial;
    }

    public void setCuentaPredial(com.elrorex.cfdi.comprobante.CuentaPredial cuentaPredial)
    {
        this.cuentaPredial = cuentaPredial;
    }

    public List<com.elrorex.cfdi.comprobante.Parte> getParte()
    {
        return parte;
    }

    public void setParte(List<com.elrorex.cfdi.comprobante.Parte> listaParte)
    {
        this.parte = listaParte;
    }

    public ComplementoConcepto getComplementoConcepto()
    {
        return complementoConcepto;
    }

    public void setComplementoConcepto(ComplementoConcepto complementoConcepto)
    {
        this.complementoConcepto = complementoConcepto;
    }

    public String getInformacionAdicional()
    {
        return informacionAdicional;
    }

    public void setInformacionAdicional(String informacionAdicional)
    {
        this.informacionAdicional = informacionAdicional;
    }

    public double getDescuentos()
    {
        return descuentos;
    }

    public void setDescuentos(double descuentos)
    {
        this.descuentos = descuentos;
    }

    public HashMap<String, ImpuestoBean> getTraslados()
    {
        return traslados;
    }

    public void setTraslados(HashMap<String, ImpuestoBean> traslados)
    {
        this.traslados = traslados;
    }

    public HashMap<String, ImpuestoBean> getRetenciones()
    {
        return retenciones;
    }

    public void setRetenciones(HashMap<String, ImpuestoBean> retenciones)
    {
        this.retenciones = retenciones;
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

    public Double getIsrTasa()
    {
        return isrTasa;
    }

    public void setIsrTasa(Double isrTasa)
    {
        this.isrTasa = isrTasa;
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

    public Double getIepsLitros()
    {
        return iepsLitros;
    }

    public void setIepsLitros(Double iepsLitros)
    {
        this.iepsLitros = iepsLitros;
    }
}
