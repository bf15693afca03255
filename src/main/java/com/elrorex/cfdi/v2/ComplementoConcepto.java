/*
 * Binds the ComplementoConcepto element of a v2 concept, which can carry one optional
 * instEducativas child; when that child is null it is left out.
 */
package com.elrorex.cfdi.v2;

import com.elrorex.complementos.iedu.InstEducativas;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name="", propOrder={"instEducativas"})
public class ComplementoConcepto {
	private InstEducativas instEducativas;

	public InstEducativas getInstEducativas() {
		return instEducativas;
	}
	@XmlElement(name="iedu:instEducativas", required=false)
	public void setInstEducativas(InstEducativas instEducativas) {
		this.instEducativas = instEducativas;
	}
}
