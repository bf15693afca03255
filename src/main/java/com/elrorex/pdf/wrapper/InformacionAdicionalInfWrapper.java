/*
 * Holds, in one mutable object, the data gathered for a PDF: lists of additional fields,
 * signatures, labels, legends, images and payroll items, plus currency names, issuer contact
 * details and formatting flags. Callers either fill most of it at once through
 * getInformacionAdicionalInfWrapper, which sets nineteen fields and returns the same instance, or
 * set fields one by one through the setters. No method derives, checks or copies anything: every
 * getter returns exactly the reference or value its setter last stored, so the object shares state
 * with whoever built the lists and maps.
 */
package com.elrorex.pdf.wrapper;

import com.bratanix.desktop.domain.Direccion;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.ElementoDesglose;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.Imagen;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.beans.OtroBean;
import com.elrorex.pdf.beans.PercepcionesBean;

import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so the implicit no-argument one leaves every reference field null,
 * decimales at 0 and defaultFormat false until a setter or the bulk method runs.
 */
public class InformacionAdicionalInfWrapper  {

    private List<CampoAdicional> listaCamposAdicionales;
    private List<Firma> listaFirmas;
    private List<Etiqueta> listaEtiquetas;
    private List<Leyenda> listaLeyendas;
    private List<Imagen> listaImagenes;
    private CartaPorteBean cartaPorteBean;
    private String categoriaComprobante;
    private List<ElementoDesglose> desglose;
    private String tipoMonedaSingular;
    private String tipoMonedaPlural;
    private String codigoMoneda;
    private String versionXml;
    private String giroSeleccionado;
    private String rfcEmisor;
    private String correoEmisor;
    private String telefonoEmisor;
    /**
     * The map and its lists are kept as the same objects passed in, so entries a caller adds later
     * show up here.
     */
    private Map<String, List<String>> columnas;
    private String licencia;
    private List<PercepcionesBean> listaPercepciones;
    private List<DeduccionesBean> listaDeducciones;
    private List<HorasExtrasBean> listaHorasExtras;
    private List<IncapacidadesBean> listaIncapacidades;
    /**
     * A primitive, so it is never null and reads as 0 when unset; any int, including negative, is
     * accepted unchanged.
     */
    private int decimales;
    private String email;
    private List<Integer> numLicencia;
    /**
     * False until setDefaultFormat(true) is called; the bulk method never touches it.
     */
    private boolean defaultFormat;
    private String serie;
    private String metodoPago;
    private List<OtroBean> listaOtros;
    /**
     * Domicilio fiscal del emisor, que el encabezado de retenciones imprime.
     */
    private Direccion direccion;

    /**
     * Asigna los valores recibidos y devuelve esta misma instancia.
     */
    public InformacionAdicionalInfWrapper getInformacionAdicionalInfWrapper (
            List<CampoAdicional> listaCamposAdicionales,
            List<Firma> listaFirmas, List<Etiqueta> listaEtiquetas,
            List<Leyenda> listaLeyendas, List<Imagen> listaImagenes,
            CartaPorteBean cartaPorteBean, String categoriaComprobante,
            List<ElementoDesglose> desglose, String tipoMonedaSingular,
            String tipoMonedaPlural, String codigoMoneda, String versionXml, String giroSeleccionado, String licencia,List<PercepcionesBean> listaPercepciones,
            List<DeduccionesBean> listaDeducciones,List<HorasExtrasBean> listaHorasExtras,List<IncapacidadesBean> listaIncapacidades, int decimales) {
        // Each setter writes only its own field, so this order has no effect on the result; a null
        // argument simply overwrites the previous value with null. The eleven fields rfcEmisor,
        // correoEmisor, telefonoEmisor, columnas, email, numLicencia, defaultFormat, serie,
        // metodoPago, listaOtros and direccion keep whatever they held before.
        setListaCamposAdicionales(listaCamposAdicionales);
        setListaEtiquetas(listaEtiquetas);
        setListaFirmas(listaFirmas);
        setListaLeyendas(listaLeyendas);
        setListaImagenes(listaImagenes);
        setCartaPorteBean(cartaPorteBean);
        setCategoriaComprobante(categoriaComprobante);
        setDesglose(desglose);
        setTipoMonedaSingular(tipoMonedaSingular);
        setTipoMonedaPlural(tipoMonedaPlural);
        setCodigoMoneda(codigoMoneda);
        setVersionXml(versionXml);
        setGiroSeleccionado(giroSeleccionado);
        setLicencia(licencia);
        setListaPercepciones(listaPercepciones);
        setListaDeducciones(listaDeducciones);
        setListaHorasExtras(listaHorasExtras);
        setListaIncapacidades(listaIncapacidades);
        setDecimales(decimales);
        // Returns the receiver rather than a new object, so calling the method twice on one
        // instance replaces the first call's nineteen values.
        return (this);
    }

