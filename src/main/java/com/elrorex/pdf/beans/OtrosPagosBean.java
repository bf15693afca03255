/*
 * Header of one other payment as captured in the payroll form: type, key, concept and amount, plus
 * a list of OtroPagoBean details. OtroBean holds the same data flattened into one object.
 */
package com.elrorex.pdf.beans;

import java.util.List;

/**
 * Otro pago capturado en la forma de nomina; listaOtroPago lleva su detalle (subsidio o compensacion).
 */
public class OtrosPagosBean {

	private String tipoOtroPago;
	private String clave;
	private String concepto;
	private String importe;
	/**
	 * Starts null and is stored and returned by reference, so readers must handle null, and edits
	 * to the returned list change this bean.
	 */
	private List<OtroPagoBean> listaOtroPago;

	public String getTipoOtroPago() {
		return tipoOtroPago;
	}

	public void setTipoOtroPago(String tipoOtroPago) {
		this.tipoOtroPago = tipoOtroPago;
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

	public List<OtroPagoBean> getListaOtroPago() {
		return listaOtroPago;
	}

	public void setListaOtroPago(List<OtroPagoBean> listaOtroPago) {
		this.listaOtroPago = listaOtroPago;
	}
}
