package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for cancelaCFDI. Fields bind directly and are written in propOrder order, so
 * reordering that list changes the XML that is sent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "usuario", "password", "rfcEmisor",
		"serieEmisor", "uuid", "certificadoPKCS12Base64", "passwordPKCS12" })
@XmlRootElement(name = "cancelaCFDI")
public class CancelaCFDI {

	// Element names come from the annotations, not the fields. Renaming a field changes only its
	// entry in propOrder.
	@XmlElement(name = "Usuario")
	protected String usuario;
	@XmlElement(name = "Password")
	protected String password;
	@XmlElement(name = "RFCEmisor")
	protected String rfcEmisor;
	@XmlElement(name = "SerieEmisor")
	protected String serieEmisor;
	@XmlElement(name = "UUID")
	protected String uuid;
	// The wire name has an underscore before Base64, unlike the field name.
	@XmlElement(name = "certificadoPKCS12_Base64")
	protected String certificadoPKCS12Base64;
	// Without @XmlElement, the element is named passwordPKCS12, exactly as the field is.
	protected String passwordPKCS12;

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
	 * Gets the value of the serieEmisor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSerieEmisor() {
		return serieEmisor;
	}

	/**
	 * Sets the value of the serieEmisor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSerieEmisor(String value) {
		this.serieEmisor = value;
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

	/**
	 * Gets the value of the certificadoPKCS12Base64 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCertificadoPKCS12Base64() {
		return certificadoPKCS12Base64;
	}

	/**
	 * Sets the value of the certificadoPKCS12Base64 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCertificadoPKCS12Base64(String value) {
		this.certificadoPKCS12Base64 = value;
	}

	/**
	 * Gets the value of the passwordPKCS12 property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPasswordPKCS12() {
		return passwordPKCS12;
	}

	/**
	 * Sets the value of the passwordPKCS12 property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPasswordPKCS12(String value) {
		this.passwordPKCS12 = value;
	}

}
