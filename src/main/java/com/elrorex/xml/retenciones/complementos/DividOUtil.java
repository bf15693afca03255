/*
 * Holds dividend or profit data as eight attributes of a nested element that Dividendos writes as
 * its DividOUtil child, with four flagged required and four optional. Every value is a string, so
 * amounts such as "2500.00" are emitted exactly as supplied. No relation between the Mexican,
 * foreign and national credit amounts is checked.
 */
package com.elrorex.xml.retenciones.complementos;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Dividend or profit distributed.
 */
@XmlType(name = "", propOrder = { "cveTipDivOUilt", "montISRAcredRetMexico",
	"montISRAcredRetExtranjero", "montRetExtDivExt", "tipoSocDistrDiv", "montISRAcredNal",
	"montDivAcumNal", "montDivAcumExt" })
public class DividOUtil {
	private String cveTipDivOUilt;
	// MontISRAcredRetMexico and MontISRAcredRetExtranjero are both required. A split of "300.00"
	// Mexican credit and no foreign credit therefore still needs "0.00" set on the foreign field
	// for that attribute to be written.
	private String montISRAcredRetMexico;
	private String montISRAcredRetExtranjero;
	private String montRetExtDivExt;
	private String tipoSocDistrDiv;
	private String montISRAcredNal;
	private String montDivAcumNal;
	private String montDivAcumExt;

	public String getCveTipDivOUilt() {
		return cveTipDivOUilt;
	}
	// The accessor keeps the callers' spelling; the attribute is the schema's CveTipDivOUtil.
	@XmlAttribute(name = "CveTipDivOUtil", required = true)
	public void setCveTipDivOUilt(String cveTipDivOUilt) {
		this.cveTipDivOUilt = cveTipDivOUilt;
	}
	public String getMontISRAcredRetMexico() {
		return montISRAcredRetMexico;
	}
	@XmlAttribute(name = "MontISRAcredRetMexico", required = true)
	public void setMontISRAcredRetMexico(String montISRAcredRetMexico) {
		this.montISRAcredRetMexico = montISRAcredRetMexico;
	}
	public String getMontISRAcredRetExtranjero() {
		return montISRAcredRetExtranjero;
	}
	@XmlAttribute(name = "MontISRAcredRetExtranjero", required = true)
	public void setMontISRAcredRetExtranjero(String montISRAcredRetExtranjero) {
		this.montISRAcredRetExtranjero = montISRAcredRetExtranjero;
	}
	public String getMontRetExtDivExt() {
		return montRetExtDivExt;
	}
	// MontRetExtDivExt is optional and is dropped when null.
	@XmlAttribute(name = "MontRetExtDivExt", required = false)
	public void setMontRetExtDivExt(String montRetExtDivExt) {
		this.montRetExtDivExt = montRetExtDivExt;
	}
	public String getTipoSocDistrDiv() {
		return tipoSocDistrDiv;
	}
	// TipoSocDistrDiv is the last required attribute, and the three after it are optional and
	// omitted when null.
	@XmlAttribute(name = "TipoSocDistrDiv", required = true)
	public void setTipoSocDistrDiv(String tipoSocDistrDiv) {
		this.tipoSocDistrDiv = tipoSocDistrDiv;
	}
	public String getMontISRAcredNal() {
		return montISRAcredNal;
	}
	@XmlAttribute(name = "MontISRAcredNal", required = false)
	public void setMontISRAcredNal(String montISRAcredNal) {
		this.montISRAcredNal = montISRAcredNal;
	}
	public String getMontDivAcumNal() {
		return montDivAcumNal;
	}
	@XmlAttribute(name = "MontDivAcumNal", required = false)
	public void setMontDivAcumNal(String montDivAcumNal) {
		this.montDivAcumNal = montDivAcumNal;
	}
	public String getMontDivAcumExt() {
		return montDivAcumExt;
	}
	@XmlAttribute(name = "MontDivAcumExt", required = false)
	public void setMontDivAcumExt(String montDivAcumExt) {
		this.montDivAcumExt = montDivAcumExt;
	}
}
