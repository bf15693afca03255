/*
 * Emisor maps a required rfc and an optional nombre attribute, plus cfdi:DomicilioFiscal, optional
 * cfdi:ExpedidoEn and a list of cfdi:RegimenFiscal children. The fiscal address uses
 * UbicacionFiscal, which marks more address attributes as required, while ExpedidoEn uses the
 * looser Ubicacion.
 */
package com.elrorex.cfdi.v32;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "domicilioFiscal", "expedidoEn", "listaRegimenFiscal", "rfc", "nombre" })

public class Emisor {
    private String rfc;
    private String nombre;

    private UbicacionFiscal domicilioFiscal;
    private Ubicacion expedidoEn;
	// The property name listaRegimenFiscal differs from the element name, and propOrder must use
	// the property name. Each RegimenFiscal in the list is written as its own cfdi:RegimenFiscal
	// element.
	private List<RegimenFiscal> listaRegimenFiscal;
    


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
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

    public UbicacionFiscal getDomicilioFiscal() {
        return domicilioFiscal;
    }

    @XmlElement(name="cfdi:DomicilioFiscal",required=false)
    public void setDomicilioFiscal(UbicacionFiscal value) {
        this.domicilioFiscal = value;
    }
    
	public List<RegimenFiscal> getListaRegimenFiscal() {
		return listaRegimenFiscal;
	}

    @XmlElement(name="cfdi:RegimenFiscal",required=true)
	public void setListaRegimenFiscal(List<RegimenFiscal> listaRegimenFiscal) {
		this.listaRegimenFiscal = listaRegimenFiscal;
	}

	public Ubicacion getExpedidoEn() {
		return expedidoEn;
	}

    @XmlElement(name="cfdi:ExpedidoEn",required=false)
	public void setExpedidoEn(Ubicacion expedidoEn) {
		this.expedidoEn = expedidoEn;
	}
}
