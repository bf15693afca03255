/*
 * Groups other charges: a TotalCargos attribute plus a list of Cargo entries, each written in list
 * order as its own repeated aerolineas:Cargo element.
 */
package com.elrorex.complementos.aereolineas;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "totalCargos", "listaCargo" })
public class OtrosCargos {

	private String totalCargos;
	// A null or empty list yields no Cargo elements; the total is not computed from the entries
	// and is stored exactly as set.
	private List<Cargo> listaCargo;

	public String getTotalCargos() {
		return totalCargos;
	}

	@XmlAttribute(name = "TotalCargos", required = true)
	public void setTotalCargos(String totalCargos) {
		this.totalCargos = totalCargos;
	}

	public List<Cargo> getListaCargo() {
		return listaCargo;
	}

	@XmlElement(name = "aerolineas:Cargo", required = false)
	public void setListaCargo(List<Cargo> listaCargo) {
		this.listaCargo = listaCargo;
	}

}
