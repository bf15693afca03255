/*
 * Groups the receiver data as a nationality string plus one Nacional and one Extranjero reference.
 * Nothing here ties the string to which reference is filled, so both, either or neither may be
 * non-null.
 */
package com.elrorex.xml.comprobante.retenciones;

public class ReceptorR {
	/*
	 * 'nacionalidad','nacional','extranjero'
	 */
	private String nacionalidad;
	private Nacional nacional;
	private Extranjero extranjero;
	
	public ReceptorR(){ }
	
	public String getNacionalidad() {
		return nacionalidad;
	}
	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}
	public Nacional getNacional() {
		return nacional;
	}
	public void setNacional(Nacional nacional) {
		this.nacional = nacional;
	}
	public Extranjero getExtranjero() {
		return extranjero;
	}
	public void setExtranjero(Extranjero extranjero) {
		this.extranjero = extranjero;
	}
	

}
