package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for obtieneSeries. Its single ArrayOfString child is named after the field
 * obtieneSeriesResult.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "obtieneSeriesResult" })
@XmlRootElement(name = "obtieneSeriesResponse")
public class ObtieneSeriesResponse {

	protected ArrayOfString obtieneSeriesResult;

	/**
	 * Gets the value of the obtieneSeriesResult property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getObtieneSeriesResult() {
		return obtieneSeriesResult;
	}

	/**
	 * Sets the value of the obtieneSeriesResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setObtieneSeriesResult(ArrayOfString value) {
		this.obtieneSeriesResult = value;
	}

}
