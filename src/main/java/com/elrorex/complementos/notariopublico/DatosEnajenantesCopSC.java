/*
 * Wraps the list of transferring co-owners; the parent writes this as one element, and each list
 * entry becomes a DatosEnajenanteCopSC child inside it.
 */
package com.elrorex.complementos.notariopublico;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="", propOrder={"listaDatosEnajenanteCopSC"})

public class DatosEnajenantesCopSC 
{
	private List<DatosEnajenanteCopSC> listaDatosEnajenanteCopSC;

	public List<DatosEnajenanteCopSC> getListaDatosEnajenanteCopSC() {
		return listaDatosEnajenanteCopSC;
	}

	// A null or empty list writes no children.
	@XmlElement(name="notariospublicos:DatosEnajenanteCopSC", required=false)
	public void setListaDatosEnajenanteCopSC(List<DatosEnajenanteCopSC> listaDatosEnajenanteCopSC) {
		this.listaDatosEnajenanteCopSC = listaDatosEnajenanteCopSC;
	}
	
}
