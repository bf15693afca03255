/*
 * Maps the root Comprobante XML element to a Java bean for JAXB binding. Its header values are
 * string attributes, and its Emisor, Receptor, Conceptos, Impuestos and Complemento children are
 * nested objects. JAXB reads and writes each value through the annotated setters and their
 * matching getters, so all thirty fields are bound as bean properties rather than as fields.
 * Nothing here parses, computes or validates. Dates, totals and amounts pass through as the text
 * given. A caller fills the bean and hands it to a JAXB marshaller, or gets a filled one back from
 * an unmarshaller.
 */
package com.elrorex.cfdi.v22;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must name every bound property by its Java bean name, not its XML name. If a
 * getter/setter pair is added or renamed without updating this list, JAXB rejects the class when
 * the context is built. Only the element properties get a place in the output: Emisor, Receptor,
 * Conceptos, Impuestos, then Complemento. XML attributes carry no order.
 */
@XmlRootElement(name = "Comprobante")
@XmlType(name = "", propOrder = { "emisor", "receptor", "conceptos", "impuestos", "complemento", "noCertificado",
        "metodoDePago", "formaDePago", "anoAprobacion", "noAprobacion", "certificado", "sello", "fecha",
        "condicionesDePago", "descuento", "motivoDescuento", "subTotal", "total", "serie", "folio", "tipoDeComprobante",
        "montoFolioFiscalOrig", "fechaFolioFiscalOrig", "serieFolioFiscalOrig", "folioFiscalOrig", "numCtaPago",
        "lugarExpedicion", "moneda", "tipoCambio", "version" })
public class Comprobante {
	// Every header value is kept as a String, so amounts and dates are written exactly as set,
	// with no rounding, number format or date format applied.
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
	// subTotal, total and descuento are independent strings. Nothing here ties total to subTotal,
	// descuento or the tax totals, so their consistency rests with whoever fills the bean.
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
	private String folioFiscalOrig;
	private String serieFolioFiscalOrig;
	private String fechaFolioFiscalOrig;
	private String montoFolioFiscalOrig;
	// Child objects are held by reference, so later changes made through the caller's reference
	// show up in this bean. A null child is left out of the marshalled document.
	private Emisor emisor;
	private Receptor receptor;
	private Conceptos conceptos;
	private Impuestos impuestos;
	private Complemento complemento;

	public String getAnoAprobacion() {
		return anoAprobacion;
	}

	// required = true here and on the other setters is declared metadata only. No code in this
	// class checks that a value is set before marshalling.
	@XmlAttribute(name = "anoAprobacion", required = true)
	public void setAnoAprobacion(String anoAprobacion) {
		this.anoAprobacion = anoAprobacion;
	}

	public String getCertificado() {
		return certificado;
	}

