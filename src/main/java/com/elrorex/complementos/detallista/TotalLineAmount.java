/*
 * Holds a line's gross and net totals by reusing the GrossPrice and NetPrice types under the
 * grossAmount and netAmount element names. Each is optional, and nothing checks one against the
 * other.
 */
package com.elrorex.complementos.detallista;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "grossAmount", "netAmount" })
public class TotalLineAmount {

	private GrossPrice grossAmount;
	private NetPrice netAmount;

	public GrossPrice getGrossAmount() {
		return this.grossAmount;
	}

	@XmlElement(name = "detallista:grossAmount", required = false)
	public void setGrossAmount(GrossPrice grossAmount) {
		this.grossAmount = grossAmount;
	}

	public NetPrice getNetAmount() {
		return this.netAmount;
	}

	@XmlElement(name = "detallista:netAmount", required = false)
	public void setNetAmount(NetPrice netAmount) {
		this.netAmount = netAmount;
	}

}
