/*
 * Holds a short name plus two parallel sets of three strings, suffixed 2010 and 2011, each with a
 * format, a logo-free image and an image. All six suffixed fields start as empty strings, so their
 * getters return "" rather than null when never set. Only nombreCorto starts as null.
 */
package com.elrorex.pdf.beans;

public class GirosBean {

	private String nombreCorto;
	/**
	 * Initialised to "" like the five fields after it, so length checks work without a null test.
	 */
	private String formato2010 = "";
	private String imagenSinLogo2010 = "";
	private String imagen2010  = "";
	private String formato2011 = "";
	private String imagenSinLogo2011 = "";
	private String imagen2011  = "";
	
	public String getFormato2010() {
		return formato2010;
	}
	public void setFormato2010(String formato2010) {
		this.formato2010 = formato2010;
	}
	public String getImagenSinLogo2010() {
		return imagenSinLogo2010;
	}
	public void setImagenSinLogo2010(String imagenSinLogo2010) {
		this.imagenSinLogo2010 = imagenSinLogo2010;
	}
	public String getImagen2010() {
		return imagen2010;
	}
	public void setImagen2010(String imagen2010) {
		this.imagen2010 = imagen2010;
	}
	public String getFormato2011() {
		return formato2011;
	}
	public void setFormato2011(String formato2011) {
		this.formato2011 = formato2011;
	}
	public String getImagenSinLogo2011() {
		return imagenSinLogo2011;
	}
	public void setImagenSinLogo2011(String imagenSinLogo2011) {
		this.imagenSinLogo2011 = imagenSinLogo2011;
	}
	public String getImagen2011() {
		return imagen2011;
	}
	public void setImagen2011(String imagen2011) {
		this.imagen2011 = imagen2011;
	}
	public String getNombreCorto() {
		return nombreCorto;
	}
	public void setNombreCorto(String nombreCorto) {
		this.nombreCorto = nombreCorto;
	}
}
