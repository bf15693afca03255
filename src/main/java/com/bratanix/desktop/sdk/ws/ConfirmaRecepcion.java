package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for confirmaRecepcion. Fields bind directly and are written in propOrder order
 * under capitalised names from the annotations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuario", "password", "rfcEmisor", "serie",
		"uuid" })
@XmlRootElement(name = "confirmaRecepcion")
public class ConfirmaRecepcion {

	@XmlElement(name = "Usuario")
	protected String usuario;
	@XmlElement(name = "Password")
	protected String password;
	// This request pairs RFCEmisor with an element named Serie, while cancelaCFDI uses
	// SerieEmisor. Each element name has to match its own request.
	@XmlElement(name = "RFCEmisor")
	protected String rfcEmisor;
	@XmlElement(name = "Serie")
	protected String serie;
	@XmlElement(name = "UUID")
	protected String uuid;

	/**
	 * Gets the value of the usuario property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuario() {
		return usuario;
	}

	/**
	 * Sets the value of the usuario property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUsuario(String value) {
		this.usuario = value;
	}

	/**
	 * Gets the value of the password property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the value of the password property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPassword(String value) {
		this.password = value;
	}

	/**
	 * Gets the value of the rfcEmisor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRFCEmisor() {
		return rfcEmisor;
	}

	/**
	 * Sets the value of the rfcEmisor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRFCEmisor(String value) {
		this.rfcEmisor = value;
	}

	/**
	 * Gets the value of the serie property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSerie() {
		return serie;
	}

	/**
	 * Sets the value of the serie property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSerie(String value) {
		this.serie = value;
	}

	/**
	 * Gets the value of the uuid property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUUID() {
		return uuid;
	}

	/**
	 * Sets the value of the uuid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUUID(String value) {
		this.uuid = value;
	}

}
