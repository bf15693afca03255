/*
 * Plain bean for one perception line on the payroll receipt: type, key, concept, taxed and exempt
 * amounts, valordelMercado and precioAlOtorgarse, all as strings, plus the overtime rows that
 * belong to this perception.
 */
package com.elrorex.pdf.beans;

import java.util.List;

/**
 * Percepcion de nomina que se imprime en el recibo; horas lleva las horas extra de la percepcion.
 */
public class PercepcionesBean {

	private String tipo;
	private String clave;
	private String concepto;
	/**
	 * Unlike DeduccionesBean there is no total importe field; only the taxed and exempt parts are
	 * kept.
	 */
	private String importeGravado;
	private String importeExento;
	private String valordelMercado;
	private String precioAlOtorgarse;
	/**
	 * Starts null and is stored and returned by reference; a perception with no overtime may leave
	 * it null, so readers must check before iterating.
	 */
	private List<HorasExtrasBean> horas;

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

	public String getValordelMercado() {
		return valordelMercado;
	}

	public void setValordelMercado(String valordelMercado) {
		this.valordelMercado = valordelMercado;
	}

	public String getPrecioAlOtorgarse() {
		return precioAlOtorgarse;
	}

	public void setPrecioAlOtorgarse(String precioAlOtorgarse) {
		this.precioAlOtorgarse = precioAlOtorgarse;
	}

	public List<HorasExtrasBean> getHoras() {
		return horas;
	}

	public void setHoras(List<HorasExtrasBean> horas) {
		this.horas = horas;
	}
}
