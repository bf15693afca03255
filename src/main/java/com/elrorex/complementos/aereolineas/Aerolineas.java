/*
 * Root of an airline complement: holds the Version and TUA values, written as attributes of the
 * root element, and an optional nested OtrosCargos element with the itemized extra charges. JAXB
 * maps it through the annotated setters and reads values back through the paired getters.
 */
package com.elrorex.complementos.aereolineas;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "aerolineas:Aerolineas")
@XmlType(name = "", propOrder = { "version", "tua", "otrosCargos" })
public class Aerolineas {

	private String version;
	private String tua;
	// Left null when there are no other charges; JAXB then writes no OtrosCargos element.
	private OtrosCargos otrosCargos;

	public String getVersion() {
		return version;
	}

	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		this.version = version;
	}

	public String getTua() {
		return tua;
	}

	@XmlAttribute(name = "TUA", required = true)
	public void setTua(String tua) {
		this.tua = tua;
	}

	public OtrosCargos getOtrosCargos() {
		return otrosCargos;
	}

	@XmlElement(name = "aerolineas:OtrosCargos", required = false)
	public void setOtrosCargos(OtrosCargos otrosCargos) {
		this.otrosCargos = otrosCargos;
	}

}
