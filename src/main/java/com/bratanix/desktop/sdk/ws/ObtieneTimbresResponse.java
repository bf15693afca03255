package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for obtieneTimbres. Its single ArrayOfString child is named after the field
 * obtieneTimbresResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "obtieneTimbresResult" })
@XmlRootElement(name = "obtieneTimbresResponse")
public class ObtieneTimbresResponse {

	protected ArrayOfString obtieneTimbresResult;

	/**
	 * Gets the value of the obtieneTimbresResult property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getObtieneTimbresResult() {
		return obtieneTimbresResult;
	}

	/**
	 * Sets the value of the obtieneTimbresResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setObtieneTimbresResult(ArrayOfString value) {
		this.obtieneTimbresResult = value;
	}

}
