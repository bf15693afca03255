package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for generarPfx. Its single ArrayOfString child is named after the field
 * generarPfxResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "generarPfxResult" })
@XmlRootElement(name = "generarPfxResponse")
public class GenerarPfxResponse {

	protected ArrayOfString generarPfxResult;

	/**
	 * Gets the value of the generarPfxResult property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getGenerarPfxResult() {
		return generarPfxResult;
	}

	/**
	 * Sets the value of the generarPfxResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setGenerarPfxResult(ArrayOfString value) {
		this.generarPfxResult = value;
	}

}
