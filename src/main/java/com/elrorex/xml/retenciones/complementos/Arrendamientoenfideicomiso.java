/*
 * Maps the leasing-through-trust complement as a root element whose eight string fields all become
 * attributes, four flagged required and four optional. Because the class carries @XmlRootElement
 * with a prefixed literal name, it can be marshalled on its own. Amounts pass through as text, so
 * a value such as "10000.00" for PagProvEfecPorFiduc appears unchanged.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Leasing through a trust complement.
 */
@XmlRootElement(name = "arrendamientoenfideicomiso:Arrendamientoenfideicomiso")
@XmlType(name = "", propOrder = { "version", "pagProvEfecPorFiduc", "rendimFideicom",
	"deduccCorresp", "montTotRet", "montResFiscDistFibras", "montOtrosConceptDistr",
	"descrMontOtrosConceptDistr" })
public class Arrendamientoenfideicomiso {
	// This class sets no default for Version, so the caller must set it for the required attribute
	// to appear.
	private String version;
	private String pagProvEfecPorFiduc;
	private String rendimFideicom;
	private String deduccCorresp;
	// MontTotRet and the three fields after it are optional. A null leaves the attribute out
	// entirely rather than writing an empty value.
	private String montTotRet;
	private String montResFiscDistFibras;
	private String montOtrosConceptDistr;
	private String descrMontOtrosConceptDistr;

	public String getVersion() {
		return version;
	}
	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public String getPagProvEfecPorFiduc() {
		return pagProvEfecPorFiduc;
	}
	@XmlAttribute(name = "PagProvEfecPorFiduc", required = true)
	public void setPagProvEfecPorFiduc(String pagProvEfecPorFiduc) {
		this.pagProvEfecPorFiduc = pagProvEfecPorFiduc;
	}
	public String getRendimFideicom() {
		return rendimFideicom;
	}
	@XmlAttribute(name = "RendimFideicom", required = true)
	public void setRendimFideicom(String rendimFideicom) {
		this.rendimFideicom = rendimFideicom;
	}
	public String getDeduccCorresp() {
		return deduccCorresp;
	}
	@XmlAttribute(name = "DeduccCorresp", required = true)
	public void setDeduccCorresp(String deduccCorresp) {
		this.deduccCorresp = deduccCorresp;
	}
	public String getMontTotRet() {
		return montTotRet;
	}
	@XmlAttribute(name = "MontTotRet", required = false)
	public void setMontTotRet(String montTotRet) {
		this.montTotRet = montTotRet;
	}
	public String getMontResFiscDistFibras() {
		return montResFiscDistFibras;
	}
	@XmlAttribute(name = "MontResFiscDistFibras", required = false)
	public void setMontResFiscDistFibras(String montResFiscDistFibras) {
		this.montResFiscDistFibras = montResFiscDistFibras;
	}
	public String getMontOtrosConceptDistr() {
		return montOtrosConceptDistr;
	}
	@XmlAttribute(name = "MontOtrosConceptDistr", required = false)
	public void setMontOtrosConceptDistr(String montOtrosConceptDistr) {
		this.montOtrosConceptDistr = montOtrosConceptDistr;
	}
	public String getDescrMontOtrosConceptDistr() {
		return descrMontOtrosConceptDistr;
	}
	// The description text is written verbatim, and its presence is not tied by this class to
	// whether MontOtrosConceptDistr is set.
	@XmlAttribute(name = "DescrMontOtrosConceptDistr", required = false)
	public void setDescrMontOtrosConceptDistr(String descrMontOtrosConceptDistr) {
		this.descrMontOtrosConceptDistr = descrMontOtrosConceptDistr;
	}
}
