/*
 * Root of the retention document: JAXB writes its eight string fields as attributes of the root
 * element and its five object fields as child elements in the propOrder sequence Emisor, Receptor,
 * Periodo, Totales, Complemento. Each nested bean in turn writes its own attributes, so the whole
 * tree is built by filling these setters before marshalling. A null child or attribute is simply
 * omitted from the output.
 */
package com.elrorex.xml.retenciones;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Retention and payment document (retencionpagov1.xsd). As in the CFDI beans the prefix is literal
 * text and GeneraComprobanteRetenciones declares the namespaces on the root tag.
 */
@XmlRootElement(name = "retenciones:Retenciones")
@XmlType(name = "", propOrder = { "version", "folioInt", "sello", "numCert", "cert", "fechaExp",
	"cveRetenc", "descRetenc", "emisor", "receptor", "periodo", "totales", "complemento" })
public class Retenciones {
	private String version;
	private String folioInt;
	// Sello, NumCert and Cert are plain strings that this bean neither computes nor checks, so
	// they must be set before marshalling for the output to carry them.
	private String sello;
	private String numCert;
	private String cert;
	// FechaExp is text, so the timestamp appears exactly as the caller formatted it.
	private String fechaExp;
	private String cveRetenc;
	private String descRetenc;
	private Emisor emisor;
	private Receptor receptor;
	private Periodo periodo;
	private Totales totales;
	private Complemento complemento;

	public String getVersion() {
		return version;
	}
	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public String getFolioInt() {
		return folioInt;
	}
	@XmlAttribute(name = "FolioInt", required = false)
	public void setFolioInt(String folioInt) {
		this.folioInt = folioInt;
	}
	public String getSello() {
		return sello;
	}
	@XmlAttribute(name = "Sello", required = true)
	public void setSello(String sello) {
		this.sello = sello;
	}
	public String getNumCert() {
		return numCert;
	}
	@XmlAttribute(name = "NumCert", required = true)
	public void setNumCert(String numCert) {
		this.numCert = numCert;
	}
	public String getCert() {
		return cert;
	}
	@XmlAttribute(name = "Cert", required = true)
	public void setCert(String cert) {
		this.cert = cert;
	}
	public String getFechaExp() {
		return fechaExp;
	}
	@XmlAttribute(name = "FechaExp", required = true)
	public void setFechaExp(String fechaExp) {
		this.fechaExp = fechaExp;
	}
	public String getCveRetenc() {
		return cveRetenc;
	}
	@XmlAttribute(name = "CveRetenc", required = true)
	public void setCveRetenc(String cveRetenc) {
		this.cveRetenc = cveRetenc;
	}
	public String getDescRetenc() {
		return descRetenc;
	}
	@XmlAttribute(name = "DescRetenc", required = false)
	public void setDescRetenc(String descRetenc) {
		this.descRetenc = descRetenc;
	}
	public Emisor getEmisor() {
		return emisor;
	}
	// Emisor, Receptor, Periodo and Totales are flagged required, yet a null value here just drops
	// the element when marshalling.
	@XmlElement(name = "retenciones:Emisor", required = true)
	public void setEmisor(Emisor emisor) {
		this.emisor = emisor;
	}
	public Receptor getReceptor() {
		return receptor;
	}
	@XmlElement(name = "retenciones:Receptor", required = true)
	public void setReceptor(Receptor receptor) {
		this.receptor = receptor;
	}
	public Periodo getPeriodo() {
		return periodo;
	}
	@XmlElement(name = "retenciones:Periodo", required = true)
	public void setPeriodo(Periodo periodo) {
		this.periodo = periodo;
	}
	public Totales getTotales() {
		return totales;
	}
	@XmlElement(name = "retenciones:Totales", required = true)
	public void setTotales(Totales totales) {
		this.totales = totales;
	}
	public Complemento getComplemento() {
		return complemento;
	}
	// The complement is optional; when it is null, no Complemento element appears.
	@XmlElement(name = "retenciones:Complemento", required = false)
	public void setComplemento(Complemento complemento) {
		this.complemento = complemento;
	}
}
