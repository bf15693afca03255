/*
 * Holds the six attributes of the school complement as plain strings: five are required and
 * rfcPago is optional. Each written name is fixed in its annotation, so renaming a Java member
 * does not change the output. curp is the only one whose written name differs from its property,
 * as upper-case CURP. All values, version included, are stored as given and never filled in or
 * checked.
 */
package com.elrorex.complementos.iedu;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Private school complement of a concept (iedu.xsd). The element name, iedu:instEducativas, is set
 * by the ComplementoConcepto that holds it.
 */
@XmlType(name = "", propOrder = { "version", "nombreAlumno", "curp", "nivelEducativo", "autRVOE",
	"rfcPago" })
public class InstEducativas {
	private String version;
	private String nombreAlumno;
	private String curp;
	private String nivelEducativo;
	private String autRVOE;
	private String rfcPago;

	public String getVersion() {
		return version;
	}
	@XmlAttribute(name = "version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}
	public String getNombreAlumno() {
		return nombreAlumno;
	}
	@XmlAttribute(name = "nombreAlumno", required = true)
	public void setNombreAlumno(String nombreAlumno) {
		this.nombreAlumno = nombreAlumno;
	}
	public String getCurp() {
		return curp;
	}
	@XmlAttribute(name = "CURP", required = true)
	public void setCurp(String curp) {
		this.curp = curp;
	}
	public String getNivelEducativo() {
		return nivelEducativo;
	}
	@XmlAttribute(name = "nivelEducativo", required = true)
	public void setNivelEducativo(String nivelEducativo) {
		this.nivelEducativo = nivelEducativo;
	}
	public String getAutRVOE() {
		return autRVOE;
	}
	@XmlAttribute(name = "autRVOE", required = true)
	public void setAutRVOE(String autRVOE) {
		this.autRVOE = autRVOE;
	}
	public String getRfcPago() {
		return rfcPago;
	}
	// Because rfcPago is optional, a null value leaves the attribute out.
	@XmlAttribute(name = "rfcPago", required = false)
	public void setRfcPago(String rfcPago) {
		this.rfcPago = rfcPago;
	}
}