    public List<CampoAdicional> getListaCamposAdicionales() {
        return listaCamposAdicionales;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to it are
     * seen by every reader of this object.
     */
    public void setListaCamposAdicionales(
            List<CampoAdicional> listaCamposAdicionales) {
        this.listaCamposAdicionales = listaCamposAdicionales;
    }

    public List<Etiqueta> getListaEtiquetas() {
        return listaEtiquetas;
    }

    public void setListaEtiquetas(List<Etiqueta> listaEtiquetas) {
        this.listaEtiquetas = listaEtiquetas;
    }

    public List<Firma> getListaFirmas() {
        return listaFirmas;
    }

    public void setListaFirmas(List<Firma> listaFirmas) {
        this.listaFirmas = listaFirmas;
    }

    public List<Leyenda> getListaLeyendas() {
        return listaLeyendas;
    }

    public void setListaLeyendas(List<Leyenda> listaLeyendas) {
        this.listaLeyendas = listaLeyendas;
    }

    public List<Imagen> getListaImagenes() {
        return listaImagenes;
    }

    public void setListaImagenes(List<Imagen> listaImagenes) {
        this.listaImagenes = listaImagenes;
    }

    public CartaPorteBean getCartaPorteBean() {
        return cartaPorteBean;
    }

    public void setCartaPorteBean(CartaPorteBean cartaPorteBean) {
        this.cartaPorteBean = cartaPorteBean;
    }

    public String getCategoriaComprobante() {
        return categoriaComprobante;
    }

    public void setCategoriaComprobante(String categoriaComprobante) {
        this.categoriaComprobante = categoriaComprobante;
    }

    public List<ElementoDesglose> getDesglose() {
        return desglose;
    }

    public void setDesglose(List<ElementoDesglose> desglose) {
        this.desglose = desglose;
    }

    public String getTipoMonedaSingular() {
        return tipoMonedaSingular;
    }

    /**
     * The singular and plural currency names are stored separately; neither is derived from the
     * other or from codigoMoneda, so a caller changing one must set the other as well.
     */
    public void setTipoMonedaSingular(String tipoMonedaSingular) {
        this.tipoMonedaSingular = tipoMonedaSingular;
    }

    public String getTipoMonedaPlural() {
        return tipoMonedaPlural;
    }

    public void setTipoMonedaPlural(String tipoMonedaPlural) {
        this.tipoMonedaPlural = tipoMonedaPlural;
    }

    public String getCodigoMoneda() {
        return codigoMoneda;
    }

    public void setCodigoMoneda(String codigoMoneda) {
        this.codigoMoneda = codigoMoneda;
    }

    public String getVersionXml() {
        return versionXml;
    }

    public void setVersionXml(String versionXml) {
        this.versionXml = versionXml;
    }

    public String getGiroSeleccionado() {
        return giroSeleccionado;
    }

    public void setGiroSeleccionado(String giroSeleccionado) {
        this.giroSeleccionado = giroSeleccionado;
    }

    public String getRfcEmisor() {
        return rfcEmisor;
    }

    /**
     * Like correoEmisor and telefonoEmisor, this is filled only through its own setter, never by
     * the bulk method.
     */
    public void setRfcEmisor(String rfcEmisor) {
        this.rfcEmisor = rfcEmisor;
    }

    public String getCorreoEmisor() {
        return correoEmisor;
    }

    public void setCorreoEmisor(String correoEmisor) {
        this.correoEmisor = correoEmisor;
    }

    public String getTelefonoEmisor() {
        return telefonoEmisor;
    }

    public void setTelefonoEmisor(String telefonoEmisor) {
        this.telefonoEmisor = telefonoEmisor;
    }

    public Map<String, List<String>> getColumnas() {
        return columnas;
    }

    /**
     * Replaces the whole map reference; passing null leaves getColumnas returning null.
     */
    public void setColumnas(Map<String, List<String>> columnas) {
        this.columnas = columnas;
    }

    public String getLicencia() {
        return licencia;
    }

    /**
     * Independent of numLicencia: setting the text form does not update the list form or the other
     * way round.
     */
    public void setLicencia(String licencia) {
        this.licencia = licencia;
    }

    public List<PercepcionesBean> getListaPercepciones() {
        return listaPercepciones;
    }

    public void setListaPercepciones(List<PercepcionesBean> listaPercepciones) {
        this.listaPercepciones = listaPercepciones;
    }

    public List<DeduccionesBean> getListaDeducciones() {
        return listaDeducciones;
    }

    public void setListaDeducciones(List<DeduccionesBean> listaDeducciones) {
        this.listaDeducciones = listaDeducciones;
    }


    public List<HorasExtrasBean> getListaHorasExtras() {
        return listaHorasExtras;
    }

    public void setListaHorasExtras(List<HorasExtrasBean> listaHorasExtras) {
        this.listaHorasExtras = listaHorasExtras;
    }

    public List<IncapacidadesBean> getListaIncapacidades() {
        return listaIncapacidades;
    }

    public void setListaIncapacidades(List<IncapacidadesBean> listaIncapacidades) {
        this.listaIncapacidades = listaIncapacidades;
    }

    public int getDecimales() {
        return decimales;
    }

    /**
     * Stored without rounding or range checks, so a caller passing 2 and one passing -1 are both
     * kept as given.
     */
    public void setDecimales(int decimales) {
        this.decimales = decimales;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<Integer> getNumLicencia() {
        return numLicencia;
    }

    /**
     * The list reference is shared with the caller, so later additions to it are visible here as
     * well.
     */
    public void setNumLicencia(List<Integer> numLicencia) {
        this.numLicencia = numLicencia;
    }

    public void setDefaultFormat(boolean defaultFormat) {
        this.defaultFormat = defaultFormat;
    }

    /**
     * Named with the is prefix, as JavaBeans does for boolean properties, so bean introspection
     * reads this as the defaultFormat property.
     */
    public boolean isDefaultFormat() {
        return defaultFormat;
    }

    public String getSerie() {
        return serie;
    }

    /**
     * Set only through this setter; the bulk method leaves serie, metodoPago and listaOtros
     * unchanged.
     */
    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getMetodoPago() {
        return metodoPago;
    }

    public void setMetodoPago(String metodoPago) {
        this.metodoPago = metodoPago;
    }

    public List<OtroBean> getListaOtros() {
        return listaOtros;
    }

    /**
     * Keeps the caller's list as given; passing null clears the previous list.
     */
    public void setListaOtros(List<OtroBean> listaOtros) {
        this.listaOtros = listaOtros;
    }

    public Direccion getDireccion() {
        return direccion;
    }

    /**
     * Stores the reference unchanged, so edits the caller makes afterwards to the same Direccion
     * object are seen by every later reader.
     */
    public void setDireccion(Direccion direccion) {
        this.direccion = direccion;
    }

}
