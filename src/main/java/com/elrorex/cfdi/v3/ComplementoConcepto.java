/*
 * Wraps one optional per-item extension written as a prefixed child element; a null value leaves
 * this wrapper element empty.
 */
package com.elrorex.cfdi.v3;

import com.elrorex.complementos.iedu.InstEducativas;

import javax.xml.bind.annotation.XmlElement;

public class ComplementoConcepto {
	private InstEducativas instEducativas;

	public InstEducativas getInstEducativas() {
		return instEducativas;
	}

	@XmlElement(name = "iedu:instEducativas", required = false)
	public void setInstEducativas(InstEducativas instEducativas) {
		this.instEducativas = instEducativas;
	}
}
