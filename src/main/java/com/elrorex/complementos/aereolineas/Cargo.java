/*
 * One charge entry with two attributes, CodigoCargo and Importe, both held as plain strings;
 * OtrosCargos keeps a list of these, one element per entry.
 */
package com.elrorex.complementos.aereolineas;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "aerolineas:Cargo")
@XmlType(name = "", propOrder = { "codigoCargo", "importe" })
public class Cargo {

	private String codigoCargo;
	// The amount is kept as text, so no numeric parsing or rounding happens here and the string is
	// written as given.
	private String importe;

	public String getCodigoCargo() {
		return codigoCargo;
	}

	@XmlAttribute(name = "CodigoCargo", required = true)
	public void setCodigoCargo(String codigoCargo) {
		this.codigoCargo = codigoCargo;
	}

	public String getImporte() {
		return importe;
	}

	@XmlAttribute(name = "Importe", required = true)
	public void setImporte(String importe) {
		this.importe = importe;
	}

}
