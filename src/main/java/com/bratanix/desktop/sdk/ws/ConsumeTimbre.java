package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for consumeTimbre. Fields bind directly and are written in propOrder order under
 * the capitalised names given below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuario", "password", "rfc", "serie", "cfd" })
@XmlRootElement(name = "consumeTimbre")
public class ConsumeTimbre {

	@XmlElement(name = "Usuario")
	protected String usuario;
	@XmlElement(name = "Password")
	protected String password;
	@XmlElement(name = "RFC")
	protected String rfc;
	@XmlElement(name = "Serie")
	protected String serie;
	// The CFD content is sent as a single string element named CFD.
	@XmlElement(name = "CFD")
	protected String cfd;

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
	 * Gets the value of the cfd property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCFD() {
		return cfd;
	}

	/**
	 * Sets the value of the cfd property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCFD(String value) {
		this.cfd = value;
	}

}
