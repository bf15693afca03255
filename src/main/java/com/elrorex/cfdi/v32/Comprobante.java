/*
 * Root JAXB mapping of a comprobante. Header values such as serie, folio, fecha, sello,
 * noCertificado, certificado, the payment fields and the totals are string attributes; emisor,
 * receptor, conceptos, impuestos and complemento are child elements. Setters only store what they
 * receive, except setVersion, which always stores "3.2". Nothing here computes or cross-checks
 * amounts, so subTotal, descuento and total are written exactly as set. The root element name
 * comes from @XmlRootElement, so an instance can be marshalled on its own.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The cfdi prefix is part of the root name string, and the annotation sets no namespace. Of the
 * listed properties only emisor, receptor, conceptos, impuestos and complemento are elements, and
 * they are written in that order.
 */
@XmlRootElement(name = "cfdi:Comprobante")
@XmlType(name = "", propOrder = { 
	"emisor", 
	"receptor", 
	"conceptos", 
	"impuestos", 
	"complemento", 
	"noCertificado", 
	"metodoDePago", 
	"formaDePago", 
	"certificado", 
	"sello", 
	"fecha", 
	"condicionesDePago", 
	"descuento", 
	"motivoDescuento", 
	"subTotal", 
	"total", 
	"serie", 
	"folio", 
	"tipoDeComprobante", 
	"montoFolioFiscalOrig", 
	"fechaFolioFiscalOrig", 
	"serieFolioFiscalOrig", 
	"folioFiscalOrig",
	"numCtaPago",
	"lugarExpedicion",
	"moneda",
	"tipoCambio",
	"version"
})
public class Comprobante {
	
	// Holds "3.2" once setVersion has run, and null before that, in which case no version
	// attribute is written.
	private String version;
	private String serie;
	private String folio;
	private String fecha;
	private String sello;
	private String formaDePago;
	private String noCertificado;
	private String certificado;
	private String condicionesDePago;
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
	// The four FolioFiscalOrig fields form one optional group, but each is set on its own; filling
	// FolioFiscalOrig does not fill the matching date, series or amount.
	private String folioFiscalOrig;
	private String serieFolioFiscalOrig;
	private String fechaFolioFiscalOrig;
	private String montoFolioFiscalOrig;
	private Emisor emisor;
	private Receptor receptor;
	private Conceptos conceptos;
	private Impuestos impuestos;
	private Complemento complemento;
	
	public String getCertificado() {
		return certificado;
	}
	@XmlAttribute(name = "certificado", required = true)
	public void setCertificado(String certificado) {
		this.certificado = certificado;
	}
	public String getCondicionesDePago() {
		return condicionesDePago;
	}
	// Optional attributes such as condicionesDePago are left out of the output while null.
	@XmlAttribute(name = "condicionesDePago", required = false) 
	public void setCondicionesDePago(String condicionesDePago) {
		this.condicionesDePago = condicionesDePago;
	}
	public String getDescuento() {
		return descuento;
	}
	// descuento and motivoDescuento are independent: either can be written without the other.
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
	// The explicit name starts with a capital letter, which JAXB would not derive from the
	// lowercase property name, so these names are the ones that reach the XML.
	@XmlAttribute(name = "FechaFolioFiscalOrig", required = false)
	public void setFechaFolioFiscalOrig(String fechaFolioFiscalOrig) {
		this.fechaFolioFiscalOrig = fechaFolioFiscalOrig;
	}
	public String getFolio() {
		return folio;
	}
	@XmlAttribute(name = "folio", required = false)
	public void setFolio(String folio) {
		this.folio = folio;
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
	// LugarExpedicion is the only attribute with a capital first letter that is marked required;
	// all the other capitalised ones are optional.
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
	// Moneda and TipoCambio are not tied together: setting Moneda to "USD" and leaving TipoCambio
	// null writes Moneda="USD" with no TipoCambio attribute.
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
	// subTotal is not derived from the conceptos. For example, subTotal "100.00" with descuento
	// "10.00" leaves total at whatever setTotal stored, not "90.00".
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
	@XmlAttribute(name = "version", required = true)
	public void setVersion(String version) {
		// The argument is overwritten before it is stored, so setVersion("3.3") and
		// setVersion(null) both leave "3.2". Because JAXB fills this property through the setter
		// when reading, an input carrying another version also ends up as "3.2".
		version = "3.2";
		this.version = version;
	}
	public Complemento getComplemento() {
		return complemento;
	}
	// A non-null Complemento with none of its complements set still writes an empty
	// cfdi:Complemento element, while null leaves the element out.
	@XmlElement(name = "cfdi:Complemento", required = true)
	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}
	public Conceptos getConceptos() {
		return conceptos;
	}
	@XmlElement(name = "cfdi:Conceptos", required = true)
	public void setConceptos(Conceptos conceptos) {
		this.conceptos = conceptos;
	}
	public Emisor getEmisor() {
		return emisor;
	}
	@XmlElement(name = "cfdi:Emisor", required = true)
	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}
	public Impuestos getImpuestos() {
		return impuestos;
	}
	@XmlElement(name = "cfdi:Impuestos", required = true)
	public void setImpuestos(Impuestos impuestos) {
		this.impuestos = impuestos;
	}
	public Receptor getReceptor() {
		return receptor;
	}
	@XmlElement(name = "cfdi:Receptor", required = true)
	public void setReceptor(Receptor receptor) {
		this.receptor = receptor;
	}
	
}
