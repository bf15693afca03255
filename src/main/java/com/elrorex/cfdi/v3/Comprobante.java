/*
 * Models the root cfdi:Comprobante element that JAXB marshals and unmarshals: seventeen string
 * attributes plus five child objects, Emisor, Receptor, Conceptos, Impuestos and Complemento.
 * Every amount, date and code is kept as a preformatted string, so this class does no arithmetic
 * or parsing and never checks that total agrees with subTotal and descuento. Each setter holds the
 * JAXB annotation and pairs with its getter to form the property. Attribute names come from the
 * property names, except Moneda and TipoCambio, which are named explicitly with a capital first
 * letter.
 */
package com.elrorex.cfdi.v3;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root name carries its prefix inside the string and this annotation gives no namespace, so
 * the prefix is written as part of the name. The propOrder lists all twenty-two properties and
 * fixes the child order as Emisor, Receptor, Conceptos, Impuestos, Complemento.
 */
@XmlRootElement(name = "cfdi:Comprobante")
@XmlType(name = "", propOrder = {"version", "tipoDeComprobante", "folio", "serie", "total", "subTotal",
		"motivoDescuento", "descuento", "condicionesDePago", "fecha", "sello", "certificado", "tipoCambio", "moneda",
		"formaDePago", "metodoDePago", "noCertificado", "emisor", "receptor", "conceptos", "impuestos", "complemento"})
public class Comprobante {
	// -- cfdi:Comprobante
	private String version;
	private String serie;
	private String folio;
	// Kept as the raw text of the date attribute; nothing in this class parses, formats or
	// validates it.
	private String fecha;
	private String sello;
	private String formaDePago;
	private String noCertificado;
	private String certificado;
	private String condicionesDePago;
	// Amounts such as subTotal, descuento and total are held as text, so a value like 100.00 keeps
	// its exact digits and scale when it is written back out.
	private String subTotal;
	private String descuento;
	private String motivoDescuento;
	private String tipoCambio;
	private String moneda;
	private String total;
	private String metodoDePago;
	private String tipoDeComprobante;
	// -- cfdi:Comprobante:cfdi:Emisor
	private Emisor emisor;
	// -- cfdi:Comprobante:cfdi:Receptor
	private Receptor receptor;
	// -- cfdi:Comprobante:cfdi:Conceptos
	private Conceptos conceptos;
	// -- cfdi:Comprobante:cfdi:Impuestos
	private Impuestos impuestos;
	private Complemento complemento;

	public String getVersion() {
		return version;
	}

	// -- the version is always fixed to 3.0, whatever is passed in
	@XmlAttribute(required = true)
	public void setVersion(String version) {
		// JAXB calls this setter while unmarshalling too, so a document read in with any other
		// version value still reports 3.0 afterwards; a newly created instance keeps version null
		// until this setter is called at least once.
		version = "3.0";
		this.version = version;
	}

	public String getCertificado() {
		return certificado;
	}

	@XmlAttribute(required = true)
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}

	public String getCondicionesDePago() {
		return condicionesDePago;
	}

	@XmlAttribute(required = false)
	public void setCondicionesDePago(String condicionesDePago) {
		this.condicionesDePago = condicionesDePago;
	}

	public String getDescuento() {
		return descuento;
	}

	@XmlAttribute(required = false)
	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}

	public String getFecha() {
		return fecha;
	}

	@XmlAttribute(required = true)
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getFolio() {
		return folio;
	}

	@XmlAttribute(required = false)
	public void setFolio(String folio) {
		this.folio = folio;
	}

	public String getFormaDePago() {
		return formaDePago;
	}

	@XmlAttribute(required = true)
	public void setFormaDePago(String formaDePago) {
		this.formaDePago = formaDePago;
	}

	public String getMetodoDePago() {
		return metodoDePago;
	}

	@XmlAttribute(required = false)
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

	public String getMotivoDescuento() {
		return motivoDescuento;
	}

	@XmlAttribute(required = false)
	public void setMotivoDescuento(String motivoDescuento) {
		this.motivoDescuento = motivoDescuento;
	}

	public String getNoCertificado() {
		return noCertificado;
	}

	@XmlAttribute(required = true)
	public void setNoCertificado(String noCertificado) {
		this.noCertificado = noCertificado;
	}

	public String getSello() {
		return sello;
	}

	@XmlAttribute(required = true)
	public void setSello(String sello) {
		this.sello = sello;
	}

	public String getSerie() {
		return serie;
	}

	@XmlAttribute(required = false)
	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getSubTotal() {
		return subTotal;
	}

	@XmlAttribute(required = true)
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

	@XmlAttribute(required = true)
	public void setTipoDeComprobante(String tipoDeComprobante) {
		this.tipoDeComprobante = tipoDeComprobante;
	}

	public String getTotal() {
		return total;
	}

	@XmlAttribute(required = true)
	public void setTotal(String total) {
		this.total = total;
	}

	public Emisor getEmisor() {
		return emisor;
	}

	@XmlElement(name = "cfdi:Emisor", required = true)
	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}

	public Receptor getReceptor() {
		return receptor;
	}

	@XmlElement(name = "cfdi:Receptor", required = true)
	public void setReceptor(Receptor receptor) {
		this.receptor = receptor;
	}

	public Conceptos getConceptos() {
		return conceptos;
	}

	@XmlElement(name = "cfdi:Conceptos", required = true)
	public void setConceptos(Conceptos conceptos) {
		this.conceptos = conceptos;
	}

	public Impuestos getImpuestos() {
		return impuestos;
	}

	// Required like Emisor, Receptor and Conceptos; among the children only the complement below
	// is optional.
	@XmlElement(name = "cfdi:Impuestos", required = true)
	public void setImpuestos(Impuestos impuestos) {
		this.impuestos = impuestos;
	}

	public Complemento getComplemento() {
		return complemento;
	}

	// A null complement leaves the cfdi:Complemento element out of the output entirely.
	@XmlElement(name = "cfdi:Complemento", required = false)
	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}

}
