/*
 * Root of the SPEI complement; marshalling writes one spei:SPEI_Tercero element for each list
 * entry, in list order.
 */
package com.elrorex.complementos.spei;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * SPEI third-party payments complement (spei.xsd): one spei:SPEI_Tercero element per entry.
 */
@XmlRootElement(name = "spei:Complemento_SPEI")
@XmlType(name = "", propOrder = { "speiTercero" })
public class ComplementoSPEI {
	// A null or empty list writes no SPEI_Tercero element, even though the element is marked
	// required.
	private List<SpeiTercero> speiTercero;

	public List<SpeiTercero> getSpeiTercero() {
		return speiTercero;
	}
	@XmlElement(name = "spei:SPEI_Tercero", required = true)
	public void setSpeiTercero(List<SpeiTercero> speiTercero) {
		this.speiTercero = speiTercero;
	}
}
