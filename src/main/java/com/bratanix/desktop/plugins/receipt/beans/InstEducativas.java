/*
 * Holds five text fields for a concept's school complement, each null until set, with no format
 * checks on any of them.
 */
package com.bratanix.desktop.plugins.receipt.beans;

/**
 * The iedu:instEducativas complement of a concept (school fees).
 */
public class InstEducativas {
	private String nombreAlumno;
	private String curp;
	private String nivelEducativo;
	private String autRVOE;
	/**
	 * Stored separately from Receptor's RFC; nothing here links the two.
	 */
	private String rfcPago;

	public String getNombreAlumno() {
		return nombreAlumno;
	}

	public void setNombreAlumno(String nombreAlumno) {
		this.nombreAlumno = nombreAlumno;
	}

	public String getCurp() {
		return curp;
	}

	public void setCurp(String curp) {
		this.curp = curp;
	}

	public String getNivelEducativo() {
		return nivelEducativo;
	}

	public void setNivelEducativo(String nivelEducativo) {
		this.nivelEducativo = nivelEducativo;
	}

	public String getAutRVOE() {
		return autRVOE;
	}

	public void setAutRVOE(String autRVOE) {
		this.autRVOE = autRVOE;
	}

	public String getRfcPago() {
		return rfcPago;
	}

	public void setRfcPago(String rfcPago) {
		this.rfcPago = rfcPago;
	}
}
