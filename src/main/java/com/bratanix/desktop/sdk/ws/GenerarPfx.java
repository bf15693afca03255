package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for generarPfx. Fields bind directly, and propOrder fixes the order in which they
 * are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuario", "password", "rfcEmisor",
		"llavePublicaBase64", "llavePrivadaBase64", "passwordCertificado" })
@XmlRootElement(name = "generarPfx")
public class GenerarPfx {

	@XmlElement(name = "Usuario")
	protected String usuario;
	@XmlElement(name = "Password")
	protected String password;
	@XmlElement(name = "RFCEmisor")
	protected String rfcEmisor;
	// These three fields have no @XmlElement, so their elements carry the field names with a
	// lower-case first letter, unlike the three annotated fields above.
	protected String llavePublicaBase64;
	protected String llavePrivadaBase64;
	protected String passwordCertificado;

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
	 * Gets the value of the llavePublicaBase64 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLlavePublicaBase64() {
		return llavePublicaBase64;
	}

	/**
	 * Sets the value of the llavePublicaBase64 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLlavePublicaBase64(String value) {
		this.llavePublicaBase64 = value;
	}

	/**
	 * Gets the value of the llavePrivadaBase64 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLlavePrivadaBase64() {
		return llavePrivadaBase64;
	}

	/**
	 * Sets the value of the llavePrivadaBase64 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLlavePrivadaBase64(String value) {
		this.llavePrivadaBase64 = value;
	}

	/**
	 * Gets the value of the passwordCertificado property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPasswordCertificado() {
		return passwordCertificado;
	}

	/**
	 * Sets the value of the passwordCertificado property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPasswordCertificado(String value) {
		this.passwordCertificado = value;
	}

}
