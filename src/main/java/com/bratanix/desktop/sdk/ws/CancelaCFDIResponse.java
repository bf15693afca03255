package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for cancelaCFDI. It has a single ArrayOfString child whose element name is the
 * field name cancelaCFDIResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cancelaCFDIResult" })
@XmlRootElement(name = "cancelaCFDIResponse")
public class CancelaCFDIResponse {

	protected ArrayOfString cancelaCFDIResult;

	/**
	 * Gets the value of the cancelaCFDIResult property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getCancelaCFDIResult() {
		return cancelaCFDIResult;
	}

	/**
	 * Sets the value of the cancelaCFDIResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setCancelaCFDIResult(ArrayOfString value) {
		this.cancelaCFDIResult = value;
	}

}
