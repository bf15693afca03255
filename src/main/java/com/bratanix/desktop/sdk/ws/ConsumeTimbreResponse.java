package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for consumeTimbre. It has a single ArrayOfString child whose element name is the
 * field name consumeTimbreResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "consumeTimbreResult" })
@XmlRootElement(name = "consumeTimbreResponse")
public class ConsumeTimbreResponse {

	protected ArrayOfString consumeTimbreResult;

	/**
	 * Gets the value of the consumeTimbreResult property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getConsumeTimbreResult() {
		return consumeTimbreResult;
	}

	/**
	 * Sets the value of the consumeTimbreResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setConsumeTimbreResult(ArrayOfString value) {
		this.consumeTimbreResult = value;
	}

}
