/*
 * UbicacionFiscal has the same ten String attributes and XML names as Ubicacion, but marks calle,
 * codigoPostal, estado, municipio and pais as required; Emisor uses it for cfdi:DomicilioFiscal.
 * Values are stored and returned unchanged. None of the required markings is checked in these
 * setters, so a null reaches the marshaller and is left out of the output.
 */
package com.elrorex.cfdi.v32;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * As in Ubicacion, all properties are attributes, so this ordering has no child elements to
 * arrange.
 */
@XmlType(name = "", propOrder = { "calle", "noExterior", "noInterior", "colonia", "localidad", "referencia", "municipio", "estado", "pais", "codigoPostal" })

public class UbicacionFiscal {
	  private String calle;
	    private String noExterior;
	    private String noInterior;
	    private String colonia;
	    private String localidad;
	    private String referencia;
	    private String municipio;
	    private String estado;
	    private String pais;
	    private String codigoPostal;
	 
		public String getCalle() {
	        return calle;
	    }
	    
	    // calle is required here but optional in Ubicacion. When an address is copied from
	    // Ubicacion into this type, the annotations call for calle, codigoPostal, estado,
	    // municipio and pais to be set.
	    @XmlAttribute(name = "calle", required = true)
	    public void setCalle(String value) {
	        this.calle = value;
	    }

	    public String getCodigoPostal() {
	        return codigoPostal;
	    }

	    @XmlAttribute(name = "codigoPostal", required = true)
	    public void setCodigoPostal(String value) {
	        this.codigoPostal = value;
	    }

	    public String getColonia() {
	        return colonia;
	    }

	    // colonia, localidad, noExterior, noInterior and referencia stay optional, as they are in
	    // Ubicacion.
	    @XmlAttribute(name = "colonia", required = false)
	    public void setColonia(String value) {
	        this.colonia = value;
	    }

	    public String getEstado() {
	        return estado;
	    }

	    @XmlAttribute(name = "estado", required = true)
	    public void setEstado(String value) {
	        this.estado = value;
	    }

	    public String getLocalidad() {
	        return localidad;
	    }
	    
	    @XmlAttribute(name = "localidad", required = false)
	    public void setLocalidad(String value) {
	        this.localidad = value;
	    }

		public String getMunicipio() {
			return municipio;
		}

	    @XmlAttribute(name = "municipio", required = true)
		public void setMunicipio(String value) {
			this.municipio = value;
		}

		public String getNoExterior() {
			return noExterior;
		}

	    @XmlAttribute(name = "noExterior", required = false)
		public void setNoExterior(String value) {
			this.noExterior = value;
		}

		public String getNoInterior() {
			return noInterior;
		}

	    @XmlAttribute(name = "noInterior", required = false)
		public void setNoInterior(String value) {
			this.noInterior = value;
		}

	    public String getPais() {
	        return pais;
	    }
	    @XmlAttribute(name = "pais", required = true)
	    public void setPais(String value) {
	        this.pais = value;
	    }
	   
		public String getReferencia() {
			return referencia;
		}

	    @XmlAttribute(name = "referencia", required = false)
		public void setReferencia(String value) {
			this.referencia = value;
		}

}
