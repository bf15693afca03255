/*
 * Wraps the complement of a single invoice concept. When instEducativas is set it is written as an
 * iedu:instEducativas child; when it is null the wrapper has no children.
 */
package com.elrorex.cfdi.v22;

import com.elrorex.complementos.iedu.InstEducativas;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * As in version 2.0, only instEducativas is mapped.
 */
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
