package com.bratanix.desktop.sdk.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "agregaClienteResult" })
@XmlRootElement(name = "agregaClienteResponse")
public class AgregaClienteResponse {

	protected ArrayOfString agregaClienteResult;

	/**
	 * Gets the value of the agregaClienteResult property.
	 * 
	 * @return possible object is {@link ArrayOfString }
	 * 
	 */
	public ArrayOfString getAgregaClienteResult() {
		return agregaClienteResult;
	}

	/**
	 * Sets the value of the agregaClienteResult property.
	 * 
	 * @param value
	 *            allowed object is {@link ArrayOfString }
	 * 
	 */
	public void setAgregaClienteResult(ArrayOfString value) {
		this.agregaClienteResult = value;
	}

}
