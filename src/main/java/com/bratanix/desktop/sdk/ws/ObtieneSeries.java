package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for obtieneSeries. It sends only Usuario, Password and RFC, in that order, with
 * field binding as in the other requests.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuario", "password", "rfc" })
@XmlRootElement(name = "obtieneSeries")
public class ObtieneSeries {

	@XmlElement(name = "Usuario")
	protected String usuario;
	@XmlElement(name = "Password")
	protected String password;
	@XmlElement(name = "RFC")
	protected String rfc;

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
	 * Gets the value of the rfc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRFC() {
		return rfc;
	}

	/**
	 * Sets the value of the rfc property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRFC(String value) {
		this.rfc = value;
	}

}
