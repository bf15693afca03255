/*
 * Carries one co-owner of the transferring side as an XML element with six String attributes:
 * name, two surnames, RFC, CURP and share percentage. DatosEnajenantesCopSC keeps a list of these
 * and writes one element per entry. Nothing here parses or checks any value.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This root name matters only when the object is marshalled on its own; inside the list, the
 * element name from DatosEnajenantesCopSC is used.
 */
@XmlRootElement(name = "notariospublicos:DatosUnEnajenante")
@XmlType(name="", propOrder={"nombre", "apellidoPaterno", "apellidoMaterno", "rfc", "curp", "porcentaje"})

public class DatosEnajenanteCopSC {
	
	private String nombre;

	private String apellidoPaterno;
	
	private String apellidoMaterno;
	
	private String rfc;
	
	private String curp;
	
	// Stored as text and written as given, with no check on the sum of the shares.
	private String porcentaje;

	public String getNombre() {
		return nombre;
	}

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

	public String getPorcentaje() {
		return porcentaje;
	}
	
	@XmlAttribute(name="Porcentaje", required=true)
	public void setPorcentaje(String porcentaje) {
		this.porcentaje = porcentaje;
	}
	
}
