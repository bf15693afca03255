/*
 * Plain bean for one deduction line on the payroll receipt; all six values are strings, stored and
 * returned unchanged, with no XML mapping.
 */
package com.elrorex.pdf.beans;

/**
 * Deduccion de nomina que se imprime en el recibo.
 */
public class DeduccionesBean {

	/**
	 * tipo and clave are stored as given; no catalog lookup happens here.
	 */
	private String tipo;
	private String clave;
	private String concepto;
	/**
	 * importe, importeGravado and importeExento are kept independently; nothing here checks that
	 * they agree or that they are numeric.
	 */
	private String importe;
	private String importeGravado;
	private String importeExento;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getImporteGravado() {
		return importeGravado;
	}

	public void setImporteGravado(String importeGravado) {
		this.importeGravado = importeGravado;
	}

	public String getImporteExento() {
		return importeExento;
	}

	public void setImporteExento(String importeExento) {
		this.importeExento = importeExento;
	}
}
