/*
 * A plain value holder, not a JPA entity, pairing a subcontracting RFC string with a percentage
 * that stays 0.0 until set.
 */
package com.bratanix.desktop.domain;

public class Subcontratacion {

	private String subRFCLaboral;
	private double porcentaje;

	public String getSubRFCLaboral() {
		return subRFCLaboral;
	}

	public double getPorcentaje() {
		return porcentaje;
	}

	public void setSubRFCLaboral(String subRFCLaboral) {
		this.subRFCLaboral = subRFCLaboral;
	}

	public void setPorcentaje(double porcentaje) {
		this.porcentaje = porcentaje;
	}

}
