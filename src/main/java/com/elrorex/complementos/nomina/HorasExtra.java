/*
 * One overtime entry with four required attributes, Dias, TipoHoras, HorasExtra and ImportePagado,
 * whose capitalized names come from the annotations. Every value is a caller-formatted string. Day
 * and hour counts are not checked as integers, and ImportePagado is not computed from them. With
 * no root element declared, the element name comes from the property that holds this object.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Overtime of a percepcion: days, kind of hours, hours and amount paid.
 */
@XmlType(name = "", propOrder = { "dias", "tipoHoras", "horasExtra", "importePagado" })
public class HorasExtra {
	private String dias;
	private String tipoHoras;
	private String horasExtra;
	private String importePagado;

	public String getDias() {
		return dias;
	}
	@XmlAttribute(name = "Dias", required = true)
	public void setDias(String dias) {
		this.dias = dias;
	}
	public String getTipoHoras() {
		return tipoHoras;
	}
	@XmlAttribute(name = "TipoHoras", required = true)
	public void setTipoHoras(String tipoHoras) {
		this.tipoHoras = tipoHoras;
	}
	public String getHorasExtra() {
		return horasExtra;
	}
	@XmlAttribute(name = "HorasExtra", required = true)
	public void setHorasExtra(String horasExtra) {
		this.horasExtra = horasExtra;
	}
	public String getImportePagado() {
		return importePagado;
	}
	@XmlAttribute(name = "ImportePagado", required = true)
	public void setImportePagado(String importePagado) {
		this.importePagado = importePagado;
	}
}
