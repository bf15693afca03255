/*
 * Describes a single acquiring person as an XML element with five String attributes: name,
 * paternal and maternal surnames, RFC and CURP. DatosAdquiriente holds one instance as its
 * DatosUnAdquiriente child. Unlike the co-owner form, it has no percentage.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "notariospublicos:DatosUnAdquiriente")
@XmlType(name="", propOrder={"nombre", "apellidoPaterno", "apellidoMaterno", "rfc", "curp" })

public class DatosUnAdquiriente 
{
	private String nombre;

	private String apellidoPaterno;
	
	private String apellidoMaterno;
	
	private String rfc;
	
	// No format check; written as set.
	private String curp;

	public String getNombre() {
		return nombre;
	}
	// Each attribute here is marked required for the schema only; marshalling leaves out a null
	// value and raises no error.
	@XmlAttribute(name="Nombre", required=true)
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellidoPaterno() {
		return apellidoPaterno;
	}

	@XmlAttribute(name="ApellidoPaterno", required=true)
	public void setApellidoPaterno(String apellidoPaterno) {
		this.apellidoPaterno = apellidoPaterno;
	}

	public String getApellidoMaterno() {
		return apellidoMaterno;
	}

	@XmlAttribute(name="ApellidoMaterno", required=true)
	public void setApellidoMaterno(String apellidoMaterno) {
		this.apellidoMaterno = apellidoMaterno;
	}

	public String getRfc() {
		return rfc;
	}

	@XmlAttribute(name="RFC", required=true)
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getCurp() {
		return curp;
	}

	@XmlAttribute(name="CURP", required=true)
	public void setCurp(String curp) {
		this.curp = curp;
	}
	
}
