package com.bratanix.desktop.receipt.compementos.aerolineas;

/**
 * Holds one charge as two strings; importe is kept as text, so no parsing or rounding happens
 * here.
 */
public class CargoBean {
	private String	codigoCargo;
	private String	importe;
	
	public String getCodigoCargo() { 
		return codigoCargo; 
	}
	/**
	 * @param codigoCargo
	 *            the codigoCargo to set
	 */
	public void setCodigoCargo(String codigoCargo) {
		this.codigoCargo = codigoCargo;
	}
	/**
	 * @return the importe
	 */
	public String getImporte() {
		return importe;
	}
	/**
	 * @param importe
	 *            the importe to set
	 */
	public void setImporte(String importe) {
		this.importe = importe;
	}
}
