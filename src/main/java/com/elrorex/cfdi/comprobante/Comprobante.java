/*
 * Holds the comprobante header (series, folio, date, seal, certificate, payment terms, amounts,
 * currency, type, place of issue) as strings, plus references to the issuer, receiver, concept
 * list, taxes and complement objects. There is no constructor and no field has a default, so an
 * instance starts with every value null. Callers build it by calling setters in any order; no
 * setter depends on another, and nothing ties related values together, such as subTotal, descuento
 * and total, or tipoCambio and moneda.
 */
package com.elrorex.cfdi.comprobante;

/**
 * Version-neutral comprobante filled by the screens and readers; TransformaComprobante copies it
 * into the JAXB model of the version being written. Every value is plain text and nothing is checked here.
 */
public class Comprobante {
	/**
	 * The version is stored like any other value; the shape of the object does not change with it.
	 */
	private String version;
	private String serie;
	private String folio;
	private String fecha;
	private String sello;
	private String noAprobacion;
	private String anoAprobacion;
	private String formaDePago;
	private String noCertificado;
	private String certificado;
	private String condicionesDePago;
	/**
	 * Amounts are text, so the string set is the string returned, with no parsing, rounding or
	 * decimal format applied.
	 */
	private String subTotal;
	private String descuento;
	private String motivoDescuento;
	private String tipoCambio;
	private String moneda;
	private String total;
	private String tipoDeComprobante;
	private String metodoDePago;
	private String lugarExpedicion;
	private String numCtaPago;
	/**
	 * These four values describe one original folio, but each is set and read on its own; setting
	 * one does not require or clear the others.
	 */
	private String folioFiscalOrig;
	private String serieFolioFiscalOrig;
	private String fechaFolioFiscalOrig;
	private String montoFolioFiscalOrig;
	/**
	 * The nested parts are held by reference: a setter stores the object it is given, so later
	 * changes made to that object are seen through this comprobante too.
	 */
	private Emisor emisor;
	private Receptor receptor;
	private Conceptos conceptos;
	private Impuestos impuestos;
	private Complemento complemento;

	/**
	 * Every getter returns null until its setter has been called, since there are no initial
	 * values.
	 */
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getSello() {
		return sello;
	}
	public void setSello(String sello) {
		this.sello = sello;
	}
	public String getNoAprobacion() {
		return noAprobacion;
	}
	public void setNoAprobacion(String noAprobacion) {
		this.noAprobacion = noAprobacion;
	}
	public String getAnoAprobacion() {
		return anoAprobacion;
	}
	public void setAnoAprobacion(String anoAprobacion) {
		this.anoAprobacion = anoAprobacion;
	}
	public String getFormaDePago() {
		return formaDePago;
	}
	public void setFormaDePago(String formaDePago) {
		this.formaDePago = formaDePago;
	}
	public String getNoCertificado() {
		return noCertificado;
	}
	public void setNoCertificado(String noCertificado) {
		this.noCertificado = noCertificado;
	}
	public String getCertificado() {
		return certificado;
	}
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}
	public String getCondicionesDePago() {
		return condicionesDePago;
	}
	public void setCondicionesDePago(String condicionesDePago) {
		this.condicionesDePago = condicionesDePago;
	}
	public String getSubTotal() {
		return subTotal;
	}
	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}
	public String getDescuento() {
		return descuento;
	}
	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}
	public String getMotivoDescuento() {
		return motivoDescuento;
	}
	public void setMotivoDescuento(String motivoDescuento) {
		this.motivoDescuento = motivoDescuento;
	}
	public String getTipoCambio() {
		return tipoCambio;
	}
	public void setTipoCambio(String tipoCambio) {
		this.tipoCambio = tipoCambio;
	}
	public String getMoneda() {
		return moneda;
	}
	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getTipoDeComprobante() {
		return tipoDeComprobante;
	}
	public void setTipoDeComprobante(String tipoDeComprobante) {
		this.tipoDeComprobante = tipoDeComprobante;
	}
	public String getMetodoDePago() {
		return metodoDePago;
	}
	public void setMetodoDePago(String metodoDePago) {
		this.metodoDePago = metodoDePago;
	}
	public String getLugarExpedicion() {
		return lugarExpedicion;
	}
	public void setLugarExpedicion(String lugarExpedicion) {
		this.lugarExpedicion = lugarExpedicion;
	}
	public String getNumCtaPago() {
		return numCtaPago;
	}
	public void setNumCtaPago(String numCtaPago) {
		this.numCtaPago = numCtaPago;
	}
	public String getFolioFiscalOrig() {
		return folioFiscalOrig;
	}
	public void setFolioFiscalOrig(String folioFiscalOrig) {
		this.folioFiscalOrig = folioFiscalOrig;
	}
	public String getSerieFolioFiscalOrig() {
		return serieFolioFiscalOrig;
	}
	public void setSerieFolioFiscalOrig(String serieFolioFiscalOrig) {
		this.serieFolioFiscalOrig = serieFolioFiscalOrig;
	}
	public String getFechaFolioFiscalOrig() {
		return fechaFolioFiscalOrig;
	}
	public void setFechaFolioFiscalOrig(String fechaFolioFiscalOrig) {
		this.fechaFolioFiscalOrig = fechaFolioFiscalOrig;
	}
	public String getMontoFolioFiscalOrig() {
		return montoFolioFiscalOrig;
	}
	public void setMontoFolioFiscalOrig(String montoFolioFiscalOrig) {
		this.montoFolioFiscalOrig = montoFolioFiscalOrig;
	}
	public Emisor getEmisor() {
		return emisor;
	}
	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}
	public Receptor getReceptor() {
		return receptor;
	}
	public void setReceptor(Receptor receptor) {
		this.receptor = receptor;
	}
	public Conceptos getConceptos() {
		return conceptos;
	}
	public void setConceptos(Conceptos conceptos) {
		this.conceptos = conceptos;
	}
	public Impuestos getImpuestos() {
		return impuestos;
	}
	public void setImpuestos(Impuestos impuestos) {
		this.impuestos = impuestos;
	}
	public Complemento getComplemento() {
		return complemento;
	}
	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}
}
