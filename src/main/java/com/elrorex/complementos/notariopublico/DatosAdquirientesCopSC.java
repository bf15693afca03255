/*
 * Wraps the list of acquiring co-owners; each entry is written as its own DatosAdquirienteCopSC
 * child element inside this one, with no extra wrapper.
 */
package com.elrorex.complementos.notariopublico;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="", propOrder={"listaDatosAdquirienteCopSC"})

public class DatosAdquirientesCopSC 
{
	private List<DatosAdquirienteCopSC> listaDatosAdquirienteCopSC;
		
	public List<DatosAdquirienteCopSC> getListaDatosAdquirienteCopSC() {
		return listaDatosAdquirienteCopSC;
	}
	
	// A null or empty list gives no child elements.
	@XmlElement(name="notariospublicos:DatosAdquirienteCopSC", required=false)
	public void setListaDatosAdquirienteCopSC(List<DatosAdquirienteCopSC> listaDatosAdquirienteCopSC) {
		this.listaDatosAdquirienteCopSC = listaDatosAdquirienteCopSC;
	}

}
