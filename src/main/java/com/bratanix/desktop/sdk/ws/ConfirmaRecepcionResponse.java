package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for confirmaRecepcion. It has a single ArrayOfString child whose element name is
 * the field name confirmaRecepcionResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "confirmaRecepcionResult" })
@XmlRootElement(name = "confirmaRecepcionResponse")
public class ConfirmaRecepcionResponse {

	protected ArrayOfString confirmaRecepcionResult;

	/**
	 * Gets the value of the confirmaRecepcionResult property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getConfirmaRecepcionResult() {
		return confirmaRecepcionResult;
	}

	/**
	 * Sets the value of the confirmaRecepcionResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setConfirmaRecepcionResult(ArrayOfString value) {
		this.confirmaRecepcionResult = value;
	}

}
