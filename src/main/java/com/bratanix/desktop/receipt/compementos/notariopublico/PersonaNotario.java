/*
 * Mutable holder for one party's name parts, RFC, CURP and ownership share, with plain getters and
 * setters and no checks. Every field starts null until it is set.
 */
package com.bratanix.desktop.receipt.compementos.notariopublico;

/**
 * A seller (enajenante) or buyer (adquiriente) of the notarios públicos complement; the
 * percentage is the share of the property, as typed.
 */
public class PersonaNotario {
	private String nombre;
	private String apellidoPaterno;
	private String apellidoMaterno;
	private String rfc;
	private String curp;
	/**
	 * Kept as text, not a number, so nothing here checks its range or that the shares of several
	 * parties add up to 100.
	 */
	private String porcentaje;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getApellidoPaterno() {
		return apellidoPaterno;
	}

	public void setApellidoPaterno(String apellidoPaterno) {
		this.apellidoPaterno = apellidoPaterno;
	}

	public String getApellidoMaterno() {
		return apellidoMaterno;
	}

	public void setApellidoMaterno(String apellidoMaterno) {
		this.apellidoMaterno = apellidoMaterno;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getCurp() {
		return curp;
	}

	public void setCurp(String curp) {
		this.curp = curp;
	}

	public String getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(String porcentaje) {
		this.porcentaje = porcentaje;
	}
}
