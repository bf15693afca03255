/*
 * Root element for the partial construction services data, holding the version and permit number
 * as attributes and one required Inmueble child element built by the caller.
 */
package com.elrorex.complementos.servParcialesConstruccion;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "servicioparcial:parcialesconstruccion")
@XmlType(name = "", propOrder = { "version", "numPerLicoAut","inmueble" })
public class ServiciosParcialesConstruccion {

	private String version;
	private String numPerLicoAut;
	private Inmueble inmueble;

	public String getVersion() {
		return version;
	}

	@XmlAttribute(name = "Version", required = true)
	public void setVersion(String version) {
		// Whatever is passed is discarded and "1.0" is stored instead; if this setter is never
		// called, the field stays null and the attribute is omitted.
		version = "1.0";
		this.version = version;
	}

	public Inmueble getInmueble() {
		return inmueble;
	}
	
	// This mapping is placed on the getter rather than the setter; JAXB accepts either accessor of
	// the property.
	@XmlAttribute(name = "NumPerLicoAut", required = true)
	public String getNumPerLicoAut() {
		return numPerLicoAut;
	}

	public void setNumPerLicoAut(String numPerLicoAut) {
		this.numPerLicoAut = numPerLicoAut;
	}

	@XmlElement(name = "servicioparcial:Inmueble", required = true)
	public void setInmueble(Inmueble inmueble) {
		this.inmueble = inmueble;
	}
}
