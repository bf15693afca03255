/*
 * Receiver of the comprobante.
 */
package com.elrorex.cfdi.comprobante;

/**
 * Receiver: name, RFC and address.
 */
public class Receptor {
	private String rfc;
	private String nombre;
	/**
	 * The receiver's address is a Ubicacion, not the UbicacionFiscal used for the issuer.
	 */
	private Ubicacion domicilio;

	public String getRfc() {
		return rfc;
	}
	public void setRfc(String rfc) {
		this.rfc = rfc;
	}
	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public Ubicacion getDomicilio() {
		return domicilio;
	}
	public void setDomicilio(Ubicacion domicilio) {
		this.domicilio = domicilio;
	}
}
