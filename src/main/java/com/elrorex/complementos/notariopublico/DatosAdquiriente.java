/*
 * Holds the acquiring party of a notarial operation for JAXB to write as an XML element. The
 * element has a CoproSocConyugalE attribute and two child elements, one for a single person and
 * one for a list of co-owners. JAXB reads and writes each property through its getter and setter
 * pair, using the annotations placed on the setters.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * When this object is nested in NotariosPublicos, the parent's element name is written instead of
 * this root name.
 */
@XmlRootElement(name = "notariospublicos:Adquiriente")
@XmlType(name="", propOrder={"coproSocConyugalE", "datosUnAdquiriente", "datosAdquirientesCopSC"})

public class DatosAdquiriente 
{

	private String coproSocConyugalE;
	
	private DatosUnAdquiriente datosUnAdquiriente;
	
	private DatosAdquirientesCopSC datosAdquirientesCopSC;

	public String getCoproSocConyugalE() {
		return coproSocConyugalE;
	}
	
	@XmlAttribute(name="CoproSocConyugalE", required=true)
	public void setCoproSocConyugalE(String coproSocConyugalE) {
		this.coproSocConyugalE = coproSocConyugalE;
	}

	public DatosUnAdquiriente getDatosUnAdquiriente() {
		return datosUnAdquiriente;
	}

	@XmlElement(name = "notariospublicos:DatosUnAdquiriente", required=true )
	public void setDatosUnAdquiriente(DatosUnAdquiriente datosUnAdquiriente) {
		this.datosUnAdquiriente = datosUnAdquiriente;
	}

	public DatosAdquirientesCopSC getDatosAdquirientesCopSC() {
		return datosAdquirientesCopSC;
	}

	@XmlElement(name = "notariospublicos:DatosAdquirientesCopSC", required=true )
	public void setDatosAdquirientesCopSC(DatosAdquirientesCopSC datosAdquirientesCopSC) {
		this.datosAdquirientesCopSC = datosAdquirientesCopSC;
	}
    	
}
