/*
 * Receptor maps a required rfc attribute, an optional nombre and an optional cfdi:Domicilio child.
 * The address uses Ubicacion, in which only pais is marked required, unlike the UbicacionFiscal
 * that Emisor uses for its fiscal address.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "domicilio", "nombre", "rfc"})

public class Receptor {
    private String rfc;
    private String nombre;

    private Ubicacion domicilio;
  
	public String getNombre() {
        return nombre;
    }

    @XmlAttribute(name = "nombre", required = false)
    public void setNombre(String value) {
        this.nombre = value;
    }

	public String getRfc() {
		return rfc;
	}

    @XmlAttribute(name = "rfc", required = true)
	public void setRfc(String value) {
		this.rfc = value;
	}

	public Ubicacion getDomicilio() {
		return domicilio;
	}

    @XmlElement(name="cfdi:Domicilio",required=false)
	public void setDomicilio(Ubicacion domicilio) {
		this.domicilio = domicilio;
	}

    
}
