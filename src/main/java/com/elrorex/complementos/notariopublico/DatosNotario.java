/*
 * Describes the notary as one XML element with four String attributes, CURP, NumNotaria,
 * EntidadFederativa and Adscripcion. NotariosPublicos holds one instance and writes it as its
 * DatosNotario child.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name="notariospublicos:DatosNotario")
@XmlType(name="", propOrder={"curp", "numNotaria", "entidadFederativa", "adscripcion"})

public class DatosNotario 
{
	private String curp;
	
	// Kept as text, so leading zeros or letters are written exactly as set.
	private String numNotaria;
	
	private String entidadFederativa;
	
	private String adscripcion;

	public String getCurp() {
		return curp;
	}
	
	// Required marks the generated schema only; a null value is dropped from the output rather
	// than rejected.
	@XmlAttribute(name="CURP", required=true)
	public void setCurp(String curp) {
		this.curp = curp;
	}

	public String getNumNotaria() {
		return numNotaria;
	}
	
	@XmlAttribute(name="NumNotaria", required=true)
	public void setNumNotaria(String numNotaria) {
		this.numNotaria = numNotaria;
	}

	public String getEntidadFederativa() {
		return entidadFederativa;
	}
	
	@XmlAttribute(name="EntidadFederativa", required=true)
	public void setEntidadFederativa(String entidadFederativa) {
		this.entidadFederativa = entidadFederativa;
	}

	public String getAdscripcion() {
		return adscripcion;
	}
	
	@XmlAttribute(name="Adscripcion", required=true)
	public void setAdscripcion(String adscripcion) {
		this.adscripcion = adscripcion;
	}

}
