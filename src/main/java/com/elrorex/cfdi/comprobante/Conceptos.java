package com.elrorex.cfdi.comprobante;

import java.util.List;

/**
 * Wrapper of the concept list; the list stays null until set.
 */
public class Conceptos {
	private List<Concepto> concepto;

	public List<Concepto> getConcepto() {
		return concepto;
	}
	/**
	 * Keeps the caller's list itself, so later additions show here.
	 */
	public void setConcepto(List<Concepto> concepto) {
		this.concepto = concepto;
	}
}
