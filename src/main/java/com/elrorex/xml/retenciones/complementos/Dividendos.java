/*
 * Root of the dividends complement: a required Version attribute plus optional DividOUtil and
 * Remanente child elements, written in that order and each omitted when null.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Dividends complement: the dividend or profit data and the remainder, both optional.
 */
@XmlRootElement(name = "dividendos:Dividendos")
@XmlType(name = "", propOrder = { "version", "dividOUtil", "remanente" })
public class Dividendos {
	private String version;
	private DividOUtil dividOUtil;
	private Remanente remanente;

	public String getVersion() {
		return version;
	}
	// Version has no default, so the caller must set it for the attribute to appear.
	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public DividOUtil getDividOUtil() {
		return dividOUtil;
	}
	// Child names use the literal dividendos: prefix, matching the root element's name.
	@XmlElement(name = "dividendos:DividOUtil", required = false)
	public void setDividOUtil(DividOUtil dividOUtil) {
		this.dividOUtil = dividOUtil;
	}
	public Remanente getRemanente() {
		return remanente;
	}
	@XmlElement(name = "dividendos:Remanente", required = false)
	public void setRemanente(Remanente remanente) {
		this.remanente = remanente;
	}
}