	@XmlAttribute(name = "certificado", required = false)
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}

	public String getCondicionesDePago() {
		return condicionesDePago;
	}

	@XmlAttribute(name = "condicionesDePago", required = false)
	public void setCondicionesDePago(String condicionesDePago) {
		this.condicionesDePago = condicionesDePago;
	}

	public String getDescuento() {
		return descuento;
	}

	@XmlAttribute(name = "descuento", required = false)
	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}

	public String getFecha() {
		return fecha;
	}

	@XmlAttribute(name = "fecha", required = true)
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getFechaFolioFiscalOrig() {
		return fechaFolioFiscalOrig;
	}

	// For this attribute and several others (FolioFiscalOrig, LugarExpedicion, Moneda, NumCtaPago,
	// TipoCambio), the XML name starts with a capital letter while the Java property does not. The
	// annotation's name is what appears in the document and what input must match.
	@XmlAttribute(name = "FechaFolioFiscalOrig", required = false)
	public void setFechaFolioFiscalOrig(String fechaFolioFiscalOrig) {
		this.fechaFolioFiscalOrig = fechaFolioFiscalOrig;
	}

	public String getFolioFiscalOrig() {
		return folioFiscalOrig;
	}

	@XmlAttribute(name = "FolioFiscalOrig", required = false)
	public void setFolioFiscalOrig(String folioFiscalOrig) {
		this.folioFiscalOrig = folioFiscalOrig;
	}

	public String getFormaDePago() {
		return formaDePago;
	}

	@XmlAttribute(name = "formaDePago", required = true)
	public void setFormaDePago(String formaDePago) {
		this.formaDePago = formaDePago;
	}

	public String getLugarExpedicion() {
		return lugarExpedicion;
	}

	@XmlAttribute(name = "LugarExpedicion", required = true)
	public void setLugarExpedicion(String lugarExpedicion) {
		this.lugarExpedicion = lugarExpedicion;
	}

	public String getMetodoDePago() {
		return metodoDePago;
	}

	@XmlAttribute(name = "metodoDePago", required = true)
	public void setMetodoDePago(String metodoDePago) {
		this.metodoDePago = metodoDePago;
	}

	public String getMoneda() {
		return moneda;
	}

	@XmlAttribute(name = "Moneda", required = false)
	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	public String getMontoFolioFiscalOrig() {
		return montoFolioFiscalOrig;
	}

	@XmlAttribute(name = "MontoFolioFiscalOrig", required = false)
	public void setMontoFolioFiscalOrig(String montoFolioFiscalOrig) {
		this.montoFolioFiscalOrig = montoFolioFiscalOrig;
	}

	public String getMotivoDescuento() {
		return motivoDescuento;
	}

	@XmlAttribute(name = "motivoDescuento", required = false)
	public void setMotivoDescuento(String motivoDescuento) {
		this.motivoDescuento = motivoDescuento;
	}

	public String getNoAprobacion() {
		return noAprobacion;
	}

	@XmlAttribute(name = "noAprobacion", required = true)
	public void setNoAprobacion(String noAprobacion) {
		this.noAprobacion = noAprobacion;
	}

	public String getNoCertificado() {
		return noCertificado;
	}

	@XmlAttribute(name = "noCertificado", required = true)
	public void setNoCertificado(String noCertificado) {
		this.noCertificado = noCertificado;
	}

	public String getNumCtaPago() {
		return numCtaPago;
	}

	@XmlAttribute(name = "NumCtaPago", required = false)
	public void setNumCtaPago(String numCtaPago) {
		this.numCtaPago = numCtaPago;
	}

	public String getSello() {
		return sello;
	}

	@XmlAttribute(name = "sello", required = true)
	public void setSello(String sello) {
		this.sello = sello;
	}

	public String getSerie() {
		return serie;
	}

	@XmlAttribute(name = "serie", required = false)
	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSerieFolioFiscalOrig() {
		return serieFolioFiscalOrig;
	}

	@XmlAttribute(name = "SerieFolioFiscalOrig", required = false)
	public void setSerieFolioFiscalOrig(String serieFolioFiscalOrig) {
		this.serieFolioFiscalOrig = serieFolioFiscalOrig;
	}

	public String getSubTotal() {
		return subTotal;
	}

	@XmlAttribute(name = "subTotal", required = true)
	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getTipoCambio() {
		return tipoCambio;
	}

	@XmlAttribute(name = "TipoCambio", required = false)
	public void setTipoCambio(String tipoCambio) {
		this.tipoCambio = tipoCambio;
	}

	public String getTipoDeComprobante() {
		return tipoDeComprobante;
	}

	@XmlAttribute(name = "tipoDeComprobante", required = true)
	public void setTipoDeComprobante(String tipoDeComprobante) {
		this.tipoDeComprobante = tipoDeComprobante;
	}

	public String getTotal() {
		return total;
	}

	@XmlAttribute(name = "total", required = true)
	public void setTotal(String total) {
		this.total = total;
	}

	public String getVersion() {
		return version;
	}

	// The argument is overwritten before it is stored, so every call leaves the field as "2.2",
	// whatever a caller passes or the input holds, null included. Until some call is made,
	// getVersion returns null; for example, after unmarshalling a document with no version
	// attribute the setter is never invoked.
	@XmlAttribute(name = "version", required = true)
	public void setVersion(String version) {
		version = "2.2";
		this.version = version;
	}

	public String getFolio() {
		return folio;
	}

	@XmlAttribute(name = "folio", required = true)
	public void setFolio(String folio) {
		this.folio = folio;
	}

	public Emisor getEmisor() {
		return emisor;
	}

	// Like the other child setters, this stores the reference it is given and does not copy it.
	@XmlElement(name = "Emisor", required = true)
	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}

	public Complemento getComplemento() {
		return complemento;
	}

	// Complemento is declared required, but a null value is accepted here just as for the other
	// children.
	@XmlElement(name = "Complemento", required = true)
	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}

	public Conceptos getConceptos() {
		return conceptos;
	}

	@XmlElement(name = "Conceptos", required = true)
	public void setConceptos(Conceptos conceptos) {
		this.conceptos = conceptos;
	}

	public Impuestos getImpuestos() {
		return impuestos;
	}

	@XmlElement(name = "Impuestos", required = true)
	public void setImpuestos(Impuestos impuestos) {
		this.impuestos = impuestos;
	}

	public Receptor getReceptor() {
		return receptor;
	}

	@XmlElement(name = "Receptor", required = true)
	public void setReceptor(Receptor receptor) {
		this.receptor = receptor;
	}

}
