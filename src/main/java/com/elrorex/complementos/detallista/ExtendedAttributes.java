/*
 * Wrapper holding one optional LotNumber, written as a detallista:lotNumber child; when that is
 * null, the wrapper element is written with no children.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "lotNumber" })
public class ExtendedAttributes {

	private LotNumber lotNumber;

	public LotNumber getLotNumber() {
		return lotNumber;
	}

	@XmlElement(name = "detallista:lotNumber", required = false)
	public void setLotNumber(LotNumber lotNumber) {
		this.lotNumber = lotNumber;
	}

}
