/*
 * Customs party identified only by an optional gln child element; Detallista keeps a list of these
 * and writes one Customs element for each.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "gln" })
public class Customs {

	private String gln;

	public String getGln() {
		return gln;
	}

	@XmlElement(name = "detallista:gln", required = false)
	public void setGln(String gln) {
		this.gln = gln;
	}

}
