/*
 * Maps the root Comprobante element of a version 2.0 document to and from XML through JAXB. Header
 * values are attributes held as strings, so amounts and dates pass through exactly as given, with
 * no parsing or arithmetic. Emisor, Receptor, Conceptos, Impuestos and the optional Complemento
 * are child elements and together form the tree that is marshalled under this root.
 */
package com.elrorex.cfdi.v2;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The last five propOrder entries fix the child element order: Emisor, Receptor, Conceptos,
 * Impuestos, then Complemento.
 */
@XmlRootElement(name = "Comprobante")
@XmlType(name = "", propOrder = { "version", "tipoDeComprobante", "folio",

"serie", "total", "subTotal", "motivoDescuento", "descuento", "condicionesDePago",

"fecha", "sello", "certificado", "noAprobacion", "anoAprobacion",

"formaDePago", "metodoDePago", "noCertificado", "emisor", "receptor", "conceptos",

"impuestos", "complemento" })
public class Comprobante {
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
	// Kept as text, and subTotal, descuento and total are never related by code here. A subTotal
	// of 100.00 with a descuento of 10.00 does not produce a total of 90.00; that value has to be
	// set through setTotal.
	private String subTotal;
	private String descuento;
	private String motivoDescuento;
	private String total;
	private String metodoDePago;
	private String tipoDeComprobante;
	private Emisor emisor;
	private Receptor receptor;
	private Conceptos conceptos;
	private Impuestos impuestos;
	private Complemento complemento;

	public String getVersion() {
		return version;
	}

	// On JAXB attributes, required only affects schema generation. A null value is left out when
	// marshalling rather than raising an error, so required attributes have to be filled before
	// output.
	@XmlAttribute(required = true)
	public void setVersion(String version) {
		// The argument is overwritten, so any call, including one made while unmarshalling, stores
		// 2.0. Before the first call the field is null and the attribute is not written.
		version = "2.0";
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

	@XmlAttribute(required = true)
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

	public String getAnoAprobacion() {
		return anoAprobacion;
	}

	@XmlAttribute(required = true)
	public void setAnoAprobacion(String anoAprobacion) {
		this.anoAprobacion = anoAprobacion;
	}

	public String getNoAprobacion() {
		return noAprobacion;
	}

	@XmlAttribute(required = true)
	public void setNoAprobacion(String noAprobacion) {
		this.noAprobacion = noAprobacion;
	}

	public Emisor getEmisor() {
		return emisor;
	}

	// Emisor, Receptor, Conceptos and Impuestos are marked required, but as with the attributes,
	// nothing here checks that they are set before marshalling.
	@XmlElement(name = "Emisor", required = true)
	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}

	public Receptor getReceptor() {
		return receptor;
	}

	@XmlElement(name = "Receptor", required = true)
	public void setReceptor(Receptor receptor) {
		this.receptor = receptor;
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

	public Complemento getComplemento() {
		return complemento;
	}

	// Optional: leaving it null omits the Complemento element entirely.
	@XmlElement(name = "Complemento", required = false)
	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}
}
