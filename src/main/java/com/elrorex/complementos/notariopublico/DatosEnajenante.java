/*
 * Holds the transferring party for JAXB to write as an XML element. The element has a
 * CoproSocConyugalE attribute plus, optionally, a single-person child and a child listing
 * co-owners. Properties are bound through the getter and setter pairs, with annotations on the
 * setters. Both child elements are marked optional here, while the acquiring side marks its two as
 * required.
 */
package com.elrorex.complementos.notariopublico;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "notariospublicos:DatosEnajenante")
@XmlType(name="", propOrder={"coproSocConyugalE", "datosUnEnajenante", "datosEnajenantesCopSC"})
public class DatosEnajenante 
{
	private String coproSocConyugalE;
	
	private DatosUnEnajenante datosUnEnajenante;
	
	private DatosEnajenantesCopSC datosEnajenantesCopSC;

	public String getCoproSocConyugalE() {
		return coproSocConyugalE;
	}

	@XmlAttribute(name = "CoproSocConyugalE", required=true)
	public void setCoproSocConyugalE(String coproSocConyugalE) {
		this.coproSocConyugalE = coproSocConyugalE;
	}

	public DatosUnEnajenante getDatosUnEnajenante() {
		return datosUnEnajenante;
	}

	// Left out of the output while null.
	@XmlElement(name = "notariospublicos:DatosUnEnajenante", required=false)
	public void setDatosUnEnajenante(DatosUnEnajenante datosUnEnajenante) {
		this.datosUnEnajenante = datosUnEnajenante;
	}

	public DatosEnajenantesCopSC getDatosEnajenantesCopSC() {
		return datosEnajenantesCopSC;
	}

	@XmlElement(name = "notariospublicos:DatosEnajenantesCopSC", required=false)
	public void setDatosEnajenantesCopSC(DatosEnajenantesCopSC datosEnajenantesCopSC) {
		this.datosEnajenantesCopSC = datosEnajenantesCopSC;
	}
	
}
