package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, not through the getters and setters. propOrder fixes
 * the order of the child elements, and name = "" makes the type anonymous, so it is bound only
 * through its root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuario", "password", "rfc", "serie",
		"creditos" })
@XmlRootElement(name = "agregaCliente")
public class AgregaCliente {

	// The wire names come from these annotations and are capitalised. propOrder still lists the
	// Java field names.
	@XmlElement(name = "Usuario")
	protected String usuario;
	@XmlElement(name = "Password")
	protected String password;
	@XmlElement(name = "RFC")
	protected String rfc;
	@XmlElement(name = "Serie")
	protected String serie;
	// A primitive int is always written, so an unset value goes out as 0 instead of being left
	// out.
	@XmlElement(name = "Creditos")
	protected int creditos;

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
	 * Gets the value of the creditos property.
	 * 
	 */
	public int getCreditos() {
		return creditos;
	}

	/**
	 * Sets the value of the creditos property.
	 * 
	 */
	public void setCreditos(int value) {
		this.creditos = value;
	}

}
