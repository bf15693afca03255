/*
 * JAXB wrapper that writes each HorasExtra in the list as a repeated nomina12:HorasExtra element,
 * in list order. The prefix is part of the literal name, so the enclosing document must declare
 * it.
 */
package com.elrorex.complementos.nomina;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper of a list of HorasExtra entries, one nomina12:HorasExtra element each.
 */
@XmlType(name = "", propOrder = { "listaHoraExtra" })
public class HorasExtras {
	private List<HorasExtra> listaHoraExtra;

	public List<HorasExtra> getListaHoraExtra() {
		return listaHoraExtra;
	}
	@XmlElement(name = "nomina12:HorasExtra", required = false)
	public void setListaHoraExtra(List<HorasExtra> listaHoraExtra) {
		this.listaHoraExtra = listaHoraExtra;
	}
}
